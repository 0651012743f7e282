package app.support;

import android.net.Uri;

import com.soltator.databasemanager.othermodels.Statistics;
import com.soltator.databasemanager.vivinomodels.StatisticsStatus;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.databasemanager.vivinomodels.VintageStatistics;
import com.soltator.databasemanager.vivinomodels.WineImage;
import com.soltator.restmanager.vivinomodels.ImageVariations;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.util.List;

import database.DatabaseHelper;

/**
 * Picks the address to load for an image.
 */
public final class ImageUrlHelper {

    private ImageUrlHelper() {
    }

    /**
     * The medium variation of a stored image, else its own location; null without an image or
     * with neither.
     */
    public static Uri getImageUri(WineImage image) {
        if (image == null) {
            return null;
        }
        if (image.getVariation_medium() != null) {
            return image.getVariation_medium();
        }
        String location = ImageUrlUtils.normalizeUrl(image.getLocation());
        return location != null ? Uri.parse(location) : null;
    }

    /** The large variation, else the medium one; null without variations. */
    public static Uri getVariationsUri(ImageVariations variations) {
        if (variations == null) {
            return null;
        }
        return variations.large != null ? variations.large : variations.medium;
    }

    /**
     * The vintage's own image, else its wine's image; null when neither is stored.
     */
    public static Uri getVintageImageUri(Vintage vintage) {
        return getImageUri(getStoredImage(vintage));
    }

    /**
     * The image of a vintage as the backend sent it: its large or medium variation, else the
     * image's own address; null without an image.
     */
    public static Uri getBackendImageUrl(VintageBackend backend) {
        if (backend.image == null) {
            return null;
        }
        Uri variation = getVariationsUri(backend.image.variations);
        return variation != null ? variation : getImageUri(backend.image);
    }

    /** The bottle shot of the vintage's stored image; null without a vintage, image or shot. */
    public static Uri getBottleImageUri(Vintage vintage) {
        WineImage image = vintage != null ? getStoredImage(vintage) : null;
        return image != null ? image.getBottle_large() : null;
    }

    /** The label of the vintage's stored image; null without a vintage, image or label. */
    public static Uri getLabelImageUri(Vintage vintage) {
        WineImage image = vintage != null ? getStoredImage(vintage) : null;
        return image != null ? image.getLabel_large() : null;
    }

    /** The vintage's own stored image, else its wine's; null when neither is stored. */
    private static WineImage getStoredImage(Vintage vintage) {
        String location = vintage.image_id;
        if (location == null && vintage.wine_id != null) {
            com.soltator.databasemanager.vivinomodels.Wine wine = DatabaseHelper.getWineDao().load(vintage.wine_id);
            location = wine != null ? wine.image_id : null;
        }
        return location != null ? DatabaseHelper.getWineImageDao().load(location) : null;
    }

    /**
     * Whether the wine page's campaign is on: the pair the campaign check gives holds a campaign
     * (its first value); none when the check gave nothing.
     */
    public static boolean isCampaignActive(android.util.Pair<?, ?> campaign) {
        return campaign != null && campaign.first != null;
    }

    /**
     * Stores a vintage the backend sent with its ratings (and its wine, with its winery and region),
     * replacing a stored copy (whose stored market price stays when the backend sent none); with
     * keepStored an already stored vintage is left as it is.
     */
    public static void saveVintage(VintageBackend backend, boolean keepStored) {
        Vintage stored = backend == null || backend.getId() == null ? null : DatabaseHelper.getVintageDao().load(backend.getId());
        if (backend == null || backend.getId() == null || (keepStored && stored != null)) {
            return;
        }
        if (stored != null && backend.price_availability_id == null) {
            backend.price_availability_id = stored.price_availability_id;
        }
        if (backend.wine != null && backend.wine.getId() != null) {
            // The wine with its winery and region, keeping what the stored row holds and the backend left out.
            app.wine.helpers.AppHelpers.saveWineBackend(backend.wine, false);
        }
        if (backend.statistics != null) {
            backend.statistics.id = backend.getId();
            DatabaseHelper.getDaoSession().getVintageStatisticsDao().insertOrReplace(backend.statistics);
            backend.local_statistics_id = backend.getId();
        }
        DatabaseHelper.getVintageDao().insertOrReplace(backend);
        DatabaseHelper.getVintageDao().detach(backend);
    }

