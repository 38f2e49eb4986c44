/*
 * Runs an image recognition flow for one page and delivers its result images or a fallback.
 * startRecognition checks the page info and looks up a per-key cache, then either runs
 * recognizeImage on a background thread or goes straight to loadResult. recognizeImage turns the
 * image into text, asks the network helper for candidates and caches the text a subclass takes
 * from the chosen one; loadResult turns that value into a result URL, then an image list that
 * postResults hands to dispatchResults. Each failure sets errorCode and returns an empty string,
 * which the UI-thread continuations turn into showFallback. The cancelled flag, set by the back
 * actions, stops later result delivery.
 */
package obrenor;

import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.oneandroid.cuthorcts.R;

import bolts.Task;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Subclasses supply the delivery delay, the result limit used by both network requests, and the
 * text taken from a chosen candidate.
 */
public abstract class RecognitionController {
    public Context context;
    /**
     * Set by reportBack and cancelPhotoBack; showFallback, loadResult, postResults and the
     * UI-thread continuations check it and return early, and nothing in this class clears it.
     */
    public boolean cancelled;
    public TrickPageInfo pageInfo;
    public RecognitionCallback callback;
    /**
     * Reset to 0 by startRecognition. Local failures store negative codes, and API failures store
     * the server's code. getErrorMessage reads the sign of this value to choose a message.
     */
    public int errorCode;
    /**
     * Bound to the main looper so delayed result delivery runs on the UI thread; clearPending
     * empties its queue.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    // recognition result per page key
    public HashMap<String, String> cache = new HashMap<>();
    // result image urls per page key
    public HashMap<String, List<String>> listCache = new HashMap<>();
    public String errorText = "";
    public String recognizedText = "";

    /**
     * Logs a result-page "use" event with the page id and a source resolved from the page tag; a
     * null pageInfo just logs nulls for both.
     */
    public void reportUse() {
        TrickPageInfo pageInfo = this.pageInfo;
        String id = pageInfo != null ? pageInfo.getId() : null;
        PreferenceStore preferenceStore = PreferenceStore.instance;
        TrickPageInfo pageInfo2 = this.pageInfo;
        EventLogger.logEvent("fun_result_page", null, "use", null, null, null, null, null, id, null, preferenceStore.resolveSource(pageInfo2 != null ? pageInfo2.getTag() : null), null, null, null, null, null, null);
    }

    /**
     * Also marks the flow cancelled, so any recognition or fetch still running drops its result
     * instead of reaching the callback.
     */
    public void reportBack() {
        this.cancelled = true;
        TrickPageInfo pageInfo = this.pageInfo;
        String id = pageInfo != null ? pageInfo.getId() : null;
        PreferenceStore preferenceStore = PreferenceStore.instance;
        TrickPageInfo pageInfo2 = this.pageInfo;
        EventLogger.logEvent("fun_result_page", null, "back", null, null, null, null, null, id, null, preferenceStore.resolveSource(pageInfo2 != null ? pageInfo2.getTag() : null), null, null, null, null, null, null);
    }

    public void reportHome() {
        TrickPageInfo pageInfo = this.pageInfo;
        String id = pageInfo != null ? pageInfo.getId() : null;
        PreferenceStore preferenceStore = PreferenceStore.instance;
        TrickPageInfo pageInfo2 = this.pageInfo;
        EventLogger.logEvent("fun_result_page", null, "home", null, null, null, null, null, id, null, preferenceStore.resolveSource(pageInfo2 != null ? pageInfo2.getTag() : null), null, null, null, null, null, null);
    }

    /**
     * Unlike the other report methods, this one logs the item's title in the slot where they log
     * the page id.
     */
    public void reportGear(ResultItem item) {
        String title = item != null ? item.getTitle() : null;
        PreferenceStore preferenceStore = PreferenceStore.instance;
        TrickPageInfo pageInfo = this.pageInfo;
        EventLogger.logEvent("fun_result_page", null, "gear", null, null, null, null, null, title, null, preferenceStore.resolveSource(pageInfo != null ? pageInfo.getTag() : null), null, null, null, null, null, null);
    }

