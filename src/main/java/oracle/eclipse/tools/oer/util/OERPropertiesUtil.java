package oracle.eclipse.tools.oer.util;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import oracle.eclipse.tools.common.util.ResourceLoader;
import oracle.eclipse.tools.oer.Activator;
import oracle.eclipse.tools.oer.api.RepositoryException;

/**
 * Utility class to assist in providing message text for errors. Data comes from
 * two different property files.
 * 
 */
public class OERPropertiesUtil
{
    private static final ResourceLoader _resourceLoader = new ResourceLoader( OERPropertiesUtil.class );
    private static final String ERROR_KEY_PREFIX = "ERR_";
    private static final String SYNC_BUNDLE_NAME = OERPropertiesUtil.class.getPackage().getName() + "." + "sync_error_messages";
    private static final String ASYNC_BUNDLE_NAME = OERPropertiesUtil.class.getPackage().getName() + "." + "async_error_messages";
    private static ResourceBundle syncBundle;
    private static ResourceBundle asyncBundle;
    
    
    static {
        // Each bundle is loaded on its own. A failure is logged and leaves that field null, so one
        // bundle can still serve lookups while the other is missing.
        try {
            syncBundle = ResourceBundle.getBundle( SYNC_BUNDLE_NAME );            
        } catch (Exception ex) {
            LogUtil.logException( Activator.getDefault(), "Unable to locad resource bundle: " + SYNC_BUNDLE_NAME, ex );
        }
        
        try {
            asyncBundle = ResourceBundle.getBundle( ASYNC_BUNDLE_NAME );            
        } catch (Exception ex) {
            LogUtil.logException( Activator.getDefault(), "Unable to locad resource bundle: " + ASYNC_BUNDLE_NAME, ex );
        }
    }
    
    /**
     * Creates an appropriate message for the dialog box of a caught repository
     * Exception.
     * 
     * @param re
     * @return String
     */
    public static String getMessage( RepositoryException re )
    {
        if(re == null) {
            throw new IllegalArgumentException("The exception cannot be null");
        }
        
        String msg = re.getLocalizedMessage();
        
        // if this exception came from the server then there is an error code
        // and optional args for this exception and we can get additional
        // info from the props file
        if( re.isFromServer() ) {
            getMessage( re.getOerErrorCode(), re.getMessageArgs() ); 
        }
        return msg;
    }
    
    /**
     * Gets the message from the properties file based on the error code and the
     * optional args.
     * 
     * @param errorCode
     * @param args
     * @return String
     */
    public static String getMessage( int errorCode, Object[] args )
    {
        // These checks only run with assertions enabled. Without them, a null sync bundle fails
        // inside the try and falls through to the async bundle.
        assert( syncBundle != null ) ;
        assert( asyncBundle != null ) ;
        
        String key = null;
        String msg = null;
        
        try {
            // The key is the prefix plus the decimal code, e.g. 42 -> "ERR_42".
            key = ERROR_KEY_PREFIX + errorCode;
            msg = MessageFormat.format( syncBundle.getString( key ), args );
        } catch (Exception ex) {
                // Any failure in the sync bundle, such as a missing key, falls back to the async
                // bundle. A failure here is not caught and reaches the caller.
                msg = MessageFormat.format( asyncBundle.getString( key ), args );
        }
        
        return msg;
    }
    
    public static String getCheckTheLogMsg(Exception e) {
        StringBuilder stb = new StringBuilder();

        // The exception text is wrapped as " [msg] - " before the log hint. A null exception or a
        // null message gives the hint alone.
        if (e != null) {
            String msg = e.getLocalizedMessage();
            if (msg != null) {
                stb.append(" [");
                stb.append(msg);
                stb.append("] - ");
            }
        }
        stb.append(_resourceLoader.resource("check-the-log-msg"));
        
        return stb.toString();
    }
}
