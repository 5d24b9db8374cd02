package oracle.eclipse.tools.oer.download;

import com.renrevik.registry.openapi.entity.Project;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import oracle.eclipse.tools.common.util.ResourceLoader;
import oracle.eclipse.tools.oer.ReportItem;
import oracle.eclipse.tools.oer.StatusReport;
import oracle.eclipse.tools.oer.api.OER;
import oracle.eclipse.tools.oer.api.RepositoryException;
import oracle.eclipse.tools.oer.util.FileUtils;

/**
 * Abstract class that encapsulates some of the basic download and repository tasks performed across both types of repository artifacts.
 * e.g. subscribing and updating usage.
 */
public abstract class AbstractArtifactDownloader implements ArtifactDownloader{

	
	private static final ResourceLoader _resourceLoader = new ResourceLoader(AbstractArtifactDownloader.class);
	protected OER oer;
	
	public AbstractArtifactDownloader(OER oer){
		this.oer = oer;
	}
	
	protected ResourceLoader getResourceLoader() { return _resourceLoader; }
	

	@Override
	public abstract StatusReport download();
	
	/**
	 * Copy an artifact into the location from the repository cache. Return a success or fail report. Considerations: Need some sort of return
	 * status to indicate overwrite occurred. Will need to translate status and exceptions into some sort of UI message.
	 * 
	 * @param artifact
	 * @param downloadLocation
	 * @param overwrite
	 *            - whether to overwrite an existing file
	 * @return true if the artifact was copied
	 */
	protected boolean copyArtifact(RepositoryArtifact artifact, String downloadLocation, boolean overwrite, StatusReport statusReport) {
		// The target is named after getName, while downloadArtifact uses getFileName.
		String filename = artifact.getName();
		File target = null;
		boolean succeeded = false;
		
		// Create target file, making sure it's a valid file path
		try {
			target = getTargetFile(downloadLocation, filename);
		}
		catch (Exception e) {
			statusReport.addItem(new ReportItem(e, _resourceLoader.resource(
					"download.target.problem", filename, downloadLocation),
					ReportItem.ItemType.ERROR));
			return false;
		}
		// Recorded before the copy so that a failed copy deletes only a file it created itself and
		// never one that already existed.
		boolean targetExists = target.isFile();
		// Do copy and generate report
		try {
			// The source is the artifact's local path, resolved to an absolute path, not the
			// repository.
			final File filePath = new File(artifact.getFilePath());
			if (FileUtils.copyFile(filePath, target, overwrite)) {
				statusReport.addItem(new ReportItem(_resourceLoader.resource(
						"download.repos.save.success", filename),
						ReportItem.ItemType.DOWNLOAD));
				
				succeeded = true;
				artifact.setDownloaded();

			} else {
				statusReport
						.addItem(new ReportItem(_resourceLoader
								.resource(
										"download.repos.save.failure.write",
										target.toString()),
								ReportItem.ItemType.ERROR));
			}
		} catch (IOException ioe) {
			statusReport.addItem(new ReportItem(ioe, _resourceLoader.resource(
					"download.repos.save.failure.io_error", target.toString()),
					ReportItem.ItemType.ERROR));
		}
		// Removes a partial or empty file left by a failed copy.
		if ( !succeeded && (target != null) && !targetExists ) {
			target.delete();
		}
		return succeeded;
	}



	/**
	 * Download an artifact from the repository to the desired location. Return a success or fail report. Considerations: Need some sort of return
	 * status to indicate overwrite occurred. Will need to translate status and exceptions into some sort of UI message.
	 * 
	 * @param artifact
	 * @param downloadLocation
	 * @param overwrite
	 *            - tells whether or not to overwrite the file if downloaded
	 * @return true if the artifact was downloaded
	 */
	protected boolean downloadArtifact(RepositoryArtifact artifact, String downloadLocation, boolean overwrite, StatusReport statusReport) {
		String filename = artifact.getFileName();
		File target = null;
		
		// Create target file, making sure it's a valid file path
		try {
			target = getTargetFile(downloadLocation, filename);
		}
		catch (Exception e) {
			statusReport.addItem(new ReportItem(e, _resourceLoader.resource(
					"download.target.problem", filename, downloadLocation),
							ReportItem.ItemType.ERROR));
			return false;
		}
		// Taken before any write for the same reason as in copyArtifact: only a file this call
		// created is deleted on failure.
		boolean targetExists = target.isFile();
		boolean succeeded = false;
		String downloadUri = artifact.getDownloadURI();
		// A null or empty URI is reported and nothing is written or deleted.
		if (downloadUri == null || downloadUri.length() == 0 ) {
			statusReport.addItem(new ReportItem(_resourceLoader.resource(
					"download.repos.save.failure.invalid_downloaduri", filename, downloadUri), ReportItem.ItemType.ERROR));
			return false;
		}
		else {
			URL url = null;
			try {
				// Get the download URL from the downloadURI and copy the data
				// From the repository to the target file
				url = new URL(oer.createOerDownloadURLforArtifact(downloadUri));
			}
			catch (MalformedURLException e) {
				// A malformed URL and a repository failure give the same invalid_downloaduri
				// message.
				statusReport.addItem(new ReportItem(e,
						_resourceLoader
						.resource(
								"download.repos.save.failure.invalid_downloaduri",
								filename, downloadUri),
						ReportItem.ItemType.ERROR));
				return false;
			} catch (RepositoryException re){
				statusReport.addItem(new ReportItem(re,
						_resourceLoader
						.resource(
								"download.repos.save.failure.invalid_downloaduri",
								filename, downloadUri),
						ReportItem.ItemType.ERROR));
				return false;
			}
			try {

				if (FileUtils.copyURLSourceToFile(url, target, overwrite)) {
					statusReport.addItem(new ReportItem(_resourceLoader.resource(
							"download.repos.save.success", filename),
							ReportItem.ItemType.DOWNLOAD));

					succeeded = true;
					artifact.setDownloaded();

				} else {
					statusReport
					.addItem(
							new ReportItem(
									_resourceLoader
									.resource(
											"download.repos.save.failure.write",
											target.toString()),
											ReportItem.ItemType.ERROR));
				}
			} catch (IOException ioe) {
				// This message names the source URL, whereas the write failure above names the
				// target file.
				statusReport.addItem(new ReportItem(ioe,
						_resourceLoader
						.resource(
								"download.repos.save.failure.io_error",
								url),
								ReportItem.ItemType.ERROR));
			}
		}
		if ( !succeeded && (target != null) && !targetExists ) {
			target.delete();
		}
		return succeeded;
	}

