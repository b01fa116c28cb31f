/*
 * Describes one knowledge point for display: its code, type and name, word-form entries, British
 * and American phonetics and audio, meanings, an example sentence, usage text and several
 * display-state fields, plus some user and task fields. Several getters return substitute values
 * instead of the raw fields. The phonetics, example sentence and usage give "" for empty input,
 * getExplain prefers the dialog-specific meaning, and getOldKlgCode falls back to klgCode. The
 * bean passes between components as a Parcelable, and writeToParcel and the Parcel constructor
 * walk the fields in one shared order.
 */
package com.zenreren.klgcourseware.entity.bean;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zenreren.klgcourseware.entity.WordEngCxAndExplain;

import java.util.ArrayList;
import java.util.List;

public class KlgCommonBean implements Parcelable {
    private String klgCode;
    private String klgType;
    private String klgName;
    /**
     * Stays null with the no-arg constructor until it is set. The Parcel constructor always
     * assigns a list, so the field is never null after unparcelling.
     */
    private List<WordEngCxAndExplain> wordEngCxAndExplainList;//词形等相关信息集合
    private String un_phonetic;//英音
    private String un_voice;//英音
    private String us_phonetic;//美音
    private String us_voice;//美音
    private String explain;//中文解释
    private String classicSen;//例句
    private String classicTrain;//例句翻译
    private String classicVoice;//例句音频
    private String usage;//用法
    private String paraphrase;//同义词
    private boolean isShowMoreMeaning;//是否展开更多释义
    private String shortExplan;//简略中文释义
    private int IsCollectWord;//是否收藏
    private String headName;//知识点名称首字母
    private boolean isShowHead;//是否显示首字母listview
    private int wordIndex;
    private int type;//界面控制类型
    private String explanInList;//列表中显示的单词释义集合
    private String MeaningTime;
    private String MeaningVoice;
    private String EnglishMeaning;
    private boolean isHideBtn;//是否显示自定义按钮
    private String oldKlgCode;
    private int wordType;
    private String exmplainInDialog;//专门为card列表设计的单词释义
    private int totalCount;
    private String others;//各知识点不同展示

    /**
     * Starts true, so a bean built with the no-arg constructor shows its meaning area expanded.
     * Below API 29 the Parcel constructor does not read this flag, so the flag keeps this default.
     */
    private boolean expandTrain = true;//释义区域是否展开(true默认展开)

    public KlgCommonBean() {
    }

    public void setExpandTrain(boolean expandTrain) {
        this.expandTrain = expandTrain;
    }

    /**
     * Returns klgCode whenever oldKlgCode is null or empty. With oldKlgCode unset and klgCode
     * "K01" the result is "K01"; with oldKlgCode "K00" it is "K00".
     */
    public String getOldKlgCode() {
        if (TextUtils.isEmpty(oldKlgCode)) {
            return klgCode;
        }
        return oldKlgCode;
    }

    public void setOldKlgCode(String oldKlgCode) {
        this.oldKlgCode = oldKlgCode;
    }

    public String getKlgCode() {
        return klgCode;
    }

    public void setKlgCode(String klgCode) {
        this.klgCode = klgCode;
    }

    public String getKlgType() {
        return klgType;
    }

    public void setKlgType(String klgType) {
        this.klgType = klgType;
    }

    public String getKlgName() {
        return klgName;
    }

    public void setKlgName(String klgName) {
        this.klgName = klgName;
    }

    public String getUn_phonetic() {
        // Null and empty both give "". getUs_phonetic and getClassicSen follow the same rule.
        if (TextUtils.isEmpty(un_phonetic)) {
            return "";
        }
        return un_phonetic;
    }

    public void setUn_phonetic(String un_phonetic) {
        this.un_phonetic = un_phonetic;
    }

    public String getUn_voice() {
        return un_voice;
    }

    public void setUn_voice(String un_voice) {
        this.un_voice = un_voice;
    }

    public String getUs_phonetic() {
        if (TextUtils.isEmpty(us_phonetic)) {
            return "";
        }
        return us_phonetic;
    }

    public void setUs_phonetic(String us_phonetic) {
        this.us_phonetic = us_phonetic;
    }

    public String getUs_voice() {
        return us_voice;
    }

    public void setUs_voice(String us_voice) {
        this.us_voice = us_voice;
    }