    public void cancelPhotoBack() {
        this.cancelled = true;
        TrickPageInfo pageInfo = this.pageInfo;
        String id = pageInfo != null ? pageInfo.getId() : null;
        PreferenceStore preferenceStore = PreferenceStore.instance;
        TrickPageInfo pageInfo2 = this.pageInfo;
        EventLogger.logEvent("fun_result_page", null, "photo_back", null, null, null, null, null, id, null, preferenceStore.resolveSource(pageInfo2 != null ? pageInfo2.getTag() : null), null, null, null, null, null, null);
    }

    /**
     * Shows a fallback result. If recognition produced no text, it falls back to the image path,
     * then passes the same string as both list entries, so dispatchResults sends it as both its
     * first and second argument.
     */
    public final void showFallback() {
        if (this.cancelled) {
            return;
        }
        String errorMessage = getErrorMessage();
        String text = this.recognizedText;
        // Reached when recognition stopped before text extraction, for example when the bitmap
        // failed to load with -1004.
        if (text.length() == 0) {
            TrickPageInfo pageInfo = getPageInfo();
            text = pageInfo != null ? pageInfo.getImagePath() : null;
        }
        RecognitionCallback resultCallback = this.callback;
        if (resultCallback != null) {
            resultCallback.onResult(text, this.errorCode, errorMessage);
        }
        ArrayList<String> arrayList = new ArrayList<>();
        // A null path becomes "" in both entries so the list always has two elements.
        arrayList.add(text == null ? "" : text);
        arrayList.add(text == null ? "" : text);
        dispatchResults(arrayList);
    }

    /**
     * Builds share parameters for the current page and passes the list's first two entries to the
     * face model; with no context or no model it does nothing.
     */
    public void dispatchResults(List<String> list) {
        Context ctx = this.context;
        if (ctx == null) {
            return;
        }
        TrickPageInfo pageInfo = this.pageInfo;
        String id = pageInfo != null ? pageInfo.getId() : null;
        // The cache key is id plus key. For example, id "a12" with a null key gives "a12", and a
        // null id gives "", so the lookup below then uses the empty key.
        if (id == null) {
            id = "";
        } else {
            TrickPageInfo pageInfo2 = this.pageInfo;
            id = id + (pageInfo2 != null ? Objects.toString(pageInfo2.getKey(), "") : "");
        }
        ShareParams shareParams = new ShareParams();
        PreferenceStore preferenceStore = PreferenceStore.instance;
        TrickPageInfo pageInfo3 = this.pageInfo;
        shareParams.title = preferenceStore.resolveSource(pageInfo3 != null ? pageInfo3.getTag() : null);
        TrickPageInfo pageInfo4 = this.pageInfo;
        // Gives "<tag>_fun" when a tag exists, otherwise just "fun".
        shareParams.page = (pageInfo4 != null && pageInfo4.getTag() != null ? pageInfo4.getTag() + "_" : "") + "fun";
        shareParams.imageUrl = this.cache.get(id);
        shareParams.cached = false;
        TrickPageInfo pageInfo5 = this.pageInfo;
        shareParams.pageId = pageInfo5 != null ? pageInfo5.getTag() : null;
        shareParams.mode = 1;
        FaceModel instance = FaceModelHolder.INSTANCE.instance();
        if (instance != null) {
            // Entry 1 is passed before entry 0; getOrNull gives null for a missing index instead
            // of throwing.
            String second = list == null ? null : CollectionsKt.getOrNull(list, 1);
            String first = list == null ? null : CollectionsKt.getOrNull(list, 0);
            TrickPageInfo pageInfo6 = this.pageInfo;
            instance.process(ctx, second, first, shareParams, pageInfo6 != null ? pageInfo6.getTag() : null);
        }
    }

