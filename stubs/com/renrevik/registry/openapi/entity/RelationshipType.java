/*
 * Stand-in for the Renrevik Registry client class of the same name, which no
 * package registry serves (see README, "Stand-ins").
 */
package com.renrevik.registry.openapi.entity;

import java.io.Serializable;

/**
 * A type of relationship as one asset sees it: the assets on either side of it.
 */
public class RelationshipType implements Serializable {
	private static final long serialVersionUID = 1L;

	private final long ID;
	private final String name;
	private final String displayPrimary;
	private final String displaySecondary;
	private final String direction;
	private final long[] primaryIDs;
	private final long[] secondaryIDs;

	/**
	 * @param displayPrimary the role of the source side
	 * @param displaySecondary the role of the target side
	 * @param primaryIDs the assets that are the source when the asset is the target
	 * @param secondaryIDs the assets that are the target when the asset is the source
	 */
	public RelationshipType(long id, String name, String displayPrimary, String displaySecondary,
			String direction, long[] primaryIDs, long[] secondaryIDs) {
		this.ID = id;
		this.name = name;
		this.displayPrimary = displayPrimary;
		this.displaySecondary = displaySecondary;
		this.direction = direction;
		this.primaryIDs = primaryIDs;
		this.secondaryIDs = secondaryIDs;
	}

	public long getID() {
		return ID;
	}

	public String getName() {
		return name;
	}

	public String getDisplayPrimary() {
		return displayPrimary;
	}

	public String getDisplaySecondary() {
		return displaySecondary;
	}

	public String getDirection() {
		return direction;
	}

	public long[] getPrimaryIDs() {
		return primaryIDs;
	}

	public long[] getSecondaryIDs() {
		return secondaryIDs;
	}
}
