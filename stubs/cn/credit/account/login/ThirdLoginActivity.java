package cn.credit.account.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the account-login SDK's sign-in screen (the closed cn.credit.account SDK is not
 * served): it opens and closes again without signing anyone in.
 */
public class ThirdLoginActivity extends Activity {
    public static final String EXTRA_SOURCE = "source";
    public static final String EXTRA_BIND = "bind";

    public static void startActivity(Context context, String source) {
        startActivity(context, source, false);
    }

    public static void startActivity(Context context, String source, boolean bind) {
        Intent intent = new Intent(context, ThirdLoginActivity.class);
        intent.putExtra(EXTRA_SOURCE, source);
        intent.putExtra(EXTRA_BIND, bind);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
