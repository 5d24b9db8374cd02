/*
 * Holds the base asset, the OER connection and one artifact collection, and lets subclasses fill
 * that collection through getArtifacts. Every setter here writes straight into the collection
 * rather than keeping its own copy. The download call later hands that same collection to a
 * downloader, so it sees whatever path, overwrite, project and subscribe settings were set before
 * it runs.
 */
package oracle.eclipse.tools.oer.download;

import com.renrevik.registry.openapi.entity.Asset;
import com.renrevik.registry.openapi.entity.Project;

import oracle.eclipse.tools.oer.StatusReport;
import oracle.eclipse.tools.oer.api.OER;
import oracle.eclipse.tools.oer.api.RepositoryException;

/**
 * The purpose of this class is to define the steps required to retrieve the
 * RepositoryArtifacts that reside within a Baseline.
 * 
 */
public abstract class AbstractArtifactRetriever implements ArtifactRetriever {

    protected OER oer;
    protected Asset baseAsset;
    /**
     * Shared with the downloader built in download(); subclasses fill it, and the setters in this
     * class store their options on it.
     */
    protected ArtifactCollection artifactCollection;

    /**
     * @param baseAsset
     */
    public AbstractArtifactRetriever(Asset baseAsset, ArtifactCollection collection, OER oer) {
        this.baseAsset = baseAsset;
        this.artifactCollection = collection;
        this.oer = oer;
    }

    /*
     * (non-Javadoc)
     * 
     * @see oracle.eclipse.tools.oer.download.ArtifactRetriever#getCollectionType()
     */
    public ArtifactCollection.Type getCollectionType() {
        return artifactCollection.getArtifactCollectionType();
    }

    /*
     * (non-Javadoc)
     * 
     * @see oracle.eclipse.tools.oer.download.ArtifactRetriever#getBaseAsset()
     */
    public Asset getBaseAsset() {
        return baseAsset;
    }

    /*
     * (non-Javadoc)
     * 
     * @see oracle.eclipse.tools.oer.download.ArtifactRetriever#download()
     */
    public StatusReport download() { 
        	// The factory picks a downloader from the collection's type: BundleType gives a bundle
        	// downloader and FileInfoType a file-info downloader. Set the options and select the
        	// artifacts before calling, since the downloader reads them from this collection.
        	return ArtifactDownloader.Factory.create(artifactCollection,oer).download();
    }

    /**
     * Subclasses fill artifactCollection here; the bundle retriever, for example, queries the
     * repository only while the collection is still empty, so repeat calls return the same filled
     * collection.
     */
    public abstract ArtifactCollection getArtifacts() throws RepositoryException;
    

    @Override
    public void setRepositoryProject(Project project) {
    	artifactCollection.setProject(project);
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see oracle.eclipse.tools.oer.download.ArtifactRetriever#setDownloadPath(java.lang.String)
     */
    @Override
    public void setDownloadPath(String downloadPath) {
        artifactCollection.setDownloadPath(downloadPath);
    }

    /*
     * (non-Javadoc)
     * 
     * @see oracle.eclipse.tools.oer.download.ArtifactRetriever#setOverwrite(boolean)
     */
    @Override
    public void setOverwrite(boolean overwrite) {
        artifactCollection.setOverwrite(overwrite);
    }

    /*
     * (non-Javadoc)
     * 
     * @see oracle.eclipse.tools.oer.download.ArtifactRetriever#setSubscribeToBaseAsset(boolean)
     */
    public void setSubscribeToBaseAsset(boolean subscribe) {
        // Stored as the collection's subscribe-all flag; the bundle downloader subscribes the
        // chosen artifact only after a successful download and only when this flag is true.
        artifactCollection.setSubscribeAll(subscribe);
    }

}
