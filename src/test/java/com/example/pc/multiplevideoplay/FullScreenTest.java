/*
 * Robolectric tests of the FullScreen activity, started with a "Url" path and a "currenttime"
 * start position. They cover the loading dialog from creation until prepare, error or destroy; the
 * seek to the start time and replay after completion; controls that a touch shows for three
 * seconds; the volume and brightness seek bars; leaving system brightness alone on open; and the
 * position returned on back. setUp builds one activity per test, so ShadowDialog.getLatestDialog
 * returns that activity's dialog unless a test builds another activity later.
 */
package com.example.pc.multiplevideoplay;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FullScreenTest {

    private static final String URL = "/sdcard/Movies/clip.mp4";

    private FullScreen activity;
    private VideoView videoView;

    @Before
    public void setUp() {
        // 4000 ms is the position the video is expected to reach once it is prepared.
        Intent intent = new Intent().putExtra("Url", URL).putExtra("currenttime", 4000);
        activity = Robolectric.buildActivity(FullScreen.class, intent).setup().get();
        videoView = activity.findViewById(R.id.VideoViewfull);
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void playsFromTheGivenTimeOncePreparedAndReplays() {
        // The loading dialog is already showing straight after setup, before any prepare.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals(URL, shadowOf(videoView).getVideoURIString());

        MediaPlayer player = new MediaPlayer();
        // The shadow never prepares on its own, so the test fires the registered prepared
        // listener; that call has to close the dialog, seek to 4000 and start playback.
        shadowOf(videoView).getOnPreparedListener().onPrepared(player);
        assertFalse(loading.isShowing());
        assertEquals(4000, videoView.getCurrentPosition());
        assertEquals(ShadowVideoView.START, shadowOf(videoView).getCurrentVideoState());

        // The shadow does not model the end of playback: a pause stands for it.
        videoView.pause();
        shadowOf(videoView).getOnCompletionListener().onCompletion(player);
        assertEquals(View.VISIBLE, visibility(R.id.play_video));
        // Clicking the replay button shown on completion starts playback again.
        activity.findViewById(R.id.play_video).performClick();
        assertEquals(ShadowVideoView.START, shadowOf(videoView).getCurrentVideoState());
    }

    @Test
    public void loadingGoesWhenPlaybackFailsOrTheScreenCloses() {
        Dialog loading = ShadowDialog.getLatestDialog();
        // A playback error reported as MEDIA_ERROR_UNKNOWN must also close the dialog.
        shadowOf(videoView).getOnErrorListener().onError(new MediaPlayer(), MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertFalse(loading.isShowing());

        // A second activity is built from the same intent so that the latest dialog is its own; it
        // is not prepared, and pausing, stopping and destroying it has to close that dialog.
        ActivityController<FullScreen> closed = Robolectric.buildActivity(FullScreen.class, activity.getIntent()).setup();
        loading = ShadowDialog.getLatestDialog();
        closed.pause().stop().destroy();
        assertFalse(loading.isShowing());
    }

    @Test
    public void touchShowsTheControlsForThreeSeconds() {
        long now = SystemClock.uptimeMillis();
        // One ACTION_DOWN at (10, 10) on the video view is enough to show all four controls.
        videoView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        int[] controls = {R.id.seekBar1, R.id.seekBar2, R.id.brightness, R.id.volume};
        for (int id : controls) {
            assertEquals(View.VISIBLE, visibility(id));
        }
        // The main looper is paused, so time only moves when idleFor is called: after 2900 ms the
        // controls are still shown, and after 3000 ms in total all four are hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(View.VISIBLE, visibility(R.id.seekBar1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (int id : controls) {
            assertEquals(View.INVISIBLE, visibility(id));
        }
    }

    @Test
    public void volumeBarSetsTheMusicStreamVolume() {
        ((SeekBar) activity.findViewById(R.id.seekBar2)).setProgress(5);
        AudioManager audio = activity.getSystemService(AudioManager.class);
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void brightnessBarWritesTheSettingOrOpensItsScreen() {
        SeekBar brightness = activity.findViewById(R.id.seekBar1);
        // The listener is taken from the shadow so the test can pass fromUser as true.
        SeekBar.OnSeekBarChangeListener user = shadowOf(brightness).getOnSeekBarChangeListener();
        MediaFixture.setCanWriteSettings(true);
        // With write access, progress 50 is expected to store brightness 127 and switch brightness
        // mode to manual.
        user.onProgressChanged(brightness, 50, true);
        assertEquals(127, Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL,
                Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, -1));

        MediaFixture.setCanWriteSettings(false);
        // Without access, progress 80 leaves the stored 127 unchanged and starts the
        // ACTION_MANAGE_WRITE_SETTINGS screen instead.
        user.onProgressChanged(brightness, 80, true);
        assertEquals(127, Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
        Intent settings = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
    }

    @Test
    public void openingLeavesTheSystemBrightnessAlone() {
        ContentResolver settings = activity.getContentResolver();
        Settings.System.putInt(settings, Settings.System.SCREEN_BRIGHTNESS, 100);
        Settings.System.putInt(settings, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        MediaFixture.setCanWriteSettings(true);
        // With write access, opening the screen keeps the brightness of 100 and the automatic mode
        // that were set just before.
        Robolectric.buildActivity(FullScreen.class, activity.getIntent()).setup();
        assertEquals(100, Settings.System.getInt(settings, Settings.System.SCREEN_BRIGHTNESS, -1));
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC,
                Settings.System.getInt(settings, Settings.System.SCREEN_BRIGHTNESS_MODE, -1));

        MediaFixture.setCanWriteSettings(false);
        Robolectric.buildActivity(FullScreen.class, activity.getIntent()).setup();
        // Opening without write access starts no activity, so no settings screen is asked for at
        // launch.
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
    }

    @Test
    public void backReturnsThePosition() {
        // The position set by seekTo is what back hands back under "currenttime" with RESULT_OK as
        // it finishes.
        videoView.seekTo(2500);
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(2500, shadowOf(activity).getResultIntent().getIntExtra("currenttime", -1));
    }
}
