/*
 * Start screen that sends the user on to the main screen, the info screen, the more-apps page or a
 * confirmed exit, and toggles background music. Start (and the full-screen click catcher) show the
 * choose interstitial when it is loaded, otherwise they open MainActivity at once; the ad's close
 * listener reloads it and then opens MainActivity, so the user arrives either way. Exit and back
 * work the same way with the exit interstitial and a confirmation dialog. Each in-app navigation
 * sets Global's play flag to true beforehand, and onDestroy sends the stop command to the music
 * service only when that flag is false.
 */
package com.brirovo.createyourrobotwarrior;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class StartActivity extends ParentActivity {

	ImageButton btn_toggle_sound, btn_info, btn_moreapps, btn_exit;
	ImageViewSnapToWidth btn_start;
	RelativeLayout rl_click_catcher;
	Context context;
	private AdView admob_banner;
	public InterstitialAd interstitial_choose_button;
	public InterstitialAd interstitial_exit_button;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);
		context = this;
		
		rl_click_catcher = findViewById(R.id.start_activity_rl_click_catcher);

		//AdMob banner
		admob_banner = findViewById(R.id.start_activity_banner_adMob);
		// The banner is made visible only from onAdLoaded, so if loading fails it keeps the
		// visibility set in the layout.
		admob_banner.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				admob_banner.setVisibility(View.VISIBLE);
			}
		});
		admob_banner.loadAd(new AdRequest.Builder().build());

		//interstitial choose button
		interstitial_choose_button = new InterstitialAd(this);
		interstitial_choose_button.setAdUnitId(getString(R.string.admob_interstitial_start_choose));
		interstitial_choose_button.loadAd(new AdRequest.Builder().build());
		// Closing the ad first requests a fresh one so the next tap can show an ad, then carries
		// on to MainActivity as if no ad had appeared.
		interstitial_choose_button.setAdListener(new AdListener() {		   
			public void onAdClosed() {
				interstitial_choose_button.loadAd(new AdRequest.Builder().build());
				startNextActivity();
			}
		});


		//interstitial exit button
		interstitial_exit_button = new InterstitialAd(this);
		interstitial_exit_button.setAdUnitId(getString(R.string.admob_interstitial_start_exit));
		interstitial_exit_button.loadAd(new AdRequest.Builder().build());
		// Same pattern as the choose ad, except that closing leads to the exit confirmation
		// instead of navigation.
		interstitial_exit_button.setAdListener(new AdListener() {		   
			public void onAdClosed() {
				interstitial_exit_button.loadAd(new AdRequest.Builder().build());
				exitApp();
			}
		});
		
		// Music is started here and stopped in onDestroy unless a navigation flagged it to keep
		// playing.
		HelperFunctions.musicServiceCommand(context, AppConstants.SERVICE_COMMAND_PLAY);
		btn_toggle_sound = findViewById(R.id.start_activity_btn_sound);
		HelperFunctions.setToggleMusicButtonDrawable(btn_toggle_sound);
		btn_info = findViewById(R.id.start_activity_btn_info);
		btn_moreapps = findViewById(R.id.start_activity_btn_moreapps);
		btn_start = findViewById(R.id.start_activity_img_start);
		btn_exit = findViewById(R.id.start_activity_btn_exit);

		btn_toggle_sound.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View v) {
				HelperFunctions.toggleMusic(context, btn_toggle_sound);
			}
		});
		btn_info.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Marks the music to keep playing, so leaving this screen for InfoActivity does
				// not trigger the stop in onDestroy.
				Global.setShouldPlay(true);
				startActivity(new Intent(StartActivity.this, InfoActivity.class));
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			}
		});
		btn_moreapps.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				HelperFunctions.showMoreApps(context);
			}
		});
		btn_start.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (interstitial_choose_button.isLoaded())
					interstitial_choose_button.show();
				else
					startNextActivity();
			}
		});
		btn_exit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (interstitial_exit_button.isLoaded())
					interstitial_exit_button.show();
				else
					exitApp();
			}
		});
		
		// The click catcher behaves exactly like the start image, so a tap outside the other
		// buttons also moves on.
		rl_click_catcher.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (interstitial_choose_button.isLoaded())
					interstitial_choose_button.show();
				else
					startNextActivity();
			}
		});
	}
	
	private void startNextActivity(){
		Global.setShouldPlay(true);
		startActivity(new Intent(this, MainActivity.class));
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}
	public void exitApp(){
		// Exiting never finishes the activity directly; it only opens a confirmation dialog built
		// by HelperFunctions.
		HelperFunctions.showConfirmBackDialog(context, getString(R.string.start_exit_dialog_title), getString(R.string.start_exit_dialog_message), false);
	}

	@Override
	public void onBackPressed() {
		// Back is routed through the exit interstitial, so it shows the same ad and confirmation
		// as the exit button.
		if (interstitial_exit_button.isLoaded())
			interstitial_exit_button.show();
		else
			exitApp();
	}


	@Override
	protected void onResume() {
		super.onResume();
		
		// Redraws the toggle so its icon matches the current music state when the user returns to
		// this screen.
		HelperFunctions.setToggleMusicButtonDrawable(btn_toggle_sound);

		//interstitial choose button - if ad is not loaded, reload it
		if (!interstitial_choose_button.isLoaded()){
			interstitial_choose_button.loadAd(new AdRequest.Builder().build());
		}

		//interstitial exit button - if ad is not loaded, reload it
		if (!interstitial_exit_button.isLoaded()){
			interstitial_exit_button.loadAd(new AdRequest.Builder().build());
		}
	}
	@Override
	protected void onDestroy() {
		// The banner is destroyed before super.onDestroy so its resources are released while the
		// activity still exists.
		admob_banner.destroy();
		super.onDestroy();
		// With the flag false, no navigation asked the music to continue, so the service is told
		// to stop.
		if (Global.getShouldPlay() == false)
			HelperFunctions.musicServiceCommand(this, AppConstants.SERVICE_COMMAND_STOP);
	}
	
	
}
