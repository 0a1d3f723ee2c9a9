/*
 * Asks for the recipient number of an SMS entry handed in by earlier views, prefilling any number
 * it already holds and starting editing at once. As in the message view, show() turns a completed
 * edit into Continue and anything else into Back, then clears the flag. Continue writes the
 * trimmed number into the same entry and moves on to date entry; Back returns to the phone menu
 * with the entry as it was.
 */
package com.rennedor.gui;

import com.rennedor.model.SmsEntry;
import com.rennedor.util.Constants;
import com.sun.lwuit.Command;
import com.sun.lwuit.Dialog;
import com.sun.lwuit.TextArea;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.layouts.BoxLayout;

/**
 * View for entering a recipient phone number
 *
 */
public class EnterPhoneView extends View {

	private FireClickableTextArea numberTextArea;

	private SmsEntry smsEntry;

	private Command continueCommand = null;

	private Command backCommand = null;

	/**
	 * Creates a view for entering a recipient phone number
	 *
	 */
	public EnterPhoneView(ViewListener listener, SmsEntry entry) {
		numberTextArea = new FireClickableTextArea("", Constants.MAX_PHONE_NUMBER_SIZE);
		this.listener = listener;
		smsEntry = entry;
		mainForm.setTitle("Enter phone number");
		mainForm.setLayout(new BoxLayout(BoxLayout.Y_AXIS));
		mainForm.addComponent(numberTextArea);
		numberTextArea.setConstraint(TextArea.PHONENUMBER);
		numberTextArea.requestFocus();

		// Only a non-empty stored number is shown; otherwise the field stays blank.
		if (smsEntry != null) {
			String number = smsEntry.getRecipientNumber();
			if ((number != null) && (number.length() > 0)) {
				numberTextArea.setText(number);
			}
		}
		initCommands();

		numberTextArea.fireClicked();
	}

	private void initCommands() {
		backCommand = new Command("Back") {
			public void actionPerformed(ActionEvent ev) {
				listener.showPhoneMenuViewPerformed(smsEntry);
			}
		};

		continueCommand = new Command("Continue") {
			public void actionPerformed(ActionEvent ev) {
				// Trimming makes whitespace-only input such as "  " count as empty, so it raises
				// the error dialog and the view stays where it is.
				String enteredNumber = numberTextArea.getText().trim();
				if ((enteredNumber == null) || (enteredNumber.length() <= 0)) {
					DialogGenerator.showDialog("Invalid Input",
							"Recipient phone cannot be empty.",
							Dialog.TYPE_ERROR, -1);
				} else {
					// The entry is changed in place before being passed on.
					smsEntry.setRecipientNumber(enteredNumber);
					listener.showEnterDateViewPerformed(smsEntry);
				}
			}
		};

		mainForm.addCommand(continueCommand);
		mainForm.addCommand(backCommand);
		mainForm.setDefaultCommand(continueCommand);
	}

	public void show() {
		if (numberTextArea.isEditCompleted()) {
			continueCommand.actionPerformed(null);
		} else {
			backCommand.actionPerformed(null);
		}
		numberTextArea.setEditCompleted(false);
	}

}
