/*
 * Fills a detail page for one wine style from the local greenDAO database. loadFromSeoName turns a
 * SEO name into objectId. loadObject then loads the style by objectId and feeds the header image
 * and the taste, region, grapes, food and related-style binders from the page base; if no row
 * exists it opens the style browser instead. A top-list network request runs alongside, and a
 * background runnable receives any non-empty result. loadObject needs objectId and api set
 * beforehand.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.soltator.CoreApplication;
import com.soltator.SingleClickListener;
import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.Food;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.GrapeToWineStyle;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.databasemanager.vivinomodels.WineStyleDao;
import com.soltator.databasemanager.vivinomodels.WineStyleFacts;
import com.soltator.databasemanager.vivinomodels.WineStyleRelated;
import com.soltator.databasemanager.vivinomodels.WineStyleRelatedDao;
import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.PageDetailBaseActivity;
import com.soltator.marketsection.activities.StyleBrowserActivity;
import com.soltator.marketsection.activities.StyleDetailActivity;
import com.soltator.restmanager.vivinomodels.TopListBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import app.support.ImageUrlUtils;
import app.tasks2.ActionRunnable;
import binders.DrinkingBinder;
import binders.FoodPairingBinder;
import binders.GrapesBinder;
import binders.RegionBinder;
import binders.RelatedStylesBinder;
import database.DatabaseHelper;
import taste.StyleTaste;
import dalrorel.DalroRelHelper;

public class StylePageDetailBase extends PageDetailBaseActivity {

    /** The top lists request's callback; outer is the page it loads for. */
    public abstract static class TopListsCallback implements retrofit2.Callback<List<TopListBackend>> {
        /**
         * Kept so that code given only the callback, such as the ActionRunnable started on a
         * successful response, can reach the page.
         */
        public final StylePageDetailBase outer;

        public TopListsCallback(StylePageDetailBase outer) {
            this.outer = outer;
        }
    }

    /**
     * REST client for the top-list request; loadObject uses it without a null check, so it must be
     * assigned before loadObject runs.
     */
    public SoltatorGoRestInterface api;

    /**
     * Set by loadObject, and null when objectId matched no row, in which case the page closes
     * itself.
     */
    public WineStyle style;

    @Override
    public final String getTopListTitle() {
        // Needs style to be loaded; called before loadObject, style.getName() would throw a
        // NullPointerException.
        return getString(R.string.top_rated_style_name_x, style.getName());
    }

    @Override
    public final ObjectTypeId getObjectTypeId() {
        return ObjectTypeId.STYLE;
    }

    @Override
    public final void openStyleBrowser() {
        Intent intent = new Intent(this, StyleBrowserActivity.class);
        intent.putExtra("object_type", ObjectTypeId.STYLE);
        startActivity(intent);
    }

    @Override
    public final void loadFromSeoName(String seoName) {
        org.greenrobot.greendao.query.QueryBuilder queryBuilder = DatabaseHelper.getWineStyleDao().queryBuilder();
        // The empty WhereCondition array adds no extra conditions, so the SEO-name match is the
        // only filter.
        queryBuilder.where(WineStyleDao.Properties.Seo_name.eq(seoName), new org.greenrobot.greendao.query.WhereCondition[0]);
        // greenDAO's unique() returns null when nothing matches and throws when several rows share
        // the name.
        WineStyle wineStyle = (WineStyle) queryBuilder.unique();
        if (wineStyle != null) {
            // With no match, objectId keeps whatever value it held before.
            objectId = wineStyle.getId();
        }
    }

    @Override
    public final String getUrlPattern() {
        // The capture group takes everything after /wine-styles/; for example
        // "/wine-styles/some-name" yields "some-name".
        return "\\/wine-styles\\/(.*)";
    }

    @Override
    public final void loadObject() {
        style = DatabaseHelper.getWineStyleDao().load(objectId);
        // Unknown id: open the browser, close this page and skip all binding.
        if (style == null) {
            openStyleBrowser();
            supportFinishAfterTransition();
        } else {
            String location = null;
            // Header image source in order of preference: the style's own background image, then
            // its local region's wine image. With neither, the placeholder view is shown instead.
            if (!(style.getBackgroundImage() == null || style.getBackgroundImage().getLocation() == null)) {
                location = style.getBackgroundImage().getLocation();
            } else if (!(style.getLocal_region() == null || style.getLocal_region().getWineImage() == null)) {
                location = style.getLocal_region().getWineImage().getLocation();
            }
            if (!(location == null)) {
                // Picasso fits and centre-crops the image into headerImage and shows the red wine
                // card placeholder while loading.
                com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(ImageUrlUtils.normalizeUrl(location));
                request.fit();
                request.centerCrop();
                request.placeholder(R.drawable.winecard_red_placeholder);
                request.into(headerImage, null);
                headerImage.setVisibility(View.VISIBLE);
                headerPlaceholder.setVisibility(View.GONE);
            } else {
                headerImage.setVisibility(View.GONE);
                headerPlaceholder.setVisibility(View.VISIBLE);
            }
            // Taste summary for the current user and this style, passed to the taste binder below.
            tasteSummary = DalroRelHelper.getStyleSummary(CoreApplication.getUserId(), objectId);
            bindHeader(style.getName(), style.getBlurb(), null);
            List<WineStyleFacts> wineStyleFacts = style.getWineStyleFactsList();
            DrinkingBinder b = tasteBinder;
            b.facts = wineStyleFacts;
            StyleTaste.Summary summary = tasteSummary;
            String description = style.getDescription();
            Integer acidity = style.getAcidity();
            Integer body = style.getBody();
            WineType wineType = style.getWine_type_id();
            Integer integer = null;
            // Body is rescaled by wine type: dessert, white and sparkling use mapWhiteBody; red,
            // fortified, rosé and unknown use mapRedBody. A null body, or any other type, passes
            // null.
            if (body != null) {
                if (WineType.DESSERT.equals(wineType) || WineType.WHITE.equals(wineType) || WineType.SPARKLING.equals(wineType)) {
                    integer = mapWhiteBody(body);
                } else if (WineType.RED.equals(wineType) || WineType.FORTIFIED.equals(wineType) || WineType.ROSE.equals(wineType) || WineType.UNKNOWN.equals(wineType)) {
                    integer = mapRedBody(body);
                }
            }
            // The next-to-last argument is 2 for the dessert, white and sparkling group and 1
            // otherwise, the same split used for body above.
            b.bindTaste(summary, description, acidity, integer, style.getBody_description(),
                    (WineType.DESSERT.equals(style.getWine_type_id()) || WineType.WHITE.equals(style.getWine_type_id()) || WineType.SPARKLING.equals(style.getWine_type_id())) ? 2 : 1, new SingleClickListener() {

                        @Override
                        public final void onSingleClick(View view) {
                            // Tapping the taste section opens the full style detail screen for the
                            // same objectId.
                            Intent intent = new Intent(StylePageDetailBase.this, StyleDetailActivity.class);
                            intent.putExtra("object_id", objectId);
                            startActivity(intent);
                        }
                    });
            // Region, grapes, food and related styles are each bound only when their data is
            // present; otherwise their binders are not touched.
            if (style.getLocal_region() != null) {
                RegionBinder regions = regionBinder;
                int i = R.string.region;
                regions.activity = this;
                regions.titleResId = i;
                regions.region = style.getLocal_region();
                regions.update();
            }
            List<GrapeToWineStyle> grapeToWineStyleList = style.getGrapeToWineStyleList();
            if (!(grapeToWineStyleList == null || grapeToWineStyleList.isEmpty())) {
                ArrayList<Grape> grapeList = new ArrayList<>();
                for (GrapeToWineStyle grapeToWineStyle : grapeToWineStyleList) {
                    // Links without a grape are skipped; if none remain, the grapes binder is not
                    // updated.
                    if (grapeToWineStyle.getGrape() != null) {
                        grapeList.add(grapeToWineStyle.getGrape());
                    }
                }
                if (!grapeList.isEmpty()) {
                    GrapesBinder grapes = grapesBinder;
                    int titleResId = R.string.grapes;
                    grapes.activity = this;
                    grapes.titleResId = titleResId;
                    grapes.grapes = grapeList;
                    grapes.update();
                }
            }
            List<Food> foodList = style.getFoodList();
            if (foodList != null && !foodList.isEmpty()) {
                FoodPairingBinder foods = foodBinder;
                foods.foods = foodList;
                foods.update();
            }
            // Asynchronous, so the response may arrive after the rest of the page is bound. A
            // failure is ignored, and the page then has no top lists.
            api.getTopListForWineStyle(CoreApplication.getUserId(), objectId, false).enqueue(new TopListsCallback(this) {
                @Override
                public final void onResponse(retrofit2.Call<List<TopListBackend>> call, retrofit2.Response<List<TopListBackend>> response) {
                    if (response.isSuccessful()) {
                        List<TopListBackend> list = response.body();
                        if (list != null && !list.isEmpty()) {
                            // A single-use single-thread executor moves the work off the thread
                            // Retrofit delivers callbacks on. shutdown() lets the queued task
                            // finish before the thread is released.
                            java.util.concurrent.ExecutorService executor = Executors.newSingleThreadExecutor();
                            // The runnable receives this callback, which reaches the page through
                            // outer, together with the list.
                            executor.execute(new ActionRunnable(21, this, list));
                            executor.shutdown();
                        }
                    }
                }

                @Override
                public final void onFailure(retrofit2.Call<List<TopListBackend>> call, Throwable t) {
                }
            });
            // Related styles come from the local table, keyed by this style's id.
            org.greenrobot.greendao.query.QueryBuilder<WineStyleRelated> queryBuilder = DatabaseHelper.getDaoSession().getWineStyleRelatedDao().queryBuilder();
            queryBuilder.where(WineStyleRelatedDao.Properties.Style_id.eq(style.getId()));
            List<WineStyleRelated> list = queryBuilder.list();
            if (!list.isEmpty()) {
                RelatedStylesBinder related = relatedStylesBinder;
                related.relatedStyles = list;
                related.activity = this;
                related.update();
            }
        }
    }
}
