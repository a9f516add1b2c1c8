/*
 * Drives the robot builder screen with clicks, as a user would, opening it each time from the
 * start screen through AppTestBase. The tests cover the category panel and its icons, the layers
 * those icons paint, the delete and arrow buttons, the back dialog, and the sound and store
 * buttons. They also follow the preview path from the permission result, through the temp-image
 * save, to the finish screen. Saved pictures are checked by decoding the JPEG and sampling pixels
 * against a fresh drawing of the canvas.
 */
package com.brirovo.createyourrobotwarrior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

public class BuilderTest extends AppTestBase {

    /**
     * Category button ids in index order. Index c matches the btn_cat_c drawables and the layer
     * main_img_layer_c that the category fills in these tests.
     */
    static final int[] CATEGORIES = {R.id.main_btn_cat_0, R.id.main_btn_cat_1, R.id.main_btn_cat_2,
            R.id.main_btn_cat_3, R.id.main_btn_cat_4, R.id.main_btn_cat_5};

    /**
     * The icons are the children of the first child of the right panel's scroll container. Child i
     * is the category's item i + 1: child 26 of category 0 paints backimage_big_27.
     */
    static ViewGroup icons(MainActivity builder) {
        return (ViewGroup) ((ViewGroup) builder.findViewById(R.id.main_right_panel_scrollbar)).getChildAt(0);
    }

    static int panelVisibility(MainActivity builder) {
        return builder.findViewById(R.id.main_right_panel_wrapper).getVisibility();
    }

    @Test
    public void eachCategoryOpensItsIconsAndSecondTapOrCanvasCloses() {
        MainActivity builder = openBuilder().get();
        // The panel is hidden until a category is tapped.
        assertEquals(View.INVISIBLE, panelVisibility(builder));
        int[] pressed = {R.drawable.btn_cat_0_pressed, R.drawable.btn_cat_1_pressed, R.drawable.btn_cat_2_pressed,
                R.drawable.btn_cat_3_pressed, R.drawable.btn_cat_4_pressed, R.drawable.btn_cat_5_pressed};
        for (int c = 0; c < 6; c++) {
            click(builder, CATEGORIES[c]);
            assertEquals(View.VISIBLE, panelVisibility(builder));
            // Category 0 offers 27 backgrounds; each other category offers 10 items.
            assertEquals(c == 0 ? 27 : 10, icons(builder).getChildCount());
            assertEquals(pressed[c], imageOf(builder.findViewById(CATEGORIES[c])));
            if (c > 0) // another category replaces the last one
                assertEquals(R.drawable.btn_cat_0_normal, imageOf(builder.findViewById(R.id.main_btn_cat_0)));
        }
        // The loop leaves category 5 open, so tapping it again closes the panel and restores its
        // normal drawable.
        click(builder, R.id.main_btn_cat_5);
        assertEquals(View.INVISIBLE, panelVisibility(builder));
        assertEquals(R.drawable.btn_cat_5_normal, imageOf(builder.findViewById(R.id.main_btn_cat_5)));

        click(builder, R.id.main_btn_cat_2);
        // A tap on the canvas click catcher also closes an open panel.
        click(builder, R.id.main_img_click_catcher);
        assertEquals(View.INVISIBLE, panelVisibility(builder));
    }

    @Test
    public void iconPutsItsImageOnItsLayerAndLayersStack() {
        MainActivity builder = openBuilder().get();
        click(builder, R.id.main_btn_cat_0);
        // Child 26 of category 0 puts backimage_big_27 on layer 0. Child 3 of category 4 then puts
        // outw_big_4_4 on layer 4, and layer 0 keeps its image.
        icons(builder).getChildAt(26).performClick();
        click(builder, R.id.main_btn_cat_4);
        icons(builder).getChildAt(3).performClick();
        assertEquals(R.mipmap.backimage_big_27, imageOf(builder.findViewById(R.id.main_img_layer_0)));
        assertEquals(R.mipmap.outw_big_4_4, imageOf(builder.findViewById(R.id.main_img_layer_4)));
        // The icon shows the small version of the item it places.
        assertEquals(R.mipmap.outw_small_4_4, imageOf((ImageView) icons(builder).getChildAt(3)));
    }

