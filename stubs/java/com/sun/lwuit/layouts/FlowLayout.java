/* Stand-in for LWUIT's FlowLayout: children side by side in rows, aligned as given. */
package com.sun.lwuit.layouts;

import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.geom.Dimension;

public class FlowLayout extends Layout {
    private final int alignment;

    public FlowLayout() {
        this(Component.LEFT);
    }

    public FlowLayout(int alignment) {
        this.alignment = alignment;
    }

    /**
     * Child margins are not counted here, unlike LWUIT's FlowLayout, which adds each child's
     * margins to its place and width.
     */
    public void layoutContainer(Container parent) {
        int width = parent.getInnerWidth();
        int y = parent.getInnerY();
        int first = 0;
        while (first < parent.getComponentCount()) {
            // gather one row
            int rowWidth = 0;
            int rowHeight = 0;
            int last = first;
            while (last < parent.getComponentCount()) {
                Component c = parent.getComponentAt(last);
                if (last > first && rowWidth + c.getPreferredW() > width) {
                    break;
                }
                rowWidth += c.getPreferredW();
                rowHeight = Math.max(rowHeight, c.getPreferredH());
                last++;
            }
            int x = parent.getInnerX();
            if (alignment == Component.CENTER) {
                x += Math.max(0, (width - rowWidth) / 2);
            } else if (alignment == Component.RIGHT) {
                x += Math.max(0, width - rowWidth);
            }
            for (int i = first; i < last; i++) {
                Component c = parent.getComponentAt(i);
                c.setBounds(x, y, c.getPreferredW(), rowHeight);
                x += c.getPreferredW();
            }
            y += rowHeight;
            first = last;
        }
    }

    public Dimension getPreferredSize(Container parent) {
        int w = 0;
        int h = 0;
        for (int i = 0; i < parent.getComponentCount(); i++) {
            Component c = parent.getComponentAt(i);
            w += c.getPreferredW();
            h = Math.max(h, c.getPreferredH());
        }
        return new Dimension(w, h);
    }
}
