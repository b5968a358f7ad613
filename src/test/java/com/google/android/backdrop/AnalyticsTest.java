/*
 * Robolectric tests for session analytics. They start a dream through the Host helpers and read
 * the emitted events from the shadow log under the LogClient tag. Events are checked as text, with
 * field pulling numeric name=value pairs out of them. The tests cover when events are emitted,
 * what they carry, how user info from the content provider is read and cached, and how broken
 * provider answers are handled. Several tests rely on real sleeps, so their timing bounds are
 * loose.
 */
package com.google.android.backdrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import host.BackdropInfoProvider;
import host.Host;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.UninitializedPropertyAccessException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import unnamed.BackdropEvent;
import unnamed.BackdropRepository;
import unnamed.ClearcutEventLogger;
import unnamed.ClearcutLogCallback;
import unnamed.EventType;
import unnamed.LogClient;
import unnamed.MessageBuilder;
import unnamed.UserInfo;
import unnamed.UserInfoRepository;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    /** A provider whose answer is broken: a missing column, or a failing query. */
    public static final class BrokenProvider extends BackdropInfoProvider {
        /**
         * Static, so a value set in one test carries over to the next unless it is reset.
         */
        static boolean failQuery;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            if (failQuery) {
                throw new IllegalStateException("query failed");
            }
            // Returns a row with a single column; the repository treats this as an error, and the
            // test expects a logged error and null user info.
            MatrixCursor cursor = new MatrixCursor(new String[] {"isUserSignedIn"});
            cursor.addRow(new Object[] {1});
            return cursor;
        }
    }

    private static long field(String event, String name) {
        // Takes the digits after the first name= match, so field("sessionId=42 durationMillis=7",
        // "durationMillis") returns 7; the name is used as a regex without escaping.
        Matcher matcher = Pattern.compile(name + "=(\\d+)").matcher(event);
        // Passing the event as the message shows the whole text when the field is missing.
        assertTrue(event, matcher.find());
        return Long.parseLong(matcher.group(1));
    }

    @Test
    public void aSessionStartIsLoggedWhenLoggingIsEnabled() throws Exception {
        // Signed in and with the activity flag on, which together enable logging.
        Host.installUserInfo(true, true);
        Backdrop dream = Host.startDream().get();
        String event = Host.awaitLog("LogClient", "eventCode=1");
        assertNotNull(event);
        // The logged session id must be the one the controller's event logger generated for this
        // session.
        assertEquals(dream.getMainController().eventLogger.sessionId, field(event, "sessionId"));
        assertTrue(event.contains("versionName=1.0"));
        // Status 1 is SignInStatus.SIGNED_IN.
        assertEquals(1, field(event, "signInStatus"));
    }

    @Test
    public void aSessionEndCarriesTheDuration() throws Exception {
        Host.installUserInfo(true, true);
        Backdrop dream = Host.startDream().get();
        assertNotNull(Host.awaitLog("LogClient", "eventCode=1"));
        // The sleep gives the measured duration a known lower bound of 300 ms.
        Thread.sleep(300);
        dream.onDreamingStopped();
        String event = Host.awaitLog("LogClient", "eventCode=2");
        assertEquals(dream.getMainController().eventLogger.sessionId, field(event, "sessionId"));
        long duration = field(event, "durationMillis");
        // Accepts any duration from the 300 ms slept up to 10 s, which allows for scheduling
        // delay.
        assertTrue(String.valueOf(duration), duration >= 300 && duration < 10000);
    }

    @Test
    public void theSignInStatusFollowsTheUserInfo() throws Exception {
        Host.installUserInfo(false, true);
        Host.startDream();
        // A signed-out user gives status 2, SignInStatus.SIGNED_OUT.
        assertEquals(2, field(Host.awaitLog("LogClient", "eventCode=1"), "signInStatus"));
    }

    @Test
    public void nothingIsLoggedWithoutWebAndAppActivityOrUserInfo() throws Exception {
        Host.installUserInfo(true, false);
        Backdrop dream = Host.startDream().get();
        // Waits long enough for a start event and an end event to be logged if logging were on;
        // the empty log is the real check.
        Thread.sleep(1000);
        dream.onDreamingStopped();
        Thread.sleep(500);
        assertTrue(ShadowLog.getLogsForTag("LogClient").isEmpty());
    }

    @Test
    public void noProviderMeansNoEvent() throws Exception {
        // No user info provider is installed here, so the repository logs that none was found
        // instead of reading one.
        Backdrop dream = Host.startDream().get();
        assertNotNull(Host.awaitLog("BackdropRepository", "Backdrop content provider info not found."));
        dream.onDreamingStopped();
        Thread.sleep(500);
        assertTrue(ShadowLog.getLogsForTag("LogClient").isEmpty());
    }

    @Test
    public void userInfoIsCachedOnceReadAndRetriedWhileMissing() {
        BackdropRepository repository = new BackdropRepository(Host.app());
        // With no provider the read returns null and nothing is cached, so the next call tries
        // again.
        assertNull(repository.getUserInfo());
        BackdropInfoProvider provider = Host.installUserInfo(true, false);
        assertEquals(new UserInfo(true, false), repository.getUserInfo());
        // A change made after a successful read has no effect, because the cached value is
        // returned.
        provider.waaBitEnabled = true;
        assertEquals(new UserInfo(true, false), repository.getUserInfo());
    }

    @Test
    public void aBrokenAnswerIsLoggedAndGivesNoInfo() throws Exception {
        // Registers the broken provider under the real authority and makes the package manager
        // resolve it, so the repository's lookup finds it.
        Robolectric.setupContentProvider(BrokenProvider.class, BackdropInfoProvider.AUTHORITY);
        ProviderInfo info = new ProviderInfo();
        info.authority = BackdropInfoProvider.AUTHORITY;
        info.name = BrokenProvider.class.getName();
        info.packageName = "com.google.android.tvrecommendations";
        shadowOf(Host.app().getPackageManager()).addOrUpdateProvider(info);
        BackdropRepository repository = new BackdropRepository(Host.app());

        BrokenProvider.failQuery = false;
        assertNull(repository.getUserInfo());
        assertNotNull(Host.awaitLog("BackdropRepository", "Error querying BackdropContentProvider"));
        // Clears the log so the second await can only match a line from the failing query.
        ShadowLog.clear();
        BrokenProvider.failQuery = true;
        assertNull(repository.getUserInfo());
        assertNotNull(Host.awaitLog("BackdropRepository", "query failed"));
    }

    @Test
    public void stoppingWithoutAStartFails() {
        Backdrop dream = Robolectric.buildService(Backdrop.class).create().get();
        // Stopping before any start reads an uninitialized Kotlin lateinit property, and the
        // message names it.
        Exception error = assertThrows(UninitializedPropertyAccessException.class, dream::onDreamingStopped);
        assertTrue(error.getMessage().contains("sessionStartTime"));
    }

    @Test
    public void eachEventTakesASnapshotOfTheBaseRequest() throws Exception {
        Host.installUserInfo(true, true);
        BackdropRepository repository = new BackdropRepository(Host.app());
        // Built directly rather than through a dream, so only this logger emits events.
        ClearcutEventLogger logger = new ClearcutEventLogger(new LogClient(Host.app(), "TEST", null, 0, null), Host.app(),
                new UserInfoRepository(repository, null));
        // Set directly, so the test does not depend on the user info check.
        logger.loggingEnabled = true;
        MessageBuilder first = BackdropEvent.DEFAULT_INSTANCE.newBuilder();
        logger.logEvent(EventType.DREAM_SESSION_ENDED, first);

        new ClearcutLogCallback(logger).onSuccess(true);
        // The builder logged earlier still shows status 0, NO_INFO, even though the later event
        // carries 1, so each event took its own copy of the base request.
        assertEquals(0, ((BackdropEvent) first.instance).logRequest.signInStatus);
        assertEquals(1, field(Host.awaitLog("LogClient", "eventCode=1"), "signInStatus"));
    }
}
