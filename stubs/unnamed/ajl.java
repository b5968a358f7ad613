// Stand-in for the options of the outside client aji; the app only constructs it.
package unnamed;

public final class ajl {
}
