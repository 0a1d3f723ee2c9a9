/*
 * Checked exception whose message ViewController shows the user in an error dialog.
 */
package com.rennedor.model;

public class ScheduleException extends Exception {

    public ScheduleException(String description) {
        super(description);
    }

}
