/*
 * Reads the repository's metadata: the asset types, the categorization types with their trees of
 * categorizations, and the map from names to OER.Key constants.
 */
package oracle.eclipse.tools.oer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.renrevik.registry.openapi.entity.AssetType;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.oer.api.Categorization;
import oracle.eclipse.tools.oer.api.CategorizationType;
import oracle.eclipse.tools.oer.api.OER;

import org.junit.Test;

public class MetadataTest extends OERTestCase {

	@Test
	public void readsAssetTypesAndCategorizationTrees() throws Exception {
		List<String> typeNames = new ArrayList<String>();
		for (AssetType type : oer.getAssetTypes()) {
			typeNames.add(type.getName());
		}
		// containsAll rather than equality, so further types in the seed leave the test passing.
		assertTrue(typeNames.containsAll(List.of(OER.SERVICE_ASSET_TYPE, OER.WSDL_ASSET_TYPE, "Endpoint")));
		assertEquals("10", oer.getServiceAssetTypeID());
		assertNull(oer.findAssetType("Nothing"));

		assertEquals(2, oer.getCategorizationTypes().size());
		CategorizationType technology = oer.findCategorizationType("Technology");
		assertEquals("Technologies", technology.getDisplayPlural());
		// A categorization type is found by name or by its Long ID; an unknown name gives null.
		assertEquals("LineOfBusiness", oer.findCategorizationType(Long.valueOf(30)).getName());
		assertNull(oer.findCategorizationType("Nothing"));

		List<Categorization> roots = technology.getCategorizations();
		assertEquals("[Web Services, Java]", names(roots));
		Categorization webServices = roots.get(0);
		assertNull(webServices.getParent());
		List<Categorization> children = webServices.getChildren();
		assertEquals("[SOAP, REST]", names(children));
		// The child's parent is the same object as the root returned above, so the tree is linked
		// both ways; getRecursiveName joins the path with a slash.
		assertSame(webServices, children.get(0).getParent());
		assertEquals("Web Services/SOAP", children.get(0).getRecursiveName());
		assertEquals(Long.valueOf(20), children.get(0).getTypeID());
		assertTrue(children.get(0).getChildren().isEmpty());

		// The key map holds one entry for each OER.Key, under the constant's name.
		assertEquals(OER.Key.values().length, oer.getKeyMap().size());
		assertSame(OER.Key.WSDL_SUMMARY, oer.getKeyMap().get("WSDL_SUMMARY"));
	}

	private static String names(List<Categorization> categorizations) {
		List<String> names = new ArrayList<String>();
		for (Categorization categorization : categorizations) {
			names.add(categorization.getDisplayName());
		}
		return names.toString();
	}
}
