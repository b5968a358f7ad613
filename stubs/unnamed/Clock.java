// Stand-in for the outside analytics client's clock.
package unnamed;

public interface Clock {
    long currentTimeMillis();
}
