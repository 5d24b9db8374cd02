package oracle.eclipse.tools.oer.util;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TimeZone;

import oracle.eclipse.tools.oer.Activator;

/**
 *  This class contains many of the utility functions used to format data for a web page. It is
 *  implemented as a singleton instance.
 * 
 */
public class Formatter
{
	protected static Formatter sInstance = null;
	public static String SHORT_DATE_FORMAT = "yyyy-MM-dd";
	public static String LONG_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss z";
	public static String DEBUG_PROPERTY = "com.bea.formatter.debug";
	public static String DATE_FORMAT_INTERNAL = "d MMM yyyy hh:mm:ss a z";
	
	/**
	 * XML Schema dateTime format, used with the UTC time zone.
	 */
	public static String DATE_FORMAT_XML_SCHEMA = "yyyy-MM-dd'T'HH:mm:ss'Z'";

	public static final String newline = "\r\n";

	/**
		* Get an instance of the Formatter.
		*
		* @return the singleton instance of the Formatter.
		*/
	public static synchronized Formatter getInstance()
	{
		// Created lazily inside a synchronized method, so threads that call this at the same time
		// all get the same instance.
		if (sInstance == null)
		{
			sInstance = new Formatter();
		}

		return sInstance;
	}

	/**
		* Format a String to HTML, replacing all  ",  < and > with the appropriate
		* HTML
		* character.
		*
		* @param s  The String to be formatted.
		*
		* @return The formatted String.
		*/
	public static String formatForHTML(String s)
	{
		// Null and empty input both give ""; trimming only happens for longer input.
		if (s == null)
		{
			return "";
		}

		if (s.length() == 0)
		{
			return "";
		}

		// Remove leading and trailing whitespace.
		s = s.trim();

		// Pairs of search text and replacement text, which is why the loop below steps by two.
		String[] replacements =
		{
			"\"", "&quot;", "<", "&lt;", ">", "&gt;"
		};

		// Loop through replaced strings
		for (int i = 0; i < replacements.length; i += 2)
		{
			// Substitute each string.
			s = replaceStrings(s, replacements[i], replacements[i + 1]);
		}

		return s;
	}

	/**
	 * Format a String to for an email mailto link
	 *
	 * @param s The String to be formatted.
	 *
	 * @return The formatted String.
	 */
	public static String formatMailToLink(String s)
	{
		if (s == null)
		{
			return "";
		}

		if (s.length() == 0)
		{
			return "";
		}

		// Remove leading and trailing whitespace.
		s = s.trim();

		String[] replacements =
		{
			"&", "%26"
		};

		// Loop through replaced strings
		for (int i = 0; i < replacements.length; i += 2)
		{
			// Substitute each string.
			s = replaceStrings(s, replacements[i], replacements[i + 1]);
		}

		return s;
	}

	/**
	* Format a String for XML, replacing "&" with "&amp;", ">" with "&gt;",  "<"
	* with
	* "&lt;", " " (quote) with "&quot;", and "'" (apostrophe) with "&apos;".
	*
	* @param s The String to be formatted.
	*
	* @return The formatted String.
	*/
	public static String formatForXML(String s)
	{
		// "&" must stay first. Otherwise the ampersands added by the later entities would be
		// escaped again, e.g. "<" -> "&lt;" -> "&amp;lt;".
		String[] replacements =
		{
			"&", "&amp;",
			">", "&gt;",
			"<", "&lt;",
			"\"", "&quot;",
			"'", "&apos;"
		};

		if (s == null)
		{
			return "";
		}

		if (s.length() == 0)
		{
			return "";
		}

		// Loop through replaced strings
		for (int i = 0; i < replacements.length; i = i + 2)
		{
			// Substitute each string, continuing the search after the inserted text.
			int pos = -(replacements[i + 1].length());

			while ((pos = s.indexOf(replacements[i], pos + replacements[i + 1]
				.length())) != -1)
			{
				// pos + 1 drops exactly one character, so every search text in the table must be
				// one character long.
				s = s.substring(0, pos) + replacements[i + 1] +
					s.substring(pos + 1, s.length());
			}
		}

		return s;
	}

