/*
 * Drives SendLaterMIDlet on the default 176x220 phone by key presses, one test per UI job, and
 * reads results back from the shown form's texts, from the scheduler singleton, or from the
 * controller fetched by reflection. All tests share one emulator and one scheduler, so after each
 * test the scheduler is emptied and the tab view shown again, and every test starts with only the
 * New Message row listed. The entry, toDateView and row helpers here build state directly or walk
 * the common key paths, and LargePhoneTest reuses toDateView.
 */
package com.rennedor.gui;

import static com.rennedor.Phone.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import com.rennedor.main.SendLaterMIDlet;
import com.rennedor.main.ViewController;
import com.rennedor.model.SmsEntry;
import com.rennedor.model.SmsScheduler;
import com.rennedor.util.ImageResources;
import com.rennedor.util.Properties;
import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.Label;
import com.sun.lwuit.TabbedPane;
import com.sun.lwuit.TextArea;
import com.sun.lwuit.list.DefaultListModel;
import com.sun.lwuit.plaf.UIManager;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.microedition.lcdui.Font;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

/** The UI jobs on the default 176x220 phone, driven by keys from the tab view. */
public class SmallPhoneTest {

    @BeforeClass
    public static void startPhone() {
        start();
    }

    @After
    public void backToFreshTabView() throws Exception {
        // -1 selects entries of every state, the same value listEntries takes for all of them.
        SmsScheduler.getSmsScheduler().deleteAll(-1);
        // Without this, a test that fails mid-way would leave a dialog or editor in front of the
        // next test.
        controller().showTabViewPerformed();
        awaitTabView();
    }

    static ViewController controller() throws Exception {
        // The controller field is private, so reflection is the only way for tests to fire
        // controller events without keys.
        Field f = SendLaterMIDlet.class.getDeclaredField("controller");
        f.setAccessible(true);
        return (ViewController) f.get(MIDletBridge.getMIDletAccess().midlet);
    }

    /** Schedules an entry, daysAhead days from now at 10:00. */
    static SmsEntry entry(String name, String number, String msg, int daysAhead) throws Exception {
        Calendar c = Calendar.getInstance();
        // Example: daysAhead 2 on the 5th gives the 7th, then set to 10:00:00.000 below.
        c.add(Calendar.DAY_OF_MONTH, daysAhead);
        return entry(name, number, msg, c);
    }

    /**
     * Changes the caller's Calendar in place; job 6 relies on this when it later sets day 1 on the
     * same object.
     */
    static SmsEntry entry(String name, String number, String msg, Calendar c) throws Exception {
        c.set(Calendar.HOUR_OF_DAY, 10);
        c.set(Calendar.MINUTE, 0);
        // Zeroing seconds and milliseconds makes the stored date exactly equal to a Calendar built
        // the same way, which job 11's date comparison needs.
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        // The constructor takes date, number, name, message, an order different from this method's
        // parameters.
        SmsEntry e = new SmsEntry(c.getTime(), number, name, msg);
        SmsScheduler.getSmsScheduler().schedule(e);
        return e;
    }

    /** How the tab view lists an entry: "Mon dd HH:mm " and the name, or else the number. */
    static String row(Date date, String who) {
        // Locale.US keeps the month abbreviation English whatever the JVM locale; 7 April 10:00
        // with Ann Lee gives "Apr 07 10:00 Ann Lee".
        return new SimpleDateFormat("MMM dd HH:mm ", Locale.US).format(date) + who;
    }

    static TabbedPane tabs() {
        // The tab view's form holds the TabbedPane as its first component.
        return (TabbedPane) form().getComponentAt(0);
    }

    /** The texts of the open tab: its label, then its rows. */
    static String tab() {
        // Walks the selected tab container, so the text starts with the tab label and then every
        // list row, one a line.
        return text((Container) tabs().getComponentAt(tabs().getSelectedIndex()));
    }

    static com.sun.lwuit.List list() {
        // The cast takes the second component of the selected tab to be its list.
        return (com.sun.lwuit.List) ((Container) tabs().getComponentAt(tabs().getSelectedIndex()))
                .getComponentAt(1);
    }

    /** From the tab view: a new message with this text to this number, up to the date view. */
    static void toDateView(String msg, String number) throws Exception {
        // FIRE on the first row, New Message, opens the message editor.
        keys(FIRE);
        edit(msg, true);
        awaitTitle("Add Recipient");
        // FIRE on the first Add Recipient row opens the contacts, as job 5 shows, so DOWN moves to
        // the row that opens the number editor.
        keys(DOWN, FIRE);
        edit(number, true);
        awaitTitle("Enter date to send");
    }

