package com.renrevik.registry.eclipse;

/**
 * Constants used throughout the Renrevik Registry plug-in.
 * 
 *
 */
public interface IRenrevikConstants {
	// Constant for publishing server configuration file
	public static final String P_SERVER_CONFIGURATION = "serverconfiguration"; //$NON-NLS-1$	
	
	// Constants for asset publishing
	public static final String P_ECLIPSE_PROJECTS = "monitorprojects"; //$NON-NLS-1$
	public static final String P_MONITORING_PROJECT_ADDBYDEFAULT = "monitorprojectdefault"; //$NON-NLS-1$
	public static final String P_MONITORING_INCLUDE_JRE = "monitorjre"; //$NON-NLS-1$
	public static final String P_MONITORING_CACHE_FINGERPRINTS = "cachefingerprints"; //$NON-NLS-1$
	public static final String P_MONITORING_FILE_PATTERNS = "monitorfilepatterns"; //$NON-NLS-1$
	public static final String P_MONITORING_FILE_INCLUDE_PATTERNS = "includefilepattern"; //$NON-NLS-1$
	public static final String P_MONITORING_FILE_EXCLUDE_PATTERNS = "excludefilepattern"; //$NON-NLS-1$
	public static final String P_MONITORING_CLASSPATH = "monitorclasspath"; //$NON-NLS-1$

	//System properties
	public static final String P_PROPERTY_USECONTAINERAUTH = "registry.useContainerAuth"; //$NON-NLS-1$
}
