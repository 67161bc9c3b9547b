/*
 * Collects a new credit card from the member and submits it through PaymentManager, then hands the
 * created PaymentInstrument to the fragment that opened this one. When the view is created, it
 * loads card types, countries and the member's billing address, and preselects the first entry of
 * each list. The expiry month and year lists are built locally. Card type, country, state and
 * expiry are picked from anchored PopupWindows; each popup has a showing flag and an arrow icon
 * that its dismiss listener resets. Save runs validateFields and then createCreditCard, which
 * chooses the EFT or plain account call from the PaymentProperties passed in through newInstance;
 * Reset clears the form and reloads the defaults.
 */
package com.normevo.greyocc.fragments.statements;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.normevo.greyocc.R;
import com.normevo.greyocc.adapters.abstracts.ArrayListAdapter;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.callbacks.OnItemClickCallback;
import com.normevo.greyocc.customviews.AnyEditTextView;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.customviews.ScrollListenerListView;
import com.normevo.greyocc.customviews.SwitchPlus;
import com.normevo.greyocc.dao.Configuration;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.lookup.Country;
import com.normevo.greyocc.dao.lookup.LookUpManager;
import com.normevo.greyocc.dao.lookup.State;
import com.normevo.greyocc.dao.member.MemberManager;
import com.normevo.greyocc.dao.payment.PaymentManager;
import com.normevo.greyocc.dialogs.ConfirmationDialog;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.model.CreditCardType;
import com.normevo.greyocc.model.DateHandler;
import com.normevo.greyocc.model.member.Address;
import com.normevo.greyocc.model.payment.MemberCreditCardAccount;
import com.normevo.greyocc.model.payment.PaymentInstrument;
import com.normevo.greyocc.model.payment.PaymentProperties;
import com.normevo.greyocc.utils.Utilities;
import com.normevo.greyocc.viewbinders.CardTypesBinder;
import com.normevo.greyocc.viewbinders.CountriesBinder;
import com.normevo.greyocc.viewbinders.StatesBinder;
import com.normevo.greyocc.viewbinders.YearsAndDaysBinder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Handles clicks on its own views and touches on the scroll view. The touch path matters because
 * every popup here is built neither focusable nor outside-touchable, so a tap elsewhere on the
 * form does not close a popup by itself.
 */
