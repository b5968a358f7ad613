/*
 * Extends ObjectSupplier with a resolve step that produces a value from an Android Context.
 */
package unnamed;

import android.content.Context;

public interface ContextualSupplier extends ObjectSupplier {
    @Override
    Object supply();

    Object resolve(Context context);
}
