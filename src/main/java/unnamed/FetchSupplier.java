/*
 * Holds the arguments for a SnapshotController and builds a new controller from them on every
 * supply() call; nothing is cached between calls.
 */
package unnamed;

import java.util.Set;

public final class FetchSupplier implements ObjectSupplier {
    /**
     * The field name is spelled suplier, while the constructor parameter is spelled supplier.
     */
    public final ClientConfig suplier;
    public final String name;
    public final String suffix;
    public final boolean force;
    public final Set tags;

    public FetchSupplier(ClientConfig supplier, String name, String suffix, boolean force, Set tags) {
        this.suplier = supplier;
        this.name = name;
        this.suffix = suffix;
        this.force = force;
        this.tags = tags;
    }

    @Override
    public final Object supply() {
        return new SnapshotController(this.suplier, this.name, this.suffix, this.force, this.tags);
    }
}
