package adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import obrenor.EditDisplayView

/**
 * Base of a grouped adapter shown by EditDisplayView: one tab per group and a grid of the
 * selected group's children. Children are loaded per group on demand (loadChildData); the
 * subclass reports back through setStatus, refreshRow and notifyChildRemoved, which the display
 * listening to it turns into view changes.
 */
abstract class FloatParam {

    /** What the display does when the adapter reports a change. */
    interface Observer {
        fun onGroupStatus(group: Int, status: EditDisplayView.Status)
        fun onGroupChanged(group: Int, loaded: Boolean)
        fun onChildRemoved(group: Int, child: Int)
    }

    var observer: Observer? = null

    abstract val groupCount: Int

    abstract fun getChildCount(group: Int): Int

    /** Starts loading the children of a group. */
    abstract fun loadChildData(group: Int)

    abstract fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    abstract fun onBindViewHolder(groupPosition: Int, childPosition: Int, viewHolder: RecyclerView.ViewHolder)

    abstract fun getTabView(parent: ViewGroup, group: Int): View

    /** A tap on a child. */
    open fun toggleSelection(group: Int, child: Int) {}

    protected fun setStatus(group: Int, status: EditDisplayView.Status) {
        observer?.onGroupStatus(group, status)
    }

    /** The children of a group changed; loaded is true when they have just been loaded. */
    protected fun refreshRow(group: Int, loaded: Boolean) {
        observer?.onGroupChanged(group, loaded)
    }

    /** A child was removed; to is the position its view reported. */
    protected fun notifyChildRemoved(group: Int, child: Int, to: Int) {
        observer?.onChildRemoved(group, child)
    }
}
