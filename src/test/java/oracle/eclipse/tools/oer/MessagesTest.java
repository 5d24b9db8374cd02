/*
 * Checks message texts with no server involved: how a RepositoryException with a server error code
 * becomes a readable text, the build tag format, the result column labels and the fallback for a
 * missing key.
 */
package oracle.eclipse.tools.oer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renrevik.util.BuildTag;

import java.util.List;

import oracle.eclipse.tools.oer.api.RepositoryException;
import oracle.eclipse.tools.oer.preferences.OERResultsColumns;
import oracle.eclipse.tools.oer.util.OERPropertiesUtil;

import org.junit.Test;

public class MessagesTest {

	@Test
	public void turnsServerCodesIntoTexts() {
		// The arguments fill the text kept for code 1003, so getMessage gives the localized
		// sentence while getServerMessage keeps the server's wording.
		RepositoryException notFound = new RepositoryException("Asset 7 does not exist", 1003, new String[] { "asset", "7" });
		assertTrue(notFound.isFromServer());
		assertEquals("The asset with ID 7 does not exist.", notFound.getMessage());
		assertEquals("Asset 7 does not exist", notFound.getServerMessage());
		assertEquals("The asset with ID 7 does not exist.", OERPropertiesUtil.getMessage(notFound));
		assertEquals("An asset named A with version 1 exists already.", OERPropertiesUtil.getMessage(1004, new Object[] { "A", "1" }));
		assertEquals(" [The asset with ID 7 does not exist.] - See the error log for details.",
				OERPropertiesUtil.getCheckTheLogMsg(notFound));

		// With no code the exception counts as local and getMessage returns the text as given.
		RepositoryException local = new RepositoryException("local");
		assertFalse(local.isFromServer());
		assertEquals("local", local.getMessage());
	}

	@Test
	public void readsTheBuildTagAndTheUiStrings() {
		// The tag must be 1.0.0 followed by a group of eight digits and a group of four, each
		// after a dash.
		assertTrue(BuildTag.getValue(), BuildTag.getValue().matches("1\\.0\\.0-\\d{8}-\\d{4}"));
		assertEquals(List.of("Name", "Version", "Type", "Categorizations", "Created", "Updated"),
				OERResultsColumns.getAllColumnLabels());
		// Both Messages classes return a missing key wrapped in exclamation marks instead of
		// throwing.
		assertEquals("!missing!", Messages.getString("missing"));
		assertEquals("Asset types:", oracle.eclipse.tools.oer.connection.Messages.getString("AlerView.assetTypes"));
		assertEquals("!missing!", oracle.eclipse.tools.oer.connection.Messages.getString("missing"));
	}
}
