// Stand-in for the app's outside logging library: a per-class logger whose calls write through
// android.util.Log.
package unnamed;

import android.util.Log;

public final class AppLogger {
    private final String tag;

    private AppLogger(String className) {
        this.tag = className.substring(className.lastIndexOf('/') + 1);
    }

    public static AppLogger forClass(String className) {
        return new AppLogger(className);
    }

    public static AppLogger forClassName(String className) {
        return new AppLogger(className);
    }

    public LogApi atFine() {
        return new LogApi(tag, Log.DEBUG);
    }

    public LogApi atInfo() {
        return new LogApi(tag, Log.INFO);
    }

    public LogApi atWarning() {
        return new LogApi(tag, Log.WARN);
    }
}
