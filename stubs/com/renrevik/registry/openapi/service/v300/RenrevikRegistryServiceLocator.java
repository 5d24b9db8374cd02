/*
 * Stand-in for the Renrevik Registry client class of the same name, which no
 * package registry serves (see README, "Stand-ins").
 */
package com.renrevik.registry.openapi.service.v300;

import java.net.URL;

import javax.xml.rpc.ServiceException;

/**
 * Hands out the client of the registry at a URL.
 */
public class RenrevikRegistryServiceLocator {

	/**
	 * @param portAddress the registry's service URL
	 * @return a client that sends each call to the registry at {@code portAddress} over HTTP
	 * @throws ServiceException if the URL is not an HTTP one
	 */
	public RenrevikRegistry getRenrevikRegistry(URL portAddress) throws ServiceException {
		if (!portAddress.getProtocol().startsWith("http")) {
			throw new ServiceException("Not an HTTP address: " + portAddress);
		}
		return new RenrevikRegistryStub(portAddress);
	}
}
