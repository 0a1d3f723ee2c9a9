/*
 * Lets the user pick a send date on an LWUIT Calendar widget and writes it into the SMS entry
 * before moving on to a time view. The entry's state sets both the starting day and where Back and
 * Continue lead. SCHEDULED goes to the edit-SMS and edit-time views, and NEW goes to the
 * phone-menu and enter-time views. Any other state is logged and aborts to the tab view. Picking a
 * day in the calendar runs the same check as Continue.
 */
package com.rennedor.gui;

import com.rennedor.model.SmsEntry;
import com.rennedor.util.Constants;
import com.rennedor.util.Log;
import com.sun.lwuit.Calendar;
import com.sun.lwuit.Command;
import com.sun.lwuit.Dialog;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.layouts.BoxLayout;

import java.util.Date;

public class EnterDateView extends View implements ActionListener
{
	private Calendar calendar = null;
	private SmsEntry smsEntry;
	
	// Commands of this view
	private Command continueCommand = null;
	private Command backCommand = null;
	
	public EnterDateView(ViewListener listener, SmsEntry entry)
	{
		this.listener = listener;
		this.smsEntry = entry;
		
		// A scheduled entry opens on its current send date; otherwise the calendar starts from its
		// default.
		if(smsEntry.getState() == SmsEntry.SCHEDULED)
			calendar = new Calendar(smsEntry.getDate().getTime());
		else
			calendar = new Calendar();
		
		calendar.repaint();
		calendar.refreshTheme();
		calendar.addActionListener(this);		
		mainForm.setTitle("Enter date to send");
		mainForm.setLayout(new BoxLayout(BoxLayout.Y_AXIS));
		mainForm.addComponent(calendar);
		initCommands();
	}
	
	private void initCommands()
	{
		backCommand = new Command("Back")
		{
			public void actionPerformed(ActionEvent ev)
			{
				if(smsEntry.getState() == SmsEntry.SCHEDULED)
					listener.backToEditSmsViewPerformed(smsEntry);
				else if(smsEntry.getState() == SmsEntry.NEW)
					listener.showPhoneMenuViewPerformed(smsEntry);
				else
				{
					// Abort operation if current entry's state was not expected
					Log.error("The current SMS entry state is not expected in this view: "
							  + smsEntry.getState());
					DialogGenerator.showDialog("Info", 
						"SMS entry state changed. Aborting editing operation.", 
						Dialog.TYPE_WARNING, -1);
					listener.showTabViewPerformed();
				}
			}
		};
		
		continueCommand = new Command("Continue")
		{
			public void actionPerformed(ActionEvent ev)
			{
				boolean isValid = false;
				// getSelectedDay() gives the chosen day as milliseconds, which Date and
				// java.util.Calendar then split into fields.
				Date enteredDate = new Date(calendar.getSelectedDay());
				java.util.Calendar enteredDateCalendar = java.util.Calendar.getInstance();
				java.util.Calendar currentDateCalendar = java.util.Calendar.getInstance();
				enteredDateCalendar.setTime(enteredDate);
				currentDateCalendar.setTime(new Date());

				// Get selected date's values
				int enteredYear = enteredDateCalendar.get(java.util.Calendar.YEAR);
				int enteredMonth = enteredDateCalendar.get(java.util.Calendar.MONTH);
				int enteredDay = enteredDateCalendar.get(java.util.Calendar.DAY_OF_MONTH);
				int enteredHour = enteredDateCalendar.get(java.util.Calendar.HOUR_OF_DAY);
				int enteredMinute = enteredDateCalendar.get(java.util.Calendar.MINUTE);
				int enteredSecond = enteredDateCalendar.get(java.util.Calendar.SECOND);

				// Get current date's values
				int currentYear = currentDateCalendar.get(java.util.Calendar.YEAR);
				int currentMonth = currentDateCalendar.get(java.util.Calendar.MONTH);
				int currentDay = currentDateCalendar.get(java.util.Calendar.DAY_OF_MONTH);
				
				// Accepts any day from today on, comparing year, then month, then day. With today
				// at month 5, day 10, month 5 day 9 fails, while month 6 day 1 or any later year
				// passes.
				if(enteredYear > currentYear)
					isValid = true;
				else if(enteredYear == currentYear && enteredMonth > currentMonth)
					isValid = true;
				else if(enteredYear == currentYear && 
					enteredMonth == currentMonth && enteredDay >= currentDay)
					isValid = true;

				// When valid, the hour, minute and second are subtracted, so a pick at 14:30:20
				// moves to the start of that day. A scheduled entry then gets its previous hour,
				// minute and second added back, so only the day changes.
				if(isValid)
				{
					// Strip the time of day from the selected date
					long finalTime = enteredDateCalendar.getTime().getTime() -
						Constants.HOUR_TO_MILLIS_FACTOR*enteredHour -
						Constants.MINUTE_TO_MILLIS_FACTOR*enteredMinute -
						(Constants.SECOND_TO_MILLIS_FACTOR*enteredSecond);
					
					// Keep the previously scheduled time of day
					if(smsEntry.getState() == SmsEntry.SCHEDULED)
					{
						// Reads the time of day from the entry's date before setDate below
						// overwrites it.
						java.util.Calendar previousDateCalendar = java.util.Calendar.getInstance();
						previousDateCalendar.setTime(smsEntry.getDate());
						enteredHour = previousDateCalendar.get(java.util.Calendar.HOUR_OF_DAY);
						enteredMinute = previousDateCalendar.get(java.util.Calendar.MINUTE);
						enteredSecond = previousDateCalendar.get(java.util.Calendar.SECOND);
						finalTime = finalTime +
							Constants.HOUR_TO_MILLIS_FACTOR*enteredHour +
							Constants.MINUTE_TO_MILLIS_FACTOR*enteredMinute +
							(Constants.SECOND_TO_MILLIS_FACTOR*enteredSecond);
					}
					
					Date finalDate = new Date(finalTime);
					// Written to the entry before the time view opens, so the time view works on
					// the new day.
					smsEntry.setDate(finalDate);

					if(smsEntry.getState() == SmsEntry.SCHEDULED)
						listener.showEditTimeViewPerformed(smsEntry);
					else if(smsEntry.getState() == SmsEntry.NEW)
						listener.showEnterTimeViewPerformed(smsEntry);
					else
					{
						// Abort operation if current entry's state was not expected
						Log.error("The current SMS entry state is not expected in this view: "
								  + smsEntry.getState());
						DialogGenerator.showDialog("Info", 
							"SMS entry state changed. Aborting editing operation.", 
							Dialog.TYPE_WARNING, -1);
						listener.showTabViewPerformed();
					}
				}
				else
				{
					// The view stays open after an invalid day so the user can pick again.
					DialogGenerator.showDialog("Invalid Date",
											   "Date to send SMS must not be in the past.",
											   Dialog.TYPE_ERROR, -1);
				}
			}
		};
		mainForm.addCommand(continueCommand);
		mainForm.addCommand(backCommand);
	}

	/**
	 * Implementation of {@link com.sun.lwuit.events.ActionListener#actionPerformed(com.sun.lwuit.events.ActionEvent)}.
	 * @param evt The ActionEvent fired by the Calendar instance when user has selected
	 * a day in calendar.
	 */
	
	public void actionPerformed(ActionEvent evt)
	{
		if (evt.getSource() instanceof Calendar)
		{
			// The continue action never reads its event, so null is passed; picking a day
			// therefore validates and navigates at once.
			continueCommand.actionPerformed(null);
		}
	}
}
