package oracle.eclipse.tools.oer.util;

import com.renrevik.registry.openapi.entity.Asset;
import com.renrevik.registry.openapi.entity.FileInfo;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import oracle.eclipse.tools.common.util.ResourceLoader;
import oracle.eclipse.tools.oer.download.DownloadMetadataImpl;

/**
 * Utility class for file operations such as writing files from streams or urls.
 * 
 */
@SuppressWarnings("restriction")
public class FileUtils {

	/**
	 * The resource loader.
	 */
	private static final ResourceLoader _resourceLoader = new ResourceLoader(FileUtils.class);

	/**
	 * Artifact String for REP artifacts pattern.
	 */
	private static final String REP_ARTIFACT = "REP:";
	/**
	 * Artifact String for Metadata viewer servlet.
	 */
	private static final String METADATA_VIEWER_SERVLET = "MetadataViewerServlet";

	/**
	 * Constant for the Property name "java.io.tmpdir".
	 */
	public static final String DIR_TEMP = "java.io.tmpdir";

	/**
	 * Size of the files transfer buffer.
	 */
	private static final int DEFAULT_BUFFER_SIZE = 1024 * 4;

	/**
	 * Buffer size in byte for file transfer during unzip files.
	 */
	private static final int ZIP_BUFFER = 16384;

	/**
	 * Prefix of the temporary archive file. Used during {@link #createArchive(String, Map)} and {@link #addAll(File, List)}
	 */
	private static final String TMP_PREFIX = "ZipFileUtil";

	/**
	 * Suffix of the temporary archive file. Used during {@link #createArchive(String, Map)} and {@link #addAll(File, List)}
	 */
	private static final String TMP_SUFFIX = ".zip";

	private FileUtils() {
		// Suppresses the creation of instances of this class.
	}

	/**
	 * See if path is valid.
	 * 
	 * @param path
	 *            - filename to check
	 * @return true if path is valid, false otherwise
	 */
	public static boolean isValidFileName(final String path) {
		// null or empty path name is not valid
		if (path == null || path.length() == 0) {
			return false;
		}
		// path is considered valid if a file can be created with it
		final String tempDir = System.getProperty(DIR_TEMP);
		File tempFile = null;
		boolean status = false;

		try {
			// A name with folder parts such as "a/b.txt" fails when "a" is missing under the temp
			// directory. A name already present there makes createNewFile return false. Both count
			// as invalid.
			tempFile = new File(tempDir, path);
			// This is registered before creation so the probe file is still removed at exit if the
			// delete below fails.
			tempFile.deleteOnExit();

			status = tempFile.createNewFile();
		} catch (final IOException e) {
			// Ignore ...
		} catch (final Exception e) {
			// Don't explode on platforms with funky behavior
			status =  false;
		}
		if (status) {
			try {
				tempFile.delete();
			} catch (Exception e) {
				// Not a big deal ... no files should be left on disk
			}
		}
		return status;
	}

	/**
	 * Read the content from the input stream and write it to the output stream.
	 * <p>
	 * The input stream is not closed. This method attempts to close the 'to' stream after its operation is complete and ignores any {@link IOException}.
	 * </p>
	 * 
	 * @param from
	 *            the input stream to read from; responsibility for closing this stream falls to the caller.
	 * @param to
	 *            the output stream to write to; it is closed by this method.
	 * @throws IOException
	 *             if an IO exception occurrs while reading from the input or writing to the output; since this method will try to clean up and close the output before throwing this exception, the possibility exists that the output has been corrupted if a substantial amount of information had been written to it prior to the occurrence of the exception.
	 */
	public static void copyInputStream(final InputStream from, final OutputStream to) throws IOException {
		final byte[] buffer = new byte[1024];
		int len;

		try {

			while ((len = from.read(buffer)) >= 0) {
				to.write(buffer, 0, len);
			}

		} finally {
			try {
				to.close();
			} catch (final IOException xIgnored) {
				// Quelch close errors.
			}
		}
	}

