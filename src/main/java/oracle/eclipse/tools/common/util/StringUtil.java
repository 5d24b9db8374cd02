package oracle.eclipse.tools.common.util;

public final class StringUtil
{
	private StringUtil()
	{
	}

	/**
	 * @return true if {@code s} is null or has no characters
	 */
	public static boolean isEmpty( String s )
	{
		return s == null || s.length() == 0;
	}
}
