/*
 * Transform over a ConfigStore that adds a string value to the entry under a key, marks that value
 * as selected, and returns a rebuilt store. The variant set at construction decides whether apply
 * reaches this update.
 */
package unnamed;

import j$.util.DesugarCollections;

public final class ListEntryAdder implements Transform {
    private final int variant;
    public final Object key;
    public final Object value;

    public ListEntryAdder(String key, String value, int i) {
        this.variant = i;
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object apply(Object obj) {
        if (this.variant == 0) {
            throw null;
        }
        if (this.variant == 1) {
            throw null;
        }
        // Reached only for variants other than 0 and 1.
        ConfigStore store = (ConfigStore) obj;
        int marker = SchemaHolder.marker;
        Object key = this.key;
        ProtoMessage entryMessage = ConfigEntry.DEFAULT;
        key.getClass();
        // A missing key falls back to the default entry, so the first value added for a key starts
        // from an empty entry.
        ProtoMessage existing = (ConfigEntry) store.entries.get(key);
        if (existing != null) {
            entryMessage = existing;
        }
        Object value = this.value;
        // Builders are taken from the messages and loaded with their current contents, so edits
        // are made on builders and new messages are built from them.
        ProtoBuilder entryBuilderBase = (ProtoBuilder) entryMessage.invoke(5, null);
        entryBuilderBase.merge(entryMessage);
        ConfigBuilder entryBuilder = (ConfigBuilder) entryBuilderBase;
        // Duplicate guard: the value is appended only if not already listed, but it becomes
        // selected either way; e.g. values [a], adding a leaves [a] with a selected.
        if (!DesugarCollections.unmodifiableList(((ConfigEntry) entryBuilder.instance).values).contains(value)) {
            entryBuilder.addValue((String) value);
        }
        ProtoBuilder storeBuilderBase = (ProtoBuilder) store.invoke(5, null);
        storeBuilderBase.merge(store);
        ConfigBuilder storeBuilder = (ConfigBuilder) storeBuilderBase;
        if (!entryBuilder.instance.isMutable()) {
            entryBuilder.ensureMutable();
        }
        ConfigEntry updated = (ConfigEntry) entryBuilder.instance;
        // Bit 1 records that selected has been set.
        updated.presenceBits = 1 | updated.presenceBits;
        updated.selected = (String) value;
        ConfigEntry builtEntry = (ConfigEntry) entryBuilder.build();
        // The rebuilt entry replaces whatever entry the store builder had under the key.
        storeBuilder.putEntry((String) key, builtEntry);
        return (ConfigStore) storeBuilder.build();
    }
}
