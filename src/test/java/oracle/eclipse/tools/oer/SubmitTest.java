/*
 * Exercises the quick-submit path of the OER facade from start to finish. A first submit creates
 * an asset pending review, and a keyword search then finds it with its type, description,
 * keywords, custom data and project. A second submit with the same name and version updates that
 * same asset. Finally, two SFID candidates are registered and their order is checked.
 */
package oracle.eclipse.tools.oer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renrevik.registry.openapi.entity.Asset;
import com.renrevik.registry.openapi.entity.SFIDCandidate;

import java.util.Map;

import oracle.eclipse.tools.oer.api.OER;

import org.junit.Test;

public class SubmitTest extends OERTestCase {

	@Test
	public void submitsAnAssetAndUpdatesItOnTheSecondSubmit() throws Exception {
		// The keyword text "billing, invoices " carries spaces, yet the later check expects
		// exactly "billing" and "invoices", so the keywords are split on the comma and trimmed.
		Asset submitted = oer.assetQuickSubmit("Invoice Service", "1.0", 13, "Sends invoices.", "billing, invoices ",
				"Billing", Map.of("license", "R&D only"));
		assertTrue(submitted.isRegistrationStatusSubmittedPendingReview());
		assertEquals(OER.ASSET_REG_STATUS_PENDING_REVIEW, submitted.getRegistrationStatusBaseName());
		assertEquals("admin", submitted.getSubmittedByName());

		AssetWrapper found = search(OER.QueryHelper.createSearchTerm(OER.Key.KEYWORD, OER.Operator.EQ, "invoices")).get(0);
		assertEquals(submitted.getID(), found.getID());
		assertEquals("Application", found.getTypeName());
		assertEquals("Sends invoices.", found.getDescription());
		assertArrayEquals(new String[] { "billing", "invoices" }, found.getKeywords());
		assertEquals("R&D only", oer.assetReadCustomDataString(found.getID(), "/custom-data/license"));
		assertEquals("Billing", oer.getAssociatedProject(found.getID()).getName());

		// Same name and version as before, so the same ID is expected. A null keyword argument
		// clears the old keywords, while null custom data leaves the stored license value in
		// place.
		Asset updated = oer.assetQuickSubmit("Invoice Service", "1.0", 13, "Sends and tracks invoices.", null,
				"Storefront", null);
		assertEquals(submitted.getID(), updated.getID());
		assertEquals("Sends and tracks invoices.", find("Invoice Service").getDescription());
		assertEquals(0, find("Invoice Service").getKeywords().length);
		assertEquals("Storefront", oer.getAssociatedProject(updated.getID()).getName());
		assertEquals("R&D only", oer.assetReadCustomDataString(updated.getID(), "/custom-data/license"));

		oer.sfidRegisterExtractionBySFIDCandidatesLite(updated.getID(),
				new SFIDCandidate[] { new SFIDCandidate("9f86d081"), new SFIDCandidate("60303ae2") });
		assertEquals("60303ae2", find("Invoice Service").getSFIDInfos()[1].getSFID());
	}
}
