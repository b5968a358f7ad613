/*
 * Robolectric tests of application start. The application must expose an AppComponent whose
 * builder yields a ComponentHolder, and it must have registered a receiver for connectivity
 * changes. That receiver must forward each broadcast to the dream service as a started-service
 * intent carrying the same action.
 */
package com.google.android.backdrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppComponent;
import unnamed.ComponentHolder;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void applicationBuildsTheComponentAndRegistersTheReceiver() {
        BackdropApplication app = (BackdropApplication) Host.app();
        assertTrue(app.getComponent() instanceof AppComponent);
        assertTrue(((AppComponent) app.getComponent()).createBuilder().build() instanceof ComponentHolder);
        assertTrue(shadowOf(app).hasReceiverForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)));
    }

    @Test
    public void connectivityBroadcastIsForwardedToTheDream() {
        Host.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idles the main looper so the queued broadcast is delivered before the started services
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(Host.app()).getNextStartedService();
        assertEquals(Backdrop.class.getName(), started.getComponent().getClassName());
        assertEquals(ConnectivityManager.CONNECTIVITY_ACTION, started.getAction());
    }
}
