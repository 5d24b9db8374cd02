/*
 * Stand-in for the Renrevik Registry client class of the same name, which no
 * package registry serves (see README, "Stand-ins").
 */
package com.renrevik.registry.openapi.entity;

import java.io.Serializable;

/**
 * A project of the registry: it produces and uses assets.
 */
public class Project implements Serializable {
	private static final long serialVersionUID = 1L;

	private final long ID;
	private final String name;

	public Project(long id, String name) {
		this.ID = id;
		this.name = name;
	}

	public long getID() {
		return ID;
	}

	public String getName() {
		return name;
	}
}
