/*
 * Runs the pay-statement screen inside a parent MyAccountsFragment. It shows each due payment as a
 * row with an editable amount, keeps a running total, and lets the user pick a saved card or bank
 * account and a payment date from drop-down popups. When the view is created it asks
 * PaymentManager for payment properties, payment instruments and due payments. Each callback fills
 * fields that later steps read: payementProperties, the CC/ACH lists, duePayments and totalAmount.
 * Submitting runs validate, then a confirmation dialog, then a surcharge request that opens
 * SurchargeDetailsFragment. Two local broadcasts can reload the due payments or apply an
 * instrument that the parent holds.
 */
package com.normevo.greyocc.fragments.statements;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normevo.greyocc.R;
import com.normevo.greyocc.adapters.abstracts.ArrayListAdapter;
import com.normevo.greyocc.callbacks.OnClickListener;
import com.normevo.greyocc.callbacks.OnDrawerOpen;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.callbacks.OnItemClickCallback;
import com.normevo.greyocc.customviews.AnyButtonView;
import com.normevo.greyocc.customviews.AnyEditTextView;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.customviews.ExpandedListview;
import com.normevo.greyocc.customviews.ScrollListenerListView;
import com.normevo.greyocc.dao.Configuration;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.payment.PaymentManager;
import com.normevo.greyocc.dao.statement.SurchargesWrapper;
import com.normevo.greyocc.dialogs.ConfirmationDialog;
import com.normevo.greyocc.dialogs.GenericConfirmationDialog;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.fragments.user.MyAccountsFragment;
import com.normevo.greyocc.model.payment.Payment;
import com.normevo.greyocc.model.payment.PaymentGroup;
import com.normevo.greyocc.model.payment.PaymentInstrument;
import com.normevo.greyocc.model.payment.PaymentProperties;
import com.normevo.greyocc.utils.Utilities;
import com.normevo.greyocc.viewbinders.DuePaymentsBinder;
import com.normevo.greyocc.viewbinders.PaymentCardsBinder;
import com.normevo.greyocc.viewbinders.PaymentDatesBinder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Also serves as the click, item-click, touch and drawer-open callback for its own views, popups
 * and binders, so several different events all route back into the methods of this one fragment.
 */
public class PayStatementFragment extends BaseFragment implements View.OnClickListener, OnItemClickCallback, View.OnTouchListener, OnDrawerOpen
{
    /**
     * Created in onCreate and shared by every server call here (properties, instruments, due
     * payments, surcharge); each call answers through an OnFetchData callback.
     */
    PaymentManager paymentManager;
    @BindView(R.id.linDetailsH1Bg)
    LinearLayout linDetailsH1Bg;
    @BindView(R.id.linPaymentInfoH1)
    LinearLayout linPaymentInfoH1;
    @BindView(R.id.linPaymentDetailsH1Bg)
    LinearLayout linPaymentDetailsH1Bg;
    @BindView(R.id.listDuePayments)
    ExpandedListview listDuePayments;
    @BindView(R.id.linParentList)
    LinearLayout linParentList;
    @BindView(R.id.txtLblTotalAmount)
    AnyTextView txtLblTotalAmount;
    @BindView(R.id.txtAmountReceived)
    AnyTextView txtAmountReceived;
    @BindView(R.id.txtInfo)
    AnyTextView txtInfo;
    @BindView(R.id.txtPaymentDate)
    AnyTextView txtPaymentDate;
    @BindView(R.id.txtMakePayment)
    AnyButtonView txtMakePayment;
    @BindView(R.id.txtCurrentDate)
    AnyTextView txtCurrentDate;
    @BindView(R.id.txtLblReceiveType)
    AnyTextView txtLblReceiveType;
    @BindView(R.id.txtLblAmountDue)
    AnyTextView txtLblAmountDue;
    @BindView(R.id.txtLblPaymentAmt)
    AnyTextView txtLblPaymentAmt;
    @BindView(R.id.txtSecurityCode)
    AnyEditTextView txtSecurityCode;
    /**
     * Display format for payment dates. The server supplies and expects "MM/dd/yyyy", so dates are
     * converted into this format when loaded and back again when a payment is sent.
     */
    private final String PAYMENT_DATE_FORMAT = "MMM dd, yyyy";
    /**
     * Rebuilt every time showDatesList runs, so this points only at the latest date popup;
     * dismissPopups closes that one.
     */
    private PopupWindow popUpSelectDate;
    private ArrayListAdapter<String> adapterPaymentDates;
    private ArrayListAdapter<PaymentInstrument> adapterPaymentCards;
    /**
     * Holds payment dates already converted to the display format; handlePaymentProperties
     * replaces it with a fresh list each time properties arrive.
     */
    private ArrayList<String> datesList;
    private ArrayList<PaymentInstrument> paymentInstruments;
    /**
     * Properties loaded by getPaymentProperties; most checks in this fragment read this field
     * through getPayementProperties, not the paymentProperties field copied from the parent.
     */
    private PaymentProperties payementProperties;
    private ArrayList<Payment> duePayments;
    @BindView(R.id.linParent)
    LinearLayout linParent;
    /**
     * Sum of the positive amounts typed into the due-payment rows, recomputed by
     * showTotalAmountsInFooter; validate and the confirmation message both read it.
     */
    double totalAmount = 0.0;
    View view;
    /**
     * True while the card popup is open, so a second tap on txtInfo closes it instead of opening
     * another; the popup's dismiss listener sets it back to false.
     */
    private boolean visaPopShowing = false;
    private ArrayListAdapter<Payment> adapterDuePayments;
    private PopupWindow popUpSelectCard;
    /**
     * Copied from the parent MyAccountsFragment in onCreate; only initViews reads it, to choose
     * the prompt text on txtInfo.
     */
    private PaymentProperties paymentProperties;
    private boolean ccMerchantEFT = false;
    private boolean datesPopUpShown = false;
    /**
     * Instruments split by typeId: 2 goes to the ACH list, every other id goes to the CC list.
     * handleCreditCards replaces both lists, and onItemClicked appends saved instruments to them.
     */
    private ArrayList<PaymentInstrument> paymentInstrumentsCC;
    private ArrayList<PaymentInstrument> paymentInstrumentsACH;
    /**
     * The instrument currently selected for payment; it stays null until handleCreditCards picks a
     * default or the user chooses one, and validate refuses to pay while it is null.
     */
    private PaymentInstrument paymentInstrument = null;

