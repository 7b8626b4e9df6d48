/*
 * Sends every request through one shared OkHttpClient and turns every outcome into a JSON object
 * with a code field. Transport failures, a malformed URL and a body that isn't JSON all become the
 * local failure() object with code -1, so listeners always get one shape. deliver() then moves to
 * the main thread and picks normal or error.
 */
package com.jm.zanliao.http;

import android.os.Handler;
import android.os.Looper;

import com.jm.core.common.http.okhttp.ResultListener;
import com.jm.zanliao.bean.UserData;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Form POSTs with the session token in the "token" header; the {code, desc, data} reply goes to the
 * listener on the main thread, code 0 to normal and anything else to error.
 */
public class HttpTool {

    /**
     * Static, so every HttpTool shares one client and its connection pool and threads.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public void httpLoadPost(String url, Map<String, String> map, final ResultListener listener) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // Null values are dropped, so callers can put optional parameters unconditionally and
            // they are simply missing from the form.
            if (entry.getValue() != null) {
                form.add(entry.getKey(), entry.getValue());
            }
        }
        Request.Builder request = new Request.Builder().post(form.build());
        UserData userData = UserData.getInstance();
        // The token is read when the request is sent, so one stored after login applies to the
        // next call; without a UserData instance or token the header is left out.
        if (userData != null && userData.getToken() != null) {
            request.header("token", userData.getToken());
        }
        try {
            // OkHttp throws IllegalArgumentException for a malformed URL; this reports it like a
            // network failure instead of letting it reach the caller.
            request.url(url);
        } catch (IllegalArgumentException e) {
            deliver(listener, failure());
            return;
        }
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(listener, failure());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                JSONObject json;
                try {
                    // The HTTP status isn't checked: a non-JSON error page falls to failure(),
                    // while a JSON body is judged only by its code field.
                    json = new JSONObject(response.body().string());
                } catch (JSONException e) {
                    json = failure();
                }
                deliver(listener, json);
            }
        });
    }

    /** Same request as httpLoadPost; the reply is not cached. */
    public void httpLoadPostSaveData(String url, Map<String, String> map, ResultListener listener) {
        httpLoadPost(url, map, listener);
    }

    /**
     * Builds the local failure reply: code -1 and a fixed user-facing message under desc.
     */
    private static JSONObject failure() {
        JSONObject json = new JSONObject();
        try {
            json.put("code", -1);
            json.put("desc", "网络连接失败，请稍后重试");
        } catch (JSONException ignored) {
        }
        return json;
    }

    private static void deliver(final ResultListener listener, final JSONObject json) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A reply without a numeric code counts as -1 and goes to error.
                int code = json.optInt("code", -1);
                // onEnd runs before normal or error on every reply, so loading state can be
                // cleared first.
                listener.onEnd();
                if (code == 0) {
                    listener.normal(code, json, new Object[0]);
                } else {
                    listener.error(code, json, new Object[0]);
                }
            }
        });
    }
}
