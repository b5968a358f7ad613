// Stand-in for the options of the outside client TimeSource; the app only constructs it.
package unnamed;

public final class TimeSourceOptions {
}
