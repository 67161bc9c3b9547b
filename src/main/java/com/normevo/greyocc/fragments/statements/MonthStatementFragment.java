/*
 * Loads the member's list of statement dates once, then fetches and renders the statement for the
 * selected index. Previous and next step along that list, which is ordered newest first. The
 * statement properties are fetched separately and attached to a transaction before its detail view
 * is requested. A local refresh broadcast reloads the current month, or the date list when none
 * has loaded. statementDates, selectedDateIndex and statement are the shared state: the navigation
 * labels, the print icon and the messages row all read them.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normevo.greyocc.R;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.dao.Constants;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.appconfigurations.AppConfigurationManager;
import com.normevo.greyocc.dao.statement.Statement;
import com.normevo.greyocc.dao.statement.StatementManager;
import com.normevo.greyocc.dao.statement.StatementTransaction;
import com.normevo.greyocc.fragments.PdfPageFragment;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.fragments.statements.transactiondetails.StatementTransactionDetailView;
import com.normevo.greyocc.model.payment.StatementProperties;
import com.normevo.greyocc.utils.Utilities;
import com.normevo.greyocc.utils.VerticalSpaceItemDecoration;
import com.normevo.greyocc.viewbinders.recyclerviews.StatementsRecyclerBinder;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Monthly statements tab of MyAccountsFragment: the member's statement dates come first (newest
 * first), then the statement of the chosen month. txtPreviousDate and txtNextDate step to the
 * older and newer month; a transaction row opens its detail and the messages row the statement's
 * messages. The top bar's right icon opens the shown statement as a PDF document.
 */
public class MonthStatementFragment extends BaseFragment implements View.OnClickListener {

    /** Context id of the monthly statement's properties (RecentStatementFragment asks for 2). */
    private final static Integer MONTHLY_STATEMENT_CONTEXT = 1;

    @BindView(R.id.txtPreviousDate)
    AnyTextView txtPreviousDate;
    @BindView(R.id.txtCurrentDate)
    AnyTextView txtCurrentDate;
    @BindView(R.id.txtNextDate)
    AnyTextView txtNextDate;
    @BindView(R.id.listData)
    RecyclerView listData;
    @BindView(R.id.viewScroll)
    ImageView viewScroll;
    @BindView(R.id.relParent)
    RelativeLayout relParent;
    @BindView(R.id.linPicker)
    LinearLayout linPicker;
    @BindView(R.id.txtPickerDate)
    AnyTextView txtPickerDate;

    private StatementManager statementManager;
    private AppConfigurationManager appConfigurationManager;
    /**
     * May still be null when a transaction is opened, because its fetch runs independently of the
     * statement fetches.
     */
    private StatementProperties statementProperties;
    private ArrayList<Statement> statementDates = new ArrayList<>();
    /** Index into statementDates of the month shown; 0 is the newest. */
    private int selectedDateIndex;
    /**
     * The statement currently rendered; null until the first one loads. It drives the print icon,
     * printing and the messages row.
     */
    private Statement statement;

    public static BaseFragment newInstance() {
        return new MonthStatementFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statementManager = new StatementManager(getActivity());
        appConfigurationManager = new AppConfigurationManager(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_month_statement, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listData.setLayoutManager(layoutManager);
        listData.addItemDecoration(new VerticalSpaceItemDecoration(1));
        // Hidden until showStatement has a statement date to put in it.
        linPicker.setVisibility(View.GONE);
        setEventListeners();
        // The properties and date-list fetches run side by side; nothing waits for the properties.
        loadStatementProperties();
        loadStatementDates();
        // Registered here and unregistered in onDestroyView, so the receiver lives only as long as
        // the view.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(refreshReceiver, new IntentFilter("com.greyocc.refresh"));
    }

    @Override
    protected void setEventListeners() {
        txtPreviousDate.setOnClickListener(this);
        txtNextDate.setOnClickListener(this);
    }

    @Override
    protected void applyFragmentTheme() {
        themeManager.applySecondaryColor(linPicker);
        ArrayList<Object> texts = new ArrayList<>();
        texts.add(txtPreviousDate);
        texts.add(txtCurrentDate);
        texts.add(txtNextDate);
        themeManager.applyGroupH2TextStyle(texts);
        themeManager.applySecondaryFontColor(txtPickerDate);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshReceiver);
    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        // The top bar can arrive before or after the first statement. Calling showPrintIcon both
        // here and in showStatement covers either order.
        showPrintIcon();
    }

