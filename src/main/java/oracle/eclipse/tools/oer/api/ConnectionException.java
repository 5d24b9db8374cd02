/*
 * Checked exception that carries nothing beyond what Exception itself provides.
 */
package oracle.eclipse.tools.oer.api;

public class ConnectionException extends Exception
{
  private static final long serialVersionUID = 1L;

}
