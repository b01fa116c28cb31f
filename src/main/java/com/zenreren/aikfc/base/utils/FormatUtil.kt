package com.zenreren.aikfc.base.utils

import com.zenreren.aikfc.base.networkRequest.entity.aboutGct.TextInfo
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * The texts of a correction (error-correcting question) that are sent to the server, and a
 * rounded division. toStr/toArr are those of answer.util.CorrectMistakeUtils, for this module's
 * TextInfo (whose index is a String, "-1" for no word).
 */
object FormatUtil {

    /**
     * 判断字符串是否包含特殊字符，只包含特殊字符
     * */
    private fun isContainSpecialChar(str: String): Boolean {
        val regEx = "[\"'.,:!?;—-]"
        val p = Pattern.compile(regEx)
        val m: Matcher = p.matcher(str)
        if (!m.find()) {
            return false
        }
        if (1 != str.length) {
            return false
        }
        return true
    }

    private fun isNoWord(info: TextInfo): Boolean = info.index == "-1" || isContainSpecialChar(info.text)

    /**
     * 改错题添加特殊标注时提供给后台的文字
     * */
    fun toStr(position: Int, textInfoBeans: List<TextInfo>): String {
        var correctMistakesStr = ""
        if (position == 0) {
            correctMistakesStr = toTextAnswer(1, position, textInfoBeans)
        } else if (position == textInfoBeans.size - 2) {
            correctMistakesStr = toTextAnswer(0, position, textInfoBeans)
        } else {
            correctMistakesStr = toTextAnswer(2, position, textInfoBeans)
        }
        return correctMistakesStr
    }

    /**
     * 0 取前面最近的两个有效单词 1 取后面最近的两个有效单词 2 取前后各一个有效单词
     * */
    private fun toTextAnswer(type: Int, position: Int, textInfoBeans: List<TextInfo>): String {
        var targetStr = ""
        var previous = ""
        var next = ""
        var farther = ""
        val info = textInfoBeans[position]
        when (type) {
            0 -> {
                search@ for (i in (position - 1) downTo 0) {
                    if (!isNoWord(textInfoBeans[i])) {
                        previous = "(" + textInfoBeans[i].text + ")"
                        for (j in (i - 1) downTo 0) {
                            if (!isNoWord(textInfoBeans[j])) {
                                farther = "(" + textInfoBeans[j].text + ")"
                                break@search
                            }
                        }
                    }
                }
                targetStr = when (info.stuType) {
                    0 -> farther + previous + " " + info.text + " →删除" + info.text
                    1 -> farther + previous + " " + info.text + " →" + info.stuAnswer
                    2 -> previous + " ∧ (" + info.text + ") →" + info.stuAnswer
                    else -> previous + "(" + info.text + ") ∧ →" + info.stuAnswer
                }
            }
            1 -> {
                search@ for (i in (position + 1) until textInfoBeans.size) {
                    if (!isNoWord(textInfoBeans[i])) {
                        next = "(" + textInfoBeans[i].text + ")"
                        for (j in (i + 1) until textInfoBeans.size) {
                            if (!isNoWord(textInfoBeans[j])) {
                                farther = "(" + textInfoBeans[j].text + ")"
                                break@search
                            }
                        }
                    }
                }
                targetStr = when (info.stuType) {
                    0 -> " (" + info.text + ") " + next + farther + "→删除" + info.text
                    1 -> " (" + info.text + ") " + next + farther + "→" + info.stuAnswer
                    2 -> " ∧ (" + info.text + ")" + next + "→" + info.stuAnswer
                    else -> "(" + info.text + ") ∧ " + next + "→" + info.stuAnswer
                }
            }
            else -> {
                for (i in (position - 1) downTo 0) {
                    if (!isNoWord(textInfoBeans[i])) {
                        previous = "(" + textInfoBeans[i].text + ")"
                        break
                    }
                }
                for (i in (position + 1) until textInfoBeans.size) {
                    if (!isNoWord(textInfoBeans[i])) {
                        next = "(" + textInfoBeans[i].text + ")"
                        break
                    }
                }
                targetStr = when (info.stuType) {
                    0 -> previous + " " + info.text + " " + next + "→删除" + info.text
                    1 -> previous + " " + info.text + " " + next + "→" + info.stuAnswer
                    2 -> previous + " ∧ (" + info.text + ")→" + info.stuAnswer
                    else -> "(" + info.text + ") ∧ " + next + "→" + info.stuAnswer
                }
            }
        }
        return targetStr
    }

    /**
     * 改错题修正答案保存提供给服务器的文字: "index*|stuType*|answer@|answerStr"
     * */
    fun toArr(answerBean: TextInfo, answerStr: String): String {
        var correctMistakes = ""
        if (answerBean.type == 0) {
            correctMistakes = answerBean.index + "*|" + answerBean.stuType.toString() + "*|" + ""
        } else {
            correctMistakes = answerBean.index + "*|" + answerBean.stuType.toString() + "*|" + answerBean.stuAnswer
        }
        correctMistakes = "$correctMistakes@|$answerStr"
        return correctMistakes
    }

    /**
     * v1 / v2, rounded half up to scale decimals.
     */
    fun div(v1: Number, v2: Number, scale: Int): BigDecimal {
        return BigDecimal(v1.toString()).divide(BigDecimal(v2.toString()), scale, RoundingMode.HALF_UP)
    }
}
