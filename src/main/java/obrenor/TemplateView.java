package obrenor;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import bolts.Task;

/**
 * The template grid of the template panel: loads the templates off the main thread into
 * TemplateRepository, shows the load state in its exception layout, marks the current template and
 * tells its listener of a pick.
 */
public class TemplateView extends RecyclerView {
    public TemplateHandleListener listener;
    public StateView exceptionLayout;
    public CutoutItem currentTemplate;
    public final List<CutoutItem> templates = new ArrayList<>();

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, 3));
        setAdapter(new TemplateAdapter(context, templates, t -> {
            setCurrentTemplate(t);
            if (listener != null) listener.onTemplateSelected(t);
            return null;
        }));
    }

    public void setOnTemplateHandleListener(TemplateHandleListener listener) {
        this.listener = listener;
    }

    public void setExceptionLayout(StateView exceptionLayout) {
        this.exceptionLayout = exceptionLayout;
    }

    public void setCurrentTemplate(CutoutItem template) {
        if (currentTemplate != null) currentTemplate.selected = false;
        currentTemplate = template;
        if (template != null) template.selected = true;
    }

    public void loadData() {
        Task.callInBackground(() -> CutoutTemplateRepository.fetchTemplateListDefault("").getItems())
                .continueWith(task -> {
                    List<CutoutItem> result = task.isFaulted() ? null : task.getResult();
                    TemplateRepository.INSTANCE.setTemplates(result);
                    refresh();
                    return null;
                }, Task.UI_THREAD_EXECUTOR);
    }

    /** Shows the loaded templates; EMPTY in the exception layout when there are none. */
    public void refresh() {
        templates.clear();
        templates.addAll(TemplateRepository.INSTANCE.getTemplates());
        getAdapter().notifyDataSetChanged();
        if (exceptionLayout != null) {
            exceptionLayout.setLayoutState(templates.isEmpty() ? StateView.LayoutState.EMPTY : StateView.LayoutState.DATA);
        }
    }
}
