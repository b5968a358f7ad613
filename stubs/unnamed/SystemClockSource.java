// Stand-in for the outside analytics client's system clock.
package unnamed;

public final class SystemClockSource implements Clock {
    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
