/*
 * Backs a RecyclerView list of HistoryItem rows, each showing a Glide-loaded cover, a 1-based
 * position number and a play button. The pictures list is the only data store: addPicture,
 * removePicture, setPictures and moveItem change it and then notify the adapter so rows rebind.
 * Clicks go to optional Kotlin function listeners, which are null-checked at each use. The play
 * view reports the item, the cover view reports the live list with the bound position, and
 * moveItem reports two items after reordering.
 */
package obrenor;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
  相册信息列表 适配器
 */
public final class SelectedMediaAdapter 
		extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public Function1<? super HistoryItem, Unit> onItemClickListener;

	public Function2<? super ArrayList<HistoryItem>, ? super Integer, Unit> onRemoveListener;

	public Function2<? super HistoryItem, ? super HistoryItem, Unit> onMovedListener;

	/**
	 * Live backing list; getPictures hands out this same instance, so changes made through it are
	 * not reported to the adapter.
	 */
	public final ArrayList<HistoryItem> pictures = new ArrayList<>();

	public final void setOnMovedListener(Function2<? super HistoryItem, ? super HistoryItem, Unit> listener) {
		this.onMovedListener = listener;
	}

	public final void setOnRemoveListener(Function2<? super ArrayList<HistoryItem>, ? super Integer, Unit> listener) {
		this.onRemoveListener = listener;
	}

	@Override
	public int getItemCount() {
		return pictures.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// getOrNull yields null for an out-of-range position, so the row is left unbound instead
		// of throwing.
		HistoryItem item = CollectionsKt.getOrNull(pictures, position);
		if (item == null) return;
		MediaViewHolder viewHolder = (holder instanceof MediaViewHolder) ? (MediaViewHolder) holder : null;
		if (viewHolder == null) return;

		ImageView civCover = viewHolder.getCoverView();
		if (civCover != null) {
			Glide.with(viewHolder.itemView.getContext())
				.load(item.path)
				.placeholder(R.drawable.shape_album_cover_placeholder)
				.error(R.drawable.shape_album_cover_placeholder)
				.transform(new CenterCrop(),
					new RoundedCornersTransform(viewHolder.itemView.getContext(), 4)
				).into(civCover);
		}

		TextView tvPosition = viewHolder.getPositionView();
		if (tvPosition != null) {
			tvPosition.setText(String.valueOf(position + 1));
		}

		ImageView ivPlay = viewHolder.getPlayView();
		if (ivPlay != null) {
			ivPlay.setOnClickListener((v) -> {
				Function1<HistoryItem, Unit> listener = this.getOnItemClickListener();
				if (listener != null) {
					listener.invoke(item);
				}
    		});
		}

		// the remove click is attached to the same view as the cover
		ImageView ivRemove = viewHolder.getCoverView();
		if (ivRemove != null) {
			// The lambda captures the position from this bind, so it stays correct only while rows
			// are rebound after list changes.
			ivRemove.setOnClickListener((v) -> {
				Function2<ArrayList<HistoryItem>, Integer, Unit> listener = this.getOnRemoveListener();
				if (listener != null) {
					listener.invoke(this.pictures, position);
				}
			});
		}
	}


	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.adapter_selected_album_media, parent, false);
		return new MediaViewHolder(view);
	}

	/**
     * 把列表中的第 fromPosition 位置的数据移到到 toPosition 位置
     *
     * @param fromPosition 需要移动的数据位置
     * @param toPosition   移动到的目标位置
     */
    public final void moveItem(int fromPosition, int toPosition) {
        // Moves one item by swapping it with each neighbour in turn, shifting the items in between
        // by one place. For example, [A,B,C,D] moved from 0 to 2 swaps (0,1) giving [B,A,C,D],
        // then (1,2) giving [B,C,A,D].
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(pictures, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(pictures, i, i - 1);
            }
        }
		
		Function2<? super HistoryItem, ? super HistoryItem, Unit> movedListener = onMovedListener;
		if (movedListener != null) {
			// These reads come after the shift: in the example above, from is B, the item now in
			// the old slot, and to is A, the moved item.
			HistoryItem from = pictures.get(fromPosition);
			HistoryItem to = pictures.get(toPosition);
			movedListener.invoke(from, to);
		}

        notifyItemMoved(fromPosition, toPosition);//移动动画
        // Rebinds every row so the shown numbers and the positions captured in the click lambdas
        // match the new order.
        notifyItemRangeChanged(0, pictures.size());
    }

	public final Function2<ArrayList<HistoryItem>, Integer, Unit> getOnRemoveListener() {
		return (Function2<ArrayList<HistoryItem>, Integer, Unit>) (Function2) onRemoveListener;
	}

	public final void setOnItemClickListener(Function1<? super HistoryItem, Unit> listener) {
		this.onItemClickListener = listener;
	}

	public final void removePicture(HistoryItem picture) {
		int index = -1;
		int i = 0;
		// Scans the whole list without stopping, so with duplicate paths index ends at the last
		// match, and only that one is removed. TextUtils.equals also treats two null paths as
		// equal.
		for (Object item : pictures) {
			int i2 = i;
			i += 1;
			if (TextUtils.equals(((HistoryItem) item).path, picture.path)) {
				index = i2;
			}
		}
		// When no item has the path, the list is left unchanged and no notification is sent.
		if (index == -1) return;
		pictures.remove(index);
		notifyDataSetChanged();
	}

	public final Function1<HistoryItem, Unit> getOnItemClickListener() {
		return (Function1<HistoryItem, Unit>) onItemClickListener;
	}

	public final void addPicture(HistoryItem picture) {
		pictures.add(picture);
		notifyDataSetChanged();
	}

	public final void setPictures(List<? extends HistoryItem> list) {
		// Replaces the contents in place rather than swapping the list object, so references from
		// getPictures stay valid.
		pictures.clear();
		pictures.addAll(list);
		notifyDataSetChanged();
	}

	public final ArrayList<HistoryItem> getPictures() {
		return pictures;
	}

}
