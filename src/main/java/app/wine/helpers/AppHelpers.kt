/*
 * Gathers unrelated static helpers in one companion object: price slider mapping and currency
 * formatting, DAO persistence of backend wine, scan, story and image objects, error-body parsing,
 * color math, experiment bucketing, span shifting and multi-word modular arithmetic on Bouncy
 * Castle Nat routines. Each field multiply or square writes a double-width product to scratch
 * space, then multiplyByConstant or reduce256 folds it below MODULUS or MODULUS_256.
 * interpolatePrice and roundPriceStep map between slider progress and price over one PriceRange,
 * in opposite directions. The save helpers insert or replace rows, then detach the objects.
 * isInstantApp alone reads and writes the shared appContext and instantAppCache, under
 * synchronization.
 */
package app.wine.helpers

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Matrix
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.text.TextUtils

import androidx.compose.ui.R
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewmodel.CreationExtras

import cg.m_2

import database.DatabaseHelper

import com.facebook.AccessToken
import com.google.android.gms.internal.measurement.zznn
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.ObjectConstructor
import com.soltator.CoreApplication
import com.soltator.databasemanager.othermodels.MatchStatus
import com.soltator.databasemanager.vivinomodels.FoodToWine
import com.soltator.databasemanager.vivinomodels.GrapeToWine
import com.soltator.databasemanager.vivinomodels.LabelScan
import com.soltator.databasemanager.vivinomodels.Story
import com.soltator.databasemanager.vivinomodels.Vintage
import com.soltator.databasemanager.vivinomodels.Wine
import com.soltator.jsonModels.ErrorResponse
import com.soltator.jsonModels.StoryBackend
import com.soltator.restmanager.vivinomodels.LabelScanBackend
import com.soltator.restmanager.vivinomodels.PriceRange
import com.soltator.restmanager.vivinomodels.WineBackend
import com.soltator.restmanager.vivinomodels.WineImageBackend

import cq.LayoutCtaBinding

import e9.a2_2
import e9.c2_2

import gw.q_2

import h0.e_2

import io.split.android.client.dtos.Partition

import java.io.Closeable
import java.io.File
import java.io.IOException
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Collections
import java.util.Currency
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicLong

import l1.u0_2

import lv.l_2

import r1.u_2

import rw.WineryHelper

import tm.TextSpan

import app.support.CameraUtils
import app.support.ImageUrlHelper
import app.support.RegionHelper
import app.support.TwitterSession

import uv.j_2

import v0.k_2


import w.w_2

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.asImageBitmap
import androidx.core.content.res.ResourcesCompat


import ww.r_2

import x0.p_2
import x0.y_2

import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory

import zo.ErrorMessageEvent

/**
 * Shared helper class for the application.
 *
 * This class contains a large collection of static helper methods for:
 * - numeric rounding and formatting
 * - currency and price handling
 * - database entity persistence
 * - parsing backend error responses
 * - image URI resolution
 * - multi-word modular field arithmetic
 * - color utilities
 * - Compose focus, semantics and resource helpers
 */
