package com.mellevia.easyphotos.engine;

import android.content.Context;

import com.mellevia.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

/**
 * Compresses the selected photos, setting each photo's compressPath. Called off the main thread.
 */
public interface CompressEngine {

    void compress(Context context, ArrayList<Photo> photos) throws Exception;
}
