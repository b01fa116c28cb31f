package com.mellevia.easyphotos.models.album.entity;

/**
 * A picked or taken picture or video: its file, and the compressed copy when one was made.
 */
public class Photo {
    public String path;
    public String compressPath;
    public String type;

    public Photo(String path, String type) {
        this.path = path;
        this.compressPath = path;
        this.type = type;
    }
}