open class AppHelpers : a2_2, androidx.arch.core.util.Function<Any?, Any?>, u0_2, l_2, me.c_2, u4.c_2, ObjectConstructor<Any>, ComponentFactory<Any>, cl.b_2 {
    companion object {
        const val INITIAL_INDEX = 0

        @JvmField
        var cachedValue: Long = -1L

        @JvmField
        var cachedHandler: AppHelpers? = null

        /**
         * Application context that the cached instant-app answer belongs to; isInstantApp compares
         * it by identity and overwrites it together with instantAppCache.
         */
        @JvmField
        var appContext: Context? = null

        /**
         * Null means no answer is cached; isInstantApp clears it before recomputing, so an answer
         * for an earlier context never survives a context change.
         */
        @JvmField
        var instantAppCache: Boolean? = null

        @JvmField
        var sharedState: y_2? = null

        @JvmField
        var sharedSink: p_2? = null

        @JvmField
        var sharedHolder: z0.a_2? = null

        @JvmField
        val VECTOR_DRAWABLE_ATTRS = intArrayOf(
            android.R.attr.name, android.R.attr.tint, android.R.attr.height, android.R.attr.width,
            android.R.attr.alpha, android.R.attr.autoMirrored, android.R.attr.tintMode,
            android.R.attr.viewportWidth, android.R.attr.viewportHeight
        )

        @JvmField
        val VECTOR_GROUP_ATTRS = intArrayOf(
            android.R.attr.name, android.R.attr.pivotX, android.R.attr.pivotY, android.R.attr.scaleX,
            android.R.attr.scaleY, android.R.attr.rotation, android.R.attr.translateX, android.R.attr.translateY
        )

        @JvmField
        val VECTOR_PATH_ATTRS = intArrayOf(
            android.R.attr.name, android.R.attr.fillColor, android.R.attr.pathData,
            android.R.attr.strokeColor, android.R.attr.strokeWidth, android.R.attr.trimPathStart,
            android.R.attr.trimPathEnd, android.R.attr.trimPathOffset, android.R.attr.strokeLineCap,
            android.R.attr.strokeLineJoin, android.R.attr.strokeMiterLimit, android.R.attr.strokeAlpha,
            android.R.attr.fillAlpha, android.R.attr.fillType
        )

        @JvmField
        val VECTOR_CLIP_PATH_ATTRS = intArrayOf(android.R.attr.name, android.R.attr.pathData)

        /**
         * INSTANCE, SHARED, NO_OP and DEFAULT are four separate objects from the no-argument
         * constructor; the class overrides no equals, so they differ by identity even though none
         * holds state.
         */
        @JvmField
        val INSTANCE = AppHelpers()

        /**
         * Zero-length arrays hold no elements to change, so each of these single instances can be
         * handed to any caller in place of a fresh empty array.
         */
        @JvmField
        val EMPTY_ARRAY = arrayOfNulls<bx.b_2>(0)

        @JvmField
        val SHARED = AppHelpers()

        @JvmField
        val EMPTY_INTS = IntArray(0)

        @JvmField
        val EMPTY_LONGS = LongArray(0)

        @JvmField
        val EMPTY_OBJECTS = arrayOfNulls<Any>(0)

        @JvmField
        val resumeToken = r_2("RESUME_TOKEN")

        // 2^160 - 2^32 - 21389, least significant word first
        @JvmField
        val MODULUS = intArrayOf(-21389, -2, -1, -1, -1)

        /**
         * Ten-word bound, least significant word first, that multiplyAddToExt keeps its 320-bit
         * accumulator below; it is compared with Nat.gte only when the top word is all ones.
         */
        @JvmField
        val MODULUS_EXT = intArrayOf(457489321, 42778, 1, 0, 0, -42778, -3, -1, -1, -1)

        /**
         * Adding these seven words to MODULUS_EXT gives exactly 2^320, so adding them and
         * discarding the overflow past word 9 subtracts MODULUS_EXT; the three missing upper words
         * are implicitly zero.
         */
        @JvmField
        val MODULUS_EXT_COMPLEMENT = intArrayOf(-457489321, -42779, -2, -1, -1, 42777, 2)

        /**
         * Eight words, least significant first, in the same layout as MODULUS; AddOrSubtractLimbs,
         * reduce256Word and addModulusComplement all rely on its pattern of all-ones words, zero
         * words and a single 1 at word 6.
         */
        @JvmField
        val MODULUS_256 = intArrayOf(-1, -1, -1, 0, 0, 0, 1, -1)

        @JvmField
        val OFFSET_TABLE = intArrayOf(1, 0, 0, -2, -1, -1, -2, 1, -2, 1, -2, 1, 1, -2, 2, -2)

        @JvmField
        val NO_OP = AppHelpers()

        @JvmField
        val DEFAULT = AppHelpers()

        /**
         * Builds a new LabelScan from the source's fields, placing null in the first and third
         * constructor slots and the source's id in the second, stores it with insert rather than
         * insertOrReplace, and returns the new object; the source row is left as it is.
         */
        @JvmStatic
        fun insertCopyOfScan(scan: LabelScan): LabelScan {
            val new_scan = LabelScan(
                null, scan.getId(), null, scan.getUpload_status(),
                scan.getMatch_status(), scan.getMatch_message(),
                scan.getUser_id(), scan.getLocation_id(),
                scan.getVintage_id(), scan.getUser_vintage_id(),
                scan.getImage_id()
            )
            DatabaseHelper.getLabelScanDao().insert(new_scan)
            return new_scan
        }

        /**
         * Wraps the throwable in j_2.a_2 so a failure can be returned as a plain value;
         * throwIfFailure rethrows the a field of exactly this wrapper type.
         */
        @JvmStatic
        fun createFail(exception: Throwable): j_2.a_2 {
            return j_2.a_2(exception)
        }

        /**
         * Walks up through p while d.ordinal is 1 or 4 and returns the first node whose ordinal is
         * 0 or 2; reaching ordinal 3 or 5, or a null p, yields null. For example, a chain with
         * ordinals 4, 1, 2 returns the third node.
         */
        @JvmStatic
        fun k_2.findAncestorWithLayer(): k_2? {
            return when (this.d.ordinal) {
                0, 2 -> this
                1, 4 -> {
                    val parent = this.p
                    parent?.findAncestorWithLayer()
                }
                3, 5 -> null
                else -> throw NoWhenBranchMatchedException()
            }
        }

        /**
         * Descends through b until a node with d.ordinal 1 is found; the null check on b comes
         * first, so even a node with ordinal 1 returns null when its b is null.
         */
        @JvmStatic
        fun k_2.findFirstNode(): k_2? {
            val child = this.b ?: return null
            return when (this.d.ordinal) {
                1 -> this
                0, 2, 3, 4, 5 -> child.findFirstNode()
                else -> throw NoWhenBranchMatchedException()
            }
        }

        @JvmStatic
        fun scheduleActivityTask(activity: Activity, code: Int) {
            val text = "activity-task-$code"
            val names = LayoutCtaBinding.names
            val options = dj.a_2.a_3(text)
            val request = dj.a_2(options)
            val task = com.facebook.appevents.codeless.a_2(11, request, activity)
            LayoutCtaBinding.run(b7.g_2(11, activity, task))
        }

        /**
         * Falls back to Rect.Zero both when Y is null and when the bounds lookup on it returns
         * null, so callers never receive null.
         */
        @JvmStatic
        fun k_2.findPlacedBounds(): Rect {
            val n = this.Y ?: return Rect.Zero
            return hd.b_2.L(n).z(n, false) ?: Rect.Zero
        }

        /**
         * Shifts each channel with computeChannelValue and renders lowercase hex, padding single
         * digits to two. Example: rgb [200, 100, 0] with co 0.5 gives 228, 178, 128, so "#e4b280";
         * with co -0.5 it gives 100, 50, 0, so "#643200". Only |co| up to 1 keeps every channel in
         * 0..255 and every part two digits long.
         */
        @JvmStatic
        fun animateColor(rgb: ArrayList<Int>, co: Double): String {
            var rHex: String = Integer.toHexString(computeChannelValue(co, rgb[0]))
            var gHex: String = Integer.toHexString(computeChannelValue(co, rgb[1]))
            var bHex: String = Integer.toHexString(computeChannelValue(co, rgb[2]))
            rHex = if (rHex.length == 1) "0$rHex" else rHex
            gHex = if (gHex.length == 1) "0$gHex" else gHex
            bHex = if (bHex.length == 1) "0$bHex" else bHex
            return "#$rHex$gHex$bHex"
        }

        // Subtracts modulo 2^256 - 2^224 + 2^192 + 2^96 - 1 (see MODULUS_256)
        @JvmStatic
        fun AddOrSubtractLimbs(x: IntArray, y: IntArray, z: IntArray) {
            val c: Int = org.bouncycastle.math.raw.Nat256.sub(x, y, z)
            // Nat256.sub returns a non-zero borrow when x < y, leaving z = x - y + 2^256. The word
            // changes below (-1 at word 0, +1 at word 3, +1 at word 6, -1 at word 7) add
            // MODULUS_256 - 2^256, so z becomes x - y + MODULUS_256 once the 2^256 overflow is
            // dropped.
            if (c != 0) {
                var x_0: Long = (z[0].toLong()) and 0xFFFFFFFFL
                x_0 =
                    x_0 - 1
                z[0] = x_0.toInt()
                // The signed shift leaves -1 only when word 0 was zero before the decrement, so
                // the borrow reaches words 1 and 2 only in that case.
                x_0 = (x_0 shr 32)
                if (x_0 != 0L) {
                    x_0 = x_0 + ((z[1].toLong()) and 0xFFFFFFFFL)
                    z[1] = x_0.toInt()
                    x_0 = (x_0 shr 32) + (((z[2].toLong()) and 0xFFFFFFFFL))
                    z[2] = x_0.toInt()
                    x_0 = (x_0 shr 32)
                }
                x_0 = x_0 + ((z[3].toLong()) and 0xFFFFFFFFL)
                x_0 = x_0 + 1
                z[3] = x_0.toInt()
                x_0 = (x_0 shr 32)
                if (x_0 != 0L) {
                    x_0 = x_0 + ((z[4].toLong()) and 0xFFFFFFFFL)
                    z[4] = x_0.toInt()
                    x_0 = (x_0 shr 32) + ((z[5].toLong()) and 0xFFFFFFFFL)
                    z[5] = x_0.toInt()
                    x_0 = (x_0 shr 32)
                }
                x_0 = x_0 + ((z[6].toLong()) and 0xFFFFFFFFL)
                x_0 = x_0 + 1
                z[6] = x_0.toInt()
                x_0 = (x_0 shr 32) + (((z[7].toLong()) and 0xFFFFFFFFL))
                x_0 =
                    x_0 - 1
                z[7] = x_0.toInt()
            }
        }

        /**
         * Builds and stores a scan with no id, the given user and status, using the vintage's
         * image id when there is one and a fixed default label image id otherwise; insertOrReplace
         * runs before returning, so the returned object is already persisted.
         */
        @JvmStatic
        fun createLabelScan(userId: Long, vintage: Vintage?, status: MatchStatus?): LabelScan {
            val scan = LabelScan()
            scan.id = null
            scan.user_id = userId
            scan.match_status = status
            if (vintage != null && vintage.image_id != null) {
                scan.image_id = vintage.image_id
            } else {
                scan.image_id = "//images.example/labels/default_label.jpg"
            }
            DatabaseHelper.getLabelScanDao().insertOrReplace(scan)
            return scan
        }

        @JvmStatic
        fun throwIndexOverflow() {
            throw ArithmeticException("Index overflow has happened.")
        }

        /**
         * Prefers the scan's own wine image and falls back to the vintage image; returns null when
         * neither yields a URI.
         */
        @JvmStatic
        fun resolveScanImageUri(labelScan: LabelScan): Uri? {
            var scanImageUri: Uri? = null
            if (labelScan.getWineImage() != null) {
                scanImageUri = ImageUrlHelper.getImageUri(labelScan.getWineImage())
                // trying to load a missing file, default to vintage image instead
                if (scanImageUri != null && "file" == scanImageUri.scheme &&
                    !File(scanImageUri.path).exists()
                ) {
                    scanImageUri = null
                }
            }
            val vintage = labelScan.getVintage()
            if (scanImageUri == null && vintage != null) {
                scanImageUri = ImageUrlHelper.getVintageImageUri(vintage)
            }
            return scanImageUri
        }

        /**
         * Every value other than a j_2.a_2, null included, passes through silently.
         */
        @JvmStatic
        fun throwIfFailure(result: Any?) {
            if (result is j_2.a_2) {
                throw result.a
            }
        }

        /**
         * Gives -1 for an empty list, so loops bounded by it run zero times.
         */
        @JvmStatic
        fun List<*>.lastIndex(): Int {
            return size - 1 // return the index of the last element
        }

        @JvmStatic
        fun toInsetsValues(insets: androidx.core.graphics.Insets): w_2 {
            return w_2(insets.left, insets.top, insets.right, insets.bottom)
        }

        /**
         * Uses the current user from CoreApplication and no match status; as with createLabelScan,
         * the scan is already stored when it returns.
         */
        @JvmStatic
        fun createScanForVintage(v: Vintage?): LabelScan {
            return createLabelScan(CoreApplication.getUserId(), v, null)
        }

        /**
         * Returns the same String instance when it contains no ASCII capital; otherwise copies it
         * once, at the first capital, and lowers every A..Z from there on, leaving all other
         * characters untouched. Example: "AbÇ" becomes "abÇ".
         */
        @JvmStatic
        fun toLowerCaseAscii(str: String): String {
            var length = str.length
            var i = 0

            while (i < length) {
                if (str[i] in 'A'..'Z') {
                    val chars = str.toCharArray()

                    while (i < length) {
                        val c = chars[i]
                        if (c in 'A'..'Z') {
                            var lowerCaseChar: Char = c.toInt().xor(32).toChar()// lower case by setting bit 0x20
                           chars[i] = lowerCaseChar
                        }
                        i++
                    }

                    return String(chars)
                }
                i++
            }

            return str
        }

        /**
         * Maps a price back to slider progress, reversing interpolatePrice for the same
         * PriceRange: prices below the curve's midpoint value use the linear inverse, higher ones
         * the logarithm of the exponential curve. The log branches round the position and then
         * integer-divide, so the value is already whole before the final Math.round.
         */
        @JvmStatic
        fun roundPriceStep(priceRange: PriceRange, sliderValue: Float): Int {
            val maxRange: Float = priceRange.defaults.maximum
            val maxValue: Float = priceRange.price_range.maximum
            val interpolationValue = Math.pow((maxRange / maxValue).toDouble(), (1.0f / (-0.5f * maxValue)).toDouble())
            val initialValue = maxValue.toDouble() / Math.pow(interpolationValue, maxValue.toDouble())
            val minPriceAdjustment = (maxValue / 500.0f).toInt().toFloat()
            // The threshold is interpolatePrice at half of maxValue, roughly defaults.maximum.
            // Example with price_range.maximum 1000 and defaults.maximum 100: price 50 gives
            // round(50 × 0.5 × 1000 / 100) = 250.
            if (sliderValue < interpolatePrice(priceRange, maxValue * 0.5f)) {
                return Math.round(sliderValue * 0.5f * maxValue / maxRange)
            }
            // Inverts price = initialValue × q^progress. Continuing the example, q = 10^0.002 and
            // initialValue = 10, so price 320 gives log10(32) / 0.002 ≈ 752.6, which the first
            // branch below turns into 752.
            val interpolatedPriceLog = (Math.log(sliderValue / initialValue) / Math.log(interpolationValue)).toFloat()
            val roundedPriceValue: Float
            // Each test divides a constant by the position rather than the position by the
            // constant, so the first branch is taken for any positive position up to 1000.
            if ((1000.0f / interpolatedPriceLog).toInt() > 0) {
                roundedPriceValue = (Math.round(interpolatedPriceLog * 100.0f) / 100).toFloat()
            } else if ((500.0f / interpolatedPriceLog).toInt() > 0) {
                roundedPriceValue = (Math.round(interpolatedPriceLog * 50.0f) / 50).toFloat()
            } else if ((100.0f / interpolatedPriceLog).toInt() > 0) {
                roundedPriceValue = (Math.round(interpolatedPriceLog * 10.0f) / 10).toFloat()
            } else if ((50.0f / interpolatedPriceLog).toInt() <= 0) {
                roundedPriceValue = Math.round(interpolatedPriceLog * minPriceAdjustment) / minPriceAdjustment
            } else {
                roundedPriceValue = (Math.round(interpolatedPriceLog * 5.0f) / 5).toFloat()
            }

            return Math.round(roundedPriceValue)
        }

        /**
         * Always keeps one decimal place: the value is scaled by 10, rounded half up by comparing
         * the fraction with 0.5, and scaled back. Example: 1.25f becomes 12.5, rounds to 13 and
         * prints "1.3"; for -1.25f, toInt truncates toward zero, so -12.5 stays -12 and prints
         * "-1.2".
         */
        @JvmStatic
        fun formatRoundedFloat(value: Float): String {
            val decimalPlaces = Math.max(1, 0)
            val powerOfTen = Math.pow(10.0, decimalPlaces.toDouble()).toFloat()
            val scaledValue = value * powerOfTen

            // Poprawne zaokroglanie
            val truncated = scaledValue.toInt()
            val roundedScaled = if (scaledValue - truncated >= 0.5f) truncated + 1 else truncated
            val rounded = roundedScaled / powerOfTen

            return if (decimalPlaces > 0) {
                rounded.toString()
            } else {
                rounded.toInt().toString()
            }
        }

        /**
         * Maps slider progress in 0..price_range.maximum to a price: linear from 0 to
         * defaults.maximum over the first half, then exponential from defaults.maximum at the
         * midpoint to price_range.maximum at the end, snapped to coarser steps as prices grow. A
         * null range returns progress unchanged.
         */
        @JvmStatic
        fun interpolatePrice(priceRange: PriceRange?, progress: Float): Float {
            if (priceRange == null) {
                return progress
            }
            val maxRange: Float = priceRange.defaults.maximum
            val maxValue: Float = priceRange.price_range.maximum
            var minPriceAdjustment = 1.0f
            // q is (maxValue / maxRange)^(2 / maxValue) and initialValue is maxValue / q^maxValue,
            // which makes q^progress × initialValue equal maxRange at progress maxValue/2 and
            // maxValue at progress maxValue.
            val interpolationValue = Math.pow((maxRange / maxValue).toDouble(), (1.0f / (-0.5f * maxValue)).toDouble())
            val initialValue = maxValue.toDouble() / Math.pow(interpolationValue, maxValue.toDouble())

            val quotient = (maxValue / 500.0f).toInt().toFloat()
            // The step for low prices is floor(maxValue / 500), but never below 1; with maxValue
            // 1000 it is 2.
            if (quotient >= 1.0f) minPriceAdjustment = quotient
            val halfMaxValue = 0.5f * maxValue
            return if (progress < halfMaxValue) {
                // Example with maxValue 1000 and maxRange 100: progress 250 gives 100 × 250 / 500
                // = 50, and round(50 / 2) × 2 keeps 50.
                Math.round(maxRange * progress / halfMaxValue / minPriceAdjustment) * minPriceAdjustment
            } else {
                // Continuing the example, progress 750 gives 1000 × 10^-0.5 ≈ 316.2; that is below
                // 500 but at least 100, so it rounds to the nearest 10 and returns 320. Prices
                // from 1000 up step by 100, from 500 by 50, from 50 by 5.
                val interpolatedPrice = (Math.pow(interpolationValue, progress.toDouble()) * initialValue).toFloat()
                when {
                    (interpolatedPrice / 1000.0f).toInt() > 0 -> (Math.round(interpolatedPrice / 100.0f) * 100).toFloat()
                    (interpolatedPrice / 500.0f).toInt() > 0 -> (Math.round(interpolatedPrice / 50.0f) * 50).toFloat()
                    (interpolatedPrice / 100.0f).toInt() > 0 -> (Math.round(interpolatedPrice / 10.0f) * 10).toFloat()
                    (interpolatedPrice / 50.0f).toInt() > 0 -> (Math.round(interpolatedPrice / 5.0f) * 5).toFloat()

                    else -> Math.round(interpolatedPrice / minPriceAdjustment) * minPriceAdjustment
                }
            }
        }

        /**
         * Chooses the factory in order: the explicit factory, then the owner's default factory
         * when it has one, then ViewModelProvider's own default. provider.get returns the instance
         * already held in the owner's store for modelClass when one exists, so repeated calls with
         * the same owner share one view model. composer.H follows composer.t on every normal
         * return.
         */
        @JvmStatic
        fun <T : ViewModel> obtainViewModel(
            modelClass: Class<T>,
            owner: ViewModelStoreOwner,
            factory: ViewModelProvider.Factory?,
            extras: CreationExtras,
            composer: g0.g_2
        ): T {
            composer.t(-1439476281)
            val provider: ViewModelProvider
            if (factory != null) {
                val viewModelStore = owner.viewModelStore
                provider = ViewModelProvider(viewModelStore, factory, extras)
            } else if (owner is HasDefaultViewModelProviderFactory) {
                val viewModelStore = owner.viewModelStore
                val defaultViewModelProviderFactory = owner.defaultViewModelProviderFactory
                provider = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, extras)
            } else {
                provider = ViewModelProvider(owner)
            }
            val viewModel = provider.get(modelClass)
            composer.H()
            return viewModel
        }

