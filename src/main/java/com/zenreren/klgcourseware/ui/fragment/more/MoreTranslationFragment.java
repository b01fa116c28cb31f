/*
 * Displays a translation string given at creation. newInstance stores the string in the arguments
 * bundle, and initView binds the text view. Once the activity is created, the stored text is
 * rendered as HTML into that view.
 */
package com.zenreren.klgcourseware.ui.fragment.more;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.base.BaseKlgFragment;

public class MoreTranslationFragment extends BaseKlgFragment {

    private TextView mTvTranslation;


    public static MoreTranslationFragment newInstance(String translation) {
        MoreTranslationFragment fragment = new MoreTranslationFragment();
        Bundle bundle = new Bundle();
        // This key must match the one read in onActivityCreated. Arguments are kept across
        // fragment recreation, which a plain field is not.
        bundle.putString("extra_translation", translation);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        mTvTranslation = view.findViewById(R.id.tv_translation);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.klg_fragment_more_translation;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // An absent or null translation falls back to an empty string, so the view gets empty
            // text. Html.fromHtml turns any markup in the string into styled text.
            String stringExtra = arguments.getString("extra_translation", "");
            mTvTranslation.setText(Html.fromHtml(stringExtra));
        }
    }
}
