package obrenor;

/**
 * Marker for the VIP rights presenter (VipEquityPresenter); its view is a PresenterView, and a
 * PayResultListener when it wants the purchase results.
 */
public interface VipEquityView {
}
