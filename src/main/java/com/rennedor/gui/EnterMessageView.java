/*
 * Collects an SMS text in a text area that fills the display, prefilled when an existing entry is
 * given, and starts editing as soon as the view is built. show() does not display the form; it
 * reads the text area's edit-completed flag to run Continue or Cancel, then clears it. Continue
 * passes a fresh entry holding only the text to the phone menu, and Cancel returns to the tab
 * view.
 */
package com.rennedor.gui;

import com.rennedor.model.SmsEntry;
import com.rennedor.util.Constants;
import com.rennedor.util.Properties;
import com.sun.lwuit.Command;
import com.sun.lwuit.Dialog;
import com.sun.lwuit.TextArea;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.BorderLayout;

/**
 * View for entering SMS messages
 *
 */
public class EnterMessageView extends View {

	private FireClickableTextArea msgTextArea;
	
	private Command continueCommand = null;
	private Command cancelCommand = null;

	/**
	 * Creates a view for entering a new SMS text
	 * 
	 */
	public EnterMessageView(ViewListener listener) {
		this(listener, null);
	}

	/**
	 * Creates a view for editing an existing SMS text
	 * 
	 */
	public EnterMessageView(ViewListener listener, SmsEntry entry) {
		msgTextArea = new FireClickableTextArea("", Constants.MAX_SMS_SIZE);
		this.listener = listener;
		mainForm.setTitle("Enter message");
		mainForm.setLayout(new BorderLayout());
		mainForm.addComponent(BorderLayout.CENTER, msgTextArea);
		mainForm.setPreferredSize(new Dimension(Properties.getDisplayWidth(),
				Properties.getDisplayHeight()));
		msgTextArea.setConstraint(TextArea.INITIAL_CAPS_SENTENCE);
		msgTextArea.requestFocus();

		if (entry != null) {
			msgTextArea.setText(entry.getMessage());
		}
		initCommands();
		msgTextArea.fireClicked();
	}

	private void initCommands() {
		cancelCommand = new Command("Cancel") {
			public void actionPerformed(ActionEvent ev) {
				String textTyped = msgTextArea.getText();
				// Null or empty text leaves at once; any typed text needs a "Yes" (in any case)
				// from the confirmation dialog before returning to the tab view.
				if ((textTyped != null) && (textTyped.length() > 0)) {
					String pressedButtonName = DialogGenerator.showDialog(
							"Discard Confirmation", "Discard message?",
							Dialog.TYPE_CONFIRMATION, -1);
					if (pressedButtonName.equalsIgnoreCase("Yes")) {
						listener.showTabViewPerformed();
					}
				} else {
					listener.showTabViewPerformed();
				}
			}
		};

		continueCommand = new Command("Continue") {
			public void actionPerformed(ActionEvent ev) {
				String msgText = msgTextArea.getText();

				if (msgText == null) {
					msgText = "";
				}

				// Always a new entry: when editing an existing one, only its message is carried
				// over and the other fields start null or empty.
				SmsEntry newEntry = new SmsEntry(null, "", "", msgText);

				listener.showPhoneMenuViewPerformed(newEntry);

			}
		};

		mainForm.addCommand(continueCommand);
		mainForm.addCommand(cancelCommand);

	}

	public void show() {

		// A completed edit means Continue; any other exit from editing is handled as Cancel.
		if (msgTextArea.isEditCompleted()) {
			continueCommand.actionPerformed(null);
		} else {
			cancelCommand.actionPerformed(null);
		}

		// Reset so a later call only reacts to a completion from a later edit.
		msgTextArea.setEditCompleted(false);

	}

}
