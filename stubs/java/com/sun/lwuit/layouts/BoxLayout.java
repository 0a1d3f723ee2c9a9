/* Stand-in for LWUIT's BoxLayout: children in one column (Y_AXIS) or one row (X_AXIS). */
package com.sun.lwuit.layouts;

import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.geom.Dimension;

public class BoxLayout extends Layout {
    public static final int X_AXIS = 1;
    public static final int Y_AXIS = 2;

    private final int axis;

    public BoxLayout(int axis) {
        this.axis = axis;
    }

    /**
     * No child margins enter these bounds; LWUIT's BoxLayout offsets and shrinks each child by its
     * style margins.
     */
    public void layoutContainer(Container parent) {
        int x = parent.getInnerX();
        int y = parent.getInnerY();
        for (int i = 0; i < parent.getComponentCount(); i++) {
            Component c = parent.getComponentAt(i);
            if (axis == Y_AXIS) {
                c.setBounds(x, y, parent.getInnerWidth(), c.getPreferredH());
                y += c.getPreferredH();
            } else {
                c.setBounds(x, y, c.getPreferredW(), parent.getInnerHeight());
                x += c.getPreferredW();
            }
        }
    }

    public Dimension getPreferredSize(Container parent) {
        int w = 0;
        int h = 0;
        for (int i = 0; i < parent.getComponentCount(); i++) {
            Component c = parent.getComponentAt(i);
            if (axis == Y_AXIS) {
                w = Math.max(w, c.getPreferredW());
                h += c.getPreferredH();
            } else {
                w += c.getPreferredW();
                h = Math.max(h, c.getPreferredH());
            }
        }
        return new Dimension(w, h);
    }
}