	/**
		* Create a new string, replacing all instances of the old string with
		* the new string.
		*
		* @param str The String to be formatted.
		* @param map Map hold key/value pairs. Each key, value pair will be
		* used to provide a substitution to replace instances of the key in
		* the string with the value string.
		*
		* @return The new formatted string.
		*/
	public static String replaceStrings(String str, Map<String, String> map)
	{
		// Keys are applied one after another in the map's iteration order. When one value contains
		// another key, the result depends on that order.
		Iterator<String> iter = map.keySet().iterator();

		while (iter.hasNext())
		{
			String key = iter.next();
			str = replaceStrings(str, key, map.get(key));
		}

		return str;
	}

	/**
		* Create a new string, replacing all instances of the old string with
		* the new string.
		*
		* @param str The String to be formatted.
		* @param regx Old string.
		* @param replstr New string.
		*
		* @return The new formatted string.
		*/
	public static String replaceStrings(String str, String regx,
		String replstr)
	{
		try
		{
			// A null str throws here and is handled by the catch below, so null comes back as
			// null.
			int pos = str.indexOf(regx);
			int lastpos = -1;

			while (pos != -1)
			{
				str = str.substring(0, pos) + replstr + str.substring(pos + regx.length());
				lastpos = pos;
				// The search resumes after the inserted text, so a replstr that contains regx is
				// not replaced again, e.g. "\\" -> "\\\\".
				pos =
					str.indexOf(regx,
						lastpos + replstr.length());

				// pos can equal lastpos only when replstr is empty and regx matches again at the
				// same index. The loop stops there instead of searching again.
				if (lastpos == pos)
				{
					pos = -1;
				}
			}
		}
		catch (Exception ex)
		{
			// Any failure is printed, and the string is returned as far as it had been replaced.
			System.out.println("(replaceStrings) Exception caught:\n" + ex.toString());
		}

		return str;
	}

	/**
		*  Use SimpleDateFormat#format(Date) to produce the date string.
		*
		* @param date Date to be formatted.
		* @return Formated string representing the date.
		*/
	public static String formatDate(Date date)
	{
		return formatDate(date, SHORT_DATE_FORMAT);
	}

	/**
		*  Use SimpleDateFormat#format(Date) to produce the date string.
		*
		* @param date Date to be formatted.
		* @return Formated string representing the date.
		*/
	public static String formatDate(Date date, String format)
	{
		return formatDate(date, format, new Date());
	}

	/**
		*  Use SimpleDateFormat#format(Date) to produce the date string
		*  with LONG_DATE_FORMAT and a current date as the default.
		* @return Formated string representing the date.
		*/
	public static String formatLongDate(Date date)
	{
		return formatDate(date, LONG_DATE_FORMAT, new Date());
	}
	
	/**
	 *  Use SimpleDateFormat#format(Date) to produce the date string
	 *  with LONG_DATE_FORMAT and a given default date.
	 * @return Formated string representing the date.
	 */
	public static String formatLongDate(Date date, Date defaultDate)
	{
		return formatDate(date, LONG_DATE_FORMAT, defaultDate);
	}
	
	/**
		*  Use SimpleDateFormat#format(Date) to produce the date string
		*  with DATE_FORMAT_INTERNAL and the current date as the default.
		* @return Formated string representing the date.
		*/
	public static String formatInternalDate(Date date)
	{
		// Locale.US keeps month names and the AM/PM marker the same regardless of the default
		// locale, so the parse methods can read them back.
		return formatDate(date, DATE_FORMAT_INTERNAL, new Date(), Locale.US);
	}

	/**
		*  Use SimpleDateFormat#format(Date) to produce the date string
		*  with DATE_FORMAT_INTERNAL and a given default date.
		* @return Formated string representing the date.
		*/
	public static String formatInternalDate(Date date, Date defaultDate)
	{
		return formatDate(date, DATE_FORMAT_INTERNAL, defaultDate, Locale.US);
	}

