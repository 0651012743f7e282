/*
 * Shows a region's page. loadObject reads the region from the local database by objectId and fills
 * the header image, title, country and flag. It binds the user's taste summary for that region and
 * then asks the server for the region. When there is no local row, the page opens the region
 * browser and closes instead. loadFromSeoName and getUrlPattern let objectId come from a URL slug,
 * and getTopListTitle relies on region having been set by loadObject.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.soltator.CoreApplication;
import com.soltator.SingleClickListener;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.RegionDao;
import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.PageDetailBaseActivity;
import com.soltator.marketsection.activities.RegionBrowserActivity;
import com.soltator.marketsection.activities.RegionDetailActivity;
import com.soltator.restmanager.vivinomodels.RegionBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.views.ViewUtils;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import database.DatabaseHelper;
import app.locale.LocaleProvider;
import app.profile.ProfileRepository;
import app.support.ImageUrlUtils;
import app.tasks2.ActionRunnable;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegionPageActivity extends PageDetailBaseActivity {
    /**
     * Set by loadObject, and null until then or when the id has no local row.
     */
    public Region region;
    /**
     * REST client for the background fetch of the region. loadObject uses it without a null check,
     * so it must be set before that call.
     */
    public SoltatorGoRestInterface regionApi;

    /** The region request's callback; outer is the page it loads for. */
    public abstract static class RegionCallback implements Callback<RegionBackend> {
        public final RegionPageActivity outer;

        public RegionCallback(RegionPageActivity outer) {
            this.outer = outer;
        }
    }

    @Override
    public void loadObject() {
        this.region = DatabaseHelper.getRegionDao().load(this.objectId);
        Region region2 = this.region;
        // With no local region, the browser opens and this page finishes, so nothing below runs
        // with a null region.
        if (region2 == null) {
            openStyleBrowser();
            supportFinishAfterTransition();
            return;
        }
        String str = null;
        if (region2.getWineImage() != null) {
            str = this.region.getWineImage().getLocation();
        }
        // When there is an image path, Picasso fits and center-crops it into the header and shows
        // the placeholder drawable until it loads. Otherwise only the header placeholder view is
        // visible.
        if (str != null) {
            RequestCreator request = Picasso.get().load(ImageUrlUtils.normalizeUrl(str));
            request.fit();
            request.centerCrop();
            request.placeholder(R.drawable.winecard_red_placeholder);
            request.into(this.headerImage, null);
            this.headerImage.setVisibility(View.VISIBLE);
            this.headerPlaceholder.setVisibility(View.GONE);
        } else {
            this.headerImage.setVisibility(View.GONE);
            this.headerPlaceholder.setVisibility(View.VISIBLE);
        }

        this.tasteSummary = ProfileRepository.getRegionProfile(CoreApplication.getUserId(), this.objectId);
        String str2 = "";
        // Turns the region's country code into a display name in the app's current language: code
        // "FR" with English gives "France". Any failure leaves the subtitle empty.
        try {
            str2 = new Locale(LocaleProvider.getInstance().getLocale().getLanguage(), this.region.getCountry()).getDisplayCountry(LocaleProvider.getInstance().getLocale());
        } catch (Exception unused) {
        }
        bindHeader(this.region.getName(), str2, ViewUtils.getCountryFlagDrawable(this, this.region.getCountry()));
        // Tapping the taste section opens the region detail screen with the same object_id.
        this.tasteBinder.bindTaste(this.tasteSummary, "", null, null, null, 0, new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                Intent intent = new Intent(RegionPageActivity.this, RegionDetailActivity.class);
                intent.putExtra("object_id", RegionPageActivity.this.objectId);
                RegionPageActivity.this.startActivity(intent);
            }
        });
        // The server copy is fetched asynchronously. Only a successful response with a body is
        // handed, with this callback, to an ActionRunnable on a one-off single-thread executor.
        // shutdown() lets that thread end when the task finishes. Failures are ignored, so the
        // page keeps its local data.
        this.regionApi.getRegion(this.objectId).enqueue(new RegionCallback(this) {
            @Override
            public final void onResponse(Call<RegionBackend> call, Response<RegionBackend> response) {
                if (response.isSuccessful() && response.body() != null) {
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    executor.execute(new ActionRunnable(20, this, response));
                    executor.shutdown();
                }
            }

            @Override
            public final void onFailure(Call<RegionBackend> call, Throwable t) {
            }
        });
    }

    @Override
    public void openStyleBrowser() {
        Intent intent = new Intent(this, RegionBrowserActivity.class);
        intent.putExtra("object_type", ObjectTypeId.REGION);
        startActivity(intent);
    }

    @Override
    public ObjectTypeId getObjectTypeId() {
        return ObjectTypeId.REGION;
    }

    @Override
    public void loadFromSeoName(String seoName) {
        // Finds the region whose seo_name equals the slug. unique() returns null when none match,
        // which leaves objectId unchanged, and it throws if several match.
        QueryBuilder<Region> queryBuilder = DatabaseHelper.getRegionDao().queryBuilder();
        WhereCondition condition = RegionDao.Properties.Seo_name.eq(seoName);
        queryBuilder.where(condition, new WhereCondition[0]);
        Region region2 = queryBuilder.unique();
        if (region2 != null) {
            this.objectId = region2.getId();
        }
    }

    @Override
    public String getUrlPattern() {
        // Captures everything after /wine-regions/, so "/wine-regions/bordeaux" yields "bordeaux".
        return "\\/wine-regions\\/(.*)";
    }

    @Override
    public String getTopListTitle() {
        return getString(R.string.wines_from_region, this.region.getName());
    }
}
