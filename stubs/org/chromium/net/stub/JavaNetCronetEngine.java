// Stand-in Cronet engine (and the builder delegate that creates it): the real engine is native and
// cannot load here; this one only creates java.net-backed URL requests. Everything else Cronet's
// abstract classes force is a trivial no-op.
package org.chromium.net.stub;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandlerFactory;
import java.util.Date;
import java.util.Set;
import java.util.concurrent.Executor;

import org.chromium.net.BidirectionalStream;
import org.chromium.net.CronetEngine;
import org.chromium.net.ExperimentalBidirectionalStream;
import org.chromium.net.ExperimentalCronetEngine;
import org.chromium.net.ExperimentalUrlRequest;
import org.chromium.net.ICronetEngineBuilder;
import org.chromium.net.UrlRequest;

public class JavaNetCronetEngine extends ExperimentalCronetEngine {

    @Override
    public ExperimentalUrlRequest.Builder newUrlRequestBuilder(
            String url, UrlRequest.Callback callback, Executor executor) {
        return new JavaNetUrlRequest.Builder(url, callback, executor);
    }

    @Override
    public ExperimentalBidirectionalStream.Builder newBidirectionalStreamBuilder(
            String url, BidirectionalStream.Callback callback, Executor executor) {
        // Gives null where Cronet's engine returns a bidirectional stream builder.
        return null;
    }

    @Override public String getVersionString() { return "JavaNet stand-in"; }
    @Override public void shutdown() {}
    @Override public void startNetLogToFile(String fileName, boolean logAll) {}
    @Override public void stopNetLog() {}
    @Override public byte[] getGlobalMetricsDeltas() { return new byte[0]; }
    @Override public URLConnection openConnection(URL url) throws IOException { return url.openConnection(); }
    /**
     * Returns null, unlike Cronet, which returns a stream handler factory; openConnection above
     * uses the platform's java.net connection, not Cronet's.
     */
    @Override public URLStreamHandlerFactory createURLStreamHandlerFactory() { return null; }

    /** The delegate CronetEngine.Builder wraps; its options are accepted and ignored. */
    public static class EngineBuilder extends ICronetEngineBuilder {
        @Override public ExperimentalCronetEngine build() { return new JavaNetCronetEngine(); }
        @Override public String getDefaultUserAgent() { return null; }
        /**
         * These setters drop their argument and return the builder, whereas Cronet's builder
         * applies each option to the engine it builds.
         */
        @Override public ICronetEngineBuilder setUserAgent(String userAgent) { return this; }
        @Override public ICronetEngineBuilder setStoragePath(String value) { return this; }
        @Override public ICronetEngineBuilder setLibraryLoader(CronetEngine.Builder.LibraryLoader loader) { return this; }
        @Override public ICronetEngineBuilder setExperimentalOptions(String options) { return this; }
        @Override public ICronetEngineBuilder enableQuic(boolean value) { return this; }
        @Override public ICronetEngineBuilder enableHttp2(boolean value) { return this; }
        @Override public ICronetEngineBuilder enableSdch(boolean value) { return this; }
        @Override public ICronetEngineBuilder enableHttpCache(int cacheMode, long maxSize) { return this; }
        @Override public ICronetEngineBuilder addQuicHint(String host, int port, int alternatePort) { return this; }
        @Override public ICronetEngineBuilder addPublicKeyPins(String hostName, Set<byte[]> pinsSha256,
                boolean includeSubdomains, Date expirationDate) { return this; }
        @Override public ICronetEngineBuilder enablePublicKeyPinningBypassForLocalTrustAnchors(boolean value) { return this; }
    }
}
