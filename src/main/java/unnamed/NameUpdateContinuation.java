package unnamed;

/**
 * Ignores the emitted name and reloads the page using the controller's current online flag.
 */
final class NameUpdateContinuation extends blw implements bmw {

    final DefaultBackdropController owner;

    public NameUpdateContinuation(DefaultBackdropController owner, blf completion) {
      super(2, completion);
      this.owner = owner;
    }

    @Override
    public final Object a(Object uncheckedReturnNorPanic) {
      blm suspended = blm.COROUTINE_SUSPENDED;
      qf.aH(uncheckedReturnNorPanic);

      DefaultBackdropController controller = this.owner;
      controller.loadPage(controller.online);

      return bko.a;
    }

    @Override
    public final Object b(Object value, Object completion) {
      return ((NameUpdateContinuation) c((String) value, (blf) completion))
          .a(bko.a);
    }

    @Override
    public final blf c(Object value, blf completion) {
      // The emitted value is discarded, since only the event matters.
      return new NameUpdateContinuation(this.owner, completion);
    }
  }
