/*
 * Gives every Robolectric test its own StubServer, started before each test and stopped after it,
 * with APIClient pointed at that server, plus helpers that drive screens as a user would. signIn
 * chains the other helpers: it builds the launcher activity, uses next to take the login screen
 * that the launcher started, fills in and clicks login, waits with waitFor until login finishes,
 * and then takes the main screen that login started. click and next idle the main looper after
 * they act, so posted work has run before the caller reads views. waitFor keeps idling until its
 * condition holds, because network replies are posted to that looper from other threads.
 */
package com.quatetia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.quatetia.credentials.LoginActivity;
import com.quatetia.retrofit.APIClient;
import com.quatetia.stub.StubServer;
import com.quatetia.utils.SessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

/**
 * Runs each test against a fresh back-end stand-in on a loopback port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * A fresh server is created in each test's setup. Subclasses may stop it and restart it on the
     * same port, and must then store the new instance here so that stopServer stops it.
     */
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, so tests never share a server; url() reports
        // the address that was chosen.
        server = StubServer.start(0);
        // This must run before any activity is built, because screens reach the server through
        // APIClient's base URL.
        APIClient.setBaseUrl(server.url());
    }

    @After
    public void stopServer() {
        // Stops whichever server the field holds at the end, including one that a test restarted.
        server.stop();
    }

    /**
     * Each call builds a new SessionManager over the test application, and it reads and writes the
     * same stored session that the app's screens use.
     */
    protected SessionManager session() {
        return new SessionManager(RuntimeEnvironment.getApplication());
    }

    /**
     * Logs in as the seed's first user through the app's start and login screen; returns the
     * main screen that opens.
     */
    protected MainActivityNew signIn() {
        // setup() takes the launcher through create, start and resume; with no stored login it
        // starts the login screen, which next then checks for.
        MainActivityNew launcher = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        LoginActivity login = next(launcher, LoginActivity.class);
        ((EditText) login.findViewById(R.id.etNumber)).setText("9876543210");
        ((EditText) login.findViewById(R.id.etPassword)).setText("ravi1234");
        click(login.findViewById(R.id.btnLogin));
        // Login finishes itself only after the server's reply comes back on another thread and is
        // posted to the main looper, so one idle is not enough and the test polls.
        waitFor(login::isFinishing);
        return next(login, MainActivityNew.class);
    }

    /** Idles the main looper until the condition holds (network replies arrive on it). */
    protected static void waitFor(BooleanSupplier condition) {
        // The deadline is ten seconds in all; each round first runs every task pending on the main
        // looper, then checks, then sleeps 10 ms, so a reply posted between checks is handled on
        // the next round.
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The condition is checked before the deadline, so a condition that first holds on the
            // last round still passes.
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the test as a failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    protected static void click(View view) {
        // performClick only runs the listener; the idle then runs what the listener posted, such
        // as a dialog or a reply handler.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the given one started, created and shown as Android would. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        // Pops the oldest intent from the shadow's queue of started intents, so repeated calls
        // walk through the starts in the order they were made.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Null means the activity started nothing; comparing full class names catches a start of
        // the wrong screen.
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " but got " + intent);
        }
        // Building with the started intent itself keeps the extras that the caller put on it.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }
}
