/*
 * Base callback with empty methods, so a caller overrides only the outcome it needs;
 * JsonRequest.enqueue calls one of them on the main thread.
 */
package lg.sdk.lib.core.common.base.net.http.client.request;

import lg.sdk.lib.core.common.base.net.http.client.response.ApiResponse;

/**
 * 请求结果回调，在主线程调用。onSuccess：响应体的code为0；onError：其余情况（含没有响应）。
 *
 * @param <T> 解析后的响应类型
 * @param <R> 请求类型
 */
public class RequestCallback<T, R> {

    public void onSuccess(R request, ApiResponse<T, R> response) {
    }

    public void onError(R request, ApiResponse<T, R> response) {
    }
}
