/*
 * Downloads the selected artifacts of a file-info collection and records the outcome in a
 * StatusReport. Each selected artifact takes one of three routes. Local downloadable content is
 * fetched through the inherited downloadArtifact, remote content is only recorded, and anything
 * else yields an error item chosen by its downloadable state. Artifacts counted as downloaded then
 * go to subscription and to the project usage update, in that order. Any artifact not counted as
 * downloaded causes the whole report to be logged.
 */
package oracle.eclipse.tools.oer.download;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.oer.Activator;
import oracle.eclipse.tools.oer.ReportItem;
import oracle.eclipse.tools.oer.StatusReport;
import oracle.eclipse.tools.oer.api.OER;
import oracle.eclipse.tools.oer.util.LogUtil;

public class FileInfoArtifactDownloader extends AbstractArtifactDownloader implements ArtifactDownloader{

	private FileInfoArtifactCollection artifacts;

	
	/**
	 * Constructor for FileInfoArtifactDownloader
	 * @param artifacts
	 * @param oer
	 */
	public FileInfoArtifactDownloader(ArtifactCollection artifacts,  OER oer) {
		super(oer);
		// The cast requires a FileInfoArtifactCollection; any other collection type throws
		// ClassCastException here.
		this.artifacts = (FileInfoArtifactCollection) artifacts;
	}

	/**
	 * download the results
	 */
	@Override
	public StatusReport download() {
		
		StatusReport report = new StatusReport();

		boolean hasFailure = false;
		
		List<RepositoryArtifact> downloadedArtifacts = new ArrayList<RepositoryArtifact>();
		
		for (RepositoryArtifact artifact : artifacts) {
			
			if (artifact.isSelected()){
				
				boolean downloadedTheArtifact = false;
				
				String relativeURI = artifact.getRelativeURI();
				String downloadURI = artifact.getDownloadURI();
							
				// create meta data in the event of remote content.
				DownloadMetadataImpl metaData = new DownloadMetadataImpl();
					
			
				// A real download needs both flags; an artifact that is downloadable but not local
				// falls through to the remote check.
				if (artifact.isDownloadable() && artifact.isLocal()){	
					
					//not remote content must be able to download
					metaData.setRemote(false);
					metaData.setRootArtifactFileName(artifact.getFileName());
					
					downloadedTheArtifact = downloadArtifact(artifact, artifacts.getDownloadPath(), artifacts.getOverwrite(), report);
					
					
				}
				else if (artifact.isRemote()){
					//content is remote
					
					metaData.setRemote(true);
					metaData.setRootArtifactFileUri(artifact.getDownloadURI());
					
					//not downloaded in traditional sense
					downloadedTheArtifact = true;
					
					//create a report item indicating the content is remote
					report.addItem(new ReportItem(
							getResourceLoader().resource(
									"download.remote.file",
									metaData.getRootArtifactFileURI()),
									ReportItem.ItemType.REMOTE));
					
				}
				else {
					
				// DOWNLOADABLE, HASCONTENT and NO_VALID_FILE_NAME reach the default branch and add
				// no report item, yet the artifact still counts as a failure.
				switch(artifact.getDownloadableState()){
					
						case NO_DOWNLOAD_URI: 
							report.addItem(new ReportItem(getResourceLoader()
									.resource(
											"download.repos.save.failure.no_downloadurl",
											relativeURI),
											ReportItem.ItemType.ERROR));
							break;
							
						case INVALID_DOWNLOAD_URI: 
							report.addItem(new ReportItem(getResourceLoader()
									.resource(
											"download.repos.save.failure.invalid_downloaduri",
											relativeURI, downloadURI),
											ReportItem.ItemType.ERROR));
							break;
							
						case NO_RELATIVE_URI:
							report.addItem(new ReportItem(getResourceLoader()
									.resource(
											"download.repos.save.failure.no_relativeuri",
											downloadURI),
											ReportItem.ItemType.ERROR));
							break;
						
						default:
							break;
					}
					
				}
			
				// Metadata of a downloaded or remote artifact replaces whatever the report holds,
				// so the last such artifact wins; a failed artifact's metadata is stored only
				// while the report has none.
				if (downloadedTheArtifact || !report.isDownloadMetadataSet())
					report.setDownloadMetadata(metaData);
							
				if (downloadedTheArtifact)
					downloadedArtifacts.add(artifact);
				
				// Sticky flag: once one selected artifact fails, for example the second of three,
				// it stays true for the rest of the loop.
				hasFailure = (hasFailure || !downloadedTheArtifact);
				
			}
		}

		//are we subscribing to the downloaded assets?
		if (artifacts.getSubscribe()){
			// Only artifacts counted as downloaded, remote ones included, are subscribed here and
			// later reported as used.
			super.subscribeAssets(downloadedArtifacts, report);
		}
		
		
		//make use request if part of a project
		if (artifacts.getProject() != null){
			super.updateUseage(downloadedArtifacts, artifacts.getProject(), report);
		}

		// Logged at info level with the full report text; the report is returned either way.
		if (hasFailure){
			LogUtil.logInfo(Activator.getDefault(),
					getResourceLoader().resource("download.report.failure", report.toString()));
		}
		
		return report;
	}
}
