/*
 * Checks when the shared music service plays. It stops when a screen leaves without a planned
 * move, stays on while one screen opens another, and ignores play while music is turned off.
 */
package com.brirovo.createyourrobotwarrior;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class MusicTest extends AppTestBase {

    @Test
    public void musicPausesWhenAppLeavesScreenAndPlaysOnReturn() {
        ActivityController<StartActivity> start = launch();
        assertTrue(musicPlaying());
        // The play flag is false here, so the pause sends PAUSE.
        start.pause().stop();
        assertFalse(musicPlaying());
        start.restart().resume();
        assertTrue(musicPlaying());
    }

    @Test
    public void musicGoesOnWhileMovingBetweenScreens() {
        ActivityController<StartActivity> start = launch();
        assertTrue(musicPlaying());
        click(start.get(), R.id.start_activity_img_start);
        ActivityController<MainActivity> builder = follow(start, MainActivity.class);
        builder.get().onBackPressed();
        answer(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        builder.pause();
        start.resume();
        // Yes set the play flag, so the builder's pause sent no PAUSE; only the play from start's
        // resume is queued.
        assertFalse(sendMusicCommands().contains(AppConstants.SERVICE_COMMAND_PAUSE));
        assertTrue(musicPlaying());
    }

    @Test
    public void playDoesNothingWhileMusicIsTurnedOff() {
        // The commands go straight to the service here. With the flag off, PLAY returns before
        // touching the player.
        music.onStartCommand(new Intent(AppConstants.SERVICE_COMMAND_TOGGLE_MUSIC_OFF), 0, 0);
        music.onStartCommand(new Intent(AppConstants.SERVICE_COMMAND_PLAY), 0, 0);
        assertFalse(musicPlaying());
        music.onStartCommand(new Intent(AppConstants.SERVICE_COMMAND_TOGGLE_MUSIC_ON), 0, 0);
        assertTrue(musicPlaying());
    }
}
