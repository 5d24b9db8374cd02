/*
 * Stand-in for the Renrevik Registry client class of the same name, which no
 * package registry serves (see README, "Stand-ins").
 */
package com.renrevik.registry.openapi.entity;

import java.io.Serializable;

/**
 * A value of a categorization type; it may have child categorizations.
 */
public class Categorization implements Serializable {
	private static final long serialVersionUID = 1L;

	private final long ID;
	private final String name;
	private final String recursiveName;
	private final long typeID;

	/**
	 * @param recursiveName the names from the root down to this one, joined by '/'
	 */
	public Categorization(long id, String name, String recursiveName, long typeID) {
		this.ID = id;
		this.name = name;
		this.recursiveName = recursiveName;
		this.typeID = typeID;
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

	public String getRecursiveName() {
		return recursiveName;
	}

	public long getTypeID() {
		return typeID;
	}
}
