/*
 * Application subclass holding process-wide static state: click counters for items and categories,
 * the music-service flag and the shouldPlay flag that screens set. The values live in static
 * fields, so they last only as long as the process and are never stored; onCreate resets both
 * counters to zero when the app starts.
 */
package com.brirovo.createyourrobotwarrior;

import android.app.Application;

public class Global extends Application {

    private static int item_click_count;
    public static int category_click_count;
    /**
     * Starts true, so the music service counts as on until a setter changes it.
     */
    private static boolean isMusicServiceOn = true;
    private static boolean shouldPlay;

    /**
     * Get the click count for items(Samples).
     */
    public static int getItemClickCount(){
        return item_click_count;
    }

    /**
     * Increase the item(Sample) click count
     */
    public static void incrementItemClickCount(){
        item_click_count++;
    }

    /**
     * Get the click count for Categories.
     */
    public static int getCategoryClickCount(){
        return category_click_count;
    }

    /**
     * Increase the category click count
     */
    public static void incrementCategoryClickCount(){
        category_click_count++;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        item_click_count = 0;
        category_click_count = 0;
    }

    public static boolean getIsMusicServiceOn() {
        return isMusicServiceOn;
    }

    public static void setIsMusicServiceOn(boolean isMusicServiceOn) {
        Global.isMusicServiceOn = isMusicServiceOn;
    }

    public static boolean getShouldPlay() {
        return shouldPlay;
    }

    public static void setShouldPlay(boolean shouldPlay) {
        Global.shouldPlay = shouldPlay;
    }
}
