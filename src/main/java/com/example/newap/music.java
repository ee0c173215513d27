/*
 * Pairs a song's display name with its raw resource id; neither field has a setter.
 */
package com.example.newap;

public class music {
    private String name;
    private int rawId;

    public music(String name, int rawId) {
        this.name = name;
        this.rawId = rawId;
    }

    public String getName() {
        return name;
    }

    public int getRawId() {
        return rawId;
    }
}
