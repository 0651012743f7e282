/*
 * Backs a vintage details page. loadVintageDetails queues a set of tasks on a five-thread pool,
 * each given this view model. It then blocks until a seven-count latch reaches zero or ten seconds
 * pass, stops a performance trace started at construction, and posts a VintageAddedEvent. The page
 * reads results from the many MutableLiveData fields. The other methods each make one REST call:
 * fetchNewVintage runs on viewModelScope's IO dispatcher, loadValueForMoney enqueues
 * asynchronously, and refreshVintageDetails and loadWinerySponsorship run synchronously on the
 * caller's thread and write to local storage. onCleared shuts the pool down, after which any
 * further loadVintageDetails call is rejected.
 */
package com.soltator.viewModels

import app.tasks.ActionRunnable
import android.content.SharedPreferences
import android.content.res.Resources
import android.util.Log
import android.util.Pair
import androidx.emoji2.text.g_2
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import android.animation.Animator.AnimatorListener
import com.facebook.bolts.f_2
import com.google.firebase.perf.metrics.Trace
import com.soltator.databasemanager.vivinomodels.Grape
import com.soltator.databasemanager.vivinomodels.LabelScan
import com.soltator.databasemanager.vivinomodels.MatchPercentage
import com.soltator.databasemanager.vivinomodels.PriceAvailability
import com.soltator.databasemanager.vivinomodels.UserVintage
import com.soltator.databasemanager.vivinomodels.Vintage
import com.soltator.databasemanager.vivinomodels.VintageDao
import com.soltator.databasemanager.vivinomodels.Wine
import com.soltator.databasemanager.vivinomodels.WinerySponsorship
import com.soltator.jsonModels.CountryManager
import com.soltator.jsonModels.TasteCharacteristics
import com.soltator.jsonModels.WineIndexCheckoutPricesAndAvailability
import com.soltator.requestbodies.CreateNewVintageBody
import com.soltator.restmanager.jsonModels.MixedCase
import com.soltator.restmanager.jsonModels.TemperatureControlDeparture
import com.soltator.restmanager.jsonModels.WinerySponsorshipBackend
import com.soltator.restmanager.vivinomodels.ContentWidget
import com.soltator.restmanager.vivinomodels.StyleMedianPriceBackend
import com.soltator.restmanager.vivinomodels.VintageBackend
import com.soltator.restmanager.vivinomodels.WineHighlightBackend
import com.soltator.retrofit.TopListInclude
import com.soltator.retrofit.SoltatorGoRestInterface
import com.soltator.views.BaseShopAlternative.UIState
import com.soltator.views.BaseShopAlternative.ViewState
import app.support.Analysis
import app.support.AppConfig
import core.CampaignCallback
import app.support.ImageUrlHelper
import app.support.OrderResult
import app.support.OrderResult.OrderError
import app.support.OrderResult.OrderSuccess
import app.support.HighlightsBinder.Highlight
import api.CountryCodeHelper
import database.DatabaseHelper
import app.callbacks3.RunnableDispatcher
import events.VintageAddedEvent
import app.wine.helpers.AppHelpers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.greendao.query.QueryBuilder
import com.squareup.picasso.Picasso
import reporting.ErrorReporter
import market.TaskRunnable
import shop.ShopAlternatives.AlternativesResult
import app.binders.TasteCharacteristicsBinder.TasteState
import tasks.ActivityComponent2
import tasks.PriceTask
import tasks.ReviewTask
import tasks.StyleTask
import tasks.VintageTask
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VintageDetailsViewModel : ViewModel {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException; only the
     * four-argument constructor sets it.
     */
    lateinit var api: SoltatorGoRestInterface
    lateinit var sharedPreferences: SharedPreferences
    var analyticsTracker: Analysis? = null
    var selectedVintageId: Long? = null
    /**
     * This is a public Java field with no setter logic. countUserVintages reads it, while
     * loadVintageDetails takes its vintage as a parameter instead.
     */
    @JvmField
    var vintage: Vintage? = null
    @JvmField
    var userVintage: UserVintage? = null
    var winerySponsorship: WinerySponsorshipBackend? = null
    lateinit var savedStateHandle: SavedStateHandle
    var fetchTrace: Trace? = Trace.create("fetch_vintage_details").apply { start() }

    @JvmField
    val executor: ExecutorService = Executors.newFixedThreadPool(5)
    @JvmField
    val userVintageData: MutableLiveData<UserVintage> = MutableLiveData()
    @JvmField
    val vintageData: MutableLiveData<Vintage> = MutableLiveData()
    /** The local id of the user's entry the page shows, from LOCAL_USER_VINTAGE_ID. */
    @JvmField
    val userVintageId: MutableLiveData<Long> = MutableLiveData()
    /** The rating the user gave the shown vintage, null when none. */
    @JvmField
    val rating: MutableLiveData<Float> = MutableLiveData()
    @JvmField
    var checkoutPricesData: MutableLiveData<WineIndexCheckoutPricesAndAvailability?> = MutableLiveData()
    val buyableWidgetsData: MutableLiveData<OrderResult<ContentWidget>> = MutableLiveData()
    val alternativeWidgetsData: MutableLiveData<OrderResult<ContentWidget>> = MutableLiveData()
    val shopAlternativeState: MutableLiveData<ViewState> = MutableLiveData()
    var campaignCallback: CampaignCallback? = null
    @JvmField
    var loadLatch: CountDownLatch = CountDownLatch(7)
    @JvmField
    var requestBuilder = TasteState()
    @JvmField
    val priceAvailabilityData: MutableLiveData<PriceAvailability> = MutableLiveData()
    val wineIdData: MutableLiveData<Long> = MutableLiveData()
    val vintageIdData: MutableLiveData<Long> = MutableLiveData()
    val vintageUpdates: MutableLiveData<Vintage> = MutableLiveData()
    val vintageRefreshes: MutableLiveData<Vintage> = MutableLiveData()
    val vintageSnapshots: MutableLiveData<Vintage> = MutableLiveData()
    val flagData: MutableLiveData<Boolean> = MutableLiveData()
    val userVintageUpdates: MutableLiveData<UserVintage> = MutableLiveData()
    @JvmField
    val wineryIdData: MutableLiveData<Long> = MutableLiveData()
    val labelScanResult: MutableLiveData<LabelScan> = MutableLiveData()
    @JvmField
    val vintageRecord: MutableLiveData<Vintage> = MutableLiveData()
    @JvmField
    val vintageBackendData: MutableLiveData<VintageBackend> = MutableLiveData()
    val grapesData: MutableLiveData<List<Grape>> = MutableLiveData()
    val loadingFlags: MutableLiveData<Boolean> = MutableLiveData()
    @JvmField
    val matchPercentageData: MutableLiveData<MatchPercentage> = MutableLiveData()
    val winerySponsorshipData: MutableLiveData<WinerySponsorshipBackend> = MutableLiveData()
    val highlightsData: MutableLiveData<List<WineHighlightBackend>> = MutableLiveData()
    @JvmField
    val tasteCharacteristicsData: MutableLiveData<TasteCharacteristics> = MutableLiveData()
    val moneyEffortData: MutableLiveData<AnimatorListener> = MutableLiveData()
    val mixedCaseData: MutableLiveData<OrderResult<MixedCase>> = MutableLiveData()
    val styleMedianPrices: MutableLiveData<OrderResult<StyleMedianPriceBackend>> = MutableLiveData()
    val groupedPriceData: MutableLiveData<OrderResult<List<Highlight>>> = MutableLiveData()
    val countryData: MutableLiveData<OrderResult<CountryManager>> = MutableLiveData()
    val widgetListData: MutableLiveData<OrderResult<List<ContentWidget>>> = MutableLiveData()
    val temperatureControlData: MutableLiveData<OrderResult<TemperatureControlDeparture>> = MutableLiveData()
    val newVintageData: MutableLiveData<OrderResult<VintageBackend>> = MutableLiveData()

    /**
     * Leaves api and sharedPreferences unset, so network and preference methods throw until they
     * are assigned.
     */
    constructor()

    /**
     * Runs the synchronous create call in a viewModelScope coroutine on the IO dispatcher. A
     * successful response with a body is saved through ImageUrlHelper.saveVintage and posted as
     * OrderSuccess. An unsuccessful or empty response posts OrderError with a fixed message, and
     * any thrown error posts OrderError carrying it.
     */
    fun fetchNewVintage(wineId: Long, year: String, body: CreateNewVintageBody?) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = api.createNewVintage(wineId, year, body).execute()
                if (response.isSuccessful && response.body() != null) {
                    ImageUrlHelper.saveVintage(response.body()!!, false)
                    newVintageData.postValue(OrderSuccess(response.body()!!))
                } else {
                    newVintageData.postValue(
                        OrderError(
                            "Skipping! No response from createNewVintage()",
                            null
                        )
                    )
                }
            } catch (e: Throwable) {
                newVintageData.postValue(OrderError(e.message, e))
            }
        }
    }

    @Throws(RejectedExecutionException::class)
    fun loadVintageDetails(resources: Resources?, vintage: Vintage?, soltatorPlus: Boolean) {
        var wine: Wine? = null
        if (vintage == null) {
            Log.w("VintageDetailsViewModel", "No vintage - is this expected ?")
            return
        }
        wine = vintage.local_wine
        // The extra VintageTask is queued only when the config value match_for_you is exactly 1.
        if (AppConfig.getInstance()
                .getLong("match_for_you") == 1L
        ) {
            executor.execute(VintageTask(vintage, this))
        }
        executor.execute(ReviewTask(this, vintage, 0))
        executor.execute(StyleTask(1, this, vintage))
        executor.execute(RunnableDispatcher(22, this, vintage))
        executor.execute(VintageTask(this, vintage))
        // The price step is queued only for soltatorPlus users.
        if (soltatorPlus) {
            executor.execute(PriceTask(this, vintage, 0))
        }
        executor.execute(ReviewTask(this, vintage, 1))
        // Each skipped wine-dependent task is made up for by direct countDown calls on the latch:
        // one when style_id is null, two when winery_id is null and five when wine is null. For
        // example, with no wine the latch drops from 7 to 2 here, so await ends after two more
        // countdowns or at the ten-second limit.
        if (wine != null) {
            if (wine.style_id != null) {
                executor.execute(StyleTask(2, this, wine))
            } else {
                val countDownLatch = loadLatch
                countDownLatch.countDown()
            }
            executor.execute(ActionRunnable(7, this, resources, wine))
            if (wine.winery_id != null) {
                executor.execute(
                    f_2(
                        9,
                        this,
                        vintage,
                        wine
                    )
                )
                executor.execute(
                    g_2(
                        6,
                        this,
                        vintage,
                        wine
                    )
                )
            } else {
                val countDownLatch2 = loadLatch
                countDownLatch2.countDown()
                val countDownLatch3 = loadLatch
                countDownLatch3.countDown()
            }
        } else {
            val countDownLatch4 = loadLatch
            countDownLatch4.countDown()
            val countDownLatch5 = loadLatch
            countDownLatch5.countDown()
            val countDownLatch6 = loadLatch
            countDownLatch6.countDown()
            val countDownLatch7 = loadLatch
            countDownLatch7.countDown()
            val countDownLatch8 = loadLatch
            countDownLatch8.countDown()
        }
        // An interrupted wait keeps the thread's interrupt flag and goes on like a timeout.
        try {
            // A false return on timeout is ignored, so the trace is stopped and the event posted
            // whether or not every count arrived.
            loadLatch.await(10, TimeUnit.SECONDS)
        } catch (e: InterruptedException) {
            Thread.currentThread().interrupt()
        }
        System.currentTimeMillis()
        // This trace was started when the view model was built, so its span runs from construction
        // to this point.
        fetchTrace!!.stop()
        // Posted on the default EventBus with the vintage id, whether or not the latch reached
        // zero.
        EventBus.getDefault().post(VintageAddedEvent(vintage.id))
    }

    /**
     * Runs on the caller's thread and stores a successful body through ImageUrlHelper.saveVintage.
     * It posts no LiveData, and a dropped IOException leaves stored data untouched.
     */
    fun refreshVintageDetails(vintageId: Long) {
        try {
            val response = api.getVintageDetails(
                vintageId.toString(),
                true,
                TopListInclude.reference,
                true, null,
                null,
                CountryCodeHelper.getCountryCode(),
                true
            ).execute()
            if (response.isSuccessful) {
                ImageUrlHelper.saveVintage(response.body()!!, false)
            }
        } catch (ex: IOException) {
        }
    }

    /**
     * Synchronous. Fetches on the caller's thread, keeps any successful body in winerySponsorship,
     * writes a WinerySponsorship row and posts the backend object. An unsuccessful response, an
     * empty body or an IOException posts nothing.
     */
    fun loadWinerySponsorship(wineryId: Long) {
    ErrorReporter.getInstance().log("LoadWinerySponsorshipEvent")
        try {
            val response = api.getWinerySponsorship(wineryId).execute()
        if (response.isSuccessful) {
            winerySponsorship = response.body()
            if (winerySponsorship != null) {
                // applyImageVariations runs only when an image exists; the row stores that image's
                // location, or null when there is no image.
                val backend = winerySponsorship!!.image
                if (backend != null) {
                    AppHelpers.applyImageVariations(backend)
                }
                val sponsorship = WinerySponsorship(
                    winerySponsorship!!.id,
                    winerySponsorship!!.wineryId,
                    if (winerySponsorship!!.image != null) winerySponsorship!!.image.location else null,
                    winerySponsorship!!.language,
                    winerySponsorship!!.extract,
                    winerySponsorship!!.content
                )
                val database = DatabaseHelper.getDaoSession()
                val sponsorshipDao = database.winerySponsorshipDao
                // insertOrReplace overwrites an existing row with the same primary key instead of
                // failing on a duplicate.
                sponsorshipDao.insertOrReplace(sponsorship)
                winerySponsorshipData.postValue(winerySponsorship)
            }
        }
        } catch (ex: IOException) {

        }
    }

    /**
     * Counts the stored vintages of the same wine other than the current one
     * @return The amount of such vintages, or 0 when no vintage is set
     */
    fun countUserVintages(): Long {
        var count: Long = 0
        if (vintage != null) {
            // Example: with stored vintages 10, 11 and 12 of wine 5 and the current vintage 11,
            // the query matches 10 and 12 and returns 2.
            val queryBuilder: QueryBuilder<*> = DatabaseHelper.getVintageDao().queryBuilder()
        val wineCondition = VintageDao.Properties.Wine_id.eq(vintage?.getWine_id())
        val vintageCondition = VintageDao.Properties.Id.notEq(vintage?.getId())
        queryBuilder.where(wineCondition, vintageCondition)
            count = queryBuilder.count()
        }
        return count
    }

    /**
     * Enqueues the request asynchronously with the stored pref_key_country value, which is null if
     * never saved, and hands the response to ActivityComponent2 along with this view model, the
     * vintage and the resources. vintageId is sent as given, not read from the vintage.
     * styleMedianPrices is returned at once, before any response arrives.
     */
    fun loadValueForMoney(
        vintageId: Long,
        effort: Float,
        vintage: Vintage,
        res: Resources
    ): MutableLiveData<OrderResult<StyleMedianPriceBackend>> {
        api.getValueForMoneyEffort(vintageId, effort, sharedPreferences.getString("pref_key_country", null))
            .enqueue(ActivityComponent2(this, vintage, res))
        return styleMedianPrices
    }

    fun preloadImage(widget: ContentWidget) {
        val imageUrl = widget.imageUrl
        // Null or empty URLs are skipped. Picasso's fetch downloads into its cache without a
        // target view.
        if (!imageUrl.isNullOrEmpty() && imageUrl!!.length > 0) {
            Picasso.get().load(imageUrl).fetch()
        }
    }

    /**
     * Does nothing while no campaignCallback is set.
     */
    fun notifyCampaign(campaignType: ContentWidget.CampaignType, contentWidget: ContentWidget) {
        if (campaignCallback != null) {
            campaignCallback!!.onCampaign(campaignType, contentWidget)
        }
    }

    /**
     * shutdownNow interrupts running tasks and discards queued ones; the returned list of
     * unstarted tasks is not used.
     */
    override fun onCleared() {
        executor.shutdownNow().size
    }

    /**
     * Field initializers run before this body, so the pool and the started trace already exist.
     * api and sharedPreferences are never initialized on entry, so both arguments are always
     * stored. The savedStateHandle argument goes to a TaskRunnable on the pool rather than into
     * the field; a null one only logs a warning.
     */
    constructor(
        savedStateHandle: SavedStateHandle?,
        api: SoltatorGoRestInterface,
        sharedPreferences: SharedPreferences,
        analyticsTracker: Analysis?
    ) {
        this.analyticsTracker = analyticsTracker
        if (!this::api.isInitialized) {
            this.api = api
        }
        if (!this::sharedPreferences.isInitialized) {
            this.sharedPreferences = sharedPreferences
        }
        if (savedStateHandle == null) {
            Log.w("VintageDetailsViewModel", "No data - is this expected ?")
        } else {
            executor.execute(TaskRunnable(4,this, savedStateHandle))
        }
    }

    companion object {
        /**
         * Preloads the widget's image and posts it as OrderSuccess when its buyable setting fits
         * the campaign state: buyable with an active campaign, non_buyable with none, or null or
         * All in either case. Every other case posts OrderError. For example, an active campaign
         * with a non_buyable widget gets the error.
         */
        @JvmStatic
        fun postBuyableWidget(
            model: VintageDetailsViewModel,
            orderResult: Pair<*, *>?,
            widget: ContentWidget,
            liveData: MutableLiveData<OrderResult<ContentWidget>>
        ) {
            val buyableWinePage = widget.wineBuyAble
            if (ImageUrlHelper.isCampaignActive(orderResult) && buyableWinePage == ContentWidget.WineBuyableWinePage.buyable) {
                model.preloadImage(widget)
                liveData.postValue(OrderSuccess(widget))
            } else if (!ImageUrlHelper.isCampaignActive(orderResult) && buyableWinePage == ContentWidget.WineBuyableWinePage.non_buyable) {
                model.preloadImage(widget)
                liveData.postValue(OrderSuccess(widget))
            } else if (buyableWinePage == null || buyableWinePage == ContentWidget.WineBuyableWinePage.All) {
                model.preloadImage(widget)
                liveData.postValue(OrderSuccess(widget))
            } else {
                liveData.postValue(OrderError("No Campaign available", null))
            }
        }

        /**
         * A null result gives a ViewState that carries only the UI state, with alternatives,
         * summary and details all null.
         */
        @JvmStatic
        fun buildViewState(
            model: VintageDetailsViewModel,
            state: UIState,
            result: AlternativesResult?
        ): ViewState {
            val vs = if (result != null) ViewState(
                state,
                result.alternatives,
                result.summary,
                result.details
            ) else ViewState(state, null, null, null)
            return vs
        }
    }
}
