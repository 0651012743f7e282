/*
 * Round-trips stored column values through the converters directly. PairFConverter turns a float
 * pair into a comma-joined string and back. TermConverter falls back to Term.UNKNOWN, and
 * PromotionListConverter's Gson type builds lists of Promotion objects.
 */
package converters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.soltator.databasemanager.othermodels.Promotion;
import com.soltator.databasemanager.othermodels.Term;
import com.soltator.models.PairF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Stored columns read back: a float pair, a term with its fallback, and a promotion list.
 */
@RunWith(RobolectricTestRunner.class)
public class ColumnConvertersTest {

    @Test
    public void floatPairSurvivesTheRoundTrip() {
        String stored = PairFConverter.pairToString(PairF.create(1.5f, -0.25f));
        // 1.5 and -0.25 are joined with a comma and no spaces.
        assertEquals("1.5,-0.25", stored);
        PairF read = PairFConverter.parsePair(stored);
        assertEquals(1.5f, read.first, 0f);
        assertEquals(-0.25f, read.second, 0f);
        // A null column reads back as null rather than throwing.
        assertNull(PairFConverter.parsePair(null));
    }

    @Test(expected = NumberFormatException.class)
    public void floatPairWithAWordInItIsRefused() {
        // The non-numeric half makes float parsing throw, which is the exception the test expects.
        PairFConverter.parsePair("1.5,wide");
    }

    @Test
    public void unknownOrMissingTermReadsAsUnknown() {
        // An unrecognised name and a null both read as UNKNOWN, as does the literal name itself.
        assertEquals(Term.UNKNOWN, TermConverter.parseTerm("SOMETHING_NEW"));
        assertEquals(Term.UNKNOWN, TermConverter.parseTerm(null));
        assertEquals(Term.UNKNOWN, TermConverter.parseTerm("UNKNOWN"));
    }

    @Test
    public void promotionListTypeBuildsPromotionElements() {
        // Empty JSON objects are enough, because the element class comes from promotionListType
        // and not from the content.
        List<?> read = PromotionListConverter.gson.fromJson("[{}, {}]", new PromotionListConverter().promotionListType);
        assertEquals(2, read.size());
        assertEquals(Promotion.class, read.get(0).getClass());
    }
}
