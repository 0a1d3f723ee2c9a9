/*
 * Shows one SMS entry and lets a scheduled one be edited: number and message here, send date
 * through the date and time views. Date edits go to tempSmsEntry, a copy made in the constructor.
 * Number and message are read from the text fields. None of these reach the original entry until
 * saveEntryData runs, from Save or from Back after the user confirms. show() refreshes the date
 * field each time the view is shown again. Entries in other states are read-only.
 */
package com.rennedor.gui;

import com.rennedor.model.SmsEntry;
import com.rennedor.util.Constants;
import com.sun.lwuit.Command;
import com.sun.lwuit.Dialog;
import com.sun.lwuit.Label;
import com.sun.lwuit.TextArea;
import com.sun.lwuit.TextField;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.layouts.BoxLayout;

public class EditSmsEntryView extends View
{
    private SmsEntry smsEntry;
    /**
     * Working copy handed to the date and time views; its date is the one that gets saved.
     */
    private SmsEntry tempSmsEntry;

    // Commands of this view
    private Command saveCommand = new Command("Save");
    private Command backCommand = new Command("Back");

    // Text fields for editing entries
    private TextField receiverNameTf = null;
    private TextField receiverNumberTf = null;

    private DateTextField dateTf = null;
    private TextArea msgTextField = null;

    /**
     * Kept to tell whether the user changed the number, which decides whether the recipient name
     * survives a save.
     */
    private String originalReceiverNumber = "";

    /**
     * Construct a new EditSmsEntryView.
     * @param entry The SMS entry to edit.
     * @param listener The view listener instance where to forward user generated
     * events.
     */

    public EditSmsEntryView(SmsEntry entry, ViewListener listener)
    {
        this.listener = listener;
        this.smsEntry = entry;
        tempSmsEntry = new SmsEntry(smsEntry.getDate(),
                                    smsEntry.getRecipientNumber(),
                                    smsEntry.getRecipientName(),
                                    smsEntry.getMessage());
        // Forced to SCHEDULED so the date views, which branch on state, come back here and go on
        // to the edit-time view rather than the new-entry path.
        tempSmsEntry.setState(SmsEntry.SCHEDULED);

        mainForm.setLayout(new BoxLayout(BoxLayout.Y_AXIS));
        mainForm.setTitle("SMS Details");
        initCommands();

        String twoDots = ": ";

        String receiverName = entry.getRecipientName();
        Label receiverNameLabel = new Label("To" + twoDots);
        if (receiverName != null)
        {
            receiverNameTf = new TextField(receiverName);
            receiverNameTf.setEditable(false);
        }

        originalReceiverNumber = entry.getRecipientNumber();
        Label receiverNumberLabel = new Label("Receiver number" + twoDots);
        receiverNumberTf = new TextField(originalReceiverNumber);
        receiverNumberTf.setReplaceMenu(false);
        // Numeric input only, and the mode order lists just that mode, so the user cannot cycle to
        // another.
        receiverNumberTf.setInputMode(Constants.NUMBER_ONLY_INPUT_MODE);
        receiverNumberTf.setInputModeOrder(new String[]
                                           {Constants.NUMBER_ONLY_INPUT_MODE});
        // Places the cursor after the last digit so typing appends to the number.
        receiverNumberTf.setCursorPosition(originalReceiverNumber.length());
        
        Label dateLabel = new Label("Send date" + twoDots);
        dateTf = new DateTextField(this);
        dateTf.setEditable(false);
        updateDateTextField();
        
        Label statusLabel = new Label("Status" + twoDots);
        TextArea statusTf = new TextArea(GuiUtils.getSmsStatusString(entry.getState()));

        statusTf.setEditable(false);


        Label messageTextLabel = new Label("Message" + twoDots);
        msgTextField = new TextArea(entry.getMessage(), Constants.MAX_SMS_SIZE);

        // Add created components in the textfields container
        if (receiverName != null && receiverName.length() > 0)
        {
            mainForm.addComponent(receiverNameLabel);
            mainForm.addComponent(receiverNameTf);
        }
        mainForm.addComponent(receiverNumberLabel);
        mainForm.addComponent(receiverNumberTf);
        mainForm.addComponent(dateLabel);
        mainForm.addComponent(dateTf);
        mainForm.addComponent(statusLabel);
        mainForm.addComponent(statusTf);
        mainForm.addComponent(messageTextLabel);
        mainForm.addComponent(msgTextField);
        

        // Make text fields non-editable if the selected SMS message
        // is not in scheduled state
        if (smsEntry.getState() == SmsEntry.SCHEDULED)
            mainForm.addCommand(saveCommand);
        else
        {
            receiverNameTf.setEditable(false);
            receiverNumberTf.setEditable(false);
            dateTf.setEditable(false);
            msgTextField.setEditable(false);
            // Non-scheduled entries get a command with blank text where Save would be, followed by
            // Back.
            mainForm.addCommand(new Command(""));
        }
        mainForm.addCommand(backCommand);

    }

