package com.fenlavan.inc.mrecettesipda055;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.fenlavan.inc.mrecettesipda055.Memory.Preferences;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.function.BooleanSupplier;

import webservice.WebServiceStub;

/**
 * Starts the web service's stand-in on 127.0.0.1 for each test and points the app at it through
 * CONFIG_IP and CONFIG_PORT, as a user's setting would.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {
    /**
     * Replaced for every test by startServer; subclasses read its stored rows and synchronize on
     * it.
     */
    protected WebServiceStub server;

    @Before
    public void startServer() throws Exception {
        server = WebServiceStub.start(0);
        Preferences.save("CONFIG_IP", "127.0.0.1");
        // The saved port is whatever server.port() reports after start(0).
        Preferences.save("CONFIG_PORT", "" + server.port());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The network comes back: the broadcast the Application's receiver listens for. */
    protected static void network() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Runs the main looper until the condition holds (network answers arrive on it). */
    protected static void idleUntil(BooleanSupplier condition) {
        // Gives up after 20 seconds, and sleeps 20 ms between idles so work from other threads can
        // post to the main looper.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle after the condition holds runs work posted along with the last reply; when
        // the condition is already true, this is the only idle.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
