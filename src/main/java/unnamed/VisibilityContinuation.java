package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Each emitted flag gets a new continuation. The flag is stored as owner.online, and the page is
 * then loaded with it.
 */
final class VisibilityContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
  boolean enabled;
  final DefaultBackdropController owner;

  public VisibilityContinuation(DefaultBackdropController owner, Continuation completion) {
    super(2, completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object uncheckedReturnNorPanic){
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(uncheckedReturnNorPanic);

    boolean enabled = this.enabled;

    owner.online = enabled;
    owner.loadPage(enabled);

    return Unit.INSTANCE;
  }

  @Override
  public final Object invoke(Object value, Object completion) {
    // The value must be a Boolean. It is copied into a fresh continuation, which runs at once.
    return ((VisibilityContinuation) create(Boolean.valueOf(((Boolean) value).booleanValue()),
        (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Continuation create(Object value, Continuation completion) {
    VisibilityContinuation continuation = new VisibilityContinuation(this.owner, completion);
    continuation.enabled = ((Boolean) value).booleanValue();
    return (Continuation) continuation;
  }
}
