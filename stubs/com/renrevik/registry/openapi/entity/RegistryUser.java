/*
 * Stand-in for the Renrevik Registry client class of the same name, which no
 * package registry serves (see README, "Stand-ins").
 */
package com.renrevik.registry.openapi.entity;

import java.io.Serializable;

/**
 * A user of the registry.
 */
public class RegistryUser implements Serializable {
	private static final long serialVersionUID = 1L;

	private final long ID;
	private final String userName;

	public RegistryUser(long id, String userName) {
		this.ID = id;
		this.userName = userName;
	}

	public long getID() {
		return ID;
	}

	public String getUserName() {
		return userName;
	}
}
