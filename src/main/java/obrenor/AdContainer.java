package obrenor;

import android.content.Context;
import android.graphics.Bitmap;

/** The views of one native-ad layout (by id) and how the ad is shown in it. */
public class AdContainer {
    public final Context context;
    public int layoutId;
    public int adViewId;
    public int containerId;
    public int titleId;
    public int bodyId;
    public int ctaId;
    public int iconId;
    public int mediaId;
    public String placementId;
    public Bitmap placeholder;
    public boolean timeout;
    public boolean visible;
    public int timeoutSeconds = 60;

    public AdContainer(Context context) {
        this.context = context;
    }
}
