/*
 * Wraps a registry categorization type, copying its ID, names, plural label and three assignment
 * flags at construction. Its categorizations are loaded from OERAdapter on first request into a
 * cached list, which addCategorization can also fill directly.
 */
package oracle.eclipse.tools.oer;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.oer.api.Categorization;
import oracle.eclipse.tools.oer.api.CategorizationType;
import oracle.eclipse.tools.oer.api.RepositoryException;

public class CategorizationTypeImpl extends IdentifiableBase implements CategorizationType
{
	//Will be lazy loaded using OERAdapter
	private List<Categorization> categorizations = new ArrayList<Categorization>();
	private String displayPlural;
	private boolean isExclusiveAssign;
	private boolean isAssetAssignable;
	private boolean isProjectAssignable;
	com.renrevik.registry.openapi.entity.CategorizationType oerCatType;
	private OERAdapter oer;
	
	public CategorizationTypeImpl(com.renrevik.registry.openapi.entity.CategorizationType oCatType, OERAdapter oer)
	{
		super(oCatType.getID(), oCatType.getName(), oCatType.getDisplayName(), null);
		displayPlural = oCatType.getDisplayPlural();
		isExclusiveAssign = oCatType.isExclusiveAssign();
		isAssetAssignable = oCatType.isAssetAssignable();
		isProjectAssignable = oCatType.isProjectAssignable();
		this.oerCatType = oCatType;
		this.oer = oer;
	}
	/**
	 * Returns the categorizations of this type, loading them through OERAdapter on first use.
	 */
	public List<Categorization> getCategorizations() throws RepositoryException {
		// Emptiness stands for unloaded, so an empty load is retried on the next call. Anything
		// added through addCategorization beforehand skips the load entirely: with one added
		// entry, only that entry is returned.
		if(categorizations.size() == 0)
		{
			// The returned list becomes the cache, so a later addCategorization appends to the
			// list OERAdapter returned.
			categorizations = oer.getCategorizations(this);
		}
		return this.categorizations;
	}

	/**
	 * @see com.renrevik.registry.openapi.entity.CategorizationType#getDisplayPlural()
	 */
	public String getDisplayPlural() {
		return this.displayPlural;
	}

	/**
	 * @see com.renrevik.registry.openapi.entity.CategorizationType#getID()
	 */
	@Override
	public Object getID() {
		return this.id;
	}
	
	/**
	 * Method isExclusiveAssign.
	 * @return boolean
	 */
	public boolean isExclusiveAssign() {
		return isExclusiveAssign;
	}

	/**
	 * Method isAssetAssignable.
	 * @return boolean
	 */
	public boolean isAssetAssignable() {
		return isAssetAssignable;
	}

	/**
	 * Method isProjectAssignable.
	 * @return boolean
	 */
	public boolean isProjectAssignable() {
		return isProjectAssignable;
	}

	@Override
	public String toString()
	{
		StringBuilder descr = new StringBuilder();
		descr.append("Name: \"");
		descr.append(this.displayName);
		descr.append("\" ID: \"");
		descr.append(this.id);
		descr.append("\"");
		return descr.toString();
	}
	
	/**
	 * Method getOERCatType.
	 * @return CategorizationType
	 */
	protected com.renrevik.registry.openapi.entity.CategorizationType getOERCatType()
	{
		// Returns the entity that the names and flags were copied from; later changes to it are
		// not reflected in those copies.
		return this.oerCatType;
	}
	
	/**
	 * Method addCategorization.
	 * @param cat
	 */
	protected void addCategorization(Categorization cat)
	{
		// Appends without a duplicate check, so a categorization added twice appears twice.
		this.categorizations.add(cat);
	}
}
