/*
 * Lays out a CoordinatorLayout child directly below a dependency view chosen by the subclass
 * through findDependency, and shifts it up while that view scrolls. onMeasureChild gives the child
 * the parent's height plus getViewHeight of the dependency, less the dependency's measured height
 * unless isOverlapTop is true. layoutChild places the child by gravity below the dependency's
 * bottom, moves it up by computeOffset, which scales getOverlapRatio by maxOffset, and records
 * lastOffset. tempRect and childRect are scratch rectangles overwritten on every layout pass.
 */
package obrenor;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.math.MathUtils;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.List;

/**
 * <p>
 * 实现了两个关联 View 之间的位置关系；
 * <p>
 * 例如：底部面板跟随顶部Header的滚动而伸缩；
 */
public abstract class DependentViewBehavior extends CoordinatorBehavior<View> {

  /**
   * 获取顶部 View 目前的高度
   */
  public int getViewHeight(@NonNull View view) {
    // onMeasureChild adds this value to the parent height, so an override changes how tall the
    // child may be measured.
    return view.getMeasuredHeight();
  }

  public final Rect tempRect = new Rect();
  public final Rect childRect = new Rect();
  /**
   * Distance from the dependency's bottom to the child's unshifted top after the last layout; set
   * to 0 when no dependency is found.
   */
  public int lastOffset = 0;

  @Override
  public boolean onMeasureChild(@NonNull CoordinatorLayout parent, @NonNull View child,
                                int parentWidthMeasureSpec, int widthUsed,
                                int parentHeightMeasureSpec, int heightUsed) {
    // Only MATCH_PARENT and WRAP_CONTENT heights are handled; a fixed height returns false so
    // CoordinatorLayout measures the child itself.
    final int childLpHeight = child.getLayoutParams().height;
    if (childLpHeight == ViewGroup.LayoutParams.MATCH_PARENT
        || childLpHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
      final List<View> dependencies = parent.getDependencies(child);
      final View dependency = findDependency(dependencies);

      if (dependency != null) {
        // parent 的高度
        int adjustParentHeight = View.MeasureSpec.getSize(parentHeightMeasureSpec);

        if (adjustParentHeight > 0) {
          // 让状态栏不占用 parent 的高度
          if (ViewCompat.getFitsSystemWindows(dependency)) {
            WindowInsetsCompat insets = parent.getLastWindowInsets();
            if (insets != null) {
              // Example: a 2000px spec with a 60px top and 120px bottom inset grows to 2180.
              adjustParentHeight +=
                  insets.getSystemWindowInsetTop() + insets.getSystemWindowInsetBottom();
            }
          }
        } else {
          // A size of 0 in the spec falls back to the parent's current height.
          adjustParentHeight = parent.getHeight();
        }

        // With the default getViewHeight and overlap off the two terms cancel: parent 2000 and
        // dependency 600 give 2000 + 600 - 600 = 2000.
        int adjustHeight = adjustParentHeight + getViewHeight(dependency);
        int dependencyHeight = dependency.getMeasuredHeight();

        // 是否让上方 View 覆盖自己，这决定着自己可测量的高度
        boolean overlapTop = isOverlapTop();
        // With overlap on, the full 2600 stays available and the child is pulled up by the
        // dependency's measured height instead.
        if (overlapTop) {
          // 将自己上移 dependency 的高度，让上方 View 覆盖自己
          child.setTranslationY(-dependencyHeight);
        } else {
          // 减去自己 “挤占” 的高度
          adjustHeight -= dependencyHeight;
        }

        // MATCH_PARENT forces exactly adjustHeight; WRAP_CONTENT lets the child be at most that
        // tall.
        int heightMode =
            childLpHeight == ViewGroup.LayoutParams.MATCH_PARENT
                ? View.MeasureSpec.EXACTLY
                : View.MeasureSpec.AT_MOST;

        parent.onMeasureChild(child, parentWidthMeasureSpec,
            widthUsed,
            View.MeasureSpec.makeMeasureSpec(adjustHeight, heightMode),
            heightUsed);

        // Returning true tells CoordinatorLayout the child is already measured.
        return true;
      }
    }
    return false;
  }

