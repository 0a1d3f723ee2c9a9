/*
 * Stand-in for LWUIT's Dialog: a form drawn as a box over the form under it. showPacked blocks
 * its caller until a command is pressed or the time-out passes, then shows the form under it again.
 */
package com.sun.lwuit;

import javax.microedition.lcdui.Graphics;

public class Dialog extends Form {
    public static final int TYPE_CONFIRMATION = 2;
    public static final int TYPE_ERROR = 3;
    public static final int TYPE_INFO = 4;
    public static final int TYPE_WARNING = 5;

    private long timeout;
    private Form previous;
    private Command pressed;
    private boolean closed;

    public Dialog(String title) {
        setTitle(title);
    }

    String getUIID() {
        return "Dialog";
    }

    /** The callers add the type's own icon and commands themselves. */
    public void setDialogType(int dialogType) {
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    /** A dialog is always drawn whole here. */
    public void setScrollable(boolean scrollable) {
    }

    /** Shows the dialog and waits; returns the command pressed, or null when it timed out. */
    public Command showPacked(String position, boolean modal) {
        Display display = Display.getInstance();
        pressed = null;
        closed = false;
        previous = display.getCurrent();
        display.setCurrent(this);
        display.waitFor(this, timeout > 0 ? System.currentTimeMillis() + timeout : 0);
        closed = true;
        if (display.getCurrent() == this) {
            display.setCurrent(previous);
        }
        return pressed;
    }

    synchronized boolean isClosed() {
        return closed;
    }

    /** Off the event thread: waits until a command closes the dialog or the deadline passes. */
    synchronized void waitClosed(long deadline) {
        while (!closed) {
            long wait = deadline == 0 ? 0 : deadline - System.currentTimeMillis();
            if (deadline != 0 && wait <= 0) {
                return;
            }
            try {
                wait(wait);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    void runCommand(Command command) {
        pressed = command;
        super.runCommand(command);
        synchronized (this) {
            closed = true;
            notifyAll();
        }
    }

    void layoutForm(int width, int height) {
        int h = Math.min(getPreferredH(), height - titleHeight());
        setBounds(4, (height - h + titleHeight()) / 2, width - 8, h);
        doLayout();
    }

    void paintScreen(Graphics g, int width, int height) {
        if (previous != null) {
            previous.paintScreen(g, width, height);
        }
        layoutForm(width, height);
        g.setColor(getStyle().getFgColor());
        g.drawRect(getX() - 1, getY() - titleHeight() - 1, getWidth() + 1,
                getHeight() + titleHeight() + 1);
        paint(g);
        paintTitle(g, getX(), getY() - titleHeight(), getWidth());
    }
}
