/*
 * Holds the fixed values the app shares: the record store name, the SMS URL prefix, input limits,
 * theme and icon resource paths, key codes, screen factors and time conversion factors. Other
 * classes read them directly as static fields. SmsScheduler builds its send URL by appending the
 * recipient number to SMS_PROTOCOL_PREFIX. ImageResources chooses between the plain and _SMALL
 * icon paths, and DateUtils uses the time factors to strip the time of day from a date.
 */
package com.rennedor.util;

public class Constants {

	// true: demo mode
	// false: real mode
	public static final boolean IS_DEMO = false;

	// persistence
	public static final String SMS_ENTRIES_RECORDSTORE_NAME = "br.com.sendlater.smsentries";

	// sms
	public static final String SMS_PROTOCOL_PREFIX = "sms://";
	public static final String NUMBER_ONLY_INPUT_MODE = "123";
	public static final int MAX_SMS_SIZE = 160;
	public static final int MAX_PHONE_NUMBER_SIZE = 30;

	// Theme
	public static final String NORMAL_THEME_RES_FILE = "/normal_theme.res";
	public static final String MINI_THEME_RES_FILE = "/mini_theme.res";
	public static final String MICRO_THEME_RES_FILE = "/micro_theme.res";

	// tree icons
	public static final String NEW_MSG_ICON_FILE = "/img/new_msg_icon_mini.png";
	/**
	 * The _SMALL paths are the set ImageResources loads on displays below its 240x320 size class;
	 * the plain ones above serve larger displays.
	 */
	public static final String NEW_MSG_ICON_FILE_SMALL = "/img/new_msg_icon_micro.png";
	public static final String ALL_MSG_ICON_FILE = "/img/normal_msg_icon_mini.png";
	public static final String ALL_MSG_ICON_FILE_SMALL = "/img/normal_msg_icon_micro.png";
	public static final String SCHED_MSG_ICON_FILE = "/img/sched_icon_mini.png";
	public static final String SCHED_MSG_ICON_FILE_SMALL = "/img/sched_icon_micro.png";
	public static final String SENT_MSG_ICON_FILE = "/img/ok_icon_mini.png";
	public static final String SENT_MSG_ICON_FILE_SMALL = "/img/ok_icon_micro.png";
	public static final String FAIL_MSG_ICON_FILE = "/img/error_icon_mini.png";
	public static final String FAIL_MSG_ICON_FILE_SMALL = "/img/error_icon_micro.png";

	// Dialogs icons
	public static final String ERROR_DIALOG_ICON_FILE = "/img/error_icon.png";
	/**
	 * The small dialog icons reuse files that are also plain list icons; for example,
	 * error_icon_mini.png is both FAIL_MSG_ICON_FILE and this value, so replacing that file
	 * changes both places.
	 */
	public static final String ERROR_DIALOG_ICON_FILE_SMALL = "/img/error_icon_mini.png";
	public static final String WARNING_DIALOG_ICON_FILE = "/img/warning_icon.png";
	public static final String WARNING_DIALOG_ICON_FILE_SMALL = "/img/warning_icon_mini.png";
	public static final String QUESTION_DIALOG_ICON_FILE = "/img/question_icon.png";
	public static final String QUESTION_DIALOG_ICON_FILE_SMALL = "/img/question_icon_mini.png";
	public static final String OK_DIALOG_ICON_FILE = "/img/ok_icon.png";
	public static final String OK_DIALOG_ICON_FILE_SMALL = "/img/ok_icon_mini.png";
	
	// key codes
	public static final int CENTER_PAD_KEY = -5;
	public static final int LSK_KEY = -6;
	public static final int UP_KEY = -1;
	public static final int DOWN_KEY = -2;
	public static final int LEFT_KEY = -3;
	public static final int RIGHT_KEY = -4;
	public static final int CLEAR_KEY = -8;
	public static final int NINE_KEY = 57;
	public static final int ZERO_KEY = 48;
	
	// screen
	public static final double TAB_FORM_SCREEN_HEIGHT_FACTOR_320 = 0.757;
	public static final double TAB_FORM_SCREEN_HEIGHT_FACTOR_220 = 0.69;
	public static final double TAB_FORM_SCREEN_HEIGHT_FACTOR_160 = 0.59;

	// times
	public static final int HOUR_TO_MILLIS_FACTOR = 3600000; // 60min * 60s * 1000ms = 3600000
	/**
	 * These factors are int, and DateUtils multiplies them by int calendar fields, so the products
	 * are int too. For 14:30:15 that is 14*3600000 + 30*60000 + 15*1000 = 52,215,000 ms, well
	 * inside the int range for any hour up to 23.
	 */
	public static final int MINUTE_TO_MILLIS_FACTOR = 60000;
	public static final int SECOND_TO_MILLIS_FACTOR = 1000;
	public static final int DIALOG_DEFAULT_TIMEOUT = 3000;
	public static final int INTRO_MSG_TIMEOUT = 2500;
}
