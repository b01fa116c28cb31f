package com.mellevia.easyphotos.callback;

import com.mellevia.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

/**
 * The result of a selection: the photos and their paths (the compressed ones when compressed).
 */
public abstract class SelectCallback {

    public abstract void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal);
}
