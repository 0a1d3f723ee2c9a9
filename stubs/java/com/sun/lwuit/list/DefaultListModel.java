/* Stand-in for LWUIT's DefaultListModel: a ListModel over an array of items. */
package com.sun.lwuit.list;

public class DefaultListModel implements ListModel {
    private final Object[] items;
    private int selectedIndex;

    public DefaultListModel(Object[] items) {
        this.items = items == null ? new Object[0] : items;
    }

    public Object getItemAt(int index) {
        return index >= 0 && index < items.length ? items[index] : null;
    }

    public int getSize() {
        return items.length;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * This only stores the index; LWUIT's model also notifies selection listeners.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }
}
