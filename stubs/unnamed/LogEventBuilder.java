// Stand-in for the outside analytics client's event submission: instead of uploading, submit
// writes the event, its code and its message to the log under the tag "LogClient".
package unnamed;

import android.util.Log;

public final class LogEventBuilder {
    public final LogClient client;
    public ClientStorage clientStorage;
    public final MessageBuilder eventBuilder = LogEvent.DEFAULT_INSTANCE.newBuilder();
    private final ProtoMessage message;

    public LogEventBuilder(LogClient client, ProtoMessage message) {
        this.client = client;
        this.message = message;
    }

    public void submit() {
        LogEvent event = (LogEvent) eventBuilder.build();
        long time = clientStorage != null ? clientStorage.clock.currentTimeMillis() : System.currentTimeMillis();
        Log.i("LogClient", client.logSource + " " + event + " at " + time + ": " + message);
    }
}
