package oracle.eclipse.tools.oer.download;

import com.renrevik.registry.openapi.entity.Asset;
import com.renrevik.registry.openapi.entity.Project;

import oracle.eclipse.tools.oer.StatusReport;
import oracle.eclipse.tools.oer.api.OER;
import oracle.eclipse.tools.oer.api.RepositoryException;

/**
 * The purpose of this interface is to define the functionality required to retrieve artifacts for a given ResourceType or BundleType
 * artifact from OER.
 */
public interface ArtifactRetriever {

    public ArtifactCollection.Type getCollectionType();

    public Object getBaseAsset();

    public void setRepositoryProject(Project project);
    
    /**
     * Returns the collection of RepositoryArtifacts
     * 
     * @return - a collection of RepositoryArtifact object.
     * @throws RepositoryException
     */
    public ArtifactCollection getArtifacts() throws RepositoryException;

    /**
     * Copies all selected files to path
     */
    public StatusReport download();


     /*
     * Setters
     */

    public void setDownloadPath(String downloadPath);

    public void setOverwrite(boolean overwrite);

    public void setSubscribeToBaseAsset(boolean subscribe);
    
    
   
    static class Factory {

        /**
         * The service check comes first, so a service asset that also has downloadable content
         * still gets the bundle retriever. An asset that is neither throws instead of returning
         * null.
         */
        public static ArtifactRetriever create(Asset baseAsset,
                OER oer) throws RepositoryException {
        	AbstractArtifactRetriever retriever = null;
            // if the Asset is a service type asset, then return the BundleArtifactRetriever

        	if(oer.isServiceType(baseAsset)) {
        		retriever = new BundleArtifactRetriever(baseAsset,oer);
        	}
        	else if (oer.hasDownloadableContent(baseAsset)){
        		retriever = new FileInfoArtifactRetriever(baseAsset,oer);
        	}
        	else{
        		throw new RepositoryException("Asset has no downloadable content.");
        	}
        	
        	return retriever;
        	
     
        }

    }
}
