/*
 * Loads the list and dialog icons once and shares them through a single instance whose public
 * Image fields callers read directly. The constructor picks one icon set by display size, using
 * either the plain or the _SMALL paths from Constants. getImageResources creates that instance the
 * first time it is called.
 */
package com.rennedor.util;

import com.sun.lwuit.Image;

import java.io.IOException;

public class ImageResources {

	public Image newMsgIcon;
	public Image allMsgIcon;
	public Image schedMsgIcon;
	public Image sentMsgIcon;
	public Image failedMsgIcon;
	public Image errorDialogIcon;
	public Image warningDialogIcon;
	public Image questionDialogIcon;
	public Image okDialogIcon;

	private static ImageResources resources = null;

	private ImageResources() {
		// Displays at or above the SIZE_240X320 class get the plain paths, and any smaller size
		// gets the _SMALL ones.
		if (Properties.getDisplaySize() >= Properties.SIZE_240X320) {
			loadMediumIcons();
		} else {
			loadMiniIcons();
		}
	}

	private void loadMediumIcons() {
		// One try covers every load, so an IOException stops at the failing image. Fields loaded
		// before it are set, later ones stay null, and because the error is only logged, callers
		// can receive null icons.
		try {
			newMsgIcon = Image.createImage(Constants.NEW_MSG_ICON_FILE);
			allMsgIcon = Image.createImage(Constants.ALL_MSG_ICON_FILE);
			schedMsgIcon = Image.createImage(Constants.SCHED_MSG_ICON_FILE);
			sentMsgIcon = Image.createImage(Constants.SENT_MSG_ICON_FILE);
			failedMsgIcon = Image.createImage(Constants.FAIL_MSG_ICON_FILE);
			errorDialogIcon = Image.createImage(Constants.ERROR_DIALOG_ICON_FILE);
			warningDialogIcon = Image.createImage(Constants.WARNING_DIALOG_ICON_FILE);
			questionDialogIcon = Image.createImage(Constants.QUESTION_DIALOG_ICON_FILE);
			okDialogIcon = Image.createImage(Constants.OK_DIALOG_ICON_FILE);
		} catch (IOException e) {
			Log.error("IOException initializing icon images: " + e);
			e.printStackTrace();
		}
	}

	private void loadMiniIcons() {
		try {
			newMsgIcon = Image.createImage(Constants.NEW_MSG_ICON_FILE_SMALL);
			allMsgIcon = Image.createImage(Constants.ALL_MSG_ICON_FILE_SMALL);
			schedMsgIcon = Image.createImage(Constants.SCHED_MSG_ICON_FILE_SMALL);
			sentMsgIcon = Image.createImage(Constants.SENT_MSG_ICON_FILE_SMALL);
			failedMsgIcon = Image.createImage(Constants.FAIL_MSG_ICON_FILE_SMALL);
			errorDialogIcon = Image.createImage(Constants.ERROR_DIALOG_ICON_FILE_SMALL);
			warningDialogIcon = Image.createImage(Constants.WARNING_DIALOG_ICON_FILE_SMALL);
			questionDialogIcon = Image.createImage(Constants.QUESTION_DIALOG_ICON_FILE_SMALL);
			okDialogIcon = Image.createImage(Constants.OK_DIALOG_ICON_FILE_SMALL);
		} catch (IOException e) {
			Log.error("IOException initializing icon images: " + e);
			e.printStackTrace();
		}
	}

	public static ImageResources getImageResources() {
		// Only the first call builds the instance and loads images; later calls return it, so the
		// display size is checked once.
		if (resources == null) {
			resources = new ImageResources();
		}

		return resources;
	}	
}
