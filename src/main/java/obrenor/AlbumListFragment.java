/*
 * Shows albums as a plain text list inside the dropdown and tracks the chosen album by bucket id.
 * setArguments or setItems fill the list, and a tap passes through the availability checker before
 * it updates the highlight and calls the selection listener. Both callbacks are optional and are
 * set from outside.
 */
package obrenor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The album dropdown's list. Its arguments hold the albums ("key_album_bucket_bundle") and the
 * chosen album's id ("key_album_bucket_id_SELECT"). A tap on an album the availability check
 * accepts reports (whether it differs from the chosen one, its position).
 */
public class AlbumListFragment extends Fragment {
    private final List<Favorite> items = new ArrayList<>();
    private final ListAdapter adapter = new ListAdapter();
    /**
     * Receives whether the tapped album differs from the previous choice, and its adapter
     * position.
     */
    private Function2<? super Boolean, ? super Integer, Unit> selectionListener;
    /**
     * Called with the tapped bucket id; only a Boolean.FALSE result blocks the tap, so null or any
     * other value lets it through.
     */
    private Function1 availabilityChecker;
    /**
     * -1 means no album is chosen, the same default that setArguments uses when the key is
     * missing.
     */
    private long selectedId = -1L;

    public void setSelectionListener(Function2<? super Boolean, ? super Integer, Unit> listener) {
        this.selectionListener = listener;
    }

    public void setAvailabilityChecker(Function1 checker) {
        this.availabilityChecker = checker;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (args != null) {
            Object albums = args.getSerializable("key_album_bucket_bundle");
            // A missing or non-list value leaves the current items in place, but the selected id
            // is still read.
            if (albums instanceof List) {
                // The list is copied, so later changes to the argument list do not reach the
                // adapter.
                setItems(new ArrayList<>((List<Favorite>) albums));
            }
            selectedId = args.getLong("key_album_bucket_id_SELECT", -1L);
            adapter.notifyDataSetChanged();
        }
    }

    public void setItems(ArrayList<Favorite> albums) {
        // Clears and then refills, so an empty list empties the dropdown.
        items.clear();
        items.addAll(albums);
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setBackgroundColor(0xFFFFFFFF);
        list.setAdapter(adapter);
        return list;
    }

    private final class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            // Converts 14 dp to pixels; at density 2.0 this is 28 px of padding on each side.
            int padding = Math.round(14 * parent.getResources().getDisplayMetrics().density);
            view.setPadding(padding, padding, padding, padding);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Favorite album = items.get(position);
            TextView view = (TextView) holder.itemView;
            view.setText(album.getBucketName());
            // Selection is decided by bucket id rather than by position, so the highlight stays
            // correct when the list changes.
            view.setSelected(album.getBucketId() == selectedId);
            view.setTextColor(album.getBucketId() == selectedId ? 0xFF2F9BFF : 0xFF222222);
            view.setOnClickListener(v -> {
                // Reads the position at tap time; NO_POSITION means the holder is no longer bound,
                // and the tap is ignored.
                int at = holder.getBindingAdapterPosition();
                if (at == RecyclerView.NO_POSITION) {
                    return;
                }
                long id = items.get(at).getBucketId();
                if (availabilityChecker != null && Boolean.FALSE.equals(availabilityChecker.invoke(id))) {
                    return;
                }
                // Compared before selectedId changes, so tapping the current album again reports
                // false.
                boolean changed = id != selectedId;
                selectedId = id;
                // Rebinds every row so that the old highlight clears and the new one appears.
                notifyDataSetChanged();
                if (selectionListener != null) {
                    selectionListener.invoke(changed, at);
                }
            });
        }
    }
}
