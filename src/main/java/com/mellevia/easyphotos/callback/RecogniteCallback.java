package com.mellevia.easyphotos.callback;

import com.mellevia.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

/**
 * What a RecognitionEngine reports: it started, it finished (the photos go on to the result), or
 * it failed with a message.
 */
public interface RecogniteCallback {

    void onStart();

    void onSuccess(ArrayList<Photo> photos);

    void onFailed(ArrayList<Photo> photos, String message);
}
