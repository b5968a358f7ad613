/*
 * Provider whose kind selects what it builds. Kind 0 builds a BackdropAuthStorage from the context
 * and the request queue supplied by the dependency; any other kind builds a LogClient for the
 * fixed log source string. AppComponent creates it with kind 0 for auth storage and kind 1 for the
 * logger, and contextSource must be a ContextProvider.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public final class ServiceProvider implements InstanceProvider {
    private final int kind;
    private final InstanceProvider contextSource;
    private final InstanceProvider dependency;

    public ServiceProvider(InstanceProvider contextSource, InstanceProvider dependency, int kind) {
        this.kind = kind;
        this.contextSource = contextSource;
        this.dependency = dependency;
    }

    @Override
    public final Object get() {
        if (kind != 0) {
            Context context = ((ContextProvider) contextSource).get();
            List defaults = LogClient.DEFAULT_LIST;
            LogClientConfig clientConfig = new LogClientConfig(context, "BACKDROP_DAYDREAM_ANDROID", null);
            Context configContext = clientConfig.context;
            String logSource = clientConfig.logSource;
            return new LogClient(configContext, logSource, clientConfig.options, 0, null);
        }
        InstanceProvider dependency = this.dependency;
        Context context = ((ContextProvider) contextSource).get();
        // The dependency must supply a request queue, or the cast throws.
        RequestQueue requestQueue = (RequestQueue) dependency.get();
        return new BackdropAuthStorage(context, requestQueue);
    }
}
