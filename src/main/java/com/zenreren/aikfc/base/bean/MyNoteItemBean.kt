/*
 * Holds one note on a question in mutable, nullable fields that Gson fills from the capitalised
 * JSON keys. Being Serializable, the whole object can travel inside an intent.
 */
package com.zenreren.aikfc.base.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One note on a question; handed to the note editor as an intent extra.
 */
class MyNoteItemBean : Serializable {
    @SerializedName("NoteID") var noteID: String? = null
    @SerializedName("QuesID") var quesID: String? = null
    @SerializedName("TypeNo") var typeNo: String? = null
    @SerializedName("TypeName") var typeName: String? = null
    /**
     * GenreID is an Int here, unlike the string IDs beside it, and stays 0 when the JSON lacks the
     * key.
     */
    @SerializedName("GenreID") var genreID: Int = 0
    @SerializedName("GenreName") var genreName: String? = null
    @SerializedName("Title") var title: String? = null
    @SerializedName("Content") var content: String? = null
    @SerializedName("ImagePath") var imagePath: String? = null
    @SerializedName("UpdateTime") var updateTime: String? = null
    @SerializedName("CourseClassID") var courseClassID: String? = null
}
