package com.soltator.jsonModels;

import java.io.Serializable;
import java.util.List;

/**
 * The wines chosen for a club box, from one merchant.
 */
public class BoxPreview implements Serializable {
    private static final long serialVersionUID = 1L;
    public long merchantId;
    public List<WineClubItem> items;
}
