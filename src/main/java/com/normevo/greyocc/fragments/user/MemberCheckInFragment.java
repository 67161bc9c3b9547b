/*
 * Shows the check-in screen for the signed-in member: profile picture, online name, club name and
 * a date line, then up to three text lines from the member's preferences. onCreate builds the
 * MemberManager, onCreateView inflates and binds the views, and onViewCreated fills them.
 * Preferences are read from the main activity, or fetched from the server and stored there first
 * if absent. Tapping check-in sends the member id and beacon id; a valid reply shows an info
 * dialog whose click clears the check-in notification and goes back, which the cross icon does
 * directly. The top bar is hidden while the screen is shown and made visible again in onDestroy.
 */
package com.normevo.greyocc.fragments.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.google.firebase.crash.FirebaseCrash;
import com.normevo.greyocc.R;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.callbacks.OnItemClickCallback;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.dao.Configuration;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.member.MemberManager;
import com.normevo.greyocc.dao.member.model.MemberPreferences;
import com.normevo.greyocc.dialogs.ConfirmationDialog;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.utils.Utilities;

public class MemberCheckInFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.txtCheckInInfo) AnyTextView txtCheckInInfo;
    @BindView(R.id.imgCross) ImageView imgCross;

    @BindView(R.id.profilePicture) RoundedImageView profilePicture;
    @BindView(R.id.imgEdit) ImageView imgEdit;
    @BindView(R.id.prgImage) ProgressBar prgImage;
    @BindView(R.id.txtLblWelcome) AnyTextView txtLblWelcome;
    @BindView(R.id.txtUserName) AnyTextView txtUserName;
    @BindView(R.id.txtLine1) AnyTextView txtLine1;
    @BindView(R.id.txtLine2) AnyTextView txtLine2;
    @BindView(R.id.txtLine3) AnyTextView txtLine3;
    @BindView(R.id.txtLine4) AnyTextView txtLine4;
    @BindView(R.id.txtCheckIn) AnyTextView txtCheckIn;
    @BindView(R.id.linTop) LinearLayout linTop;
    @BindView(R.id.linContent) LinearLayout linContent;
    @BindView(R.id.txtCLubInfo)   AnyTextView txtCLubInfo;
    /**
     * Created in onCreate, so it exists before onViewCreated uses it for the preferences fetch and
     * before any check-in tap.
     */
    MemberManager memberManager;


    View view;

    public MemberCheckInFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        memberManager=new MemberManager(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        view = inflater.inflate(R.layout.fragment_member_check_in, container, false);
        // Must run before initViews, since every bound field read there is null until this call
        // fills it.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    private void initViews() {
        // The picture may be absent; without this check getImageInfo would be called on null.
        if(getMember().getPictureImage()!=null){
            Utilities.displayImage(getActivity(),getMember().getPictureImage().getImageInfo(),profilePicture);
        }
        txtUserName.setText(getMember().getOnlineName());
        txtCLubInfo.setText(Configuration.getInstance().getClient().getClientName());
        // The pattern gives weekday name, full month name and four-digit year, with no day of the
        // month.
        txtLine4.setText(Utilities.getCurrentDateInfRequireFormat("EEEE MMMM yyyy"));
        // When preferences are already held by the activity they are reused; otherwise the fetched
        // result is stored there, so a later showing of this fragment takes the else branch.
        if(getMainActivity().getMemberPreferences()==null) {
            getMainActivity().getMemberPreferenceFromServer(memberManager, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    // An invalid reply stores nothing and leaves the three lines as the layout
                    // defines them.
                    if (response.isValid()) {
                        getMainActivity().setMemberPreferences((MemberPreferences) response.getResponse());
                        loadInfo(getMainActivity().getMemberPreferences());
                    }
                }
            });
        }else{
            loadInfo(getMainActivity().getMemberPreferences());
        }
    }

    private void loadInfo(MemberPreferences memberPrefrences) {
        // The fetch callback can arrive after the fragment is detached; views are then not
        // touched, and the case is logged and reported as a non-fatal exception instead.
        if(isAdded()) {
            // A null preferences object leaves all three lines unchanged.
            if (memberPrefrences != null) {
                // Each line is shown only when its text is non-null and non-empty; otherwise it is
                // set GONE so it takes no space, e.g. an empty line two hides txtLine2 while lines
                // one and three still show.
                if (memberPrefrences.getLineOne() != null && !memberPrefrences.getLineOne().isEmpty()) {
                    txtLine1.setText(memberPrefrences.getLineOne());
                } else {
                    txtLine1.setVisibility(View.GONE);
                }
                if (memberPrefrences.getLineTwo() != null && !memberPrefrences.getLineTwo().isEmpty()) {
                    txtLine2.setText(memberPrefrences.getLineTwo());
                } else {
                    txtLine2.setVisibility(View.GONE);
                }
                if (memberPrefrences.getLineThree() != null && !memberPrefrences.getLineThree().isEmpty()) {
                    txtLine3.setText(memberPrefrences.getLineThree());
                } else {
                    txtLine3.setVisibility(View.GONE);
                }
            }
        }else{
            Log.e(MemberCheckInFragment.class.getSimpleName(),"Views are null handled");
            FirebaseCrash.report(new Exception(MemberCheckInFragment.class.getSimpleName()+" Crash Handled"));
        }
    }


    @Override
    protected void setEventListeners() {
        // Only these two views get this listener, matching the two ids handled in onClick.
        txtCheckIn.setOnClickListener(this);
        imgCross.setOnClickListener(this);
    }


    @Override
    protected void applyFragmentTheme() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Passes this class's simple name as the key for the bottom menu handling.
        handleBottomMenu(MemberCheckInFragment.class.getSimpleName());
    }



    public static BaseFragment newInstance() {
        return new MemberCheckInFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        // Hidden for this screen only; onDestroy restores it.
        customTopBar.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgCross:
                // The stored check-in notification is cleared before leaving, so dismissing counts
                // the same as completing.
                prefHelper.removeCheckInNotification();
                onBackPressed();
                break;
            case R.id.txtCheckIn:
                checkIn();
                break;
        }
    }

    private void checkIn() {
        // The beacon id from preferences identifies where the member is; an invalid reply shows
        // nothing and keeps the user on this screen.
        memberManager.checkInByMemberLocation(getMemberId(), getPrefHelper().getBeaconId(),new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                if (response.isValid()) {
                    showInfoDialog(response.getResponseMessage(), new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object object) {
                            // Same clean-up as the cross icon, run only after the user
                            // acknowledges the dialog.
                            prefHelper.removeCheckInNotification();
                            onBackPressed();
                        }
                    });
                }
            }
        });

    }

    public void showDialog() {
        ConfirmationDialog termsDialog = new ConfirmationDialog();
        // The dialog is tagged with its class simple name in the activity's fragment manager.
        termsDialog.show(getActivity().getSupportFragmentManager(), termsDialog.getClass().getSimpleName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checked because the top bar may never have been set for this fragment.
        if(getCustomTopBar()!=null) {
            getCustomTopBar().setVisibility(View.VISIBLE);
        }
    }
}
