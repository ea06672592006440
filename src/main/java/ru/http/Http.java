/*
 * Holds a single OkHttpClient with 30-second connect and read timeouts and offers two ways to use
 * it. performPost is a blocking form POST that returns the body. loadWithCache is an asynchronous
 * GET that saves each successful page to a file and falls back to that file when the request
 * fails. Both read the response through body, which turns a non-2xx status into HttpException, so
 * an error status counts as a failure and never overwrites the saved copy.
 */
package ru.http;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import ru.brisarex.exceptions.HttpException;

/**
 * The one OkHttp client that all the app's and libraries' network calls share.
 */
public class Http {

    /**
     * Created when the class loads; getInstance returns this same object.
     */
    public static final Http instance = new Http();

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    public static Http getInstance() {
        return instance;
    }

    public OkHttpClient getClient() {
        return client;
    }

    /**
     * Sends an empty form body.
     */
    public String performPost(String url) throws IOException {
        return performPost(url, Collections.emptyList());
    }

    /**
     * Posts the fields as a form and returns the body; an error status raises HttpException.
     */
    public String performPost(String url, List<Pair<String, String>> params) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        // Duplicate names are kept and sent in order.
        for (Pair<String, String> param : params) {
            form.add(param.first, param.second);
        }
        Request request = new Request.Builder().url(url).post(form.build()).build();
        // execute blocks, so callers must stay off the main thread; the response is closed on
        // every path.
        try (Response response = client.newCall(request).execute()) {
            return body(response);
        }
    }

    /**
     * Loads the page off the main thread. A loaded page is kept in the app's cache folder and handed
     * back instead when the server can't be reached later.
     */
    public void loadWithCache(Context context, String url, PageLoadCallback callback) {
        // The file name is the URL's hash in hex, e.g. hashCode 255 becomes "ff" and -1 becomes
        // "ffffffff".
        File file = new File(new File(context.getCacheDir(), "pages"), Integer.toHexString(url.hashCode()));
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // Closes the response on every path, including the fallback to onFailure.
                try (response) {
                    String page = body(response);
                    // Creates the pages folder on first use; a failed write is handled the same as
                    // a network failure.
                    file.getParentFile().mkdirs();
                    try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                        sink.writeUtf8(page);
                    }
                    callback.onResponse(page);
                } catch (IOException e) {
                    // A bad status or a write error falls back to any copy saved earlier.
                    onFailure(call, e);
                }
            }

            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                try {
                    // Without a saved copy, the original network or status error goes to the
                    // caller.
                    if (!file.exists()) throw e;
                    try (BufferedSource source = Okio.buffer(Okio.source(file))) {
                        callback.onResponse(source.readUtf8());
                    }
                } catch (IOException failure) {
                    // Gets either the request's error or an error reading the saved file.
                    callback.onFailure(failure);
                }
            }
        });
    }

    private static String body(Response response) throws IOException {
        if (!response.isSuccessful()) {
            throw new HttpException(response.code(), "HTTP " + response.code() + " " + response.message());
        }
        // string reads the whole body into memory.
        return response.body().string();
    }

    /**
     * Called on OkHttp's background threads, not on the main thread.
     */
    public interface PageLoadCallback {

        void onFailure(IOException e);

        void onResponse(String page);
    }
}
