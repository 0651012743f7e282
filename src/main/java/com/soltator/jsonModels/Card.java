/*
 * Gson-mapped model of one suggestion card, where each @SerializedName key fills a card type, a
 * priority, optional vintage, user vintage, price and message fields, and a nested metadata
 * object. Both the card and its metadata implement Serializable, so a parsed card can travel in a
 * Bundle or Intent, provided every non-null referenced object is serializable too.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import com.soltator.restmanager.vivinomodels.TopListBackend;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.restmanager.vivinomodels.UserWineStyleBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.restmanager.vivinomodels.WineStyleBackend;

import java.io.Serializable;
import java.util.Date;
import java.util.Locale;

import app.suggestions.SuggestionType;

public class Card implements Serializable{
    @SerializedName("card_type_text")
    public SuggestionType cardType;

    /**
     * A primitive int, so a card whose JSON has no priority key keeps the value 0.
     */
    @SerializedName("priority")
    public int priority;

    @SerializedName("vintage")
    public VintageBackend vintage;

    @SerializedName("user_vintage")
    public UserVintageBackend user_vintage;

    @SerializedName("price")
    public PriceAvailabilityResponse price;

    @SerializedName("message")
    public String message;

    @SerializedName("metadata")
    public Metadata metadata;

    /**
     * Extra context for a card; every field here is a reference type, so any key missing from the
     * JSON leaves its field null.
     */
    public static class Metadata implements Serializable{
        @SerializedName("wine_style")
        public WineStyleBackend wine_style;

        @SerializedName("checkout_price")
        public CheckoutPriceBackend checkout_price;

        @SerializedName("toplist")
        public TopListBackend toplist;

        @SerializedName("toplist_rank")
        public Long toplistRank;

        @SerializedName("wishlisted_at")
        public Date wishlisted_at;

        @SerializedName("user_wine_style")
        public UserWineStyleBackend user_wine_style;

        @SerializedName("wine_id")
        public Long wine_id;

        @SerializedName("locale")
        public Locale locale;
    }
}