    @Test
    public void deleteClearsOpenCategorysLayerAndIsHiddenForBackground() {
        MainActivity builder = openBuilder().get();
        click(builder, R.id.main_btn_cat_0);
        icons(builder).getChildAt(0).performClick();
        // The delete button is gone while the background category is open.
        assertEquals(View.GONE, builder.findViewById(R.id.main_right_panel_btn_delete).getVisibility());
        click(builder, R.id.main_btn_cat_1);
        icons(builder).getChildAt(0).performClick();
        click(builder, R.id.main_btn_cat_2);
        icons(builder).getChildAt(0).performClick();
        // Delete clears only layer 2, the open category's layer; layers 1 and 0 keep what was
        // placed on them.
        click(builder, R.id.main_right_panel_btn_delete);
        assertNull(((ImageView) builder.findViewById(R.id.main_img_layer_2)).getDrawable());
        assertEquals(R.mipmap.outw_big_1_1, imageOf(builder.findViewById(R.id.main_img_layer_1)));
        assertEquals(R.mipmap.backimage_big_1, imageOf(builder.findViewById(R.id.main_img_layer_0)));
    }

    @Test
    public void arrowHidesAndShowsLeftPanelButtons() {
        MainActivity builder = openBuilder().get();
        // The arrow hides the left panel's button area and flips its own drawable; a second tap
        // reverses both.
        click(builder, R.id.main_left_panel_btn_arrow);
        assertEquals(View.GONE, builder.findViewById(R.id.main_left_panel_hide_area).getVisibility());
        assertEquals(R.drawable.btn_arrow_down, imageOf(builder.findViewById(R.id.main_left_panel_btn_arrow)));
        click(builder, R.id.main_left_panel_btn_arrow);
        assertEquals(View.VISIBLE, builder.findViewById(R.id.main_left_panel_hide_area).getVisibility());
        assertEquals(R.drawable.btn_arrow_up, imageOf(builder.findViewById(R.id.main_left_panel_btn_arrow)));
    }

    @Test
    public void adsNeverFillSoEveryFlowTakesItsNoAdBranch() {
        ActivityController<StartActivity> start = launch();
        // With no ad filled, the start screen's banner stays gone.
        assertEquals(View.GONE, start.get().findViewById(R.id.start_activity_banner_adMob).getVisibility());
        click(start.get(), R.id.start_activity_img_start);
        MainActivity builder = follow(start, MainActivity.class).get();
        for (int tap = 1; tap <= 5; tap++) // the 5th category tap opens the panel
            click(builder, R.id.main_btn_cat_1);
        assertEquals(View.VISIBLE, panelVisibility(builder));
        for (int tap = 1; tap <= 15; tap++) // the 15th item tap puts item 6 on the layer
            icons(builder).getChildAt(tap % 10).performClick();
        // Tap 15 hits child 15 % 10 = 5, the sixth icon, so layer 1 ends with outw_big_1_6.
        assertEquals(R.mipmap.outw_big_1_6, imageOf(builder.findViewById(R.id.main_img_layer_1)));
    }

    @Test
    public void backAsksAndYesReturnsToStartWithMusic() {
        ActivityController<StartActivity> start = launch();
        click(start.get(), R.id.start_activity_img_start);
        ActivityController<MainActivity> builder = follow(start, MainActivity.class);
        // The back key and the left panel's back button raise the same confirm dialog; No leaves
        // the builder running.
        builder.get().onBackPressed();
        answer(latestDialog(R.string.main_go_back_dialog_title), AlertDialog.BUTTON_NEGATIVE);
        assertFalse(builder.get().isFinishing());

        click(builder.get(), R.id.main_left_panel_btn_back);
        answer(latestDialog(R.string.main_go_back_dialog_title), AlertDialog.BUTTON_POSITIVE);
        assertTrue(builder.get().isFinishing());
        // Pausing the finishing builder before resuming start follows the system's order.
        // musicPlaying then delivers every queued command, ending with the play that start's
        // resume sends.
        builder.pause();
        start.resume();
        assertTrue(musicPlaying());
    }

