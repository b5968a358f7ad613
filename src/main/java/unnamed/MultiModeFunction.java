/*
 * Applies one of several unrelated operations, picked by an integer mode fixed at construction, to
 * its input; the stored value means something different in each mode. The modes transform a model
 * state, write a selection into a config proto, rebuild a group index without one member, look up
 * a group's members or primary, and, for any mode not listed, persist two store records. Proto
 * messages are edited through builders that copy on write before each change.
 */
package unnamed;

import android.net.Uri;
import android.os.StrictMode;

import j$.util.DesugarCollections;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

public final class MultiModeFunction implements ValueFunction {
    /**
     * Picks the branch in apply and so decides what type value must be; a mismatch fails with
     * ClassCastException.
     */
    private final int mode;
    public final Object value;

    public MultiModeFunction(Object obj, int i) {
        this.mode = i;
        this.value = obj;
    }

    // The work done depends on the mode chosen at construction.
    @Override
    public final Object apply(Object obj) {
        switch (this.mode) {
            // value must be a StateTransformer; the state is transformed with the default options.
            case 0: {
                ModelState state = (ModelState) obj;
                Object transformer = this.value;
                TransformOptions options = TransformOptions.DEFAULT;
                return ((StateTransformer) transformer).transform(state, options);
            }
            // A null source does nothing. Every path in this mode returns null, so the work is the
            // change to the config builder.
            case 1: {
                SelectionSource source = (SelectionSource) obj;
                if (source != null) {
                    ConfigBuilder configBuilder = ((ModelState) this.value).configBuilder;
                    ProtoMessage details = ((ConfigProto) configBuilder.message).details;
                    if (details == null) {
                        details = DetailsProto.DEFAULT_DETAILS;
                    }
                    // A fresh builder is merged from the existing details, or from their default,
                    // so only the fields set below change.
                    ProtoBuilder detailsProtoBuilder = (ProtoBuilder) details.dynamicMethod(5, null);
                    detailsProtoBuilder.mergeFrom(details);
                    ConfigBuilder detailsBuilder = (ConfigBuilder) detailsProtoBuilder;
                    DetailsProto currentDetails = ((ConfigProto) configBuilder.message).details;
                    ProtoMessage selection = (currentDetails == null ? DetailsProto.DEFAULT_DETAILS : currentDetails).selection;
                    if (selection == null) {
                        selection = SelectionProto.DEFAULT_SELECTION;
                    }
                    ProtoBuilder selectionProtoBuilder = (ProtoBuilder) selection.dynamicMethod(5, null);
                    selectionProtoBuilder.mergeFrom(selection);
                    ItemBuilder selectionBuilder = (ItemBuilder) selectionProtoBuilder;
                    String id = source.getId();
                    // copyOnWrite runs only when the held message is immutable, so edits never
                    // reach a shared built message.
                    if (!selectionBuilder.message.isMutable()) {
                        selectionBuilder.copyOnWrite();
                    }
                    SelectionProto selectionProto = (SelectionProto) selectionBuilder.message;
                    // getClass() rejects a null id or kind with NullPointerException before
                    // assignment.
                    id.getClass();
                    selectionProto.id = id;
                    SelectionKind kind = source.getKind();
                    if (!selectionBuilder.message.isMutable()) {
                        selectionBuilder.copyOnWrite();
                    }
                    SelectionProto selectionProto2 = (SelectionProto) selectionBuilder.message;
                    kind.getClass();
                    selectionProto2.kind = kind;
                    // Sets bit 1 to mark kind as present; details then get bit 4 and the config
                    // bit 0x10000000 for their nested messages.
                    selectionProto2.selectionBits |= 1;
                    if (!detailsBuilder.message.isMutable()) {
                        detailsBuilder.copyOnWrite();
                    }
                    DetailsProto detailsProto = (DetailsProto) detailsBuilder.message;
                    SelectionProto builtSelection = (SelectionProto) selectionBuilder.build();
                    builtSelection.getClass();
                    detailsProto.selection = builtSelection;
                    detailsProto.detailsBits = 4 | detailsProto.detailsBits;
                    DetailsProto builtDetails = (DetailsProto) detailsBuilder.build();
                    if (!configBuilder.message.isMutable()) {
                        configBuilder.copyOnWrite();
                    }
                    ConfigProto configProto = (ConfigProto) configBuilder.message;
                    builtDetails.getClass();
                    configProto.details = builtDetails;
                    configProto.configBits |= 0x10000000;
                }
                return null;
            }
            case 2:
                // This mode is not supported.
                throw null;
            // Rebuilds every group under its original key. The primary is copied unless it equals
            // value, and members equal to value are dropped. Example: primary A with members [A,
            // B] and value A becomes a group with no primary set and members [B].
            case 3: {
                GroupIndexProto index = (GroupIndexProto) obj;
                int sentinel = GroupDefaults.sentinel;
                ItemBuilder indexBuilder = (ItemBuilder) GroupIndexProto.DEFAULT_GROUP_INDEX.newBuilder();
                Iterator iterator = DesugarCollections.unmodifiableMap(index.groups).entrySet().iterator();
                while (iterator.hasNext()) {
                    Object removed = this.value;
                    Map.Entry entry = (Map.Entry) iterator.next();
                    GroupProto group = (GroupProto) entry.getValue();
                    ItemBuilder groupBuilder = (ItemBuilder) GroupProto.DEFAULT_GROUP.newBuilder();
                    // When the primary matches, both the primary field and its presence bit stay
                    // unset.
                    if (!group.primary.equals(removed)) {
                        String primary = group.primary;
                        if (!groupBuilder.message.isMutable()) {
                            groupBuilder.copyOnWrite();
                        }
                        GroupProto groupProto = (GroupProto) groupBuilder.message;
                        primary.getClass();
                        groupProto.groupBits |= 1;
                        groupProto.primary = primary;
                    }
                    for (String member : (Iterable<String>) group.members) {
                        if (!member.equals(removed)) {
                            groupBuilder.addValue(member);
                        }
                    }
                    indexBuilder.putEntry((String) entry.getKey(), (GroupProto) groupBuilder.build());
                }
                return (GroupIndexProto) indexBuilder.build();
            }
            // A missing key yields the default group's members rather than null.
            case 4: {
                GroupIndexProto index = (GroupIndexProto) obj;
                int sentinel = GroupDefaults.sentinel;
                GroupProto fallback = GroupProto.DEFAULT_GROUP;
                GroupProto group = (GroupProto) index.groups.get(this.value);
                return (group != null ? group : fallback).members;
            }
            // The key must be non-null, since getClass throws otherwise; a missing group yields
            // the default primary.
            case 5: {
                GroupIndexProto index = (GroupIndexProto) obj;
                int sentinel = GroupDefaults.sentinel;
                Object key = this.value;
                GroupProto fallback = GroupProto.DEFAULT_GROUP;
                key.getClass();
                GroupProto group = (GroupProto) index.groups.get(key);
                return (group != null ? group : fallback).primary;
            }
            // Taken for every mode not listed, including negative values. It widens this thread's
            // policy to allow disk writes, then writes the primary record and the secondary
            // record, each under its own lock. A null record is replaced by its default.
            default: {
                StoreState storeState = (StoreState) obj;
                WriteOption writeOption = new WriteOption();
                StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
                StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy).permitDiskWrites().build());
                Object store = this.value;
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    synchronized (RecordStore.PRIMARY_LOCK) {
                        CallPair primaryWriter = (CallPair) ((RecordStore) store).storage.obtain();
                        Uri uri = ((RecordStore) store).primaryUri;
                        PrimaryRecord primaryRecord = storeState.primaryRecord;
                        PrimaryRecord primaryValue = primaryRecord == null ? PrimaryRecord.DEFAULT_PRIMARY : primaryRecord;
                        WriteRequest request = new WriteRequest(primaryValue);
                        request.options = new WriteOption[]{writeOption};
                        // The cache is updated only after the write returns, so a failed write
                        // leaves the previous cache in place.
                        primaryWriter.write(uri, request);
                        PrimaryRecord primaryRecord2 = storeState.primaryRecord;
                        PrimaryRecord primaryCache = primaryRecord2 == null ? PrimaryRecord.DEFAULT_PRIMARY : primaryRecord2;
                        ((RecordStore) store).primaryCache = primaryCache;
                    }
                    // The secondary record is written only if the primary write succeeded; a
                    // failure here leaves the primary already written.
                    synchronized (RecordStore.SECONDARY_LOCK) {
                        CallPair secondaryWriter = (CallPair) ((RecordStore) store).storage.obtain();
                        Uri uri2 = ((RecordStore) store).secondaryUri;
                        SecondaryRecord secondaryRecord = storeState.secondaryRecord;
                        SecondaryRecord secondaryValue = secondaryRecord == null ? SecondaryRecord.DEFAULT_SECONDARY : secondaryRecord;
                        WriteRequest request2 = new WriteRequest(secondaryValue);
                        request2.options = new WriteOption[]{writeOption};
                        secondaryWriter.write(uri2, request2);
                        SecondaryRecord secondaryRecord2 = storeState.secondaryRecord;
                        SecondaryRecord secondaryCache = secondaryRecord2 == null ? SecondaryRecord.DEFAULT_SECONDARY : secondaryRecord2;
                        ((RecordStore) store).secondaryCache = secondaryCache;
                    }
                } catch (IOException e) {
                    // IOException from either write becomes an unchecked RuntimeException.
                    throw new RuntimeException(e);
                } finally {
                    // Restores the caller's thread policy whether the writes succeed or fail.
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                return null;
            }
        }
    }
}
