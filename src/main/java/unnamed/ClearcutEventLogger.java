/*
 * Logs analytics events through a LogClient. The constructor builds a base LogRequest holding the
 * app's version name. logEvent attaches the built request to each event, sets the event code and
 * submits it with this instance's ClientStorage. Nothing is sent until ClearcutLogCallback sets
 * loggingEnabled. That callback also writes the sign-in status into the shared logRequestBuilder,
 * so only later events carry it.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Objects;
import java.util.UUID;

public final class ClearcutEventLogger {
    public boolean loggingEnabled;
    private final LogClient logClient;
    public final long sessionId;
    private final ClientStorage clientStorage;
    public final UserInfoRepository userInfoRepository;
    public final MessageBuilder logRequestBuilder;
    public static final AppLogger log = AppLogger.forClass("com/google/android/backdrop/analytics/ClearcutEventLogger");
    private static final Clock clock = new SystemClockSource();

    public ClearcutEventLogger(LogClient logClient, Context context, UserInfoRepository userInfoRepository) {
        super();
        this.logClient = logClient;
        // Clearing the sign bit keeps the random id non-negative; for example, a most-significant
        // half of -1 becomes Long.MAX_VALUE.
        this.sessionId = UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE;
        this.clientStorage = new ClientStorage(context, new ClockAdapter(clock));
        this.userInfoRepository = userInfoRepository;
        MessageBuilder logRequestBuilder = (MessageBuilder) LogRequest.DEFAULT_INSTANCE.newBuilder();
        MessageBuilder appInfoBuilder = (MessageBuilder) AppInfo.DEFAULT_INSTANCE.newBuilder();

        String version;
        try {
            PackageInfo info;
            PackageManager pm = context.getPackageManager();
            String pkg = context.getPackageName();
            // API 33 and later use the PackageInfoFlags overload; older releases use the int-flags
            // form with no flags.
            if (Build.VERSION.SDK_INT >= 33) {
                info = pm.getPackageInfo(pkg, PackageManager.PackageInfoFlags.of(PackageManager.MATCH_SYSTEM_ONLY));
            } else {
                info = pm.getPackageInfo(pkg, 0);
            }
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
            // A missing package yields an empty version name instead of failing construction.
            version = "";
        }

        // Each field write first copies the builder's instance when it is not mutable; the same
        // check guards every write in this class.
        if (!appInfoBuilder.instance.isMutable()) {
            appInfoBuilder.copyOnWrite();
        }
        AppInfo appInfoFields = (AppInfo) appInfoBuilder.instance;
        // getClass throws NullPointerException when versionName is null, before the field is
        // written.
        version.getClass();
        appInfoFields.bitField0 |= 1;
        appInfoFields.versionName = version;

        if (!logRequestBuilder.instance.isMutable()) {
            logRequestBuilder.copyOnWrite();
        }
        LogRequest logRequest = (LogRequest) logRequestBuilder.instance;
        AppInfo appInfo = (AppInfo) appInfoBuilder.build();
        logRequest.appInfo = appInfo;
        logRequest.bitField0 |= 1;
        this.logRequestBuilder = logRequestBuilder;
    }

    public final void logEvent(int clearcutEventType, MessageBuilder appEvent) {
        if (!this.loggingEnabled) {
            // Events are dropped, not queued, while logging is disabled.
            return;
        }

        LogClient logClient = this.logClient;
        MessageBuilder logRequestBuilder = this.logRequestBuilder;
        if (!appEvent.instance.isMutable()) {
            appEvent.copyOnWrite();
        }
        BackdropEvent event = (BackdropEvent) appEvent.instance;
        LogRequest logRequest = (LogRequest) logRequestBuilder.build();
        event.logRequest = logRequest;
        event.bitField0 |= 4;
        ProtoMessage message = appEvent.build();
        ClientStorage storage = this.clientStorage;
        Objects.requireNonNull(message);

        LogEventBuilder request = new LogEventBuilder(logClient, message);
        request.clientStorage = storage;

        int eventCodeValue = EventType.getNumber(clearcutEventType);

        MessageBuilder clearcutEvent = request.eventBuilder;
        if (!clearcutEvent.instance.isMutable()) {
            clearcutEvent.copyOnWrite();
        }
        LogEvent logEvent = (LogEvent) clearcutEvent.instance;
        logEvent.bitField0 |= 0x20;
        logEvent.eventCode = eventCodeValue;

        // Submission is refused with IllegalStateException when the client's field policy does not
        // allow the account name field.
        if (!request.client.fieldPolicy.allows(LoggedField.ACCOUNT_NAME)) {
            throw new IllegalStateException("setUploadAccountName forbidden on deidentified logger");
        }
        request.submit();
    }
}
