/*
 * Shows the club events screen. The top bar's left button opens the side menu and its right button
 * shows a "Will be available soon" toast. Tapping txtShowSideMenu opens a ConfirmationDialog
 * rather than the side menu.
 */
package com.normevo.greyocc.fragments.events;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normevo.greyocc.R;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.dialogs.ConfirmationDialog;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;

public class EventFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.txtShowSideMenu)
    TextView txtShowSideMenu;

    View view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_events, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The click listener is attached here rather than in setEventListeners, which is left
        // empty. txtShowSideMenu is already bound because ButterKnife ran in onCreateView.
        txtShowSideMenu.setOnClickListener(this);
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
        // Runs in onActivityCreated, so the host activity exists when the bottom menu is updated
        // with this class's simple name.
        handleBottomMenu(EventFragment.class.getSimpleName());
    }

    public static BaseFragment newInstance() {
        BaseFragment baseFragment = new EventFragment();
        return baseFragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        // The top bar's left and right actions are set each time the bar is configured for this
        // fragment.
        topBar.leftMenuClickListner(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showSideMenu();
            }
        });
        topBar.rightMenuClickListner(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showToast("Will be available soon");
            }
        });
        topBar.setTitle("Club events");
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txtShowSideMenu:
                // The only handled id opens the confirmation dialog; clicks from other views are
                // ignored.
                showDialog();
                break;
        }
    }


    public void showDialog() {
        ConfirmationDialog termsDialog = new ConfirmationDialog();
        // The dialog is shown through the activity's support fragment manager and tagged with its
        // class's simple name. This needs the fragment to be attached, because getActivity returns
        // null otherwise.
        termsDialog.show(getActivity().getSupportFragmentManager(), termsDialog.getClass().getSimpleName());
    }

}
