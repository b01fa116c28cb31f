/*
 * Builds the strings sent to the server for error-correction questions, where each TextInfo is one
 * token of a passage. toStr picks a context mode from the token's position, and toTextAnswer
 * renders the student's mark (deletion, replacement or a ∧ insertion) together with the nearest
 * neighbouring tokens. Tokens whose index is -1, or that are a single punctuation mark, are
 * skipped as context. toArr separately packs a token's index, mark type and answer into a
 * delimited record.
 */
package com.zenreren.answer.util

import com.zenreren.answer.model.bean.TextInfo
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 *  修正错误工具类
 */

class CorrectMistakeUtils {

    companion object {

        /**
         * 判断字符串是否包含特殊字符，只包含特殊字符
         * */
        private fun isContainSpecialChar(str: String): Boolean {
            // Returns true only when the string is exactly one character from this punctuation
            // set, so "a," returns false even though it contains a comma.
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

        /**
         * 正则匹配是否包含中文
         * */
        fun isContainChinese(str: String): Boolean {
            // Any single character in the CJK Unified Ideographs range anywhere in the string
            // makes the result true.
            val p = Pattern.compile("[\\u4e00-\\u9fa5]+")
            val m = p.matcher(str)
            return m.find()
        }

        /**
         * 改错题添加特殊标注时提供给后台的文字
         * */
        fun toStr(position: Int, textInfoBeans: List<TextInfo>): String {
            var correctMistakesStr = ""
            // Position 0 has only tokens after it, so it uses mode 1. Position size-2 uses mode 0
            // (preceding tokens), and every other position uses mode 2. For a list of size 2,
            // position 0 takes the first branch.
            if (position == 0) {
                correctMistakesStr = toTextAnswer(1, position, textInfoBeans)
            } else if (position == textInfoBeans.size - 2) {
                correctMistakesStr = toTextAnswer(0, position, textInfoBeans)
            } else {
                correctMistakesStr = toTextAnswer(2, position, textInfoBeans)
            }
            return correctMistakesStr;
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
                    // Walks backwards to the nearest valid token, then keeps walking from there to
                    // find a second one. break@search ends both loops once two are found; if only
                    // one exists, farther stays empty.
                    search@ for (i in (position - 1) downTo 0) {
                        if (textInfoBeans[i].index == -1 || isContainSpecialChar(textInfoBeans[i].text)) {
                        } else {
                            previous = "(" + textInfoBeans[i].text + ")"
                            for (j in (i - 1) downTo 0) {
                                if (textInfoBeans[j].index == -1 || isContainSpecialChar(textInfoBeans[j].text)) {
                                } else {
                                    farther = "(" + textInfoBeans[j].text + ")"
                                    break@search
                                }
                            }
                        }
                    }
                    // farther is written before previous so the context words read in passage
                    // order. stuType 0 writes a deletion, 1 a replacement by stuAnswer, 2 an
                    // insertion mark before the word, and any other value an insertion mark after
                    // it.
                    targetStr = when (info.stuType) {
                        0 -> farther + previous + " " + info.text + " →删除" + info.text
                        1 -> farther + previous + " " + info.text + " →" + info.stuAnswer
                        2 -> previous + " ∧ (" + info.text + ") →" + info.stuAnswer
                        else -> previous + "(" + info.text + ") ∧ →" + info.stuAnswer
                    }
                }
                1 -> {
                    // Runs the same two-token search as mode 0 but forwards, so next is written
                    // before farther.
                    search@ for (i in (position + 1) until textInfoBeans.size) {
                        if (textInfoBeans[i].index == -1 || isContainSpecialChar(textInfoBeans[i].text)) {
                        } else {
                            next = "(" + textInfoBeans[i].text + ")"
                            for (j in (i + 1) until textInfoBeans.size) {
                                if (textInfoBeans[j].index == -1 || isContainSpecialChar(textInfoBeans[j].text)) {
                                } else {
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
                    // Each direction stops at its first valid token. Example: tokens She, go, to,
                    // school, "." with position 1, stuType 1 and stuAnswer goes give "(She) go
                    // (to)→goes".
                    for (i in (position - 1) downTo 0) {
                        if (textInfoBeans[i].index == -1 || isContainSpecialChar(textInfoBeans[i].text)) {
                        } else {
                            previous = "(" + textInfoBeans[i].text + ")"
                            break
                        }
                    }
                    for (i in (position + 1) until textInfoBeans.size) {
                        if (textInfoBeans[i].index == -1 || isContainSpecialChar(textInfoBeans[i].text)) {
                        } else {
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
         * 改错题修正答案保存提供给服务器的文字
         * */
        fun toArr(answerBean: TextInfo, answerStr: String): String {
            var correctMistakes = ""
            // type 0 leaves the answer field empty; any other type writes stuAnswer. Example:
            // index 5, stuType 1, stuAnswer goes and answerStr x give "5*|1*|goes@|x".
            if (answerBean.type == 0) {
                correctMistakes = answerBean.index.toString() + "*|" + answerBean.stuType.toString() + "*|" + ""
            } else {
                correctMistakes = answerBean.index.toString() + "*|" + answerBean.stuType.toString() + "*|" + answerBean.stuAnswer
            }
            correctMistakes = "$correctMistakes@|$answerStr"
            return correctMistakes
        }
    }

}
