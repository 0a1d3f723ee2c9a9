/*
 * Checks entries across the program's end and restart: destroyApp writes every entry to the record
 * store and sets the push alarm, and a scheduler made when the singleton is null loads them back.
 * Tests reach private state by reflection, nulling schedulerInstance so the next getSmsScheduler
 * acts as a fresh run, then usually restoring it. Store tests also cover read order and a broken
 * record. The scheduler is emptied after each test.
 */
package com.rennedor.main;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import com.rennedor.Phone;
import com.rennedor.model.CreateNewSmsEntry;
import com.rennedor.model.SmsEntry;
import com.rennedor.model.SmsScheduler;
import com.rennedor.util.SmsRmsHandler;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.microedition.io.PushRegistry;
import javax.microedition.rms.RecordStore;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

/** Jobs 15 and 16: exit saves the entries and sets the wake-up alarm; a restart loads them. */
public class LifecycleTest {
    /**
     * One hour in milliseconds.
     */
    private static final long HOUR = 3600000;

    @BeforeClass
    public static void start() {
        Phone.start();
    }

    @After
    public void clean() {
        SmsScheduler.getSmsScheduler().deleteAll(-1);
    }

    static SendLaterMIDlet midlet() {
        return (SendLaterMIDlet) MIDletBridge.getCurrentMIDlet();
    }

    /**
     * Every entry goes to the same number and is due inMillis from now.
     */
    static SmsEntry schedule(long inMillis, String msg, String name) throws Exception {
        SmsEntry e = new SmsEntry(new Date(System.currentTimeMillis() + inMillis), "+15550101",
                name, msg);
        SmsScheduler.getSmsScheduler().schedule(e);
        return e;
    }

    /** Sets the alarm and returns the one set before. */
    static long alarm(long time) throws Exception {
        // registerAlarm returns the alarm time set before, so alarm(0) both reads the current
        // alarm and, in MIDP, removes it.
        return PushRegistry.registerAlarm(SendLaterMIDlet.class.getName(), time);
    }

    /** Sets the scheduler singleton (null: a new run of the program starts without one). */
    static void setScheduler(SmsScheduler s) throws Exception {
        Field f = SmsScheduler.class.getDeclaredField("schedulerInstance");
        f.setAccessible(true);
        // The field is static, hence the null target.
        f.set(null, s);
    }

    static List<String> describe(SmsEntry[] entries) {
        List<String> out = new ArrayList<>();
        // A null array yields an empty list; the New Message row is skipped since it is not a
        // stored entry.
        for (SmsEntry e : entries == null ? new SmsEntry[0] : entries) {
            if (!(e instanceof CreateNewSmsEntry)) {
                // Example: state 0, date 5, message a, number +1555, empty name gives "0 5 a +1555
                // ", with a trailing space.
                out.add(e.getState() + " " + e.getDate().getTime() + " " + e.getMessage() + " "
                        + e.getRecipientNumber() + " " + e.getRecipientName());
            }
        }
        return out;
    }

    static List<String> stored() throws Exception {
        List<String> out = describe(SmsRmsHandler.getRmsHandler().getEntriesFromRms());
        // Sorting makes the comparison independent of the order the store returns records in.
        out.sort(null);
        return out;
    }

    @Test
    public void exitSavesEntriesAndSetsAlarmBeforeNextSend() throws Exception {
        SmsScheduler s = SmsScheduler.getSmsScheduler();
        schedule(2 * HOUR, "b", "Bo");
        schedule(3 * HOUR, "c", "").setState(SmsEntry.SENT);
        SmsEntry next = schedule(HOUR, "a", "Al");
        List<String> all = describe(s.listEntries(-1));
        all.sort(null);

        midlet().destroyApp(true);
        // The alarm is 5000 ms before the earliest scheduled entry, the one due in an hour; the
        // sent one is not counted.
        assertEquals(next.getDate().getTime() - 5000, alarm(0));
        assertEquals(all, stored());

        s.deleteAll(SmsEntry.SCHEDULED); // only the sent one is left: no alarm
        // 42 set now must survive destroyApp, showing it registered no alarm.
        alarm(42);
        midlet().destroyApp(false);
        assertEquals(42, alarm(0));
        assertEquals(describe(s.listEntries(SmsEntry.SENT)), stored());
    }

