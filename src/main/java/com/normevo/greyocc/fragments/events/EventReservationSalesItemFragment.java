/*
 * Lets the user review one event attendee's sale items, pick one head-count item and any optional
 * items with quantities, add comments, and see a running total. onCreate decodes the attendee from
 * the fragment arguments, and initViews splits its items into head-count and optional lists. It
 * binds the head-count list to an adapter and inflates one row per optional item into linParent.
 * Each selection or quantity change calls setPrices, which totals the attendee's full item list.
 * The top-bar tick checks selected optional quantities, writes comments and the merged list back
 * into the attendee, goes back, and hands the attendee to the target fragment.
 */
package com.normevo.greyocc.fragments.events;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.R;
import com.normevo.greyocc.adapters.abstracts.ArrayListAdapter;
import com.normevo.greyocc.callbacks.OnItemClickCallback;
import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.customviews.AnyEditTextView;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.customviews.ScrollListenerListView;
import com.normevo.greyocc.dao.Configuration;
import com.normevo.greyocc.dialogs.ConfirmationDialog;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.model.event.EventAttendee;
import com.normevo.greyocc.model.event.EventSaleItem;
import com.normevo.greyocc.utils.Utilities;
import com.normevo.greyocc.viewbinders.HeadCountBinder;

import java.util.ArrayList;

/**
 * The fragment is its own click, touch and item-callback listener. HeadCountBinder gets it as
 * callback, and both lists, linParent and the scroll view send touches here so a touch-down closes
 * the keyboard.
 */
@Instrumented
public class EventReservationSalesItemFragment extends BaseFragment implements View.OnClickListener, OnItemClickCallback, View.OnTouchListener {

    @BindView(R.id.linHeadCountH2)
    LinearLayout linHeadCountH2;
    @BindView(R.id.linOptionalItems)
    LinearLayout linOptionalItems;
    @BindView(R.id.linPanelBottom)
    LinearLayout linPanelBottom;
    @BindView(R.id.linSearchBottom)
    LinearLayout linSearchBottom;
    @BindView(R.id.txtTotalCharges)
    TextView txtTotalCharges;
    @BindView(R.id.txtTotalChargesAmount)
    TextView txtTotalChargesAmount;
    /**
     * Bound from the listMenu id; it shows the head-count items.
     */
    @BindView(R.id.listMenu)
    ScrollListenerListView listHeadCount;
    @BindView(R.id.linBottom)
    LinearLayout linBottom;
    @BindView(R.id.linParent)
    LinearLayout linParent;
    @BindView(R.id.listOptionalItems)
    ScrollListenerListView listOptionalItems;
    @BindView(R.id.txtHeadCounts)
    AnyTextView txtHeadCounts;
    @BindView(R.id.txtLblComments)
    AnyTextView txtLblComments;
    @BindView(R.id.txtLblOptionalItems)
    AnyTextView txtLblOptionalItems;
    @BindView(R.id.edtFieldComments)
    AnyEditTextView edtFieldComments;
    @BindView(R.id.txtGuestType)
    TextView txtGuestType;
    @BindView(R.id.linHeadCount)
    LinearLayout linHeadCount;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Root view returned from onCreateView.
     */
    View view;
    private ArrayListAdapter<EventSaleItem> adapterHeadCount;
    private ArrayListAdapter<EventSaleItem> adapterMoreOptions;
    /**
     * Non-head-count items, filled by populateSaleItemList; validateOptionalItems pairs them by
     * index with the rows in linParent.
     */
    private ArrayList<EventSaleItem> optionalItems = new ArrayList<>();
    /**
     * Head-count items; clicks in listHeadCount leave exactly one of them selected once there are
     * two or more.
     */
    ArrayList<EventSaleItem> headCountItems = new ArrayList<>();
    private EventAttendee eventAttendee;
    /**
     * Target fragment that gets the edited attendee through onCallBacReceived when the tick is
     * pressed.
     */
    EventReservationScreen2Fragment callBackFragment;

