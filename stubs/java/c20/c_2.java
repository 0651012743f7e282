package c20;

/**
 * Stand-in for the markdown library's block parser of a whole document: holds its text (b) until
 * its inlines are parsed (f), then the document (a).
 */
public class c_2 {
    public a20.r_2 a;
    public String b;

    public void f(x10.l_2 inlineParser) {
        a = new a20.r_2(inlineParser.parse(b));
    }
}
