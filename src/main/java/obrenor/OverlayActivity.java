package obrenor;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The overlay screen OverlayIntents opens: shows the overlay ad's title (key_overlay); a tap
 * closes it.
 */
public final class OverlayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OverlayAd ad = (OverlayAd) getIntent().getSerializableExtra("key_overlay");
        TextView view = new TextView(this);
        view.setGravity(Gravity.CENTER);
        view.setText(ad == null || ad.getTitle() == null ? "" : ad.getTitle());
        view.setOnClickListener(v -> finish());
        setContentView(view);
    }
}
