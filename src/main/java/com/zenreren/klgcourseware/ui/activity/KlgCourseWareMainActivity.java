/*
 * Course ware activity whose title can be set to a knowledge point's name.
 */
package com.zenreren.klgcourseware.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 知识点课件页:承载知识点 fragment,标题为当前知识点名称
 */
public class KlgCourseWareMainActivity extends AppCompatActivity {

    public void setKlgName(String klgName) {
        setTitle(klgName);
    }
}