    /**
     * Runs on a background thread and returns the cached text, or "" after setting errorCode. The
     * checks run in a fixed order, so the first failure picks the code: load -1004, no text -1005,
     * invalid bitmap -1002, offline -1001, no candidates -1006, empty candidate text -1007.
     */
    public static final String recognizeImage(Context context, RecognitionController controller, String key) {
        String text;
        Bitmap bitmap = null;
        FutureTarget<Bitmap> futureTarget = null;
        try {
            TrickPageInfo pageInfo = controller.pageInfo;
            // Integer.MIN_VALUE is Glide's original-size marker, so the image is decoded at full
            // size; get blocks this background thread.
            futureTarget = Glide.with(context).asBitmap().load(pageInfo != null ? pageInfo.getImagePath() : null).submit(Integer.MIN_VALUE, Integer.MIN_VALUE);
            bitmap = futureTarget.get();
        } catch (Exception e) {
            // the image could not be loaded
            controller.errorCode = -1004;
        }
        try {
            if (bitmap == null) {
                return "";
            }
            FaceModel instance = FaceModelHolder.INSTANCE.instance();
            // A missing model or a null extraction both leave recognizedText as "", which is
            // reported as -1005.
            controller.recognizedText = (instance == null || (text = instance.extractText(context, bitmap, false)) == null) ? "" : text;
            if (controller.recognizedText.length() == 0) {
                controller.errorCode = -1005;
                return "";
            }
            FaceModel instance2 = FaceModelHolder.INSTANCE.instance();
            boolean empty = false;
            // A missing model counts as an invalid bitmap.
            if (instance2 == null ? true : !instance2.isValidBitmap(bitmap)) {
                controller.errorCode = -1002;
                return "";
            }
            if (!NetworkChecker.isAvailable(AppContextHolder.getContext())) {
                controller.errorCode = -1001;
                return "";
            }
            List<FaceInfo> faces = BlurHelper.requestAppearanceScoreWithDefaults(BlurHelper.instance, controller.recognizedText, null, true, controller.getResultLimit(), 2, null).getItems();
            if (faces.isEmpty()) {
                controller.errorCode = -1006;
                return "";
            }
            // Sorting and choosing only happen when there are several candidates; if
            // pickBestCandidate yields null, the first one is used instead.
            FaceInfo best = faces.size() > 1 ? controller.pickBestCandidate(faces) : faces.get(0);
            if (best == null) {
                best = faces.get(0);
            }
            String extractText = controller.extractText(best);
            if (extractText.length() == 0) {
                empty = true;
            }
            if (!empty) {
                // Only non-empty text is cached, so a failed key is recognized again on the next
                // start.
                controller.cache.put(key, extractText);
                return extractText;
            }
            controller.errorCode = -1007;
            return "";
        } catch (ApiException e) {
            controller.errorCode = e.getErrorCode();
            String message = e.getErrorMessage();
            controller.errorText = message != null ? message : "";
            return "";
        } catch (Exception e2) {
            controller.errorCode = -1000;
            return "";
        } finally {
            if (futureTarget != null) {
                Glide.with(context).clear(futureTarget);
            }
        }
    }

    /**
     * UI-thread continuation of recognizeImage. An empty result means errorCode already explains
     * the failure, so the fallback is shown. Otherwise delivery waits getDelaySeconds, for example
     * 3 seconds becomes a delay of 3000 ms.
     */
    public static final Unit handleTaskResult(RecognitionController controller, Task task) {
        if (controller.isCancelled()) {
            return Unit.INSTANCE;
        }
        Object result = task.getResult();
        if (((CharSequence) result).length() == 0) {
            controller.showFallback();
        } else {
            int delaySeconds = controller.getDelaySeconds();
            controller.getHandler().postDelayed(() -> deliverResult(controller, task), delaySeconds * 1000L);
        }
        return Unit.INSTANCE;
    }

    /**
     * Orders candidates by ascending span: spans 40 and 25 give 15, a positive value, so the
     * second candidate sorts first.
     */
    public static final int compareCandidates(RecognitionController controller, FaceInfo first, FaceInfo second) {
        int span = controller.faceSpan(first);
        return span - controller.faceSpan(second);
    }

    /**
     * Runs from the handler after the delay; loadResult checks cancellation again because the user
     * may have left in the meantime.
     */
    public static final void deliverResult(RecognitionController controller, Task task) {
        Object result = task.getResult();
        controller.loadResult((String) result);
    }

    public String getTransferDesc() {
        String desc = ResourceUtils.getString(R.string.transfer_desc);
        return desc == null ? "" : desc;
    }

