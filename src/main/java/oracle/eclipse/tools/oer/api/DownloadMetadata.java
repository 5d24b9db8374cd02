/*
 * Tells where a downloaded artifact's root file is and whether it is remote.
 */
package oracle.eclipse.tools.oer.api;

public interface DownloadMetadata {

	public boolean isRemote();
	
	public String getRootArtifactFileURI();
	
	public String getRootArtifactFileName();
}
