/*
 * Groups stateless helpers for quiz screens: answer-string rewriting, whitespace-normalised
 * counting and splitting, second counts split into hours, minutes and seconds, Chronometer text
 * parsing, rounding and rate formatting, and Arabic-to-Chinese numerals. numberToChinese cuts its
 * input into four-digit sections and passes each one to sectionTrans, and both read the nums,
 * pos_units and weight_units tables. returnArray sizes its result with getStringFrequency and
 * echoes it through printArray to standard output.
 */
package com.zenreren.aikfc.base.utils

import android.util.Log
import android.widget.Chronometer
import com.zenreren.aikfc.base.R
import com.zenreren.aikfc.base.base.BaseApp
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Date
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

object ZenrerenMethod {
    /**
     * Chinese digits indexed by digit value, so nums[7] is 七.
     */
    private val nums = arrayOf(
        "零", "一", "二", "三", "四",
        "五", "六", "七", "八", "九"
    )
    /**
     * Unit for a digit's place inside a four-digit section: ones, tens, hundreds, thousands.
     */
    private val pos_units = arrayOf("", "十", "百", "千")
    /**
     * Suffix for each four-digit section counted from the low end; an Int has at most three such
     * sections, so index 2 is the highest one reached.
     */
    private val weight_units = arrayOf("", "万", "亿")

    /**
     * 对试题解析进行处理
     *
     * @param itemAnalysis
     * @return
     */
    fun getNewItemAnalysis(itemAnalysis: String): String {
        return if(itemAnalysis.isEmpty())
            // Empty analysis text is replaced by the aibk_no_text resource, read through
            // BaseApp.context.
            BaseApp.context.resources.getString(R.string.aibk_no_text)
        else
            itemAnalysis
    }

    /**
     * 对"$、"符号处理
     * 对试题答案进行处理
     *
     * @param itemAnswer
     * @return
     */
    //itemAnswer="$、XXSDF"
    fun getNewItemAnswer(itemAnswer: String, isTkt: Boolean): String {
        var item_answer = itemAnswer
        // Marked separators become plain text, so "A$、B$/C" turns into "A、B或C".
        item_answer = Pattern.compile("\\$、").matcher(item_answer)
            .replaceAll("、")
        item_answer = Pattern.compile("\\$/").matcher(item_answer)
            .replaceAll("或")
        if (isTkt) {
            // Each single quote gains a backslash in front, so 11'dd becomes 11\'dd.
            item_answer = Pattern.compile("\\'")
                .matcher(item_answer).replaceAll("\\\\\\'")
        }
        return item_answer
    }


    /**
     * 对单引号的判断学生答题中
     *
     * @param itemAnswer
     * @return
     */
    //itemAnswer="11\'dd"
    fun getNewStuAnswer(itemAnswer: String, isTkt: Boolean): String {
        var item_answer = itemAnswer
        if (isTkt) {
            item_answer = Pattern.compile("\\'")
                .matcher(item_answer).replaceAll("\\\\\\'")
        }
        return item_answer
    }

    /**
     * @param str String,key
     */
    //item_answer="11''dd"  or item_answer="11'dd"
    fun getKeyCount(str: String, key: String):Int{
        // Counts matches of key after whitespace runs are collapsed, so "a  b a" with key " "
        // gives 2, not 3.
        var str_Resource:String=str
        var count:Int=0
        var begin:Int=0
        while (1==1){
            // Collapsing repeats on each pass but changes nothing after the first, so begin stays
            // valid for the collapsed text.
            str_Resource = UnitMoreSpan(str_Resource)
            // match the begin postion of search key
            begin = str_Resource.indexOf(key,begin)
            // if cant match anything,exit while.
            if(begin== -1){
                break
            }
            // update the beginposition from the next one to search 'key'.
            begin += key.length
            // begin has already skipped the whole key, so overlapping matches are not counted:
            // "aaa" with key "aa" gives 1.
            count++
        }
        return count
    }
    fun UnitMoreSpan(str:String):String{

        //replace multi:
        var format:String=str
        // \s matches spaces, tabs and line breaks alike, so "a\t\n b" becomes "a b".
        var withSpaces: Pattern = Pattern.compile("\\s{1,}")
        var m:Matcher = withSpaces.matcher(format)
        format = m.replaceAll(" ")
        return format
    }

    /**
     * Kill the double numbers 112.0->112
     *
     * @param Number
     * @return
     */
    fun killlingDouble(Number: Double):String {

        // Values outside the Int range saturate in toInt and fail this test, so 1e10 prints as
        // 1.0E10 while 112.0 prints as 112.
        if (Number == Number.toInt().toDouble()) {
            return (Number.toInt()).toString()
        } else {
            return Number.toString()
        }
    }

