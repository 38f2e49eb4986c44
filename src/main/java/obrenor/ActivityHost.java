package obrenor;

/** The screen an ad page's steps drive. */
public interface ActivityHost {
    void setListEmpty(boolean empty);

    void setLoading(boolean loading);

    void hideLoading();

    void showError();

    void showAd(String ad);

    void openUrl(String url);
}
