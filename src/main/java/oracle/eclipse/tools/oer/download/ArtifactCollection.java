package oracle.eclipse.tools.oer.download;

import com.renrevik.registry.openapi.entity.Asset;
import com.renrevik.registry.openapi.entity.Project;

import java.io.File;
import java.util.Collection;

import oracle.eclipse.tools.oer.util.FileUtils;

/**
 * Holds the artifacts of one base asset together with what a downloader needs: target path,
 * overwrite flag, project for usage and subscribe flag.
 */
public interface ArtifactCollection extends Iterable<RepositoryArtifact>{


	/**
	 * Return the result of the getArtifacts operation. This is a collection of all RepositoryArtifacts and is iterable.
	 * 
	 * @return - a collection of RepositoryArtifact object.
	 */
	public abstract Collection<RepositoryArtifact> getCollection();
	
	public abstract void add(RepositoryArtifact artifact);
	
	public abstract ArtifactCollection.Type getArtifactCollectionType();
	
	/*
	 * Returns the number of artifacts in the collection.
	 */
	public abstract int size();
	
	/**
	 * Returns the collection of artifacts as an array of objects.
	 * @return the artifacts as an array
	 */
	public abstract Object[] toArray();
	
	

	/**
	 * Returns the target download path for the artifacts
	 * @return download path as a string
	 */
	public abstract String getDownloadPath();
	
	/**
	 * Return the overwrite flag.
	 */
	public abstract boolean getOverwrite();
	
	/**
	 * Return the project to add the artifacts to the usagePlan for the project.
	 */
	public abstract Project getProject();
	
	/*
	 * Return the subscribe flag. 
	 */
	public abstract boolean getSubscribe();
	
	
	/**
	 * Setters
	 */
	
	public abstract void setDownloadPath(String downloadPath);
	
	public abstract void setOverwrite(boolean overwrite);
	
	public abstract void setProject(Project project);
	
	public abstract void setSubscribeAll(boolean subscribe);
	
	
	public static enum Type {
		
		
		/**
		 * The string values sit in the public type field; the factories compare the enum
		 * constants, not these strings.
		 */
		FileInfoType("FILE_INFO"), BundleType("BUNDLE");
		
		public final String type;
		
		private Type(String value){
			this.type = value;
		}
	}
	
	
	/**
	 * Identity is the id alone: equals and hashCode ignore name, URIs and state, so two artifacts
	 * with the same id are equal even when other fields differ.
	 */
	public static class RepositoryArtifactImpl implements RepositoryArtifact {

		private String name;

		// Name of the file
	    private String fileName;

	    // Artifact URI
	    private String uri;

	    private String downloadURI;

	    private String relativeURI;

	    private boolean subscribed;

	    private long id;

	    // ResourceType asset that represents the FileInfo that is held within the ResourceType for FILE_INFO type
	    // RepositoryArtifacts, or the Bundle asset for Bundle type artifacts
	    private Asset abstractAsset;

	    // Asset identifying the parent artifact.
	    private Asset rootArtifactAsset;

	    // Local path of the artifact's file
	    private String filePath;

	    // State of whether an artifact is checked for download
	    boolean selected = false;

	    // State of whether an artifact has been downloaded
	    private boolean downloaded = false;

	    /**
	     * Every new artifact starts downloadable until setDownloadableState changes it.
	     */
	    private RepositoryArtifact.DownloadableState downloadableState = RepositoryArtifact.DownloadableState.DOWNLOADABLE;

	    /**
	     * Only id and name are set here; all other fields stay null or false until the
	     * package-private setters fill them.
	     */
	    public RepositoryArtifactImpl(long id, String name) {
		this.id = id;
		this.name = name;
	    }

	    /**
	     * Relative paths resolve against the working directory; if no path was set, new File(null)
	     * throws NullPointerException.
	     */
	    public String getFilePath() {
		File aFile;
		aFile = new File(this.filePath);
		return aFile.getAbsolutePath();
	    }

