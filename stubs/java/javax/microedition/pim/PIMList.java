// Stand-in for JSR-75 PIM: a list of the phone's address book entries.
package javax.microedition.pim;

import java.util.Enumeration;

public interface PIMList {

    boolean isSupportedField(int field);

    boolean isSupportedArrayElement(int stringArrayField, int arrayElement);

    /** The list's items, each a Contact. */
    Enumeration items() throws PIMException;

    /** Closes the list; items() then refuses. */
    void close() throws PIMException;
}
