/*
 * Holds the four values that every Identifiable repository entity exposes: an id, a name, a
 * display name and a description. Each is set once in the constructor and returned unchanged by
 * its getter.
 */
package oracle.eclipse.tools.oer;

import oracle.eclipse.tools.oer.api.Identifiable;

/**
 * Holds the id, names and description of a repository entity.
 */
public abstract class IdentifiableBase implements Identifiable
{
	/**
	 * Kept as Object so that subclasses can use whatever id type the registry gives them; the
	 * fields are protected, so subclasses may reassign them.
	 */
	protected Object id;
	protected String name;
	protected String displayName;
	protected String description;

	public IdentifiableBase(Object id, String name, String displayName, String description)
	{
		this.id = id;
		this.name = name;
		this.displayName = displayName;
		this.description = description;
	}

	public Object getID() {
		return this.id;
	}

	public String getName() {
		return this.name;
	}

	public String getDisplayName() {
		return this.displayName;
	}

	public String getDescription() {
		return this.description;
	}
}
