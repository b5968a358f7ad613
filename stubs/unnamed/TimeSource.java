// Stand-in for the outside client that the component builds for UserInfoRepository; the app only
// constructs it.
package unnamed;

import android.content.Context;

public final class TimeSource {
    public TimeSource(Context context, TimeSourceOptions options) {
    }
}
