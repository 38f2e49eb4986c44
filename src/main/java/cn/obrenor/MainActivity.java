package cn.obrenor;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.filter.camera.lite.MainService;
import com.oneandroid.cuthorcts.R;

import obrenor.BaseActivity;
import obrenor.MainFragment;

/**
 * The home screen: hosts the main fragment that the main service makes (the home tabs).
 */
public class MainActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_container, MainService.COMPANION.getOrThrow().createMainFragment(getIntent().getExtras()))
                    .commit();
        }
    }

    /** Brings the home page up to date, e.g. when the "mine" page is left. */
    public void refresh() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.main_container);
        if (fragment instanceof MainFragment) {
            ((MainFragment) fragment).refresh();
        }
    }
}
