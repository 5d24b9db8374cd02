/*
 * Converts registry client exceptions into the plugin's RepositoryException. An OpenAPIException
 * keeps its localized message, server error code, message arguments and stack trace, while a
 * RemoteException is wrapped whole.
 */
package oracle.eclipse.tools.oer;

import com.renrevik.registry.openapi.base.OpenAPIException;

import java.rmi.RemoteException;

import oracle.eclipse.tools.oer.api.RepositoryException;

public class RepositoryExceptionFactory {
	
	public static RepositoryException create(OpenAPIException oer){
		RepositoryException re = new RepositoryException(oer.getLocalizedMessage(),oer.getServerErrorCode(),oer.getMessageArguments(),oer.getStackTrace());
		
		return re;
		
	}
	
	public static RepositoryException create(RemoteException rme){
		return new RepositoryException(rme);
	}
	

}
