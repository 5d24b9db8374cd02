/*
 * Carries repository failures, optionally with a numeric error code and message arguments. When
 * the code differs from -1, getMessage and getLocalizedMessage build their text through
 * OERPropertiesUtil.getMessage from the code and arguments instead of the stored message, and
 * isFromServer reports true. The raw text passed to the code-taking constructors stays available
 * through getServerMessage.
 */
package oracle.eclipse.tools.oer.api;

import oracle.eclipse.tools.oer.util.OERPropertiesUtil;

public class RepositoryException extends Exception {
    private static final int DEFAULT_ERROR_CODE = -1;
    private static final long serialVersionUID = 7460369488134457161L;
    private String originalMsg;
    /**
     * -1 means no code; only the code-taking constructors change it, so the others keep standard
     * message behaviour.
     */
    private int oerErrorCode = DEFAULT_ERROR_CODE;
    private Object[] msgArgs;

    public RepositoryException() {
        super();
    }

    public RepositoryException(String message) {
        super(message);
    }
    
    public RepositoryException(final String originalMsg, final int errorCode, final Object[] msgArgs) {
        super(originalMsg);
        // Set only here, so getServerMessage returns null for exceptions built by any other
        // constructor.
        this.originalMsg = originalMsg;
        this.oerErrorCode = errorCode;
        this.msgArgs = msgArgs;
    }    

    public RepositoryException(Throwable cause) {
        super(cause);
    }

    public RepositoryException(String message, Throwable cause) {
        super(message, cause);
    }
    
    public RepositoryException(String message, final int errorCode, final String[] msgArgs, StackTraceElement[] stacktrace) {
        this(message, errorCode, msgArgs);
        // The trace then shows the supplied frames instead of where this exception was created.
        setStackTrace(stacktrace);
    }
    
    public int getOerErrorCode() {
        return this.oerErrorCode;
    }
    
    public Object[] getMessageArgs() {
    	return this.msgArgs;
    }
    
    @Override
    public String getLocalizedMessage() {
        if (this.oerErrorCode == DEFAULT_ERROR_CODE) {
            return super.getLocalizedMessage();
        }
        return OERPropertiesUtil.getMessage(this.oerErrorCode, this.msgArgs);
    }
    
    @Override
    public String getMessage() {
        if (this.oerErrorCode == DEFAULT_ERROR_CODE) {
            return super.getMessage();
        }
        return OERPropertiesUtil.getMessage(this.oerErrorCode, this.msgArgs);
    }
    
    /**
     * Passing -1 explicitly as the error code also makes this false.
     */
    public boolean isFromServer(){
    	if(this.oerErrorCode != DEFAULT_ERROR_CODE)
    		return true;
    	return false;
    }

	public String getServerMessage() {
		return originalMsg;
	}    
}
