package app.iap.data;

import app.iap.model.PurchaseState;

import java.util.ArrayList;

/**
 * Receives the state and the purchased items (InboxItem) of an inbox request.
 */
public interface ArraySaver {

	void save(PurchaseState state, ArrayList items);
}
