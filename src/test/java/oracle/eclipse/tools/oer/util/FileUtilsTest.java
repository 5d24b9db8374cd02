/*
 * Tests the archive, unzip, copy and naming helpers of FileUtils and FileInfoUtil against files in
 * a JUnit temporary folder. The archive test builds a zip and calls createArchive again under the
 * same name. It then adds a changed file and unpacks the archive twice, checking entry order, the
 * root file name recorded in the metadata, and the refusal to overwrite. Other tests check that an
 * entry escaping the target is refused and how URLs and file infos are classified and named.
 */
package oracle.eclipse.tools.oer.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.renrevik.registry.openapi.entity.Asset;
import com.renrevik.registry.openapi.entity.FileInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import oracle.eclipse.tools.oer.api.RepositoryException;
import oracle.eclipse.tools.oer.download.DownloadMetadataImpl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileUtilsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void createsUpdatesAndUnpacksArchives() throws Exception {
		File a = text("a.txt", "first");
		File b = text("b.txt", "second");
		// createArchive is given only a file name, not the temporary folder, so a nanoTime suffix
		// keeps the name unique and the finally block deletes the archive.
		String name = "FileUtilsTest-" + System.nanoTime() + ".zip";
		File archive = FileUtils.createArchive(name, Map.of("docs/a.txt", a.getPath()));
		try {
			// A second createArchive under the same name returns the same File and adds b.txt to
			// it. The archive then holds docs/a.txt, b.txt and the a.txt that addAll appends.
			assertEquals(archive, FileUtils.createArchive(name, Map.of("b.txt", b.getPath())));
			text("a.txt", "changed");
			assertTrue(FileUtils.addAll(archive, List.of(a)));

			Asset root = new Asset();
			// The root asset lists a file lib/b.txt; the metadata check later expects its bare
			// name b.txt, which also matches an archive entry, as the root artifact file name.
			root.setFiles(new FileInfo[] { new FileInfo(1, "lib/b.txt", "REP:files/1", "REP:files/1") });
			DownloadMetadataImpl metadata = new DownloadMetadataImpl();
			File target = folder.newFolder("unpacked");
			List<String> files = FileUtils.unzip(new ZipInputStream(new FileInputStream(archive)), target, false, root, metadata);

			// Entries come back by bare name in archive order, so "a.txt" appears twice.
			// docs/a.txt keeps the first content, while the top-level a.txt has the changed one.
			assertEquals(List.of("a.txt", "b.txt", "a.txt"), files);
			assertEquals("first", Files.readString(new File(target, "docs/a.txt").toPath()));
			assertEquals("changed", Files.readString(new File(target, "a.txt").toPath()));
			assertEquals("b.txt", metadata.getRootArtifactFileName());
			try {
				// Unzipping again into the same folder with false as the third argument must throw
				// once it meets a file already written there.
				FileUtils.unzip(new ZipInputStream(new FileInputStream(archive)), target, false, root, metadata);
				fail("existing files are kept");
			} catch (IOException e) {
				assertTrue(e.getMessage().endsWith("exists and may not be overwritten"));
			}
		} finally {
			archive.delete();
		}
	}

	@Test
	public void refusesAnEntryOutsideTheTarget() throws Exception {
		File archive = folder.newFile("evil.zip");
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(archive))) {
			zip.putNextEntry(new ZipEntry("../escaped.txt"));
			zip.write(1);
		}
		File target = folder.newFolder("target");
		try {
			// Even with true as the third argument, the entry ../escaped.txt must be refused
			// before anything is written, so nothing appears in the parent of target.
			FileUtils.unzip(new ZipInputStream(new FileInputStream(archive)), target, true, new Asset(), new DownloadMetadataImpl());
			fail("the entry lies outside of the target");
		} catch (IOException e) {
			assertEquals("Zip entry is outside of the target directory: ../escaped.txt", e.getMessage());
		}
		assertFalse(new File(folder.getRoot(), "escaped.txt").exists());
	}

	@Test
	public void copiesFilesAndTellsUrlsAndNamesApart() throws Exception {
		File source = text("source.txt", "content");
		File copy = new File(folder.getRoot(), "sub/copy.txt");
		// copyFile creates the missing sub folder and returns true. A second copy onto the same
		// file with false as the last argument throws an IOException whose message starts with
		// "The file ".
		assertTrue(FileUtils.copyFile(source, copy, false));
		assertEquals("content", Files.readString(copy.toPath()));
		try {
			FileUtils.copyFile(source, copy, false);
			fail("an existing file is not overwritten");
		} catch (IOException e) {
			assertTrue(e.getMessage().startsWith("The file "));
		}

		assertTrue(FileUtils.isValidFileName("report.txt"));
		assertFalse(FileUtils.isValidFileName(""));
		// isRemoteURL accepts http, https and ftp URLs, also when wrapped in jar: in any letter
		// case. It rejects a file: URL and the MetadataViewerServlet URL, even though the latter
		// starts with http.
		assertTrue(FileUtils.isRemoteURL("https://example.org/a.jar"));
		assertTrue(FileUtils.isRemoteURL("JAR:ftp://example.org/a.jar"));
		assertTrue(FileUtils.isRemoteURL("jar:http://example.org/a.jar!/b.class"));
		assertFalse(FileUtils.isRemoteURL("http://oer/MetadataViewerServlet?id=1"));
		assertFalse(FileUtils.isRemoteURL("file:/tmp/a.jar"));
		assertTrue(FileUtils.isOERURL("rep:files/1"));
		assertTrue(FileUtils.hasInvalidChars("a?b"));

		// fileNamingStrategy takes the last segment of a web URL. For a REP: URL it takes the last
		// segment of the file's name instead, so lib/b.txt gives b.txt. With an empty name and a
		// URL ending in "/", it throws a RepositoryException.
		assertEquals("guide.pdf", FileInfoUtil.fileNamingStrategy(new FileInfo(1, "x", "", "http://example.org/docs/guide.pdf")));
		assertEquals("b.txt", FileInfoUtil.fileNamingStrategy(new FileInfo(2, "lib/b.txt", "", "REP:files/2")));
		try {
			FileInfoUtil.fileNamingStrategy(new FileInfo(3, "", "", "REP:files/"));
			fail("no file name can be made");
		} catch (RepositoryException e) {
			assertEquals("No valid file name can be made for the file at \"REP:files/\"", e.getMessage());
		}
	}

	private File text(String name, String content) throws IOException {
		File file = new File(folder.getRoot(), name);
		Files.writeString(file.toPath(), content);
		return file;
	}
}
