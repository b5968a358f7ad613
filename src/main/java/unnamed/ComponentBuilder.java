/*
 * Keeps the application component so that build can return a ComponentHolder sharing it; each call
 * to build creates a new holder.
 */
package unnamed;

/** Builds the service component from the application component. */
public final class ComponentBuilder {
    private final AppComponent component;

    public ComponentBuilder(AppComponent component) {
        this.component = component;
    }

    public final ComponentHolder build() {
        return new ComponentHolder(component);
    }
}
