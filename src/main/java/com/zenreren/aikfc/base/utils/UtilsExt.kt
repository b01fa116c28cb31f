/*
 * Extension helpers for resources, null and Boolean checks, and TextView fonts. Every lookup goes
 * through BaseApp.context, so that context must be set before any helper is called. The font
 * setters load TTF files from the app's assets folder.
 */
package com.zenreren.aikfc.base.utils

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.zenreren.aikfc.base.base.BaseApp

fun String.showToast(){
    com.hjq.toast.ToastUtils.show(this)
}

fun Int.getResString(): String {
    return BaseApp.context.getString(this)
}

fun Int.getResDimen(): Float {
    return BaseApp.context.getResources().getDimension(this)
}

fun Int.getResDrawable(): Drawable? {
    return ContextCompat.getDrawable(BaseApp.context, this)
}

/**
 * The receiver must be a color resource id; the result is the resolved ARGB int, not the id.
 */
fun Int.getResColor(): Int {
    return ContextCompat.getColor(BaseApp.context, this)
}

fun Any?.isNotNull(): Boolean {
    return !isNull()
}

/**
 * Null counts as false, so null.truely() is false and null.falsely() is true.
 */
fun Boolean?.truely(): Boolean {
    return this != null && this
}


fun Boolean?.falsely(): Boolean {
    return !truely()
}

fun Any?.isNull(): Boolean {
    return (this == null)
}

/**
 * Resolves like getResDrawable, since ActivityCompat inherits ContextCompat's getDrawable.
 */
fun Int.getDrawable(): Drawable? {
    return ActivityCompat.getDrawable(BaseApp.context,this)
}

/**
 * Only this font setter catches exceptions, so a missing asset keeps the current typeface; the
 * setters below pass failures from createFromAsset to the caller.
 */
fun TextView.setTimesNewRomanBoldItalicTtf() {
    try {
        this.typeface = Typeface.createFromAsset(
            BaseApp.context.assets, "fonts/TimesNewRomanBoldItalic.ttf"
        )
    } catch (e: Exception) {
    }

}

fun TextView.setArialBlackTtf() {
    this.typeface = Typeface.createFromAsset(
        BaseApp.context.assets, "fonts/Arial_Black.ttf"
    )
}

fun TextView.setCoolBlackTtf() {
    // The upper-case .TTF extension must match the asset name exactly, because asset lookup is
    // case-sensitive.
    this.typeface = Typeface.createFromAsset(
        BaseApp.context.assets, "fonts/cool_black.TTF"
    )
}

fun TextView.setDinBoldTtf() {
    // The asset path contains spaces and must match the file name exactly.
    this.typeface = Typeface.createFromAsset(
        BaseApp.context.assets, "fonts/DIN Condensed Bold.ttf"
    )
}

fun TextView.setHappyTtf() {
    this.typeface = Typeface.createFromAsset(
        BaseApp.context.assets, "fonts/happy.ttf"
    )
}

fun TextView.setTimesTtf() {
    this.typeface = Typeface.createFromAsset(
        BaseApp.context.assets, "fonts/times.ttf"
    )
}

fun TextView.setYuYangTtf() {
    this.typeface = Typeface.createFromAsset(
        BaseApp.context.assets, "fonts/yuyang.ttf"
    )
}
