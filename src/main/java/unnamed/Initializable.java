/*
 * Contract for objects that need an init call after they are built.
 */
package unnamed;

public interface Initializable {
    void init();
}