    /** Answers a dialog holding this text with its left soft key (Yes or Ok). */
    static void confirm(String dialogText) {
        // Waiting for the text first keeps the soft key from reaching the form beneath the dialog.
        awaitText(dialogText);
        keys(LEFT_SOFT);
    }

    /** The date view's date as Date.toString() begins: "Thu Apr 01 10:00". */
    static String shown(Date d) {
        // The first 16 characters of Date.toString() are weekday, month, day and hours:minutes;
        // seconds, zone and year are dropped.
        return d.toString().substring(0, 16);
    }

    @Test
    public void job1StartPicksTheMiniThemeAndShowsTheTabs() {
        // 38720 is 176 x 220, the default phone's pixel count.
        assertEquals(38720, Properties.getDisplaySize());
        assertEquals(Font.SIZE_SMALL, UIManager.getInstance().getComponentStyle("Label").getFont()
                .getSize());
        assertEquals("All\nNew Message\n", tab());
    }

    @Test
    public void job2TabsListEntriesAndArrowsChangeTabAndSelection() throws Exception {
        SmsEntry ann = entry("Ann Lee", "5550101", "A", 1);
        SmsEntry bare = entry("", "5550102", "B", 2);
        // Ann's entry is due a day before the bare one and is expected listed first; the bare one,
        // with an empty name, shows its number.
        String rows = "New Message\n" + row(ann.getDate(), "Ann Lee") + "\n"
                + row(bare.getDate(), "5550102") + "\n";
        assertEquals("All\n" + rows, tab());
        // Index 1 is Ann's row, the New Message row being index 0.
        Label cell = (Label) list().getRenderer().getListCellRendererComponent(list(), ann, 1, false);
        assertSame(ImageResources.getImageResources().schedMsgIcon, cell.getIcon());
        // Tabs run All, Scheduled, Sent, Failed; Scheduled lists the New Message row too, while
        // Sent and Failed list only their label.
        keys(RIGHT);
        assertEquals("Scheduled\n" + rows, tab());
        keys(RIGHT);
        assertEquals("Sent\n", tab());
        keys(RIGHT);
        assertEquals("Failed\n", tab());
        // Three LEFTs return to All; DOWN, DOWN, UP leave the selection on row 1, Ann's entry.
        keys(LEFT, LEFT, LEFT, DOWN, DOWN, UP);
        assertEquals("All\n" + rows, tab());
        assertSame(ann, list().getSelectedItem());
    }

    @Test
    public void job3MessageEditorGoesOnOrAsksBeforeDiscarding() throws Exception {
        keys(FIRE);
        // The editor caps the message at 160 characters.
        assertEquals(160, editor().getMaxSize());
        // Cancel with nothing typed returns straight to the tabs with no question.
        edit(null, false);
        awaitTabView();
        keys(FIRE);
        edit("Hello", true);
        awaitTitle("Add Recipient");
        // RIGHT_SOFT on Add Recipient reopens the editor with the typed text; cancelling now asks
        // before the text is lost.
        keys(RIGHT_SOFT);
        assertEquals("Hello", editor().getString());
        edit(null, false);
        confirm("Discard message?");
        awaitTabView();
    }

    @Test
    public void job4EmptyOrBlankNumberIsRefused() throws Exception {
        keys(FIRE);
        edit("Hi", true);
        awaitTitle("Add Recipient");
        keys(DOWN);
        // A number of only spaces is refused like an empty one, and each refusal returns to Add
        // Recipient with the number row still selected.
        for (String number : asList("", "   ")) {
            keys(FIRE);
            edit(number, true);
            confirm("Recipient phone cannot be empty.");
            awaitTitle("Add Recipient");
        }
        keys(FIRE);
        edit("5550104", true);
        awaitTitle("Enter date to send");
    }

