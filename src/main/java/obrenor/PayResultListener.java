package obrenor;

/**
 * Purchase results for the view of VipEquityPresenter.
 */
public interface PayResultListener {
    void onSuccess();

    void onFailed();

    void onRestoreFailed();
}
