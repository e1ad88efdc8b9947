package com.lanvaria.iplustv953422;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.backend.BackendServer;
import stub.backend.Store;

/**
 * Base of the tests whose screens call the backend: the stand-in runs once per JVM and each test
 * starts from its seed.
 */
public abstract class BackendTestCase {

    protected Store store;

    @Before
    public void startBackend() {
        BackendServer.startOnce();
        store = BackendServer.store();
        store.reset();
    }

    /** The scheme, http or https, of the first request on a route. */
    protected String schemeOfFirst(String route) {
        return store.requests(route).get(0).getAsJsonObject().get("scheme").getAsString();
    }

    /**
     * Runs the main looper in 10 ms steps until the condition holds; fails after 10 seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("condition not met in time");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
