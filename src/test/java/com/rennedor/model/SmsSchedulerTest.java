/*
 * Exercises the singleton SmsScheduler inside the phone emulator, which is started once for the
 * class. The tests cover date order and validation on schedule, the next send time after deletes,
 * deletion by state, and the actual sending of due entries. Dates are offsets from the current
 * time, so the same offsets work on any run. State -1 selects every state, and listings for -1 and
 * SCHEDULED begin with a "New Message" item shown as "+".
 */
package com.rennedor.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.rennedor.Phone;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Date;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/** Jobs 9 and 14: SmsScheduler's rules, run in the emulator with the app's tab view listening. */
public class SmsSchedulerTest {
    private static final long HOUR = 3600000;

    @BeforeClass
    public static void start() {
        Phone.start();
    }

    @After
    public void clean() {
        // Clears entries of every state so that no test sees another test's entries; the "New
        // Message" item survives this (see the end of the delete test).
        s().deleteAll(-1);
    }

    static SmsScheduler s() {
        return SmsScheduler.getSmsScheduler();
    }

    static SmsEntry entry(long inMillis, String number, String msg) {
        // The recipient name is always "Ann"; the first test looks for that text on the screen to
        // confirm that the tab view was updated.
        return new SmsEntry(new Date(System.currentTimeMillis() + inMillis), number, "Ann", msg);
    }

    static SmsEntry schedule(long inMillis, String number, String msg) throws ScheduleException {
        SmsEntry e = entry(inMillis, number, msg);
        s().schedule(e);
        return e;
    }

