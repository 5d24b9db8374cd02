/*
 * Static helpers that render report items as text, one "TYPE: message" block per item separated by
 * blank lines. The full variant adds a Reason line taken from each exception's localized message.
 * A null or empty list yields an empty string.
 */
package oracle.eclipse.tools.oer;

import java.util.List;

public class ReportUtil {

	/**
	 * Private constructor, so the class is used only through its static methods.
	 */
	private ReportUtil() {
	}

	public static final String getDetailsReport(List<ReportItem> items) {
		if (items == null || items.size() == 0) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (ReportItem item : items) {
			sb.append(item.getType()).append(": ").append(item.getMessage())
					.append("\n\n");
		}
		return sb.toString();
	}

	public static final String getFullDetailsReport(List<ReportItem> items) {
		if (items == null || items.size() == 0) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (ReportItem item : items) {
			sb.append(item.getType()).append(": ").append(item.getMessage());
			if (item.hasException()) {
				Throwable t = item.getException();
				sb.append("\n  Reason: ").append(t.getLocalizedMessage())
						.append("\n\n");
			} else {
				sb.append("\n\n");
			}
		}
		return sb.toString();
	}

}
