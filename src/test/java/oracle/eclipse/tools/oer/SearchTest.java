/*
 * Searches the repository and validates queries. One set of criteria combines asset type, keyword,
 * categorization, categorization pattern and producing project; printCriteria shows each as a term
 * joined with AND, and the search must find HelloService alone. The second test checks that
 * QueryHelper flags values that do not match the type of their key.
 */
package oracle.eclipse.tools.oer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renrevik.registry.openapi.entity.AssetSummary;
import com.renrevik.registry.openapi.query.AssetCriteria;
import com.renrevik.registry.openapi.query.SearchTerm;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.oer.api.Categorization;
import oracle.eclipse.tools.oer.api.OER;
import oracle.eclipse.tools.oer.api.OER.Key;
import oracle.eclipse.tools.oer.api.OER.Operator;
import oracle.eclipse.tools.oer.api.OER.QueryHelper;

import org.junit.Test;

public class SearchTest extends OERTestCase {

	@Test
	public void searchesByTypeKeywordCategorizationAndProject() throws Exception {
		// The first child of the first root of Technology, which MetadataTest shows to be SOAP
		// under Web Services.
		Categorization soap = oer.findCategorizationType("Technology").getCategorizations().get(0).getChildren().get(0);
		// Type 10 is the service asset type ID. The keyword is wrapped in asterisks for a like
		// match, and the categorization becomes categorization.20 eq 22, its type ID and its own
		// ID.
		AssetCriteria criteria = oer.createAssetCriteria(10, "greets", new Categorization[] { soap },
				new String[] { "Web*" }, new String[] { "Billing" });
		assertFalse(QueryHelper.validateCriteria(criteria).hasErrors());
		assertEquals("QUERY: ['assettypeid' eq '10'] AND ['general' like '*greets*'] AND ['categorization.20' eq '22']"
				+ " AND ['categorization.' like 'Web*'] AND ['/asset/mandatory-data/producing-projects/project' eq 'Billing']",
				QueryHelper.printCriteria(criteria));

		List<AssetWrapper> found = oer.assetQueryWrapper(criteria, null);
		assertEquals(1, found.size());
		AssetWrapper hello = found.get(0);
		assertEquals("HelloService", hello.getName());
		assertEquals("Service", hello.getTypeName());
		assertEquals("SOAP, Finance", hello.getCategorizationString());
		// Only the year of the created date text is checked, so its format may vary.
		assertTrue(hello.getCreatedDateString().contains("2026"));
		assertEquals("Greets the caller by name.", hello.getDescription());

		assertTrue(oer.assetQueryWrapper(oer.createAssetCriteria(0, "no such thing", null, null, null), null).isEmpty());
		// assetExists matches on name and version together: the same name with another version is
		// not found.
		assertTrue(oer.assetExists("HelloService", "1.0"));
		assertFalse(oer.assetExists("HelloService", "2.0"));

		// queryByCMF searches custom data at the given path with a filter; both the service and
		// its WSDL asset match the name. With empty store names and another service name nothing
		// is found.
		AssetSummary[] summaries = oer.queryByCMF("/custom-data/wsdl-summary/services/service",
				OER.WSDL_SUMMARY_STORE_NAME, OER.WSDL_SUMMARY_STORE_NAME, "name='HelloService'");
		assertEquals("[HelloService, Hello WSDL]", summaryNames(summaries));
		assertEquals(0, oer.queryByCMF("/custom-data/wsdl-summary/services/service", "", "", "name='Other'").length);
	}

	@Test
	public void validatesTheTypesOfTheValues() {
		AssetCriteria criteria = new AssetCriteria();
		criteria.setSearchTerms(new SearchTerm[] { term(Key.ID, Operator.EQ, "one"),
				term(Key.ACTIVE_STATUS, Operator.EQ, "x"), term(Key.CREATED_DATE, Operator.LT, "yesterday"),
				term(Key.NAME, Operator.EQ, "anything"), QueryHelper.createCategorizationSearchTerm(Key.CATEGORIZATION, 20, Operator.LIKE, "Web*") });
		StatusReport report = QueryHelper.validateCriteria(criteria);
		// Three of the five terms give an error; the first is ID, whose value "one" is not a long.
		assertEquals(3, report.getItemsOfType(ReportItem.ItemType.ERROR).size());
		assertEquals("Search key \"ID\" must be of type \"long\"", report.getItems().get(0).getMessage());
		// GENERAL gives an empty array of operators, while the created date offers five.
		assertEquals(0, QueryHelper.getSupportedOperators(Key.GENERAL).length);
		assertEquals(5, QueryHelper.getSupportedOperators(Key.CREATED_DATE).length);
	}

	private static SearchTerm term(Key key, Operator operator, String value) {
		return QueryHelper.createSearchTerm(key, operator, value);
	}

	private static String summaryNames(AssetSummary[] summaries) {
		List<String> names = new ArrayList<String>();
		for (AssetSummary summary : summaries) {
			names.add(summary.getName());
		}
		return names.toString();
	}
}
