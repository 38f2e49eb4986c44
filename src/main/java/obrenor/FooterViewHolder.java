package obrenor;

import android.view.View;
import android.widget.TextView;

import com.oneandroid.cuthorcts.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * BaseListAdapter's footer row: a spinner with "loading" while more may load (NONE), a line of
 * text for COMPLETE, NO_DATA and NET_ERROR; a tap on the error row runs the adapter's retry.
 */
public final class FooterViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
    public final BaseListAdapter<?> adapter;
    public final View progress;
    public final TextView text;

    public FooterViewHolder(View itemView, BaseListAdapter<?> adapter) {
        super(itemView);
        this.adapter = adapter;
        this.progress = itemView.findViewById(R.id.footer_progress);
        this.text = itemView.findViewById(R.id.footer_text);
        itemView.setOnClickListener(v -> {
            Function0<Unit> retry = adapter.getRetryListener();
            if (adapter.getLoadState() == LoadState.NET_ERROR && retry != null) {
                retry.invoke();
            }
        });
    }

    public void bind(LoadState state) {
        progress.setVisibility(state == LoadState.NONE ? View.VISIBLE : View.GONE);
        switch (state) {
            case COMPLETE:
                text.setText(R.string.load_more_complete);
                break;
            case NO_DATA:
                text.setText(R.string.load_more_no_data);
                break;
            case NET_ERROR:
                text.setText(R.string.load_more_net_error);
                break;
            default:
                text.setText(R.string.load_more_loading);
                break;
        }
    }
}
