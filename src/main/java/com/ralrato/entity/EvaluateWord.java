/*
 * Holds one word and its overall score; no constructor or setter assigns these fields, so they
 * stay null or 0 unless something like Gson's reflection sets them.
 */
package com.ralrato.entity;

/**
 * 语音评测中一个单词的得分
 */
public class EvaluateWord {
    private String word;
    private Scores scores;

    public String getWord() {
        return word;
    }

    public Scores getScores() {
        return scores;
    }

    public static class Scores {
        private int overall;

        public int getOverall() {
            return overall;
        }
    }
}
