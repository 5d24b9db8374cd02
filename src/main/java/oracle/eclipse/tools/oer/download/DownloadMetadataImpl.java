/*
 * Mutable holder for the root artifact file name, its URI and whether the download was remote,
 * read back through the DownloadMetadata interface.
 */
package oracle.eclipse.tools.oer.download;

import oracle.eclipse.tools.oer.api.DownloadMetadata;

public class DownloadMetadataImpl implements DownloadMetadata {

	private String rootArtifactFileName;
    private String rootArtifactFileUri;
    /**
     * Stays false until setRemote is called, so metadata that is never set reads as a local
     * download.
     */
    private boolean isRemote;
   

    public String getRootArtifactFileName() {
		return rootArtifactFileName;
	}

	public String getRootArtifactFileURI() {
		return rootArtifactFileUri;
	}

	
	
	public boolean isRemote() {
		return isRemote;
	}
	
	public void setRootArtifactFileName(String name) {
		this.rootArtifactFileName = name;
	}

	public void setRemote(boolean remote) {
		this.isRemote = remote;
	}

	public void setRootArtifactFileUri(String filePath) {
		this.rootArtifactFileUri = filePath;
	}

	
}
