package oracle.eclipse.tools.common.util.logging;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;

/**
 * Writes to the log of a plug-in and reads the plug-in's debug options.
 */
public final class LoggingService
{
	private LoggingService()
	{
	}

	/**
	 * @param option
	 *            the option below the plug-in's id, such as {@code /oepe/debug}
	 * @return true if the Eclipse debug option of the plug-in is set to true
	 */
	public static boolean isOptionEnabled( Plugin plugin, String option )
	{
		return "true".equalsIgnoreCase( Platform.getDebugOption( id( plugin ) + option ) ); //$NON-NLS-1$
	}

	public static void logException( Plugin plugin, Throwable t )
	{
		logException( plugin, t, t.getLocalizedMessage() );
	}

	public static void logException( Plugin plugin, Throwable t, String message )
	{
		log( plugin, IStatus.ERROR, message, t );
	}

	public static void logError( Plugin plugin, String message )
	{
		log( plugin, IStatus.ERROR, message, null );
	}

	public static void logWarning( Plugin plugin, String message )
	{
		log( plugin, IStatus.WARNING, message, null );
	}

	public static void logInfo( Plugin plugin, String message )
	{
		log( plugin, IStatus.INFO, message, null );
	}

	public static void logDebug( Plugin plugin, String message )
	{
		log( plugin, IStatus.OK, message, null );
	}

	private static void log( Plugin plugin, int severity, String message, Throwable t )
	{
		plugin.getLog().log( new Status( severity, id( plugin ), message, t ) );
	}

	private static String id( Plugin plugin )
	{
		return plugin.getBundle().getSymbolicName();
	}
}
