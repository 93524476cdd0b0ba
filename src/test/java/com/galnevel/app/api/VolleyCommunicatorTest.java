/*
 * Runs VolleyCommunicator against a local HTTP server that records each request it receives, and
 * checks both what GET, POST, PATCH and DELETE requests carry and the order in which the
 * listener's callbacks fire. The listener appends one entry per callback to calls, and the
 * server's handler appends one record per request to received. receive waits until both lists have
 * grown far enough before a test reads them, so each test sends one request, checks it, and only
 * then sends the next.
 */
package com.galnevel.app.api;

import static com.galnevel.app.StandIn.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.galnevel.app.StandIn;
import com.sun.net.httpserver.HttpServer;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 17: the requests that VolleyCommunicator sends to a local server, and its callbacks. */
@RunWith(RobolectricTestRunner.class)
public class VolleyCommunicatorTest {

    private HttpServer server;
    private String base;
    /** Each request as "METHOD uri | Content-Type | Accept | body". */
    private final List<String> received = new CopyOnWriteArrayList<>();
    /**
     * One entry per callback, in firing order; tests compare it with exact lists, so an extra or
     * reordered callback fails them.
     */
    private final List<String> calls = new ArrayList<>();

    private final VolleyCommunicator.VolleyResponseListener listener = new VolleyCommunicator.VolleyResponseListener() {
        @Override
        public void onSuccessResponse(String string) {
            calls.add("success " + string);
        }

        @Override
        public void onErrorResponse(String errorResponse) {
            calls.add("error " + errorResponse);
        }

        @Override
        public void onNetworkErrorResponse(VolleyError error) {
            // Only the fact of a network error is logged, not its content, so tests can compare it
            // with a fixed string.
            calls.add("network error");
        }

        @Override
        public void onFinish() {
            calls.add("finish");
        }
    };

    @Before
    public void startServer() throws Exception {
        server = StandIn.serve(exchange -> {
            // The body is read before answering, so the record holds what was actually sent,
            // including the JSON bodies of POST.
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            received.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " | "
                    + exchange.getRequestHeaders().getFirst("Content-Type") + " | "
                    + exchange.getRequestHeaders().getFirst("Accept") + " | " + body);
            String path = exchange.getRequestURI().getPath();
            // Status and body depend on the path: /ok gives 200 "done", /fail gives 400 with a
            // JSON error body, and any other path, such as /empty, gives 400 with an empty body,
            // which the error test sees reported as a network error.
            StandIn.answer(exchange, path.equals("/ok") ? 200 : 400,
                    path.equals("/ok") ? "done" : path.equals("/fail") ? "{\"code\":\"rest_invalid_param\"}" : "");
        });
        // The port is known only after the server has started, so the base URL is built here and
        // not in a field initializer.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Every request built here carries the same two params; the space in "x c" becomes '+' in a
     * GET query and stays a space in a JSON body.
     */
    private VolleyCommunicator communicator(String path) {
        VolleyCommunicator communicator = new VolleyCommunicator(base + path, listener);
        communicator.addParam("id", "5");
        communicator.addParam("name", "x c");
        return communicator;
    }

    /**
     * Expects exactly count requests and at least two callbacks per request (a result plus
     * finish), then returns the count-th record; count starts at 1, and the lists keep growing
     * across a test unless cleared.
     */
    private String receive(int count) throws InterruptedException {
        boolean arrived = await(() -> received.size() == count && calls.size() >= 2 * count);
        assertTrue(received + " " + calls, arrived);
        return received.get(count - 1);
    }

    @Test
    public void getEncodesItsParamsThenCallsSuccessBeforeFinish() throws Exception {
        VolleyCommunicator communicator = communicator("/ok");
        communicator.sendGETRequest();
        // Checked before the answer is awaited; after both callbacks it must be false again.
        assertTrue(communicator.isLoading());
        assertEquals("GET /ok?id=5&name=x+c | application/json | application/json | ", receive(1));
        assertEquals(List.of("success done", "finish"), calls);
        assertFalse(communicator.isLoading());
    }

    @Test
    public void postsAndDeleteArriveWithTheirMethodHeadersAndBodies() throws Exception {
        communicator("/ok").sendPostRequest();
        // POST with no argument sends the params as a JSON object with a charset in Content-Type;
        // POST with a string sends that string as it is, with plain application/json.
        assertEquals("POST /ok | application/json; charset=utf-8 | application/json | {\"id\":\"5\",\"name\":\"x c\"}", receive(1));
        communicator("/ok").sendPostRequest("[1,2]");
        assertEquals("POST /ok | application/json | application/json | [1,2]", receive(2));
        communicator("/ok").sendPostJsonArrayRequest(new JSONObject().put("k", 1));
        assertEquals("POST /ok | application/json; charset=utf-8 | application/json | {\"k\":1}", receive(3));
        communicator("/ok").sendDeleteRequest();
        // Volley sends no body with a DELETE.
        assertEquals("DELETE /ok | application/json | application/json | ", receive(4));
    }

    @Test
    public void patchIsQueuedWithItsMethodHeadersAndBody() throws Exception {
        List<Request<?>> finished = new ArrayList<>();
        // The PATCH goes through VolleySingleton's shared queue; a finished listener on that queue
        // captures the Request object itself, so method, headers and body are checked on the
        // object rather than from the server's record.
        VolleySingleton.getInstance().getRequestQueue().addRequestFinishedListener(finished::add);
        communicator("/ok").sendPatchRequest();
        assertTrue(await(() -> !finished.isEmpty()));
        Request<?> patch = finished.get(0);
        assertEquals(Request.Method.PATCH, patch.getMethod());
        assertEquals("application/json", patch.getHeaders().get("Content-Type"));
        assertArrayEquals("{\"id\":\"5\",\"name\":\"x c\"}".getBytes(), patch.getBody());
    }

    @Test
    public void errorsCallFinishFirstThenTheBodyOrTheNetworkError() throws Exception {
        communicator("/empty").sendGETRequest();
        receive(1);
        // On failure finish fires before the error callback, the reverse of the success order.
        assertEquals(List.of("finish", "network error"), calls);
        // Both lists are cleared so that receive(1) waits for a fresh request and its own two
        // callbacks.
        calls.clear();
        received.clear();
        communicator("/fail").sendGETRequest();
        receive(1);
        assertEquals(List.of("finish", "error {\"code\":\"rest_invalid_param\"}"), calls);
    }
}
