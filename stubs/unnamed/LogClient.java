// Stand-in for the outside analytics client: names the log source; its field policy says which
// fields it may log.
package unnamed;

import android.content.Context;

import java.util.List;

public final class LogClient {
    public static final List<LoggedField> DEFAULT_LIST = List.of(LoggedField.values());
    final String logSource;
    public final FieldPolicy fieldPolicy = new FieldPolicy(DEFAULT_LIST);

    public LogClient(Context context, String logSource, Object options, int flags, Object account) {
        this.logSource = logSource;
    }

    public static final class FieldPolicy {
        private final List<LoggedField> allowed;

        FieldPolicy(List<LoggedField> allowed) {
            this.allowed = allowed;
        }

        public boolean allows(LoggedField field) {
            return allowed.contains(field);
        }
    }
}
