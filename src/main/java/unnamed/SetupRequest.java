/*
 * JsonRequest sent to the device's local setup server. The path passed to the constructor is
 * appended to the setup base URL, and the resulting URL is logged. The body is declared as
 * application/json.
 */
package unnamed;

import org.json.JSONObject;

public final class SetupRequest extends JsonRequest {
    public static final SetupRequestCompanion Companion = new SetupRequestCompanion();
    public static final AppLogger logger = AppLogger.forClass("com/google/android/backdrop/volley/SetupRequest");

    public SetupRequest(String str, JSONObject jSONObject, PendingJsonRequest xgVar, PendingJsonRequest xgVar2) {
        // requestUrl is static because it must run before the super constructor call.
        super(requestUrl(str), jSONObject, xgVar, xgVar2);
    }

    private static String requestUrl(String str) {
        LogApi n = (LogApi) logger.atInfo().withSourceLocation("com/google/android/backdrop/volley/SetupRequest$Companion", "getRequestUrl", 28, "SetupRequest.kt");
        String concat = "http://localhost:8008/setup".concat(str);
        n.log("Setup request url: %s", concat);
        return concat;
    }

    @Override
    public String contentType() {
        return "application/json";
    }
}
