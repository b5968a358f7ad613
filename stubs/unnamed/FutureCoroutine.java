// Stand-in for the outside coroutine-to-future bridge: a coroutine whose future completes with its
// result or failure.
package unnamed;

import java.util.concurrent.CompletableFuture;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.AbstractCoroutine;

public final class FutureCoroutine extends AbstractCoroutine<Object> {
    public final CompletableFuture<Object> future = new CompletableFuture<>();

    public FutureCoroutine(CoroutineContext context) {
        super(context, true, true);
    }

    @Override
    protected void onCompleted(Object value) {
        future.complete(value);
    }

    @Override
    protected void onCancelled(Throwable cause, boolean handled) {
        future.completeExceptionally(cause);
    }
}