	    public String getDownloadURI() {
		return this.downloadURI;
	    }

	    /**
	     * Both tests are computed from downloadURI on each call; nothing is stored.
	     */
	    public boolean isLocal(){
			return FileUtils.isOERURL(downloadURI);
	    }
			

		public boolean isRemote() {
			return FileUtils.isRemoteURL(downloadURI);
		}
		
		public boolean isDownloadable() {
		    if (getDownloadableState() == RepositoryArtifact.DownloadableState.DOWNLOADABLE)
		        return true;
		    else
		        return false;
		}
		
		public RepositoryArtifact.DownloadableState getDownloadableState() {
		    return this.downloadableState;
		}

	    public String getName() {
		return this.name;
	    }

	    public String getFileName() {
		return fileName;
	    }

	    public Asset getAbstractAsset() {
		return this.abstractAsset;
	    }

	    public Asset getRootArtifactAsset() {
		return this.rootArtifactAsset;
	    }

	    public String getRelativeURI() {
		return this.relativeURI;
	    }

	    public String getURI() {
		return uri;
	    }

	    public boolean isSubscribed() {
		return this.subscribed;
	    }

	    public boolean isSelected() {
		return selected;
	    }

	    public void setSelected(boolean selected) {
		this.selected = selected;
	    }

	    /**
	     * One-way: there is no way to clear it, and the downloaders call it only after a
	     * successful write.
	     */
	    public void setDownloaded() {
		this.downloaded = true;
	    }

	    public boolean wasDownloaded() {
		return this.downloaded;
	    }

	    /**
	     * Setters are package-private, so only this package, such as the retrievers, can fill an
	     * artifact.
	     */
	    void setName(String name) {
		this.name = name;
	    }

	    void setFileName(String name) {
		this.fileName = name;
	    }

	    void setAbstractAsset(Asset asset) {
		this.abstractAsset = asset;
	    }

	    void setRootArtifactAsset(Asset asset) {
		this.rootArtifactAsset = asset;
	    }

	    void setDownloadURI(String downloadURI) {
		this.downloadURI = downloadURI;
	    }

	    void setURI(String uri) {
		this.uri = uri;
	    }

	    void setRelativeURI(String uri) {
		this.relativeURI = uri;
	    }

	    void setSubscribed(boolean isSubscribed) {
		this.subscribed = isSubscribed;
	    }

	    void setFilePath(String filePath) {
		this.filePath = filePath;
	    }

	    /**
	     * Prints name, URIs and subscription only; id and file path are left out.
	     */
	    public String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append("Name: ");
		builder.append(this.name);
		builder.append(" URI: ");
		builder.append(this.uri);
		builder.append(" downloadURI: ");
		builder.append(this.downloadURI);
		builder.append(" relativeURI: ");
		builder.append(this.relativeURI);
		builder.append(" subscribed: ");
		builder.append(this.subscribed);
		return builder.toString();
	    }

	    @Override
	    public int hashCode() {
		final int prime = 31;
		int result = 1;
	        // Folds the 64-bit id into 32 bits by XOR of its halves, e.g. id 0x1_0000_0002 gives 2
	        // ^ 1 = 3, then 31 * 1 + 3 = 34.
	        result = prime * result + (int) (this.id ^ (this.id >>> 32));
		return result;
	    }

	    @Override
	    public boolean equals(Object obj) {
		if (this == obj)
		    return true;
		if (obj == null)
		    return false;
		// Exact class match, so an instance of a subclass never equals an instance of this class.
		if (getClass() != obj.getClass())
		    return false;
		final ArtifactCollection.RepositoryArtifactImpl other = (ArtifactCollection.RepositoryArtifactImpl) obj;
	    if (this.id != other.id)
		    return false;
		return true;
	    }
		public void setDownloadableState(RepositoryArtifact.DownloadableState downloadableState) {
			this.downloadableState = downloadableState;
			
		}
	}
	
}
