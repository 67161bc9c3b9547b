/*
 * Shows a member's profile as a row of up to five tabs (personal, dependants, addresses,
 * committees, education) above a container that holds one child fragment at a time. onCreate picks
 * the member to show, either from the arguments or from the Configuration singleton. onViewCreated
 * builds a ProfilePresenterImpl and asks it for the profile properties, using the roster request
 * when fromRoaster is set. The presenter then drives the screen through the
 * ProfileBaseViewOperations callbacks: show/hide decides which tab rows exist, and select/unSelect
 * moves the accent underline. Each tab row forwards its click to presenter.handleTabClick, and
 * showTabClick maps a tab constant to a manage method that swaps the child fragment. Shared state
 * is member, properties, fromRoaster, selectedTab and tabbedProfile.
 */
package com.normevo.greyocc.fragments.user.profile;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.R;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.coredata.MemberDetails;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.customviews.nextgenpicker.NextGenPicker;
import com.normevo.greyocc.dao.Configuration;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.lookup.LookUpManager;
import com.normevo.greyocc.dao.member.MemberManager;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.fragments.user.profile.address.AddressesFragment;
import com.normevo.greyocc.fragments.user.profile.dependants.DependantsFragment;
import com.normevo.greyocc.fragments.user.profile.memberprofile.MemberProfileFragment;
import com.normevo.greyocc.model.MemberProfileProperties;
import com.normevo.greyocc.model.member.AddressType;
import com.normevo.greyocc.utils.Utilities;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Passes itself to the presenter as the view, so every callback below may be called from presenter
 * code rather than from this class.
 */
@Instrumented
public class ProfileAbstractFragment extends BaseFragment implements ProfileBaseViewOperations, View.OnClickListener {

    /**
     * Tab identifiers passed to presenter.handleTabClick, matched in showTabClick and stored by
     * the select methods. No constant is 0, so a selectedTab of 0 means no select method has run
     * yet.
     */
    public static final int TAB_PROFILE = 1;
    public static final int TAB_DEPENDANTS = 2;
    public static final int TAB_ADDRESSES = 3;
    public static final int TAB_COMMITEE = 4;
    public static final int TAB_EDUCATION = 5;
    /**
     * Header row holding the tabs. initViews and hideAllViews hide it, and only showMainView makes
     * it visible again.
     */
    @BindView(R.id.linH1Bg)
    LinearLayout linH1Bg;

    @BindView(R.id.txtPersonal)
    AnyTextView txtPersonal;

    @BindView(R.id.txtDependants)
    AnyTextView txtDependants;

    @BindView(R.id.txtAddress)
    AnyTextView txtAddress;

    @BindView(R.id.txtEducation)
    AnyTextView txtEducation;

    @BindView(R.id.txtCommettees)
    AnyTextView txtCommettees;

    @BindView(R.id.imgProfile)
    ImageView imgProfile;

    @BindView(R.id.imgDependants)
    ImageView imgDependants;

    @BindView(R.id.imgAddress)
    ImageView imgAddress;

    @BindView(R.id.imgEducation)
    ImageView imgEducation;

    @BindView(R.id.imgCommittees)
    ImageView imgCommittees;

    @BindView(R.id.relPersonalTab)
    RelativeLayout relPersonalTab;

    @BindView(R.id.relDependantsTab)
    RelativeLayout relDependantsTab;

    @BindView(R.id.relAddresses)
    RelativeLayout relAddresses;

    @BindView(R.id.relCommittees)
    RelativeLayout relCommittees;

    @BindView(R.id.relEducation)
    RelativeLayout relEducation;

    /**
     * One caption shared by all tabs. Each show method called with showIcon true, and each manage
     * method, overwrites it, so the last call decides the text.
     */
    @BindView(R.id.txtTabDescription)
    AnyTextView txtTabDescription;

    @BindView(R.id.viewScroll)
    ImageView viewScroll;

    @BindView(R.id.viewTab)
    View viewTab;

    @BindView(R.id.viewProfile)
    View viewProfile;

    /**
     * Accent underlines, one per tab. Only the select and unSelect methods change their
     * visibility.
     */
    @BindView(R.id.viewPerosonalTab)
    View viewPerosonalTab;

