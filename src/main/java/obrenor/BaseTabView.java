package obrenor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.List;
import java.util.Map;

/**
 * Base of the editor's tab views: holds the owner's TabListener; subclasses show the materials,
 * the gender button, the bottom tools and the tab strip.
 */
public abstract class BaseTabView extends FrameLayout {
    public TabListener mListener;

    public BaseTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final TabListener getMListener() {
        return this.mListener;
    }

    public final void setMListener(TabListener listener) {
        this.mListener = listener;
    }

    public void setExchangeGenderTitle(String title) {
    }

    public void setExchangeGenderVisible(boolean visible) {
    }

    public void clear() {
    }

    public void setBottomToolsVisible(boolean visible) {
    }

    public void setTabLayoutVisible(boolean visible) {
    }

    public abstract void setMaterials(Map<String, ? extends List<MaterialTap>> map, List<String> sort, String selectedGroup, boolean z);
}
