package com.brirovo.createyourrobotwarrior;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app from its launcher and plays the system's part: it opens the screens that the app
 * starts, hands the music service the commands that the app sends it, and runs save tasks at once.
 * Graphics are native, so pictures are drawn, saved and decoded for real.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTestBase {

    Application app;
    MusicService music;

    @Before
    public void setUpApp() {
        // Global's flags are static and outlive a test
        Global.setIsMusicServiceOn(true);
        Global.setShouldPlay(false);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        app = RuntimeEnvironment.getApplication();
        music = Robolectric.buildService(MusicService.class).create().get();
    }

    ActivityController<StartActivity> launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(StartActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(StartActivity.class, launcher).setup();
    }

    /** Opens the screen that {@code from} started last; {@code from} goes to the background. */
    <T extends Activity> ActivityController<T> follow(ActivityController<?> from, Class<T> screen) {
        Intent next = shadowOf(from.get()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        from.pause();
        return Robolectric.buildActivity(screen, next).setup();
    }

    ActivityController<MainActivity> openBuilder() {
        ActivityController<StartActivity> start = launch();
        start.get().findViewById(R.id.start_activity_img_start).performClick();
        return follow(start, MainActivity.class);
    }

    void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands the music service the commands sent since the last call; returns them. */
    List<String> sendMusicCommands() {
        List<String> sent = new ArrayList<>();
        for (Intent command; (command = shadowOf(app).getNextStartedService()) != null; ) {
            sent.add(command.getAction());
            music.onStartCommand(command, 0, 0);
        }
        return sent;
    }

    boolean musicPlaying() {
        sendMusicCommands();
        return music.player != null && music.player.isPlaying();
    }

    AlertDialog latestDialog(int titleRes) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(titleRes), shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    void answer(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    static int imageOf(ImageView view) {
        return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    void assertOpensStorePage(Activity screen, int button) {
        click(screen, button);
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(app.getString(R.string.more_apps_url), view.getDataString());
    }
}
