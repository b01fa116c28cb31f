/*
 * Carries one practice sentence with its translation, audio path, play time and a list of
 * HideWordModel items, and passes between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor must use the same field order, and the platform calls CREATOR to rebuild
 * the object. getSenvoice rewrites the stored path in place, so a parcel written after that call
 * carries the cleaned path.
 */
package com.zenreren.klgcourseware.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class WordPracticeModel implements Parcelable {
    private List<HideWordModel> HideWordList;
    private String Sentence;
    private String Translate;
    //音频地址中连续的斜杠合并为一个,并去掉开头的斜杠
    private String Senvoice;
    private String VoiceTime;

    public String getSentence() {
        return Sentence;
    }

    public void setSentence(String sentence) {
        Sentence = sentence;
    }

    public String getTranslate() {
        return Translate;
    }

    public void setTranslate(String translate) {
        Translate = translate;
    }

    public String getSenvoice() {
        // The emptiness check keeps substring(0, 1) from running on null or an empty string. Runs
        // of slashes are collapsed and then one leading slash is dropped, with the result stored
        // back in the field. For example, "//audio///a.mp3" becomes "/audio/a.mp3" and then
        // "audio/a.mp3".
        if (!TextUtils.isEmpty(Senvoice)) {
            Senvoice = Senvoice.replace("//////", "/")
                    .replace("/////", "/")
                    .replace("////", "/")
                    .replace("///", "/")
                    .replace("//", "/");
            if (TextUtils.equals("/", Senvoice.substring(0, 1))) {
                Senvoice = Senvoice.substring(1);
            }
        }
        return Senvoice;
    }

    public void setSenvoice(String senvoice) {
        Senvoice = senvoice;
    }

    public List<HideWordModel> getHideWordList() {
        return HideWordList;
    }

    public void setHideWordList(List<HideWordModel> hideWordList) {
        HideWordList = hideWordList;
    }

    public String getVoiceTime() {
        return VoiceTime;
    }

    public void setVoiceTime(String voiceTime) {
        VoiceTime = voiceTime;
    }

    /**
     * Returns 2500 when VoiceTime is null, empty or not a plain integer. For example, "3000" gives
     * 3000 and "3.5" gives 2500.
     */
    public int getIntVoiceTime() {
        if (TextUtils.isEmpty(VoiceTime)) {
            return 2500;
        } else {
            try {
                return Integer.parseInt(VoiceTime);
            } catch (Exception e) {
                return 2500;
            }
        }
    }

    public WordPracticeModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Sentence);
        dest.writeString(Translate);
        dest.writeString(Senvoice);
        dest.writeString(VoiceTime);
        // The list is written last because the constructor reads it after the four strings.
        dest.writeTypedList(HideWordList);
    }

    public WordPracticeModel(Parcel in) {
        Sentence = in.readString();
        Translate = in.readString();
        Senvoice = in.readString();
        VoiceTime = in.readString();
        // HideWordList is always null at this point, so a fresh list is created for readTypedList
        // to fill.
        if (HideWordList == null) {
            HideWordList = new ArrayList<>();
        }
        in.readTypedList(HideWordList, HideWordModel.CREATOR);
    }

    public static final Creator<WordPracticeModel> CREATOR = new Creator<WordPracticeModel>() {

        @Override
        public WordPracticeModel[] newArray(int size) {
            return new WordPracticeModel[size];
        }

        @Override
        public WordPracticeModel createFromParcel(Parcel in) {
            return new WordPracticeModel(in);
        }
    };
}
