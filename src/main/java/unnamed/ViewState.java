/*
 * Base class for WebView page states that also holds a static helper for flattening certificate
 * text.
 */
package unnamed;

/**
 * Base of the WebView page states. The companion instances are made with new ViewState(null).
 */
public class ViewState {
    public ViewState() {
    }

    public ViewState(Object marker) {
        this();
    }

    /**
     * Turns a PEM certificate into one line that can be sent as a header value; null stays null.
     */
    public static String normalizeCertificate(String certificate) {
        // Only carriage returns and line feeds are removed, so a PEM with CRLF endings and one
        // with LF endings flatten to the same string.
        return certificate == null ? null : certificate.replace("\r", "").replace("\n", "");
    }
}