    @Test
    public void job5ContactIsListedAndPicked() throws Exception {
        keys(FIRE);
        edit("Hi", true);
        awaitTitle("Add Recipient");
        keys(FIRE);
        // Each contact shows its name then its number, read from the file Phone.start sets as
        // pim.contacts.
        awaitText("Alice Moreau\n+15550101\nBruno Okafor\n+15550102\nCarla\n5550103\n"
                + "Tanaka\n+15550105\n");
        keys(DOWN, FIRE);
        awaitTitle("Enter date to send");
        // RIGHT, RIGHT moves focus from the day to the year and UP adds one year, so the date is
        // in the future whatever today is.
        keys(RIGHT, RIGHT, UP, LEFT_SOFT);
        awaitTitle("Enter time to send");
        keys(LEFT_SOFT);
        confirm("SMS scheduled");
        awaitTabView();
        // Index 1 skips the New Message row.
        SmsEntry e = SmsScheduler.getSmsScheduler().listEntries(1)[1];
        assertEquals("Bruno Okafor", e.getRecipientName());
        assertEquals("+15550102", e.getRecipientNumber());
    }

    @Test
    public void job6MiniDateViewStepsAndContinuesWithTheShownDate() throws Exception {
        Calendar c = Calendar.getInstance();
        // April 30 of next year: April has 30 days, so stepping the day up from 30 must wrap to 1.
        c.set(c.get(Calendar.YEAR) + 1, Calendar.APRIL, 30);
        entry("", "5550106", "Apr", c);
        String year = String.valueOf(c.get(Calendar.YEAR));
        keys(DOWN, FIRE);
        awaitTitle("SMS Details");
        keys(DOWN, FIRE);
        awaitTitle("Enter date to send");
        assertEquals("30\nApr\n" + year + "\n", text());
        // LEFT wraps focus from the day to the year, and two DOWNs take it to last year; stepping
        // the month down two would still be in the future, so this refusal shows focus is on the
        // year.
        keys(LEFT, DOWN, DOWN, LEFT_SOFT);
        awaitTitle("Invalid Date");
        confirm("Date to send SMS must not be in the past.");
        awaitTitle("Enter date to send");
        // UP, UP restore the year, RIGHT wraps focus back to the day, and UP steps 30 past April's
        // end to 1; the DOWN below wraps 1 back to 30.
        keys(UP, UP, RIGHT, UP);
        assertEquals("1\nApr\n" + year + "\n", text());
        keys(DOWN);
        assertEquals("30\nApr\n" + year + "\n", text());
        // Continues with day 1, which the details must then show.
        keys(UP, LEFT_SOFT);
        awaitTitle("Enter time to send");
        keys(LEFT_SOFT);
        awaitTitle("SMS Details");
        // c still holds April 30 of next year at 10:00 from entry(), so only the day needs
        // changing.
        c.set(Calendar.DAY_OF_MONTH, 1);
        awaitText("Send date: \n" + shown(c.getTime()) + "\n");
    }

    @Test
    public void job8TimeViewSchedulesTheNewEntry() throws Exception {
        // Hours, colon and minutes are separate texts in the time view, hence the line breaks in
        // the pattern.
        SimpleDateFormat hhmm = new SimpleDateFormat("HH\n:\nmm\n");
        // Reading the clock before and after opening the view lets the check pass if a minute
        // turns over in between.
        String before = hhmm.format(new Date());
        toDateView("Lunch?", "5550108");
        keys(LEFT_SOFT);
        awaitTitle("Enter time to send");
        String now = hhmm.format(new Date());
        assertTrue(text(), text().startsWith(before) || text().startsWith(now));
        // Typed digits fill hours then minutes: 0000 is 00:00 today, which is in the past.
        keys('0', '0', '0', '0', LEFT_SOFT);
        awaitTitle("Invalid Date");
        confirm("Time to send SMS must not be in the past.");
        awaitTitle("Enter time to send");
        keys(RIGHT_SOFT);
        awaitTitle("Enter date to send");
        keys(RIGHT, RIGHT, UP, LEFT_SOFT);
        awaitTitle("Enter time to send");
        // 2359 gives 23:59; UP on the hours wraps 23 to 00 and leaves the minutes alone.
        keys('2', '3', '5', '9', UP);
        assertTrue(text().startsWith("00\n:\n59\n"));
        // DOWN restores 23, RIGHT moves to the minutes, and UP wraps 59 to 00 without touching the
        // hour.
        keys(DOWN, RIGHT, UP);
        assertTrue(text().startsWith("23\n:\n00\n"));
        // DOWN brings the time back to 23:59 before continuing.
        keys(DOWN, LEFT_SOFT);
        long shown = System.currentTimeMillis();
        awaitText("SMS scheduled");
        awaitTabView();
        // No key is pressed here, so the confirmation closes by itself after more than 2.5
        // seconds.
        assertTrue(System.currentTimeMillis() - shown > 2500);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, 1);
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        // Expected row: today one year on at 23:59 with the number, since no name was given.
        String rows = "New Message\n" + row(c.getTime(), "5550108") + "\n";
        assertEquals("All\n" + rows, tab());
        keys(RIGHT);
        assertEquals("Scheduled\n" + rows, tab());
        SmsEntry twice = SmsScheduler.getSmsScheduler().listEntries(1)[1];
        // The call runs on its own thread so the test thread stays free to answer the dialog it
        // shows.
        new Thread(() -> {
            try {
                // Same date and number as the stored entry, so it counts as a duplicate.
                controller().newSmsScheduledPerformed(new SmsEntry(twice.getDate(), "5550108",
                        "", "Lunch?"));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }).start();
        confirm("Entry already scheduled.");
        awaitTabView();
        // Two is the New Message row plus the one entry: the duplicate was not added.
        assertEquals(2, SmsScheduler.getSmsScheduler().listEntries(1).length);
    }

