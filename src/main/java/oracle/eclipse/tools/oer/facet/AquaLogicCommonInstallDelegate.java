/*
 * Connects the AquaLogic common facet to project preferences. execute stores the facet's
 * configuration as project-scoped preferences. installAlCommonFacet prepares a project by adding
 * the faceted-project nature, then installs the facet version named by the two constants with the
 * given configuration.
 */
package oracle.eclipse.tools.oer.facet;

import oracle.eclipse.tools.oer.Activator;
import oracle.eclipse.tools.oer.preferences.AlProjectPreferences;
import oracle.eclipse.tools.oer.preferences.AquaLogicCommonConfig;
import oracle.eclipse.tools.oer.util.LogUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.internal.FacetedProjectNature;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

public class AquaLogicCommonInstallDelegate implements IDelegate
{

	/**
	 * @see org.eclipse.wst.common.project.facet.core.IDelegate#execute(org.eclipse.core.resources.IProject,
	 *      org.eclipse.wst.common.project.facet.core.IProjectFacetVersion, java.lang.Object,
	 *      org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void execute( IProject project, IProjectFacetVersion ver, Object config, IProgressMonitor monitor ) throws CoreException
	{
		// The assert runs only with assertions enabled; otherwise a config of another type fails
		// with ClassCastException on the cast below.
		assert (config instanceof AquaLogicCommonConfig);
		AlProjectPreferences.setAlProjectPreferences(project, (AquaLogicCommonConfig) config);
	}

	/**
	 * Adds the faceted project nature to {@code project} and installs the AL
	 * common facet.
	 * 
	 * @param project
	 * @param config
	 * @return true, if installation is successful. Else false.
	 */
	public static boolean installAlCommonFacet( IProject project, AquaLogicCommonConfig config )
	{
		if (project == null)
			throw new IllegalArgumentException("The project cannot be null");

		if (config == null)
			throw new IllegalArgumentException("The configuration cannot be null");

		try
		{
			final IProjectDescription desc = project.getDescription();

			final String[] natures = desc.getNatureIds();
			// The nature array grows by one and the faceted nature is appended after the existing
			// ones, so two natures become three.
			final String[] newNatures = new String[natures.length + 1];
			System.arraycopy(natures, 0, newNatures, 0, natures.length);
			newNatures[natures.length] = FacetedProjectNature.NATURE_ID;

			desc.setNatureIds(newNatures);
			project.setDescription(desc, null);

			final IProjectFacetVersion alCommonFacetVersion = ProjectFacetsManager.getProjectFacet(AL_COMMON_FACET_ID)
					.getVersion(AL_COMMON_FACET_VERSION);

			// The configuration object is passed along with the install request, and a null
			// monitor means no progress is reported.
			ProjectFacetsManager.create(project).installProjectFacet(alCommonFacetVersion, config, null);

			return true;
		}
		catch (CoreException cex)
		{
			// A CoreException from either step is logged and turned into a false result; a nature
			// already saved before a failed facet install stays on the project.
			LogUtil.logException(Activator.getDefault(), cex);
		}

		return false;
	}

	public static final String AL_COMMON_FACET_ID = "aqualogic.common";
	public static final String AL_COMMON_FACET_VERSION = "3.0";

}
