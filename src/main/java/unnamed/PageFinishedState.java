/*
 * Singleton ViewState for a finished page load. ViewStateCollector fades the content in on it only
 * when offline. Equality is by identity and the hash is fixed.
 */
package unnamed;

public final class PageFinishedState extends ViewState {
    public static final PageFinishedState INSTANCE = new PageFinishedState();

    private PageFinishedState() {
    }

    public boolean equals(Object obj) {
        return this == obj;
    }

    public int hashCode() {
        return -1717612708;
    }

    public String toString() {
        return "PageFinished";
    }
}
