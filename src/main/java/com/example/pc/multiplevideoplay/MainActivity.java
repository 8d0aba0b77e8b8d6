/*
 * Shows up to four videos at once, each in its own slot with load, remove, mute, replay and
 * full-screen buttons. A load button opens FolderActivity with a request code from 101 to 104, and
 * onActivityResult uses that code to pick the slot, reads the chosen path from the "position"
 * extra and starts playback. Each slot's onPrepared listener then applies the slot's mute flag,
 * binds the mute button to the new MediaPlayer and hides the replay button, which the completion
 * listener shows again. Full-screen passes the current position and URI to FullScreen under the
 * same request code, and some buttons also load and show an interstitial ad. At creation it asks
 * for the write-settings screen and the storage permissions.
 */
package com.example.pc.multiplevideoplay;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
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

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * Each slot's state lives in parallel fields, not in a per-slot object, so a change to one slot
 * has to be repeated in the matching fields and listeners of the other three.
 */
public class MainActivity extends AppCompatActivity  {
    /**
     * Views are grouped by role, and within each group the suffixes 1 to 4 follow the slots in the
     * layout.
     */
    VideoView videoView1;
    VideoView videoView2;
    VideoView videoView3;
    VideoView videoView4;
    ImageView imageViewLoad1;
    ImageView imageViewLoad2;
    ImageView imageViewLoad3;
    ImageView imageViewLoad4;
    ImageView imageViewRemove1;
    ImageView imageViewRemove2;
    ImageView imageViewRemove3;
    ImageView imageViewRemove4;
    ImageView imageViewMute1;
    ImageView imageViewMute2;
    ImageView imageViewMute3;
    ImageView imageViewMute4;
    ImageView play_video1;
    ImageView play_video2;
    ImageView play_video3;
    ImageView play_video4;
    ImageView fullbtn1;
    ImageView fullbtn2;
    ImageView fullbtn3;
    ImageView fullbtn4;
    /**
     * These suffixes do not line up with the views. No suffix is slot 1 and suffix 1 is slot 2,
     * while 3 and 4 match slots 3 and 4. The same holds for the Uri, time, URL and mute-flag
     * fields below.
     */
    MediaController mediaController;
    MediaController mediaController1;
    MediaController mediaController3;
    MediaController mediaController4;
    /**
     * Each stays null until onActivityResult stores a pick for its slot, and each full-screen
     * button checks its own before opening FullScreen.
     */
    Uri mVideoURI;
    Uri mVideoURI1;
    Uri mVideoURI3;
    Uri mVideoURI4;
    /**
     * Filled from the launching intent's "currenttime" extra in onCreate, and 0 when there are no
     * extras.
     */
    int currenttime = 0;
    int currenttime1 = 0;
    int currenttime3 = 0;
    int currenttime4 = 0;
    String VideoUrl, VideoUrl1, VideoUrl3, VideoUrl4;
    /**
     * Holds the most recent AdMob interstitial. Each call to setAdMobInterstitial replaces it.
     */
    private InterstitialAd interstitial;
    /**
     * All four flags start false, so every slot plays muted until its mute button is tapped.
     */
    Boolean isToPlaySoundInitially=false,isToPlaySoundInitially1=false,isToPlaySoundInitially3=false,isToPlaySoundInitially4=false;

