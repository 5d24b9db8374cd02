package oracle.eclipse.tools.oer.download;

import com.renrevik.registry.openapi.entity.Asset;

import java.util.Collection;

import oracle.eclipse.tools.oer.AssetWrapper;
import oracle.eclipse.tools.oer.api.OER;
import oracle.eclipse.tools.oer.api.RepositoryException;

/**
 * The purpose of this class is to define the steps required to retrieve the
 * RepositoryArtifacts that reside within a Baseline.
 */
public class BundleArtifactRetriever extends AbstractArtifactRetriever
		implements ArtifactRetriever {


	/**
	 * @param baseAsset
	 */
	public BundleArtifactRetriever(Asset baseAsset, OER oer) {
		super(baseAsset, new BundleArtifactCollection(),oer);
	}

	public ArtifactCollection getArtifacts() throws  RepositoryException{
		
		 // Endpoints are loaded only while the collection is empty; later calls return the same
		 // collection without asking the repository again.
		 if(artifactCollection.size() == 0){
			// baseAsset must be an AssetWrapper, or this throws ClassCastException.
			Collection<Asset> endpoints = ((AssetWrapper)baseAsset).getEndpoints();
			for (Asset endpoint : endpoints) {
				boolean isSubscribed = false;
				try {
					isSubscribed = oer.isUserSubscribed(endpoint);
				} catch (Exception e) {
					// If an exception occurs, the artifact is treated as
					// not subscribed.
				}
				this.createRepositoryArtifacts(artifactCollection,
						isSubscribed, endpoint);
			}
		}
        return artifactCollection;
    }

	private void createRepositoryArtifacts(
			ArtifactCollection collection,
			boolean isSubscribed, Asset endpoint) {

		ArtifactCollection.RepositoryArtifactImpl oerArtifact;
		oerArtifact = new ArtifactCollection.RepositoryArtifactImpl(endpoint.getID(), endpoint.getName());
		oerArtifact.setAbstractAsset(endpoint);
		oerArtifact.setRootArtifactAsset(null);
		oerArtifact.setSubscribed(isSubscribed);
		// File name and path both come from the endpoint name; no download URI is set for bundle
		// artifacts.
		oerArtifact.setFileName(endpoint.getName());
		// Use the asset name as the artifact path
		oerArtifact.setFilePath(endpoint.getName());
		collection.add(oerArtifact);
	}

}
