/*
 * Runs a JDK HttpServer on a free local port and builds Retrofit services against it with
 * ServiceGenerator. One test checks that the Authorization header is sent only by the overload
 * that takes credentials. The others pass calls to BProxyCaller.execute and record in a Recorder
 * which callback ran: a 200 body reaches onResponse, while a 500 status or a refused connection
 * reaches onFailure. Callbacks arrive on the main looper, so runUntilDone idles it until one has
 * fired or ten seconds pass.
 */
package com.welriren.framework.common.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.http.GET;

/**
 * Services built by ServiceGenerator against a local server, and how BProxyCaller hands their
 * answers over.
 */
@RunWith(RobolectricTestRunner.class)
public class ProxyTest {

    /**
     * The fields match the JSON keys the local server writes.
     */
    public static class Answer {
        public int succeed;
        public String message;
    }

    /**
     * These paths are relative, so they resolve under the base URL's /api/ part.
     */
    interface Api {
        @GET("ok")
        Call<Answer> ok();

        @GET("error")
        Call<Answer> error();
    }

    private HttpServer server;
    private String baseUrl;
    /**
     * This holds the Authorization header of the latest request, or null when that request had
     * none.
     */
    private String lastAuthorization;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system choose a free port; the chosen one is read back below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                lastAuthorization = exchange.getRequestHeaders().getFirst("Authorization");
                // Any path ending in /ok gets 200 with a body. Everything else gets 500 with "{}".
                boolean ok = exchange.getRequestURI().getPath().endsWith("/ok");
                byte[] body = (ok ? "{\"succeed\":1,\"message\":\"tamam\"}" : "{}").getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().add("Content-Type", "application/json");
                // The body length is declared before writing, so the response has a fixed
                // Content-Length.
                exchange.sendResponseHeaders(ok ? 200 : 500, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        // Retrofit requires the base URL to end in a slash.
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    @After
    public void stopServer() {
        // 0 stops the server at once without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void basicAuthHeaderOnlyWithCredentials() throws IOException {
        // execute runs the call on this thread, so lastAuthorization is already set when it
        // returns.
        Answer answer = ServiceGenerator.createService(baseUrl, Api.class, "user", "secret").ok().execute().body();
        assertEquals(1, answer.succeed);
        // base64("user:secret")
        assertEquals("Basic dXNlcjpzZWNyZXQ=", lastAuthorization);

        ServiceGenerator.createService(baseUrl, Api.class).ok().execute();
        // The overload without credentials sends no Authorization header, and the server stores
        // null.
        assertNull(lastAuthorization);
    }

    /**
     * Records which branch of the callback ran.
     */
    private static class Recorder<T> extends BProxyCallBack<T> {
        T result;
        Throwable failure;
        /**
         * Both branches set this last, after their field, so runUntilDone stops only once the
         * result or failure is in place.
         */
        boolean done;

        @Override
        protected void onResponse(T result) {
            this.result = result;
            done = true;
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            // super runs first, so BProxyCallBack's own failure handling still happens before
            // recording.
            super.onFailure(call, t);
            failure = t;
            done = true;
        }
    }

    private static void runUntilDone(Recorder<?> recorder) throws InterruptedException {
        // Robolectric runs posted callbacks only when the main looper is idled, so the loop sleeps
        // briefly and idles until an answer arrives or ten seconds pass.
        long end = System.currentTimeMillis() + 10000;
        while (!recorder.done && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        // The test fails if neither callback ran within the limit.
        assertTrue("no answer", recorder.done);
    }

    @Test
    public void bodyOfSuccessGoesToOnResponse() throws InterruptedException {
        Recorder<Answer> recorder = new Recorder<>();
        BProxyCaller.execute(ServiceGenerator.createService(baseUrl, Api.class).ok(), recorder);
        runUntilDone(recorder);
        assertEquals("tamam", recorder.result.message);
        assertNull(recorder.failure);
    }

    @Test
    public void errorStatusAndNetworkFailureGoToOnFailure() throws InterruptedException, IOException {
        Recorder<Answer> recorder = new Recorder<>();
        BProxyCaller.execute(ServiceGenerator.createService(baseUrl, Api.class).error(), recorder, true);
        runUntilDone(recorder);
        // A 500 status reaches onFailure as an HttpException carrying the code, not onResponse.
        assertEquals(500, ((HttpException) recorder.failure).code());
        assertNull(recorder.result);

        // Binding a free port and closing it leaves an address where nothing listens, so the call
        // below fails to connect.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        String closedUrl = "http://127.0.0.1:" + closed.getLocalPort() + "/api/";
        closed.close();
        recorder = new Recorder<>();
        BProxyCaller.execute(ServiceGenerator.createService(closedUrl, Api.class).ok(), recorder);
        runUntilDone(recorder);
        // A refused connection is reported as an IOException through the same onFailure.
        assertTrue(recorder.failure instanceof IOException);
    }
}
