// Stand-in for the outside dependency-injection runtime: supplies one dependency.
package unnamed;

public interface InstanceProvider {
    Object get();
}
