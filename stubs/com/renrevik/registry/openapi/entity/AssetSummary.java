/*
 * Stand-in for the Renrevik Registry client class of the same name, which no
 * package registry serves (see README, "Stand-ins").
 */
package com.renrevik.registry.openapi.entity;

import java.io.Serializable;

/**
 * The short form of an asset that a search returns.
 */
public class AssetSummary implements Serializable {
	private static final long serialVersionUID = 1L;

	private final long ID;
	private final String UUID;
	private final String name;
	private final String version;
	private final long typeID;

	public AssetSummary(long id, String uuid, String name, String version, long typeID) {
		this.ID = id;
		this.UUID = uuid;
		this.name = name;
		this.version = version;
		this.typeID = typeID;
	}

	public long getID() {
		return ID;
	}

	public String getUUID() {
		return UUID;
	}

	/**
	 * @return the name followed by the version
	 */
	public String getLongName() {
		return name + " " + version;
	}

	public String getName() {
		return name;
	}

	public String getVersion() {
		return version;
	}

	public long getTypeID() {
		return typeID;
	}
}
