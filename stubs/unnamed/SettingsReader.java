// Stand-in for the device's shared configuration reader: values come from Settings.Global of the
// given resolver, with the given default when a key is absent.
package unnamed;

import android.content.ContentResolver;
import android.provider.Settings;

public final class SettingsReader {
    private SettingsReader() {
    }

    public static long getLong(ContentResolver resolver, String key, long defaultValue) {
        return Settings.Global.getLong(resolver, key, defaultValue);
    }

    public static String getString(ContentResolver resolver, String key, String defaultValue) {
        String value = Settings.Global.getString(resolver, key);
        return value != null ? value : defaultValue;
    }

    public static boolean getBoolean(ContentResolver resolver, String key) {
        String value = Settings.Global.getString(resolver, key);
        return "true".equalsIgnoreCase(value) || "1".equals(value);
    }

    /** The background dim fraction, 0.4 when unset. */
    public static float getBackgroundDim(ContentResolver resolver) {
        return Settings.Global.getFloat(resolver, "chromecast:background_dim", 0.4f);
    }
}
