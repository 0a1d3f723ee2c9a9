/*
 * Holds the US English user-interface text as public static final String constants, one for each
 * label, dialog title, message or month abbreviation. Labels_PT_BR declares constants with
 * matching names and Portuguese values. No shared type or interface ties the two classes together,
 * so the compiler never checks that a name added here also exists there. Each value is a
 * compile-time constant, so Java copies it into every class that reads it. Changing a text
 * therefore means recompiling those classes as well.
 */
package com.rennedor.util;

/**
 * US English messages and labels.
 *
 */
public class Labels_EN_US 
{
	public static final String INTRO_WEB_PAGE_URL = "www.app-site.example";
	public static final String INTRO_WEB_PAGE_MSG = "Check for new versions!";
	
	// Main view
	public static final String MAIN_VIEW_ALL_TAB_HEADER = "All";
	public static final String MAIN_VIEW_SCHED_TAB_HEADER = "Scheduled";
	public static final String MAIN_VIEW_SENT_TAB_HEADER = "Sent";
	public static final String MAIN_VIEW_FAILED_TAB_HEADER = "Failed";
	
	// Menu view
	public static final String MENU_VIEW_TITLE = "Send Later";
	public static final String MENU_VIEW_NEW_SMS = "New SMS";
	public static final String MENU_VIEW_VIEW_SCHED = "View Scheduled";
	
	// Command labels
	public static final String NEW_CMD_LABEL = "New";
	public static final String OPEN_CMD_LABEL = "Open";
	public static final String SAVE_CMD_LABEL = "Save";
	public static final String BACK_CMD_LABEL = "Back";
	public static final String EDIT_CMD_LABEL = "Edit";
	public static final String CANCEL_CMD_LABEL = "Cancel";
	public static final String DELETE_CMD_LABEL = "Delete";
	public static final String DELETE_ALL_CMD_LABEL = "Delete All";
	public static final String EXIT_CMD_LABEL = "Exit";
	
	// SMS entry view
	public static final String SMS_ENTRY_VIEW_TITLE = "SMS Details";
	public static final String SMS_ENTRY_VIEW_TO_LABEL = "To";
	public static final String SMS_ENTRY_VIEW_REC_NUMBER_LABEL = "Receiver number";
	public static final String SMS_ENTRY_VIEW_SEND_DATE_LABEL = "Send date";
	public static final String SMS_ENTRY_VIEW_STATUS_LABEL = "Status";
	public static final String SMS_ENTRY_VIEW_MESSAGE_TEXT = "Message";
	
	// SMS entry state
	public static final String SMS_ENTRY_STATUS_NEW = "New";
	public static final String SMS_ENTRY_STATUS_SCHED = "Scheduled";
	public static final String SMS_ENTRY_STATUS_SENT = "Sent";
	public static final String SMS_ENTRY_STATUS_FAILED = "Failed";
	public static final String SMS_ENTRY_SAVED = "Changes saved";
	
	// SMS entry confirmation dialogs
	public static final String SMS_ENTRY_SAVE_CONFIRMATION = "Save Confirmation";
	public static final String SMS_ENTRY_SAVE_QUESTION = "Save changes?";
	public static final String SMS_ENTRY_SAVE_LABEL = "Save";
	public static final String SMS_ENTRY_DONT_SAVE_LABEL = "Don't Save";
	
	public static final String SMS_ENTRY_DELETE_CONFIRMATION = "Delete Confirmation";
	public static final String SMS_ENTRY_DELETE_QUESTION = "Delete entry?";
	/**
	 * Variant of the delete question for an entry that is still scheduled, mentioning that the
	 * scheduling is cancelled too.
	 */
	public static final String SMS_ENTRY_DELETE_SCHED_QUESTION = "Delete entry and cancel scheduling?";
	public static final String SMS_ENTRY_DELETE_LIST_QUESTION = "Delete all entries in selected list?";
	
	public static final String YES_LABEL = "Yes";
	public static final String NO_LABEL = "No";
	public static final String OK_LABEL = "Ok";
	
