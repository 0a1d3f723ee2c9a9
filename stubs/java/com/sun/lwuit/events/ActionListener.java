/* Stand-in for LWUIT's ActionListener: the callback the views and commands implement. */
package com.sun.lwuit.events;

public interface ActionListener {
    void actionPerformed(ActionEvent evt);
}
