/* Stand-in for LWUIT's Container: a component that holds others and places them by its layout. */
package com.sun.lwuit;

import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.FlowLayout;
import com.sun.lwuit.layouts.Layout;
import com.sun.lwuit.plaf.Style;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class Container extends Component {
    private final Vector components = new Vector();
    private Layout layout = new FlowLayout();

    String getUIID() {
        return "Container";
    }

    public void setLayout(Layout layout) {
        this.layout = layout;
    }

    public void addComponent(Component c) {
        addComponent(null, c);
    }

    public void addComponent(Object constraint, Component c) {
        layout.addLayoutComponent(constraint, c);
        // A component that already has another parent is moved here from that parent, unlike
        // LWUIT, whose addComponent throws IllegalArgumentException for a component that is
        // already contained.
        if (c.parent != null && c.parent != this) {
            c.parent.removeComponent(c);
        }
        if (!components.contains(c)) {
            components.addElement(c);
        }
        c.parent = this;
    }

    public void removeComponent(Component c) {
        if (components.removeElement(c)) {
            layout.removeLayoutComponent(c);
            c.parent = null;
            c.setFocus(false);
        }
    }

    public void removeAll() {
        while (!components.isEmpty()) {
            removeComponent((Component) components.lastElement());
        }
    }

    public int getComponentCount() {
        return components.size();
    }

    public Component getComponentAt(int index) {
        return (Component) components.elementAt(index);
    }

    public void refreshTheme() {
        super.refreshTheme();
        if (components != null) {
            for (int i = 0; i < getComponentCount(); i++) {
                getComponentAt(i).refreshTheme();
            }
        }
    }

    protected Dimension calcPreferredSize() {
        return layout.getPreferredSize(this);
    }

    /** Places the children and, inside them, their own children. */
    void doLayout() {
        layout.layoutContainer(this);
        for (int i = 0; i < getComponentCount(); i++) {
            Component c = getComponentAt(i);
            if (c instanceof Container) {
                ((Container) c).doLayout();
            } else if (c instanceof TabbedPane) {
                ((TabbedPane) c).doLayout();
            }
        }
    }

    /** Adds the focusable components of this tree, in order, to the vector. */
    void collectFocusable(Vector result) {
        for (int i = 0; i < getComponentCount(); i++) {
            Component c = getComponentAt(i);
            if (c.isFocusable()) {
                result.addElement(c);
            }
            if (c instanceof Container) {
                ((Container) c).collectFocusable(result);
            }
        }
    }

    void paintContent(Graphics g, Style s) {
        for (int i = 0; i < getComponentCount(); i++) {
            getComponentAt(i).paint(g);
        }
    }

    void paintCell(Graphics g) {
        doLayout();
        for (int i = 0; i < getComponentCount(); i++) {
            getComponentAt(i).paintCell(g);
        }
    }
}
