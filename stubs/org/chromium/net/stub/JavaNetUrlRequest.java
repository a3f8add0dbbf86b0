// Stand-in Cronet URL request (and its builder): Cronet's real requests run in its native engine,
// which cannot load here. This one performs a GET over java.net (HttpURLConnection), running every
// step and callback on the executor the caller gave, and drives UrlRequest.Callback the way Cronet
// does: redirects are reported and only followed on followRedirect(); the body is handed out one
// read(buffer) at a time; an HTTP status >= 400 or a connection error ends in onFailed.
package org.chromium.net.stub;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import org.chromium.net.ExperimentalUrlRequest;
import org.chromium.net.UploadDataProvider;

public class JavaNetUrlRequest extends ExperimentalUrlRequest {
    private static final int MAX_REDIRECTS = 16;

    private final Callback callback;
    private final Executor executor;
    private final List<String> urlChain = new ArrayList<>();
    private String nextUrl; // the URL the next connect() opens: the first one, then each redirect target
    private HttpURLConnection connection;
    private InputStream body;
    private JavaNetResponseInfo info;
    private volatile boolean done;

    JavaNetUrlRequest(String url, Callback callback, Executor executor) {
        this.nextUrl = url;
        this.callback = callback;
        this.executor = executor;
    }

    @Override public void start() { post(this::connect); }
    @Override public void followRedirect() { post(this::connect); }

    @Override
    public void read(ByteBuffer buffer) {
        if (!buffer.hasRemaining()) throw new IllegalArgumentException("ByteBuffer is already full.");
        post(() -> readInto(buffer));
    }

    @Override public void cancel() { done = true; close(); }
    @Override public boolean isDone() { return done; }
    @Override public void getStatus(StatusListener listener) {}

    private interface Step { void run() throws Exception; }

    /** Runs a step on the caller's executor; anything it (or a callback) throws fails the request. */
    private void post(Step step) {
        executor.execute(() -> {
            if (done) return;
            try {
                step.run();
            } catch (Exception e) {
                fail(new JavaNetCronetException("Request failed: " + e, e));
            }
        });
    }

    private void connect() throws Exception {
        close(); // the previous hop's connection, after a redirect
        info = null; // no response yet for this hop
        String url = nextUrl;
        urlChain.add(url);
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        connection = c;
        c.setInstanceFollowRedirects(false); // redirects go through onRedirectReceived/followRedirect
        int code = c.getResponseCode();
        info = new JavaNetResponseInfo(urlChain, code, c.getResponseMessage(), headersOf(c));
        String location = c.getHeaderField("Location");
        if (code >= 300 && code < 400 && location != null) {
            if (urlChain.size() > MAX_REDIRECTS) throw new IOException("Too many redirects");
            nextUrl = new URL(new URL(url), location).toString();
            callback.onRedirectReceived(this, info, nextUrl);
        } else if (code >= 400) {
            fail(new JavaNetCronetException("HTTP " + code + " " + info.getHttpStatusText(), null));
        } else {
            body = c.getInputStream();
            callback.onResponseStarted(this, info);
        }
    }

    /** Fills as much of the buffer as the body allows; an empty read means the body has ended. */
    private void readInto(ByteBuffer buffer) throws Exception {
        byte[] chunk = new byte[buffer.remaining()];
        int filled = 0;
        for (int n; filled < chunk.length && (n = body.read(chunk, filled, chunk.length - filled)) >= 0; ) {
            filled += n;
        }
        if (filled == 0) {
            done = true;
            close();
            callback.onSucceeded(this, info);
            return;
        }
        buffer.put(chunk, 0, filled);
        info.receivedByteCount += filled;
        callback.onReadCompleted(this, info, buffer);
    }

    private void fail(JavaNetCronetException error) {
        if (done) return;
        done = true;
        close();
        callback.onFailed(this, info, error);
    }

    private void close() {
        if (connection != null) connection.disconnect();
        connection = null;
        body = null;
    }

    private static Map<String, List<String>> headersOf(HttpURLConnection c) {
        Map<String, List<String>> headers = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> e : c.getHeaderFields().entrySet()) {
            if (e.getKey() != null) headers.put(e.getKey(), e.getValue()); // the null key is the status line
        }
        return Collections.unmodifiableMap(headers);
    }

    /** Builds a request; method, headers and the other options are accepted and ignored (GET only). */
    public static class Builder extends ExperimentalUrlRequest.Builder {
        private final String url;
        private final Callback callback;
        private final Executor executor;

        Builder(String url, Callback callback, Executor executor) {
            this.url = url;
            this.callback = callback;
            this.executor = executor;
        }

        @Override public ExperimentalUrlRequest build() { return new JavaNetUrlRequest(url, callback, executor); }
        @Override public ExperimentalUrlRequest.Builder setHttpMethod(String method) { return this; }
        @Override public ExperimentalUrlRequest.Builder addHeader(String header, String value) { return this; }
        @Override public ExperimentalUrlRequest.Builder disableCache() { return this; }
        @Override public ExperimentalUrlRequest.Builder setPriority(int priority) { return this; }
        @Override public ExperimentalUrlRequest.Builder setUploadDataProvider(UploadDataProvider p, Executor e) { return this; }
        @Override public ExperimentalUrlRequest.Builder allowDirectExecutor() { return this; }
    }
}
