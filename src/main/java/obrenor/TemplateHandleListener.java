package obrenor;

/** Told of the template picked in a TemplateView. */
public interface TemplateHandleListener {
    void onTemplateSelected(CutoutItem template);
}
