/*
 * Handles a JS bridge call by decoding the image_url field off the main thread, then reports the
 * Boolean outcome through the callback on the UI thread. handle itself always returns an empty
 * string at once.
 */
package obrenor;

import kotlin.jvm.internal.Intrinsics;

import bolts.Task;

import org.json.JSONObject;

/**
 * 在后台处理 image_url 参数，并在主线程回调结果
 *
 * @see JsApiHandler
 */
public final class ImageUrlJsHandler extends JsApiHandler {

    @Override
    public String handle(String action, JSONObject jsonObject, JsCallback callback) {

        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
        Intrinsics.checkNotNullParameter(callback, "callback");

        super.handle(action, jsonObject, callback);

        // With no host set, nothing is scheduled and the callback is never invoked.
        if (ImageUrlResolverProvider.INSTANCE.getHost() == null) {
            return "";
        }

        // An exception or a missing resolver inside this block yields FALSE instead of a failed
        // task, so the continuation still has a result to send.
        Task.callInBackground(() -> {
            try {
                String url = jsonObject.optString("image_url");
                final ImageUrlResolver urlResolver = ImageUrlResolverProvider.INSTANCE.getResolver();
                if (urlResolver == null) {
                    return Boolean.FALSE;
                }
                Intrinsics.checkNotNullExpressionValue(url, "url");
                return urlResolver.decode(url);
            } catch (Exception e) {
                return Boolean.FALSE;
            }})
                .continueWith(task -> {
                    Intrinsics.checkNotNullParameter(task, "task");
                    Object result = task.getResult();
                    Intrinsics.checkNotNullExpressionValue(result, "task.result");
                    // This continuation runs on Task.UI_THREAD_EXECUTOR, so the callback fires on
                    // the main thread.
                    JsApiHandler.respond(this, callback, (Boolean) result, null, 4, null);
                    return Boolean.TRUE;
                }, Task.UI_THREAD_EXECUTOR);

        return "";
    }
}
