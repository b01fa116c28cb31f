/*
 * Wraps a result that holds a total score and a list of EvaluateWord scores; nothing here sets the
 * fields, so an empty object leaves result null.
 */
package com.ralrato.entity;

import java.util.List;

/**
 * 语音评测结果:总分和逐词得分
 */
public class LgEvaluateObj {
    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        private int overall;
        private List<EvaluateWord> words;

        public int getOverall() {
            return overall;
        }

        public List<EvaluateWord> getWords() {
            return words;
        }
    }
}
