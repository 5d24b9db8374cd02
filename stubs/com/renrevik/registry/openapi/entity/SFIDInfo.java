/*
 * Stand-in for the Renrevik Registry client class of the same name, which no
 * package registry serves (see README, "Stand-ins").
 */
package com.renrevik.registry.openapi.entity;

import java.io.Serializable;

/**
 * A file fingerprint (SFID) registered on an asset.
 */
public class SFIDInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private final String SFID;

	public SFIDInfo(String sfid) {
		this.SFID = sfid;
	}

	public String getSFID() {
		return SFID;
	}
}
