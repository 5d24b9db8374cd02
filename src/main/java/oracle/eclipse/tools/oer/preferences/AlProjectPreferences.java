package oracle.eclipse.tools.oer.preferences;

import com.renrevik.registry.openapi.entity.Project;

import oracle.eclipse.tools.oer.util.ObjectUtil;
import oracle.eclipse.tools.common.util.StringUtil;
import oracle.eclipse.tools.oer.Activator;
import oracle.eclipse.tools.oer.SCMSpec;
import oracle.eclipse.tools.oer.util.LogUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.osgi.service.prefs.BackingStoreException;

/**
 * Reads and writes the AquaLogic settings in the project-scope preference node keyed by
 * Activator.PLUGIN_ID.
 */
public class AlProjectPreferences
{
	/**
	 * Gets the AquaLogic preferences associated with {@code project}.
	 * 
	 * @param project
	 * @return AquaLogic common preference values
	 */
	public static AquaLogicCommonConfig getAlProjectPreferences( IProject project )
	{
		if (project == null)
			throw new IllegalArgumentException("The project cannot be null");

		final IEclipsePreferences prefs = getProjectScopedPrefs(project);
		AquaLogicCommonConfig config = new AquaLogicCommonConfig();

		final boolean useProjectPreferences = prefs.getBoolean(AquaLogicCommonConfig.USE_PROJECT_PREFERENCES_PROP, false);
		config.setUseProjectPreferences(useProjectPreferences);
		// With the flag off, stored values are ignored and the config keeps its defaults: -1,
		// "<None>" and "".
		if (!useProjectPreferences)
			return config;

		config.setDefaultAlerProjectId(prefs.getLong(AquaLogicCommonConfig.DEFAULT_ALER_PROJECT_PROP, AquaLogicCommonConfig.DEFAULT_ALER_PROJECT_ID));
		config.setArtifactStore(prefs.get(AquaLogicCommonConfig.ARTIFACT_STORE_PROP, AquaLogicCommonConfig.DEFAULT_SCM));
		config.setScmProjectPath(prefs.get(AquaLogicCommonConfig.SCM_PROJECT_PATH_PROP, ""));

		return config;
	}

	/**
	 * @param project
	 * @return IEclipsePrefs node for {@code project}.
	 */
	private static IEclipsePreferences getProjectScopedPrefs( IProject project )
	{
		return new ProjectScope(project).getNode(Activator.PLUGIN_ID);
	}

	/**
	 * Sets the AquaLogic preferences associated with {@code project}.
	 * 
	 * @param project
	 * @param config
	 * @return true, if successful. else false.
	 */
	public static boolean setAlProjectPreferences( IProject project, AquaLogicCommonConfig config )
	{
		if (project == null)
			throw new IllegalArgumentException("The project cannot be null");

		if (config == null)
			throw new IllegalArgumentException("The configuration cannot be null");

		IEclipsePreferences prefs = getProjectScopedPrefs(project);

		prefs.putBoolean(AquaLogicCommonConfig.USE_PROJECT_PREFERENCES_PROP, config.useProjectPreferences());
		prefs.putLong(AquaLogicCommonConfig.DEFAULT_ALER_PROJECT_PROP, config.getDefaultAlerProjectId());

		String artifactStore = config.getArtifactStore();
		// An empty store name is saved as "<None>", so the stored value is never empty.
		if (StringUtil.isEmpty(artifactStore))
			artifactStore = AquaLogicCommonConfig.DEFAULT_SCM;
		prefs.put(AquaLogicCommonConfig.ARTIFACT_STORE_PROP, artifactStore);

		// Preferences.put throws NullPointerException for a null value, so the SCM path must not
		// be null here.
		prefs.put(AquaLogicCommonConfig.SCM_PROJECT_PATH_PROP, config.getScmProjectPath());

		try
		{
			// Values are persisted only here. If flushing fails, false is returned while the
			// values stay in the in-memory node.
			prefs.flush();
			return true;
		}
		catch (BackingStoreException bsex)
		{
			LogUtil.logException(Activator.getDefault(), bsex);
		}

		return false;
	}

	/**
	 * Update the AquaLogic preferences associated with {@code project} with
	 * {@code spec}.
	 * 
	 * @param spec
	 *            new artifact store
	 * @param project
	 * @param entityProject
	 * @param alerProjectName
	 */
	public static void updateScmPrefsForProject( SCMSpec spec, IProject project, Project entityProject, String alerProjectName )
	{
		// A null spec leaves the preferences untouched.
		if (spec == null)
			return;

		if (project == null)
			throw new IllegalArgumentException("Project cannot be null");

		final AquaLogicCommonConfig alProjectPreferences = getAlProjectPreferences(project);
		// getAlProjectPreferences always returns a new config, never null.
		assert (alProjectPreferences != null);

		// With no entity project, DEFAULT_ALER_PROJECT_ID (-1) is used.
		final long defaultAlerProjectId = (entityProject == null) ? AquaLogicCommonConfig.DEFAULT_ALER_PROJECT_ID : entityProject.getID();
		final String artifactStore = spec.getName();

		// if the selected spec or alerProject differs from workspace prefs,
		// set
		// the property to use project scoped prefs.
		if (!alProjectPreferences.useProjectPreferences()
				&& (defaultAlerProjectId != OERPreferences.get().getWorkspaceDefaultAlerProject() || !ObjectUtil.areEqual(
						artifactStore, OERPreferences.get().getScmSpecName())))
		{
			// This only ever turns the flag on, never off. For example, a workspace default of 5
			// and a selected project 7 switch the project to its own preferences.
			alProjectPreferences.setUseProjectPreferences(true);
		}

		// Update the settings for this project.
		if (alProjectPreferences.useProjectPreferences())
		{
			// An empty store name falls back to "<None>" and clears the SCM path.
			if (StringUtil.isEmpty(artifactStore))
			{
				alProjectPreferences.setArtifactStore(AquaLogicCommonConfig.DEFAULT_SCM);
				alProjectPreferences.setScmProjectPath("");
			}
			else
			{
				// Update the artifact store to match the selection.
				alProjectPreferences.setArtifactStore(artifactStore);

				// update the path for the selection.
				alProjectPreferences.setScmProjectPath(spec.getProjectPath());
			}

			alProjectPreferences.setDefaultAlerProjectId(defaultAlerProjectId);
			// Values are written back only when project preferences are in use. Otherwise nothing
			// is stored for the project.
			AlProjectPreferences.setAlProjectPreferences(project, alProjectPreferences);
		}
	}
}
