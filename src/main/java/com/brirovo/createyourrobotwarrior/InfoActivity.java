package com.brirovo.createyourrobotwarrior;

import android.os.Bundle;

public class InfoActivity extends ParentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
    }

    @Override
    public void onBackPressed() {
        // Back returns to the start screen, so the music goes on.
        Global.setShouldPlay(true);
        super.onBackPressed();
    }
}
