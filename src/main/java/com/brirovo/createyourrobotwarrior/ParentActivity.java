package com.brirovo.createyourrobotwarrior;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of every screen. A screen sets Global.setShouldPlay(true) just before it moves to another
 * of the app's screens, so the music goes on across that move and pauses only when the app leaves
 * the screen.
 */
public class ParentActivity extends AppCompatActivity {

    @Override
    protected void onResume() {
        super.onResume();
        Global.setShouldPlay(false);
        HelperFunctions.musicServiceCommand(this, AppConstants.SERVICE_COMMAND_PLAY);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!Global.getShouldPlay())
            HelperFunctions.musicServiceCommand(this, AppConstants.SERVICE_COMMAND_PAUSE);
    }
}
