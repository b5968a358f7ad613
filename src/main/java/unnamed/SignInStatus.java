/*
 * Sign-in status constants; getNumber accepts only the range 0 to 2, so getNumber(1) returns 1
 * while getNumber(3) or getNumber(-1) throws.
 */
package unnamed;

/** Sign-in states recorded on the log request. */
public final class SignInStatus {
    public static final int NO_INFO = 0;
    public static final int SIGNED_IN = 1;
    public static final int SIGNED_OUT = 2;

    private SignInStatus() {
    }

    /** The number that goes into the message. */
    public static int getNumber(int status) {
        if (status < NO_INFO || status > SIGNED_OUT) {
            throw new IllegalArgumentException("Unknown sign-in status " + status);
        }
        return status;
    }
}
