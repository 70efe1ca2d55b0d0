// Stand-in for the store billing client's setup callback (billing service). Called once, on the
// main looper, with the result of StoreBillingClient.startSetup.
package app.lib.core.iab;

public interface SetupCallback {
    void onSetupFinished(OperationResult result);
}
