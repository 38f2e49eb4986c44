/*
 * Backs a grouped photo picker in which each group gets a tab and its photos are loaded lazily per
 * group. Each group's photo list runs on a background executor and is stored in a map keyed by the
 * group index as a string. Results are handled on the UI thread, where they either set an error or
 * empty status or store the list and refresh the row. Ad slots can be inserted into, or swapped
 * into, a stored list, and the child type (0 for a photo, 1 for an ad) picks the view holder.
 * Toggling a photo counts selections against maxCount and reports each change through
 * SelectionListener.
 */
package obrenor

import adapter.FloatParam
import obrenor.EditDisplayView.Status
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import bolts.Task
import com.bumptech.glide.Glide
import com.filter.camera.lite.store.R
import java.util.concurrent.Callable

internal class PhotoAdapter : FloatParam() {
    /**
     * Selection limit checked in toggleSelection; left at 0, the first toggle of an unselected
     * photo already reports the limit reached.
     */
    var maxCount = 0
    var selectionListener: SelectionListener? = null
    var data: List<PhotoGroup>? = null
    /**
     * Raised and lowered only by toggleSelection and deselectPhoto; reloading a group does not
     * reset it.
     */
    var selectedCount = 0
    var childClickListener: ((Int, Int, Int) -> Unit)? = null
    /**
     * insertAd, replaceAd and removeChild cast the stored list to MutableList and edit it in
     * place, so the list returned by PhotoLoader is the one that changes.
     */
    private val itemsByGroup = HashMap<String, List<Any>>()

    internal interface SelectionListener {
        fun onSelectionLimitReached()
        fun onPhotoSelected(item: PhotoItem, group: Int)
        fun onPhotoDeselected(item: PhotoItem, group: Int)
    }

    /**
     * data must be set before this runs, since both the debug log and the loader read
     * data!![group]. A faulted task marks the group ERROR, an empty result marks it EMPTY_NO_TRY,
     * and only a non-empty list is stored and refreshed.
     */
    override fun loadChildData(group: Int) {
        if (DEBUG) {
            Log.d(TAG, "getData child $group +${data!![group].title}")
        }
        Task.call(Callable {
            PhotoLoader.loadPhotos(ConfigProvider.getContext(), data!![group].id)
        }, BackgroundExecutors.getExecutor())
            .continueWith({ task: Task<List<Any>>? ->
                if (task!!.isFaulted) {
                    setStatus(group, Status.ERROR)
                } else {
                    val photos: List<Any> = task.result
                    if (photos.isEmpty()) {
                        setStatus(group, Status.EMPTY_NO_TRY)
                    } else {
                        // Stored under the string form of the index, the same key every other
                        // lookup in this adapter uses.
                        itemsByGroup[group.toString()] = photos
                        refreshRow(group,true)
                    }
                }
            }, Task.UI_THREAD_EXECUTOR)
    }

    /**
     * Type 1 matches the value getChildType returns for an AdSlot; any other type gets the photo
     * layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return if (viewType == 1) {
            var rootView = LayoutInflater.from(parent.context).inflate(R.layout.layout_pazzle_native_ad, parent, false)

            AdViewHolder(rootView)
        } else {
            val rootView = LayoutInflater.from(parent.context).inflate(R.layout.view_resource_item_layout, parent, false)
            PhotoViewHolder(rootView)
        }
    }

    override fun onBindViewHolder(groupPosition: Int, childPosition: Int, viewHolder: ViewHolder) {
        if (viewHolder is PhotoViewHolder) {
            // Reached only for a PhotoViewHolder, which onCreateViewHolder makes only for non-ad
            // types, so the child here is expected to be a PhotoItem.
            val photo:PhotoItem = itemsByGroup[groupPosition.toString()]?.get(childPosition) as PhotoItem
            Glide.with(viewHolder.itemView.context)
                .load(photo.path)
                .placeholder(R.drawable.a_logo_app_placeholder_icon)
                .centerCrop()
                .dontAnimate()
                .into(viewHolder.icon)
            viewHolder.setSelected(photo.isSelected)
        }

        if (viewHolder is AdViewHolder) {
            var adItem=itemsByGroup[groupPosition.toString()]?.get(childPosition)
            if (adItem is AdSlot) {
                // adPosition is set before bindAd, because bindAd passes it on to the ad view.
                viewHolder.adPosition = adItem.position
                viewHolder.bindAd(adItem.nativeAd)
            }
            // Captures the group and child indices from this bind, and forwards them with the ad
            // position that the holder reports.
            viewHolder.deleteListener = {
                if (childClickListener != null) {
                    childClickListener!!.invoke(groupPosition, childPosition, it)
                }
            }
        }
    }

    /**
     * Refreshes the row named by photo.group, which toggleSelection assigns when the photo is
     * toggled.
     */
    fun deselectPhoto(photo: PhotoItem) {
        --selectedCount
        photo.setSelected(false)
        refreshRow(photo.group,false)
    }

    override val groupCount: Int
        get() {
            return if (data == null || data!!.isEmpty()) 0 else data!!.size
        }

    override fun getChildCount(group: Int): Int {
        val photos = itemsByGroup[group.toString()]
        return photos?.size ?: 0
    }

    override fun getTabView(parent: ViewGroup, group: Int): View {
        val rootView = LayoutInflater.from(parent.context).inflate(R.layout.view_tab_item_layout, parent, false)
        val titleTv = rootView.findViewById<TextView>(R.id.tv_tab_item_title)
        titleTv.visibility = View.VISIBLE
        val missionTitleTv = rootView.findViewById<TextView>(R.id.tv_tab_mission_item_title)
        missionTitleTv.visibility = View.GONE
        // With no groups the title is blank rather than reading from data.
        titleTv.setText(if (this.groupCount == 0) "" else data!![group].title)
        return rootView
    }