	/**
	 * @param in
	 *            - Extract everything from the input stream to a specified directory <code>outFile</code>. The stream is closed when this method returns.
	 * @param outFile
	 *            - Directory to extract to
	 * @param replaceExistentFiles
	 *            - if we should replace existing files or not
	 * @param rootArtifact - The root artifact
	 * @param metadataImpl - The metadata to set the name of the root artifact to, if this is it
	 * @return List of the names of the files extracted from the input stream.
	 * @throws IOException
	 *             If you try to extract a file, which already exists and replaceExistentFiles is false
	 */
	public static List<String> unzip(final ZipInputStream in, final File outFile, final boolean replaceExistentFiles, final Asset rootArtifact, final DownloadMetadataImpl metadataImpl)
			throws IOException {

		final List<String> filesList = new ArrayList<String>();
		
		try {
			// This is computed once, and every entry's canonical path is compared against it.
			final String outDirPath = outFile.getCanonicalPath();
			// getNextEntry also closes the previous entry, and entries come in stored order.
			for (ZipEntry zippedFile = in.getNextEntry(); zippedFile != null; zippedFile = in.getNextEntry()) {
				// Entries must not resolve to a location outside of the target directory.
				final String entryPath = new File(outFile, zippedFile.getName()).getCanonicalPath();
				// Canonical paths resolve "..", so an entry "../x/a.txt" under /tmp/out resolves
				// to /tmp/x/a.txt and is rejected. Appending the separator stops a sibling such as
				// /tmp/out2 from passing the prefix test.
				if (!entryPath.equals(outDirPath) && !entryPath.startsWith(outDirPath + File.separator)) {
					throw new IOException("Zip entry is outside of the target directory: " + zippedFile.getName());
				}
				if (zippedFile.isDirectory()) {
					// This uses mkdir, not mkdirs. If the parent is missing, this folder is not
					// made here but later by a file's mkdirs.
					new File(outFile, zippedFile.getName()).mkdir();
					continue;
				} else {
					final File outFilePath = new File(outFile, zippedFile.getName());
					// It could happen, that zipped file has first other items, then its directory. We've to create
					// missing intermediate directories first.
					if (!outFilePath.getParentFile().exists()) {
						outFilePath.getParentFile().mkdirs();
					} else {
						// The overwrite check runs only when the parent already existed, because a
						// freshly created parent cannot hold the file yet.
						if (outFilePath.exists() && !replaceExistentFiles) {
							throw new IOException(_resourceLoader.resource("files.io.write.cannot_overwrite",
									outFilePath.getCanonicalPath()));
						}
					}

					// copyInputStream reads until the zip stream reports the end of the current
					// entry. It closes only the file stream, which leaves in ready for
					// getNextEntry.
					copyInputStream(in, new BufferedOutputStream(new FileOutputStream(outFilePath)));
					
					// Only the bare file name is recorded, so entries with the same name in
					// different folders appear more than once.
					filesList.add(outFilePath.getName());
					
					// Check the root Artifact
					final String rootArtifactFilename = checkRootArtifact(rootArtifact, zippedFile.getName());
					if (rootArtifactFilename != null) {
						metadataImpl.setRootArtifactFileName(rootArtifactFilename);
					}

				}
			}
		} finally {
			// Close the input stream.
			close(in);

		}

		return filesList;
	}
	
	/**
	 * See if file part of URL is the main artifact of the distribution as specified by the Metadata. This handles cases when the main artifact is a JAR within a JAR or is an embedded artifact.
	 * 
	 * @param rootArtifact - An {@link Asset} that represents the root artifact.
	 * @param jarUrl - The URL to the file we want to check to see if it is the root Artifact
	 * @return Returns the file name if it represented the root artifact ; otherwise <code>null</code>.
	 */
	private static String checkRootArtifact(final Asset rootArtifact, final String jarUrl) {
		
    	String fileName = null;
    	
    	final FileInfo[] files = rootArtifact.getFiles();
    	
    	if (files != null && files.length > 0) {
    			
			final String downloadUri = files[0].getName();
			
			// This is a suffix test, not equality. An entry "lib/a.jar" matches a first file named
			// "x/lib/a.jar", and the entry path itself is returned, not just "a.jar".
			if (downloadUri.endsWith(jarUrl)) {
				fileName = jarUrl;
			}
    		
    	}
    	
    	return fileName;
    	
    }

