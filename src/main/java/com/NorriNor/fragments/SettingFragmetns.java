/*
 * Shows the settings screen, whose only behavior here is a collapsible how-it-works section.
 * Tapping the header text flips the section between shown and gone and swaps the header's trailing
 * arrow to match.
 */
package com.NorriNor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.NorriNor.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class SettingFragmetns extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private LinearLayout ll_howToWork;
    private TextView txtHowToWork;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_fragmetns, container, false);
        bindView(view);
        return view;
    }

    /**
     * Wires the toggle once per created view. If txtHowToWork is missing from the layout, setting
     * its listener throws, the catch swallows the error and nothing is wired.
     */
    private void bindView(View view) {
        try {
            ll_howToWork = view.findViewById(R.id.ll_how_toWork);
            txtHowToWork = view.findViewById(R.id.txtHowToWork);
            txtHowToWork.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first tap flips whatever visibility the layout starts with.
                    if (ll_howToWork.getVisibility() == View.VISIBLE) {
                        // Uses GONE rather than INVISIBLE so the collapsed section frees its
                        // space. The down arrow marks the section as expandable.
                        ll_howToWork.setVisibility(View.GONE);
                        txtHowToWork.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_down_black_24dp, 0);
                    } else {
                        ll_howToWork.setVisibility(View.VISIBLE);
                        txtHowToWork.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_up_black_24dp, 0);

                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
