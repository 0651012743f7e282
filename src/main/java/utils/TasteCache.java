package utils;

import com.soltator.databasemanager.vivinomodels.DetectionRule;
import com.soltator.jsonModels.FlavorKeyword;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import app.support.HighlightParser;
import database.DatabaseHelper;
import flavor.FlavorGroupMap;

/**
 * The flavour keywords a review note is checked against: the detection rules stored locally,
 * read once, by flavour group. setNote finds them in a note.
 */
public final class TasteCache {
    private static TasteCache instance;

    /** How many detection rules there are; 0 when none are stored. */
    public final int sampleCount;
    /** The rules' keywords by flavour group (rules without a group are left out). */
    public final FlavorGroupMap flavorGroups = new FlavorGroupMap();
    /** The keywords setNote found last, in the order they occur in the note. */
    public volatile ArrayList<HighlightParser.Highlight> foundKeywords = new ArrayList<>();

    private final List<DetectionRule> rules = new ArrayList<>();

    private TasteCache(List<DetectionRule> stored) {
        for (DetectionRule rule : stored) {
            if (rule.getAlias() == null || rule.getAlias().isEmpty()) {
                continue;
            }
            rules.add(rule);
            if (rule.getFlavor_group() != null) {
                FlavorKeyword keyword = new FlavorKeyword();
                keyword.name = rule.getAlias();
                flavorGroups.computeIfAbsent(rule.getFlavor_group(), group -> new ArrayList<>()).add(keyword);
            }
        }
        // Longer keywords first, so "black cherry" wins over "cherry" where both match.
        rules.sort(Comparator.comparingInt((DetectionRule rule) -> rule.getAlias().length()).reversed());
        sampleCount = rules.size();
    }

    public static synchronized TasteCache getInstance() {
        if (instance == null) {
            instance = new TasteCache(DatabaseHelper.getDaoSession().getDetectionRuleDao().loadAll());
        }
        return instance;
    }

    /**
     * Finds the keywords in the note as whole words, ignoring case; a keyword inside another one
     * already found is not counted again.
     */
    public synchronized void setNote(String note) {
        ArrayList<HighlightParser.Highlight> found = new ArrayList<>();
        String text = note.toLowerCase(Locale.ROOT);
        for (DetectionRule rule : rules) {
            String keyword = rule.getAlias().toLowerCase(Locale.ROOT);
            for (int start = text.indexOf(keyword); start >= 0; start = text.indexOf(keyword, start + 1)) {
                int end = start + keyword.length();
                if (isWordStart(text, start) && isWordEnd(text, end) && !overlaps(found, start, end)) {
                    found.add(new HighlightParser.Highlight(start, end, rule.getFlavor_group()));
                }
            }
        }
        found.sort(Comparator.comparingInt(highlight -> highlight.start));
        foundKeywords = found;
    }

    private static boolean isWordStart(String text, int start) {
        return start == 0 || !Character.isLetterOrDigit(text.charAt(start - 1));
    }

    private static boolean isWordEnd(String text, int end) {
        return end == text.length() || !Character.isLetterOrDigit(text.charAt(end));
    }

    private static boolean overlaps(List<HighlightParser.Highlight> found, int start, int end) {
        for (HighlightParser.Highlight highlight : found) {
            if (start < highlight.end && highlight.start < end) {
                return true;
            }
        }
        return false;
    }
}
