/*
 * Lets the user pick photos, turns each selected photo into a small bitmap, and feeds the current
 * bitmaps to a horizontal list of collage templates chosen by how many photos are selected.
 * Selection goes through PuzzleHandler. Message 120 starts a Glide decode, and once the bitmap is
 * ready it is recorded in bitmapCache, bitmaps and selectedPaths, and message 119 posts a template
 * refresh. The photo list loads on a background executor behind DownloadGuard, and its result is
 * applied on the UI thread. Tapping a template opens PuzzleEditActivity with the selected paths.
 */
package obrenor

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.ArrayMap
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bolts.Task
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import java.lang.ref.WeakReference
import java.util.concurrent.Callable

class PuzzleActivity : BaseActivity(), PhotoAdapter.SelectionListener {

    private var templateAdapter: PuzzleTemplateAdapter? = null
    private var photoAdapter: PhotoAdapter? = null
    private var permissionHelper = DownloadGuard()

    private var emptyContainer: View? = null
    private var puzzleList: RecyclerView? = null
    private var editDisplayView: EditDisplayView? = null

    /**
     * These three collections stay in step: each finished decode adds to all three, and a deselect
     * removes from all three, so bitmaps follows the order in which decodes finished, not the
     * order of the taps.
     */
    private var bitmaps = ArrayList<Bitmap>()
    private var bitmapCache = ArrayMap<String, Bitmap>()
    private val selectedPaths = ArrayList<String>()
    private var mHandler: PuzzleHandler? = null

    private var screenWidth = 0

    private var formSource: String? = null

