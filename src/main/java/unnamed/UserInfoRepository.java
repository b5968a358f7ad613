/*
 * Provides a suspending check that reads user info from the backdrop repository on an executor
 * backed by the IO dispatcher, then awaits the result without blocking the caller. execute is a
 * hand-written state machine: label 0 starts the work, label 1 resumes with its result, and the
 * answer comes back as a boxed Boolean.
 */
package unnamed;

import java.util.concurrent.CompletableFuture;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.future.FutureKt;

/**
 * Answers whether logging is enabled on this device, reading the user info off the main thread.
 */
public final class UserInfoRepository {
    public final BackdropRepository userInfoSource;
    public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());

    public UserInfoRepository(BackdropRepository userInfoSource, TimeSource client) {
        this.userInfoSource = userInfoSource;
    }

    /**
     * Suspends while the user info is read away from the caller; true only when there is user info
     * with Web and App Activity on.
     */
    public final Object execute(Continuation completion) {
        BridgeContinuation continuation;
        // A set high bit in label marks this method's own continuation being resumed; clearing the
        // bit restores the real state, and otherwise a new continuation wraps the caller's.
        if (completion instanceof BridgeContinuation
                && (((BridgeContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            continuation = (BridgeContinuation) completion;
            continuation.label -= Integer.MIN_VALUE;
        } else {
            continuation = new BridgeContinuation(this, completion);
        }
        Object result = continuation.result;
        switch (continuation.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // The label moves to 1 before awaiting, so a resume enters the second case with
                // the awaited value.
                continuation.label = 1;
                result = FutureKt.await(CompletableFuture.supplyAsync(userInfoSource::getUserInfo,
                        ExecutorsKt.asExecutor(Dispatchers.getIO())), continuation);
                // When await suspends, the marker goes back to the caller and the rest runs on
                // resume.
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                // Any other label means the continuation was resumed outside this method's
                // sequence.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        UserInfo userInfo = (UserInfo) result;
        // A null user info gives false rather than an exception.
        return Boolean.valueOf(userInfo != null && userInfo.isWaaBitEnabled);
    }
}
