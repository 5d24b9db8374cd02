/*
 * Reads the details of assets in the seed: relationships, prescribed assets, associated projects,
 * custom data, the endpoints of a service with their metadata, and the URLs and stack traces the
 * plug-in builds. Assets are looked up by name through find, so the tests depend on the names and
 * IDs of the seed file.
 */
package oracle.eclipse.tools.oer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.renrevik.registry.openapi.entity.Asset;

import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.oer.RelationshipEntity.DirectionKind;
import oracle.eclipse.tools.oer.api.EndpointMetadata;
import oracle.eclipse.tools.oer.api.RegistryInfo;
import oracle.eclipse.tools.oer.api.RepositoryException;

import org.junit.Test;

public class DetailsTest extends OERTestCase {

	@Test
	public void readsRelationshipsProjectsAndCustomData() throws Exception {
		AssetWrapper library = find("Billing Library");
		RelationshipEntity[] relationships = oer.getRelationships(library);
		// Relationships come in a fixed order: the first runs from Billing Standards to the
		// library, the second joins the library and HelloService. getOpposite returns the end that
		// is not the given asset, whichever side that asset is on.
		assertEquals(2, relationships.length);
		assertEquals("Billing Standards", relationships[0].getSource().getName());
		assertEquals(library.getID(), relationships[0].getTarget().getID());
		assertEquals(DirectionKind.UNIDIRECTIONAL, relationships[0].getDirectionKind());
		assertEquals("HelloService", relationships[1].getOpposite(library).getName());
		assertEquals("Uses", relationships[1].getSourceRoleName());
		assertEquals(DirectionKind.ORDERED_BIDIRECTIONAL, relationships[1].getDirectionKind());

		// Prescription goes one way: Billing Standards prescribes the library, while the library
		// prescribes nothing and gives an empty array, not null.
		Asset[] prescribed = oer.getPrescribedAssets(find("Billing Standards").getID());
		assertEquals(1, prescribed.length);
		assertEquals(library.getID(), prescribed[0].getID());
		assertEquals(0, oer.getPrescribedAssets(library.getID()).length);

		assertEquals("Billing", oer.getAssociatedProject(library.getID()).getName());
		// An asset with no project gives null; an unknown asset ID throws instead, as the last
		// test shows.
		assertNull(oer.getAssociatedProject(find("HelloService Endpoint").getID()));
		assertEquals(0, oer.getProjectAssets(library.getID()).length);

		// A path with no value reads as null, both for another path on the same asset and for the
		// same path on another asset.
		assertEquals("Internal", oer.assetReadCustomDataString(library.getID(), "/custom-data/license"));
		assertNull(oer.assetReadCustomDataString(library.getID(), "/custom-data/owner"));
		assertNull(oer.assetReadCustomDataString(find("Legacy Reports").getID(), "/custom-data/license"));
	}

	@Test
	public void findsTheEndpointsOfAServiceAndTheirMetadata() throws Exception {
		AssetWrapper service = find("HelloService");
		assertTrue(oer.isServiceType(service));
		assertTrue(oer.hasWsdl(service));
		assertTrue(oer.getWsdlSummary(service).contains("<name>HelloService</name>"));
		assertFalse(oer.hasWsdl(find("Billing Library")));

		List<Asset> endpoints = oer.findEndpointAssets(service);
		assertEquals(2, endpoints.size());
		Asset endpoint = endpoints.get(0);
		assertEquals("HelloService Endpoint", endpoint.getName());
		assertFalse(oer.isServiceType(endpoint));
		assertEquals(service.getID(), oer.findServiceAsset(endpoint).getID());
		// findServiceAsset goes from an endpoint to its service; called on the service itself it
		// returns null.
		assertNull(oer.findServiceAsset(service));
		RelationshipEntity[] deployments = oer.getRelationships(service);
		assertEquals("Endpoint", deployments[0].getTargetRoleName());
		// The same relationship read twice compares equal, and two different relationships do not;
		// the equality of RelationshipEntity has to keep both.
		assertEquals(deployments[0], oer.getRelationships(service)[0]);
		assertNotEquals(deployments[0], deployments[1]);

		EndpointMetadata metadata = oer.getEndpointMetadata(endpoint);
		assertEquals("{urn:hello}HelloService", metadata.getServiceName());
		assertEquals("HTTP", metadata.getTransportType());
		assertEquals("http://services.example.org/hello", metadata.getEndpointURI());
		assertEquals("{urn:hello}HelloPort", metadata.getPortQName());
		assertEquals("HelloService on the production cluster.", metadata.getEndpointDescription());
		// The UDDI URLs are a map from the kind of URL to the URL, here inquiry and publish.
		RegistryInfo registry = metadata.getRegistryInfo().get(0);
		assertEquals("Corporate UDDI", registry.getRegistryName());
		assertEquals("uddi:example.org:hello", registry.getServiceKey());
		assertEquals(Map.of("inquiry", "http://uddi.example.org/inquiry", "publish", "http://uddi.example.org/publish"),
				registry.getUDDIRegistryURLs());
	}

	@Test
	public void makesTheServersUrlsAndStacktraces() throws Exception {
		// The asset URL is index.jsp with the asset ID as parameter; the details pane URL adds
		// more parameters after an ampersand.
		assertEquals(url() + "/index.jsp?assetid=100", oer.createOerURLforAsset(100));
		assertTrue(oer.createOerURLforDetailsPane(100).startsWith(url() + "/index.jsp?assetid=100&"));
		// A REP: reference turns into a server URL that carries the auth token as a query
		// parameter, while a reference that is already an http URL is returned unchanged.
		assertTrue(oer.createOerDownloadURLforArtifact("REP:files/1").startsWith(url() + "/files/1?authtoken="));
		assertEquals("http://example.org/a.txt", oer.createOerDownloadURLforArtifact("http://example.org/a.txt"));

		// The assertions sit in the catch, which returns; reaching the throw after it means that
		// the unknown ID raised nothing.
		try {
			oer.getAssociatedProject(999);
		} catch (RepositoryException e) {
			assertEquals("The asset with ID 999 does not exist.", e.getMessage());
			// The built stack trace includes the cause chain, so the wrapped server error shows in
			// a Caused by line.
			String stacktrace = oer.getOERStacktrace(new RepositoryException("reading failed", e));
			assertTrue(stacktrace.contains("reading failed"));
			assertTrue(stacktrace.contains("Caused by: oracle.eclipse.tools.oer.api.RepositoryException: The asset with ID 999"));
			return;
		}
		throw new AssertionError("an unknown asset is refused");
	}
}
