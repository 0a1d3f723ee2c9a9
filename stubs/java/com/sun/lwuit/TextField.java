/* Stand-in for LWUIT's TextField: a one-row TextArea. */
package com.sun.lwuit;

public class TextField extends TextArea {
    public TextField() {
        super("");
    }

    public TextField(String text) {
        super(text);
    }

    public TextField(int columns) {
        super("", 1, columns);
    }

    String getUIID() {
        return "TextField";
    }

    /* The phone's editor brings its own input modes, menu and cursor: these settings are
       accepted and have nothing to act on here. */
    public void setInputMode(String inputMode) {
    }

    public void setInputModeOrder(String[] order) {
    }

    public void setReplaceMenu(boolean replaceMenu) {
    }

    public void setCursorPosition(int position) {
    }

    public void setMaxSize(int maxSize) {
        setMaxSizeValue(maxSize);
    }
}
