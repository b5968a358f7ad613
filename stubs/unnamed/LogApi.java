// Stand-in for the outside logging library's call object: collects the cause and source location,
// then writes the formatted message through android.util.Log.
package unnamed;

import android.util.Log;

public final class LogApi {
    private final String tag;
    private final int priority;
    private Throwable cause;
    private String location = "";

    LogApi(String tag, int priority) {
        this.tag = tag;
        this.priority = priority;
    }

    public LogApi withCause(Throwable cause) {
        this.cause = cause;
        return this;
    }

    public LogApi withSourceLocation(String className, String method, int line, String file) {
        this.location = " [" + method + " " + file + ":" + line + "]";
        return this;
    }

    public void log(String message, Object... args) {
        String text = args.length == 0 ? message : String.format(message, args);
        if (cause != null) {
            text += "\n" + Log.getStackTraceString(cause);
        }
        Log.println(priority, tag, text + location);
    }
}