    // For get Permission Programmatically
    public void settingPermission() {
        // Settings.System.canWrite exists only from API 23 (M). Below that nothing is launched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(getApplicationContext())) {
                // The package: URI opens the write-settings screen for this app, and request code
                // 200 marks its result.
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 200);
            }
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Runs before the storage check, so the settings screen and the permission dialog can both
        // be requested while the activity is being created.
        settingPermission();

        // The test is strictly greater than LOLLIPOP (API 21), so API 22 and up check.
        // requestPermission runs only when checkPermission finds neither storage permission held.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            if (!checkPermission()) {
                requestPermission();
            }
        }
        // The load listeners make these mute and full-screen buttons visible, and the remove
        // listeners hide them again.
        fullbtn1 = (ImageView) findViewById(R.id.imageViewFullScrn1);
        imageViewMute1=findViewById(R.id.imageViewMute1);
        fullbtn2 = (ImageView) findViewById(R.id.imageViewFullScrn2);
        imageViewMute2=findViewById(R.id.imageViewMute2);
        fullbtn3 = (ImageView) findViewById(R.id.imageViewFullScrn3);
        imageViewMute3=findViewById(R.id.imageViewMute3);
        fullbtn4 = (ImageView) findViewById(R.id.imageViewFullScrn4);
        imageViewMute4=findViewById(R.id.imageViewMute4);


        // The same "currenttime" and "Url" extras are read four times from the launching intent,
        // so all four slots get identical values. With no extras the times stay 0 and the URLs
        // stay null.
        mediaController = new MediaController(this);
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
        // This listener only fires after onActivityResult has given the slot a file, which is
        // after onCreate returns. By then play_video1, assigned further down, is already set.
        videoView1 = (VideoView) findViewById(R.id.videoView1);
        videoView1.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                             @Override
                                             public void onPrepared(final MediaPlayer mp) {
                                                 // This runs each time a new video is prepared in
                                                 // this slot. The volume follows the slot's mute
                                                 // flag, and the mute listener is bound again so it
                                                 // controls this MediaPlayer and not the one from an
                                                 // earlier video. The flag is not reset here, so it
                                                 // carries over from the previous video in the slot.
                                                 mp.setVolume(isToPlaySoundInitially ? 1 : 0, isToPlaySoundInitially ? 1 : 0);
                                                 imageViewMute1.setOnClickListener(new View.OnClickListener() {
                                                     @Override
                                                     public void onClick(View view) {

                                                         // The flag tells whether the slot is heard. True
                                                         // means this tap mutes and clears the flag. False
                                                         // means it sets full volume and sets the flag.
                                                         if(isToPlaySoundInitially){
                                                             imageViewMute1.setImageResource(R.drawable.mute);
                                                             isToPlaySoundInitially=false;
                                                             mp.setVolume(0, 0);

                                                         }else {
                                                             imageViewMute1.setImageResource(R.drawable.unmute);
                                                             isToPlaySoundInitially=true;
                                                             mp.setVolume(1, 1);

                                                         }
                                                     }
                                                 });
                                                 // start is called here as well as in
                                                 // onActivityResult, so playback begins as soon as
                                                 // the player is ready.
                                                 videoView1.start();
                                                 play_video1.setVisibility(View.INVISIBLE);
                                             }
                                         }
        );


        videoView2 = (VideoView) findViewById(R.id.videoView2);
        // Same steps as slot 1, using isToPlaySoundInitially1 and imageViewMute2 for slot 2.
        videoView2.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                             @Override
                                             public void onPrepared(final MediaPlayer mp) {
                                                 mp.setVolume(isToPlaySoundInitially1 ? 1 : 0, isToPlaySoundInitially1 ? 1 : 0);
                                                 imageViewMute2.setOnClickListener(new View.OnClickListener() {
                                                     @Override
                                                     public void onClick(View view) {
                                                         if(isToPlaySoundInitially1){
                                                             imageViewMute2.setImageResource(R.drawable.mute);
                                                             isToPlaySoundInitially1=false;
                                                             mp.setVolume(0, 0);

                                                         }else {
                                                             imageViewMute2.setImageResource(R.drawable.unmute);
                                                             isToPlaySoundInitially1=true;
                                                             mp.setVolume(1, 1);

                                                         }
                                                     }
                                                 });
                                                 videoView2.start();
                                                 play_video2.setVisibility(View.INVISIBLE);

                                             }
                                         }
        );

        videoView3 = (VideoView) findViewById(R.id.videoView3);
        // Same steps as slot 1, using isToPlaySoundInitially3 and imageViewMute3 for slot 3.
        videoView3.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                             @Override
                                             public void onPrepared(final MediaPlayer mp) {
                                                 mp.setVolume(isToPlaySoundInitially3 ? 1 : 0, isToPlaySoundInitially3 ? 1 : 0);
                                                 imageViewMute3.setOnClickListener(new View.OnClickListener() {
                                                     @Override
                                                     public void onClick(View view) {
                                                         if(isToPlaySoundInitially3){
                                                             imageViewMute3.setImageResource(R.drawable.mute);
                                                             isToPlaySoundInitially3=false;
                                                             mp.setVolume(0, 0);

                                                         }else {
                                                             imageViewMute3.setImageResource(R.drawable.unmute);
                                                             isToPlaySoundInitially3=true;
                                                             mp.setVolume(1, 1);

                                                         }
                                                     }
                                                 });
                                                 videoView3.start();
                                                 play_video3.setVisibility(View.INVISIBLE);
                                             }
                                         }
        );


        videoView4 = (VideoView) findViewById(R.id.videoView4);
        // Same steps as slot 1, using isToPlaySoundInitially4 and imageViewMute4 for slot 4.
        videoView4.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                             @Override
                                             public void onPrepared(final MediaPlayer mp) {
                                                 mp.setVolume(isToPlaySoundInitially4 ? 1 : 0, isToPlaySoundInitially4 ? 1 : 0);
                                                 imageViewMute4.setOnClickListener(new View.OnClickListener() {
                                                     @Override
                                                     public void onClick(View view) {
                                                         if(isToPlaySoundInitially4){
                                                             imageViewMute4.setImageResource(R.drawable.mute);
                                                             isToPlaySoundInitially4=false;
                                                             mp.setVolume(0, 0);

                                                         }else {
                                                             imageViewMute4.setImageResource(R.drawable.unmute);
                                                             isToPlaySoundInitially4=true;
                                                             mp.setVolume(1, 1);

                                                         }
                                                     }
                                                 });
                                                 videoView4.start();
                                                 play_video4.setVisibility(View.INVISIBLE);

                                             }
                                         }
        );

        imageViewLoad1 = (ImageView) findViewById(R.id.imageViewLoad1);
        imageViewLoad1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only slot 1's load button requests the Facebook interstitial and only slot 3's
                // requests the AdMob one. Slots 2 and 4 open the picker directly.
                fbfull();
                Intent i = new Intent(MainActivity.this, FolderActivity.class);
                // Request code 101 tells onActivityResult that the picked path belongs to slot 1.
                // Codes 102 to 104 do the same for the other slots.
                startActivityForResult(i, 101);
                // Mute and full-screen are shown at once, before a video is chosen. If the picker
                // is cancelled and the slot never had a video, a tap on full-screen shows the "Plz
                // Add Video" toast because mVideoURI is still null.
                imageViewMute1.setVisibility(View.VISIBLE);
                fullbtn1.setVisibility(View.VISIBLE);

            }
        });

        imageViewLoad2 = (ImageView) findViewById(R.id.imageViewLoad2);
        imageViewLoad2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(MainActivity.this, FolderActivity.class);
                startActivityForResult(i, 102);
                imageViewMute2.setVisibility(View.VISIBLE);
                fullbtn2.setVisibility(View.VISIBLE);

            }
        });
        imageViewLoad3 = (ImageView) findViewById(R.id.imageViewLoad3);
        imageViewLoad3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setAdMobInterstitial();
                Intent i = new Intent(MainActivity.this, FolderActivity.class);
                startActivityForResult(i, 103);
                imageViewMute3.setVisibility(View.VISIBLE);
                fullbtn3.setVisibility(View.VISIBLE);

            }
        });

        imageViewLoad4 = (ImageView) findViewById(R.id.imageViewLoad4);
        imageViewLoad4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(MainActivity.this, FolderActivity.class);
                startActivityForResult(i, 104);
                imageViewMute4.setVisibility(View.VISIBLE);
                fullbtn4.setVisibility(View.VISIBLE);

            }
        });

        imageViewRemove1 = (ImageView) findViewById(R.id.imageViewRemove1);
        imageViewRemove1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // stopPlayback releases this slot's player, so mute lets go of it. Loading another
                // video prepares a new one, which triggers onPrepared again and binds mute to it.
                videoView1.stopPlayback();
                imageViewMute1.setOnClickListener(null);
                // The slot's URI and mute flag are kept. The next successful load makes the
                // VideoView visible again in onActivityResult.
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
                // Slot 2's remove button also requests the Facebook interstitial, and slot 4's
                // requests the AdMob one.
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

        //full btn for videoView1
        fullbtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mVideoURI is null until onActivityResult stores a pick for slot 1, so an empty
                // slot gets a toast instead.
                if (mVideoURI != null) {
                    Intent intent = new Intent(MainActivity.this, FullScreen.class);
                    // getCurrentPosition is in milliseconds, so a video 12.5 seconds in sends
                    // 12500 under "currenttime".
                    intent.putExtra("currenttime", videoView1.getCurrentPosition());
                    intent.putExtra("Url", mVideoURI.toString());
                    // Reusing code 101 means an OK result from FullScreen that carries a
                    // "position" extra reloads slot 1 in onActivityResult, just as a folder pick
                    // would. Without that extra the slot is left as it is.
                    startActivityForResult(intent, 101);
                } else {
                    Toast.makeText(MainActivity.this, "Plz Add Video", Toast.LENGTH_SHORT).show();
                }

            }
        });
        //full btn for video view2
        fullbtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mVideoURI1 != null) {
                    Intent intent = new Intent(MainActivity.this, FullScreen.class);
                    intent.putExtra("currenttime", videoView2.getCurrentPosition());
                    intent.putExtra("Url", mVideoURI1.toString());
                    startActivityForResult(intent, 102);
                } else {
                    Toast.makeText(MainActivity.this, "Plz Add Video", Toast.LENGTH_SHORT).show();
                }
            }
        });
        //full btn for video view3
        fullbtn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Slot 3's full-screen button loads an AdMob interstitial on every tap, whether or
                // not a video is set.
                setAdMobInterstitial();
                if (mVideoURI3 != null) {
                    Intent intent = new Intent(MainActivity.this, FullScreen.class);
                    intent.putExtra("currenttime", videoView3.getCurrentPosition());
                    intent.putExtra("Url", mVideoURI3.toString());
                    startActivityForResult(intent, 103);
                } else {
                    Toast.makeText(MainActivity.this, "Plz Add Video", Toast.LENGTH_SHORT).show();
                }
            }
        });
        //full btn for video view4
        fullbtn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mVideoURI4 != null) {
                    Intent intent = new Intent(MainActivity.this, FullScreen.class);
                    intent.putExtra("currenttime", videoView4.getCurrentPosition());
                    intent.putExtra("Url", mVideoURI4.toString());
                    startActivityForResult(intent, 104);
                } else {
                    Toast.makeText(MainActivity.this, "Plz Add Video", Toast.LENGTH_SHORT).show();
                }
            }
        });

        //for play button in video view 1
        play_video1 = (ImageView) findViewById(R.id.play_video1);
        // The replay button stays GONE until a video finishes. onPrepared later hides it with
        // INVISIBLE, which keeps its space in the layout.
        play_video1.setVisibility(View.GONE);
        // On completion the replay button appears. Tapping it calls start on the finished player,
        // which plays the video again from the beginning, and hides the button. The click listener
        // is set anew on each completion and replaces the earlier one.
        videoView1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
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
//for play button in video view 2
        play_video2 = (ImageView) findViewById(R.id.play_video2);
        // Same replay handling for slot 2.
        play_video2.setVisibility(View.GONE);
        videoView2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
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
//for play button in video view 3
        play_video3 = (ImageView) findViewById(R.id.play_video3);
        // Same replay handling for slot 3.
        play_video3.setVisibility(View.GONE);
        videoView3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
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
        //for play button in video view 4
        play_video4 = (ImageView) findViewById(R.id.play_video4);
        // Same replay handling for slot 4.
        play_video4.setVisibility(View.GONE);
        videoView4.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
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

    //Ads Listners

    public void setAdMobInterstitial() {
        // A new ad object is created on each call and stored in the field, replacing any earlier
        // one. Its ad unit id comes from the "full" string resource.
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getResources().getString(R.string.full));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
        // The listener shows the ad as soon as loading succeeds, so each call that loads an ad
        // also displays it.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                interstitial.show();
            }
        });
    }
    public void fbfull(){
        // A new local ad object is created on each call, unlike the AdMob field, so every call
        // loads and shows its own ad. It is final so the listener can reach it.
        final com.facebook.ads.InterstitialAd interstitial = new com.facebook.ads.InterstitialAd(MainActivity.this,getResources().getString(R.string.fb_full));
        // Set listeners for the Interstitial Ad
        interstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            // Dismissal and errors both destroy the ad, since it can no longer be shown after
            // either.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                interstitial.destroy();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                interstitial.destroy();
            }

            // Shows the ad right after it loads. isAdLoaded confirms it is ready before show is
            // called.
            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                // Show the ad
                if (interstitial != null && interstitial.isAdLoaded()) {
                    interstitial.show();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        // Loading starts here, and nothing is shown until onAdLoaded fires.
        interstitial.loadAd();

    }

    // Data from folder activity in intent
    @RequiresApi(api = Build.VERSION_CODES.O_MR1)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Any result other than RESULT_OK, such as a cancelled pick, leaves every slot unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 101 && resultCode == RESULT_OK) {
            // Only a result that holds a "position" string changes the slot. That string is the
            // file to play.
            if (intent.getExtras().containsKey("position")) {
                Bundle resultData = intent.getExtras();

                String url = resultData.getString("position");
                // Stored so the full-screen button can pass it on. Slot 1 hands the raw path to
                // setVideoPath, while slots 2 to 4 pass the parsed Uri to setVideoURI.
                mVideoURI = Uri.parse(url);
                videoView1.setVisibility(View.VISIBLE);
                videoView1.setVideoPath(url);
                // Each slot has its own MediaController anchored to its own VideoView, so the
                // controls appear over that view.
                mediaController.setAnchorView(videoView1);
                videoView1.setMediaController(mediaController);
                videoView1.requestFocus();
                // Playback begins once the player is prepared. At that point onPrepared also sets
                // the volume from the slot's mute flag.
                videoView1.start();

            } else if (requestCode == 200) {
                if (Settings.System.canWrite(this)) {
                    Log.d("hello", String.valueOf(true));
                } else {
                    Log.d("hello", String.valueOf(false));
                }
            }
        }
        // Slot 2 answers request code 102 and fills mVideoURI1, mediaController1 and videoView2.
        if (requestCode == 102 && resultCode == RESULT_OK) {
            if (intent.getExtras().containsKey("position")) {
                Bundle resultData1 = intent.getExtras();

                String url1 = resultData1.getString("position");
                mVideoURI1 = Uri.parse(url1);
                videoView2.setVisibility(View.VISIBLE);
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
        // Slot 3 answers request code 103 and fills mVideoURI3, mediaController3 and videoView3.
        if (requestCode == 103 && resultCode == RESULT_OK) {
            if (intent.getExtras().containsKey("position")) {
                Bundle resultData3 = intent.getExtras();

                String url3 = resultData3.getString("position");
                mVideoURI3 = Uri.parse(url3);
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
        // Slot 4 answers request code 104 and fills mVideoURI4, mediaController4 and videoView4.
        if (requestCode == 104 && resultCode == RESULT_OK) {
            if (intent.getExtras().containsKey("position")) {
                Bundle resultData4 = intent.getExtras();

                String url4 = resultData4.getString("position");
                mVideoURI4 = Uri.parse(url4);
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


    // required permissions
    private boolean checkPermission() {
        int result1 = ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE);

        int result2 = ContextCompat.checkSelfPermission(this, READ_EXTERNAL_STORAGE);

        // True when either permission is granted, not only when both are. For example, WRITE
        // denied and READ granted still returns true, so no request is made.
        return result1 == PackageManager.PERMISSION_GRANTED || result2 == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        // Both permissions are requested together under code 1. Their results come back in this
        // order, WRITE at index 0 and READ at index 1.
        ActivityCompat.requestPermissions(MainActivity.this, new String[]
                {
                        WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE
                }, 1);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                // Counts as granted only when both entries are granted. An empty result array,
                // which Android returns when the request is interrupted, takes the denied branch.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(MainActivity.this, "Permission Granted", Toast.LENGTH_LONG).show();

                } else {
                    Toast.makeText(MainActivity.this, "Permission Denied", Toast.LENGTH_LONG).show();

                }
                break;

        }
    }

    /**
     * onStart and onStop only call the superclass. Playback is not paused or resumed here.
     */
    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();

    }
}
