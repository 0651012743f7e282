/*
 * Holds one GRAPE row with a nullable key, a name and a wine count, which GrapeDao copies field by
 * field.
 */
package com.soltator.databasemanager.vivinomodels;

/**
 * Entity mapped to table "GRAPE".
 */
public class Grape {

    public Long id;
    public String name;
    public Integer wines_count;

    public Grape() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
