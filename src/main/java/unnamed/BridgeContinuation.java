/*
 * Coroutine continuation for UserInfoRepository.execute: on resumption it stores the result, sets
 * the top bit of label while keeping its low bits, and calls execute again with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BridgeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    final UserInfoRepository bridge;

    public BridgeContinuation(UserInfoRepository bridge, Continuation completion) {
        super(completion);
        this.bridge = bridge;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return bridge.execute(this);
    }
}
