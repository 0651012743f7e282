/*
 * Maps a FlavorKeywordAndGroup to its flavor keyword count, for use wherever an int key is needed.
 */
package app.friends;

import com.soltator.restmanager.vivinomodels.FlavorKeywordAndGroup;

import java.util.function.ToIntFunction;

public final class FlavorKeywordCountFunction implements ToIntFunction {
    @Override // java.util.function.ToIntFunction
    public final int applyAsInt(Object o) {
        // Any other element type throws ClassCastException.
        FlavorKeywordAndGroup flavorKeywordAndGroup = (FlavorKeywordAndGroup) o;
        return flavorKeywordAndGroup.flavorKeyword.count;
    }
}
