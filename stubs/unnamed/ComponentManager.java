// Stand-in for the outside dependency-injection runtime: creates a service's component once, from
// the component of the service's application.
package unnamed;

import android.app.Service;

public final class ComponentManager implements ComponentOwner {
    private final Service service;
    private Object component;

    public ComponentManager(Service service) {
        this.service = service;
    }

    @Override
    public synchronized Object getComponent() {
        if (component == null) {
            BuilderSource parent = (BuilderSource) ((ComponentOwner) service.getApplication()).getComponent();
            component = parent.createBuilder().build();
        }
        return component;
    }
}
