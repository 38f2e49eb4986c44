/*
 * Lets the user pick photos from loaded groups for a collage and hands the chosen paths to
 * PuzzleEditActivity. Photo groups load on a background executor and are bound to the grid adapter
 * on the UI thread. Selecting a photo posts a message through PuzzleHandler, which decodes a
 * 300×300 thumbnail with Glide; only when that decode finishes is the photo appended to the
 * parallel bitmap, item and path lists. Deselecting in the grid or deleting from the horizontal
 * strip removes the same entry from each list and refreshes the count. onCreate must find the
 * views before binding listeners or loading, because those calls go through the view fields.
 */
package obrenor

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.ArrayMap
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bolts.Task
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import java.lang.ref.WeakReference

class PuzzleActivity2 : BaseActivity(), PhotoAdapter.SelectionListener {
  private var presenter: PhotoAdapter? = null
  private var selectedRecycler: RecyclerView? = null
  var photoDisplayView: EditDisplayView? = null
  private var adapter: PhotoAdapter2? = null
  private var selectedCountView: TextView? = null
  private var nextStepView: TextView? = null
  var screenWidth: Int = 0
  var handler: PuzzleHandler? = null
  /**
   * True only when the "form_source" extra equals "lock_page"; it is forwarded to the editor and
   * makes openCollage finish this screen.
   */
  private var fromLocker = false
  private var fromSource: String? = null
  /**
   * Set in onPause and cleared whenever loading starts, so onResume resumes the display only after
   * a pause that followed the last load.
   */
  private var wasPaused = false
  private var selectPicLayout: RelativeLayout? = null

