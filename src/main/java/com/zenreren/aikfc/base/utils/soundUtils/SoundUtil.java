/*
 * Plays short countdown sounds through a SoundPool. init must run before playSound, since it
 * creates the pool and the map from key to loaded sound id; autoPause and autoResume do nothing
 * until then.
 */
package com.zenreren.aikfc.base.utils.soundUtils;

import android.content.Context;
import android.media.SoundPool;

import com.zenreren.aikfc.base.R;

import java.util.HashMap;

/**
 * Sounds of the ready countdown: keys 0 to 2 tick for 3, 2, 1 and key 3 sounds for "Go".
 */
public class SoundUtil {

    private final Context mContext;
    private SoundPool mSoundPool;
    private HashMap<Integer, Integer> soundPoolMap;

    public SoundUtil(Context context) {
        mContext = context;
    }

    public void init() {
        mSoundPool = new SoundPool.Builder().build();
        soundPoolMap = new HashMap<Integer, Integer>();
        putSound(0, R.raw.os_appear);
        putSound(1, R.raw.os_appear);
        putSound(2, R.raw.os_appear);
        putSound(3, R.raw.os_button);
    }

    private void putSound(int soundID, int resId) {
        // load returns the pool's sound id and decodes in the background, so a play straight after
        // init may be silent.
        soundPoolMap.put(soundID, mSoundPool.load(mContext, resId, 0));
    }

    public void playSound(int soundID) {
        // Volume 1 on both channels, loop 0 and rate 1 play the sound once at normal speed; the
        // key must be one put in init.
        mSoundPool.play(soundPoolMap.get(soundID), 1, 1, 0, 0, 1);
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
