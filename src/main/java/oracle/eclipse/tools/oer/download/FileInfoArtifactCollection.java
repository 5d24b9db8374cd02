/*
 * Keeps file-info artifacts in an ArrayList, so they stay in the order added and duplicates are
 * kept.
 */
package oracle.eclipse.tools.oer.download;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class FileInfoArtifactCollection extends AbstractArtifactCollection implements ArtifactCollection{


	private Collection<RepositoryArtifact> artifacts;
	
	public FileInfoArtifactCollection(){
		this.artifacts = new ArrayList<RepositoryArtifact>();
		
	}
	
	@Override
	public ArtifactCollection.Type getArtifactCollectionType() {
		// This type is what the downloader factory checks to choose the file-info downloader for
		// this collection.
		return ArtifactCollection.Type.FileInfoType;
	}

	@Override
	public int size() {
		return artifacts.size();
	}

	@Override
	public Iterator<RepositoryArtifact> iterator() {
		return	artifacts.iterator();
	}

	@Override
	public RepositoryArtifact[] toArray() {
		return artifacts.toArray( new RepositoryArtifact[0]);

	}

	
	@Override
	public Collection<RepositoryArtifact> getCollection() {
		// Returns the backing list, not a copy, so callers that change it change this collection.
		return this.artifacts;
	}

	@Override
	public void add(RepositoryArtifact artifact) {
		this.artifacts.add(artifact);
		
	}
	
}
