package obrenor;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.oneandroid.cuthorcts.R;

/**
 * A web page: shows the title and loads the url that it is opened with
 * (AgreementSpanHelper.openWebPage puts them under the same hidden keys).
 */
public class FeedbackActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(StringDecoder.decode(""));
        String url = getIntent().getStringExtra(StringDecoder.decode(""));
        ((TextView) findViewById(R.id.feedback_title)).setText(title);
        if (url != null) {
            ((WebView) findViewById(R.id.feedback_web)).loadUrl(url);
        }
    }
}