    /**
     * Inserts an ad into the group's child list; the row is refreshed only when [isMove] is set.
     */
    fun insertAd(toGroupPos: Int, toChildPos: Int, nativeAd: AdSlot, isMove: Boolean) {

        val childView = itemsByGroup[toGroupPos.toString()]

        if (childView == null || childView.isEmpty()) {
            return
        }

        // The index must be below the current size, so appending at the end is skipped; with 3
        // children, position 3 adds nothing. Without isMove the caller has to refresh the row
        // itself.
        if (childView.size > toChildPos) {
            (itemsByGroup[toGroupPos.toString()] as MutableList<Any>).add(toChildPos, nativeAd)
            if(isMove){
                refreshRow(toGroupPos,false)
            }

        }
    }

    /**
     * Replaces the child at [childPos] of the group with an ad and refreshes the row.
     */
    fun replaceAd(toGroupPos: Int, childPos: Int, nativeAd: AdSlot) {
        val adapterView = itemsByGroup[toGroupPos.toString()]
        if (adapterView == null || adapterView.isEmpty()) {
            return
        }
        // Removing and then adding at the same index keeps the list size unchanged, so the child
        // positions after it stay put.
        if (adapterView.size > childPos) {
            (itemsByGroup[toGroupPos.toString()] as MutableList<Any>).removeAt(childPos)
            (itemsByGroup[toGroupPos.toString()] as MutableList<Any>).add(childPos, nativeAd)
            refreshRow(toGroupPos,false)
        }
    }

    fun removeChild(group: Int, child: Int, to:Int) {
        val photos = itemsByGroup[group.toString()]
        if (photos != null&&!photos.isEmpty()) {
            if (photos.size > child) {
                (itemsByGroup[group.toString()] as MutableList<Any>).removeAt(child)
                // The removal is reported as a child removal rather than a full row refresh.
                notifyChildRemoved(group, child, to)
            }
        }
    }

    /**
     * Returns -1 for a missing or empty group or an out-of-range index, 1 for an AdSlot and 0 for
     * anything else.
     */
    fun getChildType(toGroupPos: Int, childPos: Int): Int {
        val adapterView = itemsByGroup[toGroupPos.toString()]
        if (adapterView == null || adapterView.isEmpty()) {
            return -1
        }
        if (adapterView.size > childPos) {
            return if (adapterView[childPos] is AdSlot) {
                1
            } else {
                0
            }
        }
        return -1
    }

    /**
     * Ads are ignored. If the photo is selected, it is deselected. Otherwise, with maxCount 9 and
     * selectedCount 9, only onSelectionLimitReached fires and nothing changes. The child index is
     * what the listener receives as its second argument.
     */
    override fun toggleSelection(group: Int, child: Int) {
        val photos: List<Any>? = itemsByGroup[group.toString()]
        if (photos == null || photos.isEmpty()) {
            return
        }
        if (photos.size > child) {
            if (getChildType(group, child) == 0) {
                val photoItem = photos[child] as PhotoItem
                // Recorded so that deselectPhoto can later refresh the right row.
                photoItem.group = group
                if (photoItem.isSelected) {
                    --selectedCount
                    selectionListener?.onPhotoDeselected(photoItem, child)
                    photoItem.setSelected(false)
                    refreshRow(group,false)
                } else if (selectedCount >= maxCount) {
                    selectionListener?.onSelectionLimitReached()
                } else {
                    ++selectedCount
                    selectionListener?.onPhotoSelected(photoItem, child)
                    photoItem.setSelected(true)
                    refreshRow(group,false)
                }
            }
        }
    }

    /**
     * The selection flag and the shadow are always shown or hidden together.
     */
    private class PhotoViewHolder internal constructor(itemView: View) : ViewHolder(itemView) {
        val selectFlag: View = itemView.findViewById(R.id.view_select_flag)
        val shadow: View = itemView.findViewById(R.id.view_shadow)
        val icon: ImageView = itemView.findViewById(R.id.img_item_icon)

        fun setSelected(selected: Boolean) {
            if (selected) {
                selectFlag.visibility = View.VISIBLE
                shadow.visibility = View.VISIBLE
            } else {
                selectFlag.visibility = View.GONE
                shadow.visibility = View.GONE
            }
        }
    }

    private class AdViewHolder(itemView: View) : ViewHolder(itemView) {
        val adView: AdFlowCardView = itemView.findViewById(R.id.fad_view)
        var deleteListener: ((Int) -> Unit)? = null
        var adPosition = 0

        init {
            // The delete click reports the holder's adPosition from the bound AdSlot, not the
            // selectPosition the view supplies.
            adView.setOnClickDeleteListener(object :
                OnDeleteClickListener {
                override fun onDeleteClick(selectPosition: Int) {
                    if (deleteListener != null) {
                        deleteListener!!.invoke(getAdPosition(this@AdViewHolder))
                    }
                }
            })
        }

        companion object {

            fun getAdPosition(holder: AdViewHolder): Int {
                return holder.adPosition
            }

        }

         /**
          * The controller is assigned before the view's own bindAd is called with the stored
          * position.
          */
         fun bindAd(nativeAd: AdWrapper) {
            adView.adController = nativeAd
            adView.bindAd(adPosition)
        }
    }

    companion object {
        private const val TAG = "PhotoAdapter"
        /**
         * Gates the debug log in loadChildData.
         */
        val DEBUG = false
    }

}
