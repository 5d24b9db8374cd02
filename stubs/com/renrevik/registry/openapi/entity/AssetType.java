/*
 * Stand-in for the Renrevik Registry client class of the same name, which no
 * package registry serves (see README, "Stand-ins").
 */
package com.renrevik.registry.openapi.entity;

import java.io.Serializable;

/**
 * A type of asset.
 */
public class AssetType implements Serializable {
	private static final long serialVersionUID = 1L;

	private final long ID;
	private final String name;
	private final String displayName;

	public AssetType(long id, String name, String displayName) {
		this.ID = id;
		this.name = name;
		this.displayName = displayName;
	}

	public long getID() {
		return ID;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return displayName;
	}
}
