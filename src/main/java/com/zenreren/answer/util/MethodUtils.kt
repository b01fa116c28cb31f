/*
 * Helpers that spell integers as Chinese numerals, round a ratio to two decimals, and resize a
 * view through its parent's layout params. The numeral conversion splits the number into
 * four-digit groups from the lowest up. It spells each group with sectionTrans, then joins the
 * groups with 万 or 亿 and any bridging zeros.
 */
package com.zenreren.answer.util

import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

object MethodUtils {
    /**
     * Negative input skips the loop and returns an empty string. Example: for 10005, section 5
     * gives 五, then section 1 gets 万 plus a bridging 零, giving 一万零五.
     */
    fun numberToChinese(num: Int): String{
        val nums = arrayOf("零", "一", "二", "三", "四", "五", "六", "七", "八", "九")
        // 单位 一次为十百千
        val pos_units = arrayOf("", "十", "百", "千")
        // 权位
        val weight_units = arrayOf("", "万", "亿")
        // n为所要等效中文的数字（int）
        if (num == 0) {
            return "零"
        }
        var unit_index = 0
        // 权位索引
        // 实现以四位为单位换算获得的结果
        var prev_laFlag = false
        // 前一个四位单位是否为小于1000的数字
        var N = num
        var re = ""
        while (N > 0) {
            val section = N % 10000
            if (prev_laFlag) {
                re = nums[0] + re // 低位的四位单位小于1000时在它们之间加上零
            }
            val chinese = sectionTrans(section)
            re = if (section != 0) {
                chinese + weight_units[unit_index] + re // 位权值（例如10000,十万）
            } else {
                chinese + re
            }
            Log.d("TAG", "")
            // True only for a nonzero group below 1000, so the next higher group is followed by 零;
            // a zero group leaves it false.
            prev_laFlag = section < 1000 && section > 0
            N /= 10000
            unit_index++
        }
        // Short results such as 一十万 (100000) lose their leading 一.
        if (re.length == 2 || re.length == 3) {
            if (re.contains("一十")) {
                re = re.substring(1, re.length)
            }
        }
        // Example: 150000 builds 一十五万, which this shortens to 十五万.
        if (re.indexOf("一十", 0) == 0) { // 特殊情况：10-19，只输出“十";
            re = "一十".toRegex().replaceFirst(re, "十")
        }
        return re
    }

    // 转换每个四位单位数值
    fun sectionTrans(section: Int): String {
        val nums = arrayOf("零", "一", "二", "三", "四", "五", "六", "七", "八", "九")
        val pos_units = arrayOf("", "十", "百", "千")
        val chinese = StringBuilder()
        var pos = 0
        // Set after a nonzero digit. A zero just above that digit inserts one 零 and clears the
        // flag, so a run of zeros gives a single 零 and trailing zeros give none. Example: 1001
        // builds 一, then 零, then 一千零一.
        var prev_zero_flag = false
        var N = section
        while (N > 0) {
            val v = N % 10
            if (v == 0) {
                if (prev_zero_flag) {
                    prev_zero_flag = false
                    chinese.insert(0, nums[0]) //在之前插入0
                }
            } else {
                prev_zero_flag = true
                chinese.insert(0, pos_units[pos])
                chinese.insert(0, nums[v])
            }
            pos++
            N /= 10
        }
        return chinese.toString()
    }

    /**
     * 保留两位小数
     */
    fun getBusiness(small: Double, big: Double): Double {
        val df = DecimalFormat("0.00", DecimalFormatSymbols(Locale.ROOT))//格式化小数，不足的补0
        val filesize = df.format(small / big)//返回的是String类型的
        return filesize.toDouble()
    }

    /**
     * Sets both height and width; the cast follows the parent's type, and a parent of any other
     * type leaves the view unchanged.
     */
    fun setLayoutHeight(view: View,height:Int,width:Int){
        if (view.parent is FrameLayout){
            val params:FrameLayout.LayoutParams = view.layoutParams as FrameLayout.LayoutParams
            params.height = height
            params.width = width
            view.layoutParams = params
            view.requestLayout()
        }else if (view.parent is RelativeLayout){
            val params:RelativeLayout.LayoutParams = view.layoutParams as RelativeLayout.LayoutParams
            params.height = height
            params.width = width
            view.layoutParams = params
            view.requestLayout()
        }else if (view.parent is LinearLayout){
            val params = view.layoutParams as LinearLayout.LayoutParams
            params.height = height
            params.width = width
            view.layoutParams = params
            view.requestLayout()
        }else if (view.parent is ConstraintLayout){
            val params = view.layoutParams as ConstraintLayout.LayoutParams
            params.height = height
            params.width = width
            view.layoutParams = params
            view.requestLayout()
        }
    }
}