    @Test
    public void restartBringsEntriesBackAndSendsThePendingOne() throws Exception {
        SmsScheduler old = SmsScheduler.getSmsScheduler();
        SmsEntry soon = schedule(5000, "soon", "Bo");
        SmsEntry later = schedule(HOUR, "later", "");
        schedule(2 * HOUR, "sent", "Al").setState(SmsEntry.SENT);
        schedule(3 * HOUR, "failed", "Cy").setState(SmsEntry.FAILED);
        List<String> before = describe(old.listEntries(-1));

        midlet().destroyApp(true);
        // The emptied old scheduler and the null singleton make startApp build a new scheduler
        // that reads only the store.
        old.deleteAll(-1); // that run of the program is over
        setScheduler(null);
        midlet().startApp();

        SmsScheduler now = SmsScheduler.getSmsScheduler();
        assertNotSame(old, now);
        assertEquals(before, describe(now.listEntries(-1)));
        Phone.awaitText("Cy");
        // The next send is the entry due five seconds after scheduling.
        assertEquals(soon.getDate().getTime(), now.getNextScheduleTime());

        // Waits up to 15 seconds for the send result, longer than Phone's usual 8-second wait.
        long end = System.currentTimeMillis() + 15000;
        while (!Phone.text().contains("SMS sent") && System.currentTimeMillis() < end) {
            Phone.pause(100);
        }
        Phone.awaitText("SMS sent");
        Phone.keys(Phone.LEFT_SOFT);
        // After the sent dialog is closed, the next send moves on to the entry due in an hour.
        Phone.await("the next send", () -> now.getNextScheduleTime() == later.getDate().getTime());
        assertEquals("soon", now.listEntries(SmsEntry.SENT)[0].getMessage());
    }

    @Test
    public void storeIsReadOldestFirstOrNewestFirstByItsEnds() throws Exception {
        long t = System.currentTimeMillis() + HOUR;
        // Entries written 1, 3, 2 are due at t+1, t+3, t+2; entry 1 is sent, so the next is entry
        // 2 at offset 2.
        assertEquals("1 3 2 next 2", load(t, 1, 3, 2));
        // the first date later than the last: read backwards
        assertEquals("2 1 3 next 2", load(t, 3, 1, 2));
    }

    @Test
    public void unreadableRecordIsSkippedAndTheRestRead() throws Exception {
        SmsRmsHandler rms = SmsRmsHandler.getRmsHandler();
        rms.deleteEntriesFromRms();
        rms.writeEntryToRms(new SmsEntry(new Date(5), "+1555", "", "a"));
        // A three-byte record added straight into the store between two entries cannot be read as
        // an entry; the entries around it are still loaded.
        RecordStore.openRecordStore("br.com.sendlater.smsentries", false).addRecord(new byte[3], 0, 3);
        rms.writeEntryToRms(new SmsEntry(new Date(6), "+1555", "Bo", "b"));
        // The first entry was never set to a state, so it reads back as 0.
        assertEquals(asList("0 5 a +1555 ", "0 6 b +1555 Bo"), stored());
    }

    /**
     * Writes entries n (due at t + n, the first one sent) to the store in this order, and gives
     * the order a new scheduler loads them in and its next entry to send.
     */
    static String load(long t, int... order) throws Exception {
        SmsRmsHandler rms = SmsRmsHandler.getRmsHandler();
        rms.deleteEntriesFromRms();
        for (int n : order) {
            SmsEntry e = new SmsEntry(new Date(t + n), "+1555", "", "" + n);
            // Entry 1 is sent, so it never counts as the next to send.
            e.setState(n == 1 ? SmsEntry.SENT : SmsEntry.SCHEDULED);
            rms.writeEntryToRms(e);
        }
        // The MIDlet's scheduler is kept aside, then the singleton is nulled so the next call
        // loads from the store.
        SmsScheduler app = SmsScheduler.getSmsScheduler();
        setScheduler(null);
        try {
            SmsScheduler loaded = SmsScheduler.getSmsScheduler();
            StringBuilder sb = new StringBuilder();
            for (SmsEntry e : loaded.listEntries(-1)) {
                if (!(e instanceof CreateNewSmsEntry)) {
                    sb.append(e.getMessage()).append(' ');
                }
            }
            // Subtracting t turns the next send time back into its entry number.
            return sb + "next " + (loaded.getNextScheduleTime() - t);
        } finally {
            setScheduler(app); // the MIDlet's own scheduler again
        }
    }
}
