package oracle.eclipse.tools.oer.util;

/**
 * AlCommonHelpConstants
 *
 */
public interface AlCommonHelpConstants
{
  /* Tools Facet */
  
  /** ALER PreferencePage: Preferences */
  public static final String ALER_WORKSPACE_PREFERENCES_HELP_ID = "oracle.eclipse.tools.oer.aler_workspace_preferences_context"; //$NON-NLS-1$
  
  /** ALER PreferencePage: Automatic Asset Detection */
  public static final String ALER_WORKSPACE_USAGE_DETECTION_PREFERENCES_HELP_ID = "oracle.eclipse.tools.oer.aler_workspace_usage_detection_preferences_context"; //$NON-NLS-1$
  
  /** AL ProjectPropertyPage: Usage Detection */
  public static final String AL_PROJECT_PREFERENCES_HELP_ID = "oracle.eclipse.tools.oer.al_project_preferences_context"; //$NON-NLS-1$
  
  /** AlerConnectionPage */
  public static final String ALER_CONNECTION_PAGE_HELP_ID = "oracle.eclipse.tools.oer.aler_connection_page_context"; //$NON-NLS-1$
  
  /** AlerWorkspaceDefaultInfoPage */
  public static final String ALER_WORKSPACE_DEFAULT_INFO_PAGE_HELP_ID = "oracle.eclipse.tools.oer.aler_workspace_default_info_page_context"; //$NON-NLS-1$
  
  /** AlerSubmitProjectArchivePage */
  public static final String ALER_SUBMIT_PROJECT_ARCHIVE_PAGE_HELP_ID = "oracle.eclipse.tools.oer.aler_submit_project_archive_page_context"; //$NON-NLS-1$
  
  /** AlerSubmitArchiveAssetDetailsPage */
  public static final String ALER_SUBMIT_ARCHIVE_ASSET_DETAILS_PAGE_HELP_ID = "oracle.eclipse.tools.oer.aler_submit_archive_asset_details_page_context"; //$NON-NLS-1$
  
  /** AlerSubmitFileSystemArchivePage */
  public static final String ALER_SUBMIT_FILE_SYSTEM_ARCHIVE_PAGE_HELP_ID = "oracle.eclipse.tools.oer.aler_submit_file_system_archive_page_context"; //$NON-NLS-1$
  
  /** AlerDownloadAssetsDialog */
  public static final String ALER_DOWNLOAD_ASSETS_DIALOG_HELP_ID = "oracle.eclipse.tools.oer.aler_download_assets_dialog_context"; //$NON-NLS-1$

  /** Filter Registry Artifacts Dialog */
  public static final String ALER_FILTER_ARTIFACTS_DIALOG_HELP_ID = "oracle.eclipse.tools.oer.aler_filter_artifacts_dialog_context";
  
  /** AlerSubmitSyncAssetsPage */
  public static final String ALER_SUBMIT_SYNC_ASSETS_PAGE_HELP_ID = "oracle.eclipse.tools.oer.aler_submit_sync_assets_page_context"; // $NON-NLS-1$
  
  /** AlerMatchExternalReferencesPage */
  public static final String ALER_MATCH_EXTERNAL_REFERENCES_PAGE_HELP_ID = "oracle.eclipse.tools.oer.aler_match_external_references_page_context"; // $NON-NLS-1$

  /** AlerAccessSearchpage*/
  public static final String ALER_ACCESS_SEARCH_VIEW_HELP_ID = "oracle.eclipse.tools.oer.aler_access_search_view_context"; //$NON-NLS-1$
  
  /** AlerAccessResultsPage*/
  public static final String ALER_ACCESS_RESULTS_VIEW_HELP_ID = "oracle.eclipse.tools.oer.aler_access_results_view_context"; //$NON-NLS-1$
  
  /** AlerProjectTeamView */
  public static final String ALER_PROJECT_TEAM_VIEW_HELP_ID = "oracle.eclipse.tools.oer.aler_project_team_view_context"; //$NON-NLS-1$
  
  /** AlerRelationshipView */
  public static final String ALER_RELATIONSHIP_VIEW_HELP_ID = "oracle.eclipse.tools.oer.aler_relationship_view_context"; //$NON-NLS-1$
  
  /** AlerContainmentView */
  public static final String ALER_CONTAINMENT_VIEW_HELP_ID = "oracle.eclipse.tools.oer.aler_containment_view_context"; //$NON-NLS-1$
  
  /** ALProjectPropertiesPage */
  public static final String AL_PROJECT_PROPERTIES_PAGE_HELP_ID = "oracle.eclipse.tools.oer.al_project_properties_page_context"; //$NON-NLS-1$
  
  /** Patch profile dialog */
  public static final String ALER_PATCH_PROFILE_DIALOG_HELP_ID = "oracle.eclipse.tools.oer.patch_profile_dialog_context"; //$NON-NLS-1$
}
