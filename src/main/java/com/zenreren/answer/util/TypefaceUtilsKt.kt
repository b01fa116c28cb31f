/*
 * Extension functions that load a font from the app's assets and set it on a text view; Java
 * callers reach them through the TypefaceUtilsKt class.
 */
@file:JvmName("TypefaceUtilsKt")

package com.zenreren.answer.util

import android.graphics.Typeface
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

fun AppCompatTextView.setHappyTtf(){
    // Each call builds a new Typeface, and the asset path must match the file name exactly.
    this.typeface = Typeface.createFromAsset(this.context.assets, "fonts/happy.ttf")
}

fun TextView.setTimesNewRomanBoldItalicTtf(){
    this.typeface = Typeface.createFromAsset(this.context.assets, "fonts/TimesNewRomanBoldItalic.ttf")
}

fun TextView.setCoolBlackTtf(){
    this.typeface = Typeface.createFromAsset(this.context.assets, "fonts/cool_black.TTF")
}

fun TextView.setDinBoldTtf(){
    this.typeface = Typeface.createFromAsset(this.context.assets, "fonts/DIN Condensed Bold.ttf")
}
