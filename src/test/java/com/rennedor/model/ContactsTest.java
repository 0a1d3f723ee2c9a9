/*
 * Checks how contacts are loaded from a temporary address-book file named by the JVM-wide
 * "pim.contacts" property. ContactsManager reads it on the calling thread. ContactsLoadingJob runs
 * on a thread of its own, and the test waits on a latch for its listener. After a path that cannot
 * be read, the job's static loading result is checked. Each test sets the property before it
 * reads, because the property is shared by all tests.
 */
package com.rennedor.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** Job 18 (ContactsManager) and ContactsLoadingJob's results; the address book stand-in alone. */
public class ContactsTest {

    /**
     * Each line is first name;last name;number. The file is deleted when the JVM exits, and the
     * property points every later read at it.
     */
    static void addressBook(String lines) throws Exception {
        File f = File.createTempFile("contacts", ".txt");
        f.deleteOnExit();
        Files.write(f.toPath(), lines.getBytes("UTF-8"));
        System.setProperty("pim.contacts", f.getPath());
    }

    /**
     * Renders the contacts as name=phone; so that one string comparison checks both their order
     * and their content.
     */
    static String names(ContactModel[] contacts) {
        StringBuilder sb = new StringBuilder();
        for (ContactModel c : contacts) {
            sb.append(c.getContactName()).append('=').append(c.getContactPhone()).append(';');
        }
        return sb.toString();
    }

    @Test
    public void managerReadsTheAddressBookOnTheCallersThread() throws Exception {
        // The expected result drops the rows that have no number (Dmitri) or no name
        // (;;+15550109). It joins both names as "Alice Moreau" and keeps a lone last name (Tanaka)
        // or a lone first name (Carla).
        addressBook("Alice;Moreau;+15550101\nDmitri;Ivanov;\n;;+15550109\n;Tanaka;+15550105\nCarla;;5550103\n");
        ContactsManager manager = new ContactsManager();
        manager.refreshContacts(); // reads them anew, no duplicates
        assertEquals("Alice Moreau=+15550101;Tanaka=+15550105;Carla=5550103;",
                names(manager.getContacts()));
    }

    /** Runs the job on its own thread, as PickContactView does; gives the listener's thread. */
    static Thread load() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        // A one-element array carries the thread out of the lambda, whose captured locals must be
        // effectively final.
        Thread[] listenedOn = new Thread[1];
        ContactsLoadingJob job = new ContactsLoadingJob(() -> {
            listenedOn[0] = Thread.currentThread();
            done.countDown();
        });
        new Thread(job).start();
        // await returns false if the listener has not counted down within 5 s, which fails the
        // test instead of hanging it.
        assertEquals(true, done.await(5, TimeUnit.SECONDS));
        return listenedOn[0];
    }

    @Test
    public void loadingJobKeepsContactsWithNameAndNumber() throws Exception {
        addressBook("Alice;Moreau;+15550101\nDmitri;Ivanov;\n;;+15550109\nCarla;;5550103\n");
        assertNotSame(Thread.currentThread(), load());
        assertEquals(Result.OK, ContactsLoadingJob.getLoadingResult());
        // A fresh job that was never run is expected to return what the earlier run loaded, so the
        // results outlive the job instance that loaded them.
        assertEquals("Alice Moreau=+15550101;Carla=5550103;",
                names(new ContactsLoadingJob(null).getContacts()));
    }

    @Test
    public void loadingJobReportsAnUnreadableAddressBook() throws Exception {
        // A relative path that is expected not to exist, so the job should report UNKNOWN_ERROR.
        System.setProperty("pim.contacts", "no/such/contacts.txt");
        load();
        assertEquals(Result.UNKNOWN_ERROR, ContactsLoadingJob.getLoadingResult());
    }
}
