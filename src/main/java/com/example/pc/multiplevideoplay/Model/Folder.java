package com.example.pc.multiplevideoplay.Model;

/**
 * A directory that holds videos: its path, its last path segment as the name, and how many videos
 * lie directly in it. Selection is kept here so that rows take their highlight from the model.
 */
public class Folder {

    private String name;
    private String path;
    private int totalVideos;
    private boolean selected;

    public Folder(String name, String path, int totalVideos) {
        this.name = name;
        this.path = path;
        this.totalVideos = totalVideos;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public int getTotalVideos() {
        return totalVideos;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
