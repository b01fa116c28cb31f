package com.zenreren.aikfc.base.utils.soundUtils.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The speech evaluation result: the overall score and the recognised words.
 */
public class ResultEntity {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int overall;
        private List<WrdDetailsBean> wrd_details;

        public int getOverall() {
            return overall;
        }

        public List<WrdDetailsBean> getWrd_details() {
            return wrd_details;
        }

        public static class WrdDetailsBean {
            /**
             * One recognised word (or punctuation mark).
             */
            @SerializedName("char")
            private String charX;

            public String getCharX() {
                return charX;
            }
        }
    }
}