	// New SMS view
	public static final String CREATE_NEW_ENTRY_LABEL = "New Message";
	public static final String NEW_SMS_ADD_RECIPIENT_LABEL = "Add Recipient";
	public static final String NEW_SMS_SELECT_FROM_CONTACTS_LABEL = "Contacts look-up";
	public static final String NEW_SMS_ENTER_NUMBER = "Enter phone number";
	public static final String NEW_SMS_CONTACTS = "Contacts";
	public static final String NEW_SMS_ENTER_MESSAGE_LABEL = "Enter message";
	public static final String NEW_SMS_CONTINUE_LABEL = "Continue";
	public static final String NEW_SMS_FINISH_LABEL = "Finish";
	public static final String NEW_SMS_DISCARD_CONFIRMATION = "Discard Confirmation";
	public static final String NEW_SMS_DISCARD_QUESTION = "Discard message?";
	public static final String NEW_SMS_INVALID_INPUT_MESSAGE_TITLE = "Invalid Message";
	public static final String NEW_SMS_EMPTY_INPUT_MESSAGE_TEXT = "Message to be sent cannot be empty.";
	public static final String NEW_SMS_INVALID_INPUT_NUMBER_TITLE = "Invalid Input";
	/**
	 * An empty recipient and a recipient with non-digit characters get separate texts, this one
	 * and NEW_SMS_INVALID_INPUT_NUMBER_TEXT.
	 */
	public static final String NEW_SMS_EMPTY_INPUT_NUMBER_TEXT = "Recipient phone cannot be empty.";
	public static final String NEW_SMS_INVALID_INPUT_NUMBER_TEXT = "Recipient phone should contain only numbers.";
	public static final String NEW_SMS_ENTER_DATE = "Enter date to send";
	public static final String NEW_SMS_INVALID_INPUT_DATE_TITLE = "Invalid Date";
	public static final String NEW_SMS_ENTRY_STATE_CHANGED = "SMS entry state changed. Aborting editing operation.";
	/**
	 * The past-date check and the past-time check each have their own text.
	 */
	public static final String NEW_SMS_INVALID_INPUT_DATE_TEXT = "Date to send SMS must not be in the past.";
	public static final String NEW_SMS_INVALID_INPUT_TIME_TEXT = "Time to send SMS must not be in the past.";
	public static final String NEW_SMS_ENTER_TIME = "Enter time to send";
	
	public static final String DIALOG_TITLE_INFO = "Info";
	public static final String DIALOG_TITLE_ERROR = "Error";
	
	public static final String NEW_SMS_MSG_SCHEDULED = "SMS scheduled";
	public static final String NEW_SMS_NO_CONTACTS = "No contacts found in phone.";
	public static final String NEW_SMS_LOADING_CONTACTS = "Loading contacts...";
	public static final String DIALOG_MSG_SEND_SUCCESS = "SMS sent";
	/**
	 * Ends in a colon and a space so a reason can follow, e.g. appending
	 * DIALOG_MSG_SEND_FAIL_COMMUNICATION_ERROR gives "SMS sending failed: Mobile communication
	 * error."
	 */
	public static final String DIALOG_MSG_SEND_FAIL = "SMS sending failed: ";
	public static final String DIALOG_MSG_SEND_FAIL_UNKNOWN_ERROR = "Unknown error.";
	public static final String DIALOG_MSG_SEND_FAIL_COMMUNICATION_ERROR = "Mobile communication error.";
	public static final String DIALOG_MSG_SEND_FAIL_INVALID_MSG_ARGS_ERROR = "Invalid arguments in SMS entry.";
	public static final String DIALOG_MSG_SEND_FAIL_SECURITY_ERROR = "Application was not allowed to send SMSs.";
	/**
	 * Contact-loading failures have their own security and unknown-error texts, separate from the
	 * sending ones above.
	 */
	public static final String DIALOG_CONTACTS_GET_FAIL_SECURITY_ERROR = "Application was not allowed to read phone contacts.";
	public static final String DIALOG_CONTACTS_GET_FAIL_UNKNOWN_ERROR = "Error loading phone contacts.";
	
	/**
	 * The same two letters appear in both label classes and are not translated.
	 */
	public static final String NEW_SMS_HH = "HH";
	public static final String NEW_SMS_MM = "MM";
	
	/**
	 * Texts that describe the limits of the demo version.
	 */
	public static final String DIALOG_DEMO_CALENDAR_INFO = "Day selection not available in demo version.";
	public static final String DIALOG_DEMO_MAX_SCHED_INFO = "Only one SMS can be scheduled at a time in demo version.";
	
	/**
	 * Twelve three-letter month abbreviations in calendar order, starting with January.
	 */
	public static final String MONTH_JAN = "Jan";
	public static final String MONTH_FEB = "Feb";
	public static final String MONTH_MAR = "Mar";
	public static final String MONTH_APR = "Apr";
	public static final String MONTH_MAY = "May";
	public static final String MONTH_JUN = "Jun";
	public static final String MONTH_JUL = "Jul";
	public static final String MONTH_AUG = "Aug";
	public static final String MONTH_SEP = "Sep";
	public static final String MONTH_OCT = "Oct";
	public static final String MONTH_NOV = "Nov";
	public static final String MONTH_DEC = "Dec";
}