    public void show()
    {
        super.show();
        // Runs after super.show() so that returning from the date or time views displays the date
        // they stored in tempSmsEntry.
        updateDateTextField();       
    }
    
    private void updateDateTextField()
    {
        // Date.toString() begins with weekday, month, day and hours:minutes, so the first 16
        // characters drop the seconds, time zone and year.
        String dateString = tempSmsEntry.getDate().toString().substring(0, 16);
        
        dateTf.setText(dateString);
    }

    /**
     * Save changes that user entered to text fields to SMS entry data model.
     */

    private void saveEntryData()
    {
        // The recipient name is kept only while the number matches the original; any edit to the
        // number clears the name.
        if (originalReceiverNumber.equalsIgnoreCase(receiverNumberTf.getText()))
            smsEntry.setRecipientName(receiverNameTf.getText());
        else
            smsEntry.setRecipientName("");
        smsEntry.setDate(tempSmsEntry.getDate());
        smsEntry.setMessage(msgTextField.getText());
        smsEntry.setRecipientNumber(receiverNumberTf.getText());
    }

    /**
     * Check whether there are differences between original SMS entry and
     * current textfield values.
     * @return True if there has been changes by user, false otherwise.
     */

    private boolean entryChanged()
    {
        boolean result = false;

        // Builds an entry from the working date and the current field values, with an empty name,
        // and compares it with the original through SmsEntry.equals.
        SmsEntry tempEntry = new SmsEntry(tempSmsEntry.getDate(),
                                          receiverNumberTf.getText(),
                                          "",
                                          msgTextField.getText());        

        if (!tempEntry.equals(smsEntry)) result = true;
        return result;
    }

    /**
     * Initialize commands used in this view.
     */

    private void initCommands()
    {
        backCommand = new Command("Back")
        {
            public void actionPerformed(ActionEvent ev)
            {
                // Only a scheduled entry with changes asks for confirmation; otherwise Back leaves
                // without saving.
                if (smsEntry.getState() == SmsEntry.SCHEDULED &&
                    entryChanged())
                {
                    String pressedButtonName =
                        DialogGenerator.showDialog("Save Confirmation", "Save changes?",
                                                   Dialog.TYPE_CONFIRMATION, -1);

                    if (pressedButtonName.equalsIgnoreCase("Yes"))
                        saveEntryData();
                }
                listener.showTabViewPerformed();
            }
        };
        saveCommand = new Command("Save")
        {
            public void actionPerformed(ActionEvent ev)
            {
                saveEntryData();
                // A timeout of -1 keeps the dialog up until the user presses Ok, so navigation
                // waits for it.
                DialogGenerator.showDialog("Save Confirmation", "Changes saved",
                                           Dialog.TYPE_INFO, -1);
                
                listener.showTabViewPerformed();
            }
        };
    }
    
    /**
     * Text field that opens the date view on the center key and passes the working copy, so date
     * and time edits stay off the original until saved.
     */
    static class DateTextField extends TextField
    {
        final EditSmsEntryView view;

        public DateTextField(EditSmsEntryView view)
        {
            this.view = view;
        }

        /**
         * Acts only while the original entry is still scheduled, so other entries cannot reach the
         * date editor.
         */
        public void keyReleased(int keyCode)
        {
            // Directional pad center or Enter was pressed
            if(keyCode == Constants.CENTER_PAD_KEY &&
               view.smsEntry.getState() == SmsEntry.SCHEDULED)
                view.listener.showEditDateViewPerformed(view.tempSmsEntry);
        }
    }
}
