/*
 * Manages a session with a registry web service. connect builds an Axis client stub from the
 * configured URL and then obtains an auth token, and callers reach the service through getRegistry
 * and validateAuthToken. The status field is the shared gate. It is Disconnected before and during
 * connect, Connected only once both the stub and the token exist, and Invalid after a failed
 * connect. close releases the server-side token when one is held and drops the stub, the token and
 * the cached OER adapter, so the next connect starts from nothing.
 */
package oracle.eclipse.tools.oer;

import com.renrevik.registry.openapi.base.OpenAPIException;
import com.renrevik.registry.openapi.entity.AuthToken;
import com.renrevik.registry.openapi.service.v300.RenrevikRegistry;
import com.renrevik.registry.openapi.service.v300.RenrevikRegistryServiceLocator;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;

import oracle.eclipse.tools.common.util.ResourceLoader;
import oracle.eclipse.tools.oer.api.Connection;
import oracle.eclipse.tools.oer.api.ConnectionConfiguration;
import oracle.eclipse.tools.oer.api.OER;
import oracle.eclipse.tools.oer.api.RepositoryException;
import oracle.eclipse.tools.oer.util.LogUtil;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Stub;

public class OERConnection implements Connection {
    
	private static final ResourceLoader _resourceLoader = new ResourceLoader(OERConnection.class);

    /**
     * Appended to the configured URL unless the URL already ends with it, forming the service
     * endpoint; initRegistry then adds the WSDL query.
     */
    public static final String APP_SUFFIX = "/services/RenrevikRegistry";

    /**
     * Together with mAuthToken, this is null until connect runs and again after close;
     * initRegistry and createAuthToken build a new object only while the field is null.
     */
    private RenrevikRegistry mRenrevikRegistry = null;
    private AuthToken mAuthToken = null;
    
	/**
	 * Set by adapter code through configurationErrorDetected and cleared only by
	 * resetDetectedConfigurationError; connect and close leave it untouched.
	 */
	private boolean mConfigurationErrorDetected = false;
    private ConnectionConfiguration connConfig;
	private ConnectionStatus _connectionStatus= ConnectionStatus.Disconnected;
	/**
	 * Created lazily by getOERInterface and dropped by close, so each new session gets a fresh
	 * adapter.
	 */
	private OER oerInterface;

    public OERConnection(ConnectionConfiguration connConfig) {
    	if (connConfig == null) {
    		throw new IllegalArgumentException("connection info cannot be null");
    	}
        this.connConfig = connConfig;
    }

    
    public boolean isConnected() {
    	return _connectionStatus.equals(ConnectionStatus.Connected);
    }
    
    /**
     * Creates a connection to the OER instance
     * @throws RepositoryException indicates that there was an error creating the connection
     */
    public synchronized void connect() throws RepositoryException {
    	// The status is reset and close runs first so the stub and token of any earlier session
    	// are released; otherwise the null checks in initRegistry and createAuthToken would keep
    	// reusing the old objects.
    	this._connectionStatus=ConnectionStatus.Disconnected;
    	close();
        try {
            initRegistry();
            createAuthToken();
            // Reached only when both the stub and the token were created without an exception.
            this._connectionStatus=ConnectionStatus.Connected;
        } catch (ServiceException e) {
        	// ServiceException and MalformedURLException come from building the stub; each is
        	// wrapped with code 1005 and its message as the single argument.
        	this._connectionStatus=ConnectionStatus.Invalid;
        	throw new RepositoryException(e.getLocalizedMessage(), 1005, new Object[] {e.getLocalizedMessage()});
        } catch (MalformedURLException e) {
        	this._connectionStatus=ConnectionStatus.Invalid;
        	throw new RepositoryException(e.getLocalizedMessage(),1005, new Object[] {e.getLocalizedMessage()});
        } catch (OpenAPIException e) {
        	// Server-side and transport failures go through RepositoryExceptionFactory, which
        	// keeps the server error code of an OpenAPIException.
        	this._connectionStatus=ConnectionStatus.Invalid;
             throw RepositoryExceptionFactory.create(e);
        } catch (RemoteException e) {
        	this._connectionStatus=ConnectionStatus.Invalid;
            throw RepositoryExceptionFactory.create(e);
            
        }
    }
    
    /**
     * Close the connection to OER
     */
    public void close() {
    	// The token is deleted only when both the token and the stub exist. A RemoteException is
    	// logged and not rethrown, so the local fields below are cleared in every case.
    	this._connectionStatus=ConnectionStatus.Disconnected;
        if (mAuthToken != null && mRenrevikRegistry != null) {
            try {
                mRenrevikRegistry.authTokenDelete(mAuthToken);
            } catch (RemoteException e) {
                LogUtil.logException(Activator.getDefault(), e);
            }
        }
        mAuthToken = null;
        mRenrevikRegistry = null;
        oerInterface=null;
    }
    
    
	/**
	 * Synchronized so that concurrent callers share one adapter per session.
	 */
	public synchronized OER getOERInterface() {
		if (oerInterface == null){
			oerInterface = new OERAdapter(this);
		}
		return oerInterface;
	}


    
    
    /*
     * check whether the configuration error (repository.ini) has been detected for
     * this OER connection
     */
	public boolean hasConfigurationErrorBeenDetected() {
		return mConfigurationErrorDetected;
	}
	
	/**
	 *  called whenever a configuration error is detected when creating an adapter artifact
	 */
	public void configurationErrorDetected() {
		mConfigurationErrorDetected = true;
	}
	
