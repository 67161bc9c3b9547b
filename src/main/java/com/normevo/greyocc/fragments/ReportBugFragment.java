/*
 * Collects a subject and description for a problem report and submits it with account details
 * appended. The submit button checks that both fields are filled, builds a BugReport with the
 * client admin email and a trace string, and hands it to BugReportManager while a loader is shown.
 * When a response arrives, a confirmation dialog appears; dismissing it clears the back stack and
 * opens the home screen.
 */
package com.normevo.greyocc.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normevo.greyocc.R;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.callbacks.OnItemClickCallback;
import com.normevo.greyocc.customviews.AnyButtonView;
import com.normevo.greyocc.customviews.AnyEditTextView;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.dao.Configuration;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.bugreport.BugReport;
import com.normevo.greyocc.dao.bugreport.BugReportManager;
import com.normevo.greyocc.dialogs.ConfirmationDialog;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.utils.Utilities;

public class ReportBugFragment extends BaseFragment implements View.OnClickListener {
    View view;
    @BindView(R.id.edtBugSubject)
    AnyEditTextView edtBugSubject;
    @BindView(R.id.edtBugDescription)
    AnyEditTextView edtBugDescription;
    @BindView(R.id.btnSubmit)
    AnyButtonView btnSubmit;
    /**
     * Created in onCreate, before the submit button can be pressed.
     */
    BugReportManager bugReportManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bugReportManager = new BugReportManager(getActivity());

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_report_bug, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void setEventListeners() {

    }

    @Override
    protected void applyFragmentTheme() {
        // Tints the description field's background shape with the theme's secondary font color.
        themeManager.setShapeBackgroundColorEditText(edtBugDescription.getBackground(), theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    public static BaseFragment newInstance() {
        return new ReportBugFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the soft keyboard that the text fields may have left open when the view goes away.
        Utilities.hideKeyboard(getActivity());
    }


    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        customTopBar.hideRightIcon();
        customTopBar.hideNotificationIcon();
        customTopBar.setTitle("Report a Problem");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Taps on the side-menu view id open the confirmation dialog.
            case R.id.txtShowSideMenu:
                showDialog();
                break;
        }
    }

    public void showDialog() {
        ConfirmationDialog termsDialog = new ConfirmationDialog();
        termsDialog.show(getActivity().getSupportFragmentManager(), termsDialog.getClass().getSimpleName());
    }

    /**
     * Bound to the submit button; nothing is sent unless both fields have text.
     */
    @OnClick({R.id.btnSubmit})
    public void onClick() {
        if (validateFields()) {
            fileABugReport();
        }
    }

    /**
     * Checks the subject before the description and focuses the first empty one, so with both
     * empty only the subject gets focus. Returns true only when both are non-empty.
     */
    private boolean validateFields() {
        if (getText(edtBugSubject).isEmpty()) {
            edtBugSubject.requestFocus();
        } else if (getText(edtBugDescription).isEmpty()) {
            edtBugDescription.requestFocus();
        } else {
            return true;
        }
        return false;
    }

    public void fileABugReport() {
        BugReport bugReport = new BugReport();
        bugReport.setSubject(getText(edtBugSubject));
        bugReport.setDescription(getText(edtBugDescription));
        bugReport.setEmail(Configuration.instance.getClient().getClientAdminEmail());
        bugReport.setTrace(getTrace());
        showLoader();
        // The loader stays up until receivedData runs, and every response reaching that method
        // leads to the success dialog.
        bugReportManager.fileBugReport(bugReport, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                showInfoDialog("Your request has been submitted.", new OnItemClickCallback() {
                    @Override
                    public void onItemClicked(Object object) {
                        clearStack();
                        replaceFragment(HomeFragment.newInstance());
                    }
                });
            }
        });
    }

    /**
     * Builds one string of label and value pairs, each preceded by "<br/>", so they appear on
     * separate lines when the receiver renders it as HTML. Example: client id 7 yields "<br/> Club
     * Id : 7" as the first segment.
     */
    private String getTrace() {
        String trace = "";
        trace = trace + "<br/> Club Id : " + Configuration.getInstance().getClient().getClientId();
        trace = trace + "<br/> Club Name : " + Configuration.getInstance().getClient().getClientName();
        trace = trace + "<br/> Member Id : " + Configuration.getInstance().getMember().getMemberId();
        trace = trace + "<br/> Member Number : " + Configuration.getInstance().getMember().getMemberNumber();
        trace = trace + "<br/> Version Number : 1.0.44";
        trace = trace + "<br/> Build Number : 45";
        return trace;
    }
}
