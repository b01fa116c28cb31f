/*
 * Hosts one question screen. Using the type and question indices from its arguments, it finds the
 * Ques in the exam bean held by ConstantBean. It then places the fragment returned by
 * FragmentLoadUtils.loadChildFragment into its framelayout container.
 */
package com.zenreren.answer.ui.ques;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zenreren.answer.R;
import com.zenreren.answer.model.ConstantBean;
import com.zenreren.answer.model.bean.Child;
import com.zenreren.answer.model.bean.Ques;
import com.zenreren.answer.model.bean.Type;
import com.zenreren.answer.util.paperUtils.FragmentLoadUtils;

import java.util.List;

public class ManuNoSpliteLayoutFragment extends Fragment {
    private static final String TAG = "NoSpliteLayoutFragment";
    private View inflate;
    /**
     * The first entry of the question's child list, set in initView; an empty child list makes
     * get(0) throw.
     */
    private Child child;

    public ManuNoSpliteLayoutFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        inflate = inflater.inflate(R.layout.ev_fragment_not_splite_layout_manu, container, false);
        return inflate;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    public static Fragment loadFragment(int typeIndex, int quesIndex, int loadChildIndex) {
        Bundle bundle = new Bundle();
        bundle.putInt("typeIndex", typeIndex);
        bundle.putInt("quesIndex", quesIndex);
        bundle.putInt("loadChildIndex", loadChildIndex);
        ManuNoSpliteLayoutFragment fragment = new ManuNoSpliteLayoutFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * There are no null checks here, so a loaded exam bean and arguments from loadFragment are
     * required.
     */
    private void initView(View view) {

        List<Type> typeList = ConstantBean.Companion.getConstantExamBean().getTypeList();
        int typeIndex = getArguments().getInt("typeIndex");
        int quesIndex = getArguments().getInt("quesIndex");

        Ques ques = typeList.get(typeIndex).getQuesList().get(quesIndex);
        child = ques.getChildList().get(0);

        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        Fragment quesFragment = FragmentLoadUtils.loadChildFragment(ques, typeIndex, quesIndex, 0, 0, 0, 0);
        Log.e(TAG, "initView: fragment name:" + ques.getGenreName() + ".." + ques.getGenreID());
        // The child fragment manager ties the nested fragment's lifecycle to this one.
        // commitAllowingStateLoss lets the commit go ahead even after state has been saved.
        fragmentTransaction.replace(R.id.framelayout, quesFragment, "123");
        fragmentTransaction.commitAllowingStateLoss();
    }


}
