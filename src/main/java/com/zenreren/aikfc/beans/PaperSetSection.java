/*
 * Wraps either one paper-list entry or a header string as a section item for a sectioned
 * multi-type list. It adds a per-item download flag and picks the item's view type from the
 * entry's countdown time and state. Equality goes by header text or by paper ID.
 */
package com.zenreren.aikfc.beans;

import com.chad.library.adapter.base.entity.SectionMultiEntity;

public class PaperSetSection extends SectionMultiEntity<SetListBean.PaperSetsBean.PaperListBean> {

    public PaperSetSection(SetListBean.PaperSetsBean.PaperListBean t) {
        super(t);
    }

    public PaperSetSection(boolean isHeader, String header) {
        super(isHeader, header);
    }
    /**
     * The public field and the accessors below read and write the same flag.
     */
    public boolean isDownLoad;

    public boolean isDownLoad() {
        return isDownLoad;
    }

    public void setDownLoad(boolean isDownLoad) {
        this.isDownLoad = isDownLoad;
    }



    @Override
    public int getItemType() {
        // 0: no countdown, 1: countdown with state 0, 2: countdown with any other state
        if (t.getCountDownTime()==0){
            return 0;
        }else {
            if (t.getState()==0){
                return 1;
            }else {
                return 2;
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof PaperSetSection) {
            PaperSetSection temp = (PaperSetSection) o;
            // Header text decides when both sides carry a header. Otherwise paper IDs decide when
            // both carry an entry. Any other pairing, or an object that is not a section, is
            // unequal.
            if (temp.header != null && this.header != null) {
                return temp.header.equals(this.header);
            } else if (temp.t != null && this.t !=null) {
                return temp.t.getPaperID().equals(this.t.getPaperID());
            } else {
                return false;
            }
        }
        return false;
    }

}