    /** The vintage's year as a number; null when it has none, such as a non-vintage. */
    public static Integer vintageYear(Vintage vintage) {
        String year = vintage.getYear();
        return year != null && year.matches("\\d+") ? Integer.valueOf(year) : null;
    }

    /** The name of the country of the vintage's wine's region; "" when that isn't stored. */
    public static String countryName(Vintage vintage) {
        com.soltator.databasemanager.vivinomodels.Wine wine = vintage.getLocal_wine();
        com.soltator.databasemanager.vivinomodels.Region region = wine != null ? wine.getLocal_region() : null;
        return region != null && region.getCountry() != null ? CountryMapper.getCountryName(region.getCountry()) : "";
    }

    /** Under this many ratings of its own a vintage shows those of all its wine's vintages. */
    static final int RATINGS_THRESHOLD = 10;

    /**
     * The ratings to show for a stored vintage: its own; with fewer than {@link #RATINGS_THRESHOLD}
     * while its wine's other stored vintages have more, those of all the wine's vintages, marked
     * below threshold. Empty without a vintage or statistics.
     */
    public static Statistics getStatistics(Vintage vintage) {
        Statistics statistics = new Statistics();
        VintageStatistics own = vintage != null ? vintage.getLocal_statistics() : null;
        if (own == null) {
            return statistics;
        }
        statistics.ratingsAverage = own.ratings_average;
        statistics.ratingsCount = own.ratings_count;
        statistics.status = StatisticsStatus.NORMAL;
        int ownCount = own.ratings_count != null ? own.ratings_count : 0;
        if (ownCount >= RATINGS_THRESHOLD || vintage.wine_id == null) {
            return statistics;
        }
        List<Vintage> vintages = DatabaseHelper.getVintageDao().queryBuilder()
                .where(VintageDao.Properties.Wine_id.eq(vintage.wine_id)).list();
        int count = 0;
        float sum = 0f;
        for (Vintage each : vintages) {
            VintageStatistics stats = each.getLocal_statistics();
            if (stats != null && stats.ratings_count != null && stats.ratings_average != null) {
                count += stats.ratings_count;
                sum += stats.ratings_average * stats.ratings_count;
            }
        }
        if (count > ownCount) {
            statistics.ratingsAverage = Math.round(sum / count * 10f) / 10f;
            statistics.ratingsCount = count;
            statistics.status = StatisticsStatus.BELOW_THRESHOLD;
        }
        return statistics;
    }

    /** The vintages as a plain list; those the backend sent are stored first. */
    public static java.util.List<Vintage> toVintageList(java.util.List<? extends Vintage> vintages) {
        java.util.List<Vintage> list = new java.util.ArrayList<>(vintages.size());
        for (Vintage vintage : vintages) {
            if (vintage instanceof VintageBackend) {
                saveVintage((VintageBackend) vintage, false);
            }
            list.add(vintage);
        }
        return list;
    }

    /** The found vintages grouped by wine, first found first, as search suggestions. */
    public static java.util.ArrayList<suggestions.SuggestionLoader.Suggestion> toSuggestions(java.util.List<VintageBackend> vintages) {
        java.util.Map<Long, com.soltator.restmanager.vivinomodels.WineBackend> wines = new java.util.LinkedHashMap<>();
        for (VintageBackend vintage : vintages) {
            com.soltator.restmanager.vivinomodels.WineBackend wine = wines.get(vintage.getWine_id());
            if (wine == null) {
                wine = new com.soltator.restmanager.vivinomodels.WineBackend();
                wine.setId(vintage.getWine_id());
                wine.setName(vintage.wine != null ? vintage.wine.getName() : null);   // the name its row shows
                wine.vintages = new java.util.ArrayList<>();
                wines.put(vintage.getWine_id(), wine);
            }
            wine.vintages.add(vintage);
        }
        java.util.ArrayList<suggestions.SuggestionLoader.Suggestion> suggestions = new java.util.ArrayList<>();
        for (com.soltator.restmanager.vivinomodels.WineBackend wine : wines.values()) {
            suggestions.add(new suggestions.SuggestionLoader.Suggestion(wine));
        }
        return suggestions;
    }
}
