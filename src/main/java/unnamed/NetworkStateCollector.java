/*
 * Coroutine body that receives each connectivity flag and passes it to the controller. Writing
 * online before loadPage keeps the stored flag current, and JwtCollector reloads using that same
 * flag, so both reload paths agree on connectivity.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Each emitted flag gets a new continuation. The flag is stored as owner.online, and the page is
 * then loaded with it.
 */
final class NetworkStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
  /**
   * Copy of the emitted flag for one invocation, set by create before invokeSuspend reads it.
   */
  boolean connected;
  final DefaultBackdropController owner;

  public NetworkStateCollector(DefaultBackdropController owner, Continuation completion) {
    super(2, completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    ResultKt.throwOnFailure(result);

    boolean connected = this.connected;

    owner.online = connected;
    owner.loadPage(connected);

    return Unit.INSTANCE;
  }

  @Override
  public final Object invoke(Object value, Object completion) {
    // The value must be a Boolean. It is copied into a fresh continuation, which runs at once.
    return ((NetworkStateCollector) create(Boolean.valueOf(((Boolean) value).booleanValue()),
        (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Continuation create(Object value, Continuation completion) {
    NetworkStateCollector continuation = new NetworkStateCollector(this.owner, completion);
    // Unboxing throws NullPointerException if a null value is emitted.
    continuation.connected = ((Boolean) value).booleanValue();
    return continuation;
  }
}
