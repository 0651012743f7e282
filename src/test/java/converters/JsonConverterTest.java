/*
 * Checks that a list of strings is written as a compact JSON array with no spaces, and that
 * StringListConverter parses that text back into an equal list in the same order.
 */
package converters;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class JsonConverterTest {

    @Test
    public void aListColumnReadsBackWhatWasStored() {
        List<String> grapes = Arrays.asList("Syrah", "Grenache");
        String stored = JsonConverter.toJson(grapes);
        assertEquals("[\"Syrah\",\"Grenache\"]", stored);
        assertEquals(grapes, new StringListConverter().fromJson(stored));
    }
}
