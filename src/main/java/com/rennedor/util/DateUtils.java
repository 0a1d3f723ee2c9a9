package com.rennedor.util;

import com.rennedor.model.SmsEntry;

import java.util.Calendar;
import java.util.Date;

public class DateUtils {

	/**
	 * Checks whether the date introduced by the user is today or a later day.
	 * 
	 * @param enteredDate
	 * @return true case the date is valid, false otherwise.
	 */
	public static boolean isDateValid(Date enteredDate) {
		boolean isValid = false;

		Calendar enteredDateCalendar = Calendar.getInstance();
		Calendar currentDateCalendar = Calendar.getInstance();

		enteredDateCalendar.setTime(enteredDate);
		currentDateCalendar.setTime(new Date());

		int enteredYear = enteredDateCalendar.get(Calendar.YEAR);
		int enteredMonth = enteredDateCalendar.get(Calendar.MONTH);
		int enteredDay = enteredDateCalendar.get(Calendar.DAY_OF_MONTH);

		int currentYear = currentDateCalendar.get(Calendar.YEAR);
		int currentMonth = currentDateCalendar.get(Calendar.MONTH);
		int currentDay = currentDateCalendar.get(Calendar.DAY_OF_MONTH);

		// validate the date: the day must not be before the current day
		if (enteredYear > currentYear) {
			isValid = true;
		} else {
			if (enteredYear == currentYear && enteredMonth > currentMonth) {
				isValid = true;
			} else {
				if (enteredYear == currentYear && enteredMonth == currentMonth
						&& enteredDay >= currentDay) {
					isValid = true;
				}
			}
		}

		return isValid;
	}

	/**
	 * Removes the hours, minutes and seconds from a date. Only year, month and
	 * day are used.
	 * 
	 * If the case of 'edit', The time is taken from the previous date.
	 * 
	 * @param enteredDate
	 * @param smsEntry
	 * 
	 * @return the smsEntry with the date updated
	 */
	public static SmsEntry trimEntryDate(Date enteredDate, SmsEntry smsEntry) {
		Calendar enteredDateCalendar = Calendar.getInstance();
		Calendar currentDateCalendar = Calendar.getInstance();
		
		enteredDateCalendar.setTime(enteredDate);
		currentDateCalendar.setTime(new Date());

		int enteredHour = enteredDateCalendar.get(Calendar.HOUR_OF_DAY);
		int enteredMinute = enteredDateCalendar.get(Calendar.MINUTE);
		int enteredSecond = enteredDateCalendar.get(Calendar.SECOND);

		// Milliseconds are not subtracted, so 14:30:15.250 becomes 00:00:00.250 on the same day.
		long finalTime = enteredDateCalendar.getTime().getTime()
				- (enteredHour * Constants.HOUR_TO_MILLIS_FACTOR) 
				- (enteredMinute * Constants.MINUTE_TO_MILLIS_FACTOR) 
				- (enteredSecond * Constants.SECOND_TO_MILLIS_FACTOR);
		
		// Case the user is editing the entry, it will use that same time as the previous entry.
		if (smsEntry.getState() == SmsEntry.SCHEDULED) {
			Calendar previousDateCalendar = Calendar.getInstance();
			previousDateCalendar.setTime(smsEntry.getDate());
			
			enteredHour = previousDateCalendar.get(Calendar.HOUR_OF_DAY);
			enteredMinute = previousDateCalendar.get(Calendar.MINUTE);
			enteredSecond = previousDateCalendar.get(Calendar.SECOND);
			
			finalTime += (enteredHour * Constants.HOUR_TO_MILLIS_FACTOR) 
				+ (enteredMinute * Constants.MINUTE_TO_MILLIS_FACTOR) 
				+ (enteredSecond * Constants.SECOND_TO_MILLIS_FACTOR);
		}

		Date finalDate = new Date(finalTime);

		smsEntry.setDate(finalDate);

		return smsEntry;
	}

}
