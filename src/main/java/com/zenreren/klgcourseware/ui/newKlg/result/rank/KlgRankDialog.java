/*
 * Shows the four ranking lists as pages of a ViewPager2, with a MagicIndicator tab strip above
 * them, as a bottom sheet two thirds of the screen high. showDialog creates and shows the
 * fragment. onCreate sets the style and turns off cancelling. onCreateView applies the window
 * animation and builds the pages through initView. onStart then sizes and places the window. Pages
 * and tabs are both counted from tagList, so a tab index is always a page index. The pager
 * forwards its scroll events to the indicator, and a tab click moves the pager, which keeps the
 * two in step in both directions.
 */
package com.zenreren.klgcourseware.ui.newKlg.result.rank;

import android.app.Dialog;
import android.content.Context;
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
import com.zenreren.klgcourseware.ui.newKlg.result.rank.fragment.KlgDiligentStudyModelFragment;
import com.zenreren.klgcourseware.ui.newKlg.result.rank.fragment.KlgLearningPioneerListFragment;
import com.zenreren.klgcourseware.ui.newKlg.result.rank.fragment.KlgLearningTalentListFragment;
import com.zenreren.klgcourseware.ui.newKlg.result.rank.fragment.KlgTotalListFragment;
import com.zenreren.klgcourseware.utils.KlgToolUtils;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Bottom dialog with the four rankings in tabs, in the order of their list types: total (0),
 * diligent (1), pioneer (2), talent (3). Only img_close dismisses it.
 */
public class KlgRankDialog extends DialogFragment implements View.OnClickListener {

    public static void showDialog(FragmentManager fragmentManager) {
        // Each call builds a new instance and tags it with the current time in milliseconds, so
        // successive calls use different tags.
        new KlgRankDialog().show(fragmentManager.beginTransaction(), System.currentTimeMillis() + "");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With cancelling off, neither the back key nor a touch outside the window closes the
        // dialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.klg_NoBgColorStyle);
        setCancelable(false);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without a dialog window there is nothing to animate or size, so no view is built and
        // initView never runs.
        if (getDialog() == null || getDialog().getWindow() == null) {
            return null;
        }
        // The animation is set on the window attributes before the window is first shown, so it
        // takes effect on opening.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.lgklg_DialogAnimation;
        View view = inflater.inflate(R.layout.klg_dialog_klg_list, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // The window exists by onStart, so it is sized here. The height multiplies before
        // dividing: a 1920 px screen gives 1920 * 2 / 3 = 1280 px.
        if (dialog != null && getContext() != null && dialog.getWindow() != null) {
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = KlgToolUtils.getWidthInPx(getContext());
            lp.height = KlgToolUtils.getHeightInPx(getContext()) * 2 / 3;
            dialog.getWindow().setAttributes(lp);
        }
    }

    private void initView(@NonNull View view) {
        view.findViewById(R.id.img_close).setOnClickListener(this);
        // The order of these titles must match the positions in createFragment below. Their count
        // of four drives both the page count and the tab count.
        List<String> tagList = Arrays.asList("总榜", "刻苦学习之星", "学习先锋榜", "天赋之星");
        MagicIndicator magicIndicator = view.findViewById(R.id.magic_indicator);
        ViewPager2 viewPager2 = view.findViewById(R.id.viewpager);
        // Passing the dialog makes the pages its child fragments, tied to its lifecycle.
        viewPager2.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Position 0, and any other value not listed, falls to the total ranking.
                switch (position) {
                    case 1:
                        return KlgDiligentStudyModelFragment.getInstance();
                    case 2:
                        return KlgLearningPioneerListFragment.getInstance();
                    case 3:
                        return KlgLearningTalentListFragment.getInstance();
                    default:
                        return KlgTotalListFragment.getInstance();
                }
            }

            @Override
            public int getItemCount() {
                return tagList.size();
            }
        });

        CommonNavigator navigator = new CommonNavigator(getContext());
        // Adjust mode spreads the tabs over the full width. Because getTitleWeight returns 1 for
        // every tab, each tab gets an equal quarter.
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
                // A tab click scrolls the pager smoothly. The pager's callback below then reports
                // the new page back to the indicator.
                simplePagerTitleView.setOnClickListener(v -> viewPager2.setCurrentItem(index, true));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Same blue as the selected title colour set above.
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
        // The MagicIndicator is not attached to ViewPager2 directly, so all three pager events are
        // forwarded by hand. Without this callback, the tabs would not follow a swipe.
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        });
    }

    /**
     * Only img_close registers this listener, so any click that reaches this method closes the
     * dialog.
     */
    @Override
    public void onClick(View v) {
        dismiss();
    }
}
