/*
 * Reads the phone's address book on whatever thread runs it, keeping each contact that has both a
 * non-empty name and a non-empty number. The outcome goes into the static loadingResult as a
 * Result code, moving from PROCESSING to OK, INTERRUPTED or an error code. Once run ends and the
 * result is set, loadFinished is called on the listener. stopLoading sets a flag checked before
 * each contact, so the loop stops between contacts. The collected models sit in a static Vector,
 * so getContacts on any instance returns what every run has appended.
 */
package com.rennedor.model;

import com.rennedor.util.Log;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.pim.Contact;
import javax.microedition.pim.PIM;
import javax.microedition.pim.PIMException;
import javax.microedition.pim.PIMList;

public class ContactsLoadingJob implements Runnable{

    private ContactsLoadingListener listener;

    private static Vector contactModelVector = new Vector();
    /**
     * Static, so any caller can read the last run's outcome through getLoadingResult without
     * holding the job.
     */
    private static int loadingResult = Result.NOT_STARTED;
    /**
     * Checked only at the top of each loop pass; a contact already being read is finished first.
     */
    private boolean stopped = false;

    public static int getLoadingResult(){
        return loadingResult;
    }

    public void stopLoading(){
        this.stopped = true;
    }

    public ContactsLoadingJob(ContactsLoadingListener listener) {
        this.listener = listener;
    }

    public void run() {
        loadingResult = Result.PROCESSING;
        PIM pim = PIM.getInstance();
        PIMList pimList = null;
        Enumeration contacts = null;
        Contact contact = null;
        String[] contactNameArray = null;
        String contactName = null;
        String contactTel = null;
        try {
            pimList = pim.openPIMList(PIM.CONTACT_LIST, PIM.READ_ONLY);

            // All four checks must pass; otherwise the Exception below is caught by the generic
            // handler and the result becomes UNKNOWN_ERROR.
            if (pimList.isSupportedField(Contact.NAME) && pimList.isSupportedField(Contact.TEL)
                    && pimList.isSupportedArrayElement(Contact.NAME, Contact.NAME_GIVEN)
                    && pimList.isSupportedArrayElement(Contact.NAME, Contact.NAME_FAMILY)) {

                contacts = pimList.items();
                while (contacts.hasMoreElements() && !stopped) {

                    ContactModel contactModel = new ContactModel();

                    String firstName = null;
                    String familyName = null;
                    StringBuffer contactNameSb = new StringBuffer();

                    contact = (Contact) contacts.nextElement();

                    try {
                        // A contact without a NAME value throws IndexOutOfBoundsException, caught
                        // below, and its name becomes null.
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

                        // Given name "Ann" with family name "Lee" gives "Ann Lee"; the given name
                        // alone gives "Ann ", stored trimmed as "Ann"; with neither the result is
                        // "" and the length check below skips the contact.
                        contactName = contactNameSb.toString();

                        contactModel.setContactName(contactName.trim());
                    } catch (IndexOutOfBoundsException ioobe) {
                        contactName = null;
                    }

                    try {
                        contactTel = contact.getString(Contact.TEL, 0);
                        contactModel.setContactPhone(contactTel);
                    } catch (IndexOutOfBoundsException ioobe) {
                        contactTel = null;
                    }

                    if (contactName != null && contactTel != null && contactTel.length() > 0
                            && contactName.length() > 0) {
                        contactModelVector.addElement(contactModel);
                    }
                }

                // A stop requested at any point before this line, even after the last contact was
                // read, reports INTERRUPTED.
                if(!stopped){
                    loadingResult = Result.OK;
                }else{
                    loadingResult = Result.INTERRUPTED;
                }

            } else {
                throw new Exception("Required contact fields not supported by phone.");
            }

        } catch (SecurityException e) {
            Log.error("SecurityException thrown: " + e.getMessage());
            loadingResult = Result.PERMISSION_ERROR;
        } catch (PIMException e) {
            Log.error("Unexpected PIMException thrown: " + e.getMessage());
            loadingResult = Result.UNKNOWN_ERROR;
        } catch (Exception e) {
            Log.error("Exception thrown: " + e.getClass().toString() + ". Message: " + e.getMessage());
            loadingResult = Result.UNKNOWN_ERROR;
        } finally{
            try {
                if (pimList != null) {
                    pimList.close();
                }
            } catch (PIMException e) {
                Log.error("Unexpected PIMException thrown closing contacts: " + e.getMessage());
            }
            // Runs in finally, so the listener hears about every outcome, errors included; it has
            // to read getLoadingResult to tell them apart.
            listener.loadFinished();
        }
    }

    public ContactModel[] getContacts() {
        // Copies the shared Vector into a new array, so the caller's array does not change while a
        // running job keeps appending.
        ContactModel[] modelArray = new ContactModel[contactModelVector.size()];
        contactModelVector.copyInto(modelArray);
        return modelArray;
    }

}
