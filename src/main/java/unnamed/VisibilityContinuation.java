package unnamed;

/**
 * Each emitted flag gets a new continuation. The flag is stored as owner.online, and the page is
 * then loaded with it.
 */
final class VisibilityContinuation extends blw implements bmw {
  boolean enabled;
  final DefaultBackdropController owner;

  public VisibilityContinuation(DefaultBackdropController owner, blf completion) {
    super(2, completion);
    this.owner = owner;
  }

  @Override
  public final Object a(Object uncheckedReturnNorPanic){
    blm suspended = blm.COROUTINE_SUSPENDED;
    qf.aH(uncheckedReturnNorPanic);

    boolean enabled = this.enabled;

    owner.online = enabled;
    owner.loadPage(enabled);

    return bko.a;
  }

  @Override
  public final Object b(Object value, Object completion) {
    // The value must be a Boolean. It is copied into a fresh continuation, which runs at once.
    return ((VisibilityContinuation) c(Boolean.valueOf(((Boolean) value).booleanValue()),
        (blf) completion)).a(bko.a);
  }

  @Override
  public final blf c(Object value, blf completion) {
    VisibilityContinuation continuation = new VisibilityContinuation(this.owner, completion);
    continuation.enabled = ((Boolean) value).booleanValue();
    return (blf) continuation;
  }
}