	/**
	 * Create or update zip file containing items from <code>toAdd</code> and entries from existing zip file, which aren't updated.
	 * 
	 * @param zipFileName
	 *            the name of the zip file to create.
	 * @param toAdd
	 *            a {@link Map} of zip file entry names vs. {@link File} names to be added to the result zip file.
	 * @return a {@link File} reference to the zip file created.
	 * @throws IOException
	 *             if a problem occurrs accessing the file system.
	 */
	public static File createArchive(final String zipFileName, final Map<String, String> toAdd) throws IOException {

		// Create a File based on the zip filename
		final File toCreate = new File(System.getProperty(DIR_TEMP) + File.separator + zipFileName);

		// These are references to resources which need to be closed in the
		// finally block and are explicitly set to null when closed so that the
		// close() function will not inadvertently attempt to close them more
		// than once.
		FileOutputStream fileOut = null;
		ZipOutputStream zipOut = null;
		File tmpZipFile = null;

		try {

			// During the course of this operation, these resources are created
			// or modified
			tmpZipFile = createTempFile(TMP_PREFIX, TMP_SUFFIX);
			fileOut = new FileOutputStream(tmpZipFile);
			zipOut = new ZipOutputStream(fileOut);

			final byte[] buffer = new byte[ZIP_BUFFER];

			// The list of entries to be added is considered the authority, so
			// set up a list based on this list; entries which match will not be
			// copied from the existing zip.
			final List<String> entryList = new ArrayList<String>(toAdd.keySet());

			// There already exists a zip file so we'll create a second, combine
			// the two.
			if (toCreate.exists()) {

				ZipFile inZip = null;
				FileInputStream fileIn = null;
				ZipInputStream zipIn = null;

				try {
					// Set up the resources
					inZip = new ZipFile(toCreate);
					fileIn = new FileInputStream(toCreate);
					zipIn = new ZipInputStream(fileIn);

					for (ZipEntry entry = zipIn.getNextEntry(); entry != null; entry = zipIn
							.getNextEntry()) {

						// If this entry does not exist in the list of objects
						// to be added, add it to the zip file being created.
						// Otherwise, theoretically, the entry is replaced.
						if (!entryList.contains(entry.getName())) {
							writeEntry(entry, inZip.getInputStream(entry),
									zipOut, buffer);
						}

					}
				}
				// Catch this exception; process continues if there is a zip
				// error reading the existing zip file. In this case, it will be
				// as though the zip file did not exist in the first place.
				catch (final ZipException zipError) {
				} finally {
					close(inZip);
					close(zipIn);
					close(fileIn);
				}

			}

			// Now add all of the files
			for (final String zipFileEntryName : entryList) {

				final File fileToAdd = new File(toAdd.get(zipFileEntryName));

				// An unreadable file is skipped. Its name is still in entryList, so an old entry
				// of that name is not carried over either.
				if (fileToAdd.canRead()) {

					final long lastModifiedTime = fileToAdd.lastModified();
					FileInputStream fileToAddStream = null;

					try {

						fileToAddStream = new FileInputStream(fileToAdd);

						final ZipEntry entry = new ZipEntry(zipFileEntryName);
						entry.setTime(lastModifiedTime);

						writeEntry(entry, fileToAddStream, zipOut, buffer);

					} finally {
						close(fileToAddStream);
					}

				}

			}
			// throws IOException:
			zipOut.close();
			zipOut = null;
			fileOut.close();
			fileOut = null;

			// Overwrite is true because toCreate may already exist and was just merged from.
			copyFile(tmpZipFile, toCreate, true);

		} finally {
			// close recourses:
			close(zipOut);
			close(fileOut);
			// This runs even on failure, so the temp zip never outlives the call. toCreate is
			// untouched unless copyFile ran.
			delete(tmpZipFile);
		}

		return toCreate;
	}

