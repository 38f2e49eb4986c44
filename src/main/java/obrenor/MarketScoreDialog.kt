/*
 * Shows a star-rating prompt as a dialog: a horizontal RecyclerView holds five stars, and a pick
 * enables and recolours the action button through the adapter's callback. The action button works
 * in two phases, switched by the shared ratingEnabled flag. The first tap changes the button and
 * description text by score tier and locks the stars. The second tap opens an app market for a top
 * score or a feedback screen otherwise, then dismisses. onDismiss sets the flag back so the next
 * show starts in the rating phase, and every button logs analytics tagged with a name derived from
 * the current rating.
 */
package obrenor

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.filter.camera.lite.R

//评分推广
class MarketScoreDialog : DialogFragment() {

    /**
     * Built lazily so the callback can reach the fragment's view. Each star pick enables the
     * action button, recolours it and logs a "score" event; the cast requires that button's
     * background to be a GradientDrawable.
     */
    private val ratingAdapter by lazy {
        RatingAdapter { rating ->
            view?.findViewById<TextView>(R.id.tvGoFeedBack)!!.isEnabled = true
            (view?.findViewById<TextView>(R.id.tvGoFeedBack)?.background as GradientDrawable).setColor(
                Color.parseColor("#FF54B5"))
            reportScoreEvent("score")
        }
    }
    /**
     * With only five stars, just a rating of 5 meets this threshold.
     */
    private val starThreshold = 5

    /**
     * Recomputed from the adapter on every read: rating 5 gives "five_stars_dialog", while rating
     * 4 or no selection (0) gives "Below_five_dialog".
     */
    private val dialogType : String get() = if(ratingAdapter.selectedRating >= starThreshold) "five_stars_dialog" else "Below_five_dialog"

    /**
     * When this is null, a five-star second tap skips launchMarket and falls back to
     * findMarketPackage.
     */
    var source: String? = null