    @BindView(R.id.viewDependantsTab)
    View viewDependantsTab;

    @BindView(R.id.viewAddressTab)
    View viewAddressTab;

    @BindView(R.id.viewCommittees)
    View viewCommittees;

    @BindView(R.id.viewEducations)
    View viewEducations;

    @BindView(R.id.viewDividerCommittees)
    View viewDividerCommittees;

    /**
     * Divider hidden by both hideCommittees and hideEducation, so hiding either tab removes it.
     */
    @BindView(R.id.viewDividerEducation)
    View viewDividerEducation;

    /**
     * Its id is the container that every manage method passes to replaceFragment, so only one
     * tab's content is shown at a time.
     */
    @BindView(R.id.frame_child_content)
    FrameLayout frameChildContent;


    @BindView(R.id.pickerGeneral)
    public LinearLayout pickerGeneral;

    /**
     * Both managers are created in onCreate with the hosting activity and handed to the presenter.
     * memberManager is also queried directly for address types in showAddresses.
     */
    public MemberManager memberManager;
    public LookUpManager lookUpManager;
    private ProfilePresenterImpl presenter;
    /**
     * Set once in onCreate by getArgumentsData and read by initPresenters and manageProfile, so it
     * must be non-null before the view is created.
     */
    private MemberDetails member;
    private boolean fromRoaster;
    /**
     * Null until the presenter calls loadMemberProperties. The dependants code and manageProfile
     * read it and handle the null case.
     */
    private MemberProfileProperties properties;
    public NextGenPicker nextGenPicker;
    View view;
    private int selectedTab;
    /**
     * True only after manageProfile runs; every other manage method resets it to false.
     */
    private boolean tabbedProfile=false;


