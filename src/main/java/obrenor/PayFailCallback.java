package obrenor;

/**
 * The billing side's answer when a payment does not go through.
 */
public interface PayFailCallback {
    void onPayFailed();

    void onPayCancelled();
}
