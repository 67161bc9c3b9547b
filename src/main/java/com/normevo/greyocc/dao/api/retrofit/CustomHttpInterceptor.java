/*
 * OkHttp interceptor that writes the request line, then optionally headers and bodies, then the
 * response line with its round-trip time, to logcat under the class's simple name. The level is
 * read once per call, and at NONE the request passes through with no logging or timing. The
 * response body is buffered for logging rather than consumed, so the rest of the chain can still
 * read it.
 */
package com.normevo.greyocc.dao.api.retrofit;

import android.util.Log;

import com.squareup.okhttp.Headers;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okio.Buffer;
import okio.BufferedSource;

/**
 * Logs each request and its response to logcat at the chosen level, then hands the request on
 * unchanged.
 */
public class CustomHttpInterceptor implements Interceptor {

    private static final String TAG = CustomHttpInterceptor.class.getSimpleName();
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public enum Level {
        /** No logs. */
        NONE,
        /** Request and response lines. */
        BASIC,
        /** Request and response lines with their headers. */
        HEADERS,
        /** Request and response lines with their headers and bodies. */
        BODY
    }

    /**
     * volatile, so a setLevel call on one thread is seen by calls running on other threads.
     */
    private volatile Level level = Level.NONE;

    public void setLevel(Level level) {
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Copied once, so a single call uses one level throughout even if setLevel runs partway
        // through.
        Level level = this.level;
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }

        boolean logBody = level == Level.BODY;
        // BODY implies HEADERS, so headers are logged at either level.
        boolean logHeaders = logBody || level == Level.HEADERS;

        RequestBody requestBody = request.body();
        Log.d(TAG, "--> " + request.method() + " " + request.urlString());
        if (logHeaders) {
            logHeaders(request.headers());
            if (logBody && requestBody != null) {
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);
                // The body is decoded as UTF-8 whatever its content type.
                Log.d(TAG, buffer.readString(UTF8));
            }
            Log.d(TAG, "--> END " + request.method());
        }

        long startNs = System.nanoTime();
        Response response = chain.proceed(request);
        // Covers the rest of the chain, including the network exchange, in whole milliseconds.
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        Log.d(TAG, "<-- " + response.code() + " " + response.message() + " "
                + response.request().urlString() + " (" + tookMs + "ms)");
        if (logHeaders) {
            logHeaders(response.headers());
            ResponseBody responseBody = response.body();
            if (logBody && responseBody != null) {
                // Reads the whole body into the source's buffer and logs a copy, so the body
                // stays readable for the converter.
                BufferedSource source = responseBody.source();
                source.request(Long.MAX_VALUE);
                Log.d(TAG, source.buffer().clone().readString(UTF8));
            }
            Log.d(TAG, "<-- END HTTP");
        }
        return response;
    }

    private void logHeaders(Headers headers) {
        // Walks the headers by index, so a repeated header name gets its own line for each value.
        for (int i = 0, count = headers.size(); i < count; i++) {
            Log.d(TAG, headers.name(i) + ": " + headers.value(i));
        }
    }
}
