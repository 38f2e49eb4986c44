/*
 * Builds its entry titles from string resources in a fixed order and never changes them after
 * construction. The index pieceEntriesFrom divides the whole-collage entries, which are always
 * enabled, from the piece entries, which are enabled only while setLoading(true) holds. Taps
 * report the localized title text, so listeners must compare against the same string resources.
 * Enabled state, text colour and click handling are all fixed when a row is bound.
 */
package obrenor;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The collage editor's menu: layout, border and background for the whole collage, then rotate,
 * mirror, flip and (with more than one photo) replace for the picked piece. A tap reports the
 * entry's title; the piece entries answer only while a piece is picked (setLoading).
 */
public class PuzzleMenuAdapter extends RecyclerView.Adapter<PuzzleMenuAdapter.MenuHolder> {

    public interface OnMenuClickListener {
        void onMenuClick(String title);
    }

    private final List<String> titles = new ArrayList<>();
    private final int pieceEntriesFrom;
    private OnMenuClickListener listener;
    private boolean pieceSelected;

    public PuzzleMenuAdapter(Context context, int photoCount) {
        titles.addAll(Arrays.asList(context.getString(R.string.layout), context.getString(R.string.border),
                context.getString(R.string.background)));
        // Always 3, so layout, border and background sit at positions 0 to 2. Rotate, mirror and
        // flip sit at 3 to 5, and replace at 6 only when photoCount > 1: one photo gives 6
        // entries, two give 7.
        pieceEntriesFrom = titles.size();
        titles.addAll(Arrays.asList(context.getString(R.string.warp_twirl), context.getString(R.string.mirror),
                context.getString(R.string.flip)));
        if (photoCount > 1) {
            titles.add(context.getString(R.string.replace));
        }
    }

    public void setListener(OnMenuClickListener listener) {
        this.listener = listener;
    }

    /** Whether a piece is picked, which the piece entries need. */
    public void setLoading(boolean pieceSelected) {
        this.pieceSelected = pieceSelected;
        // Every row is rebound because the enabled flag is worked out at bind time. Without this,
        // rows already on screen would keep their old state.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    @Override
    public MenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // 12 dp of padding on every side: 36 pixels at density 3.0.
        int padding = Math.round(12 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Each entry is as wide as its text plus padding and as tall as the RecyclerView.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new MenuHolder(view);
    }

    @Override
    public void onBindViewHolder(MenuHolder holder, int position) {
        String title = titles.get(position);
        // For position 4 (mirror) with no piece picked, 4 < 3 is false and pieceSelected is false,
        // so the row is disabled and grey. Its tap is ignored because the lambda captured enabled
        // as false.
        boolean enabled = position < pieceEntriesFrom || pieceSelected;
        holder.title.setText(title);
        holder.title.setEnabled(enabled);
        holder.title.setTextColor(ContextCompat.getColor(holder.title.getContext(),
                enabled ? R.color.common_normal_text_color : R.color.common_normal_text_color_unselected));
        holder.title.setOnClickListener(v -> {
            if (enabled && listener != null) {
                // Reports the title string, not the position.
                listener.onMenuClick(title);
            }
        });
    }

    static final class MenuHolder extends RecyclerView.ViewHolder {
        final TextView title;

        MenuHolder(TextView view) {
            super(view);
            title = view;
        }
    }
}
