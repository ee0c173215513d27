/*
 * Holds one song's display name, fixed once constructed, for a list row.
 */
package com.example.newap;

public class ItemsModel {
    private String name;

    public ItemsModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
