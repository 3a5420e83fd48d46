/*
 * Builds a form-encoded POST from ordered key/value params, sends it through NetClient's pool and
 * parses the reply body as JSON. enqueue runs execute on a worker thread, then posts the resulting
 * ApiResponse to the main thread, where the body's "code" field picks onSuccess or onError.
 * execute reports IO failures, empty bodies and non-JSON bodies as an ApiResponse with null json.
 * encodeParams reads the map on the worker thread, so params belong before enqueue.
 */
package lg.sdk.lib.core.common.base.net.http.client.request;

import com.ss.union.game.sdk.common.util.MainThreadRunner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import lg.sdk.lib.core.common.base.net.NetClient;
import lg.sdk.lib.core.common.base.net.http.client.response.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 表单POST请求，响应按JSON解析
 */
public class JsonRequest {
    /** 没有拿到响应（连接失败、超时等）时的code */
    public static final int CODE_NO_RESPONSE = -1;
    /**
     * Used for both connecting and reading, so a stalled server can hold a worker for up to 15 s
     * in each phase.
     */
    private static final int TIMEOUT_MILLIS = 15000;

    private final String url;
    /**
     * LinkedHashMap keeps insertion order in the encoded body; adding a key again replaces its
     * value but keeps its first position.
     */
    private final Map<String, String> params = new LinkedHashMap<>();

    public JsonRequest(String url) {
        this.url = url;
    }

    public JsonRequest addParam(String key, String value) {
        // Null becomes an empty value, so URLEncoder never gets null; addParam("k", null) sends
        // "k=".
        params.put(key, value == null ? "" : value);
        return this;
    }

    public JsonRequest addLongParam(String key, long value) {
        return addParam(key, String.valueOf(value));
    }

    /**
     * Posts on a worker thread; the callback runs on the main thread.
     */
    public void enqueue(final RequestCallback<JSONObject, JsonRequest> callback) {
        NetClient.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on the pool thread; execute turns IO and JSON parse failures into responses
                // instead of exceptions.
                final ApiResponse<JSONObject, JsonRequest> response = execute();
                MainThreadRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        // The null check runs on the main thread, after the request has been sent,
                        // so a request with no callback is still sent and its result is dropped.
                        if (callback == null) {
                            return;
                        }
                        // isSuccess means the body parsed as JSON, and getCode is that body's
                        // "code" field. Example: {"code":0} goes to onSuccess; {"code":7}, or a
                        // body without "code" (read as -1), goes to onError. Once the body parses,
                        // the HTTP status plays no part.
                        if (response.isSuccess() && response.getCode() == 0) {
                            callback.onSuccess(JsonRequest.this, response);
                        } else {
                            callback.onError(JsonRequest.this, response);
                        }
                    }
                });
            }
        });
    }

    private ApiResponse<JSONObject, JsonRequest> execute() {
        String body;
        int httpCode;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(encodeParams().getBytes("UTF-8"));
            out.close();
            httpCode = connection.getResponseCode();
            // For status 400 and up getInputStream throws, so the body is read from the error
            // stream; that stream may be null, which gives a null body.
            InputStream in = httpCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
            body = in == null ? null : readAll(in);
        } catch (IOException e) {
            // Both raw and json are null and the code is -1; the message carries the exception
            // text.
            return new ApiResponse<>(null, null, CODE_NO_RESPONSE, "网络请求失败: " + e);
        } finally {
            // Also runs on the early return from the catch; by then the body has been read in
            // full.
            if (connection != null) {
                connection.disconnect();
            }
        }
        // httpCode is always assigned here because the catch returns. Example: a 204 reply with no
        // body gives null json and code 204.
        if (body == null || body.isEmpty()) {
            return new ApiResponse<>(body, null, httpCode, "服务端没有返回内容, http " + httpCode);
        }
        try {
            JSONObject json = new JSONObject(body);
            // The response code comes from the JSON's "code" (default -1), not from the HTTP
            // status; optString gives "" when "message" is absent.
            return new ApiResponse<>(body, json, json.optInt("code", -1), json.optString("message"));
        } catch (JSONException e) {
            // A body that is not a JSON object, such as an HTML error page, keeps its raw text and
            // reports the HTTP status as code.
            return new ApiResponse<>(body, null, httpCode, "响应解析失败, http " + httpCode);
        }
    }

    /**
     * Keys and values are URL-encoded in UTF-8 and joined with '&'. Example: a=1, then b="x y",
     * gives "a=1&b=x+y".
     */
    private String encodeParams() throws IOException {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                    .append('=')
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return builder.toString();
    }

    /**
     * Collects all bytes before decoding, so a multi-byte UTF-8 character split across two
     * 4096-byte reads still decodes correctly.
     */
    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
