package oracle.eclipse.tools.oer.api;

import oracle.eclipse.tools.common.util.ResourceLoader;

public interface Connection
{
  /**
   * Evaluates {@code true} if this connection is connected to OER.
   * 
   * @return The flag.
   */
  
  boolean isConnected();
  
  /*
   * Returns the connection status.
   */
  
  ConnectionStatus getConnectionStatus();
  
  /**
   * Connects the connection to the remote OER instance.
   * 
   * @throws RepositoryException Indicates an error during a repository operation. 
   */
  
  void connect() throws RepositoryException;
  
  /**
   * Closes the connection.
   */
  
  void close();
  
  OER getOERInterface();
  
  /*
   * Tracks whether an error in the connection configuration has been
   * encountered for this connection.
   */
  
  boolean hasConfigurationErrorBeenDetected();
  
  void configurationErrorDetected();
  
  void resetDetectedConfigurationError();
  
  /**
   * Each constant's toString returns localized text looked up by resource key, so the displayed
   * text is not the constant's name.
   */
  enum ConnectionStatus
  {
    Connected
    {
      @Override
      public String toString()
      {
        return _resourceLoader.resource( "connected-string" );
      }
    },
    
    Disconnected
    {
      @Override
      public String toString()
      {
        return _resourceLoader.resource( "disconnected-string" );
      }
    },
    
    Invalid
    {
      @Override
      public String toString()
      {
        return _resourceLoader.resource( "invalid-credentials-string" );
      }
    };
  }
  
  long getProjectId();
  
  public static class Factory
  {
    /**
     * Any failure while connecting, including a RepositoryException, is wrapped in a new
     * RepositoryException, so callers see one exception type.
     */
    public static Connection create( final String url,
                                     final String user,
                                     final String password )
      
      throws RepositoryException
    {
      final ConnectionConfiguration configuration = new ConnectionConfiguration();
      
      configuration.setUrl( url );
      configuration.setUser( user );
      configuration.setPassword( password );
      
      try
      {
        configuration.connect();
      }
      catch (Exception e)
      {
        throw new RepositoryException( e );
      }
      
      // getConnection asserts Connected status; with assertions off it returns the connection as
      // it stands.
      return configuration.getConnection();
    }
  }
  
  /**
   * Interface fields are implicitly static and final, so every connection status shares this one
   * loader.
   */
  public static final ResourceLoader _resourceLoader = new ResourceLoader( Connection.class );
}
