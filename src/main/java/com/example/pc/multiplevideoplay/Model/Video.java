package com.example.pc.multiplevideoplay.Model;

/**
 * One video of the MediaStore: its row id, display name, file path, and duration and resolution as
 * the text a row shows. Selection is kept here so that rows take their highlight from the model.
 */
public class Video {

    private long _ID;
    private String name;
    private String data;
    private String duration;
    private String resolution;
    private boolean selected;

    public Video(long _ID, String name, String data, String duration, String resolution) {
        this._ID = _ID;
        this.name = name;
        this.data = data;
        this.duration = duration;
        this.resolution = resolution;
    }

    public long get_ID() {
        return _ID;
    }

    public String getName() {
        return name;
    }

    public String getData() {
        return data;
    }

    public String getDuration() {
        return duration;
    }

    public String getResolution() {
        return resolution;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
