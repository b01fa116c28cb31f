/*
 * Shows a bottom sheet of knowledge-point lists split into tabs, with a ViewPager2 of list
 * fragments paired with a MagicIndicator tab strip. One shared tag list sets both the number of
 * pages and the number of titles, so they stay in step. The host activity is checked twice: in
 * onCreate, to decide whether the fourth tab exists, and in onDismiss, to resume training in the
 * recommend-train screen. The window is sized and placed in onStart, after the view exists. The
 * tab shown first comes from KlgManager.klgCardListBean.
 */
package com.zenreren.klgcourseware.ui.newKlg.klgList;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.entity.newKlg.klgList.KlgCardListBean;
import com.zenreren.klgcourseware.ui.newKlg.KlgManager;
import com.zenreren.klgcourseware.ui.newKlg.klgList.fragment.KlgListAssembleTrainFragment;
import com.zenreren.klgcourseware.ui.newKlg.klgList.fragment.KlgListPassFragment;
import com.zenreren.klgcourseware.ui.newKlg.klgList.fragment.KlgListUnPassFragment;
import com.zenreren.klgcourseware.ui.newKlg.klgList.fragment.KlgListUnStudyFragment;
import com.zenreren.klgcourseware.ui.newKlg.result.assembleTrain.KlgWordAssembleTrainActivity;
import com.zenreren.klgcourseware.ui.newKlg.train.KlgRecommendTrainActivity;
import com.zenreren.klgcourseware.ui.newKlg.train.fragment.KlgTestFragment;
import com.zenreren.klgcourseware.utils.KlgToolUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class KlgListDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Time in milliseconds of the last accepted close click; it starts at 0, so the first click
     * always passes the 500 ms check.
     */
    private long time;

    /**
     * Decides whether the fourth tab is built; initView reads it, so it must be settled in
     * onCreate, which runs before onCreateView.
     */
    private boolean hasAssembleTrain = true;
    /**
     * The tag is the current time in milliseconds, so each call adds a new instance; no lookup is
     * made for a dialog that is already showing.
     */
    public static void showDialog(FragmentManager fragmentManager) {
        KlgListDialog fragment = new KlgListDialog();
        fragment.show(fragmentManager.beginTransaction(), System.currentTimeMillis() + "");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.klg_NoBgColorStyle);
        // Back presses and touches outside do not close the dialog, so the close icon handled in
        // onClick is the way out in this class.
        setCancelable(false);
        // When hosted by the word assemble-train screen, the tab list stops at three entries.
        if(getActivity() instanceof KlgWordAssembleTrainActivity){
            hasAssembleTrain = false;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With no dialog or window there is nothing to animate or size, so no content view is
        // created.
        if(getDialog()==null || getDialog().getWindow()==null){
            return null;
        }
        // Set on the window attributes before the dialog is shown, so the enter and exit
        // animations use this style.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.lgklg_DialogAnimation;

        View view = inflater.inflate(R.layout.klg_dialog_klg_list, container,false);
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        //获取当前的Dialog
        Dialog dialog = getDialog();
        // Window attributes only take effect once the dialog window exists, which is why sizing
        // happens here rather than in onCreateView.
        if (dialog != null && getContext()!=null && dialog.getWindow()!=null) {
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = KlgToolUtils.getWidthInPx(getContext());
            // Integer math multiplies before dividing, e.g. a 1920 px screen gives 1920 * 2 / 3 =
            // 1280 px, and 1000 px gives 666 px.
            lp.height = KlgToolUtils.getHeightInPx(getContext()) * 2 / 3;
            dialog.getWindow().setAttributes(lp);
        }
    }

    private void initView(@NonNull View view) {
        view.findViewById(R.id.img_close).setOnClickListener(this);
        // Both the page adapter and the navigator adapter return this list's size, so pages and
        // titles always match (three or four).
        List<String> tagList = new ArrayList<>();
        tagList.add("待学习");
        tagList.add("已通过");
        tagList.add("未通过");
        if(hasAssembleTrain) {
            tagList.add("词汇集训");
        }
        MagicIndicator magicIndicator = view.findViewById(R.id.magic_indicator);

        ViewPager2 viewPager2 = view.findViewById(R.id.viewpager);
        // Passing this fragment makes the pages child fragments of the dialog, tied to its
        // lifecycle; positions 0 to 3 map to the tabs in list order.
        viewPager2.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                switch (position) {
                    case 0:
                        return KlgListUnStudyFragment.getInstance();
                    case 1:
                        return KlgListPassFragment.getInstance();
                    case 2:
                        return KlgListUnPassFragment.getInstance();
                    case 3:
                        return KlgListAssembleTrainFragment.getInstance();
                    default:
                        return KlgTestFragment.getInstance();
                }

            }

            @Override
            public int getItemCount() {
                return tagList.size();
            }
        });

        CommonNavigator navigator = new CommonNavigator(getContext());
        // Adjust mode with every title weighted 1 splits the strip width equally, e.g. four tabs
        // each take a quarter.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tagList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#0099ff"));
                simplePagerTitleView.setText(tagList.get(index));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setPadding(0, 0, 0, 0);
                // A tap scrolls the pager smoothly; the indicator then follows through the page
                // callback registered below, not directly.
                simplePagerTitleView.setOnClickListener(v -> viewPager2.setCurrentItem(index,true));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(0xff0099ff);
                indicator.setLineWidth(KlgToolUtils.dip2px(context, 50));
                indicator.setRoundRadius(KlgToolUtils.dip2px(context, 1.5f));
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setYOffset(UIUtil.dip2px(context, 2));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1;
            }
        });
        magicIndicator.setNavigator(navigator);
        // MagicIndicator is not bound to ViewPager2 by itself, so each pager event is forwarded to
        // keep the highlighted title and line in sync with swipes.
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                magicIndicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        });

        // Runs after the callback is registered, so the jump also moves the indicator; if the bean
        // is null the pager stays on tab 0.
        KlgCardListBean klgCardListBean = KlgManager.klgCardListBean;
        if (klgCardListBean != null) {
            int defaultShowIndex = klgCardListBean.getDefaultShowIndex();
            // No smooth scroll, so the dialog opens directly on the chosen tab.
            viewPager2.setCurrentItem(defaultShowIndex, false);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks within 500 ms of the last accepted one are ignored, so a double tap cannot call
        // dismiss twice.
        if (System.currentTimeMillis() - time < 500) return;
        time = System.currentTimeMillis();
        dismiss();
    }

    /**
     * Also runs on the close path above, so the recommend-train screen resumes no matter how the
     * dialog was dismissed.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        //如果是从训练页面进入的，则需要恢复训练
        if(getActivity() instanceof KlgRecommendTrainActivity){
            ((KlgRecommendTrainActivity) getActivity()).resumeTrain();
        }
    }
}
