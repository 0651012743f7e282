package com.soltator.restmanager.jsonModels;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * A case of assorted wines: which vintages and how many bottles of each.
 */
public class MixedCase implements Serializable {
    public List<MixedContent> contents;

    /** The merchant selling the case's wines. */
    public long merchantId;

    /**
     * Whether other holds the same vintages in the same quantities, in the same order.
     */
    public boolean sameContents(MixedCase other) {
        if (contents == null || other.contents == null || contents.size() != other.contents.size()) {
            return false;
        }
        for (int i = 0; i < contents.size(); i++) {
            MixedContent a = contents.get(i);
            MixedContent b = other.contents.get(i);
            if (a.quantity != b.quantity || !Objects.equals(vintageId(a), vintageId(b))) {
                return false;
            }
        }
        return true;
    }

    /**
     * One line of a case from a map entry of item to number of bottles.
     */
    public static MixedContent normalize(Map.Entry<MixedCaseItem, Integer> entry) {
        MixedContent content = new MixedContent();
        content.item = entry.getKey();
        content.quantity = entry.getValue();
        return content;
    }

    private static Long vintageId(MixedContent content) {
        return content.item == null || content.item.vintage == null ? null : content.item.vintage.getId();
    }
}
