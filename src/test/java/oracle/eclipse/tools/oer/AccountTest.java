/*
 * Exercises the per-user account calls on the server that OERTestCase starts and joins as admin:
 * subscriptions, project usage records and the external artifact stores. A second connection as
 * dev shows that subscriptions and projects are kept per user; the test closes it itself, since
 * the base class closes only its own connection.
 */
package oracle.eclipse.tools.oer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renrevik.registry.openapi.entity.Project;
import com.renrevik.registry.openapi.entity.ProjectAsset;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.oer.api.Connection;
import oracle.eclipse.tools.oer.download.ArtifactRetriever;
import oracle.eclipse.tools.oer.download.RepositoryArtifact;

import org.junit.Test;

public class AccountTest extends OERTestCase {

	@Test
	public void subscribesAndUnsubscribes() throws Exception {
		AssetWrapper service = find("HelloService");
		assertFalse(oer.isUserSubscribed(service));
		oer.assetSubscribe(service);
		assertTrue(oer.isUserSubscribed(service));
		// Only the asset just subscribed is listed, as an array of IDs, so 100 is HelloService's
		// ID in the seed.
		assertArrayEquals(new long[] { 100 }, oer.readUserSubscribedAssets());
		// find runs a new search, so the subscriber name comes from the server after the
		// subscription, not from the older wrapper.
		assertEquals("admin", find("HelloService").getSubscribers()[0].getUserName());

		Connection dev = Connection.Factory.create(url(), "dev", "dev-pass");
		assertFalse(dev.getOERInterface().isUserSubscribed(service));
		dev.close();

		oer.assetUnSubscribe(service);
		assertEquals(0, oer.readUserSubscribedAssets().length);
		assertEquals(1L, oer.getRegistryUser().getID());
	}

	@Test
	public void recordsTheUsageOfAProject() throws Exception {
		Project[] projects = oer.getUserProjects();
		assertEquals(2, projects.length);
		Connection dev = Connection.Factory.create(url(), "dev", "dev-pass");
		assertEquals("Billing", dev.getOERInterface().getUserProjects()[0].getName());
		assertEquals(1, dev.getOERInterface().getUserProjects().length);
		dev.close();

		AssetWrapper library = find("Billing Library");
		List<RepositoryArtifact> artifacts = new ArrayList<RepositoryArtifact>(
				ArtifactRetriever.Factory.create(library, oer).getArtifacts().getCollection());
		// The same artifacts and project are recorded twice; the single ProjectAsset asserted
		// below shows that a repeated call adds no second use. 40 is the ID of projects[0].
		oer.updateUsage(artifacts, projects[0]);
		oer.updateUsage(artifacts, projects[0]);
		ProjectAsset[] uses = oer.getProjectAssets(library.getID());
		assertEquals(1, uses.length);
		assertEquals(40, uses[0].getProjectID());
	}

	@Test
	public void listsTheExternalArtifactStores() throws Exception {
		// The download URI asserted last is the host and the base path joined into an http URL.
		List<SCMSpec> stores = oer.getExternalArtifactStores();
		assertEquals(1, stores.size());
		SCMSpec store = stores.get(0);
		assertEquals("Main Subversion", store.getName());
		assertEquals("svn.example.org", store.getHost());
		assertEquals("/repos/main", store.getBasePath());
		assertEquals("http://svn.example.org/repos/main", store.getDownloadURI());
	}
}