	public static String formatXMLSchemaDate(Date date)
	{
		// The pattern writes a literal 'Z', so the output is correct only because the zone is
		// forced to UTC here.
		return formatDate(date, DATE_FORMAT_XML_SCHEMA, new Date(), Locale.US, TimeZone.getTimeZone("UTC"));
	}

	public static String formatXMLSchemaDate(Date date, Date defaultDate)
	{
		return formatDate(date, DATE_FORMAT_XML_SCHEMA, defaultDate, Locale.US, TimeZone.getTimeZone("UTC"));
	}
	
	public static String formatDate(Date date, String format, Date defaultDate)
	{
		return formatDate(date, format, defaultDate, Locale.getDefault());
	}

	public static String formatDate(Date date, String format, Date defaultDate, Locale locale)
	{
		return formatDate(date, format, defaultDate, locale, TimeZone.getDefault());
	}
		
	public static String formatDate(Date date, String format, Date defaultDate, Locale locale, TimeZone timeZone)
	{
		// A null date falls back to defaultDate. If both are null, the result is null rather than
		// text.
		if (date == null)
		{
			date = defaultDate;
		}

		if (date == null)
		{
			return null;
		}

		// A new SimpleDateFormat is built per call because instances keep mutable state and must
		// not be shared between threads.
		SimpleDateFormat dateFormatter = new SimpleDateFormat(format, locale);
		dateFormatter.setTimeZone(timeZone);
		return dateFormatter.format(date);
	}

	/**
		*  Use SimpleDateFormat#parse(String) to parse the date string.
		*
		* @param s String representation of date.
		* @return Date object parsed from string.
		*/
	public static Date parseLongDate(String s)
	{
		// The default is the current time, so unparsable text yields "now" rather than null.
		return parseDate(s, LONG_DATE_FORMAT, new Date());
	}

	/**
	 *  Use SimpleDateFormat#parse(String) to parse the date string.
	 *
	 * @param s String representation of date.
	 * @return Date object parsed from string.
	 */
	public static Date parseLongDate(String s, Date defaultDate)
	{
		return parseDate(s, LONG_DATE_FORMAT, defaultDate);
	}
	
	public static Date parseInternalDate(String s, Date defaultDate)
	{
		return parseDate(s, DATE_FORMAT_INTERNAL, defaultDate, Locale.US);
	}

	public static Date parseInternalDate(String s)
	{
		return parseDate(s, DATE_FORMAT_INTERNAL, new Date(), Locale.US);
	}

	public static Date parseXMLSchemaDate(String s)
	{
		return parseDate(s, DATE_FORMAT_XML_SCHEMA, new Date(), Locale.US, TimeZone.getTimeZone("UTC"));
	}
	
	public static Date parseXMLSchemaDate(String s, Date defaultDate)
	{
		return parseDate(s, DATE_FORMAT_XML_SCHEMA, defaultDate, Locale.US, TimeZone.getTimeZone("UTC"));
	}
	
	/**
		* Use SimpleDateFormat#parse(String) to parse the date string
		* with SHORT_DATE_FORMAT and the current date.
		*
		* @param s String representation of date.
		* @return Date object parsed from string.
		*/
	public static Date parseDate(String s)
	{
		return parseDate(s, SHORT_DATE_FORMAT);
	}

	/**
	 * Use SimpleDateFormat#parse(String) to parse the date string
	 * with the given format and the current date.
	 *
	 * @param s String representation of date.
	 * @return Date object parsed from string.
	 */
	public static Date parseDate(String s, String format)
	{
		return parseDate(s, format, new Date());
	}
	
	public static Date parseDate(String s, String format, Date defaultDate)
	{
		return parseDate(s, format, defaultDate, Locale.getDefault());
	}