    /** The entries of a state, without the "New Message" item. */
    static String list(int state) {
        SmsEntry[] all = s().listEntries(state);
        StringBuilder sb = new StringBuilder();
        for (SmsEntry e : all) {
            // The "New Message" item is printed as "+" so that it can be told apart from the real
            // messages.
            sb.append(e instanceof CreateNewSmsEntry ? "+" : e.getMessage()).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void scheduleKeepsDateOrderAndTracksNext() throws Exception {
        SmsEntry c = schedule(3 * HOUR, "+1555", "c");
        SmsEntry a = schedule(HOUR, "+1555", "a");
        assertEquals(SmsEntry.SCHEDULED, a.getState());
        schedule(2 * HOUR, "+1555", "b");
        // a tie goes before the entry already there
        s().schedule(new SmsEntry(c.getDate(), "+1555", null, "c2"));
        assertEquals("+ a b c2 c", list(-1));
        assertEquals("+ a b c2 c", list(SmsEntry.SCHEDULED));
        // The next schedule time is the earliest scheduled date, here a's at one hour from now.
        assertEquals(a.getDate().getTime(), s().getNextScheduleTime());
        Phone.awaitText("Ann"); // the tab view was told
    }

    @Test
    public void scheduleRefusesBadEntries() throws Exception {
        SmsEntry ok = schedule(HOUR, "+1555", "hi");
        // Each bad entry pairs with the message at the same index in why: a null date, a date 1 s
        // in the past, an existing date and message under another name, a null message, a null
        // recipient and an empty recipient.
        SmsEntry[] bad = {new SmsEntry(null, "+1555", "", "x"), entry(-1000, "+1555", "x"),
            new SmsEntry(new Date(ok.getDate().getTime()), "+1555", "Bo", "hi"),
            entry(HOUR, "+1555", null), entry(HOUR, null, "x"), entry(HOUR, "", "x")};
        String[] why = {"Invalid Entry date.", "Invalid Entry date.", "Entry already scheduled.",
            "Invalid Entry message.", "Invalid Entry recipient.", "Invalid Entry recipient."};
        for (int i = 0; i < bad.length; i++) {
            try {
                s().schedule(bad[i]);
                fail("scheduled bad entry " + i);
            } catch (ScheduleException e) {
                assertEquals(why[i], e.getMessage());
            }
            // A refused entry is expected to stay NEW, and the listing afterwards shows that
            // nothing besides ok was added.
            assertEquals(SmsEntry.NEW, bad[i].getState());
        }
        assertEquals("+ hi", list(-1));
        assertEquals(ok.getDate().getTime(), s().getNextScheduleTime());
    }

    @Test
    public void deleteRecomputesNextAndDeleteAllTakesOneState() throws Exception {
        SmsEntry a = schedule(HOUR, "+1555", "a");
        SmsEntry b = schedule(2 * HOUR, "+1555", "b");
        SmsEntry c = schedule(3 * HOUR, "+1555", "c");
        s().delete(b);
        assertEquals(a.getDate().getTime(), s().getNextScheduleTime());
        // The first listed item is "New Message"; deleting it is expected to change nothing.
        s().delete(s().listEntries(-1)[0]); // "New Message" stays
        s().delete(a);
        assertEquals(c.getDate().getTime(), s().getNextScheduleTime());
        assertEquals("+ c", list(-1));
        s().delete(c);
        // -1 means that nothing is scheduled.
        assertEquals(-1, s().getNextScheduleTime());

        // Setting the state after scheduling moves the entry into the SENT or FAILED list, and it
        // no longer shows under SCHEDULED.
        schedule(HOUR, "+1555", "s").setState(SmsEntry.SENT);
        schedule(HOUR + 1, "+1555", "f").setState(SmsEntry.FAILED);
        schedule(HOUR + 2, "+1555", "p");
        assertEquals("s", list(SmsEntry.SENT));
        assertEquals("f", list(SmsEntry.FAILED));
        s().deleteAll(SmsEntry.SENT);
        // deleteAll(SENT) removed only s; f and p remain.
        assertEquals("+ f p", list(-1));
        s().deleteAll(SmsEntry.SCHEDULED);
        assertEquals("+ f", list(-1));
        s().deleteAll(-1);
        assertEquals("+", list(-1));
        assertEquals("", list(SmsEntry.FAILED));
    }

    @Test
    public void dueEntryIsSentAndRefusedOneFails() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream seen = new ByteArrayOutputStream();
        // Routes System.out into a buffer with autoflush so that the printed send line can be
        // checked; the original stream is restored in finally.
        System.setOut(new PrintStream(seen, true));
        try {
            SmsEntry good = schedule(1000, "+15550101", "hello");
            // "12ab" is not a valid number, so this send is expected to fail with the "Invalid
            // arguments" message.
            SmsEntry bad = schedule(1001, "12ab", "oops");
            waitFor("SMS sent", 15000);
            assertEquals(SmsEntry.SENT, good.getState());
            assertTrue(seen.toString().contains("SMS to +15550101: hello"));
            // Presses the left soft key on the shown notice before waiting for the next one.
            Phone.keys(Phone.LEFT_SOFT);
            waitFor("SMS sending failed: Invalid arguments in SMS entry.", 15000);
            Phone.keys(Phone.LEFT_SOFT);
            assertEquals(SmsEntry.FAILED, bad.getState());
            assertEquals("hello", list(SmsEntry.SENT));
            assertEquals("oops", list(SmsEntry.FAILED));
            assertEquals("+", list(SmsEntry.SCHEDULED));
            // Once both entries have left SCHEDULED, nothing is left to send.
            assertEquals(-1, s().getNextScheduleTime());
        } finally {
            System.setOut(out);
        }
    }

    /** Phone.awaitText with room for the scheduler's 10 s loop. */
    static void waitFor(String text, long millis) {
        // Polls the screen text every 100 ms until it appears or the time runs out, then lets
        // awaitText make the final check. An entry due in 1 s may not be sent until a later pass
        // of the scheduler's loop, hence the 15 s.
        long end = System.currentTimeMillis() + millis;
        while (!Phone.text().contains(text) && System.currentTimeMillis() < end) {
            Phone.pause(100);
        }
        Phone.awaitText(text);
    }
}
