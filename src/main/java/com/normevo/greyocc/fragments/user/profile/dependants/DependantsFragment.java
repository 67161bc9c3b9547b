/*
 * Shows the dependants of a member in a list and lets the user delete them, call them, email them
 * or open their profile. In onCreate it pulls the member manager, member, roster flag and profile
 * properties from its parent, so it must be hosted as a child of a ProfileAbstractFragment. After
 * ButterKnife binds the views, onViewCreated builds an empty adapter and then creates the
 * presenter, which starts loading at once and reports back through showDependants, hideDependants,
 * removeMember and showMessage. Row controls are handled by onClick, which reads the row's Member
 * from the tapped view's tag. A local refresh broadcast re-applies the top bar while the receiver
 * is registered, from onViewCreated until onPause.
 */
package com.normevo.greyocc.fragments.user.profile.dependants;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.R;
import com.normevo.greyocc.adapters.abstracts.ArrayListAdapter;
import com.normevo.greyocc.callbacks.OnItemClickCallback;
import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.customviews.ScrollListenerListView;
import com.normevo.greyocc.dao.member.MemberManager;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.fragments.user.profile.ProfileAbstractFragment;
import com.normevo.greyocc.fragments.user.profile.memberprofile.MemberProfileFragment;
import com.normevo.greyocc.model.MemberProfileProperties;
import com.normevo.greyocc.utils.Utilities;
import com.normevo.greyocc.viewbinders.MyProfileFamilyBinder;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

@Instrumented
public class DependantsFragment extends BaseFragment implements DependantsVOperations, View.OnClickListener, View.OnTouchListener {


    public static final String KEY_MEMBER = "member";
    @BindView(R.id.linRoot)
    LinearLayout linRoot;

    @BindView(R.id.listMembers)
    ScrollListenerListView listMembers;

    /**
     * Starts empty in onViewCreated and is filled only by showDependants, after the presenter's
     * load succeeds.
     */
    private ArrayListAdapter<Member> adapterDependants;
    private Member member;
    private boolean fromRoster;
    /**
     * Holds the list most recently passed to showDependants; the adapter keeps its own items
     * separately.
     */
    private ArrayList<Member> members;
    private boolean editMode;
    /**
     * profileProperties is the parent's object and is passed unchanged to the member profile
     * screen. profilePropertiesLocal is a separate copy, given only to the row binder.
     */
    MemberProfileProperties profileProperties;
    MemberProfileProperties profilePropertiesLocal;

    DependantsPImpl presenter;

    MemberManager memberManager;

