/*
 * Collects the report items of an operation together with its download metadata. addItem creates
 * the list on first use and sets the error flag when an ERROR item arrives, and nothing in the
 * class ever clears that flag. Readers get an empty list before any item is added, and toString
 * renders the full details report.
 */
package oracle.eclipse.tools.oer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.oer.api.DownloadMetadata;
import oracle.eclipse.tools.oer.download.DownloadMetadataImpl;

public class StatusReport {
	private List<ReportItem> items;
	private boolean containsError = false;
	private DownloadMetadata downloadMetadata;

	/**
	 * @uml.property name="items"
	 */
	public void addItem(ReportItem item) {
		if (items == null) {
			items = new ArrayList<ReportItem>();
		}

		items.add(item);

		// The flag is set only here, so it reflects only the items added through addItem.
		if (item.getType().equals(ReportItem.ItemType.ERROR)) {
			containsError = true;
		}
	}

	public boolean hasErrors() {
		return containsError;
	}

	/**
	 * @uml.property name="items"
	 */
	public List<ReportItem> getItems() {
		// Returns the shared immutable empty list before the first add, and the internal list
		// itself afterwards.
		if (items == null) {
			return Collections.emptyList();
		} else {
			return items;
		}
	}

	public List<ReportItem> getItemsOfType(ReportItem.ItemType type) {
		List<ReportItem> itemsToReturn = new ArrayList<ReportItem>();

		for (ReportItem item : getItems()) {
			if (item.getType().equals(type)) {
				itemsToReturn.add(item);
			}
		}

		return itemsToReturn;
	}

	public List<ReportItem> getItemsOfTypes(
			List<ReportItem.ItemType> itemTypes) {
		List<ReportItem> itemsToReturn = new ArrayList<ReportItem>();

		for (ReportItem item : getItems()) {
			// An item is added once per matching entry, so if a type is listed twice, each item of
			// that type appears twice.
			for (ReportItem.ItemType type : itemTypes) {
				if (item.getType().equals(type)) {
					itemsToReturn.add(item);
				}
			}
		}

		return itemsToReturn;
	}

	public boolean isDownloadMetadataSet() {
		if (this.downloadMetadata != null) {
			return true;
		} else {
			return false;
		}
	}

	public DownloadMetadata getDownloadMetadata() {
		// When no metadata is set, a fresh DownloadMetadataImpl is returned on each call and not
		// stored; isDownloadMetadataSet tells the two cases apart.
		if (this.downloadMetadata == null) {
			return new DownloadMetadataImpl();
		} else {
			return downloadMetadata;
		}

	}

	public void setDownloadMetadata(DownloadMetadata dm) {
		this.downloadMetadata = dm;
	}

	@Override
	public String toString() {
		return ReportUtil.getFullDetailsReport(getItems());
	}
}
