/*
 * Binds each monthly-statement row into a single row layout that holds several section containers,
 * and shows only the container that suits the row's display type. bindView switches on
 * getRowDisplayType(). Each handled type makes one container visible (three-column line, grey
 * heading, two-column subtotal, message strip or highlighted grand total) and hides the others,
 * because one reused view can serve any type. Money goes through getAmount, which adds the client
 * unit and puts negatives in parentheses. Transaction dates go through getDateFormat, which reads
 * the back-office format from preferences. Binding a message row on a non-recent statement sets
 * the messagesAdded flag.
 */
package com.normevo.greyocc.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.activities.MainActivity;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.dao.Configuration;
import com.normevo.greyocc.dao.statement.StatementTransaction;
import com.normevo.greyocc.utils.BasePreferenceHelper;
import com.normevo.greyocc.utils.UIHelper;
import com.normevo.greyocc.utils.Utilities;
import com.normevo.greyocc.viewbinders.abstracts.ViewBinder;

/**
 * The binder to show monthly statements using
 * {@link com.normevo.greyocc.dao.statement.StatementTransaction} in each row
 */
public class MonthlyStatementBinder extends ViewBinder<StatementTransaction> {


    /**
     * Values compared against entity.getRowDisplayType() in bindView. Type 8 has no case of its
     * own, so it reaches the default branch, which only logs the type.
     */
    public static final int ROW_DISPLAY_TYPE_BALANCE_FORWARDED

            = 1,

    ROW_DISPLAY_TYPE_MAIN_HEADING

            = 2,

    ROW_DISPLAY_TYPE_SUB_HEADING

            = 3,

    ROW_DISPLAY_TYPE_TRANSACTION

            = 4,

    ROW_DISPLAY_TYPE_TOTAL

            = 5,

    ROW_DISPLAY_TYPE_MESSAGE

            = 6,

    ROW_DISPLAY_TYPE_MESSAGE_TOTAL

            = 7,

    ROW_DISPLAY_TYPE_STATEMENT_DATE

            = 8;

    /**
     * Source of the date display format used by getDateFormat. It may be null, and then the
     * "MM/dd" fallback applies.
     */
    private final BasePreferenceHelper prefHelper;
    private Context context;
    private OnClickListener listener;
    MainActivity mainActivity;
    Drawable icon;
    /**
     * Set only by the constructor. When true, message rows are bound but left hidden.
     */
    private boolean isRecentStatement = false;
    /**
     * Set to true when a message row is bound on a non-recent statement. bindView never sets it
     * back to false; only setMessagesAdded can.
     */
    private boolean messagesAdded = false;

