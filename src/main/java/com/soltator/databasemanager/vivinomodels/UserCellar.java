/*
 * Plain data holder for one cellar history row: an id, a local cellar id, a count, a creation time
 * and a CellarHistoryType, with no relations or session.
 */
package com.soltator.databasemanager.vivinomodels;

import com.soltator.databasemanager.othermodels.CellarHistoryType;

import java.util.Date;

/**
 * Entity mapped to table "USER_CELLAR".
 */
public class UserCellar {

    public Long id;
    public Long local_cellar_id;
    public Integer count;
    /**
     * UserCellarDao stores this as its getTime() milliseconds in an INTEGER column.
     */
    public Date created_at;
    /**
     * Saved by its enum constant name, so renaming a constant stops older rows from being read
     * back.
     */
    public CellarHistoryType type;

    public UserCellar() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLocal_cellar_id(Long local_cellar_id) {
        this.local_cellar_id = local_cellar_id;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Date getCreated_at() {
        return created_at;
    }

    public void setCreated_at(Date created_at) {
        this.created_at = created_at;
    }

    public CellarHistoryType getType() {
        return type;
    }

    public void setType(CellarHistoryType type) {
        this.type = type;
    }

}
