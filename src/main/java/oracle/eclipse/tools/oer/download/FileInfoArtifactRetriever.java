/*
 * Turns an asset's file entries into repository artifacts and caches them in the inherited
 * collection. getArtifacts fills the collection only when it is empty, querying the subscription
 * state first. Each FileInfo becomes one artifact whose parent asset and root asset are both the
 * base asset.
 */
package oracle.eclipse.tools.oer.download;

import com.renrevik.registry.openapi.entity.Asset;
import com.renrevik.registry.openapi.entity.FileInfo;

import oracle.eclipse.tools.oer.api.OER;
import oracle.eclipse.tools.oer.api.RepositoryException;
import oracle.eclipse.tools.oer.util.FileInfoUtil;

/**
 * This class retrieves the information about the files associated with an asset.
 */
public class FileInfoArtifactRetriever extends AbstractArtifactRetriever
	implements
	ArtifactRetriever {

	/**
	 * Constructor for FileInfoArtifactRetriever.
	 * 
	 * @param baseAsset
	 * @param oer
	 */
	public FileInfoArtifactRetriever(Asset baseAsset, OER oer) {

		super(baseAsset, new FileInfoArtifactCollection(), oer);
	}

	/**
	 * get the artifacts
	 */
	@Override
	public ArtifactCollection getArtifacts() throws RepositoryException {

		// Only an empty collection is rebuilt, so an asset with no files is read again and queried
		// for subscription on every call.
		if (artifactCollection.size() == 0) {

			boolean isSubscribed = false;
			try {
				// Any exception, not just a repository error, leaves every artifact marked as not
				// subscribed.
				isSubscribed = oer.isUserSubscribed(baseAsset);
			} catch (Exception e) {
			}

			//base files
			FileInfo[] entityFiles = baseAsset.getFiles();
			
			createRepositoryArtifacts(artifactCollection, isSubscribed, entityFiles, baseAsset, baseAsset);
			
		}

		return artifactCollection;
	}

	
	/**
	 * 
	 * Create a RepositoryArtifact from a FileInfo
	 * 
	 * @param artifacts
	 * @param subscribed
	 * @param entityFiles
	 */
	private void createRepositoryArtifacts(ArtifactCollection artifacts,
			
			boolean subscribed, 
			FileInfo[] entityFiles,
			Asset parentAsset,
			Asset rootAsset){

		// create the Repository Files
		for (FileInfo fi : entityFiles) {

			ArtifactCollection.RepositoryArtifactImpl artifact = new ArtifactCollection.RepositoryArtifactImpl(
					fi.getID(), fi.getName());

			artifact.setAbstractAsset(parentAsset);
			artifact.setRootArtifactAsset(rootAsset);
			artifact.setSubscribed(subscribed);
			artifact.setURI(fi.getURI());

			String fileName = null;
			try {
				fileName = FileInfoUtil.fileNamingStrategy(fi);
			} catch (RepositoryException re) {
			}
			// When the naming strategy throws or returns null, the registry name is used instead
			// and the artifact is marked NO_VALID_FILE_NAME.
			if (fileName != null)
				artifact.setFileName(fileName);
			else {
				artifact.setFileName(fi.getName());
				artifact.setDownloadableState(RepositoryArtifact.DownloadableState.NO_VALID_FILE_NAME);
			}

			// Both URIs are copied as given; no validity check is made at this point.
			artifact.setRelativeURI(fi.getRelativeUri());
			artifact.setDownloadURI(fi.getDownloadURI());

			artifacts.add(artifact);
		}
	}
}