    /**
     * If loading was blocked by the guard, it resumes here, but only when the guard no longer
     * applies.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == DownloadGuard.REQUEST_CODE) {
            if (!permissionHelper.isGuardActive(this)) {
                loadData()
            }
        }
    }

    override val layoutId: Int
        get() = R.layout.activity_puzzle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The handler must exist before any selection callback can arrive, because onPhotoSelected
        // posts to it.
        mHandler = PuzzleHandler(this)
        screenWidth = resources.displayMetrics.widthPixels
        formSource = intent.getStringExtra("form_source")
        initViews()
        setupListeners()
        loadData()
        // This runs after the extra is read, so an xapplink deep link overrides any form_source
        // extra.
        handleDeepLink()
    }

    override fun onDestroy() {
        super.onDestroy()
        bitmapCache.clear()
        bitmaps.clear()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleDeepLink()
    }

    override fun onStart() {
        super.onStart()
        trackPageView()
    }

    override fun onPhotoDeselected(photo: PhotoItem, position: Int) {
        // remove returns null while the photo's bitmap is still decoding; removing null from
        // bitmaps then changes nothing, and the pending decode is dropped by the isSelected check
        // in loadBitmap.
        val remove = bitmapCache.remove(photo.path)
        bitmaps.remove(remove)
        selectedPaths.remove(photo.path)
        // When the last bitmap goes, the template list is hidden again and the empty tip is shown.
        setLoadingVisible(bitmaps.size == 0)
        postNotifyAdapter()
    }

    override fun onPhotoSelected(photo: PhotoItem, position: Int) {
        val msg = Message.obtain()
        msg.what = 120
        msg.obj = photo
        mHandler?.sendMessage(msg)
        // The empty tip is hidden at once, before the bitmap is ready, and a screen-width copy is
        // preloaded into Glide's cache.
        setLoadingVisible(false)
        Glide.with(this).load(photo.path).preload(screenWidth, screenWidth)
    }

    private fun handleDeepLink() {
        val uri = intent?.data ?: return
        if (TextUtils.equals(uri.scheme, "xapplink")) {
            formSource = "deeplink"
        }
    }

    override fun onSelectionLimitReached() {
        ToastUtils.show(this, R.string.already_reached_limit)
    }

    fun loadBitmap(photo: PhotoItem) {
        val path = photo.path
        // Decoding at 300x300 in RGB_565 keeps each template preview bitmap small.
        Glide.with(this).asBitmap().load(path)
                .override(300, 300)
                .format(DecodeFormat.PREFER_RGB_565)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // If the photo was deselected while decoding, the result is discarded, so
                        // the lists never gain an unselected entry.
                        if (!photo.isSelected) return
                        bitmapCache[path] = resource
                        bitmaps.add(resource)
                        selectedPaths.add(path)
                        mHandler?.sendEmptyMessage(119)
                    }
                })
    }

    private fun postNotifyAdapter() {
        // Posting defers the refresh to the list's message queue instead of running it inside the
        // current callback.
        puzzleList?.post { notifyAdapterChanged() }
    }

    private fun setLoadingVisible(visible: Boolean) {
        emptyContainer?.visibility = if (visible) View.VISIBLE else View.GONE
        puzzleList?.visibility = if (visible) View.GONE else View.VISIBLE
    }

    private fun initViews() {
        editDisplayView = findViewById(R.id.photo_display)
        puzzleList = findViewById(R.id.puzzle_list)
        emptyContainer = findViewById(R.id.fl_empty_container)
        val emptyDescView: TextView = findViewById(R.id.tv_empty_desc)
        emptyDescView.text = getString(R.string.select_tip)

        templateAdapter = PuzzleTemplateAdapter()
        puzzleList?.apply {
            adapter = templateAdapter
            layoutManager = LinearLayoutManager(this@PuzzleActivity, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(SpacingItemDecoration())
            setHasFixedSize(true)
        }
        setLoadingVisible(true)
    }

    private fun setupListeners() {
        templateAdapter?.setOnItemClickListener { item, themeId ->
            openEditor(item, themeId)
        }
        editDisplayView?.setReloadOnclickListener { view ->
            loadData()
        }
    }

    private fun loadData() {
        // A true result means the guard is now on screen; loading stops here and continues from
        // onActivityResult.
        if (permissionHelper.showGuardIfNeeded(this, "collage_page", true)) {
            return
        }

        editDisplayView?.setEditDisplayStatus(EditDisplayView.Status.LOADING)
        Task.call(Callable { PhotoLoader.loadAll(this) }, BackgroundExecutors.getExecutor())
                .continueWith({ task: Task<MutableList<PhotoGroup>> ->
                    if (isFinishing) return@continueWith
                    if (task.isFaulted) {
                        editDisplayView?.setEditDisplayStatus(EditDisplayView.Status.ERROR)
                        return@continueWith
                    }
                    val list = task.result
                    editDisplayView?.setFragmentManager(supportFragmentManager)
                    photoAdapter = PhotoAdapter().apply {
                        selectionListener = this@PuzzleActivity
                        data = list
                        // The selection cap is read from resources, not fixed in code.
                        maxCount = resources.getInteger(R.integer.max_pictures_count)
                    }
                    editDisplayView?.setEditDisplayAdapter(photoAdapter!!)
                    if (list.isEmpty()) {
                        editDisplayView?.setEditDisplayStatus(EditDisplayView.Status.EMPTY)
                    } else {
                        editDisplayView?.setEditDisplayStatus(EditDisplayView.Status.DATA)
                    }
                }, Task.UI_THREAD_EXECUTOR)
    }

    private fun trackPageView() {
        ImageLoaderHolder.eventTracker?.trackPage(
                "collage_page",
                formSource ?: "",
                null,
                null,
                0,
                AppConfig.getInstance(applicationContext).channel,
                null)
    }

    private fun notifyAdapterChanged() {
        // Layouts are built for the current count, for example create(3) after three decodes, and
        // are paired with those same bitmaps.
        templateAdapter?.setData(PuzzleLayoutFactory.create(bitmaps.size), bitmaps)
    }

    private fun openEditor(item: PuzzleItem, themeId: Int) {
        val intent = Intent(this, PuzzleEditActivity::class.java)
        intent.putExtra("form_source", "collage_page")
        intent.putStringArrayListExtra("photo_path", selectedPaths)
        // ClassicTemplate items send type 0 and all other items send 1; piece_size always equals
        // the number of paths sent.
        if (item is ClassicTemplate) {
            intent.putExtra("type", 0)
        } else {
            intent.putExtra("type", 1)
        }
        intent.putExtra("piece_size", selectedPaths.size)
        intent.putExtra("theme_id", themeId)
        intent.putExtra("version", "v1")
        startActivity(intent)
    }

    /**
     * The weak reference keeps queued messages from holding a destroyed activity; once the
     * activity is collected, its messages do nothing. Message 119 refreshes the templates, and 120
     * decodes the PhotoItem carried in obj.
     */
    class PuzzleHandler(activity: PuzzleActivity) : Handler() {
        private val activityRef: WeakReference<PuzzleActivity> = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                119 -> {
                    activityRef.get()?.postNotifyAdapter()
                }
                120 -> {
                    activityRef.get()?.loadBitmap(msg.obj as PhotoItem)
                }
            }
        }
    }
}
