/*
 * Exercises the start screen under Robolectric, with each test launching StartActivity and driving
 * it through clicks, back presses and lifecycle calls from the shared test base. The checks cover
 * which screen opens next, the shown sound icon, exit-dialog answers and whether background music
 * plays.
 */
package com.brirovo.createyourrobotwarrior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.ImageButton;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class StartScreenTest extends AppTestBase {

    @Test
    public void appStartsOnStartScreenWithMusicPlaying() {
        StartActivity start = launch().get();
        // The app must run as Global, since later checks read its static music-service flag.
        assertEquals(Global.class, start.getApplication().getClass());
        assertTrue(start.findViewById(R.id.start_activity_img_start).isShown());
        assertTrue(musicPlaying());
    }

    @Test
    public void soundButtonTurnsMusicOffAndOn() {
        StartActivity start = launch().get();
        ImageButton sound = start.findViewById(R.id.start_activity_btn_sound);
        assertEquals(R.drawable.btn_sound_on, imageOf(sound));
        click(start, R.id.start_activity_btn_sound);
        // One click must stop playback, clear Global's flag and swap the icon; the second click
        // must restore playback and the icon.
        assertFalse(musicPlaying());
        assertFalse(Global.getIsMusicServiceOn());
        assertEquals(R.drawable.btn_sound_off, imageOf(sound));
        click(start, R.id.start_activity_btn_sound);
        assertTrue(musicPlaying());
        assertEquals(R.drawable.btn_sound_on, imageOf(sound));
    }

    @Test
    public void infoButtonOpensInfoScreenAndBackReturnsWithMusic() {
        ActivityController<StartActivity> start = launch();
        click(start.get(), R.id.start_activity_btn_info);
        ActivityController<InfoActivity> info = follow(start, InfoActivity.class);
        assertTrue(musicPlaying());
        info.get().onBackPressed();
        assertTrue(info.get().isFinishing());
        // The info screen is pausing and the start screen resuming, as when returning on back;
        // music must still be on afterwards.
        info.pause();
        start.resume();
        assertTrue(musicPlaying());
    }

    @Test
    public void moreAppsOpensStorePage() {
        assertOpensStorePage(launch().get(), R.id.start_activity_btn_moreapps);
    }

    @Test
    public void startImageAndTapAnywhereOpenBuilderWithMusic() {
        ActivityController<StartActivity> start = launch();
        click(start.get(), R.id.start_activity_rl_click_catcher);
        // The click catcher is only checked for the MainActivity intent it queues, while the start
        // image's launch is followed through.
        assertEquals(MainActivity.class.getName(), shadowOf(start.get()).getNextStartedActivity().getComponent().getClassName());
        click(start.get(), R.id.start_activity_img_start);
        follow(start, MainActivity.class);
        assertTrue(musicPlaying());
    }

    @Test
    public void exitAsksAndYesClosesAppAndStopsMusic() {
        ActivityController<StartActivity> start = launch();
        start.get().onBackPressed();
        // Answering no must leave the activity running, so the exit button can raise the same
        // dialog again.
        answer(latestDialog(R.string.start_exit_dialog_title), AlertDialog.BUTTON_NEGATIVE);
        assertFalse(start.get().isFinishing());

        click(start.get(), R.id.start_activity_btn_exit);
        answer(latestDialog(R.string.start_exit_dialog_title), AlertDialog.BUTTON_POSITIVE);
        assertTrue(start.get().isFinishing());
        // Music is checked only after the full pause-stop-destroy run, and the service must have
        // stopped itself, not just fallen silent.
        start.pause().stop().destroy();
        assertFalse(musicPlaying());
        assertTrue(shadowOf(music).isStoppedBySelf());
    }
}
