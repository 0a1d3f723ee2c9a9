package com.rennedor.model;

import java.util.Date;

/**
 * This class is returned when the user requests to create a new SMS, instead
 * of null.
 *
 */
public class CreateNewSmsEntry extends SmsEntry{
    /**
     * Starts at the current time with an empty number, name and message, in state NEW.
     */
    public CreateNewSmsEntry() {
        super(new Date(), "", "", "");
    }
}
