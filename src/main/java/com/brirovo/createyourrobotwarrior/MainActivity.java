/*
 * Runs a layered picture-building screen. Six category buttons each open a right-hand scroll panel
 * of thumbnail icons, and tapping an icon puts the matching full-size image into one of six
 * ImageView layers on the canvas. The cat_N_selected flags, cleared by resetStates, record which
 * panel is open, so tapping the same category again closes it through destroyScrollbarContent.
 * Three interstitial ads are mixed into the click flow using click counters kept in Global. The
 * preview button leads, through an ad or directly, to a storage permission request; a grant starts
 * LoadImageAndSaveAsync, which saves the canvas and opens FinishActivity.
 */
package com.brirovo.createyourrobotwarrior;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends ParentActivity implements View.OnClickListener {

    /**
     * Set to this activity in onCreate, and used by the async task and the helper dialogs that run
     * after onCreate.
     */
    Context context;

    /**
     * Each ad is loaded in onCreate, reloaded by its own listener when closed, and reloaded in
     * onResume if not yet loaded. Every show() call in this class is guarded by isLoaded(), so an
     * ad that has not loaded never blocks the normal action.
     */
    InterstitialAd interstitial_preview_btn;
    InterstitialAd interstitial_item_15_click;
    InterstitialAd interstitial_category_5_click;

    /**
     * Category button N goes with layer_N_icons, layer_N_images and layer_N_target_img; onClick
     * relies on this index pairing.
     */
    ImageButton btn_cat_0;
    ImageButton btn_cat_1;
    ImageButton btn_cat_2;
    ImageButton btn_cat_3;
    ImageButton btn_cat_4;
    ImageButton btn_cat_5;
    ImageButton btn_toggle_sound;
    ImageButton btn_moreapps;
    ImageButton btn_preview;
    ImageButton btn_delete;
    ImageButton btn_back;
    ImageButton btn_toggle_panel_arrow;

    ScrollView scrollView;
    RelativeLayout scrollViewWrapper; // need this to apply slide in animation for scroll bar
    RelativeLayout main_canvas_wrapper;
    RelativeLayout click_catcher;
    LinearLayout ll_hide_area;

    /**
     * One target view per category. Each layer keeps its own image, so picking in one category
     * never clears another layer.
     */
    ImageView layer_0_target_img;
    ImageView layer_1_target_img;
    ImageView layer_2_target_img;
    ImageView layer_3_target_img;
    ImageView layer_4_target_img;
    ImageView layer_5_target_img;

    /**
     * Full-size images for layer 0, in the same order as layer_0_icons. The icon at position i
     * loads entry i, so the two arrays must stay equal in length and order (27 each here).
     */
    int[] layer_0_images = new int[] {
        R.mipmap.backimage_big_1,
        R.mipmap.backimage_big_2,
        R.mipmap.backimage_big_3,
        R.mipmap.backimage_big_4,
        R.mipmap.backimage_big_5,
        R.mipmap.backimage_big_6,
        R.mipmap.backimage_big_7,
        R.mipmap.backimage_big_8,
        R.mipmap.backimage_big_9,
        R.mipmap.backimage_big_10,
        R.mipmap.backimage_big_11,
        R.mipmap.backimage_big_12,
        R.mipmap.backimage_big_13,
        R.mipmap.backimage_big_14,
        R.mipmap.backimage_big_15,
        R.mipmap.backimage_big_16,
        R.mipmap.backimage_big_17,
        R.mipmap.backimage_big_18,
        R.mipmap.backimage_big_19,
        R.mipmap.backimage_big_20,
        R.mipmap.backimage_big_21,
        R.mipmap.backimage_big_22,
        R.mipmap.backimage_big_23,
        R.mipmap.backimage_big_24,
        R.mipmap.backimage_big_25,
        R.mipmap.backimage_big_26,
        R.mipmap.backimage_big_27
    };

    int[] layer_0_icons = new int[] {
            R.mipmap.backimage_small_1,
            R.mipmap.backimage_small_2,
            R.mipmap.backimage_small_3,
            R.mipmap.backimage_small_4,
            R.mipmap.backimage_small_5,
            R.mipmap.backimage_small_6,
            R.mipmap.backimage_small_7,
            R.mipmap.backimage_small_8,
            R.mipmap.backimage_small_9,
            R.mipmap.backimage_small_10,
            R.mipmap.backimage_small_11,
            R.mipmap.backimage_small_12,
            R.mipmap.backimage_small_13,
            R.mipmap.backimage_small_14,
            R.mipmap.backimage_small_15,
            R.mipmap.backimage_small_16,
            R.mipmap.backimage_small_17,
            R.mipmap.backimage_small_18,
            R.mipmap.backimage_small_19,
            R.mipmap.backimage_small_20,
            R.mipmap.backimage_small_21,
            R.mipmap.backimage_small_22,
            R.mipmap.backimage_small_23,
            R.mipmap.backimage_small_24,
            R.mipmap.backimage_small_25,
            R.mipmap.backimage_small_26,
            R.mipmap.backimage_small_27
    };

    /**
     * Layers 1 to 5 follow the same pairing rule with ten entries per array: icon i in
     * layer_N_icons maps to layer_N_images[i].
     */
    int[] layer_1_images = new int[] {
            R.mipmap.outw_big_1_1,
            R.mipmap.outw_big_1_2,
            R.mipmap.outw_big_1_3,
            R.mipmap.outw_big_1_4,
            R.mipmap.outw_big_1_5,
            R.mipmap.outw_big_1_6,
            R.mipmap.outw_big_1_7,
            R.mipmap.outw_big_1_8,
            R.mipmap.outw_big_1_9,
            R.mipmap.outw_big_1_10
    };

    int[] layer_1_icons = new int[] {
            R.mipmap.outw_small_1_1,
            R.mipmap.outw_small_1_2,
            R.mipmap.outw_small_1_3,
            R.mipmap.outw_small_1_4,
            R.mipmap.outw_small_1_5,
            R.mipmap.outw_small_1_6,
            R.mipmap.outw_small_1_7,
            R.mipmap.outw_small_1_8,
            R.mipmap.outw_small_1_9,
            R.mipmap.outw_small_1_10
    };

    int[] layer_2_images = new int[] {
            R.mipmap.outw_big_2_1,
            R.mipmap.outw_big_2_2,
            R.mipmap.outw_big_2_3,
            R.mipmap.outw_big_2_4,
            R.mipmap.outw_big_2_5,
            R.mipmap.outw_big_2_6,
            R.mipmap.outw_big_2_7,
            R.mipmap.outw_big_2_8,
            R.mipmap.outw_big_2_9,
            R.mipmap.outw_big_2_10
    };

    int[] layer_2_icons = new int[] {
            R.mipmap.outw_small_2_1,
            R.mipmap.outw_small_2_2,
            R.mipmap.outw_small_2_3,
            R.mipmap.outw_small_2_4,
            R.mipmap.outw_small_2_5,
            R.mipmap.outw_small_2_6,
            R.mipmap.outw_small_2_7,
            R.mipmap.outw_small_2_8,
            R.mipmap.outw_small_2_9,
            R.mipmap.outw_small_2_10
    };

    int[] layer_3_images = new int[] {
            R.mipmap.outw_big_3_1,
            R.mipmap.outw_big_3_2,
            R.mipmap.outw_big_3_3,
            R.mipmap.outw_big_3_4,
            R.mipmap.outw_big_3_5,
            R.mipmap.outw_big_3_6,
            R.mipmap.outw_big_3_7,
            R.mipmap.outw_big_3_8,
            R.mipmap.outw_big_3_9,
            R.mipmap.outw_big_3_10
    };

    int[] layer_3_icons = new int[] {
            R.mipmap.outw_small_3_1,
            R.mipmap.outw_small_3_2,
            R.mipmap.outw_small_3_3,
            R.mipmap.outw_small_3_4,
            R.mipmap.outw_small_3_5,
            R.mipmap.outw_small_3_6,
            R.mipmap.outw_small_3_7,
            R.mipmap.outw_small_3_8,
            R.mipmap.outw_small_3_9,
            R.mipmap.outw_small_3_10
    };

    int[] layer_4_images = new int[] {
            R.mipmap.outw_big_4_1,
            R.mipmap.outw_big_4_2,
            R.mipmap.outw_big_4_3,
            R.mipmap.outw_big_4_4,
            R.mipmap.outw_big_4_5,
            R.mipmap.outw_big_4_6,
            R.mipmap.outw_big_4_7,
            R.mipmap.outw_big_4_8,
            R.mipmap.outw_big_4_9,
            R.mipmap.outw_big_4_10
    };

    int[] layer_4_icons = new int[] {
            R.mipmap.outw_small_4_1,
            R.mipmap.outw_small_4_2,
            R.mipmap.outw_small_4_3,
            R.mipmap.outw_small_4_4,
            R.mipmap.outw_small_4_5,
            R.mipmap.outw_small_4_6,
            R.mipmap.outw_small_4_7,
            R.mipmap.outw_small_4_8,
            R.mipmap.outw_small_4_9,
            R.mipmap.outw_small_4_10
    };

    int[] layer_5_images = new int[] {
            R.mipmap.outw_big_5_1,
            R.mipmap.outw_big_5_2,
            R.mipmap.outw_big_5_3,
            R.mipmap.outw_big_5_4,
            R.mipmap.outw_big_5_5,
            R.mipmap.outw_big_5_6,
            R.mipmap.outw_big_5_7,
            R.mipmap.outw_big_5_8,
            R.mipmap.outw_big_5_9,
            R.mipmap.outw_big_5_10
    };

    int[] layer_5_icons = new int[] {
            R.mipmap.outw_small_5_1,
            R.mipmap.outw_small_5_2,
            R.mipmap.outw_small_5_3,
            R.mipmap.outw_small_5_4,
            R.mipmap.outw_small_5_5,
            R.mipmap.outw_small_5_6,
            R.mipmap.outw_small_5_7,
            R.mipmap.outw_small_5_8,
            R.mipmap.outw_small_5_9,
            R.mipmap.outw_small_5_10
    };

    /**
     * At most one of these is true at a time. resetStates clears all six before
     * createScrollbarContent lets a caller set one.
     */
    boolean cat_0_selected = false;
    boolean cat_1_selected = false;
    boolean cat_2_selected = false;
    boolean cat_3_selected = false;
    boolean cat_4_selected = false;
    boolean cat_5_selected = false;
    /**
     * Only toggleLeftPanel flips this flag; false means ll_hide_area is shown and the arrow points
     * up.
     */
    boolean is_left_panel_hidden = false;

    /**
     * Renders the passed view to a bitmap off the UI thread and saves it, showing an indeterminate
     * progress dialog meanwhile. On success it opens FinishActivity; on failure it shows an error
     * dialog and stays on this screen.
     */
    private class LoadImageAndSaveAsync extends AsyncTask<RelativeLayout, Void, Boolean> {

        private ProgressDialog dialog;

        /**
         * The dialog is built here rather than in onPreExecute, so it is bound to the activity
         * that created the task.
         */
        public LoadImageAndSaveAsync(AppCompatActivity activity) {
            dialog = new ProgressDialog(activity);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Global.setShouldPlay(true);
            dialog.setMessage("Please wait...");
            dialog.setIndeterminate(true);
            dialog.show();
        }

        @Override
        protected Boolean doInBackground(RelativeLayout... params) {
            Bitmap viewBitmap = HelperFunctions.loadBitmapFromView(params[0]); // assuming that only 1 view will be sent to this method
            return HelperFunctions.saveImage(context, viewBitmap, true);
        }

        /**
         * Runs on the UI thread, so the dialog can be dismissed and the next activity started
         * here.
         */
        @Override
        protected void onPostExecute(Boolean isSaveSuccessful) {
            super.onPostExecute(isSaveSuccessful);

            dialog.dismiss();

            if (isSaveSuccessful) {
                Global.setShouldPlay(true);
                startActivity(new Intent(MainActivity.this, FinishActivity.class));
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

            } else {
                // A failed save leaves the user on this screen and sets the play flag false rather
                // than true.
                Global.setShouldPlay(false);
                HelperFunctions.showInfoDialog(context, getString(R.string.main_temp_image_save_fail_title), getString(R.string.main_temp_image_save_fail_message));
            }
        }
    }

    /**
     * setContentView must come first, because every findViewById below looks up views in
     * R.layout.activity_main.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        context = this;

        interstitial_preview_btn = new InterstitialAd(this);
        interstitial_preview_btn.setAdUnitId(getString(R.string.admob_interstitial_main_preview));
        interstitial_preview_btn.loadAd(new AdRequest.Builder().build());

        // Closing the preview ad continues the preview flow. It reloads the ad for next time and
        // asks for storage permission with the same request code as the no-ad path in onClick.
        interstitial_preview_btn.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                interstitial_preview_btn.loadAd(new AdRequest.Builder().build());
                Global.setShouldPlay(true);
                ActivityCompat.requestPermissions(MainActivity.this, new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE }, AppConstants.REQUEST_WRITE_PERMISSION_FOR_PREVIEW_SAVE);
            }
        });

        interstitial_item_15_click = new InterstitialAd(this);
        interstitial_item_15_click.setAdUnitId(getString(R.string.admob_interstitial_main_15_click));
        interstitial_item_15_click.loadAd(new AdRequest.Builder().build());

        // Closing this ad only reloads it. The item tap that triggered the ad is not applied, so
        // the user must tap the icon again.
        interstitial_item_15_click.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                interstitial_item_15_click.loadAd(new AdRequest.Builder().build());
            }
        });

        interstitial_category_5_click = new InterstitialAd(this);
        interstitial_category_5_click.setAdUnitId(getString(R.string.admob_interstitial_main_5_click));
        interstitial_category_5_click.loadAd(new AdRequest.Builder().build());

        // As with the item ad, closing only reloads it. The category tap that showed it opens no
        // panel.
        interstitial_category_5_click.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                interstitial_category_5_click.loadAd(new AdRequest.Builder().build());
            }
        });

        btn_cat_0 = findViewById(R.id.main_btn_cat_0);
        btn_cat_0.setOnClickListener(this);

        btn_cat_1 = findViewById(R.id.main_btn_cat_1);
        btn_cat_1.setOnClickListener(this);

        btn_cat_2 = findViewById(R.id.main_btn_cat_2);
        btn_cat_2.setOnClickListener(this);

        btn_cat_3 = findViewById(R.id.main_btn_cat_3);
        btn_cat_3.setOnClickListener(this);

        btn_cat_4 = findViewById(R.id.main_btn_cat_4);
        btn_cat_4.setOnClickListener(this);

        btn_cat_5 = findViewById(R.id.main_btn_cat_5);
        btn_cat_5.setOnClickListener(this);

        layer_0_target_img = findViewById(R.id.main_img_layer_0);
        layer_1_target_img = findViewById(R.id.main_img_layer_1);
        layer_2_target_img = findViewById(R.id.main_img_layer_2);
        layer_3_target_img = findViewById(R.id.main_img_layer_3);
        layer_4_target_img = findViewById(R.id.main_img_layer_4);
        layer_5_target_img = findViewById(R.id.main_img_layer_5);

        main_canvas_wrapper = findViewById(R.id.main_canvas_wrapper);
        scrollViewWrapper = findViewById(R.id.main_right_panel_wrapper);
        scrollView = findViewById(R.id.main_right_panel_scrollbar);
        ll_hide_area = findViewById(R.id.main_left_panel_hide_area);

        btn_delete = findViewById(R.id.main_right_panel_btn_delete);
        btn_back = findViewById(R.id.main_left_panel_btn_back);
        btn_back.setOnClickListener(this);

        btn_toggle_panel_arrow = findViewById(R.id.main_left_panel_btn_arrow);
        btn_toggle_panel_arrow.setOnClickListener(this);

        btn_toggle_sound = findViewById(R.id.main_left_panel_btn_toggle_sound);
        btn_toggle_sound.setOnClickListener(this);
        // Sets the sound button's drawable to the current music state from the start; onResume
        // repeats this each time the screen returns.
        HelperFunctions.setToggleMusicButtonDrawable(btn_toggle_sound);

        btn_moreapps = findViewById(R.id.main_left_panel_btn_moreapps);
        btn_moreapps.setOnClickListener(this);

        btn_preview = findViewById(R.id.main_left_panel_btn_preview);
        btn_preview.setOnClickListener(this);

        // Tapping the canvas area closes any open category panel.
        click_catcher = findViewById(R.id.main_img_click_catcher);
        click_catcher.setOnClickListener(this);
    }

    /**
     * Handles every button on the screen. The six category branches are identical apart from their
     * index. Each one counts the click, may show the category ad instead of acting, and otherwise
     * opens its panel or, if it is already open, closes it.
     */
    @Override
    public void onClick(View v) {
        if (v == btn_cat_0) {
            // The count rises before the test, so the ad fires on the click that makes the count
            // exactly equal to CATEGORY_CLICKED_AD_TRIGGER. Because this is an equality test
            // rather than the modulo used for items, clicks beyond that value no longer match. If
            // the ad is not loaded at that moment, the click goes on to open or close the panel as
            // usual.
            Global.incrementCategoryClickCount();

            if (Global.getCategoryClickCount() == AppConstants.CATEGORY_CLICKED_AD_TRIGGER && interstitial_category_5_click.isLoaded()) {
                interstitial_category_5_click.show();
            } else {

                // Trace: with category 1 open, tapping category 0 finds cat_0_selected false.
                // createScrollbarContent's resetStates sets category 1's button back to normal and
                // clears its flag, the panel is rebuilt with layer 0 icons, and then
                // cat_0_selected is set.
                if (!cat_0_selected) {
                    createScrollbarContent(this, layer_0_icons, layer_0_images, layer_0_target_img);
                    cat_0_selected = true;
                    btn_cat_0.setImageResource(R.drawable.btn_cat_0_pressed);
                    // This runs after createScrollbarContent, whose resetStates made the delete
                    // button visible. Keeping this order leaves it hidden for category 0 only.
                    btn_delete.setVisibility(View.GONE);

                } else {
                    destroyScrollbarContent();
                }
            }
        }

        else if (v == btn_cat_1) {
            Global.incrementCategoryClickCount();

            if (Global.getCategoryClickCount() == AppConstants.CATEGORY_CLICKED_AD_TRIGGER && interstitial_category_5_click.isLoaded()) {
                interstitial_category_5_click.show();
            } else {

                // Unlike category 0, this branch leaves the delete button visible, so it clears
                // layer_1_target_img.
                if (!cat_1_selected) {
                    createScrollbarContent(this, layer_1_icons, layer_1_images, layer_1_target_img);
                    cat_1_selected = true;
                    btn_cat_1.setImageResource(R.drawable.btn_cat_1_pressed);
                } else {
                    destroyScrollbarContent();
                }
            }
        }

        else if (v == btn_cat_2) {
            Global.incrementCategoryClickCount();

            if (Global.getCategoryClickCount() == AppConstants.CATEGORY_CLICKED_AD_TRIGGER && interstitial_category_5_click.isLoaded()) {
                interstitial_category_5_click.show();
            } else {

                if (!cat_2_selected) {
                    createScrollbarContent(this, layer_2_icons, layer_2_images, layer_2_target_img);
                    cat_2_selected = true;
                    btn_cat_2.setImageResource(R.drawable.btn_cat_2_pressed);
                } else {
                    destroyScrollbarContent();
                }
            }
        }

        else if (v == btn_cat_3) {
            Global.incrementCategoryClickCount();

            if (Global.getCategoryClickCount() == AppConstants.CATEGORY_CLICKED_AD_TRIGGER && interstitial_category_5_click.isLoaded()) {
                interstitial_category_5_click.show();
            } else {

                if (!cat_3_selected) {
                    createScrollbarContent(this, layer_3_icons, layer_3_images, layer_3_target_img);
                    cat_3_selected = true;
                    btn_cat_3.setImageResource(R.drawable.btn_cat_3_pressed);
                } else {
                    destroyScrollbarContent();
                }
            }
        }

        else if (v == btn_cat_4) {
            Global.incrementCategoryClickCount();

            if (Global.getCategoryClickCount() == AppConstants.CATEGORY_CLICKED_AD_TRIGGER && interstitial_category_5_click.isLoaded()) {
                interstitial_category_5_click.show();
            } else {

                if (!cat_4_selected) {
                    createScrollbarContent(this, layer_4_icons, layer_4_images, layer_4_target_img);
                    cat_4_selected = true;
                    btn_cat_4.setImageResource(R.drawable.btn_cat_4_pressed);
                } else {
                    destroyScrollbarContent();
                }
            }
        }

        else if (v == btn_cat_5) {
            Global.incrementCategoryClickCount();

            if (Global.getCategoryClickCount() == AppConstants.CATEGORY_CLICKED_AD_TRIGGER && interstitial_category_5_click.isLoaded()) {
                interstitial_category_5_click.show();
            } else {

                if (!cat_5_selected) {
                    createScrollbarContent(this, layer_5_icons, layer_5_images, layer_5_target_img);
                    cat_5_selected = true;
                    btn_cat_5.setImageResource(R.drawable.btn_cat_5_pressed);
                } else {
                    destroyScrollbarContent();
                }
            }
        }

        else if (v == btn_back) {
            // Shows the same confirmation as onBackPressed, so the on-screen back button and the
            // system back key behave alike.
            HelperFunctions.showConfirmBackDialog(context, getString(R.string.main_go_back_dialog_title), getString(R.string.main_go_back_dialog_message), true);
        }

        else if (v == btn_moreapps) {
            HelperFunctions.showMoreApps(context);
        }

        else if (v == btn_toggle_panel_arrow) {
            toggleLeftPanel();
        }

        else if (v == btn_toggle_sound) {
            HelperFunctions.toggleMusic(context, btn_toggle_sound);
        }

        else if (v == btn_preview) {
            // Both paths end in the same permission request. With the ad loaded, the request is
            // made from the ad listener's onAdClosed; without it, the request is made here
            // straight away.
            if (interstitial_preview_btn.isLoaded()) {
                interstitial_preview_btn.show();
            } else {
                Global.setShouldPlay(true);
                ActivityCompat.requestPermissions(this, new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE }, AppConstants.REQUEST_WRITE_PERMISSION_FOR_PREVIEW_SAVE);
            }
        }

        else if (v == click_catcher) {
            destroyScrollbarContent();
        }
    }

    /**
     * Both branches negate the flag. The arrow points down while the area is hidden and up while
     * it is shown.
     */
    private void toggleLeftPanel() {
        if (!is_left_panel_hidden) {
            is_left_panel_hidden = !is_left_panel_hidden;
            btn_toggle_panel_arrow.setImageResource(R.drawable.btn_arrow_down);
            ll_hide_area.setVisibility(View.GONE);
        } else {
            is_left_panel_hidden = !is_left_panel_hidden;
            btn_toggle_panel_arrow.setImageResource(R.drawable.btn_arrow_up);
            ll_hide_area.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears all selection flags and button highlights even if no panel is open. This makes it
     * safe to call from click_catcher at any time.
     */
    private void destroyScrollbarContent() {
        resetStates();

        // The guard stops the slide-out animation from replaying when the panel is already hidden,
        // for example on repeated canvas taps.
        if (scrollViewWrapper.getVisibility() == View.VISIBLE) {
            scrollViewWrapper.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_right));
            scrollViewWrapper.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Rebuilds the panel from scratch on every call. resetStates runs first, so the caller sets
     * its own selected flag and pressed image after this returns.
     */
    private void createScrollbarContent (Context context, int[] icons, final int[] full_img_array, final ImageView targetImageView) {

        resetStates();

        // remove content if any exists
        scrollView.removeAllViews();

        // create linear layout in code
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(5, 5, 5, 5);

        // create Imageviews in code
        ImageView[] views = new ImageView[icons.length];
        // One ImageView is created per icon. The full image is looked up later by position, so
        // icons and full_img_array must have the same length.
        for (int i = 0; i < icons.length; i++) {

            views[i] = new ImageView(context);
            views[i].setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            views[i].setPadding(5, 5, 5, 5);
            // The view id is the array index, which the click listener reads back through
            // v.getId() to choose the full image.
            views[i].setId(i);
            views[i].setAdjustViewBounds(true);
            views[i].setScaleType(ImageView.ScaleType.FIT_CENTER);
            views[i].setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Global.incrementItemClickCount();

                    // With a trigger value of T, item taps number T, 2T, 3T and so on show the ad
                    // (when loaded) instead of applying the item. All categories share one
                    // counter.
                    if ((Global.getItemClickCount() % AppConstants.ITEM_CLICKED_AD_TRIGGER == 0) && interstitial_item_15_click.isLoaded()) {
                        interstitial_item_15_click.show();

                    } else {
                        targetImageView.setImageDrawable(null);
                        // Trace: in category 1, tapping the third icon (id 2) loads
                        // layer_1_images[2], outw_big_1_3, into layer_1_target_img.
                        targetImageView.setImageResource(full_img_array[v.getId()]);
                    }
                }
            });

            views[i].setImageResource(icons[i]);
            layout.addView(views[i]);
        }

        // The listener is replaced on each rebuild, so delete always clears the layer of the
        // category that was opened last.
        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                targetImageView.setImageDrawable(null);
            }
        });

        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        scrollView.addView(layout);

        // The slide-in runs on every build, including when switching categories while the panel is
        // already visible.
        scrollViewWrapper.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_right));
        scrollViewWrapper.setVisibility(View.VISIBLE);
    }

    /**
     * Clears all six flags, returns every category button to its normal image and shows the delete
     * button. This keeps at most one category marked as selected.
     */
    private void resetStates () {
        cat_0_selected = false;
        cat_1_selected = false;
        cat_2_selected = false;
        cat_3_selected = false;
        cat_4_selected = false;
        cat_5_selected = false;

        btn_cat_0.setImageResource(R.drawable.btn_cat_0_normal);
        btn_cat_1.setImageResource(R.drawable.btn_cat_1_normal);
        btn_cat_2.setImageResource(R.drawable.btn_cat_2_normal);
        btn_cat_3.setImageResource(R.drawable.btn_cat_3_normal);
        btn_cat_4.setImageResource(R.drawable.btn_cat_4_normal);
        btn_cat_5.setImageResource(R.drawable.btn_cat_5_normal);
        btn_delete.setVisibility(View.VISIBLE);
    }

    /**
     * The system back key asks for confirmation instead of finishing the activity directly.
     */
    @Override
    public void onBackPressed() {
        HelperFunctions.showConfirmBackDialog(context, getString(R.string.main_go_back_dialog_title), getString(R.string.main_go_back_dialog_message), true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // The code must match the one passed to requestPermissions in onClick and in the ad listener.
        // An empty grantResults, as on an interrupted request, counts as denied.
        if (requestCode == AppConstants.REQUEST_WRITE_PERMISSION_FOR_PREVIEW_SAVE) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                Global.setShouldPlay(true);
                // Passes the canvas wrapper as the single view for the task to render and save.
                new LoadImageAndSaveAsync(this).execute(main_canvas_wrapper);

            } else {
                HelperFunctions.showInfoDialog(context, getString(R.string.permission_denied_title), getString(R.string.permission_denied_message));
            }
        }
    }

    /**
     * Each ad is reloaded here only if it is not already loaded, so an ad that loaded earlier is
     * kept for its next trigger.
     */
    @Override
    protected void onResume() {
        super.onResume();
        HelperFunctions.setToggleMusicButtonDrawable(btn_toggle_sound);

        if (!interstitial_preview_btn.isLoaded()) {
            interstitial_preview_btn.loadAd(new AdRequest.Builder().build());
        }

        if (!interstitial_item_15_click.isLoaded()) {
            interstitial_item_15_click.loadAd(new AdRequest.Builder().build());
        }

        if (!interstitial_category_5_click.isLoaded()) {
            interstitial_category_5_click.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
