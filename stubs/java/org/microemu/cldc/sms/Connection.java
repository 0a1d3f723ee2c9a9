// Stand-in for JSR-120 WMA in MicroEmulator: the phone's SMS radio.
//
// MicroEmulator's Connector.open("sms://...") instantiates org.microemu.cldc.sms.Connection and
// calls openConnection with the whole address. The address must be a phone number (digits, one
// leading + allowed); anything else is refused there with IllegalArgumentException. send prints
// the number and the text on standard output:  SMS to +15550101: hello
package org.microemu.cldc.sms;

import java.io.IOException;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.microedition.io.ConnectionImplementation;

public class Connection implements ConnectionImplementation, MessageConnection {

    private static final String SCHEME = "sms://";

    private String number;
    private boolean closed;

    public javax.microedition.io.Connection openConnection(String name, int mode, boolean timeouts)
            throws IOException {
        if (name == null || !name.startsWith(SCHEME) || !isPhoneNumber(name.substring(SCHEME.length()))) {
            throw new IllegalArgumentException("Not an SMS address: " + name);
        }
        number = name.substring(SCHEME.length());
        return this;
    }

    private static boolean isPhoneNumber(String address) {
        int start = address.startsWith("+") ? 1 : 0;
        if (address.length() == start) {
            return false;
        }
        for (int i = start; i < address.length(); i++) {
            char c = address.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }

    public Message newMessage(String type) {
        if (!TEXT_MESSAGE.equals(type)) {
            throw new IllegalArgumentException("Unsupported message type: " + type);
        }
        return new Text();
    }

    public void send(Message msg) throws IOException {
        if (closed) {
            throw new IOException("Connection closed");
        }
        if (!(msg instanceof Text)) {
            throw new IllegalArgumentException("Not a message of this connection");
        }
        String text = ((Text) msg).text;
        System.out.println("SMS to " + number + ": " + (text == null ? "" : text));
    }

    public void close() throws IOException {
        closed = true;
    }

    private static class Text implements TextMessage {

        private String text;

        public void setPayloadText(String data) {
            text = data;
        }
    }
}
