package com.zenreren.aikfc.oneonone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcelable;

import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.aikfc.R;
import com.zenreren.aikfc.base.bean.NewWrongQues;
import com.zenreren.aikfc.testreview.quesWrong.AibkQuesWrongActivity;
import com.zenreren.testing.AppTest;
import com.zenreren.testing.Screen;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

public class NewWrongQuesActivityTest extends AppTest {

    /** D3: the newest wrong questions are listed from the server; a row opens the wrong-question detail with its list. */
    @Test
    public void listsNewWrongQuestionsAndOpensOne() throws Exception {
        startApp();
        login("stu001", "abc12345");
        NewWrongQuesActivity screen = Robolectric.setupActivity(NewWrongQuesActivity.class);
        RecyclerView rv = screen.findViewById(R.id.rv);
        assertTrue("list shown", waitFor(() -> rv.findViewHolderForAdapterPosition(1) != null));
        Screen.show(screen, "d3_new_wrong_questions");
        assertTrue(Screen.texts(screen).containsAll(java.util.Arrays.asList("单选题", "完形填空", "失分率：40%", "作答时间:2024.09.12", "难题", "知识点未掌握")));

        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AibkQuesWrongActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("Position", -1));
        assertEquals(1, next.getIntExtra("From", 0));
        ArrayList<Parcelable> sent = next.getParcelableArrayListExtra("NewWrongQuesBean");
        assertEquals("Q1002", ((NewWrongQues) sent.get(1)).getQuesID());
    }
}
