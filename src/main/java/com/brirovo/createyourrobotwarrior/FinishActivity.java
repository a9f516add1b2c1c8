/*
 * Shows the temporary image made earlier, decoded from HelperFunctions.getTempImagePath, and lets
 * the user save it, share it, open more apps or show and hide the side panel. Saving takes two
 * steps: the save button asks for storage write permission, and onRequestPermissionsResult then
 * starts an AsyncTask that writes the bitmap off the main thread and reports the result. Leaving
 * always goes through goBack, which shows the interstitial ad when one is loaded and otherwise
 * deletes the temp image and finishes. Closing the ad reloads it and calls goBack again.
 */
package com.brirovo.createyourrobotwarrior;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

public class FinishActivity extends ParentActivity implements View.OnClickListener{
    ImageButton btn_back, btn_save, btn_moreapps, btn_share, btn_arrow;
    ImageView preview_image_view;
    RelativeLayout left_panel_wrapper;
    LinearLayout ll_hide_area;
    Bitmap img_bitmap;
    Context context;
    RelativeLayout click_catcher;
    /**
     * Stops the share chooser from opening twice on repeated taps; onResume clears it, so sharing
     * works again once the user comes back from the chooser.
     */
    boolean share_button_pressed = false;

    /**
     * Shown by goBack before leaving; its listener reloads it and finishes the activity after the
     * user closes it.
     */
    InterstitialAd interstitial_back_button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish);

        context = this;
        preview_image_view = findViewById(R.id.finish_preview_img);
        left_panel_wrapper = findViewById(R.id.finish_left_panel_wrapper);
        ll_hide_area = findViewById(R.id.finish_left_panel_hide_area);
        btn_back = findViewById(R.id.finish_left_panel_btn_back);
        btn_back.setOnClickListener(this);
        btn_arrow = findViewById(R.id.finish_left_panel_btn_arrow);
        btn_arrow.setOnClickListener(this);
        btn_save = findViewById(R.id.finish_left_panel_btn_save);
        btn_save.setOnClickListener(this);
        btn_moreapps = findViewById(R.id.finish_left_panel_btn_moreapps);
        btn_moreapps.setOnClickListener(this);
        btn_share = findViewById(R.id.finish_left_panel_btn_share);
        btn_share.setOnClickListener(this);
        click_catcher=findViewById(R.id.finish_img_click_catcher);
        click_catcher.setOnClickListener(this);
        // decodeFile returns null if the file is missing or unreadable, in which case the view
        // shows nothing; this same bitmap is what the save task writes.
        img_bitmap= BitmapFactory.decodeFile(HelperFunctions.getTempImagePath());
        preview_image_view.setImageBitmap(img_bitmap);

        interstitial_back_button = new InterstitialAd(this);
        interstitial_back_button.setAdUnitId(getString(R.string.admob_interstitial_finish_back));
        interstitial_back_button.loadAd(new AdRequest.Builder().build());
        // After the ad is dismissed a fresh one is requested for the next back press, then goBack
        // runs again; if that reload has not yet completed, the second call takes the branch that
        // finishes the activity.
        interstitial_back_button.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                interstitial_back_button.loadAd(new AdRequest.Builder().build());
                goBack();
            }
        });
    }


    @Override
    public void onClick(View v) {
        if(v == btn_back) {
            goBack();
        }
        else if(v == btn_arrow) {
            // The flag flips and the icon and area follow it: hidden turns into shown with the up
            // arrow, shown turns into hidden with the down arrow.
            if(is_left_panel_hidden){
                is_left_panel_hidden = !is_left_panel_hidden;
                btn_arrow.setImageResource(R.drawable.btn_arrow_up);
                ll_hide_area.setVisibility(View.VISIBLE);
            }
            else{
                is_left_panel_hidden = !is_left_panel_hidden;
                btn_arrow.setImageResource(R.drawable.btn_arrow_down);
                ll_hide_area.setVisibility(View.GONE);
            }
        }
        else if(v == btn_save) {
            Global.setShouldPlay(true);
            // The answer comes back to onRequestPermissionsResult under this code, which starts
            // the save.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    AppConstants.REQUEST_WRITE_PERMISSION_FOR_IMAGE_SAVE);
        }
        else if(v == btn_moreapps) {
            HelperFunctions.showMoreApps(context);
        }
        else if(v == btn_share) {
            if(!share_button_pressed) {
                shareImage(context);
                share_button_pressed = true;
            }
        }
        else if(v == click_catcher){
            // Toggles the whole panel wrapper, independently of the arrow's hide area and its
            // flag.
            if(left_panel_wrapper.getVisibility() == View.VISIBLE) {
                left_panel_wrapper.setVisibility(View.GONE);
            }
            else {
                left_panel_wrapper.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Starts false, so the first arrow tap hides the area.
     */
    boolean is_left_panel_hidden = false;

    private void shareImage(Context ctx){

        String tempImagePath = HelperFunctions.getTempImagePath();
        if(tempImagePath != null){
            File img = new File(tempImagePath);
            // The package name is used as the authority, so the manifest's FileProvider must be
            // declared with that authority or getUriForFile throws.
            Uri uri = FileProvider.getUriForFile(ctx, ctx.getPackageName(), img);

            if(uri != null) {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                // Lets the app the user picks read the content URI.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.setDataAndType(uri, getContentResolver().getType(uri));
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                // Grants read and write on the URI directly to that package, apart from the intent
                // flag that covers the chosen app.
                ctx.grantUriPermission("com.android.bluetooth", uri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                ctx.startActivity(Intent.createChooser(shareIntent, "Choose app"));
            }
        }
        else{
            // Reached only when the temp path is null.
            HelperFunctions.showInfoDialog(ctx, getString(R.string.finish_image_share_fail_title), getString(R.string.finish_image_share_fail_message));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case AppConstants.REQUEST_WRITE_PERMISSION_FOR_IMAGE_SAVE: {
                // An empty grantResults array, as when the request is cancelled, counts as a
                // denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    new LoadImageAndSaveAsync(this).execute(img_bitmap);
                }
                else{
                    HelperFunctions.showInfoDialog(context, getString(R.string.permission_denied_title), getString(R.string.permission_denied_message));
                }
                break;
            }
        }
    }

    //Handling image save logic in background using async task
    private class LoadImageAndSaveAsync extends AsyncTask<Bitmap, Void, Boolean> {

        /**
         * Created in the constructor with the activity, shown in onPreExecute and dismissed in
         * onPostExecute.
         */
        private ProgressDialog dialog;

        public LoadImageAndSaveAsync(AppCompatActivity ac) {
            dialog = new ProgressDialog(ac);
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
        protected Boolean doInBackground(Bitmap... params) {
            // Runs off the main thread; saveImage's success flag is handed to onPostExecute on the
            // main thread.
            return HelperFunctions.saveImage(context, params[0], false);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            Global.setShouldPlay(true);
            dialog.dismiss();
            Global.setShouldPlay(false);
            // True shows a short toast; false shows an info dialog.
            if(result){
                Toast.makeText(context, getString(R.string.finish_image_save_success_message), Toast.LENGTH_SHORT).show();
            }
            else{
                HelperFunctions.showInfoDialog(context, getString(R.string.finish_image_save_fail_title), getString(R.string.finish_image_save_fail_message));
            }
        }
    }

    //Deleting temp image on destroy
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // goBack also deletes the temp image, so this call may find it already gone.
        HelperFunctions.deleteTempImage(this.context);
    }

    private void goBack(){
        // With an ad loaded, finishing waits until the ad's onAdClosed calls back here.
        if (interstitial_back_button.isLoaded()){
            interstitial_back_button.show();
        }
        else {
            HelperFunctions.deleteTempImage(this.context);
            Global.setShouldPlay(true);
            this.finish();
            // Must follow finish so the fade replaces the default exit animation.
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        share_button_pressed = false;
        // Requests a new ad when none is ready, for example after an earlier load failed.
        if(!interstitial_back_button.isLoaded()){
            interstitial_back_button.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    public void onBackPressed() {
        // No super call: goBack finishes, or defers finishing to the ad's onAdClosed.
        goBack();
    }
}
