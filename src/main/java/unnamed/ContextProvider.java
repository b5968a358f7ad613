/*
 * Reads the context from the ContextModule on every get, so it always returns whatever the module
 * holds at that moment.
 */
package unnamed;

import android.content.Context;

/** Provides the context held by the module. */
public final class ContextProvider implements InstanceProvider {
    private final ContextModule module;

    public ContextProvider(ContextModule module) {
        this.module = module;
    }

    @Override
    public final Context get() {
        return module.context;
    }
}
