package obrenor;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's fragments: the subclass names its layout while it is created
 * (onPostCreate / onFragmentCreate), the base inflates it, calls onContentReady once the view
 * exists and releases the attached presenters when the fragment goes.
 */
public abstract class BaseFragment extends Fragment implements PresenterView {
    public int layoutRes;
    public final List<BaseActivityPresenter> presenters = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPostCreate(savedInstanceState);
        onFragmentCreate(savedInstanceState);
    }

    /** Called at the end of onCreate: the place to call setContentLayout. */
    public void onPostCreate(Bundle savedInstanceState) {
    }

    /** Same hook as onPostCreate, under the name some fragments use (with setLayoutRes). */
    public void onFragmentCreate(Bundle savedInstanceState) {
    }

    public void setContentLayout(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public void setLayoutRes(int layoutRes) {
        setContentLayout(layoutRes);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (layoutRes == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        return inflater.inflate(layoutRes, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onContentReady();
    }

    /** Called once the content view exists. */
    public void onContentReady() {
    }

    public void initPresenter(BaseActivityPresenter presenter) {
        presenter.attach(this);
        presenters.add(presenter);
    }

    public <T extends View> T findView(int id) {
        View view = getView();
        return view == null ? null : view.findViewById(id);
    }

    /** Light status bar with dark icons when true, the theme's own otherwise. */
    public void setTitleBarStyle(boolean light) {
        Activity activity = getActivity();
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    public boolean isFragmentActive() {
        Activity activity = getActivity();
        return isAdded() && !isDetached() && activity != null && !activity.isFinishing();
    }

    public boolean isFragmentReady() {
        return isFragmentActive();
    }

    /** Called when the fragment is destroyed, after the presenters are released. */
    public void onRelease() {
    }

    /** Same hook as onRelease, under the name some fragments use. */
    public void releaseResources() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (BaseActivityPresenter presenter : presenters) {
            presenter.release();
        }
        presenters.clear();
        onRelease();
        releaseResources();
    }
}
