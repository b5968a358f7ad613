// Stand-in for the outside analytics client's configuration.
package unnamed;

import android.content.Context;

public final class LogClientConfig {
    public final Context context;
    public final String logSource;
    public final Object options;

    public LogClientConfig(Context context, String logSource, Object options) {
        this.context = context;
        this.logSource = logSource;
        this.options = options;
    }
}
