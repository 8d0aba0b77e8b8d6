#!/bin/sh
# Unpacks the AARs that maven-dependency-plugin copied to target/aars: their classes go to
# target/classes (the test-only ones to target/test-classes), their resources to aapt, which makes
# R for the app, for priverex.app.product.production and for every library package, and the
# resource file that Robolectric reads through test_config.properties.
set -e
gen="$1"
t=target
mkdir -p "$gen" $t/classes $t/test-classes/com/android/tools $t/aar-res $t/assets
res=""
pkgs=priverex.app.product.production
for kind in main test; do
    out=$t/classes
    [ $kind = main ] || out=$t/test-classes
    for aar in $t/aars/$kind/*.aar; do
        [ -e "$aar" ] || continue
        dir=$t/aar-res/$(basename "$aar" .aar)
        rm -rf "$dir"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -e "$jar" ] && unzip -qo "$jar" -d $out
        done
        [ $kind = main ] || continue
        [ -d "$dir/res" ] && res="$res -S $dir/res"
        pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
    done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk -J "$gen" --extra-packages "$pkgs" \
    -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_merged_assets=$PWD/$t/assets
PROPS
