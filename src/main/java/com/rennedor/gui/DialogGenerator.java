package com.rennedor.gui;

import com.rennedor.util.ImageResources;
import com.sun.lwuit.Command;
import com.sun.lwuit.Dialog;
import com.sun.lwuit.Label;
import com.sun.lwuit.TextArea;
import com.sun.lwuit.layouts.BorderLayout;
import com.sun.lwuit.plaf.UIManager;

/**
 * <p>Title: DialogGenerator</p>
 * <p>Description: Static utility class for displaying confirmation pop-up
 * dialogs to the user.</p>
 */

public class DialogGenerator
{
    /**
     * Displays a pop-up dialog whose style is controlled according to dialog
     * type parameter.
     * @param title Title that user is presented at the top of dialog.  
     * @param text Text displayed in dialog window.
     * @param dialogType Type of dialog. Dialog's graphics (icon) and dialog 
     * options (commands) style depend on dialog type. 
     * Accepted values: Dialog.TYPE_ERROR, Dialog.TYPE_INFO, 
     * Dialog.TYPE_CONFIRMATION, Dialog.TYPE_WARNING
     * @param timeout Determines the length of time in milliseconds to display
     * the dialog. Value 0 or smaller causes the dialog to be displayed until
     * user has clicked soft button. 
     * @return String which contains name of confirmation command if user has selected
     * one, null otherwise.
     */

    public static String showDialog(String title, String text, int dialogType, int timeout)
    {
        Command pressedCommand = null;
        String commandName = null;
        // A read-only text area with 3 rows and 30 columns, given the dialog body style so it
        // reads as dialog text and not as an input field.
        TextArea t = new TextArea(text, 3, 30);
        // Callers compare the returned name against these labels, e.g. "Yes", so renaming them
        // changes what callers see.
        Command yesCommand = new Command("Yes");
        Command noCommand = new Command("No");
        Command okCommand = new Command("Ok");

        t.setUnselectedStyle(UIManager.getInstance().getComponentStyle("DialogBody"));
        t.setSelectedStyle(
            UIManager.getInstance().getComponentSelectedStyle("DialogBody"));
        t.setEditable(false);

        Dialog dialog = new Dialog(title);

        dialog.setDialogType(dialogType);
        dialog.setLayout(new BorderLayout());
        dialog.addComponent(BorderLayout.CENTER, t);
        dialog.setScrollable(false);

        // A timeout of 0 or less sets none, so the dialog stays open until a soft key is pressed.
        if (timeout > 0) dialog.setTimeout(timeout);

        Label iconLabel = new Label();
        // The icon and the commands depend on the type. Any other type gets no icon and no
        // commands.
        switch (dialogType)
        {
            case Dialog.TYPE_CONFIRMATION:
                iconLabel.setIcon(
                    ImageResources.getImageResources().questionDialogIcon);
                dialog.addCommand(yesCommand);
                dialog.addCommand(noCommand);
                // For confirmations the default action answers Yes.
                dialog.setDefaultCommand(yesCommand);
                break;
            case Dialog.TYPE_ERROR:
                iconLabel.setIcon(
                    ImageResources.getImageResources().errorDialogIcon);
                dialog.addCommand(okCommand);
                dialog.setDefaultCommand(okCommand);
                break;
            case Dialog.TYPE_INFO:
                iconLabel.setIcon(
                    ImageResources.getImageResources().okDialogIcon);
                dialog.addCommand(okCommand);
                dialog.setDefaultCommand(okCommand);
                break;
            case Dialog.TYPE_WARNING:
                iconLabel.setIcon(
                    ImageResources.getImageResources().warningDialogIcon);
                dialog.addCommand(okCommand);
                dialog.setDefaultCommand(okCommand);
                break;
        }


        // Add confirmation icon to the component
        dialog.addComponent(BorderLayout.EAST, iconLabel);

        // This blocks until the dialog closes. When no command comes back, the method returns
        // null.
        pressedCommand = dialog.showPacked(BorderLayout.CENTER, true);
        if (pressedCommand != null)
            commandName = pressedCommand.getCommandName();
        return commandName;
    }
}
