// Stand-in for JSR-120 WMA: a message to send over a MessageConnection.
package javax.wireless.messaging;

public interface Message {
}
