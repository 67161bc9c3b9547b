/*
 * Hosts the account screen: a header with three tabs (recent activity, monthly statements, pay),
 * whose bodies are child fragments swapped into one frame. onCreate builds the statement, payment
 * and configuration managers and picks the date format. onViewCreated opens the tab stored in
 * selectedIndex, wires clicks and pull-to-refresh, then requests payment properties, whose answer
 * may hide the pay tab. Children reach the host through public members such as the swipe layout,
 * the date format and the payment properties, and the host signals them with local broadcasts for
 * refresh and item clicks. The top bar is passed on to the monthly-statement child when one is
 * attached.
 */
package com.normevo.greyocc.fragments.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normevo.greyocc.R;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.callbacks.OnItemClickCallback;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.dao.Configuration;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.appconfigurations.AppConfigurationManager;
import com.normevo.greyocc.dao.payment.PaymentManager;
import com.normevo.greyocc.dao.statement.StatementManager;
import com.normevo.greyocc.dialogs.ConfirmationDialog;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.fragments.statements.MonthStatementFragment;
import com.normevo.greyocc.fragments.statements.PayStatementFragment;
import com.normevo.greyocc.fragments.statements.RecentStatementFragment;
import com.normevo.greyocc.model.payment.PaymentProperties;

import java.util.ArrayList;
import java.util.List;

public class MyAccountsFragment extends BaseFragment implements View.OnClickListener, OnItemClickCallback {
    StatementManager statementManager;
    AppConfigurationManager appConfigurationManager;
    /**
     * Holds the last item passed to onItemClicked.
     */
    public Object object;
    /**
     * Null until a valid payment-properties response arrives and showHidePaymentTab stores it.
     */
    public PaymentProperties paymentProperties;
    @BindView(R.id.txtRecentTab)
    AnyTextView txtRecentTab;

    @BindView(R.id.txtStatementsTab)
    AnyTextView txtStatementsTab;

    @BindView(R.id.viewRecentTab)
    View viewRecentTab;

    @BindView(R.id.viewPaymentTab)
    View viewPaymentTab;

    @BindView(R.id.viewTxtStatementsTab)
    View viewTxtStatementsTab;

    @BindView(R.id.txtPayTab)
    AnyTextView txtPayTab;

    @BindView(R.id.linH1Bg)
    LinearLayout linH1Bg;

    @BindView(R.id.viewScroll)
    ImageView viewScroll;

    @BindView(R.id.swipeToRefresh)
    public SwipeRefreshLayout swipeToRefresh;

    @BindView(R.id.frame_child_content)
    FrameLayout frameChildContent;

    @BindView(R.id.viewTab)
    View viewTab;

    @BindView(R.id.relPayment)
    RelativeLayout relPayment;



    /**
     * onClick compares taps against this index. It starts at 1 to match the monthly-statement tab
     * opened first, so tapping Statements right after start does nothing.
     */
    private int selectedFragmentIndex = 1;
    /**
     * The tab last shown by handleTabs, and the one onViewCreated opens. It is kept apart from
     * selectedFragmentIndex, so setSelectedIndex does not change which tap onClick ignores.
     */
    private int selectedIndex;
    private PaymentManager paymentManager;
	View view;
    /**
     * Default month/day pattern, replaced in onCreate when the settings configure a back-office
     * date format.
     */
    private String dateFormat = "MM/dd";

