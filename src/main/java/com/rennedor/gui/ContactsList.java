package com.rennedor.gui;

import com.rennedor.model.ContactModel;
import com.sun.lwuit.List;

/**
 * List of the phone's contacts, one ContactModel a row.
 */
public class ContactsList extends List {

	public ContactsList(ContactModel[] contacts) {
		super(contacts);
	}

}
