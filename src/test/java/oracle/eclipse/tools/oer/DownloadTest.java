/*
 * Downloads asset content through ArtifactRetriever into a temporary folder and checks the files
 * written, the StatusReport and the records left on the server. Factory.create chooses the
 * retriever from the asset: a FileInfoArtifactRetriever for an asset with files, a
 * BundleArtifactRetriever for a service, whose endpoint bundle is unpacked. The retriever helper
 * selects artifacts by index, sets the folder and the Billing project and asks for a subscription,
 * so a download also subscribes and records usage.
 */
package oracle.eclipse.tools.oer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.renrevik.registry.openapi.entity.Project;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.oer.ReportItem.ItemType;
import oracle.eclipse.tools.oer.api.RepositoryException;
import oracle.eclipse.tools.oer.download.ArtifactRetriever;
import oracle.eclipse.tools.oer.download.BundleArtifactRetriever;
import oracle.eclipse.tools.oer.download.FileInfoArtifactRetriever;
import oracle.eclipse.tools.oer.download.RepositoryArtifact;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DownloadTest extends OERTestCase {

	/**
	 * Each test gets a new empty folder, which the empty-folder check after a failed download
	 * relies on.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void downloadsTheFilesOfAnAssetAndRecordsItsUse() throws Exception {
		AssetWrapper library = find("Billing Library");
		// Three artifacts are selected: two are stored in the repository and become DOWNLOAD
		// items, and one lies elsewhere and becomes a REMOTE item.
		ArtifactRetriever retriever = retriever(library, 0, 1, 2);
		assertTrue(retriever instanceof FileInfoArtifactRetriever);

		StatusReport report = retriever.download();
		assertFalse(report.toString(), report.hasErrors());
		assertEquals(2, report.getItemsOfType(ItemType.DOWNLOAD).size());
		assertEquals("Billing Library 2.1: add billing.properties to the class path.",
				Files.readString(new File(folder.getRoot(), "README.txt").toPath()));
		assertEquals("currency=EUR\ntax.rate=0.19", Files.readString(new File(folder.getRoot(), "billing.properties").toPath()));
		assertEquals("The file is not stored in the repository; it is at http://docs.example.org/billing/guide.pdf",
				report.getItemsOfType(ItemType.REMOTE).get(0).getMessage());
		// One remote artifact in the selection is enough for the download metadata to be marked
		// remote.
		assertTrue(report.getDownloadMetadata().isRemote());
		assertEquals(2, report.getItemsOfType(ItemType.INFO).size());
		// Both checks come from the helper's settings: the library is now subscribed and its use
		// is recorded for project 40.
		assertTrue(oer.isUserSubscribed(library));
		assertEquals(40, oer.getProjectAssets(library.getID())[0].getProjectID());
	}

	@Test
	public void reportsAFileThatTheRepositoryNoLongerStores() throws Exception {
		StatusReport report = retriever(find("Legacy Reports"), 0).download();
		assertTrue(report.hasErrors());
		// The repository holds no file behind this artifact, so the details report starts with an
		// ERROR item for its URL and nothing is written to the folder.
		assertTrue(ReportUtil.getDetailsReport(report.getItems()).startsWith("ERROR: Could not download " + url() + "/files/9"));
		assertEquals(0, folder.getRoot().list().length);
	}

	@Test
	public void refusesAnAssetWithoutContent() throws Exception {
		try {
			ArtifactRetriever.Factory.create(find("Billing Standards"), oer);
			fail("an asset without files has nothing to download");
		} catch (RepositoryException e) {
			assertEquals("Asset has no downloadable content.", e.getMessage());
		}
	}

	@Test
	public void unpacksTheBundleOfAServicesEndpoint() throws Exception {
		// For HelloService the artifacts are its endpoints; index 0 is downloaded as a bundle,
		// with the WSDL as root artifact.
		ArtifactRetriever retriever = retriever(find("HelloService"), 0);
		assertTrue(retriever instanceof BundleArtifactRetriever);

		StatusReport report = retriever.download();
		assertFalse(report.toString(), report.hasErrors());
		assertEquals("HelloService.wsdl", report.getDownloadMetadata().getRootArtifactFileName());
		assertFalse(report.getDownloadMetadata().isRemote());
		assertEquals("<policy name=\"hello-auth\"/>", Files.readString(new File(folder.getRoot(), "policy.xml").toPath()));
		assertTrue(new File(folder.getRoot(), "HelloService.wsdl").isFile());
		// Usage and subscription are recorded on the endpoint asset 101, not on the service.
		assertEquals(40, oer.getProjectAssets(101)[0].getProjectID());
		assertTrue(oer.readUserSubscribedAssets()[0] == 101);

		// A second download with the same retriever is expected to give an error report about the
		// endpoint bundle.
		report = retriever.download();
		assertTrue(report.hasErrors());
		assertTrue(report.toString().contains("Could not download the endpoint bundle"));
	}

	@Test
	public void reportsAnEndpointWhoseFilesAreElsewhere() throws Exception {
		// Endpoint index 1 has its files elsewhere: the report is remote, carries the root WSDL
		// URI and has no error, and no usage is recorded for endpoint 102.
		StatusReport report = retriever(find("HelloService"), 1).download();
		assertFalse(report.hasErrors());
		assertTrue(report.getDownloadMetadata().isRemote());
		assertEquals("http://partner.example.org/hello?wsdl", report.getDownloadMetadata().getRootArtifactFileURI());
		assertEquals(1, report.getItemsOfType(ItemType.REMOTE).size());
		assertEquals(0, oer.getProjectAssets(102).length);
	}

	/**
	 * @return the asset's retriever with the artifacts at the indexes selected, to be
	 *         downloaded into the folder for the project Billing with a subscription
	 */
	private ArtifactRetriever retriever(AssetWrapper asset, int... selected) throws RepositoryException {
		ArtifactRetriever retriever = ArtifactRetriever.Factory.create(asset, oer);
		// The new list holds the same artifact objects as the retriever's collection, so selecting
		// one by index selects it for the download.
		List<RepositoryArtifact> artifacts = new ArrayList<RepositoryArtifact>(retriever.getArtifacts().getCollection());
		for (int index : selected) {
			artifacts.get(index).setSelected(true);
		}
		// The user's first project is the Billing project, whose ID 40 the tests assert.
		Project billing = oer.getUserProjects()[0];
		retriever.setDownloadPath(folder.getRoot().getPath());
		retriever.setRepositoryProject(billing);
		retriever.setSubscribeToBaseAsset(true);
		return retriever;
	}
}
