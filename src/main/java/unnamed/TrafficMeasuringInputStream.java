/*
 * Wraps a response body stream. When the stream is closed, it writes one EventLog event with the
 * request label, its response time, the time since the response arrived, and the bytes the uid
 * sent and received since the request's start counters were taken.
 */
package unnamed;

import android.net.TrafficStats;
import android.os.SystemClock;
import android.util.EventLog;

import j$.io.DesugarInputStream;
import j$.io.InputStreamRetargetInterface;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

final class TrafficMeasuringInputStream extends FilterInputStream implements InputStreamRetargetInterface {
    final RequestTrafficStats stats;

    public TrafficMeasuringInputStream(RequestTrafficStats stats, InputStream inputStream) {
        super(inputStream);
        this.stats = stats;
    }

    @Override
    public void close() throws IOException {
        try {
            // The event is written in finally, so it is logged even when closing the wrapped
            // stream throws; each call to close logs once.
            super.close();
        } finally {
            RequestTrafficStats stats = this.stats;
            long elapsedRealtime = SystemClock.elapsedRealtime() - stats.responseReceivedAt;
            long uidTxBytes = TrafficStats.getUidTxBytes(stats.uid);
            long uidRxBytes = TrafficStats.getUidRxBytes(stats.uid);
            // The byte figures count all traffic of the uid, not only this stream. For example, a
            // start of 1000 received bytes and a current 5000 logs 4000.
            EventLog.writeEvent(52001, stats.label, stats.responseTime, elapsedRealtime, uidTxBytes - stats.startTxBytes, uidRxBytes - stats.startRxBytes);
        }
    }

    @Override
    public long transferTo(OutputStream outputStream) throws IOException {
        // Delegates to the library helper, which copies the stream into the output and returns the
        // number of bytes copied.
        return DesugarInputStream.transferTo(this, outputStream);
    }
}
