/*
 * Lets the user set the hour and minute at which an SMS entry is sent, keeping the day already
 * stored in the entry. Two time labels share one row above a caption row, and a replacement form
 * sends every key press to whichever label has focus, switching focus on left or right or after a
 * second digit. Finish rebuilds the date from the stored day plus the typed time, refuses times
 * not after now, then schedules a new entry or returns a scheduled one to editing; Back goes to
 * the matching date view. Any other entry state aborts to the tab view with a warning.
 */
package com.rennedor.gui;

import com.rennedor.model.SmsEntry;
import com.rennedor.util.Constants;
import com.rennedor.util.Log;
import com.rennedor.util.Properties;
import com.sun.lwuit.Command;
import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.Dialog;
import com.sun.lwuit.Form;
import com.sun.lwuit.Label;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.layouts.BoxLayout;
import com.sun.lwuit.layouts.FlowLayout;

import java.util.Calendar;
import java.util.Date;

/**
 * View for choosing the time to send SMS
 *
 */
public class EnterTimeView extends View {

	protected Container timeForm = new Container();

	protected Container timeLabelForm = new Container();

	private SmsEntry smsEntry;

	private Command finishCommand = null;

	private Command backCommand = null;

	TimeLabel hourLabel = new TimeLabel(0);

	TimeLabel minuteLabel = new TimeLabel(1);

	public EnterTimeView(ViewListener listener, SmsEntry entry) {
		this.listener = listener;
		smsEntry = entry;

		hourLabel.setFocus(true);
		hourLabel.setAlignment(Component.CENTER);
		minuteLabel.setAlignment(Component.CENTER);

		String twoDots = ":";

		Label twoDotsLabel = new Label(twoDots);
		twoDotsLabel.setAlignment(Component.CENTER);
		twoDotsLabel.setFocusable(false);

		Label hourStringLabel = new Label("(HH");
		hourStringLabel.setAlignment(Component.CENTER);

		Label minuteStringLabel = new Label("MM)");
		minuteStringLabel.setAlignment(Component.CENTER);

		// Only scheduled entries preload their stored time; a new entry keeps the labels' initial
		// values.
		if (smsEntry.getState() == SmsEntry.SCHEDULED) {
			hourLabel.setTime(smsEntry.getDate());
			minuteLabel.setTime(smsEntry.getDate());
		}

		// The inherited form is replaced before anything is added to it, so every setting below
		// applies to this subclass.
		mainForm = new Form() {
			// Focus is judged from hourLabel alone, so the minute label gets the key whenever the
			// hour label lacks focus.
			public void keyPressed(int keyCode) {
				TimeLabel focusedLabel = null;
				if (hourLabel.hasFocus()) {
					focusedLabel = hourLabel;
				} else {
					focusedLabel = minuteLabel;
				}

				focusedLabel.keyPressed(keyCode);

				// digit keys '0'..'9': move on once both digits are typed
				if ((keyCode >= Constants.ZERO_KEY)
						&& (keyCode <= Constants.NINE_KEY)
						&& focusedLabel.isSecondInputDigit()) {
					switchFocusedWidget();
				}

				if ((keyCode == Constants.RIGHT_KEY)
						|| (keyCode == Constants.LEFT_KEY)) {
					switchFocusedWidget();
				}

			}

			private void switchFocusedWidget() {
				if (hourLabel.hasFocus()) {
					hourLabel.setFocus(false);
					minuteLabel.setFocus(true);
				} else {
					minuteLabel.setFocus(false);
					hourLabel.setFocus(true);
				}

				hourLabel.repaint();
				minuteLabel.repaint();
			}

		};

		mainForm.setPreferredW(Properties.getDisplayWidth());
		mainForm.setPreferredH(Properties.getDisplayHeight() / 2);

		timeForm.setLayout(new FlowLayout(Component.CENTER));
		timeForm.addComponent(hourLabel);
		timeForm.addComponent(twoDotsLabel);
		timeForm.addComponent(minuteLabel);
		timeForm.setPreferredW(Properties.getDisplayWidth());

		timeLabelForm.setLayout(new FlowLayout(Component.CENTER));
		timeLabelForm.addComponent(hourStringLabel);
		// A fresh separator is needed because the first one already sits in timeForm and a LWUIT
		// component can have only one parent.
		twoDotsLabel = new Label(twoDots);
		twoDotsLabel.setAlignment(Component.CENTER);
		timeLabelForm.addComponent(twoDotsLabel);
		timeLabelForm.addComponent(minuteStringLabel);

		mainForm.setTitle("Enter time to send");
		mainForm.setLayout(new BoxLayout(BoxLayout.Y_AXIS));
		mainForm.addComponent(timeForm);
		mainForm.addComponent(timeLabelForm);

		initCommands();
	}

