/*
 * Result view that inflates a progress layout and forwards seek bar progress text and free-button
 * clicks to the listener held by ResultView. For subType "old" or "young", the seek bar starts at
 * 60 or 10, and the same value is reported as the first selection once the posted runnable runs.
 * Any other subType leaves the seek bar uninitialized and reports nothing at start.
 */
package obrenor;

import kotlin.jvm.internal.Intrinsics;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.oneandroid.cuthorcts.R;

@SuppressLint(value = "ViewConstructor")
public final class ProgressResultView extends ResultView {

    public final String functionType;

    public final String gender;

    public final String subType;

    public final String getFunctionType() {
        return this.functionType;
    }

    public final String getGender() {
        return this.gender;
    }

    public final String getSubType() {
        return this.subType;
    }

    @Override
    public void setDescription(String str) {
        // The description is dropped silently when the header or its text view is missing from the
        // layout.
        View headerView = findViewById(R.id.ly_header);
        TextView descView = headerView == null ? null : (TextView) headerView.findViewById(R.id.tv_desc);

        if (descView != null) {
            descView.setText(str);
        }
    }

    public ProgressResultView(Context context, String functionType, String subType, String gender) {
        super(context, null, 0);

        this.functionType = functionType;
        this.subType = subType;
        this.gender = gender;

        // Inflating into this makes the layout's views children of this view, which every later
        // findViewById depends on.
        LayoutInflater.from(context).inflate(R.layout.layout_result_progress, this);

        TextView textView = findViewById(R.id.tvFreeView);

        if (textView != null) {
            textView.setOnClickListener(t -> onFreeClicked(this, t));
        }


        View item = this.findViewById(R.id.view_seek_bar);

        // Throws if the layout lacks the seek bar, which the cast below also requires.
        Intrinsics.checkNotNullExpressionValue(item, "findViewById(R.id.view_seek_bar)");

        ProgressSeekBarView managerView = (ProgressSeekBarView) item;

        managerView.setMOptProgressListener(new ProgressSeekBarView.SeekBarListener() {
            @Override
            public void onProgressChanged(String progressText) {
                Intrinsics.checkNotNullParameter(progressText, "progress");

                ResultViewListener listener = getListener();

                if (listener != null) {
                    listener.onSelected(progressText);
                }
            }
        });

        if (Intrinsics.areEqual(subType, "old")) {
            managerView.initProgress(60, gender);
            // The listener is looked up when the posted runnable runs, so a listener set just
            // after construction still gets the initial value.
            post(()-> notifyOld(this));
        } else if (Intrinsics.areEqual(subType, "young")) {
            managerView.initProgress(10, gender);
            post(()-> notifyYoung(this));
        }

        // This may be null if the layout has no such view, and setupFreeView receives it as is.
        TextView view = (TextView) this.findViewById(R.id.tvFreeView);

        setupFreeView(view);
    }


    /**
     * Reports "10", the value the seek bar starts at for subType "young".
     */
    public static final void notifyYoung(ProgressResultView owner) {
        Intrinsics.checkNotNullParameter(owner, "this$0");

        ResultViewListener listener = owner.getListener();

        if (listener != null) {
            listener.onSelected("10");
        }
    }

    public static final void notifyOld(ProgressResultView owner) {
        Intrinsics.checkNotNullParameter(owner, "this$0");

        ResultViewListener listener = owner.getListener();

        if (listener != null) {
            listener.onSelected("60");
        }
    }


    public static final void onFreeClicked(ProgressResultView owner, View view) {
        Intrinsics.checkNotNullParameter(owner, "this$0");

        ResultViewListener listener = owner.getListener();

        if (listener != null) {
            listener.onFreeClicked();
        }
    }


}
