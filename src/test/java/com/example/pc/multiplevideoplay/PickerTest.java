/*
 * Robolectric tests of the FolderActivity picker over a provider that setUp fills with three empty
 * files under a temporary root: two in Movies and one in Camera. open builds the activity and
 * idles the main looper so the loaded folder list is shown; showFolder clicks a folder row and
 * returns the AllVideos fragment placed in flContent. Tests cover the round trip back to
 * MainActivity, back navigation, closing while loads are pending, the single native ad row, the
 * full list, deleting a file, the media-scan helpers and the toast when write-settings access is
 * refused.
 */
package com.example.pc.multiplevideoplay;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.example.pc.multiplevideoplay.Fragments.AllVideos;
import com.example.pc.multiplevideoplay.Fragments.Folders;
import com.facebook.ads.NativeAdScrollView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PickerTest {

    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    private File movies;
    private String first;
    private String second;
    private FolderActivity picker;

    @Before
    public void setUp() throws Exception {
        MediaFixture.setUp();
        movies = new File(storage.getRoot(), "Movies");
        // 65,000 ms and 3,000 ms are expected to show as "1:05" and "0:03"; Movies holds two
        // videos.
        first = MediaFixture.addVideo(movies, "first.mp4", 65_000);
        second = MediaFixture.addVideo(movies, "second.mp4", 3_000);
        // Camera holds one video, and its row is inserted last, so Movies is expected as folder
        // row 0.
        MediaFixture.addVideo(new File(storage.getRoot(), "Camera"), "third.mp4", 1_000);
    }

    private FolderActivity open(Intent intent) {
        picker = Robolectric.buildActivity(FolderActivity.class, intent).setup().get();
        // AsyncTask work runs at once, but its results reach the list only after the main looper
        // is idled.
        idle();
        return picker;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ListView list() {
        return picker.findViewById(R.id.listview);
    }

    private TextView rowText(int position, int id) {
        return list().getAdapter().getView(position, null, list()).findViewById(id);
    }

    private AllVideos showFolder(int position) {
        // performItemClick with a null view is enough for the list's click listener; the position
        // picks the folder.
        list().performItemClick(null, position, 0);
        idle();
        return (AllVideos) picker.getSupportFragmentManager().findFragmentById(R.id.flContent);
    }

    @Test
    public void pickRoundTripPlaysTheChosenVideoInTheSlot() {
        MediaFixture.setCanWriteSettings(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.imageViewLoad1).performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();

        // The picker is opened with the exact intent MainActivity sent, so its result can be
        // delivered back for that request.
        open(request.intent);
        assertEquals("Movies", rowText(0, R.id.name).getText().toString());
        assertEquals("Videos : 2", rowText(0, R.id.videoCount).getText().toString());
        showFolder(0);
        assertEquals("Movies", picker.getTitle().toString());
        assertEquals(2, list().getCount());
        assertEquals("second.mp4", rowText(1, R.id.name).getText().toString());
        assertEquals("0:03", rowText(1, R.id.duration).getText().toString());
        assertEquals("640x480", rowText(1, R.id.resolution).getText().toString());

        // Tapping the second row finishes the picker with RESULT_OK; its result intent is then
        // handed to MainActivity, and slot 1 is expected to play second's path.
        list().performItemClick(null, 1, 0);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals(second, shadowOf((VideoView) main.findViewById(R.id.videoView1)).getVideoPath());
    }

    @Test
    public void backFromAFolderReturnsToTheFolderList() {
        open(new Intent());
        // Row 1 is Camera; back has to restore the Folders fragment, the "Multiple Video" title
        // and the two folder rows.
        showFolder(1);
        picker.onBackPressed();
        idle();
        assertTrue(picker.getSupportFragmentManager().findFragmentById(R.id.flContent) instanceof Folders);
        assertEquals("Multiple Video", picker.getTitle().toString());
        assertEquals(2, list().getCount());
    }

    @Test
    public void closingThePickerWhileItsListsLoadIsHarmless() {
        List<Runnable> loads = new ArrayList<>();
        // Tasks are collected instead of run, so every load is still pending when the activity is
        // destroyed.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        ActivityController<FolderActivity> closed = Robolectric.buildActivity(FolderActivity.class).setup();
        // One AllVideos from this package plus a Folders and an AllVideos from the other package;
        // with the activity's own list, four loads are expected to be queued.
        Fragment[] lists = {AllVideos.newInstance(null, null), new priverex.app.product.production.Fragments.Folders(),
                priverex.app.product.production.Fragments.AllVideos.newInstance(null, null)};
        for (Fragment list : lists) {
            closed.get().getSupportFragmentManager().beginTransaction().add(R.id.flContent, list).commitNow();
        }
        closed.pause().stop().destroy();
        assertEquals(4, loads.size());
        for (Runnable load : loads) {
            // The queued loads run only after destroy; idle then delivers their results, and the
            // test passes as long as nothing throws.
            load.run();
        }
        idle();
    }

    @Test
    public void pickerAddsOneNativeAdRow() {
        open(new Intent());
        // Exactly one child, and it is a NativeAdScrollView.
        LinearLayout ads = picker.findViewById(R.id.ad_container);
        assertEquals(1, ads.getChildCount());
        assertTrue(ads.getChildAt(0) instanceof NativeAdScrollView);
    }

    @Test
    public void allVideosListsEveryVideo() {
        open(new Intent());
        // An AllVideos made with null arguments is expected to list all three videos under the
        // title "All Videos".
        picker.getSupportFragmentManager().beginTransaction()
                .replace(R.id.flContent, AllVideos.newInstance(null, null)).commitNow();
        idle();
        assertEquals("All Videos", picker.getTitle().toString());
        assertEquals(3, list().getCount());
    }

    @Test
    public void deleteFileRemovesFileAndRowAndReloadsTheList() {
        open(new Intent());
        AllVideos folder = showFolder(0);
        // Deleting first removes the file and its provider row, reloads the folder list to one
        // row, and sends a scan-file broadcast last.
        folder.deleteFile(picker, first);
        idle();
        assertFalse(new File(first).exists());
        assertEquals(0, MediaFixture.rowsFor(first));
        assertEquals(1, list().getCount());
        List<Intent> broadcasts = shadowOf(picker.getApplication()).getBroadcastIntents();
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, broadcasts.get(broadcasts.size() - 1).getAction());
    }

    @Test
    public void mediaCallsRescanAndAskForWriteSettings() {
        open(new Intent());
        AllVideos folder = showFolder(0);

        // On emulated storage the reset reports false; otherwise it returns true and the storage
        // root is expected among the scanned paths, for both AllVideos classes, with no broadcast
        // sent.
        ShadowEnvironment.setIsExternalStorageEmulated(true);
        assertFalse(AllVideos.resetExternalStorageMedia(picker));
        ShadowEnvironment.setIsExternalStorageEmulated(false);
        // The platform refuses the protected media-mounted broadcast: a scan is asked for instead.
        String storageRoot = Environment.getExternalStorageDirectory().getPath();
        assertTrue(AllVideos.resetExternalStorageMedia(picker));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(storageRoot));
        ShadowMediaScannerConnection.reset();
        assertTrue(priverex.app.product.production.Fragments.AllVideos.resetExternalStorageMedia(picker));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(storageRoot));
        assertTrue(shadowOf(picker.getApplication()).getBroadcastIntents().isEmpty());

        // notifyMediaScannerService asks the scanner to scan the given path.
        AllVideos.notifyMediaScannerService(picker, second);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(second));

        MediaFixture.setCanWriteSettings(false);
        // A result for request code 1 while access is still refused is expected to show the
        // "required" toast.
        folder.onActivityResult(1, Activity.RESULT_CANCELED, new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS));
        assertEquals("This permission is required.", ShadowToast.getTextOfLatestToast());
    }
}
