/*
 * Supplies one of three values chosen by variant. Variant 0 and the default gather into one set
 * every entry registered for a subscription's name in a CompatDelegate's ListenerRegistry. Variant
 * 1 decodes a ByteData's bytes with a FileStorage's codec. The two constructors put different
 * types into subject and provider, so the variant must match the constructor used.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public final class ValueSupplier implements ObjectSupplier {
    private final int variant;
    public final Object subject;
    public final Object provider;

    /**
     * Used for variant 1: subject is the storage whose codec decodes and provider is the data
     * source.
     */
    public ValueSupplier(FileStorage storage, ByteData data, int i) {
        this.variant = i;
        this.subject = storage;
        this.provider = data;
    }

    /**
     * Used for variant 0 and the default: provider is the delegate holding the registry and
     * subject is the subscription whose name is looked up.
     */
    public ValueSupplier(CompatDelegate compatDelegate, Subscription subscription, int i) {
        this.variant = i;
        this.provider = compatDelegate;
        this.subject = subscription;
    }

    @Override
    public final Object supply() {
        switch (this.variant) {
            case 0: {
                ListenerRegistry registry = (ListenerRegistry) ((CompatDelegate) this.provider).delegate;
                Object lock = registry.lock;
                String name = ((NamedSubscription) this.subject).name;
                // The lookup and the copy of every inner set happen under the registry lock, so
                // the returned set is built from a consistent view.
                synchronized (lock) {
                    // Variant 0 looks up a ScopedKey made from the name with a null second part,
                    // in byKey.
                    Map map = (Map) ((Map) registry.byKey).get(new ScopedKey(name, null));
                    if (map != null) {
                        SetBuilder builder = new SetBuilder();
                        for (Set set : (Collection<Set>) map.values()) {
                            builder.addAll(set);
                        }
                        return builder.build();
                    }
                }
                // An unknown key yields the shared empty set instead of null.
                return EmptyCollections.EMPTY_SET;
            }
            case 1: {
                // Variant 1 reads all bytes from the data and passes them to the storage's
                // decoder.
                byte[] bytes = ((ByteData) this.provider).toBytes();
                return ((ByteDecoder) ((FileStorage) this.subject).codec).decode(bytes);
            }
            default: {
                ListenerRegistry registry = (ListenerRegistry) ((CompatDelegate) this.provider).delegate;
                Object lock = registry.lock;
                String name = ((NamedSubscription) this.subject).name;
                synchronized (lock) {
                    // The default variant looks up the plain name in byName instead of a ScopedKey
                    // and otherwise merges the sets in the same way.
                    Map map = (Map) ((Map) registry.byName).get(name);
                    if (map != null) {
                        SetBuilder builder = new SetBuilder();
                        for (Set set : (Collection<Set>) map.values()) {
                            builder.addAll(set);
                        }
                        return builder.build();
                    }
                }
                return EmptyCollections.EMPTY_SET;
            }
        }
    }
}
