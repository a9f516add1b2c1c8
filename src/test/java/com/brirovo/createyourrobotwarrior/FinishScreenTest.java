/*
 * Reaches the finish screen as a user does: it builds a one-item robot and previews it. The tests
 * then check what that screen does with the temp image: showing it, toggling its panels, saving
 * new pictures, sharing through a content URI, and deleting the temp file on back. The failure
 * cases remove the temp image or deny permission and expect the matching dialog.
 */
package com.brirovo.createyourrobotwarrior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class FinishScreenTest extends AppTestBase {

    /**
     * The permission array passed with every result.
     */
    static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Kept so the tests can compare with the builder's canvas and resume the builder after back.
     */
    ActivityController<MainActivity> builder;

    /** Builds a robot and previews it, as a user does. */
    ActivityController<FinishActivity> openFinishScreen() {
        builder = openBuilder();
        click(builder.get(), R.id.main_btn_cat_1);
        BuilderTest.icons(builder.get()).getChildAt(0).performClick();
        click(builder.get(), R.id.main_left_panel_btn_preview);
        // Granting storage writes the temp image. idle lets the save finish, so the builder has
        // started the finish screen before follow looks for it.
        builder.get().onRequestPermissionsResult(1001, STORAGE, new int[] {PackageManager.PERMISSION_GRANTED});
        idle();
        return follow(builder, FinishActivity.class);
    }

    static String[] savedPictures() {
        // Lists only names in the app folder that carry the saved-picture prefix and extension.
        // File.list gives null rather than an empty array when the folder is missing.
        return new File(Environment.getExternalStorageDirectory(), AppConstants.FOLDER_NAME)
                .list((folder, name) -> name.startsWith(AppConstants.SAVED_IMAGE_PREFIX) && name.endsWith(AppConstants.IMAGE_EXTENSION));
    }

    @Test
    public void showsTempImageAndTapTogglesPanelAndArrowTogglesButtons() {
        FinishActivity finish = openFinishScreen().get();
        BitmapDrawable shown = (BitmapDrawable) ((ImageView) finish.findViewById(R.id.finish_preview_img)).getDrawable();
        View canvas = builder.get().findViewById(R.id.main_canvas_wrapper);
        // The shown bitmap is as wide as the builder's canvas, so the preview is not scaled down.
        assertEquals(canvas.getWidth(), shown.getBitmap().getWidth());

        // The click catcher toggles the whole left panel, while the arrow toggles only its hide
        // area.
        click(finish, R.id.finish_img_click_catcher);
        assertEquals(View.GONE, finish.findViewById(R.id.finish_left_panel_wrapper).getVisibility());
        click(finish, R.id.finish_img_click_catcher);
        assertEquals(View.VISIBLE, finish.findViewById(R.id.finish_left_panel_wrapper).getVisibility());

        click(finish, R.id.finish_left_panel_btn_arrow);
        assertEquals(View.GONE, finish.findViewById(R.id.finish_left_panel_hide_area).getVisibility());
        assertEquals(R.drawable.btn_arrow_down, imageOf(finish.findViewById(R.id.finish_left_panel_btn_arrow)));
        click(finish, R.id.finish_left_panel_btn_arrow);
        assertEquals(View.VISIBLE, finish.findViewById(R.id.finish_left_panel_hide_area).getVisibility());
    }

    @Test
    public void saveGrantedWritesNewPictureEachTimeAndShowsToast() {
        FinishActivity finish = openFinishScreen().get();
        click(finish, R.id.finish_left_panel_btn_save);
        assertEquals(STORAGE[0], shadowOf(finish).getLastRequestedPermission().requestedPermissions[0]);
        // Each granted result saves again. createTempFile gives each picture a fresh name, so the
        // count goes 1, then 2.
        for (int times = 1; times <= 2; times++) {
            finish.onRequestPermissionsResult(AppConstants.REQUEST_WRITE_PERMISSION_FOR_IMAGE_SAVE, STORAGE, new int[] {PackageManager.PERMISSION_GRANTED});
            idle();
            assertEquals(app.getString(R.string.finish_image_save_success_message), ShadowToast.getTextOfLatestToast());
            assertEquals(times, savedPictures().length);
        }
    }

    @Test
    public void saveDeniedOrFailedShowsDialog() {
        ActivityController<FinishActivity> finish = openFinishScreen();
        finish.get().onRequestPermissionsResult(AppConstants.REQUEST_WRITE_PERMISSION_FOR_IMAGE_SAVE, STORAGE, new int[] {PackageManager.PERMISSION_DENIED});
        latestDialog(R.string.permission_denied_title);

        // With the temp file gone, the recreated screen has no picture. A granted save then fails
        // with the error dialog, and no picture is written.
        HelperFunctions.deleteTempImage(app);
        FinishActivity empty = finish.recreate().get(); // reopened with no picture to decode
        empty.onRequestPermissionsResult(AppConstants.REQUEST_WRITE_PERMISSION_FOR_IMAGE_SAVE, STORAGE, new int[] {PackageManager.PERMISSION_GRANTED});
        idle();
        latestDialog(R.string.finish_image_save_fail_title);
        assertEquals(0, savedPictures().length);
    }

    @Test
    public void shareOpensChooserWithImageContentUri() {
        FinishActivity finish = openFinishScreen().get();
        click(finish, R.id.finish_left_panel_btn_share);
        Intent chooser = shadowOf(finish).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the SEND intent. The image travels as a content URI under the app's
        // package authority, not as a file path.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(ContentResolver.SCHEME_CONTENT, image.getScheme());
        assertEquals(app.getPackageName(), image.getAuthority());
        assertEquals("image/jpeg", send.getType());
    }

    @Test
    public void shareWithoutTempImageShowsDialog() {
        FinishActivity finish = openFinishScreen().get();
        // Deleting the temp file first leaves share without an image path.
        HelperFunctions.deleteTempImage(app);
        click(finish, R.id.finish_left_panel_btn_share);
        latestDialog(R.string.finish_image_share_fail_title);
    }

    @Test
    public void backDeletesTempImageAndReturnsToBuilderWithMusic() {
        ActivityController<FinishActivity> finish = openFinishScreen();
        // The temp image exists until back is used.
        assertNotNull(HelperFunctions.getTempImagePath());
        assertOpensStorePage(finish.get(), R.id.finish_left_panel_btn_moreapps);
        // The panel's back button finishes the screen and removes the temp file at once, before
        // any pause.
        click(finish.get(), R.id.finish_left_panel_btn_back);
        assertTrue(finish.get().isFinishing());
        assertNull(HelperFunctions.getTempImagePath());
        // Resuming the builder sends play, and musicPlaying delivers the queued commands.
        finish.pause();
        builder.resume();
        assertTrue(musicPlaying());
    }

    @Test
    public void backKeyAlsoDeletesTempImage() {
        FinishActivity finish = openFinishScreen().get();
        // The back key takes the same path as the panel's back button.
        finish.onBackPressed();
        assertTrue(finish.isFinishing());
        assertNull(HelperFunctions.getTempImagePath());
    }
}
