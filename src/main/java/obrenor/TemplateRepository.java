package obrenor;

import java.util.ArrayList;
import java.util.List;

/** The cutout templates loaded last (TemplateView.loadData), shared by the template panels. */
public final class TemplateRepository {
    public static final TemplateRepository INSTANCE = new TemplateRepository();

    private final List<CutoutItem> templates = new ArrayList<>();

    public List<CutoutItem> getTemplates() {
        return templates;
    }

    public void setTemplates(List<CutoutItem> list) {
        templates.clear();
        if (list != null) {
            templates.addAll(list);
        }
    }
}
