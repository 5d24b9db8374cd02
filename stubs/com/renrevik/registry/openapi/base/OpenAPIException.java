/*
 * Stand-in for the Renrevik Registry client class of the same name, which no
 * package registry serves (see README, "Stand-ins").
 */
package com.renrevik.registry.openapi.base;

import org.apache.axis.AxisFault;

/**
 * The fault of a registry call: the server's error code, its message and the
 * arguments of the message.
 */
public class OpenAPIException extends AxisFault {
	private static final long serialVersionUID = 1L;

	private final String[] messageArguments;
	private final int serverErrorCode;

	/**
	 * @param messageArguments the arguments of the message
	 * @param serverErrorCode the server's error code
	 * @param message the message
	 * @param serverStackTrace the stack trace on the side that raised the fault
	 * @param serverExceptionName the name of the exception on that side
	 */
	public OpenAPIException(String[] messageArguments, int serverErrorCode, String message,
			String serverStackTrace, String serverExceptionName) {
		super(message);
		this.messageArguments = messageArguments;
		this.serverErrorCode = serverErrorCode;
	}

	public String[] getMessageArguments() {
		return messageArguments;
	}

	public int getServerErrorCode() {
		return serverErrorCode;
	}
}
