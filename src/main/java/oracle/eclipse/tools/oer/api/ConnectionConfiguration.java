/*
 * Holds the settings for one repository connection (URL, user, password, project id and several
 * flags) and creates the live connection from them. connect() builds an OERConnection around this
 * configuration and stores it only after that connection's own connect returns, so a thrown
 * RepositoryException leaves any earlier connection in place. Status and connection lookups read
 * that stored field, and shutdown closes it but keeps the reference.
 */
package oracle.eclipse.tools.oer.api;

import oracle.eclipse.tools.oer.util.ObjectUtil;
import oracle.eclipse.tools.oer.OERConnection;

public class ConnectionConfiguration
{
  private String _url;
  private String _user;
  private String _password;
  private boolean _workspaceDefault;
  private OERConnection _oerConnection;
  private boolean _isBusy = false;
  private boolean _CMAEnabled = false;
  private String _SSOUsernameHeader;
  public static final String ALER_NAMESPACE = "www.bea.com/aler";
  private long projectId;
 
  
  public boolean isCMAEnabled ()
  {
	  return _CMAEnabled;
  }
  
  public void setCMAEnabled (boolean isCMA)
  {
	  _CMAEnabled = isCMA;
  }

  public String getSSOUsernameHeader()
  {
	  return _SSOUsernameHeader;
  }
  
  public void setSSOUsernameHeader (String username)
  {
	  _SSOUsernameHeader = username;
  }

  public String getUrl()
  {
    return _url;
  }
  
  public void setUrl( final String url )
  {
    _url = url;
  }
  
  public String getPassword()
  {
    return _password;
  }
  
  public void setPassword( final String password )
  {
    _password = password;
  }
  
  public String getUser()
  {
    return _user;
  }
  
  public void setUser( final String user )
  {
    _user = user;
  }
  
  public boolean isWorkspaceDefault()
  {
    return _workspaceDefault;
  }
  
  public void setWorkspaceDefault( final boolean workspaceDefault )
  {
    _workspaceDefault = workspaceDefault;
  }
  
  public Connection.ConnectionStatus getConnectionStatus()
  {
    // Before the first successful connect() the field is null, which counts as Disconnected;
    // afterwards the stored connection reports its own status.
    if( _oerConnection == null )
      return Connection.ConnectionStatus.Disconnected;
    else
      return _oerConnection.getConnectionStatus();
  }
  
  public Connection getConnection()
  {
    // The assertion runs only when assertions are enabled; otherwise the stored field is returned
    // as is, which may be null.
    assert getConnectionStatus() == Connection.ConnectionStatus.Connected;
    
    return _oerConnection;
  }
  
  public void connect()
    
    throws RepositoryException
  {
    _oerConnection = connectToRepositoryViaOER();
  }
  
  private OERConnection connectToRepositoryViaOER()
    
    throws RepositoryException
  {
    // The new connection receives this configuration object itself.
    final OERConnection connection = new OERConnection( this );
    
    connection.connect();
    
    return connection;
  }
  
  @Override
  public boolean equals( final Object object )
  {
    boolean result = false;
    
    if( object instanceof ConnectionConfiguration )
    {
      final ConnectionConfiguration configuration =
        (ConnectionConfiguration) object;
      
      // Only URL, user and password are compared; the workspace default, project id, busy, CMA and
      // SSO settings and the live connection are ignored.
      result =
        ObjectUtil.areEqual( _url, configuration._url ) &&
        ObjectUtil.areEqual( _user, configuration._user ) &&
        ObjectUtil.areEqual( _password, configuration._password );
    }
    
    return result;
  }

  
  
  public boolean isBusy() {
	  	return _isBusy;
  }
	
  public void setBusy(boolean isBusy) {
		_isBusy = isBusy;
  }
  
  public long getProjectId()
  {
	  return projectId;
  }
	  
  public void setProjectId (long id)
  {
	  projectId = id;
  }

  public void shutdown()
  {
	  if (_oerConnection != null)
	  {
		  // The reference is not cleared, so getConnectionStatus keeps asking the closed
		  // connection afterwards.
		  _oerConnection.close();
	  }
  }
}
