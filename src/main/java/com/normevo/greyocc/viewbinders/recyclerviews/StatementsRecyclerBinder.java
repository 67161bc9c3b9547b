/*
 * Shows a list of statement rows in a RecyclerView, with each row's layout and filling chosen by
 * its row display type. getItemViewType reports that type, onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder fills it from the same StatementTransaction.
 * Because both steps switch on the same value, the casts in onBindViewHolder always meet the
 * holder built for that type. Types 1 to 7, and any unknown type, share one multi-section layout,
 * and binding shows one section and hides the rest. The current row is kept in a shared field
 * while binding, and clickable rows carry their StatementTransaction as the view tag for the one
 * shared click listener.
 */
package com.normevo.greyocc.viewbinders.recyclerviews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.activities.MainActivity;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.dao.Configuration;
import com.normevo.greyocc.dao.statement.StatementTransaction;
import com.normevo.greyocc.utils.BasePreferenceHelper;
import com.normevo.greyocc.utils.UIHelper;
import com.normevo.greyocc.utils.Utilities;
import com.normevo.greyocc.viewbinders.MonthlyStatementBinder;

import java.util.ArrayList;

public class StatementsRecyclerBinder extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    /**
     * row display types, compared with StatementTransaction.getRowDisplayType(); each value picks
     * both the layout inflated in onCreateViewHolder and the branch run in onBindViewHolder, so a
     * new type needs a case in both switches.
     */
    public static final int ROW_DISPLAY_TYPE_BALANCE_FORWARDED=1;
    public static final int ROW_DISPLAY_TYPE_MAIN_HEADING=2;
    public static final int ROW_DISPLAY_TYPE_SUB_HEADING=3;
    public static final int ROW_DISPLAY_TYPE_TRANSACTION=4;
    public static final int ROW_DISPLAY_TYPE_TOTAL=5;
    public static final int ROW_DISPLAY_TYPE_MESSAGE=6;
    public static final int ROW_DISPLAY_TYPE_MESSAGE_TOTAL=7;
    public static final int ROW_DISPLAY_TYPE_THREE_HEADINGS=8;
    public static final int ROW_DISPLAY_TYPE_ONE_HEADINGS=9;
    public static final int ROW_DISPLAY_TYPE_RECENT_VALUE=10;
    public static final int ROW_DISPLAY_TYPE_BALANCE_DUE=11;
    public static final int ROW_DISPLAY_TYPE_MINIMUM=12;
    public static final int ROW_DISPLAY_TYPE_TWO_SECTIONS_HEADING=13;
    public static final int ROW_DISPLAY_TYPE_DUE_STATEMENT=14;
    MainActivity mainActivity;

    private Context context;
    private View.OnClickListener listener;
    /**
     * the row being bound, overwritten at the start of each onBindViewHolder call; it is only
     * meaningful during that call and is passed on to addGrandTotalType.
     */
    StatementTransaction entity;
    Drawable icon;
    /**
     * when true, message rows are bound but kept hidden, and messagesAdded is never set by
     * binding.
     */
    private boolean isRecentStatement = false;
    /**
     * becomes true the first time a message row is bound outside recent mode; it follows what has
     * been bound so far, not what the list holds, so rows never scrolled into view do not set it.
     */
    private boolean messagesAdded = false;
    private BasePreferenceHelper prefHelper;

    public void setMessagesAdded(boolean messagesAdded) {
        this.messagesAdded = messagesAdded;
    }

    /**
     * the rows in display order; positions given by the RecyclerView index straight into this
     * list, so any change to it must be followed by a notify call on the adapter.
     */
    private ArrayList<StatementTransaction> transactions;


    /**
     * context must be a MainActivity, because it is cast to one here and a ClassCastException is
     * thrown otherwise; transactions is stored as given and used for all counts, types and
     * binding.
     */
    public StatementsRecyclerBinder(Context context, View.OnClickListener listener,boolean isRecentStatement,BasePreferenceHelper prefHelper,ArrayList<StatementTransaction> transactions) {
        this.context = context;
        this.listener = listener;
        mainActivity=(MainActivity)context;
        this.isRecentStatement=isRecentStatement;
        this.prefHelper=prefHelper;
        this.transactions=transactions;
    }


    /**
     * picks a layout and holder from viewType; types 10 to 14, 8 and 9 each get their own layout,
     * while types 1 to 7 and anything else, such as the -1 from an empty list, fall to the default
     * monthly statement layout with a StatementsHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View viewTransactions;
        RecyclerView.ViewHolder viewHolderType;
        switch (viewType){

            case ROW_DISPLAY_TYPE_ONE_HEADINGS:
                viewTransactions = LayoutInflater.from(context).inflate(R.layout.list_item_recent_heading_x1, parent,false);
                viewHolderType=new SingleHeadingHolder(viewTransactions);
                break;
            case ROW_DISPLAY_TYPE_THREE_HEADINGS:
                viewTransactions = LayoutInflater.from(context).inflate(R.layout.list_item_recent_heading_x3, parent,false);
                viewHolderType=new HeadingHolder(viewTransactions);
                break;
            case ROW_DISPLAY_TYPE_RECENT_VALUE:
                viewTransactions = LayoutInflater.from(context).inflate(R.layout.list_item_recent_heading_x_statement, parent,false);
                viewHolderType=new RecentHeadingHolder(viewTransactions);
                break;
            case ROW_DISPLAY_TYPE_BALANCE_DUE:
                viewTransactions = LayoutInflater.from(context).inflate(R.layout.list_item_recent_heading_x_due_balance, parent,false);
                viewHolderType=new BalanceDueHolder(viewTransactions);
                break;
            case ROW_DISPLAY_TYPE_MINIMUM:
                viewTransactions = LayoutInflater.from(context).inflate(R.layout.layout_section_two_columns, parent,false);
                viewHolderType=new MinimumHolder(viewTransactions);
                break;
            // two-section headings reuse the balance due layout and holder, so both types bind
            // against the same BalanceDueHolder fields.
            case ROW_DISPLAY_TYPE_TWO_SECTIONS_HEADING:
                viewTransactions = LayoutInflater.from(context).inflate(R.layout.list_item_recent_heading_x_due_balance, parent,false);
                viewHolderType=new BalanceDueHolder(viewTransactions);
                break;
            case ROW_DISPLAY_TYPE_DUE_STATEMENT:
                viewTransactions = LayoutInflater.from(context).inflate(R.layout.list_item_recent_heading_x3_equal, parent,false);
                viewHolderType=new ThreeEqualHolder(viewTransactions);
                break;

            // one layout for types 1 to 7; onBindViewHolder turns its sections on and off to make
            // it a heading, transaction, total or message row.
            default:
                viewTransactions = LayoutInflater.from(context).inflate(R.layout.list_item_monthly_statements, parent, false);
                viewHolderType =new StatementsHolder(viewTransactions);
                break;

        }


        return viewHolderType;
    }

    /**
     * returns the output pattern for transaction dates, "MM/dd" unless saved settings give a
     * non-empty trimmed back office date; any exception while reading the settings is printed and
     * the default is returned.
     */
    private String getDateFormat(){
        String resp="MM/dd";
        try{
            if(prefHelper!=null && prefHelper.getSettingsConfiguration()!=null){
                if(prefHelper.getSettingsConfiguration().getBackOfficeDateFormat()!=null && !prefHelper.getSettingsConfiguration().getBackOfficeTrimmedDate().isEmpty()){
                    resp=prefHelper.getSettingsConfiguration().getBackOfficeTrimmedDate();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return resp;
    }

    /**
     * formats an amount with the client unit in front and a negative amount shown positive in
     * parentheses; with "%,.2f", -1234.5 gives the unit followed by "(1,234.50)" and 1234.5 gives
     * the unit followed by "1,234.50".
     */
    private String getAmount(double amount){
        String amountReturn="";
        try{
            // only a strictly negative amount gives a signum of -1.0; zero, including -0.0, and
            // NaN take the else branch.
            if(Math.signum((amount))==-1.0){
                amountReturn=Configuration.getInstance().getClient().getUnit()+"("+String.format("%,.2f",(amount * -1.0))+")";
            }
            else{
                amountReturn=Configuration.getInstance().getClient().getUnit() + "" + String.format("%,.2f",amount);
            }
        }
        catch (Exception e){
            e.printStackTrace();
            // if formatting threw, the same sign rule is used with Double.toString, so there is no
            // grouping or fixed decimals: -1234.5 becomes the unit followed by "(1234.5)".
            if(Math.signum((amount))==-1.0){
                amountReturn=Configuration.getInstance().getClient().getUnit()+""+"("+Double.toString(amount * -1.0)+")";
            }
            else{
                amountReturn=Configuration.getInstance().getClient().getUnit()+""+Double.toString(amount);
            }
        }
        return amountReturn;
    }

    /**
     * read by callers after binding to learn whether a message row was shown; see messagesAdded
     * for when it turns true.
     */
    public boolean isMessagesAdded(){
        return  messagesAdded;
        
    }


    /**
     * fills a holder from the row at position; the holder type always matches because
     * onCreateViewHolder chose it from the same getRowDisplayType value. Holders are reused for
     * other rows of the same type, so each branch sets the visibility of every section it relies
     * on instead of trusting what a previous row left.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // stores the row in the shared field that the branches below read.
        entity=transactions.get(position);
        switch (entity.getRowDisplayType()){
            // a main heading shows only the grey section, with transDesc1 as its text and the H2
            // style.
            case ROW_DISPLAY_TYPE_MAIN_HEADING:

                ((StatementsHolder)holder).linThreeSections.setVisibility(View.GONE);
                ((StatementsHolder)holder).linSectionGrey.setVisibility(View.VISIBLE);
                BaseApplication.themeManager.applyH2ViewStyle(((StatementsHolder)holder).linSectionGrey);
                ((StatementsHolder)holder).linTwoSections.setVisibility(View.GONE);
                ((StatementsHolder)holder).linHeadingThreeH1.setVisibility(View.GONE);
                ((StatementsHolder)holder).linSectionWhite.setVisibility(View.GONE);
                ((StatementsHolder)holder).linSectionMessage.setVisibility(View.GONE);
                ((StatementsHolder)holder).txtMemberName.setText(entity.getTransDesc1());
                BaseApplication.themeManager.applyH2TextStyle(((StatementsHolder)holder).txtMemberName);
                break;
            // same as the main heading but the text comes from transDesc2.
            case ROW_DISPLAY_TYPE_SUB_HEADING:

                ((StatementsHolder)holder).linThreeSections.setVisibility(View.GONE);
                ((StatementsHolder)holder).linSectionGrey.setVisibility(View.VISIBLE);
                ((StatementsHolder)holder).linTwoSections.setVisibility(View.GONE);
                ((StatementsHolder)holder).linHeadingThreeH1.setVisibility(View.GONE);
                ((StatementsHolder)holder).linSectionWhite.setVisibility(View.GONE);
                ((StatementsHolder)holder).linSectionMessage.setVisibility(View.GONE);
                ((StatementsHolder)holder).txtMemberName.setText(entity.getTransDesc2());
                BaseApplication.themeManager.applyH2TextStyle(((StatementsHolder)holder).txtMemberName);
                BaseApplication.themeManager.applyH2ViewStyle(((StatementsHolder)holder).linSectionGrey);
                break;
            // a transaction row shows the three-column section: transDesc1, the transaction date
            // converted from "MM/dd/yyyy" into the getDateFormat pattern, and getAmount of the
            // total amount. The section is tagged with the row and given the listener, so tapping
            // it hands this StatementTransaction to the shared click handler.
            case ROW_DISPLAY_TYPE_TRANSACTION:

                ((StatementsHolder)holder).linThreeSections.setVisibility(View.VISIBLE);
                ((StatementsHolder)holder).linSectionGrey.setVisibility(View.GONE);
                ((StatementsHolder)holder).linTwoSections.setVisibility(View.GONE);
                ((StatementsHolder)holder).linSectionWhite.setVisibility(View.GONE);
                ((StatementsHolder)holder).linHeadingThreeH1.setVisibility(View.GONE);
                ((StatementsHolder)holder).linSectionMessage.setVisibility(View.GONE);
                ((StatementsHolder)holder).txtDescription.setText(entity.getTransDesc1());
                ((StatementsHolder)holder).txtStatementDate.setText(UIHelper.getFormattedDate(entity.getTransactionDate(),"MM/dd/yyyy",getDateFormat()));
                ((StatementsHolder)holder).txtAmount.setText(getAmount(entity.getTotalAmount()));
                BaseApplication.themeManager.applyB1TextStyle(((StatementsHolder)holder).txtStatementDate);
                BaseApplication.themeManager.applyB1TextStyle(((StatementsHolder)holder).txtAmount);
                BaseApplication.themeManager.applyB1TextStyle(((StatementsHolder)holder).txtDescription);
                BaseApplication.themeManager.applyBackgroundColor(((StatementsHolder)holder).linThreeSections);
                ((StatementsHolder)holder).imgArrow.setVisibility(View.VISIBLE);
                BaseApplication.themeManager.applyIconsColorFilter(((StatementsHolder)holder).imgArrow,BaseApplication.theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
                ((StatementsHolder)holder).linThreeSections.setTag(entity);
                ((StatementsHolder)holder).linThreeSections.setOnClickListener(listener);


                break;
            // every total row has the same view type, so a reused holder can go from grand total
            // to a plain total; the else branch therefore hides linHeadingThreeH1 again after
            // addGrandTotalType made it visible.
            case ROW_DISPLAY_TYPE_TOTAL:
                // the description text decides the style, ignoring case, so "GRAND TOTAL" also
                // takes the grand total layout.
                if(entity.getTransDesc1().equalsIgnoreCase("Grand Total")){
                    addGrandTotalType(holder, entity);
                }
                else{
                    ((StatementsHolder)holder).linThreeSections.setVisibility(View.GONE);
                    ((StatementsHolder)holder).linSectionGrey.setVisibility(View.GONE);
                    ((StatementsHolder)holder).linTwoSections.setVisibility(View.VISIBLE);
                    ((StatementsHolder)holder).linSectionWhite.setVisibility(View.GONE);
                    ((StatementsHolder)holder).linSectionMessage.setVisibility(View.GONE);
                    ((StatementsHolder)holder).imgArrow.setVisibility(View.INVISIBLE);
                    ((StatementsHolder)holder).imgArrowTemp.setVisibility(View.GONE);
                    ((StatementsHolder)holder).linHeadingThreeH1.setVisibility(View.GONE);
                    ((StatementsHolder)holder).lblBalanceDue1.setText(entity.getTransDesc1());
                    ((StatementsHolder)holder).txtDueBalance.setText(getAmount(entity.getTotalAmount()));
                    BaseApplication.themeManager.applyB1TextStyle(((StatementsHolder)holder).lblBalanceDue1);
                    BaseApplication.themeManager.applyB1TextStyle(((StatementsHolder)holder).txtDueBalance);
                    BaseApplication.themeManager.applyBackgroundCustomColor(((StatementsHolder)holder).linTwoSections,BaseApplication.theme.getPalette().getBackgroundColor().getColorCode());
                }
                break;
            // a message row shows a tappable "Important messages" line tagged with the row, except
            // in recent mode where the section ends up hidden.
            case ROW_DISPLAY_TYPE_MESSAGE:
                if(!isRecentStatement){
                    // recorded here so that isMessagesAdded reports true only once such a row has
                    // really been bound.
                    setMessagesAdded(true);
                    Drawable img = Utilities.getDrawableForViews(context,R.drawable.ic_chevron_right_white_24dp);
                    BaseApplication.themeManager.getColoredDrawable(img,BaseApplication.theme.getPrimaryColor());
                    ((StatementsHolder)holder).linThreeSections.setVisibility(View.GONE);
                    ((StatementsHolder)holder).linSectionGrey.setVisibility(View.GONE);
                    ((StatementsHolder)holder).linTwoSections.setVisibility(View.GONE);
                    ((StatementsHolder)holder).linHeadingThreeH1.setVisibility(View.GONE);
                    ((StatementsHolder)holder).linSectionWhite.setVisibility(View.GONE);
                    ((StatementsHolder)holder).linSectionMessage.setVisibility(View.VISIBLE);
                    BaseApplication.themeManager.applyH2ViewStyle(((StatementsHolder)holder).linSectionMessage);
                    ((StatementsHolder)holder).txtSectionMessage.setTag(entity);
                    ((StatementsHolder)holder).txtSectionMessage.setOnClickListener(listener);
                    ((StatementsHolder)holder).txtSectionMessage.setText("Important messages");
                    BaseApplication.themeManager.applyB1TextStyle(( (StatementsHolder)holder).txtSectionMessage);
                    BaseApplication.themeManager.applyBackgroundColor(((StatementsHolder)holder).linSectionMessage);
                }
                else{
                    ((StatementsHolder)holder).linThreeSections.setVisibility(View.GONE);
                    ((StatementsHolder)holder).linSectionGrey.setVisibility(View.GONE);
                    ((StatementsHolder)holder).linTwoSections.setVisibility(View.GONE);
                    ((StatementsHolder)holder).linSectionWhite.setVisibility(View.GONE);
                    ((StatementsHolder)holder).linHeadingThreeH1.setVisibility(View.GONE);
                    ((StatementsHolder)holder).linSectionMessage.setVisibility(View.VISIBLE);
                    BaseApplication.themeManager.applyH2ViewStyle(((StatementsHolder)holder).linSectionMessage);
                    ((StatementsHolder)holder).txtSectionMessage.setTag(entity);
                    ((StatementsHolder)holder).txtSectionMessage.setOnClickListener(listener);
                    // messages are hidden on the recent statement
                    ((StatementsHolder)holder).linSectionMessage.setVisibility(View.GONE);
                    BaseApplication.themeManager.applyB1TextStyle(( (StatementsHolder)holder).txtSectionMessage);
                    BaseApplication.themeManager.applyBackgroundColor(((StatementsHolder)holder).linSectionMessage);
                }
                break;
            // a message total uses the H1-heading section and formats entity.getAmount(), not
            // getTotalAmount(), through getAmount.
            case ROW_DISPLAY_TYPE_MESSAGE_TOTAL:
                ((StatementsHolder)holder).linThreeSections.setVisibility(View.GONE);
                ((StatementsHolder)holder).linSectionGrey.setVisibility(View.GONE);
                ((StatementsHolder)holder).linTwoSections.setVisibility(View.GONE);
                ((StatementsHolder)holder).linSectionWhite.setVisibility(View.GONE);
                ((StatementsHolder)holder).linSectionMessage.setVisibility(View.GONE);
                ((StatementsHolder)holder).imgArrow.setVisibility(View.INVISIBLE);
                ((StatementsHolder)holder).linHeadingThreeH1.setVisibility(View.VISIBLE);
                ((StatementsHolder)holder).lblBalanceDueTwo.setText(entity.getTransDesc1());
                ((StatementsHolder)holder).txtDueBalanceTotal.setText(getAmount(entity.getAmount()));
                BaseApplication.themeManager.applyH2TextStyle(((StatementsHolder)holder).lblBalanceDueTwo);
                BaseApplication.themeManager.applyH2TextStyle(((StatementsHolder)holder).txtDueBalanceTotal);
                BaseApplication.themeManager.applyH2ViewStyle(((StatementsHolder)holder).linHeadingThreeH1);
                break;
            // a balance forwarded row reuses the transaction columns with an empty date, amount
            // from getAmount(), no arrow and no click listener set here.
            case ROW_DISPLAY_TYPE_BALANCE_FORWARDED:
                ((StatementsHolder)holder).linThreeSections.setVisibility(View.VISIBLE);
                ((StatementsHolder)holder).linSectionGrey.setVisibility(View.GONE);
                ((StatementsHolder)holder).linTwoSections.setVisibility(View.GONE);
                ((StatementsHolder)holder).linSectionWhite.setVisibility(View.GONE);
                ((StatementsHolder)holder).linSectionMessage.setVisibility(View.GONE);
                ((StatementsHolder)holder).linHeadingThreeH1.setVisibility(View.GONE);
                ((StatementsHolder)holder).txtStatementDate.setText("");
                ((StatementsHolder)holder).txtDescription.setText(entity.getTransDesc1());
                ((StatementsHolder)holder).txtAmount.setText(getAmount(entity.getAmount()));
                ((StatementsHolder)holder).imgArrow.setVisibility(View.GONE);
                BaseApplication.themeManager.applyB1TextStyle(((StatementsHolder)holder).txtAmount);
                BaseApplication.themeManager.applyB1TextStyle(((StatementsHolder)holder).txtDescription);
                BaseApplication.themeManager.applyB1TextStyle(((StatementsHolder)holder).txtStatementDate);
                BaseApplication.themeManager.applyBackgroundColor(((StatementsHolder)holder).linThreeSections);
                break;

            // three plain texts from transDesc1 to transDesc3 with no theme styling applied.
            case ROW_DISPLAY_TYPE_DUE_STATEMENT:
                ((ThreeEqualHolder)holder).lblDate.setText(entity.getTransDesc1());
                ((ThreeEqualHolder)holder).lblDescription.setText(entity.getTransDesc2());
                ((ThreeEqualHolder)holder).lblTotalCharges.setText(entity.getTransDesc3());
                break;

            // a heading with a label and a value text, both from transDesc1 and transDesc2 and
            // styled H2; only some labels are clickable.
            case ROW_DISPLAY_TYPE_TWO_SECTIONS_HEADING:
                BaseApplication.themeManager.applyH2ViewStyle(((BalanceDueHolder)holder).linTopThreeH1);
                BaseApplication.themeManager.applyH2TextStyle(((BalanceDueHolder)holder).lblBalanceDue1);
                BaseApplication.themeManager.applyH2TextStyle(((BalanceDueHolder)holder).txtDueBalance);
                ((BalanceDueHolder)holder).lblBalanceDue1.setText(entity.getTransDesc1());
                // a label containing "Credit Book Details", case sensitive, shows the arrow and
                // passes taps to the listener with the row as tag. The else branch clears tag,
                // listener and clickable, because a reused holder could still carry them from a
                // clickable row.
                if(entity.getTransDesc1().contains("Credit Book Details")){
                    ((BalanceDueHolder)holder).imgArrow.setVisibility(View.VISIBLE);
                    ((BalanceDueHolder)holder).linTopThreeH1.setTag(entity);
                    ((BalanceDueHolder)holder).linTopThreeH1.setOnClickListener(listener);
                }
                else{
                    ((BalanceDueHolder)holder).imgArrow.setVisibility(View.GONE);
                    ((BalanceDueHolder)holder).linTopThreeH1.setTag(null);
                    ((BalanceDueHolder)holder).linTopThreeH1.setOnClickListener(null);
                    ((BalanceDueHolder)holder).linTopThreeH1.setClickable(false);
                }
                ((BalanceDueHolder)holder).txtDueBalance.setText(entity.getTransDesc2());
                break;

            // only the amount text is set here, built by Utilities.getCurrencyWithAmount from
            // Double.toString of the total, not by getAmount, and the arrow is hidden.
            case ROW_DISPLAY_TYPE_BALANCE_DUE:
                BaseApplication.themeManager.applyH2ViewStyle(((BalanceDueHolder)holder).linTopThreeH1);
                BaseApplication.themeManager.applyH2TextStyle(((BalanceDueHolder)holder).lblBalanceDue1);
                BaseApplication.themeManager.applyH2TextStyle(((BalanceDueHolder)holder).txtDueBalance);
                ((BalanceDueHolder)holder).txtDueBalance.setText(Utilities.getCurrencyWithAmount(Double.toString(entity.getTotalAmount())));
                ((BalanceDueHolder)holder).imgArrow.setVisibility(View.GONE);
                break;
            // two texts from transDesc1 and transDesc2 with a themed divider and background.
            case ROW_DISPLAY_TYPE_MINIMUM:
                BaseApplication.themeManager.applyB1TextStyle(((MinimumHolder)holder).txtSubTitle);
                BaseApplication.themeManager.applyB1TextStyle(((MinimumHolder)holder).txtDescription);
                BaseApplication.themeManager.applyDividerColor(((MinimumHolder)holder).viewBackground);
                BaseApplication.themeManager.applyBackgroundColor(((MinimumHolder)holder).linRoot);
                ((MinimumHolder)holder).txtSubTitle.setText(entity.getTransDesc1());
                ((MinimumHolder)holder).txtDescription.setText(entity.getTransDesc2());
                break;

            // the label is replaced only when transDesc1 is non-null and non-empty; otherwise it
            // keeps whatever text the view already has.
            case ROW_DISPLAY_TYPE_ONE_HEADINGS:
                BaseApplication.themeManager.applyH2ViewStyle(((SingleHeadingHolder)holder).linTopOneH1);
                BaseApplication.themeManager.applyH2TextStyle(((SingleHeadingHolder)holder).lblRecent);
                if(entity.getTransDesc1()!=null && !entity.getTransDesc1().isEmpty())
                {
                    ((SingleHeadingHolder)holder).lblRecent.setText(entity.getTransDesc1());
                }

                break;
            // three H2 column headings filled from transDesc1 to transDesc3.
            case ROW_DISPLAY_TYPE_THREE_HEADINGS:
                BaseApplication.themeManager.applyH2ViewStyle(((HeadingHolder)holder).linTopTwoH1);
                BaseApplication.themeManager.applyH2TextStyle(((HeadingHolder)holder).lblDate);
                BaseApplication.themeManager.applyH2TextStyle(((HeadingHolder)holder).lblDescription);
                BaseApplication.themeManager.applyH2TextStyle(((HeadingHolder)holder).lblTotalCharges);
                ((HeadingHolder)holder).lblDate.setText(entity.getTransDesc1());
                ((HeadingHolder)holder).lblDescription.setText(entity.getTransDesc2());
                ((HeadingHolder)holder).lblTotalCharges.setText(entity.getTransDesc3());

                break;
            // the balance is split over three views: the client unit, the whole part in large text
            // and the decimals, all in the primary font colour.
            case ROW_DISPLAY_TYPE_RECENT_VALUE:
                BaseApplication.themeManager.applyH1TextStyle(((RecentHeadingHolder)holder).txtBalance);
                BaseApplication.themeManager.applyH2TextStyle(((RecentHeadingHolder)holder).lblTop);
                BaseApplication.themeManager.applyH1TextStyle( ((RecentHeadingHolder)holder).txtDecimals);
                BaseApplication.themeManager.applyPrimaryFontColor(((RecentHeadingHolder)holder).txtBalance);
                BaseApplication.themeManager.applyPrimaryFontColor(((RecentHeadingHolder)holder).txtAmount);
                BaseApplication.themeManager.applyPrimaryFontColor(((RecentHeadingHolder)holder).txtDecimals);

                BaseApplication.themeManager.applyH2ViewStyle(((RecentHeadingHolder)holder).linTopH1);
                try{
                    // removes any dollar or yen sign so that the unit can be shown on its own in
                    // txtAmount; if the text left is "1,234.50", the split gives "1,234" and
                    // ".50".
                    String amount=Utilities.getCurrencyWithAmount(Double.toString(entity.getTotalAmount())).replaceAll("[$\u00a5]","");
                    ((RecentHeadingHolder)holder).txtAmount.setText(Configuration.getInstance().getClient().getUnit());
                    try{
                        // whole part and decimals are shown in separate views
                        String[] amountDivided=amount.split("\\.");
                        ((RecentHeadingHolder)holder).txtBalance.setText(amountDivided[0]);
                        ((RecentHeadingHolder)holder).txtDecimals.setText("."+amountDivided[1]);
                    }
                    catch (Exception se){
                        ((RecentHeadingHolder)holder).txtBalance.setText(amount);
                        ((RecentHeadingHolder)holder).txtDecimals.setVisibility(View.GONE);
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }
                break;
            // an unknown type binds nothing and only logs the type value.
            default:
                Log.e(MonthlyStatementBinder.class.getSimpleName(), "" + entity.getRowDisplayType());
                break;
        }



    }

    /**
     * styles a grand total row as the H1-heading section with getAmount of the total amount and
     * the palette primary colour behind it; any exception is printed and the row stays as far as
     * it got.
     */
    private void addGrandTotalType(RecyclerView.ViewHolder holder, StatementTransaction entity) {
        try{
            ((StatementsHolder)holder).linThreeSections.setVisibility(View.GONE);
            ((StatementsHolder)holder).linSectionGrey.setVisibility(View.GONE);
            ((StatementsHolder)holder).linTwoSections.setVisibility(View.GONE);
            ((StatementsHolder)holder).linSectionWhite.setVisibility(View.GONE);
            ((StatementsHolder)holder).linSectionMessage.setVisibility(View.GONE);
            ((StatementsHolder)holder).imgArrow.setVisibility(View.INVISIBLE);
            ((StatementsHolder)holder).linHeadingThreeH1.setVisibility(View.VISIBLE);
            ((StatementsHolder)holder).lblBalanceDueTwo.setText(entity.getTransDesc1());
            ((StatementsHolder)holder).txtDueBalanceTotal.setText(getAmount(entity.getTotalAmount()));
            BaseApplication.themeManager.applyH2TextStyle(((StatementsHolder)holder).lblBalanceDueTwo);
            BaseApplication.themeManager.applyH2TextStyle(((StatementsHolder)holder).txtDueBalanceTotal);
            // the primary colour is used here where plain totals use the palette background
            // colour, which tells the grand total apart.
            BaseApplication.themeManager.applyBackgroundCustomColor(((StatementsHolder)holder).linHeadingThreeH1,
                    BaseApplication.theme.getPalette().getPrimaryColor().getColorCode());
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * one item per entry in transactions.
     */
    @Override
    public int getItemCount() {
        return transactions.size();
    }

    /**
     * returns the row's display type so that RecyclerView keeps a separate pool of holders for
     * each type, or -1 when the list is empty.
     */
    @Override
    public int getItemViewType(int position) {
        int index=-1;
        // with no rows nothing asks for a position, so -1 is only a guard and maps to the default
        // layout.
        if(transactions!=null && transactions.size()>0)
        {
            index= transactions.get(position).getRowDisplayType();
        }
        else{
            index=-1;
        }

        return index;
    }


    /**
     * holds every section of the shared monthly statement layout; only one section is meant to be
     * visible at a time, chosen in onBindViewHolder. txtAmount is the view with id txtWelcomeNote.
     */
    public class StatementsHolder extends RecyclerView.ViewHolder
    {
        ImageView imgArrow,imgArrowTemp;
        AnyTextView txtMemberName,txtStatementDate,txtDescription,txtAmount,lblBalanceDue1,lblDescriptionDummy,txtDueBalance,txtMessage,txtSectionMessage,txtDueBalanceTotal,lblBalanceDueTwo;
        LinearLayout linTwoSections,linThreeSections,linSectionWhite,linSectionGrey,linSectionMessage;
        RelativeLayout linRoot;
        LinearLayout linHeadingThreeH1;
        public StatementsHolder(View itemView) {
            super(itemView);
            imgArrow=(ImageView)itemView.findViewById(R.id.imgArrow);
            imgArrowTemp=(ImageView)itemView.findViewById(R.id.imgArrowTemp);
            txtMemberName=(AnyTextView)itemView.findViewById(R.id.txtMemberName);
            txtStatementDate=(AnyTextView)itemView.findViewById(R.id.txtStatementDate);
            txtDescription=(AnyTextView)itemView.findViewById(R.id.txtDescription);
            txtAmount=(AnyTextView)itemView.findViewById(R.id.txtWelcomeNote);
            lblBalanceDue1=(AnyTextView)itemView.findViewById(R.id.lblBalanceDue1);
            lblDescriptionDummy=(AnyTextView)itemView.findViewById(R.id.lblDescriptionDummy);
            txtDueBalance=(AnyTextView)itemView.findViewById(R.id.txtDueBalance);
            txtMessage=(AnyTextView)itemView.findViewById(R.id.txtMessage);
            txtSectionMessage=(AnyTextView)itemView.findViewById(R.id.txtSectionMessage);
            txtDueBalanceTotal=(AnyTextView)itemView.findViewById(R.id.txtDueBalanceTotal);
            lblBalanceDueTwo=(AnyTextView)itemView.findViewById(R.id.lblBalanceDueTwo);
            linTwoSections=(LinearLayout)itemView.findViewById(R.id.linTwoSections);
            linThreeSections=(LinearLayout)itemView.findViewById(R.id.linThreeSections);
            linSectionWhite=(LinearLayout)itemView.findViewById(R.id.linSectionWhite);
            linSectionGrey=(LinearLayout)itemView.findViewById(R.id.linSectionGrey);
            linSectionMessage=(LinearLayout)itemView.findViewById(R.id.linSectionMessage);
            linRoot=(RelativeLayout) itemView.findViewById(R.id.linRoot);
            linHeadingThreeH1=(LinearLayout)itemView.findViewById(R.id.linHeadingThreeH1);
        }
    }

    /**
     * holds the three-column heading used by ROW_DISPLAY_TYPE_THREE_HEADINGS.
     */
    public class HeadingHolder extends RecyclerView.ViewHolder
    {
        LinearLayout linTopTwoH1;
        TextView lblDate,lblDescription,lblTotalCharges;
        public HeadingHolder(View itemView) {
            super(itemView);
            linTopTwoH1=(LinearLayout)itemView.findViewById(R.id.linTopTwoH1);
            lblDate=(TextView)itemView.findViewById(R.id.lblDate);
            lblDescription=(TextView)itemView.findViewById(R.id.lblDescription);
            lblTotalCharges=(TextView)itemView.findViewById(R.id.lblTotalCharges);

        }
    }

    private View v;

    /**
     * holds the single heading label used by ROW_DISPLAY_TYPE_ONE_HEADINGS.
     */
    public class SingleHeadingHolder extends RecyclerView.ViewHolder
    {
        LinearLayout linTopOneH1;
        TextView lblRecent;
        public SingleHeadingHolder(View itemView) {
            super(itemView);
            linTopOneH1=(LinearLayout)itemView.findViewById(R.id.linTopOneH1);
            lblRecent=(TextView)itemView.findViewById(R.id.lblRecent);

        }
    }

    /**
     * holds the unit, whole-part and decimal views of the recent balance row.
     */
    public class RecentHeadingHolder extends RecyclerView.ViewHolder
    {
        LinearLayout linTopH1;
        TextView lblTop,txtAmount,txtBalance,txtDecimals;
        public RecentHeadingHolder(View itemView) {
            super(itemView);
            linTopH1=(LinearLayout)itemView.findViewById(R.id.linTopH1);
            lblTop=(TextView)itemView.findViewById(R.id.lblTop);
            txtAmount=(TextView)itemView.findViewById(R.id.txtAmount);
            txtBalance=(TextView)itemView.findViewById(R.id.txtBalance);
            txtDecimals=(TextView)itemView.findViewById(R.id.txtDecimals);
        }
    }
    /**
     * holds the three equal columns of a due statement row; the ids match HeadingHolder's but
     * belong to a different layout.
     */
    public class ThreeEqualHolder extends RecyclerView.ViewHolder
    {
        TextView lblDate,lblDescription,lblTotalCharges;
        public ThreeEqualHolder(View itemView) {
            super(itemView);
            lblDate=(TextView)itemView.findViewById(R.id.lblDate);
            lblDescription=(TextView)itemView.findViewById(R.id.lblDescription);
            lblTotalCharges=(TextView)itemView.findViewById(R.id.lblTotalCharges);
        }
    }
    /**
     * shared by balance due and two-section heading rows, which inflate the same layout.
     */
    public class BalanceDueHolder extends RecyclerView.ViewHolder
    {
        ImageView imgArrow;
        LinearLayout linTopThreeH1;
        TextView lblBalanceDue1,lblDescriptionDummy,txtDueBalance;
        public BalanceDueHolder(View itemView) {
            super(itemView);
            imgArrow=(ImageView)itemView.findViewById(R.id.imgArrow);
            linTopThreeH1=(LinearLayout)itemView.findViewById(R.id.linTopThreeH1);
            lblBalanceDue1=(TextView)itemView.findViewById(R.id.lblBalanceDue1);
            lblDescriptionDummy=(TextView)itemView.findViewById(R.id.lblDescriptionDummy);
            txtDueBalance=(TextView)itemView.findViewById(R.id.txtDueBalance);
        }
    }
    /**
     * holds the two texts, divider and root of the two-column section layout used for minimum
     * rows.
     */
    public class MinimumHolder extends RecyclerView.ViewHolder
    {
        TextView txtSubTitle,txtDescription;
        View viewBackground;
        LinearLayout linRoot;
        public MinimumHolder(View itemView) {
            super(itemView);
            txtSubTitle=(TextView) itemView.findViewById(R.id.txtSubTitle);
            linRoot=(LinearLayout)itemView.findViewById(R.id.linRoot);
            txtDescription=(TextView) itemView.findViewById(R.id.txtDescription);
            viewBackground=(View) itemView.findViewById(R.id.viewBackground);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if(holder instanceof StatementsHolder){

        }
        else if(holder instanceof HeadingHolder){

        }
        else if(holder instanceof MinimumHolder){

        }
        else if(holder instanceof BalanceDueHolder){

        }
        super.onViewRecycled(holder);
    }
}
