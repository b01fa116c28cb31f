package com.zenreren.aikfc.testreview.aibkTools;

import static org.junit.Assert.assertEquals;

import com.zenreren.answer.model.bean.Child;
import com.zenreren.answer.model.bean.ExamViewBean;
import com.zenreren.answer.model.bean.Item;
import com.zenreren.answer.model.bean.Ques;
import com.zenreren.answer.model.bean.Type;

import org.junit.Test;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ExamViewBeanHelpTest {

    /**
     * What a question posts as its answer (save and submit of the paper): a written answer (typeNo f) sends the
     * recognised text and image of a photo answer (writing type 2) but the typed text and recording of a typed one
     * (1); other questions send their fields as they are.
     */
    @Test
    public void writtenAnswersPostTheChosenWayOfAnswering() throws Exception {
        assertEquals(List.of("识别的作文", "p/1.jpg", ""), posted("f", 2));
        assertEquals(List.of("typed essay", "", "a/1.mp3"), posted("f", 1));
        assertEquals(List.of("typed essay", "p/1.jpg", "a/1.mp3"), posted("D", 2));
    }

    /** StuAnswer, ImagePath and AudioPath posted for one answered item of a question of this typeNo and writing type. */
    @SuppressWarnings("unchecked")
    private static List<Object> posted(String typeNo, int writingType) throws Exception {
        Item item = new Item();
        item.setStuAnswer("typed essay");
        item.setImgRecognitionTxt("识别的作文");
        item.setImagePath("p/1.jpg");
        item.setAudioPath("a/1.mp3");
        item.setWrittingAnswerType(writingType);
        item.setItemAskList(Collections.emptyList());
        Child child = new Child();
        child.setItemList(List.of(item));
        Ques ques = new Ques();
        ques.setQuesID("Q1");
        ques.setTypeNo(typeNo);
        ques.setGenreID("34");
        ques.setChildList(List.of(child));
        Type type = new Type();
        type.setQuesList(List.of(ques));
        ExamViewBean paper = new ExamViewBean();
        paper.setTypeList(List.of(type));

        Map<String, Object> q = ExamViewBeanHelp.INSTANCE.getSingleQuesStuAnswer(paper, 0, 0);
        Map<String, Object> c = ((List<Map<String, Object>>) q.get("ChildList")).get(0);
        Map<String, Object> i = ((List<Map<String, Object>>) c.get("ItemList")).get(0);
        return List.of(i.get("StuAnswer"), i.get("ImagePath"), i.get("AudioPath"));
    }
}
