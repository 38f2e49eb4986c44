/*
 * Looks up the cover image, position text and play icon once, when the holder is created. Binding
 * code can then set them through the getters without searching the row again. Each is null if the
 * row view has no view with that id.
 */
package obrenor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A row of the selected-media strip (layout adapter_selected_album_media). */
public class MediaViewHolder extends RecyclerView.ViewHolder {
    private final ImageView coverView;
    private final TextView positionView;
    private final ImageView playView;

    public MediaViewHolder(View itemView) {
        super(itemView);
        coverView = itemView.findViewById(R.id.iv_cover);
        positionView = itemView.findViewById(R.id.tv_position);
        playView = itemView.findViewById(R.id.iv_play);
    }

    public ImageView getCoverView() {
        return coverView;
    }

    public TextView getPositionView() {
        return positionView;
    }

    public ImageView getPlayView() {
        return playView;
    }
}
