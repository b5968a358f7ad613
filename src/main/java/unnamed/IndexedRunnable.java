/*
 * Runnable adapter that switches on the stored index. The target must have the type its case casts
 * to, or run fails with a ClassCastException, and an unknown index throws IllegalStateException.
 */
package unnamed;

import android.app.Application;
import android.content.ComponentCallbacks2;

import kotlin.jvm.functions.Function0;

/**
 * Runnable whose index picks the body: 6 trims the application's memory, 7 reloads the page
 * offline, 8 invokes the function it holds.
 */
public final class IndexedRunnable implements Runnable {
    private final Object target;
    private final int index;

    public IndexedRunnable(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 6:
                BackdropWebViewClient client = (BackdropWebViewClient) this.target;
                ((Application) client.context.getApplicationContext())
                        .onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
                return;
            case 7:
                ViewStateCollector.reloadPage((DefaultBackdropController) this.target);
                return;
            case 8:
                ((Function0) this.target).invoke();
                return;
            default:
                throw new IllegalStateException("No runnable with index " + this.index);
        }
    }
}
