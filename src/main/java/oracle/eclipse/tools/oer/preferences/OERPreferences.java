package oracle.eclipse.tools.oer.preferences;

import oracle.eclipse.tools.oer.Activator;

import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;

/**
 * The plug-in's workspace preferences: the defaults of the project preferences
 * that {@link AlProjectPreferences} keeps.
 */
public class OERPreferences
{
	private static final OERPreferences INSTANCE = new OERPreferences();

	/**
	 * @return the workspace preferences
	 */
	public static OERPreferences get()
	{
		return INSTANCE;
	}

	/**
	 * @return the id of the workspace's default AquaLogic alerProject (-1 if none)
	 */
	public long getWorkspaceDefaultAlerProject()
	{
		return getWorkspacePrefs().getLong(AquaLogicCommonConfig.DEFAULT_ALER_PROJECT_PROP, AquaLogicCommonConfig.DEFAULT_ALER_PROJECT_ID);
	}

	/**
	 * @return the name of the workspace's artifact store ('&lt;None&gt;' if none)
	 */
	public String getScmSpecName()
	{
		return getWorkspacePrefs().get(AquaLogicCommonConfig.ARTIFACT_STORE_PROP, AquaLogicCommonConfig.DEFAULT_SCM);
	}

	private static IEclipsePreferences getWorkspacePrefs()
	{
		return InstanceScope.INSTANCE.getNode(Activator.PLUGIN_ID);
	}
}
