package app.source;

import datasource.Source;

/**
 * Supplies the Source that callers read from.
 */
public interface DataProvider {
    Source getSource();
}
