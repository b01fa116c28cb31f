package com.zenreren.aikfc.uis

import android.graphics.Typeface
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * The terms of service (isPrivacy false) or the privacy policy (isPrivacy true), opened from the
 * agreement line of the login and register screens and from the personal center. The text comes
 * from the assets app_txt/service_terms.txt and app_txt/privacy_policy.txt.
 */
class PrivacyActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val isPrivacy = intent.getBooleanExtra("isPrivacy", false)
        title = if (isPrivacy) "隐私政策" else "服务条款"
        val padding = (16 * resources.displayMetrics.density).toInt()
        val heading = TextView(this)
        heading.text = title
        heading.textSize = 18f
        heading.typeface = Typeface.DEFAULT_BOLD
        val body = TextView(this)
        body.text = assets.open(if (isPrivacy) "app_txt/privacy_policy.txt" else "app_txt/service_terms.txt")
            .bufferedReader().use { it.readText() }
        val page = LinearLayout(this)
        page.orientation = LinearLayout.VERTICAL
        page.setPadding(padding, padding, padding, padding)
        page.addView(heading)
        page.addView(body)
        setContentView(ScrollView(this).apply { addView(page) })
    }
}
