/*
 * Holds the content URI used to query backdrop info from its provider; the class cannot be
 * instantiated.
 */
package unnamed;

import android.net.Uri;

public final class BackdropProviderContract {
    public static final Uri CONTENT_URI =
            Uri.parse("content://com.google.android.tvrecommendations.backdrop.BackdropInfoContentProvider");

    private BackdropProviderContract() {
    }
}