    fun formatDouble(d:Double,newScale:Int):Double{
        // BigDecimal(d) takes the exact binary value, so 2.675, which is stored slightly below
        // that, rounds half-up to 2.67 at scale 2; getDecimalCount rounds the same way.
        var bd:BigDecimal= BigDecimal(d)
        var b:BigDecimal = bd.setScale(newScale, BigDecimal.ROUND_HALF_UP)
        return b.toDouble()
    }
    //use string.split(String)
    /// <param name="i_begin">the pos of the string</param>
    fun returnArray(allString:String,thisString:String?,i_begin:Int):Array<String>{
        // Cuts i_begin characters from each match start, so i_begin is normally the length of
        // thisString: "1111+ / ddd" with " / " and 3 gives ["1111+", "ddd"].
        var all=allString

        var i:Int=0

        //the 'true' 's all char is low,so the parm:thisString must be low char.
        var sa_getarray= Array(getStringFrequency(allString,thisString)+1,{i->""})

        var begin_search:Int=allString.indexOf(thisString!!)
        while (begin_search!= -1)
        {
            i++
            //get the sub string of "1111+ / ddd"
            sa_getarray[i-1] = all.substring(0,begin_search);
            //ger the last 'ddd' to get :<1111>,<ddd>(all=1111+ / ddd).
            all = all.substring(begin_search + i_begin);
            //compare again.
            begin_search = all.indexOf(thisString);//更新开始位置，继续查找.
        }
        //the last array= last 'all'.
        sa_getarray[i] = all;
        //use this function is to check the array is right.
        printArray(sa_getarray);
        return sa_getarray;
    }
    fun getStringFrequency(allString:String,thisString:String?):Int{
        var j:Int=0
        var allString=allString.lowercase(Locale.getDefault())
        var begin_search:Int=allString.indexOf(thisString!!)//从一开始，长度为“X”的字符串位置
        // The search restarts one character past each match start, so overlapping matches count:
        // "aaa" with "aa" gives 2.
        while (allString.indexOf(thisString) != -1)
        {
            j++
            allString = allString.substring(allString.indexOf(thisString) + 1);
        }
        return j
    }
    /// <summary>
    /// print the string to console,make sure the string is ok.
    /// </summary>
    /// <param name="array">String Arrary </param>
    //use the function to test the char is true.
    fun printArray(array: Array<String>)
    {
        var pos:Int=0
        var j:Int=array.size - 1
        // Prints index====yyyyy==value entries joined by commas, with a newline after the last
        // one; an empty array prints nothing.
        while (pos <= j)
        {
            print(pos.toString() + "====yyyyy==" + array[pos])

            if (pos == array.size - 1)
            {
                print("\n")
            }
            else
            {
                print(",")
            }
            pos++
        }
    }

    /*
 * 获取小时
 */
    fun getHours(second: Long): String {
        // Beyond a day only the hours inside the current day count: 90000 gives 1 and 172800 gives
        // 0, while exactly 86400 takes the else branch and gives 24.
        var tem =second%(24*3600)
        var hour:Long=0
        if(second>(24*3600)){
            if(tem!=(0).toLong()){
                hour=tem/3600
            }
        }else{
            hour=second/3600
        }
        return hour.toString()
    }

    /*
 * 获取分钟
 */
    fun getMins(second: Long): String {
        // Minutes inside the current hour: 3725 gives 2, and so does 125.
        var tem:Long=second%3600
        var minute:Long=0
        if(second>=3600){
            if(tem!=(0).toLong()){
                if(tem>=60){
                    minute=tem/60
                }
            }

        }else{
            minute=second/60
        }
        return minute.toString()
    }

    /*
 * 获取秒
 */
    fun getSeconds(second: Long): String {
        // For non-negative input every branch comes down to second % 60, so 3725 gives 5; together
        // with getHours and getMins it splits 3725 into 1, 2 and 5.
        var SECOND:Long=0
        var tem=second%3600
        if(second>3600){
            if(tem!=(0).toLong()){
                if(tem>=60){
                    SECOND=tem%60
                    if(SECOND==(0).toLong()){
                        SECOND=0
                    }
                }else{
                    SECOND=tem
                }
            }
        }else{
            SECOND=second%60
            if(SECOND==(0).toLong()){
                SECOND=0
            }
        }
        return SECOND.toString()
    }

    fun getChronometerTime(cmt: Chronometer): Int? {
        val s = cmt.text.toString()
        // Seven or more characters are read as H:MM:SS and exactly five as MM:SS, so 1:02:05 gives
        // 3725 and 02:05 gives 125; any other length yields 0, and a non-digit field makes toInt
        // throw.
        if (s.length >= 7) {
            val time = s.split(":")
            val hours = time[0]
            val min = time[1]
            val sec = time[2]
            return hours.toInt() * 3600 + min.toInt() * 60 + sec.toInt()
        } else if (s.length == 5) {
            val time = s.split(":")
            val min = time[0]
            val sec = time[1]
            return min.toInt() * 60 + sec.toInt()
        } else {
            return 0
        }
    }

    /**
     * get the char of a code
     *
     * @param value
     * @return
     */
    fun intToAscii(value:Int):Char{
        // Treats value as a UTF-16 code unit, so 65 gives 'A'.
        return value.toChar()
    }

