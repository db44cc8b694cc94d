/*
 * Checks StringUtil's string helpers and ParenStringTokenizer against fixed inputs and expected
 * outputs. It covers number formatting with and without a digit count, splitting a call such as
 * f(x) into its name and parameters, reading name=value attributes with typed defaults, counting
 * substrings, and splitting on commas while keeping parenthesized groups whole. The test methods
 * share no state.
 */
package nijb.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class StringUtilTest {

	@Test public void doubleToStringWithAndWithoutExponent() {
		// With a digit count, each result starts with a space or a minus sign, and 3.14159 keeps
		// three significant digits to give 3.14. Very small values switch to E notation.
		assertEquals(" 3.14", StringUtil.doubleToString(3.14159, 3));
		assertEquals("-0.25", StringUtil.doubleToString(-0.25, 3));
		assertEquals(" 0.5", StringUtil.doubleToString(0.5, 3));
		assertEquals(" 1.5E-7", StringUtil.doubleToString(1.5E-7, 3));
		assertEquals("-2.5E-8", StringUtil.doubleToString(-2.5E-8, 3));
		assertEquals(" 1.23E-7", StringUtil.doubleToString(1.23456E-7, 3));

		// Without a count, no sign space is added, and 3.14159 becomes 3.141 rather than 3.142, so
		// these cases expect the digits to be cut, not rounded.
		assertEquals("3.141", StringUtil.doubleToString(3.14159));
		assertEquals("-3.141", StringUtil.doubleToString(-3.14159));
		assertEquals("0.5", StringUtil.doubleToString(0.5));
		assertEquals("1.234E10", StringUtil.doubleToString(1.2345678E10));
		assertEquals("-1.5E-7", StringUtil.doubleToString(-1.5E-7));
	}

	@Test public void functionNameAndParametersOfNestedCalls() {
		assertEquals("f", StringUtil.getFunctionName(" f(g(x),y) "));
		assertEquals("g(x),y", StringUtil.getFunctionParameters(" f(g(x),y) "));
		assertEquals("", StringUtil.getFunctionParameters("f()"));
		// Each of these has no name, no closing parenthesis, brackets out of order, or trailing
		// text, and both calls must then return null.
		for (String bad : new String[] {"(x)", "f", "f(x", "f)(x)", "f(x)("}) {
			assertNull(bad, StringUtil.getFunctionName(bad));
			assertNull(bad, StringUtil.getFunctionParameters(bad));
		}
	}

	@Test public void attributesWithAndWithoutDefault() {
		String s = "n=3, rate=0.25, name=f(a,b), mode=fast";
		assertEquals("f(a,b)", StringUtil.getAttribute(s, "name"));
		assertNull(StringUtil.getAttribute(s, "size"));
		// Typed overloads parse the found value, and when the name is absent the given default
		// comes back as it was passed.
		assertEquals(3, StringUtil.getAttribute(s, "n", 0));
		assertEquals(0.25f, StringUtil.getAttribute(s, "rate", 1f), 0);
		assertEquals(0.25, StringUtil.getAttribute(s, "rate", 1.0), 0);
		assertEquals("fast", StringUtil.getAttribute(s, "mode", "slow"));
		assertEquals(7, StringUtil.getAttribute(s, "size", 7));
		assertEquals(1.5f, StringUtil.getAttribute(s, "size", 1.5f), 0);
		assertEquals(2.5, StringUtil.getAttribute(s, "size", 2.5), 0);
		assertEquals("slow", StringUtil.getAttribute(s, "size", "slow"));
		// a name found only in a value does not count
		assertNull(StringUtil.getAttribute("a=b", "b"));
		// nor does a longer name that holds it
		assertEquals("2", StringUtil.getAttribute("alpha=1, a=2", "a"));
	}

	@Test public void countsAndTokensKeepParenthesesWhole() {
		// Overlapping matches count: aa occurs at index 0 and at index 1 in aaa, giving 2.
		assertEquals(2, StringUtil.countOccurence("aaa", "aa"));
		assertEquals(2, StringUtil.countOccurence("f(a(b))", "("));
		assertEquals(0, StringUtil.countOccurence("abc", "x"));
		ParenStringTokenizer t = new ParenStringTokenizer(" f(a,b),c,g(h(1,2),3) ", ",");
		// Outer spaces are trimmed, commas inside parentheses do not split, and a call after the
		// last token returns null.
		String[] got = {t.getNextToken(), t.getNextToken(), t.getNextToken(), t.getNextToken()};
		assertArrayEquals(new String[] {"f(a,b)", "c", "g(h(1,2),3)", null}, got);
	}
}
