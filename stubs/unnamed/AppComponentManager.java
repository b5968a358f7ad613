// Stand-in for the outside dependency-injection runtime: creates the application's component once
// from its supplier and keeps it.
package unnamed;

public final class AppComponentManager implements ComponentOwner {
    private final AppComponentSupplier supplier;
    private volatile Object component;

    public AppComponentManager(AppComponentSupplier supplier) {
        this.supplier = supplier;
    }

    @Override
    public Object getComponent() {
        if (component == null) {
            synchronized (this) {
                if (component == null) {
                    component = supplier.supply();
                }
            }
        }
        return component;
    }
}