    /**
     * 将阿拉伯数字转换为汉字
     *
     * @param temp
     * @return
     */
    fun numberToChinese(temp: Int): String {
        var s: String = ""
        var unit_pos: Int = 0
        var temp = temp
        var zero: Boolean = false
        if (temp == 0) {
            return "零"
        } else {
            // Works from the lowest four-digit section upward, putting each converted section in
            // front; a negative input skips the loop and returns an empty string.
            while (temp > 0) {
                var section: Int = temp % 10000
                // Set when the lower section was 1 to 999, so a 零 stands in for its missing
                // leading digits: 10005 gives 一万零五.
                if (zero) {
                    s = ZenrerenMethod.nums[0] + s
                }
                var sec_s: String = sectionTrans(section)

                if (section != 0) {
                    sec_s = sec_s + ZenrerenMethod.weight_units[unit_pos]
                }
                s = sec_s + s
                Log.d("TAG", "")

                //不到一千也要进行归零(n/1000==0)
                zero = if (section < 1000 && section > 0) true else false
                temp = temp / 10000
                unit_pos++
            }

            // Drops a leading 一 before 十, so 10 gives 十 and 15 gives 十五; the next check does the
            // same for longer results, so 150000 gives 十五万.
            if ((s.length == 2 || s.length == 3) && s.contains("一十")) {
                s = s.substring(1, s.length)
            }
            if (s.indexOf("一十") == 0) {
                //只替换第一个
                s = "一十".toRegex().replaceFirst(s, "十")
            }
            return s
        }
    }

    //use match,when miss the num of / 100*sec /10*sec
    fun sectionTrans(section: Int): String {
        var i: Int = 0
        var temp = section
        var section_s = StringBuilder()
        var zero = true

        // Reads digits from the lowest place up; zero starts true, so trailing zeros add nothing,
        // and a run of inner zeros adds one 零: 1050 gives 一千零五十, and 0 gives an empty string.
        while (temp > 0) {
            var num: Int = temp % 10
            if (num == 0) {
                if (!zero) {
                    zero = true
                    section_s.insert(0, ZenrerenMethod.nums[0])
                }
            } else {
                zero = false //至少有一个数字不是0.
                section_s.insert(0, ZenrerenMethod.pos_units[i])
                section_s.insert(0, ZenrerenMethod.nums[num])
            }
            i = i + 1
            temp = temp / 10
        }
        return section_s.toString()

    }

    fun getChronometerSeconds(cmt: Chronometer): String {
        // Same parsing as getChronometerTime, returned as text.
        val s = cmt.text.toString()
        if (s.length >= 7) {
            val time = s.split(":")
            val hours = time[0]
            val min = time[1]
            val sec = time[2]
            return (hours.toInt() * 3600 + min.toInt() * 60 + sec.toInt()).toString()
        } else if (s.length == 5) {
            val time = s.split(":")
            val min = time[0]
            val sec = time[1]
            return (min.toInt() * 60 + sec.toInt()).toString()
        } else {
            return (0).toString()
        }
    }

    fun getBusiness(small:Int,big:Int):Float{
        var dec:java.text.DecimalFormat= java.text.DecimalFormat("0.00", DecimalFormatSymbols(Locale.ROOT))
        // Integer division truncates the percentage before formatting, so 1 of 3 gives 33.0, and a
        // big of 0 throws ArithmeticException.
        var num:Int= small*100/big
        return dec.format(num).toDouble().toFloat()
    }

    /**
     * 获取正确率
     *
     * @param small
     * @param big
     * @return
     */
    fun getCorrectRate(small: Double, big: Double): Double {
        val dec = DecimalFormat("0.00", DecimalFormatSymbols(Locale.ROOT))
        val num = small / big
        return dec.format(num).toDouble()
    }

    fun getCorrectRateInt(small: Double, big: Int): Double {
        val dec = DecimalFormat("0.00", DecimalFormatSymbols(Locale.ROOT))
        // Same as getCorrectRate, but with an Int denominator.
        val num = small / big
        return dec.format(num).toDouble()
    }

    //watch time
    fun addTime(startDate: Long): Int {
        val date = Date()
        val current = date.time
        Log.e("addTime", "==========current时间===========$current")
        Log.e("addTime", "==========last时间===========$startDate")
        // startDate is in epoch milliseconds; the gap is truncated to whole seconds, so 2500 ms
        // gives 2.
        val interval_time_second = ((current - startDate) / 1000).toInt()
        Log.e("addTimeAAA", "=========耗时===========$interval_time_second")
        return interval_time_second
    }

    /**
     * get The decimal number
     *
     * @param f_A
     * @param decimalScale
     * @return
     */
    fun getDecimalCount(f_A: Double, decimalScale: Int): Double {
        var f_A: Double = f_A
        var bd: BigDecimal = BigDecimal(f_A)
        bd = bd.setScale(decimalScale, BigDecimal.ROUND_HALF_UP)
        f_A = bd.toDouble()
        return f_A
    }
}
