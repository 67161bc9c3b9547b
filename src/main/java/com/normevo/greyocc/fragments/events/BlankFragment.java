/*
 * Shows a CommitteeView inside an otherwise empty layout, titles the bar "Blank Fragment" and
 * updates the bottom menu with this class's name.
 */
package com.normevo.greyocc.fragments.events;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normevo.greyocc.R;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.fragments.user.committeemvp.CommitteeView;

public class BlankFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.rootView)
    LinearLayout rootView;
    View view;

    CommitteeView committeeView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.blank_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This runs after onCreateView has bound rootView, which must exist before the view can be
        // added to it. The CommitteeView receives the activity, this fragment, a fixed number and
        // the theme manager.
        committeeView = new CommitteeView(getActivity(), this, 1987, themeManager);
        rootView.addView(committeeView);

    }

    @Override
    protected void setEventListeners() {

    }

    @Override
    protected void applyFragmentTheme() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs in onActivityCreated, so the host activity exists when the bottom menu is updated.
        handleBottomMenu(BlankFragment.class.getSimpleName());
    }

    public static BaseFragment newInstance() {
        BaseFragment baseFragment = new BlankFragment();
        return baseFragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        topBar.hideRightIcons();
        topBar.setTitle("Blank Fragment");
    }


    /**
     * The switch has no cases, so any click routed here does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }
}