        /**
         * Joins the Firebase console base with the project identifier and the app identifier,
         * prefixing the latter with "android:"; neither identifier is escaped.
         */
        @JvmStatic
        fun buildFirebaseConsoleUrl(projectIdentifier: String, appIdentifier: String): String {
            return String.format(
                "%s/project/%s/performance/app/android:%s",
                "https://console.firebase.google.com",
                projectIdentifier,
                appIdentifier
            )
        }

        /**
         * Narrows the double to a Float before packing, so any precision beyond single precision
         * is lost.
         */
        @JvmStatic
        fun packDouble(value: Double): Long {
            return packLongFloat(
                mask = 4294967296L,
                value = value.toFloat()
            )
        }

        /**
         * Encodes the three states of a nullable Boolean as -1, 1 and 0; byteToBoolean reverses
         * it.
         */
        @JvmStatic
        fun booleanToByte(b: Boolean?): Byte {
            return when (b) {
                null -> -1
                true -> 1
                false -> 0
            }
        }

        /**
         * Example: 2 becomes 2.0f, whose bits are 0x40000000, so the result is 0x140000000 with
         * bit 32 set by the mask. Ints above 2^24 can lose low digits in the Float conversion, as
         * 16777217 becomes 16777216.
         */
        @JvmStatic
        fun packInt(value: Int): Long {
            return packLongFloat(
                mask = 4294967296L,
                value = value.toFloat()
            )
        }

        /**
         * Ids 0 to 6 select fixed Compose UI strings; any other id yields an empty string rather
         * than an exception.
         */
        @JvmStatic
        fun getString(id: Int, composer: g0.g_2): String {
            composer.t(-726638443)
            composer.j(androidx.compose.ui.platform.LocalConfiguration)
            val resources = (composer.j(androidx.compose.ui.platform.LocalContext) as Context).resources
            val string1 = when (id) {
                0 -> resources.getString(R.string.navigation_menu)
                1 -> resources.getString(R.string.close_drawer)
                2 -> resources.getString(R.string.close_sheet)
                3 -> resources.getString(R.string.default_error_message)
                4 -> resources.getString(R.string.dropdown_menu)
                5 -> resources.getString(R.string.range_start)
                6 -> resources.getString(R.string.range_end)
                else -> ""
            }
            composer.H()
            return string1
        }

        // Picks the treatment whose cumulative partition size first reaches the key's bucket (1..100)
        @JvmStatic
        fun getTreatment(seed: Int, algo: Int, key: String, partitions: List<Partition>): String {
            // An empty partition list gives "control", and so does a bucket beyond the sum of all
            // partition sizes.
            var treatment = "control"
            if (partitions.isEmpty()) {
                return "control"
            }
            var accumulated = 0
            // A single partition of size 100 covers every bucket, so its treatment is returned
            // without hashing.
            if (partitions.size == 1 && partitions[0].size == 100) {
                return partitions[0].treatment
            }
            // The remainder of a Long lies in -99..99, so abs plus one gives a bucket in 1..100.
            val bucket = (Math.abs(hashKey(seed, algo, key) % 100L) + 1L).toInt()
            // Example: partitions A of size 30 and B of size 70 with bucket 45: after A the sum is
            // 30, below 45; after B it is 100, so B is chosen. Buckets 1 to 30 would pick A.
            for (partition in partitions) {
                accumulated += partition.size
                if (accumulated >= bucket) {
                    treatment = partition.treatment
                    break
                }
            }
            return treatment
        }

        /**
         * True when the node's configuration holds either u_2.f_4 or u_2.e_4;
         * setCollectionItemInfo checks the same keys on the parent.
         */
        @JvmStatic
        fun hasCollectionInfo(node: r1.s_2): Boolean {
            return r1.l_2.a(node.f(), u_2.f_4) != null || r1.l_2.a(node.f(), u_2.e_4) != null
        }

        /**
         * For algorithm 2 this is MurmurHash3 x86 32-bit over the whole key with the seed. Any
         * other value uses the 31-multiplier polynomial that String.hashCode uses, XORed with the
         * seed and sign-extended to Long, so results can be negative; getTreatment applies abs to
         * the remainder, which covers that.
         */
        @JvmStatic
        fun hashKey(seed: Int, algo: Int, key: String): Long {
            if (algo != 2) {
                var hash = 0
                for (i in 0 until key.length) {
                    hash = hash * 31 + key[i].code
                }
                return (seed xor hash).toLong()
            }
            return io.split.android.client.utils.MurmurHash3.murmurhash3_x86_32(key, 0, key.length, seed)
        }

        /**
         * Sums element hash codes with Int wraparound, counting null as 0, which is the value the
         * java.util.Set contract defines and does not depend on iteration order.
         */
        @JvmStatic
        fun setHashCode(set: Set<*>): Int {
            var hash = 0
            for (element in set) {
                hash += element?.hashCode() ?: 0
            }
            return hash
        }

        /**
         * Wraps the bitmap of the drawable resource [resId].
         */
        @JvmStatic
        fun loadResourceBitmap(
            resources: Resources,
            resId: Int
        ): androidx.compose.ui.graphics.ImageBitmap {
            val drawable = resources.getDrawable(resId, null)
            // Only resources that inflate to a BitmapDrawable fit this cast; a vector or other
            // drawable type throws ClassCastException.
            val bitmap = (drawable as BitmapDrawable).bitmap
            return bitmap.asImageBitmap()
        }

        /**
         * Requires Y to be non-null, its p to have P1 true and p.C() to return true; any null on
         * the way yields false, and C() is called only when P1 holds.
         */
        @JvmStatic
        fun isPlacedAndAttached(node: k_2): Boolean {
            val coordinator = node.Y
            val placed = coordinator?.p?.P1 == true
            if (placed) {
                val attached = coordinator?.p?.C() == true
                if (attached) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        @Synchronized
        fun isInstantApp(context: Context): Boolean {
            val applicationContext = context.applicationContext
            val cachedContext = appContext
            if (cachedContext != null) {
                val cached = instantAppCache
                if (cached != null && cachedContext === applicationContext) {
                    return cached
                }
            }
            instantAppCache = null
            // API 26 and later ask PackageManager directly; older versions report an instant app
            // when the named instant-apps runtime class can be loaded through the context's class
            // loader.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                instantAppCache = applicationContext.packageManager.isInstantApp
            } else {
                try {
                    context.classLoader.loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime")
                    instantAppCache = true
                } catch (e: ClassNotFoundException) {
                    instantAppCache = false
                }
            }
            appContext = applicationContext
            return instantAppCache!!
        }

        /**
         * Three sign-in routes count: a Facebook access token with a non-empty token string plus a
         * stored facebook_user_id preference, a non-empty gmail_access_token preference, or a
         * TwitterSession login. Any one of them is enough.
         */
        @JvmStatic
        fun isLoggedIn(): Boolean {
            return (AccessToken.getCurrentAccessToken() != null
                    && !TextUtils.isEmpty(AccessToken.getCurrentAccessToken()!!.token)
                    && !TextUtils.isEmpty(CoreApplication.getInstance().getPreferences().getString("facebook_user_id", "")))
                    || !TextUtils.isEmpty(CoreApplication.getInstance().getPreferences().getString("gmail_access_token", ""))
                    || TwitterSession.isLoggedIn()
        }

        /**
         * A zero result from f2.k_2.b counts as unspecified; requireSpecified throws
         * IllegalArgumentException in that case.
         */
        @JvmStatic
        fun isUnspecified(value: Long): Boolean {
            return f2.k_2.b(value) == 0L
        }

        @JvmStatic
        fun s0.h_2.addMeasureModifier(measure: q_2): s0.h_2 {
            val inspectorInfo = androidx.compose.ui.platform.NoInspectorInfo
            return this.R(l1.s_2(measure))
        }

        /**
         * Edit distance with unit cost for insert, delete and substitute, kept in two rows of
         * length s2.length + 1 that are swapped after each character of s1. Example: "ab" against
         * "b": after 'a' the row is [1, 1], after 'b' it is [2, 1], so the distance is 1.
         */
        @JvmStatic
        fun levenshteinDistance(s1: String, s2: String): Int {
            if (s1 == s2) return 0
            if (s1 == "") return s2.length
            if (s2 == "") return s1.length
            val len2 = s2.length
            var cost = IntArray(len2 + 1) { it }
            var newcost = IntArray(len2 + 1)
            for (i in s1.indices) {
                newcost[0] = i + 1
                for (j in s2.indices) {
                    val match = if (s1[i] == s2[j]) 0 else 1
                    // The left cell plus one is an insertion, the upper cell plus one a deletion,
                    // and the diagonal plus match a substitution or a free match.
                    newcost[j + 1] = minOf(newcost[j] + 1, cost[j + 1] + 1, cost[j] + match)
                }
                val swap = cost
                cost = newcost
                newcost = swap // Swap cost/newcost for next round
            }
            return cost[len2]
        }

        /**
         * Collections.singletonList gives an immutable list of exactly one element, which may be
         * null.
         */
        @JvmStatic
        fun <T> singletonListOf(element: T): List<T> {
            return Collections.singletonList(element)
        }

        /**
         * A non-empty call returns a fixed-size list view over the vararg array rather than a
         * copy; an empty call returns the shared empty list.
         */
        @JvmStatic
        fun listOf(vararg elements: Any?): List<*> {
            return if (elements.isNotEmpty())
                elements.asList()
            else
                emptyList<Any?>()
        }

        /**
         * Below API 26 the font's a value is passed to ResourcesCompat.getFont, and a null result
         * fails the !! with NullPointerException.
         */
        @JvmStatic
        fun loadTypeface(context: Context, font: y1.a0_2): Typeface {
            val typeface: Typeface
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                typeface = y1.b0_2.a.a(context, font)
            } else {
                typeface = ResourcesCompat.getFont(context, font.a)!!
            }
            return typeface
        }

