/*
 * Loads a fixed set of short clips into one SoundPool and plays them by integer key. The first
 * getInstance call builds the instance and loads every clip, and later calls return it and ignore
 * their context. release frees the pool and drops the instance, so the next getInstance call
 * reloads everything.
 */
package com.zenreren.aikfc.newoutschool.utils;

import android.content.Context;
import android.media.SoundPool;

import com.zenreren.aikfc.newoutschool.R;

import java.util.HashMap;

public class OsSoundUtil {

    private static OsSoundUtil instance = null;
    private Context mContext;

    public static SoundPool mSoundPool;
    private HashMap<Integer, Integer> soundPoolMap;

    public OsSoundUtil(Context context) {
        mContext = context;
    }

    public static OsSoundUtil getInstance(Context context) {
        if (instance == null) {
            instance = new OsSoundUtil(context);
            //初始化或加载音频文件
            instance.init();
        }
        return instance;
    }

    public void init() {
        mSoundPool = new SoundPool.Builder().build();
        soundPoolMap = new HashMap<Integer, Integer>();
        putSound(0, R.raw.os_appear);
        putSound(1, R.raw.os_appear);
        putSound(2, R.raw.os_appear);
        putSound(3, R.raw.os_appear);
        putSound(4, R.raw.os_appear);
        putSound(5, R.raw.os_appear);
        putSound(6, R.raw.os_appear);
        putSound(7, R.raw.os_button);
        putSound(8, R.raw.os_green_road);
    }

    private void putSound(int soundID, int resId) {
        soundPoolMap.put(soundID, mSoundPool.load(mContext, resId, 0));
    }

    public void playSound(final int soundID) {
        // Only keys 0 to 8 are mapped. For any other key, get returns null, and unboxing that null
        // throws NullPointerException.
        mSoundPool.play(soundPoolMap.get(soundID), 1, 1, 0, 0, 1);
    }

    public void release() {
        if (mSoundPool != null) {
            mSoundPool.release();
            // Setting the static pool to null turns autoPause and autoResume into no-ops until
            // init runs again.
            mSoundPool = null;
        }
        instance = null;
    }

    public void autoPause() {
        if (mSoundPool != null) {
            mSoundPool.autoPause();
        }
    }

    public void autoResume() {
        if (mSoundPool != null) {
            mSoundPool.autoResume();
        }
    }

}
