/*
 * Groups a card list result: a list of strings, a default index to show, total and passed counts,
 * and three lists of KlgCardSimpleBean split into not-studied, not-passed and passed items. Every
 * field is set and read through simple accessors with no cross-checking, so count and passCount
 * are not derived from the lists and can differ from their sizes if callers set them
 * independently.
 */
package com.zenreren.klgcourseware.entity.newKlg.klgList;

import java.util.List;

public class KlgCardListBean {

    private List<String> list;

    /**
     * Zero by default; there is no bounds check against the size of list or any of the card lists.
     */
    private int defaultShowIndex;

    private int count;

    private int passCount;

    private List<KlgCardSimpleBean> unStudyKlgList;

    private List<KlgCardSimpleBean> unPassKlgList;

    private List<KlgCardSimpleBean> passKlgList;

    public List<KlgCardSimpleBean> getUnStudyKlgList() {
        return unStudyKlgList;
    }

    public void setUnStudyKlgList(List<KlgCardSimpleBean> unStudyKlgList) {
        this.unStudyKlgList = unStudyKlgList;
    }

    public List<KlgCardSimpleBean> getUnPassKlgList() {
        return unPassKlgList;
    }

    public void setUnPassKlgList(List<KlgCardSimpleBean> unPassKlgList) {
        this.unPassKlgList = unPassKlgList;
    }

    public List<KlgCardSimpleBean> getPassKlgList() {
        return passKlgList;
    }

    public void setPassKlgList(List<KlgCardSimpleBean> passKlgList) {
        this.passKlgList = passKlgList;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public int getDefaultShowIndex() {
        return defaultShowIndex;
    }

    public void setDefaultShowIndex(int defaultShowIndex) {
        this.defaultShowIndex = defaultShowIndex;
    }

    public int getPassCount() {
        return passCount;
    }

    public void setPassCount(int passCount) {
        this.passCount = passCount;
    }
}
