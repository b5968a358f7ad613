/*
 * Singleton ViewState for a load in progress. Equality is by identity, the hash is fixed, and it
 * prints as Loading.
 */
package unnamed;

public final class LoadingState extends ViewState {
    public static final LoadingState INSTANCE = new LoadingState();

    private LoadingState() {
    }

    public boolean equals(Object obj) {
        return this == obj;
    }

    public int hashCode() {
        return 2145009953;
    }

    public String toString() {
        return "Loading";
    }
}
