package com.game.wyr_full;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import org.chromium.net.CronetException;
import org.chromium.net.UrlRequest;
import org.chromium.net.UrlResponseInfo;

/**
 * Collects the response body as text and passes it to processData only on success. On failure it
 * only logs, and the callback is never called.
 */
public class MyUrlRequestCallback extends UrlRequest.Callback {

    /**
     * Each read delivers at most this many bytes, so a body arrives in 1024-byte pieces.
     */
    private static final int BUFFER_SIZE = 1024;
    private static final String TAG = "MyUrlRequestCallback";
    private ByteArrayOutputStream responseData;
    private MyApplication.RequestCallback requestCallback;

    public MyUrlRequestCallback(MyApplication.RequestCallback callback) {
        this.responseData = new ByteArrayOutputStream();
        this.requestCallback = callback;
    }

    @Override
    public void onRedirectReceived(UrlRequest request, UrlResponseInfo info, String newUrl) {
        Log.i(TAG, "@@@@@@@@onRedirectReceived method called.");
        // You should call the request.followRedirect() method to continue
        // processing the request.
        request.followRedirect();
    }

    @Override
    public void onResponseStarted(UrlRequest request, UrlResponseInfo info) {
        Log.i(TAG, "@@@@@@@@onResponseStarted method called.");
        // You should call the request.read() method before the request can be
        // further processed. The following instruction provides a ByteBuffer object
        // to store the response bytes.
        request.read(ByteBuffer.allocateDirect(BUFFER_SIZE));
    }

    @Override
    public void onReadCompleted(UrlRequest request, UrlResponseInfo info, ByteBuffer byteBuffer) {
        Log.i(TAG, "@@@@@@@@onReadCompleted method called.");
        // flip() limits the buffer to the bytes Cronet just wrote and moves the position back to 0
        // for reading.
        byteBuffer.flip();

        byte[] byteArray = new byte[byteBuffer.remaining()];
        byteBuffer.get(byteArray);

        // Kept as bytes until the end, since a character may be split between two reads.
        responseData.write(byteArray, 0, byteArray.length);

        byteBuffer = ByteBuffer.allocateDirect(BUFFER_SIZE);

        // You should keep reading the request until there's no more data.
        request.read(byteBuffer);
    }

    @Override
    public void onSucceeded(UrlRequest request,UrlResponseInfo info) {
        Log.i(TAG, "@@@@@@@@onSucceeded method called.");

        // Whitespace is trimmed first, then runs of '?' at either end are removed. For example, "
        // ??{\"a\":1}? " becomes "{\"a\":1}".
        String cleanedData = new String(responseData.toByteArray(), StandardCharsets.UTF_8).trim().replaceAll("^\\?+|\\?+$", "");
        requestCallback.processData(cleanedData);
    }

    @Override
    public void onFailed(UrlRequest request, UrlResponseInfo info, CronetException error) {
        // No result reaches requestCallback here.
        Log.e(TAG, "@@@@@@@@The request failed.", error);
    }

}
