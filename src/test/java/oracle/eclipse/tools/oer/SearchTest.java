package oracle.eclipse.tools.oer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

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
import oracle.eclipse.tools.oer.api.RepositoryException;

import org.junit.Test;

public class SearchTest extends OERTestCase {

	@Test
	public void searchesByTypeKeywordCategorizationAndProject() throws Exception {
		Categorization soap = oer.findCategorizationType("Technology").getCategorizations().get(0).getChildren().get(0);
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
		assertTrue(hello.getCreatedDateString().contains("2026"));
		assertEquals("Greets the caller by name.", hello.getDescription());

		assertTrue(oer.assetQueryWrapper(oer.createAssetCriteria(0, "no such thing", null, null, null), null).isEmpty());
		assertTrue(oer.assetExists("HelloService", "1.0"));
		assertFalse(oer.assetExists("HelloService", "2.0"));

		AssetSummary[] summaries = oer.queryByCMF("/custom-data/wsdl-summary/services/service",
				OER.WSDL_SUMMARY_STORE_NAME, OER.WSDL_SUMMARY_STORE_NAME, "name='HelloService'");
		assertEquals("[HelloService, Hello WSDL]", summaryNames(summaries));
		assertEquals(0, oer.queryByCMF("/custom-data/wsdl-summary/services/service", "", "", "name='Other'").length);
	}

	@Test
	public void evaluatesEveryKeyWithItsOperators() throws Exception {
		assertEquals("[HelloService]", names(term(Key.ID, Operator.EQ, "100")));
		assertEquals("[HelloService]", names(term(Key.UUID, Operator.EQ, find("HelloService").getUUID())));
		assertEquals("[Billing Library]", names(term(Key.NAME, Operator.LIKE, "billing l*")));
		assertEquals("[Legacy Reports]", names(term(Key.VERSION, Operator.NEQ, "1.0"), term(Key.VERSION, Operator.NEQ, "2.1")));
		assertEquals("[Billing Library]", names(term(Key.DESCRIPTION, Operator.LIKE, "*invoices*")));
		assertEquals("[HelloService Endpoint, HelloService Partner Endpoint]", names(term(Key.ASSET_TYPE, Operator.EQ, "12")));
		assertEquals("[Billing Library]", names(term(Key.KEYWORD, Operator.EQ, "invoice")));
		assertEquals("[Legacy Reports]", names(term(Key.PROJECT_NAME, Operator.EQ, "Storefront")));
		assertEquals("[Legacy Reports]", names(term(Key.ACTIVE_STATUS, Operator.GT, "0")));
		assertEquals("[HelloService Partner Endpoint, Legacy Reports]",
				names(term(Key.REGISTRATION_STATUS, Operator.NEQ, "100")));
		assertEquals("[Hello WSDL, Billing Library, Legacy Reports]", names(term(Key.CREATED_BY, Operator.EQ, "2")));
		assertEquals("[]", names(term(Key.SUBMITTED_BY, Operator.EQ, "3")));
		assertEquals("[Legacy Reports]", names(term(Key.CREATED_DATE, Operator.LT, "2026-01-01")));
		assertEquals("[HelloService, Billing Library]", names(term(Key.UPDATED_DATE, Operator.GTE, "2026-03-01")));
		assertEquals("[HelloService Endpoint]", names(term(Key.UPDATED_DATE, Operator.EQ, "2026-01-16")));
		assertEquals("[Billing Library]", names(term(Key.HARVESTER_SCOPE, Operator.EQ, "project")));
		assertEquals("[HelloService, Hello WSDL]", names(term(Key.WSDL_SUMMARY, Operator.LIKE, "hello*")));
		assertEquals("[Legacy Reports]", names(QueryHelper.createCategorizationSearchTerm(Key.CATEGORIZATION, 30,
				Operator.EQ, "32")));
		assertEquals(7, search(term(Key.GENERAL, Operator.LIKE, "*")).size());

		try {
			search(QueryHelper.createSearchTerm(null, Operator.EQ, "x"));
			fail("an unknown key is refused");
		} catch (RepositoryException e) {
			assertEquals(1006, e.getOerErrorCode());
			assertEquals("The search term  is not valid.", e.getMessage());
		}
	}

	@Test
	public void validatesTheTypesOfTheValues() {
		AssetCriteria criteria = new AssetCriteria();
		criteria.setSearchTerms(new SearchTerm[] { term(Key.ID, Operator.EQ, "one"),
				term(Key.ACTIVE_STATUS, Operator.EQ, "x"), term(Key.CREATED_DATE, Operator.LT, "yesterday"),
				term(Key.NAME, Operator.EQ, "anything"), QueryHelper.createCategorizationSearchTerm(Key.CATEGORIZATION, 20, Operator.LIKE, "Web*") });
		StatusReport report = QueryHelper.validateCriteria(criteria);
		assertEquals(3, report.getItemsOfType(ReportItem.ItemType.ERROR).size());
		assertEquals("Search key \"ID\" must be of type \"long\"", report.getItems().get(0).getMessage());
		assertEquals(0, QueryHelper.getSupportedOperators(Key.GENERAL).length);
		assertEquals(5, QueryHelper.getSupportedOperators(Key.CREATED_DATE).length);
	}

	private static SearchTerm term(Key key, Operator operator, String value) {
		return QueryHelper.createSearchTerm(key, operator, value);
	}

	private String names(SearchTerm... terms) throws RepositoryException {
		List<String> names = new ArrayList<String>();
		for (AssetWrapper asset : search(terms)) {
			names.add(asset.getName());
		}
		return names.toString();
	}

	private static String summaryNames(AssetSummary[] summaries) {
		List<String> names = new ArrayList<String>();
		for (AssetSummary summary : summaries) {
			names.add(summary.getName());
		}
		return names.toString();
	}
}
