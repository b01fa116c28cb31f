/*
 * Formats a millisecond count as two-digit minutes and seconds with Chinese unit suffixes; for
 * example 3725000 ms gives 3725 s, minus one whole hour leaves 125, so the result is "02分05秒".
 */
package com.zenreren.base.thirdpayment.util;

public class TimeTools {

    public static String getCountTimeByLong(long finish) {

        int totalTime = (int) (finish / 1000);

        int minute = 0,second = 0 ;

        // 整小时部分被丢弃,只显示分和秒
        if (3600 <= totalTime) {
            // Same as totalTime % 3600, so 7325 becomes 125.
            totalTime = totalTime - 3600 * (totalTime / 3600) ;
        }
        if (60 <= totalTime) {
            minute = totalTime / 60 ;
            totalTime = totalTime - 60 * minute ;
        }
        // A negative total fails every check, so minute and second stay 0 and the result is
        // "00分00秒".
        if (0 <= totalTime) {
            second = totalTime ;
        }

        StringBuilder sb = new StringBuilder();

        if(minute<10){
            sb.append("0").append(minute).append("分");
        }else{
            sb.append(minute).append("分");
        }
        if(second<10){
            sb.append("0").append(second).append("秒");
        }else{
            sb.append(second).append("秒");
        }

        return sb.toString();
    }

}
