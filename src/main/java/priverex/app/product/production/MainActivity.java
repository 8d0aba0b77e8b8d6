/*
 * Runs a screen with four independent video slots, each made of a VideoView, a load button, a
 * remove button, a mute toggle, a full-screen button and a replay image. Loading a slot starts
 * FolderActivity with request code 101 to 104, and onActivityResult reads the chosen path from the
 * "position" extra, points the matching VideoView at it and starts it. Each slot's prepared
 * listener then applies its mute flag and binds the mute toggle to that player, and its completion
 * listener shows the replay image. The full-screen button sends the URI and current position to
 * FullScreen under the same request code, and several buttons also launch interstitial ads.
 */
package priverex.app.product.production;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import com.example.pc.multiplevideoplay.FolderActivity;
import com.example.pc.multiplevideoplay.FullScreen;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class MainActivity extends AppCompatActivity {

    /**
     * Replay images, one per slot. They are assigned near the end of onCreate, which is still
     * before any prepare or completion callback can run. The completion listener shows them, and a
     * restart, a new prepare or a removal hides them again.
     */
    ImageView play_video1, play_video2, play_video3, play_video4;
    VideoView videoView1, videoView2, videoView3, videoView4;
    /**
     * Slot state is kept in parallel fields whose suffixes run blank, 1, 3, 4 while the views run
     * 1 to 4. So slot 2 uses VideoUrl1, mVideoURI1, mediaController1, currenttime1 and
     * isToPlaySoundInitially1, and slot 1 uses the unsuffixed names.
     */
    String VideoUrl, VideoUrl1, VideoUrl3, VideoUrl4;
    /**
     * Last URI chosen for each slot, set only in onActivityResult. A null value makes the
     * full-screen button show a toast instead of opening FullScreen.
     */
    Uri mVideoURI, mVideoURI1, mVideoURI3, mVideoURI4;
    ImageView imageViewLoad1, imageViewLoad2, imageViewLoad3, imageViewLoad4, imageViewRemove1, imageViewRemove2, imageViewRemove3, imageViewRemove4, fullbtn1, fullbtn2, fullbtn3, fullbtn4, imageViewMute1, imageViewMute2, imageViewMute3, imageViewMute4;
    /**
     * One controller per slot, created once in onCreate and anchored again to its VideoView each
     * time a video is loaded.
     */
    MediaController mediaController, mediaController1, mediaController3, mediaController4;

    /**
     * All four are filled in onCreate from the same "currenttime" extra, and each defaults to 0
     * when the activity was started without that key.
     */
    int currenttime = 0;
    int currenttime1 = 0;
    int currenttime3 = 0;
    int currenttime4 = 0;

    /**
     * Replaced by a new instance on every call to setAdMobInterstitial. The loaded listener reads
     * this field when the ad arrives, so it shows whatever instance the field holds at that
     * moment.
     */
    private InterstitialAd interstitial;


    /**
     * True means the slot is heard. Each tap flips the flag and sets the volume to 0 or 1 to
     * match, and every prepare sets the volume from it. The flag is not reset for a new video.
     */
    Boolean isToPlaySoundInitially = false;
    /**
     * The same mute flag for slots 2, 3 and 4 in that order. All start false, so every slot begins
     * silent until its toggle is tapped.
     */
    Boolean isToPlaySoundInitially1 = false;
    Boolean isToPlaySoundInitially3 = false;
    Boolean isToPlaySoundInitially4 = false;

    // Sends the user to the system screen for granting write-settings access.
    public void settingPermission() {
        // Write-settings access is a per-app grant only from API 23, so older devices skip the
        // check entirely. When the grant is missing, the system screen replies to onActivityResult
        // with request code 200.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(getApplicationContext())) {
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                        Uri.parse("package:" + getPackageName())), 200);
            }
        }
    }

    /**
     * Builds the four slots in a fixed order: look up the controls, create the controllers, read
     * the intent extras, attach the prepared listeners, then wire the load, remove, full-screen
     * and replay buttons. The annotation marks the method as needing API 23 or above.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The settings screen is started first, but the storage request below runs in the same
        // onCreate without waiting for it. On a first launch both can therefore appear.
        settingPermission();

        // Runtime storage permissions are requested only above API 21. checkPermission returns
        // true when either permission is already held, and in that case no dialog is shown.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            if (!checkPermission()) {
                requestPermission();
            }
        }

        fullbtn1 = (ImageView) findViewById(R.id.imageViewFullScrn1);
        imageViewMute1 = (ImageView) findViewById(R.id.imageViewMute1);
        fullbtn2 = (ImageView) findViewById(R.id.imageViewFullScrn2);
        imageViewMute2 = (ImageView) findViewById(R.id.imageViewMute2);
        fullbtn3 = (ImageView) findViewById(R.id.imageViewFullScrn3);
        imageViewMute3 = (ImageView) findViewById(R.id.imageViewMute3);
        fullbtn4 = (ImageView) findViewById(R.id.imageViewFullScrn4);
        imageViewMute4 = (ImageView) findViewById(R.id.imageViewMute4);
        mediaController = new MediaController(this);

        // The same extras bundle is read four times, so every slot receives identical start time
        // and URL values from the intent that opened this activity. Without extras the times stay
        // 0 and the URLs stay null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            currenttime = extras.getInt("currenttime", 0);
            VideoUrl = getIntent().getExtras().getString("Url");
        }

        mediaController1 = new MediaController(this);

        Bundle extras1 = getIntent().getExtras();
        if (extras1 != null) {
            currenttime1 = extras1.getInt("currenttime", 0);
            VideoUrl1 = getIntent().getExtras().getString("Url");
        }

        mediaController3 = new MediaController(this);

        Bundle extras3 = getIntent().getExtras();
        if (extras3 != null) {
            currenttime3 = extras3.getInt("currenttime", 0);
            VideoUrl3 = getIntent().getExtras().getString("Url");
        }

        mediaController4 = new MediaController(this);

        Bundle extras4 = getIntent().getExtras();
        if (extras4 != null) {
            currenttime4 = extras4.getInt("currenttime", 0);
            VideoUrl4 = getIntent().getExtras().getString("Url");
        }

        videoView1 = (VideoView) findViewById(R.id.videoView1);

        // Runs each time a loaded video is ready to play. It wraps this MediaPlayer in a new mute
        // click listener, so the toggle always controls the most recently prepared player for slot
        // 1. It then starts playback and hides the replay image.
        videoView1.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(final MediaPlayer mediaPlayer) {

                // Every prepare sets the volume from isToPlaySoundInitially.
                mediaPlayer.setVolume(isToPlaySoundInitially ? 1 : 0, isToPlaySoundInitially ? 1 : 0);

                // Example: with the flag false (silent), a tap shows the unmute image, sets the
                // flag to true and sets the volume to 1,1. A second tap shows the mute image,
                // clears the flag and sets the volume back to 0,0.
                imageViewMute1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (isToPlaySoundInitially) {
                            imageViewMute1.setImageResource(R.drawable.mute);
                            isToPlaySoundInitially = false;

                            mediaPlayer.setVolume(0, 0);
                        } else {
                            imageViewMute1.setImageResource(R.drawable.unmute);
                            isToPlaySoundInitially = true;
                            mediaPlayer.setVolume(1, 1);
                        }
                    }
                });

                // onActivityResult already called start before the player was ready. This call
                // starts playback once preparation has finished, after the volume has been set, so
                // a muted slot never plays a burst of sound.
                videoView1.start();
                play_video1.setVisibility(View.INVISIBLE);

            }
        });

        // Slot 2 repeats slot 1's prepared logic with isToPlaySoundInitially1, imageViewMute2 and
        // play_video2.
        videoView2 = (VideoView) findViewById(R.id.videoView2);

        videoView2.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(final MediaPlayer mediaPlayer) {

                mediaPlayer.setVolume(isToPlaySoundInitially1 ? 1 : 0, isToPlaySoundInitially1 ? 1 : 0);

                imageViewMute2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (isToPlaySoundInitially1) {
                            imageViewMute2.setImageResource(R.drawable.mute);
                            isToPlaySoundInitially1 = false;

                            mediaPlayer.setVolume(0, 0);
                        } else {
                            imageViewMute2.setImageResource(R.drawable.unmute);
                            isToPlaySoundInitially1 = true;
                            mediaPlayer.setVolume(1, 1);
                        }
                    }
                });
                videoView2.start();
                play_video2.setVisibility(View.INVISIBLE);
            }
        });

        // Slot 3 repeats the same prepared logic with isToPlaySoundInitially3, imageViewMute3 and
        // play_video3.
        videoView3 = (VideoView) findViewById(R.id.videoView3);

        videoView3.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(final MediaPlayer mediaPlayer) {

                mediaPlayer.setVolume(isToPlaySoundInitially3 ? 1 : 0, isToPlaySoundInitially3 ? 1 : 0);

                imageViewMute3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (isToPlaySoundInitially3) {
                            imageViewMute3.setImageResource(R.drawable.mute);
                            isToPlaySoundInitially3 = false;

                            mediaPlayer.setVolume(0, 0);
                        } else {
                            imageViewMute3.setImageResource(R.drawable.unmute);
                            isToPlaySoundInitially3 = true;
                            mediaPlayer.setVolume(1, 1);
                        }
                    }
                });
                videoView3.start();
                play_video3.setVisibility(View.INVISIBLE);
            }
        });

        // Slot 4 repeats the same prepared logic with isToPlaySoundInitially4, imageViewMute4 and
        // play_video4.
        videoView4 = (VideoView) findViewById(R.id.videoView4);

        videoView4.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(final MediaPlayer mediaPlayer) {

                mediaPlayer.setVolume(isToPlaySoundInitially4 ? 1 : 0, isToPlaySoundInitially4 ? 1 : 0);

                imageViewMute4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (isToPlaySoundInitially4) {
                            imageViewMute4.setImageResource(R.drawable.mute);
                            isToPlaySoundInitially4 = false;

                            mediaPlayer.setVolume(0, 0);
                        } else {
                            imageViewMute4.setImageResource(R.drawable.unmute);
                            isToPlaySoundInitially4 = true;
                            mediaPlayer.setVolume(1, 1);
                        }
                    }
                });
                videoView4.start();
                play_video4.setVisibility(View.INVISIBLE);
            }
        });


        // Each load button opens FolderActivity, and its request code (101 to 104) tells
        // onActivityResult which slot receives the chosen video. The mute and full-screen buttons
        // become visible at once, before anything is picked. If the pick is cancelled they stay
        // shown, and full-screen then falls back to its toast because the URI is still null.
        imageViewLoad1 = (ImageView) findViewById(R.id.imageViewLoad1);

        imageViewLoad1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Slot 1 also requests an interstitial from the Facebook ads SDK. The ad loads in
                // the background and shows itself from its own callback, so the picker opens
                // without waiting for it.
                fbfull();
                Intent intent = new Intent(MainActivity.this, FolderActivity.class);
                startActivityForResult(intent, 101);
                imageViewMute1.setVisibility(View.VISIBLE);
                fullbtn1.setVisibility(View.VISIBLE);
            }
        });

        imageViewLoad2 = (ImageView) findViewById(R.id.imageViewLoad2);

        imageViewLoad2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, FolderActivity.class);
                startActivityForResult(intent, 102);
                imageViewMute2.setVisibility(View.VISIBLE);
                fullbtn2.setVisibility(View.VISIBLE);
            }
        });

        imageViewLoad3 = (ImageView) findViewById(R.id.imageViewLoad3);

        imageViewLoad3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Slot 3 requests an AdMob interstitial instead, while slots 2 and 4 open the
                // picker without an ad.
                setAdMobInterstitial();
                Intent intent = new Intent(MainActivity.this, FolderActivity.class);
                startActivityForResult(intent, 103);
                imageViewMute3.setVisibility(View.VISIBLE);
                fullbtn3.setVisibility(View.VISIBLE);
            }
        });

        imageViewLoad4 = (ImageView) findViewById(R.id.imageViewLoad4);

        imageViewLoad4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, FolderActivity.class);
                startActivityForResult(intent, 104);
                imageViewMute4.setVisibility(View.VISIBLE);
                fullbtn4.setVisibility(View.VISIBLE);
            }
        });

        imageViewRemove1 = (ImageView) findViewById(R.id.imageViewRemove1);

        imageViewRemove1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mVideoURI is kept here, so after removal the full-screen button still passes the
                // last chosen URI. stopPlayback releases the player, so mute lets go of it until
                // the next prepare binds it again.
                videoView1.stopPlayback();
                imageViewMute1.setOnClickListener(null);
                // The VideoView is only hidden, not cleared. A later load makes it visible again
                // in onActivityResult.
                videoView1.setVisibility(View.INVISIBLE);
                play_video1.setVisibility(View.INVISIBLE);
                imageViewMute1.setVisibility(View.INVISIBLE);
                fullbtn1.setVisibility(View.INVISIBLE);
            }
        });

        imageViewRemove2 = (ImageView) findViewById(R.id.imageViewRemove2);

        imageViewRemove2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removing slot 2 also requests a Facebook interstitial, and removing slot 4
                // requests an AdMob one. Removing slots 1 and 3 shows no ad.
                fbfull();
                videoView2.stopPlayback();
                imageViewMute2.setOnClickListener(null);
                videoView2.setVisibility(View.INVISIBLE);
                play_video2.setVisibility(View.INVISIBLE);
                imageViewMute2.setVisibility(View.INVISIBLE);
                fullbtn2.setVisibility(View.INVISIBLE);
            }
        });

        imageViewRemove3 = (ImageView) findViewById(R.id.imageViewRemove3);

        imageViewRemove3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                videoView3.stopPlayback();
                imageViewMute3.setOnClickListener(null);
                videoView3.setVisibility(View.INVISIBLE);
                play_video3.setVisibility(View.INVISIBLE);
                imageViewMute3.setVisibility(View.INVISIBLE);
                fullbtn3.setVisibility(View.INVISIBLE);
            }
        });

        imageViewRemove4 = (ImageView) findViewById(R.id.imageViewRemove4);

        imageViewRemove4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setAdMobInterstitial();
                videoView4.stopPlayback();
                imageViewMute4.setOnClickListener(null);
                videoView4.setVisibility(View.INVISIBLE);
                play_video4.setVisibility(View.INVISIBLE);
                imageViewMute4.setVisibility(View.INVISIBLE);
                fullbtn4.setVisibility(View.INVISIBLE);
            }
        });

        // Passes the current playback position and the URI string to FullScreen under request code
        // 101, the same code the picker uses. So if FullScreen replies with RESULT_OK and a
        // "position" extra, slot 1 is reloaded through the same branch of onActivityResult.
        fullbtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mVideoURI != null) {
                    Intent intent1 = new Intent(MainActivity.this, FullScreen.class);
                    intent1.putExtra("currenttime", videoView1.getCurrentPosition());
                    intent1.putExtra("Url", mVideoURI.toString());
                    startActivityForResult(intent1, 101);

                } else
                    Toast.makeText(MainActivity.this, "Plz Add Video", Toast.LENGTH_SHORT).show();
            }
        });
        fullbtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mVideoURI1 != null) {
                    Intent intent1 = new Intent(MainActivity.this, FullScreen.class);
                    intent1.putExtra("currenttime", videoView2.getCurrentPosition());
                    intent1.putExtra("Url", mVideoURI1.toString());
                    startActivityForResult(intent1, 102);
                } else
                    Toast.makeText(MainActivity.this, "Plz Add Video", Toast.LENGTH_SHORT).show();
            }
        });
        fullbtn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ad is requested before the null check, so it fires even when only the toast
                // is shown.
                setAdMobInterstitial();
                if (mVideoURI3 != null) {
                    Intent intent1 = new Intent(MainActivity.this, FullScreen.class);
                    intent1.putExtra("currenttime", videoView3.getCurrentPosition());
                    intent1.putExtra("Url", mVideoURI3.toString());
                    startActivityForResult(intent1, 103);
                } else
                    Toast.makeText(MainActivity.this, "Plz Add Video", Toast.LENGTH_SHORT).show();
            }
        });
        fullbtn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mVideoURI4 != null) {
                    Intent intent1 = new Intent(MainActivity.this, FullScreen.class);
                    intent1.putExtra("currenttime", videoView4.getCurrentPosition());
                    intent1.putExtra("Url", mVideoURI4.toString());
                    startActivityForResult(intent1, 104);
                } else
                    Toast.makeText(MainActivity.this, "Plz Add Video", Toast.LENGTH_SHORT).show();
            }
        });

        // Replay images start GONE, so they take no layout space until a video first finishes.
        // After that they switch only between VISIBLE and INVISIBLE.
        play_video1 = (ImageView) findViewById(R.id.play_video1);
        play_video1.setVisibility(View.GONE);

        // On completion the replay image is shown and given a listener that restarts the same
        // VideoView and hides the image again. A fresh listener replaces the previous one on every
        // completion.
        videoView1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {

                play_video1.setVisibility(View.VISIBLE);
                play_video1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        videoView1.start();
                        play_video1.setVisibility(View.INVISIBLE);
                    }
                });
            }
        });

        play_video2 = (ImageView) findViewById(R.id.play_video2);
        play_video2.setVisibility(View.GONE);

        videoView2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {

                play_video2.setVisibility(View.VISIBLE);
                play_video2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        videoView2.start();
                        play_video2.setVisibility(View.INVISIBLE);
                    }
                });
            }
        });

        play_video3 = (ImageView) findViewById(R.id.play_video3);
        play_video3.setVisibility(View.GONE);

        videoView3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {

                play_video3.setVisibility(View.VISIBLE);
                play_video3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        videoView3.start();
                        play_video3.setVisibility(View.INVISIBLE);
                    }
                });
            }
        });

        play_video4 = (ImageView) findViewById(R.id.play_video4);
        play_video4.setVisibility(View.GONE);

        videoView4.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {

                play_video4.setVisibility(View.VISIBLE);
                play_video4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        videoView4.start();
                        play_video4.setVisibility(View.INVISIBLE);
                    }
                });
            }
        });


    }

    /**
     * Creates a new AdMob interstitial with the unit id from R.string.full and starts loading it
     * with a default request. The ad shows as soon as it loads, over whatever screen is in front
     * at that time, such as the picker opened by the same click.
     */
    public void setAdMobInterstitial() {


        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getResources().getString(R.string.full));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                interstitial.show();
            }
        });

    }

    /**
     * Creates a fresh Facebook interstitial on each call with the placement id from
     * R.string.fb_full. It is held only in a local final variable that its listener captures, so
     * one call never replaces an ad from an earlier call.
     */
    public void fbfull() {
        final com.facebook.ads.InterstitialAd interstitial = new com.facebook.ads.InterstitialAd(this, getResources().getString(R.string.fb_full));
        interstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Releases the ad once it has been closed, and the same is done on error, so each
                // instance is used for at most one showing.
                interstitial.destroy();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                interstitial.destroy();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The ad is shown only after the SDK reports it has loaded. A dismissal or an
                // error destroys it; the other callbacks are ignored.
                if (interstitial == null || !interstitial.isAdLoaded()) return;
                interstitial.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        interstitial.loadAd();
    }


    /**
     * Dispatches on the request code: 101 to 104 load the picked path into slots 1 to 4. Only
     * RESULT_OK with a "position" extra changes a slot, and any other result leaves it as it was.
     * A RESULT_OK reply is expected to carry an extras bundle.
     */
    @RequiresApi(api = Build.VERSION_CODES.O_MR1)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {
                if (intent.getExtras().containsKey("position")) {
                    String url = intent.getStringExtra("position");
                    mVideoURI = Uri.parse(url);
                    videoView1.setVisibility(View.VISIBLE);
                    // Slot 1 passes the raw string to setVideoPath, while slots 2 to 4 pass the
                    // parsed Uri to setVideoURI. Both routes end in the prepared listener set in
                    // onCreate.
                    videoView1.setVideoPath(url);
                    // The controller is anchored again on every load so its playback bar attaches
                    // to this slot's view.
                    mediaController.setAnchorView(videoView1);
                    videoView1.setMediaController(mediaController);
                    videoView1.requestFocus();
                    // This records the request to play. Sound level and the actual start come from
                    // the prepared listener once the player is ready.
                    videoView1.start();
                } else if (requestCode == 200) {
                    if (Settings.System.canWrite(this)) {
                        Log.d("hello", String.valueOf(true));
                    } else {
                        Log.d("hello", String.valueOf(false));
                    }
                }
            }
        }
        // Slots 2 to 4 test the request code and the result together in one condition, instead of
        // nesting them as slot 1 does.
        if (requestCode == 102 && resultCode == RESULT_OK) {
            if (intent.getExtras().containsKey("position")) {
                mVideoURI1 = Uri.parse(intent.getStringExtra("position"));
                videoView2.setVisibility(View.VISIBLE);
                // Example: a returned "position" string is parsed once. The same Uri is stored for
                // the full-screen button and handed to the VideoView, so both refer to the same
                // video.
                videoView2.setVideoURI(mVideoURI1);
                mediaController1.setAnchorView(videoView2);
                videoView2.setMediaController(mediaController1);
                videoView2.requestFocus();
                videoView2.start();
            } else if (requestCode == 200) {
                if (Settings.System.canWrite(this)) {
                    Log.d("hello", String.valueOf(true));
                } else {
                    Log.d("hello", String.valueOf(false));
                }
            }
        }
        if (requestCode == 103 && resultCode == RESULT_OK) {
            if (intent.getExtras().containsKey("position")) {
                mVideoURI3 = Uri.parse(intent.getStringExtra("position"));
                videoView3.setVisibility(View.VISIBLE);
                videoView3.setVideoURI(mVideoURI3);
                mediaController3.setAnchorView(videoView3);
                videoView3.setMediaController(mediaController3);
                videoView3.requestFocus();
                videoView3.start();
            } else if (requestCode == 200) {
                if (Settings.System.canWrite(this)) {
                    Log.d("hello", String.valueOf(true));
                } else {
                    Log.d("hello", String.valueOf(false));
                }
            }
        }
        if (requestCode == 104 && resultCode == RESULT_OK) {
            if (intent.getExtras().containsKey("position")) {
                mVideoURI4 = Uri.parse(intent.getStringExtra("position"));
                videoView4.setVisibility(View.VISIBLE);
                videoView4.setVideoURI(mVideoURI4);
                mediaController4.setAnchorView(videoView4);
                videoView4.setMediaController(mediaController4);
                videoView4.requestFocus();
                videoView4.start();
            } else if (requestCode == 200) {
                if (Settings.System.canWrite(this)) {
                    Log.d("hello", String.valueOf(true));
                } else {
                    Log.d("hello", String.valueOf(false));
                }
            }
        }
    }

    /**
     * Returns true if at least one of the two storage permissions is already granted. Only a case
     * where neither is granted leads to the request dialog.
     */
    private boolean checkPermission() {

        int result = ContextCompat.checkSelfPermission(MainActivity.this, WRITE_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(MainActivity.this, READ_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED || result1 == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for both permissions in one dialog under request code 1, and the answer arrives in
     * onRequestPermissionsResult.
     */
    private void requestPermission() {

        ActivityCompat.requestPermissions(MainActivity.this, new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE}, 1);
    }

    /**
     * Reports the outcome with a toast only. grantResults follows the order WRITE then READ from
     * requestPermission, and both must be granted for the "Permission Granted" message. An empty
     * array, which the platform delivers when the dialog is interrupted, counts as denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(MainActivity.this, "Permission Granted", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(MainActivity.this, "Permission Denied", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Defers to the superclass only. No slot state is saved, paused or restored across start and
     * stop here.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Like onStart, this only calls the superclass, so stopping the activity leaves the
     * VideoViews, their mute flags and the stored URIs untouched.
     */
    @Override
    public void onStop() {
        super.onStop();
    }
}
