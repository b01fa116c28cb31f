/*
 * Grades a whole child question or a single item from the items' eval score and score rate,
 * returning the 2/1/0 codes listed on judgeChildAnswerState.
 */
package com.zenreren.answer.util.paperUtils;

import com.zenreren.answer.model.bean.Child;
import com.zenreren.answer.model.bean.Item;

public class ChildRightOrWrongJudgeUtils {

    // 2: 未作答, 1: 正确（平均得分率不低于0.6）, 0: 错误
    public static int judgeChildAnswerState(Child rightChildBean) {
        float totalScore = 0.0f;
        for (Item itemBean : rightChildBean.getItemList()) {
            // One negative eval score marks the whole child unanswered, even if other items were
            // scored.
            if (itemBean.getEvalScore() < 0) {
                return 2;
            }
            totalScore += itemBean.getScoreRate();
        }
        // Example: rates 0.5 and 0.8 average 0.65, not below 0.6, so 0, which the XOR flips to 1;
        // an empty list divides to NaN, which compares false and so also ends as 1.
        int score = totalScore / rightChildBean.getItemList().size() < 0.6 ? 1 : 0;
        score = score ^ 1;
        return score;
    }

    public static int judateItemAnwerState(Item item) {
        if (item.getEvalScore() < 0) {
            return 2;
        }
        int i = item.getScoreRate() < 0.6 ? 1 : 0;
        i = i ^ 1;
        return i;
    }
}
