/*
 * A LinearLayout that inflates a scrolling container and fills it with one label/value row per
 * committee of a member. When built, it creates a CommitteeViewOperationsImpl presenter around
 * itself and a new MemberManager, inflates its layout, and, in all constructors except the
 * AttributeSet-only one, asks the presenter to load committees for memberId. The presenter calls
 * back into showLoader and hideLoader, which forward to the owning BaseFragment, and then into
 * showCommittees with the fetched list. Rows are styled through the ThemeManager, so fragment,
 * memberId and themeManager need values before loading starts.
 */
package com.normevo.greyocc.fragments.user.committeemvp;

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
import com.normevo.greyocc.dao.member.model.Committee;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.theme.ThemeManager;

import java.util.ArrayList;

public class CommitteeView extends LinearLayout implements CommitteeViewOperations {

    Context context;
    int memberId;
    private View mainView;
    LinearLayout linRootTopBar;
    private LinearLayout linChilds;
    private ScrollView scrollView;
    BaseFragment fragment;
    CommitteeViewOperationsImpl committeeViewOperations;
    private ThemeManager themeManager;
    /**
     * Fields are set before initSettings because loading reads memberId, the presenter calls
     * showLoader on fragment at once, and each row is styled with themeManager.
     */
    public CommitteeView(Context context, @NonNull BaseFragment baseFragment,int memberId,ThemeManager themeManager) {
        super(context);
        this.context = context;
        this.fragment = baseFragment;
        this.memberId = memberId;
        this.themeManager = themeManager;
        initSettings();
    }
    public CommitteeView(Context context) {
        super(context);
        this.context = context;
        initSettings();
    }

    /**
     * Unlike the other constructors, this one inflates the layout but never calls loadInfo, so no
     * committees are fetched.
     */
    public CommitteeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        committeeViewOperations = new CommitteeViewOperationsImpl(this,new MemberManager(context));
        initView();
    }

    public CommitteeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initSettings();
    }
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CommitteeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initSettings();
    }
    /**
     * The presenter must exist before loadInfo runs, and the layout must be inflated first so
     * linChilds is set before any result arrives.
     */
    private void initSettings(){
        committeeViewOperations = new CommitteeViewOperationsImpl(this,new MemberManager(context));
        initView();
        loadInfo();
    }
    private void loadInfo(){
        committeeViewOperations.loadCommittees(memberId);
    }
    private void initView(){
        // With attachToRoot true, the layout is added to this view and inflate returns this view,
        // so the lookups below search its children.
        mainView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_committees, this,true);
        linRootTopBar = (LinearLayout) mainView.findViewById(R.id.linRootTopBar);
        scrollView = (ScrollView) mainView.findViewById(R.id.scrollView);
        linChilds = (LinearLayout) mainView.findViewById(R.id.linChilds);
    }



    @Override
    public void showCommittees(ArrayList<Committee> committees) {
        // A null list is ignored, and an empty list adds no rows.
        if(committees!=null) {
            loadCommittees(committees);
        }
    }
    /**
     * Rows are appended to linChilds without clearing it, so a second call adds a second set. Any
     * exception ends the loop and is only printed; rows already added stay in place.
     */
    private void loadCommittees(ArrayList<Committee> committees){
        try {
            for (Committee committee:committees){
                // Each row is inflated with no parent and attached to linChilds at the end of the
                // loop.
                View view = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_item_address_item_, null);
                AnyTextView txtLabel = (AnyTextView) view.findViewById(R.id.txtLbl);
                AnyTextView txtDescription = (AnyTextView) view.findViewById(R.id.txtValue);
                View viewDivider = (View) view.findViewById(R.id.viewDivider);
                themeManager.applyDividerColor(viewDivider);
                themeManager.applyBoldStyle(txtLabel);
                // The label shows the committee name in bold, and the value shows the post.
                txtLabel.setText(committee.getName());
                txtDescription.setText(committee.getPost());
                linChilds.addView(view);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void showLoader() {
        // Loader state belongs to the fragment passed to the first constructor.
        fragment.showLoader();
    }

    @Override
    public void hideLoader() {
        fragment.hideLoader();
    }

    public ThemeManager getThemeManager() {
        return themeManager;
    }

    /**
     * Only rows built afterwards use the new manager; existing rows keep the styling they were
     * given.
     */
    public void setThemeManager(ThemeManager themeManager) {
        this.themeManager = themeManager;
    }
}
