/*
 * Wires the app's object graph. The two-argument constructor creates a ContextProvider over the
 * given ContextModule, then builds the queue, auth storage, network monitor, logger and clock
 * providers on top of it, each wrapped by ScopedProvider.wrap. BackdropDreamService reads these
 * provider fields directly and calls get() on them, while createBuilder hands out a
 * ComponentBuilder bound to this instance.
 */
package unnamed;

public final class AppComponent implements Initializable, BuilderSource, ComponentMarker {
    private AppComponent self;
    public ContextModule appModule;
    private ViewState settings;
    InstanceProvider contextProvider;
    InstanceProvider requestQueueProvider;
    InstanceProvider authStorageProvider;
    InstanceProvider networkMonitorProvider;
    InstanceProvider loggerProvider;
    InstanceProvider clockProvider;

    public AppComponent() {
    }

    /**
     * Only this constructor builds the graph; the no-arg one leaves every provider null.
     * requestQueueProvider is created before authStorageProvider because it is passed in as that
     * provider's dependency.
     */
    public AppComponent(ContextModule appModule, ViewState settings) {
        this();
        // self stays null on the no-argument path, so createBuilder on such an instance passes
        // null to ComponentBuilder.
        this.self = this;
        this.appModule = appModule;
        this.settings = settings;
        ContextProvider contextSource = (ContextProvider) (this.contextProvider = new ContextProvider(appModule));

        InstanceProvider queueProvider = this.requestQueueProvider = ScopedProvider.wrap(new ContextServiceProvider(contextSource, 2));

        InstanceProvider context = this.contextProvider;
        this.authStorageProvider = ScopedProvider.wrap(new ServiceProvider(context, queueProvider, 0));
        this.networkMonitorProvider = ScopedProvider.wrap(new ContextServiceProvider(context, 0));
        DaydreamProductIdProvider productIdProvider = ProviderConstants.PRODUCT_ID_PROVIDER;
        // ServiceProvider with kind 1 builds a LogClient; the shared product-id provider is passed
        // in as its dependency.
        this.loggerProvider = ScopedProvider.wrap(new ServiceProvider(context, productIdProvider, 1));
        this.clockProvider = ScopedProvider.wrap(new ContextServiceProvider(context, 1));
    }

    @Override
    public final void init() {
    }

    @Override
    public final ComponentBuilder createBuilder() {
        return new ComponentBuilder(self);
    }
}