    /**
     * Takes the recognized value as the record id. A non-empty cached image list for the page key
     * is posted at once; otherwise the URL is fetched in the background and finished on the UI
     * thread.
     */
    public final void loadResult(String resultId) {
        final Context ctx;
        String key;
        if (this.cancelled || (ctx = this.context) == null) {
            return;
        }
        TrickPageInfo pageInfo = this.pageInfo;
        if (pageInfo != null) {
            String id = pageInfo.getId();
            TrickPageInfo pageInfo2 = this.pageInfo;
            key = id + (pageInfo2 != null ? Objects.toString(pageInfo2.getKey(), "") : "");
        } else {
            key = null;
        }
        if (key == null) {
            return;
        }
        List<String> list = this.listCache.get(key);
        boolean empty = false;
        if (list == null || list.isEmpty()) {
            empty = true;
        }
        if (!empty) {
            postResults(this.listCache.get(key));
        } else {
            Task.callInBackground(() -> fetchResultText(resultId, this))
                    .continueWith(task -> onFetchComplete(this, ctx, task), Task.UI_THREAD_EXECUTOR);
        }
    }

    /**
     * Background step returning the first result item's URL. An empty list or a blank URL both
     * give -1008, and API errors keep the server's code and message.
     */
    public static final String fetchResultText(String resultId, RecognitionController controller) {
        try {
            List<ChangeImage> images = BlurHelper.instance.requestRecordResult(resultId, controller.getResultLimit()).getItems();
            if (images.isEmpty()) {
                controller.errorCode = -1008;
                return "";
            }
            ChangeImage item = CollectionsKt.getOrNull(images, 0);
            String url = item != null ? item.getUrl() : null;
            if (url == null || url.length() == 0) {
                controller.errorCode = -1008;
                return "";
            }
            return url;
        } catch (ApiException e) {
            controller.errorCode = e.getErrorCode();
            String message = e.getErrorMessage();
            controller.errorText = message != null ? message : "";
            return "";
        } catch (Exception e2) {
            controller.errorCode = -1000;
            return "";
        }
    }

    /**
     * UI-thread continuation of fetchResultText: an empty URL shows the fallback, and a URL is
     * loaded into an image list that goes to postResults.
     */
    public static final Unit onFetchComplete(RecognitionController controller, Context ctx, Task task) {
        if (controller.isCancelled()) {
            return Unit.INSTANCE;
        }
        CharSequence result = (CharSequence) task.getResult();
        if (result == null || result.length() == 0) {
            controller.showFallback();
        } else {
            // Adapts the list callback to the Kotlin one-argument function type the loader
            // expects; super(1) declares that arity.
            final class ResultListHandler extends Lambda implements Function1 {
                @Override
                public Object invoke(Object o) {
                    onResultList((List) o);
                    return Unit.INSTANCE;
                }

                public final void onResultList(List<String> list) {
                    controller.postResults(list);
                }

                public ResultListHandler() {
                    super(1);
                }
            }
            ResultImageLoader.INSTANCE.load(ctx, (String) task.getResult(), false, new ResultListHandler());
        }
        return Unit.INSTANCE;
    }

    public final Context getContext() {
        return this.context;
    }

    public final void setErrorCode(int code) {
        this.errorCode = code;
    }

    public final void setErrorText(String text) {
        this.errorText = text;
    }

    public final RecognitionCallback getCallback() {
        return this.callback;
    }

    /**
     * Sorts candidates by ascending span, reorders them through ListOrder.rearrange, and returns
     * the first; a null or empty input yields null.
     */
    public final FaceInfo pickBestCandidate(List<FaceInfo> list) {
        List rearranged = null;
        if (list != null) {
            List sorted = CollectionsKt.sortedWith(list, (first, second) -> compareCandidates(this, first, second));
            if (sorted != null) {
                rearranged = ListOrder.rearrange(sorted);
            }
        }
        return (FaceInfo) CollectionsKt.getOrNull(rearranged == null ? CollectionsKt.emptyList() : rearranged, 0);
    }

    public final String getRecognizedText() {
        return this.recognizedText;
    }

