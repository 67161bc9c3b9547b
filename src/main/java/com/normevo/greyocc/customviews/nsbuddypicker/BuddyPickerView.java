/*
 * A LinearLayout-based picker that inflates a vertical buddy list and asks its presenter for the
 * signed-in member's buddies as soon as it is built. Every constructor ends in initViews, which
 * inflates the layout, sets up the RecyclerView and creates a BuddyPickerPImpl first when none
 * exists. Loader show and hide calls go to a CallBackBuddyPicker. Only the callback constructor or
 * setCallBack supplies one, and without it those calls do nothing.
 */
package com.normevo.greyocc.customviews.nsbuddypicker;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.adapters.BuddiesAdapter;
import com.normevo.greyocc.dao.Configuration;
import com.normevo.greyocc.dao.buddy.Buddy;
import com.normevo.greyocc.utils.VerticalSpaceItemDecoration;

import java.util.ArrayList;

public class BuddyPickerView extends LinearLayout implements BuddyPickerVOperations, View.OnClickListener{

    private View view;
    private CallBackBuddyPicker callBack;
    private BuddiesAdapter adapterBuddies;
    private RecyclerView recyclerViewBuddies;
    BuddyPickerPImpl presenter;
    private int type = 0;
    /**
     * Container the layout is inflated into. It is null until initViews sets it to this view,
     * unless the callback constructor supplied an outer layout.
     */
    LinearLayout rootView;
    ArrayList<Buddy> buddies = new ArrayList<>();
    Context context;
    String[] values;
    private View parentView;

    /**
     * Like the other framework constructors, this leaves callBack and rootView null, so the layout
     * goes into this view and loader calls are skipped until setCallBack is used.
     */
    public BuddyPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Context, callback and outer layout are stored before initPresenters so that the presenter
     * gets a non-null context. Because the presenter then exists, initViews does not build a
     * second one. The picker's rows end up inside linearLayout rather than inside this view.
     */
    public BuddyPickerView(Context context, CallBackBuddyPicker callBack, LinearLayout linearLayout) {
        super(context);
        this.context = context;
        this.callBack = callBack;
        this.rootView = linearLayout;
        initPresenters();
        initViews(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BuddyPickerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    public BuddyPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public BuddyPickerView(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Inflates into rootView, or into this view when no root layout was given, with attachToRoot
     * true, so the returned view is that root. The adapter is set while adapterBuddies is still
     * null, and the member id comes from the global Configuration.
     */
    public void initViews(Context context) {
        LayoutInflater mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (rootView == null) {
            rootView = this;
        }
        view = mInflater.inflate(R.layout.layout_buddy_picker, rootView, true);
        recyclerViewBuddies = (RecyclerView)view.findViewById(R.id.recyclerViewBuddies);
        recyclerViewBuddies.setAdapter(adapterBuddies);

        recyclerViewBuddies.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewBuddies.setLayoutManager(linearLayoutManager);
        recyclerViewBuddies.addItemDecoration(new VerticalSpaceItemDecoration(2));
        BaseApplication.themeManager.applyBackgroundColor(rootView);
        // initPresenters reads the context field, and only the callback constructor sets it, so it
        // must be assigned here first or the presenter would be built with a null context.
        if (presenter == null) {
            this.context = context;
            initPresenters();
        }
        // This fetch runs inside every constructor, so each new picker starts a load. setCallBack
        // can only run after construction, so it comes too late for anything done during this
        // call.
        presenter.getBuddies(Configuration.getInstance().getMember().getMemberId());
    }

    @Override
    public void initPresenters() {
        presenter = new BuddyPickerPImpl(context, this);
    }


    @Override
    public void getArgumentsData() {

    }


    @Override
    public void showLoaders() {
        // The null check goes through the getter while the call uses the field; both read the same
        // callBack, so a missing callback just skips the loader.
        if(getCallBack() != null)
            callBack.showLoader();
    }

    @Override
    public void hideLoaders() {
        if(getCallBack() != null)
            callBack.hideLoader();
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showBuddies(ArrayList<Buddy> buddies) {

    }

    public CallBackBuddyPicker getCallBack() {
        return callBack;
    }

    public void setCallBack(CallBackBuddyPicker callBack) {
        this.callBack = callBack;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String[] getValues() {
        return values;
    }

    public void setValues(String[] values) {
        this.values = values;
    }



    @Override
    public void onClick(View v) {
        int id = v.getId();

    }

}