    public static BaseFragment newInstance()
    {
        return new PayStatementFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The parent must be a MyAccountsFragment; any other parent makes the cast throw, and a
        // missing parent makes the field access throw.
        paymentProperties = ((MyAccountsFragment) getParentFragment()).paymentProperties;
        paymentManager = new PaymentManager(getActivity());
        paymentInstruments = new ArrayList<>();
        paymentInstrumentsCC = new ArrayList<>();
        paymentInstrumentsACH = new ArrayList<>();
        datesList = new ArrayList<>();
        duePayments = new ArrayList<>();
        // Registers with the main activity so that opening the drawer calls onDrawerOpen, which
        // closes the popups and the keyboard.
        getMainActivity().callBackOnDrawerOpen = this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        view = inflater.inflate(R.layout.fragment_pay_statement, container, false);
        // A touch on the root view reaches onTouch, which dismisses popups on ACTION_DOWN.
        view.setOnTouchListener(this);
        // Binding must happen before onViewCreated, because initViews and the loaders there use
        // the @BindView fields.
        ButterKnife.bind(this, view);
        return view;
    }

    private void initViews()
    {
        adapterDuePayments = new ArrayListAdapter<>(getActivity(), duePayments, new DuePaymentsBinder(getActivity(), this, this));
        listDuePayments.setAdapter(adapterDuePayments);
        // The down arrow marks the card picker as closed; onClick swaps it for an up arrow while
        // the popup is open.
        setViewDrawablesLTRB(txtInfo, null, null, themeManager.getColoredDrawable(getDrawable(R.drawable.ic_down_arrow), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode()), null);
        if (paymentProperties != null)
        {
            // Option codes 1 (card), 2 (bank) and 3 (both) match the codes showCreditCards uses
            // for its add-new entries; any other value leaves the text as it is.
            switch (paymentProperties.getPaymentOption())
            {
                case 0:
                    txtInfo.setText("");
                    break;
                case 1:
                    txtInfo.setText("Select Credit Card");
                    break;
                case 2:
                    txtInfo.setText("Select Bank Account");
                    break;
                case 3:
                    txtInfo.setText("Select Credit Card/Bank Account");
                    break;

            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // initViews runs first so the adapter and arrow are in place before loadPayments, whose
        // callbacks write into these views.
        initViews();
        loadPayments();
        registerBroadCastReceiver();
        registerBroadCastForPaymentCard();
    }



    private void loadPayments()
    {
        // These fields live on the fragment instance, so when only the view is recreated the data
        // already loaded is reused and that request is skipped.
        if (getPayementProperties() == null)
        {
            getPaymentProperties();
        }
        // Fetches when either list is empty. Example: a member with cards but no bank accounts
        // keeps an empty ACH list, so every view creation fetches the instruments again.
        if ((getPaymentInstrumentsCC() != null && getPaymentInstrumentsCC().size() < 1) || (getPaymentInstrumentsACH() != null && getPaymentInstrumentsACH().size() < 1))
        {
            getPaymentCards();
        }
        // An empty list triggers a fetch; otherwise the existing payments are redrawn. After a
        // successful surcharge the list is cleared, so the next view creation fetches fresh data.
        if (getDuePayments() != null && getDuePayments().size() < 1)
        {
            getDuePayment();
        } else
        {
            handleDuePayments(getDuePayments());
        }
    }

    private void getPaymentProperties()
    {
        showLoader();
        paymentManager.loadPaymentProperties(new OnFetchData()
        {
            @Override
            public void receivedData(Response response)
            {
                // The loader is hidden before the validity check, so it also goes away when the
                // response is invalid.
                hideLoader();
                if (response.isValid())
                {
                    handlePaymentProperties((PaymentProperties) response.getResponse());
                }
            }
        });
    }

    /**
     * Converts each server date to the display format, preselects the first one, and marks the
     * security code hint with an asterisk when a code is required. An exception, for example from
     * a date conversion, is printed and skips the remaining steps.
     */
    private void handlePaymentProperties(PaymentProperties paymentProperties)
    {
        try
        {
            if (paymentProperties != null)
            {
                setPaymentProperties(paymentProperties);
                ArrayList<String> paymentDates = paymentProperties.getPaymentDates();
                // A new list replaces the old one, so the date popup, which reads getDatesList
                // when opened, shows only the latest dates.
                datesList = new ArrayList<>();
                if (paymentDates != null && paymentDates.size() > 0)
                {
                    for (String date : paymentDates)
                    {
                        datesList.add(Utilities.getFormattedDate(date, "MM/dd/yyyy", PAYMENT_DATE_FORMAT));
                    }
                    // Example: server dates ["03/15/2024", "04/15/2024"] become ["Mar 15, 2024",
                    // "Apr 15, 2024"], and the first one is shown.
                    txtPaymentDate.setText(datesList.get(0));
                }
                ccMerchantEFT = paymentProperties.isCreditCardMerchantEFT();
                if (paymentProperties.getEnableSecurityCode())
                {
                    txtSecurityCode.setHint("Security Code*");
                } else
                {
                    txtSecurityCode.setHint("Security Code");
                }
            } else
            {
                showToast("Please try again");
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    private void setPaymentProperties(PaymentProperties paymentProperties)
    {
        payementProperties = paymentProperties;
    }

    @Override
    protected void setEventListeners()
    {
        // txtInfo, txtPaymentDate and txtMakePayment all route to onClick, which tells them apart
        // by view id.
        txtInfo.setOnClickListener(this);
        txtPaymentDate.setOnClickListener(this);
        txtMakePayment.setOnClickListener(this);
        // Touches on the inner layout also dismiss popups and hide the keyboard through onTouch.
        linParent.setOnTouchListener(this);
    }

    @Override
    protected void applyFragmentTheme()
    {
        // Headers get the H2 style; labels and both pickers get the primary font colour.
        themeManager.applyH2ViewStyle(linDetailsH1Bg);
        themeManager.applyH2ViewStyle(linPaymentInfoH1);
        themeManager.applyPrimaryFontColor(txtLblReceiveType);
        themeManager.applyPrimaryFontColor(txtLblAmountDue);
        themeManager.applyPrimaryFontColor(txtLblPaymentAmt);
        themeManager.applyPrimaryFontColor(txtLblTotalAmount);
        themeManager.applyPrimaryFontColor(txtAmountReceived);
        themeManager.applyPrimaryFontColor(txtInfo);
        themeManager.applyPrimaryFontColor(txtPaymentDate);

        themeManager.setShapeBackgroundColor(txtInfo.getBackground(), theme.getPalette().getSecondaryColor().getColorCode());
        themeManager.setShapeBackgroundColor(txtPaymentDate.getBackground(), theme.getPalette().getSecondaryColor().getColorCode());

        Drawable img = getDrawable(R.drawable.ic_menu_upcoming_events);
        themeManager.getColoredDrawable(img, theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
        setViewDrawablesLTRB(txtPaymentDate, null, null, img, null);
        themeManager.applyPrimaryFontColor(txtInfo);
        themeManager.setShapeBackgroundColor(txtInfo.getBackground(), theme.getPalette().getPrimaryColor().getColorCode());
        themeManager.setShapeBackgroundColorEditText(txtInfo.getBackground(), theme.getPalette().getDividerColor().getColorCode());
        themeManager.applyPrimaryFontColor(txtPaymentDate);
        themeManager.setShapeBackgroundColor(txtPaymentDate.getBackground(), theme.getPalette().getPrimaryColor().getColorCode());
        themeManager.setShapeBackgroundColorEditText(txtPaymentDate.getBackground(), theme.getPalette().getDividerColor().getColorCode());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Passes this class's simple name so the base fragment can set up the bottom menu for this
        // screen.
        handleBottomMenu(PayStatementFragment.class.getSimpleName());
    }

    @Override
    public void onDestroyView()
    {
        // Popups and the keyboard are closed while the anchor views still exist. The receivers are
        // unregistered here to match their registration in onViewCreated, so a recreated view does
        // not add a second registration.
        hideOtherViews();
        super.onDestroyView();
        unRegisterBroadCastReceiver();
        unRegisterBroadCastForPaymentCard();
    }

    private void dismissPopups()
    {
        // Both popups are created only on the first tap of their anchor, so either may still be
        // null.
        if (popUpSelectDate != null)
            popUpSelectDate.dismiss();
        if (popUpSelectCard != null)
            popUpSelectCard.dismiss();
    }

    @Override
    public void setCustomTopBar(CustomTopBar topBar)
    {
        super.setCustomTopBar(topBar);
        topBar.hideRightIcon();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.txtInfo:
                // Acts as a toggle. If the card popup exists and is marked showing, it is
                // dismissed and its listener resets the flag and arrow; otherwise a new popup is
                // built.
                if (popUpSelectCard != null && isVisaPopShowing())
                {
                    popUpSelectCard.dismiss();
                } else
                {
                    setVisaPopShowing(true);
                    Drawable img = getDrawable(R.drawable.ic_up_arrow);
                    setViewDrawablesLTRB(txtInfo, null, null, img, null);
                    themeManager.getColoredDrawable(img, theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
                    // The ACH list is passed first and the CC list second, matching the parameter
                    // order of showCreditCards.
                    showCreditCards(getPaymentInstrumentsACH(), getPaymentInstrumentsCC(), txtInfo);
                }
                break;

            case R.id.txtMakePayment:
                makePayment();
                break;
            case R.id.txtPaymentDate:
                // The same toggle for the date popup, driven by datesPopUpShown.
                if (popUpSelectDate != null && isDatesPopUpShown())
                {
                    popUpSelectDate.dismiss();
                } else
                {
                    setDatesPopUpShown(true);
                    Drawable img = getDrawable(R.drawable.ic_menu_upcoming_events);
                    themeManager.getColoredDrawable(img, theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
                    setViewDrawablesLTRB(txtPaymentDate, null, null, img, null);
                    showDatesList(getDatesList(), txtPaymentDate);
                }
                break;
        }
    }

    /**
     * Shows a ConfirmationDialog on the activity's support fragment manager, tagged with the
     * dialog's class name.
     */
    public void showDialog()
    {
        ConfirmationDialog termsDialog = new ConfirmationDialog();
        termsDialog.show(getActivity().getSupportFragmentManager(), termsDialog.getClass().getSimpleName());
    }

    /**
     * Builds a placeholder instrument marked as a section. Its typeId tells the popup whether it
     * is a header or an add-new entry, and it never comes from the server.
     */
    private PaymentInstrument getNewPaymentInstrument(String instrumentName, int typeId)
    {
        PaymentInstrument pi = new PaymentInstrument();
        pi.setTypeId(typeId);
        pi.setInstrumentName(instrumentName);
        pi.setSection(true);
        return pi;
    }

    // Negative type ids mark list headers (-1, -2) and "add new" entries (-3, -4)
    private void showCreditCards(List<PaymentInstrument> listCardACH, List<PaymentInstrument> listCardCC, View anchor)
    {
        // Rows are ordered as card header, cards, ACH header, accounts, then add-new entries.
        // Example: 2 cards, no accounts, option 3 with add-new enabled gives [-1 header, card,
        // card, -3, -4].
        ArrayList<PaymentInstrument> listToPopulate = new ArrayList();
        if (listCardCC != null && listCardCC.size() > 0)
        {
            listToPopulate.add(getNewPaymentInstrument("Credit Cards List", -1));
            listToPopulate.addAll(listCardCC);
        }
        if (listCardACH != null && listCardACH.size() > 0)
        {
            listToPopulate.add(getNewPaymentInstrument("ACH EFT Account List", -2));
            listToPopulate.addAll(listCardACH);
        }
        if (getPayementProperties() != null)
        {
            int paymentOption = getPayementProperties().getPaymentOption();
            // No add-new entries are added when the properties are missing, add-new is off, or the
            // option is 0 or unknown.
            if (getPayementProperties().getAddNewAccount())
            {
                if (paymentOption == 3)
                {
                    listToPopulate.add(getNewPaymentInstrument("Add New Credit Card", -3));
                    listToPopulate.add(getNewPaymentInstrument("Add New ACH EFT", -4));
                } else if (paymentOption == 1)
                {
                    listToPopulate.add(getNewPaymentInstrument("Add New Credit Card", -3));
                } else if (paymentOption == 2)
                {
                    listToPopulate.add(getNewPaymentInstrument("Add New ACH EFT", -4));
                }
            }

        }


        // The popup is inflated and built again on each open, so the rows always reflect the
        // current CC/ACH lists and properties.
        View addCreditCardPopUp = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_up_window_cards, null);
        // Width matches the anchor so the drop-down lines up under txtInfo.
        popUpSelectCard = new PopupWindow(addCreditCardPopUp, anchor.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        ScrollListenerListView listenerListView = (ScrollListenerListView) addCreditCardPopUp.findViewById(R.id.listMenu);
        AnyTextView txtAddNewCard = (AnyTextView) addCreditCardPopUp.findViewById(R.id.txtAddNewCard);
        adapterPaymentCards = new ArrayListAdapter<PaymentInstrument>(getActivity(), listToPopulate, new PaymentCardsBinder(getActivity(), this));
        // The fixed "add new card" button makes this fragment the target, while the -3 list entry
        // below targets the root parent fragment.
        txtAddNewCard.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismissPopups();
                AddNewCreditCardFragment addNewCreditCardFragment = AddNewCreditCardFragment.newInstance(payementProperties);
                addNewCreditCardFragment.setTargetFragment(PayStatementFragment.this, 0);
                replaceFragment(addNewCreditCardFragment);
            }
        });
        listenerListView.setAdapter(adapterPaymentCards);
        themeManager.applyListDividerColor(listenerListView);
        listenerListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The popup closes on any tap, so tapping a header (-1, -2) only closes the list.
                popUpSelectCard.dismiss();
                PaymentInstrument paymentInstrument = (PaymentInstrument) adapterPaymentCards.getItem(position);
                if (paymentInstrument.getTypeId() != -1 && paymentInstrument.getTypeId() != -2)
                {

                    if (paymentInstrument.getTypeId() == -3)
                    {
                        dismissPopups();
                        AddNewCreditCardFragment addNewCreditCardFragment = AddNewCreditCardFragment.newInstance(payementProperties);
                        // The new-account screens get the topmost fragment in the parent chain as
                        // their target.
                        addNewCreditCardFragment.setTargetFragment(getRootParentFragment(PayStatementFragment.this), 0);
                        replaceFragment(addNewCreditCardFragment);
                    } else if (paymentInstrument.getTypeId() == -4)
                    {
                        dismissPopups();
                        CreateNewACHEFTFragment addNewAchEFTCardFragment = new CreateNewACHEFTFragment();
                        addNewAchEFTCardFragment.setTargetFragment(getRootParentFragment(PayStatementFragment.this), 0);
                        replaceFragment(addNewAchEFTCardFragment);
                    } else
                    {
                        handleClickCreditCards(paymentInstrument);
                    }
                }
            }
        });

        // Outside touches do not close the popup and it takes no focus. It closes through another
        // tap on its anchor, an item tap, or hideOtherViews.
        popUpSelectCard.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        popUpSelectCard.setOutsideTouchable(false);
        popUpSelectCard.setFocusable(false);
        popUpSelectCard.update();
        popUpSelectCard.showAsDropDown(anchor);
        popUpSelectCard.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                // Resets the toggle state so the next tap on txtInfo opens a new popup, and
                // restores the down arrow.
                setVisaPopShowing(false);
                Drawable img = getDrawable(R.drawable.ic_down_arrow);
                setViewDrawablesLTRB(txtInfo, null, null, img, null);
            }

        });
    }

    /**
     * Walks up getParentFragment until it returns null. Example: this fragment inside
     * MyAccountsFragment with no further parent returns MyAccountsFragment.
     */
    public static Fragment getRootParentFragment(Fragment fragment)
    {
        Fragment parent = fragment.getParentFragment();
        if (parent != null)
            return getRootParentFragment(parent);
        else
            return fragment;
    }

    /**
     * typeId 2 (bank account) shows the date picker reset to the first server date and hides the
     * security code. Any other type hides the date picker, sets it to today and shows the security
     * code. onOkayPressed dates every payment from this text, so card payments are dated today.
     */
    private void handleClickCreditCards(PaymentInstrument paymentInstrument)
    {
        if (paymentInstrument.getTypeId() == 2)
        {
            Drawable img = getDrawable(R.drawable.ic_down_arrow);
            setViewDrawablesLTRB(txtPaymentDate, null, null, img, null);
            txtPaymentDate.setVisibility(View.VISIBLE);
            txtPaymentDate.setEnabled(true);
            if (getPayementProperties() != null && getPayementProperties().getPaymentDates() != null && getPayementProperties().getPaymentDates().size() > 0)
            {
                txtPaymentDate.setText(Utilities.getFormattedDate(getPayementProperties().getPaymentDates().get(0), "MM/dd/yyyy", PAYMENT_DATE_FORMAT));
            }
            setPaymentInstrument(paymentInstrument);
            txtInfo.setText(paymentInstrument.getInstrumentName());
            txtSecurityCode.setVisibility(View.GONE);
        } else
        {
            // The date picker is about to be hidden, so any open date list is closed with it.
            if (popUpSelectDate != null && popUpSelectDate.isShowing())
                popUpSelectDate.dismiss();
            setViewDrawablesLTRB(txtPaymentDate, null, null, null, null);
            txtPaymentDate.setVisibility(View.GONE);
            txtPaymentDate.setEnabled(false);
            txtPaymentDate.setText(Utilities.getFormattedDate(new Date(), PAYMENT_DATE_FORMAT));
            txtInfo.setText(paymentInstrument.getInstrumentName());
            txtSecurityCode.setVisibility(View.VISIBLE);
            // The hint follows the same rule as in handlePaymentProperties, with an asterisk when
            // a code is required.
            if (getPayementProperties() != null)
            {
                if (getPayementProperties().getEnableSecurityCode())
                {
                    txtSecurityCode.setHint("Security Code*");
                } else
                {
                    txtSecurityCode.setHint("Security Code");
                }
            }
            setPaymentInstrument(paymentInstrument);
        }


    }

    public boolean isVisaPopShowing()
    {
        return visaPopShowing;
    }

    public void setVisaPopShowing(boolean visaPopShowing)
    {
        this.visaPopShowing = visaPopShowing;
    }


    /**
     * Builds a new date popup from the list passed in. Tapping an entry writes that display-format
     * date into txtPaymentDate, which is the value later sent with the payments.
     */
    private void showDatesList(List<String> listDates, View anchor)
    {
        View morePopUp = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_up_window_more, null);

        popUpSelectDate = new PopupWindow(morePopUp, anchor.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        ScrollListenerListView listViewDates = (ScrollListenerListView) (morePopUp.findViewById(R.id.listMenu));
        LinearLayout linearLayoutBg = (LinearLayout) (morePopUp.findViewById(R.id.linTopPopUpH1));
        themeManager.setShapeBackgroundColor(linearLayoutBg.getBackground());
        adapterPaymentDates = new ArrayListAdapter<String>(getActivity(), listDates, new PaymentDatesBinder(getActivity(), this));
        listViewDates.setAdapter(adapterPaymentDates);
        listViewDates.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Dismissing first runs the dismiss listener, which clears datesPopUpShown so the
                // next tap opens the list again.
                popUpSelectDate.dismiss();
                txtPaymentDate.setText((String) adapterPaymentDates.getItem(position));
            }
        });
        popUpSelectDate.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Transparent background; the popup is neither focusable nor closed by outside touches,
        // the same as the card popup.
        popUpSelectDate.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        popUpSelectDate.setOutsideTouchable(false);
        popUpSelectDate.setFocusable(false);
        popUpSelectDate.update();
        popUpSelectDate.showAsDropDown(anchor);
        popUpSelectDate.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                // Resets the toggle state and restores the calendar icon on the date picker.
                setDatesPopUpShown(false);
                Drawable img = getDrawable(R.drawable.ic_menu_upcoming_events);
                setViewDrawablesLTRB(txtPaymentDate, null, null, img, null);
            }

        });
    }

    private void getPaymentCards()
    {
        // Runs without a loader. An invalid response is ignored, so both lists stay as they were
        // and no instrument is preselected.
        paymentManager.loadPaymentInstruments(Configuration.getInstance().getMember().getMemberId(), new OnFetchData()
        {
            @Override
            public void receivedData(Response response)
            {
                if (response.isValid())
                {
                    handleCreditCards((ArrayList<PaymentInstrument>) response.getResponse());
                }
            }
        });
    }

    private void getDuePayment()
    {
        // Also run by the refresh broadcast. On a valid response it replaces the due list and
        // redraws the rows.
        paymentManager.loadDuePayments(Configuration.getInstance().getMember().getMemberId(), new OnFetchData()
        {
            @Override
            public void receivedData(Response response)
            {
                if (response.isValid())
                {
                    setDuePayments((ArrayList<Payment>) response.getResponse());
                    handleDuePayments(getDuePayments());
                }
            }
        });
    }

    /**
     * Each entered amount is reset to 0 before the rows are rebuilt, so stale entries from an
     * earlier view do not leak into the total. An empty or null list leaves the current rows and
     * total untouched.
     */
    private void handleDuePayments(ArrayList<Payment> duePayments)
    {
        try
        {
            if (duePayments != null && duePayments.size() > 0)
            {
                for (Payment payment : duePayments)
                {
                    payment.setEdtTextAmount(0.0);
                }
                // Clearing first prevents duplicate rows when the same list is drawn again.
                linParentList.removeAllViews();
                addChargesScreen(duePayments);
                // The total is computed after the rows because addRow may set prefilled amounts.
                updateTotalPayments(duePayments);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void updateTotalPayments(ArrayList<Payment> duePayments)
    {
        if (duePayments != null && duePayments.size() > 0)
        {
            showTotalAmountsInFooter(duePayments);
        }
    }

    private void addChargesScreen(ArrayList<Payment> payments)
    {
        for (Payment payment : payments)
        {
            addRow(linParentList, payment);
        }
    }

    /**
     * Adds one row per payment and ties its amount field to that payment: the watcher stores each
     * edit in the payment's edtTextAmount and recomputes the footer total. Any failure while
     * building the row shows an error dialog.
     */
    private void addRow(LinearLayout linParent, final Payment payment)
    {
        try
        {
            LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View paymentsView = layoutInflater.inflate(R.layout.list_item_due_payments, null);
            linParent.addView(paymentsView);
            TextView txtReceiveType = ((TextView) paymentsView.findViewById(R.id.txtReceiveType));
            TextView txtAmountDue = ((TextView) paymentsView.findViewById(R.id.txtAmountDue));
            TextView txtUnit = ((TextView) paymentsView.findViewById(R.id.txtUnit));
            final AnyEditTextView txtPaymentAmt = ((AnyEditTextView) paymentsView.findViewById(R.id.txtPaymentAmt));
            View divider = paymentsView.findViewById(R.id.viewDivider);
            txtReceiveType.setText(payment.getReceivableType().getName());
            txtAmountDue.setText(Utilities.getCurrencyWithAmount(payment.getAmount().toString()));
            txtUnit.setText(Configuration.getInstance().getClient().getUnit());
            themeManager.applyDividerColor(divider);
            if (getPayementProperties() != null)
            {
                // Prefills only when the properties ask for it and the due amount is positive.
                // Example: 125.5 becomes "125.5" and is counted at once; -20 leaves the field
                // blank and the payment at 0.
                if (getPayementProperties().getAmountDuePrefilled() && payment.getAmount() > 0.0)
                {
                    txtPaymentAmt.setText(getAmount(payment));
                    payment.setEdtTextAmount(Double.parseDouble(getAmount(payment)));
                } else
                {
                    txtPaymentAmt.setText("");
                }
            } else
            {
                txtPaymentAmt.setText("");
            }
            // The tag lets the watcher find this row's payment without relying on the loop
            // variable.
            txtPaymentAmt.setTag(payment);
            txtPaymentAmt.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after)
                {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {
                }

                @Override
                public void afterTextChanged(Editable s)
                {
                    try
                    {
                        Payment payment = (Payment) txtPaymentAmt.getTag();
                        // Empty text counts as 0. Text that does not parse, such as ".", throws;
                        // the exception is caught, so the payment keeps its previous amount and
                        // the total is not recomputed.
                        if (!s.toString().equalsIgnoreCase(""))
                        {
                            payment.setEdtTextAmount(Double.parseDouble(s.toString()));
                        } else
                        {
                            payment.setEdtTextAmount(0.0);
                        }
                        updateTotalPayments(getDuePayments());
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e)
        {
            e.printStackTrace();
            showInfoDialog("Unable to load payments");
        }


    }

    private String getAmount(Payment payment)
    {
        // Math.signum is 1.0 only for positive amounts, so zero and negative amounts give "0.0".
        // Example: 40.0 gives "40.0" and -5.0 gives "0.0".
        return (Math.signum(payment.getAmount()) == 1.0) ? Double.toString(payment.getAmount()) : Double.toString(0.00);
    }

    private void showTotalAmountsInFooter(ArrayList<Payment> duePayments)
    {
        // Only positive entries are summed. Example: entries 30, -5 and 0 give a total of 30.
        totalAmount = 0.0;
        for (Payment payment : duePayments)
        {
            Log.e("Amount: ", payment.getEdtTextAmount() + "");
            if (payment.getEdtTextAmount() > 0.0)
                totalAmount += payment.getEdtTextAmount();
        }
        txtAmountReceived.setText(Utilities.getCurrencyWithAmount(totalAmount));
    }

    /**
     * Splits the fetched instruments into bank (typeId 2) and card lists. It then selects a
     * default, preferring cards: the first instrument marked as the default account, or else the
     * first in the list. A null or empty response leaves both lists empty and the current
     * selection unchanged.
     */
    private void handleCreditCards(ArrayList<PaymentInstrument> paymentInstruments)
    {
        paymentInstrumentsCC = new ArrayList();
        paymentInstrumentsACH = new ArrayList();
        if (paymentInstruments != null && paymentInstruments.size() > 0)
        {
            for (PaymentInstrument paymentInstrument : paymentInstruments)
            {
                if (paymentInstrument.getTypeId() == 2)
                {
                    paymentInstrumentsACH.add(paymentInstrument);
                } else
                {
                    paymentInstrumentsCC.add(paymentInstrument);
                }
            }
            if (!paymentInstrumentsCC.isEmpty())
            {
                this.paymentInstrument = paymentInstrumentsCC.get(0);
                for (PaymentInstrument paymentInstrument : paymentInstrumentsCC)
                {
                    if (paymentInstrument.isDefaultAccount())
                    {
                        this.paymentInstrument = paymentInstrument;
                        break;
                    }
                }
                // Applying the choice updates txtInfo, the date picker and the security field,
                // exactly as a manual pick would.
                handleClickCreditCards(this.paymentInstrument);
            } else if (!paymentInstrumentsACH.isEmpty())
            {
                this.paymentInstrument = paymentInstrumentsACH.get(0);
                for (PaymentInstrument paymentInstrument : paymentInstrumentsACH)
                {
                    if (paymentInstrument.isDefaultAccount())
                    {
                        this.paymentInstrument = paymentInstrument;
                        break;
                    }
                }
                handleClickCreditCards(this.paymentInstrument);
            }
        }
    }


    public boolean isDatesPopUpShown()
    {
        return datesPopUpShown;
    }

    public void setDatesPopUpShown(boolean datesPopUpShown)
    {
        this.datesPopUpShown = datesPopUpShown;
    }

    public ArrayList<String> getDatesList()
    {
        return datesList;
    }

    public void setDatesList(ArrayList<String> datesList)
    {
        this.datesList = datesList;
    }

    public ArrayList<PaymentInstrument> getPaymentInstruments()
    {
        return paymentInstruments;
    }

    public void setPaymentInstruments(ArrayList<PaymentInstrument> paymentInstruments)
    {
        this.paymentInstruments = paymentInstruments;
    }

    public PaymentProperties getPayementProperties()
    {
        return payementProperties;
    }

    public void setPayementProperties(PaymentProperties payementProperties)
    {
        this.payementProperties = payementProperties;
    }

    public ArrayList<Payment> getDuePayments()
    {
        return duePayments;
    }

    public void setDuePayments(ArrayList<Payment> duePayments)
    {
        this.duePayments = duePayments;
    }

    /**
     * Called by the binders and by the cards broadcast. An instrument marked save-for-future-usage
     * is added to the matching list before it is selected; one that is not marked is selected for
     * this payment only. The total is recomputed for any object.
     */
    @Override
    public void onItemClicked(Object object)
    {
        if (object instanceof PaymentInstrument)
        {
            if (object != null)
            {
                PaymentInstrument paymentInstrument = (PaymentInstrument) object;
                if (paymentInstrument.isSaveForFutureUsage())
                {
                    Log.e(PayStatementFragment.class.getSimpleName(), "" + paymentInstrument.getTypeId());
                    // The same split rule as handleCreditCards: typeId 2 goes to the bank list,
                    // everything else to the card list.
                    switch (paymentInstrument.getTypeId())
                    {
                        case 2:
                            getPaymentInstrumentsACH().add((PaymentInstrument) object);
                            break;
                        default:
                            getPaymentInstrumentsCC().add((PaymentInstrument) object);
                            break;
                    }
                    adapterPaymentCards.notifyDataSetChanged();
                }
                handleClickCreditCards(paymentInstrument);
            }
        }
        updateTotalPayments(getDuePayments());
    }

    public PaymentInstrument getPaymentInstrument()
    {
        return paymentInstrument;
    }

    public void setPaymentInstrument(PaymentInstrument paymentInstrument)
    {
        this.paymentInstrument = paymentInstrument;
    }

    public ArrayList<PaymentInstrument> getPaymentInstrumentsCC()
    {
        return paymentInstrumentsCC;
    }

    public void setPaymentInstrumentsCC(ArrayList<PaymentInstrument> paymentInstrumentsCC)
    {
        this.paymentInstrumentsCC = paymentInstrumentsCC;
    }

    public ArrayList<PaymentInstrument> getPaymentInstrumentsACH()
    {
        return paymentInstrumentsACH;
    }

    public void setPaymentInstrumentsACH(ArrayList<PaymentInstrument> paymentInstrumentsACH)
    {
        this.paymentInstrumentsACH = paymentInstrumentsACH;
    }



    /**
     * Checks run in this order: properties loaded, instrument chosen, total above 0, then the
     * security code when required. Missing properties return false without any message.
     */
    private boolean validate()
    {
        boolean validated = false;
        if (getPayementProperties() != null)
        {
            if (getPaymentInstrument() == null)
            {
                showInfoDialog("You need to add an account(Credit Card/Bank Account).");
            } else if (totalAmount <= 0)
            {
                showInfoDialog("Please enter some amount.");
            } else
            {
                if (getPayementProperties().getEnableSecurityCode() && (getText(txtSecurityCode) == null || getText(txtSecurityCode).isEmpty()))
                {
                    // Bank accounts need no security code
                    if (paymentInstrument.getTypeId() == 2)
                    {
                        validated = true;
                    } else
                    {
                        // Focus moves to the empty field so the user can type the code straight
                        // after closing the dialog.
                        txtSecurityCode.requestFocus();
                        showInfoDialog("Security Code is required");
                    }
                } else
                {
                    validated = true;
                }
            }
        }
        return validated;
    }

    /**
     * Only a successful validate opens the confirmation dialog; the server request runs later,
     * from its OK button.
     */
    private void makePayment()
    {
        try
        {
            if (validate())
            {
                final GenericConfirmationDialog warningDialog = new GenericConfirmationDialog();
                Bundle args = new Bundle();
                args.putString("title", "");
                // The confirmation shows the same totalAmount that validate checked.
                args.putString("info", "Are you sure?\nYou want to proceed with amount " + Utilities.getCurrencyWithAmount(totalAmount));
                args.putString("cancel_info", "Cancel");
                args.putString("okay_info", "Ok");
                warningDialog.setArguments(args);
                warningDialog.setCallBack(new OnClickListener()
                {
                    @Override
                    public void onOkayPressed()
                    {
                        // Overwrites each due payment's amount with the entered amount, saving the
                        // originals in amountsDue. Rows with nothing entered are sent with 0, and
                        // every payment is dated from txtPaymentDate, converted back to
                        // "MM/dd/yyyy".
                        final PaymentGroup paymentGroup = new PaymentGroup();
                        // Same list object as duePayments, so index i in amountsDue matches index
                        // i here when the amounts are restored.
                        final ArrayList<Payment> sentPayments = getDuePayments();
                        final ArrayList<Double> amountsDue = new ArrayList<>();
                        for (Payment payment : getDuePayments())
                        {
                            amountsDue.add(payment.getAmount());
                            payment.setAmount(payment.getEdtTextAmount());
                            payment.setPaymentDate(Utilities.getFormattedDate(txtPaymentDate.getText().toString(), PAYMENT_DATE_FORMAT, "MM/dd/yyyy"));
                            payment.setMemberId(Configuration.getInstance().getMember().getMemberId());
                            payment.setPaymentSource(Payment.AR_PAYMENT_SOURCE_APP);
                        }
                        paymentGroup.setPayments(getDuePayments());
                        // A card carries the security code typed for it; bank accounts need none.
                        if (paymentInstrument.getTypeId() != 2)
                            paymentInstrument.setVerificationValue(getText(txtSecurityCode));
                        paymentGroup.setPaymentInstrument(paymentInstrument);
                        showLoader();
                        // On success the fragment moves to surcharge details with the group and
                        // selected instrument. On failure the original due amounts are put back.
                        // Example: due 100 and 50 with entries 60 and 0 are sent as 60 and 0, and
                        // restored to 100 and 50.
                        paymentManager.getSurcharge(paymentGroup, new OnFetchData()
                        {
                            @Override
                            public void receivedData(Response response)
                            {
                                hideLoader();
                                if (response.isValid() && response.getResponse() != null)
                                {
                                    SurchargesWrapper surchargesWrapper = (SurchargesWrapper) response.getResponse();
                                    replaceFragment(SurchargeDetailsFragment.newInstance(paymentGroup, surchargesWrapper, getPaymentInstrument()));
                                    // Clearing the due list makes loadPayments fetch fresh due
                                    // payments when this view is created again.
                                    setDuePayments(new ArrayList<Payment>());

                                } else
                                {
                                    for (int i = 0; i < amountsDue.size(); i++)
                                        sentPayments.get(i).setAmount(amountsDue.get(i));
                                    showInfoDialog(response.getResponseMessage());
                                }

                            }
                        });
                    }

                    @Override
                    public void onCancelledPressed()
                    {

                    }

                    @Override
                    public void onCrossClicked()
                    {

                    }
                });
                warningDialog.show(getMainActivity().getSupportFragmentManager(), warningDialog.getClass().getSimpleName());

            }
        } catch (Exception e)
        {
            e.printStackTrace();
            showInfoDialog("Unable to make payments");
        }
    }

    public void showDialog(String message, String title, boolean handleClick)
    {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // Any press on the watched views closes popups and the keyboard. Returning false lets the
        // event continue to normal handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            hideOtherViews();
        }
        return false;
    }

    private void hideOtherViews()
    {
        dismissPopups();
        Utilities.hideKeyboard(getActivity());
    }

    @Override
    public void onDrawerOpen()
    {
        // Opening the drawer closes popups and the keyboard so they are not left floating over it.
        hideOtherViews();
    }


    /**
     * Handles "com.greyocc.refresh" by clearing the typed security code and fetching the due
     * payments again.
     */
    private BroadcastReceiver refreshBroadCastReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            try
            {
                txtSecurityCode.setText("");
                getDuePayment();
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    };

    /**
     * Handles "com.greyocc.cards" by applying the instrument stored in the parent
     * MyAccountsFragment's object field through onItemClicked, which also adds it to a list when
     * it is marked for saving.
     */
    private BroadcastReceiver cardsBroadCastReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            try
            {
                if (((MyAccountsFragment) PayStatementFragment.this.getParentFragment()).object != null)
                {
                    onItemClicked(((MyAccountsFragment) PayStatementFragment.this.getParentFragment()).object);
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    };

    private void registerBroadCastReceiver()
    {
        // Paired with unRegisterBroadCastReceiver in onDestroyView, so the receiver is active only
        // while this view exists.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(refreshBroadCastReceiver, new IntentFilter("com.greyocc.refresh"));
    }

    private void unRegisterBroadCastReceiver()
    {
        if (refreshBroadCastReceiver != null)
        {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshBroadCastReceiver);
        }
    }

    private void registerBroadCastForPaymentCard()
    {
        try
        {
            // Paired with unRegisterBroadCastForPaymentCard in onDestroyView; a failure here is
            // printed and the screen carries on without card updates.
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(cardsBroadCastReceiver, new IntentFilter("com.greyocc.cards"));
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void unRegisterBroadCastForPaymentCard()
    {
        try
        {
            if (cardsBroadCastReceiver != null)
            {
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(cardsBroadCastReceiver);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

}
