/*
 * Builds a vertical view of a tab strip, a four-column grid and a centred state panel, and drives
 * them from a PhotoAdapter that holds the groups and their children. Choosing a tab sets
 * currentGroup, which the inner GridAdapter reads for every count, type and bind, and an empty
 * group is asked to load its children. The adapter calls back through FloatParam.Observer, and
 * those callbacks act only for the group on screen. selectGroup and binding use the adapter
 * directly, so setEditDisplayAdapter has to come first.
 */
package obrenor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import adapter.FloatParam;

/**
 * Shows a grouped photo adapter: a strip of group tabs above a grid of the chosen group's
 * children, and over the grid the state of the page (loading, error or empty with a reload
 * button, empty without one). A group's children are loaded the first time it is chosen.
 */
public class EditDisplayView extends LinearLayout implements FloatParam.Observer {

    /**
     * DATA shows the grid. The other values hide it and show the progress bar or a message;
     * EMPTY_NO_TRY shows the message without the reload button.
     */
    public enum Status {
        LOADING, ERROR, EMPTY, EMPTY_NO_TRY, DATA
    }

    /**
     * Number of grid columns; view type 1 spans all of them.
     */
    private static final int SPAN = 4;

    private final LinearLayout tabs;
    private final RecyclerView grid;
    private final ProgressBar progress;
    private final TextView message;
    private final TextView reload;
    private final GridAdapter gridAdapter = new GridAdapter();
    private PhotoAdapter adapter;
    private FragmentManager fragmentManager;
    private int currentGroup;
    private boolean paused;

    public EditDisplayView(Context context) {
        this(context, null);
    }

    public EditDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        HorizontalScrollView tabScroll = new HorizontalScrollView(context);
        tabScroll.setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        tabScroll.addView(tabs);
        addView(tabScroll, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout page = new FrameLayout(context);
        addView(page, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        grid = new RecyclerView(context);
        GridLayoutManager layoutManager = new GridLayoutManager(context, SPAN);
        // Ad children take a whole row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // View type 1 takes all four columns and every other type takes one, so eight
                // photos fill two rows.
                return gridAdapter.getItemViewType(position) == 1 ? SPAN : 1;
            }
        });
        grid.setLayoutManager(layoutManager);
        grid.setAdapter(gridAdapter);
        page.addView(grid, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout state = new LinearLayout(context);
        state.setOrientation(VERTICAL);
        state.setGravity(Gravity.CENTER_HORIZONTAL);
        progress = new ProgressBar(context);
        message = new TextView(context);
        reload = new TextView(context);
        reload.setText(R.string.reload);
        state.addView(progress);
        state.addView(message);
        state.addView(reload);
        page.addView(state, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Starts in LOADING, with the grid invisible, until an adapter is set and a group reports
        // its state.
        setEditDisplayStatus(Status.LOADING);
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setReloadOnclickListener(View.OnClickListener listener) {
        reload.setOnClickListener(listener);
    }

    /** Shows the state of the page; DATA shows the grid. */
    public void setEditDisplayStatus(Status status) {
        progress.setVisibility(status == Status.LOADING ? VISIBLE : GONE);
        // INVISIBLE rather than GONE keeps the grid laid out in the page while a state is shown
        // over it.
        grid.setVisibility(status == Status.DATA ? VISIBLE : INVISIBLE);
        message.setVisibility(status == Status.ERROR || status == Status.EMPTY || status == Status.EMPTY_NO_TRY ? VISIBLE : GONE);
        message.setText(status == Status.ERROR ? R.string.photo_load_failed : R.string.photo_empty);
        reload.setVisibility(status == Status.ERROR || status == Status.EMPTY ? VISIBLE : GONE);
    }

    /** Replaces the adapter: one tab per group, the first group chosen. */
    public void setEditDisplayAdapter(PhotoAdapter photoAdapter) {
        // Detaches the previous adapter so that its callbacks no longer reach this view.
        if (adapter != null) {
            adapter.setObserver(null);
        }
        adapter = photoAdapter;
        photoAdapter.setObserver(this);
        tabs.removeAllViews();
        for (int group = 0; group < photoAdapter.getGroupCount(); group++) {
            View tab = photoAdapter.getTabView(tabs, group);
            final int chosen = group;
            // The loop index changes on each pass, so it is copied into a final local for the
            // lambda to capture.
            tab.setOnClickListener(v -> selectGroup(chosen));
            tabs.addView(tab);
        }
        if (photoAdapter.getGroupCount() > 0) {
            selectGroup(0);
        } else {
            // With no groups, selectGroup is skipped and the grid refreshes to zero items, because
            // getItemCount checks the group count.
            gridAdapter.notifyDataSetChanged();
        }
    }

    /** Chooses a group; its children are loaded when it has none yet. */
    public void selectGroup(int group) {
        currentGroup = group;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Marks only the chosen tab, which relies on tab i matching group i as added in
            // setEditDisplayAdapter.
            tabs.getChildAt(i).setSelected(i == group);
        }
        gridAdapter.notifyDataSetChanged();
        // A group that is still empty counts as not loaded, so choosing it again calls
        // loadChildData again.
        if (adapter.getChildCount(group) == 0) {
            setEditDisplayStatus(Status.LOADING);
            adapter.loadChildData(group);
        } else {
            setEditDisplayStatus(Status.DATA);
        }
    }

    /** Holds image loading while the page is in the background. */
    public void pause() {
        paused = true;
        Glide.with(getContext()).pauseRequests();
    }

    public void resume() {
        // Acts only after pause, so repeated resume calls do nothing. The refresh rebinds the
        // children whose image loads were held.
        if (paused) {
            paused = false;
            Glide.with(getContext()).resumeRequests();
            gridAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGroupStatus(int group, Status status) {
        // A status for a group that is not shown is dropped; selectGroup works out that group's
        // state again when it is chosen.
        if (group == currentGroup) {
            setEditDisplayStatus(status);
        }
    }

    @Override
    public void onGroupChanged(int group, boolean loaded) {
        if (group == currentGroup) {
            gridAdapter.notifyDataSetChanged();
            // An update without loaded only refreshes the grid and keeps the current status.
            if (loaded) {
                setEditDisplayStatus(Status.DATA);
            }
        }
    }

    @Override
    public void onChildRemoved(int group, int child) {
        if (group == currentGroup) {
            // child is a position in the chosen group's list, which the grid also uses as its
            // adapter position.
            gridAdapter.notifyItemRemoved(child);
        }
    }

    /** The grid of the chosen group, handing each child to the photo adapter. */
    private final class GridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return adapter == null || adapter.getGroupCount() == 0 ? 0 : adapter.getChildCount(currentGroup);
        }

        @Override
        public int getItemViewType(int position) {
            // Negative child types from the adapter are raised to 0, the single-column type.
            return adapter == null ? 0 : Math.max(0, adapter.getChildType(currentGroup, position));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            adapter.onBindViewHolder(currentGroup, position, holder);
            holder.itemView.setOnClickListener(v -> {
                // Reads the position at click time, since removals after binding shift it.
                // NO_POSITION means the holder is being removed, and the tap is ignored.
                int at = holder.getBindingAdapterPosition();
                if (at != RecyclerView.NO_POSITION) {
                    adapter.toggleSelection(currentGroup, at);
                }
            });
        }
    }
}
