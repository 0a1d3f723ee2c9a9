/*
 * Offers two ways to choose an SMS recipient: contact look-up or typing a number. Open reads the
 * selected index of the list and hands the entry to the matching view, and Back returns to message
 * entry with the same entry.
 */
package com.rennedor.gui;

import com.rennedor.model.SmsEntry;
import com.sun.lwuit.Command;
import com.sun.lwuit.List;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.layouts.BorderLayout;
import com.sun.lwuit.list.DefaultListModel;

/**
 * View providing a popup menu for adding recipients
 *
 */
public class PhoneMenuView extends View {

	/**
	 * These indexes must match the order of the strings in the list model below.
	 */
	private static final int SELECT_FROM_LIST_INDEX = 0;

	private static final int ENTER_NUMBER_INDEX = 1;

	private List menuList = null;

	private Command openCommand = null;

	private Command backCommand = null;

	private SmsEntry newEntry = null;

	public PhoneMenuView(ViewListener listener, SmsEntry smsEntry) {

		this.listener = listener;
		newEntry = smsEntry;
		// Commands are built before menuList exists; this works because Open reads the list only
		// when it runs.
		initCommands();
		MenuCellRenderer cellRenderer = new MenuCellRenderer();

		DefaultListModel listModel = new DefaultListModel(new String[] {
				"Contacts look-up", "Enter phone number" });

		menuList = new List(listModel);
		menuList.setListCellRenderer(cellRenderer);
		menuList.setFixedSelection(1);

		mainForm.setLayout(new BorderLayout());
		mainForm.setTitle("Add Recipient");
		mainForm.addComponent(BorderLayout.CENTER, menuList);
		mainForm.addCommand(openCommand);
		mainForm.addCommand(backCommand);
	}

	private void initCommands() {

		openCommand = new Command("Open") {
			public void actionPerformed(ActionEvent ev) {
				int menuIndexSelected = menuList.getSelectedIndex();

				switch (menuIndexSelected) {
				case SELECT_FROM_LIST_INDEX:
					listener.showPickContactViewPerformed(newEntry);
					break;
				case ENTER_NUMBER_INDEX:
					listener.showEnterNumberViewPerformed(newEntry);
					break;
				// Any other index does nothing, leaving the view in place.
				default:
					break;
				}
			}
		};

		backCommand = new Command("Back") {
			public void actionPerformed(ActionEvent ev) {
				listener.showEnterMessageViewPerformed(newEntry);
			}
		};

		mainForm.setDefaultCommand(openCommand);
	}

}
