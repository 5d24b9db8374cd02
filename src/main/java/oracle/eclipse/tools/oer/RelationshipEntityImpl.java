/*
 * Relationship value built from a type id, two assets with their role names and a direction
 * string. Role names lose any " [" suffix at construction. Equality and hashing use the type id,
 * both asset IDs and both role names, and leave the direction out.
 */
package oracle.eclipse.tools.oer;

import com.renrevik.registry.openapi.entity.Asset;

public class RelationshipEntityImpl implements RelationshipEntity {

	private Asset target;

	private Asset source;

	private long relTypeId;

	private DirectionKind direction;

	/**
	 * @uml.property name="sourceRoleName"
	 */
	private String sourceRoleName;

	/**
	 * @uml.property name="targetRoleName"
	 */
	private String targetRoleName;

	public RelationshipEntityImpl(long typeId, Asset source,
			String sourceRoleName, Asset target, String targetRoleName,
			String directionKind) {
		assert source != null;
		assert target != null;

		this.relTypeId = typeId;
		this.source = source;
		this.sourceRoleName = removeExtrainious(sourceRoleName);
		this.target = target;
		this.targetRoleName = removeExtrainious(targetRoleName);
		// Any string matching neither bidirectional name falls back to UNIDIRECTIONAL, and so does
		// null, because equalsIgnoreCase(null) is false. For example, "ordered-bidirectional" maps
		// to ORDERED_BIDIRECTIONAL.
		DirectionKind kind = DirectionKind.UNIDIRECTIONAL;
		if (DirectionKind.BIDIRECTIONAL.getName().equalsIgnoreCase(
				directionKind)){
			kind = DirectionKind.BIDIRECTIONAL;
		} else if (DirectionKind.ORDERED_BIDIRECTIONAL.getName().equalsIgnoreCase(
				directionKind)){
			kind = DirectionKind.ORDERED_BIDIRECTIONAL;
		}
		direction = kind;
	}
	
	/**
	 * Strips a trailing " [...]" suffix from the role name.
	 * 
	 * @param roleName
	 * @return the role name without the suffix
	 */
	private String removeExtrainious(String roleName) {
		// Cuts only when " [" appears after the first character: "Owner [1]" becomes "Owner", but
		// " [x]" is found at index 0 and kept whole.
		int spaceIdx = roleName.indexOf(" [");
		if (spaceIdx > 0) {
			roleName = roleName.substring(0, spaceIdx);
		}
		return roleName;
	}

	/**
	 * Compares asset IDs, not object references, so any asset whose ID is not the source's ID gets
	 * the source back.
	 */
	public Asset getOpposite(Asset asset) {
		if (this.source.getID() == asset.getID()) {
			return target;
		}
		return source;
	}

	/**
	 * @uml.property name="source"
	 */
	public Asset getSource() {
		return source;
	}

	/**
	 * @uml.property name="sourceRoleName"
	 */
	public String getSourceRoleName() {
		return sourceRoleName;
	}

	/**
	 * @uml.property name="target"
	 */
	public Asset getTarget() {
		return target;
	}

	/**
	 * @uml.property name="targetRoleName"
	 */
	public String getTargetRoleName() {
		return targetRoleName;
	}

	/**
	 * @uml.property name="direction"
	 */
	public DirectionKind getDirectionKind() {
		return direction;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Each long is folded into an int by XORing its high and low 32 bits, the same result as
		// Long.hashCode.
		result = prime * result + (int) (relTypeId ^ (relTypeId >>> 32));
		result = prime * result + (int) (source.getID() ^ (source.getID() >>> 32));
		result = prime * result + (int) (target.getID() ^ (target.getID() >>> 32));
		result = prime * result
				+ ((sourceRoleName == null) ? 0 : sourceRoleName.hashCode());
		result = prime * result
				+ ((targetRoleName == null) ? 0 : targetRoleName.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		RelationshipEntityImpl other = (RelationshipEntityImpl) obj;
		if (relTypeId != other.relTypeId)
			return false;
		// Assets are matched by ID alone, consistent with the hash, which also uses only the IDs.
		if (source.getID() != other.source.getID() || target.getID() != other.target.getID())
			return false;
		if (sourceRoleName == null) {
			if (other.sourceRoleName != null)
				return false;
		} else if (!sourceRoleName.equals(other.sourceRoleName))
			return false;
		if (targetRoleName == null) {
			if (other.targetRoleName != null)
				return false;
		} else if (!targetRoleName.equals(other.targetRoleName))
			return false;
		return true;
	}

}
