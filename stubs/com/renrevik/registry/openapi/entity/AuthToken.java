/*
 * Stand-in for the Renrevik Registry client class of the same name, which no
 * package registry serves (see README, "Stand-ins").
 */
package com.renrevik.registry.openapi.entity;

import java.io.Serializable;

/**
 * The token of a signed-on user.
 */
public class AuthToken implements Serializable {
	private static final long serialVersionUID = 1L;

	private final String token;

	public AuthToken(String token) {
		this.token = token;
	}

	public String getToken() {
		return token;
	}
}
