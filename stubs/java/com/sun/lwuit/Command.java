/* Stand-in for LWUIT's Command: a soft-key action with a name; views override actionPerformed. */
package com.sun.lwuit;

import com.sun.lwuit.events.ActionEvent;

public class Command {
    private final String commandName;

    public Command(String commandName) {
        this.commandName = commandName;
    }

    public String getCommandName() {
        return commandName;
    }

    public void actionPerformed(ActionEvent evt) {
    }

    public String toString() {
        return commandName;
    }
}
