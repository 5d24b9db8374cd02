/*
 * Stand-in for the Renrevik Registry client class of the same name, which no
 * package registry serves (see README, "Stand-ins").
 */
package com.renrevik.registry.openapi.entity;

import java.io.Serializable;

/**
 * A kind of categorization, such as a technology or a line of business.
 */
public class CategorizationType implements Serializable {
	private static final long serialVersionUID = 1L;

	private final long ID;
	private final String name;
	private final String displayPlural;
	private final boolean exclusiveAssign;
	private final boolean assetAssignable;
	private final boolean projectAssignable;

	public CategorizationType(long id, String name, String displayPlural, boolean exclusiveAssign,
			boolean assetAssignable, boolean projectAssignable) {
		this.ID = id;
		this.name = name;
		this.displayPlural = displayPlural;
		this.exclusiveAssign = exclusiveAssign;
		this.assetAssignable = assetAssignable;
		this.projectAssignable = projectAssignable;
	}

	public long getID() {
		return ID;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	public String getDisplayPlural() {
		return displayPlural;
	}

	public boolean isExclusiveAssign() {
		return exclusiveAssign;
	}

	public boolean isAssetAssignable() {
		return assetAssignable;
	}

	public boolean isProjectAssignable() {
		return projectAssignable;
	}
}
