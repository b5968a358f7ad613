// Stand-in for the outside futures library: calls back with a future's result or failure.
package unnamed;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.Executor;

public final class FutureUtils {
    private FutureUtils() {
    }

    public static void addCallback(CompletableFuture<?> future, ResultCallback callback, Executor executor) {
        future.whenCompleteAsync((result, error) -> {
            if (error == null) {
                callback.onSuccess(result);
            } else {
                callback.onFailure(error instanceof CompletionException ? error.getCause() : error);
            }
        }, executor);
    }
}