	private void initCommands() {
		backCommand = new Command("Back") {
			public void actionPerformed(ActionEvent ev) {
				// Routes by entry state: new entries go back to date entry, scheduled ones to the
				// date edit view.
				if (smsEntry.getState() == SmsEntry.NEW) {
					listener.showEnterDateViewPerformed(smsEntry);
				} else if (smsEntry.getState() == SmsEntry.SCHEDULED) {
					listener.showEditDateViewPerformed(smsEntry);
				} else {
					Log
							.error("The current SMS entry state is not expected in this view: "
									+ smsEntry.getState());
					DialogGenerator
							.showDialog(
									"Info",
									"SMS entry state changed. Aborting editing operation.",
									Dialog.TYPE_WARNING, -1);
					listener.showTabViewPerformed();
				}
			}
		};

		finishCommand = new Command("Finish") {
			public void actionPerformed(ActionEvent ev) {
				Date entryDate = smsEntry.getDate();
				String hourString = hourLabel.getText();
				String minuteString = minuteLabel.getText();

				long hourIntMillis = Integer.parseInt(hourString) * Constants.HOUR_TO_MILLIS_FACTOR;
				long minutesIntMillis = Integer.parseInt(minuteString) * Constants.MINUTE_TO_MILLIS_FACTOR;

				Calendar enteredDateCalendar = Calendar.getInstance();
				enteredDateCalendar.setTime(entryDate);
				int enteredHour = enteredDateCalendar.get(Calendar.HOUR_OF_DAY);
				int enteredMinute = enteredDateCalendar.get(Calendar.MINUTE);
				int enteredSecond = enteredDateCalendar.get(Calendar.SECOND);

				// Removes the stored hour, minute and second, leaving the day start plus any
				// leftover milliseconds; for example 14:30:15.250 becomes 00:00:00.250 of the same
				// day, and a typed 09:05 then gives 09:05:00.250.
				long finalTime = enteredDateCalendar.getTime().getTime()
						- (enteredHour * Constants.HOUR_TO_MILLIS_FACTOR)
						- (enteredMinute * Constants.MINUTE_TO_MILLIS_FACTOR)
						- (enteredSecond * Constants.SECOND_TO_MILLIS_FACTOR);

				Date newEntryDate = new Date(finalTime + hourIntMillis
						+ minutesIntMillis);

				// A time equal to or before now is refused and the entry keeps its old date, so
				// the user can correct it.
				if (newEntryDate.getTime() <= (new Date()).getTime()) {
					DialogGenerator.showDialog("Invalid Date",
							"Time to send SMS must not be in the past.",
							Dialog.TYPE_ERROR, -1);
				} else {
					// The date is set before branching, so both the scheduling and the editing
					// paths get the updated entry.
					smsEntry.setDate(newEntryDate);

					if (smsEntry.getState() == SmsEntry.NEW) {
						listener.newSmsScheduledPerformed(smsEntry);
						// A refused entry keeps state 0, and the controller shows why.
						if (smsEntry.getState() == SmsEntry.SCHEDULED)
							DialogGenerator.showDialog("Info", "SMS scheduled",
									Dialog.TYPE_INFO, Constants.DIALOG_DEFAULT_TIMEOUT);
					} else if (smsEntry.getState() == SmsEntry.SCHEDULED) {
						listener.backToEditSmsViewPerformed(smsEntry);
					} else {
						Log
								.error("The current SMS entry state is not expected in this view: "
										+ smsEntry.getState());
						DialogGenerator
								.showDialog(
										"Info",
										"SMS entry state changed. Aborting editing operation.",
										Dialog.TYPE_WARNING, -1);
						listener.showTabViewPerformed();
					}
				}
			}
		};

		mainForm.addCommand(finishCommand);
		mainForm.addCommand(backCommand);
		mainForm.setDefaultCommand(finishCommand);
	}
}
