/*
 * Shows a list of CreditBook entries as two kinds of rows, picked per item by its getType value. A
 * type of 1 gives a heading row with the book name, and a type of 2 gives a detail row with the
 * name and its issued, redeemed and remaining amounts. getItemViewType hands that type to
 * RecyclerView, which passes it to onCreateViewHolder to choose the layout and holder.
 * onBindViewHolder reads the same type again to cast the holder, so the two stay in step only
 * while an item's type does not change. Theme styling is applied once when a holder is built, and
 * binding only changes text.
 */
package com.normevo.greyocc.viewbinders.recyclerviews;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.dao.statement.CreditBook;
import com.normevo.greyocc.utils.Utilities;

import java.util.ArrayList;

public class CreditBookRecyclerBinder extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These codes must match what CreditBook.getType returns for heading and detail items.
     */
    private final int ROW_DISPLAY_TYPE_HEADINGS = 1;
    private final int ROW_DISPLAY_TYPE_DETAILS = 2;

    private ArrayList<CreditBook> creditBooks;
    private Context context;
    private View.OnClickListener listener;

    /**
     * The list is kept by reference; setCreditBooks can replace it later.
     */
    public CreditBookRecyclerBinder(Context context, ArrayList<CreditBook> creditBooks) {
        this.context = context;
        this.creditBooks = creditBooks;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewTransactions;
        RecyclerView.ViewHolder viewHolderType = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Example: for a list holding a type 1 item followed by a type 2 item, position 0 gets a
        // heading row from list_item_credit_heading and position 1 gets a four-line row from
        // list_item_recent_heading_x4.
        switch (viewType) {
            case ROW_DISPLAY_TYPE_HEADINGS:
                viewTransactions = LayoutInflater.from(context).inflate(R.layout.list_item_credit_heading, parent, false);
                viewHolderType = new HeadingHolder(viewTransactions);
                break;
            case ROW_DISPLAY_TYPE_DETAILS:
                viewTransactions = LayoutInflater.from(context).inflate(R.layout.list_item_recent_heading_x4, parent, false);
                viewHolderType = new DetailsHolds(viewTransactions);
                break;
        }
        return viewHolderType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception while binding, such as a holder whose class does not fit the item's type,
        // is printed and the row is left as it was.
        try {
            CreditBook partnerRecentTransaction = creditBooks.get(position);
            switch (partnerRecentTransaction.getType()) {
                case ROW_DISPLAY_TYPE_HEADINGS:
                    ((HeadingHolder) holder).bind(partnerRecentTransaction, position);
                    break;
                case ROW_DISPLAY_TYPE_DETAILS:
                    ((DetailsHolds) holder).bind(partnerRecentTransaction, position);
                    break;
            }

        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return creditBooks != null ? creditBooks.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns -1 for a null or empty list; RecyclerView then has no positions to ask about,
        // since getItemCount is 0.
        return creditBooks != null && creditBooks.size() > 0 ? creditBooks.get(position).getType() : -1;
    }


    public ArrayList<CreditBook> getCreditBooks() {
        return creditBooks;
    }

    /**
     * Replaces the list without telling RecyclerView, so callers must call a notify method
     * afterwards for the rows to update.
     */
    public void setCreditBooks(ArrayList<CreditBook> creditBooks) {
        this.creditBooks = creditBooks;
    }

    public class HeadingHolder extends RecyclerView.ViewHolder {
        AnyTextView txtHeading;
        LinearLayout linSectionHeading;

        public HeadingHolder(View viewTransactions) {
            super(viewTransactions);
            linSectionHeading = (LinearLayout) viewTransactions.findViewById(R.id.linSectionHeading);
            txtHeading = (AnyTextView) viewTransactions.findViewById(R.id.txtHeading);
            // Colors and text style are set once per holder, so they stay in place as the holder
            // is recycled.
            BaseApplication.themeManager.applyPrimaryColor(linSectionHeading);
            BaseApplication.themeManager.applyH2TextStyle(txtHeading);

        }

        /**
         * Reads the name from the adapter's current list at the given position rather than from
         * the passed item; both are the same object as long as the list is not replaced between
         * lookup and bind.
         */
        public void bind(CreditBook partnerRecentTransaction, int position) {
            try {
                txtHeading.setText((getCreditBooks().get(position)).getBookName());
            } catch (Exception exp) {
                exp.printStackTrace();
            }
        }
    }


    public class DetailsHolds extends RecyclerView.ViewHolder {
        AnyTextView lblLine1, lblLine2, lblLine3, lblLine4, lblLine2Value, lblLine3Value, lblLine4Value;

        public DetailsHolds(View viewTransactions) {
            super(viewTransactions);
            lblLine1 = (AnyTextView) viewTransactions.findViewById(R.id.lblLine1);
            lblLine2 = (AnyTextView) viewTransactions.findViewById(R.id.lblLine2);
            lblLine3 = (AnyTextView) viewTransactions.findViewById(R.id.lblLine3);
            lblLine4 = (AnyTextView) viewTransactions.findViewById(R.id.lblLine4);
            lblLine2Value = (AnyTextView) viewTransactions.findViewById(R.id.lblLine2Value);
            lblLine3Value = (AnyTextView) viewTransactions.findViewById(R.id.lblLine3Value);
            lblLine4Value = (AnyTextView) viewTransactions.findViewById(R.id.lblLine4Value);
            // Only the first line, the book name, gets the primary color and heading style.
            BaseApplication.themeManager.applyPrimaryColor(lblLine1);
            BaseApplication.themeManager.applyH2TextStyle(lblLine1);

        }

        public void bind(CreditBook creditBook, int position) {
            try {
                lblLine1.setText(creditBook.getBookName());
                // The three labels are fixed strings; only the amounts come from the book, each
                // formatted by Utilities.getCurrencyWithAmount.
                lblLine2.setText("Issued Amount");
                lblLine2Value.setText(Utilities.getCurrencyWithAmount(creditBook.getIssueAmount()));
                lblLine3.setText("Redeemed Amount");
                lblLine3Value.setText(Utilities.getCurrencyWithAmount(creditBook.getUsedAmount()));
                lblLine4.setText("Remaining Amount");
                lblLine4Value.setText(Utilities.getCurrencyWithAmount(creditBook.getRemaining()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


}
