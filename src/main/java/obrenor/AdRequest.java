/*
 * Gathers the views of one native ad layout. create finds the title, body, call-to-action, icon,
 * container, media and ad views under a root view, using ids and settings copied from an
 * AdContainer. Each view it finds goes into the click list and into viewMap under its id. Null
 * input, or a lookup that fails with a cast or null error, yields the shared EMPTY instance
 * instead of a partly filled request.
 */
package obrenor;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.lorvaria.mediation.openapi.NativeMediaView;

public class AdRequest {

    /**
     * Shared fallback built once in the static block. Every failed create returns this same
     * object, so a change to it is seen by all such callers.
     */
    public static AdRequest EMPTY;
    public ViewGroup rootView;
    public int layoutId;
    public View adView;

    public TextView titleView;
    public TextView bodyView;
    public TextView ctaView;
    public ImageView iconView;
    public ViewGroup containerView;
    public Bitmap placeholder;
    public boolean visible;
    public boolean timeout;

    public List<View> clickViews = new ArrayList<>();
    public HashMap viewMap = new HashMap();
    public NativeMediaView mediaView;
    /**
     * The default of 60 holds only for EMPTY and direct construction; create overwrites it from
     * the container.
     */
    public int timeoutSeconds = 60;

    static {
        // Runs during class initialization, before EMPTY is constructed.
        Bootstrap.init("");
        EMPTY = new AdRequest();
    }

    @NonNull
    public static AdRequest create(@NonNull ViewGroup rootView, @NonNull AdContainer id) {
        AdRequest adRequest = new AdRequest();
        // @NonNull is not enforced at run time, so nulls are still checked here.
        if (rootView != null && id != null) {
            adRequest.rootView = rootView;
            try {
                adRequest.timeout = id.timeout;
                adRequest.visible = id.visible;
                // The generic result of findViewById is cast to the field type, so a view of
                // another class at that id throws ClassCastException, and the whole request falls
                // back to EMPTY.
                adRequest.titleView = rootView.findViewById(id.titleId);
                adRequest.bodyView = rootView.findViewById(id.bodyId);
                adRequest.ctaView = rootView.findViewById(id.ctaId);
                adRequest.iconView = rootView.findViewById(id.iconId);
                adRequest.containerView = rootView.findViewById(id.containerId);
                String placementId = id.placementId;
                adRequest.mediaView = rootView.findViewById(id.mediaId);
                adRequest.placeholder = id.placeholder;
                adRequest.timeoutSeconds = id.timeoutSeconds;
                adRequest.layoutId = id.layoutId;
                adRequest.adView = rootView.findViewById(id.adViewId);
                // A null view, meaning nothing was found at that id, is skipped. Found views join
                // the click list in the order title, body, CTA, icon, media.
                if (adRequest.titleView != null) {
                    adRequest.getClickViews().add(adRequest.titleView);
                    adRequest.viewMap.put(id.titleId, new IFloatParam(IdRes2.TITLE,
                            adRequest.titleView, id.titleId));
                }
                if (adRequest.bodyView != null) {
                    adRequest.getClickViews().add(adRequest.bodyView);
                    adRequest.viewMap.put(id.bodyId,  new IFloatParam(IdRes2.BODY,
                            adRequest.bodyView, id.bodyId));
                }
                if (adRequest.ctaView != null) {
                    adRequest.getClickViews().add(adRequest.ctaView);
                    adRequest.viewMap.put(id.ctaId,  new IFloatParam(IdRes2.CTA,
                            adRequest.ctaView, id.ctaId));
                }
                if (adRequest.iconView != null) {
                    adRequest.getClickViews().add(adRequest.iconView);
                    adRequest.viewMap.put(id.iconId,  new IFloatParam(IdRes2.ICON,
                            adRequest.iconView, id.iconId));
                }
                if (adRequest.containerView != null) {
                    // The container loses any existing children and is neither made clickable nor
                    // put in viewMap.
                    adRequest.containerView.removeAllViews();
                }
                if (adRequest.mediaView != null) {
                    adRequest.getClickViews().add(adRequest.mediaView);
                    adRequest.viewMap.put(id.mediaId,  new IFloatParam(IdRes2.MEDIA,
                            adRequest.mediaView, id.mediaId));
                }
            } catch (ClassCastException e) {
                adRequest = EMPTY;
            } catch (NullPointerException e) {
                adRequest = EMPTY;
            }
            return adRequest;
        } else {
            return EMPTY;
        }
    }

    public List<View> getClickViews() {
        return clickViews;
    }

    /**
     * Only the view is kept; the IdRes2 tag and id passed in are not stored.
     */
    public static class IFloatParam {
        public View view;

        public IFloatParam(IdRes2 f, View v, int i) {
            this.view = v;
        }
    }
}
