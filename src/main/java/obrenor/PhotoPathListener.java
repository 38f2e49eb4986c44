package obrenor;

/** Told of the two photos a prediction is made from, and when to start it. */
public interface PhotoPathListener {
    void startProcessing();

    void onLeftPathSelected(String path);

    void onRightPathSelected(String path);
}