	public static Date parseDate(String s, String format, Date defaultDate, TimeZone timeZone)
	{
		return parseDate(s, format, defaultDate, Locale.getDefault(), timeZone);
	}
		
	public static Date parseDate(String s, String format, Date defaultDate, Locale locale)
	{
		return parseDate(s, format, defaultDate, locale, TimeZone.getDefault());
	}
	
	public static Date parseDate(String s, String format, Date defaultDate, Locale locale, TimeZone timeZone)
	{
		// SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
		// failing.
		SimpleDateFormat dateFormatter = new SimpleDateFormat(format, locale);
		dateFormatter.setTimeZone(timeZone);
		Date d = null;

		try
		{
			// Any parse failure, including null input, is logged and replaced by defaultDate,
			// which may itself be null.
			d = dateFormatter.parse(s);
		}
		catch (Exception ex)
		{
			LogUtil.logException(
					Activator.getDefault(),
					"Unable to parse date, returning default provided: " + defaultDate, ex);

		    d = defaultDate;			
		}

		return d;
	}
	
	/**
	* Convert a String to long, return 0 if an Exception is caught.
	*
	* @param s The String to be converted to a long.
	*
	* @return The long value of the String, or 0 of there was a problem
	* parsing.
	*/
	public static long getLong(String s)
	{
		return getLong(s, 0);
	}
	
	/**
	* Convert a String to long, return defaultLong if an Exception is caught.
	*
	* @param s The String to be converted to a long.
	*
	* @return The long value of the String, or defaultLong if there was a problem
	* parsing.
	*/	
	public static long getLong(String s, long defaultLong)
	{
		long l = 0L;

		try
		{
			// Long.parseLong also throws NumberFormatException for null, so null gives the
			// default. Surrounding spaces count as unparsable.
			l = Long.parseLong(s);
		}
		catch (NumberFormatException ex)
		{
			l = defaultLong;
		}

		return l;
	}

	/**
		* Convert a String to float, return 0.0 if an Exception is caught.
		*
		* @param s The String to be converted to a float.
		*
		* @return The float value of the String, or 0.0 if there was a problem
		* parsing.
		*/
	public static float getFloat(String s)
	{
		return getFloat(s, 0F);
	}
	
	/**
	 * Convert a String to float, return defaultFloat if an Exception is caught.
	 *
	 * @param s The String to be converted to a float.
	 *
	 * @return The float value of the String, or a default float if there was a problem
	 * parsing.
	 */
	public static float getFloat(String s, float defaultFloat)
	{
		float f = 0.0F;

		try
		{
			f = Float.parseFloat(s);
		}
		catch (NumberFormatException ex)
		{
			f = defaultFloat;
		}

		return f;
	}

	/**
		* Convert a String to int, return 0 if an Exception is caught.
		*
		* @param s The String to be converted to a int.
		*
		* @return The int value of the String, or 0 of there was a problem
		* parsing.
		*/
	public static int getInt(String s)
	{
		return getInt(s, 0);
	}

	/**
	* Convert a String to int, return defaultInt if an Exception is caught.
	*
	* @param s The String to be converted to a int.
	*
	* @return The int value of the String, or defaultInt if there was a problem
	* parsing.
	*/
	public static int getInt(String s, int defaultInt)
	{
		int i = 0;

		try
		{
			// As with getLong, null and text with surrounding spaces give defaultInt.
			i = Integer.parseInt(s);
		}
		catch (NumberFormatException ex)
		{
			i = defaultInt;
		}

		return i;
	}
	
	/**
		* Ensure that a String is non-null (used to avoid null pointers).
		*
		* @param s The String to test.
		*
		* @return An empty String if the String was null or the String if it
		* was
		* not null.
		*/
	public static String getString(String s)
	{
		return getString(s, "");	
	}

	/**
	 * Ensure that a String is non-null (used to avoid null pointers).
	 *
	 * @param s The String to test.
	 *
	 * @return An default String if the String was null or the String if it
	 * was not null.
	 */
	public static String getString(String s, String defaultString)
	{
		String str = s;

		if (s == null)
		{
			str = defaultString;
		}

		return str;
	}

