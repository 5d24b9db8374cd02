/*
 * Stand-in for the Renrevik Registry client class of the same name, which no
 * package registry serves (see README, "Stand-ins").
 */
package com.renrevik.registry.openapi.entity;

import java.io.Serializable;

/**
 * A file of an asset submission. The repository keeps none; only the type is needed.
 */
public class SubmissionFileInfo implements Serializable {
	private static final long serialVersionUID = 1L;
}