public class AddNewCreditCardFragment extends BaseFragment implements
        View.OnClickListener, View.OnTouchListener {


    View view;

    @BindView(R.id.txtLblCardType)
    AnyTextView txtLblCardType;
    @BindView(R.id.txtLblCardNumber)
    AnyTextView txtLblCardNumber;
    @BindView(R.id.txtLblCardExpiration)
    AnyTextView txtLblCardExpiration;
    @BindView(R.id.txtLblSecurityUpdate)
    AnyTextView txtLblSecurityUpdate;
    @BindView(R.id.txtLblCardHolderName)
    AnyTextView txtLblCardHolderName;
    @BindView(R.id.txtLblBillingAddress)
    AnyTextView txtLblBillingAddress;

    @BindView(R.id.txtCardType)
    AnyTextView txtCardType;
    @BindView(R.id.txtCardNumber)
    AnyEditTextView txtCardNumber;
    @BindView(R.id.txtCardExpiration)
    AnyTextView txtCardExpiration;
    @BindView(R.id.txtSecurityCode)
    AnyEditTextView txtSecurityCode;
    @BindView(R.id.txtCardHolderName)
    AnyEditTextView txtCardHolderName;
    @BindView(R.id.txtBillingAddress1)
    AnyEditTextView txtBillingAddress1;
    @BindView(R.id.txtBillingAddress2)
    AnyEditTextView txtBillingAddress2;

    @BindView(R.id.txtCountry)
    AnyTextView txtCountry;
    @BindView(R.id.txtCity)
    AnyEditTextView txtCity;
    @BindView(R.id.txtState)
    AnyTextView txtState;
    @BindView(R.id.txtZipCode)
    AnyEditTextView txtZipCode;

    @BindView(R.id.txtReset)
    Button txtReset;
    @BindView(R.id.txtSave)
    Button txtSave;

    @BindView(R.id.imgSaveForFuture)
    SwitchPlus imgSaveForFuture;

    @BindView(R.id.txtImage)
    AnyTextView txtImage;

    /**
     * Adapter for the card type popup. It is rebuilt each time showCreditCardTypes opens the
     * popup, and the item click reads the chosen type back through it.
     */
    private ArrayListAdapter<CreditCardType> adaptCreditCardsTypes;

    LookUpManager lookUpManager;
    PaymentManager paymentManager;
    MemberManager memberManager;

    /**
     * Target fragment cast to OnItemClickCallback in onCreate; it receives the created
     * PaymentInstrument. It is null when no target fragment was set, and createCreditCard checks
     * for that before calling it.
     */
    private OnItemClickCallback callback;

    private PopupWindow popUpCardType;
    /**
     * True from the moment a card type popup is requested until its dismiss listener runs; onClick
     * reads it so a second tap on the field closes the popup instead of opening another.
     */
    private boolean creditCardPopUpShowing = false;
    /**
     * -1 means no card type is chosen, and validateFields rejects it. It takes the first type's id
     * as soon as types load, then the id of any type tapped later.
     */
    private int selectedCreditCardId=-1;

    @BindView(R.id.linAutoPay)
    LinearLayout linAutoPay;
    /**
     * Deserialized in onCreate from the JSON argument. It is null if the argument is missing or
     * cannot be parsed, and then initViews leaves the auto-pay row as the layout defines it.
     */
    private PaymentProperties paymentProperties;

    /**
     * Both lists are created empty in onCreate and replaced whole by server responses;
     * onViewCreated fetches only while a list is empty, so a recreated view keeps lists already
     * loaded.
     */
    private ArrayList<CreditCardType> listCreditCardTypes;
    private ArrayList<Country> listCountries;


    private ArrayListAdapter<Country> adapterCountryCode;
    private PopupWindow popUpCountries;
    private boolean countriesPopUpShowing = false;
    /**
     * -1 until a country is chosen. The country load, a country tap, handleStates and
     * getBillingAddress can each overwrite it; validateFields rejects -1.
     */
    private int selectedCountryId=-1;

    /**
     * Copy of the selected country's states made by setListStates. handleStates clears it when the
     * chosen country has none, which leaves that country's own list intact.
     */
    private ArrayList<State> listStates;
    private ArrayListAdapter<State> adapterStates;
    private PopupWindow popUpStates;
    private boolean statesPopUpShowing = false;
    /**
     * Holds the first state's id after handleStates, the tapped state's id after a popup pick, or
     * the billing address state id after getBillingAddress.
     */
    private int selectedStateId=-1;

    /**
     * Rows of the two expiry lists; each DateHandler carries display text and a selected flag that
     * handleOthers keeps to at most one true entry per list.
     */
    private ArrayList<DateHandler> listMonths = new ArrayList<>();
    private ArrayList<DateHandler> listYears = new ArrayList<>();
    private PopupWindow popUpCardExpiration;
    private boolean cardExpirationPopUpShowing = false;
    /**
     * Set when a month is tapped in the open expiry popup; a year tap closes the popup only if
     * this is already true. The dismiss listener sets both flags back to false.
     */
    private boolean isMonthsSelected = false;
    private boolean isYearsSelected = false;
    /**
     * Text of the chosen month and year. On dismiss they are joined with a space into the expiry
     * field, and createCreditCard parses both into integers.
     */
    private String monthsSelected = "";
    private String yearsSelected = "";

    private ArrayListAdapter<DateHandler> adapterMonths;
    private ArrayListAdapter<DateHandler> adapterYears;
    private Country selectedCountry;
    /**
     * Mirrors imgSaveForFuture and starts true; createCreditCard stores its inverse as the
     * account's do-not-use flag.
     */
    private boolean saveForFutureUsage = true;
    String strMatching = "";
    /**
     * List positions of the chosen month and year. They are reapplied as highlights when the
     * expiry popup closes, so a reopened popup shows them; both are -1 until
     * calculateMonthsAndDays sets them to 0.
     */
    private int monthSelectedPosition = -1;
    private int yearsSelectedPosition = -1;


    /**
     * Its touch listener is the path by which taps on the form close any open popup.
     */
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If getTargetFragment returns null, callback stays null; a target that does not implement
        // OnItemClickCallback throws ClassCastException here.
        callback = (OnItemClickCallback) getTargetFragment();
        // Fresh empty lists, so the size checks in onViewCreated start the first loads; the month
        // and year lists replace the ones built when the fields were initialised.
        listCreditCardTypes = new ArrayList<>();
        listCountries = new ArrayList<>();
        listMonths = new ArrayList<>();
        listYears = new ArrayList<>();
        paymentManager = new PaymentManager(getActivity());
        lookUpManager = new LookUpManager(getActivity());
        memberManager = new MemberManager(getActivity());
        // A missing key gives a null string, which Gson turns into a null result; a missing bundle
        // or malformed JSON throws, is caught and printed, and leaves paymentProperties null.
        try {
            String strData = getArguments().getString("payment_properties");
            setPaymentProperties(gson.fromJson(strData, PaymentProperties.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_add_new_credit_card,
                container, false);
        // Binds the annotated fields to views inside the inflated layout; any of them used before
        // this line is still null.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each load runs only while its list is empty, so coming back to this fragment with
        // retained lists neither refetches nor resets the user's picks.
        if (getListCreditCardTypes() != null
                && getListCreditCardTypes().size() < 1) {
            getCreditCardsTypes(false);
        }
        if (getListCountries() != null
                && getListCountries().size() < 1) {
            getCountries(false);
        }
        // Both expiry lists must be empty, because calculateMonthsAndDays appends to them and also
        // writes the default expiry text.
        if (getListMonths() != null && getListMonths().size() < 1
                && getListYears() != null && getListYears().size() < 1) {
            calculateMonthsAndDays();
        }
        // Prefills the holder name with the member's display name. resetFields blanks this field
        // and does not refill it.
        this.txtCardHolderName.setText(getMember().getDisplayName());
        initViews();
    }

    private void initViews(){
        // Tints the arrow drawables with the secondary font color
        themeManager.getColoredDrawable(getDrawable(R.drawable.ic_down_arrow_white),
                theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());
        themeManager.getColoredDrawable(getDrawable(R.drawable.ic_up_arrow_white),
                theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());

        // With auto-pay off, the save-for-future row is hidden and the flag is forced to false, so
        // the created account is marked do-not-use. With paymentProperties null, neither branch
        // runs and the flag keeps its current value.
        if (getPaymentProperties()!=null){
            if (getPaymentProperties().isAutoPay()){
                linAutoPay.setVisibility(View.VISIBLE);
            }else{
                linAutoPay.setVisibility(View.GONE);
                setSaveForFutureUsage(false);
            }
        }
    }

    @Override
    protected void setEventListeners() {
        // Each clickable field routes into onClick below, which dispatches on the view id.
        txtCardType.setOnClickListener(this);
        txtCountry.setOnClickListener(this);
        txtState.setOnClickListener(this);
        txtCardExpiration.setOnClickListener(this);
        imgSaveForFuture.setOnClickListener(this);
        txtReset.setOnClickListener(this);
        txtSave.setOnClickListener(this);
        scrollView.setOnTouchListener(this);
        // Reformats the card number after each edit. The setText inside afterTextChanged re-enters
        // this watcher, and the lastSource comparison is what stops that second pass.
        txtCardNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String source = s.toString();
                // Regroups the card number into blocks of four characters
                if(!lastSource.equals(source)){
                    source = source.replace(WHITE_SPACE, EMPTY_STRING);
                     StringBuilder stringBuilder = new StringBuilder();
                    // Say a fifth digit is typed, giving 41111 while lastSource is 4111. Spaces
                    // are stripped and a space goes in before index 4, giving 4111 1, which is
                    // stored and written back, so the re-entrant call sees equal text and returns.
                    for (int i=0; i<source.length(); i++) {
                        if(i > 0 && (i%4)==0){
                            stringBuilder.append(WHITE_SPACE);
                        }
                        stringBuilder.append(source.charAt(i));

                    }
                    lastSource = stringBuilder.toString();
                    txtCardNumber.setText(lastSource);
                    // Puts the cursor at the end after the replacement text, so an edit made
                    // mid-number also leaves the cursor at the end.
                    txtCardNumber.setSelection(lastSource.length());
                }
            }
        });
    }

    @Override
    protected void applyFragmentTheme() {
        // Tints the shape backgrounds of the four dropdown fields with the palette's secondary
        // color, then gives their text the secondary font color.
        themeManager.setShapeBackgroundColor(txtCardType.getBackground(), theme.getPalette().getSecondaryColor().getColorCode());
        themeManager.setShapeBackgroundColor(txtCardExpiration.getBackground(), theme.getPalette().getSecondaryColor().getColorCode());
        themeManager.setShapeBackgroundColor(txtCountry.getBackground(), theme.getPalette().getSecondaryColor().getColorCode());
        themeManager.setShapeBackgroundColor(txtState.getBackground(), theme.getPalette().getSecondaryColor().getColorCode());

        themeManager.applySecondaryFontColor(txtCardType);
        themeManager.applySecondaryFontColor(txtCardExpiration);
        themeManager.applySecondaryFontColor(txtCountry);
        themeManager.applySecondaryFontColor(txtState);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        handleBottomMenu(AddNewCreditCardFragment.class.getSimpleName());
    }

    /**
     * Serializes the properties to JSON under payment_properties, the key onCreate reads back, so
     * they survive fragment recreation; a null argument is stored as the JSON text null and reads
     * back as null.
     */
    public static AddNewCreditCardFragment newInstance(PaymentProperties payementProperties) {
        AddNewCreditCardFragment fragment = new AddNewCreditCardFragment();

        Bundle args = new Bundle();
        Gson gson = new Gson();
        args.putString("payment_properties", gson.toJson(payementProperties));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        // Dismisses every created popup and hides the keyboard before the view is torn down, since
        // each popup is anchored to a view in this layout.
        hideOtherViews();
        super.onDestroyView();
    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        customTopBar.hideRightIcon();
        customTopBar.setTitle("Create New CC");
    }

    @Override
    public void onClick(View v) {
        // Each dropdown case follows one pattern. If its popup exists and is flagged showing, the
        // tap closes it. Otherwise, with data, it sets the flag, swaps in the up arrow and shows
        // the popup; without data it fetches or disables.
        switch (v.getId()) {
            case R.id.imgSaveForFuture:
                handleSaveSwitch();
                break;
            case R.id.txtCardExpiration:
                // The expiry lists are built locally, so there is no fetch fallback; with either
                // list empty the tap does nothing.
                if (popUpCardExpiration != null && isCardExpirationPopUpShowing()) {
                    popUpCardExpiration.dismiss();
                }else{
                    if (getListYears() != null && getListMonths() != null &&
                            getListMonths().size() > 0 && getListYears().size() > 0) {
                        // The flag is set before the popup is shown so that the next tap on the
                        // field takes the dismiss branch above.
                        setCardExpirationPopUpShowing(true);
                        Drawable img;
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                            img = ContextCompat.getDrawable(getContext(), R.drawable.ic_up_arrow_white);
                        } else {
                            img = ContextCompat.getDrawable(getContext(), R.drawable.ic_up_arrow_white);
                        }
                        setViewDrawablesLTRB(txtCardExpiration, null, null, img, null);
                        showCardExpirationPopUp(getListMonths(), getListYears(), txtCardExpiration);
                    }
                }
                break;
            case R.id.txtCardType:
                if (popUpCardType != null && isCreditCardPopUpShowing()) {
                    popUpCardType.dismiss();
                }
                else {
                    if (getListCreditCardTypes() != null && getListCreditCardTypes().size() > 0) {
                        setCreditCardPopUpShowing(true);
                        Drawable img;
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                            img = ContextCompat.getDrawable(getContext(), R.drawable.ic_up_arrow_white);
                        } else {
                            img = ContextCompat.getDrawable(getContext(), R.drawable.ic_up_arrow_white);
                        }
                        setViewDrawablesLTRB(txtCardType, null, null, img, null);
                        showCreditCardTypes(getListCreditCardTypes(), txtCardType);
                    }else{
                        // No types yet: fetch them, and the response handler opens the popup once
                        // they arrive.
                        getCreditCardsTypes(true);
                    }
                }
                break;
            case R.id.txtCountry:
                if (popUpCountries != null && isCountriesPopUpShowing()) {
                    popUpCountries.dismiss();
                }
                else {
                    if (getListCountries() != null && getListCountries().size() > 0) {
                        setCountriesPopUpShowing(true);
                        Drawable img;
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                            img = ContextCompat.getDrawable(getContext(), R.drawable.ic_up_arrow_white);
                        } else {
                            img = ContextCompat.getDrawable(getContext(), R.drawable.ic_up_arrow_white);
                        }
                        setViewDrawablesLTRB(txtCountry, null, null, img, null);
                        showCountriesPopUp(getListCountries(), txtCountry);
                    }else{
                        getCountries(true);
                    }
                }
                break;
            case R.id.txtReset:
                // resetFields restarts the loads and rebuilds the expiry lists; removeViews then
                // closes any popup still flagged showing.
                resetFields();
                removeViews();
                break;
            case R.id.txtSave:
                // createCreditCard runs only when validateFields returns true.
                if(validateFields()) {
                    createCreditCard();
                }
                break;
            case R.id.txtState:
                if (popUpStates != null && isStatesPopUpShowing()) {
                    popUpStates.dismiss();
                }
                else {
                    if (getListStates() != null && getListStates().size() > 0) {
                        setStatesPopUpShowing(true);
                        Drawable img;
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                            img = ContextCompat.getDrawable(getContext(), R.drawable.ic_up_arrow_white);
                        } else {
                            img = ContextCompat.getDrawable(getContext(), R.drawable.ic_up_arrow_white);
                        }
                        setViewDrawablesLTRB(txtState, null, null, img, null);
                        showStatesPopUp(getListStates(), txtState);
                    }else{
                        // The chosen country has no states, so the field is disabled and ignores
                        // further taps until handleStates enables it for a country that has
                        // states.
                        txtState.setEnabled(false);
                    }
                }
                break;
        }
    }

    /**
     * Flips saveForFutureUsage and sets the switch to match the new value: true becomes false and
     * unchecks the switch, false becomes true and checks it.
     */
    private void handleSaveSwitch() {
        if (isSaveForFutureUsage()) {
            setSaveForFutureUsage(isSaveForFutureUsage() ? false : true);
            imgSaveForFuture.setChecked(false);
        } else {
            setSaveForFutureUsage(!isSaveForFutureUsage() ? true : false);
            imgSaveForFuture.setChecked(true);
        }
    }

    /**
     * Shows a ConfirmationDialog through the activity's support fragment manager, tagged with the
     * dialog's class simple name.
     */
    public void showDialog() {
        ConfirmationDialog termsDialog = new ConfirmationDialog();
        termsDialog.show(getActivity().getSupportFragmentManager(), termsDialog.getClass().getSimpleName());
    }


    private List<CreditCardType> getTypes() {
        ArrayList<CreditCardType> arr = new ArrayList<>();
        arr.add(new CreditCardType());
        arr.add(new CreditCardType());
        arr.add(new CreditCardType());
        arr.add(new CreditCardType());

        return arr;
    }

    /**
     * Builds a fresh popup on each opening, as wide as the anchor, with height wrapping the list,
     * dropped below the anchor. The new PopupWindow replaces popUpCardType, so the field's toggle
     * and removeViews reach only the latest one.
     */
    private void showCreditCardTypes(List<CreditCardType> listGuests, View viewAnchor) {
        LayoutInflater layoutInflater
                = (LayoutInflater) getActivity()
                .getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.pop_up_window_more, null);
        popUpCardType = new PopupWindow(
                popupView, viewAnchor.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);

        final ScrollListenerListView listMenu = (ScrollListenerListView) popupView.findViewById(R.id.listMenu);
        adaptCreditCardsTypes = new ArrayListAdapter<>(getActivity(),
                listGuests, new CardTypesBinder(getActivity(),this));

        LinearLayout linBackground = (LinearLayout) popupView.findViewById(R.id.linTopPopUpH1);
        themeManager.setShapeBackgroundColorEditText(linBackground.getBackground(), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        themeManager.applyBackgroundColor(linBackground);
        themeManager.applyListDividerColor(listMenu);

        listMenu.setAdapter(adaptCreditCardsTypes);
        listMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                // Dismissing first runs the dismiss listener, which clears the showing flag and
                // restores the down arrow; then the chosen type's name and id are recorded.
                popUpCardType.dismiss();
                CreditCardType creditCardType = (CreditCardType) adaptCreditCardsTypes.getItem(pos);
                txtCardType.setText(creditCardType.getCreditCardTypeName());
                selectedCreditCardId = creditCardType.getCreditCardTypeId();
            }
        });
        // The popup takes no focus and ignores outside touches. It closes through a field tap, an
        // item tap, the scroll view's touch listener, or the lifecycle hooks.
        popUpCardType.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popUpCardType.setOutsideTouchable(false);
        popUpCardType.setFocusable(false);
        popUpCardType.update();
        popUpCardType.showAsDropDown(viewAnchor);
        // Registered after showing, it runs on each later dismissal from any path: it clears the
        // flag and puts the down arrow back.
        popUpCardType.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setCreditCardPopUpShowing(false);
                Drawable img;
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    img = ContextCompat.getDrawable(getContext(), R.drawable.ic_down_arrow_white);
                } else {
                    img = ContextCompat.getDrawable(getContext(), R.drawable.ic_down_arrow_white);
                }
                setViewDrawablesLTRB(txtCardType, null, null, img, null);
            }
        });
    }

    /**
     * Same structure as the card type popup, except that the header background uses the palette's
     * background color, and a pick also refreshes the states.
     */
    private void showCountriesPopUp(List<Country> listGuests, View viewAnchor) {
        LayoutInflater layoutInflater
                = (LayoutInflater) getActivity()
                .getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.pop_up_window_more, null);
        popUpCountries = new PopupWindow(
                popupView, viewAnchor.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        ScrollListenerListView listMenu = (ScrollListenerListView) popupView.findViewById(R.id.listMenu);
        LinearLayout linBackground = (LinearLayout) popupView.findViewById(R.id.linTopPopUpH1);
        themeManager.setShapeBackgroundColorEditText(linBackground.getBackground(), theme.getPalette().getBackgroundColor().getColorCode());
        themeManager.applyBackgroundColor(linBackground);
        themeManager.applyListDividerColor(listMenu);

        adapterCountryCode = new ArrayListAdapter<Country>
                (getActivity(), listGuests, new CountriesBinder(getActivity(), this));

        listMenu.setAdapter(adapterCountryCode);
        listMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                popUpCountries.dismiss();
                Country countryCode = (Country) adapterCountryCode.getItem(pos);
                txtCountry.setText(countryCode.getCountryName());
                selectedCountryId = countryCode.getCountryId();
                // Rebuilds the state choice for the new country, which also preselects its first
                // state.
                handleStates(countryCode);
            }
        });

        popUpCountries.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popUpCountries.setOutsideTouchable(false);
        popUpCountries.setFocusable(false);
        popUpCountries.update();
        popUpCountries.showAsDropDown(viewAnchor);
        popUpCountries.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setCountriesPopUpShowing(false);
                Drawable img;
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    img = ContextCompat.getDrawable(getContext(), R.drawable.ic_down_arrow_white);
                } else {
                    img = ContextCompat.getDrawable(getContext(), R.drawable.ic_down_arrow_white);
                }
                setViewDrawablesLTRB(txtCountry, null, null, img, null);
            }
        });
    }

    /**
     * Records the country and its id, then rebuilds the state choice. For a country with states A
     * and B, the field is enabled, shows A and takes A's id, and any open states popup is closed
     * because it still shows the old list. Without states, the field shows State, is disabled and
     * the list is emptied, while selectedStateId keeps its old value.
     */
    private void handleStates(Country countryCode) {
        setSelectedCountry(countryCode);
        selectedCountryId=countryCode.getCountryId();
        if (countryCode.getStates() != null && countryCode.getStates().size() > 0) {
            txtState.setEnabled(true);
            setListStates(countryCode.getStates());
            txtState.setText(getListStates().get(0).getStateName());
            selectedStateId = getListStates().get(0).getStateId();
            if (popUpStates != null && isStatesPopUpShowing()) {
                popUpStates.dismiss();
            }
        } else {
            txtState.setText("State");
            txtState.setEnabled(false);
            if (getListStates() != null ) {
                getListStates().clear();
            }
        }
    }

    /**
     * Same structure as the card type popup, listing the current country's states; a pick writes
     * the state name and id.
     */
    private void showStatesPopUp(List<State> listStates, View viewAnchor) {

        LayoutInflater layoutInflater
                = (LayoutInflater) getActivity()
                .getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.pop_up_window_more, null);
        popUpStates = new PopupWindow(
                popupView, viewAnchor.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        ScrollListenerListView listMenu = (ScrollListenerListView) popupView.findViewById(R.id.listMenu);

        LinearLayout linBackground = (LinearLayout) popupView.findViewById(R.id.linTopPopUpH1);
        themeManager.setShapeBackgroundColorEditText(linBackground.getBackground(), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        themeManager.applyListDividerColor(listMenu);
        themeManager.applyBackgroundColor(linBackground);


        adapterStates = new ArrayListAdapter<State>
                (getActivity(), listStates, new StatesBinder(getActivity(), this));

        listMenu.setAdapter(adapterStates);
        listMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                popUpStates.dismiss();
                State stateCode = (State) adapterStates.getItem(pos);
                txtState.setText(stateCode.getStateName());
                selectedStateId = stateCode.getStateId();
            }
        });
        popUpStates.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popUpStates.setOutsideTouchable(false);
        popUpStates.setFocusable(false);
        popUpStates.update();
        popUpStates.showAsDropDown(viewAnchor);
        popUpStates.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setStatesPopUpShowing(false);
                Drawable img;
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    img = ContextCompat.getDrawable(getContext(), R.drawable.ic_down_arrow_white);
                } else {
                    img = ContextCompat.getDrawable(getContext(), R.drawable.ic_down_arrow_white);
                }
                setViewDrawablesLTRB(txtState, null, null, img, null);
            }
        });
    }

    /**
     * One popup holds both expiry lists. A month tap records the month and keeps the popup open; a
     * year tap records the year, and closes the popup only if a month was tapped during this
     * opening.
     */
    private void showCardExpirationPopUp(List<DateHandler> listMonths, List<DateHandler> listYears, View viewAnchor) {

        LayoutInflater layoutInflater
                = (LayoutInflater) getActivity()
                .getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.pop_up_window_double_list, null);
        popUpCardExpiration = new PopupWindow(
                popupView, viewAnchor.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        ScrollListenerListView listMenuMonths = (ScrollListenerListView) popupView.findViewById(R.id.listMonths);
        ScrollListenerListView listMenuYears = (ScrollListenerListView) popupView.findViewById(R.id.listYears);

        LinearLayout linBackground = (LinearLayout) popupView.findViewById(R.id.linBackground);
        themeManager.setShapeBackgroundColorEditText(linBackground.getBackground(), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        themeManager.applyBackgroundColor(linBackground);

        themeManager.applyListDividerColor(listMenuMonths);
        themeManager.applyListDividerColor(listMenuYears);

        adapterMonths = new ArrayListAdapter<>
                (getActivity(), listMonths, new YearsAndDaysBinder(getActivity(), this));
        adapterYears = new ArrayListAdapter<>
                (getActivity(), listYears, new YearsAndDaysBinder(getActivity(), this));

        listMenuMonths.setAdapter(adapterMonths);
        listMenuYears.setAdapter(adapterYears);

        listMenuMonths.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                  @Override
                                                  public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                                                      // Records the month text and position, marks the
                                                      // month as chosen and the year as not, clears all
                                                      // year highlights, then highlights only this month.
                                                      // A year tap must follow for the popup to close.
                                                      DateHandler dateHandler = (DateHandler) adapterMonths.getItem(pos);
                                                      monthsSelected = dateHandler.getText();
                                                      setMonthSelectedPosition(pos);

                                                      setMonthsSelected(true);
                                                      setYearsSelected(false);

                                                      handleOthers(-1, false);
                                                      handleOthers(pos, true);
                                                  }
                                              }

        );
        listMenuYears.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                 @Override
                                                 public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                                                     // The position is stored before the dismiss below,
                                                     // because the dismiss listener re-highlights from
                                                     // the stored positions.
                                                     DateHandler dateHandler = (DateHandler) adapterYears.getItem(pos);
                                                     yearsSelected = dateHandler.getText();
                                                     setYearsSelectedPosition(pos);
                                                     setYearsSelected(true);

                                                     if (isMonthsSelected()) {
                                                         popUpCardExpiration.dismiss();
                                                     }

                                                     handleOthers(pos, false);

                                                 }
                                             }
        );

        popUpCardExpiration.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popUpCardExpiration.setOutsideTouchable(false);
        popUpCardExpiration.setFocusable(false);
        popUpCardExpiration.update();
        popUpCardExpiration.showAsDropDown(viewAnchor);
        // Writes the expiry text from the current month and year strings, so if only a month was
        // tapped, the year part keeps its earlier value. It then resets both tap flags and
        // re-highlights the stored positions.
        popUpCardExpiration.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setCardExpirationPopUpShowing(false);
                Drawable img;

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    img = ContextCompat.getDrawable(getContext(), R.drawable.ic_down_arrow_white);
                } else {
                    img = ContextCompat.getDrawable(getContext(), R.drawable.ic_down_arrow_white);
                }
                setViewDrawablesLTRB(txtCardExpiration, null, null, img, null);
                txtCardExpiration.setText(monthsSelected + " " + yearsSelected);
                setMonthsSelected(false);
                setYearsSelected(false);
                handleOthers(getMonthSelectedPosition(),true);
                handleOthers(getYearsSelectedPosition(),false);
            }
        });
    }

    /**
     * selectedMonth is an index into whichever list isMonths picks, and -1 clears every highlight.
     * For example, handleOthers(2, false) sets years[2] selected, sets every other year unselected
     * and notifies the years adapter if one exists. Any other index outside the list throws
     * IndexOutOfBoundsException.
     */
    private void handleOthers(int selectedMonth, boolean isMonths) {
        if (isMonths) {
            if (selectedMonth != -1) {
                (getListMonths().get(selectedMonth)).setSelected(true);
            }
            for (int month = 0; month < getListMonths().size(); month++) {
                if (month != selectedMonth) {
                    (getListMonths().get(month)).setSelected(false);
                }
            }
            if (adapterMonths!=null){
                adapterMonths.notifyDataSetChanged();
            }
        } else {
            if (selectedMonth != -1) {
                (getListYears().get(selectedMonth)).setSelected(true);
            }
            for (int month = 0; month < getListYears().size(); month++) {
                if (month != selectedMonth) {
                    (getListYears().get(month)).setSelected(false);
                }
            }
            if (adapterYears!=null){
                adapterYears.notifyDataSetChanged();
            }
        }
    }

    public boolean isCreditCardPopUpShowing() {
        return creditCardPopUpShowing;
    }

    public void setCreditCardPopUpShowing(boolean pressedMore) {
        this.creditCardPopUpShowing = pressedMore;
    }

    /**
     * Requests the member's card types. A valid response replaces the list and preselects its
     * first type, and showPopUp then opens the popup; an invalid response leaves the list and the
     * selection unchanged.
     */
    private void getCreditCardsTypes(final boolean showPopUp) {
        paymentManager.loadCreditCardTypes(Configuration.getInstance().getMember().getMemberId(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                if (response.isValid()) {
                    // The cast assumes a valid response carries an ArrayList of CreditCardType.
                    setListCreditCardTypes((ArrayList<CreditCardType>) response.getResponse());
                    if (getListCreditCardTypes() != null && getListCreditCardTypes().size() > 0) {
                        txtCardType.setText(getListCreditCardTypes().get(0).getCreditCardTypeName());
                        selectedCreditCardId = getListCreditCardTypes().get(0).getCreditCardTypeId();
                    }
                    if (showPopUp) {
                        setCreditCardPopUpShowing(true);
                        showCreditCardTypes(getListCreditCardTypes(), txtCardType);
                    }
                }
            }
        });
    }

    /**
     * Requests the country list. A valid, non-empty response preselects the first country, starts
     * the billing address load and applies that country's states; showPopUp then opens the country
     * popup.
     */
    private void getCountries(final boolean showPopUp) {
        lookUpManager.getCountries(new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                if (response.isValid()) {
                    setListCountries((ArrayList<Country>) response.getResponse());
                    if (getListCountries() != null && getListCountries().size() > 0){
                        txtCountry.setText(getListCountries().get(0).getCountryName());
                        setSelectedCountry(getListCountries().get(0));
                        selectedCountryId=getListCountries().get(0).getCountryId();
                        // Started before the first country's states are applied; the address
                        // handler later overrides the country and state with the member's saved
                        // ones.
                        getBillingAddress();
                        handleStates(getListCountries().get(0));
                    }
                    if (showPopUp) {
                        setCountriesPopUpShowing(true);
                        showCountriesPopUp(getListCountries(), txtCountry);
                    }
                }
            }
        });
    }

    /**
     * Fills the address, city, postal code, country and state fields from the member's billing
     * address, writing an empty string for each null part, and takes the address's country and
     * state ids.
     */
    private void getBillingAddress() {

        memberManager.loadBillingAddress(getMemberId(),new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                if (response.isValid()) {
                    if (response.getResponse()!=null){
                        Address address = (Address) response.getResponse();
                        txtBillingAddress1.setText(address.getAddressLine1() == null ? "" : address.getAddressLine1());
                        txtBillingAddress2.setText(address.getAddressLine2() == null ? "" : address.getAddressLine2());
                        txtCity.setText(address.getCity() == null ? "" : address.getCity());
                        txtZipCode.setText(address.getPostalCode() == null ? "" : address.getPostalCode());
                        txtState.setText(address.getStateName() == null ? "" : address.getStateName());
                        txtCountry.setText(address.getCountryName() == null ? "" : address.getCountryName());
                        selectedCountryId = address.getCountryId();
                        selectedStateId = address.getStateId();
                        // handleStates resets the state to the matching country's first one, so
                        // the address state text and id are written again after it. If no country
                        // in the list has the address's id, selectedCountry keeps its earlier
                        // value while selectedCountryId holds the address id.
                        if(getListCountries() != null && getListCountries().size() > 0) {
                            for (Country country : getListCountries()) {
                                if (country.getCountryId() == selectedCountryId) {
                                    setSelectedCountry(country);
                                    handleStates(country);
                                    txtState.setText(address.getStateName() == null ? "" : address.getStateName());
                                    selectedStateId = address.getStateId();
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        });
    }
    public ArrayList<CreditCardType> getListCreditCardTypes() {
        return listCreditCardTypes;
    }

    public void setListCreditCardTypes(ArrayList<CreditCardType> listCreditCardTypes) {
        this.listCreditCardTypes = listCreditCardTypes;
    }

    public ArrayList<Country> getListCountries() {
        return listCountries;
    }

    public void setListCountries(ArrayList<Country> listCountries) {
        this.listCountries = listCountries;
    }

    public boolean isCountriesPopUpShowing() {
        return countriesPopUpShowing;
    }

    public void setCountriesPopUpShowing(boolean pressedMoreCountry) {
        this.countriesPopUpShowing = pressedMoreCountry;
    }

    /**
     * Closes any popup still flagged showing when the fragment stops, as onPause does below.
     */
    @Override
    public void onStop() {
        super.onStop();
        removeViews();
    }

    @Override
    public void onPause() {
        super.onPause();
        removeViews();
    }

    /**
     * Dismisses only popups flagged showing; hideOtherViews instead dismisses every popup created
     * so far and also hides the keyboard.
     */
    private void removeViews() {
        if (popUpCountries != null && isCountriesPopUpShowing()) {
            popUpCountries.dismiss();
        }
        if (popUpCardType != null && isCreditCardPopUpShowing()) {
            popUpCardType.dismiss();
        }
        if (popUpCardExpiration != null && isCardExpirationPopUpShowing()) {
            popUpCardExpiration.dismiss();
        }
        if (popUpStates != null && isStatesPopUpShowing()) {
            popUpStates.dismiss();
        }
    }

    public boolean isStatesPopUpShowing() {
        return statesPopUpShowing;
    }

    public void setStatesPopUpShowing(boolean statesPopUpShowing) {
        this.statesPopUpShowing = statesPopUpShowing;
    }

    public ArrayList<State> getListStates() {
        return listStates;
    }

    public void setListStates(ArrayList<State> listStates) {
        // Stores a copy, so clearing it in handleStates leaves the country's own state list
        // untouched.
        this.listStates = new ArrayList<>(listStates);
    }

    public ArrayList<DateHandler> getListYears() {
        return listYears;
    }

    /**
     * Appends to the current list rather than replacing it, then marks the first entry selected;
     * an empty input throws at get(0). resetFields clears the list before calling this again.
     */
    public void setListYears(ArrayList<String> listYears) {
        for (String strYear : listYears) {
            this.listYears.add(new DateHandler(false, strYear));
        }
        this.listYears.get(0).setSelected(true);
    }

    public ArrayList<DateHandler> getListMonths() {
        return listMonths;
    }

    /**
     * Same append-and-select-first rule as setListYears, applied to the month strings.
     */
    public void setListMonths(ArrayList<String> listMonths) {
        for (String strMonth : listMonths) {
            this.listMonths.add(new DateHandler(false, strMonth));
        }
        this.listMonths.get(0).setSelected(true);
    }

    public boolean isCardExpirationPopUpShowing() {
        return cardExpirationPopUpShowing;
    }

    public void setCardExpirationPopUpShowing(boolean pressedMoreMonth) {
        this.cardExpirationPopUpShowing = pressedMoreMonth;
    }

    public boolean isMonthsSelected() {
        return isMonthsSelected;
    }

    public void setMonthsSelected(boolean isMonth) {
        this.isMonthsSelected = isMonth;
    }

    public boolean isYearsSelected() {
        return isYearsSelected;
    }

    public void setYearsSelected(boolean isYearsSelected) {
        this.isYearsSelected = isYearsSelected;
    }

    /**
     * Builds the month list from getMonthsList and the year list from the current year, then
     * selects the first entry of each and writes the default expiry text.
     */
    private void calculateMonthsAndDays() {
        ArrayList<String> listMonths = getMonthsList();
        ArrayList<String> listYears = new ArrayList<>();

        setListMonths(listMonths);

        int maxYears;
        int mins;

        int year = Calendar.getInstance().get(Calendar.YEAR);
        maxYears = year + 8;
        mins = year - 1;

        // For current year Y the loop runs i from Y-1 to Y+8 and adds i+1, so the years run Y
        // through Y+9, ten entries.
        for (int i = mins; i <= maxYears; i++) {
            listYears.add(Integer.toString(i + 1));
        }
        setListYears(listYears);

        // Both defaults come from index 0, and these positions are what the expiry dismiss
        // listener re-highlights.
        monthsSelected = (getListMonths().get(0)).getText();
        yearsSelected = (getListYears().get(0)).getText();
        setMonthSelectedPosition(0);
        setYearsSelectedPosition(0);
        txtCardExpiration.setText(monthsSelected + " " +
                yearsSelected);
    }
    public boolean isSaveForFutureUsage() {
        return saveForFutureUsage;
    }

    public void setSaveForFutureUsage(boolean saveForFutureUsage) {
        this.saveForFutureUsage = saveForFutureUsage;
    }
    /**
     * Clears the inputs and reloads types and countries, which restores their first-entry
     * defaults. The save flag is set false just before handleSaveSwitch, which then flips it to
     * true and checks the switch; initViews then turns it off again when auto-pay is off.
     */
    private void resetFields() {
        // Only the card type error is cleared here; its text is rewritten when the reloaded types
        // arrive.
        txtCardType.setError(null);

        txtCardExpiration.setText("");
        txtCardExpiration.setError(null);

        txtBillingAddress2.setText("");
        txtBillingAddress2.setError(null);

        txtCardHolderName.setText("");
        txtCardHolderName.setError(null);

        txtBillingAddress1.setText("");
        txtBillingAddress1.setError(null);

        txtCity.setText("");
        txtCity.setError(null);

        txtZipCode.setText("");
        txtZipCode.setError(null);

        txtSecurityCode.setText("");
        txtSecurityCode.setError(null);

        txtCardNumber.setText("");
        txtCardNumber.setError(null);

        setSaveForFutureUsage(false);

        // The reloads preselect the first type and country on arrival, and the country load also
        // refetches the billing address, which refills the address fields cleared above.
        getCreditCardsTypes(false);
        getCountries(false);

        // Clears all highlights before the lists are emptied; setListMonths and setListYears
        // append, so the clear is what stops duplicate rows.
        handleOthers(-1,true);
        handleOthers(-1,false);
        getListMonths().clear();
        getListYears().clear();
        calculateMonthsAndDays();
        handleSaveSwitch();
        initViews();

    }

    /**
     * Checks run in a fixed order, and only the first failing field gets an error. When the state
     * id is -1 for a country with states, or month or year text is empty, the method returns false
     * without setting any error.
     */
    private boolean validateFields() {
        boolean okay = false;

        if (selectedCreditCardId == -1) {
            txtCardType.setError("Please select credit card type");

        }
        else if (selectedCountryId == -1) {
            txtCountry.setError("Please select country");
        }else if ((selectedStateId != -1 || getSelectedCountry().getStates() == null
                || getSelectedCountry().getStates().size() < 1) && !monthsSelected.equalsIgnoreCase("")
                && !yearsSelected.equalsIgnoreCase("")) {
            // Each text check trims first, so a field holding only spaces counts as empty.
            if (txtCardNumber.getText().toString().trim().equalsIgnoreCase("")) {
                txtCardNumber.setError("Please enter card number");
            } else if (txtSecurityCode.getText().toString().trim().equalsIgnoreCase("")) {
                txtSecurityCode.setError("Please enter security code");
            } else if (txtCardHolderName.getText().toString().trim().equalsIgnoreCase("")) {
                txtCardHolderName.setError("Please enter card holder name");
            } else if (txtBillingAddress1.getText().toString().trim().equalsIgnoreCase("")) {
                txtBillingAddress1.setError("Please enter Address");
            }
            else if (txtCity.getText().toString().trim().equalsIgnoreCase("")) {
                txtCity.setError("Please select city");
            } else if (txtZipCode.getText().toString().trim().equalsIgnoreCase("")) {
                txtZipCode.setError("Please enter zip code");
            }
            else
            {
                okay = true;
            }
        }

        return okay;

    }

    public Country getSelectedCountry() {
        return selectedCountry;
    }

    public void setSelectedCountry(Country selectedCountry) {
        this.selectedCountry = selectedCountry;
    }

    private void createCreditCard() {
        // Builds the request from the current selections and field text. Member id, type id,
        // country id and the expiry strings come from state set by the popups and the loads, not
        // from what the fields display.
        final MemberCreditCardAccount memberCC = new MemberCreditCardAccount();
        memberCC.setMemberId(Configuration.getInstance().getMember().getMemberId());
        // Stored as the inverse: saving for future use true gives doNotUse false.
        memberCC.getAccount().setDoNotUse(!isSaveForFutureUsage());
        memberCC.getAccount().setAccountType(selectedCreditCardId);
        // Strips the grouping spaces added by the watcher, so 4111 1111 is sent as 41111111.
        memberCC.getAccount().setAccountNumber(txtCardNumber.getText().toString().trim().replaceAll(" ",""));
        // Passes the month text to Utilities.getFormattedDate with the patterns MMM and MM, and
        // parses the result as an int.
        memberCC.getAccount().setExpiryMonth(Integer.valueOf(Utilities.getFormattedDate(monthsSelected,"MMM","MM")));
        memberCC.getAccount().setExpiryYear(Integer.valueOf(yearsSelected));
        // A security code that is not all digits makes Integer.valueOf throw NumberFormatException
        // here, before any request is sent.
        memberCC.getAccount().setCvvCode(Integer.valueOf(txtSecurityCode.getText().toString().trim()));
        memberCC.getAccount().setAccountName(txtCardHolderName.getText().toString().trim());
        memberCC.getAccount().setStreetAddress1(txtBillingAddress1.getText().toString().trim());
        memberCC.getAccount().setStreetAddress2(txtBillingAddress2.getText().toString().trim());
        memberCC.getAccount().setCity( getText(txtCity));
        memberCC.getAccount().setCountry( selectedCountryId);
        memberCC.getAccount().setPostalCode(txtZipCode.getText().toString().trim());
        // The state id is sent only when the selected country has states, so the id kept for a
        // country without states is never sent.
        if (getSelectedCountry().getStates() != null && getSelectedCountry().getStates().size() > 0) {
            memberCC.getAccount().setState( selectedStateId);
        }

        // The PaymentProperties decide which endpoint creates the account; both branches handle
        // the response the same way, except that the EFT branch also needs a non-null instrument
        // before calling back.
        if(paymentProperties.isCreditCardMerchantEFT()){
            showLoader();
            paymentManager.createCreditCardEFTAccount(memberCC, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    // The loader is hidden first, so it clears whether the response is valid,
                    // invalid or throws below.
                    hideLoader();
                    try {
                        if (response.isValid()) {

                            PaymentInstrument paymentInstrument = (PaymentInstrument) response.getResponse();
                            if (callback != null && paymentInstrument != null) {
                                paymentInstrument.setSaveForFutureUsage(isSaveForFutureUsage());
                                // Hands the instrument, tagged with the save choice, to the opener
                                // before this fragment pops itself with onBackPressed.
                                callback.onItemClicked(paymentInstrument);
                            }
                            showInfoDialog(response.getResponseMessage());
                            onBackPressed();
                        } else {
                            // On an invalid response the server message is shown and the form
                            // stays open with its data.
                            showInfoDialog(response.getResponseMessage());
                        }
                    } catch (Exception e) {
                        // Any exception in the success path is printed and swallowed, so no
                        // message beyond the ones already shown reaches the user.
                        e.printStackTrace();
                    }
                }
            });
        }else{
            showLoader();
            paymentManager.createCreditCardAccount(memberCC, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    hideLoader();
                    try {
                        if (response.isValid()) {
                            PaymentInstrument paymentInstrument = (PaymentInstrument) response.getResponse();
                            // On success the callback, when present, gets the instrument with the
                            // save choice; then the message is shown and the fragment is popped.
                            if(callback!=null) {
                                paymentInstrument.setSaveForFutureUsage(isSaveForFutureUsage());
                                callback.onItemClicked(paymentInstrument);
                            }
                            showInfoDialog(response.getResponseMessage());
                            onBackPressed();
                        } else {
                            showInfoDialog(response.getResponseMessage());
                        }
                    } catch (Exception e) {
                        // Any exception in the response handling is printed and swallowed here as
                        // well.
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Separator the watcher inserts every four characters and strips before regrouping;
     * createCreditCard removes it again before sending.
     */
    private static final String WHITE_SPACE = " ";
    private static final char space = '-';
    private static final String EMPTY_STRING = "";
    /**
     * Last text the watcher wrote; matching it is how the watcher recognises its own setText and
     * stops.
     */
    private String lastSource = "";


    /**
     * ACTION_DOWN closes the popups and hides the keyboard; returning false leaves the gesture to
     * the scroll view, so scrolling still works.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                hideOtherViews();
            default:
                break;
        }
        return false;
    }

    /**
     * Dismisses every popup created so far, whatever its flag says; each dismiss listener then
     * clears the flag and restores the arrow.
     */
    private void hideOtherViews() {
        if (popUpCardType != null) {
            popUpCardType.dismiss();
        }
        if (popUpCardExpiration != null) {
            popUpCardExpiration.dismiss();
        }
        if (popUpCountries != null) {
            popUpCountries.dismiss();
        }
        if (popUpStates != null) {
            popUpStates.dismiss();
        }
        if (popUpStates != null) {
            popUpStates.dismiss();
        }
        Utilities.hideKeyboard(getActivity());
    }

    public int getMonthSelectedPosition() {
        return monthSelectedPosition;
    }

    public void setMonthSelectedPosition(int monthSelectedPosition) {
        this.monthSelectedPosition = monthSelectedPosition;
    }

    public int getYearsSelectedPosition() {
        return yearsSelectedPosition;
    }

    public void setYearsSelectedPosition(int yearsSelectedPosition) {
        this.yearsSelectedPosition = yearsSelectedPosition;
    }

    public PaymentProperties getPaymentProperties() {
        return paymentProperties;
    }

    public void setPaymentProperties(PaymentProperties paymentProperties) {
        this.paymentProperties = paymentProperties;
    }
}
