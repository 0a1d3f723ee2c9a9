/*
 * Starts the MIDlet on the 240x320 device description once for the class and checks the jobs whose
 * result depends on screen size: the theme picked at start and the Calendar date view. After each
 * test the scheduler is emptied, so an entry a test creates through the keys sits at index 1 of
 * listEntries, behind the New Message row.
 */
package com.rennedor.gui;

import static com.rennedor.Phone.*;
import static org.junit.Assert.*;

import com.rennedor.model.SmsEntry;
import com.rennedor.model.SmsScheduler;
import com.rennedor.util.Properties;
import com.sun.lwuit.plaf.UIManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.microedition.lcdui.Font;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/** The UI jobs that differ on the 240x320 phone: the normal theme and the Calendar date view. */
public class LargePhoneTest {

    @BeforeClass
    public static void startPhone() {
        start("--device", "org/microemu/device/large/device.xml");
    }

    @After
    public void cleanUp() {
        SmsScheduler.getSmsScheduler().deleteAll(-1);
    }

    @Test
    public void job1StartPicksTheNormalTheme() {
        // 76800 is 240 x 320, the larger phone's pixel count.
        assertEquals(76800, Properties.getDisplaySize());
        assertEquals(Font.SIZE_MEDIUM, UIManager.getInstance().getComponentStyle("Label").getFont()
                .getSize());
    }

    @Test
    public void job7CalendarRefusesThePastAndFirePicksTheDay() throws Exception {
        SmallPhoneTest.toDateView("Hi", "5550107");
        // LEFT moves the Calendar from today to yesterday and FIRE picks it, which must be refused
        // as past.
        keys(LEFT, FIRE);
        awaitTitle("Invalid Date");
        awaitText("Date to send SMS must not be in the past.");
        keys(LEFT_SOFT);
        awaitTitle("Enter date to send");
        // Two steps RIGHT from yesterday land on tomorrow, the day checked against the stored
        // entry below.
        keys(RIGHT, RIGHT, FIRE);
        awaitTitle("Enter time to send");
        keys(LEFT_SOFT);
        awaitText("SMS scheduled");
        keys(LEFT_SOFT);
        awaitTabView();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        SmsEntry e = SmsScheduler.getSmsScheduler().listEntries(1)[1];
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        // Only the day is compared, since the time comes from the time view's default.
        assertEquals(day.format(tomorrow.getTime()), day.format(e.getDate()));
    }
}
