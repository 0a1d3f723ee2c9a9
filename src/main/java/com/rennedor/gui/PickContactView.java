/*
 * Lets the user pick a contact as the SMS recipient, loading contacts on a new thread when no load
 * has started and otherwise using the stored result at once. While loading, only Cancel beside a
 * blank command is offered; loadFinished then shows a contact list with Continue and Back, or a
 * message. Continue copies the selected contact's name and number into the entry and moves on to
 * date entry. The loading result comes from a static getter, so the check is shared by every view
 * created.
 */
package com.rennedor.gui;

import com.rennedor.model.ContactModel;
import com.rennedor.model.ContactsLoadingJob;
import com.rennedor.model.ContactsLoadingListener;
import com.rennedor.model.Result;
import com.rennedor.model.SmsEntry;
import com.sun.lwuit.Command;
import com.sun.lwuit.Dialog;
import com.sun.lwuit.Label;
import com.sun.lwuit.List;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.layouts.BorderLayout;

/**
 * The view that is responsible for selecting a contact
 *
 * 
 */
public class PickContactView extends View implements ContactsLoadingListener {

	private SmsEntry smsEntry;

	private Command continueCommand = null;

	private Command backCommand = null;

	private Command cancelCommand = null;

	private List contactsList = null;

	private ContactsLoadingJob contactsLoadingJob = null;

	public PickContactView(ViewListener listener, SmsEntry entry) {
		contactsLoadingJob = new ContactsLoadingJob(this);
		this.listener = listener;
		smsEntry = entry;

		mainForm.setTitle("Contacts");
		mainForm.setLayout(new BorderLayout());

		Label loadingLabel = new Label("Loading contacts...");
		mainForm.addComponent(BorderLayout.NORTH, loadingLabel);
		initWaitCommand();

		// -1: contacts have not been loaded yet
		if (ContactsLoadingJob.getLoadingResult() == Result.NOT_STARTED) {
			Thread loadingThread = new Thread(contactsLoadingJob);
			loadingThread.start();
		} else {
			// A result already exists, so the list or message is built at once instead of starting
			// another thread.
			loadFinished();
		}
	}

	/**
	 * Method that instantiates and initializes the command buttons
	 * 
	 */
	private void initLoadedCommands() {
		backCommand = new Command("Back") {
			public void actionPerformed(ActionEvent ev) {
				listener.showPhoneMenuViewPerformed(smsEntry);
			}
		};

		continueCommand = new Command("Continue") {
			public void actionPerformed(ActionEvent ev) {
				// Both null checks make Continue do nothing when no list or no selected contact is
				// present.
				if (contactsList != null) {
					ContactModel selectedModel = (ContactModel) contactsList
							.getSelectedItem();
					if (selectedModel != null) {
						smsEntry.setRecipientName(selectedModel.getContactName());
						smsEntry
								.setRecipientNumber(selectedModel.getContactPhone());

						listener.showEnterDateViewPerformed(smsEntry);
					}
				}
			}
		};

		
		// Drops the loading-time Cancel and placeholder so only Continue and Back remain.
		mainForm.removeAllCommands();
		mainForm.addCommand(continueCommand);
		mainForm.addCommand(backCommand);
		mainForm.setDefaultCommand(continueCommand);

	}

	/**
	 * Method that instantiates and initializes the command buttons
	 * 
	 */
	private void initWaitCommand() {

		cancelCommand = new Command("Cancel") {
			public void actionPerformed(ActionEvent ev) {
				listener.showPhoneMenuViewPerformed(smsEntry);
			}
		};
		
		mainForm.removeAllCommands();
		mainForm.addCommand(new Command(""));	// blank placeholder command
		mainForm.addCommand(cancelCommand);
	}

	/**
	 * Called from the constructor when a result already exists, and also this view's
	 * ContactsLoadingListener method. Only the OK path clears the form; on failed loads the
	 * loading label and the Cancel command stay, with a message added.
	 */
	public void loadFinished() {
		int loadingResult = ContactsLoadingJob.getLoadingResult();
		ContactModel[] contacts = null;
		if (loadingResult == Result.OK) {
			mainForm.removeAll();
			contacts = contactsLoadingJob.getContacts();
			// An empty contact array gets a message instead of a list, and the waiting commands
			// are kept, so Cancel is the only way back.
			if (contacts.length > 0) {
				contactsList = new ContactsList(contacts);
				contactsList
						.setListCellRenderer(new ContactEntryCellRenderer());
				contactsList.setFixedSelection(1);
				
				mainForm.addComponent(BorderLayout.CENTER, contactsList);
				mainForm.refreshTheme();

				initLoadedCommands();
			}
			else {
				Label contactError = new Label("No contacts found in phone.");
				mainForm.addComponent(BorderLayout.NORTH, contactError);
			}
		} else if (loadingResult == Result.PERMISSION_ERROR){
			DialogGenerator
			.showDialog(
					"Error",
					"Application was not allowed to read phone contacts.",
					Dialog.TYPE_ERROR, -1);
			Label contactError = new Label("No contacts found in phone.");
			mainForm.addComponent(BorderLayout.NORTH, contactError);
		}
		else {
			DialogGenerator
					.showDialog("Error", "Error loading phone contacts.",
							Dialog.TYPE_ERROR, -1);
			Label contactError = new Label("No contacts found in phone.");
			mainForm.addComponent(BorderLayout.NORTH, contactError);
		}

		mainForm.repaint();

	}
	
}
