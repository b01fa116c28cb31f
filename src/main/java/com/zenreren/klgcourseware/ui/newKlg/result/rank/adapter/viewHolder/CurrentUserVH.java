/*
 * Shows the current user's own row on a ranking board and a rule popup explaining how that board
 * scores. The constructor hooks a touch listener on the score view. A press on its end drawable
 * calls showRulePopupWindow, which anchors a popup under the score view and shifts it by an amount
 * chosen from the board type. It then picks one of four methods to fill in the rule text. initData
 * binds the photo, rank, name, level, score and level icon from a KlgRankUnitUIBean.
 */
package com.zenreren.klgcourseware.ui.newKlg.result.rank.adapter.viewHolder;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.entity.newKlg.rank.KlgRankUnitUIBean;
import com.zenreren.klgcourseware.utils.KlgPopupWindowUtil;
import com.zenreren.klgcourseware.utils.KlgToolUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class CurrentUserVH extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Board selector fixed at construction. The values 0, 1 and 3 each get their own popup x
     * nudge, and every other value shares one. Then 2, 1 and 0 choose their rule text, and any
     * other value shows the talent text.
     */
    private int type;

    public CurrentUserVH(@NonNull View itemView,int type) {
        super(itemView);
        this.type=type;
        TextView tv_score = itemView.findViewById(R.id.tv_score);
        // The listener is set once per holder and reads the drawable at touch time, so rebinding
        // the row with new data needs no new listener.
        tv_score.setOnTouchListener((v, event) -> {
            Drawable drawable = tv_score.getCompoundDrawables()[2];
            // Index 2 is the right drawable. Without one there is no icon to hit-test, so the
            // touch passes through untouched.
            if (drawable==null) return false;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A press counts only when it lands over the drawable's strip at the right
                    // edge. For example, with width 300, right padding 10 and a 40px drawable, x
                    // must exceed 250.
                    boolean b = event.getX() >
                            tv_score.getWidth() -
                                    tv_score.getPaddingRight() -
                                    drawable.getIntrinsicWidth();
                    if (b) {
                        showRulePopupWindow(drawable.getIntrinsicWidth());
                    }
                    break;
            }
            // Always returns false, so the touch is never consumed and the view's normal touch
            // handling still runs.
            return false;
        });

    }

    /**
     * Inflates with attachToRoot false, because RecyclerView attaches the item view itself while
     * still taking layout params from the parent.
     */
    public static CurrentUserVH getInstance(ViewGroup viewGroup,int type){
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.klg_list_item_rank_current_user_layout, viewGroup, false);
        return new CurrentUserVH(inflate,type);
    }

    public void initData(KlgRankUnitUIBean tUIBean){
        //头像
        String userPhoto = tUIBean.getUserPhoto();
        CircleImageView imgPhoto = itemView.findViewById(R.id.img_photo);
        // The timestamp query makes the URL differ on every bind. Glide therefore treats it as a
        // new model and does not reuse a cached image, so a changed photo shows up.
        Glide.with(imgPhoto).load(userPhoto+"?t="+System.currentTimeMillis()).into(imgPhoto);
        //名次
        TextView tvRank = itemView.findViewById(R.id.tv_rank);
        // INVISIBLE rather than GONE keeps the rank column's space, so the other columns don't
        // shift when there is no rank text.
        tvRank.setVisibility(tUIBean.getRankString()==null?View.INVISIBLE:View.VISIBLE);
        tvRank.setText(tUIBean.getRankString());
        //用户名
        TextView tvName=itemView.findViewById(R.id.tv_user_name);
        tvName.setText(tUIBean.getUserName());
        //等级
        TextView tvLevel=itemView.findViewById(R.id.tv_level);
        tvLevel.setText(tUIBean.getLevel());
        tvLevel.setVisibility(tUIBean.getLevel()==null?View.INVISIBLE:View.VISIBLE);
        //分数
        TextView tvScore=itemView.findViewById(R.id.tv_score);
        tvScore.setText(tUIBean.getTotalScore());
        //等级图标
        ImageView imgLevel=itemView.findViewById(R.id.img_level);
        imgLevel.setImageResource(tUIBean.getLevelDrawable());
    }

    /**
     * drawWidth is only logged. The popup position uses the score view's width and the popup's own
     * width instead.
     */
    private void showRulePopupWindow(int drawWidth) {
        View parentView = itemView.findViewById(R.id.tv_score);
        // Despite its name, screenWidth holds the width of the score view that anchors the popup.
        int screenWidth = parentView.getWidth();
        Log.e("CurrentUserVH","drawableWidth:"+drawWidth);
        // Inflated with a null parent, so the root's layout params are dropped; the popup's
        // WRAP_CONTENT size applies instead.
        View inflate = LayoutInflater.from(itemView.getContext()).inflate(R.layout.klg_popup_rule_total_list_layout, null);
        PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // Together with the background drawable below, this lets a tap outside the popup close it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());

        // Applied as a negative y offset, so the popup is lifted 10dp toward the score view.
        int verticalPix = KlgToolUtils.dip2px(itemView.getContext(), 10);
        int horizontalPix;
        // Each board type gets its own dp nudge. This value is only an input; the line below
        // replaces it with the final x offset.
        if (type==1){
            horizontalPix=4;
        }else if (type==0){
            horizontalPix=8;
        }else if (type==3){
            horizontalPix=6;
        }else {
            horizontalPix=-3;
        }
        // The x offset centers the popup on the anchor's right end, plus the nudge. For example, a
        // 200px popup, a 300px score view and a nudge that gives 16px yields -100 + 300 + 16 =
        // 216. The popup width is read before the rule text is filled in below.
        horizontalPix=-KlgToolUtils.getViewWidth(inflate)/2+screenWidth+KlgToolUtils.dip2px(itemView.getContext(),horizontalPix);
        KlgPopupWindowUtil.showAsDropDownCompat(popupWindow,itemView.findViewById(R.id.tv_score),horizontalPix,-verticalPix);
        // The popup is already showing; its content is filled here, and the text changes appear in
        // the visible window.
        if (type==2){
            //学习先锋榜
            showPioneerListMessage(inflate);
        }else if (type==1){
            //刻苦学习之星
            showDiligentStudyModelMessage(inflate);
        }else if (type==0){
            //总榜
            showTotalListMessage(inflate);
        }else {
            //天赋之星
            showTalentMessage(inflate);
        }

    }

    /**
     * Sets the intro text, then six tier lines in tv_rule_details. Each point range is wrapped in
     * an orange font tag and appended to a SpannableStringBuilder, which keeps the color spans.
     * The last tier reads 35000 and above.
     */
    private void showTotalListMessage(View view) {
        TextView tvRuleMain = view.findViewById(R.id.tv_rule_main);
        tvRuleMain.setText("训练采用“积分制\"，积分累计可获得相\n应称号，累计越多，则可获得越高的称\n号。");
        TextView tvDetails = view.findViewById(R.id.tv_rule_details);
        SpannableStringBuilder text=new SpannableStringBuilder();
        text.append("青铜：");
        text.append(Html.fromHtml("<font color='#f68500'>100-900</font>"));
        text.append("积分\n");
        text.append("白银：");
        text.append(Html.fromHtml("<font color='#f68500'>1000-4999</font>"));
        text.append("积分\n");
        text.append("黄金：");
        text.append(Html.fromHtml("<font color='#f68500'>5000-9999</font>"));
        text.append("积分\n");
        text.append("铂金：");
        text.append(Html.fromHtml("<font color='#f68500'>10000-19999</font>"));
        text.append("积分\n");
        text.append("钻石：");
        text.append(Html.fromHtml("<font color='#f68500'>20000-34999</font>"));
        text.append("积分\n");
        text.append("王者：");
        text.append(Html.fromHtml("<font color='#f68500'>35000</font>"));
        text.append("以上积分");
        tvDetails.setText(text);
    }

    /**
     * Only tv_rule_details is set, so tv_rule_main keeps whatever text the layout gives it. The
     * lines list multipliers 5, 4 and 3 for places one to three, 2 for places 4–15, and 1.5 for
     * places 16–30.
     */
    private void showPioneerListMessage(View view){
        TextView tvDetails = view.findViewById(R.id.tv_rule_details);
        SpannableStringBuilder text=new SpannableStringBuilder();
        text.append("第1名：");
        text.append(Html.fromHtml("<font color='#f68500'>5</font>"));
        text.append("倍积分\n");
        text.append("第2名：");
        text.append(Html.fromHtml("<font color='#f68500'>4</font>"));
        text.append("倍积分\n");
        text.append("第3名：");
        text.append(Html.fromHtml("<font color='#f68500'>3</font>"));
        text.append("倍积分\n");
        text.append("4-15名：");
        text.append(Html.fromHtml("<font color='#f68500'>2</font>"));
        text.append("倍积分\n");
        text.append("16-30名：");
        text.append(Html.fromHtml("<font color='#f68500'>1.5</font>"));
        text.append("倍积分");
        tvDetails.setText(text);
    }

    /**
     * Hides the details line, leaving one sentence: each minute of study time counts as one point.
     */
    private void showDiligentStudyModelMessage(View view){
        TextView tvDetails = view.findViewById(R.id.tv_rule_details);
        TextView tvRuleMain = view.findViewById(R.id.tv_rule_main);
        tvDetails.setVisibility(View.GONE);
        tvRuleMain.setText("累计统计学习时长，1分钟计算为1积分。");
    }

    /**
     * Hides the details line. The text gives 5 points per passed knowledge point, with no points
     * for passing the same one again.
     */
    private void showTalentMessage(View view){
        TextView tvDetails = view.findViewById(R.id.tv_rule_details);
        TextView tvRuleMain = view.findViewById(R.id.tv_rule_main);
        tvDetails.setVisibility(View.GONE);
        tvRuleMain.setText("每通过一个算5积分。同一个知识点再学\n习且通过的，不重复计分。");
    }


    @Override
    public void onClick(View v) {

    }
}
