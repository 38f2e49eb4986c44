package cn.obrenor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * One row of a settings list; the layout gives it its title.
 */
public class BBPSettingPreference extends RelativeLayout {
    public BBPSettingPreference(Context context) {
        super(context);
    }

    public BBPSettingPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
