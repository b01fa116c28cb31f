package com.zenreren.aikfc.base.utils;

import android.content.Context;
import android.media.SoundPool;

import com.zenreren.aikfc.base.R;

import java.util.HashMap;

/**
 * Player for five scoring sounds under keys 0 to 4 (joined from answer.util.ScoreSoundUtils).
 */
public class ScoreSoundUtil {
    private SoundPool mSoundPool;
    private HashMap<Integer, Integer> soundPoolMap;
    private Context mContext;

    public ScoreSoundUtil(Context mContext) {
        this.mContext = mContext;
    }

    public void init() {
        mSoundPool = new SoundPool.Builder().build();
        soundPoolMap = new HashMap<Integer, Integer>();
        // SoundPool.load is asynchronous, so a sound played right after init may not play yet.
        putSound(0, R.raw.ev_numadd);
        putSound(1, R.raw.ev_congratulations);
        putSound(2, R.raw.ev_score_up);
        putSound(3, R.raw.ev_score_down);
        putSound(4, R.raw.ev_number_plus);
    }

    private void putSound(int key, int rawId) {
        soundPoolMap.put(key, mSoundPool.load(mContext, rawId, 0));
    }

    public void playSound(int key) {
        // key must be one registered in init. Plays once at full volume and normal rate.
        mSoundPool.play(soundPoolMap.get(key), 1, 1, 0, 0, 1);
    }

    public void stopSoundPool(int key) {
        if (mSoundPool != null) {
            mSoundPool.stop(key);
        }
    }

    public void stopAllSoundPool() {
        if (mSoundPool != null) {
            mSoundPool.stop(0);
            mSoundPool.stop(1);
            mSoundPool.stop(2);
        }
    }
}
