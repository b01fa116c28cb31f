/*
 * Read-only view of one user's score summary: a total score with a float TotalRank and a text
 * Rank, plus score-and-rank pairs for time, knowledge and accumulation. Only getters exist, so
 * every field keeps its Java default (0 or null) unless filled from outside these methods.
 */
package com.zenreren.klgcourseware.entity.newKlg.result;

public class KlgPersonalScoreBean {

    private float TotalScore;
    private float TotalRank;
    private String Rank;

    private float TimeScore;
    private int TimeRank;

    private float KlgScore;
    private int KlgRank;

    private float AccumulativeScore;
    private int AccumulativeRank;

    public float getTimeScore() {
        return TimeScore;
    }

    public int getTimeRank() {
        return TimeRank;
    }

    public float getKlgScore() {
        return KlgScore;
    }

    public int getKlgRank() {
        return KlgRank;
    }

    public float getAccumulativeScore() {
        return AccumulativeScore;
    }

    public int getAccumulativeRank() {
        return AccumulativeRank;
    }

    public float getTotalScore() {
        return TotalScore;
    }

    public float getTotalRank() {
        return TotalRank;
    }

    public String getRank() {
        return Rank;
    }
}
