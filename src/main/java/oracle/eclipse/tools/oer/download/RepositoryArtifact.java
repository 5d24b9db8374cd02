package oracle.eclipse.tools.oer.download;

import com.renrevik.registry.openapi.entity.Asset;

/**
 * This interface is intended to abstract information about an artifact.
 */
public interface RepositoryArtifact {

	/**
	 * @return the download URI
	 */
	public String getDownloadURI();

	/**
	 * @return the parent asset
	 */
	public Asset getAbstractAsset();

	/**
	 * Returns the root asset the artifact belongs to. FileInfoArtifactRetriever sets this to the
	 * same asset as getAbstractAsset. The downloader writes an artifact only when isDownloadable
	 * and isLocal are both true, and tests isRemote next. An artifact that is neither is reported
	 * through its DownloadableState.
	 */
	public Asset getRootArtifactAsset();

	/**
	 * @return a boolean indicating if the artifact is subscribed - i.e. this
	 *         relates to the parent asset( not the artifacts themselves)
	 */
	public boolean isSubscribed();

	/**
	 * @return the relative URI of file
	 */
	public String getRelativeURI();

	/**
	 * @return the uri for the artifact
	 */
	public String getURI();

	/**
	 * @return the name of the file in the registry. This is not the way the
	 *         file is named on disk
	 */
	public String getName();

	/**
	 * @return the best guess to a usable file name based on name and uris
	 */
	public String getFileName();

	/**
	 * @return the state explaining why this artifact can not
	 *         be downloaded.
	 * @see #isDownloadable
	 */
	public DownloadableState getDownloadableState();

	/**
	 * @return a boolean indicating if the file is downloadable
	 */
	public boolean isDownloadable();

	/**
	 * @return the possible file path that the file will be written to in the
	 *         absence of alternative locations preferences. See implementor of
	 *         this interface for details.
	 * @see #isRemote()
	 * @see RepositoryArtifact#getFileName()
	 * @see RepositoryArtifact#getDownloadURI()
	 */
	public String getFilePath();

	
	/**
	 * marks the artifact as downloaded
	 */
	public void setDownloaded();
	
	/**
	 * @return boolean indicating if the artifact was downloaded
	 */
	public boolean wasDownloaded();
	
	
	/**
	 * set selected
	 * @param selected
	 */
	public void setSelected(boolean selected);
	
	/**
	 * @return boolean indicating if the artifact is selected
	 */
	public boolean isSelected();
	
	
	
	/**
	 * @see DownloadableState
	 */
	public static enum DownloadableState {

		/**
		 * This is default value to indicate downloadable
		 */
		DOWNLOADABLE,

		/**
		 * The asset has content
		 */
		HASCONTENT,

		/**
		 * This indicates DOWNLOADABLE is not available and the RepositoryArtifact has no
		 * DownloadURI
		 */
		NO_DOWNLOAD_URI,

		/**
		 * This indicate the Download URI is not a valid URL
		 */
		INVALID_DOWNLOAD_URI,

		/**
		 * This indicates there is no valid relative URI.
		 */
		NO_RELATIVE_URI,

		/**
		 * This indicates that no usable file name could be determined for the
		 * RepositoryArtifact
		 */
		NO_VALID_FILE_NAME
	}
	
	/**
	 * @return boolean indicating if the content is local
	 */
	public boolean isLocal();
	
	/**
	 * @return boolean indicating if the content is remote
	 */
	public boolean isRemote();

}
