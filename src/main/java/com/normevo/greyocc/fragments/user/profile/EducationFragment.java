/*
 * Takes the member from the parent fragment in onCreate, then in onViewCreated builds an
 * EducationView for that member's id and puts it in the root as its only child. The view does all
 * of the tab's work, while the fragment's click, theme and destroy hooks add nothing. The call
 * order matters: onCreate must run before onViewCreated so the member is set.
 */
package com.normevo.greyocc.fragments.user.profile;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normevo.greyocc.R;
import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.fragments.user.educationmvp.EducationView;

/**
 * Profile tab that hosts an EducationView for the member owned by the parent fragment.
 */
public class EducationFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The root of the empty layout, used only as the container for EducationView.
     */
    @BindView(R.id.linRoot)
    LinearLayout linRoot;
    View view;
    private EducationView educationView;

    /**
     * Set once in onCreate, before any view exists, so onViewCreated can read it.
     */
    Member member;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must be nested in a ProfileAbstractFragment; any other parent throws
        // ClassCastException, and a top-level fragment gives a null parent.
        member = ((ProfileAbstractFragment) getParentFragment()).getMember();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A shared empty layout; all content is added in onViewCreated.
        view = inflater.inflate(R.layout.fragment_empty, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void setEventListeners() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // member must be set in onCreate with a non-null member id, or intValue throws
        // NullPointerException.
        educationView = new EducationView(this.getActivity(), this, member.getMemberId().intValue(), themeManager);

        // Clearing first keeps a recreated view from stacking a second EducationView.
        linRoot.removeAllViews();
        linRoot.addView(educationView);
    }

    @Override
    protected void applyFragmentTheme() {

    }

    public static BaseFragment newInstance() {
        return new EducationFragment();
    }

    @Override
    public void onDestroyView() {
          super.onDestroyView();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setCustomTopBar(CustomTopBar customBar) {
        super.setCustomTopBar(customBar);
        // The right icons are hidden because this tab has no top-bar actions.
        customBar.hideRightIcons();
    }
}
