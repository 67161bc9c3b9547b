/*
 * Shows a member's recent statement activity as one flat list of rows in a RecyclerView. Loading
 * is chained: onViewCreated requests the statement properties, whose callback fetches the recent
 * statement, which may in turn fetch the member's minimums before rendering. showStatements copies
 * the transactions and appends summary, minimum and credit book rows to that copy, each row a
 * StatementTransaction carrying a row display type that the binder reads. Taps either open a
 * transaction's detail view or load credit books, and a local refresh broadcast reruns the
 * statement fetch while the view exists.
 */
package com.normevo.greyocc.fragments.statements;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normevo.greyocc.R;
import com.normevo.greyocc.adapters.abstracts.ArrayListAdapter;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.dao.Configuration;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.appconfigurations.AppConfigurationManager;
import com.normevo.greyocc.dao.statement.MemberCreditBook;
import com.normevo.greyocc.dao.statement.Statement;
import com.normevo.greyocc.dao.statement.StatementManager;
import com.normevo.greyocc.dao.statement.StatementTransaction;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.fragments.statements.creditbook.MemberCreditBookFragment;
import com.normevo.greyocc.fragments.statements.transactiondetails.StatementTransactionDetailView;
import com.normevo.greyocc.model.MinimumService;
import com.normevo.greyocc.model.payment.MinimumProperties;
import com.normevo.greyocc.model.payment.StatementProperties;
import com.normevo.greyocc.utils.Utilities;
import com.normevo.greyocc.utils.VerticalSpaceItemDecoration;
import com.normevo.greyocc.viewbinders.recyclerviews.StatementsRecyclerBinder;

import java.util.ArrayList;

/**
 * Acts as its own click listener, so taps passed back from the adapter land in onClick.
 */
public class RecentStatementFragment extends BaseFragment implements View.OnClickListener
{
    /**
     * Bundle key under which the credit books are passed, as a JSON string, to
     * MemberCreditBookFragment.
     */
    public static final String KEY_CREDITBOOKS = "KEY_CREDITBOOKS";
    /**
     * Context value sent with the statement properties request; the properties that come back
     * decide which rows this screen adds.
     */
    private final static Integer RECENT_ACTIVITY_CONTEXT = 2;
    StatementManager statementManager;
    View view;
    @BindView(R.id.listData)
    RecyclerView listData;
    @BindView(R.id.viewScroll)
    ImageView viewScroll;

    /**
     * Replaced by a new adapter on each initRecyclerView call.
     */
    private StatementsRecyclerBinder adapterStatements;
    private StatementProperties statementProperties;
    private Statement statement;
    /**
     * Working row list given to the adapter. Each render replaces it with a fresh copy of the
     * statement's transactions, and the add helpers append to it, so they only make sense after
     * that copy is made.
     */
    private ArrayList<StatementTransaction> statementTransactions;
    private ArrayListAdapter<StatementTransaction> adapter;
    private ArrayList<MemberCreditBook> memberCreditBooks;
    private AppConfigurationManager appConfigurationManager;

