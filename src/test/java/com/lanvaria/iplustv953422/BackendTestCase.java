package com.lanvaria.iplustv953422;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.lanvaria.iplustv953422.network.ApiClient;

import org.junit.Before;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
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

    /**
     * On a device Retrofit answers on the main thread; on this JVM it sees no Android platform and
     * would answer on OkHttp's thread. ApiClient's client gets the main-looper executor a device uses.
     */
    @Before
    public void answerRetrofitOnTheMainLooper() throws ReflectiveOperationException {
        Handler main = new Handler(Looper.getMainLooper());
        Field client = ApiClient.class.getDeclaredField("retrofit");
        client.setAccessible(true);
        client.set(null, new Retrofit.Builder()
                .baseUrl(ApiClient.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(main::post)
                .build());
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