    /**
     * The flag sits in the companion so the nested adapter, which holds no fragment reference, can
     * read it. It is shared by every instance of this dialog.
     */
    companion object {
        // 为 true 时可以选择评分；第一次点击按钮后置为 false，再次点击才执行跳转
        private var ratingEnabled = true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Window setup runs before inflation, because a window feature must be requested before
        // content is added.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.apply {
            // The 30dp side padding on a MATCH_PARENT-wide window, plus a transparent background,
            // leaves margins and lets the layout's own background show.
            val padding = DensityUtils.dpToPx(context, 30f)
            decorView.setPadding(padding, 0, padding, 0)

            val layoutParams = attributes
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.CENTER
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // With outside taps and back presses both blocked, the dialog closes only through close,
        // later or the second phase of the action button.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)

        return inflater.inflate(com.oneandroid.cuthorcts.R.layout.f7, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // 释放 Dialog 引用
        dialog?.setOnCancelListener(null)
        dialog?.setOnDismissListener(null)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The animation is stopped only when it is both visible and running.
        if (view?.findViewById<LottieAnimationView>(R.id.lottie_view)?.visibility == View.VISIBLE && view?.findViewById<LottieAnimationView>(R.id.lottie_view)?.isAnimating == true) {
            view?.findViewById<LottieAnimationView>(R.id.lottie_view)?.cancelAnimation()
            view?.findViewById<LottieAnimationView>(R.id.lottie_view)?.clearAnimation()
        }
        // Resetting the shared flag lets the next dialog start in the rating phase. The button
        // reset uses !!, so the view must still exist at this point.
        ratingEnabled = true
        view?.findViewById<TextView>(R.id.tvGoFeedBack)!!.isEnabled = false
        (view?.findViewById<TextView>(R.id.tvGoFeedBack)?.background as GradientDrawable).setColor(
            Color.parseColor("#E4E4E4"))
        super.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view?.findViewById<LottieAnimationView>(R.id.lottie_view)!!.imageAssetsFolder = "anim"
        view?.findViewById<LottieAnimationView>(R.id.lottie_view)!!.setAnimation(com.oneandroid.cuthorcts.R.raw.m)
        // Close and later each log two events and dismiss allowing state loss, so dismissing after
        // the state is saved does not throw.
        view?.findViewById<ImageView>(R.id.iv_close)?.setOnClickListener {
            reportScoreEvent("close")
            reportClick("close",source)
            dismissAllowingStateLoss()
        }
        view?.findViewById<TextView>(R.id.tvLater)?.setOnClickListener {
            reportScoreEvent("later")
            reportClick("later",source)
            dismissAllowingStateLoss()
        }

        // Phase one example: rating 5 sets the top-tier texts; rating 3 sets the other pair;
        // rating 0 changes no text but still locks the stars.
        view?.findViewById<TextView>(R.id.tvGoFeedBack)?.setOnClickListener {
            val score = ratingAdapter.selectedRating
            if (ratingEnabled) {
                if (score >= starThreshold){
                    view?.findViewById<TextView>(R.id.tvGoFeedBack)?.text = resources.getString(com.oneandroid.cuthorcts.R.string.a8b)
                    view?.findViewById<TextView>(R.id.tv_desc)!!.text = resources.getString(com.oneandroid.cuthorcts.R.string.a8_)
                }else if (score > 0){
                    view?.findViewById<TextView>(R.id.tvGoFeedBack)?.text = resources.getString(com.oneandroid.cuthorcts.R.string.a8a)
                    view?.findViewById<TextView>(R.id.tv_desc)!!.text = resources.getString(com.oneandroid.cuthorcts.R.string.a87)
                }
                // The adapter's click listener checks this flag, so the stars stop responding from
                // here on.
                ratingEnabled = false
            } else {
                if (score >= starThreshold) {
                    // success stays null when source is null, so only an explicit true from
                    // launchMarket takes the first branch.
                    val success = if (source != null) {
                        MarketLauncher.launchMarket(requireContext(), source!!)
                    } else {
                        null
                    }
                    if (success == true) {
                        reportClick("market",source)
                        MarketLauncher.openMarket(requireContext(), source!!)
                        PreferenceHelper.putBoolean(requireContext(), "KEY_IS_SCORE", true)
                    } else {
                        // The fallback looks up an installed market package. If none is found, it
                        // shows a toast and logs type "toast", which reportClick leaves
                        // unformatted. Otherwise it records KEY_IS_SCORE and opens that package.
                        val packageName = MarketLauncher.findMarketPackage(requireContext())
                        if (packageName.isNullOrEmpty()) {
                            reportClick("market","toast")
                            ToastUtils.show(requireContext(), "您未安装应用市场", 1)
                        } else {
                            PreferenceHelper.putBoolean(requireContext(), "KEY_IS_SCORE", true)
                            MarketLauncher.openMarket(requireContext(), packageName)
                            reportClick("market",source)
                        }
                    }
                } else {
                    // Ratings below 5 open FeedbackActivity with title and URL extras. NEW_TASK is
                    // added because the intent is built from the fragment's context.
                    reportClick("feedback",source)
                    val intent = Intent(context, FeedbackActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("extra_title", getString(com.oneandroid.cuthorcts.R.string.mj))
                    intent.putExtra("extra_url", "https://survey.example/feedback/")
                    startActivity(intent)
                }
                // Only the second-phase tap dismisses; the first tap leaves the dialog open.
                dismissAllowingStateLoss()
            }
        }
        // The adapter is attached after the listeners are set, then the show event is logged.
        initRatingBar()
        Analytics.logEvent("market_score_dialog")
    }

    /**
     * Any exception from showing, such as one thrown after the manager has saved its state, is
     * swallowed, so a failed show stays silent.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
        }
    }

    /**
     * Example: rating 5 with source S sends formatSource(S) as the type. Rating 3 sends an empty
     * type whatever the source. The rating always goes as a string.
     */
    private fun reportClick(element: String, type: String?) {
        var typeValue = type
        if (dialogType == "five_stars_dialog") {
            if (type != "toast"){
                typeValue = MarketLauncher.formatSource(type)
            }
        } else {
            typeValue = ""
        }
        Analytics.logEventDetail(dialogType, null, element, null, ratingAdapter.selectedRating.toString(), null, null, null, null, null, null, null, null, null, null, typeValue, null)
    }

    private fun initRatingBar() {
        val context = context ?: return
        view?.findViewById<RecyclerView>(R.id.rating_bar)?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        view?.findViewById<RecyclerView>(R.id.rating_bar)?.adapter = ratingAdapter
    }

    /**
     * This event uses the fixed dialog name instead of dialogType, so it is logged the same way
     * for every tier.
     */
    private fun reportScoreEvent(element: String) {
        Analytics.logEventDetail("market_score_dialog", null, element, null, ratingAdapter.selectedRating.toString(),null,null,null,null,null,null,null,null,null,null,null,null)
    }

    /**
     * Stars are numbered from 0; selectedPosition -1 means nothing is picked, which makes
     * selectedRating 0.
     */
    class RatingAdapter(private val onRatingSelect: (Int) -> Unit) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var selectedPosition = -1  // 记录当前选中的评分位置

        class StarViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val star: ImageView = itemView.findViewById(com.oneandroid.cuthorcts.R.id.zh)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(com.oneandroid.cuthorcts.R.layout.kj, parent, false)
            return StarViewHolder(view)
        }

        /**
         * The listener captures the bound position. notifyDataSetChanged rebinds every star after
         * a pick, so these captured positions stay current.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
            if (holder is StarViewHolder) {
                // 点击事件监听
                holder.star.setOnClickListener {
                    if (ratingEnabled) {
                        selectedPosition = position  // 更新选中位置
                        onRatingSelect(position + 1)  // 评分从 1 开始
                        notifyDataSetChanged()         // 重新绑定数据，更新 UI
                    }

                }

                holder.star.setImageResource(com.oneandroid.cuthorcts.R.drawable.np)
                // Tapping the third star (position 2) marks positions 0 to 2 as selected and
                // reports rating 3.
                holder.star.isSelected = position <= selectedPosition
            }
        }

        override fun getItemCount(): Int = 5

        /**
         * Ranges from 0 (no pick) to 5; the dialog reads it for tiering and analytics.
         */
        val selectedRating: Int get() = selectedPosition + 1
    }


}
