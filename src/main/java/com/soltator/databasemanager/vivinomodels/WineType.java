/*
 * Holds one WINE_TYPE row in memory, a nullable key and a nullable name, both readable and
 * writable through getters and setters.
 */
package com.soltator.databasemanager.vivinomodels;

/**
 * Entity mapped to table "WINE_TYPE".
 */
public class WineType {

    public Long id;
    public String name;

    public WineType() {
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
