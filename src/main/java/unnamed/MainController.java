package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import java.time.Instant;

import java.util.Map;

/**
 * Holds context, the controllers by key and the event logger. sessionStartTime and rootView stay
 * null until set elsewhere.
 */
public final class MainController {
    public Instant sessionStartTime;
    public final Context context;
    public final Map controllers;
    public final ClearcutEventLogger eventLogger;
    public ViewGroup rootView;
    public static final AppLogger logger = AppLogger.forClass("com/google/android/backdrop/main/MainController");

    public MainController(Context context, Map controllers, ClearcutEventLogger eventLogger) {
        this.context = context;
        this.controllers = controllers;
        this.eventLogger = eventLogger;
    }
}
