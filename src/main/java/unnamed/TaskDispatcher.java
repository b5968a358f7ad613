/*
 * Packs several unrelated async steps into one AsyncTransform. The variant chosen at construction
 * selects the step, and target is cast to whatever that step needs, such as an UpdateProcessor, a
 * SnapshotController, a PrefsFileStore, a DataStoreHandle or an IOException. Each step returns an
 * AsyncResult, either one produced by the target or DoneResult.NULL_RESULT once its side effect is
 * done.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;

public final class TaskDispatcher implements AsyncTransform {
    private final int variant;
    public final Object target;

    public TaskDispatcher(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final AsyncResult apply(Object obj) throws Throwable {
        switch (this.variant) {
            // Variants 0 and 2 behave alike: they hand the ContentUpdate to the processor and
            // return its result.
            case 0:
                ContentUpdate update = (ContentUpdate) obj;
                return ((UpdateProcessor) this.target).process(update);
            case 1:
                // Only updates whose experiment id is in this fixed list trigger anything. A
                // listed id refreshes the controller unless an update is already scheduled, which
                // avoids a second refresh. Other ids are ignored, and both paths complete with the
                // null result.
                int i = ((ExperimentUpdate) obj).experimentId;
                switch (i) {
                    case 29501:
                    case 29537:
                    case 29538:
                    case 29539:
                    case 29540:
                    case 29541:
                    case 29542:
                    case 29543:
                    case 29544:
                        SnapshotController controller = (SnapshotController) this.target;
                        if (!controller.updateState.isScheduled()) {
                            controller.refresh();
                        }
                        break;
                    default:
                        break;
                }
                return DoneResult.NULL_RESULT;
            case 2:
                ContentUpdate update2 = (ContentUpdate) obj;
                return ((UpdateProcessor) this.target).process(update2);
            case 3:
                Void ignored = (Void) obj;
                // Variant 3 ignores its Void input, calls the loader's supplier and wraps the
                // AsyncResult it returns.
                AsyncResult wrapped = FutureUtils.wrap((AsyncResult) ((AsyncLoader) this.target).loadSupplier.supply());
                return wrapped;
            case 4:
                EmptyPayload payload = (EmptyPayload) obj;
                return ((RefreshTask) this.target).start();
            case 5:
                // Variant 5 writes the input object to the store's file URI and reports completion
                // with the null result.
                PrefsFileStore store = (PrefsFileStore) this.target;
                store.write((Uri) FutureUtils.checkNotNull(store.fileUri), obj);
                return DoneResult.NULL_RESULT;
            case 6:
                Void unused = (Void) obj;
                PrefsFileStore store2 = (PrefsFileStore) this.target;
                // Variant 6 reads the store's file and returns the value as an already completed
                // result.
                return FutureUtils.completed(store2.read((Uri) FutureUtils.checkNotNull(store2.fileUri)));
            case 7:
                Uri uri = (Uri) obj;
                // Variant 7 restores from a backup: if the file with the .bak suffix exists, it is
                // renamed over the original. An IOException is returned as a failed result, not
                // thrown.
                Uri backupUri = CommonUtils.withSuffix(uri, ".bak");
                try {
                    PrefsFileStore store3 = (PrefsFileStore) this.target;
                    FileStorage storage = store3.storage;
                    if (storage.exists(backupUri)) {
                        storage.rename(backupUri, uri);
                    }
                } catch (IOException e) {
                    return new FailedResult(e);
                }
                return DoneResult.NULL_RESULT;
            case 8:
                PrefsFileStore store4 = (PrefsFileStore) this.target;
                // Variant 8 returns the store's cached result, read under the store's lock so it
                // matches what writers last published.
                synchronized (store4.lock) {
                    return store4.cached;
                }
            case 9:
                // Variant 9 runs a synchronous Transform and wraps its output as a completed
                // result.
                return FutureUtils.completed(((Transform) this.target).apply(obj));
            case 10:
                EmptyInput input = (EmptyInput) obj;
                // Variant 10 ignores its input and returns the handle's source load; variant 11
                // delegates to DataStoreHandle.reload.
                return ((DataStoreHandle) this.target).source.load();
            case 11:
                return DataStoreHandle.reload((DataStoreHandle) this.target);
            // Any other variant treats target as an IOException: the input failure is attached as
            // suppressed and the target is rethrown, so the second failure travels with the first.
            default:
                ((IOException) this.target).addSuppressed((IOException) obj);
                throw ((IOException) this.target);
        }
    }
}
