package app.iap.data;

import app.iap.model.ProductInfo;
import app.iap.model.PurchaseState;

/**
 * Receives the state and the bought product of a payment.
 */
public interface DataSaver {

	void save(PurchaseState state, ProductInfo product);
}
