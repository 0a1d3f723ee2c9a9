// Stand-in for JSR-120 WMA: a text SMS.
package javax.wireless.messaging;

public interface TextMessage extends Message {

    void setPayloadText(String data);
}