	/**
	 * Updates the given <code>archive</code> with <code>files</code>. Existing entries of the archive are kept only if none of the <code>files</code> has exactly the same name.
	 * 
	 * @param archive
	 *            - zip file where to add files
	 * @param files
	 *            - a List with files to add to the <code>archive</code>
	 * @return true when the archive has been updated
	 * @throws Exception
	 *             if an error occurs while reading or writing the files
	 */
	public static boolean addAll(final File archive, final List<File> files) throws Exception {

		// These are references to resources which need to be closed in the
		// finally block and are explicitly set to null when closed so that the
		// close() function will not inadvertently attempt to close them more
		// than once.
		FileOutputStream fileOut = null;
		ZipOutputStream zipOut = null;
		File tmpZipFile = null;

		try {

			// During the course of this operation, these resources are created
			// or modified
			tmpZipFile = createTempFile(TMP_PREFIX, TMP_SUFFIX);
			fileOut = new FileOutputStream(tmpZipFile);
			zipOut = new ZipOutputStream(fileOut);

			final byte[] buffer = new byte[ZIP_BUFFER];

			// The list of entries to be added is considered the authority, so
			// set up a list based on this list; entries which match will not be
			// copied from the existing zip.
			final List<String> entryList = new ArrayList<String>();
			for (final File file : files) {
				// Entry names are bare file names without folders. Two files with the same name
				// give a duplicate entry, which ZipOutputStream rejects with a ZipException.
				entryList.add(file.getName());
			}

			// There already exists a zip file so we'll create a second, combine
			// the two.
			if (archive.exists()) {

				ZipFile inZip = null;
				FileInputStream fileIn = null;
				ZipInputStream zipIn = null;

				try {
					// Set up the resources
					inZip = new ZipFile(archive);
					fileIn = new FileInputStream(archive);
					zipIn = new ZipInputStream(fileIn);

					for (ZipEntry entry = zipIn.getNextEntry(); entry != null; entry = zipIn.getNextEntry()) {

						// If this entry does not exist in the list of objects
						// to be added, add it to the zip file being created.
						// Otherwise, theoretically, the entry is replaced.
						if (!entryList.contains(entry.getName())) {
							writeEntry(entry, inZip.getInputStream(entry), zipOut, buffer);
						}

					}
				}
				// Catch this exception; process continues if there is a zip
				// error reading the existing zip file. In this case, it will be
				// as though the zip file did not exist in the first place.
				catch (final ZipException zipError) {
				} finally {
					close(inZip);
					close(zipIn);
					close(fileIn);
				}

			}

			// Now add all of the files
			for (final File file : files) {
				final String name = file.getName();
				final long lastModifiedTime = file.lastModified();
				FileInputStream fileToAddStream = null;

				try {
					// Unlike createArchive, there is no readability check here, so an unreadable
					// file ends the whole update with an exception.
					fileToAddStream = new FileInputStream(file);

					final ZipEntry entry = new ZipEntry(name);
					entry.setTime(lastModifiedTime);

					writeEntry(entry, fileToAddStream, zipOut, buffer);

				} finally {
					close(fileToAddStream);
				}

			}
			// throws IOException:
			zipOut.close();
			zipOut = null;
			fileOut.close();
			fileOut = null;

			copyFile(tmpZipFile, archive, true);

		} finally {
			// close recourses:
			close(zipOut);
			close(fileOut);
			delete(tmpZipFile);
		}

		// This returns true whenever no exception was thrown; failures surface only as exceptions.
		return true;
	}