    /**
     * Created without arguments, so getArgumentsData falls back to the member held by
     * Configuration.
     */
    public static BaseFragment newInstance() {
        ProfileAbstractFragment fragment = new ProfileAbstractFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        memberManager = new MemberManager(getActivity());
        lookUpManager = new LookUpManager(getActivity());
        // Resolving the member here ensures getMember() is set before onViewCreated calls
        // initPresenters.
        getArgumentsData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container. ButterKnife.bind must run after inflation, since the @BindView fields are
        // null until then.
        view = inflater.inflate(R.layout.fragment_profile_base, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views are bound by now, so presenter callbacks that touch the tab views have
        // targets.
        initPresenters();
        initViews();
    }

    private void initViews() {
        // The header stays hidden until the presenter calls showMainView.
        linH1Bg.setVisibility(View.GONE);
    }

    @Override
    protected void setEventListeners() {
    }

    @Override
    protected void applyFragmentTheme() {
        // The arrow icons are tinted with the font background color, and the five tab icons below
        // with the secondary font color.
        Drawable drawable = getDrawable(R.drawable.ic_up_arrow);
        themeManager.getColoredDrawable(drawable, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());

        drawable = getDrawable(R.drawable.ic_down_arrow);
        themeManager.getColoredDrawable(drawable, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());


        Drawable drawable2 = getDrawable(R.drawable.ic_personal);
        themeManager.getColoredDrawable(drawable2, theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());

        drawable2 = getDrawable(R.drawable.ic_family);
        themeManager.getColoredDrawable(drawable2, theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());

        drawable2 = getDrawable(R.drawable.ic_addresses);
        themeManager.getColoredDrawable(drawable2, theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());

        drawable2 = getDrawable(R.drawable.ic_commetee);
        themeManager.getColoredDrawable(drawable2, theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());

        drawable2 = getDrawable(R.drawable.ic_education);
        themeManager.getColoredDrawable(drawable2, theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());

        themeManager.applySecondaryColor(linH1Bg);

        // The tab labels are grouped in an ArrayList<Object>, the type
        // applyGroupSecondaryFontColor takes, so all five get the secondary font color in one
        // call.
        ArrayList<Object> views = new ArrayList<>();
        views.add(txtPersonal);
        views.add(txtDependants);
        views.add(txtAddress);
        views.add(txtEducation);
        views.add(txtCommettees);
        themeManager.applyGroupSecondaryFontColor(views);
        themeManager.applyDividerColor(viewTab);
        themeManager.applyDividerColor(viewProfile);
        themeManager.applyDividerColor(viewDividerCommittees);
        themeManager.applyDividerColor(viewDividerEducation);
        // Each tab's underline gets the accent color, so whichever one a select method shows
        // stands out from the dividers.
        themeManager.applyAccentColor(viewPerosonalTab);
        themeManager.applyAccentColor(viewDependantsTab);
        themeManager.applyAccentColor(viewAddressTab);
        themeManager.applyAccentColor(viewCommittees);
        themeManager.applyAccentColor(viewEducations);
        themeManager.applySecondaryFontColor(txtTabDescription);
        // The caption gets both the secondary font color and the secondary background color.
        themeManager.applySecondaryColor(txtTabDescription);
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
     * Setting Custom Top Bar
     */
    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        // The title is overwritten only when the activity has a title text. Otherwise the title
        // set by the superclass stays.
        super.setCustomTopBar(topBar);
        topBar.hideRightIcon();
        if (getMainActivity().getTitleText() != null) {
            topBar.setTitle(getMainActivity().getTitleText());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }


    /**
     * Chooses between the two presenter requests in initPresenters, and is passed on to
     * MemberProfileFragment in its bundle.
     */
    public boolean isFromRoaster() {
        return fromRoaster;
    }

    public void setFromRoaster(boolean fromRoaster) {
        this.fromRoaster = fromRoaster;
    }

    @Override
    public void loadMemberProperties(@NotNull MemberProfileProperties properties) {
        // Only stores the properties; no view is updated here. The later show and manage calls
        // read them through getProperties.
        this.properties = properties;
    }

    @Override
    public void getArgumentsData() {
        // KEY_MEMBER is read only when KEY_FROM_ROASTER is present. For example,
        // {KEY_FROM_ROASTER: true, KEY_MEMBER: json} sets fromRoaster to true and parses the JSON
        // into a Member. Arguments without KEY_FROM_ROASTER use the Configuration member and
        // ignore any KEY_MEMBER.
        if (getArguments() != null && getArguments().containsKey("KEY_FROM_ROASTER")) {
            setFromRoaster(getArguments().getBoolean("KEY_FROM_ROASTER"));
            String strMember = getArguments().getString("KEY_MEMBER");
            setMember(Utilities.converMemberToMemberDetails(gson.fromJson(strMember, Member.class)));
        } else {
            setMember(Utilities.converMemberToMemberDetails(Configuration.getInstance().getMember()));
        }
    }

    @Override
    public void initPresenters() {
        // Receives this fragment as its view along with both managers. The request below needs
        // getMember() to be non-null.
        presenter = new ProfilePresenterImpl(getActivity(), this, memberManager, lookUpManager);
        if (!isFromRoaster()) {
            this.presenter.getMemberProfileProperties(getMember().getMemberId());
        } else {
            this.presenter.getMemberProfilePropertiesRoster(getMember().getMemberId());
        }

    }

    /**
     * These three methods map the presenter's loader and message requests onto the BaseFragment
     * helpers.
     */
    @Override
    public void showLoaders() {
        showLoader();
    }

    @Override
    public void hideLoaders() {
        hideLoader();
    }

    @Override
    public void showMessage(String message) {
        showInfoDialog(message);
    }

    @Override
    public void showProfile(boolean showIcon) {
        try {
            // With showIcon set, the icon replaces the text label. The click listener is attached
            // either way, but an exception thrown earlier is printed and swallowed, and the tab is
            // then left without a listener.
            if (showIcon) {
                imgProfile.setVisibility(View.VISIBLE);
                txtPersonal.setVisibility(View.GONE);
            }
            relPersonalTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.handleTabClick(TAB_PROFILE);
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void hideProfile() {
        relPersonalTab.setVisibility(View.GONE);
    }

    @Override
    public void showDependants(boolean showIcon) {
        try {

            // A non-empty dependent label from the properties replaces both the tab text and the
            // caption. When it is null or empty, the layout's text stays.
            if (getProperties() != null && (getProperties().getDependentLabel() != null && !getProperties().getDependentLabel().isEmpty())) {
                txtDependants.setText(getProperties().getDependentLabel());
                txtTabDescription.setText(getProperties().getDependentLabel());
            }

            if (showIcon) {
                imgDependants.setVisibility(View.VISIBLE);
                txtDependants.setVisibility(View.GONE);
            }
            relDependantsTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.handleTabClick(TAB_DEPENDANTS);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void hideDependants() {
        if (relDependantsTab != null) {
            relDependantsTab.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAddresses(boolean showIcon) {

        try {
            if (showIcon) {
                imgAddress.setVisibility(View.VISIBLE);
                txtAddress.setVisibility(View.GONE);
                txtTabDescription.setText(getString(R.string.txt_address));
            }
            relAddresses.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.handleTabClick(TAB_ADDRESSES);
                }
            });

            // the addresses tab is hidden when no address types are available
            memberManager.getAddressTypes(new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    // A null or empty list hides the addresses row, and any non-empty list leaves
                    // it as it is. This runs whenever the manager delivers its callback, not
                    // before showAddresses returns.
                    ArrayList<AddressType> addressTypeArrayList = (ArrayList<AddressType>) response.getResponse();
                    if (addressTypeArrayList == null) {
                        hideAddresses();
                    } else if (addressTypeArrayList.isEmpty()) {
                        hideAddresses();
                    }

                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void hideAddresses() {
        // Skips the call when the bound field is null, so the callback above cannot throw on a
        // missing view.
        if (relAddresses != null) {
            relAddresses.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCommittees(boolean showIcon) {

        try {
            if (showIcon) {
                imgCommittees.setVisibility(View.VISIBLE);
                txtCommettees.setVisibility(View.GONE);
                txtTabDescription.setText(getString(R.string.txt_commettee));
            }
            relCommittees.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.handleTabClick(TAB_COMMITEE);
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void hideCommittees() {
        try {
            // Also hides the education divider, the same view hideEducation hides.
            relCommittees.setVisibility(View.GONE);
            viewDividerEducation.setVisibility(View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void showEducation(boolean showIcon) {
        try {
            if (showIcon) {
                imgEducation.setVisibility(View.VISIBLE);
                txtEducation.setVisibility(View.GONE);
                txtTabDescription.setText(getString(R.string.str_education));
            }
            relEducation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.handleTabClick(TAB_EDUCATION);
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void hideEducation() {
        try {
            relEducation.setVisibility(View.GONE);
            viewDividerEducation.setVisibility(View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void hideAllViews() {
        try {
            linH1Bg.setVisibility(View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public MemberDetails getMember() {
        return member;
    }

    public void setMember(MemberDetails member) {
        this.member = member;
    }

    public int getSelectedTab() {
        return selectedTab;
    }

    public void setSelectedTab(int selectedTab) {
        this.selectedTab = selectedTab;
    }

    @Override
    public void showTabClick(int tabType) {
        // Any value other than the five tab constants matches no case and does nothing.
        switch (tabType) {
            case ProfileAbstractFragment.TAB_PROFILE:
                manageProfile();
                break;
            case ProfileAbstractFragment.TAB_DEPENDANTS:
                manageDependants();
                break;
            case ProfileAbstractFragment.TAB_ADDRESSES:
                manageAddresses();
                break;
            case ProfileAbstractFragment.TAB_COMMITEE:
                manageCommittee();
                break;
            case ProfileAbstractFragment.TAB_EDUCATION:
                manageEducation();
                break;
        }
    }

    public void sendRefreshBroadCast() {
        try {
            // A local broadcast reaches only receivers registered with LocalBroadcastManager in
            // this app process. It is sent on every onResume.
            Intent intent = new Intent("com.greyocc.refresh");
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public void manageProfile() {
        try {
            // The child gets the member, fromRoaster and the properties under the same key style
            // that getArgumentsData reads. Null properties are sent as the JSON text "null".
            txtTabDescription.setText(getString(R.string.txt_personal));
            MemberProfileFragment memberProfileFragment = new MemberProfileFragment();
            Bundle bundle = new Bundle();
            bundle.putString("KEY_MEMBER", gson.toJson(member));
            bundle.putBoolean("KEY_FROM_ROASTER", fromRoaster);
            bundle.putString("key_member_profile_propertie", gson.toJson(properties));
            memberProfileFragment.setArguments(bundle);
            replaceFragment(memberProfileFragment, frameChildContent.getId(), false);
            // Set only after replaceFragment returns without throwing, so a failed swap leaves the
            // previous flag value.
            setTabbedProfile(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void manageDependants() {
        // Same label rule as showDependants, but falls back to the txt_dependants string instead
        // of keeping the current text.
        if (getProperties() != null && (getProperties().getDependentLabel() != null && !getProperties().getDependentLabel().isEmpty())) {
            txtTabDescription.setText(getProperties().getDependentLabel());
        } else {
            txtTabDescription.setText(getString(R.string.txt_dependants));
        }
        // Every tab other than the personal one marks the profile as not tabbed before replacing
        // the child.
        setTabbedProfile(false);
        replaceFragment(DependantsFragment.newInstance(), frameChildContent.getId(), false);
    }

    @Override
    public void manageAddresses() {
        txtTabDescription.setText(getString(R.string.txt_address));
        setTabbedProfile(false);
        replaceFragment(AddressesFragment.newInstance(), frameChildContent.getId(), false);
    }


    @Override
    public void manageCommittee() {
        txtTabDescription.setText(getString(R.string.txt_commettee));
        setTabbedProfile(false);
        replaceFragment(CommitteeFragment.newInstance(), frameChildContent.getId(), false);
    }

    @Override
    public void manageEducation() {
        txtTabDescription.setText(getString(R.string.str_education));
        setTabbedProfile(false);
        replaceFragment(EducationFragment.newInstance(), frameChildContent.getId(), false);
    }

    @Override
    public void selectProfile() {
        try {
            // Select methods record the tab and show its underline. The unSelect methods only hide
            // the underline and leave selectedTab alone, so clearing the other tabs falls to the
            // caller.
            setSelectedTab(TAB_PROFILE);
            viewPerosonalTab.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void unSelectProfile() {
        viewPerosonalTab.setVisibility(View.GONE);
    }

    @Override
    public void selectDependants() {
        setSelectedTab(TAB_DEPENDANTS);
        viewDependantsTab.setVisibility(View.VISIBLE);
    }

    @Override
    public void unSelectDependants() {
        viewDependantsTab.setVisibility(View.GONE);
    }

    @Override
    public void selectAddresses() {
        setSelectedTab(TAB_ADDRESSES);
        viewAddressTab.setVisibility(View.VISIBLE);

    }

    @Override
    public void unSelectAddresses() {
        viewAddressTab.setVisibility(View.GONE);
    }

    @Override
    public void selectCommittee() {
        setSelectedTab(TAB_COMMITEE);
        viewCommittees.setVisibility(View.VISIBLE);
    }

    @Override
    public void unSelectCommittee() {
        viewCommittees.setVisibility(View.GONE);
    }

    @Override
    public void selectEduction() {
        setSelectedTab(TAB_EDUCATION);
        viewEducations.setVisibility(View.VISIBLE);
    }

    @Override
    public void unSelectEducation() {
        viewEducations.setVisibility(View.GONE);
    }

    public NextGenPicker getNextGenPicker() {
        return nextGenPicker;
    }

    public void setNextGenPicker(NextGenPicker nextGenPicker) {
        this.nextGenPicker = nextGenPicker;
    }

    @Override
    public void showMainView() {
        try {
            // The only place that makes the tab header visible after initViews hides it.
            linH1Bg.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public MemberProfileProperties getProperties() {
        return properties;
    }

    public void setProperties(MemberProfileProperties properties) {
        this.properties = properties;
    }

    @Override
    public void showTabDescription() {
        // Unlike hideTabDescription, this call is not wrapped in a try block, so a failure here
        // propagates to the presenter.
        txtTabDescription.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideTabDescription() {
        try {
            txtTabDescription.setVisibility(View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The top bar is reapplied on every resume, then the refresh broadcast is sent.
        setCustomTopBar(getCustomTopBar());
        sendRefreshBroadCast();
    }

    public boolean isTabbedProfile() {
        return tabbedProfile;
    }

    /**
     * Written by the manage methods; no method in this file reads it except isTabbedProfile.
     */
    public void setTabbedProfile(boolean tabbedProfile) {
        this.tabbedProfile = tabbedProfile;
    }
}