    public static BaseFragment newInstance() {
        return  new MyAccountsFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forces the monthly-statement tab on each creation, overriding any earlier
        // setSelectedIndex call.
        selectedIndex=1;
        statementManager = new StatementManager(getActivity());
        paymentManager = new PaymentManager(getActivity());
        appConfigurationManager = new AppConfigurationManager(getActivity());
        // The settings object and its back-office format must both be non-null; the trimmed
        // back-office date is then used instead of the default.
        if(prefHelper.getSettingsConfiguration() != null && prefHelper.getSettingsConfiguration().getBackOfficeDateFormat() != null) {
            setDateFormat(prefHelper.getSettingsConfiguration().getBackOfficeTrimmedDate());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my_accounts, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The tab's child fragment is placed before the payment request starts, so a later
        // response that hides the pay tab acts on views that already exist.
        handleTabs(selectedIndex);
        setEventListeners();
        getPaymentProperties();
        initViews();
    }

    private void initViews() {

    }

    @Override
    protected void setEventListeners() {
        txtPayTab.setOnClickListener(this);
        txtRecentTab.setOnClickListener(this);
        txtStatementsTab.setOnClickListener(this);
        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once; reloading is left to whatever receives the
                // refresh broadcast.
                MyAccountsFragment.this.swipeToRefresh.setRefreshing(false);
                sendRefreshBroadCast();
            }
        });
    }
    public  void enableSwipeToRefresh(){
        swipeToRefresh.setEnabled(true);
    }
    public  void disableSwipeToRefresh(){
        swipeToRefresh.setEnabled(false);
    }

    @Override
    protected void applyFragmentTheme() {
        themeManager.applySecondaryColor(linH1Bg);
        themeManager.applyAccentColor(viewRecentTab);
        themeManager.applyAccentColor(viewPaymentTab);
        themeManager.applyAccentColor(viewTxtStatementsTab);
        ArrayList<Object>listH1TextViews=new ArrayList<>();
        listH1TextViews.add(txtRecentTab);
        listH1TextViews.add(txtPayTab);
        listH1TextViews.add(txtStatementsTab);
        // All three tab labels share the group heading style before each gets the secondary font
        // colour.
        themeManager.applyGroupH2TextStyle(listH1TextViews);
        themeManager.applySecondaryFontColor(txtRecentTab);
        themeManager.applySecondaryFontColor(txtPayTab);
        themeManager.applySecondaryFontColor(txtStatementsTab);
    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

	@Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        try {
            customTopBar.hideRightIcon();
            if(getMainActivity().getTitleText()!=null) {
                customTopBar.setTitle(getMainActivity().getTitleText());
            }
            // Only a monthly-statement child receives the top bar; with another tab open this is
            // null and nothing is forwarded.
            BaseFragment fragment=getStatementFragments();
           if(fragment!=null) {
               fragment.setCustomTopBar(getCustomTopBar());
           }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtRecentTab:
                // A tap on the tab already open is ignored, so its child fragment is not rebuilt.
                if (selectedFragmentIndex != 0) {
                    selectedFragmentIndex = 0;
                    handleTabs(selectedFragmentIndex);
                }
                break;
            case R.id.txtStatementsTab:
                if (selectedFragmentIndex != 1) {
                    selectedFragmentIndex = 1;
                    handleTabs(selectedFragmentIndex);
                }
                break;
            case R.id.txtPayTab:
                if (selectedFragmentIndex != 2) {
                    selectedFragmentIndex = 2;
                    handleTabs(selectedFragmentIndex);
                }
                break;
            case R.id.txtShowSideMenu:
                showDialog();
                break;

        }
    }

    /**
     * Shows the accent underline of the chosen tab, hides the other two and puts a fresh child
     * fragment for that tab into the frame: 0 for recent, 1 for monthly statements, 2 for pay. Any
     * other position changes no view but is still stored in selectedIndex.
     */
    public void handleTabs(int position) {
        switch (position) {
            case 0:
                viewRecentTab.setVisibility(View.VISIBLE);
                viewTxtStatementsTab.setVisibility(View.GONE);
                viewPaymentTab.setVisibility(View.GONE);
                replaceFragment(RecentStatementFragment.newInstance(), frameChildContent.getId(), false);
                break;
            case 1:
                viewRecentTab.setVisibility(View.GONE);
                viewPaymentTab.setVisibility(View.GONE);
                viewTxtStatementsTab.setVisibility(View.VISIBLE);
                replaceFragment(MonthStatementFragment.newInstance(), frameChildContent.getId(), false);
                break;
            case 2:
                viewRecentTab.setVisibility(View.GONE);
                viewPaymentTab.setVisibility(View.VISIBLE);
                viewTxtStatementsTab.setVisibility(View.GONE);
                replaceFragment(PayStatementFragment.newInstance(), frameChildContent.getId(), false);

                break;
        }
        selectedIndex=position;
    }

    private void getRecentActivity() {
        statementManager.loadRecentActivity(Configuration.getInstance().getMember().getMemberId(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
            }
        });
    }

    public void showDialog()
    {
        ConfirmationDialog termsDialog= new ConfirmationDialog();
        termsDialog.show(getActivity().getSupportFragmentManager(), termsDialog.getClass().getSimpleName());
    }


    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }


    /**
     * The loader is shown before the request and hidden on any response. Only a valid response is
     * read, so on failure the pay tab stays visible.
     */
    private void getPaymentProperties() {
        showLoader();
        paymentManager.loadPaymentProperties(new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    // This local shadows the field; showHidePaymentTab stores it there.
                    PaymentProperties paymentProperties = (PaymentProperties) response.getResponse();
                    showHidePaymentTab(paymentProperties);

                }
            }
        });
    }

    private void showHidePaymentTab(PaymentProperties paymentProperties) {
        setPaymentProperties(paymentProperties);
        // A payment option of 0 hides the pay label, its container and viewTab; any other value
        // leaves them as laid out.
        if (paymentProperties.getPaymentOption() == 0) {
            relPayment.setVisibility(View.GONE);
            txtPayTab.setVisibility(View.GONE);
            viewTab.setVisibility(View.GONE);
        }
    }

    public PaymentManager getPaymentManager() {
        return paymentManager;
    }

    public void setPaymentProperties(PaymentProperties paymentProperties) {
        this.paymentProperties = paymentProperties;
    }

    /**
     * Sent through LocalBroadcastManager, so only receivers registered inside this app process
     * hear it.
     */
    public void sendRefreshBroadCast() {
        Intent intent = new Intent("com.greyocc.refresh");
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }
    
    public void sendCardBroadCast(Object object) {
        Intent intent = new Intent("com.greyocc.cards");
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }
    
    /**
     * Stores the clicked item and announces it with the cards broadcast. Exceptions are printed
     * rather than thrown back to the caller.
     */
    @Override public void onItemClicked(Object object) {
        try {
            this.object = object;
            sendCardBroadCast(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first attached child that is a MonthStatementFragment. It returns null when
     * getFragments gives null or an empty list, or when no child matches.
     */
    public BaseFragment getStatementFragments() {
        List<Fragment> fragments = MyAccountsFragment.this.getChildFragmentManager().getFragments();
        if (fragments != null && !fragments.isEmpty()) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof MonthStatementFragment) {
                    return (BaseFragment) fragment;
                }
            }
        }
        return null;
    }
}
