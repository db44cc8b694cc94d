package nijb.util;

//This class allows to do some special string processing and converting

public class StringUtil {

//Gets function names, i.e. name of the function
//Note that this finds the *first* place of the left parentheses and the *last* place of the right parentheses
//s String that this function operates in
//Returns the name of the function
//otherwise, returns null if invalid parentheses

  public static String getFunctionName(String s) {
    s = s.trim();

    // The left parenthesis must not be the first character, so the name is never empty; "f()" is
    // the shortest accepted form.
    if (s.indexOf("(") < 1 || s.lastIndexOf(")") < 2)
      return null;

    // The first ")" must not come before the first "(", which rejects input like "f)(".
    if (s.indexOf("(") > s.indexOf(")"))
      return null;

    if (s.lastIndexOf("(") > s.lastIndexOf(")"))
      return null;

    return s.substring(0, s.indexOf("("));
  }

//Gets the function parameters associated with the function
//Note, in particular, that this finds the *first* place of the left parentheses
//and the *last* place of the right parentheses
//s String that this function operates in
//returns a substring containg the function parameters (comma-delimited)
//otherwise, returns null if invalid parentheses

  public static String getFunctionParameters(String s) {
    s = s.trim();

    if (s.indexOf("(") < 1 || s.lastIndexOf(")") < 2)
      return null;

    if (s.indexOf("(") > s.indexOf(")"))
      return null;

    if (s.lastIndexOf("(") > s.lastIndexOf(")"))
      return null;

    // The span runs from the first "(" to the last ")", so nested calls stay whole: "f(g(x),y)"
    // gives "g(x),y".
    return s.substring(s.indexOf("(") + 1, s.lastIndexOf(")"));
  }

//Gets attribute (entry for indicated parameter) from a string.
//This parses correctly nested parenthesis structures.
//s String containing the attributes
//param The name of the parameter to return the value
//Returns the value of the specified attribute, or null if not found

  public static String getAttribute(String s, String param) {
    ParenStringTokenizer tokenizer = new ParenStringTokenizer(s, ",");
    String current;
    int equalsIndex;

    while ((current = tokenizer.getNextToken()) != null) {
      equalsIndex = current.indexOf("=");

      // The whole name before the "=" must be param, so "a" matches neither "ba=1" nor "b=a".
      if (equalsIndex >= 0 && current.substring(0, equalsIndex).trim().equals(param))
        return current.substring(equalsIndex + 1);
    }
    return null;
  }

//Gets integer attribute from a string.
//s String containing the attributes
//param The name of the parameter to return the value
//def the default value (if no attribute found)
//Returns the integer value of the specified attribute

  public static int getAttribute(String s, String param, int def) {
    String value = getAttribute(s, param);

    if (value == null)
      return def;
    else
      return Integer.parseInt(value);
  }

//Retrieves float attribute from string
//s String containing the attributes
//param The name of the parameter to return the value
//def the default value (if no attribute found)
//Returns the float value of the specified attribute

  public static float getAttribute(String s, String param, float def) {
    String value = getAttribute(s, param);

    if (value == null)
      return def;
    else
      return Float.valueOf(value).floatValue();
  }

//Retrieves double attribute from a string
//s String containing the attributes
//param The name of the parameter to return the value
//def the default value (if no attribute found)
//Returns the double value of the specified attribute

  public static double getAttribute(String s, String param, double def) {
    String value = getAttribute(s, param);

    if (value == null)
      return def;
    else
      return Double.valueOf(value).doubleValue();
  }

//Gets the string attribute from a string
//s String containing the attributes
//param The name of the parameter to return the value
//def The default value (if no attribute found)
//returns the string value of the specified attribute

  public static String getAttribute(String s, String param, String def) {
    String value = getAttribute(s, param);

    if (value == null)
      return def;
    else
      return value;
  }

//Counts the occurrences of a substring in a string
//s String that will be used
//subStr The string to search for
//Returns the number of occurences of subStr in s

  public static int countOccurence(String s, String subStr) {
    int counter = 0;
    int i, position = 0;

    while (true) {
      i = s.indexOf(subStr, position);
      if (i < 0)
        return counter;
      else {
        // Advancing by one counts overlapping matches, so "aa" occurs twice in "aaa".
        position = i + 1;
        counter++;
      }
    }
  }

//Converts a double to a string
//d The double value
//returns the string representation cut to at most 5 characters (6 for negative values),
//followed by the exponent if there is one

  public static String doubleToString(double d) {
    String shortString = "" + d;
    int length = 5;

    // One extra character makes room for the minus sign, so negative values keep as many digits as
    // positive ones.
    if (d < 0)
      length++;

    int expIndex;
    if (shortString.length() < length) {
      length = shortString.length();
    }

    expIndex = shortString.indexOf('e');
    if (expIndex == -1)
      expIndex = shortString.indexOf('E');

    if (expIndex != -1) {
      // The mantissa is cut before the exponent, so the exponent is never duplicated; 1.2345678E10
      // becomes "1.234E10".
      if (expIndex < length)
        length = expIndex;

      String expStr = shortString.substring(expIndex, shortString.length());
      shortString = shortString.substring(0, length);
      shortString = shortString + expStr;
    } else
      shortString = shortString.substring(0, length);

    return shortString;
  }

//Converts a double to a string, cut off after the decimal point
//d The double value
//nks The number of characters kept starting at the decimal point
//Returns the string representation of double d; non-negative values get a leading space

  public static String doubleToString(double d, int nks) {
    String x = "" + d;
    // The leading space lines up non-negative values with negative ones, which start with "-".
    if (d >= 0)
      x = " " + x;
    int e = x.indexOf('E');
    int k = x.indexOf('.');

    // k+nks counts characters from the decimal point, so nks=3 turns 3.14159 into " 3.14".
    if (e < 0)
      return x.substring(0, Math.min(k + nks, x.length()));
    else
      return x.substring(0, Math.min(k + nks, e)) + x.substring(e);
  }
}
