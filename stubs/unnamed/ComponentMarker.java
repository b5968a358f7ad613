// Stand-in for the outside dependency-injection runtime: marks a generated component.
package unnamed;

public interface ComponentMarker {
}
