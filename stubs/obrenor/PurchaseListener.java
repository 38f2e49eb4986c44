package obrenor;

/**
 * Part of the billing stand-in (see PurchaseManager): purchases that the billing service reports
 * outside a purchase call.
 */
public interface PurchaseListener {
    void onSuccess();

    void onFailure(String message);
}