    @Test
    public void job10DetailsShowTheEntryAndSentOnesAreReadOnly() throws Exception {
        SmsEntry e = entry("Ann Lee", "5550110", "See you", 2);
        keys(DOWN, FIRE);
        awaitTitle("SMS Details");
        assertEquals("To: \nAnn Lee\nReceiver number: \n5550110\nSend date: \n"
                + shown(e.getDate()) + "\nStatus: \nScheduled\nMessage: \nSee you\n", text());
        // A scheduled entry offers Save and Back.
        assertEquals(asList("Save", "Back"), commands());
        keys(RIGHT_SOFT);
        awaitTabView();
        // setState(2) on the held entry is enough for the details, reopened below, to show Sent.
        e.setState(2);
        keys(DOWN, FIRE);
        awaitText("Status: \nSent\n");
        // For a sent entry the first command has an empty name while Back stays.
        assertEquals(asList("", "Back"), commands());
        for (int i = 0; i < form().getComponentCount(); i++) {
            Component c = form().getComponentAt(i);
            assertFalse(c instanceof TextArea && ((TextArea) c).isEditable());
        }
        keys(RIGHT_SOFT);
        awaitTabView();
    }

    @Test
    public void job11EditSavesNumberDateAndMessage() throws Exception {
        SmsEntry e = entry("Ann Lee", "5550111", "Old", 2);
        keys(DOWN, FIRE);
        awaitTitle("SMS Details");
        keys(DOWN, FIRE);
        edit("5550112", true);
        keys(DOWN, FIRE);
        awaitTitle("Enter date to send");
        keys(RIGHT_SOFT); // Back comes to the same details, number edit kept
        awaitTitle("SMS Details");
        // FIRE reopens the date view since focus stayed on the date row after Back.
        keys(FIRE);
        awaitTitle("Enter date to send");
        keys(RIGHT, RIGHT, UP, LEFT_SOFT);
        awaitTitle("Enter time to send");
        keys(LEFT_SOFT);
        awaitTitle("SMS Details");
        Calendar c = Calendar.getInstance();
        c.setTime(e.getDate());
        c.add(Calendar.YEAR, 1);
        awaitText("Send date: \n" + shown(c.getTime()) + "\n");
        // Two DOWNs go from the date row past Status to the message row.
        keys(DOWN, DOWN, FIRE);
        edit("New", true);
        keys(LEFT_SOFT);
        confirm("Changes saved");
        awaitTabView();
        // Save writes the edits into the very entry object the test holds; the name is expected
        // empty after the number was edited.
        assertEquals(asList("", "5550112", c.getTime(), "New"),
                asList(e.getRecipientName(), e.getRecipientNumber(), e.getDate(), e.getMessage()));
    }

    @Test
    public void job11BackWithChangesAsksToSave() throws Exception {
        SmsEntry e = entry("", "5550113", "Old", 2);
        // RIGHT_SOFT answers the question by dropping the edit, then LEFT_SOFT by saving it, each
        // on the same entry reopened.
        for (int answer : new int[] {RIGHT_SOFT, LEFT_SOFT}) {
            keys(DOWN, FIRE);
            awaitTitle("SMS Details");
            keys(DOWN, DOWN, DOWN, FIRE);
            edit("Changed", true);
            keys(RIGHT_SOFT);
            awaitText("Save changes?");
            keys(answer);
            awaitTabView();
            assertEquals(answer == LEFT_SOFT ? "Changed" : "Old", e.getMessage());
        }
    }

