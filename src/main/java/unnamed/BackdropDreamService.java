/*
 * Dream service that, on first creation, pulls the auth storage, network monitor, logger and clock
 * from the AppComponent and assembles a MainController for the running Backdrop instance.
 * getComponent creates its ComponentManager lazily under double-checked locking. onCreate finishes
 * all wiring before the framework's onCreate runs.
 */
package unnamed;

import android.content.Context;
import android.service.dreams.DreamService;

import com.google.android.backdrop.Backdrop;

import java.util.HashMap;

public class BackdropDreamService extends DreamService implements ComponentOwner {
    /**
     * volatile lets another thread reading outside the lock see a ComponentManager published here
     * only once it is fully built.
     */
    private volatile ComponentManager componentInstance;
    private final Object lock = new Object();
    private boolean initialized = false;

    @Override
    public final Object getComponent() {
        if (this.componentInstance == null) {
            synchronized (this.lock) {
                // Checked again inside the lock because another thread may have created the
                // manager while this one waited.
                if (this.componentInstance == null) {
                    this.componentInstance = new ComponentManager(this);
                }
            }
        }
        return componentInstance.getComponent();
    }

    @Override
    public void onCreate() {
        if (!initialized) {
            initialized = true;
            Object component = getComponent();
            // The cast requires the running service to be a Backdrop, and getComponent must return
            // a ComponentHolder for the next line.
            Backdrop backdrop = (Backdrop) this;
            AppComponent appComponent = ((ComponentHolder) component).component;
            ContextModule appModule = appComponent.appModule;
            BackdropAuthStorage authStorage = (BackdropAuthStorage) appComponent.authStorageProvider.get();
            NetworkStateMonitor networkMonitor = (NetworkStateMonitor) appComponent.networkMonitorProvider.get();
            Context context = appModule.context;
            // The web view client and the controller each call get() on the providers, so whether
            // they share instances depends on what ScopedProvider.wrap returns.
            BackdropWebViewClient webViewClient = new BackdropWebViewClient(context, authStorage, networkMonitor);
            NetworkStateMonitor controllerNetworkMonitor = (NetworkStateMonitor) appComponent.networkMonitorProvider.get();
            BackdropAuthStorage controllerAuthStorage = (BackdropAuthStorage) appComponent.authStorageProvider.get();
            DefaultBackdropController controller = new DefaultBackdropController(context, webViewClient, controllerNetworkMonitor, controllerAuthStorage);
            HashMap map = new HashMap<>();
            // The controller is registered under key 1 of the map handed to MainController.
            map.put(1, controller);
            LogClient logClient = (LogClient) appComponent.loggerProvider.get();
            BackdropRepository userInfoSource = new BackdropRepository(context);
            TimeSource timeSource = (TimeSource) appComponent.clockProvider.get();
            UserInfoRepository userInfoRepository = new UserInfoRepository(userInfoSource, timeSource);
            // The event logger reaches user info through a UserInfoRepository built from a
            // BackdropRepository on this context and the component's clock.
            ClearcutEventLogger eventLogger = new ClearcutEventLogger(logClient, context, userInfoRepository);
            backdrop.mainController = new MainController(context, map, eventLogger);
        }
        super.onCreate();
    }
}
