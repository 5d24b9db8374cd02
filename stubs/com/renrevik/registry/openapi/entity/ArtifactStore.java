/*
 * Stand-in for the Renrevik Registry client class of the same name, which no
 * package registry serves (see README, "Stand-ins").
 */
package com.renrevik.registry.openapi.entity;

import java.io.Serializable;

/**
 * An external artifact store (an SCM) that assets' files may live in.
 */
public class ArtifactStore implements Serializable {
	private static final long serialVersionUID = 1L;

	private final long ID;
	private final String name;
	private final String hostname;
	private final String basePath;
	private final String downloadURI;

	public ArtifactStore(long id, String name, String hostname, String basePath, String downloadURI) {
		this.ID = id;
		this.name = name;
		this.hostname = hostname;
		this.basePath = basePath;
		this.downloadURI = downloadURI;
	}

	public long getID() {
		return ID;
	}

	public String getName() {
		return name;
	}

	public String getHostname() {
		return hostname;
	}

	public String getBasePath() {
		return basePath;
	}

	public String getDownloadURI() {
		return downloadURI;
	}
}