    public String getExplain() {
        // A non-empty exmplainInDialog overrides explain, so setting it changes what every caller
        // of getExplain sees. writeToParcel still writes the raw explain field.
        if (!TextUtils.isEmpty(exmplainInDialog)) {
            return exmplainInDialog;
        }
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getClassicSen() {
        if (TextUtils.isEmpty(classicSen)) {
            return "";
        }
        return classicSen;
    }

    public void setClassicSen(String classicSen) {
        this.classicSen = classicSen;
    }

    public String getClassicTrain() {
        return classicTrain;
    }

    public void setClassicTrain(String classicTrain) {
        this.classicTrain = classicTrain;
    }

    public String getClassicVoice() {
        return classicVoice;
    }

    public void setClassicVoice(String classicVoice) {
        this.classicVoice = classicVoice;
    }

    /**
     * Escapes angle brackets but keeps line breaks. "<br>" is first parked as "|", the remaining
     * brackets are escaped, then "|" is turned back into "<br>". For example, "a<b>c<br>d" gives
     * "a&lt;b&gt;c<br>d". A "|" already in the text also comes out as "<br>". Null or empty gives
     * "".
     */
    public String getUsage() {
        if (TextUtils.isEmpty(usage)) {
            return "";
        }
        return usage.replace("<br>", "|")
                .replace("<", "&lt;")
                .replace(">", "&gt;")
                .replace("|", "<br>");
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }

    public String getParaphrase() {
        return paraphrase;
    }

    public void setParaphrase(String paraphrase) {
        this.paraphrase = paraphrase;
    }

    public boolean isShowMoreMeaning() {
        return isShowMoreMeaning;
    }

    public void setShowMoreMeaning(boolean showMoreMeaning) {
        isShowMoreMeaning = showMoreMeaning;
    }

    public String getShortExplan() {
        return shortExplan;
    }

    public void setShortExplan(String shortExplan) {
        this.shortExplan = shortExplan;
    }

    public int getIsCollectWord() {
        return IsCollectWord;
    }

    public void setIsCollectWord(int isCollectWord) {
        IsCollectWord = isCollectWord;
    }

    public String getHeadName() {
        return headName;
    }

    public void setHeadName(String headName) {
        this.headName = headName;
    }

    public boolean isShowHead() {
        return isShowHead;
    }

    public void setShowHead(boolean showHead) {
        isShowHead = showHead;
    }

    public int getWordIndex() {
        return wordIndex;
    }

    public void setWordIndex(int wordIndex) {
        this.wordIndex = wordIndex;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getExplanInList() {
        // Null becomes "", and an empty string is returned unchanged.
        return explanInList == null ? "" : explanInList;
    }

    public void setExplanInList(String explanInList) {
        this.explanInList = explanInList;
    }

    public String getMeaningTime() {
        return MeaningTime;
    }

    public void setMeaningTime(String meaningTime) {
        MeaningTime = meaningTime;
    }

    public String getMeaningVoice() {
        return MeaningVoice;
    }

    public void setMeaningVoice(String meaningVoice) {
        MeaningVoice = meaningVoice;
    }

    public String getEnglishMeaning() {
        return EnglishMeaning;
    }

    public void setEnglishMeaning(String englishMeaning) {
        EnglishMeaning = englishMeaning;
    }

    public boolean isHideBtn() {
        return isHideBtn;
    }

    public void setHideBtn(boolean hideBtn) {
        isHideBtn = hideBtn;
    }

    public int getWordType() {
        return wordType;
    }

    public void setWordType(int wordType) {
        this.wordType = wordType;
    }

    public String getExmplainInDialog() {
        return exmplainInDialog;
    }

    public void setExmplainInDialog(String exmplainInDialog) {
        this.exmplainInDialog = exmplainInDialog;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getOthers() {
        return others;
    }

    public void setOthers(String others) {
        this.others = others;
    }

    public boolean isExpandTrain() {
        return expandTrain;
    }

    public List<WordEngCxAndExplain> getWordEngCxAndExplainList() {
        return wordEngCxAndExplainList;
    }

    public void setWordEngCxAndExplainList(List<WordEngCxAndExplain> wordEngCxAndExplainList) {
        this.wordEngCxAndExplainList = wordEngCxAndExplainList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in declaration order, with the list fourth. The Parcel constructor
        // must read them in exactly this order and with the same types, or every later field is
        // read from the wrong position.
        dest.writeString(klgCode);
        dest.writeString(klgType);
        dest.writeString(klgName);

        // writeTypedList depends on WordEngCxAndExplain being Parcelable, and the constructor
        // reads the list back with its CREATOR.
        dest.writeTypedList(wordEngCxAndExplainList);

        dest.writeString(un_phonetic);
        dest.writeString(un_voice);
        dest.writeString(us_phonetic);
        dest.writeString(us_voice);
        dest.writeString(explain);
        dest.writeString(classicSen);
        dest.writeString(classicTrain);
        dest.writeString(classicVoice);
        dest.writeString(usage);
        dest.writeString(paraphrase);
        // Parcel.writeBoolean exists only from API 29, so on older devices all four boolean fields
        // are skipped. The reading side checks the same SDK level at the same points, which keeps
        // the two streams aligned on any one device. On older devices the flags come back with
        // their defaults: false, except expandTrain, which stays true.
        if (Build.VERSION.SDK_INT >= 29) {
            dest.writeBoolean(isShowMoreMeaning);
        }
        dest.writeString(shortExplan);
        dest.writeInt(IsCollectWord);
        dest.writeString(headName);
        if (Build.VERSION.SDK_INT >= 29) {
            dest.writeBoolean(isShowHead);
        }
        dest.writeInt(wordIndex);
        dest.writeInt(type);
        dest.writeString(explanInList);
        dest.writeString(MeaningTime);
        dest.writeString(MeaningVoice);
        dest.writeString(EnglishMeaning);
        if (Build.VERSION.SDK_INT >= 29) {
            dest.writeBoolean(isHideBtn);
        }
        // The raw field is written, not getOldKlgCode, so an empty oldKlgCode stays empty rather
        // than becoming klgCode.
        dest.writeString(oldKlgCode);
        dest.writeInt(wordType);
        // exmplainInDialog is carried across, so after a round trip getExplain still prefers it
        // over explain.
        dest.writeString(exmplainInDialog);
        dest.writeInt(totalCount);
        dest.writeString(others);
        if (Build.VERSION.SDK_INT >= 29) {
            dest.writeBoolean(expandTrain);
        }
    }

    /**
     * Reads fields back in the order writeToParcel wrote them. Any field added to one method must
     * be added at the same place in the other.
     */
    public KlgCommonBean(Parcel in) {
        klgCode = in.readString();
        klgType = in.readString();
        klgName = in.readString();
        // The field is always null at this point, so a new list is created for readTypedList to
        // fill.
        if (wordEngCxAndExplainList == null) {
            wordEngCxAndExplainList = new ArrayList<>();
        }
        in.readTypedList(wordEngCxAndExplainList, WordEngCxAndExplain.CREATOR);
        un_phonetic = in.readString();
        un_voice = in.readString();
        us_phonetic = in.readString();
        us_voice = in.readString();
        explain = in.readString();
        classicSen = in.readString();
        classicTrain = in.readString();
        classicVoice = in.readString();
        usage = in.readString();
        paraphrase = in.readString();
        if (Build.VERSION.SDK_INT >= 29) {
            isShowMoreMeaning = in.readBoolean();
        }
        shortExplan = in.readString();
        IsCollectWord = in.readInt();
        headName = in.readString();
        if (Build.VERSION.SDK_INT >= 29) {
            isShowHead = in.readBoolean();
        }
        wordIndex = in.readInt();
        type = in.readInt();
        explanInList = in.readString();
        MeaningTime = in.readString();
        MeaningVoice = in.readString();
        EnglishMeaning = in.readString();
        if (Build.VERSION.SDK_INT >= 29) {
            isHideBtn = in.readBoolean();
        }
        oldKlgCode = in.readString();
        wordType = in.readInt();
        exmplainInDialog = in.readString();
        totalCount = in.readInt();
        others = in.readString();
        if (Build.VERSION.SDK_INT >= 29) {
            expandTrain = in.readBoolean();
        }
    }

    /**
     * When unparcelling, the platform looks up this static CREATOR to rebuild beans and to
     * allocate arrays of them.
     */
    public static final Creator<KlgCommonBean> CREATOR = new Creator<KlgCommonBean>() {

        @Override
        public KlgCommonBean[] newArray(int size) {
            return new KlgCommonBean[size];
        }

        @Override
        public KlgCommonBean createFromParcel(Parcel in) {
            return new KlgCommonBean(in);
        }
    };

    /**
     * userName, userID, userPhoto, taskID and klgIDs are not part of writeToParcel, so they come
     * back null after a parcel round trip.
     */
    private String userName;
    private String userID;
    private String userPhoto;
    private String taskID;
    private String klgIDs;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public String getTaskID() {
        return taskID;
    }

    public void setTaskID(String taskID) {
        this.taskID = taskID;
    }

    public String getKlgIDs() {
        return klgIDs;
    }

    public void setKlgIDs(String klgIDs) {
        this.klgIDs = klgIDs;
    }
}
