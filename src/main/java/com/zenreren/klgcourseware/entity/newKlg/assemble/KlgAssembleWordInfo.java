/*
 * Holds one word item for an assembly exercise: its code, name, paraphrase, voice path, and lists
 * of Chinese and English distracter strings, all read through getters only; the voice path getter
 * also tidies the stored path before returning it.
 */
package com.zenreren.klgcourseware.entity.newKlg.assemble;

import android.text.TextUtils;

import java.util.List;

public class KlgAssembleWordInfo {

    private String KlgCode;
    private String KlgName;
    private String KlgParaphrase;
    private String KlgVoicePath;
    private List<String> ChineseDistracter;
    private List<String> EnglishDistracter;

    public String getKlgCode() {
        return KlgCode;
    }

    public String getKlgName() {
        return KlgName;
    }

    public String getKlgParaphrase() {
        return KlgParaphrase;
    }

    public String getKlgVoicePath() {
        // Null yields "" without storing it, so the field itself stays null.
        if (KlgVoicePath == null) {
            return "";
        }
        // Slash runs are collapsed longest-first and the result is written back to the field, so
        // later calls work on the cleaned text; for "a///b//c" the three-slash pass gives "a/b//c"
        // and the two-slash pass gives "a/b/c".
        if (!TextUtils.isEmpty(KlgVoicePath)) {
            KlgVoicePath = KlgVoicePath.replace("//////", "/");
            KlgVoicePath = KlgVoicePath.replace("/////", "/");
            KlgVoicePath = KlgVoicePath.replace("////", "/");
            KlgVoicePath = KlgVoicePath.replace("///", "/");
            KlgVoicePath = KlgVoicePath.replace("//", "/");
            // One leading slash is dropped, so "/a/b" becomes "a/b"; substring(0, 1) is only
            // reached for non-empty text.
            if (TextUtils.equals("/", KlgVoicePath.substring(0, 1))) {
                KlgVoicePath = KlgVoicePath.substring(1);
            }
        }
        return KlgVoicePath;
    }

    public List<String> getChineseDistracter() {
        return ChineseDistracter;
    }

    public List<String> getEnglishDistracter() {
        return EnglishDistracter;
    }
}
