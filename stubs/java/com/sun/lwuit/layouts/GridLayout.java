/* Stand-in for LWUIT's GridLayout: children in equal cells, row by row. */
package com.sun.lwuit.layouts;

import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.geom.Dimension;

public class GridLayout extends Layout {
    private final int rows;
    private final int columns;

    public GridLayout(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
    }

    /**
     * Cells take no child margins here; LWUIT insets each child by its margins.
     */
    public void layoutContainer(Container parent) {
        int cellW = parent.getInnerWidth() / columns;
        int cellH = parent.getInnerHeight() / rows;
        for (int i = 0; i < parent.getComponentCount(); i++) {
            parent.getComponentAt(i).setBounds(parent.getInnerX() + (i % columns) * cellW,
                    parent.getInnerY() + (i / columns) * cellH, cellW, cellH);
        }
    }

    public Dimension getPreferredSize(Container parent) {
        int w = 0;
        int h = 0;
        for (int i = 0; i < parent.getComponentCount(); i++) {
            w = Math.max(w, parent.getComponentAt(i).getPreferredW());
            h = Math.max(h, parent.getComponentAt(i).getPreferredH());
        }
        return new Dimension(w * columns, h * rows);
    }
}