    public final void setPageInfo(TrickPageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public final Handler getHandler() {
        return this.handler;
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    public final HashMap<String, String> getCache() {
        return this.cache;
    }

    public final void setCallback(RecognitionCallback callback) {
        this.callback = callback;
    }

    public final void setRecognizedText(String text) {
        this.recognizedText = text;
    }

    public final boolean isCancelled() {
        return this.cancelled;
    }

    /**
     * Width of the candidate's bounds regardless of direction, for example start 10 and end 50
     * give 40.
     */
    public final int faceSpan(FaceInfo face) {
        return Math.abs(face.getBounds().getStart() - face.getBounds().getEnd());
    }

    public final TrickPageInfo getPageInfo() {
        return this.pageInfo;
    }

    /**
     * Clears the callback's text with an empty string before dispatching the images.
     */
    public final void postResults(List<String> imageUrls) {
        if (this.cancelled) {
            return;
        }
        RecognitionCallback resultCallback = this.callback;
        if (resultCallback != null) {
            resultCallback.onTextChanged("");
        }
        dispatchResults(imageUrls);
    }

    /**
     * Detaches the callback and removes every queued delayed delivery from the handler.
     */
    public void clearPending() {
        this.callback = null;
        this.handler.removeCallbacksAndMessages(null);
    }

    /**
     * Needs a context plus a non-empty image path, tag and id; if any of the three is missing it
     * sets -1003 and shows the fallback.
     */
    public void startRecognition() {
        final Context ctx = this.context;
        if (ctx == null) {
            return;
        }
        // Clears the previous run's code so an old failure cannot leak into this run's message.
        this.errorCode = 0;
        TrickPageInfo pageInfo = this.pageInfo;
        CharSequence imagePath = pageInfo != null ? pageInfo.getImagePath() : null;
        if (imagePath != null && imagePath.length() != 0) {
            TrickPageInfo pageInfo2 = this.pageInfo;
            CharSequence tag = pageInfo2 != null ? pageInfo2.getTag() : null;
            if (tag != null && tag.length() != 0) {
                TrickPageInfo pageInfo3 = this.pageInfo;
                CharSequence id = pageInfo3 != null ? pageInfo3.getId() : null;
                if (id != null && id.length() != 0) {
                    RecognitionCallback resultCallback = this.callback;
                    if (resultCallback != null) {
                        resultCallback.onStart();
                    }
                    String key;
                    TrickPageInfo pageInfo4 = this.pageInfo;
                    if (pageInfo4 != null) {
                        String id2 = pageInfo4.getId();
                        TrickPageInfo pageInfo5 = this.pageInfo;
                        key = id2 + (pageInfo5 != null ? Objects.toString(pageInfo5.getKey(), "") : "");
                    } else {
                        key = null;
                    }
                    if (key == null) {
                        return;
                    }
                    String cached = this.cache.get(key);
                    // On a cache miss the image is recognized; on a hit the cached text skips
                    // recognition and goes straight to loadResult as the record id.
                    if ((cached == null || cached.length() == 0 ? 1 : 0) != 0) {
                        final String cacheKey = key;
                        Task.callInBackground(() -> recognizeImage(ctx, this, cacheKey))
                                .continueWith(task -> handleTaskResult(this, task), Task.UI_THREAD_EXECUTOR);
                        return;
                    }
                    String cachedResult = this.cache.get(key);
                    loadResult(cachedResult == null ? "" : cachedResult);
                    return;
                }
            }
        }
        this.errorCode = -1003;
        showFallback();
    }

    /**
     * Maps errorCode to a message. Codes above 1 use the server text, or null if it is empty.
     * Negative codes use the generic detect_failed string, or null without a context. Codes 0 and
     * 1 give null.
     */
    public final String getErrorMessage() {
        String value;
        boolean empty;
        int i = this.errorCode;
        if (i > 1) {
            value = this.errorText;
            empty = false;
            if (value.length() <= 0) {
                empty = true;
            }
            value = empty ? null : this.errorText;
        } else {
            if (i < 0) {
                Context context = this.context;
                if (context == null) {
                    return null;
                }
                value = context.getString(R.string.detect_failed);
            } else {
                value = null;
            }
        }
        return value;
    }

    /**
     * Seconds to wait before delivering a successful recognition.
     */
    public abstract int getDelaySeconds();

    /**
     * Result count passed to both the candidate request and the record-result request.
     */
    public abstract int getResultLimit();

    /**
     * Text cached and later used as the record id; an empty return is reported as -1007, and an
     * ApiException is caught by recognizeImage and stored as the error.
     */
    public abstract String extractText(FaceInfo face) throws ApiException;
}
