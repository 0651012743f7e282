package com.soltator.databasemanager.othermodels;

import com.google.gson.annotations.SerializedName;

/**
 * The type of a wine. Each type has a number, the id the server and the WINE_TYPE table give it;
 * JSON carries the number.
 */
public enum WineType {
    @SerializedName("0")
    UNKNOWN(0),
    @SerializedName("1")
    RED(1),
    @SerializedName("2")
    WHITE(2),
    @SerializedName("3")
    SPARKLING(3),
    @SerializedName("4")
    ROSE(4),
    @SerializedName("5")
    DESSERT(5),
    @SerializedName("6")
    FORTIFIED(6);

    private final int number;

    WineType(int number) {
        this.number = number;
    }

    /** The type's number. */
    public int number() {
        return number;
    }

    /** The type with the given number, or UNKNOWN when no type has it. */
    public static WineType get(int number) {
        for (WineType type : values()) {
            if (type.number == number) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
