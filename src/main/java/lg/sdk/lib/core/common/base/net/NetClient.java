/*
 * Entry point of the HTTP layer: request(url) builds a JsonRequest, and JsonRequest.enqueue hands
 * its work to execute, which runs it on one shared thread pool.
 */
package lg.sdk.lib.core.common.base.net;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import lg.sdk.lib.core.common.base.net.http.client.request.JsonRequest;

/**
 * 网络请求入口：request(url)加参数后enqueue，在工作线程发出POST，结果回到主线程
 */
public class NetClient {
    /**
     * A cached pool reuses an idle thread or creates a new one, so concurrent requests do not wait
     * behind each other.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "lg-net");
            // Daemon threads do not hold the JVM open while requests are pending.
            thread.setDaemon(true);
            return thread;
        }
    });

    public static JsonRequest request(String url) {
        return new JsonRequest(url);
    }

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
