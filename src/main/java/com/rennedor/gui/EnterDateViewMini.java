/*
 * Lets the user set a send date with three DateLabel fields for day, month and year. All three
 * edit one shared, non-lenient java.util.Calendar, and the result goes to a time view. The form is
 * built here with a keyPressed override that gives each key to the focused label, where up and
 * down change the value. Left and right then move focus, wrapping around. Continue checks the
 * calendar's date through DateUtils and, on success, routes by the entry's state.
 */
package com.rennedor.gui;

import com.rennedor.model.SmsEntry;
import com.rennedor.util.Constants;
import com.rennedor.util.DateUtils;
import com.rennedor.util.Log;
import com.sun.lwuit.Command;
import com.sun.lwuit.Component;
import com.sun.lwuit.Dialog;
import com.sun.lwuit.Form;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.layouts.FlowLayout;

import java.util.Calendar;
import java.util.Date;

public class EnterDateViewMini extends View implements ActionListener
{
	private Calendar calendar = Calendar.getInstance();
	private SmsEntry smsEntry;
	
	// Commands of this view
	private Command continueCommand = null;
	private Command backCommand = null;

    DateLabel dayLabel;
	DateLabel monthLabel;
	DateLabel yearLabel;
	
	public EnterDateViewMini(ViewListener listener, SmsEntry entry)
	{
		smsEntry = entry;
		this.listener = listener;
        
		Date date;
		// A scheduled entry starts from its send date, any other from now.
		if(smsEntry.getState() == SmsEntry.SCHEDULED)
			date = smsEntry.getDate();
		else
			date = new Date();
		
		calendar.setTime(date);
		calendar.setLenient(false); // DateLabel counts on getTime() refusing an out-of-range field

        // All three labels get the same calendar object, so a change made through one is part of
        // the date the others and Continue read.
        dayLabel = new DateLabel(calendar, Calendar.DAY_OF_MONTH);
        dayLabel.setPreferredW(30);
        
        monthLabel = new DateLabel(calendar, Calendar.MONTH);
        monthLabel.setPreferredW(40);
        
        yearLabel = new DateLabel(calendar, Calendar.YEAR);
        yearLabel.setPreferredW(40);
        
        // Assigned before any component or command is added, since everything below goes to this
        // form.
        mainForm = new Form()
        {
            public void keyPressed(int keyCode)
            {
                // Falls back to the year label whenever neither the day nor the month label
                // reports focus.
                DateLabel focusedLabel = null;
                if(dayLabel.hasFocus())
                    focusedLabel = dayLabel;
                else if(monthLabel.hasFocus())
                    focusedLabel = monthLabel;
                else
                    focusedLabel = yearLabel;
                
                // Every key, left and right included, goes to the label first; DateLabel acts only
                // on up and down.
                focusedLabel.keyPressed(keyCode);
                if(keyCode == Constants.RIGHT_KEY)
                {
                    switchFocusedWidgetRight();                    
                }
                else if(keyCode == Constants.LEFT_KEY)
                {
                    switchFocusedWidgetLeft();
                }
            }
            
            // Moves focus from day to month to year and back to day.
            private void switchFocusedWidgetRight()
            {
                if(dayLabel.hasFocus())
                {
                    dayLabel.setFocus(false);
                    monthLabel.setFocus(true);
                }
                else if(monthLabel.hasFocus())
                {
                    monthLabel.setFocus(false);
                    yearLabel.setFocus(true);
                }
                else if(yearLabel.hasFocus())
                {
                    yearLabel.setFocus(false);
                    dayLabel.setFocus(true);
                }
                // All three are repainted so the label losing focus and the one gaining it both
                // redraw.
                dayLabel.repaint();
                monthLabel.repaint();
                yearLabel.repaint();
            }
            
            // Moves focus the other way: day to year to month to day.
            private void switchFocusedWidgetLeft()
            {
                if(dayLabel.hasFocus())
                {
                    dayLabel.setFocus(false);
                    yearLabel.setFocus(true);
                }
                else if(monthLabel.hasFocus())
                {
                    monthLabel.setFocus(false);
                    dayLabel.setFocus(true);
                }
                else if(yearLabel.hasFocus())
                {
                    yearLabel.setFocus(false);
                    monthLabel.setFocus(true);
                }
                dayLabel.repaint();
                monthLabel.repaint();
                yearLabel.repaint();
            }
        };
		
		mainForm.setTitle("Enter date to send");
        FlowLayout flowLayout = new FlowLayout(Component.CENTER);
        
		mainForm.setLayout(flowLayout);
		
		mainForm.addComponent(dayLabel);
        mainForm.addComponent(monthLabel);
        mainForm.addComponent(yearLabel);

        // Gives the key handler a focused label from the start.
        dayLabel.setFocus(true);
        
		initCommands();
	}
	
	private void initCommands()
	{
		backCommand = new Command("Back")
		{
			public void actionPerformed(ActionEvent ev)
			{
				// Back follows the same state split, toward the edit-SMS or phone-menu view.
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
				// Reads the date built up by the three labels; its time of day is whatever the
				// calendar was set to in the constructor.
				Date newTime = calendar.getTime();
                boolean passedChecks = false;
                
                // When DateUtils.isDateValid rejects the date, an error dialog is shown and
                // passedChecks stays false, so the view stays open.
                if(DateUtils.isDateValid(newTime))
                {
                    // Check smsEntry's time and adjust its date-time to contain
                    // date from calendar and time from smsEntry.
                    DateUtils.trimEntryDate(newTime, smsEntry);
                    passedChecks = true;
                }
                else
					DialogGenerator.showDialog("Invalid Date",
											   "Date to send SMS must not be in the past.",
											   Dialog.TYPE_ERROR, -1);
				if(passedChecks)
				{
					// SCHEDULED goes to the edit-time view and NEW to the enter-time view; any
					// other state is logged and the edit aborts to the tab view.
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
			}
		};
		mainForm.addCommand(continueCommand);
		mainForm.addCommand(backCommand);

        // Default edit command action will continue to next view
        mainForm.setDefaultCommand(continueCommand);
	}

	/**
	 * Empty implementation of {@link com.sun.lwuit.events.ActionListener#actionPerformed(com.sun.lwuit.events.ActionEvent)}.
	 * @param evt Not used.
	 */
	
	public void actionPerformed(ActionEvent evt)
	{
	}
}
