package com.brirovo.createyourrobotwarrior;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageButton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

class HelperFunctions {

    /**
     * Sends one of the AppConstants.SERVICE_COMMAND_* values to the music service.
     */
    static void musicServiceCommand(Context context, String command) {
        context.startService(new Intent(context, MusicService.class).setAction(command));
    }

    /**
     * Turns the music off when it is on and on when it is off; the button shows the new state.
     */
    static void toggleMusic(Context context, ImageButton button) {
        boolean turnOn = !Global.getIsMusicServiceOn();
        musicServiceCommand(context, turnOn ? AppConstants.SERVICE_COMMAND_TOGGLE_MUSIC_ON
                : AppConstants.SERVICE_COMMAND_TOGGLE_MUSIC_OFF);
        showMusicState(button, turnOn);
    }

    static void setToggleMusicButtonDrawable(ImageButton button) {
        showMusicState(button, Global.getIsMusicServiceOn());
    }

    private static void showMusicState(ImageButton button, boolean isOn) {
        button.setImageResource(isOn ? R.drawable.btn_sound_on : R.drawable.btn_sound_off);
    }

    /**
     * Yes sets the music flag and finishes the calling activity; no only closes the dialog.
     */
    static void showConfirmBackDialog(final Context context, String title, String message, final boolean shouldPlay) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Global.setShouldPlay(shouldPlay);
                        ((Activity) context).finish();
                    }
                })
                .setNegativeButton(R.string.dialog_no, null)
                .show();
    }

    static void showInfoDialog(Context context, String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    static void showMoreApps(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.more_apps_url))));
    }

    static Bitmap loadBitmapFromView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static File getImageFolder() {
        return new File(Environment.getExternalStorageDirectory(), AppConstants.FOLDER_NAME);
    }

    private static File getTempImageFile() {
        return new File(new File(getImageFolder(), AppConstants.TEMP_FOLDER_NAME),
                AppConstants.TEMP_IMAGE_NAME + AppConstants.IMAGE_EXTENSION);
    }

    /**
     * Writes the bitmap as a JPEG: the temp image, replacing the last one, or a new picture with a
     * unique name in the app's folder. Returns whether the image was written.
     */
    static boolean saveImage(Context context, Bitmap bitmap, boolean temp) {
        if (bitmap == null)
            return false;
        File folder = temp ? getTempImageFile().getParentFile() : getImageFolder();
        if (!folder.isDirectory() && !folder.mkdirs())
            return false;
        try {
            // createTempFile adds a part that makes the name unique
            File file = temp ? getTempImageFile()
                    : File.createTempFile(AppConstants.SAVED_IMAGE_PREFIX, AppConstants.IMAGE_EXTENSION, folder);
            try (OutputStream out = new FileOutputStream(file)) {
                return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The temp image's path while that file exists, else null.
     */
    static String getTempImagePath() {
        File file = getTempImageFile();
        return file.exists() ? file.getPath() : null;
    }

    static void deleteTempImage(Context context) {
        getTempImageFile().delete();
    }
}
