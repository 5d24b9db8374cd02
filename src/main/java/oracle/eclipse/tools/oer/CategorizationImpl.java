/*
 * Wraps a registry categorization as the plug-in's Categorization. Its ID, names, recursive name
 * and type ID are copied at construction, and the source object and the parent link are kept.
 * Child categorizations are fetched from OERAdapter on demand and cached in a list that starts
 * empty.
 */
package oracle.eclipse.tools.oer;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.oer.api.Categorization;
import oracle.eclipse.tools.oer.api.RepositoryException;

public class CategorizationImpl  extends IdentifiableBase implements Categorization
{

	private String recursiveName;
	private Object typeID;
	
	//Child categorizations, loaded lazily through OERAdapter
	private List<Categorization> children = new ArrayList<Categorization>();
	private Categorization parent;
	private com.renrevik.registry.openapi.entity.Categorization oerCat;
	private OERAdapter oer;
	
	public CategorizationImpl(com.renrevik.registry.openapi.entity.Categorization oCat, Categorization parent, OERAdapter oer)
	{
		super(oCat.getID(), oCat.getName(), oCat.getDisplayName(), null);
		this.parent = parent;
		this.recursiveName = oCat.getRecursiveName();
		// The primitive type ID is boxed to a Long and exposed as an Object by getTypeID.
		this.typeID = Long.valueOf(oCat.getTypeID());
		this.oerCat = oCat;
		this.oer = oer;
	}
	/**
	 * @see com.renrevik.registry.openapi.entity.Categorization#getDisplayName()
	 */
	@Override
	public String getDisplayName() {
		return this.displayName;
	}

	/**
	 * @see com.renrevik.registry.openapi.entity.Categorization#getName()
	 */
	@Override
	public String getName() {
		return this.name;
	}

	/**
	 * @see com.renrevik.registry.openapi.entity.Categorization#getTypeID()
	 */
	public Object getTypeID() {
		return this.typeID;
	}

	/**
	 * @see com.renrevik.registry.openapi.entity.Categorization#getRecursiveName()
	 */
	public String getRecursiveName() {
		return this.recursiveName;
	}

	@Override
	public String toString()
	{
		StringBuilder description = new StringBuilder();
		description.append("Name: \"");
		description.append(this.displayName);
		description.append("\" ID: \"");
		description.append(this.id);
		description.append("\"");
		return description.toString();
	}
	
	/**
	 * @see com.renrevik.registry.openapi.entity.Categorization#getID()
	 */
	@Override
	public Object getID() {
		return this.id;
	}
	
	/**
	 * Method getChildren.
	 * @return List<Categorization>
	 */
	public List<Categorization> getChildren() throws RepositoryException {
		// An empty list counts as unloaded, so a categorization with no children asks OERAdapter
		// again on every call; a non-empty result is kept.
		if(children.size() == 0)
		{
			// The returned list becomes the cache and is handed back as is, so changes a caller
			// makes to it show up in later calls.
			children = oer.getChildCategorizations(this);
		}
		return children;
	}
	
	/**
	 * Method getOERCat.
	 * @return Categorization
	 */
	protected com.renrevik.registry.openapi.entity.Categorization getOERCat()
	{
		// Returns the registry object this wrapper was built from, for subclasses and same-package
		// code.
		return this.oerCat;
	}

	/**
	 * Method getParent.
	 * @return Categorization
	 */
	public Categorization getParent() {
		return parent;
	}
}
