package nijb.util;

public class ParenStringTokenizer {
  String _s;
  String _delim;

//This is a constructor which is used when parsing a string that has parentheses
//inside it. This class allows retrieval of the next token separated by the specified
//delimiter. Function calls with parentheses inside them are consider to be one token.
//Also, the parentheses need to be equal
//s The string to parse from
//delim The delimiter separating each token

  public ParenStringTokenizer(String s, String delim) {
    _s = s;
    _s = _s.trim();
    _delim = delim;
  }

//This gets the next token from the string, using the specified delimiter
//returns the next token from the string if one can be parsed
//otherwise, returns the rest of the string if no further delimiter is found
//otherwise, it returns null if the string is empty

  public String getNextToken() {
    int position = -1;
    String token = "";
    String rest = "";
    int leftParenCount = 0;
    int rightParenCount = 0;

    // An empty remainder means every token has been handed out, so null marks the end.
    if (_s.length() < 1)
      return null;

    do {      //Loops because there should be the same number ofparentheses
      // Each pass searches past the previous delimiter, so a delimiter inside unbalanced
      // parentheses is skipped; "f(a,b),c" with "," yields "f(a,b)" then "c".
      position = _s.indexOf(_delim, position + 1);

      // With no further balanced delimiter, the whole remainder becomes the last token and the
      // tokenizer is left empty.
      if (position < 0) {
        rest = _s;
        _s = "";
        return rest;
      }
      token = _s.substring(0, position);
      leftParenCount = StringUtil.countOccurence(token, "(");
      rightParenCount = StringUtil.countOccurence(token, ")");
    } while (leftParenCount != rightParenCount);

    // The remainder is not trimmed here, so a space after the delimiter stays at the start of the
    // next token.
    _s = _s.substring(position + 1);
    return token;
  }

}
