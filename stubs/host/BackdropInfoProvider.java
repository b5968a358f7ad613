// Host stand-in for the BackdropInfoContentProvider of the recommendations app (not part of this
// app): one row of isUserSignedIn and isWaaBitEnabled, from the values the host sets.
package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

public class BackdropInfoProvider extends ContentProvider {
    public static final String AUTHORITY = "com.google.android.tvrecommendations.backdrop.BackdropInfoContentProvider";
    public volatile boolean signedIn;
    public volatile boolean waaBitEnabled;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[] {"isUserSignedIn", "isWaaBitEnabled"});
        cursor.addRow(new Object[] {signedIn ? 1 : 0, waaBitEnabled ? 1 : 0});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
