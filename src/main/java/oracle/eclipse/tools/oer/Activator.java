package oracle.eclipse.tools.oer;

import java.io.IOException;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;
import org.osgi.framework.BundleContext;

/**
 * The plug-in's start class.
 */
public class Activator extends Plugin {

	public static final String PLUGIN_ID = "oracle.eclipse.tools.oer"; //$NON-NLS-1$

	private static final String PREFERENCE_FILE = "pref_store.ini"; //$NON-NLS-1$

	private static Activator plugin;

	private PreferenceStore preferenceStore;

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	/**
	 * @return the started plug-in, or null outside Eclipse
	 */
	public static Activator getDefault() {
		return plugin;
	}

	/**
	 * @return the plug-in's preference store, kept in its state location
	 */
	public synchronized IPreferenceStore getPreferenceStore() {
		if (preferenceStore == null) {
			preferenceStore = new PreferenceStore(getStateLocation().append(PREFERENCE_FILE).toOSString());
			try {
				preferenceStore.load();
			} catch (IOException e) {
				// nothing stored yet: the defaults apply
			}
		}
		return preferenceStore;
	}
}
