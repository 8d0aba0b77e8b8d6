/*
 * Robolectric tests of MainActivity's four video slots, each with its own Load, Remove, Mute,
 * full-screen and replay views numbered 1 to 4. The pick helper drives one load: click Load,
 * answer the FolderActivity request with a "position" extra, then fire the slot's prepared
 * listener, whose MediaPlayer later shows the mute state through its shadow's left volume. setUp
 * grants write-settings access, so start opens no settings screen unless a test takes that access
 * back first. Other tests check the permission prompts at launch, the full-screen hand-off and
 * which button taps write ad log entries.
 */
package com.example.pc.multiplevideoplay;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String VIDEO = "/sdcard/Movies/clip.mp4";

    private MainActivity activity;

    @Before
    public void setUp() {
        // Registers the media provider and makes AsyncTask work run at once, so anything this
        // activity loads does not wait on a background thread.
        MediaFixture.setUp();
        MediaFixture.setCanWriteSettings(true);
    }

    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    /** Taps Load, answers the picker with the path, and prepares the slot's player. */
    private MediaPlayer pick(int loadId, int videoViewId, String path) {
        view(loadId).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // The slot takes the path from the "position" extra of a RESULT_OK answer.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra("position", path));
        MediaPlayer player = new MediaPlayer();
        // The shadow never prepares on its own; the player passed here is the one later mute taps
        // act on, so it is returned for volume checks.
        shadowOf((VideoView) view(videoViewId)).getOnPreparedListener().onPrepared(player);
        return player;
    }

    private ShadowActivity.IntentForResult settingsScreen() {
        ShadowActivity.IntentForResult started;
        // Consumes every started-for-result intent it passes over, including the picker, so it
        // must be called before any intent a test still needs.
        while ((started = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            if (Settings.ACTION_MANAGE_WRITE_SETTINGS.equals(started.intent.getAction())) {
                return started;
            }
        }
        return null;
    }

    private int imageOf(int id) {
        // The resource id the slot's current drawable was built from, used to tell the mute icon
        // from the unmute icon.
        return shadowOf(((ImageView) view(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void startShowsFourSlotsAndAsksForPermissions() {
        // Access is taken back before launch, so the launch has to ask for the settings screen.
        MediaFixture.setCanWriteSettings(false);
        start();
        int[] shown = {R.id.videoView1, R.id.videoView2, R.id.videoView3, R.id.videoView4,
                R.id.imageViewLoad1, R.id.imageViewLoad2, R.id.imageViewLoad3, R.id.imageViewLoad4,
                R.id.imageViewRemove1, R.id.imageViewRemove2, R.id.imageViewRemove3, R.id.imageViewRemove4};
        for (int id : shown) {
            assertEquals(View.VISIBLE, view(id).getVisibility());
        }
        // Replay views start GONE; only slot 3's is checked here.
        assertEquals(View.GONE, view(R.id.play_video3).getVisibility());

        // The write-settings screen is started for result with request code 200.
        assertEquals(200, settingsScreen().requestCode);

        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE}, asked);
        int granted = PackageManager.PERMISSION_GRANTED;
        // With request code 1, two grants give "Permission Granted", and one denial among them
        // gives "Permission Denied".
        activity.onRequestPermissionsResult(1, asked, new int[]{granted, granted});
        assertEquals("Permission Granted", ShadowToast.getTextOfLatestToast());
        activity.onRequestPermissionsResult(1, asked, new int[]{granted, PackageManager.PERMISSION_DENIED});
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void writeSettingsAccessOpensNoSettingsScreen() {
        start();
        // Access was granted in setUp, so no settings screen is started.
        assertNull(settingsScreen());
    }

    @Test
    public void pickPlaysTheVideoInItsSlotAndCancelKeepsIt() {
        start();
        view(R.id.imageViewLoad3).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FolderActivity.class.getName(), picker.intent.getComponent().getClassName());
        // Load 3 starts FolderActivity with request code 103.
        assertEquals(103, picker.requestCode);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("position", VIDEO));
        ShadowVideoView slot = shadowOf((VideoView) view(R.id.videoView3));
        assertEquals(VIDEO, slot.getVideoURIString());
        // A RESULT_OK answer sets the path and starts playback in slot 3.
        assertEquals(ShadowVideoView.START, slot.getCurrentVideoState());

        view(R.id.imageViewLoad3).performClick();
        // A cancelled answer with null data leaves the earlier path in the slot.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);
        assertEquals(VIDEO, slot.getVideoURIString());
    }

    @Test
    public void muteTapsToggleSoundAndIconAndSurviveANewVideo() {
        start();
        MediaPlayer player = pick(R.id.imageViewLoad2, R.id.videoView2, VIDEO);
        // A freshly prepared slot plays silent, with left volume 0.
        assertEquals(0f, shadowOf(player).getLeftVolume(), 0f);

        // Each tap toggles the slot: first volume 1 with the unmute icon, then back to 0 with the
        // mute icon.
        view(R.id.imageViewMute2).performClick();
        assertEquals(1f, shadowOf(player).getLeftVolume(), 0f);
        assertEquals(R.drawable.unmute, imageOf(R.id.imageViewMute2));
        view(R.id.imageViewMute2).performClick();
        assertEquals(0f, shadowOf(player).getLeftVolume(), 0f);
        assertEquals(R.drawable.mute, imageOf(R.id.imageViewMute2));

        // The third tap leaves the slot unmuted, and the next video's player is prepared at volume
        // 1, so the slot's sound state carries over to a new pick.
        view(R.id.imageViewMute2).performClick();
        MediaPlayer next = pick(R.id.imageViewLoad2, R.id.videoView2, "/sdcard/Movies/other.mp4");
        assertEquals(1f, shadowOf(next).getLeftVolume(), 0f);
    }

    @Test
    public void removeStopsPlaybackAndHidesTheSlotControls() {
        start();
        MediaPlayer player = pick(R.id.imageViewLoad1, R.id.videoView1, VIDEO);
        assertEquals(View.VISIBLE, view(R.id.imageViewMute1).getVisibility());
        view(R.id.imageViewRemove1).performClick();
        // Remove stops the slot's video and hides its video, replay, mute and full-screen views.
        assertEquals(ShadowVideoView.STOP, shadowOf((VideoView) view(R.id.videoView1)).getCurrentVideoState());
        for (int id : new int[]{R.id.videoView1, R.id.play_video1, R.id.imageViewMute1, R.id.imageViewFullScrn1}) {
            assertEquals(View.INVISIBLE, view(id).getVisibility());
        }

        // stopPlayback released the slot's player; Load shows mute again, and a cancelled pick
        // leaves no new player for it.
        shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        player.release();
        view(R.id.imageViewLoad1).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);
        view(R.id.imageViewMute1).performClick();
        assertEquals(R.drawable.mute, imageOf(R.id.imageViewMute1));
    }

    @Test
    public void replayShowsOnCompletionAndPlaysAgain() {
        start();
        MediaPlayer player = pick(R.id.imageViewLoad4, R.id.videoView4, VIDEO);
        VideoView videoView = view(R.id.videoView4);
        // The shadow does not model the end of playback: a pause stands for it.
        videoView.pause();
        shadowOf(videoView).getOnCompletionListener().onCompletion(player);
        // Completion shows the replay view; clicking it restarts playback and hides it again.
        assertEquals(View.VISIBLE, view(R.id.play_video4).getVisibility());
        view(R.id.play_video4).performClick();
        assertEquals(ShadowVideoView.START, shadowOf(videoView).getCurrentVideoState());
        assertEquals(View.INVISIBLE, view(R.id.play_video4).getVisibility());
    }

    @Test
    public void fullScreenGetsUrlAndPositionOrAsksForAVideo() {
        start();
        pick(R.id.imageViewLoad1, R.id.videoView1, VIDEO);
        ((VideoView) view(R.id.videoView1)).seekTo(1500);
        view(R.id.imageViewFullScrn1).performClick();
        ShadowActivity.IntentForResult full = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FullScreen.class.getName(), full.intent.getComponent().getClassName());
        assertEquals(VIDEO, full.intent.getStringExtra("Url"));
        assertEquals(1500, full.intent.getIntExtra("currenttime", -1));

        // Slot 2 has no video, so the full-screen tap shows a toast instead of starting a screen.
        view(R.id.imageViewFullScrn2).performClick();
        assertEquals("Plz Add Video", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adsShowOnTheirButtonsOnly() {
        start();
        // Seven taps that should write no ad log entries; idle runs anything they posted to the
        // main looper before counting.
        int[] noAd = {R.id.imageViewLoad2, R.id.imageViewLoad4, R.id.imageViewRemove1, R.id.imageViewRemove3,
                R.id.imageViewFullScrn1, R.id.imageViewFullScrn2, R.id.imageViewFullScrn4};
        for (int id : noAd) {
            view(id).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowLog.getLogsForTag("FacebookAds").size() + ShadowLog.getLogsForTag("AdMob").size());

        // Five taps expected to give 2 "FacebookAds" and 3 "AdMob" log entries; the test does not
        // say which tap writes which.
        view(R.id.imageViewLoad1).performClick();
        view(R.id.imageViewRemove2).performClick();
        view(R.id.imageViewLoad3).performClick();
        view(R.id.imageViewRemove4).performClick();
        view(R.id.imageViewFullScrn3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ShadowLog.getLogsForTag("FacebookAds").size());
        assertEquals(3, ShadowLog.getLogsForTag("AdMob").size());
    }
}
