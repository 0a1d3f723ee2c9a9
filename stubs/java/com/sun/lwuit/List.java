/*
 * Stand-in for LWUIT's List: rows drawn by a cell renderer from a ListModel. Up and down move the
 * selection, which is kept in view; fire tells the action listeners, with the list as source.
 */
package com.sun.lwuit;

import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.list.DefaultListModel;
import com.sun.lwuit.list.ListCellRenderer;
import com.sun.lwuit.list.ListModel;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class List extends Component {
    private ListModel model;
    /**
     * No renderer is set here by default, so getRenderer returns null until setListCellRenderer is
     * called, and each row is then drawn as a plain Label of String.valueOf(item); LWUIT's List
     * starts with a DefaultListCellRenderer instead.
     */
    private ListCellRenderer renderer;
    private final Vector listeners = new Vector();
    /** The first row drawn. */
    private int top;

    public List() {
        this(new Object[0]);
    }

    public List(Object[] items) {
        this(new DefaultListModel(items));
    }

    public List(ListModel model) {
        this.model = model;
        setFocusable(true);
    }

    String getUIID() {
        return "List";
    }

    public void setModel(ListModel model) {
        this.model = model;
        top = 0;
        repaint();
    }

    public ListModel getModel() {
        return model;
    }

    public void setListCellRenderer(ListCellRenderer renderer) {
        this.renderer = renderer;
    }

    public ListCellRenderer getRenderer() {
        return renderer;
    }

    /** This stand-in always scrolls just enough to keep the selected row in view. */
    public void setFixedSelection(int fixedSelection) {
    }

    public void addActionListener(ActionListener listener) {
        if (!listeners.contains(listener)) {
            listeners.addElement(listener);
        }
    }

    public int getSelectedIndex() {
        return model.getSelectedIndex();
    }

    public void setSelectedIndex(int index) {
        model.setSelectedIndex(index);
    }

    public Object getSelectedItem() {
        return model.getItemAt(model.getSelectedIndex());
    }

    boolean usesUpDown() {
        return true;
    }

    public void keyPressed(int keyCode) {
        int selected = getSelectedIndex();
        if (keyCode == Display.UP && selected > 0) {
            setSelectedIndex(selected - 1);
        } else if (keyCode == Display.DOWN && selected < model.getSize() - 1) {
            setSelectedIndex(selected + 1);
        }
    }

    public void keyReleased(int keyCode) {
        if (keyCode == Display.FIRE) {
            fireAction(listeners);
        }
    }

    private Component cell(int index) {
        Object value = model.getItemAt(index);
        if (renderer == null) {
            return new Label(String.valueOf(value));
        }
        return renderer.getListCellRendererComponent(this, value, index,
                index == getSelectedIndex());
    }

    protected Dimension calcPreferredSize() {
        int w = 0;
        int h = 0;
        for (int i = 0; i < model.getSize(); i++) {
            Component c = cell(i);
            w = Math.max(w, c.getPreferredW());
            h += c.getPreferredH();
        }
        return new Dimension(w, h);
    }

    void paint(Graphics g) {
        fill(g, getStyle(), getX(), getY(), getWidth(), getHeight());
        int selected = getSelectedIndex();
        // scroll so that the rows from top down to the selected one fit
        if (selected < top) {
            top = Math.max(0, selected);
        }
        int used = 0;
        for (int i = selected; i >= top; i--) {
            used += cell(i).getPreferredH();
            if (used > getInnerHeight() && i < selected) {
                top = i + 1;
                break;
            }
        }
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipW = g.getClipWidth();
        int clipH = g.getClipHeight();
        g.clipRect(getX(), getY(), getWidth(), getHeight());
        int y = getInnerY();
        for (int i = top; i < model.getSize() && y < getInnerY() + getInnerHeight(); i++) {
            Component c = cell(i);
            int h = c.getPreferredH();
            if (i == selected && renderer != null) {
                fill(g, renderer.getListFocusComponent(this).getStyle(), getInnerX(), y,
                        getInnerWidth(), h);
            }
            c.setBounds(getInnerX(), y, getInnerWidth(), h);
            c.paintCell(g);
            y += h;
        }
        g.setClip(clipX, clipY, clipW, clipH);
    }
}
