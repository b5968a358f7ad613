/*
 * Wraps the built AppComponent so callers can cast a generic component back and read its fields.
 */
package unnamed;

public final class ComponentHolder implements ComponentMarker {
    public AppComponent component;

    public ComponentHolder() {
        super();
    }

    public ComponentHolder(AppComponent component) {
        this();
        this.component = component;
    }
}
