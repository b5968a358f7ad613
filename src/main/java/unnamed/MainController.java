package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import java.time.Instant;

import java.util.Map;

/**
 * Holds context, the diagnostic info map and the event logger. lastUpdated and rootView stay null
 * until set elsewhere.
 */
public final class MainController {
    public Instant lastUpdated;
    public final Context context;
    public final Map params;
    public final ClearcutEventLogger requestClient;
    public ViewGroup rootView;
    public static final AppLogger logger = AppLogger.forClass("com/google/android/backdrop/main/MainController");

    public MainController(Context context, Map diagnosticInfo, ClearcutEventLogger eventLogger) {
        this.context = context;
        this.params = diagnosticInfo;
        this.requestClient = eventLogger;
    }
}