    /**
     * The context is cast to MainActivity, so passing any other Context throws ClassCastException
     * here.
     */
    public MonthlyStatementBinder(Context context, OnClickListener listener, boolean isRecentStatement, BasePreferenceHelper prefHelper) {
        super(R.layout.list_item_monthly_statements);
        this.context = context;
        this.listener = listener;
        this.mainActivity = (MainActivity) context;
        this.isRecentStatement = isRecentStatement;
        this.prefHelper = prefHelper;

    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(StatementTransaction entity, final int position, final int section, final View view, final Activity activity) {
        // Relies on the view's tag holding this binder's ViewHolder; any other tag object fails
        // the cast.
        ViewHolder holder = (ViewHolder) view.getTag();
        // Because a recycled view may last have shown another row type, each case sets the
        // visibility of the containers itself rather than trusting the previous state.
        switch (entity.getRowDisplayType()) {

            case ROW_DISPLAY_TYPE_BALANCE_FORWARDED:
                holder.linThreeSections.setVisibility(View.VISIBLE);
                holder.linSectionGrey.setVisibility(View.GONE);
                holder.linTwoSections.setVisibility(View.GONE);
                holder.linSectionWhite.setVisibility(View.GONE);
                holder.linSectionMessage.setVisibility(View.GONE);
                holder.linHeadingThreeH1.setVisibility(View.GONE);
                // Clears any date a transaction row left in this reused view, since a
                // balance-forwarded row has no date.
                holder.txtStatementDate.setText("");
                holder.txtDescription.setText(entity.getTransDesc1());
                // This row type shows getAmount(), while transaction and total rows show
                // getTotalAmount().
                holder.txtAmount.setText(getAmount(entity.getAmount()));
                holder.imgArrow.setVisibility(View.GONE);


                BaseApplication.themeManager.applyB1TextStyle(holder.txtAmount);
                BaseApplication.themeManager.applyB1TextStyle(holder.txtDescription);
                BaseApplication.themeManager.applyB1TextStyle(holder.txtStatementDate);
                BaseApplication.themeManager.applyBackgroundColor(holder.linThreeSections);
                break;
            case ROW_DISPLAY_TYPE_MAIN_HEADING:
                holder.linThreeSections.setVisibility(View.GONE);
                holder.linSectionGrey.setVisibility(View.VISIBLE);
                BaseApplication.themeManager.applyH2ViewStyle(holder.linSectionGrey);
                holder.linTwoSections.setVisibility(View.GONE);
                holder.linHeadingThreeH1.setVisibility(View.GONE);
                holder.linSectionWhite.setVisibility(View.GONE);
                holder.linSectionMessage.setVisibility(View.GONE);
                // Main headings take their text from transDesc1, while sub headings (below) use
                // transDesc2. Both share the grey container and H2 styling.
                holder.txtMemberName.setText(entity.getTransDesc1());


                BaseApplication.themeManager.applyH2TextStyle(holder.txtMemberName);
                break;
            case ROW_DISPLAY_TYPE_SUB_HEADING:
                holder.linThreeSections.setVisibility(View.GONE);

                holder.linSectionGrey.setVisibility(View.VISIBLE);
                holder.linTwoSections.setVisibility(View.GONE);
                holder.linHeadingThreeH1.setVisibility(View.GONE);
                holder.linSectionWhite.setVisibility(View.GONE);
                holder.linSectionMessage.setVisibility(View.GONE);
                holder.txtMemberName.setText(entity.getTransDesc2());

                BaseApplication.themeManager.applyH2TextStyle(holder.txtMemberName);
                BaseApplication.themeManager.applyH2ViewStyle(holder.linSectionGrey);
                break;
            case ROW_DISPLAY_TYPE_TRANSACTION:
                holder.linThreeSections.setVisibility(View.VISIBLE);
                holder.linSectionGrey.setVisibility(View.GONE);
                holder.linTwoSections.setVisibility(View.GONE);
                holder.linSectionWhite.setVisibility(View.GONE);
                holder.linHeadingThreeH1.setVisibility(View.GONE);
                holder.linSectionMessage.setVisibility(View.GONE);
                holder.txtDescription.setText(entity.getTransDesc1());

                // The stored date is read as MM/dd/yyyy and rewritten in the configured format.
                // With no configuration it becomes month/day only, because of the "MM/dd"
                // fallback.
                holder.txtStatementDate.setText(UIHelper.getFormattedDate(entity.getTransactionDate(), "MM/dd/yyyy", getDateFormat()));

                holder.txtAmount.setText(getAmount(entity.getTotalAmount()));

                BaseApplication.themeManager.applyB1TextStyle(holder.txtStatementDate);
                BaseApplication.themeManager.applyB1TextStyle(holder.txtAmount);
                BaseApplication.themeManager.applyB1TextStyle(holder.txtDescription);
                BaseApplication.themeManager.applyBackgroundColor(holder.linThreeSections);


                // INVISIBLE rather than GONE keeps the arrow's space, so amounts line up with rows
                // that do show an arrow.
                if (entity.getTransactionType() != 14) {
                    holder.imgArrow.setVisibility(View.VISIBLE);
                } else {
                    // transactions of type 14 show no arrow
                    holder.imgArrow.setVisibility(View.INVISIBLE);
                }
                // The arrow is tinted with the theme's font background colour on every bind,
                // whether or not it is visible.
                BaseApplication.themeManager.applyIconsColorFilter(holder.imgArrow, BaseApplication.theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());


                break;
            case ROW_DISPLAY_TYPE_TOTAL:
                // The match on the description is case-insensitive, so "GRAND TOTAL" also gets the
                // highlighted grand-total layout. Any other text becomes a plain two-column
                // subtotal. A null description throws NullPointerException here.
                if (entity.getTransDesc1().equalsIgnoreCase("Grand Total")) {
                    addGrandTotalType(holder, entity);

                } else {

                    holder.linThreeSections.setVisibility(View.GONE);


                    holder.linSectionGrey.setVisibility(View.GONE);
                    holder.linTwoSections.setVisibility(View.VISIBLE);
                    holder.linSectionWhite.setVisibility(View.GONE);
                    holder.linSectionMessage.setVisibility(View.GONE);
                    holder.imgArrow.setVisibility(View.INVISIBLE);
                    // The grand-total path below does not touch imgArrowTemp, so it keeps whatever
                    // visibility an earlier subtotal binding gave it.
                    holder.imgArrowTemp.setVisibility(View.GONE);
                    holder.linHeadingThreeH1.setVisibility(View.GONE);
                    holder.lblBalanceDue1.setText(entity.getTransDesc1());
                    holder.txtDueBalance.setText(getAmount(entity.getTotalAmount()));

                    BaseApplication.themeManager.applyB1TextStyle(holder.lblBalanceDue1);
                    BaseApplication.themeManager.applyB1TextStyle(holder.txtDueBalance);
                    // Subtotals use the palette background colour, while the grand total uses the
                    // primary colour.
                    BaseApplication.themeManager.applyBackgroundCustomColor(holder.linTwoSections, BaseApplication.theme.getPalette().getBackgroundColor().getColorCode());


                }
                break;

            case ROW_DISPLAY_TYPE_MESSAGE:
                // On a past statement the row becomes an "Important messages" heading and marks
                // messagesAdded. On the recent statement the strip is set up but ends GONE, and
                // the flag is left unchanged.
                if (!isRecentStatement) {
                    setMessagesAdded(true);
                    Drawable img = Utilities.getDrawableForViews(context, R.drawable.ic_chevron_right_white_24dp);
                    BaseApplication.themeManager.getColoredDrawable(img, BaseApplication.theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
                    holder.linThreeSections.setVisibility(View.GONE);
                    holder.linSectionGrey.setVisibility(View.GONE);
                    holder.linTwoSections.setVisibility(View.GONE);
                    holder.linHeadingThreeH1.setVisibility(View.GONE);
                    holder.linSectionWhite.setVisibility(View.GONE);
                    holder.linSectionMessage.setVisibility(View.VISIBLE);
                    BaseApplication.themeManager.applyH2ViewStyle(holder.linSectionMessage);
                    // Puts the row's entity on the heading text so code that later handles that
                    // view can get back to this row.
                    holder.txtSectionMessage.setTag(entity);
                    holder.txtSectionMessage.setText("Important messages");
                    BaseApplication.themeManager.applyH2TextStyle(holder.txtSectionMessage);
                } else {
                    holder.linThreeSections.setVisibility(View.GONE);
                    holder.linSectionGrey.setVisibility(View.GONE);
                    holder.linTwoSections.setVisibility(View.GONE);
                    holder.linSectionWhite.setVisibility(View.GONE);
                    holder.linHeadingThreeH1.setVisibility(View.GONE);
                    holder.linSectionMessage.setVisibility(View.VISIBLE);
                    BaseApplication.themeManager.applyH2ViewStyle(holder.linSectionMessage);
                    holder.txtSectionMessage.setTag(entity);
                    holder.linSectionMessage.setVisibility(View.GONE);
                }
                break;
            // Message totals always use the grand-total layout, whatever their description says.
            case ROW_DISPLAY_TYPE_MESSAGE_TOTAL:
                addGrandTotalType(holder, entity);

                break;
            // Unknown types, including 8, only log the number. The row keeps whatever containers
            // its previous binding left visible.
            default:
                Log.e(MonthlyStatementBinder.class.getSimpleName(), entity.getRowDisplayType() + "");
        }
    }


    /**
     * Shows only the primary-coloured linHeadingThreeH1 container with H2-styled label and amount.
     * Any exception, such as from a missing theme value, is printed and swallowed, which can leave
     * the row partly bound.
     */
    private void addGrandTotalType(ViewHolder holder, StatementTransaction entity) {
        try {
            holder.linThreeSections.setVisibility(View.GONE);
            holder.linSectionGrey.setVisibility(View.GONE);
            holder.linTwoSections.setVisibility(View.GONE);
            holder.linSectionWhite.setVisibility(View.GONE);
            holder.linSectionMessage.setVisibility(View.GONE);

            holder.imgArrow.setVisibility(View.INVISIBLE);
            holder.linHeadingThreeH1.setVisibility(View.VISIBLE);
            holder.lblBalanceDueTwo.setText(entity.getTransDesc1());
            holder.txtDueBalanceTotal.setText(getAmount(entity.getTotalAmount()));


            BaseApplication.themeManager.applyH2TextStyle(holder.lblBalanceDueTwo);
            BaseApplication.themeManager.applyH2TextStyle(holder.txtDueBalanceTotal);
            BaseApplication.themeManager.applyBackgroundCustomColor(holder.linHeadingThreeH1, BaseApplication.theme.getPalette().getPrimaryColor().getColorCode());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up every child view once per row view so that bindView does no findViewById calls.
     * txtAmount is the view with id txtWelcomeNote. Fields that bindView never touches keep their
     * layout defaults.
     */
    protected static class ViewHolder extends BaseViewHolder {

        ImageView imgArrow, imgArrowTemp;

        AnyTextView txtMemberName, txtStatementDate, txtDescription, txtAmount, lblBalanceDue1, lblDescriptionDummy, txtDueBalance, txtMessage, txtSectionMessage, txtDueBalanceTotal, lblBalanceDueTwo;

        LinearLayout linTwoSections, linThreeSections, linSectionWhite, linSectionGrey, linSectionMessage, linHeadingThreeH1;

        ViewHolder(View view) {
            imgArrow = (ImageView) view.findViewById(R.id.imgArrow);
            imgArrowTemp = (ImageView) view.findViewById(R.id.imgArrowTemp);


            txtMemberName = (AnyTextView) view.findViewById(R.id.txtMemberName);
            txtStatementDate = (AnyTextView) view.findViewById(R.id.txtStatementDate);
            txtDescription = (AnyTextView) view.findViewById(R.id.txtDescription);
            txtAmount = (AnyTextView) view.findViewById(R.id.txtWelcomeNote);
            lblBalanceDue1 = (AnyTextView) view.findViewById(R.id.lblBalanceDue1);
            lblDescriptionDummy = (AnyTextView) view.findViewById(R.id.lblDescriptionDummy);
            txtDueBalance = (AnyTextView) view.findViewById(R.id.txtDueBalance);
            txtMessage = (AnyTextView) view.findViewById(R.id.txtMessage);
            txtSectionMessage = (AnyTextView) view.findViewById(R.id.txtSectionMessage);
            txtDueBalanceTotal = (AnyTextView) view.findViewById(R.id.txtDueBalanceTotal);
            lblBalanceDueTwo = (AnyTextView) view.findViewById(R.id.lblBalanceDueTwo);


            linTwoSections = (LinearLayout) view.findViewById(R.id.linTwoSections);
            linThreeSections = (LinearLayout) view.findViewById(R.id.linThreeSections);
            linSectionWhite = (LinearLayout) view.findViewById(R.id.linSectionWhite);
            linSectionGrey = (LinearLayout) view.findViewById(R.id.linSectionGrey);
            linSectionMessage = (LinearLayout) view.findViewById(R.id.linSectionMessage);
            linHeadingThreeH1 = (LinearLayout) view.findViewById(R.id.linHeadingThreeH1);
        }

    }

    /**
     * Returns the trimmed back-office date format when it is non-empty, and otherwise "MM/dd". The
     * null check is on getBackOfficeDateFormat, but the trimmed value is what gets read. If that
     * value is null, the NullPointerException is caught and the fallback is returned.
     */
    private String getDateFormat() {

        try {
            if (prefHelper != null && prefHelper.getSettingsConfiguration() != null && prefHelper.getSettingsConfiguration().getBackOfficeDateFormat() != null && !prefHelper.getSettingsConfiguration().getBackOfficeTrimmedDate().isEmpty()) {
                return prefHelper.getSettingsConfiguration().getBackOfficeTrimmedDate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "MM/dd";
    }

    /**
     * Adds the client unit in front of a two-decimal, comma-grouped amount. For example, 1234.5
     * becomes unit + "1,234.50", and -1234.5 becomes unit + "(1,234.50)".
     */
    private String getAmount(double amount) {


        String returningAmount;
        try {


            // Math.signum(-0.0) is -0.0, not -1.0, so negative zero takes the plain branch and
            // prints as "-0.00". NaN also takes the plain branch.
            if (Math.signum(amount) == -1.0) {
                double fixedAmount = amount * -1;
                returningAmount = Configuration.getInstance().getClient().getUnit() + "(" + String.format("%,.2f", fixedAmount) + ")";
            } else {
                returningAmount = Configuration.getInstance().getClient().getUnit() + String.format("%,.2f", amount);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (Math.signum(amount) == -1.0) {
                double fixedAmount = amount * -1;
                returningAmount = Configuration.getInstance().getClient().getUnit() + "(" + Double.toString(fixedAmount) + ")";
            } else {
                returningAmount = Configuration.getInstance().getClient().getUnit() + Double.toString(amount);
            }
        }

        return returningAmount;
    }

    /**
     * True once any message row has been bound on a non-recent statement, and it stays true for
     * later binds.
     */
    public boolean isMessagesAdded() {
        return messagesAdded;
    }

    public void setMessagesAdded(boolean messagesAdded) {
        this.messagesAdded = messagesAdded;
    }

}
