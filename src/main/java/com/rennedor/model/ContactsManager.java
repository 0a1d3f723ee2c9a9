/*
 * Reads the address book synchronously: the constructor loads contacts at once, and
 * refreshContacts can reload them into an instance Vector of every contact with a non-empty name
 * and number. Unlike ContactsLoadingJob it cannot be stopped, reports only a boolean, and clears
 * its list on each refresh, so getContacts reflects only the latest read. The calling thread
 * blocks until the address book has been read.
 */
package com.rennedor.model;

import com.rennedor.util.Log;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.pim.Contact;
import javax.microedition.pim.PIM;
import javax.microedition.pim.PIMException;
import javax.microedition.pim.PIMList;

public class ContactsManager {

    private Vector contactModelVector = new Vector();

    /** Creates a new instance of contactsManager */
    public ContactsManager() {
        // Blocks the constructing thread for the whole read; the boolean result is dropped here,
        // so a caller who needs it must call refreshContacts again.
        refreshContacts();
    }

    /**
     * Reads the contact list from the address book.
     */
    public boolean refreshContacts() {
        // True only when every contact was iterated. Each call reads the contacts anew.
        boolean result = false;
        // Cleared first, so a failed refresh leaves only what was added before the failure, often
        // nothing.
        contactModelVector.removeAllElements();
        PIM pim = PIM.getInstance();
        PIMList pimList = null;
        Enumeration contacts = null;
        Contact contact = null;
        String[] contactNameArray = null;
        String contactName = null;
        String contactTel = null;
        try {
            pimList = pim.openPIMList(PIM.CONTACT_LIST, PIM.READ_ONLY);

            // If any field is unsupported, the Exception thrown below is caught in this method and
            // the result stays false.
            if (pimList.isSupportedField(Contact.NAME) && pimList.isSupportedField(Contact.TEL)
                    && pimList.isSupportedArrayElement(Contact.NAME, Contact.NAME_GIVEN)
                    && pimList.isSupportedArrayElement(Contact.NAME, Contact.NAME_FAMILY)) {

                contacts = pimList.items();
                while (contacts.hasMoreElements()) {

                    ContactModel contactModel = new ContactModel();

                    String firstName = null;
                    String familyName = null;
                    StringBuffer contactNameSb = new StringBuffer();

                    contact = (Contact) contacts.nextElement();

                    // A contact with no name or no number value throws IndexOutOfBoundsException.
                    // That value is then treated as null and the contact is skipped below.
                    try {
                        contactNameArray = contact.getStringArray(Contact.NAME, 0);
                        firstName = contactNameArray[Contact.NAME_GIVEN];
                        familyName = contactNameArray[Contact.NAME_FAMILY];

                        if (firstName != null) {
                            contactNameSb.append(firstName);
                            contactNameSb.append(" ");
                        }
                        if (familyName != null) {
                            contactNameSb.append(familyName);
                        }

                        // Same joining as in ContactsLoadingJob: given name, a space, then family
                        // name, trimmed when stored; a contact with neither gets an empty name and
                        // is dropped by the length check.
                        contactName = contactNameSb.toString();

                        contactModel.setContactName(contactName.trim());
                    } catch (IndexOutOfBoundsException ioobe) {
                        contactName = null;
                    }

                    try {
                        contactTel = contact.getString(Contact.TEL, 0);
                        // The first TEL value is taken, and it is set on the model even if the
                        // contact is dropped afterwards.
                        contactModel.setContactPhone(contactTel);
                    } catch (IndexOutOfBoundsException ioobe) {
                        contactTel = null;
                    }

                    if (contactTel != null && contactTel.length() > 0 && contactName != null && contactName.length() > 0) {
                        contactModelVector.addElement(contactModel);
                    }

                }
                result = true;

            } else {
                throw new Exception("Required contact fields not supported by phone.");
            }

        } catch (SecurityException e) {
            Log.error("SecurityException thrown: " + e.getMessage());
        } catch (PIMException e) {
            Log.error("Unexpected PIMException thrown: " + e.getMessage());
        } catch (Exception e) {
            Log.error("Exception thrown: " + e.getMessage());
        } finally {
            // Closes the list on every path, the unsupported-field case included, before the
            // result is returned.
            try {
                if (pimList != null) {
                    pimList.close();
                }
            } catch (PIMException e) {
                Log.error("Unexpected PIMException thrown closing contacts: " + e.getMessage());
            }
        }
        return result;
    }

    public ContactModel[] getContacts() {
        // Returns a new array on each call; changing it does not affect the stored Vector.
        ContactModel[] modelArray = new ContactModel[contactModelVector.size()];
        contactModelVector.copyInto(modelArray);
        return modelArray;
    }


}
