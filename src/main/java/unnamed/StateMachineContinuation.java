package unnamed;

/**
 * stateIndex picks the body. Index 0 collects network availability, 2 collects the root view, 1
 * runs the bhc task, and any other index collects data updates. label is 0 on first entry and 1
 * after a resume.
 */
public final class StateMachineContinuation extends blw implements bmw {
  int label;
  final Object owner;

  private final int stateIndex;

  @Override
  public final Object a(Object result) {
    switch (this.stateIndex) {
      default:
        blm suspended = blm.COROUTINE_SUSPENDED;
        if (this.label != 0) {
          qf.aH(result);
        } else {
          qf.aH(result);
          DefaultBackdropController controller = (DefaultBackdropController) this.owner;
          bst updatesFlow = new bst(controller.dataSource.updates);

          DataUpdateContinuation collector = new DataUpdateContinuation(controller, null);
          // label is set before collecting, so a resume after suspension takes the finished
          // branch.
          this.label = 1;

          if (rh.g(updatesFlow, collector, this) == suspended) {
            return suspended;
          }
        }

        return bko.a;
      case 0:
        suspended = blm.COROUTINE_SUSPENDED;

        if (this.label != 0) {
          qf.aH(result);
        } else {
          qf.aH(result);
          DefaultBackdropController controller = (DefaultBackdropController) this.owner;
          bst stateFlow = new bst(controller.networkMonitor.availability);

          VisibilityContinuation collector = new VisibilityContinuation(controller, null);
          this.label = 1;

          if (rh.g(stateFlow, collector, this) == suspended) {
            return suspended;
          }
        }
        return bko.a;
      case 1:
        suspended = blm.COROUTINE_SUSPENDED;
        if (this.label != 0) {
          qf.aH(result);
          // On resume the task's result is passed straight through.
          return result;
        }
        qf.aH(result);
        bhc task = (bhc) this.owner;
        this.label = 1;

        Object resultOrFail = task.a(this);

        return resultOrFail == suspended ? suspended : resultOrFail;
      case 2:
        suspended = blm.COROUTINE_SUSPENDED;
        if (this.label != 0) {
          qf.aH(result);
          return bko.a;
        }

        qf.aH(result);
        DefaultBackdropController nameController = (DefaultBackdropController) this.owner;
        bst rootViewFlow = new bst(nameController.setupClient.rootView);

        NameUpdateContinuation nameCollector = new NameUpdateContinuation(nameController, null);
        this.label = 1;

        if (rh.g(rootViewFlow, nameCollector, this) == suspended)
          return suspended;

        return bko.a;
    }
  }

  @Override
  public final Object b(Object value, Object completion) {
    switch (this.stateIndex) {
      default:
        return ((StateMachineContinuation) this.c((bpq) value, (blf) completion)).a(bko.a);
      case 1:
        return ((StateMachineContinuation) this.c((bpq) value, (blf) completion)).a(bko.a);
      case 2:
        return ((StateMachineContinuation) this.c((bpq) value, (blf) completion)).a(bko.a);
    }
  }

  @Override
  public final blf c(Object value, blf completion) {
    blf continuation;
    switch (this.stateIndex) {
      default:
        // Any index other than 0, 1 or 2 is rebuilt as index 3, which still takes the default
        // branch.
        continuation = new StateMachineContinuation((DefaultBackdropController) this.owner, completion, 3, (char[]) null);
        return continuation;
      case 0:
        continuation = new StateMachineContinuation((DefaultBackdropController) this.owner, completion, 0);
        return continuation;
      case 1: {
        continuation = new StateMachineContinuation((bhc) this.owner, completion, 1);
        return continuation;
      }
      case 2:
        continuation = new StateMachineContinuation((DefaultBackdropController) this.owner, completion, 2, (byte[]) null);
        return continuation;
    }
  }

  public StateMachineContinuation(DefaultBackdropController owner, blf completion, int stateIndex) {
    super(2, completion);

    this.stateIndex = stateIndex;
    this.owner = owner;
  }

  /**
   * The array parameter only distinguishes the signature and is not stored.
   */
  public StateMachineContinuation(DefaultBackdropController owner, blf completion, int stateIndex, byte[] bytes) {
    super(2, completion);

    this.stateIndex = stateIndex;
    this.owner = owner;
  }

  public StateMachineContinuation(DefaultBackdropController owner, blf completion, int stateIndex, char[] chars) {
    super(2, completion);

    this.stateIndex = stateIndex;
    this.owner = owner;
  }

  public StateMachineContinuation(bhc owner, blf completion, int stateIndex) {
    super(2, completion);

    this.stateIndex = stateIndex;
    this.owner = owner;
  }
}
