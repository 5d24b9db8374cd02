/*
 * Read-only view of a relationship between two registry assets, where each end has an asset and a
 * role name and the relationship has a direction kind. DirectionKind pairs each constant with a
 * canonical string that RelationshipEntityImpl compares case-insensitively when it picks the kind.
 */
package oracle.eclipse.tools.oer;

import com.renrevik.registry.openapi.entity.Asset;

public interface RelationshipEntity {

	/**
	 * @uml.property name="source"
	 */
	public abstract com.renrevik.registry.openapi.entity.Asset getSource();

	/**
	 * @uml.property name="target"
	 */
	public abstract com.renrevik.registry.openapi.entity.Asset getTarget();

	/**
	 * @uml.property name="sourceRoleName"
	 */
	public abstract String getSourceRoleName();

	/**
	 * @uml.property name="targetRoleName"
	 */
	public abstract String getTargetRoleName();

	/**
	 * @uml.property name="direction"
	 */
	public abstract DirectionKind getDirectionKind();

	/**
	 * Given one end of the relationship, returns the asset at the other end.
	 */
	public abstract com.renrevik.registry.openapi.entity.Asset getOpposite(
			com.renrevik.registry.openapi.entity.Asset asset);

	public enum Direction {
		TO_SOURCE, TO_TARGET, ANY
	}
	
	public enum DirectionKind {
		ORDERED_BIDIRECTIONAL("ORDERED-BIDIRECTIONAL"),
		BIDIRECTIONAL("BIDIRECTIONAL"),
		UNIDIRECTIONAL("UNIDIRECTIONAL"); 
		
		String canonicalName;
		
		DirectionKind(String canonicalName){
			this.canonicalName = canonicalName;
		}
		
		/**
		 * Returns the hyphenated form, for example ORDERED-BIDIRECTIONAL, which differs from the
		 * constant's own name.
		 */
		public String getName(){
			return canonicalName;
		}
		
	}

}
