/*
 * Stand-in for the Renrevik Registry client class of the same name, which no
 * package registry serves (see README, "Stand-ins").
 */
package com.renrevik.registry.openapi.entity;

import java.io.Serializable;

/**
 * The use of an asset by a project.
 */
public class ProjectAsset implements Serializable {
	private static final long serialVersionUID = 1L;

	private final long projectID;
	private final long assetID;

	public ProjectAsset(long projectID, long assetID) {
		this.projectID = projectID;
		this.assetID = assetID;
	}

	public long getProjectID() {
		return projectID;
	}

	public long getAssetID() {
		return assetID;
	}
}
