/*
 * Binds Task entries into list rows, choosing between two row layouts by each item's type: type 0
 * for papers still being answered, type 1 for finished ones. Every row first gets the paper name,
 * a category label derived from Layer, and the paper time. Type 0 rows then only toggle a
 * recommendation icon, while type 1 rows show or hide their score views according to State.
 */
package com.zenreren.znbkxx.homework.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenreren.znbkk.base.bean.Task
import com.zenreren.znbkk.base.utils.HtmlUtils
import com.zenreren.znbkxx.homework.R

/**
 * @Title: HomeWorkListAdapter
 * @Description: 作业列表 Adapter
 */
class HomeWorkListAdapter(data: MutableList<Task>) :
        BaseMultiItemQuickAdapter<Task, BaseViewHolder>(data) {

    /**
     * The adapter picks a layout by each Task's item type, so these keys must match the type
     * values the Task data carries: 0 gives the answering layout and 1 gives the answered one.
     */
    init {
        addItemType(0, R.layout.item_1v1_paper_answering)
        addItemType(1, R.layout.item_1v1_paper_answered)
    }

    /**
     * The item is forced non-null with !!, so a null entry in the list throws NullPointerException
     * when its row is bound.
     */
    override fun convert(helper: BaseViewHolder, item: Task?) {
        helper.itemView.run {
            findViewById<TextView>(R.id.tv_paper_name)
                    .text = item!!.PaperName
            // Layer 0 gives the grammar label, and any other value, such as 1 or 2, gives the
            // language-ability label.
            findViewById<TextView>(R.id.tv_type_name)
                .text = if (item.Layer == 0) {
                "语法专项"
            } else {
                "语言能力专项"
            }
            findViewById<TextView>(R.id.tv_paper_time)
                    .text = item.PaperTime
            // 填写中
            when(helper.itemViewType) {
                0 -> {
                    // Both branches set the icon's visibility because rows are recycled; otherwise
                    // an earlier item's icon state would carry over.
                    if (item.Recommendation) {
                        findViewById<ImageView>(R.id.iv_recommend).visibility = View.VISIBLE
                    } else {
                        findViewById<ImageView>(R.id.iv_recommend).visibility = View.GONE
                    }
                }
                // 已结束
                1 -> {
                    // States 2, 3 and 4 each set every score view's visibility for the same
                    // recycling reason; any other State leaves the views exactly as the last item
                    // bound to this row left them.
                    when(item.State) {
                        2 ->{
                            findViewById<TextView>(R.id.tv_notReview).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_stuScore).visibility = View.GONE
                            findViewById<TextView>(R.id.tv_unit).visibility = View.GONE
                            findViewById<TextView>(R.id.tv_subjective).visibility = View.GONE
                            findViewById<TextView>(R.id.tv_objective).visibility = View.GONE
                        }
                        3 -> {
                            // State 3 hides the total and unit and shows two lines instead; for
                            // example, ObjectiveScore 40 becomes "40分" inside the objective string
                            // resource, which is then passed through HtmlUtils.setText.
                            findViewById<TextView>(R.id.tv_notReview).visibility = View.GONE
                            //未评阅
                            findViewById<TextView>(R.id.tv_stuScore).visibility = View.GONE
                            findViewById<TextView>(R.id.tv_unit).visibility = View.GONE
                            findViewById<TextView>(R.id.tv_subjective).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_objective).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_subjective).text = HtmlUtils
                                .setText(mContext.resources.getString(R.string.paper_score_subjective,"暂未评阅"))
                            findViewById<TextView>(R.id.tv_objective).text = HtmlUtils
                                .setText(mContext.resources.getString(R.string.paper_score_objective,"${item.ObjectiveScore}分"))
                        }
                        4 -> {//最终得分
                            // State 4 shows the total Score with its unit and reuses the
                            // subjective view to show the full score, while the objective view is
                            // hidden.
                            findViewById<TextView>(R.id.tv_notReview).visibility = View.GONE
                            findViewById<TextView>(R.id.tv_stuScore).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_unit).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_subjective).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_objective).visibility = View.GONE
                            findViewById<TextView>(R.id.tv_stuScore).text = item.Score
                            findViewById<TextView>(R.id.tv_subjective).text = HtmlUtils
                                .setText(mContext.resources.getString(R.string.paper_score_full,"${item.FullScore}分"))
                        }
                    }
                }
            }

        }
    }
}
