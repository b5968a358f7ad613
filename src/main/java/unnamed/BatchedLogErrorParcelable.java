/*
 * Holds a batch of log-error entries as an unmodifiable list and writes it into a Parcel as a
 * one-field safe-parcelable record. Equality, hashing and the string form all come from that
 * single list. The shared CREATOR is an IndexedCreator built with index 12.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import j$.util.DesugarCollections;

import java.util.Arrays;
import java.util.List;

public final class BatchedLogErrorParcelable extends SafeParcelableBase {
    public static final Parcelable.Creator CREATOR = new IndexedCreator(12);
    /**
     * Read-only view of the list given to the constructor, so callers holding that list can still
     * change what this object sees.
     */
    public final List logErrors;

    public BatchedLogErrorParcelable(List list) {
        this.logErrors = DesugarCollections.unmodifiableList(list);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BatchedLogErrorParcelable)) {
            return false;
        }
        BatchedLogErrorParcelable batchedLogErrorParcelable = (BatchedLogErrorParcelable) obj;
        return this.logErrors.equals(batchedLogErrorParcelable.logErrors);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.logErrors});
    }

    @Override
    public final String toString() {
        return "BatchedLogErrorParcelable[LogErrors: " + this.logErrors + "]";
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        List list = this.logErrors;
        // finishHeader takes the position returned by beginHeader, so the list written as field 1
        // is framed inside this header; the calls must stay paired and in this order.
        int d = SupportUtils.beginHeader(parcel);
        SupportUtils.writeList(parcel, 1, list);
        SupportUtils.finishHeader(parcel, d);
    }
}
