package oracle.eclipse.tools.oer.preferences;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import oracle.eclipse.tools.oer.Activator;
import oracle.eclipse.tools.oer.util.LogUtil;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.jface.preference.IPersistentPreferenceStore;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Sets preference defaults and stores the shown result columns as one ';'-terminated string.
 */
public class OERPreferenceInitializer extends AbstractPreferenceInitializer {

	private static final String RESULT_SHOWN_COLUMNS = "oerResultShownColumns";

	/**
	 * singleton instance.
	 */
	private static OERPreferenceInitializer _instance = null;
	
	/**
	 * @return the singleton instance, created on first use
	 */

	public static OERPreferenceInitializer getInstance(){
		
		if (_instance == null){
			_instance = new OERPreferenceInitializer();
		}
		
		return _instance;
	}

	/**
	 * @see org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer#initializeDefaultPreferences()
	 */
	public void initializeDefaultPreferences() {
		
		// By default, every result column is shown.
		getPreferenceStore().setDefault(RESULT_SHOWN_COLUMNS, getAsString(OERResultsColumns.getAllColumnLabels()));
	}
	
	/**
	 * @return the labels of the shown result columns, or all labels if none are stored
	 */
	public List<String> getShownColumnLabels(){
		
		String label = getPreferenceStore().getString(RESULT_SHOWN_COLUMNS);
        // A missing or empty value means every column is shown, so storing an empty list shows all
        // columns again.
        if (label == null || label.length() == 0){
			return OERResultsColumns.getAllColumnLabels();
		}else
			return getAsList(label);
	}
	
	/**
	 * Stores the labels of the shown result columns and saves the store if possible.
	 * @param labels
	 */
	public void setShownColumnLabels(List<String> labels){
		
		IPreferenceStore store = getPreferenceStore();
		store.setValue(RESULT_SHOWN_COLUMNS, getAsString(labels));
		
		// Only persistent stores are saved. A save failure is logged as a warning, and the value
		// stays in memory.
		if (store instanceof IPersistentPreferenceStore)
		{
				try
				{
					((IPersistentPreferenceStore) store).save();
				}
				catch (IOException e)
				{
					LogUtil.logWarning(Activator.getDefault(),e.getLocalizedMessage());
				}
		}
	}
		
	/**
	 * @return the plug-in's preference store
	 */
	public IPreferenceStore getPreferenceStore(){
		return Activator.getDefault().getPreferenceStore();
	}
	
	/**
	 * @param labels
	 * @return the labels joined, each followed by ';'
	 */
	private String getAsString(List<String> labels){
		
		// For example, ["Name","Type"] becomes "Name;Type;". A label that contains ';' is read
		// back as two labels.
		StringBuffer buffer = new StringBuffer();
		
		for (String label : labels){
			
			buffer.append(label);
			buffer.append(";");
		}
		
		return buffer.toString();
	}
	
	/**
	 * @param string
	 * @return the ';'-separated tokens of {@code string}
	 */
	private List<String> getAsList(String string){
		
        // StringTokenizer skips empty tokens, so "Name;Type;" gives [Name, Type] with no trailing
        // empty entry.
        StringTokenizer tokenizer = new StringTokenizer(string, ";");
        List<String> columns = new ArrayList<String> ();
        
        while (tokenizer.hasMoreTokens()) {
            String column = tokenizer.nextToken();
            columns.add(column);
        }		
		
		return columns;
	}

}
