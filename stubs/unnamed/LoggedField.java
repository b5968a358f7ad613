// Stand-in for the outside analytics client's fields that a client may be allowed to log.
package unnamed;

public enum LoggedField {
    ACCOUNT_NAME
}
