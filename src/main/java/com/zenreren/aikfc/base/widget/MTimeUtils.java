/*
 * Turns a millisecond count into an "h:m:s" or "m:s" string, dropping any sub-second remainder and
 * padding no field with zeros.
 */
package com.zenreren.aikfc.base.widget;

public class MTimeUtils {
	public static String formatTime(int progress) {
		StringBuffer playTime = new StringBuffer();
		int secondprogress = progress / 1000;
		int hour = secondprogress / 60 / 60;
		int hour2 = secondprogress - hour * 60 * 60;
		int minute = hour2 / 60;
		int sec = hour2 - minute * 60;
		// Example: 3,725,000 ms is 3725 s, which gives hour 1, remainder 125, minute 2 and sec 5,
		// so the result is "1:2:5"; 65,000 ms gives "1:5".
		if (hour >= 1) {
			if (minute >= 1) {
				playTime.append(hour + ":" + minute + ":" + sec);
			} else {
				playTime.append(hour + ":" + "0:" + sec);
			}
		} else {
			if (minute >= 1) {
				playTime.append(minute + ":" + sec);
			} else {
				playTime.append("0:" + sec);
			}
		}
		return playTime.toString();

	}
}
