/*
 * Handles the result of the logging-enabled check. On success it stores the flag in the logger,
 * records the user's sign-in state in the shared log request and logs a session-started event
 * carrying the session id. A failure is only logged, leaving loggingEnabled unchanged.
 */
package unnamed;

public final class ClearcutLogCallback implements ResultCallback {
    final ClearcutEventLogger logger;

    public ClearcutLogCallback(ClearcutEventLogger logger) {
        this.logger = logger;
    }

    @Override
    public final void onSuccess(Object result) {
        boolean enabled = (Boolean) result;
        ClearcutEventLogger logger = this.logger;
        logger.loggingEnabled = enabled;
        UserInfo userInfo = logger.userInfoRepository.userInfoSource.getUserInfo();
        // No stored user info maps to NO_INFO; otherwise isSignedIn picks SIGNED_IN or SIGNED_OUT.
        int signInStatus = userInfo == null
                ? SignInStatus.NO_INFO
                : userInfo.isSignedIn ? SignInStatus.SIGNED_IN : SignInStatus.SIGNED_OUT;

        MessageBuilder logRequestBuilder = logger.logRequestBuilder;
        if (!logRequestBuilder.instance.isMutable()) {
            logRequestBuilder.copyOnWrite();
        }
        LogRequest logRequest = (LogRequest) logRequestBuilder.instance;
        logRequest.signInStatus = SignInStatus.getNumber(signInStatus);
        logRequest.bitField0 |= 2;

        int eventType = EventType.SESSION_STARTED;
        MessageBuilder eventBuilder = (MessageBuilder) BackdropEvent.DEFAULT_INSTANCE.newBuilder();
        long sessionId = logger.sessionId;
        if (!eventBuilder.instance.isMutable()) {
            eventBuilder.copyOnWrite();
        }
        BackdropEvent event = (BackdropEvent) eventBuilder.instance;
        event.bitField0 |= 1;
        event.sessionId = sessionId;
        // loggingEnabled was set just above, so this event is dropped when the check returned
        // false.
        logger.logEvent(eventType, eventBuilder);
    }

    @Override
    public final void onFailure(Throwable error) {
        ((LogApi) ((LogApi) ClearcutEventLogger.log.atWarning())
                .withSourceLocation("com/google/android/backdrop/analytics/ClearcutEventLogger$1", "onFailure", 78,
                        "ClearcutEventLogger.java")).log("Error while calling isLoggingEnabledOnDevice()");
    }
}
