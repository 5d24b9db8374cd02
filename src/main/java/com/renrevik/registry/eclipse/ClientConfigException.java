package com.renrevik.registry.eclipse;

/**
 * Exception thrown if client configuration is incorrect.
 *
 */
public class ClientConfigException extends Exception {
	private static final long serialVersionUID = 1L;

	public ClientConfigException(String message) {
		super(message);
	}
	/**
	 * Only the cause's message is kept; the cause itself is not attached to this exception.
	 */
	public ClientConfigException(Exception rootCause) {
		super(rootCause.getMessage());
	}
}
