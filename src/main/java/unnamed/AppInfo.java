/*
 * Message holding the app's version name, empty by default, plus a bit field.
 */
package unnamed;

public final class AppInfo extends ProtoMessage {
    public static final AppInfo DEFAULT_INSTANCE = new AppInfo();
    public int bitField0;
    public String versionName = "";
}