  @Override
  public void layoutChild(@NonNull CoordinatorLayout parent, @NonNull View child,
                          int layoutDirection) {
    // 根据上方 View 的滑动位置来布局
    final List<View> dependencies = parent.getDependencies(child);
    final View dependency = findDependency(dependencies);
    if (dependency != null) {
      final CoordinatorLayout.LayoutParams lp =
          (CoordinatorLayout.LayoutParams) child.getLayoutParams();
      final Rect rect = tempRect;
      // The area starts at the dependency's bottom and is as tall as the parent, so the child may
      // reach below the parent's bottom by the dependency's bottom position.
      rect.set(
          parent.getPaddingLeft() + lp.leftMargin,
          dependency.getBottom() + lp.topMargin,
          parent.getWidth() - parent.getPaddingRight() - lp.rightMargin,
          parent.getHeight()
              + dependency.getBottom()
              - parent.getPaddingBottom()
              - lp.bottomMargin);

      final WindowInsetsCompat insets = parent.getLastWindowInsets();
      if (insets != null
          && ViewCompat.getFitsSystemWindows(parent)
          && !ViewCompat.getFitsSystemWindows(child)) {
        // If we're set to handle insets but this child isn't, then it has been measured as if
        // there are
        // no insets. We need to lay it out to match horizontal insets.
        rect.left += insets.getSystemWindowInsetLeft();
        rect.right -= insets.getSystemWindowInsetRight();
      }

      // out takes the gravity-placed bounds; the child is then laid out moved up by computeOffset,
      // e.g. maxOffset 300 and ratio 0.5 lift it 150px, while lastOffset excludes that shift.
      final Rect out = childRect;
      // Resolves START and END against layoutDirection; a child with no gravity is placed
      // top-start.
      GravityCompat.apply(
          resolveGravity(lp.gravity),
          child.getMeasuredWidth(),
          child.getMeasuredHeight(),
          rect,
          out,
          layoutDirection);

      // 在滑动过程中，动态的修正自己的位置
      final int offset = computeOffset(dependency);
      // 再摆放 child
      child.layout(out.left,
          out.top - offset,
          out.right,
          out.bottom - offset);

      // update last offset
      lastOffset = out.top - dependency.getBottom();
    } else {
      // fallback to default
      super.layoutChild(parent, child, layoutDirection);
      // Without a dependency the default layout is used and no offset is reported.
      lastOffset = 0;
    }
  }

  /**
   * 按上方 View 的比例计算偏移量，范围限制在 [0, maxOffset]
   */
  public final int computeOffset(View dependency) {
    int offset = 0;
    // A maxOffset of 0 disables the shift without calling getOverlapRatio; ratio 1.4 with
    // maxOffset 200 gives 280, clamped to 200, and a negative ratio clamps to 0.
    if (maxOffset != 0) {
      float ratio = getOverlapRatio(dependency);
      // The float product is truncated toward zero before clamping, so 0.999 times 100 yields 99.
      offset = MathUtils.clamp((int) (ratio * maxOffset), 0, maxOffset);
    }
    return offset;
  }

  /**
   * 用于计算偏移量的比例
   */
  public abstract float getOverlapRatio(View itemView);

  /**
   * Upper bound for computeOffset; 0 until setMaxOffset is called, which keeps the child
   * unshifted.
   */
  public int maxOffset = 0;

  public final void setMaxOffset(int maxOffset) {
    this.maxOffset = maxOffset;
  }

  public final int getMaxOffset() {
    return maxOffset;
  }

  /**
   * Returns the value recorded by the latest layoutChild, not the computeOffset shift.
   */
  public final int getLastOffset() {
    return lastOffset;
  }

  /**
   * Any value other than Gravity.NO_GRAVITY is kept unchanged.
   */
  public static int resolveGravity(int gravity) {
    return gravity == Gravity.NO_GRAVITY ? GravityCompat.START | Gravity.TOP : gravity;
  }

  public DependentViewBehavior() {
    super();
  }

  /**
   * Returning null makes onMeasureChild return false and layoutChild use the default layout.
   */
  @Nullable
  public abstract View findDependency(List<View> dependencies);

  /**
   * 上方 View 是否覆盖在自己之上
   */
  public boolean isOverlapTop() {
    // Default false, so onMeasureChild subtracts the dependency's height instead of translating
    // the child.
    return false;
  }

  public DependentViewBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
