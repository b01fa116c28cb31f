/*
 * Gathers system IDs, cache key names and service base addresses. Most alert and recommendation
 * keys end with appendContent, so "klg_spell_train_alert" becomes "klg_spell_train_alert15". The
 * address fields are non-final statics, so any code can redirect the module to other servers at
 * runtime.
 */
package com.zenreren.klgcourseware.entity.bean;

public class KlgDbConstant {
    public static final String SYSTEMID_KLG = "A00";
    public static final String SYSTEMID_PUBLIC = "629";

    //提示缓存键名后缀
    public  static int appendContent = 15;

    public static final String SP_ALERT_SPELL_TRAIN = "klg_spell_train_alert" + appendContent;
    public static final String SP_ALERT_PHONETIC_TRAIN = "klg_phonetic_train_alert" + appendContent;
    public static final String SP_ALERT_USAGE_TRAIN = "klg_usage_train_alert" + appendContent;

    public static final String SP_ALERT_SPELL_MEMORY_WRITE_TRAIN = "klg_spell_memory_write_train_alert" + appendContent;
    public static final String SP_ALERT_SPELL_FILL_TRAIN = "klg_spell_fill_train_alert" + appendContent;
    public static final String SP_ALERT_PHONETIC_PHRASE_TRAIN = "klg_phonetic_phrase_train_alert" + appendContent;
    public static final String SP_ALERT_PHONETIC_REPEAT_TRAIN = "klg_repeat_train_alert" + appendContent;


    public static final String SP_ALERT_TRANSLATE_TRAIN = "klg_translate_train_alert" + appendContent;
    public static final String SP_ALERT_WORD_TO_SENTENCE_TRAIN = "klg_word_to_sentence_train_alert" + appendContent;
    public static final String SP_ALERT_WORD_ASSEMBLE_TRAIN = "klg_word_assemble_train_alert" + appendContent;

    public static final String SP_KNOWLEDGE_COURSE_URL = "zenreren_sp_klg_course_url";



    //最新服务地址
    public static String klg_baseUrl = "http://203.0.113.10:18988/";

    /**
     * Unlike the other addresses, mediaUrl starts empty, so it holds a usable value only after
     * some code assigns it.
     */
    public static String mediaUrl = "";
    //公用服务地址
    public static String klgPublicUrl = "http://203.0.113.30:30201/ws_fscmodule/";
    public static String examinationMediaUrl = "http://203.0.113.20:10159";
    public static String examintaionUrl = "http://203.0.113.10:18911/";


    public static final String SP_KNOWLEDGE_COURSE = "zenreren_sp_klg_course";
    public static final String SP_FIRST_LOAD_RECOMMEND = "klg_first_load_recommend_train" + appendContent;

    //自然拼读消除缓存,保存缓存
    public static final String SP_FILL_SPELL_HIDE_FIRSET_INDEX = "klg_fill_spell_hide_first_index";
    public static final String SP_FILL_SPELL_HIDE_SECOND_INDEX = "klg_fill_spell_hide_second_index";

    //用法训练播放速度
    public static final String SP_KEY_USAGE_SPEED = "klg_usage_train_speed";


    public static final String SP_TRAIN_INDEX = "train_index";
    public static final String SP_TRAIN_LEVEL = "train_level";
    public static final String SP_TRAIN_VERSIONCODE = "train_version_code";
}
