/*
 * Holds one SMS: its date, recipient number and name, message text and a state code. The recipient
 * name is never null, since both the constructor and setRecipientName replace null with "". equals
 * matches on date, message and number only, ignoring state and name. toString builds a short label
 * from the date's default string form.
 */
package com.rennedor.model;

import java.util.Date;

/**
 * Class which represents a sms entry in the timer application
 *
 */
public class SmsEntry {

    /**
     * Entry states; setState accepts any int without checking it against these.
     */
    public static final int NEW = 0;
    public static final int SCHEDULED = 1;
    public static final int SENT = 2;
    public static final int FAILED = 3;
    /**
     * Set to -1, outside the range of the four entry states above.
     */
    public static final int ALL_ENTRIES = -1;

    /**
     * Every entry, including one built by CreateNewSmsEntry, starts as NEW.
     */
    private int state = NEW;
    private Date date;
    private String messageText;
    private String phoneNumber;
    private String recipientName;

    public SmsEntry(Date date, String phoneNumber, String recipientName, String messageText) {
        this.date = date;
        this.phoneNumber = phoneNumber;
        if (recipientName == null) {
            recipientName = "";
        }
        this.recipientName = recipientName;
        this.messageText = messageText;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public Date getDate() {
        return this.date;
    }

    public void setDate(Date newDate) {
        this.date = newDate;
    }

    public String getMessage() {
        return this.messageText;
    }

    public void setMessage(String text) {
        this.messageText = text;
    }

    public String getRecipientNumber() {
        return this.phoneNumber;
    }

    public void setRecipientNumber(String newPhoneNumber) {
        this.phoneNumber = newPhoneNumber;
    }

    public void setRecipientName(String recipientName) {
        if (recipientName == null) {
            recipientName = "";
        }
        this.recipientName = recipientName;
    }

    public String getRecipientName() {
        return this.recipientName;
    }

    /**
     * Generates a string representation of this SmsEntry.
     * The format is month, the last two characters of the date string,
     * hh:mm and then the recipient name, or the number when no name is set.
     */
    public String toString() {
        StringBuffer stringRepr = new StringBuffer();
        String dateString = this.date.toString();
        int dateLength = dateString.length();
        // Date.toString has the form "EEE MMM dd HH:mm:ss zzz yyyy", so characters 4 to 7 are the
        // month and 11 to 16 are HH:mm. The time zone part varies in length, which is why the
        // year's last two digits are read from the end. The day of the month is not included.
        stringRepr.append(dateString.substring(4, 7));
        stringRepr.append(" ");
        stringRepr.append(dateString.substring(dateLength - 2, dateLength));
        stringRepr.append(" ");
        stringRepr.append(dateString.substring(11, 16));
        stringRepr.append(" ");
        // The constructor and setter already turn null into "", so the empty check is what selects
        // the number fallback.
        if(this.recipientName == null || this.recipientName.length() == 0){
            stringRepr.append(this.phoneNumber);
        }else{
            stringRepr.append(this.recipientName);
        }
        return stringRepr.toString();
    }

    public boolean equals(Object obj){
        boolean result = false;

        if(obj instanceof SmsEntry){
            SmsEntry otherEntry = (SmsEntry) obj;
            // This entry's date, message and number must be non-null, or the comparison throws
            // NullPointerException.
            if(this.getDate().equals(otherEntry.getDate()) &&
                    this.getMessage().equals(otherEntry.getMessage()) &&
                    this.getRecipientNumber().equals(otherEntry.getRecipientNumber()))
                result = true;
        }

        return result;
    }
}
