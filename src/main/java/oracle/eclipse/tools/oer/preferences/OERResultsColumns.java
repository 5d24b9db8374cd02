package oracle.eclipse.tools.oer.preferences;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.oer.Messages;

/**
 * The columns of the search results, each filled by one of AssetWrapper's display getters.
 */
public enum OERResultsColumns
{
	NAME("OERResultsColumns.name"), //$NON-NLS-1$
	VERSION("OERResultsColumns.version"), //$NON-NLS-1$
	TYPE("OERResultsColumns.type"), //$NON-NLS-1$
	CATEGORIZATIONS("OERResultsColumns.categorizations"), //$NON-NLS-1$
	CREATED("OERResultsColumns.created"), //$NON-NLS-1$
	UPDATED("OERResultsColumns.updated"); //$NON-NLS-1$

	private final String labelKey;

	private OERResultsColumns( String labelKey )
	{
		this.labelKey = labelKey;
	}

	/**
	 * @return the labels of all columns, in column order
	 */
	public static List<String> getAllColumnLabels()
	{
		List<String> labels = new ArrayList<String>();
		for (OERResultsColumns column : values())
		{
			labels.add(Messages.getString(column.labelKey));
		}
		return labels;
	}
}
