package lg.sdk.lib.core.common.base.net.http.client.response;

/**
 * 一次请求的结果。响应体形如 {"code":0,"message":"..","data":{..}}。
 *
 * @param <T> 解析后的响应类型
 * @param <R> 请求类型
 */
public class ApiResponse<T, R> {
    /** 解析后的响应体，没有响应或无法解析时为null */
    public final T json;
    /** 原始响应体，没有响应时为null */
    public final String rawResponse;
    /**
     * This is the body's code when the body parsed as JSON; otherwise it is the HTTP status, or -1
     * when nothing came back.
     */
    private final int code;
    private final String message;

    public ApiResponse(String rawResponse, T json, int code, String message) {
        this.rawResponse = rawResponse;
        this.json = json;
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The body came back and was read as JSON (its code may still be an error).
     */
    public boolean isSuccess() {
        // json is non-null only after parsing succeeded, so this is false for empty, non-JSON or
        // missing bodies.
        return json != null;
    }
}
