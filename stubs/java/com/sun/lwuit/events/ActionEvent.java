/* Stand-in for LWUIT's ActionEvent: the source of an event and, for key listeners, its key. */
package com.sun.lwuit.events;

public class ActionEvent {
    private final Object source;
    private final int keyEvent;

    public ActionEvent(Object source) {
        this(source, -1);
    }

    public ActionEvent(Object source, int keyEvent) {
        this.source = source;
        this.keyEvent = keyEvent;
    }

    public Object getSource() {
        return source;
    }

    /** The key code for a key listener's event, -1 for any other event. */
    public int getKeyEvent() {
        return keyEvent;
    }
}
