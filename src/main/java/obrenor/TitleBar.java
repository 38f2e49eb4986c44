package obrenor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.oneandroid.cuthorcts.R;

/**
 * A page's title bar: a back button at the start and a menu button at the end.
 */
public class TitleBar extends FrameLayout {
    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.vip_title_bar, this, true);
    }

    public void setBackClickListener(View.OnClickListener listener) {
        findViewById(R.id.vip_title_back).setOnClickListener(listener);
    }

    public void setMenuClickListener(View.OnClickListener listener) {
        findViewById(R.id.vip_title_menu).setOnClickListener(listener);
    }
}
