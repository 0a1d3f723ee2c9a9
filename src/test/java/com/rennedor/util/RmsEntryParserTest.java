/*
 * Round-trips SmsEntry objects through RmsEntryParser's byte form. It checks that every record is
 * 493 bytes whatever its fields hold, and that a record one byte short is refused with an
 * IOException.
 */
package com.rennedor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.rennedor.model.SmsEntry;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import org.junit.Test;

/** Job 21: the record format. */
public class RmsEntryParserTest {

    static String fields(SmsEntry e) {
        // Joins all five fields with "|" so that a single assertEquals compares all of them.
        return e.getState() + "|" + e.getDate().getTime() + "|" + e.getMessage() + "|"
                + e.getRecipientNumber() + "|" + e.getRecipientName();
    }

    static String repeat(String s, int times) {
        return String.join("", Collections.nCopies(times, s));
    }

    @Test
    public void entryWrittenAndReadBackKeepsItsFields() throws Exception {
        RmsEntryParser parser = new RmsEntryParser();
        // The full entry has a 20-character number, a 62-character name (15 × 4 + 2) and a
        // 160-character message (39 × 4 + 4), all with non-ASCII letters; the plain one has a null
        // name.
        SmsEntry full = new SmsEntry(new Date(1797541211157L), "+1234567890123456789",
                repeat("Zoë ", 15) + "ab", repeat("ção ", 39) + "fim!");
        full.setState(SmsEntry.FAILED);
        SmsEntry plain = new SmsEntry(new Date(5), "5550103", null, "See you at 8");
        plain.setState(SmsEntry.SCHEDULED);
        for (SmsEntry e : Arrays.asList(full, plain)) {
            byte[] bytes = parser.getEntryBytes(e);
            // Both entries give 493 bytes, so the record length does not depend on the content.
            assertEquals(493, bytes.length);
            assertEquals(fields(e), fields(parser.parseEntry(bytes)));
        }
    }

    @Test
    public void cutRecordIsRefused() throws Exception {
        RmsEntryParser parser = new RmsEntryParser();
        byte[] bytes = parser.getEntryBytes(new SmsEntry(new Date(5), "555", "Bo", "hi"));
        try {
            // Cutting the record to 492 bytes drops exactly its last byte.
            parser.parseEntry(Arrays.copyOf(bytes, 492));
            fail("read a cut record");
        } catch (IOException expected) {
        }
    }
}
