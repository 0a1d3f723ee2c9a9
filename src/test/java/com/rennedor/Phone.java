package com.rennedor;

import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.Display;
import com.sun.lwuit.Form;
import com.sun.lwuit.Label;
import com.sun.lwuit.TextArea;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Test helper: runs SendLaterMIDlet in MicroEmulator's Headless mode (records in memory, the
 * alarm stand-in installed, the sample address book) and drives it by keys as the phone does.
 * One emulator a JVM: Maven forks a JVM for each test class.
 */
public final class Phone {
    public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5;
    public static final int LEFT_SOFT = -6, RIGHT_SOFT = -7, CLEAR = -8;
    private static final long TIMEOUT = 8000;

    private Phone() {
    }

    /** Starts the MIDlet on the default 176x220 phone, or with the emulator options given. */
    public static void start(String... deviceArgs) {
        if (System.getProperty("pim.contacts") == null) {
            System.setProperty("pim.contacts", "stubs/contacts.txt");
        }
        String[] args = new String[deviceArgs.length + 4];
        args[0] = "--usesystemclassloader";
        args[1] = "--impl";
        args[2] = "standin.PhoneImplementation";
        System.arraycopy(deviceArgs, 0, args, 3, deviceArgs.length);
        args[args.length - 1] = "com.rennedor.main.SendLaterMIDlet";
        Headless.main(args);
        awaitTabView();
    }

    /** Waits for the tab view (no title, "New Message" listed) to show. */
    public static void awaitTabView() {
        await("the tab view", () -> title() == null && text().contains("New Message"));
    }

    public interface Check {
        boolean holds() throws Exception;
    }

    /** Waits until the check holds; fails the test after a time-out. */
    public static void await(String what, Check check) {
        long end = System.currentTimeMillis() + TIMEOUT;
        Throwable last = null;
        while (System.currentTimeMillis() < end) {
            try {
                if (check.holds()) {
                    return;
                }
            } catch (Throwable t) {
                last = t;
            }
            pause(50);
        }
        throw new AssertionError("Timed out waiting for " + what + "; screen: " + title() + " | "
                + text(), last);
    }

    public static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    private static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    /** Presses and releases keys as the phone does, waiting a little after each. */
    public static void keys(int... codes) {
        for (int code : codes) {
            display().keyPressed(code);
            display().keyReleased(code);
            pause(150);
        }
    }

    public static Form form() {
        return Display.getInstance().getCurrent();
    }

    public static String title() {
        Form f = form();
        return f == null ? null : f.getTitle();
    }

    /** All label and text-area texts of the shown form, one a line. */
    public static String text() {
        Form f = form();
        return f == null ? "" : text(f);
    }

    /** All label, text-area and list-row texts inside a container, one a line. */
    public static String text(Container c) {
        StringBuilder sb = new StringBuilder();
        collect(c, sb);
        return sb.toString();
    }

    /** The names of the shown form's commands, in the order they were added. */
    public static List<String> commands() throws Exception {
        Field field = Form.class.getDeclaredField("commands");
        field.setAccessible(true);
        List<String> names = new ArrayList<>();
        for (Object c : (Vector<?>) field.get(form())) {
            names.add(((com.sun.lwuit.Command) c).getCommandName());
        }
        return names;
    }

    private static void collect(Container c, StringBuilder sb) {
        for (int i = 0; i < c.getComponentCount(); i++) {
            Component child = c.getComponentAt(i);
            if (child instanceof Label) {
                sb.append(((Label) child).getText()).append('\n');
            } else if (child instanceof TextArea) {
                sb.append(((TextArea) child).getText()).append('\n');
            } else if (child instanceof com.sun.lwuit.List) {
                com.sun.lwuit.List list = (com.sun.lwuit.List) child;
                for (int j = 0; j < list.getModel().getSize(); j++) {
                    Component cell = list.getRenderer().getListCellRendererComponent(list,
                            list.getModel().getItemAt(j), j, false);
                    Container row = new Container();
                    row.addComponent(cell);
                    collect(row, sb);
                }
            }
            if (child instanceof Container) {
                collect((Container) child, sb);
            }
        }
    }

    /** Waits for a form with this title. */
    public static void awaitTitle(String title) {
        await("form " + title, () -> title.equals(title()));
    }

    /** Waits for a shown form whose texts hold this text. */
    public static void awaitText(String text) {
        await("text " + text, () -> text().contains(text));
    }

    /** Waits for the phone's editor and returns it. */
    public static TextBox editor() {
        await("the phone's editor", () -> display().getCurrent() instanceof TextBox);
        return (TextBox) display().getCurrent();
    }

    /** Waits for the phone's editor, puts the text in and presses OK (or Cancel). */
    public static void edit(String newText, boolean ok) throws Exception {
        TextBox box = editor();
        if (newText != null) {
            box.setString(newText);
        }
        Method getCommands = Displayable.class.getDeclaredMethod("getCommands");
        getCommands.setAccessible(true);
        Vector<?> commands = (Vector<?>) getCommands.invoke(box);
        for (Object o : commands) {
            Command c = (Command) o;
            if (c.getLabel().equals(ok ? "OK" : "Cancel")) {
                display().commandAction(c, box);
            }
        }
        await("the editor to close", () -> !(display().getCurrent() instanceof TextBox));
    }
}
