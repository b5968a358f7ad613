/*
 * Reads two flags, isUserSignedIn and isWaaBitEnabled, from a content provider into a UserInfo and
 * caches it on this instance. getUserInfo first returns any cached value. Otherwise it checks that
 * the provider resolves, acquires a client, queries every row, and closes the cursor before the
 * client. A null result is not cached, so later calls try the provider again. Any Exception along
 * the way is logged and ends the lookup.
 */
package unnamed;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import kotlin.io.CloseableKt;
import kotlin.jdk7.AutoCloseableKt;

public final class BackdropRepository {
    private static final AppLogger logger = AppLogger.forClassName("com/google/android/backdrop/common/repository/BackdropRepository");
    private final Context context;
    /**
     * Stays null until a query yields at least one row; once set, it is returned on every later
     * call without querying again.
     */
    private UserInfo userInfo;

    public BackdropRepository(Context context) {
        this.context = context;
    }

    public final UserInfo getUserInfo() {
        Uri uri;
        UserInfo userInfo = this.userInfo;
        if (userInfo != null) {
            return userInfo;
        }
        Context context = this.context;
        // A null result means no provider is registered under that authority, so the method logs a
        // warning and returns null.
        if (context.getPackageManager().resolveContentProvider("com.google.android.tvrecommendations.backdrop.BackdropInfoContentProvider", 0) == null) {
            ((LogApi) logger.atWarning().withSourceLocation("com/google/android/backdrop/common/repository/BackdropRepository", "getUserInfo", 28, "BackdropRepository.kt")).log("Backdrop content provider info not found.");
            return null;
        }
        try {
            ContentResolver contentResolver = context.getContentResolver();
            uri = BackdropProviderContract.CONTENT_URI;
            ContentProviderClient acquireContentProviderClient = contentResolver.acquireContentProviderClient(uri);
            // A null client skips the query entirely and leaves userInfo as it was, which is null
            // here.
            if (acquireContentProviderClient != null) {
                try {
                    Cursor query = acquireContentProviderClient.query(uri, null, null, null, null);
                    if (query != null) {
                        try {
                            // Each row overwrites userInfo, so with several rows the last one
                            // wins, and with no rows it stays null.
                            while (query.moveToNext()) {
                                // A column counts as true only when its value is exactly 1; a
                                // missing column makes getColumnIndexOrThrow throw, which the
                                // outer catch logs.
                                this.userInfo = new UserInfo(query.getInt(query.getColumnIndexOrThrow("isUserSignedIn")) == 1, query.getInt(query.getColumnIndexOrThrow("isWaaBitEnabled")) == 1);
                            }
                            CloseableKt.closeFinally(query, null);
                        } catch (Throwable th) {
                            try {
                                throw th;
                            } catch (Throwable th2) {
                                CloseableKt.closeFinally(query, th);
                                throw th2;
                            }
                        }
                    }
                } catch (Throwable th3) {
                    // Close the client with the original failure attached, then rethrow it.
                    try {
                        throw th3;
                    } catch (Throwable th4) {
                        AutoCloseableKt.closeFinally(acquireContentProviderClient, th3);
                        throw th4;
                    }
                }
                AutoCloseableKt.closeFinally(acquireContentProviderClient, null);
            }
        } catch (Exception e) {
            ((LogApi) logger.atWarning().withSourceLocation("com/google/android/backdrop/common/repository/BackdropRepository", "getUserInfo", 55, "BackdropRepository.kt")).log("Error querying BackdropContentProvider %s", e.toString());
        }
        // Returns the cached value, or null if nothing was read; Throwables that are not
        // Exceptions propagate instead of being logged.
        return this.userInfo;
    }
}
