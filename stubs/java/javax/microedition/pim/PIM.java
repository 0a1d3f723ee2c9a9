// Stand-in for JSR-75 PIM: the phone's address book, read from a plain UTF-8 text file.
//
// The file is named by the system property "pim.contacts". One contact a line:
//     given name;family name;number
// Either name part may be empty; with both empty the contact has no NAME value, and with an
// empty number it has no TEL value. Blank lines are skipped. The file is read when the list is
// opened; a missing property, a file that can't be read or a line without exactly three fields
// gives PIMException.
package javax.microedition.pim;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Vector;

public class PIM {

    public static final int CONTACT_LIST = 1;
    public static final int READ_ONLY = 1;

    /** The system property that names the address book file. */
    static final String CONTACTS_PROPERTY = "pim.contacts";

    private static final PIM instance = new PIM();

    private PIM() {
    }

    public static PIM getInstance() {
        return instance;
    }

    public PIMList openPIMList(int pimListType, int mode) throws PIMException {
        if (pimListType != CONTACT_LIST || mode != READ_ONLY) {
            throw new PIMException("Only the contact list, read-only, is available");
        }
        String fileName = System.getProperty(CONTACTS_PROPERTY);
        if (fileName == null || fileName.length() == 0) {
            throw new PIMException("No address book: system property " + CONTACTS_PROPERTY
                    + " is not set");
        }
        return new ContactList(readContacts(fileName));
    }

    private static Vector readContacts(String fileName) throws PIMException {
        Vector contacts = new Vector();
        BufferedReader in = null;
        try {
            in = new BufferedReader(new InputStreamReader(new FileInputStream(fileName), "UTF-8"));
            String line;
            int lineNumber = 0;
            while ((line = in.readLine()) != null) {
                lineNumber++;
                if (lineNumber == 1 && line.startsWith("\uFEFF")) {
                    line = line.substring(1);
                }
                if (line.trim().length() == 0) {
                    continue;
                }
                String[] fields = line.split(";", -1);
                if (fields.length != 3) {
                    throw new PIMException(fileName + " line " + lineNumber
                            + ": expected given name;family name;number");
                }
                contacts.addElement(new TextContact(fields[0].trim(), fields[1].trim(),
                        fields[2].trim()));
            }
        } catch (IOException e) {
            throw new PIMException("Can't read address book " + fileName + ": " + e.getMessage());
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // nothing more to read
                }
            }
        }
        return contacts;
    }

    private static class ContactList implements PIMList {

        private final Vector contacts;
        private boolean closed;

        ContactList(Vector contacts) {
            this.contacts = contacts;
        }

        public boolean isSupportedField(int field) {
            return field == Contact.NAME || field == Contact.TEL;
        }

        public boolean isSupportedArrayElement(int stringArrayField, int arrayElement) {
            return stringArrayField == Contact.NAME
                    && (arrayElement == Contact.NAME_GIVEN || arrayElement == Contact.NAME_FAMILY);
        }

        public Enumeration items() throws PIMException {
            if (closed) {
                throw new PIMException("The list is closed");
            }
            return contacts.elements();
        }

        public void close() {
            closed = true;
        }
    }

    private static class TextContact implements Contact {

        private static final int NAME_SIZE = 2;

        /** Null when the contact has no name. */
        private final String[] name;
        /** Null when the contact has no number. */
        private final String tel;

        TextContact(String given, String family, String number) {
            if (given.length() == 0 && family.length() == 0) {
                name = null;
            } else {
                name = new String[NAME_SIZE];
                name[NAME_GIVEN] = given.length() > 0 ? given : null;
                name[NAME_FAMILY] = family.length() > 0 ? family : null;
            }
            tel = number.length() > 0 ? number : null;
        }

        public String[] getStringArray(int field, int index) {
            if (field != NAME || index != 0 || name == null) {
                throw new IndexOutOfBoundsException("No value " + index + " for field " + field);
            }
            String[] copy = new String[name.length];
            System.arraycopy(name, 0, copy, 0, name.length);
            return copy;
        }

        public String getString(int field, int index) {
            if (field != TEL || index != 0 || tel == null) {
                throw new IndexOutOfBoundsException("No value " + index + " for field " + field);
            }
            return tel;
        }
    }
}
