// Stand-in for the outside dependency-injection runtime: a class that owns a component.
package unnamed;

public interface ComponentOwner {
    Object getComponent();
}
