package oracle.eclipse.tools.oer.preferences;

import oracle.eclipse.tools.oer.api.ConnectionConfiguration;

/**
 * Receives the new connection configuration after the preference changes.
 */
public interface IOERPreferenceChangeListener
{
	/**
	 * invoked after the OER connection configuration preference changes.<br>
	 * 
	 * @param preferenceConfig
	 *            the updated preferences.
	 */
	public void connectionConfigurationChanged( ConnectionConfiguration preferenceConfig );
}