    /** The print icon shows once a statement is on screen. */
    private void showPrintIcon() {
        // Without a bar nothing happens yet; setCustomTopBar calls back in when the bar is set.
        if (getCustomTopBar() == null) {
            return;
        }
        if (statement == null) {
            getCustomTopBar().hideRightIcon();
        } else {
            getCustomTopBar().setRightMenuClickListener(R.drawable.ic_statement_print, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    printStatement();
                }
            });
        }
    }

    /** Fetches the shown statement as a PDF (Base64 text), keeps it in the cache and opens it. */
    private void printStatement() {
        if (statement == null) {
            return;
        }
        showLoader();
        // Requests the shown statement by its date and account type.
        statementManager.loadStatementBytes(getMemberId(), statement.getStatementDate(), statement.getAccountTypeId(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (!isAdded()) {
                    return;
                }
                if (!response.isValid() || response.getResponse() == null) {
                    showInfoDialog(response.getResponseMessage());
                    return;
                }
                try {
                    // The reply is Base64 text, decoded with the DEFAULT flags into the PDF bytes.
                    byte[] pdf = android.util.Base64.decode((String) response.getResponse(), android.util.Base64.DEFAULT);
                    // The slashes of the MM/dd/yyyy date would be read as folders, so they are
                    // replaced. Printing the same month again overwrites the same cache file.
                    File file = new File(getActivity().getCacheDir(), "statement-" + statement.getStatementDate().replace("/", "-") + ".pdf");
                    // try-with-resources closes the stream before the file path is handed on for
                    // display.
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        out.write(pdf);
                    }
                    Bundle arguments = new Bundle();
                    arguments.putBoolean(Constants.KEY_IS_DOCUMENT, true);
                    arguments.putString("receiver_file_path", file.getAbsolutePath());
                    BaseFragment document = PdfPageFragment.newInstance();
                    document.setArguments(arguments);
                    replaceFragment(document);
                } catch (Exception e) {
                    e.printStackTrace();
                    showInfoDialog("Unable to open the statement");
                }
            }
        });
    }

    private void loadStatementProperties() {
        appConfigurationManager.getStatementProperties(MONTHLY_STATEMENT_CONTEXT, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                // An invalid reply leaves the properties null; nothing retries.
                if (response.isValid()) {
                    statementProperties = (StatementProperties) response.getResponse();
                }
            }
        });
    }

    private void loadStatementDates() {
        showLoader();
        statementManager.loadStatements(getMemberId(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                // The reply may arrive after the view is gone, and the text views would then be
                // unusable.
                if (!isAdded() || txtCurrentDate == null) {
                    return;
                }
                // A non-empty list is required because showMonth(0) reads element 0 at once.
                if (response.isValid() && response.getResponse() != null && !((ArrayList<Statement>) response.getResponse()).isEmpty()) {
                    statementDates = (ArrayList<Statement>) response.getResponse();
                    showMonth(0);
                } else {
                    // With no statements the navigation labels are blanked, and onClick's bounds
                    // checks keep them inert.
                    statementDates = new ArrayList<>();
                    txtCurrentDate.setText("No statements");
                    txtPreviousDate.setText("");
                    txtNextDate.setText("");
                }
            }
        });
    }

    /** Shows the month at this index of statementDates and loads its statement. */
    private void showMonth(int index) {
        // The index must be within statementDates; onClick and the refresh receiver only pass
        // indexes that are.
        selectedDateIndex = index;
        txtCurrentDate.setText(monthLabel(statementDates.get(index)));
        // The list is newest first: the previous month is the next entry.
        txtPreviousDate.setText(index + 1 < statementDates.size() ? "< " + monthLabel(statementDates.get(index + 1)) : "");
        // The newer month is index - 1. With three dates and index 0, the next label is blank and
        // the previous label shows entry 1.
        txtNextDate.setText(index > 0 ? monthLabel(statementDates.get(index - 1)) + " >" : "");
        // The previous statement stays on screen until this reply replaces it.
        loadStatement(statementDates.get(index).getStatementDate());
    }

    private String monthLabel(Statement statementDate) {
        String label = Utilities.getFormattedDate(statementDate.getStatementDate(), "MM/dd/yyyy", "MMM yyyy");
        // Falls back to the raw date text when formatting gives null.
        return label != null ? label : statementDate.getStatementDate();
    }

    private void loadStatement(String statementDate) {
        showLoader();
        statementManager.loadStatement(getMemberId(), statementDate, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                // Guards against a reply that arrives after the view is gone.
                if (!isAdded() || listData == null) {
                    return;
                }
                if (response.isValid() && response.getResponse() != null) {
                    showStatement((Statement) response.getResponse());
                } else {
                    showInfoDialog(response.getResponseMessage());
                }
            }
        });
    }

    private void showStatement(Statement statement) {
        // Stored first so that showPrintIcon and the messages row see the new statement.
        this.statement = statement;
        ArrayList<StatementTransaction> rows = statement.getStatementTransactions() != null
                ? statement.getStatementTransactions() : new ArrayList<StatementTransaction>();
        txtPickerDate.setText("Statement date " + statement.getStatementDate()
                + (statement.getDueDate() != null ? "   Due " + statement.getDueDate() : ""));
        linPicker.setVisibility(View.VISIBLE);
        showPrintIcon();
        // A new adapter is built for each statement, and a null transaction list is shown as
        // empty.
        listData.setAdapter(new StatementsRecyclerBinder(getActivity(), this, false, prefHelper, rows));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtPreviousDate:
                // The bounds checks are needed because a blank label can still be tapped.
                if (selectedDateIndex + 1 < statementDates.size()) {
                    showMonth(selectedDateIndex + 1);
                }
                break;
            case R.id.txtNextDate:
                if (selectedDateIndex > 0) {
                    showMonth(selectedDateIndex - 1);
                }
                break;
            // Transaction rows carry their StatementTransaction as the tag; only rows of the
            // transaction display type open a detail.
            case R.id.linThreeSections:
                StatementTransaction statementTransaction = (StatementTransaction) v.getTag();
                if (statementTransaction != null && statementTransaction.getRowDisplayType() == StatementsRecyclerBinder.ROW_DISPLAY_TYPE_TRANSACTION) {
                    loadStatementDetails(statementTransaction);
                }
                break;
            case R.id.txtSectionMessage:
                if (statement != null) {
                    replaceFragment(MessagesDetailsFragment.newInstance(statement.getMessagesList()));
                }
                break;
        }
    }

    private void loadStatementDetails(StatementTransaction statementTransaction) {
        showLoader();
        // The properties go with the request and are also passed on to the detail screen; they may
        // be null if their fetch has not returned.
        statementTransaction.setStatementProperties(statementProperties);
        statementManager.loadStatementTransactionDetailView(statementTransaction, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                // A failed detail fetch only hides the loader and shows no message.
                if (null != response && response.isValid()) {
                    StatementTransactionDetailView transactionDetailView = (StatementTransactionDetailView) response.getResponse();
                    Bundle bundle = new Bundle();
                    // The detail view and properties travel to the next fragment as JSON strings.
                    bundle.putString("KEY_STATEMENT_DETAIL", gson.toJson(transactionDetailView));
                    bundle.putString("KEY_STATEMENT_PROPERTIES", gson.toJson(statementProperties));
                    TransactionDetailsFragment transactionDetailsFragment = new TransactionDetailsFragment();
                    transactionDetailsFragment.setArguments(bundle);
                    replaceFragment(transactionDetailsFragment);
                }
            }
        });
    }

    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Keeps the current index and reloads that month's statement; with no dates loaded
            // yet, the whole list is fetched again.
            if (!statementDates.isEmpty()) {
                showMonth(selectedDateIndex);
            } else {
                loadStatementDates();
            }
        }
    };
}
