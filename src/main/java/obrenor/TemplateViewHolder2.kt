/*
 * Binds one cutout template into a recycled list row. The constructor looks up five views once,
 * and bindTemplate updates them on every rebind. It first decides the premium marker from the
 * template's premium level, the session, trial, account and eligibility state. It then sets the
 * title and status icon and loads the thumbnail.
 */
package obrenor

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.oneandroid.cuthorcts.R

class TemplateViewHolder2(
    view: View,
    itemWidth: Int,
    itemHeight: Int,
    onFavouriteClick: Function1<Int, Unit>
) : BaseRecyclerAdapter.BaseViewHolder(view) {
    /**
     * These lookups run once per holder, so bindTemplate only changes the views' state.
     */
    val mIvThumb: ImageView = itemView.findViewById(R.id.a0k)
    val mIvBadge: ImageView = itemView.findViewById(R.id.yl)
    val mTvTitle: TextView = itemView.findViewById(R.id.azp)
    val mIvStatus: ImageView = itemView.findViewById(R.id.ym)
    val mIvPremium: ImageView = itemView.findViewById(R.id.xx)

fun bindTemplate(template: CutoutItem, position: Int) {
    // Both markers are reset first because a recycled holder may still show an earlier item's
    // state. Items with a level of 0 or below skip the checks and keep both markers hidden.
    mIvBadge.visibility = View.GONE
    mIvPremium.visibility = View.GONE  // Mặc định ẩn "P"
    val level = template.getPremiumLevel()
    if (level > 0) {
        // Only the first matching branch runs, so a VIP user never reaches the trial or
        // eligibility checks. For example, a logged-in user who is not VIP, has no active trial
        // and is not eligible for the template sees the "P" marker.
        when {
            // 1. Premium -> Không hiện gì cả
            UserSession.INSTANCE.isVip() -> {
                mIvBadge.visibility = View.GONE
                mIvBadge.setImageResource(R.drawable.ab8)
            }
            // 2. Trial -> Không hiện gì cả
            FeatureFlags2.isTrialActive() -> {
                mIvBadge.visibility = View.GONE
                mIvBadge.setImageResource(R.drawable.ab8)
            }

            // 3. User chưa đăng nhập & không phải Guest
            !AccountState.isLoggedIn() && !AccountState.isGuest() -> {
                mIvBadge.visibility = View.GONE
                mIvBadge.setImageResource(R.drawable.a4_)
                mIvPremium.visibility = View.GONE
            }

            // 4. Đã login hoặc Guest, kiểm tra Eligibility
            else -> {
                if (Tracker.isEligible(template.getTemplateId())) {
                    // === ĐỦ ĐIỀU KIỆN: Ẩn nút "P" ===
                    mIvPremium.visibility = View.GONE
                } else {
                    // === KHÔNG ĐỦ ĐIỀU KIỆN: Hiện nút "P" ===
                    mIvPremium.visibility = View.VISIBLE
                    mIvPremium.setImageResource(R.drawable.ab7)
                }
            }
        }
    }

    mTvTitle.text = template.getTitle()
    // Any status other than 1 or 2 hides the icon, which also clears an icon left from an earlier
    // binding.
    when (template.getStatus()) {
        1 -> {
            mIvStatus.visibility = View.VISIBLE
            mIvStatus.setImageResource(R.drawable.a8d)
        }
        2 -> {
            mIvStatus.visibility = View.VISIBLE
            mIvStatus.setImageResource(R.drawable.a9i)
        }
        else -> {
            mIvStatus.visibility = View.GONE
        }
    }

    // Bỏ qua tải ảnh khi Activity đang đóng
    val ctx = mIvThumb.context
    // Only an Activity context is checked, so any other context always loads.
    // DiskCacheStrategy.ALL has Glide cache both the source and the transformed image.
    if (!(ctx is Activity && (ctx.isFinishing || ctx.isDestroyed))) {
        ImageLoader.load(
            view = mIvThumb,
            url = template.getThumbnailUrl(),
            placeholder = R.drawable.tk,
            errorPlaceholder = R.drawable.tk,
            diskCacheStrategy = DiskCacheStrategy.ALL
        )
    }
}



}
