package com.apps.tv9live.tv9bharatvarshliveapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import com.apps.tv9live.tv9bharatvarshliveapp.supportClasses.PrefManager;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Does the host's part for the tests: Picasso's content provider, a fresh Application, and a news server on loopback that
 * serves what a test puts under its path (404 for anything else), with the base URL setting pointing
 * at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Concurrent because the dispatcher reads it on the server's threads while the test thread
     * writes.
     */
    protected final Map<String, byte[]> responses = new ConcurrentHashMap<>();
    protected final MockWebServer server = new MockWebServer();

    @Before
    public void startServer() throws Exception {
        // Picasso takes its context from this provider, so it must exist before any image loads.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Android makes one Application a process; each test makes a new one, so the view model
        // factory that keeps the first must be dropped.
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Keys must match the request path exactly, query string included; anything else
                // gets a 404.
                byte[] body = responses.get(request.getPath());
                return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(new Buffer().write(body));
            }
        });
        server.start();
        // Written after start so the URL carries the bound port. It ends in "/" so relative paths
        // such as "posts/india.json" resolve beneath it.
        new PrefManager(RuntimeEnvironment.getApplication()).setBaseUrl(server.url("/").toString());
    }

    @After
    public void stopServer() throws IOException {
        server.shutdown();
    }

    /**
     * Bodies are stored as UTF-8 bytes, the same form StartApp stores its files in.
     */
    protected void serve(String path, String json) {
        responses.put(path, json.getBytes(StandardCharsets.UTF_8));
    }

    /** Runs the main looper, with the clock going on, until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Wall-clock deadline, because the looper's clock below is advanced separately.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // The sleep lets the server and background threads run in real time. idleFor then
            // moves the paused main looper by the same 20 ms, so posted and delayed tasks run too.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}
