/*
 * Function0 adapter that switches on a stored index and casts the stored target to the type that
 * index needs. Only index 11 has a body, and any other index throws when invoked.
 */
package unnamed;

import com.google.android.backdrop.Backdrop;

import kotlin.jvm.functions.Function0;

/**
 * Function whose index picks the body: 11 runs the dream's own onWakeUp.
 */
public final class IndexedFunction implements Function0 {
    private final Object target;
    private final int index;

    public IndexedFunction(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        if (this.index == 11) {
            return Backdrop.callSuperOnWakeUp((Backdrop) this.target);
        }
        throw new IllegalStateException("No function with index " + this.index);
    }
}
