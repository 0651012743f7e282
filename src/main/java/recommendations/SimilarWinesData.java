package recommendations;

import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.Vintage;

import java.util.ArrayList;

/**
 * Alternatives to the wine on the wine page (a cheaper one with the same rating and a highly
 * rated one in the same price range), with the explore filters that find more like them.
 */
public class SimilarWinesData {
    public Vintage cheaperVintage;
    public Vintage highlyRatedVintage;
    public ArrayList<Long> styleIds;
    public ArrayList<WineType> wineTypes;
    public ArrayList<Long> grapeIds;
    public Float priceMin;
    public Float priceMax;
}
