/*
 * Lets a component hand out a fresh ComponentBuilder for the next level of the component graph.
 */
package unnamed;

public interface BuilderSource {
    ComponentBuilder createBuilder();
}
