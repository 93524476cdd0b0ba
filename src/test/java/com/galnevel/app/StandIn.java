package com.galnevel.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.galnevel.app.api.VolleyCommunicator;
import com.galnevel.app.util.Constants;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test helper: starts the WordPress REST stand-in of stubs/ on the port of the app's base_url, once
 * for the test JVM (stopped when the JVM ends), launches screens, serves other local answers, and
 * waits on the main looper for the app's answers.
 */
public final class StandIn {

    private static Process process;

    public static synchronized void start() throws Exception {
        int port = Uri.parse(Constants.baseApi()).getPort();
        if (process != null || listening(port)) {
            return;
        }
        process = new ProcessBuilder("python3", "stubs/wp_stand_in.py", String.valueOf(port))
                .redirectErrorStream(true).redirectOutput(new File("target/stand-in.log")).start();
        Process started = process;
        Runtime.getRuntime().addShutdownHook(new Thread(started::destroy));
        for (int i = 0; i < 100 && !listening(port); i++) {
            Thread.sleep(100);
        }
    }

    private static boolean listening(int port) {
        try (Socket socket = new Socket("127.0.0.1", port)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Starts the stand-in, then the activity with the given string extras (key, value, ...). */
    public static <T extends Activity> T launch(Class<T> screen, String... extras) throws Exception {
        start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Forgets the given singletons (their static "instance"), as a new process would, so that no
     * LiveData value of an earlier test is replayed.
     */
    public static void forget(Class<?>... singletons) throws ReflectiveOperationException {
        for (Class<?> singleton : singletons) {
            Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /** The response listener that the client's field holds now, to answer it late as Volley would. */
    public static VolleyCommunicator.VolleyResponseListener listener(Object client, String field) throws ReflectiveOperationException {
        Field held = client.getClass().getDeclaredField(field);
        held.setAccessible(true);
        return (VolleyCommunicator.VolleyResponseListener) held.get(client);
    }

    /** The activity that the given one asked to start last. */
    public static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A local HTTP server on a free port of this machine, started, that answers with the handler. */
    public static HttpServer serve(HttpHandler handler) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", handler);
        server.start();
        return server;
    }

    /** Sends the status and body (chunked, so an empty body is sent as one) and ends the exchange. */
    public static void answer(HttpExchange exchange, int status, String body) throws IOException {
        exchange.sendResponseHeaders(status, 0);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
