package app.iap.data;

import app.iap.model.PurchaseState;

import java.util.ArrayList;

/**
 * Receives the state and the item list of an item-list request.
 */
public interface ListSaver {

	void save(PurchaseState state, ArrayList items);
}
