package com.example.newap;

public class music {
    private String name;
    private int songs;

    public music(String name, int songs) {
        this.name = name;
        this.songs = songs;
    }

    public String getName() {
        return name;
    }

    public int getSongs() {
        return songs;
    }
}
