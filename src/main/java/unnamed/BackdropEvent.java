/*
 * Message for a session event, carrying its session id, its duration in milliseconds and the base
 * log request.
 */
package unnamed;

/** One dream session event. */
public final class BackdropEvent extends ProtoMessage {
    public static final BackdropEvent DEFAULT_INSTANCE = new BackdropEvent();
    public int bitField0;
    public long sessionId;
    public long durationMillis;
    public LogRequest logRequest;
}
