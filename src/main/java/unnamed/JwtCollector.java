/*
 * Coroutine body run once for each token emission. It reloads the controller's page using the
 * online flag stored at that moment, so the page is fetched again when a token arrives and the
 * connectivity state stays as it is.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Ignores the emitted JWT and reloads the page using the controller's current online flag.
 */
final class JwtCollector extends SuspendLambda implements Function2<Object, Object, Object> {

    final DefaultBackdropController owner;

    public JwtCollector(DefaultBackdropController owner, Continuation completion) {
      super(2, completion);
      this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
      // Rethrows if the coroutine was resumed with a failure, before the controller is touched.
      ResultKt.throwOnFailure(result);

      DefaultBackdropController controller = this.owner;
      // The flag is read when the reload runs, so the latest value stored by NetworkStateCollector
      // is the one used.
      controller.loadPage(controller.online);

      return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
      // Each emission gets a fresh instance that runs at once; nothing suspends, so the result is
      // always Unit.
      return ((JwtCollector) create((String) value, (Continuation) completion))
          .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
      // The emitted value is discarded, since only the event matters.
      return new JwtCollector(this.owner, completion);
    }
  }
