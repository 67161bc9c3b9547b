/*
 * Shows one member's profile, their dependents and their club activity reservations. onCreate
 * parses the member from a JSON string argument using the inherited gson. onCreateView inflates
 * the layout and binds the annotated fields. onViewCreated then starts two asynchronous loads and
 * fills in the profile text. The dependents callback appends one inflated row per dependent to
 * linParent, and the reservations callback attaches an adapter to listReservations. Both loads
 * take the member id from memberLocation, so memberLocation must be set before the view is
 * created.
 */
package com.normevo.greyocc.fragments.clubactivity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.R;
import com.normevo.greyocc.adapters.abstracts.ArrayListAdapter;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.customviews.ScrollListenerListView;
import com.normevo.greyocc.dao.Constants;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.concierge.ConciergeManager;
import com.normevo.greyocc.dao.member.MemberManager;
import com.normevo.greyocc.dao.member.model.MemberLocation;
import com.normevo.greyocc.dialogs.ConfirmationDialog;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.model.concierge.ConciergeReservation;
import com.normevo.greyocc.utils.Utilities;
import com.normevo.greyocc.viewbinders.ClubActivityDetailBinder;

import java.util.ArrayList;

@Instrumented
public class ClubActivityDetailFragment extends BaseFragment implements View.OnClickListener {


    @BindView(R.id.profilePicture)
    RoundedImageView profilePicture;

    @BindView(R.id.txtUserName)
    TextView txtUserName;

    @BindView(R.id.txtMemberType)
    TextView txtMemberType;

    @BindView(R.id.txtPhone)
    TextView txtPhone;

    @BindView(R.id.txtEmail)
    TextView txtEmail;
    @BindView(R.id.linParent)
    LinearLayout linParent;
    @BindView(R.id.lblFamilyMembers)
    AnyTextView lblFamilyMembers;
    @BindView(R.id.listReservations)
    ScrollListenerListView listReservations;

    /**
     * The root view inflated in onCreateView; it is kept so the fragment can refer to its layout.
     */
    View view;

    private MemberManager memberManager;
    private MemberLocation memberLocation;
    /**
     * Created only when a valid, non-empty reservation list arrives; until then it stays null.
     */
    private ArrayListAdapter<ConciergeReservation> adapterConciergeReservations;
    private ConciergeManager conciergeManager;

