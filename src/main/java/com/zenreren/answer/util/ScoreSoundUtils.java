/*
 * Plays short score-related sound effects through one SoundPool held by a lazily created
 * singleton. getInstance creates the instance and loads five raw resources under keys 0 to 4.
 * playSound maps a key to its loaded sample. release frees the pool and clears the singleton, so
 * the next getInstance reloads everything.
 */
package com.zenreren.answer.util;

import android.content.Context;
import android.media.SoundPool;

import com.zenreren.answer.R;

import java.util.HashMap;

public class ScoreSoundUtils {
    /**
     * Static, so every caller shares it. It is null after release, and playSound or autoResume
     * then throw.
     */
    public static SoundPool mSoundPool;
    /**
     * Maps each key to the sample ID returned by load.
     */
    private HashMap<Integer, Integer> soundPoolMap;
    private Context mContext;
    private static ScoreSoundUtils instance;

    public ScoreSoundUtils(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * The first caller's context is used for all loads, and contexts passed later are ignored.
     */
    public static ScoreSoundUtils getInstance(Context mContext){
        if (instance == null){
            instance = new ScoreSoundUtils(mContext);
            instance.init();
        }
        return instance;
    }



    public void init() {
        mSoundPool = new SoundPool.Builder().build();
        soundPoolMap = new HashMap<Integer, Integer>();
        putSound(0, R.raw.ev_numadd);
        putSound(1, R.raw.ev_congratulations);
        putSound(2, R.raw.ev_score_up);
        putSound(3, R.raw.ev_score_down);
        putSound(4, R.raw.ev_number_plus);
    }

    private void putSound( int key, int rawId) {
        soundPoolMap.put(key, mSoundPool.load(mContext, rawId, 0));
    }

    public void playSound(int key) {
        // key must be 0 to 4, otherwise get returns null and unboxing throws. SoundPool loads
        // asynchronously, so a play right after init may be silent.
        mSoundPool.play(soundPoolMap.get(key), 1, 1, 0, 0, 1);
    }

    public void release(){
        if(mSoundPool!=null) {
            mSoundPool.release();
            mSoundPool=null;
        }
        instance = null;
    }

    public void stopSoundPool(int key){
        if(mSoundPool!=null) {
            mSoundPool.stop(key);
        }
    }

    public void stopAllSoundPool(){
        if(mSoundPool!=null) {
            mSoundPool.stop(0);
            mSoundPool.stop(1);
            mSoundPool.stop(2);
        }
    }


    public void autoResume(){
        mSoundPool.autoResume();
    }
}
