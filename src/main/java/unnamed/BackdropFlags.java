/*
 * Reads two backdrop settings through SettingsReader: the fade-in time in milliseconds, which is
 * 2000 unless set, and whether the personalized backdrop is enabled.
 */
package unnamed;

import android.content.Context;

public final class BackdropFlags {
    public static final BackdropFlags INSTANCE = new BackdropFlags();

    private BackdropFlags() {
    }

    public static final long getFadeInMs(Context context) {
        return SettingsReader.getLong(context.getContentResolver(), "chromecast:fade_in_ms", 2000);
    }

    public static final boolean isPersonalizedBackdropEnabled(Context context) {
        // getClass() only forces a NullPointerException when the context is null.
        context.getClass();
        return SettingsReader.getBoolean(context.getContentResolver(), "chromecast:enable_personalized_backdrop");
    }
}
