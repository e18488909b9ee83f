package com.cyletra.blockcraftgamespuzzle.model;

/**
 * One image of the grid: its asset path, and the level and lock state the adapter restores from
 * preferences.
 */
public class ImagePuzzle {
    private String name;
    private String path;
    /**
     * New items start at level 1 and locked; the adapter keeps this lock value until a lock is
     * saved.
     */
    private int level = 1;
    private boolean locked = true;

    public ImagePuzzle(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    // The address Picasso loads the asset from.
    public String getFullPath() {
        return "file:///android_asset/" + path;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
