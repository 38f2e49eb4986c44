package obrenor;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Shared helper that collects a card's clickable ad views for the card position set last. */
public final class AdViewHelper {
    private static final AdViewHelper INSTANCE = new AdViewHelper();
    private int position;

    public static AdViewHelper getInstance() {
        return INSTANCE;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    /** The given views, nulls left out. */
    public List<View> collectViews(View... views) {
        List<View> list = new ArrayList<>();
        for (View v : views) {
            if (v != null) {
                list.add(v);
            }
        }
        return list;
    }
}
