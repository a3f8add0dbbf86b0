// Stand-in UrlResponseInfo: Cronet's implementation is part of its native engine, which cannot
// load here; this one describes a java.net (HttpURLConnection) response.
package org.chromium.net.stub;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.chromium.net.UrlResponseInfo;

public class JavaNetResponseInfo extends UrlResponseInfo {
    private final List<String> urlChain;
    private final int statusCode;
    private final String statusText;
    private final Map<String, List<String>> headers;
    long receivedByteCount;

    /** urlChain is copied; its last entry is this response's URL. */
    JavaNetResponseInfo(List<String> urlChain, int statusCode, String statusText,
            Map<String, List<String>> headers) {
        this.urlChain = Collections.unmodifiableList(new ArrayList<>(urlChain));
        this.statusCode = statusCode;
        this.statusText = statusText == null ? "" : statusText;
        this.headers = headers;
    }

    @Override public String getUrl() { return urlChain.get(urlChain.size() - 1); }
    @Override public List<String> getUrlChain() { return urlChain; }
    @Override public int getHttpStatusCode() { return statusCode; }
    @Override public String getHttpStatusText() { return statusText; }
    @Override public Map<String, List<String>> getAllHeaders() { return headers; }

    @Override
    public List<Map.Entry<String, String>> getAllHeadersAsList() {
        List<Map.Entry<String, String>> list = new ArrayList<>();
        for (Map.Entry<String, List<String>> e : headers.entrySet()) {
            for (String value : e.getValue()) list.add(new AbstractMap.SimpleImmutableEntry<>(e.getKey(), value));
        }
        return list;
    }

    /**
     * Always false here, whereas Cronet reports whether the response came from its HTTP cache.
     */
    @Override public boolean wasCached() { return false; }
    @Override public String getNegotiatedProtocol() { return ""; }
    @Override public String getProxyServer() { return null; }
    @Override public long getReceivedByteCount() { return receivedByteCount; }
}