    public static BaseFragment newInstance()
    {
        return (new RecentStatementFragment());
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Both managers are built from the attached activity and serve every later request made by
        // this fragment.
        statementManager = new StatementManager(getActivity());
        appConfigurationManager = new AppConfigurationManager(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater
            , @Nullable ViewGroup container
            , @Nullable Bundle savedInstanceState)
    {
        view = inflater.inflate(R.layout.fragment_recent_statement
                , container
                , false);
        // Fills listData and viewScroll through RecentStatementFragment_ViewBinding; both stay
        // null until this runs.
        ButterKnife.bind(this, view);
        return view;
    }


    private void initViews()
    {
    }

    @Override
    public void onViewCreated(View view
            , @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        // Starts the load chain; the statement itself is only fetched from this request's
        // callback.
        loadStatementProperties();
        setEventListeners();
        // Paired with removal in onDestroyView, so refreshes only arrive while the view exists.
        registerBroadCastReceiver();
    }

    @Override
    protected void setEventListeners()
    {
    }

    @Override
    protected void applyFragmentTheme()
    {
        ArrayList<ViewGroup> objects = new ArrayList<>();
        themeManager.applyGroupH2View(objects);

        ArrayList<Object> listH1Texts = new ArrayList<>();
        themeManager.applyGroupH2TextStyle(listH1Texts);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        unRegisterBroadCastReceiver();
    }

    private void getRecentStatement()
    {
        // The loader is hidden in each callback; when minimums are also requested, hideLoader runs
        // once per response.
        showLoader();
        statementManager.loadRecentActivity(Configuration.getInstance().getMember().getMemberId(), new OnFetchData()
        {
            @Override
            public void receivedData(Response response)
            {
                hideLoader();
                if (response.isValid())
                {
                    // The statement is stored first so the nested minimums callback can read it
                    // back through getStatement.
                    setStatement((Statement) response.getResponse());
                    // A refresh broadcast can arrive before the properties have loaded. Then the
                    // else branch is taken, and showStatements starts the load, whose callback
                    // renders the statement.
                    if (null != statementProperties && statementProperties.getMinimumProperties().isShowMemberMinimumPanel())
                    {
                        statementManager.loadRecentMinimums(Configuration.getInstance().getMember().getMemberId(), new OnFetchData()
                        {
                            @Override
                            public void receivedData(Response response)
                            {
                                hideLoader();
                                // An invalid minimums response leaves the statement unrendered; a
                                // valid one renders it even when the list is null or empty, just
                                // without minimum rows.
                                if (response.isValid() && null != getStatement())
                                {
                                    ArrayList<MinimumService> minimumServices = (ArrayList<MinimumService>) response.getResponse();
                                    if (null != minimumServices && !minimumServices.isEmpty())
                                    {
                                        // Minimums are kept on the statement object, so a later
                                        // re-render from loadStatementProperties shows them
                                        // without another request.
                                        getStatement().setMinimums(minimumServices);
                                    }
                                    showStatements(getStatement());
                                }
                            }
                        });
                    }
                    else
                    {
                        if(null!=getStatement())
                        {
                            showStatements(getStatement());
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds the rows for a statement and installs the adapter. Nothing happens until both
     * properties and statement are present; when properties are missing, getStatementProperties
     * starts a load whose callback calls back here. Any exception while building is printed and
     * the render stops.
     */
    private void showStatements(Statement statement)
    {
        try
        {
            if (null != getStatementProperties() && null != statement)
            {
                Utilities.getCurrencyWithAmount(Double.toString(statement.getBalanceForward()));
                // A null transaction list leaves the field null, so the add helpers below throw on
                // it and their catch blocks only print, adding no rows. An empty list is kept:
                // summary rows are skipped, but if minimum or credit book rows are appended the
                // list is shown with only those.
                statementTransactions = statement.getStatementTransactions() != null ? new ArrayList<>(statement.getStatementTransactions()) : null;
                if (statementTransactions != null && statementTransactions.size() > 0)
                {
                    // This works on a copy of the statement's list, so calling showStatements
                    // again on the same statement inserts the summary rows only once.
                    loadAdditionalTransactions(statementTransactions);
                }
                if (null != statement.getMinimums() && statement.getMinimums().size() > 0)
                {
                    handleMinimum(statement.getMinimums());
                }
                // The credit book row is appended last, after any minimum rows, as a type 13 row
                // with an empty value.
                if (getStatementProperties().isShowCreditBook())
                {
                    addMinimumSectionHeader("Credit Book Details", "");
                }
                if (statementTransactions != null && statementTransactions.size() > 0)
                {
                    initRecyclerView(statementTransactions);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the transactions with summary rows. The three inserts at index 0 land in reverse
     * order, so [t1, t2] becomes [type 10 with balance forward, type 9 "RECENT CHARGES", type 8
     * column headings, t1, t2, type 11 with amount due]. Amounts come from the statement field,
     * which must already hold the statement being rendered.
     */
    private void loadAdditionalTransactions(ArrayList<StatementTransaction> statementTransactions)
    {
        try
        {
            StatementTransaction statementTransactionHeading = new StatementTransaction();
            statementTransactionHeading.setRowDisplayType(8);
            statementTransactionHeading.setTransDesc1("Date");
            statementTransactionHeading.setTransDesc2("Description");
            statementTransactionHeading.setTransDesc3("Total Charges");
            statementTransactions.add(0, statementTransactionHeading);

            StatementTransaction statementTransactionSingle = new StatementTransaction();
            statementTransactionSingle.setRowDisplayType(9);
            statementTransactionSingle.setTransDesc1("RECENT CHARGES");
            statementTransactions.add(0, statementTransactionSingle);

            StatementTransaction statementTransactionRecent = new StatementTransaction();
            statementTransactionRecent.setTotalAmount(statement.getBalanceForward());
            statementTransactionRecent.setRowDisplayType(10);
            statementTransactions.add(0, statementTransactionRecent);

            StatementTransaction statementTransactionBalanceDue = new StatementTransaction();
            statementTransactionBalanceDue.setTotalAmount(statement.getAmountDue());
            statementTransactionBalanceDue.setRowDisplayType(11);
            statementTransactions.add(statementTransactionBalanceDue);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Sets a vertical layout, adds the spacing decoration and creates a StatementsRecyclerBinder
     * over the given rows; the binder receives this fragment, which implements
     * View.OnClickListener, and the same list object the helpers appended to.
     */
    private void initRecyclerView(ArrayList<StatementTransaction> statementTransactions)
    {
        LinearLayoutManager lmTeeSheet = new LinearLayoutManager(getActivity());
        lmTeeSheet.setOrientation(LinearLayoutManager.VERTICAL);
        listData.setLayoutManager(lmTeeSheet);
        listData.addItemDecoration(new VerticalSpaceItemDecoration(1));
        adapterStatements = new StatementsRecyclerBinder(getActivity()
                , this
                , true
                , prefHelper
                , statementTransactions);
        listData.setAdapter(adapterStatements);
    }

    public Statement getStatement()
    {
        return statement;
    }

    public void setStatement(Statement statement)
    {
        this.statement = statement;
    }

    /**
     * Appends one "Member Minimum" label, then for each minimum one row per field the properties
     * enable: the name as a type 13 row, the others as type 12 rows. Dates are converted from
     * MM/dd/yyyy to the back office format in the settings, and amounts are formatted as currency
     * from their double value. Nothing is added unless the member minimum panel is enabled.
     */
    private void handleMinimum(ArrayList<MinimumService> listMinimums)
    {
        if (null != listMinimums && listMinimums.size() > 0)
        {
            //Application Rules
            MinimumProperties minimumProperties = getStatementProperties().getMinimumProperties();
            if (minimumProperties.isShowMemberMinimumPanel())
            {
                addMinimumUILabel("Member Minimum");
                for (MinimumService minimumService : listMinimums)
                {
                    if (minimumProperties.isShowMinimumName())
                    {
                        addMinimumSectionHeader("Name", minimumService.getName());
                    }
                    if (minimumProperties.isShowMinimumType())
                    {
                        addMinimumSection("Type", minimumService.getType());
                    }
                    if (minimumProperties.isShowMinimumStartPeriod())
                    {
                        addMinimumSection("Start Period", Utilities.getFormattedDate(minimumService.getStartDate(), "MM/dd/yyyy", prefHelper.getSettingsConfiguration().getBackOfficeDateFormat()));
                    }
                    if (minimumProperties.isShowMinimumEndPeriod())
                    {
                        addMinimumSection("End Period", Utilities.getFormattedDate(minimumService.getEndDate(), "MM/dd/yyyy", prefHelper.getSettingsConfiguration().getBackOfficeDateFormat()));
                    }
                    if (minimumProperties.isShowSpentMinimumAmount())
                    {
                        addMinimumSection("Spend Amount", Utilities.getCurrencyWithAmount(Double.toString(minimumService.getUsed())));
                    }
                    if (minimumProperties.isShowUnspentMinimumAmount())
                    {
                        addMinimumSection("Unspent Amount", Utilities.getCurrencyWithAmount(Double.toString(minimumService.getRemaining())));
                    }
                    if (minimumProperties.isShowTotalMinimumAmount())
                    {
                        addMinimumSection("Total Amount", Utilities.getCurrencyWithAmount(Double.toString(minimumService.getObligation())));
                    }
                }
            }
        }
    }

    /**
     * Appends a type 13 label and value row. A null value adds nothing, while an empty string
     * still adds the row, as the credit book header relies on.
     */
    private void addMinimumSectionHeader(String name, String value)
    {
        if (null != value)
        {
            try
            {
                StatementTransaction statementTransaction = new StatementTransaction();
                statementTransaction.setRowDisplayType(13);
                statementTransaction.setTransDesc1(name);
                statementTransaction.setTransDesc2(value);
                statementTransactions.add(statementTransaction);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Appends a type 9 row holding only a label, the same type used for the "RECENT CHARGES" row.
     */
    private void addMinimumUILabel(String name)
    {
        if (null != name)
        {
            try
            {
                StatementTransaction statementTransaction = new StatementTransaction();
                statementTransaction.setRowDisplayType(9);
                statementTransaction.setTransDesc1(name);
                statementTransactions.add(statementTransaction);
            }
            catch (Exception e)
            {
                try
                {
                    e.printStackTrace();
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Appends a type 12 label and value row; a null value adds nothing.
     */
    private void addMinimumSection(String name, String value)
    {
        if (null != value)
        {
            try
            {
                StatementTransaction statementTransaction = new StatementTransaction();
                statementTransaction.setRowDisplayType(12);
                statementTransaction.setTransDesc1(name);
                statementTransaction.setTransDesc2(value);
                statementTransactions.add(statementTransaction);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void setCustomTopBar(CustomTopBar topBar)
    {
        super.setCustomTopBar(topBar);
        // This screen shows no right-hand action in the top bar.
        topBar.hideRightIcon();
    }

    /**
     * Routes taps by view id. For linThreeSections the view's tag is cast to the row's
     * StatementTransaction, and only rows of type 4 open the detail view; other tagged rows do
     * nothing.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.linThreeSections:
                // A tag of any other type makes this cast throw.
                StatementTransaction statementTransaction = (StatementTransaction) v.getTag();
                if (null != statementTransaction)
                {
                    switch (statementTransaction.getRowDisplayType())
                    {
                        case 4:
                            loadStatementDetails(statementTransaction);
                            break;
                    }
                    break;
                }
                // a row without a tag continues into the credit book handling
            case R.id.linTopThreeH1:
                // Dependents' books are always included. When credit-issued-from is null or empty,
                // a single space is sent as the issue date instead, and details is always a single
                // space.
                if (null != getStatementProperties().getCreditIssuedFrom() && !getStatementProperties().getCreditIssuedFrom().isEmpty())
                {
                    getCreditBooks(getMember().getMemberId(), true, getStatementProperties().getCreditIssuedFrom(), " ");
                }
                else
                {
                    getCreditBooks(getMember().getMemberId(), true, " ", " ");
                }
                break;
        }
    }

    /**
     * Attaches the current properties to the transaction before the request, then on a valid
     * response opens TransactionDetailsFragment with the detail view and the properties serialized
     * as JSON strings in its arguments. A null or invalid response only hides the loader.
     */
    private void loadStatementDetails(StatementTransaction statementTransaction)
    {
        showLoader();
        statementTransaction.setStatementProperties(getStatementProperties());
        statementManager.loadStatementTransactionDetailView(statementTransaction, new OnFetchData()
        {
            @Override
            public void receivedData(Response response)
            {
                hideLoader();
                if (null != response && response.isValid())
                {
                    StatementTransactionDetailView transactionDetailView = (StatementTransactionDetailView) response.getResponse();
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_STATEMENT_DETAIL", gson.toJson(transactionDetailView));
                    bundle.putString("KEY_STATEMENT_PROPERTIES", gson.toJson(getStatementProperties()));
                    TransactionDetailsFragment transactionDetailsFragment = new TransactionDetailsFragment();
                    transactionDetailsFragment.setArguments(bundle);
                    replaceFragment(transactionDetailsFragment);
                }
            }
        });
    }

    /**
     * Returns the cached properties. When none are cached it starts an asynchronous load and still
     * returns null, so callers must handle null; the load's callback later renders or fetches the
     * statement.
     */
    private StatementProperties getStatementProperties()
    {
        if (statementProperties == null)
        {
            loadStatementProperties();
        }
        return statementProperties;
    }

    /**
     * Each call sends a new request; a valid response replaces the cached properties, while an
     * invalid one leaves them as they were.
     */
    private void loadStatementProperties()
    {
        showLoader();
        appConfigurationManager.getStatementProperties(RECENT_ACTIVITY_CONTEXT, new OnFetchData()
        {
            @Override
            public void receivedData(Response response)
            {
                hideLoader();
                if (response.isValid())
                {
                    statementProperties = (StatementProperties) response.getResponse();
                    // If a statement is already held, it is re-rendered instead of refetched.
                    // showStatements builds its rows on a copy, so nothing is added twice.
                    if (getStatement() != null)
                    {
                        showStatements(getStatement());
                    }
                    else
                    {
                        getRecentStatement();
                    }
                }
            }
        });

    }

    /**
     * Any broadcast with the refresh action refetches the statement and reuses the cached
     * properties.
     */
    private BroadcastReceiver refreshBroadCastReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context
                , Intent intent)
        {
            getRecentStatement();
        }
    };

    private void registerBroadCastReceiver()
    {
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(refreshBroadCastReceiver
                , new IntentFilter("com.greyocc.refresh"));
    }

    private void unRegisterBroadCastReceiver()
    {
        if (refreshBroadCastReceiver != null)
        {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshBroadCastReceiver);
        }
    }

    public ArrayList<MemberCreditBook> getMemberCreditBooks()
    {
        return memberCreditBooks;
    }

    public void setMemberCreditBooks(ArrayList<MemberCreditBook> memberCreditBooks)
    {
        this.memberCreditBooks = memberCreditBooks;
    }

    /**
     * Fetches credit books and, when at least one arrives, replaces this screen with
     * MemberCreditBookFragment, passing the list as JSON under KEY_CREDITBOOKS. A null or empty
     * result is stored but opens nothing.
     */
    private void getCreditBooks(int memberId
            , boolean includeDependentsBooks
            , String issueDate
            , String details)
    {
        showLoader();
        statementManager.loadCreditBooks(memberId, includeDependentsBooks, issueDate, details, new OnFetchData()
        {
            @Override
            public void receivedData(Response response)
            {
                hideLoader();
                if (response.isValid())
                {
                    setMemberCreditBooks((ArrayList<MemberCreditBook>) response.getResponse());
                    if (getMemberCreditBooks() != null && getMemberCreditBooks().size() > 0)
                    {
                        Bundle bundle = new Bundle();
                        bundle.putString(KEY_CREDITBOOKS, gson.toJson(getMemberCreditBooks()));
                        MemberCreditBookFragment memberCreditBookFragment = new MemberCreditBookFragment();
                        memberCreditBookFragment.setArguments(bundle);
                        RecentStatementFragment.this.replaceFragment(memberCreditBookFragment);
                    }
                }
            }
        });

    }
}
