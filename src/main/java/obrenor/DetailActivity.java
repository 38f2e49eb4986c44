// Stand-in for the detail screen a matching link opens (its module is not here): shows the user.
package obrenor;

import android.os.Bundle;
import android.widget.TextView;

import com.oneandroid.cuthorcts.R;

/**
 * The detail page that a matching link opens above MainActivity (ActivityLauncher): it shows the
 * signed-in user it is given.
 */
public class DetailActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.detail_user)).setText(getIntent().getStringExtra(StringTable.get("")));
    }
}
