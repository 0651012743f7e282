package g1;

/**
 * Stand-in for the markdown library's code highlighter slot; code is shown as written.
 */
public class c_2 {
}
