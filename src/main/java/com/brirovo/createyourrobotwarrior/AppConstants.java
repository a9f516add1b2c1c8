/*
 * Holds constants shared across the app's classes: names for saved and temporary image files and
 * folders, storage permission request codes, command strings, and click-count thresholds.
 */
package com.brirovo.createyourrobotwarrior;

class AppConstants {

    static final String SAVED_IMAGE_PREFIX = "RobotWarror";
    static final String TEMP_IMAGE_NAME = "RobotWarror";
    static final String IMAGE_EXTENSION = ".jpeg";
    static final String FOLDER_NAME ="Create Your Robot Warrior";
    static final String TEMP_FOLDER_NAME = "Temp Image Folder";
    /**
     * The two request codes must stay distinct so onRequestPermissionsResult can tell which action
     * asked; FinishActivity sends and checks the image-save code.
     */
    static final int REQUEST_WRITE_PERMISSION_FOR_PREVIEW_SAVE = 1001;
    static final int REQUEST_WRITE_PERMISSION_FOR_IMAGE_SAVE = 1002;
    static final String DEVELOPMENT_TAG = "S42";
    static final String SERVICE_COMMAND_TOGGLE_MUSIC_OFF = "TOGGLE_MUSIC_OFF";
    static final String SERVICE_COMMAND_TOGGLE_MUSIC_ON = "TOGGLE_MUSIC_ON";
    static final String SERVICE_COMMAND_PLAY = "PLAY";
    static final String SERVICE_COMMAND_PAUSE = "PAUSE";
    static final String SERVICE_COMMAND_STOP = "STOP";
    static final int CATEGORY_CLICKED_AD_TRIGGER = 5;
    static final int ITEM_CLICKED_AD_TRIGGER = 15;

}
