/*
 * Keeps three flags and one view. load() sets loading until its posted task runs, so calls in
 * between are ignored, and a load() after success only reposts onAdLoaded. A shown ad stays loaded
 * until dismiss(), which removes the view and clears loaded, so the next show needs a fresh
 * load(). destroy() also drops the listener, so a pending load task ends silently. Failures reach
 * only the listener, as onAdFailed with one of the three codes; with no listener they pass
 * unnoticed.
 */
package org.lorvaria.mediation.openapi;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for one ad of the closed mediation ad SDK (org.lorvaria.mediation): load() answers on
 * the main looper (loaded when AdSdk allows it, else failed), show(Activity) puts a plain
 * full-screen placeholder over the activity's content with a close button, showIn(ViewGroup) puts
 * a plain placeholder card into a container. Each step calls the registered listener.
 */
public class PlaceholderAd {
    public static final int ERROR_NOT_READY = 1;
    public static final int ERROR_NOT_LOADED = 2;
    public static final int ERROR_NO_ACTIVITY = 3;

    /** Events of one ad; each has an empty default. */
    public interface Listener {
        default void onAdLoaded(PlaceholderAd ad) {
        }

        default void onAdFailed(int code, String message) {
        }

        default void onAdShowed() {
        }

        default void onAdClicked() {
        }

        default void onAdDismissed() {
        }
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String unitId;
    private Listener listener;
    private boolean loading;
    private boolean loaded;
    private boolean destroyed;
    private View shownView;

    public PlaceholderAd(String unitId) {
        this.unitId = unitId;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded && !destroyed;
    }

    public boolean isShowing() {
        return shownView != null;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void load() {
        if (loading || destroyed) {
            return;
        }
        if (loaded) {
            MAIN.post(() -> {
                if (listener != null && !destroyed) listener.onAdLoaded(this);
            });
            return;
        }
        loading = true;
        MAIN.post(() -> {
            loading = false;
            if (destroyed) {
                return;
            }
            if (!AdSdk.canLoad()) {
                fail(ERROR_NOT_READY, "ad sdk not initialized or consent missing");
                return;
            }
            loaded = true;
            if (listener != null) listener.onAdLoaded(this);
        });
    }

    /** Full-screen placeholder over the activity's content; the close button dismisses it. */
    public boolean show(Activity activity) {
        if (!isLoaded()) {
            fail(ERROR_NOT_LOADED, "ad not loaded");
            return false;
        }
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            fail(ERROR_NO_ACTIVITY, "no activity to show in");
            return false;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout frame = new FrameLayout(activity);
        frame.setBackgroundColor(Color.rgb(40, 40, 48));
        frame.addView(createView(activity), new FrameLayout.LayoutParams(-1, -1));
        TextView close = label(activity, "Close", Color.WHITE, Color.rgb(200, 60, 60));
        close.setOnClickListener(v -> dismiss());
        frame.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        content.addView(frame, new ViewGroup.LayoutParams(-1, -1));
        markShown(frame);
        return true;
    }

    /** Placeholder card added to the container. */
    public boolean showIn(ViewGroup container) {
        if (!isLoaded()) {
            fail(ERROR_NOT_LOADED, "ad not loaded");
            return false;
        }
        View view = createView(container.getContext());
        container.addView(view, new ViewGroup.LayoutParams(-1, -2));
        markShown(view);
        return true;
    }

    /** The plain ad view: a solid box with the word "Ad"; a click reports onAdClicked. */
    public View createView(Context context) {
        TextView view = label(context, "Ad " + unitId, Color.BLACK, Color.rgb(230, 200, 90));
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(120);
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked();
        });
        return view;
    }

    public void dismiss() {
        View view = shownView;
        if (view == null) {
            return;
        }
        removeFromParent(view);
        shownView = null;
        loaded = false;
        if (listener != null) listener.onAdDismissed();
    }

    public void destroy() {
        if (shownView != null) {
            removeFromParent(shownView);
            shownView = null;
        }
        destroyed = true;
        loaded = false;
        listener = null;
    }

    private void markShown(View view) {
        shownView = view;
        if (listener != null) listener.onAdShowed();
    }

    private void fail(int code, String message) {
        if (listener != null) listener.onAdFailed(code, message);
    }

    private static void removeFromParent(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    private static TextView label(Context context, String text, int textColor, int background) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(textColor);
        view.setBackgroundColor(background);
        view.setPadding(24, 16, 24, 16);
        return view;
    }
}
