/* Stand-in for LWUIT's ListModel: the items a List shows and its selection. */
package com.sun.lwuit.list;

public interface ListModel {
    Object getItemAt(int index);

    int getSize();

    int getSelectedIndex();

    void setSelectedIndex(int index);
}
