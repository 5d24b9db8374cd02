/*
 * Tests the static text, date, number and UUID helpers of Formatter by comparing exact outputs for
 * known inputs. Date formats are also checked by round trip and under a Thai default locale.
 */
package oracle.eclipse.tools.oer.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;

public class FormatterTest {

	@Test
	public void escapesAndReplacesText() {
		// formatForXML escapes all five characters < > & " ', including the & of an existing
		// entity, so &amp; becomes &amp;amp;. A null input gives an empty string.
		assertEquals("a&lt;b&gt; &amp;amp; &quot;c&quot; &apos;d&apos;", Formatter.formatForXML("a<b> &amp; \"c\" 'd'"));
		assertEquals("", Formatter.formatForXML(null));
		// formatForHTML trims the input before escaping, and formatMailToLink trims and then
		// percent-encodes the &.
		assertEquals("&quot;x&quot; &lt;y&gt;", Formatter.formatForHTML("  \"x\" <y>  "));
		assertEquals("a%26b", Formatter.formatMailToLink(" a&b "));
		assertEquals("xaaxaa", Formatter.replaceStrings("xaxa", "a", "aa"));
		assertEquals("one 2 three", Formatter.replaceStrings("1 2 3", Map.of("1", "one", "3", "three")));
		assertEquals("say \\\"hi\\\" to C:\\\\", Formatter.getInstance().escapeQuotes("say \"hi\" to C:\\"));
		assertEquals("Hello World !", Formatter.toInitCap("hELLO wORLD !"));
		// pad fills up to the given width with &nbsp; entities, so "ab" padded to 4 gains two of
		// them.
		assertEquals("ab&nbsp;&nbsp;", Formatter.pad("ab", 4));
		assertEquals("abc", Formatter.truncate("abcdef", 3));
		assertArrayEquals(new String[] { "abc", "def", "g" }, Formatter.split("abcdefg", 3));
		assertEquals("00FF10", Formatter.byteArrayToHexString(new byte[] { 0, -1, 16 }));
	}

	@Test
	public void formatsAndParsesDatesAndNumbers() {
		Date date = Formatter.parseXMLSchemaDate("2026-03-01T12:30:00Z");
		assertEquals("2026-03-01T12:30:00Z", Formatter.formatXMLSchemaDate(date));
		Locale locale = Locale.getDefault();
		// The th_TH_TH locale brings the Thai Buddhist calendar and Thai digits, so these checks
		// show the XML Schema format and parse ignore the default locale. The finally block
		// restores the default for later tests.
		Locale.setDefault(new Locale("th", "TH", "TH"));
		try {
			assertEquals("2026-03-01T12:30:00Z", Formatter.formatXMLSchemaDate(date));
			assertEquals(date, Formatter.parseXMLSchemaDate("2026-03-01T12:30:00Z"));
		} finally {
			Locale.setDefault(locale);
		}
		assertEquals(date, Formatter.parseInternalDate(Formatter.formatInternalDate(date)));
		assertEquals(Formatter.formatDate(date), Formatter.formatDate(Formatter.parseDate(Formatter.formatDate(date))));
		Date fallback = new Date(0);
		assertSame(fallback, Formatter.parseLongDate("not a date", fallback));
		assertNull(Formatter.formatDate(null, Formatter.SHORT_DATE_FORMAT, null));

		// getLong and getInt return the given default, or 0 when none is given, if the text is not
		// a number: "4x2" gives -1 and "x" gives 0.
		assertEquals(42L, Formatter.getLong("42"));
		assertEquals(-1L, Formatter.getLong("4x2", -1));
		assertEquals(0, Formatter.getInt("x"));
		assertEquals(1.5F, Formatter.getFloat("1.5"), 0F);
		assertEquals("default", Formatter.getString(null, "default"));
	}

	@Test
	public void formatsAndParsesUuids() {
		// The two longs become 32 hex digits in 8-4-4-4-12 groups, first long first.
		// 0x0123456789ABCDEF fills the first three groups, and 0x1 zero-padded fills the last two.
		String uuid = Formatter.formatUUID(0x0123456789ABCDEFL, 0x1L);
		assertEquals("01234567-89AB-CDEF-0000-000000000001", uuid);
		assertArrayEquals(new long[] { 0x0123456789ABCDEFL, 0x1L }, Formatter.parseUUID(uuid));
		assertEquals("00000000-0000-0000-0000-000000000000", Formatter.formatUUID(0, 0));
		try {
			// A string with only four groups must throw NumberFormatException.
			Formatter.parseUUID("01234567-89AB-CDEF-0000");
			fail("a short uuid is refused");
		} catch (NumberFormatException e) {
			// expected
		}
	}
}