    @Test
    public void job12DeleteAsksAndRemovesButNeverNewMessage() throws Exception {
        SmsEntry sched = entry("", "5550121", "A", 1);
        SmsEntry sent = entry("", "5550122", "B", 2);
        sent.setState(2);
        // CLEAR on the New Message row opens nothing: the title stays null.
        keys(CLEAR);
        assertNull(title());
        // RIGHT_SOFT opens the menu on the scheduled entry, and its second item asks to delete it.
        keys(DOWN, RIGHT_SOFT, DOWN, FIRE);
        awaitText("Delete entry and cancel scheduling?");
        // RIGHT_SOFT answers No, so the entry stays.
        keys(RIGHT_SOFT);
        awaitTabView();
        assertTrue(tab().contains("5550121"));
        keys(RIGHT_SOFT, DOWN, FIRE);
        confirm("Delete entry and cancel scheduling?");
        awaitTabView();
        keys(DOWN, CLEAR);
        // For a sent entry the question drops the part about cancelling scheduling.
        confirm("Delete entry?\n");
        awaitTabView();
        assertEquals("All\nNew Message\n", tab());
        // One is the New Message row, so both real entries are gone.
        assertEquals(1, SmsScheduler.getSmsScheduler().listEntries(-1).length);
    }

    @Test
    public void job13DeleteAllClearsTheOpenTabsState() throws Exception {
        SmsScheduler scheduler = SmsScheduler.getSmsScheduler();
        entry("", "5550131", "A", 1);
        entry("", "5550132", "B", 2).setState(2);
        entry("", "5550133", "C", 3);
        keys(RIGHT, RIGHT);
        assertTrue(tab().contains("5550132"));
        // RIGHT_SOFT then FIRE picks the menu's first item, delete all, in the Sent tab.
        keys(RIGHT_SOFT, FIRE);
        confirm("Delete all entries in selected list?");
        // Only the sent entry goes: New Message and the two scheduled ones stay, giving 3.
        await("the sent entry gone", () -> scheduler.listEntries(-1).length == 3);
        assertEquals(0, scheduler.listEntries(2).length);
        keys(LEFT, LEFT, RIGHT_SOFT, FIRE);
        confirm("Delete all entries in selected list?");
        // From the All tab every entry goes, leaving only the New Message row.
        await("every entry gone", () -> scheduler.listEntries(-1).length == 1);
        assertEquals("All\nNew Message\n", tab());
    }

    @Test
    public void job17IntroShowsSiteThenHintThenTabs() throws Exception {
        long start = System.currentTimeMillis();
        // The intro runs on its own thread and is joined at the end, leaving the test thread free
        // to watch the screen.
        Thread intro = new Thread(() -> {
            try {
                controller().showIntroViewPerformed();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        intro.start();
        await("the site", () -> text().equals("www.sampleapp.example\n"));
        await("the hint", () -> text().equals("Check for new versions!\n"));
        // The site text lasted at least 2.4 seconds, and the whole intro at least 4.9 seconds
        // before the tabs.
        assertTrue(System.currentTimeMillis() - start >= 2400);
        awaitTabView();
        assertTrue(System.currentTimeMillis() - start >= 4900);
        intro.join();
    }

    @Test
    public void job20MenuListReturnsToTabsOnFireButOnTheFirstItem() {
        List<String> calls = new ArrayList<>();
        // The proxy records each listener method's name and returns null for every call.
        ViewListener listener = (ViewListener) Proxy.newProxyInstance(
                ViewListener.class.getClassLoader(), new Class<?>[] {ViewListener.class},
                (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                });
        MenuList menu = new MenuList(new DefaultListModel(new Object[] {"a", "b", "c"}));
        menu.setListener(listener);
        // FIRE on the first item and moving DOWN call nothing on the listener.
        menu.keyPressed(FIRE);
        menu.keyPressed(DOWN);
        assertEquals(asList(), calls);
        // FIRE on the second item, and later on the third, each call showTabViewPerformed once.
        menu.keyPressed(FIRE);
        menu.keyPressed(DOWN);
        menu.keyPressed(FIRE);
        assertEquals(asList("showTabViewPerformed", "showTabViewPerformed"), calls);
    }
}
