package app.iap.model;

/**
 * One purchased item of the inbox, known by its item id.
 */
public class InboxItem {

	private final String itemId;

	public InboxItem(String itemId) {
		this.itemId = itemId;
	}

	public String getItemId() {
		return itemId;
	}
}
