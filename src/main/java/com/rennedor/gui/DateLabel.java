/*
 * Shows one field of a java.util.Calendar (day of month, month or year) as label text, and the up
 * and down keys change that field. The calendar is held by reference, so each change lands in the
 * object the caller passed in. currentValue caches the field and is re-read only after this
 * label's own key presses. Out-of-range steps are caught as IllegalArgumentException from
 * getTime(), which needs a non-lenient calendar.
 */
package com.rennedor.gui;

import com.rennedor.util.Constants;
import com.rennedor.util.Log;
import com.sun.lwuit.Label;

import java.util.Calendar;

public class DateLabel extends Label
{
    /**
     * Indexed by the zero-based Calendar.MONTH value, so 0 shows "Jan" and 11 shows "Dec".
     */
    private String[] months =
        new String[] {"Jan", "Feb", "Mar", "Apr", "May",  "Jun",
                      "Jul", "Aug", "Sep", "Oct","Nov", "Dec"};

    private int fieldType = Calendar.DAY_OF_MONTH;
    private Calendar labelCalendar;
    private int currentValue;
    
    public DateLabel(Calendar calendar, int field)
    {
        labelCalendar = calendar;
        // Must be assigned before setText below, which picks a month name or digits by this field.
        fieldType = field;
        currentValue = labelCalendar.get(fieldType);
        setText(currentValue);
        
    }
    
    

    public void keyPressed(int keyCode)
    {
        
        // Increase date value
        if(keyCode == Constants.UP_KEY)
        {
            try
            {
                // Setting the field does not check it; getTime() makes the calendar recompute and
                // throws when the value is out of range.
                labelCalendar.set(fieldType, currentValue + 1);
                labelCalendar.getTime();
            }
            catch(IllegalArgumentException iae)
            {
                // Wraps upward: on day 30 of a 30-day month, day 31 fails and becomes 1, and month
                // 11 becomes 0. The month or year above is not changed.
                if(fieldType == Calendar.DAY_OF_MONTH)
                    labelCalendar.set(fieldType, 1);
                else if(fieldType == Calendar.MONTH)
                    labelCalendar.set(fieldType, 0);
            }
            catch(Exception e)
            {
                Log.error("Exception caught: " + e.getMessage());
            }
            
            currentValue = labelCalendar.get(fieldType);
            setText(currentValue);
        }
        
        // Decrease date value
        else if(keyCode == Constants.DOWN_KEY)
        {
            try
            {
                labelCalendar.set(fieldType, currentValue - 1);
                labelCalendar.getTime();
            }
            catch(IllegalArgumentException iae)
            {
                if(fieldType == Calendar.DAY_OF_MONTH)
                {
                    // Find the last valid day of the month
                    boolean succeeded = false;
                    // Counts down from 31 until getTime() accepts the day, so stepping below day 1
                    // of a 30-day month tries 31 and lands on 30.
                    int maximumDay = 31;
                    while(!succeeded)
                    {
                        try
                        {
                            labelCalendar.set(fieldType, maximumDay);
                            labelCalendar.getTime();
                            succeeded = true;
                        }
                        catch(IllegalArgumentException iae2)
                        {
                            maximumDay--;
                        }
                    }
                }
                else if(fieldType == Calendar.MONTH)
                    labelCalendar.set(fieldType, 11);
            }
            
            currentValue = labelCalendar.get(fieldType);
            setText(currentValue);
        }
    }
    
    public void setText(int value)
    {
        if(fieldType == Calendar.MONTH)
            super.setText(months[value]);
        else
            super.setText(String.valueOf(value));
    }
}
