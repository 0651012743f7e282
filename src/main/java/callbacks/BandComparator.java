package callbacks;

import com.soltator.databasemanager.vivinomodels.Vintage;

import java.util.Comparator;
import java.util.Date;

import app.market.band.WishlistBand;

/**
 * Orders a band's vintages. Mode 3 (wishlist band): most recently wishlisted first; vintages
 * without a wishlist date last.
 */
public final class BandComparator implements Comparator<Vintage> {
    public final Object band;
    public final int mode;

    public BandComparator(Object band, int mode) {
        this.band = band;
        this.mode = mode;
    }

    @Override
    public int compare(Vintage a, Vintage b) {
        WishlistBand wishlistBand = (WishlistBand) band;
        Date da = wishlistBand.wishedAtByVintageId.get(a.getId());
        Date db = wishlistBand.wishedAtByVintageId.get(b.getId());
        if (da == null || db == null) {
            return da == null ? (db == null ? 0 : 1) : -1;
        }
        return db.compareTo(da);
    }
}