	/**
	 * Subscribe to selected RepositoryArtifacts
	 * 
	 * @param artifacts
	 *            - list of RepositoryArtifacts
	 * @param statusReport
	 *            - status report for keeping track of what has been done/gone wrong
	 */
	protected void subscribeAssets(List<RepositoryArtifact> artifacts, StatusReport statusReport) {

		// An empty list makes no repository call and adds nothing to the report.
		if (artifacts.size() > 0) {
			try {
				// One call for the whole list; a failure is reported once, with all names, not per
				// artifact.
				oer.assetSubscribe(artifacts);
				statusReport.addItem(new ReportItem(_resourceLoader.resource(
						"download.update.subscription.success",
						getArtifactNames(artifacts)), ReportItem.ItemType.INFO));
			}
			catch (RepositoryException gie) {
				statusReport.addItem(new ReportItem(gie, _resourceLoader
						.resource("download.update.subscription.fail",
								getArtifactNames(artifacts)),
								ReportItem.ItemType.ERROR));
			}

		}
	}

	/**
	 * Update the usage for selected RepositoryArtifacts
	 * 
	 * @param artifacts
	 *            - list of RepositoryArtifacts
	 * @param statusReport
	 *            - status report for keeping track of what has been done/gone wrong
	 */
	protected void updateUseage(List<RepositoryArtifact> artifacts, Project project, StatusReport statusReport) {

		// An empty list makes no repository call; a failure is reported once, with all names.
		if (artifacts.size() > 0) {
			try {
				oer.updateUsage(artifacts, project);
				statusReport.addItem(new ReportItem(_resourceLoader.resource(
						"download.update.useage.success",
						getArtifactNames(artifacts)), ReportItem.ItemType.INFO));
			}
			catch (RepositoryException gie) {
				statusReport.addItem(new ReportItem(gie, _resourceLoader
						.resource("download.update.useage.fail",
								getArtifactNames(artifacts)),
								ReportItem.ItemType.ERROR));
			}
		}
	}

	
	
	/**
	 * Returns a File pointer to the file, checking that it forms a valid URL
	 * and that it lies within the download location.
	 * 
	 * @param downloadLocation
	 * @param filename
	 * @return the target file
	 * @throws Exception 
	 */
	private File getTargetFile(String downloadLocation, String filename) throws Exception {
		File targetFile  = new File(downloadLocation, filename);
		
		// Both sides are canonicalized, so names like "../x" or links that resolve outside
		// downloadLocation are rejected before any file is written.
		File baseDir = new File(downloadLocation, ".").getCanonicalFile();
		String basePath = baseDir.getPath();
		// The trailing separator stops sibling folders from passing the prefix test, e.g. base
		// "/tmp/dl" becomes "/tmp/dl/", so "/tmp/dl2/a" is refused.
		if (!basePath.endsWith(File.separator)) {
			basePath = basePath + File.separator;
		}
		if (!targetFile.getCanonicalFile().getPath().startsWith(basePath)) {
			throw new Exception(
					_resourceLoader.resource("download.url_create.error",downloadLocation,filename,targetFile.getAbsolutePath()));
		}
		
		try {
			// Only checks that the path can form a URL; the result is discarded.
			targetFile.toURI().toURL(); //test for validity
		}
		catch (MalformedURLException e) { 
							throw new Exception(
							_resourceLoader.resource("download.url_create.error",downloadLocation,filename,targetFile.getAbsolutePath()),e);
		}
		
		return targetFile;
	}
	
	/**
	 * Names keep the order of the list and are used only in report messages.
	 */
	private Collection<String> getArtifactNames(List<RepositoryArtifact> artifacts) {
		Collection<String> collectionOfNames = new ArrayList<String>();
		
		for (RepositoryArtifact artifact : artifacts) {
			collectionOfNames.add(artifact.getName());
		}
		
		return collectionOfNames;
	}

	
}
