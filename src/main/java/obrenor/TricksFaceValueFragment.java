/*
 * Shows a screen whose layout is set in onFragmentCreate and wired in onViewCreated, which reads
 * the extra_type argument, creates a TricksPresenter, binds two click handlers and starts a
 * pulsing scale animation on the transformation view. A transformation click notifies the
 * presenter, shows the message returned for extraType and calls the registered PageListener's
 * onComplete. The back button sets backClicked before forwarding to the activity, so a later
 * onBackPressed skips the presenter's back-press notification. stopAnimation cancels and clears
 * the shared animation so a new one can be started.
 */
package obrenor;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oneandroid.cuthorcts.R;

public final class TricksFaceValueFragment extends BaseFragment implements BackPressHandler, LifecycleHook {
  public String extraType = "";
  public TricksPresenter presenter;
  public PageListener resultView;

  public boolean backClicked;
  public ScaleAnimation scaleAnimation;

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    final View root = getView();
    final View statusBar = root == null ? null : root.findViewById(R.id.statusBar);
    StatusBarHelper.applyStatusBar(this, statusBar);
    // Bundle's getString with a default yields an empty type when the key is missing, so extraType
    // is not null here.
    final String type = getArguments() != null
    ? getArguments().getString("extra_type", "") : "";
    extraType = type;
    final TricksPresenter tricksPresenter = new TricksPresenter();
    tricksPresenter.checkNotNull(type);
    presenter = tricksPresenter;
    bindClickListeners();
    Analytics.logEvent("fun_list_page", null, null, null, null, null, null, null, null, null, null);

    final View contentView = getView();
    startPulseAnimation(contentView != null ? contentView.findViewById(R.id.tvTransformation) : null);
  }

  /**
   * 绑定视图的点击事件监听器。
   */
  public final void bindClickListeners() {
    requireView().findViewById(R.id.tvTransformation).setOnClickListener(view -> {
      if (presenter != null) {
        presenter.onTransformationClick(null);
      }

      MessageUtils.showMessage(AdServiceLocator.INSTANCE.getAdForType(extraType));

      final PageListener pageListener = getResultView();
      if (pageListener != null) {
        pageListener.onComplete();
      }
    });

    requireView().findViewById(R.id.iv_preview_back).setOnClickListener(view -> {
      backClicked = true;
      if (presenter != null) {
        presenter.onBackClick(null);
      }

      final ComponentActivity activity = getActivity();
      if (activity != null) {
        activity.onBackPressed();
      }
    });
  }

  public final void setResultView(PageListener pageListener) {
    this.resultView = pageListener;
  }

  public final PageListener getResultView() {
    return resultView;
  }

  @Override public void onFragmentCreate(@Nullable Bundle savedInstanceState) {
    super.onFragmentCreate(savedInstanceState);
    setLayoutRes(R.layout.fragment_tricks_face_value);
  }

  @Override public boolean onBackPressed() {
    if (!backClicked) {
      if (presenter != null) {
        presenter.onBackPressed(null);
      }
    }

    return false;
  }

  @Override public void onPageShow() {
    if (presenter != null) {
      presenter.onPageShow(null);
    }
  }

  public final void startPulseAnimation(final View iv) {
    // The view is null when the root view or tvTransformation is absent; no animation starts then.
    if (iv == null) return;

// 创建无限循环的缩放动画
//    ScaleAnimation的构造函数：
//    缩放方式，动画开始缩放值，结束缩放值，动画与父视图关系，缩放由中心开始
    scaleAnimation =
        new ScaleAnimation(1f, 0.9f, 1f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f);
    // Scales from full size down to 90% about the view's centre; with REVERSE each 600 ms leg
    // alternates shrinking and growing, so one full pulse takes 1200 ms.
    scaleAnimation.setDuration(600);
//    RESTART = 1; 波动动画 REVERSE = 2;
    scaleAnimation.setRepeatMode(Animation.REVERSE);
//    INFINITE = -1; 无限循环
    scaleAnimation.setRepeatCount(Animation.INFINITE);

    iv.startAnimation(scaleAnimation);
  }

  @Override public void stopAnimation() {
    if (scaleAnimation != null) {
      scaleAnimation.cancel();
    }
    // Cleared so the next startPulseAnimation builds a fresh animation rather than keeping a
    // reference to the cancelled one.
    scaleAnimation = null;
  }
}
