/*
 * Stand-in for LWUIT's BorderLayout: NORTH and SOUTH take their preferred height across the
 * whole width, WEST and EAST their preferred width between them, and CENTER the rest.
 */
package com.sun.lwuit.layouts;

import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.geom.Dimension;

import java.util.Hashtable;

public class BorderLayout extends Layout {
    public static final String NORTH = "North";
    public static final String SOUTH = "South";
    public static final String EAST = "East";
    public static final String WEST = "West";
    public static final String CENTER = "Center";

    private final Hashtable places = new Hashtable();

    /**
     * A null constraint goes to CENTER here, and any other unknown key is stored but never placed;
     * LWUIT's BorderLayout rejects a constraint it doesn't know with IllegalArgumentException.
     */
    public void addLayoutComponent(Object constraint, Component comp) {
        // one component a place: a new one takes the place of the old
        Component old = (Component) places.get(constraint == null ? CENTER : constraint);
        if (old != null && old != comp && old.getParent() != null) {
            old.getParent().removeComponent(old);
        }
        places.put(constraint == null ? CENTER : constraint, comp);
    }

    public void removeLayoutComponent(Component comp) {
        java.util.Enumeration keys = places.keys();
        while (keys.hasMoreElements()) {
            Object key = keys.nextElement();
            if (places.get(key) == comp) {
                places.remove(key);
            }
        }
    }

    private Component at(String place) {
        return (Component) places.get(place);
    }

    private static int prefW(Component c) {
        return c == null ? 0 : c.getPreferredW();
    }

    private static int prefH(Component c) {
        return c == null ? 0 : c.getPreferredH();
    }

    /**
     * The bounds set here leave out child margins, whereas LWUIT offsets and shrinks each child by
     * its style margins.
     */
    public void layoutContainer(Container parent) {
        int x = parent.getInnerX();
        int y = parent.getInnerY();
        int w = parent.getInnerWidth();
        int h = parent.getInnerHeight();
        int top = prefH(at(NORTH));
        int bottom = prefH(at(SOUTH));
        int left = prefW(at(WEST));
        int right = prefW(at(EAST));
        int middle = Math.max(0, h - top - bottom);
        if (at(NORTH) != null) {
            at(NORTH).setBounds(x, y, w, top);
        }
        if (at(SOUTH) != null) {
            at(SOUTH).setBounds(x, y + h - bottom, w, bottom);
        }
        if (at(WEST) != null) {
            at(WEST).setBounds(x, y + top, left, middle);
        }
        if (at(EAST) != null) {
            at(EAST).setBounds(x + w - right, y + top, right, middle);
        }
        if (at(CENTER) != null) {
            at(CENTER).setBounds(x + left, y + top, Math.max(0, w - left - right), middle);
        }
    }

    public Dimension getPreferredSize(Container parent) {
        int middleW = prefW(at(WEST)) + prefW(at(CENTER)) + prefW(at(EAST));
        int middleH = Math.max(prefH(at(CENTER)), Math.max(prefH(at(WEST)), prefH(at(EAST))));
        return new Dimension(Math.max(middleW, Math.max(prefW(at(NORTH)), prefW(at(SOUTH)))),
                prefH(at(NORTH)) + middleH + prefH(at(SOUTH)));
    }
}
