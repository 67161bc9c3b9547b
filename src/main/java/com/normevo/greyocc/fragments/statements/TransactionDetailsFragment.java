/*
 * Builds a statement transaction detail screen from two JSON strings passed in the fragment's
 * arguments. onViewCreated parses them with gson into the detail view and the statement
 * properties. handleUi then appends the summary rows, followed by each section's heading and rows,
 * to linTransactionDetailsRoot, and addSection picks a row builder from each row's cell type.
 * Every builder inflates one layout, appends it and reads it back as the container's last child,
 * so rows appear in list order. The top bar title depends on the parsed detail, so the top bar is
 * set again once parsing is done.
 */
package com.normevo.greyocc.fragments.statements;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.R;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.fragments.statements.transactiondetails.StatementTransactionDetailView;
import com.normevo.greyocc.fragments.statements.transactiondetails.StatementTransactionSection;
import com.normevo.greyocc.fragments.statements.transactiondetails.StatementTransactionSectionRow;
import com.normevo.greyocc.model.payment.StatementProperties;
import com.normevo.greyocc.utils.Utilities;

import java.util.ArrayList;

@Instrumented
public class TransactionDetailsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Parsed from the KEY_STATEMENT_DETAIL argument in onViewCreated; it stays null before that,
     * which is why setCustomTopBar checks it before using it.
     */
    private StatementTransactionDetailView statementTransactionDetailView;
    /**
     * Every row builder appends to this container, so ButterKnife must bind it in onCreateView
     * before onViewCreated builds the rows.
     */
    @BindView(R.id.linTransactionDetailsRoot)
    LinearLayout linTransactionDetailsRoot;
    /**
     * Parsed from the KEY_STATEMENT_PROPERTIES argument; in this fragment it is consulted only to
     * decide how cell type 3 rows are drawn.
     */
    private StatementProperties statementProperties;
    /**
     * Keeps "MM/dd" unless onCreate finds a back-office date format in the settings configuration.
     */
    private String dateFormat = "MM/dd";
    /**
     * Holds the root inflated in onCreateView; onViewCreated receives the same view as a parameter
     * instead of reading this field.
     */
    View view;
    public TransactionDetailsFragment() {
        // Required empty public constructor
    }

    /**
     * Returns a fragment with no arguments, so the caller must attach a Bundle holding
     * KEY_STATEMENT_DETAIL and KEY_STATEMENT_PROPERTIES before the view is created, because
     * onViewCreated reads both from getArguments().
     */
    public static BaseFragment newInstance() {
         return new TransactionDetailsFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The default is replaced only when the settings configuration and its back-office date
        // format are both non-null, and the value stored is the trimmed date from a separate
        // getter, not the format that was checked.
        if(prefHelper.getSettingsConfiguration()!=null && prefHelper.getSettingsConfiguration().getBackOfficeDateFormat()!=null){
            setDateFormat(prefHelper.getSettingsConfiguration().getBackOfficeTrimmedDate());
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_transaction_details, container, false);
        // Binding here fills linTransactionDetailsRoot, which onViewCreated needs before any row
        // can be appended.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String strTransactionDetails = getArguments().getString("KEY_STATEMENT_DETAIL");
        String strStatementProperties = getArguments().getString("KEY_STATEMENT_PROPERTIES");
        // Both fields must be set before handleUi and the top bar refresh below, since those read
        // them.
        this.setStatementTransactionDetailView(gson.fromJson(strTransactionDetails,StatementTransactionDetailView.class));
        this.setStatementProperties(gson.fromJson(strStatementProperties,StatementProperties.class));
        handleUi(statementTransactionDetailView);
        // The top bar was set up before the detail was read: set it again for the detail's title.
        setCustomTopBar(getCustomTopBar());

    }

    // Summary rows first, then the sections below them
    private void handleUi(StatementTransactionDetailView statementTransactionDetailView) {
        // Summary rows go through the list overload of addCellType1, which uses the summary
        // layout, not the check-details layout used for cell type 1 rows inside sections.
        addCellType1(statementTransactionDetailView.getSummary());
        addSection(statementTransactionDetailView.getStatementTransactionSections());
    }

    @Override
    protected void setEventListeners() {

    }

    @Override
    protected void applyFragmentTheme() {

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
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);

        // The title comes from the parsed detail view, which is only set in onViewCreated; before
        // that the top bar keeps the screen's title.
        if(topBar!=null && statementTransactionDetailView !=null)
        {
            topBar.hideRightIcon();
            topBar.setTitle(statementTransactionDetailView.getTitle());
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId())
        {

        }
    }

    /**
     * Walks the sections in order, adding a heading view only when the section has a heading and
     * then one view per row chosen by its cell type. A null or empty section list, or a section
     * with no rows, adds nothing, and a cell type outside 1 to 7 is skipped. The section layout is
     * inflated for every section but attached only when a heading exists.
     */
    private void addSection(ArrayList<StatementTransactionSection> statementTransactionSections)
    {
        if(statementTransactionSections!=null && statementTransactionSections.size()>0)
        {
            for(StatementTransactionSection statementTransactionSection:statementTransactionSections)
            {
                // A LayoutInflater is fetched from the activity for each section, so the fragment
                // must be attached to an activity while the rows are built.
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
                View viewSection = inflater.inflate(R.layout.layout_section, null);
                if(statementTransactionSection.getSectionHeading()!=null)
                {
                    linTransactionDetailsRoot.addView(viewSection);
                    // The view just added is the container's last child; layout_section must be a
                    // LinearLayout with the heading TextView as its first child, or the casts
                    // below fail.
                    LinearLayout linLayout = (LinearLayout) linTransactionDetailsRoot.getChildAt(linTransactionDetailsRoot.getChildCount() - 1);
                    TextView txtSectionHeading = (TextView) linLayout.getChildAt(0);
                    txtSectionHeading.setText(statementTransactionSection.getSectionHeading());
                    themeManager.applyH2ViewStyle(linLayout);
                    themeManager.applyH2TextStyle(txtSectionHeading);
                    Utilities.applyMarquee(txtSectionHeading);

                }

                if(statementTransactionSection.getStatementTransactionSectionRows()!=null && statementTransactionSection.getStatementTransactionSectionRows().size()>0) {
                    for (StatementTransactionSectionRow statementTransactionSectionRow : statementTransactionSection.getStatementTransactionSectionRows())
                    {
                        Log.e("Cell Type: ",statementTransactionSectionRow.getCellType()+"");
                        switch (statementTransactionSectionRow.getCellType()) {
                            case 1:
                                // This is the single-row overload, chosen by the argument type,
                                // not the list overload used for the summary.
                                addCellType1(statementTransactionSectionRow);
                                break;
                            case 2:
                                addCellType2(statementTransactionSectionRow);
                                break;
                            case 3:
                                // A quantity row uses the two-column type 5 layout only when the
                                // properties exist, showQuantityForOneItem is false, and the
                                // quantity is non-null and below 2. For example, a quantity of 1
                                // with showQuantityForOneItem false shows only description and
                                // amount, while a quantity of 2, a null quantity, null properties
                                // or showQuantityForOneItem true keeps the type 3 two-line layout.
                                if(getStatementProperties()!=null && !getStatementProperties().getStatementTransactionProperties().isShowQuantityForOneItem() && statementTransactionSectionRow.getQuantity()!=null && statementTransactionSectionRow.getQuantity()<2)

                                {
                                    addCellType5(statementTransactionSectionRow);
                                }else {
                                    addCellType3(statementTransactionSectionRow);
                                }

                                break;
                            case 4:
                                addCellType4(statementTransactionSectionRow);
                                break;
                            case 5:
                                addCellType5(statementTransactionSectionRow);
                                break;
                            case 6:
                                addCellType6(statementTransactionSectionRow);
                                break;
                            case 7:
                                addCellTypeThreeColumns(statementTransactionSectionRow);
                                break;
                        }

                    }

                }

            }

        }

    }

    /**
     * Draws a description-only row in layout_section_cell_type_four with the B1 text style; that
     * layout must be a LinearLayout whose first child is a TextView.
     */
    private void addCellType4(StatementTransactionSectionRow statementTransactionSectionRow) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
        View viewSection = inflater.inflate(R.layout.layout_section_cell_type_four, null);
        linTransactionDetailsRoot.addView(viewSection);
        LinearLayout linLayout = (LinearLayout) linTransactionDetailsRoot.getChildAt(linTransactionDetailsRoot.getChildCount() - 1);
        TextView txtSectionHeading = (TextView) linLayout.getChildAt(0);
        txtSectionHeading.setText(statementTransactionSectionRow.getDescription());
        themeManager.applyB1TextStyle(txtSectionHeading);
    }


    /**
     * Adds one summary view per row, with the subtitle in the first TextView and the description
     * in the second, both in the H2 text style with secondary font and background colors. A null
     * or empty list adds nothing, and only the description gets a marquee.
     */
    private void addCellType1(ArrayList<StatementTransactionSectionRow> statementTransactionSectionRows) {

        if(statementTransactionSectionRows!=null && statementTransactionSectionRows.size()>0) {
            for (StatementTransactionSectionRow statementTransactionSectionRow : statementTransactionSectionRows) {

                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
                View viewSection = inflater.inflate(R.layout.layout_section_summary, null);
                linTransactionDetailsRoot.addView(viewSection);
                LinearLayout linLayout = (LinearLayout) linTransactionDetailsRoot.getChildAt(linTransactionDetailsRoot.getChildCount() - 1);
                TextView txtSubTitle = (TextView) linLayout.getChildAt(0);
                TextView txtDescription = (TextView) linLayout.getChildAt(1);
                txtSubTitle.setText(statementTransactionSectionRow.getSubTitle());
                txtDescription.setText(statementTransactionSectionRow.getDescription());

                themeManager.applyH2TextStyle(txtSubTitle);
                themeManager.applyH2TextStyle(txtDescription);
                themeManager.applySecondaryFontColor(txtDescription);
                themeManager.applySecondaryFontColor(txtSubTitle);
                themeManager.applySecondaryColor(linLayout);
                Utilities.applyMarquee(txtDescription);
            }
        }
    }

    /**
     * Draws a total-charges row with the description on the left and the formatted amount on the
     * right, in primary font colors. The primary background goes on the view with id linROot, not
     * on the first child that holds the texts.
     */
    private void addCellType2(StatementTransactionSectionRow statementTransactionSectionRow) {
        if(statementTransactionSectionRow!=null) {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
            View viewSection = inflater.inflate(R.layout.layout_section_total_charges, null);
            linTransactionDetailsRoot.addView(viewSection);
            LinearLayout linParent = (LinearLayout) linTransactionDetailsRoot.getChildAt(linTransactionDetailsRoot.getChildCount() - 1);
            LinearLayout layoutRoot = (LinearLayout)linParent.findViewById(R.id.linROot);
            LinearLayout linLayout = (LinearLayout) linParent.getChildAt(0);
            TextView txtSubTitle = (TextView) linLayout.getChildAt(0);
            TextView txtDescription = (TextView) linLayout.getChildAt(1);
            txtSubTitle.setText(statementTransactionSectionRow.getDescription());
            // The amount becomes text through Double.toString before formatting, so 12.5 is passed
            // as "12.5" and 10000000.0 as "1.0E7".
            txtDescription.setText(Utilities.getCurrencyWithAmount(Double.toString(statementTransactionSectionRow.getAmount())));
            themeManager.applyPrimaryFontColor(txtSubTitle);
            themeManager.applyPrimaryFontColor(txtDescription);
            themeManager.applyPrimaryColor(layoutRoot);

        }
    }

    /**
     * Draws a cell type 1 section row in the check-details layout, filled like the total-charges
     * row but with a marquee on the description label.
     */
    private void addCellType1(StatementTransactionSectionRow statementTransactionSectionRow) {

        if(statementTransactionSectionRow!=null) {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
            View viewSection = inflater.inflate(R.layout.layout_section_check_details, null);
            linTransactionDetailsRoot.addView(viewSection);
            LinearLayout linParent = (LinearLayout) linTransactionDetailsRoot.getChildAt(linTransactionDetailsRoot.getChildCount() - 1);
            LinearLayout layoutRoot = (LinearLayout)linParent.findViewById(R.id.linROot);
            LinearLayout linLayout = (LinearLayout) linParent.getChildAt(0);
            TextView txtSubTitle = (TextView) linLayout.getChildAt(0);
            TextView txtDescription = (TextView) linLayout.getChildAt(1);
            txtSubTitle.setText(statementTransactionSectionRow.getDescription());
            txtDescription.setText(Utilities.getCurrencyWithAmount(Double.toString(statementTransactionSectionRow.getAmount())));

            themeManager.applyPrimaryFontColor(txtSubTitle);
            themeManager.applyPrimaryFontColor(txtDescription);
            themeManager.applyPrimaryColor(layoutRoot);
            Utilities.applyMarquee(txtSubTitle);
        }

    }

    /**
     * Draws a two-line row in a RelativeLayout root, finding its views by id rather than by
     * position. The row's description goes into txtSubTitle and its subtitle into txtDescription,
     * with the formatted amount beside them and a themed divider.
     */
    private void addCellType3(StatementTransactionSectionRow statementTransactionSectionRow) {
        if(statementTransactionSectionRow!=null) {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
            View viewSection = inflater.inflate(R.layout.layout_section_total_two_lines, null);
            linTransactionDetailsRoot.addView(viewSection);
            RelativeLayout linParent = (RelativeLayout) linTransactionDetailsRoot.getChildAt(linTransactionDetailsRoot.getChildCount() - 1);
            TextView txtSubTitle = (TextView)linParent.findViewById(R.id.txtSubTitle);
            TextView txtDescription = (TextView) linParent.findViewById(R.id.txtDescription);
            TextView txtAmount = (TextView) linParent.findViewById(R.id.txtAmount);
            View divider = linParent.findViewById(R.id.viewDivider);
            txtDescription.setText(statementTransactionSectionRow.getSubTitle());
            txtSubTitle.setText(statementTransactionSectionRow.getDescription());
            txtAmount.setText(Utilities.getCurrencyWithAmount(Double.toString(statementTransactionSectionRow.getAmount())));
            themeManager.applyB1TextStyle(txtSubTitle);
            themeManager.applyB1TextStyle(txtDescription);
            themeManager.applyB1TextStyle(txtAmount);
            themeManager.applyDividerColor(divider);
        }


    }

    /**
     * Draws cell type 7 as three columns: the subtitle, the description, then the formatted
     * amount, which goes into the view with id txtWelcomeNote. The layout's root must be a
     * LinearLayout for the cast to hold.
     */
    private void addCellTypeThreeColumns(StatementTransactionSectionRow statementTransactionSectionRow) {


        if(statementTransactionSectionRow!=null) {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
            View viewSection = inflater.inflate(R.layout.layout_section_cell_type_three, null);
            linTransactionDetailsRoot.addView(viewSection);
            LinearLayout linParent = (LinearLayout) linTransactionDetailsRoot.getChildAt(linTransactionDetailsRoot.getChildCount() - 1);

            TextView firstColumn = (TextView)linParent.findViewById(R.id.txtSubTitle);
            TextView secondColumn= (TextView) linParent.findViewById(R.id.txtDescription);
            TextView thirdColumn = (TextView) linParent.findViewById(R.id.txtWelcomeNote);
            View divider = linParent.findViewById(R.id.viewDivider);


            firstColumn.setText(statementTransactionSectionRow.getSubTitle());
            secondColumn.setText(statementTransactionSectionRow.getDescription());
            thirdColumn.setText(Utilities.getCurrencyWithAmount(Double.toString(statementTransactionSectionRow.getAmount())));

            themeManager.applyB1TextStyle(firstColumn);
            themeManager.applyB1TextStyle(secondColumn);
            themeManager.applyB1TextStyle(thirdColumn);
            themeManager.applyDividerColor(divider);
        }
    }

    /**
     * Draws cell type 6 in the same two-column layout as type 5, but shows the subtitle and
     * description as plain text with no amount.
     */
    private void addCellType6(StatementTransactionSectionRow statementTransactionSectionRow) {
        if(statementTransactionSectionRow!=null) {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
            View viewSection = inflater.inflate(R.layout.layout_section_two_columns, null);
            linTransactionDetailsRoot.addView(viewSection);
            LinearLayout linParent = (LinearLayout) linTransactionDetailsRoot.getChildAt(linTransactionDetailsRoot.getChildCount() - 1);
            LinearLayout linLayout = (LinearLayout) linParent.getChildAt(0);
            TextView txtSubTitle = (TextView) linLayout.getChildAt(0);
            TextView txtDescription = (TextView) linLayout.getChildAt(1);
            txtSubTitle.setText(statementTransactionSectionRow.getSubTitle());
            txtDescription.setText(statementTransactionSectionRow.getDescription());
            themeManager.applyB1TextStyle(txtSubTitle);
            themeManager.applyB1TextStyle(txtDescription);
        }
    }

    /**
     * Draws the description and the formatted amount in two columns; besides cell type 5, it also
     * serves type 3 rows with a single quantity when the properties hide that quantity.
     */
    private void addCellType5(StatementTransactionSectionRow statementTransactionSectionRow) {
        if(statementTransactionSectionRow!=null) {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
            View viewSection = inflater.inflate(R.layout.layout_section_two_columns, null);
            linTransactionDetailsRoot.addView(viewSection);
            LinearLayout linParent = (LinearLayout) linTransactionDetailsRoot.getChildAt(linTransactionDetailsRoot.getChildCount() - 1);
            LinearLayout linLayout = (LinearLayout) linParent.getChildAt(0);
            TextView txtSubTitle = (TextView) linLayout.getChildAt(0);
            TextView txtDescription = (TextView) linLayout.getChildAt(1);
            txtSubTitle.setText(statementTransactionSectionRow.getDescription());
            txtDescription.setText(Utilities.getCurrencyWithAmount(Double.toString(statementTransactionSectionRow.getAmount())));
            themeManager.applyB1TextStyle(txtSubTitle);
            themeManager.applyB1TextStyle(txtDescription);
        }
    }

    public StatementTransactionDetailView getStatementTransactionDetailView() {
        return statementTransactionDetailView;
    }

    /**
     * Setting this after onViewCreated has built the rows does not rebuild them; only a later
     * setCustomTopBar call picks up its title.
     */
    public void setStatementTransactionDetailView(StatementTransactionDetailView statementTransactionDetailView) {
        this.statementTransactionDetailView = statementTransactionDetailView;
    }

    public LinearLayout getLinTransactionDetailsRoot() {
        return linTransactionDetailsRoot;
    }

    public void setLinTransactionDetailsRoot(LinearLayout linTransactionDetailsRoot) {
        this.linTransactionDetailsRoot = linTransactionDetailsRoot;
    }

    public StatementProperties getStatementProperties() {
        return statementProperties;
    }

    public void setStatementProperties(StatementProperties statementProperties) {
        this.statementProperties = statementProperties;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }
}
