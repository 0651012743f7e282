package filters;

/** One filter shown as a tab of a filter tab row. */
public class FilterItem {
}
