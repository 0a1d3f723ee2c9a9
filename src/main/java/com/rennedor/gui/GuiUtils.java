package com.rennedor.gui;

import com.rennedor.model.SmsEntry;

import java.util.Date;

/**
 * Utility methods class for the gui package.
 *
 */
public class GuiUtils {

	/**
	 * Method that generates a StringBuffer, representing a Date object.
	 * 
	 * @param date
	 *            The date object
	 * @return the representation as StringBuffer
	 */
	public static StringBuffer getDateStringBuffer(Date date) {
		// A null date yields an empty buffer.
		StringBuffer stringRepr = new StringBuffer();
		if (date != null) {

			String space = " ";
			String dateString = date.toString();

			// Relies on Date.toString() field positions: 4-7 is the month name, 8-10 the day,
			// 11-16 hours:minutes. The trailing space lets callers append a name directly.
			stringRepr.append(dateString.substring(4, 7));
			stringRepr.append(space);
			stringRepr.append(dateString.substring(8, 10));
			stringRepr.append(space);
			stringRepr.append(dateString.substring(11, 16));
			stringRepr.append(space);
		}

		return stringRepr;
	}

	/**
	 * Maps status codes 0-3 to names; any other code returns null.
	 */
	public static String getSmsStatusString(int smsStatus) {
		String statusString = null;

		switch (smsStatus) {
		case SmsEntry.NEW:
			statusString = "New";
			break;
		case SmsEntry.SCHEDULED:
			statusString = "Scheduled";
			break;
		case SmsEntry.SENT:
			statusString = "Sent";
			break;
		case SmsEntry.FAILED:
			statusString = "Failed";
			break;
		default:
			break;
		}

		return statusString;
	}
}
