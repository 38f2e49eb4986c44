package obrenor;

/**
 * Reports what the user does on a tricks page of one trick type ("fun_list_page" events).
 */
public final class TricksPresenter {
    public String type = "";

    /** Takes the page's trick type. */
    public void checkNotNull(String type) {
        this.type = type == null ? "" : type;
    }

    public void onTransformationClick(Object source) {
        Analytics.logEvent("fun_list_page", "transformation", type);
    }

    public void onBackClick(Object source) {
        Analytics.logEvent("fun_list_page", "back", type);
    }

    public void onBackPressed(Object source) {
        Analytics.logEvent("fun_list_page", "back_key", type);
    }

    public void onPageShow(Object source) {
        Analytics.logEvent("fun_list_page", "show", type);
    }
}
