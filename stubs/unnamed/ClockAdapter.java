// Stand-in for the outside analytics client's clock adapter.
package unnamed;

public final class ClockAdapter implements Clock {
    private final Clock clock;

    public ClockAdapter(Clock clock) {
        this.clock = clock;
    }

    @Override
    public long currentTimeMillis() {
        return clock.currentTimeMillis();
    }
}
