/*
 * Holds an icon value, a top text and two lower texts.
 */
package com.zenreren.aikfc.newoutschool.bean

class TopDesBean(clBg: Int, title: String, des1: String, des2: String) {
    //图标
    val clBg: Int
    //上边文字
    val title: String
    //下边左侧文字
    val des1: String
    //下边右侧文字
    val des2: String

    /**
     * Assigns each read-only property from its constructor argument.
     */
    init {
        this.clBg = clBg
        this.title = title
        this.des1 = des1
        this.des2 = des2
    }
}
