/*
 * Stand-in for the Renrevik Registry client class of the same name, which no
 * package registry serves (see README, "Stand-ins").
 */
package com.renrevik.registry.openapi.entity;

import java.io.Serializable;

/**
 * A file fingerprint (SFID) that a harvest found and that is to be registered on an asset.
 */
public class SFIDCandidate implements Serializable {
	private static final long serialVersionUID = 1L;

	private final String SFID;

	public SFIDCandidate(String sfid) {
		this.SFID = sfid;
	}

	public String getSFID() {
		return SFID;
	}
}