    View view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each parent lookup casts getParentFragment, so a parent of another type throws
        // ClassCastException and a missing parent throws NullPointerException.
        memberManager =((ProfileAbstractFragment)getParentFragment()).memberManager;
        profileProperties=((ProfileAbstractFragment)getParentFragment()).getProperties();
        // Copy through JSON so the local flag change does not touch the parent's properties
        profilePropertiesLocal = gson.fromJson(gson.toJson(profileProperties),MemberProfileProperties.class);
        // With edit-dependents turned off in the copy, the row binder gets properties that
        // disallow editing, while the parent's own properties stay unchanged.
        profilePropertiesLocal.setEditDependents(false);
        member = ((ProfileAbstractFragment)getParentFragment()).getMember();
        // fromRoster later picks the data source for loading and makes row taps do nothing.
        fromRoster = ((ProfileAbstractFragment)getParentFragment()).isFromRoaster();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_dependants, container, false);

        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The fragment itself is passed to the binder. The row views it builds carry ids handled
        // in onClick and have a Member as their tag.
        adapterDependants = new ArrayListAdapter<Member>(getActivity(), new ArrayList<Member>(), new MyProfileFamilyBinder(getActivity(), this,true,profilePropertiesLocal));

        listMembers.setAdapter(adapterDependants);

        // The presenter is created after the adapter exists, because initPresenters starts the
        // load right away and its result is added to the adapter.
        initPresenters();
        // Paired with the unregister call in onPause.
        registerBroadCastReceiver();
    }


    @Override
    protected void setEventListeners() {
        view.setOnTouchListener(this);
        listMembers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        listMembers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps that clickedAgain reports as repeats are dropped. The click time is stored
                // before the roster check, so taps made in roster mode still reset the repeat
                // window.
                if (clickedAgain()) {
                    return;
                }
                setmLastClickTime(getSystemClockTime());
                if (fromRoster) {
                    return;
                }
                // The tapped Member is sent as JSON under literal keys, together with the roster
                // flag and the parent's full properties, not the local copy. MemberProfileFragment
                // has to read these same keys.
                Member member = (Member) adapterDependants.getItem(position);
                MemberProfileFragment profileFragment = new MemberProfileFragment();
                Bundle bundle = new Bundle();
                bundle.putString("KEY_MEMBER", gson.toJson(member));
                bundle.putBoolean("KEY_FROM_ROASTER", fromRoster);
                bundle.putString("key_member_profile_propertie",gson.toJson(profileProperties));
                profileFragment.setArguments(bundle);
                replaceFragment(profileFragment);
            }
        });
    }

    @Override
    protected void applyFragmentTheme() {

    }

    /**
     * Takes no arguments; everything the fragment needs comes from the parent fragment in
     * onCreate.
     */
    public static BaseFragment newInstance() {
        DependantsFragment dependantsFragment = new DependantsFragment();

        return dependantsFragment;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        // Runs after the base setup so the right icons stay hidden, including when the refresh
        // broadcast calls this again.
        topBar.hideRightIcons();
    }

    @Override
    public void onClick(View v) {
        // Each case casts the tapped view's tag to Member, so every handled view must be tagged
        // with its row's Member.
        switch (v.getId()) {
            case R.id.imgDeleteDependant:
                Member member = (Member) v.getTag();
                showWarningForDeletion(member);
                break;
            case R.id.txtFamilyMemberEmail:
                Member emailAddress = (Member) v.getTag();
                if (emailAddress != null) {
                    openEmailApp(emailAddress.getEmail());
                }
                break;

            case R.id.txtPhone:
                Member member1 = (Member) v.getTag();
                // Dials only when the home phone is non-empty, with surrounding spaces trimmed
                // first.
                if (member1.getHomePhone() != null && !member1.getHomePhone().isEmpty()) {
                    dialPhone(member1.getHomePhone().trim());
                }
                break;

            case R.id.txtCellPhone:
                // Uses the tapped row's tag, like the other row cases.
                Member member2 = (Member) v.getTag();
                if (member2 != null && member2.getCellPhone() != null && !member2.getCellPhone().isEmpty()) {
                    dialPhone(member2.getCellPhone().trim());
                }
                break;


            default:
                break;

        }
    }

    /**
     * Choosing "Yes" sends the member to the presenter, which removes the row through removeMember
     * if the delete succeeds; choosing "No" does nothing. A null member, or any exception while
     * building the dialog, shows a generic error instead.
     */
    private void showWarningForDeletion(final Member member) {
        try {

            if (member != null) {
                showInfoDialog("Alert!", "Are you sure to delete?", "Yes", "No", new OnItemClickCallback() {
                    @Override
                    public void onItemClicked(Object object) {
                        presenter.deleteDependant(member);
                    }
                }, new OnItemClickCallback() {
                    @Override
                    public void onItemClicked(Object object) {

                    }
                });
            } else {
                showInfoDialog("Something went wrong");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            showInfoDialog("Something went wrong");
        }
    }

    @Override
    public void showDependants(@NotNull ArrayList<Member> members) {
        try {
            // The list is stored by reference, and the adapter is then given the same items and
            // refreshed.
            this.members = members;
            adapterDependants.addAll(members);
            adapterDependants.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Left empty, so an empty or missing result leaves the list exactly as it was.
     */
    @Override
    public void hideDependants() {

    }

    @Override
    public void getArgumentsData() {
    }

    @Override
    public void initPresenters() {

        presenter =new DependantsPImpl(getActivity(), this,((ProfileAbstractFragment)getParentFragment()).memberManager);
        // Needs a non-null member from the parent. The roster flag decides which source the
        // presenter asks the manager for.
        presenter.getMemberDependants(member.getMemberId(), isFromRoster());
    }

    @Override
    public void showLoaders() {

    }

    @Override
    public void hideLoaders() {

    }

    @Override
    public void showMessage(String message) {
        // Null messages are ignored, so the presenter's callbacks can pass a response message
        // through without checking it.
        if (message != null) {
            showInfoDialog(message);
        }
    }

    @Override
    public Member getMember() {
        return member;
    }

    @Override
    public void setMember(Member member) {
        this.member = member;
    }

    public boolean isFromRoster() {
        return fromRoster;
    }

    public void setFromRoster(boolean fromRoster) {
        this.fromRoster = fromRoster;
    }

    public ArrayList<Member> getMembers() {
        return members;
    }

    public void setMembers(ArrayList<Member> members) {
        this.members = members;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public void removeMember(@NotNull Member member) {
        try {
            adapterDependants.removeItem(member);
            adapterDependants.notifyDataSetChanged();
        } catch (Exception e) {

        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        try {
            Utilities.hideKeyboard(getActivity());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * On the local "com.greyocc.refresh" broadcast, re-applies the current top bar, which hides
     * its right icons again.
     */
    private BroadcastReceiver refreshBroadCastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {


            try {
                setCustomTopBar(getCustomTopBar());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    private void registerBroadCastReceiver() {
        try {

            // Registered through LocalBroadcastManager, so only broadcasts sent within this app's
            // process reach the receiver.
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(refreshBroadCastReceiver,
                    new IntentFilter("com.greyocc.refresh"));

        } catch (Exception ex) {
        }
    }

    private void unRegisterBroadCastReceiver() {
        try {

            if (refreshBroadCastReceiver != null) {
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshBroadCastReceiver);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Stops refresh handling once the fragment is paused.
            unRegisterBroadCastReceiver();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
