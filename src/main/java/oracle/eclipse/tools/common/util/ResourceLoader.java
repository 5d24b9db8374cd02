package oracle.eclipse.tools.common.util;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Loads the texts of a class from the properties file beside it, named after the
 * class (for example {@code FileUtils.properties} beside {@code FileUtils}).
 */
public final class ResourceLoader
{
	private final ResourceBundle bundle;

	public ResourceLoader( Class<?> owner )
	{
		this.bundle = ResourceBundle.getBundle( owner.getName(), Locale.getDefault(), owner.getClassLoader() );
	}

	/**
	 * @param key
	 *            the key of the text
	 * @param args
	 *            the values of the text's {@code {0}}, {@code {1}}, ... placeholders
	 * @return the text, formatted with {@link MessageFormat}
	 */
	public String resource( String key, Object... args )
	{
		return MessageFormat.format( bundle.getString( key ), args );
	}
}
