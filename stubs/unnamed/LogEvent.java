// Stand-in for the outside analytics client's event envelope.
package unnamed;

public final class LogEvent extends ProtoMessage {
    public static final LogEvent DEFAULT_INSTANCE = new LogEvent();
    public int bitField0;
    public int eventCode;
}
