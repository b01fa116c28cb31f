/*
 * ChildOption subclass carrying a question id, position indexes and a selection state.
 */
package com.zenreren.answer.model.bean

import com.google.gson.annotations.SerializedName

class EvOptionBean : ChildOption() {
    var quesID: String = ""
    var QuesIndex: Int = 0//题目的序列号
    /**
     * Read from and written to the JSON key SelectState.
     */
    @SerializedName("SelectState") var selectState: Int = 0
    var ChildIndex: Int = 0
    var ItemIndex: Int = 0//子选项在父布局的index
}
