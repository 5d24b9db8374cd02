package oracle.eclipse.tools.oer.download;

import com.renrevik.registry.openapi.entity.Project;

/**
 * An abstract class that implements some of the common functionality across both types of repository artifacts.
 */
public abstract class AbstractArtifactCollection implements ArtifactCollection{

	private String downloadPath;
	private boolean overwrite;
	private Project project; //project used to track repository usage
	/**
	 * Read through getSubscribe and written through setSubscribeAll; downloaders subscribe to the
	 * artifacts only when it is true.
	 */
	private boolean subscribeAll;
	
	
	/**
	 * Left abstract so each subclass counts its own backing collection.
	 */
	@Override
	public abstract int size();
	
	
	@Override
	public String getDownloadPath() {
		return this.downloadPath;
	}

	@Override
	public boolean getOverwrite() {
		return this.overwrite;
	}

	@Override
	public Project getProject() {
		return this.project;
	}

	@Override
	public boolean getSubscribe() {
		return this.subscribeAll;
	}


	@Override
	public void setDownloadPath(String downloadPath) {
		this.downloadPath = downloadPath;
	}

	@Override
	public void setOverwrite(boolean overwrite) {
		this.overwrite = overwrite;
	}

	@Override
	public void setProject(Project project) {
		this.project = project;
	}

	@Override
	public void setSubscribeAll(boolean subscribeAll) {
		this.subscribeAll = subscribeAll;
	}
	
}