        /**
         * Builds a list of children in which each child whose d.c() is true is replaced, at its
         * position, by the result of the same walk on that child, so descent continues only
         * through such children.
         */
        @JvmStatic
        fun collectDescendantsWithState(parent: k_2): e_2<k_2> {
            val children = parent.c
            val count = children.c
            var hasState = false
            for (i in 0 until count) {
                if ((children.a[i] as k_2).d.c()) {
                    hasState = true
                    break
                }
            }
            // When no child has d.c() true, the parent's own c vector is returned rather than a
            // copy, so callers must not change it.
            if (!hasState) {
                return parent.c
            }
            val result = e_2<k_2>(arrayOfNulls<k_2>(16))
            val items = parent.c
            val itemCount = items.c
            for (i in 0 until itemCount) {
                val child = items.a[i] as k_2
                if (!child.d.c()) {
                    result.b(child)
                } else {
                    val descendants = collectDescendantsWithState(child)
                    result.c(result.c, descendants)
                }
            }
            return result
        }

        /**
         * Unlike listOf, both this and arrayListOfElements copy the arguments into a new growable
         * ArrayList that callers may change freely.
         */
        @JvmStatic
        fun mutableListOfElements(vararg elements: Any?): ArrayList<Any?> {
            return if (elements.size == 0) ArrayList() else ArrayList(elements.asList())
        }

        // Adds n to the requested amount, capping at Long.MAX_VALUE
        @JvmStatic
        fun addRequested(requested: AtomicLong, n: Long) {
            // Long.MAX_VALUE means unbounded and is left alone. A sum that overflows goes negative
            // and is replaced by Long.MAX_VALUE; for example current MAX_VALUE - 5 with n = 10
            // ends at MAX_VALUE. A failed compareAndSet means another thread changed the value, so
            // the loop rereads it.
            while (true) {
                val current = requested.get()
                var update = Long.MAX_VALUE
                if (current == Long.MAX_VALUE) {
                    return
                }
                val sum = current + n
                if (sum >= 0L) {
                    update = sum
                }
                if (requested.compareAndSet(current, update)) {
                    return
                }
            }
        }

        /**
         * Computes MODULUS - x, with zero mapped to zero rather than to MODULUS, so the result
         * stays below the modulus.
         */
        @JvmStatic
        fun negateField(x: IntArray, z: IntArray) {
            // Shifting out the low bit and OR-ing it back keeps the value non-negative, so
            // subtracting 1 turns negative only when every word was zero; for bits 0x80000000 it
            // gives 0x3FFFFFFF and the non-zero branch runs.
            var bits = 0
            for (i in 0 until 5) {
                bits = bits or x[i]
            }
            // Non-zero when x is zero
            if (((((bits ushr 1) or (bits and 1)) - 1) shr 31) != 0) {
                org.bouncycastle.math.raw.Nat160.sub(MODULUS, MODULUS, z)
            } else {
                org.bouncycastle.math.raw.Nat160.sub(MODULUS, x, z)
            }
        }

        @JvmStatic
        fun <T> MutableLiveData<T>.notifyValueChanged()
        {
            // Reassigning the current value through setValue makes LiveData dispatch to active
            // observers even though nothing changed; setValue must run on the main thread.
            this.value = this.value
        }

        /**
         * Moves each span right by the number of single inserted characters at or before its
         * start, counting in post-insertion positions. insertions must be ascending, since the
         * scan stops at the first one past the span.
         */
        @JvmStatic
        fun shiftSpansForInsertions(spans: ArrayList<TextSpan>?, insertions: ArrayList<Int>) {
            if (spans != null) {
                for (span in spans) {
                    val start = span.start
                    var shift = 0
                    val iterator = insertions.iterator()
                    // Example: a span starting at 5 with insertions [2, 4, 9]: 2 - 0 ≤ 5, 4 - 1 ≤
                    // 5, then 9 - 2 > 5, so start and end both move by 2 and the span keeps its
                    // length.
                    while (iterator.hasNext() && iterator.next() - shift <= start) {
                        shift++
                    }
                    span.start += shift
                    span.end += shift
                }
            }
        }

        /**
         * Lists of size 0 or 1 are replaced by the shared empty list or an immutable singleton;
         * longer lists are returned as the same object.
         */
        @JvmStatic
        fun <T> List<T>.singletonOrEmpty(): List<T> {
            return when (size) {
                0 -> emptyList()
                1 -> singletonListOf(this[0])
                else -> this
            }
        }

        /**
         * Shrinks spans for removed ranges given as [start, end] pairs; spans and removals must
         * both be sorted ascending. A range counts as before a span when its end is below the span
         * start and as inside when its end is below the span end; only the range end is compared.
         */
        @JvmStatic
        fun shiftSpansForRemovals(spans: ArrayList<TextSpan>?, removals: ArrayList<IntArray>) {
            if (spans != null && !removals.isEmpty()) {
                val size = removals.size
                var removedBefore = 0
                var index = 0
                // removedBefore is never reset, so removals before earlier spans still apply to
                // later ones, while nextIndex makes the next span rescan only ranges not yet
                // counted as before. Example: span [10, 20) with ranges [2, 4] and [12, 15]
                // becomes [8, 15).
                for (span in spans) {
                    var removedInside = 0
                    var nextIndex = index
                    while (index < size) {
                        val range = removals[index]
                        val rangeStart = range[0]
                        val rangeEnd = range[1]
                        val length = rangeEnd - rangeStart
                        if (rangeEnd < span.start) {
                            removedBefore += length
                            nextIndex++
                        } else if (rangeEnd < span.end) {
                            removedInside += length
                        }
                        index++
                    }
                    val start = span.start
                    val total = removedInside + removedBefore
                    span.start = start - removedBefore
                    span.end -= total
                    index = nextIndex
                }
            }
        }

        /**
         * Sets the bits of mask and places the float's raw bits in the low 32 bits; the 0xFFFFFFFF
         * mask stops a negative float's sign extension from setting every upper bit.
         */
        @JvmStatic
        fun packLongFloat(mask: Long, value: Float): Long {
            val packed = mask or (value.toBits().toLong() and 0xFFFFFFFFL)
            val unitTypes = f2.k_2.b
            return packed
        }

        @JvmStatic
        @Throws(IOException::class)
        fun appendElement(builder: StringBuilder, element: Any?, transform: kotlin.jvm.functions.Function1<Any?, Any?>?) {
            // A transform's result must be a CharSequence or null, or the cast fails; without a
            // transform, a Char is appended as a character and any other non-text element through
            // toString.
            if (transform != null) {
                builder.append(transform.invoke(element) as CharSequence?)
            } else if (element == null || element is CharSequence) {
                builder.append(element as CharSequence?)
            } else if (element is Char) {
                builder.append(element)
            } else {
                builder.append(element.toString() as CharSequence)
            }
        }

        /**
         * Only failed responses are read, and a message is posted only when the parsed body
         * carries a non-empty error message.
         */
        @JvmStatic
        fun postErrorMessage(response: retrofit2.Response<*>) {
            if (!response.isSuccessful()) {
                val errorResponse = parseErrorResponse(response)
                if (errorResponse != null && errorResponse.error != null && !TextUtils.isEmpty(errorResponse.error.message)) {
                    // postSticky keeps the latest ErrorMessageEvent, so subscribers that register
                    // later still receive it.
                    org.greenrobot.eventbus.EventBus.getDefault().postSticky(ErrorMessageEvent(errorResponse.error.message))
                }
            }
        }

        @JvmStatic
        fun arrayListOfElements(vararg elements: Any?): ArrayList<Any?> {
            return if (elements.size == 0) ArrayList() else ArrayList(elements.asList())
        }

        /**
         * A null response gives null; otherwise the error body is parsed, and because an OkHttp
         * body can be read only once, a second call on the same response cannot parse it again.
         */
        @JvmStatic
        fun parseErrorResponse(response: retrofit2.Response<*>?): ErrorResponse? {
            if (response != null) {
                return parseErrorBody(response.errorBody())
            }
            return null
        }

        /**
         * Negative prices give an empty string. The locale's currency format, with the currency
         * overridden when one is given, is applied; a decimal separator followed by "00" is then
         * removed, or replaced by "+" when the price equals the range maximum. Example in
         * Locale.US with USD: 12.0 gives "$12", 12.5 stays "$12.50", 50.0 at maximum 50 gives
         * "$50+". The cast assumes the currency format is a DecimalFormat.
         */
        @JvmStatic
        fun formatPrice(
            price: Double,
            customCurrency: Currency?,
            customLocaleUnfiltered: Locale,
            priceRange: PriceRange?
        ): String {
            var output = ""
            if (price >= 0) {
                val currencyFormatter = NumberFormat.getCurrencyInstance(customLocaleUnfiltered)
                if (customCurrency != null) {
                    currencyFormatter.currency = customCurrency
                }
                val decimalSeparator =
                    (currencyFormatter as DecimalFormat).decimalFormatSymbols.decimalSeparator.toString()
                output = currencyFormatter.format(price)
                output = if (priceRange != null && price == priceRange.price_range.maximum.toDouble()) {
                    output.replace("${decimalSeparator}00", "+")
                } else {
                    output.replace("${decimalSeparator}00", "")
                }
            }
            return output
        }

