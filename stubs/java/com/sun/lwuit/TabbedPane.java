/*
 * Stand-in for LWUIT's TabbedPane: a row of tabs over the selected tab's content. Left and right
 * change the tab; the other keys go to the first focusable component of the selected content.
 */
package com.sun.lwuit;

import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.plaf.Style;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class TabbedPane extends Container {
    private final Vector titles = new Vector();
    private final Vector icons = new Vector();
    private int selected;

    public TabbedPane() {
        setFocusable(true);
    }

    String getUIID() {
        return "TabbedPane";
    }

    public void addTab(String title, Image icon, Component content) {
        titles.addElement(title == null ? "" : title);
        icons.addElement(icon == null ? (Object) "" : icon);
        addComponent(content);
    }

    public int getSelectedIndex() {
        return selected;
    }

    boolean usesUpDown() {
        return true;
    }

    /** The whole component is not highlighted while focused, only its selected part. */
    Style currentStyle() {
        return getStyle();
    }

    private Component target() {
        if (getComponentCount() == 0) {
            return null;
        }
        Component content = getComponentAt(selected);
        if (content instanceof Container) {
            Vector focusable = new Vector();
            ((Container) content).collectFocusable(focusable);
            if (!focusable.isEmpty()) {
                return (Component) focusable.firstElement();
            }
        }
        return content;
    }

    public void keyPressed(int keyCode) {
        int count = getComponentCount();
        if (keyCode == Display.LEFT && count > 0) {
            selected = (selected + count - 1) % count;
        } else if (keyCode == Display.RIGHT && count > 0) {
            selected = (selected + 1) % count;
        } else if (target() != null) {
            target().keyPressed(keyCode);
        }
    }

    public void keyReleased(int keyCode) {
        if (keyCode != Display.LEFT && keyCode != Display.RIGHT && target() != null) {
            target().keyReleased(keyCode);
        }
    }

    /** The tab contents are reached through the tabs, not by moving the form's focus. */
    void collectFocusable(Vector result) {
    }

    private int tabBarHeight() {
        int h = getStyle().getFont().getHeight();
        for (int i = 0; i < icons.size(); i++) {
            if (icons.elementAt(i) instanceof Image) {
                h = Math.max(h, ((Image) icons.elementAt(i)).getHeight());
            }
        }
        return h + 4;
    }

    protected Dimension calcPreferredSize() {
        int w = 0;
        int h = 0;
        for (int i = 0; i < getComponentCount(); i++) {
            w = Math.max(w, getComponentAt(i).getPreferredW());
            h = Math.max(h, getComponentAt(i).getPreferredH());
        }
        return new Dimension(w, tabBarHeight() + h);
    }

    void doLayout() {
        if (getComponentCount() == 0) {
            return;
        }
        Component content = getComponentAt(selected);
        content.setBounds(getInnerX(), getInnerY() + tabBarHeight(), getInnerWidth(),
                getInnerHeight() - tabBarHeight());
        if (content instanceof Container) {
            ((Container) content).doLayout();
        }
    }

    void paintContent(Graphics g, Style s) {
        int count = getComponentCount();
        if (count == 0) {
            return;
        }
        int tabW = getInnerWidth() / count;
        int barH = tabBarHeight();
        for (int i = 0; i < count; i++) {
            int x = getInnerX() + i * tabW;
            Style tabStyle = i == selected ? getSelectedStyle() : getStyle();
            fill(g, tabStyle, x, getInnerY(), tabW, barH);
            g.setColor(getStyle().getFgColor());
            g.drawRect(x, getInnerY(), tabW - 1, barH - 1);
            g.setColor(tabStyle.getFgColor());
            // A tab given an icon shows only that icon here and its title is not drawn, whereas
            // LWUIT's TabbedPane shows the title and the icon together on the tab.
            if (icons.elementAt(i) instanceof Image) {
                g.drawImage(((Image) icons.elementAt(i)).image, x + tabW / 2, getInnerY() + 2,
                        Graphics.TOP | Graphics.HCENTER);
            } else {
                g.setFont(s.getFont());
                g.drawString((String) titles.elementAt(i), x + tabW / 2, getInnerY() + 2,
                        Graphics.TOP | Graphics.HCENTER);
            }
        }
        getComponentAt(selected).paint(g);
    }
}
