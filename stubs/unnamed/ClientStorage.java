// Stand-in for the outside analytics client's storage; it supplies the time events are stamped with.
package unnamed;

import android.content.Context;

public final class ClientStorage {
    final Clock clock;

    public ClientStorage(Context context, Clock clock) {
        this.clock = clock;
    }
}
