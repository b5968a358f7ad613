/*
 * Provider that always returns the fixed product id string.
 */
package unnamed;

public final class DaydreamProductIdProvider implements InstanceProvider {
    @Override
    public final Object get() {
        return "BACKDROP_DAYDREAM_ANDROID";
    }
}
