/*
 * Holds the shared product id provider that AppComponent passes to its logger provider.
 */
package unnamed;

public final class ProviderConstants {
    public static final DaydreamProductIdProvider PRODUCT_ID_PROVIDER = new DaydreamProductIdProvider();
}
