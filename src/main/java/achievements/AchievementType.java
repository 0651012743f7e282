package achievements;

/** The kinds of achievement a taste profile shows: top ten in the country, region ambassador. */
public enum AchievementType {
    COUNTRY_TOP,
    AMBASSADOR
}
