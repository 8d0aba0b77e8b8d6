/*
 * Plays one video full screen from the "Url" extra, starting at the "currenttime" extra in
 * milliseconds, and returns the current position as "currenttime" when it finishes. A loading
 * dialog covers the wait until the player is prepared or fails. A touch on the video shows the
 * brightness and volume bars with their icons, and one shared runnable hides them after 3 seconds.
 * The brightness bar writes the system screen brightness as a percent. The volume bar sets the
 * music stream volume and resumes playback.
 */
package com.example.pc.multiplevideoplay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.VideoView;

public class FullScreen extends Activity {
	VideoView videoView = null;
	String VideoUrl;
	int currenttime =0;
	Uri video ;
	private ProgressDialog progressDialog;
	Button btn;
	LinearLayout layout_row1;
	int maxVolume=1;
	private SeekBar volumeBar;
	ImageView play_video,back;
	ImageView brightness,volume;
	/**
	 * Looks up the same seekBar2 view as volumeBar; the volume listener is attached through this
	 * field.
	 */
	SeekBar volumeSeekbar = null;
	AudioManager audioManager;
    /**
     * One runnable hides all four controls together, whichever of the four postings runs first.
     */
    private final Runnable hideSeekBarRunnable = new Runnable() {
		public void run() {
			seekBar.setVisibility(View.INVISIBLE);
			volumeBar.setVisibility(View.INVISIBLE);
			brightness.setVisibility(View.INVISIBLE);
			volume.setVisibility(View.INVISIBLE);
		}
	};

	private SeekBar seekBar;
	int volumeLevel;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_full_screen);

	    // Hardware volume keys then adjust the same music stream that the volume bar controls.
	    this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		volumeBar =  findViewById(R.id.seekBar2);
        brightness= findViewById(R.id.brightness);
        volume= findViewById(R.id.volume);
        back= findViewById(R.id.back);
        play_video= findViewById(R.id.play_video);
        play_video.setVisibility(View.GONE);
        back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {           
				Intent intent = new Intent();
				intent.putExtra("currenttime", videoView.getCurrentPosition());
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				setResult(RESULT_OK, intent);
				finish();

			}
		});
		// Runs before videoView is assigned. It sets the progress before it attaches the listener,
		// so the initial value does not reach the listener, which calls videoView.start().
		initControls();
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// The position is in milliseconds and defaults to 0, so playback then starts from the
			// beginning.
			currenttime = extras.getInt("currenttime",0);
			VideoUrl = getIntent().getExtras().getString("Url");
		}
		// Stays up until onPrepared, onError or onDestroy dismisses it.
		progressDialog = ProgressDialog.show(FullScreen.this, "", "Loading...", true);
		videoView = findViewById(R.id.VideoViewfull);
		layout_row1= findViewById(R.id.layout_row1);
		MediaController mediaController = new MediaController(this);
		mediaController.setAnchorView(videoView);
		// Needs the "Url" extra; without extras VideoUrl stays null.
		video = Uri.parse(VideoUrl);
		videoView.setMediaController(mediaController);
        videoView.setVideoURI(video);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
        	public void onPrepared(MediaPlayer mp) {
        		progressDialog.dismiss();
        		// Starts first, then seeks to the resume position passed in by the caller.
        		videoView.start();
        		videoView.seekTo(currenttime);
                mp.setVolume(1.0f, 1.0f);
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                // Unmutes the music stream in case it was muted.
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);

        	}
        });

        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            public boolean onError(MediaPlayer mp, int what, int extra) {
                progressDialog.dismiss();
                // false keeps VideoView's own error handling.
                return false;
            }
        });

        videoView.setOnTouchListener(new View.OnTouchListener() {
			
			public boolean onTouch(View v, MotionEvent event) {
				seekBar.setVisibility(View.VISIBLE);
				// Returning false at the end passes the touch on, so the VideoView still handles
				// it as well.
				seekBar.postDelayed(hideSeekBarRunnable, 3000);

                brightness.setVisibility(View.VISIBLE);
                brightness.postDelayed(hideSeekBarRunnable, 3000);

                volumeBar.setVisibility(View.VISIBLE);
                volumeBar.postDelayed(hideSeekBarRunnable, 3000);

                volume.setVisibility(View.VISIBLE);
                volume.postDelayed(hideSeekBarRunnable, 3000);
				return false;
			}
		});
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			
			public void onCompletion(MediaPlayer mp) {
				// A new click listener is set on each completion and replaces the previous one. A
				// tap calls start() again and hides the button.
				play_video.setVisibility(View.VISIBLE);
				play_video.setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View v) {
						videoView.start();
						play_video.setVisibility(View.INVISIBLE);
						
					}
				});
				
			}
		});
        seekBar = (SeekBar)findViewById(R.id.seekBar1);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @RequiresApi(api = Build.VERSION_CODES.O_MR1)
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only the user's own moves change the setting, not the initial setProgress below.
                if (!fromUser) {
                    return;
                }
                Context context = getApplicationContext();
                // Writing brightness needs the write-settings grant from Android 6.0 (M), earlier
                // it is granted at install; without it each change opens that settings screen.
                // The mode is set to manual before the level. Percent maps to 0-255 with integer
                // division, e.g. 50 gives 127.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(context)) {
                     /* Set the system screen brightness */
                    int brightness =  progress * 255/100;
                    // Switching to manual mode first stops automatic brightness from overriding
                    // the written level.
                    Settings.System.putInt(context.getContentResolver(),Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                    Settings.System.putInt(context.getContentResolver(),Settings.System.SCREEN_BRIGHTNESS, brightness);
                } else {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        /* Get Brightness from system settings*/
        int brightness = android.provider.Settings.System.getInt( getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS,0);
        // system brightness is 0-255, the bar works in percent
        seekBar.setProgress(brightness * 100 / 255);
	}

	private void initControls()
    {
        try {
            volumeSeekbar = (SeekBar)findViewById(R.id.seekBar2);
            audioManager =(AudioManager) getSystemService(Context.AUDIO_SERVICE);
            // The range 0 to the stream maximum makes each progress step one system volume step.
            volumeSeekbar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            volumeSeekbar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            volumeSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
            {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // FLAG_PLAY_SOUND plays a feedback tone. Every change also restarts playback
                    // if it was paused.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,progress,AudioManager.FLAG_PLAY_SOUND);
                    videoView.start();

                }

                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
	@Override
	protected void onDestroy() {
		// Also covers the case where the activity is destroyed while the video is still loading.
		progressDialog.dismiss();
		super.onDestroy();
	}

	@Override
	public void finish() {
		Intent intent = new Intent();
		// Every exit through finish(), including the system back key, returns the current
		// position. This result replaces the one set by the back icon.
		intent.putExtra("currenttime", videoView.getCurrentPosition());
		setResult(RESULT_OK, intent);
		super.finish();
	}


}