        /**
         * Returns null for a null or empty body and for any failure while reading or parsing,
         * after recording that failure with Crashlytics.
         */
        @JvmStatic
        fun parseErrorBody(body: okhttp3.ResponseBody?): ErrorResponse? {
            if (body != null) {
                try {
                    // string() reads the whole body and closes it.
                    val json = body.string()
                    if (!TextUtils.isEmpty(json)) {
                        return Gson().fromJson(json, ErrorResponse::class.java) as ErrorResponse
                    }
                } catch (e: Exception) {
                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
            return null
        }

        // Returns the index of value, or the inverted insertion point when it is absent
        @JvmStatic
        fun binarySearchInts(size: Int, value: Int, array: IntArray): Int {
            // Searches the first size entries, which must be sorted ascending. A hit returns its
            // index, any one among equal entries; a miss returns the bitwise inverse of the
            // insertion point. Example: [1, 3, 5] with 4 ends at low 2, so the result is -3.
            var high = size - 1
            var low = 0
            while (low <= high) {
                val mid = (low + high) ushr 1
                val midValue = array[mid]
                if (midValue < value) {
                    low = mid + 1
                    continue
                }
                if (midValue <= value) {
                    return mid
                }
                high = mid - 1
            }
            return low.inv()
        }

        /**
         * Long.MAX_VALUE again means unbounded and is never decreased. A result below zero is
         * passed to qt.a_2.b as an IllegalStateException and clamped; for example current 3 with n
         * 5 gives -2, which is reported, and 0 is stored.
         */
        @JvmStatic
        fun decrementRequested(requested: AtomicLong, n: Long) {
            while (true) {
                val current = requested.get()
                if (current == Long.MAX_VALUE) {
                    return
                }
                var update = current - n
                if (update < 0) {
                    qt.a_2.b(IllegalStateException("More produced than requested: $update"))
                    update = 0
                }
                if (requested.compareAndSet(current, update)) {
                    // Successfully updated.
                    return
                }
            }
        }

        /**
         * Same search as binarySearchInts over the first size entries of a sorted LongArray, with
         * the same inverted insertion point on a miss.
         */
        @JvmStatic
        fun binarySearchLongs(size: Int, value: Long, array: LongArray): Int {
            var high = size - 1
            var low = 0
            while (low <= high) {
                val mid = (low + high) ushr 1
                val midValue = array[mid]
                if (midValue < value) {
                    low = mid + 1
                    continue
                }
                if (midValue <= value) {
                    return mid
                }
                high = mid - 1
            }
            return low.inv()
        }

        // Reduces a 320-bit value modulo MODULUS, using 2^160 = 2^32 + 21389
        @JvmStatic
        fun multiplyByConstant(x: IntArray, z: IntArray) {
            // Each high word x[5 + i] stands for x[5 + i] × 2^160, which is congruent to x[5 + i]
            // × (2^32 + 21389), so it is added as 21389 × x[5 + i] at word i and as x[5 + i]
            // itself at word i + 1.
            val c_0_1_2_3_4 = 21389L and 0xFFFFFFFFL
            val x_5 = (x[5].toLong()) and 0xFFFFFFFFL
            var c: Long = c_0_1_2_3_4 * x_5 + ((x[0].toLong()) and 0xFFFFFFFFL)
            val zz0 = c.toInt()
            z[0] = zz0
            val x_6 = (x[6].toLong()) and 0xFFFFFFFFL
            c = c_0_1_2_3_4 * x_6 + x_5 + ((x[1].toLong()) and 0xFFFFFFFFL) + (c ushr 32)
            val zz1 = c.toInt()
            z[1] = zz1
            val x_7 = (x[7].toLong()) and 0xFFFFFFFFL
            c = c_0_1_2_3_4 * x_7 + x_6 + ((x[2].toLong()) and 0xFFFFFFFFL) + (c ushr 32)
            val zz2 = c.toInt()
            z[2] = zz2
            val x_8 = (x[8].toLong()) and 0xFFFFFFFFL
            c = c_0_1_2_3_4 * x_8 + x_7 + ((x[3].toLong()) and 0xFFFFFFFFL) + (c ushr 32)
            val zz3 = c.toInt()
            z[3] = zz3
            val x_9 = (x[9].toLong()) and 0xFFFFFFFFL
            c = c_0_1_2_3_4 * x_9 + x_8 + ((x[4].toLong()) and 0xFFFFFFFFL) + (c ushr 32)
            z[4] = c.toInt()
            // The carry out of word 4 plus x[9], whose 2^32 share had no word left to land in, is
            // folded a second time the same way, split into low and high halves because it can
            // exceed 32 bits.
            val carry = (c ushr 32) + x_9
            val carryLow = carry and 0xFFFFFFFFL
            c = c_0_1_2_3_4 * carryLow + ((zz0.toLong()) and 0xFFFFFFFFL)
            z[0] = c.toInt()
            val carryHigh = carry ushr 32
            c = c_0_1_2_3_4 * carryHigh + carryLow + ((zz1.toLong()) and 0xFFFFFFFFL) + (c ushr 32)
            z[1] = c.toInt()
            c = carryHigh + ((zz2.toLong()) and 0xFFFFFFFFL) + (c ushr 32)
            z[2] = c.toInt()
            c = (c ushr 32) + ((zz3.toLong()) and 0xFFFFFFFFL)
            z[3] = c.toInt()
            // A carry past word 4, or a value at or above MODULUS, triggers one Nat.add33To of
            // 21389, which adds 2^32 + 21389 and, with the 2^160 overflow, amounts to subtracting
            // MODULUS. Testing z[4] == -1 first skips the full comparison, since only values with
            // an all-ones top word can reach MODULUS.
            if ((if (c ushr 32 == 0L) 0 else org.bouncycastle.math.raw.Nat.incAt(5, z, 4)) != 0
                || z[4] == -1 && org.bouncycastle.math.raw.Nat160.gte(z, MODULUS)
            ) {
                org.bouncycastle.math.raw.Nat.add33To(5, 21389, z)
            }
        }

        /**
         * Searches the whole list, which must be sorted in compareValues order, where null sorts
         * first. A miss returns -(insertion point + 1); for [10, 20, 30] and 25 that is -3.
         */
        @JvmStatic
        fun binarySearchComparable(list: ArrayList<*>, value: Comparable<*>?): Int {
            var low = 0
            var high = list.size
            val size = list.size
            if (high < 0) {
                throw IllegalArgumentException("fromIndex (0) is greater than toIndex ($high).")
            }
            if (high > size) {
                throw IndexOutOfBoundsException("toIndex ($high) is greater than size ($size).")
            }
            high--
            while (low <= high) {
                val mid = (low + high) ushr 1
                val comparison = compareValues(list[mid] as Comparable<*>?, value)
                if (comparison < 0) {
                    low = mid + 1
                    continue
                }
                if (comparison <= 0) {
                    return mid
                }
                high = mid - 1
            }
            return -(low + 1)
        }

        /**
         * Folds one extra top word x, worth x × 2^160, into the five-word z by adding 21389 × x at
         * word 0 and x at word 1 and propagating the carry. An overflow past word 4, or a result
         * at or above MODULUS, is corrected by adding 2^32 + 21389, which subtracts MODULUS modulo
         * 2^160; x = 0 goes straight to that final check.
         */
        @JvmStatic
        fun reduceWord(z: IntArray, x: Int) {
            if (x != 0) {
                val xx = x.toLong() and 0xFFFFFFFFL
                var c = (21389L and 0xFFFFFFFFL) * xx + ((z[0].toLong()) and 0xFFFFFFFFL)
                z[0] = c.toInt()
                c = xx + ((z[1].toLong()) and 0xFFFFFFFFL) + (c ushr 32)
                z[1] = c.toInt()
                c = (c ushr 32) + (0xFFFFFFFFL and z[2].toLong())
                z[2] = c.toInt()
                if ((if (c ushr 32 != 0L) org.bouncycastle.math.raw.Nat.incAt(5, z, 3) else 0) != 0) {
                    org.bouncycastle.math.raw.Nat.add33To(5, 21389, z)
                    return
                }
            }
            if (z[4] != -1 || !org.bouncycastle.math.raw.Nat160.gte(z, MODULUS)) {
                return
            }
            org.bouncycastle.math.raw.Nat.add33To(5, 21389, z)
        }

        /**
         * Moves a channel toward 255 by the fraction co when co is positive and toward 0 by |co|
         * otherwise. Example: channel 100 gives 131 for co 0.2 and 80 for co -0.2.
         */
        @JvmStatic
        fun computeChannelValue(co: Double, ch: Int): Int {
            return if (co > 0) {
                Math.round(ch * (1 - Math.abs(co)) + Math.abs(co) * 255).toInt()
            } else {
                Math.round(ch * (1 - Math.abs(co))).toInt()
            }
        }

        /**
         * Lists of fewer than two nodes count as stacked. For each neighbouring pair it takes the
         * absolute differences of w0.c_2.c and w0.c_2.d over d().a(), combines them with hd.b_2.j,
         * folds all pair values with w0.c_2.f, and returns true when the d part of the total is
         * below the c part. setCollectionItemInfo uses true to give siblings column indexes in row
         * 0.
         */
        @JvmStatic
        fun isHorizontallyStacked(list: ArrayList<*>): Boolean {
            if (list.size < 2) {
                return true
            }
            val deltas: List<*>
            if (list.size != 0 && list.size != 1) {
                val offsets = ArrayList<w0.c_2>()
                deltas = offsets
                var previous = list[0]
                val last = list.lastIndex()
                var i = 0
                while (i < last) {
                    i++
                    val current = list[i]
                    val node = current as r1.s_2
                    val previousNode = previous as r1.s_2
                    val delta = hd.b_2.j(
                        Math.abs(w0.c_2.c(previousNode.d().a()) - w0.c_2.c(node.d().a())),
                        Math.abs(w0.c_2.d(previousNode.d().a()) - w0.c_2.d(node.d().a()))
                    )
                    offsets.add(w0.c_2(delta))
                    previous = current
                }
            } else {
                deltas = emptyList<Any?>()
            }
            val total: Long
            if (deltas.size == 1) {
                total = (deltas.first() as w0.c_2).a
            } else {
                if (deltas.isEmpty()) {
                    throw UnsupportedOperationException("Empty collection can't be reduced.")
                }
                var sum: Any? = deltas.first()
                val last = deltas.lastIndex()
                for (i in 1..last) {
                    val next = (deltas[i] as w0.c_2).a
                    sum = w0.c_2(w0.c_2.f((sum as w0.c_2).a, next))
                }
                total = (sum as w0.c_2).a
            }
            val x = w0.c_2.c(total)
            return w0.c_2.d(total) < x
        }

        /**
         * Persists an attached image first, using its location as image_id and starting a prefetch
         * of its URI, then inserts or replaces the scan and returns the row id that
         * insertOrReplace gives.
         */
        @JvmStatic
        fun saveLabelScanBackend(labelScan: LabelScanBackend): Long {
            // save the image
            if (labelScan.image != null && labelScan.image.variations != null) {
                applyImageVariations(labelScan.image)
                labelScan.image_id = labelScan.image.location

                val uri = ImageUrlHelper.getImageUri(labelScan.image)
                if (uri != null) {
                    CameraUtils.prefetchImage(uri.toString())
                }
            }
            val scan_id = DatabaseHelper.getLabelScanDao().insertOrReplace(labelScan)
            // Detaching after the insert keeps later changes to this backend object out of the
            // entity the DAO session holds.
            DatabaseHelper.getLabelScanDao().detach(labelScan)
            return scan_id
        }

        /**
         * Linearizes each 0..255 channel from ParseColorResource with the sRGB curve, then weights
         * them 0.2126, 0.7152 and 0.0722. Example: "#ffffff" gives 1.0 and "#000000" gives 0.0.
         */
        @JvmStatic
        fun relativeLuminance(hex: String): Double {
            val rgb: ArrayList<Int> = ParseColorResource(hex)
            val L: ArrayList<Double> = ArrayList<Double>()
            for (numb in rgb) {
                val d = numb.toDouble() / 255.0
                val l = if (d <= 0.03938) d / 12.92 else Math.pow((d + 0.055) / 1.055, 2.4)
                L.add(l)
            }
            return L[0] * 0.2126 + L[1] * 0.7152 + L[2] * 0.0722
        }

        /**
         * Flattens and stores the image first, fills missing creation and update dates with the
         * current time, then stores a Story keyed by the backend id with the image location as its
         * image reference.
         */
        @JvmStatic
        fun saveStory(store: StoryBackend) {
            applyImageVariations(store.image)
            if (store.createdAt == null) store.createdAt = Date()
            if (store.updatedAt == null) store.updatedAt = Date()
            val story = Story(
                store.id,
                store.userId,
                store.image.location,
                store.text,
                store.languageCode,
                store.createdAt,
                store.updatedAt
            )
            DatabaseHelper.getStoryDao().insertOrReplace(story)
        }

        @JvmStatic
        fun requireSpecified(value: Long) {
            if (isUnspecified(value)) {
                throw IllegalArgumentException("Cannot perform operation for Unspecified type.")
            }
        }

        /**
         * Saves a backend wine's related rows, then the wine itself. The stored row is loaded
         * before anything is written, so a winery or region link, and blank fields that the
         * payload lacks, can be carried over instead of being erased.
         */
        @JvmStatic
        fun saveWineBackend(wineBackend: WineBackend, overwrite: Boolean) {
            val oldWine: Wine? = DatabaseHelper.getWineDao().load(wineBackend.id)
            // Each grape and food id gets its own link row with a null id, paired with the wine
            // id.
            if (wineBackend.grapes != null) {
                for (id in wineBackend.grapes) {
                    val wineToGrape = GrapeToWine(null, id, wineBackend.id)
                    DatabaseHelper.getDaoSession().getGrapeToWineDao().insertOrReplace(wineToGrape)
                }
            }
            if (wineBackend.foods != null) {
                for (id in wineBackend.foods) {
                    val wineToFood = FoodToWine(null, id, wineBackend.id)
                    DatabaseHelper.getDaoSession().getFoodToWineDao().insertOrReplace(wineToFood)
                }
            }
            // A payload winery is saved and its id used; otherwise the stored winery_id is kept.
            // Region follows the same rule, except that a null result from saveRegionBackend
            // leaves region_id untouched.
            if (wineBackend.winery != null) {
                WineryHelper.saveWineryBackend(wineBackend.winery)
                wineBackend.winery_id = wineBackend.winery.id
            } else if (oldWine != null && oldWine.winery_id != null) {
                wineBackend.winery_id = oldWine.winery_id
            }
            if (wineBackend.region != null) {
                val region = RegionHelper.saveRegionBackend(wineBackend.region, wineBackend, null)
                if (region != null) {
                    wineBackend.region_id = region.id
                }
            } else if (oldWine != null && oldWine.region_id != null) {
                wineBackend.region_id = oldWine.region_id
            }
            // Only vintages not yet stored locally are saved, so existing vintage rows are never
            // overwritten here; best_vintage is considered only when the payload has no vintages
            // list.
            if (wineBackend.vintages != null) {
                for (vintageBackend in wineBackend.vintages) {
                    val oldVintage: Vintage? = DatabaseHelper.getVintageDao().load(vintageBackend.id)
                    if (oldVintage == null) {
                        vintageBackend.wine_id = wineBackend.id
                        ImageUrlHelper.saveVintage(vintageBackend, false)
                    }
                }
            } else if (wineBackend.best_vintage != null) {
                val oldVintage: Vintage? = DatabaseHelper.getVintageDao().load(wineBackend.best_vintage.id)
                if (oldVintage == null) {
                    wineBackend.best_vintage.wine_id = wineBackend.id
                    ImageUrlHelper.saveVintage(
                        wineBackend.best_vintage,
                        false
                    )
                }
            }
            if (wineBackend.statistics != null) {
                wineBackend.statistics.id = wineBackend.id
                DatabaseHelper.getDaoSession().getWineStatisticsDao()
                    .insertOrReplace(wineBackend.statistics)
            }
            // Unlike applyImageVariations, this copies only the large, medium and two square
            // variations before storing the image.
            if (wineBackend.image != null && wineBackend.image.variations != null) {
                wineBackend.image.variation_large = wineBackend.image.variations.large
                wineBackend.image.variation_medium = wineBackend.image.variations.medium
                wineBackend.image.variation_medium_square =
                    wineBackend.image.variations.medium_square
                wineBackend.image.variation_small_square =
                    wineBackend.image.variations.small_square
                DatabaseHelper.getWineImageDao().insertOrReplace(wineBackend.image)
                wineBackend.image_id = wineBackend.image.location
            }
            // With overwrite false, the light winery row keyed by the wine id is deleted, and it
            // is reinserted below only when the payload carries one.
            if (!overwrite) {
                DatabaseHelper.getDaoSession().getLightWineryDao()
                    .deleteByKey(wineBackend.id)
            }
            if (wineBackend.light_winery != null) {
                wineBackend.light_winery.id = wineBackend.id
                DatabaseHelper.getDaoSession().getLightWineryDao()
                    .insertOrReplace(wineBackend.light_winery)
            }
            if (wineBackend.rank != null) {
                wineBackend.rank.id = wineBackend.id
                DatabaseHelper.getDaoSession().getWineRankingDao()
                    .insertOrReplace(wineBackend.rank)
            }
            // Merge step: each field missing from the payload is taken from the stored wine;
            // vintage_mask is taken only when the stored one is non-empty, and image_id only when
            // the payload has no image at all.
            if (oldWine != null) {
                if (wineBackend.style_id == null && oldWine.style_id != null) {
                    wineBackend.style_id = oldWine.style_id
                }
                if (wineBackend.image == null && oldWine.image_id != null) {
                    wineBackend.image_id = oldWine.image_id
                }
                if (wineBackend.type_id == null && oldWine.type_id != null) {
                    wineBackend.type_id = oldWine.type_id
                }
                if (TextUtils.isEmpty(wineBackend.description) && !TextUtils.isEmpty(oldWine.description)) {
                    wineBackend.description = oldWine.description
                }
                if (wineBackend.non_vintage == null && oldWine.non_vintage != null) {
                    wineBackend.non_vintage = oldWine.non_vintage
                }
                if (wineBackend.vintage_mask == null && oldWine.vintage_mask != null && !oldWine.vintage_mask.isEmpty()) {
                    wineBackend.vintage_mask = oldWine.vintage_mask
                }
                if (wineBackend.sweetness_id == null && oldWine.sweetness_id != null) {
                    wineBackend.sweetness_id = oldWine.sweetness_id
                }
            }
            // Written last so the winery, region and image ids set above are included, then
            // detached from the session.
            DatabaseHelper.getWineDao().insertOrReplace(wineBackend)
            DatabaseHelper.getWineDao().detach(wineBackend)
        }

        /**
         * Mirrors the close step of Kotlin's use: with no earlier failure, an exception from close
         * propagates; with one, it is attached to cause as suppressed so cause stays the primary
         * error. A null closeable does nothing.
         */
        @JvmStatic
        fun closeFinally(closeable: Closeable?, cause: Throwable?) {
            if (closeable != null) {
                if (cause == null) {
                    closeable.close()
                } else {
                    try {
                        closeable.close()
                    } catch (closeException: Throwable) {
                        cause.addSuppressed(closeException)
                    }
                }
            }
        }

        /**
         * Copies every named variation from the nested variations object into the image's own
         * fields, then stores and detaches the image.
         */
        @JvmStatic
        fun applyImageVariations(item: WineImageBackend) {
            // Without variations nothing is copied and nothing is stored.
            if (item.variations == null) return
            item.variation_small = item.variations.small
            item.variation_large = item.variations.large
            item.variation_medium = item.variations.medium
            item.variation_medium_square = item.variations.medium_square
            item.variation_small_square = item.variations.small_square
            item.bottle_large = item.variations.bottle_large
            item.bottle_medium = item.variations.bottle_medium
            item.bottle_medium_square = item.variations.bottle_medium_square
            item.bottle_small = item.variations.bottle_small
            item.bottle_small_square = item.variations.bottle_small_square
            item.label_large = item.variations.label_large
            item.label_medium = item.variations.label_medium
            item.label_medium_square = item.variations.label_medium_square
            item.label_small_square = item.variations.label_small_square
            item.placeholder = item.variations.placeholder
            DatabaseHelper.getWineImageDao().insertOrReplace(item)
            DatabaseHelper.getWineImageDao().detach(item)
        }

        /**
         * Expects a leading character, normally '#', which is skipped. Four characters mean the
         * short form with each digit doubled: "#f80" gives [255, 136, 0]. Otherwise the pairs at
         * positions 1, 3 and 5 are read, and invalid hex throws NumberFormatException.
         */
        @JvmStatic
        fun ParseColorResource(s: String): ArrayList<Int> {
            val rgb: ArrayList<Int> = ArrayList<Int>()
            var extendedHex: String = s
            val r: Int
            val g: Int
            val b: Int
            if (extendedHex.length == 4) {
                r = (extendedHex.substring(1, 2) + extendedHex.substring(1, 2)).toInt(16)
                g = (extendedHex.substring(2, 3) + extendedHex.substring(2, 3)).toInt(16)
                b = (extendedHex.substring(3, 4) + extendedHex.substring(3, 4)).toInt(16)
            } else {
                // Any length other than 7 gets "00" appended first, so "#12345" reads as
                // "#1234500" and gives [18, 52, 80].
                if (extendedHex.length != 7) extendedHex = "${extendedHex}00"
                r = extendedHex.substring(1, 3).toInt(16)
                g = extendedHex.substring(3, 5).toInt(16)
                b = extendedHex.substring(5, 7).toInt(16)
            }
            rgb.add(r)
            rgb.add(g)
            rgb.add(b)
            return rgb
        }

        /**
         * Sets accessibility collection item info for node. A node carrying u_2.g_4 first gets a
         * zero position, with selection taken from u_2.w or the o1.b_2 default. When the parent
         * carries u_2.e_4, positions come from the order of siblings holding u_2.w, overwriting
         * that first value for the matching node.
         */
        @JvmStatic
        fun setCollectionItemInfo(info: androidx.core.view.accessibility.AccessibilityNodeInfoCompat, node: r1.s_2) {
            if (r1.l_2.a(node.f(), u_2.g_4) as r1.c_2? != null) {
                val config = node.f()
                val selectedKey = u_2.w
                val defaultSelected = o1.b_2.a
                val selected = config.a.get(selectedKey)
                info.setCollectionItemInfo(androidx.core.view.accessibility.AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(0, 0, 0, 0, false, (selected ?: defaultSelected.invoke()) as Boolean))
            }
            val parentNode = node.g() ?: return
            // A parent u_2.f_4 value with a negative a or b stops here; an absent value does not.
            if (r1.l_2.a(parentNode.f(), u_2.e_4) != null) {
                val collectionInfo = r1.l_2.a(parentNode.f(), u_2.f_4) as r1.b_2?
                if (collectionInfo != null && !(collectionInfo.a >= 0 && collectionInfo.b >= 0)) {
                    return
                }
                if (!node.f().b(u_2.w)) {
                    return
                }
                // Only children holding u_2.w are counted, so index i is the node's place among
                // those siblings, not among all children.
                val siblings = ArrayList<r1.s_2>()
                val children = parentNode.e(false)
                val childCount = children.size
                for (i in 0 until childCount) {
                    val child = children[i] as r1.s_2
                    if (child.f().b(u_2.w)) {
                        siblings.add(child)
                    }
                }
                if (!siblings.isEmpty()) {
                    val horizontal = isHorizontallyStacked(siblings)
                    val siblingCount = siblings.size
                    for (i in 0 until siblingCount) {
                        val sibling = siblings[i]
                        // The node is matched by equal f values; horizontal stacking gives row 0
                        // and column i, otherwise row i and column 0, each spanning one cell.
                        if (sibling.f == node.f) {
                            val rowIndex = if (horizontal) 0 else i
                            val columnIndex = if (horizontal) i else 0
                            val config = sibling.f()
                            val selectedKey = u_2.w
                            val defaultSelected = o1.a_2.a
                            var selected = config.a.get(selectedKey)
                            if (selected == null) {
                                selected = defaultSelected.invoke()
                            }
                            info.setCollectionItemInfo(androidx.core.view.accessibility.AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(rowIndex, 1, columnIndex, 1, false, selected as Boolean))
                        }
                    }
                }
            }
        }

        /**
         * Whether the id loads or a new scan has to be created (createLabelScan stores it),
         * insertCopyOfScan then inserts a copy, and that copy is what is returned.
         */
        @JvmStatic
        fun getOrCreateScan(id: Long): LabelScan {
            val scan = DatabaseHelper.getLabelScanDao().load(id)
            return insertCopyOfScan(scan ?: createLabelScan(CoreApplication.getUserId(), null, null))
        }

        // Converts a 3x3 android Matrix into a 4x4 column-major array
        @JvmStatic
        fun setFromMatrix(matrix: Matrix, values: FloatArray) {
            // Expects a values array of at least 16 floats; getValues fills the first nine, which
            // are read into locals and then rewritten in the new layout.
            matrix.getValues(values)
            // Reading all nine first matters because the 4x4 layout overwrites positions 1 to 8 in
            // place. Example: a translation by (tx, ty) puts tx at 12, ty at 13, and 1 at 0, 5, 10
            // and 15.
            val v0 = values[0]
            val v1 = values[1]
            val v2 = values[2]
            val v3 = values[3]
            val v4 = values[4]
            val v5 = values[5]
            val v6 = values[6]
            val v7 = values[7]
            val v8 = values[8]
            values[0] = v0
            values[1] = v3
            values[2] = 0.0f
            values[3] = v6
            values[4] = v1
            values[5] = v4
            values[6] = 0.0f
            values[7] = v7
            values[8] = 0.0f
            values[9] = 0.0f
            values[10] = 1.0f
            values[11] = 0.0f
            values[12] = v2
            values[13] = v5
            values[14] = 0.0f
            values[15] = v8
        }

        /**
         * Squares the five-word element into a ten-word scratch product and reduces it modulo
         * MODULUS into z; x and z may be the same array, since x is read before z is written.
         */
        @JvmStatic
        fun squareField(x: IntArray, z: IntArray) {
            val tt = IntArray(10)
            org.bouncycastle.math.raw.Nat160.square(x, tt)
            multiplyByConstant(tt, z)
        }

        /**
         * Same pattern as squareField over eight words: a sixteen-word square reduced by reduce256
         * modulo MODULUS_256.
         */
        @JvmStatic
        fun squareField256(x: IntArray, z: IntArray) {
            val tt = IntArray(16)
            org.bouncycastle.math.raw.Nat256.square(x, tt)
            reduce256(tt, z)
        }

        /**
         * Squares n times in a row, reusing one scratch array. The count is checked only after the
         * first round, so n of 0 or less still squares once.
         */
        @JvmStatic
        fun squareFieldTimes(n: Int, x: IntArray, z: IntArray) {
            var remaining = n
            val tt = IntArray(10)
            org.bouncycastle.math.raw.Nat160.square(x, tt)
            while (true) {
                multiplyByConstant(tt, z)
                if (--remaining <= 0) {
                    return
                }
                org.bouncycastle.math.raw.Nat160.square(z, tt)
            }
        }

        /**
         * Repeated squaring modulo MODULUS_256 with the same count rule as squareFieldTimes: n of
         * 1 or less gives a single squaring.
         */
        @JvmStatic
        fun squareField256Times(n: Int, x: IntArray, z: IntArray) {
            var remaining = n
            val tt = IntArray(16)
            org.bouncycastle.math.raw.Nat256.square(x, tt)
            while (true) {
                reduce256(tt, z)
                if (--remaining <= 0) {
                    return
                }
                org.bouncycastle.math.raw.Nat256.square(z, tt)
            }
        }

        /**
         * A borrow from Nat160.sub leaves x - y + 2^160; Nat.sub33From then subtracts 2^32 +
         * 21389, which equals adding MODULUS and dropping the 2^160.
         */
        @JvmStatic
        fun subtractField(x: IntArray, y: IntArray, z: IntArray) {
            if (org.bouncycastle.math.raw.Nat160.sub(x, y, z) != 0) {
                org.bouncycastle.math.raw.Nat.sub33From(5, 21389, z)
            }
        }

        /**
         * Any byte other than 0 or 1, including the -1 from booleanToByte, decodes as null.
         */
        @JvmStatic
        fun byteToBoolean(b: Byte): Boolean? {
            return when (b) {
                0.toByte() -> false
                1.toByte() -> true
                else -> null
            }
        }

        /**
         * Multiplies the receiver by y into a ten-word product and reduces it into z with
         * multiplyByConstant.
         */
        @JvmStatic
        fun IntArray.multiplyFieldElements(y: IntArray, z: IntArray) {
            val tt = IntArray(10)
            org.bouncycastle.math.raw.Nat160.mul(
                this,
                y,
                tt
            )
            multiplyByConstant(tt, z)
        }

        /**
         * Eight-word counterpart: a sixteen-word product reduced by reduce256 modulo MODULUS_256.
         */
        @JvmStatic
        fun multiplyField256(x: IntArray, y: IntArray, z: IntArray) {
            val tt = IntArray(16)
            org.bouncycastle.math.raw.Nat256.mul(x, y, tt)
            reduce256(tt, z)
        }

        /**
         * Adds x × y into the ten-word accumulator zz, then keeps zz below MODULUS_EXT: on a carry
         * out, or when zz has reached it, MODULUS_EXT_COMPLEMENT is added to the low seven words
         * and any carry is pushed through words 7 to 9.
         */
        @JvmStatic
        fun multiplyAddToExt(x: IntArray, y: IntArray, zz: IntArray) {
            if ((org.bouncycastle.math.raw.Nat160.mulAddTo(x, y, zz) != 0 || zz[9] == -1 && org.bouncycastle.math.raw.Nat.gte(10, zz, MODULUS_EXT))
                && org.bouncycastle.math.raw.Nat.addTo(7, MODULUS_EXT_COMPLEMENT, zz) != 0
            ) {
                org.bouncycastle.math.raw.Nat.incAt(10, zz, 7)
            }
        }

        // Adds 2^256 - MODULUS_256 to z
        @JvmStatic
        fun addModulusComplement(z: IntArray) {
            // Used by reduce256Word when z has reached MODULUS_256 or carried past 2^256; adding
            // this complement and discarding the overflow subtracts MODULUS_256 once. The changes
            // are +1 at word 0, -1 at word 3, -1 at word 6 and +1 at word 7.
            var c = ((z[0].toLong()) and 0xFFFFFFFFL) + 1L
            z[0] = c.toInt()
            c = c shr 32
            if (c != 0L) {
                c += (z[1].toLong()) and 0xFFFFFFFFL
                z[1] = c.toInt()
                c = (c shr 32) + ((z[2].toLong()) and 0xFFFFFFFFL)
                z[2] = c.toInt()
                c = c shr 32
            }
            c = ((z[3].toLong()) and 0xFFFFFFFFL) - 1L + c
            z[3] = c.toInt()
            c = c shr 32
            if (c != 0L) {
                c += (z[4].toLong()) and 0xFFFFFFFFL
                z[4] = c.toInt()
                c = (c shr 32) + ((z[5].toLong()) and 0xFFFFFFFFL)
                z[5] = c.toInt()
                c = c shr 32
            }
            c = ((z[6].toLong()) and 0xFFFFFFFFL) - 1L + c
            z[6] = c.toInt()
            z[7] = ((0xFFFFFFFFL and z[7].toLong()) + 1L + (c shr 32)).toInt()
        }

        // Reduces a 512-bit value modulo MODULUS_256
        @JvmStatic
        fun reduce256(xx: IntArray, z: IntArray) {
            // Rewrites each high word xx[8..15] as a congruent combination of low words, sums
            // those per word with signed 64-bit carries, then folds the final carry with
            // reduce256Word.
            val xx08 = (xx[8].toLong()) and 0xFFFFFFFFL
            val xx09 = (xx[9].toLong()) and 0xFFFFFFFFL
            val xx10 = (xx[10].toLong()) and 0xFFFFFFFFL
            val xx11 = (xx[11].toLong()) and 0xFFFFFFFFL
            val xx12 = (xx[12].toLong()) and 0xFFFFFFFFL
            val xx13 = (xx[13].toLong()) and 0xFFFFFFFFL
            val xx14 = (xx[14].toLong()) and 0xFFFFFFFFL
            val xx15 = (xx[15].toLong()) and 0xFFFFFFFFL
            // Taking 6 from t0 lowers the words by 6 × (2^256 - MODULUS_256) in total, and the + 6
            // passed to reduce256Word adds that amount back.
            val t0 = xx08 - 6L
            val t1 = xx09 + xx10
            val t2 = xx10 + xx11 - xx15
            val t3 = xx11 + xx12
            val t4 = xx12 + xx13
            val t5 = xx13 + xx14
            val t6 = xx14 + xx15
            val t7 = t5 - (t0 + xx09)
            var cc = ((xx[0].toLong()) and 0xFFFFFFFFL) - t3 - t7
            z[0] = cc.toInt()
            cc = ((xx[1].toLong()) and 0xFFFFFFFFL) + t1 - t4 - t6 + (cc shr 32)
            z[1] = cc.toInt()
            cc = ((xx[2].toLong()) and 0xFFFFFFFFL) + t2 - t5 + (cc shr 32)
            z[2] = cc.toInt()
            cc = ((xx[3].toLong()) and 0xFFFFFFFFL) + (t3 shl 1) + t7 - t6 + (cc shr 32)
            z[3] = cc.toInt()
            cc = ((xx[4].toLong()) and 0xFFFFFFFFL) + (t4 shl 1) + xx14 - t1 + (cc shr 32)
            z[4] = cc.toInt()
            cc = ((xx[5].toLong()) and 0xFFFFFFFFL) + (t5 shl 1) - t2 + (cc shr 32)
            z[5] = cc.toInt()
            cc = ((xx[6].toLong()) and 0xFFFFFFFFL) + (t6 shl 1) + t7 + (cc shr 32)
            z[6] = cc.toInt()
            cc = ((xx[7].toLong()) and 0xFFFFFFFFL) + (xx15 shl 1) + t0 - t2 - t4 + (cc shr 32)
            z[7] = cc.toInt()
            reduce256Word(z, ((cc shr 32) + 6L).toInt())
        }

        /**
         * Folds a top word x, worth x × 2^256, into z as x × (2^256 - MODULUS_256): +x at word 0,
         * -x at words 3 and 6, +x at word 7. A remaining carry, or a value at or above
         * MODULUS_256, is removed by one addModulusComplement.
         */
        @JvmStatic
        fun reduce256Word(z: IntArray, x: Int) {
            val carry: Long
            if (x != 0) {
                val xx = x.toLong() and 0xFFFFFFFFL
                var c = ((z[0].toLong()) and 0xFFFFFFFFL) + xx
                z[0] = c.toInt()
                c = c shr 32
                if (c != 0L) {
                    c += (z[1].toLong()) and 0xFFFFFFFFL
                    z[1] = c.toInt()
                    c = (c shr 32) + ((z[2].toLong()) and 0xFFFFFFFFL)
                    z[2] = c.toInt()
                    c = c shr 32
                }
                c = ((z[3].toLong()) and 0xFFFFFFFFL) - xx + c
                z[3] = c.toInt()
                c = c shr 32
                if (c != 0L) {
                    c += (z[4].toLong()) and 0xFFFFFFFFL
                    z[4] = c.toInt()
                    c = (c shr 32) + ((z[5].toLong()) and 0xFFFFFFFFL)
                    z[5] = c.toInt()
                    c = c shr 32
                }
                c = ((z[6].toLong()) and 0xFFFFFFFFL) - xx + c
                z[6] = c.toInt()
                c = (0xFFFFFFFFL and z[7].toLong()) + xx + (c shr 32)
                z[7] = c.toInt()
                carry = c shr 32
            } else {
                carry = 0L
            }
            if (carry != 0L || z[7] == -1 && org.bouncycastle.math.raw.Nat256.gte(z, MODULUS_256)) {
                addModulusComplement(z)
            }
        }
    }

    /**
     * The class declares no instance fields, so instances differ only by identity, whichever
     * constructor made them.
     */
    constructor()

    constructor(i: Int)

    constructor(jankStats: z3.g_2)

    /**
     * Joins tag and message as "tag: message", with a null tag becoming an empty prefix, and
     * passes the line to kv.a_2.c; b builds the same line for kv.a_2.i.
     */
    fun logDebug(message: String?, tag: String?) {
        kv.a_2.c(StringBuilder().append(tag ?: "").append(": ").append(message).toString())
    }

    /**
     * Copies the values of the map in source.c into a list first, then sends the message once per
     * value through b, with each value used as the tag.
     */
    fun logForAll(source: lv.k_2, message: String?) {
        val iterator = ArrayList((source.c as Map<*, *>).values).iterator()
        while (iterator.hasNext()) {
            val tag = iterator.next() as String?
            b(message, tag)
        }
    }

    // Extracts the clause starting at "USING SCOPE" (or "WHERE") up to the next known keyword
    override fun apply(obj: Any?): Any? {
        // Cuts from the last "USING SCOPE", or failing that the last "WHERE", up to the last
        // occurrence of the first keyword in m_2.c whose last occurrence lies after that start, or
        // to the end of the text. A null text or no marker gives an empty clause; the result is a
        // new m_2 from entry.b() and the trimmed clause.
        val entry = obj as zf.l_2
        val keywords = m_2.c
        val name = entry.b()
        val clause: String
        if (entry.a() != null) {
            var start = entry.a().lastIndexOf("USING SCOPE")
            if (start == -1) {
                start = entry.a().lastIndexOf("WHERE")
            }
            if (start != -1) {
                val text = entry.a()
                val searched = entry.a()
                val iterator = m_2.c.iterator()
                var end: Int
                // Keywords are tried in m_2.c's iteration order, and the first one found after the
                // start wins even if another would end the clause earlier. Example: with keywords
                // ["ORDER BY"], "SELECT x WHERE a = 1 ORDER BY a" yields "WHERE a = 1".
                do {
                    if (!iterator.hasNext()) {
                        end = searched.length
                        break
                    }
                    end = searched.lastIndexOf(iterator.next() as String)
                } while (end == -1 || end <= start)
                clause = text.substring(start, end).trim { it <= ' ' }
            } else {
                clause = ""
            }
        } else {
            clause = ""
        }
        return m_2(name, clause)
    }

    override fun b(s: String?, s1: String?) {
        kv.a_2.i(StringBuilder().append(s1 ?: "").append(": ").append(s).toString())
    }

    /**
     * Clears the given slot id collection in place and keeps nothing from it.
     */
    override fun c(slotIds: u0_2.a_2) {
        slotIds.clear()
    }

    /**
     * Emits Data Matrix ASCII-mode output for the text in context.a from position context.f: a
     * digit pair as one value, a latch value when lookAheadTest picks another mode, or the
     * character itself plus one, with a prefix first for characters above 127.
     */
    override fun f(context: me.d_2) {
        val message = context.a
        var position = context.f
        val length = message.length
        var digitCount: Int
        if (position < length) {
            var ch = message[position]
            digitCount = 0
            // Counts the run of digits from the current position; below, only whether the run
            // reaches two matters.
            while (ch in '0'..'9' && position < length) {
                digitCount++
                position++
                if (position < length) {
                    ch = message[position]
                }
            }
        } else {
            digitCount = 0
        }
        // Two leading digits are packed into a single codeword
        if (digitCount >= 2) {
            var first = context.a[context.f].code
            val second = context.a[context.f + 1]
            if (first !in 48..57 || second !in '0'..'9') {
                throw IllegalArgumentException("not digits: " + first.toChar() + second)
            }
            first -= 48
            // Two digits d1 d2 become 130 + 10·d1 + d2, so "42" passes 172 to context.e, and the
            // position moves past both digits.
            context.e((second.code - 48 + first * 10 + 130).toChar())
            context.f += 2
            return
        }
        var current = context.b()
        val text = context.a
        // A non-zero mode from lookAheadTest passes that mode's latch value to context.e and
        // stores the mode number in context.g instead of encoding the character; an unknown mode
        // throws IllegalStateException.
        val mode = com.google.zxing.datamatrix.encoder.HighLevelEncoderAccess.lookAheadTest(text, context.f, 0)
        if (mode != 0) {
            when (mode) {
                1 -> {
                    context.e('\u00e6')
                    context.g = 1
                }
                2 -> {
                    context.e('\u00ef')
                    context.g = 2
                }
                3 -> {
                    context.e('\u00ee')
                    context.g = 3
                }
                4 -> {
                    context.e('\u00f0')
                    context.g = 4
                }
                5 -> {
                    context.e('\u00e7')
                    context.g = 5
                }
                else -> throw IllegalStateException("Illegal mode: $mode")
            }
            return
        }
        if (com.google.zxing.datamatrix.encoder.HighLevelEncoderAccess.isExtendedASCII(current.toChar())) {
            context.e('\u00eb')
            current -= 128
            context.e((current + 1).toChar())
            context.f++
            return
        }
        // Plain ASCII is sent as its code plus one, so 'A' (65) becomes 66, and the position
        // advances by one.
        context.e((current + 1).toChar())
        context.f++
    }

    /**
     * Firebase component factory: builds an ae.e_2 from the ae.j_2 instance that the container
     * supplies.
     */
    override fun create(container: ComponentContainer): Any {
        return ae.e_2(container.get(ae.j_2::class.java))
    }

    /**
     * Gson ObjectConstructor: each call returns a new empty LinkedTreeMap, which keeps keys in
     * insertion order.
     */
    override fun construct(): Any {
       return LinkedTreeMap<Any, Any>()
    }

    override fun zza(): Any {
        val list = c2_2.a
        return com.google.android.gms.internal.measurement.zznm.zzc()
    }

    /**
     * Accepts and drops every call, whatever tag and message it gets.
     */
    override fun a(tag: String, message: String) {
    }

    /**
     * Always answers false, whatever the two arguments are.
     */
    override fun d(o: Any?, o2: Any?): Boolean {
       return false
    }
}
