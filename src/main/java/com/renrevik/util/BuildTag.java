/*
 * Loads the buildtag key from a classpath-root properties file once, when the class initializes,
 * and serves it from a single static instance.
 */
package com.renrevik.util;

import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

public class BuildTag {
	private static BuildTag mInstance;
	
	private String mBuildTag;
	
	static {
		mInstance  = new BuildTag();
	}
	
	private BuildTag() {
		// Stays empty if the resource is absent, lacks the key, or fails to load.
		mBuildTag = "";	//$NON-NLS-1$
		
		try {
			InputStream in = null;
			Properties props = new Properties();
			URL propsURL = getClass().getResource("/buildtag.properties");//$NON-NLS-1$
			if (propsURL != null) {
				in = propsURL.openStream();
				props.load(in);
				in.close();
				mBuildTag = props.getProperty("buildtag", "");//$NON-NLS-1$ //$NON-NLS-2$
			}
		} catch (Exception e) {};
	}
	
	public static String getValue() {
		return mInstance.mBuildTag;
	}
}
