/*
 * Checks how DiagnosisDetailAdapter turns one DetailInfo, parsed by Gson from lenient JSON, into
 * six row texts. rows binds positions 0 to 5 with setFirst(false) in a RecyclerView inside a bare
 * activity and forces a layout tall enough for every row. It then flattens each row's visible
 * texts into one string, and the test compares those strings for three DetailInfo values.
 */
package com.zenreren.aikfc.stuanalysis.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zenreren.aikfc.base.bean.DetailInfo;
import com.zenreren.aikfc.stuanalysis.R;
import com.zenreren.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class DiagnosisDetailAdapterTest extends AppTest {

    /** The rows' rules: a conclusion code becomes its level word (0 = none yet: no stars, no arrow), changes carry their sign. */
    @Test
    public void conclusionsAndChangesBecomeRowTexts() {
        // Gson accepts these unquoted keys, and fields left out of the JSON are not set, so the
        // shorter strings below only vary the change and conclusion fields.
        List<String> none = rows("{VocaNum:900,VocaTotalNum:-3,VocaStar:1,GrammerMasterRate:0.876,GrammerTotalRate:-0.04,GrammerStar:1,"
                + "LanguageStar:0,ZHLanguageConclusion:0,ExerciseTraitMasterRate:0.666,ExerciseTraitStar:1,StudyTime:2,StudySpeedConclusion:0,StudySpeedStar:0}");
        // Worked values: GrammerMasterRate 0.876 shows as 88%, GrammerTotalRate -0.04 as 累计-4%,
        // ExerciseTraitMasterRate 0.666 as 67%, and StudyTime 2 as 2.0h.
        assertEquals(List.of("词汇量|累计-3个|900|个", "语法掌握率|累计-4%|88%", "语言能力|暂无结论 no-arrow", "做题正确率|67%", "学习时长|2.0h",
                "知识点掌握速度|暂无结论 no-arrow"), none);
        List<String> weak = rows("{VocaTotalNum:0,GrammerTotalRate:0.125,ZHLanguageConclusion:1,StudySpeedConclusion:1,StudySpeedStar:1,LanguageStar:1}");
        // A zero change still gets a plus sign (累计+0个), and 0.125 rounds to 累计+13%.
        assertEquals("累计+0个", weak.get(0).split("\\|")[1]);
        assertEquals("累计+13%", weak.get(1).split("\\|")[1]);
        // Conclusion code 1 gives 较差 for language and 较慢 for speed, and code 3 below gives 较好 and
        // 较快.
        assertEquals("语言能力|较差", weak.get(2));
        assertEquals("知识点掌握速度|较慢", weak.get(5));
        List<String> good = rows("{ZHLanguageConclusion:3,StudySpeedConclusion:3}");
        assertEquals("语言能力|较好", good.get(2));
        assertEquals("知识点掌握速度|较快", good.get(5));
    }

    /** The six rows bound from one DetailInfo: their visible texts, "no-arrow" where the arrow is hidden. */
    private static List<String> rows(String json) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        List<Integer> items = new ArrayList<>(List.of(0, 1, 2, 3, 4, 5));
        DiagnosisDetailAdapter adapter = new DiagnosisDetailAdapter(items, new Gson().fromJson(json, DetailInfo.class));
        adapter.setFirst(false);
        list.setAdapter(adapter);
        host.setContentView(list);
        // The exact 4000-pixel height leaves room for all six rows, so each is laid out and
        // becomes a child of the list.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            StringBuilder s = new StringBuilder();
            for (int id : new int[]{R.id.tv_name, R.id.tv_name_2nd, R.id.tv_describe, R.id.tv_value, R.id.tv_unit, R.id.tv_info}) {
                TextView t = row.findViewById(id);
                // Only visible, non-empty texts are joined with |, so a hidden or empty field
                // leaves no gap; with no conclusion, row 2 reads 语言能力|暂无结论.
                if (t.getVisibility() == View.VISIBLE && t.length() > 0) s.append(s.length() > 0 ? "|" : "").append(t.getText());
            }
            // A hidden arrow is marked by appending no-arrow after the texts.
            if (row.findViewById(R.id.tv_arrow).getVisibility() != View.VISIBLE) s.append(" no-arrow");
            out.add(s.toString());
        }
        return out;
    }
}
