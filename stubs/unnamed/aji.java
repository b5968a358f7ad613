// Stand-in for the outside client that the component builds for UserInfoRepository; the app only
// constructs it.
package unnamed;

import android.content.Context;

public final class aji {
    private final Context context;
    private final ajl options;

    public aji(Context context, ajl options) {
        this.context = context;
        this.options = options;
    }
}
