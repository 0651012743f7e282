/*
 * Supplies an okio Source for reading data through one getter.
 */
package app.source;

import okio.Source;

public interface DataProvider {
    Source getSource();
}
