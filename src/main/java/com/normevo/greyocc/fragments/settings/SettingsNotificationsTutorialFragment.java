/*
 * Shows a notifications tutorial screen whose button sends the user to the app's system settings.
 * onCreateView inflates the layout and binds its views, and onViewCreated then registers this
 * fragment as the button's click listener so onClick can route the tap by view id.
 * applyFragmentTheme styles the text views through themeManager, and showDialog opens a
 * ConfirmationDialog on demand.
 */
package com.normevo.greyocc.fragments.settings;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normevo.greyocc.R;
import com.normevo.greyocc.coredata.Client;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.dialogs.ConfirmationDialog;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.utils.Utilities;

/**
 * A simple {@link Fragment} subclass.
 */
public class SettingsNotificationsTutorialFragment extends BaseFragment implements View.OnClickListener{

    /**
     * This field hides the inherited view field, so onCreateView stores the inflated root here
     * rather than in the base class's field.
     */
    View view;

    @BindView(R.id.txtInfo1)
    AnyTextView txtInfo1;

    @BindView(R.id.txtInfo2)
    AnyTextView txtInfo2;

    @BindView(R.id.txtStep1)
    AnyTextView txtStep1;

    @BindView(R.id.imgEmpty)
    ImageView imgEmpty;

    @BindView(R.id.txtStep1Info)
    AnyTextView txtStep1Info;

    @BindView(R.id.txtStep2)
    AnyTextView txtStep2;

    @BindView(R.id.imgStep2)
    ImageView imgStep2;

    @BindView(R.id.txtStep2Info)
    AnyTextView txtStep2Info;

    @BindView(R.id.txtGoToDetails)
    AnyTextView txtGoToDetails;

    public SettingsNotificationsTutorialFragment() {

    }

    public void showDialog(){
        ConfirmationDialog termsDialog = new ConfirmationDialog();
        // Uses the activity's support fragment manager with the dialog class's simple name as tag;
        // the fragment must be attached, since getActivity is null otherwise.
        termsDialog.show(getActivity().getSupportFragmentManager(), termsDialog.getClass().getSimpleName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_notifications_tutorial_settings, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after ButterKnife.bind in onCreateView, so txtGoToDetails is already bound when the
        // listener is set.
        setEventListeners();
        getClients();
        initViews();
    }

    private void getClients() {
    }

    private void initViews() {
    }

    @Override
    protected void setEventListeners() {
        txtGoToDetails.setOnClickListener(this);
    }

    @Override
    protected void applyFragmentTheme() {
        themeManager.applyAccentColor(txtInfo1);
        themeManager.applyPrimaryFontColor(txtInfo1);

        themeManager.applySecondaryColor(txtInfo2);

        themeManager.setShapeBackgroundColor(txtGoToDetails.getBackground());

        themeManager.applyB1TextStyle(txtStep2);
        themeManager.applyB1TextStyle(txtStep2Info);

        themeManager.applyAccentFontColor(txtInfo2);
        themeManager.applyPrimaryFontColor(txtGoToDetails);

    }


    public static BaseFragment newInstance() {
        return new SettingsNotificationsTutorialFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        topBar.hideNotificationIcon();
        // After the base setup, hides the notification icon and titles the bar for this screen.
        topBar.setTitle("Notification Settings");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linParentDeleteB:
                Client clientToBeDelete = (Client) v.getTag();
                deleteClient(clientToBeDelete);
                break;
            case R.id.txtGoToDetails:
                // The Go to details button opens the app's settings screen through Utilities.
                Utilities.openAppSettings(getActivity());
                break;
        }
    }

    private void deleteClient(Client clientToBeDelete) {
    }
}