    @Test
    public void soundAndMoreAppsButtonsWorkOnBuilder() {
        MainActivity builder = openBuilder().get();
        // The flag starts on, so the toggle sends TOGGLE_MUSIC_OFF. The service clears the flag
        // and pauses, and the button shows sound off.
        click(builder, R.id.main_left_panel_btn_toggle_sound);
        assertFalse(musicPlaying());
        assertEquals(R.drawable.btn_sound_off, imageOf(builder.findViewById(R.id.main_left_panel_btn_toggle_sound)));
        assertOpensStorePage(builder, R.id.main_left_panel_btn_moreapps);
    }

    @Test
    public void previewGrantedSavesCanvasAndOpensFinishScreen() {
        ActivityController<MainActivity> builder = openBuilder();
        MainActivity screen = builder.get();
        click(screen, R.id.main_btn_cat_0);
        icons(screen).getChildAt(4).performClick();
        click(screen, R.id.main_btn_cat_2);
        icons(screen).getChildAt(0).performClick();
        // Preview first asks for storage permission; the test then answers as the system would.
        click(screen, R.id.main_left_panel_btn_preview);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);

        screen.onRequestPermissionsResult(1001, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_GRANTED});
        idle(); // the save task ends on the main thread
        // Decoding the real file checks that the canvas was written at its own size, not as a
        // scaled copy.
        Bitmap saved = BitmapFactory.decodeFile(HelperFunctions.getTempImagePath());
        View canvas = screen.findViewById(R.id.main_canvas_wrapper);
        assertEquals(canvas.getWidth(), saved.getWidth());
        assertEquals(canvas.getHeight(), saved.getHeight());
        Bitmap expected = HelperFunctions.loadBitmapFromView(canvas);
        // The centre holds the body icon from category 2, and x = 4 shows only the background. The
        // two must differ, so the check cannot pass on a blank image.
        int x = saved.getWidth() / 2, y = saved.getHeight() / 2;
        assertNotEquals(expected.getPixel(4, y), expected.getPixel(x, y)); // background, body
        // JPEG loses detail even at quality 100, so colours are compared within a tolerance.
        assertColorNear(expected.getPixel(4, y), saved.getPixel(4, y));
        assertColorNear(expected.getPixel(x, y), saved.getPixel(x, y));
        // The finish screen must be the next started activity, and music keeps playing across the
        // move.
        follow(builder, FinishActivity.class);
        assertTrue(musicPlaying());
    }

    /**
     * Checks the blue, green and red bytes (shifts 0, 8 and 16) and skips alpha. Each must differ
     * by under 8: 0x80 against 0x87 passes, and 0x80 against 0x88 fails.
     */
    static void assertColorNear(int expected, int actual) {
        for (int shift = 0; shift < 24; shift += 8)
            assertTrue(Math.abs((expected >> shift & 0xff) - (actual >> shift & 0xff)) < 8);
    }

    @Test
    public void previewDeniedOrEmptyShowsDialogAndSavesNothing() {
        MainActivity builder = openBuilder().get();
        // Empty result arrays, which the platform sends when a request is cut short, count as a
        // refusal and show the dialog.
        builder.onRequestPermissionsResult(1001, new String[0], new int[0]);
        latestDialog(R.string.permission_denied_title);
        builder.onRequestPermissionsResult(1001, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_DENIED});
        latestDialog(R.string.permission_denied_title);
        // Neither answer writes a temp image or opens another screen.
        assertNull(HelperFunctions.getTempImagePath());
        assertNull(shadowOf(builder).getNextStartedActivity());
    }

    @Test
    public void failedPreviewSaveShowsErrorDialog() throws Exception {
        // A plain file with the app folder's name makes the temp folder impossible to create, so
        // saveImage returns false.
        File blocked = new File(Environment.getExternalStorageDirectory(), AppConstants.FOLDER_NAME);
        assertTrue(blocked.createNewFile()); // a file where the folder should be
        MainActivity builder = openBuilder().get();
        builder.onRequestPermissionsResult(1001, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_GRANTED});
        idle();
        latestDialog(R.string.main_temp_image_save_fail_title);
        // No finish screen opens after a failed save.
        assertNull(shadowOf(builder).getNextStartedActivity());
    }
}
