/*
 * Shows a vertical, themed list of PublishableType filters and reports toggles to an
 * OnItemClickCallback. Each constructor inflates its layout into this view, finds the child views,
 * applies theme colours and sets up the RecyclerView. setData then builds the adapter with this
 * view as its click listener. A click on a filter checkbox flips that item's selected flag,
 * redraws its row and passes the whole filter list to the callback, so setData must come before
 * any click reaches handleFilter.
 */
package com.normevo.greyocc.customviews.calendar;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.adapters.CalendarFilterAdapter;
import com.normevo.greyocc.callbacks.OnItemClickCallback;
import com.normevo.greyocc.dao.calendar.PublishableType;
import com.normevo.greyocc.utils.VerticalSpaceItemDecoration;

import java.util.ArrayList;

public class CalendarSideView extends LinearLayout implements View.OnClickListener {

    /**
     * The same list reference given to setData or setListFilter; getListFilter hands it unchanged
     * to the callback.
     */
    private ArrayList<PublishableType> listFilter;
    private Context context;
    private CalendarFilterAdapter adapterFilter;
    private OnItemClickCallback callback;
    /**
     * Assigned by findViewById in bindViews; the annotation also lets the companion binding class
     * fill it.
     */
    @BindView(R.id.linRootTopBar)
    LinearLayout linRootTopBar;
    RecyclerView listRecyclerFilter;
    private View viewDivider;

    public ArrayList<PublishableType> getListFilter() {
        return listFilter;
    }

    public void setListFilter(ArrayList<PublishableType> listFilter) {
        this.listFilter = listFilter;
    }

    public CalendarSideView(Context context) {
        super(context);
        initView(context);
    }

    public CalendarSideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CalendarSideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public CalendarSideView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }


    /**
     * Order matters here. The layout must be inflated before bindViews can find children, and
     * bindViews must run before applyTheme and the RecyclerView setup use them.
     */
    private void initView(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_calendar_side_view, this, true);
        bindViews();
        applyTheme();
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(context);
        horizontalLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listRecyclerFilter.setLayoutManager(horizontalLayoutManager);
        VerticalSpaceItemDecoration verticalSpaceItemDecoration = new VerticalSpaceItemDecoration(1);
        listRecyclerFilter.addItemDecoration(verticalSpaceItemDecoration);
    }

    private void applyTheme() {
        BaseApplication.themeManager.applyBackgroundColor(linRootTopBar);
        BaseApplication.themeManager.applyDividerColor(viewDivider);
    }

    private void bindViews() {
        linRootTopBar = (LinearLayout) findViewById(R.id.linRootTopBar);
        listRecyclerFilter = (RecyclerView) findViewById(R.id.listRecyclerFilter);
        viewDivider = (View) findViewById(R.id.viewDivider);

    }

    /**
     * Creates a new adapter on every call, replacing the previous one instead of updating the old
     * adapter's data.
     */
    public void setData(ArrayList<PublishableType> listFilter) {
        this.listFilter = listFilter;
        adapterFilter = new CalendarFilterAdapter(context, listFilter, this);
        listRecyclerFilter.setAdapter(adapterFilter);
    }

    /**
     * setCallBack and setCallback both write the same field, so whichever is called last wins.
     */
    public void setCallBack(OnItemClickCallback callBack) {
        this.callback = callBack;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.checkBoxFilter:
                handleFilter(view);
                break;
            default:
                break;
        }
    }

    private void handleFilter(final View view) {
        // The row's tag carries its PublishableType. The item's own getPosition, not the view's
        // adapter position, picks which row to refresh.
        PublishableType allType = (PublishableType) view.getTag();
        allType.setSelected(!allType.isSelected());
        adapterFilter.notifyItemChanged((allType.getPosition()));
        // The callback gets the full list with its new selection state, not just the clicked item.
        // With no callback set, the toggle still happens.
        if (getCallback() != null) {
            getCallback().onItemClicked(getListFilter());
        }
    }


    public OnItemClickCallback getCallback() {
        return callback;
    }

    public void setCallback(OnItemClickCallback callback) {
        this.callback = callback;
    }
}
