/*
 * Stand-in for the Renrevik Registry client class of the same name, which no
 * package registry serves (see README, "Stand-ins").
 */
package com.renrevik.registry.openapi.entity;

import java.io.Serializable;

/**
 * A file of an asset: stored in the repository ("REP:" download URI) or remote.
 */
public class FileInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private final long ID;
	private final String name;
	private final String URI;
	private final String downloadURI;

	public FileInfo(long id, String name, String uri, String downloadURI) {
		this.ID = id;
		this.name = name;
		this.URI = uri;
		this.downloadURI = downloadURI;
	}

	public long getID() {
		return ID;
	}

	public String getName() {
		return name;
	}

	public String getURI() {
		return URI;
	}

	/**
	 * @return the file's path relative to the asset, which is its name
	 */
	public String getRelativeUri() {
		return name;
	}

	public String getDownloadURI() {
		return downloadURI;
	}
}
