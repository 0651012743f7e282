package com.soltator.jsonModels;

import java.io.Serializable;
import java.util.Date;

/**
 * One box of a wine club subscription: its state, when it is due and, once ordered, its purchase
 * order.
 */
public class WineClubBox implements Serializable {
    private static final long serialVersionUID = 1L;
    public long id;
    public BoxStatus status;
    public Date scheduledFor;
    public String purchaseOrderId;
    /** Whether the box holds the wines of the previewed selection. */
    public boolean fromPreview;
}