	/**
	 * Copies from the source file to the target file and optionally overwrite any existing file with the same name as the target.
	 * 
	 * @param fromFile
	 *            must be non-null, readable, and reference a file (not a directory).
	 * @param toFile
	 *            must be non-null and settable. If this refers to an existing file or directory, then <code>overwrite</code> must be <code>true</code> or method will throw {@link IOException}.
	 * @param overwrite
	 *            flag to indicate whether to overwrite any existing file named by <code>target</code> if one exists.
	 * @return <code>true</code> if operation is successfully completed.
	 * @throws IOException
	 *             if source file is non-existent, non-readable, or refers to a directory, or if the <code>target</code> is not settable, or if the <code>target</code> exists and <code>overwrite</code> is false. Pretty much any other error results in an {@link IOException}.
	 */
	public static boolean copyFile(final File fromFile, final File toFile, final boolean overwrite) throws IOException {
		if (fromFile == null || !fromFile.canRead() || !fromFile.isFile()) {
			final String errMsg = "Cannot read from source file '" + fromFile + "'.";

			throw new IOException(errMsg);
		}

		BufferedInputStream bis = null;

		try {
			bis = new BufferedInputStream(new FileInputStream(fromFile));

			return writeStreamSourceToFile(bis, toFile, overwrite);
		} finally {
			if (bis != null) {
				try {
					bis.close();
				} catch (final Exception e) {
				}
			}
		}
	}

	/**
	 * Copies from the URL source to the target file and optionally overwrite any existing file with the same name as the target.
	 * 
	 * @param fromURL
	 *            must be non-null, and openable.
	 * @param toFile
	 *            must be non-null and settable. If this refers to an existing file or directory, then <code>overwrite</code> must be <code>true</code> or method will throw {@link IOException}.
	 * @param overwrite
	 *            flag to indicate whether to overwrite any existing file named by <code>target</code> if one exists.
	 * @return <code>true</code> if operation is successfully completed.
	 * @throws IOException
	 *             if the URL cannot be read or an HTTP connection does not answer with status OK, or if the <code>target</code> is not settable, or if the <code>target</code> exists and <code>overwrite</code> is false. Pretty much any other error results in an {@link IOException}.
	 */
	public static boolean copyURLSourceToFile(final URL fromURL, final File toFile, final boolean overwrite)
			throws IOException {
		BufferedInputStream bis = null;

		try {
			final URLConnection urlConn = fromURL.openConnection();

			// Only HTTP and HTTPS connections get a status check, and getResponseCode opens the
			// connection. Other schemes such as file: or ftp: go straight to the stream, and their
			// failures surface from getInputStream.
			if (urlConn instanceof HttpURLConnection) {
				final HttpURLConnection httpURLConnection = ((HttpURLConnection) urlConn);

				if (httpURLConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					throw new IOException(_resourceLoader.resource("files.url.bad.http.connection", fromURL, httpURLConnection.getResponseMessage()));
				}
			}

			bis = new BufferedInputStream(urlConn.getInputStream());

			return writeStreamSourceToFile(bis, toFile, overwrite);
		} finally {
			if (bis != null) {
				try {
					bis.close();
				} catch (final Exception ignore) {
				}
			}
		}
	}

	/**
	 * Copies the source {@link InputStream} until it is depleted to the {@link File} target.
	 * <p>
	 * Both the source {@link InputStream} and the target are closed by this method, even if an exception occurs.
	 * </p>
	 * 
	 * @param in
	 *            <code>InputStream</code> from which data will be read until there is none left.
	 * @param target
	 *            <code>File</code> to which information from <code>in</code> will be written.
	 * @param overwrite
	 *            if true, any existing <code>target</code> will be overwritten; otherwise an existing <code>target</code> causes an {@link IOException}.
	 * @return <code>true</code> if no exception occurs during the execution of this operation.
	 * @throws IOException
	 *             if source <code>InputStream</code> has no information or if information cannot be read from it.
	 */
	private static boolean writeStreamSourceToFile(final InputStream in, final File target, final boolean overwrite)
			throws IOException {

		// Make some preparations. Set up the directory, create/overwrite the
		// target file, etc.
		prepareTargetFile(target, overwrite);

		BufferedOutputStream bos = null;

		try {
			bos = new BufferedOutputStream(new FileOutputStream(target));

			final byte[] nextChunk = new byte[DEFAULT_BUFFER_SIZE];
			int bytesRead = 0;

			// The first read is done alone so that an empty source fails with an exception instead
			// of producing an empty file. prepareTargetFile has already created the target by this
			// point.
			bytesRead = in.read(nextChunk);
			if (bytesRead == -1) {
				throw new IOException(_resourceLoader.resource("files.io.write.input_empty"));
			}
			bos.write(nextChunk, 0, bytesRead);

			while ((bytesRead = in.read(nextChunk)) > 0) {
				bos.write(nextChunk, 0, bytesRead);
			}

		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (final Exception e) {
					// squelch
				}
			}

			if (bos != null) {
				try {
					bos.close();
				} catch (final Exception e) {
					// squelch
				}
			}
		}

