package com.rennedor.gui;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;

/**
 * Job 6's wrap rules in DateLabel, with a strict Calendar as EnterDateViewMini makes it: the
 * month wraps both ways, and day 1 down finds February's last day. (SmallPhoneTest steps the day
 * through the view in April.)
 */
public class DateLabelTest {

    static Calendar strict(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.setLenient(false);
        c.clear();
        c.set(year, month, day, 10, 0);
        return c;
    }

    @Test
    public void monthWrapsAndDayOneDownGivesTheMonthsLastDay() {
        Calendar c = strict(2031, Calendar.JANUARY, 15);
        DateLabel month = new DateLabel(c, Calendar.MONTH);
        month.keyPressed(-2);
        assertEquals("Dec", month.getText());
        assertEquals(Calendar.DECEMBER, c.get(Calendar.MONTH));
        month.keyPressed(-1);
        assertEquals("Jan", month.getText());

        for (int year : new int[] {2031, 2032}) {
            c = strict(year, Calendar.FEBRUARY, 1);
            DateLabel day = new DateLabel(c, Calendar.DAY_OF_MONTH);
            day.keyPressed(-2);
            assertEquals(year == 2032 ? "29" : "28", day.getText());
            assertEquals(Calendar.FEBRUARY, c.get(Calendar.MONTH));
            day.keyPressed(-1);
            assertEquals("1", day.getText());
        }
    }
}
