package oracle.eclipse.tools.oer.preferences;

import org.eclipse.wst.common.project.facet.core.IActionConfigFactory;

/**
 * Given the required preferences specified for AquaLogic common, this class
 * provides an API for interacting with these preferences in a type-safe manner.
 */

public class AquaLogicCommonConfig
{
	/**
	 * Property indicating whether global preferences or project specific
	 * preferences are to be used.
	 */
	public static final String USE_PROJECT_PREFERENCES_PROP = "aqualogic.property.useProjectPreference";

	/**
	 * Property indicating the default AquaLogic alerProject id.
	 */
	public static final String DEFAULT_ALER_PROJECT_PROP = "aqualogic.property.defaultAlerProject";

	/**
	 * Property indicating the artifact store.
	 */
	public static final String ARTIFACT_STORE_PROP = "aqualogic.property.artifactStore";

	/**
	 * Property indicating the path of the project within the SCM
	 */
	public static final String SCM_PROJECT_PATH_PROP = "aqualogic.property.scmProjectPath";

	/**
	 * These defaults seed new instances and are what getAlProjectPreferences returns when project
	 * preferences are off.
	 */
	public static final boolean DEFAULT_USE_PREFS_VALUE = false;
	public static final long DEFAULT_ALER_PROJECT_ID = -1;
	/**
	 * setAlProjectPreferences writes this value in place of an empty store name, so reading it
	 * back gives "<None>" rather than "".
	 */
	public static final String DEFAULT_SCM = "<None>";
	public static final String DEFAULT_PROJECT_PATH = "";

	/**
	 * {@link IActionConfigFactory}
	 *
	 */
	public static final class Factory implements IActionConfigFactory
	{
		/**
		 * Creates a new instance of {@link AquaLogicCommonConfig}
		 */
		public Object create()
		{
			// The facet framework uses this factory to create the config object passed to the
			// install delegate. A new instance holds only defaults.
			return new AquaLogicCommonConfig();
		}
	}

	/**
	 * Gets the default AquaLogic alerProject id. (Defaults to -1)
	 * 
	 * @return The AquaLogic alerProject id associated with the project.
	 */
	public long getDefaultAlerProjectId()
	{
		return _defaultAlerProjectId;
	}

	/**
	 * Sets the default AquaLogic alerProject id.
	 * 
	 * @param defaultAlerProjectId
	 */
	public void setDefaultAlerProjectId( long defaultAlerProjectId )
	{
		_defaultAlerProjectId = defaultAlerProjectId;
	}

	/**
	 * Determines whether project specific preferences should be used when
	 * AquaLogic common features are used. (Default value: false)
	 * 
	 * @return true, if project specific preferences should be used else false.
	 */
	public boolean useProjectPreferences()
	{
		return _useProjectPreferences;
	}

	/**
	 * Sets whether project specific preferences should be referenced for
	 * requests to a AquaLogic common
	 * 
	 * @param useProjectPreferences
	 */
	public void setUseProjectPreferences( boolean useProjectPreferences )
	{
		this._useProjectPreferences = useProjectPreferences;
	}

	/**
	 * Gets the artifact store associated with the project. (Defaults to
	 * '&lt;None&gt;')
	 * 
	 * @return The artifact store associated with the project.
	 */
	public String getArtifactStore()
	{
		return _artifactStore;
	}

	/**
	 * Sets the artifact store associated with the project.
	 * 
	 * @param artifactStore
	 *            The artifact store associated with the project
	 */
	public void setArtifactStore( String artifactStore )
	{
		this._artifactStore = artifactStore;
	}

	/**
	 * Gets the path of the project within the artifact store.(Defaults to
	 * empty)
	 * 
	 * @return The path of the project within the artifact store.
	 */
	public String getScmProjectPath()
	{
		return _scmProjectPath;
	}

	/**
	 * Sets the path of the project within the artifact store.
	 * 
	 * @param scmProjectPath
	 *            The path of the project within the artifact store.
	 */
	public void setScmProjectPath( String scmProjectPath )
	{
		this._scmProjectPath = scmProjectPath;
	}

	/**
	 * Fields start at the defaults, so a new config has project preferences off, project id -1,
	 * store "<None>" and an empty path.
	 */
	private long _defaultAlerProjectId = DEFAULT_ALER_PROJECT_ID;
	private boolean _useProjectPreferences = DEFAULT_USE_PREFS_VALUE;
	private String _artifactStore = DEFAULT_SCM;
	private String _scmProjectPath = DEFAULT_PROJECT_PATH;
}
