/*
 * Keeps one looping player, created on the first play that runs while music is on and released
 * when the service is destroyed. Each start command plays, pauses or stops, or sets the shared
 * on/off flag first and then plays or pauses. Play does nothing while that flag is off.
 */
package com.brirovo.createyourrobotwarrior;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

/**
 * Loops the background track. Each start intent carries one of the AppConstants.SERVICE_COMMAND_*
 * values as its action. This is the only place that changes Global's music flag.
 */
public class MusicService extends Service {

    /**
     * Null before the first allowed play and again after onDestroy. The tests read it to tell
     * whether music is playing.
     */
    MediaPlayer player;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        switch (intent.getAction()) {
            case AppConstants.SERVICE_COMMAND_PLAY:
                play();
                break;
            case AppConstants.SERVICE_COMMAND_PAUSE:
                pause();
                break;
            case AppConstants.SERVICE_COMMAND_STOP:
                stopSelf();
                break;
            case AppConstants.SERVICE_COMMAND_TOGGLE_MUSIC_OFF:
                Global.setIsMusicServiceOn(false);
                pause();
                break;
            case AppConstants.SERVICE_COMMAND_TOGGLE_MUSIC_ON:
                Global.setIsMusicServiceOn(true);
                play();
                break;
        }
        // START_NOT_STICKY: if the process is killed, the service is not restarted until a new
        // command arrives.
        return START_NOT_STICKY;
    }

    private void play() {
        if (!Global.getIsMusicServiceOn())
            return;
        if (player == null) {
            player = MediaPlayer.create(this, R.raw.background_music);
            player.setLooping(true);
        }
        // Every screen's resume sends play, so a play that arrives while the track is running
        // changes nothing.
        if (!player.isPlaying())
            player.start();
    }

    private void pause() {
        if (player != null && player.isPlaying())
            player.pause();
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }
}
