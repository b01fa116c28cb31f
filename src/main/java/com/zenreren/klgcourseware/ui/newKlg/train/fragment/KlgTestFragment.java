/*
 * Supplies a fragment whose only behaviour is to inflate the klg_fragment_test layout; it takes no
 * arguments and keeps no state.
 */
package com.zenreren.klgcourseware.ui.newKlg.train.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zenreren.klgcourseware.R;

public class KlgTestFragment extends Fragment {
    public static Fragment getInstance() {
        return new KlgTestFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the fragment manager, so the container only
        // supplies layout parameters.
        return inflater.inflate(R.layout.klg_fragment_test,container,false);
    }
}
