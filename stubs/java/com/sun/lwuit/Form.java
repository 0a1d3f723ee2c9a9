/*
 * Stand-in for LWUIT's Form: a screen with a title bar, its components and a soft-key bar. The
 * left soft key runs the first command added and the right soft key the second; with more than
 * two, the right soft key opens a menu of the others. Up and down move the focus between
 * focusable components unless the focused one uses them; fire gives the focused component its
 * key and then runs the default command.
 */
package com.sun.lwuit;

import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.plaf.Style;
import com.sun.lwuit.plaf.UIManager;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class Form extends Container {
    private String title;
    private final Vector commands = new Vector();
    private Command defaultCommand;
    private final Hashtable keyListeners = new Hashtable();
    private Component focused;
    private int scrollY;
    private boolean menuOpen;
    private int menuIndex;

    String getUIID() {
        return "Form";
    }

    public void show() {
        Display.getInstance().setCurrent(this);
    }

    public void setTitle(String title) {
        this.title = title;
        repaint();
    }

    public String getTitle() {
        return title;
    }

    public void addCommand(Command command) {
        commands.addElement(command);
        repaint();
    }

    public void removeAllCommands() {
        commands.removeAllElements();
        menuOpen = false;
        repaint();
    }

    public void setDefaultCommand(Command command) {
        defaultCommand = command;
    }

    /** The listener gets ActionEvent(form, keyCode) when that key is released on this form. */
    public void addKeyListener(int keyCode, ActionListener listener) {
        Integer key = new Integer(keyCode);
        Vector listeners = (Vector) keyListeners.get(key);
        if (listeners == null) {
            listeners = new Vector();
            keyListeners.put(key, listeners);
        }
        listeners.addElement(listener);
    }

    void setFocused(Component c) {
        if (focused != null) {
            focused.setFocus(false);
        }
        focused = c;
        if (c != null) {
            c.setFocus(true);
        }
    }

    private Vector focusable() {
        Vector result = new Vector();
        collectFocusable(result);
        return result;
    }

    /** The focused component: the one given the focus last, or else the first focusable one. */
    Component getFocused() {
        if (focused == null || focused.getComponentForm() != this) {
            Vector candidates = focusable();
            Component first = candidates.isEmpty() ? null : (Component) candidates.firstElement();
            for (int i = 0; i < candidates.size(); i++) {
                if (((Component) candidates.elementAt(i)).hasFocus()) {
                    first = (Component) candidates.elementAt(i);
                    break;
                }
            }
            focused = null;
            setFocused(first);
        }
        return focused;
    }

    private void moveFocus(int step) {
        Vector candidates = focusable();
        int index = candidates.indexOf(getFocused()) + step;
        if (index >= 0 && index < candidates.size()) {
            setFocused((Component) candidates.elementAt(index));
        }
    }

    public void keyPressed(int keyCode) {
        if (menuOpen) {
            if (keyCode == Display.UP && menuIndex > 0) {
                menuIndex--;
            } else if (keyCode == Display.DOWN && menuIndex < commands.size() - 2) {
                menuIndex++;
            }
        } else {
            Component c = getFocused();
            if ((keyCode == Display.UP || keyCode == Display.DOWN)
                    && (c == null || !c.usesUpDown())) {
                moveFocus(keyCode == Display.UP ? -1 : 1);
            } else if (c != null) {
                c.keyPressed(keyCode);
            }
        }
        repaint();
    }

    public void keyReleased(int keyCode) {
        if (menuOpen) {
            if (keyCode == Display.FIRE || keyCode == Display.LEFT_SOFT) {
                menuOpen = false;
                runCommand((Command) commands.elementAt(menuIndex + 1));
            } else if (keyCode == Display.RIGHT_SOFT) {
                menuOpen = false;
            }
            repaint();
            return;
        }
        if (keyCode == Display.LEFT_SOFT) {
            if (commands.size() > 0) {
                runCommand((Command) commands.elementAt(0));
            }
        } else if (keyCode == Display.RIGHT_SOFT) {
            if (commands.size() == 2) {
                runCommand((Command) commands.elementAt(1));
            } else if (commands.size() > 2) {
                menuOpen = true;
                menuIndex = 0;
            }
        } else {
            Component c = getFocused();
            if (c != null) {
                c.keyReleased(keyCode);
            }
            if (keyCode == Display.FIRE && defaultCommand != null) {
                runCommand(defaultCommand);
            }
        }
        Vector listeners = (Vector) keyListeners.get(new Integer(keyCode));
        for (int i = 0; listeners != null && i < listeners.size(); i++) {
            ((ActionListener) listeners.elementAt(i)).actionPerformed(new ActionEvent(this, keyCode));
        }
        repaint();
    }

    void runCommand(Command command) {
        command.actionPerformed(new ActionEvent(command));
    }

    static int barHeight() {
        return UIManager.getInstance().getComponentStyle("Title").getFont().getHeight() + 4;
    }

    int titleHeight() {
        return title == null || title.length() == 0 ? 0 : barHeight();
    }

    /** Sets the bounds of the form's content for a screen area, then places the components. */
    void layoutForm(int width, int height) {
        setBounds(0, titleHeight(), width, Math.max(height - titleHeight(), getPreferredH()));
        doLayout();
    }

    /** Draws the title and the content, scrolled so that the focused component is in view. */
    void paintScreen(Graphics g, int width, int height) {
        layoutForm(width, height);
        int contentTop = titleHeight();
        int contentH = height - contentTop;
        Component c = getFocused();
        if (c != null) {
            if (c.getY() + c.getHeight() > scrollY + contentTop + contentH) {
                scrollY = c.getY() + c.getHeight() - contentTop - contentH;
            }
            if (c.getY() < scrollY + contentTop) {
                scrollY = c.getY() - contentTop;
            }
        }
        scrollY = Math.max(0, Math.min(scrollY, getHeight() - contentH));
        Style s = getStyle();
        g.setColor(s.getBgColor());
        g.fillRect(0, 0, width, height);
        g.setClip(0, contentTop, width, contentH);
        g.translate(0, -scrollY);
        paintContent(g, s);
        g.translate(0, scrollY);
        g.setClip(0, 0, width, height);
        paintTitle(g, 0, 0, width);
    }

    void paintTitle(Graphics g, int x, int y, int width) {
        if (titleHeight() > 0) {
            Style s = UIManager.getInstance().getComponentStyle("Title");
            g.setColor(s.getBgColor());
            g.fillRect(x, y, width, titleHeight());
            g.setColor(s.getFgColor());
            g.setFont(s.getFont());
            g.drawString(title, x + width / 2, y + 2, Graphics.TOP | Graphics.HCENTER);
        }
    }

    /** Draws the soft-key bar at the bottom of the screen, and the menu over it when open. */
    void paintSoftKeys(Graphics g, int width, int height) {
        Style s = UIManager.getInstance().getComponentStyle("SoftButton");
        Font font = s.getFont();
        int barH = barHeight();
        String left = commands.size() > 0 ? ((Command) commands.elementAt(0)).getCommandName() : "";
        String right = commands.size() == 2
                ? ((Command) commands.elementAt(1)).getCommandName() : commands.size() > 2 ? "Menu" : "";
        if (menuOpen) {
            left = "Select";
            right = "Cancel";
            int itemH = font.getHeight() + 2;
            int menuH = (commands.size() - 1) * itemH;
            int menuW = width * 2 / 3;
            int top = height - barH - menuH;
            Style menu = UIManager.getInstance().getComponentStyle("Menu");
            g.setColor(menu.getBgColor());
            g.fillRect(width - menuW, top, menuW, menuH);
            g.setFont(font);
            for (int i = 1; i < commands.size(); i++) {
                int y = top + (i - 1) * itemH;
                if (i - 1 == menuIndex) {
                    Style sel = UIManager.getInstance().getComponentSelectedStyle("Menu");
                    g.setColor(sel.getBgColor());
                    g.fillRect(width - menuW, y, menuW, itemH);
                    g.setColor(sel.getFgColor());
                } else {
                    g.setColor(menu.getFgColor());
                }
                g.drawString(((Command) commands.elementAt(i)).getCommandName(), width - menuW + 3,
                        y + 1, Graphics.TOP | Graphics.LEFT);
            }
        }
        g.setColor(s.getBgColor());
        g.fillRect(0, height - barH, width, barH);
        g.setColor(s.getFgColor());
        g.setFont(font);
        g.drawString(left, 2, height - barH + 2, Graphics.TOP | Graphics.LEFT);
        g.drawString(right, width - 2, height - barH + 2, Graphics.TOP | Graphics.RIGHT);
    }
}