	/**
		* Convert a String to a capitolized string. e.g.
	* hello world !  ->  Hello World !
		*
		* @param s The String to convert.
		*
		* @return The converted String.
		*/
	public static String toInitCap(String s)
	{
		StringBuffer buf = new StringBuffer("");
		boolean isFirst = true;

		// Spaces come back as their own tokens, so runs of spaces are kept. Only the token after a
		// space is capitalised and the rest of the word is lower-cased, e.g. "hELLO wORLD" ->
		// "Hello World". Tabs and other whitespace do not start a new word.
		StringTokenizer tokens = new StringTokenizer(getString(s), " ", true);

		while (tokens.hasMoreTokens())
		{
			String token = tokens.nextToken();

			if (isFirst)
			{
				if (token.length() > 0)
				{
					buf.append(Character.toUpperCase(token.charAt(0)));
					buf.append(
						token.toLowerCase().substring(
							1,
							token.length()));
				}
			}
			else
			{
				buf.append(token);
			}

			isFirst = token.equals(" ");
		}

		return buf.toString();
	}

	/**
		* Pad a string (with &nbsp; entities) to length,
		*
		* @param aString The String to be padded.
		* @param length Length of the padded string.
		*
		* @return The padded String.
		*/
	public static String pad(String aString, int length)
	{
		// Length is counted in characters and each missing character adds one "&nbsp;", e.g.
		// pad("ab", 5) -> "ab&nbsp;&nbsp;&nbsp;". A null string throws.
		if (aString.length() >= length)
		{
			return aString;
		}

		StringBuffer buffer = new StringBuffer(aString);
		int padding = length - aString.length();

		for (int i = padding; i > 0; i--)
		{
			buffer.append("&nbsp;");
		}

		return buffer.toString();
	}

	private static String getDoubleHexValue(String hexValue)
	{
		// Single hex digits get a leading zero, so every byte yields exactly two characters.
		if (hexValue.length() == 1)
		{
			hexValue = "0" + hexValue;
		}

		return hexValue;
	}

	/**
		* Convert an array of bytes to a hex string representation.
		*
		* @param b Array to convert.
		*/
	public static String byteArrayToHexString(byte[] b)
	{
		StringBuffer sb = new StringBuffer();
		String hexValue = "";

		for (int i = 0; i < b.length; i++)
		{
			// 256 - |b| gives the unsigned value of a negative byte, e.g. -1 -> 255 -> "FF" and
			// -128 -> 128 -> "80".
			if (b[i] < 0)
			{
				hexValue =
					getDoubleHexValue(Integer.toHexString(
						(256-Math.abs(b[i]))))
						.toUpperCase();
				sb.append(hexValue);
			}
			else
			{
				hexValue =
					getDoubleHexValue(Integer.toHexString(b[i]))
						.toUpperCase();
				sb.append(hexValue);
			}
		}

		return sb.toString();
	}

	/**
		* Return a truncated string.
		*
		* @param aString The String.
		* @param maxLength max length of the String.
		*
		* @return Truncated string.
		*/
	public static String truncate(String aString, int maxLength)
	{
		String theString = aString;

		if (theString != null)
		{
			if (theString.length() > maxLength)
			{
				theString = theString.substring(0, maxLength);
			}
		}

		return theString;
	}

	/**
	 * A null string gives null. A string shorter than length gives one element. Otherwise the
	 * string is cut into pieces of length characters with a shorter last piece, e.g. ("abcde", 2)
	 * -> "ab", "cd", "e".
	 */
	public static String[] split(String aString, int length)
	{
		String[] lines = null;

		if (aString != null)
		{
			if (aString.length() < length)
			{
				lines = new String[1];
				lines[0] = aString;
			}
			else
			{
				List<String> linesList = new ArrayList<String>();
				String inString = aString;
				int l = 0;

				while ((inString != null) && (!inString.equals("")))
				{
					l = (inString.length() < length) ? inString.length()
						: length;
					linesList.add(inString.substring(0, l));
					inString = inString.substring(l);
				}

				lines = linesList.toArray(new String[]{});
			}
		}

		return lines;
	}
	

	
	public String escapeQuotes(String originalString){
		String str = null;
		// escape quotes and back slashes
		str = replaceStrings( originalString, "\\", "\\\\");
		str = replaceStrings( str, "\"", "\\\"");
		
		return str;
	}
	