    /**
     * Needs arguments holding the attendee JSON under "event_attendee" and a target fragment of
     * type EventReservationScreen2Fragment; any other target type fails the cast with
     * ClassCastException.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callBackFragment = (EventReservationScreen2Fragment) getTargetFragment();
        String eventAttendeeObject = getArguments().getString("event_attendee");
        setEventAttendee(gson.fromJson(eventAttendeeObject, EventAttendee.class));

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching to container, since the system adds the returned view;
        // ButterKnife.bind then fills every @BindView field, so no bound view is usable before
        // this point.
        view = inflater.inflate(R.layout.fragment_event_reservation_sales_item, container, false);
        ButterKnife.bind(this, view);
        return view;

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // initViews runs here, after binding, because it reads bound views and the attendee
        // decoded in onCreate.
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    /**
     * Returns five entries, each being whatever Configuration.getMember returns at that moment;
     * nothing in the loop varies the call.
     */
    private ArrayList<Member> loadDummyList() {
        ArrayList<Member> dummyList = new ArrayList<Member>();
        for (int i = 0; i < 5; i++) {
            Member item;
            item = Configuration.getInstance().getMember();
            dummyList.add(item);
        }
        return dummyList;
    }


    /**
     * Splits the attendee's items by head-count flag. It clears both lists first, so a second
     * call does not add items twice.
     */
    private void populateSaleItemList() {
        headCountItems.clear();
        optionalItems.clear();

        if (eventAttendee != null && eventAttendee.getEventSaleItems() != null) {
            for (EventSaleItem eventSaleItem : eventAttendee.getEventSaleItems()) {
                // Each item lands in exactly one of the two lists, keeping its order from the
                // attendee's list.
                if (eventSaleItem.getIsHeadCountItem()) {
                    headCountItems.add(eventSaleItem);
                } else {
                    optionalItems.add(eventSaleItem);
                }

            }
        }
    }


    @Override
    protected void setEventListeners() {

    }

    @Override
    protected void applyFragmentTheme() {
        themeManager.applySecondaryColor(linHeadCountH2);
        themeManager.applySecondaryColor(linOptionalItems);
        themeManager.applyH2ViewStyle(linPanelBottom);
        themeManager.applyH2TextStyle(txtHeadCounts);
        themeManager.applyPrimaryFontColor(txtTotalCharges);
        themeManager.applyPrimaryFontColor(txtTotalChargesAmount);
        themeManager.applyB1TextStyle(txtLblComments);
        themeManager.applyB1TextStyle(edtFieldComments);
        themeManager.applyH2TextStyle(txtLblOptionalItems);
        themeManager.applyPrimaryColor(listOptionalItems);
        themeManager.applyPrimaryFontColor(txtGuestType);
        // The comment field's background drawable is tinted with the palette's divider colour.
        themeManager.setShapeBackgroundColorEditText(edtFieldComments.getBackground(), theme.getPalette().getDividerColor().getColorCode());

    }

    @Override
    public CustomTopBar getCustomTopBar() {
        return super.getCustomTopBar();
    }

    @Override
    public void setEditDoneListener(EditText editField, OnItemClickCallback onItemClickCallback) {
        super.setEditDoneListener(editField, onItemClickCallback);

    }

