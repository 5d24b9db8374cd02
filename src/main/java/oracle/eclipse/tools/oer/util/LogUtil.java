package oracle.eclipse.tools.oer.util;

import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.oer.api.RepositoryException;

import org.eclipse.core.runtime.Plugin;

/**
 * Logging utility methods for the plug-in
 * 
 */
public class LogUtil
{
	    
	/** determines whether the /oepe/debug option is enabled for the plug-in */
	public static boolean isDebugEnabled(Plugin plugin)
	{
        // Without a plugin there is no option to read, so debug counts as off.
        if(plugin != null) {
            return LoggingService.isOptionEnabled(plugin, "/oepe/debug");
        } else {
        	return false;
        }
	}
	  
	/**
	 * Logs an exception to either the eclipse error logger or system error. In
	 * addition to the exception message, if this is an exception from the repo
	 * and therefore we have additional message information from the server we
	 * will display and log that as well.
	 * 
	 * @param ex
	 *            the exception
	 */
	public static void logException(Plugin plugin, Exception ex)
	{
		if(plugin != null) {
			// A server-originated RepositoryException also logs the server's message next to the
			// exception.
			if( ex instanceof RepositoryException && ((RepositoryException)ex).isFromServer() ) {
				LoggingService.logException( plugin, ex, ((RepositoryException)ex).getServerMessage() );
			}
			else
			{
				LoggingService.logException( plugin, ex);
			}
		}
		else
		{
			// Without a plugin, output goes to System.err: first the stack trace, then the server
			// message if there is one.
			ex.printStackTrace( System.err );
			if( ex instanceof RepositoryException && ((RepositoryException)ex).isFromServer() ) {
				System.err.println(((RepositoryException)ex).getServerMessage());
			}
		}
	}

	/**
	 * Logs a throwable to either the eclipse error logger or system error.
	 * 
	 * @param t
	 *            the Throwable
	 */
	public static void logException( Plugin plugin, Throwable t )
	{
		// This Throwable variant never adds a server message, even for a RepositoryException.
		if(plugin != null) {
			LoggingService.logException( plugin, t );
		}
		else
		{
			t.printStackTrace( System.err );
		}
	}

	/**
	 * Logs an exception to either the eclipse error logger or system error. In
	 * addition to the exception and additional Strings, if this is an exception
	 * from
	 * the repo and therefore we have additional message information from the
	 * server we will display and log that as well.
	 * 
	 * @param msg
	 *            Additional String to display.
	 * @param ex
	 *            the exception
	 */
	public static void logException( Plugin plugin, String msg, Exception ex )
	{
		if(plugin != null) {
			if( ex instanceof RepositoryException && ((RepositoryException)ex).isFromServer() ) {
				// The caller's msg and the server message are joined with one space.
				LoggingService.logException( plugin, ex, msg + " " + ((RepositoryException)ex).getServerMessage() );
			}
			else
			{
				LoggingService.logException( plugin, ex, msg );
			}
		}
		else
		{
			System.err.println( msg );
			ex.printStackTrace( System.err );
			if( ex instanceof RepositoryException && ((RepositoryException)ex).isFromServer() ) {
				System.err.println(((RepositoryException)ex).getServerMessage());
			}
		}
	}

	/**
	 * Logs an error String to the Eclipse error logger.
	 * 
	 * @param line
	 *            the String to be logged
	 */
	public static void logError( Plugin plugin, String line )
	{
		if(plugin != null) {
			LoggingService.logError( plugin, line );
		}
		else
		{
			System.err.println( line );
		}
	}
	
	/**
	 * Logs a debug String to the Eclipse logger.
	 * 
	 * @param line
	 *            the String to be logged
	 */
	public static void logDebug( Plugin plugin, String line )
	{
		if(plugin != null) {
			LoggingService.logDebug( plugin, line );
		}
		else
		{
			// Without a plugin, debug and warning lines go to System.out, while error and info
			// lines go to System.err.
			System.out.println( line );
		}
	}

	/**
	 * Logs a warning String to the Eclipse error log
	 * 
	 * @param line
	 *            the String to be logged
	 */
	public static void logWarning( Plugin plugin, String line )
	{
		if(plugin != null) {
			LoggingService.logWarning( plugin, line );
		}
		else
		{
			System.out.println( line );
		}
	}

	/**
	 * Logs an informational string to the Eclipse error log.
	 * 
	 * @param line
	 *            the String to be logged
	 */
	public static void logInfo( Plugin plugin, String line ) 
	{
		if(plugin != null) {
			LoggingService.logInfo( plugin, line );
		}
		else
		{
			System.err.println( line );
		}
	}

}
