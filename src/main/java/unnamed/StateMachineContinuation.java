/*
 * Runs coroutine bodies whose owner is either a DefaultBackdropController or a UserInfoRepository,
 * with stateIndex selecting the body. create makes a fresh instance carrying the same owner and
 * index. invoke creates one and starts it with Unit, which is how a started coroutine first enters
 * invokeSuspend. Each body sets label to 1 before its suspending call, so on resume invokeSuspend
 * skips the setup and only checks the result.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * stateIndex picks the body. Index 0 collects network availability, 2 collects the JWT, 1 runs
 * the UserInfoRepository task, and any other index collects the page's view states. label is 0
 * on first entry and 1 after a resume.
 */
public final class StateMachineContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
  int label;
  /**
   * Cast to DefaultBackdropController or UserInfoRepository according to stateIndex; create passes
   * it on to each new instance.
   */
  final Object owner;

  private final int stateIndex;

  @Override
  public final Object invokeSuspend(Object result) {
    switch (this.stateIndex) {
      default:
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        if (this.label != 0) {
          // On resume, a failed result is rethrown; otherwise the body returns Unit.
          ResultKt.throwOnFailure(result);
        } else {
          ResultKt.throwOnFailure(result);
          DefaultBackdropController controller = (DefaultBackdropController) this.owner;
          // asStateFlow gives a read-only view, so the collector can observe the client's state
          // but not set it.
          Flow updatesFlow = FlowKt.asStateFlow(controller.webViewClient.state);

          ViewStateCollector collector = new ViewStateCollector(controller, null);
          this.label = 1;

          // collectLatest cancels the collector's work for a value when a newer one arrives;
          // returning the suspended marker parks this coroutine until the collection returns.
          if (FlowKt.collectLatest(updatesFlow, collector, this) == suspended) {
            return suspended;
          }
        }

        return Unit.INSTANCE;
      case 0:
        suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        if (this.label != 0) {
          ResultKt.throwOnFailure(result);
        } else {
          ResultKt.throwOnFailure(result);
          DefaultBackdropController controller = (DefaultBackdropController) this.owner;
          // Same pattern as the view-state body, applied to the monitor's availability flow.
          Flow stateFlow = FlowKt.asStateFlow(controller.networkMonitor.availability);

          NetworkStateCollector collector = new NetworkStateCollector(controller, null);
          this.label = 1;

          if (FlowKt.collectLatest(stateFlow, collector, this) == suspended) {
            return suspended;
          }
        }
        return Unit.INSTANCE;
      case 1:
        suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        if (this.label != 0) {
          ResultKt.throwOnFailure(result);
          // Unlike the collecting bodies, this one returns the value it was resumed with, which is
          // the result of task.execute.
          return result;
        }
        ResultKt.throwOnFailure(result);
        UserInfoRepository task = (UserInfoRepository) this.owner;
        this.label = 1;

        Object resultOrFail = task.execute(this);

        // If execute finishes without suspending, its value is returned directly.
        return resultOrFail == suspended ? suspended : resultOrFail;
      case 2:
        suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        if (this.label != 0) {
          ResultKt.throwOnFailure(result);
          return Unit.INSTANCE;
        }

        ResultKt.throwOnFailure(result);
        DefaultBackdropController controller = (DefaultBackdropController) this.owner;
        Flow jwtFlow = FlowKt.asStateFlow(controller.setupClient.jwtState);

        JwtCollector jwtCollector = new JwtCollector(controller, null);
        this.label = 1;

        if (FlowKt.collectLatest(jwtFlow, jwtCollector, this) == suspended)
          return suspended;

        return Unit.INSTANCE;
    }
  }

  @Override
  public final Object invoke(Object value, Object completion) {
    switch (this.stateIndex) {
      default:
        // Each start goes through create, so it runs on a new instance with its own label; index 0
        // has no case here and takes this branch.
        return ((StateMachineContinuation) this.create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
      case 1:
        return ((StateMachineContinuation) this.create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
      case 2:
        return ((StateMachineContinuation) this.create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
  }

  @Override
  public final Continuation create(Object value, Continuation completion) {
    Continuation continuation;
    switch (this.stateIndex) {
      default:
        // Any index other than 0, 1 or 2 is recreated as 3, which invokeSuspend's default branch
        // also handles.
        continuation = new StateMachineContinuation((DefaultBackdropController) this.owner, completion, 3, (char[]) null);
        return continuation;
      case 0:
        continuation = new StateMachineContinuation((DefaultBackdropController) this.owner, completion, 0);
        return continuation;
      case 1: {
        continuation = new StateMachineContinuation((UserInfoRepository) this.owner, completion, 1);
        return continuation;
      }
      case 2:
        continuation = new StateMachineContinuation((DefaultBackdropController) this.owner, completion, 2, (byte[]) null);
        return continuation;
    }
  }

  public StateMachineContinuation(DefaultBackdropController owner, Continuation completion, int stateIndex) {
    // Arity 2 matches Function2, which takes a scope and a completion.
    super(2, completion);

    this.stateIndex = stateIndex;
    this.owner = owner;
  }

  public StateMachineContinuation(DefaultBackdropController owner, Continuation completion, int stateIndex, byte[] bytes) {
    super(2, completion);

    this.stateIndex = stateIndex;
    this.owner = owner;
  }

  public StateMachineContinuation(DefaultBackdropController owner, Continuation completion, int stateIndex, char[] chars) {
    super(2, completion);

    this.stateIndex = stateIndex;
    this.owner = owner;
  }

  public StateMachineContinuation(UserInfoRepository owner, Continuation completion, int stateIndex) {
    super(2, completion);

    this.stateIndex = stateIndex;
    this.owner = owner;
  }
}
