package com.example.lnx.mingpin;

import android.os.Looper;

import com.lzy.okgo.OkGo;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import shopserver.ShopServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in shop server for one test and points OkGo's client at it: every request
 * keeps its path and goes to the server's loopback address instead of the app's host.
 */
public class ShopServerRule extends ExternalResource {
    public ShopServer server;
    private OkHttpClient client;
    private final Map<String, CountDownLatch> held = new ConcurrentHashMap<>();
    private final AtomicInteger waiting = new AtomicInteger();
    private final Set<String> failing = ConcurrentHashMap.newKeySet();

    @Override
    protected void before() throws IOException {
        server = ShopServer.start();
        client = new OkHttpClient.Builder().addInterceptor(chain -> {
            if (failing.contains(chain.request().url().encodedPath())) {
                throw new IOException("no network");
            }
            CountDownLatch latch = held.get(chain.request().url().encodedPath());
            if (latch != null) {
                waiting.incrementAndGet();
                try {
                    latch.await();
                } catch (InterruptedException e) {
                    throw new IOException(e);
                } finally {
                    waiting.decrementAndGet();
                }
            }
            HttpUrl url = chain.request().url().newBuilder()
                    .scheme("http").host("127.0.0.1").port(server.getPort()).build();
            return chain.proceed(chain.request().newBuilder().url(url).build());
        }).build();
        OkGo.getInstance().setOkHttpClient(client);
    }

    @Override
    protected void after() {
        // Runs what is still queued, such as ButterKnife's re-enabling of clicks after the last tap.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        // Activities that a test leaves open stay subscribed: the next test starts on a new bus.
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Holds requests to a path, such as "/user_set", until release(path), so a test picks which reply comes first. */
    public void hold(String path) {
        held.put(path, new CountDownLatch(1));
    }

    public void release(String path) {
        held.remove(path).countDown();
    }

    /** Makes every request to a path fail as it does without a network. */
    public void fail(String path) {
        failing.add(path);
    }

    /** Runs the main looper until no request but a held one is in flight and no reply is waiting to be delivered. */
    public void settle() {
        long end = System.currentTimeMillis() + 15000;
        int quiet = 0;
        while (quiet < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean busy = client.dispatcher().runningCallsCount() > waiting.get()
                    || !shadowOf(Looper.getMainLooper()).isIdle();
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
