/*
 * Application that keeps the app component in an AppComponentManager and builds it once in
 * onCreate, before the framework's onCreate runs.
 */
package unnamed;

import android.app.Application;

import com.google.android.backdrop.BackdropApplication;

public class BackdropAppHost extends Application implements ComponentOwner {
    private boolean initialized = false;
    private final AppComponentManager componentHolder;

    public BackdropAppHost() {
        this.componentHolder = new AppComponentManager(
                new AppComponentSupplier(this));
    }

    @Override
    public final Object getComponent() {
        return this.componentHolder.getComponent();
    }

    @Override
    public void onCreate() {
        // The flag makes the component build happen only on the first onCreate call of this
        // instance.
        if (!initialized) {
            initialized = true;
            this.getComponent();
            BackdropApplication application = (BackdropApplication) BackdropAppHost.this;
        }
        super.onCreate();
    }
}