	/**
	 * Formats the uuid long numbers into an represented format
	 * @param mostSignificantBits
	 * @param leastSignificantBits
	 * @return String
	 */
	public static String formatUUID( long mostSignificantBits, long leastSignificantBits )
	{
		String UNKNOWN_MSB = "0000000000000000";
		String UNKNOWN_LSB = "0000000000000000";
		String mostSigBitStr = Long.toHexString( mostSignificantBits );
		String leastSigBitStr = Long.toHexString( leastSignificantBits );
		String unknownUUID = "00000000-0000-0000-0000-000000000000";
		String uuid = unknownUUID;
		
		// if both uuid parts are zero then we have an unknown uuid
		if( ( mostSignificantBits != 0 ) || ( leastSignificantBits != 0 ) )
		{
			// Left-pads with zeros to 16 hex digits, e.g. 0x1 -> "0000000000000001". Negative
			// values already give 16 digits from Long.toHexString. The groups are 8-4-4 from the
			// high half and 4-12 from the low half.
			if( mostSigBitStr.length() < 16 )
				mostSigBitStr = UNKNOWN_MSB.substring( mostSigBitStr.length() ) + mostSigBitStr;
			
			if( leastSigBitStr.length() < 16 )
				leastSigBitStr = UNKNOWN_LSB.substring( leastSigBitStr.length() ) + leastSigBitStr;
			
			uuid = mostSigBitStr.substring( 0, 8 ) + "-" + mostSigBitStr.substring( 8, 12 ) + "-" + mostSigBitStr.substring( 12, 16 ) +
				"-" + leastSigBitStr.substring( 0, 4 ) + "-" + leastSigBitStr.substring( 4 );
		}

		return uuid.toUpperCase();
	}
	
	/**
	 * Parses the string uuid into the most and least significant bits
	 * @param uuid
	 * @return long[]
	 * @throws NumberFormatException if uuid is not in a proper format
	 */
	public static long[] parseUUID( String uuid ) throws NumberFormatException
	{
		String mostSigBitStr = "";
		String leastSigBitStr = "";
		long mostSignificantBits = 0;
		long leastSignificantBits = 0;
		
		// Need to check if this is a uuid for now.
		if( ( uuid == null ) || ( uuid.length() != 36 ) || 
			( !uuid.substring( 8, 9 ).equals( "-" ) ) || ( !uuid.substring( 13, 14 ).equals( "-" ) ) || 
			( !uuid.substring( 18, 19 ).equals( "-" ) ) || ( !uuid.substring( 23, 24 ).equals( "-" ) ) ) {
			throw new NumberFormatException( "UUID is not in an appropriate format:" + uuid );
		}
		else
		{
			mostSigBitStr = uuid.substring( 0, 8 ) + uuid.substring( 9, 13 ) + uuid.substring( 14, 18 );
			leastSigBitStr = uuid.substring( 19, 23 ) + uuid.substring( 24 );
			
			try
			{
				// longValue keeps the low 64 bits, so 16 hex digits with the top bit set become
				// negative longs, matching what formatUUID prints for them.
				mostSignificantBits = new BigInteger( mostSigBitStr, 16 ).longValue();
				leastSignificantBits = new BigInteger( leastSigBitStr, 16 ).longValue();
			}
			catch( NumberFormatException nfe )
			{
				throw new NumberFormatException( "UUID is not in an appropriate format: " + uuid );
			}
		}
		
		return new long[]{ mostSignificantBits, leastSignificantBits };
	}
}
