/* Stand-in for LWUIT's Layout: the base type of the layouts, which place a container's children. */
package com.sun.lwuit.layouts;

import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.geom.Dimension;

public abstract class Layout {
    /** Sets the bounds of each child inside the parent's inner area. */
    public abstract void layoutContainer(Container parent);

    /** The size of the parent's inner area that the children want. */
    public abstract Dimension getPreferredSize(Container parent);

    public void addLayoutComponent(Object constraint, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
    }
}
