/*
 * Immutable pair of flags, isSignedIn and isWaaBitEnabled, that is compared and hashed field by
 * field.
 */
package unnamed;

public final class UserInfo {
    public final boolean isSignedIn;
    public final boolean isWaaBitEnabled;

    public UserInfo(boolean isSignedIn, boolean isWaaBitEnabled) {
        this.isSignedIn = isSignedIn;
        this.isWaaBitEnabled = isWaaBitEnabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserInfo)) {
            return false;
        }
        UserInfo userInfo = (UserInfo) obj;
        if (this.isSignedIn != userInfo.isSignedIn) {
            return false;
        }
        return this.isWaaBitEnabled == userInfo.isWaaBitEnabled;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so UserInfo(true, false) hashes
        // to 1231 * 31 + 1237 = 39398.
        return (Boolean.hashCode(this.isSignedIn) * 31) + Boolean.hashCode(this.isWaaBitEnabled);
    }

    @Override
    public final String toString() {
        return "UserInfo(isSignedIn=" + this.isSignedIn + ", isWaaBitEnabled=" + this.isWaaBitEnabled + ")";
    }
}
