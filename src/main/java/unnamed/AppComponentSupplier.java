/*
 * Each call to supply builds a new AppComponent, pairing a ContextModule around the stored
 * Application with a ViewState made with a null marker.
 */
package unnamed;

import android.app.Application;

/** Builds the application's component. */
public final class AppComponentSupplier implements ObjectSupplier {
    private final Application application;

    public AppComponentSupplier(Application application) {
        this.application = application;
    }

    @Override
    public final Object supply() {
        return new AppComponent(new ContextModule(application), new ViewState(null));
    }
}
