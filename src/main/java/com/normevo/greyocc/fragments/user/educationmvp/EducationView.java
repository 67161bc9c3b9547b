/*
 * A LinearLayout that lists a member's school affiliations as label/value rows inside the same
 * scrolling layout the committee view uses. Every constructor runs initSettings, which builds an
 * EducationViewOperationsImpl presenter around this view and a new MemberManager, inflates the
 * layout and starts the fetch for memberId. The presenter toggles the loader through showLoader
 * and hideLoader, which reach the owning fragment only when one was given, and then passes the
 * list to showEducations. Each row shows the school name and a "level, year" line, and a part is
 * hidden when its data is missing.
 */
package com.normevo.greyocc.fragments.user.educationmvp;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.normevo.greyocc.R;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.dao.member.MemberManager;
import com.normevo.greyocc.dao.member.model.SchoolAffiliation;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.theme.ThemeManager;

import java.util.ArrayList;

public class EducationView extends LinearLayout implements EducationViewOperations {

    Context context;
    int memberId;
    private View mainView;
    LinearLayout linRootTopBar;
    private LinearLayout linChilds;
    private ScrollView scrollView;
    BaseFragment fragment;
    /**
     * Education presenter, created in initSettings.
     */
    EducationViewOperationsImpl committeeViewOperations;
    private ThemeManager themeManager;
    /**
     * Fields are set before initSettings because the fetch reads memberId, the loader hooks use
     * fragment, and the rows are styled with themeManager.
     */
    public EducationView(Context context, @NonNull BaseFragment baseFragment,int memberId,ThemeManager themeManager) {
        super(context);
        this.context = context;
        this.fragment = baseFragment;
        this.memberId = memberId;
        this.themeManager = themeManager;
        initSettings();
    }
    public EducationView(Context context) {
        super(context);
        this.context = context;
        initSettings();
    }

    /**
     * Unlike the committee view, this constructor also runs initSettings and so starts a fetch.
     */
    public EducationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initSettings();
    }

    public EducationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initSettings();
    }
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public EducationView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initSettings();
    }
    /**
     * The presenter is created first and the layout is inflated next, so linChilds exists before
     * loadInfo triggers any result.
     */
    private void initSettings(){
        committeeViewOperations = new EducationViewOperationsImpl(this,new MemberManager(context));
        initView();
        loadInfo();
    }
    private void loadInfo(){
        committeeViewOperations.loadEducations(memberId);
    }
    private void initView(){
        // Reuses the committee layout. With attachToRoot true it is attached to this view, so the
        // lookups below find its children.
        mainView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_committees, this,true);
        linRootTopBar = (LinearLayout) mainView.findViewById(R.id.linRootTopBar);
        scrollView = (ScrollView) mainView.findViewById(R.id.scrollView);
        linChilds = (LinearLayout) mainView.findViewById(R.id.linChilds);
    }



    @Override
    public void showEducations(ArrayList<SchoolAffiliation> schoolAffiliations) {
        // A null list is ignored, and an empty list adds no rows.
        if(schoolAffiliations!=null) {
            loadEdcations(schoolAffiliations);
        }
    }
    /**
     * Rows are appended without clearing linChilds, so repeated calls stack duplicates. Any
     * exception ends the loop and is only printed, and rows already added remain.
     */
    private void loadEdcations(ArrayList<SchoolAffiliation> schoolAffiliations){
        try {
            for (SchoolAffiliation schoolAffiliation:schoolAffiliations){
                View view = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_item_address_item_, null);
                AnyTextView txtLabel = (AnyTextView) view.findViewById(R.id.txtLbl);
                AnyTextView txtDescription = (AnyTextView) view.findViewById(R.id.txtValue);
                View viewDivider = (View) view.findViewById(R.id.viewDivider);
                themeManager.applyDividerColor(viewDivider);
                themeManager.applyBoldStyle(txtLabel);
                // A null entry still gets a row, with the layout's own text, because the addView
                // below sits outside this check.
                if(schoolAffiliation!=null) {
                     // A missing school name hides the label with GONE, so it takes no space,
                     // rather than leaving it empty.
                     if(schoolAffiliation.getSchoolName()!=null) {
                         txtLabel.setText(schoolAffiliation.getSchoolName());
                     }else {
                         txtLabel.setVisibility(GONE);
                     }
                     // Level and year are joined with a comma, so level Bachelor and year 2010
                     // give "Bachelor, 2010". With no level the line is hidden even if a year
                     // exists.
                     if(schoolAffiliation.getEducationLevel()!=null) {
                         txtDescription.setText(schoolAffiliation.getEducationLevel() + ", " + schoolAffiliation.getUnderGradYear());
                     }else {
                         txtDescription.setVisibility(GONE);
                     }


                    }
                linChilds.addView(view);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void showLoader() {
        // Skipped if the view was built without a fragment.
        if (fragment != null) {
            fragment.showLoader();
        }
    }

    @Override
    public void hideLoader() {
        // The presenter calls hideLoader before showEducations, so this guard lets a view without
        // a fragment go on to build its rows.
        if (fragment != null) {
            fragment.hideLoader();
        }
    }

    public ThemeManager getThemeManager() {
        return themeManager;
    }

    /**
     * Rows that already exist keep their styling; only rows built afterwards use the new manager.
     */
    public void setThemeManager(ThemeManager themeManager) {
        this.themeManager = themeManager;
    }
}