    /**
     * The order matters: lists are filled before rows and adapters are built, and setPrices runs
     * last so the first total reflects the selections stored on the attendee. eventAttendee must
     * be non-null here, unlike in setCustomTopBar, which checks.
     */
    private void initViews() {
        populateSaleItemList();

        edtFieldComments.setText(eventAttendee.getComments());
        txtGuestType.setText(eventAttendee.getIsChild() ? "(Child)" : "(Adult)");
        // Rows go into linParent in list order, which is the index order validateOptionalItems
        // relies on when it looks them up.
        if (optionalItems != null && !optionalItems.isEmpty()) {
            addOptionalItems(optionalItems);
        }

        adapterHeadCount = new ArrayListAdapter<EventSaleItem>(getActivity(), headCountItems, new HeadCountBinder(getActivity(), this));
        listHeadCount.setAdapter(adapterHeadCount);
        listOptionalItems.setAdapter(adapterMoreOptions);
        listOptionalItems.setOnTouchListener(this);
        listHeadCount.setOnTouchListener(this);
        linParent.setOnTouchListener(this);
        scrollView.setOnTouchListener(this);
        listOptionalItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EventSaleItem eventSaleItem = (EventSaleItem) adapterMoreOptions.getItem(position);
                eventSaleItem.setSelected(!eventSaleItem.isSelected());
                setPrices();
                adapterMoreOptions.notifyDataSetChanged();

            }
        });
        // Works like a radio group: the clicked item, matched by id, becomes the only selected
        // one. With zero or one head-count item a click changes nothing, so a lone item keeps
        // whatever selection it arrived with.
        listHeadCount.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EventSaleItem eventSaleItem = (EventSaleItem) adapterHeadCount.getItem(position);
                if (headCountItems != null && headCountItems.size() > 1) {
                    if (headCountItems != null) {
                        for (EventSaleItem item : headCountItems) {
                            if (eventSaleItem.getEventSalesItemId().equals(item.getEventSalesItemId())) {
                                item.setSelected(true);
                            } else {
                                item.setSelected(false);
                            }
                        }
                    }
                    setPrices();
                    adapterHeadCount.notifyDataSetChanged();
                }
            }
        });
        txtGuestType.setText(eventAttendee.getIsChild() ? "(Child)" : "(Adult)");
        // Shows the total for the loaded selections before the user changes anything.
        setPrices();
    }

    private void addOptionalItems(ArrayList<EventSaleItem> optionalItems) {
        for (EventSaleItem eventSaleItem : optionalItems) {
            addOptionalItemRow(linParent, eventSaleItem);
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        handleBottomMenu(EventReservationSalesItemFragment.class.getSimpleName());
    }


    /**
     * Returns a fragment with no arguments or target, so the caller must set both before onCreate
     * runs.
     */
    public static BaseFragment newInstance() {
        EventReservationSalesItemFragment fragment = new EventReservationSalesItemFragment();
        return fragment;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Installs the tick that saves. Both branches store the comments and a new list of head-count
     * items followed by optional items; they differ only in running validateOptionalItems when
     * optional items exist. The callback is invoked after onBackPressed has been called.
     */
    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        topBar.setRightMenuClickListener(R.drawable.ic_white_tick, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (optionalItems != null && !optionalItems.isEmpty()) {
                    if (validateOptionalItems(linParent, optionalItems)) {
                        eventAttendee.setComments(getText(edtFieldComments));
                        ArrayList<EventSaleItem> saleItems=new ArrayList<>();
                        saleItems.addAll(headCountItems);
                        saleItems.addAll(optionalItems);
                        eventAttendee.setEventSaleItems(saleItems);
                        getMainActivity().onBackPressed();
                        callBackFragment.onCallBacReceived(eventAttendee);
                    }
                } else {
                    eventAttendee.setComments(getText(edtFieldComments));
                    ArrayList<EventSaleItem> saleItems=new ArrayList<>();
                    saleItems.addAll(headCountItems);
                    saleItems.addAll(optionalItems);
                    eventAttendee.setEventSaleItems(saleItems);
                    getMainActivity().onBackPressed();
                    callBackFragment.onCallBacReceived(eventAttendee);
                }
            }
        });
        if (eventAttendee != null) {
            // Missing names become empty strings, e.g. first name "Ann" with no last name gives
            // the title "Ann ".
            topBar.setTitle(((eventAttendee.getFirstName() == null ? "" : eventAttendee.getFirstName()) + " " +
                    (eventAttendee.getLastName() == null ? "" : eventAttendee.getLastName())));
        }
    }

    /**
     * Stops at the first selected item whose quantity is 0, focuses that row's count field, shows
     * a message and returns false; otherwise returns true. The item's index is used as the
     * linParent child index, and that row's first child must be a LinearLayout holding txtCount.
     * For example, with items [A unselected, B selected with quantity 0], child 1 is focused.
     * Quantities are non-null here because addOptionalItemRow stored 0 for missing ones.
     */
    private boolean validateOptionalItems(LinearLayout linParent, ArrayList<EventSaleItem> optionalItems) {
        int count = 0;
        for (EventSaleItem eventSaleItem : optionalItems) {
            if (eventSaleItem.isSelected() && eventSaleItem.getQuantity() == 0) {
                LinearLayout linearLayout = (LinearLayout) linParent.getChildAt(count);
                LinearLayout linChild = (LinearLayout) linearLayout.getChildAt(0);
                AnyEditTextView txtCount = (AnyEditTextView) linChild.findViewById(R.id.txtCount);
                txtCount.requestFocus();
                showInfoDialog("Please enter minimum 1 quantity");
                return false;
            }
            count++;
        }
        return true;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtShowSideMenu:
                showDialog();
                break;
            case R.id.txtName:
                // The clicked view's tag must carry the EventSaleItem it stands for.
                final EventSaleItem eventSaleItem = (EventSaleItem) v.getTag();
                eventSaleItem.setSelected(!eventSaleItem.isSelected());
                setPrices();
                adapterMoreOptions.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Every selection or quantity change ends here, and the whole total is recomputed each time.
     */
    private void setPrices() {
        txtTotalCharges.setText("Total:");
        txtTotalChargesAmount.setText(Utilities.getCurrencyWithAmountInt(calculateSalesItemsPrices()));
    }


    public void showDialog() {
        ConfirmationDialog termsDialog = new ConfirmationDialog();
        termsDialog.show(getActivity().getSupportFragmentManager(), termsDialog.getClass().getSimpleName());
    }

    public EventAttendee getEventAttendee() {
        return eventAttendee;
    }

    public void setEventAttendee(EventAttendee eventAttendee) {
        this.eventAttendee = eventAttendee;
    }

    /**
     * Sums the selected items of the attendee's own list, not the two split lists. A head-count
     * item adds its price minus its discount once, and an optional item multiplies both by its
     * quantity. Example: a head-count item at 50 with discount 5 gives 45, and an optional item at
     * 10 with discount 2 and quantity 3 gives 24, for 69 in all. Unselected items and null prices
     * or discounts add nothing, and a null list yields 0.
     */
    private double calculateSalesItemsPrices() {
        double totalPrices = 0;
        ArrayList<EventSaleItem> saleItems = eventAttendee.getEventSaleItems();
        if (saleItems == null) {
            return totalPrices;
        }

        for (EventSaleItem saleItem : saleItems) {
            if (saleItem.isSelected()) {
                if (saleItem.getIsHeadCountItem()) {
                    if (saleItem.getPrice() != null) {
                        totalPrices += saleItem.getPrice();
                    }
                    if (saleItem.getDiscount() != null) {
                        totalPrices -= saleItem.getDiscount();
                    }
                } else {
                    // A missing or zero quantity counts as one item
                    double quantity = 1;
                    if (saleItem.getQuantity() != null && saleItem.getQuantity() != 0) {
                        quantity = saleItem.getQuantity();
                    }
                    if (saleItem.getPrice() != null) {
                        totalPrices += quantity * saleItem.getPrice();
                    }
                    if (saleItem.getDiscount() != null) {
                        totalPrices -= quantity * saleItem.getDiscount();
                    }
                }

            }
        }

        return totalPrices;
    }

    /**
     * Treats the object as a quantity string and only reports on it: empty text, or a value below
     * 1, shows a message, and nothing is stored.
     */
    @Override
    public void onItemClicked(Object object) {
        String qunatity = (String) object;
        if (!qunatity.toString().equalsIgnoreCase("")) {
            if (Double.parseDouble(qunatity.toString()) < 1) {
                showInfoDialog("Quantity can not be less than 1");
            }
        } else {
            showInfoDialog("Quantity can not be empty");
        }

    }


    /**
     * Builds one optional-item row. It tags the root, tick image and count field with the item,
     * then wires a root click that toggles selection and a text watcher that updates the quantity.
     * Rows are appended to the given parent in call order.
     */
    private void addOptionalItemRow(LinearLayout linChildParent, final EventSaleItem eventSaleItem) {
        LayoutInflater li = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View questionOptionView = li.inflate(R.layout.list_item_more_options, null);

        AnyTextView txtName = (AnyTextView) questionOptionView.findViewById(R.id.txtName);
        AnyTextView txtPrice = (AnyTextView) questionOptionView.findViewById(R.id.txtPrice);
        final ImageView imgOptionalClick = (ImageView) questionOptionView.findViewById(R.id.imgOptionalClick);
        imgOptionalClick.setTag(eventSaleItem);
        final AnyEditTextView txtCount = (AnyEditTextView) questionOptionView.findViewById(R.id.txtCount);
        LinearLayout linRoot = (LinearLayout) questionOptionView.findViewById(R.id.linRoot);
        linRoot.setTag(eventSaleItem);
        double quantity = eventSaleItem.getQuantity() == null ? 0 : eventSaleItem.getQuantity();
        // A missing price counts as 0 here, as the total treats a missing price as nothing.
        double salesPrice = eventSaleItem.getPrice() == null ? 0 : eventSaleItem.getPrice();
        if (eventSaleItem.getDiscount() != null) {
            // The shown price is per unit after discount; price 10 with discount 2 shows 8.
            salesPrice -= eventSaleItem.getDiscount();
        }

        txtName.setText(eventSaleItem.getMenuItemName());
        txtPrice.setText(Utilities.getCurrencyWithAmountInt(salesPrice));
        // The count is shown cut to an int (2.7 shows "2"), while the stored quantity keeps 2.7.
        // This runs before the text watcher is attached, so it neither selects the item nor
        // changes its quantity.
        txtCount.setText("" + (int) quantity);
        // Writes the quantity back so that a missing one becomes 0, which validateOptionalItems
        // then compares against.
        eventSaleItem.setQuantity(quantity);

        txtCount.setTag(eventSaleItem);

        // Only a selected item starts with its tick shown; otherwise the layout's own visibility
        // applies.
        if (eventSaleItem.isSelected()) {
            imgOptionalClick.setVisibility(View.VISIBLE);
        }


        themeManager.applyBackgroundColor(linRoot);
        themeManager.applyB1TextStyle(txtName);
        themeManager.applyB1TextStyle(txtCount);
        themeManager.applyB1TextStyle(txtPrice);
        themeManager.applyIconsColorFilter(imgOptionalClick, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());

        linRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is closed first so a tap on the row also ends any count editing.
                Utilities.hideKeyboard(getActivity());
                if (eventSaleItem.isSelected()) {
                    eventSaleItem.setSelected(false);
                    imgOptionalClick.setVisibility(View.INVISIBLE);
                } else {
                    eventSaleItem.setSelected(true);
                    imgOptionalClick.setVisibility(View.VISIBLE);
                }
                setPrices();

            }
        });

        txtCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Any edit to the count, even clearing it, selects the item, so typing a quantity
                // counts as choosing it.
                eventSaleItem.setSelected(true);
                imgOptionalClick.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Empty text, or a value below 1, stores 0 without refreshing the total. A value
                // below 1 also closes the keyboard and refocuses the field, and only 1 or more
                // refreshes the total.
                if (!s.toString().equalsIgnoreCase("")) {
                    if (Double.parseDouble(s.toString()) < 1) {
                        eventSaleItem.setQuantity(0d);
                        hideOtherViews(txtCount);
                    } else {
                        eventSaleItem.setQuantity(Double.parseDouble(s.toString()));
                        setPrices();
                    }
                } else {
                    eventSaleItem.setQuantity(0d);
                }
            }
        });

        // The row was inflated without a parent and is attached here, so its index in
        // linChildParent follows the call order.
        linChildParent.addView(questionOptionView);
    }

    /**
     * Closes the keyboard, then gives focus back to the given field so the user stays on the value
     * being corrected.
     */
    public void hideOtherViews(AnyEditTextView anyEditTextView) {
        Utilities.hideKeyboard(getActivity());
        anyEditTextView.requestFocus();
    }

    /**
     * Returns false so the touch still reaches the view's own handling, letting lists scroll and
     * rows respond while the keyboard closes on touch-down.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Utilities.hideKeyboard(getActivity());
                break;
        }

        return false;
    }

    /**
     * The keyboard is also closed at pause and stop so it does not stay open after the screen
     * leaves.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Utilities.hideKeyboard(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("Tag", "On Pause");
        Utilities.hideKeyboard(getActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
        Utilities.hideKeyboard(getActivity());
    }

}
