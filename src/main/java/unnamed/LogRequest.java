/*
 * Message shared by events, holding the app info and a sign-in status number, plus a bit field.
 */
package unnamed;

/** The base request attached to every analytics event. */
public final class LogRequest extends ProtoMessage {
    public static final LogRequest DEFAULT_INSTANCE = new LogRequest();
    public int bitField0;
    public AppInfo appInfo;
    public int signInStatus;
}
