/*
 * Base for app tests: each test gets a fresh backend and the Robolectric application, may swap the
 * backend for a fixed reply with serve, then launches the home screen as a launcher would. Replies
 * are handled only when the main looper runs, so tests move on with waitFor or idleFor rather than
 * plain sleeps. After each test the screen is taken down, and the backend and any fixed-reply
 * server are stopped.
 */
package com.sollevik.dxterminal;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.sollevik.dxterminal.activity.HomeActivity;
import com.sollevik.dxterminal.app.constans.HttpConstants;
import com.sollevik.dxterminal.application.MyApplication;
import com.sun.net.httpserver.HttpServer;

import backend.Backend;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Starts the backend stand-in and the app as Android does; the test plays the device's part. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Backend backend;
    protected Application app;
    protected ActivityController<HomeActivity> controller;
    protected HomeActivity home;
    private HttpServer server;

    @Before
    public void startBackend() {
        backend = Backend.start();
        app = RuntimeEnvironment.getApplication();
        // a new process: the home screen's static application is this test's
        HomeActivity.appContext = (MyApplication) app;
    }

    @After
    public void closeApp() {
        if (controller != null) {
            // Runs the rest of the lifecycle so the screen's pause, stop and destroy code runs
            // before the next test.
            controller.pause().stop().destroy();
        }
        // the next test starts on the data file again
        backend.stop();
        if (server != null) {
            server.stop(0);
        }
    }

    /** In the backend's place, a server that gives every request the same reply. */
    protected void serve(String reply) throws IOException {
        // Call this before launch. The backend is stopped first, then a server binds the host and
        // port of HttpConstants.HOST, where the app's requests go.
        backend.stop();
        URI host = URI.create(HttpConstants.HOST);
        server = HttpServer.create(new InetSocketAddress(host.getHost(), host.getPort()), 0);
        server.createContext("/", exchange -> {
            byte[] body = reply.getBytes("UTF-8");
            // Status 200 for every path, so only the body decides how the app reacts.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    protected HomeActivity launch(boolean fix) {
        Device.start(app, fix);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup takes the screen through create, start, resume and visible before returning.
        controller = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        home = controller.get();
        return home;
    }

    /** Runs the main looper until done holds, while the backend's replies arrive. */
    public static void waitFor(BooleanSupplier done) {
        // At most 1000 rounds with 20 ms sleeps, about 20 s, before the test fails. A condition
        // already true returns after the first idle, with no sleep.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }

    /** Lets time pass on the main looper, as for an animation. */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected Intent nextStarted() {
        // Each call takes one started intent off the queue, and gives null when none is left, so
        // calls match starts in order.
        return shadowOf(app).getNextStartedActivity();
    }

    protected void click(int id) {
        home.findViewById(id).performClick();
    }

    protected boolean shown(int id) {
        return home.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
