/*
 * Holds an incoming message as its raw, unparsed JSON string.
 */
package bls.com.delivery_business.event;

public class MessageComingEvent {
    public String messageJson;

    public MessageComingEvent(String message){
        messageJson = message;
    }
}
