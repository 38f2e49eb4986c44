/*
 * Builds and edits a photo collage: it reads photo paths and a layout choice from the launching
 * intent, drops files that no longer exist, decodes each photo with Glide at screen width and
 * places the bitmaps into a PuzzleView. A bottom menu opens layout, background and border panels.
 * While a panel is open, edits show live and are held in temp or "changed" fields; the save icon
 * commits them to the saved fields, and close or back pushes the saved values into the view again.
 * The title text identifies which panel is being closed, and editMode 3 marks the plain menu
 * state. Saving renders the view to a bitmap, writes it on a background task and finishes through
 * ImageSaver's callback.
 */
package obrenor

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import bolts.Task

import com.photo.collage.lib.puzzle.layout.PuzzleView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

import java.io.File
import java.lang.ref.WeakReference
import java.util.ArrayList

class PuzzleEditActivity : BaseActivity(), View.OnClickListener {
    /**
     * Drives both the shared seekBar and the bottom area: 3 is the plain menu state, and only then
     * does back leave the page. 0 is set for the layout and background panels and 1 for the border
     * panel; the seekBar applies padding in mode 1 and corner radius in mode 2.
     */
    private var editMode: Int = 0
    /**
     * Type picked in the layout panel; copied to puzzleType by saveLayoutState only while
     * pendingApply is set.
     */
    private var tempPuzzleType: Int = 0
    private var backgroundAdapter: BackgroundAdapter? = null
    private var picTab: TextView? = null
    private var cornerSeekBar: SeekBar? = null
    /**
     * Set on the UI thread once the background save succeeds; applySavedResult does nothing while
     * it is null.
     */
    private var savedResult: SaveResult? = null
    /**
     * seekBar progress captured when leaving menu mode, written back by cancelEdit.
     */
    private var savedProgress: Int = 0
    private var puzzleLayout: PuzzleLayout? = null
    private var menuRecycler: RecyclerView? = null
    /**
     * Theme picked in the layout panel, committed to themeId together with tempPuzzleType.
     */
    private var tempThemeId: Int = 0
    /**
     * Live outer-border value from outerBorderSeekBar; savedCanvasScale holds the last committed
     * one.
     */
    private var canvasScale: Float = 0.0f
    private var savedCanvasScale: Float = 0f
    private var saveReceiver: ImageSaver.SaveReceiver? = null
    private var bottomAdjustLayout: View? = null
    private var colorTab: TextView? = null
    private var themeId: Int = 0
    private var backgroundRecycler: RecyclerView? = null
    private var isLocker: Boolean = false
    /**
     * Set when a layout item is picked; tells saveLayoutState to commit the temp values and
     * restoreLayoutState to rebuild from the committed ones.
     */
    private var pendingApply: Boolean = false
    private var innerBorderSeekBar: SeekBar? = null
    private var pieceRadian: Float = 0.0f
    private var photoPaths: ArrayList<String>? = null
    private var bottomEditLayout: LinearLayout? = null
    /**
     * Count of photos that still exist after removeMissingPhotos; layouts are created for this
     * many pieces, and 0 closes the page.
     */
    private var pieceSize: Int = 0
    private var bottomAdjustBackground: View? = null
    /**
     * Decoded photos, indexed like photoPaths; a picked replacement overwrites the slot at the
     * handled piece's position.
     */
    private var pieceBitmaps: Array<Bitmap?>? = null
    private var outerBorderSeekBar: SeekBar? = null
    private var colorAdapter: ColorAdapter? = null
    private var piecePaddingValue: Float = 0.0f
    private var bottomAdjustInner: View? = null
    private var imageSaver: ImageSaver? = null
    private var screenWidth: Int = 0
    private var bottomLayout: View? = null
    /**
     * Committed background picture, used by rebuildPuzzle and restoreBackground;
     * changedBackgroundBitmap holds the one being previewed.
     */
    private var backgroundBitmap: Bitmap? = null
    private var handler: EditHandler? = null
    private var layoutAdapter: LayoutAdapter? = null
    private var layoutRecycler: RecyclerView? = null
    private var formSource: String? = null
    private var changedBackgroundBitmap: Bitmap? = null
    private var puzzleType: Int = 0
    private var puzzleView: PuzzleView? = null
    private var titleText: TextView? = null
    private var seekBar: SeekBar? = null
    private var colorRecycler: RecyclerView? = null
    private var menuAdapter: PuzzleMenuAdapter? = null
    private var tempPieceRadian: Float = 0f
    private var borderCornerLayout: View? = null
    private var bottomAdjustContainer: View? = null
    private var pieceBitmapList = ArrayList<Bitmap?>()
    private var version = ""
    /**
     * The saved/changed color and index fields use -1 for "nothing selected".
     */
    private var savedChangedBackgroundColor: Int = -1
    private var savedChangedBackgroundColorIndex: Int = -1
    private var savedChangedBackgroundPicIndex: Int = -1
    private var changedBackgroundColor: Int = -1
    private var changedBackgroundColorIndex: Int = -1
    private var changedBackgroundPicIndex: Int = -1
    private var layoutIndex: Int = 1
    private var tempLayoutIndex: Int = 1
    /**
     * Starts as the view's padding read in onCreate, and is restored by applyBorderValues when the
     * border panel is cancelled.
     */
    private var savedPadding: Float? = 0.0f
    /**
     * ImageSaver calls this when its save flow completes; the work is delegated to
     * applySavedResult.
     */
    private val saveCallback = ImageSaver.SaveCallback { this@PuzzleEditActivity.applySavedResult() }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1000 is the request code pickPhotos passes to the image service.
        if (requestCode == 1000) {
            val uri = data?.data
            Glide.with(this).asBitmap().load(uri)
                .override(screenWidth, screenWidth)
                .format(DecodeFormat.PREFER_RGB_565)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // The new bitmap replaces the one in the handled piece right away; the
                        // position is read afterwards to update the stored path and bitmap.
                        puzzleView?.replace(resource, "")
                        val handlingPosition = puzzleView?.getHandlingPiecePosition()
                        val path = CollageUtils.getPathFromUri(this@PuzzleEditActivity, uri)
                        // If the view reports no handled piece, position 0 is assumed.
                        val position = handlingPosition ?: 0
                        // The stored path and bitmap change only when the URI resolves to a file
                        // path and more than one photo is loaded.
                        if (path != null && (photoPaths?.size ?: 0) > 1) {
                            // Bounds check on the position, e.g. with 3 photos position 2 is
                            // updated and position 3 is skipped.
                            if (position >= 0 && position < photoPaths!!.size) {
                                photoPaths?.removeAt(position)
                                photoPaths?.add(position, path)
                                pieceBitmaps?.set(position, resource)
                                // Message 119 rebuilds the layout thumbnails from the updated
                                // pieceBitmaps.
                                handler?.sendEmptyMessage(119)
                            }
                        }
                    }
                })
        }
    }

    private fun loadPieceBitmaps() {
        val size = photoPaths?.size ?: 0

        // photoCount is the smaller of the photo count and the layout's piece count, e.g. 5 photos
        // and a 4-piece layout give 4, while 2 photos give 2.
        val photoCount = if (size > (puzzleLayout?.getPieceCount() ?: 0)) {
            puzzleLayout?.getPieceCount() ?: 0
        } else {
            photoPaths?.size ?: 0
        }
        if (photoCount == 0) {
            return
        }

        // Each callback writes slot i, so the array follows photoPaths order whatever order the
        // decodes finish in.
        val bitmaps = arrayOfNulls<Bitmap>(photoCount)
        var loadedCount = 0
        for (i in 0 until photoCount) {
            Glide.with(this).asBitmap()
                .load(photoPaths?.get(i))
                .override(screenWidth, screenWidth)
                .format(DecodeFormat.PREFER_RGB_565)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        bitmaps[i] = resource
                        loadedCount += 1
                        // restorePieces runs once, when the counter reaches photoCount, so the
                        // view receives the full set in one pass.
                        if (loadedCount == photoCount) {
                            pieceBitmaps = bitmaps
                            restorePieces()
                        }
                    }
                })
        }
    }

    // Message 119 asks the activity to refresh the layout list with the current piece bitmaps
    class EditHandler(activity: PuzzleEditActivity) : Handler() {
        /**
         * A weak reference, so a queued message does not keep a closed activity alive; if it has
         * been collected the message is dropped.
         */
        val reference: WeakReference<PuzzleEditActivity>

        init {
            this.reference = WeakReference(activity)
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 119) {
                val editActivity = this.reference.get()
                editActivity?.applyPieceBitmaps()
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun applyPieceBitmaps() {
        // Copies pieceBitmaps into the list the layout adapter shows; if pieceBitmaps is null
        // nothing changes and the method returns.
        pieceBitmapList = this.pieceBitmaps?.toMutableList() as? ArrayList<Bitmap?> ?: return
        this.layoutRecycler?.post {
            // Layouts are generated for the number of bitmaps, e.g. 3 bitmaps give the list of
            // 3-piece layouts, each drawn with these bitmaps.
            layoutAdapter?.setData(PuzzleLayoutFactory.create(pieceBitmapList.size), pieceBitmapList)
        }
    }

    public override val layoutId: Int
        get() = R.layout.activity_puzzle_edit

    /**
     * Drops paths whose files no longer exist and sets pieceSize to the surviving count, replacing
     * the intent's piece_size whenever photo_path is present.
     */
    private fun removeMissingPhotos() {
        this.photoPaths?.let { array ->
            val iterator = array.iterator()
            // Removing through the iterator avoids a ConcurrentModificationException while the
            // list is walked.
            while (iterator.hasNext()) {
                if (!File(iterator.next()).exists()) {
                    iterator.remove()
                }
            }
            this.pieceSize = array.size
        }
    }

    override fun onBackPressed() {
        // Inside a panel, back behaves like the close icon and returns to the menu; only from the
        // menu state is the event tracked and the page left.
        if (this.editMode != 3) {
            cancelEdit()
            refreshBottomMenu()
            return
        }
        ImageLoaderHolder.eventTracker?.trackEvent("back_btn", "collage_edit_page")
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.screenWidth = resources.displayMetrics.widthPixels
        this.formSource = intent.getStringExtra("form_source")
        this.puzzleType = intent.getIntExtra("type", 0)
        this.pieceSize = intent.getIntExtra("piece_size", 0)
        this.isLocker = intent.getBooleanExtra("is_locker", false)
        this.themeId = intent.getIntExtra("theme_id", 0)
        this.version = intent.getStringExtra("version") ?: ""
        this.photoPaths = intent.getStringArrayListExtra("photo_path")

        this.imageSaver = ImageSaver()
        // Must run before the pieceSize check so that deleted photos count as missing.
        removeMissingPhotos()

        // No usable photos: the page closes and asks the user to pick photos.
        if (this.pieceSize == 0) {
            finish()
            ToastUtils.show(this, R.string.select_1_9_photos)
            return
        }

        // The layout has to exist before bindViews, which hands it to the PuzzleView.
        this.puzzleLayout = PuzzleLayoutFactory.create(this.puzzleType, this.pieceSize, this.themeId)
        this.handler = EditHandler(this)

        bindViews()
        setupLayoutList()
        setupColorList()
        setupBackgroundPicList()

        if ("v2" == this.version) {
            bottomEditLayout?.visibility = View.GONE
        }

        if (ThemeConfig.getInstance().getStyle() == 0) {
            picTab?.visibility = View.GONE
            backgroundRecycler?.visibility = View.GONE
        }

        // Posted, so loading starts after onCreate returns and the views are attached.
        puzzleView?.post {
            loadPieceBitmaps()
        }

        // Seeds the committed padding with the 5.0 set in bindViews, so cancelling the border
        // panel before any save restores that value.
        this.savedPadding = puzzleView?.getPiecePadding()

        // ImageSaver is prepared with the same code 52 that saveImage passes to save.
        ImageSaver.prepare(this, 52)
    }

    override fun onDestroy() {
        super.onDestroy()
        this.photoPaths?.clear()
        this.pieceBitmapList.clear()
        // Removes the receiver that saveImage registered; the next line releases the saver itself.
        this.imageSaver?.unregisterSaveCallback(this, this.saveReceiver)
        this.imageSaver?.release()
        this.saveReceiver = null
    }

    override fun onResume() {
        super.onResume()
        this.imageSaver?.setResumed(true)
    }

    override fun onStart() {
        super.onStart()

        ImageLoaderHolder.eventTracker?.trackPage(
            "collage_edit_page",
            this.formSource ?: "",
            "${photoPaths?.size ?: 0}",
            "",
            0,
            AppConfig.getInstance(applicationContext).channel,
            puzzleLayout?.id ?: ""
        )
    }

    private fun setupLayoutList() {
        this.layoutAdapter = LayoutAdapter()
        this.layoutRecycler?.apply {
            adapter = layoutAdapter
            layoutManager = LinearLayoutManager(this@PuzzleEditActivity, LinearLayoutManager.HORIZONTAL, false)
            setHasFixedSize(true)
        }

        // Both callbacks do the same thing: store the choice as temp values, flag it pending and
        // rebuild the view with the current pieceSize so the preview changes at once; the
        // committed fields stay untouched until the panel is saved.
        this.layoutAdapter?.setListener(object : LayoutAdapter.Listener {
            override fun onItemClicked(
                puzzleLayout: PuzzleLayout,
                themeId: Int,
                type: Int,
                index: Int
            ) {
                this@PuzzleEditActivity.tempThemeId = themeId
                this@PuzzleEditActivity.tempPuzzleType = type

                this@PuzzleEditActivity.setPendingApply(true)

                this@PuzzleEditActivity.puzzleLayout =
                    PuzzleLayoutFactory.create(type, this@PuzzleEditActivity.pieceSize, themeId)
                this@PuzzleEditActivity.rebuildPuzzle()
                this@PuzzleEditActivity.tempLayoutIndex = index
            }

            override fun onLayoutChanged(
                puzzleLayout: PuzzleLayout,
                themeId: Int,
                type: Int,
                index: Int
            ) {
                this@PuzzleEditActivity.tempThemeId = themeId
                this@PuzzleEditActivity.tempPuzzleType = type

                this@PuzzleEditActivity.setPendingApply(true)

                this@PuzzleEditActivity.puzzleLayout =
                    PuzzleLayoutFactory.create(type, this@PuzzleEditActivity.pieceSize, themeId)
                this@PuzzleEditActivity.rebuildPuzzle()
                this@PuzzleEditActivity.tempLayoutIndex = index
            }
        })

    }

    private fun rebuildPuzzle() {
        puzzleView?.apply {
            // The layout is being replaced, so the current padding and background color are read
            // from the view and applied again.
            setPiecePadding(getPiecePadding())
            setPuzzleLayout(puzzleLayout)
            setBackgroundNewColor(puzzleView?.getBackgroundNewColor() ?: 0)
            // Uses the committed backgroundBitmap, not a picture that is only being previewed.
            setBackgroundNewBitmap(backgroundBitmap)
            setTouchEnable(true)
            setNeedDrawLine(false)
            setNeedDrawOuterLine(false)
            setAnimateDuration(300)

            setOnPieceSelectedListener(object : PuzzleView.OnPieceSelectedListener {
                override fun onPieceSelected(piece: PuzzlePiece?, position: Int) {
                    this@PuzzleEditActivity.setMenuLoading(true)
                }

                override fun onNothingSelected() {
                    this@PuzzleEditActivity.setMenuLoading(false)
                }
            })

        }

        // Posted so the pieces are filled after the new layout has been set on the view.
        puzzleView?.post {
            this@PuzzleEditActivity.restorePieces()
        }
    }

    private fun restorePieces() {
        val photoCount = photoPaths?.size ?: 0

        // bitmapCount is the number of decoded photos the layout can use, the smaller of photo
        // count and piece count.
        val bitmapCount = if (photoCount > (puzzleLayout?.getPieceCount() ?: 0)) {
            puzzleLayout?.getPieceCount() ?: 0
        } else {
            photoPaths?.size ?: 0
        }

        if (bitmapCount == 0) {
            return
        }

        val view = puzzleView ?: return

        val layoutPieceCount = puzzleLayout?.getPieceCount() ?: 0
        val availablePhotos = photoPaths?.size ?: 0
        // With fewer photos than pieces the photos repeat in turn, e.g. 2 photos in a 5-piece
        // layout fill the pieces with 0, 1, 0, 1, 0.
        if (availablePhotos < layoutPieceCount) {
            // fewer photos than pieces: the photos are repeated
            for (i in 0 until layoutPieceCount) {
                val idx = i % bitmapCount
                view.addPieceBitmap(pieceBitmaps?.get(idx))
            }
            view.setBackgroundResource(R.color.puzzle_view_bg)
        } else {
            // Otherwise the whole array is handed over, one bitmap per piece.
            view.setPieceBitmaps(pieceBitmaps?.toMutableList())
            view.setBackgroundResource(R.color.puzzle_view_bg)
        }

        // The first piece is selected, then message 119 refreshes the layout thumbnails.
        view.setSelected(0)
        this.handler?.sendEmptyMessage(119)
    }

    fun setPendingApply(value: Boolean) {
        this.pendingApply = value
    }

    private fun setupColorList() {
        this.colorAdapter = ColorAdapter(this)
        this.colorRecycler?.apply {
            adapter = colorAdapter
            layoutManager = LinearLayoutManager(this@PuzzleEditActivity, LinearLayoutManager.HORIZONTAL, false)
            setHasFixedSize(true)
        }

        // A picked color is applied live and recorded as the changed color; the picture selection
        // is cleared because the two are alternatives.
        this.colorAdapter?.setListener { color, colorIndex ->
            this.puzzleView?.setBackgroundNewColor(color)
            this.changedBackgroundColor = color
            this.changedBackgroundColorIndex = colorIndex
            this.backgroundAdapter?.setSelected(-1)
        }
    }

    private fun setupBackgroundPicList() {
        this.backgroundAdapter = BackgroundAdapter(this)
        this.backgroundRecycler?.apply {
            adapter = backgroundAdapter
            layoutManager = LinearLayoutManager(this@PuzzleEditActivity, LinearLayoutManager.HORIZONTAL, false)
            setHasFixedSize(true)
        }

        // A background whose record points to an existing file loads straight away; any other one
        // is wrapped in a MaterialItem and downloaded first.
        this.backgroundAdapter?.setListener { id, originalUrl, position, holder, record ->
            if (record != null && CollageUtils.isFileExists(record.path)) {
                loadBackgroundPic(record.path, position)
            } else {
                val item = MaterialItem(id, 100000, "", "", "", "", "", originalUrl, 0, "", 0, 0, 0, "")
                downloadBackground(item, position, holder)
            }
        }
    }

    private fun downloadBackground(item: MaterialItem, position: Int, holder: BackgroundAdapter.ViewHolder) {
        StickerDownloader().downloadStoreIfAllowed(this, item, "collage_edit_page", object :
            ProgressListener {
            // Progress is drawn on the tapped item's holder; cancel resets it to 0 and failure
            // redraws the whole list.
            override fun onProgress(progress: Int) {
                this@PuzzleEditActivity.backgroundAdapter?.setProgress(holder, progress)
            }

            // On success the item is marked downloaded with its local path, and the file loads as
            // the preview background.
            override fun onSuccess(task: DownloadTask) {
                val path = task.targetFilePath
                item.isDownloaded = true
                item.localPath = path
                loadBackgroundPic(path, position)
            }

            override fun onCancel(task: DownloadTask) {
                this@PuzzleEditActivity.backgroundAdapter?.setProgress(holder, 0)
            }

            override fun onFailure(task: DownloadTask) {
                ToastUtils.show(this@PuzzleEditActivity, R.string.store_download_fail)
                this@PuzzleEditActivity.backgroundAdapter?.notifyDataSetChanged()
            }
        })

    }

    private fun loadBackgroundPic(path: String?, position: Int) {
        // A download can finish after the page closes, and Glide refuses to start a load for a
        // destroyed activity.
        if (isFinishing || isDestroyed) {
            return
        }

        Glide.with(this).asBitmap().load(ImageLoader.getPath(path))
            .override(screenWidth, screenWidth)
            .format(DecodeFormat.PREFER_RGB_565)
            .into(object : CustomTarget<Bitmap>() {
                // The picture is only previewed and stored as changed; clearing the color
                // selection keeps color and picture mutually exclusive, mirroring the color
                // listener.
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    backgroundAdapter?.setSelected(position)
                    puzzleView?.setBackgroundNewBitmap(resource)
                    this@PuzzleEditActivity.changedBackgroundBitmap = resource
                    this@PuzzleEditActivity.changedBackgroundPicIndex = position

                    this@PuzzleEditActivity.colorAdapter?.setSelected(-1)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
                override fun onLoadFailed(errorDrawable: Drawable?) {}
            })

    }

    private fun setupMenuRecycler() {
        this.menuRecycler = findViewById(R.id.rcv_bottom_edit)

        this.menuRecycler?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        val size = photoPaths?.size ?: 0
        this.menuAdapter = PuzzleMenuAdapter(this, size)
        this.menuRecycler?.adapter = menuAdapter
        // Items are dispatched by comparing the title with localized strings, so the adapter's
        // titles have to come from the same resources.
        this.menuAdapter?.setListener { title ->
            if (title == resources.getString(R.string.layout)) {
                showLayoutMenu()
            } else if (title == resources.getString(R.string.background)) {
                showBackgroundMenu()
            } else if (title == resources.getString(R.string.warp_twirl)) {
                rotate()
            } else if (title == resources.getString(R.string.mirror)) {
                mirror()
            } else if (title == resources.getString(R.string.flip)) {
                flip()
            } else if (title == resources.getString(R.string.border)) {
                showBorderMenu()
            } else if (title == resources.getString(R.string.replace)) {
                replacePhoto()
            }
        }
    }

    private fun bindViews() {
        this.puzzleView = findViewById(R.id.puzzle_view)
        this.seekBar = findViewById(R.id.seek_bar)
        this.bottomAdjustLayout = findViewById(R.id.rl_bottom_adjust)
        this.bottomAdjustContainer = findViewById(R.id.ll_bottom_adjust)
        this.bottomAdjustInner = findViewById(R.id.ll_bottom_adjust_layout)
        this.bottomAdjustBackground = findViewById(R.id.ll_bottom_adjust_background)
        this.borderCornerLayout = findViewById(R.id.ll_bottom_adjust_border_corner)
        this.outerBorderSeekBar = findViewById(R.id.seek_bar_outer_border)
        this.innerBorderSeekBar = findViewById(R.id.seek_bar_inner_border)
        this.cornerSeekBar = findViewById(R.id.seek_bar_corner)
        this.bottomLayout = findViewById(R.id.bottom_layout)
        this.titleText = findViewById(R.id.tv_txt)
        this.layoutRecycler = findViewById(R.id.rcv_layout)
        this.colorRecycler = findViewById(R.id.rcv_background_color)
        this.backgroundRecycler = findViewById(R.id.rcv_background_pic)
        this.colorTab = findViewById(R.id.tv_background_color)
        this.picTab = findViewById(R.id.tv_background_pic)
        this.bottomEditLayout = findViewById(R.id.ll_bottom_edit)

        this.colorTab?.setOnClickListener(this)
        this.picTab?.setOnClickListener(this)
        findViewById<View>(R.id.img_close).setOnClickListener(this)
        findViewById<View>(R.id.img_save).setOnClickListener(this)
        findViewById<View>(R.id.edit_button).setOnClickListener(this)
        setupMenuRecycler()

        this.puzzleView?.apply {
            // Initial inner padding; onCreate reads it back as savedPadding.
            setPiecePadding(5.0f)
            setPuzzleLayout(puzzleLayout)
            setTouchEnable(true)
            setNeedDrawLine(false)
            setNeedDrawOuterLine(false)
            setAnimateDuration(300)

            setOnPieceSelectedListener(object : PuzzleView.OnPieceSelectedListener {
                override fun onPieceSelected(piece: PuzzlePiece?, position: Int) {
                    this@PuzzleEditActivity.setMenuLoading(true)
                }

                override fun onNothingSelected() {
                    this@PuzzleEditActivity.setMenuLoading(false)
                }
            })
        }

        findViewById<TextView>(R.id.save_button).setOnClickListener(this)

        // The page opens in the plain menu state.
        this.editMode = 3

        this.seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // The shared seekBar sets padding in mode 1 and corner radius in mode 2; in other
                // modes it changes nothing.
                when (this@PuzzleEditActivity.editMode) {
                    1 -> puzzleView?.setPiecePadding(progress.toFloat())
                    2 -> puzzleView?.setPieceRadian(progress.toFloat())
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        setupSeekBars()

        this.refreshBottomMenu()
        this.setMenuLoading(false)
    }

    private fun setupSeekBars() {
        // Each border seek bar writes its working field and the live view; saveBorderState commits
        // the fields and applyBorderValues undoes them.
        this.outerBorderSeekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                canvasScale = progress.toFloat()
                puzzleView?.setCanvasScale(canvasScale)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        this.innerBorderSeekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                piecePaddingValue = progress.toFloat()
                puzzleView?.setPiecePadding(piecePaddingValue)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        this.cornerSeekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                this@PuzzleEditActivity.pieceRadian = progress.toFloat()
                puzzleView?.setPieceRadian(pieceRadian)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

    }

    private fun replacePhoto() {
        val count = photoPaths?.size ?: 0
        // Photos can only be replaced when more than one is loaded; onActivityResult applies the
        // same limit.
        if (count > 1) {
            pickPhotos()
        }
        this.editMode = 3
        this.trackMenu("replace", "collage_edit_menu")
    }

    private fun pickPhotos() {
        ImageLoaderHolder.imageService?.pickImage(this, 1000)
    }

    private fun mirror() {
        this.puzzleView?.setMirror()
        this.editMode = 3
        this.trackMenu("mirror", "collage_edit_menu")
    }

    private fun rotate() {
        this.puzzleView?.rotate(90.0f)
        this.editMode = 3
        this.trackMenu("rotate", "collage_edit_menu")
    }

    private fun flip() {
        this.puzzleView?.flip()
        this.editMode = 3
        this.trackMenu("flip", "collage_edit_menu")
    }

    private fun showLayoutMenu() {
        showLayoutView()
        this.editMode = 0
        this.bottomEditLayout?.visibility = View.GONE
        trackMenu("template", "collage_edit_menu")
    }

    private fun showLayoutView() {
        this.titleText?.setText(R.string.layout)
        findViewById<RelativeLayout>(R.id.rl_bottom_adjust)?.visibility = View.VISIBLE
        this.bottomAdjustInner?.visibility = View.VISIBLE
        this.bottomAdjustContainer?.visibility = View.GONE
    }

    private fun showBorderMenu() {
        showBorderView()
        this.editMode = 1
        this.bottomEditLayout?.visibility = View.GONE
        trackMenu("border_new", "collage_edit_menu")
    }

    /**
     * Commits the previewed layout choice only when one was actually picked in this panel.
     */
    private fun saveLayoutState() {
        if (!this.pendingApply) return
        this.themeId = this.tempThemeId
        this.puzzleType = this.tempPuzzleType
        this.layoutIndex = this.tempLayoutIndex
    }

    /**
     * Commits the live border values so a later cancel restores to them.
     */
    private fun saveBorderState() {
        this.savedCanvasScale = this.canvasScale
        this.savedPadding = this.piecePaddingValue
        this.tempPieceRadian = this.pieceRadian
    }

    private fun showBackgroundView() {
        titleText?.setText(R.string.background)
        findViewById<RelativeLayout>(R.id.rl_bottom_adjust)?.visibility = View.VISIBLE
        bottomAdjustBackground?.visibility = View.VISIBLE
        bottomAdjustContainer?.visibility = View.GONE
    }

    private fun showBorderView() {
        this.titleText?.setText(R.string.border)
        findViewById<RelativeLayout>(R.id.rl_bottom_adjust)?.visibility = View.VISIBLE
        this.borderCornerLayout?.visibility = View.VISIBLE
        this.bottomAdjustContainer?.visibility = View.GONE

        // The seek bars start from the view's current values, so reopening the panel shows what is
        // on screen.
        outerBorderSeekBar?.progress = puzzleView?.getCanvasScale()?.toInt() ?: 0
        outerBorderSeekBar?.max = resources.getInteger(R.integer.max_outer_border)

        innerBorderSeekBar?.progress = puzzleView?.getPiecePadding()?.toInt() ?: 0
        innerBorderSeekBar?.max = resources.getInteger(R.integer.max_inner_border)
    }

    private fun editPhoto() {
        this.savedResult = null
        ImageLoaderHolder.eventTracker?.trackSave(
            "edit_btn",
            "collage_edit_page",
            "",
            "",
            this.pieceSize.toString(),
            this.puzzleLayout?.id ?: ""
        )
        // The view is rendered on the UI thread before the background task starts.
        val puzzleBitmap = CollageUtils.getPuzzleBitmap(this.puzzleView)
        // The file is written off the main thread; continueWith runs on the UI thread, and a fault
        // or null path shows an error toast instead of opening the editor.
        Task.callInBackground {
            ImageLoaderHolder.imageService?.saveEditBitmap(puzzleBitmap)
        }.continueWith({ task ->
            val path = task?.result
            if (!task.isFaulted && path != null) {
                ImageLoaderHolder.imageService?.openEditor(
                    this,
                    this.puzzleLayout?.id ?: "",
                    this.pieceSize,
                    path,
                    "collage_edit_page"
                )
            } else {
                ToastUtils.show(this, R.string.save_error_try_again)
            }
        }, Task.UI_THREAD_EXECUTOR)
    }

    private fun showBackgroundMenu() {
        showBackgroundView()
        this.editMode = 0
        this.bottomEditLayout?.visibility = View.GONE
        trackMenu("background", "collage_edit_menu")
    }

    private fun refreshBottomMenu() {
        if (this.editMode == 3) {
            this.menuRecycler?.visibility = View.VISIBLE
            this.bottomAdjustContainer?.visibility = View.GONE
            findViewById<LinearLayout>(R.id.title_group).setVisibility(View.VISIBLE)
        } else {
            this.menuRecycler?.visibility = View.GONE
            this.bottomAdjustContainer?.visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.title_group).setVisibility(View.INVISIBLE)
            // Remembers the shared seekBar's value on entering a panel so cancelEdit can put it
            // back.
            this.savedProgress = this.seekBar?.progress ?: 0
        }
    }

    private fun setMenuLoading(loading: Boolean) {
        this.menuAdapter?.setLoading(loading)
    }

    private fun saveImage() {
        this.savedResult = null
        val message = this.resources.getString(R.string.saving_photo)
        // The receiver is created and registered once per activity and unregistered in onDestroy.
        if (this.saveReceiver == null) {
            val receiver = this.imageSaver?.createReceiver()
            this.saveReceiver = receiver
            this.imageSaver?.registerReceiver(this, receiver)
        }
        // ImageSaver runs the visible save flow and calls saveCallback when it finishes; a second
        // render follows for the file write.
        this.imageSaver?.save(this, message, CollageUtils.getPuzzleBitmap(this.puzzleView), 52, this.saveCallback)
        ImageLoaderHolder.eventTracker?.trackSave(
            "save_btn",
            "collage_edit_page",
            "",
            "",
            this.pieceSize.toString(),
            this.puzzleLayout?.id ?: ""
        )
        val puzzleBitmap = CollageUtils.getPuzzleBitmap(this.puzzleView)

        Task.callInBackground {
            val imagePath = ImageLoaderHolder.imageService?.saveBitmap(puzzleBitmap)
            val thumbnailPath = ImageLoaderHolder.imageService?.saveThumbnail(puzzleBitmap)
            // No image path means no result, which leads to the error toast below.
            if (imagePath == null) null else SaveResult(imagePath, thumbnailPath)
        }.continueWith({ task ->
            val result = task?.result
            if (!task.isFaulted && result != null) {
                this.savedResult = result
                // The result is stored before the saver is told it is ready, so applySavedResult
                // finds it when the callback fires.
                this.imageSaver?.setResultReady(true)
            } else {
                ToastUtils.show(this, R.string.save_error_try_again)
            }
        }, Task.UI_THREAD_EXECUTOR)
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.edit_button) {
            editPhoto()
        } else if (id == R.id.save_button) {
            if (!ClickThrottle.isAllowed()) return
            saveImage()
        } else if (id == R.id.img_save) {
            saveAndClose()
        } else if (id == R.id.img_close) {
            cancelEdit()
        } else if (id == R.id.tv_background_color) {
            showBackgroundColor()
        } else if (id == R.id.tv_background_pic) {
            showBackgroundPic()
        }
        // Runs after every click so the bottom area matches editMode, which saveAndClose and
        // cancelEdit set to 3.
        this.refreshBottomMenu()
    }

    private fun applySavedResult() {
        if (this.savedResult == null) return

        ImageLoaderHolder.imageService?.saveLayout(
            this,
            this.puzzleLayout?.id ?: "",
            this.pieceSize,
            this.savedResult?.imagePath ?: "",
            this.savedResult?.thumbnailPath,
            "collage_edit_page"
        )

        // In locker mode the page closes once the layout has been saved.
        if (this.isLocker) {
            finish()
        }
    }

    private fun saveAndClose() {
        this.editMode = 3
        this.bottomAdjustLayout?.visibility = View.GONE
        val text = this.titleText?.text
        // The title still names the open panel and decides which state is committed.
        if (text == this.resources.getString(R.string.background)) {
            restoreColorState()
        } else if (text == this.resources.getString(R.string.border)) {
            saveBorderState()
        } else if (text == this.resources.getString(R.string.layout)) {
            saveLayoutState()
        }
        hideBottomLayers()
        confirmMenu(true)
    }

    private fun cancelEdit() {
        // Reverses the shared seekBar, then restores whichever panel the title names;
        // hideBottomLayers leaves the title as it is, so the order is safe.
        this.seekBar?.progress = this.savedProgress
        this.editMode = 3
        hideBottomLayers()
        val text = this.titleText?.text
        if (text == this.resources.getString(R.string.background)) {
            restoreBackground()
        } else if (text == this.resources.getString(R.string.border)) {
            applyBorderValues()
        } else if (text == this.resources.getString(R.string.layout)) {
            restoreLayoutState()
        }
        confirmMenu(false)
    }

    private fun hideBottomLayers() {
        if (this.bottomAdjustInner?.visibility == View.VISIBLE) {
            this.bottomAdjustInner?.visibility = View.GONE
        }
        if (this.bottomAdjustBackground?.visibility == View.VISIBLE) {
            this.bottomAdjustBackground?.visibility = View.GONE
        }
        if (this.borderCornerLayout?.visibility == View.VISIBLE) {
            this.borderCornerLayout?.visibility = View.GONE
        }
        this.bottomAdjustLayout?.visibility = View.GONE
        this.bottomEditLayout?.visibility = View.VISIBLE
    }

    private fun restoreLayoutState() {
        // The view is rebuilt from the committed type and theme only when a different layout was
        // previewed.
        if (this.pendingApply) {
            this.puzzleLayout = PuzzleLayoutFactory.create(
                this.puzzleType,
                this.pieceSize,
                this.themeId
            )
            rebuildPuzzle()
        }
        // The list selection returns to the committed index and the pending flag is cleared either
        // way.
        this.layoutAdapter?.setSelectedIndex(this.layoutIndex)
        this.pendingApply = false
    }

    private fun applyBorderValues() {
        // Restores the last committed border values; before any save these are 0 scale, the
        // initial padding and 0 radius.
        this.puzzleView?.setCanvasScale(this.savedCanvasScale)
        this.puzzleView?.setPiecePadding(this.savedPadding ?: 0.0f)
        this.puzzleView?.setPieceRadian(this.tempPieceRadian)
    }

    /**
     * Commits the background choice: whichever adapter still has a selection wins, e.g. a selected
     * color clears the picture and its index, and a selected picture clears the color. The results
     * become the saved values and the committed backgroundBitmap.
     */
    private fun restoreColorState() {
        this.savedChangedBackgroundColorIndex = this.changedBackgroundColorIndex
        this.savedChangedBackgroundPicIndex = this.changedBackgroundPicIndex
        if (this.colorAdapter?.selected != -1) {
            this.changedBackgroundBitmap = null
            this.savedChangedBackgroundPicIndex = -1
            this.backgroundAdapter?.setSelected(-1)
        } else {
            if (this.backgroundAdapter?.selected != -1) {
                this.changedBackgroundColor = -1
                this.savedChangedBackgroundColorIndex = -1
                this.colorAdapter?.setSelected(-1)
            }
        }
        this.savedChangedBackgroundColor = this.changedBackgroundColor
        this.backgroundBitmap = this.changedBackgroundBitmap
    }

    /**
     * Pushes the committed background values back into the view and both adapters, dropping any
     * preview.
     */
    private fun restoreBackground() {
        this.puzzleView?.setBackgroundNewColor(this.savedChangedBackgroundColor)
        this.puzzleView?.setBackgroundNewBitmap(this.backgroundBitmap)
        this.colorAdapter?.setSelected(this.savedChangedBackgroundColorIndex)
        this.backgroundAdapter?.setSelected(this.savedChangedBackgroundPicIndex)
    }

    /**
     * Switches between the color and picture lists and highlights the matching tab.
     */
    private fun showBackgroundColor() {
        this.colorRecycler?.visibility = View.VISIBLE
        this.backgroundRecycler?.visibility = View.GONE
        this.colorTab?.setTextColor(ContextCompat.getColor(this, R.color.common_normal_text_color))
        this.picTab?.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.common_normal_text_color_unselected
            )
        )
    }

    private fun showBackgroundPic() {
        this.colorRecycler?.visibility = View.GONE
        this.backgroundRecycler?.visibility = View.VISIBLE
        this.colorTab?.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.common_normal_text_color_unselected
            )
        )
        this.picTab?.setTextColor(ContextCompat.getColor(this, R.color.common_normal_text_color))
    }

    /**
     * Records ok or cancel for the closed panel; the panel is identified by the title text, as in
     * saveAndClose and cancelEdit.
     */
    private fun confirmMenu(isOk: Boolean) {
        val text = this.titleText?.text
        val button = if (isOk) "ok_btn" else "cancel_btn"

        if (text == this.getString(R.string.background)) {
            ImageLoaderHolder.eventTracker?.trackMenu(button, "collage_edit_menu", null as String?, null as String?, null as String?, "background")
        } else if (text == this.getString(R.string.border)) {
            ImageLoaderHolder.eventTracker?.trackMenu(button, "collage_edit_menu", null as String?, null as String?, null as String?, "border")
        } else if (text == this.getString(R.string.layout)) {
            ImageLoaderHolder.eventTracker?.trackMenu(button, "collage_edit_menu", null as String?, null as String?, null as String?, "layout")
        }
    }

    private fun trackMenu(eventId: String, page: String) {
        // The event goes in the first slot and the page name in the last; the slots between are
        // passed as null.
        ImageLoaderHolder.eventTracker?.trackMenu(eventId, null as String?, null as String?, null as String?, null as String?, page)
    }
}
