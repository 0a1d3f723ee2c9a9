// Stand-in for JSR-75 PIM: the error the address book reports when it can't be opened or read.
package javax.microedition.pim;

public class PIMException extends Exception {

    public PIMException(String message) {
        super(message);
    }
}
