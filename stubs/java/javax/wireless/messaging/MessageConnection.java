// Stand-in for JSR-120 WMA: a connection that sends SMS, opened with Connector.open("sms://" + number).
package javax.wireless.messaging;

import java.io.IOException;
import java.io.InterruptedIOException;

import javax.microedition.io.Connection;

public interface MessageConnection extends Connection {

    /** Message type of a TextMessage. */
    String TEXT_MESSAGE = "text";

    /** A new message of the given type, addressed to this connection's number. */
    Message newMessage(String type);

    void send(Message msg) throws IOException, InterruptedIOException;
}
