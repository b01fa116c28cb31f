/*
 * Holds shared constants: preference names, argument keys, answer type codes, a separator string
 * and two timing intervals.
 */
package com.zenreren.answer.model;

public class AnswerConstant {
    public static final String SP_COMPOSITION_ALTERNATIVE="sp_composition_alternative";
    public static final String SP_ANSWER_NAME="sp_exame_name";
    /**
     * Answer type codes run from 0 to 3: text, text with audio, picture and video.
     */
    public static final int ANSWER_TYPE_TXT = 0;
    public static final int ANSWER_TYPE_TXT_AUDIO = 1;
    public static final int ANSWER_TYPE_PICTURE = 2;
    public static final int ANSWER_TYPE_VIDEO = 3;
    public static final String KEY_KINDTYPE="kindType";
    public static final String KEY_TYPEINDEX="typeIndex";
    public static final String KEY_ITEMINDEX="itemIndex";
    public static final String KEY_CHILDINDEX="childIndex";
    public static final String KEY_QUESINDEX="quesIndex";
    public static final String KEY_ANSWERTYPE="answerType";
    public static final String KEY_HEIGHT="height";
    public static final String KEY_SCROLLY="scrollY";
    public static final String KEY_TRAIN_STATE="enableTrain";


    /**
     * Keys for the item and child indices to load, separate from the typeIndex, itemIndex and
     * childIndex keys above.
     */
    public static final String KEY_LOADITEMINDEX="loadItemIndex";
    public static final String KEY_LOADCHILDINDEX="loadChildIndex";

    /**
     * A single space used as the separator when translation text is appended.
     */
    public static final String TRANSLATION_APPEND_CHAR = " ";
    public static final int TIME_INTERVAL_DOUBLE_CLICK = 250;
    public static final int TIME_INTERVAL_AUTO_JUMP_NEXT_QUES = 400;
}
