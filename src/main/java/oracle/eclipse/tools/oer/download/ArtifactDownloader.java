package oracle.eclipse.tools.oer.download;

import oracle.eclipse.tools.oer.StatusReport;
import oracle.eclipse.tools.oer.api.OER;

/**
 * Interface for downloading resources based on the artifact type. There are different algorithms for storing and retrieving the files.
 * 
 */
public interface ArtifactDownloader {

	StatusReport download();
	
	
	/**
	 * Factory for creating an ArtifactDownloader based on the ArtifactCollection.
	 */
	static class Factory {
		
		/**
		 * Picks the downloader from the collection type; the bundle downloader casts to
		 * BundleArtifactCollection, so the type must match the concrete class.
		 */
		public static ArtifactDownloader create(ArtifactCollection artifactCollection,OER oer){
			ArtifactDownloader downloader = null;
			
			 // get the collection type, and based on the collection type return the correct ArtifactDownloader
			if(artifactCollection.getArtifactCollectionType().equals(ArtifactCollection.Type.BundleType))
				downloader = new BundleArtifactDownloader(artifactCollection,oer);
			else if(artifactCollection.getArtifactCollectionType().equals(ArtifactCollection.Type.FileInfoType))
				downloader = new FileInfoArtifactDownloader(artifactCollection,oer);
			
			return downloader;
		}
		
	}

}