  val TAG: String = "PuzzleActivityV2"

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    handler = PuzzleHandler(this)
    screenWidth = getResources().getDisplayMetrics().widthPixels
    // parseDeepLink may later replace this value with "deeplink", but fromLocker is already fixed
    // from the extra.
    fromSource = getIntent().getStringExtra("form_source")
    if ("lock_page" == fromSource) {
      fromLocker = true
    }
    if (debugMode)
      Log.d(TAG,"onCreate:fromSource = " + fromSource + " , isFromLocker = " + fromLocker)
    initViews()
    bindListeners()
    loadPhotosFromInput()
    // Runs before onStart, so reportPageView sees any deep-link source.
    parseDeepLink()
  }

  override fun onStart() {
    super.onStart()
    reportPageView()
  }

  override fun onPause() {
    super.onPause()
    photoDisplayView?.pause()
    wasPaused = true
  }

  override fun onResume() {
    super.onResume()
    if (wasPaused) {
      photoDisplayView?.resume()
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Clears all selection state so the bitmaps, items and paths are not kept after the screen is
    // gone.
    bitmapCache.clear()
    bitmaps.clear()
    photos.clear()
  }

  override fun onNewIntent(intent: Intent?) {
    super.onNewIntent(intent)
    // Replaces the stored intent so parseDeepLink reads the new data URI rather than the launch
    // one.
    setIntent(intent)
    parseDeepLink()
  }

  // ─── Grid adapter ────────────────────────────────────────────────────────────

  override fun onPhotoSelected(photo: PhotoItem, unused: Int) {
    // The thumbnail decode is deferred through message 120, so at this point the photo is not yet
    // in bitmaps, photos or selectedPaths.
    val message: Message = Message.obtain()
    message.obj = photo
    message.what = 120
    handler?.sendMessage(message)
    setEmptyState(false)
    val requestBuilder = Glide.with(this).load(photo.path)
    // Warms Glide's cache at a screen-width square for the photo.
    requestBuilder.preload(screenWidth, screenWidth)
  }

  override fun onPhotoDeselected(photo: PhotoItem, unused: Int) {
    // The bitmap is found by path, so removing it from bitmaps needs no index; if nothing was
    // cached, the remove call finds no match and the list is unchanged.
    val bitmap: Bitmap? = bitmapCache.remove(photo.path)
    bitmaps.remove(bitmap)
    photos.remove(photo)
    selectedPaths.remove(photo.path)
    setEmptyState(bitmaps.size == 0)
    updateCount()
    onPhotosChanged()
  }

  override fun onSelectionLimitReached() {
    ToastUtil.show(this@PuzzleActivity2, R.string.already_reached_limit)
  }

  // ─── Loading ─────────────────────────────────────────────────────────────────

  protected fun loadPhotosFromInput() {
    wasPaused = false
    // A blocked gate returns before the LOADING status is shown; wasPaused is reset either way.
    if (featureGate.isBlocked(this, "collage_page", true)) return
    photoDisplayView?.setEditDisplayStatus(EditDisplayView.Status.LOADING)
    // The loader runs on the background executor and its continuation runs on the UI thread, so
    // onPhotosLoaded can touch views.
    Task.call<List<PhotoGroup>>({ PhotoLoader.loadAll(this) }, BackgroundExecutors.getExecutor())
      .continueWith<Any>(
        { task -> onPhotosLoaded(task) },
        Task.UI_THREAD_EXECUTOR
      )
  }

  override val layoutId: Int get() {
    return R.layout.activity_puzzle_v2
  }
  // ─── Bottom bar / navigation ─────────────────────────────────────────────────

  private fun bindListeners() {
    photoDisplayView?.setReloadOnclickListener(View.OnClickListener { onReloadClick() })
    nextStepView?.setOnClickListener(View.OnClickListener { onNextClick() })
  }

  private fun onPhotosLoaded(task: Task<List<PhotoGroup>>) {
    // Skips binding results to a screen that is already closing.
    val finished = isFinishing
    if (finished) {
      return
    }
    // A failed load shows ERROR; the reload listener bound in bindListeners calls
    // loadPhotosFromInput again.
    if (task.isFaulted) {
      photoDisplayView?.setEditDisplayStatus(EditDisplayView.Status.ERROR)
      return
    }
    val photoList = task.result
    photoDisplayView?.setFragmentManager(getSupportFragmentManager())
    // Each successful load builds a new PhotoAdapter and replaces presenter, which removePhotoAt
    // later uses to unselect photos.
    val photoAdapter: PhotoAdapter = PhotoAdapter()
    photoAdapter.childClickListener = { i, i1, i2 ->
      photoAdapter.removeChild(i, i1, i2)
    }
    presenter = photoAdapter
    photoAdapter.selectionListener = this
    presenter?.data = photoList
    presenter?.maxCount = getResources().getInteger(R.integer.max_pictures_count)
    photoDisplayView?.setEditDisplayAdapter(photoAdapter)
    // An empty result shows EMPTY_NO_TRY instead of the grid.
    val isEmpty: Boolean = photoList.isEmpty()
    if (isEmpty) {
      photoDisplayView?.setEditDisplayStatus(EditDisplayView.Status.EMPTY_NO_TRY)
    } else {
      photoDisplayView?.setEditDisplayStatus(EditDisplayView.Status.DATA)
    }
  }

  private fun onNextClick() {
    if (bitmaps.size == 0) {
      return
    }
    // The layout list depends only on the selected count; for example three bitmaps give
    // create(3), and its first entry is used.
    val puzzleItems: List<PuzzleItem> = PuzzleLayoutFactory.create(bitmaps.size)
    if (puzzleItems.size == 0) {
      return
    }
    val puzzleItem: PuzzleItem = puzzleItems.get(0)
    // Stays 0 when the first item is neither a ThemeItem nor a GridLayoutItem.
    var themeId: Int = 0
    if (puzzleItem is ThemeItem) {
      val themeItem: ThemeItem = puzzleItem as ThemeItem
      themeId = themeItem.themeId
    } else if (puzzleItem is GridLayoutItem) {
      val gridLayoutItem: GridLayoutItem = puzzleItem as GridLayoutItem
      themeId = gridLayoutItem.gridId
    }
    openCollage(puzzleItem, themeId)
  }

  private fun onReloadClick() {
    loadPhotosFromInput()
  }

  // ─── Deep link parsing ───────────────────────────────────────────────────────

  private fun parseDeepLink() {
    val intent = getIntent()
    val uri: Uri? = intent?.getData()
    if (uri == null) {
      return
    }
    if (TextUtils.equals("xapplink", uri.getScheme())) {
      fromSource = "deeplink"
    }
  }

  private fun reportPageView() {
    val eventCollector = ImageLoaderHolder.eventTracker
    if (eventCollector != null) {
      val tag = fromSource ?: ""
      val channel = AppConfig.getInstance(this.getApplicationContext()).channel
      eventCollector.trackPage("collage_page", tag, null, null, 0, channel, null)
    }
  }

  // ─── State helpers ───────────────────────────────────────────────────────────

  private fun removePhotoAt(idx: Int) {
    var index = idx
    val minPos = 0
    // With three selected paths lastIndex is 2, so a delete at index 5 is treated as index 0.
    val lastIndex: Int = selectedPaths.lastIndex
    // Out-of-range positions fall back to the first photo
    val invalid: Boolean = index < minPos || index > lastIndex
    if (invalid) {
      index = 0
    }
    val path: String = selectedPaths.get(index)
    val bitmap: Bitmap? = bitmapCache.remove(path)
    bitmaps.remove(bitmap)
    // photos is indexed in step with selectedPaths because loadThumbnail appends to both together.
    var removed: PhotoItem = photos.removeAt(index)
    selectedPaths.remove(path)
    // Keeps the grid's selection in step with the strip after a delete from the strip.
    presenter?.deselectPhoto(removed)
    setEmptyState(bitmaps.size == 0)
    updateCount()
    onPhotosChanged()
  }

  private fun setEmptyState(isEmpty: Boolean) {
    selectedRecycler?.setVisibility(if (isEmpty) View.GONE else View.VISIBLE)
    selectPicLayout?.setVisibility(
      if (!isEmpty) View.VISIBLE else View.GONE
    )
  }

  private fun setupRecycler() {
    // The strip adapter is given this activity's bitmaps list, so updateCount's
    // notifyDataSetChanged shows every add or remove.
    val photoAdapter: PhotoAdapter2 = PhotoAdapter2(this, this.bitmaps)
    adapter = photoAdapter
    selectedRecycler?.setAdapter(photoAdapter)
    selectedRecycler?.setLayoutManager(
      LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
    )
    selectedRecycler?.setHasFixedSize(true)
    photoAdapter.setOnDeleteListener(object : PhotoAdapter2.OnDeleteListener {
      override fun delete(i: Int) {
        this@PuzzleActivity2.removePhotoAt(i)
      }
    })
  }

  // ─── View setup ──────────────────────────────────────────────────────────────

  private fun initViews() {
    this.photoDisplayView = findViewById<EditDisplayView>(R.id.photo_display) as EditDisplayView

    this.selectedRecycler = findViewById<RecyclerView>(R.id.rcv_selected_pictures) as RecyclerView
    selectedCountView = findViewById<TextView>(R.id.tv_selected_sheets) as TextView
    nextStepView = findViewById<TextView>(R.id.tv_next_step) as TextView
    selectPicLayout = findViewById<RelativeLayout>(R.id.rl_select_pic) as RelativeLayout
    setEmptyState(true)
    setupRecycler()
  }

  private fun loadThumbnail(photo: PhotoItem) {
    Glide.with(this)
      .asBitmap()
      .load(photo.path)
      .override(300, 300)
      .format(DecodeFormat.PREFER_RGB_565)
      .into(object : SimpleTarget<Bitmap?>() {
        override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap?>?) {
          // The photo may have been deselected, or its path already added, before the decode
          // finished; both cases are dropped so the lists get no stale or duplicate entries.
          if (photo.isSelected && !selectedPaths.contains(photo.path)) {
            bitmapCache.put(photo.path, bitmap)
            bitmaps.add(bitmap)
            photos.add(photo)
            selectedPaths.add(photo.path)
            // Every append here is followed by updateCount, which needs the views and the strip
            // adapter from initViews.
            updateCount()
            onPhotosChanged()
          }
        }
      }
      )
  }

  override fun onBackPressed() {
    super.onBackPressed()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only the guard's request code is handled; any other result is ignored.
    if (requestCode != DownloadGuard.REQUEST_CODE) {
      return
    }
    // Reloads only for request 9000 and only once the guard is no longer active.
    val blocked: Boolean = featureGate.isGuardActive(this)
    if (blocked) {
      return
    }
    this.loadPhotosFromInput()
  }

  // ─── Collage page navigation ─────────────────────────────────────────────────

  protected fun openCollage(puzzleItem: PuzzleItem, formType: Int) {
    val intent: Intent = Intent(this, PuzzleEditActivity::class.java)
    intent.putExtra("form_source", "collage_page")
    // Paths are sent in selection order, the same order as the bitmaps shown in the strip.
    intent.putStringArrayListExtra("photo_path", this.selectedPaths)
    // Sends type 0 for a ClassicTemplate and 1 for any other layout item.
    if (puzzleItem is ClassicTemplate) {
      intent.putExtra("type", 0)
    } else {
      intent.putExtra("type", 1)
    }
    intent.putExtra("piece_size", selectedPaths.size)
    intent.putExtra("theme_id", formType)
    intent.putExtra("version", "v2")
    intent.putExtra("is_locker", fromLocker)
    startActivity(intent)
    // When opened from the locker, this screen closes once the editor starts.
    if (fromLocker) {
      finish()
    }
  }

  protected fun onPhotosChanged() {
  }

  protected fun updateCount() {
    // Both non-null assertions assume initViews and setupRecycler have run.
    selectedCountView!!.setText("" + bitmaps.size)
    adapter!!.notifyDataSetChanged()
  }

  /**
   * Holds the activity weakly, so queued messages do not keep a destroyed activity in memory.
   */
  class PuzzleHandler(activity: PuzzleActivity2) : Handler() {
    private val activityRef: WeakReference<PuzzleActivity2>

    init {
      activityRef = WeakReference<PuzzleActivity2>(activity)
    }

    override fun handleMessage(msg: Message) {
      super.handleMessage(msg)
      // Only message 120 is handled; it is dropped if the activity has already been collected.
      if (msg.what == 120) {
        val photoActivity: PuzzleActivity2? = activityRef.get()
        if (photoActivity != null) {
          photoActivity.loadThumbnail(msg.obj as PhotoItem)
        }
      }
    }
  }

  /**
   * bitmaps, photos and selectedPaths are appended together in loadThumbnail and shrink together
   * on delete, so they share one order.
   */
  private val bitmaps: ArrayList<Bitmap> = ArrayList<Bitmap>()
  private val photos: ArrayList<PhotoItem> = ArrayList<PhotoItem>()
  /**
   * Maps a photo path to its decoded thumbnail, so a deselect or delete can find the bitmap to
   * drop from bitmaps.
   */
  private val bitmapCache: ArrayMap<String, Bitmap> = ArrayMap<String, Bitmap>()
  private val selectedPaths: ArrayList<String> = ArrayList<String>()
  /**
   * Checked before loading, and again when the guard's request result comes back.
   */
  private val featureGate: DownloadGuard = DownloadGuard()
  private var debugMode = false

}
