package obrenor;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.oneandroid.cuthorcts.R;

/**
 * The purchase records page opened from the "mine" page. No purchase goes through the billing
 * stand-in, so it shows its empty state.
 */
public class RecordActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_activity_records);
        findViewById(R.id.vip_records_back).setOnClickListener(v -> finish());
    }
}