	/**
	 *  called to reset that a configuration error was detected for this connection
	 */
	public void resetDetectedConfigurationError() {
		mConfigurationErrorDetected = false;
	}

	protected String getSystemURL() {
        return connConfig.getUrl();
    }

    /**
     * Writes each frame on its own line and leaves out the exception message; createAuthToken
     * passes the result into the OpenAPIException it builds.
     */
    protected String getStackTrace(final Throwable e){
    	StackTraceElement[] stackTrace = e.getStackTrace();
    	StringBuilder sb = new StringBuilder();
    	for(StackTraceElement el : stackTrace) {
    		sb.append(el).append('\n');
    	}
    	return sb.toString();
    }

    public long getProjectId() {
        return connConfig.getProjectId();
    }
    
    
	public ConnectionStatus getConnectionStatus() {
		return this._connectionStatus;
	}

    /**
     * @return Expects an active registry connection.
     */
    protected RenrevikRegistry getRegistry() throws RepositoryException{
    	// Throws a RepositoryException with code 1005 and the localized Connection_lost text
    	// whenever the status is not Connected, including Invalid.
    	if(_connectionStatus!=ConnectionStatus.Connected){
    		throw new RepositoryException(_resourceLoader.resource("Connection_lost"),1005, new Object[] {_resourceLoader.resource("Connection_lost")});
    	}
        return mRenrevikRegistry;
    }
    
    /**
     * Asks the server to validate the current token and treats any RemoteException as an expired
     * token, which triggers a full connect. A RepositoryException from that reconnect reaches the
     * caller. Returns whatever token the field holds afterwards, which is a new one after a
     * reconnect.
     */
    protected AuthToken validateAuthToken() throws RepositoryException {
        if (LogUtil.isDebugEnabled(Activator.getDefault())) {
            LogUtil.logDebug(Activator.getDefault(), "Validating AuthToken: " + mAuthToken.getToken());
        }

        boolean authTokenValid = true;
        try {
            mRenrevikRegistry.authTokenValidate(mAuthToken);
        } catch (RemoteException e) {
            authTokenValid = false;
        }
        
        if (!authTokenValid) {
            try {
                connect();
            } catch (RepositoryException e) {
                throw e;
            }
        }
        return mAuthToken;            
    }

    AuthToken getAuthToken() {
        return mAuthToken;
    }
    
    private void initRegistry() throws ServiceException, MalformedURLException {
        assert connConfig != null;
        if (mRenrevikRegistry == null) {
            // form the WSDL endpoint URL
            String strURL = connConfig.getUrl();
            if (!strURL.endsWith(APP_SUFFIX))
            {
                strURL += APP_SUFFIX;
            }
            strURL += "?WSDL";
            URL wsdlUrl = new URL(strURL);
            
            // Session maintenance keeps the HTTP session across calls, and the timeout is 300 ×
            // 1000 ms, which is five minutes.
            mRenrevikRegistry = new RenrevikRegistryServiceLocator().getRenrevikRegistry(wsdlUrl);
            ((Stub)mRenrevikRegistry).setMaintainSession(true);
            ((Stub)mRenrevikRegistry).setTimeout(300*1000); // 5 min
        }        
    }

    /**
     * Requests a token only when none is held; otherwise it returns the existing token without
     * calling the server.
     */
    private AuthToken createAuthToken() throws OpenAPIException, RemoteException {
        assert mRenrevikRegistry != null;

        if (mAuthToken == null) {
            String username = connConfig.getUser();
            String password = connConfig.getPassword();
            try {
                mAuthToken = mRenrevikRegistry.authTokenCreateWithLicense(username, password, "valid");

                if (LogUtil.isDebugEnabled(Activator.getDefault())) {
                    LogUtil.logDebug(Activator.getDefault(), "Created new authToken [" + mAuthToken.getToken() + "]");
                }
                
            } catch (AxisFault af) {
                // Only a fault whose text contains 401 gets one retry. Before the retry, the
                // username and password, the SSO user header and the cookie from the failed call
                // are set on the stub. A fault on the second attempt propagates unchanged.
                if (af.getFaultString().indexOf("401") > -1) {
                    // retry with the credentials and SSO header set directly on the stub
                    LogUtil.logWarning(Activator.getDefault(), "Failed to get authToken due to 401-Unauthorized... Trying again with modified stub.");

                    ((Stub)mRenrevikRegistry).setMaintainSession(true);
                    ((Stub)mRenrevikRegistry).setUsername(username);
                    ((Stub)mRenrevikRegistry).setPassword(password);
                    ((Stub)mRenrevikRegistry).setHeader(ConnectionConfiguration.ALER_NAMESPACE, connConfig.getSSOUsernameHeader(), connConfig.getUser());
                    ((Stub)mRenrevikRegistry)._setProperty("Cookie", ((Stub)mRenrevikRegistry)._getCall().getMessageContext().getProperty("Cookie"));
                    
                    mAuthToken = mRenrevikRegistry.authTokenCreateWithLicense(username, password, "valid");
                    
                } else {
                    // Any other fault is logged and rethrown as an OpenAPIException with code
                    // 1005, the fault reason as its argument and the formatted stack trace.
                    String msg = _resourceLoader.resource("Failed_to_authenticate", af.getFaultCode(), af.getFaultString(), af.getFaultReason());
                    LogUtil.logError(Activator.getDefault(), msg);
                    
                    throw new OpenAPIException(
                            new String[] {af.getFaultReason()},
                            1005,
                            msg,
                            getStackTrace(af),
                            "");
                }
            }
        }
        return mAuthToken;
    }
}