    /**
     * Sets no arguments, so the caller must supply a bundle containing "member_location" before
     * onCreate runs.
     */
    public static BaseFragment newInstance() {
        return new ClubActivityDetailFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        memberManager = new MemberManager(getActivity());
        conciergeManager = new ConciergeManager(getActivity());
        // The argument holds the member location as a JSON string and is turned back into an
        // object right here. getArguments() must not be null, or this line throws.
        String memberLocationObject = getArguments().getString("member_location");
        setMemberLocation(gson.fromJson(memberLocationObject, MemberLocation.class));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_club_activity_detail, container, false);
        // Fills every @BindView field from the newly inflated view; the fields are null before
        // this call.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both requests start before the text is set, and their callbacks come back later. Only
        // the dependents request shows the loader.
        loadReservations();
        getDependants();
        txtUserName.setText(memberLocation.getMember().getFullName());
        // Each label is built by joining a fixed English prefix with the member value, for example
        // "Phone: " plus the phone string.
        txtMemberType.setText("Member Type: " + memberLocation.getMember().getMemberTypeName());
        txtPhone.setText("Phone: " + memberLocation.getMember().getPhone());
        txtEmail.setText("Email: " + memberLocation.getMember().getEmail());
        Utilities.applyMarquee(txtEmail);
        // When the member has no picture, the same call is made with an empty string and the same
        // default drawable.
        if (memberLocation.getMember().getPictureImage() != null) {
            Utilities.displayImage(getActivity(), memberLocation.getMember().getPictureImage().getImageInfo(), profilePicture, R.drawable.ic_menu_profile);
        } else {
            Utilities.displayImage(getActivity(), "", profilePicture, R.drawable.ic_menu_profile);
        }

    }

    @Override
    protected void setEventListeners() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Hides the bar's right icon and sets the fixed title "Member Activity" each time the bar is
     * handed to this fragment.
     */
    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        topBar.hideRightIcon();
        topBar.setTitle("Member Activity");
    }

    @Override
    public void onClick(View v) {
        // Only a click on txtShowSideMenu does anything; any other view id falls through with no
        // effect.
        switch (v.getId()) {


            case R.id.txtShowSideMenu:
                showDialog();
                break;

        }
    }

    /**
     * Adds a new ConfirmationDialog through the activity's support fragment manager, tagged with
     * the dialog's simple class name.
     */
    public void showDialog() {
        ConfirmationDialog termsDialog = new ConfirmationDialog();
        termsDialog.show(getActivity().getSupportFragmentManager(), termsDialog.getClass().getSimpleName());
    }

    public MemberLocation getMemberLocation() {
        return memberLocation;
    }

    public void setMemberLocation(MemberLocation memberLocation) {
        this.memberLocation = memberLocation;
    }

    /**
     * The loader is hidden on every response, valid or not. A valid payload is cast to a list of
     * Member before it is handed on.
     */
    private void getDependants() {
        showLoader();
        memberManager.loadDependents(memberLocation.getMember().getMemberId(), Constants.MEMBER_DEFAULT, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    loadDependants((ArrayList<Member>) response.getResponse());
                }
            }
        });

    }

    private void loadDependants(ArrayList<Member> listDependants) {
        // A null or empty list leaves the family section unchanged.
        if (listDependants != null && listDependants.size() > 0) {
            addFamilyMembers(listDependants);
        }
    }

    private void addFamilyMembers(ArrayList<Member> listFamilyMembers) {
        // The response can arrive after the fragment has left its activity; in that case there is
        // no inflater to use, so nothing is added.
        if (getActivity() == null) {
            return;
        }
        String inflater = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater li = (LayoutInflater) getActivity().getSystemService(inflater);
        for (Member member : listFamilyMembers) {
            // Each row is inflated with no parent and then appended to linParent, so the rows
            // appear in list order. A dependent with no picture keeps the image the layout sets.
            View tbk = li.inflate(R.layout.list_item_family_picker, null);
            ImageView ivPhoto = (ImageView) tbk.findViewById(R.id.iconBottomMenu);
            if (member.getPictureImage() != null) {
                if (member.getPictureImage() != null) {
                    Utilities.displayImage(getActivity(), member.getPictureImage().getImageInfo(), ivPhoto, R.drawable.ic_menu_profile);
                }
            }
            // The Member is stored as the photo view's tag, so code handling that view can get
            // back the member it shows.
            ivPhoto.setTag(member);
            linParent.addView(tbk);
        }
    }

    private void loadReservations() {
        // On an invalid, null or empty result the list keeps whatever adapter it had. A new
        // adapter is built on every non-empty result, and its binder is given this fragment.
        conciergeManager.getClubActivityReservations(memberLocation.getMember().getMemberId(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                if (response.isValid()) {
                    ArrayList<ConciergeReservation> conciergeReservations = (ArrayList<ConciergeReservation>) response.getResponse();
                    if (conciergeReservations != null) {
                        if (!conciergeReservations.isEmpty()) {
                            adapterConciergeReservations = new ArrayListAdapter<>(getActivity(), conciergeReservations, new ClubActivityDetailBinder(getActivity(), ClubActivityDetailFragment.this));
                            listReservations.setAdapter(adapterConciergeReservations);

                        }
                    }
                }
            }
        });

    }

    /**
     * Applies the theme's text, divider and color styles to the bound views, so it needs the
     * fields to be bound first.
     */
    @Override
    protected void applyFragmentTheme() {
        themeManager.applyH2TextStyle(txtUserName);
        themeManager.applyListDividerColor(listReservations);
        themeManager.applyPrimaryFontColor(lblFamilyMembers);
        themeManager.applyBackgroundFontColor(txtUserName);
    }

}
