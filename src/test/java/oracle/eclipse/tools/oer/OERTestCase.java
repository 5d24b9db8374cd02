package oracle.eclipse.tools.oer;

import com.renrevik.registry.openapi.query.AssetCriteria;
import com.renrevik.registry.openapi.query.SearchTerm;
import com.renrevik.registry.server.OERServer;

import java.io.File;
import java.util.List;

import oracle.eclipse.tools.oer.api.Connection;
import oracle.eclipse.tools.oer.api.OER;
import oracle.eclipse.tools.oer.api.RepositoryException;

import org.junit.After;
import org.junit.Before;

/**
 * Starts the stand-in OER with the seed on a free loopback port and connects to it as admin.
 */
public abstract class OERTestCase {

	protected OERServer server;
	protected Connection connection;
	protected OER oer;

	@Before
	public void connect() throws Exception {
		// Port 0 lets the server choose a free port; url() reads the actual port, so it works only
		// once the server has been constructed.
		server = new OERServer(0, new File("stubs/seed.xml"));
		connection = Connection.Factory.create(url(), "admin", "admin-pass");
		oer = connection.getOERInterface();
	}

	@After
	public void disconnect() {
		// Closed before the server stops, so the close can still reach it.
		connection.close();
		server.stop();
	}

	protected String url() {
		// OERConnection.APP_SUFFIX is appended to this root to reach the service endpoint.
		return "http://localhost:" + server.getPort() + "/oer";
	}

	/**
	 * @return the assets found by the search terms, as assetQueryWrapper returns them
	 */
	protected List<AssetWrapper> search(SearchTerm... terms) throws RepositoryException {
		AssetCriteria criteria = new AssetCriteria();
		criteria.setSearchTerms(terms);
		return oer.assetQueryWrapper(criteria, null);
	}

	/**
	 * @return the asset with the name
	 */
	protected AssetWrapper find(String name) throws RepositoryException {
		// Takes the first match; a name that matches nothing throws IndexOutOfBoundsException.
		return search(OER.QueryHelper.createSearchTerm(OER.Key.NAME, OER.Operator.EQ, name)).get(0);
	}
}
