/*
 * Checks TimeTextField in its hour and minute modes without the emulator. The initial text is the
 * current time, and key -1 steps the value up while -2 steps it down, wrapping at the ends.
 * setText wraps numbers that are out of range and leaves the text unchanged for blank, over-long
 * or non-numeric input.
 */
package com.rennedor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rennedor.gui.TimeTextField;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;

/** Job 19: TimeTextField (no emulator needed). */
public class TimeTextFieldTest {

    static String now(int field) {
        return String.valueOf(Calendar.getInstance().get(field));
    }

    @Test
    public void startsAtNowAndArrowsWrap() {
        // The current time is read both before and after the fields are built, so the test still
        // passes if the hour or minute changes in between.
        String[] hours = {now(Calendar.HOUR_OF_DAY), null};
        String[] minutes = {now(Calendar.MINUTE), null};
        TimeTextField hour = new TimeTextField(TimeTextField.HOUR_TYPE);
        TimeTextField minute = new TimeTextField(TimeTextField.MINUTE_TYPE);
        hours[1] = now(Calendar.HOUR_OF_DAY);
        minutes[1] = now(Calendar.MINUTE);
        assertTrue(Arrays.asList(hours).contains(hour.getText()));
        assertTrue(Arrays.asList(minutes).contains(minute.getText()));

        hour.setText("23");
        // Stepping up from 23 wraps to 0, and stepping down from 0 wraps back to 23.
        hour.keyPressed(-1);
        assertEquals("0", hour.getText());
        hour.keyPressed(-2);
        assertEquals("23", hour.getText());
        minute.setText("0");
        minute.keyPressed(-2);
        assertEquals("59", minute.getText());
        // Two steps up from 59 give 0 and then 1.
        minute.keyPressed(-1);
        minute.keyPressed(-1);
        assertEquals("1", minute.getText());
    }

    @Test
    public void setTextWrapsOutOfRangeAndIgnoresBlankOrLongText() {
        TimeTextField hour = new TimeTextField(TimeTextField.HOUR_TYPE);
        TimeTextField minute = new TimeTextField(TimeTextField.MINUTE_TYPE);
        // Values above the range give 0 and values below give the maximum. It is not a modulo: -5
        // gives 59, not 55.
        hour.setText("24");
        assertEquals("0", hour.getText());
        hour.setText("-1");
        assertEquals("23", hour.getText());
        minute.setText("60");
        assertEquals("0", minute.getText());
        minute.setText("-5");
        assertEquals("59", minute.getText());
        // "123" is ignored as too long and "x" as not a number; the text stays at the earlier 59.
        for (String ignored : new String[] {"", "  ", "123", "x"}) {
            minute.setText(ignored);
            assertEquals("59", minute.getText());
        }
    }
}
