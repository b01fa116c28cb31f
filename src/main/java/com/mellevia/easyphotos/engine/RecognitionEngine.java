package com.mellevia.easyphotos.engine;

import android.content.Context;

import com.mellevia.easyphotos.callback.RecogniteCallback;
import com.mellevia.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

/**
 * Reads the text of the selected photos before they are handed back; called on the main thread.
 */
public interface RecognitionEngine {

    void recognize(Context context, ArrayList<Photo> photos, RecogniteCallback callback);
}
