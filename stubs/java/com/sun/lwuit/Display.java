/*
 * Stand-in for LWUIT's Display: draws the shown Form on one full-screen lcdui Canvas of the phone
 * and runs one event thread that hands the Canvas's keys, in order, to the shown Form (or the
 * Dialog over it). Forms may be shown from any thread. The phone's own editor, an lcdui TextBox,
 * edits text for TextArea.
 */
package com.sun.lwuit;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.midlet.MIDlet;

public class Display {
    static final int UP = -1;
    static final int DOWN = -2;
    static final int LEFT = -3;
    static final int RIGHT = -4;
    static final int FIRE = -5;
    static final int LEFT_SOFT = -6;
    static final int RIGHT_SOFT = -7;

    private static final int PRESSED = 0;
    private static final int RELEASED = 1;

    private static Display instance = new Display();

    private javax.microedition.lcdui.Display lcdDisplay;
    private Canvas canvas;
    private Form current;
    private boolean editing;
    private final Vector events = new Vector();
    private Thread eventThread;

    /** Makes a full-screen Canvas current on the MIDlet's display and starts the event thread. */
    public static void init(MIDlet midlet) {
        instance.start(midlet);
    }

    public static Display getInstance() {
        return instance;
    }

    private synchronized void start(MIDlet midlet) {
        lcdDisplay = javax.microedition.lcdui.Display.getDisplay(midlet);
        canvas = new ScreenCanvas();
        canvas.setFullScreenMode(true);
        lcdDisplay.setCurrent(canvas);
        current = null;
        events.removeAllElements();
        if (eventThread == null) {
            eventThread = new Thread(new Runnable() {
                public void run() {
                    while (true) {
                        dispatch(nextEvent(0));
                    }
                }
            }, "LWUIT events");
            eventThread.setDaemon(true);
            eventThread.start();
        }
    }

    public int getDisplayWidth() {
        return canvas == null ? 0 : canvas.getWidth();
    }

    public int getDisplayHeight() {
        return canvas == null ? 0 : canvas.getHeight();
    }

    /** The form on the screen: the last one shown, or the dialog over it. */
    public Form getCurrent() {
        return current;
    }

    synchronized void setCurrent(Form form) {
        current = form;
        if (lcdDisplay != null && !editing && lcdDisplay.getCurrent() != canvas) {
            lcdDisplay.setCurrent(canvas);
        }
        repaint();
    }

    void repaint() {
        if (canvas != null) {
            canvas.repaint();
        }
    }

    private void post(int type, int keyCode) {
        synchronized (events) {
            events.addElement(new int[] {type, keyCode});
            events.notifyAll();
        }
    }

    /** The next key event; null when the deadline (0: none) passes first. */
    private int[] nextEvent(long deadline) {
        synchronized (events) {
            while (events.isEmpty()) {
                long wait = deadline == 0 ? 0 : deadline - System.currentTimeMillis();
                if (deadline != 0 && wait <= 0) {
                    return null;
                }
                try {
                    events.wait(wait);
                } catch (InterruptedException e) {
                    return null;
                }
            }
            int[] event = (int[]) events.firstElement();
            events.removeElementAt(0);
            return event;
        }
    }

    private void dispatch(int[] event) {
        Form form = current;
        if (event == null || form == null) {
            return;
        }
        try {
            if (event[0] == PRESSED) {
                form.keyPressed(event[1]);
            } else {
                form.keyReleased(event[1]);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        repaint();
    }

    /**
     * Blocks until the dialog closes or the deadline (0: none) passes. On the event thread the
     * keys go on being handled meanwhile, so that they can reach the dialog.
     */
    void waitFor(Dialog dialog, long deadline) {
        if (Thread.currentThread() == eventThread) {
            while (!dialog.isClosed()) {
                int[] event = nextEvent(deadline);
                if (event == null) {
                    return;
                }
                dispatch(event);
            }
        } else {
            dialog.waitClosed(deadline);
        }
    }

    /**
     * Opens the phone's editor with the text, the maximum size and the constraint, and waits for
     * it to close. Returns the edited text on OK, null on Cancel.
     */
    String editString(String title, String text, int maxSize, int constraint) {
        TextBox box;
        try {
            box = new TextBox(title, text, maxSize, constraint);
        } catch (IllegalArgumentException e) {
            box = new TextBox(title, "", maxSize, constraint);
        }
        final javax.microedition.lcdui.Command ok =
                new javax.microedition.lcdui.Command("OK", javax.microedition.lcdui.Command.OK, 1);
        final javax.microedition.lcdui.Command cancel = new javax.microedition.lcdui.Command(
                "Cancel", javax.microedition.lcdui.Command.CANCEL, 1);
        final String[] result = new String[1];
        final boolean[] done = new boolean[1];
        final TextBox editor = box;
        editor.addCommand(ok);
        editor.addCommand(cancel);
        editor.setCommandListener(new CommandListener() {
            public void commandAction(javax.microedition.lcdui.Command c, Displayable d) {
                synchronized (done) {
                    if (c == ok) {
                        result[0] = editor.getString();
                    }
                    done[0] = true;
                    done.notifyAll();
                }
            }
        });
        synchronized (this) {
            editing = true;
            lcdDisplay.setCurrent(editor);
        }
        synchronized (done) {
            while (!done[0]) {
                try {
                    done.wait();
                } catch (InterruptedException e) {
                    break;
                }
            }
        }
        synchronized (this) {
            editing = false;
            lcdDisplay.setCurrent(canvas);
        }
        repaint();
        return result[0];
    }

    private void paint(Graphics g, int width, int height) {
        Form form = current;
        g.setColor(0xffffff);
        g.fillRect(0, 0, width, height);
        if (form == null) {
            return;
        }
        try {
            form.paintScreen(g, width, height - Form.barHeight());
            g.setClip(0, 0, width, height);
            form.paintSoftKeys(g, width, height);
        } catch (RuntimeException e) {
            // the forms were changed by another thread while drawing: the next repaint draws them
        }
    }

    private class ScreenCanvas extends Canvas {
        /** Keys pressed on this canvas: a key pressed in the editor is released here too. */
        private final Vector pressed = new Vector();

        protected void paint(Graphics g) {
            Display.this.paint(g, getWidth(), getHeight());
        }

        protected void keyPressed(int keyCode) {
            pressed.addElement(new Integer(keyCode));
            post(PRESSED, keyCode);
        }

        protected void keyReleased(int keyCode) {
            if (pressed.removeElement(new Integer(keyCode))) {
                post(RELEASED, keyCode);
            }
        }
    }
}
