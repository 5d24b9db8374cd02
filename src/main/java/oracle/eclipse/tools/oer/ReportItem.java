/*
 * Holds one report message with its category and an optional cause. getType and getMessage return
 * Object, and ReportUtil and StatusReport only append or compare them, so they never cast.
 */
package oracle.eclipse.tools.oer;

public class ReportItem {
	public enum ItemType {
		DOWNLOAD, REMOTE, INFO, WARNING, ERROR
	}

	private ItemType itemType;
	private String message;
	private Throwable exception;

	/**
	 * Creates an item without an exception.
	 * */
	public ReportItem(String message, ItemType itemType) {
		this.itemType = itemType;
		this.message = message;
	}

	public ReportItem(Throwable t, String message, ItemType itemType) {
		this.exception = t;
		this.itemType = itemType;
		this.message = message;
	}

	public Object getType() {
		return itemType;
	}

	public Object getMessage() {
		return message;
	}

	/**
	 * True only when the three-argument constructor received a non-null throwable.
	 */
	public boolean hasException() {
		if (exception != null) {
			return true;
		} else {
			return false;
		}

	}

	public Throwable getException() {
		return exception;
	}

}
