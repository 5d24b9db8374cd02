/*
 * Checks that a failed copy and a failed download each add an error to the report and leave the
 * target folder empty.
 */
package oracle.eclipse.tools.oer.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;

import oracle.eclipse.tools.oer.OERTestCase;
import oracle.eclipse.tools.oer.ReportItem.ItemType;
import oracle.eclipse.tools.oer.StatusReport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AbstractArtifactDownloaderTest extends OERTestCase {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void leavesNoFileBehindWhenACopyFails() throws Exception {
		// The artifact's file path and download URI both point at this zero-byte file, so the copy
		// and the download read the same source.
		File empty = folder.newFile("empty.txt");
		ArtifactCollection.RepositoryArtifactImpl artifact = new ArtifactCollection.RepositoryArtifactImpl(1, "copied.txt");
		artifact.setFileName("downloaded.txt");
		artifact.setFilePath(empty.getPath());
		artifact.setDownloadURI(empty.toURI().toString());
		// download() is overridden with an empty report; only the copyArtifact and
		// downloadArtifact helpers of the abstract class are exercised.
		AbstractArtifactDownloader downloader = new AbstractArtifactDownloader(oer) {
			@Override
			public StatusReport download() {
				return new StatusReport();
			}
		};
		File target = folder.newFolder("target");
		// Both calls share this report, which is why two ERROR items are expected.
		StatusReport report = new StatusReport();
		assertFalse(downloader.copyArtifact(artifact, target.getPath(), false, report));
		assertFalse(downloader.downloadArtifact(artifact, target.getPath(), false, report));
		assertEquals(2, report.getItemsOfType(ItemType.ERROR).size());
		assertEquals(0, target.list().length);
	}
}
