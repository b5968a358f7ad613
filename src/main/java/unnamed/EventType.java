/*
 * Constants for the two analytics event types; getNumber checks a value before it is written to a
 * message, so getNumber(2) returns 2 and getNumber(3) throws.
 */
package unnamed;

/** Analytics event types. */
public final class EventType {
    public static final int SESSION_STARTED = 1;
    public static final int DREAM_SESSION_ENDED = 2;

    private EventType() {
    }

    /** The number that goes into the message. */
    public static int getNumber(int eventType) {
        if (eventType != SESSION_STARTED && eventType != DREAM_SESSION_ENDED) {
            throw new IllegalArgumentException("Unknown event type " + eventType);
        }
        return eventType;
    }
}
