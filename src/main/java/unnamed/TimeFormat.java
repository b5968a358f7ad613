/*
 * Maps the context's clock setting to a code: 2 when 24-hour format is on, otherwise 1.
 */
package unnamed;

import android.content.Context;
import android.text.format.DateFormat;

public final class TimeFormat {
    public static final TimeFormat INSTANCE = new TimeFormat();

    private TimeFormat() {
    }

    public static final int getHourFormat(Context context) {
        return DateFormat.is24HourFormat(context) ? 2 : 1;
    }
}