		return true;
	}

	/**
	 * Prepares the <code>target</code> for receiving information. This makes sure that all directories in the <code>target</code> path are in existence and that the <code>target</code> file itself can be written to.
	 * 
	 * @param target
	 *            to be set up.
	 * @param overwrite
	 *            flag to indicate whether any existing file may be overwritten.
	 * @throws IOException
	 *             when the <code>target</code> cannot be set up.
	 */
	private static void prepareTargetFile(final File target, final boolean overwrite) throws IOException {
		if (target == null) {
			throw new IOException(_resourceLoader.resource("args.target_file.null"));
		}

		// This is checked before any folder or file is created, so a refused overwrite leaves the
		// disk unchanged.
		if (!overwrite && target.exists()) {
			throw new IOException(_resourceLoader.resource("files.io.write.cannot_overwrite", target.getCanonicalPath()));
		}

		if (target.getParentFile() != null && !target.getParentFile().exists() && !target.getParentFile().mkdirs()) {
			throw new IOException(_resourceLoader.resource("files.io.write.cannot_makedir", target.getParentFile()));
		}

		if (!target.exists() && !target.createNewFile()) {
			throw new IOException(_resourceLoader.resource("files.io.write.cannot_create", target));
		}

		// This is reached for an existing target that is a folder or read-only. delete succeeds
		// only on an empty folder, and a folder that remains is caught by the second check.
		if (!target.isFile() || !target.canWrite()) {
			// target file already exists so it may not be a plain file.
			target.delete();
			target.createNewFile();

			if (!target.isFile() || !target.canWrite()) {
				throw new IOException(_resourceLoader.resource("files.io.write.cannot_write", target));
			}
		}
	}

	/**
	 * Produces and returns a new <code>File</code> resource in the temporary directory.
	 * <p>
	 * The file name is the prefix, followed by a letter and the current time in milliseconds, followed by the suffix. If such a file already exists, the next letter and a new time are tried, up to ten times.
	 * </p>
	 * 
	 * @param prefix
	 *            - Prefix to prepend to the file name.
	 * @param suffix
	 *            - Suffix to append to the file name.
	 * @return a typical <code>File</code> object, except that it is already created (on disk).
	 * @throws IOException
	 *             - if cannot create a new file
	 */
	public static File createTempFile(final String prefix, final String suffix) throws IOException {

		final String tmpDir = System.getProperty(DIR_TEMP);
		char c = 'a';
		String pre = prefix != null ? prefix : "";
		final String suf = suffix != null ? suffix : ".tmp";
		String result = pre + c + System.currentTimeMillis() + suf;

		File f = new File(tmpDir + File.separator + result);

		int i = 0;

		// Example: prefix "ZipFileUtil" and suffix ".zip" give "ZipFileUtila1234.zip". Each retry
		// waits 100 ms so the time part changes, and it advances the letter, so at most ten
		// retries run ("b" to "k").
		while (f.exists() && i < 10) {
			try {
				Thread.sleep(100);
			} catch (final InterruptedException e) {
			}
			if (!Character.isLetter(c)) {
				c = 'a';
			} else {
				c++;
			}
			result = pre + c + System.currentTimeMillis() + suf;
			f = new File(tmpDir + File.separator + result);
			i++;
		}

		f.createNewFile();

		return f;
	}

	/**
	 * Writes an entry to the zip file.
	 * 
	 * @param zipEntry
	 *            entry to be written
	 * @param inStream
	 *            stream to read from
	 * @param toZip
	 *            where to write
	 * @param buffer
	 *            a byte array used as the buffer for writing
	 * @throws IOException
	 *             if an error occurs during a read/write against the {@link InputStream} or {@link OutputStream}
	 */
	private static void writeEntry(final ZipEntry zipEntry, final InputStream inStream, final ZipOutputStream toZip,
			final byte[] buffer) throws IOException {

		// putNextEntry must precede the writes. closeEntry sits in finally, so the entry is closed
		// even if reading fails. The given input stream is closed here as well.
		toZip.putNextEntry(zipEntry);
		BufferedInputStream bis = null;

		try {
			bis = new BufferedInputStream(inStream);
			int bytesRead = bis.read(buffer);
			while (bytesRead >= 0) {
				toZip.write(buffer, 0, bytesRead);
				bytesRead = bis.read(buffer);
			}
			toZip.flush();
		} finally {
			close(bis);
			toZip.closeEntry();
		}

	}

	/**
	 * deletes the file <code>toDelete</code>, which can be null.
	 * 
	 * @param toDelete
	 *            - a file to be deleted, if null - nothing will happen
	 */
	private static void delete(final File toDelete) {
		if (toDelete != null && toDelete.exists()) {
			toDelete.delete();
		}
	}

	/**
	 * closes the <code>inZip</code>, which can be null.
	 * 
	 * @param inZip
	 *            - a zip file to be closed, if null - nothing will happen
	 * @throws IOException
	 *             - if an I/O error occurs
	 */
	private static void close(final ZipFile inZip) throws IOException {
		// Unlike the stream overloads, this one lets an IOException from close propagate.
		if (inZip != null) {
			inZip.close();
		}
	}

	/**
	 * closes the <code>inStream</code>, which can be null.
	 * 
	 * @param inStream
	 *            - a stream to be closed, if null - nothing will happen
	 */
	private static void close(final InputStream inStream) {
		if (inStream != null) {
			try {
				inStream.close();
			} catch (final Exception e) {
				// nothing to do
			}

		}
	}

	/**
	 * closes the <code>toClose</code>, which can be null.
	 * 
	 * @param toClose
	 *            - a stream to be closed, if null - nothing will happen
	 */
	private static void close(final OutputStream toClose) {
		if (toClose != null) {
			try {
				toClose.close();
			} catch (final Exception e) {
				// nothing to do
			}
		}
	}
	/**
	 * @param fileName - The file to check the name of
	 * @return <tt>true</tt> if any of the invalid characters: <code>!@#$%^&*()+=<>?~;</code> are found in the fileName.
	 */
	public static final boolean hasInvalidChars(final String fileName) {
		// fileName must not be null. Path separators such as '/' are not in this list.
		final char[] invalidChars = new char[] {'!', '@', '#', '$', '%', '^', '&', '*', '(', ')', '+', '=', '<', '>', '?', '~', ';'};

		for (int i = 0; i < invalidChars.length; i++) {
			if (fileName.indexOf(invalidChars[i]) != -1) {
				return true;
			}
		}
		

		return false;
		
	}

	/**
	 * See if a file is remote.
	 * 
	 * @param uri
	 *            - to check
	 * @return <code>true</code> if remote or <code>false</code> if local.
	 */
	public static boolean isRemoteURL(String uri) {
		boolean result = false;

		if (uri.toUpperCase().startsWith("JAR:")) {
			result = isRemoteURL(uri.substring(4));
		} else if (uri.toUpperCase().startsWith("HTTPS:") || uri.toUpperCase().startsWith("HTTP:")
				|| uri.toUpperCase().startsWith("FTP:") || uri.toUpperCase().startsWith("GOPHER:")) {
			// Registry URLs count as local even when they use HTTP.
			if (isOERURL(uri)) {
				result = false;
			} else {
				result = true;
			}
		}

		return result;
	}

	/**
	 * See if an URL resolves to the AL Registry.
	 * 
	 * @param uri
	 *            to check
	 * @return true if an AL Registry url, false otherwise
	 */
	public static boolean isOERURL(final String uri) {
		boolean result = false;

		// The "REP:" test ignores case, but the servlet name must match case exactly.
		if (uri.toUpperCase().startsWith(REP_ARTIFACT) || uri.contains(METADATA_VIEWER_SERVLET)) {
			result = true;
		}

		return result;
	}
}
