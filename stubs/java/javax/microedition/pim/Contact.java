// Stand-in for JSR-75 PIM: one entry of the phone's address book (a name and a number).
package javax.microedition.pim;

public interface Contact {

    /** Field: the name, a string array indexed by NAME_FAMILY, NAME_GIVEN, ... */
    int NAME = 106;
    /** Field: a telephone number. */
    int TEL = 115;

    /** Index of the family name in the NAME array. */
    int NAME_FAMILY = 0;
    /** Index of the given name in the NAME array. */
    int NAME_GIVEN = 1;

    /**
     * The index-th value of a string array field; parts that are not set are null.
     * IndexOutOfBoundsException when the contact has no such value.
     */
    String[] getStringArray(int field, int index);

    /** The index-th value of a string field. IndexOutOfBoundsException when there is none. */
    String getString(int field, int index);
}
