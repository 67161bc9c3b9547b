/*
 * Runs a sign-up form: a presenter decides which fields are shown and which are required, typed
 * and picked values are gathered into a Guest and an Address, and both are checked and sent for
 * registration. onCreate binds the views, creates the two managers, then runs initViews,
 * initPresenters, applyTheme and setEventListeners in that order. The presenter answers through
 * the show and hide methods, and each show method attaches the text watchers or click handlers
 * that write directly into the shared member and address objects. One NextGenPicker serves all
 * five list fields, and its type code tells handlePickerValues which list, which index field and
 * which model property a picked value belongs to. The tick button runs validateFields on the
 * stored RegistrationProperties and, only when that returns true, hands a GuestRegistration to the
 * presenter.
 */
package com.normevo.greyocc.activities;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.activities.registration.RegistrationPOperationsImpl;
import com.normevo.greyocc.activities.registration.RegistrationVOperations;
import com.normevo.greyocc.callbacks.OnItemClickCallback;
import com.normevo.greyocc.coredata.Guest;
import com.normevo.greyocc.customviews.AnyEditTextView;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.customviews.nextgenpicker.CallbackNextGenPicker;
import com.normevo.greyocc.customviews.nextgenpicker.NextGenPicker;
import com.normevo.greyocc.dao.Configuration;
import com.normevo.greyocc.dao.lookup.Country;
import com.normevo.greyocc.dao.lookup.LookUpManager;
import com.normevo.greyocc.dao.lookup.State;
import com.normevo.greyocc.dao.member.MemberManager;
import com.normevo.greyocc.model.MemberPart;
import com.normevo.greyocc.model.member.Address;
import com.normevo.greyocc.model.member.AddressType;
import com.normevo.greyocc.model.registration.AddressItem;
import com.normevo.greyocc.model.registration.GuestRegistration;
import com.normevo.greyocc.model.registration.MemberType;
import com.normevo.greyocc.model.registration.RegistrationProperties;
import com.normevo.greyocc.utils.Utilities;

import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

/**
 * Implements the view interface the presenter calls, and also the click, touch, focus and picker
 * callbacks, so one instance receives every event from its own fields and from the shared picker.
 */
public class RegistrationActivity extends DockActivity implements RegistrationVOperations, View.OnClickListener, CallbackNextGenPicker, View.OnTouchListener, View.OnFocusChangeListener {

    @BindView(R.id.txAddressHeader)
    AnyTextView txAddressHeader;
    @BindView(R.id.txtGender)
    AnyTextView txtGender;
    @BindView(R.id.txtAddresType)
    AnyTextView txtAddresType;
    @BindView(R.id.edtDateOfBirth)
    AnyTextView edtDateOfBirth;
    @BindView(R.id.linContainer6)
    LinearLayout linContainer6;
    @BindView(R.id.linContainerInner)
    LinearLayout linContainerInner;
    @BindView(R.id.edtCity)
    AnyEditTextView edtCity;
    @BindView(R.id.edtState)
    AnyEditTextView edtState;
    @BindView(R.id.edtZipCode)
    AnyEditTextView edtZipCode;
    @BindView(R.id.txtMemberType)
    AnyTextView txtMemberType;
    @BindView(R.id.linContainerMemberType)
    LinearLayout linContainerMemberType;
    @BindView(R.id.imgClearMemberType)
    ImageView imgClearMemberType;
    @BindView(R.id.linContainerMemberType1)
    LinearLayout linContainerMemberType1;
    @BindView(R.id.customTopBar)
    CustomTopBar customTopBar;
    @BindView(R.id.content_frame)
    FrameLayout contentFrame;
    @BindView(R.id.scrollRoot)
    ScrollView scrollRoot;
    @BindView(R.id.relativeMain)
    RelativeLayout relativeMain;
    @BindView(R.id.imgClearGender)
    ImageView imgClearGender;
    @BindView(R.id.edtFirstName)
    AnyEditTextView edtFirstName;
    @BindView(R.id.edtPhone)
    AnyEditTextView edtPhone;
    @BindView(R.id.linRoot)
    LinearLayout linRoot;
    @BindView(R.id.linActionBar)
    LinearLayout linActionBar;
    @BindView(R.id.drawerFrame)
    FrameLayout drawerFrame;
    @BindView(R.id.drawer_left)
    LinearLayout drawerLeft;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    /**
     * Created in onCreate and passed to the presenter; the activity only hands it on.
     */
    MemberManager memberManager;
    private LookUpManager lookUpManager;
    /**
     * The single list picker shared by every selectable field, built in initViews and hosted in
     * pickerGeneral. Its current type is one of the PICKER_ codes, and that code decides which
     * field a picked value updates.
     */
    private NextGenPicker nextGenPicker;
    @BindView(R.id.pickerGeneral)
    LinearLayout pickerGeneral;
    /**
     * Assigned in initPresenters after both managers exist; it drives which fields appear and
     * performs state lookups and registration.
     */
    RegistrationPOperationsImpl presenter;
    /**
     * Filled field by field by the text watchers and picker handlers, with empty text stored as
     * null, and sent as the guest part of the registration when the tick is tapped.
     */
    private Guest member = new Guest();
    /**
     * Lists kept from the presenter callbacks so that a picker position can be mapped back to the
     * model object at that position in handlePickerValues.
     */
    private ArrayList<MemberType> memberTypes;
    private ArrayList<AddressType> addressTypes;
    private ArrayList<MemberPart> genders;
    private ArrayList<State> states;
    /**
     * Receives address line, city, state, postal code, address type and country values; it is
     * attached to every registration, even when the address fields were hidden.
     */
    private Address address = new Address();
    /**
     * Picker type codes. One is set on nextGenPicker before it is shown and comes back in
     * onValueChangedListener, onClickListener, onShowPicker and onHidePicker to select the target
     * field and arrow.
     */
    private final int PICKER_MEMBER_TYPE = 1;
    private final int PICKER_GENDER = 2;
    private final int PICKER_ADDRESS_TYPE = 3;
    private final int PICKER_COUNTRY = 4;
    private final int PICKER_STATES = 5;
    /**
     * Last picked position per list. Zero also means nothing picked yet: when a list field is
     * opened with index 0, the first entry is selected at once; the clear buttons reset the index
     * to 0.
     */
    private int memberTypeIndex = 0;
    private int genderTypeIndex = 0;
    private int countryTypeIndex = 0;
    private int addressTypeIndex = 0;
    private int statesTypeIndex = 0;
    /**
     * Built once in applyTheme with the theme's font background color, and reused as end-side
     * icons on the list and date fields.
     */
    private Drawable drawableUpArrow;
    private Drawable drawableDownArrow;
    private Drawable drawableDateOfBirth;
    private Drawable drawable;
    /**
     * Set by loadRegistrationProperties and read by the tick button's validateFields call. If it
     * is still null at that moment, the first property read inside validateFields throws within
     * its try block, and that method's catch handles it.
     */
    private RegistrationProperties registrationProperties;
    @BindView(R.id.edtEmail)
    AnyEditTextView edtEmail;
    @BindView(R.id.edtLastName)
    AnyEditTextView edtLastName;
    @BindView(R.id.edtEmailConfirm)
    AnyEditTextView edtEmailConfirm;
    @BindView(R.id.edtPassword)
    AnyEditTextView edtPassword;
    @BindView(R.id.edtConfirmPassword)
    AnyEditTextView edtConfirmPassword;
    @BindView(R.id.edtAddress1)
    AnyEditTextView edtAddress1;
    @BindView(R.id.edtAddress2)
    AnyEditTextView edtAddress2;
    @BindView(R.id.txtCountry)
    AnyTextView txtCountry;
    private ArrayList<Country> countries;
    /**
     * The country last chosen from the picker; validateFields uses its state list to decide
     * whether a state is required. It is assigned only in handlePickerValues for PICKER_COUNTRY.
     */
    private Country country;
    @BindView(R.id.linContainerGender)
    LinearLayout linContainerGender;
    @BindView(R.id.linContainerAddressType)
    LinearLayout linContainerAddressType;
    @BindView(R.id.linContainerCountry)
    LinearLayout linContainerCountry;
    @BindView(R.id.linContainerState)
    LinearLayout linContainerState;
    @BindView(R.id.linAddressFields)
    LinearLayout linAddressFields;
    @BindView(R.id.linContainerAddress)
    LinearLayout linContainerAddress;
    @BindView(R.id.linContainer5)
    LinearLayout linContainer5;
    @BindView(R.id.linState)
    LinearLayout linState;
    @BindView(R.id.textInputState)
    TextInputLayout textInputState;
    @BindView(R.id.txtState)
    AnyTextView txtState;
    @BindView(R.id.linContainer8)
    LinearLayout linContainer8;
    @BindView(R.id.lblConfirmEmail)
    AnyTextView lblConfirmEmail;
    @BindView(R.id.lblFirstName)
    AnyTextView lblFirstName;
    @BindView(R.id.lblLastName)
    AnyTextView lblLastName;
    @BindView(R.id.lblEmail)
    AnyTextView lblEmail;
    @BindView(R.id.lblAddress1)
    AnyTextView lblAddress1;
    @BindView(R.id.lblAddress2)
    AnyTextView lblAddress2;
    @BindView(R.id.lblCity)
    AnyTextView lblCity;
    @BindView(R.id.lblZipCode)
    AnyTextView lblZipCode;
    @BindView(R.id.lblPhone)
    AnyTextView lblPhone;
    @BindView(R.id.txtLblMemberType)
    AnyTextView txtLblMemberType;
    @BindView(R.id.txtLblGender)
    AnyTextView txtLblGender;
    @BindView(R.id.txtLblDateOfBirth)
    AnyTextView txtLblDateOfBirth;
    @BindView(R.id.txtLblAddressType)
    AnyTextView txtLblAddressType;
    @BindView(R.id.txtLblCountry)
    AnyTextView txtLblCountry;
    @BindView(R.id.linUserNames)
    LinearLayout linUserNames;
    @BindView(R.id.txtLblState)
    AnyTextView txtLblState;
    @BindView(R.id.linContainerCountryLbl)
    LinearLayout linContainerCountryLbl;
    @BindView(R.id.linContainerAddressTypeB)
    LinearLayout linContainerAddressTypeB;
    @BindView(R.id.linContainerAddressTypeC)
    LinearLayout linContainerAddressTypeC;
    @BindView(R.id.linContainerInnerLblGender)
    LinearLayout linContainerInnerLblGender;
    @BindView(R.id.linContainerStateInner)
    LinearLayout linContainerStateInner;
    @BindView(R.id.imgClearDob)
    ImageView imgClearDob;
    @BindView(R.id.imgClearCountry)
    ImageView imgClearCountry;
    @BindView(R.id.imgClearState)
    ImageView imgClearState;
    @BindView(R.id.imgClearAddressType)
    ImageView imgClearAddressType;
    /**
     * Hint texts set only when the presenter marks a field as priority or passes the value 3;
     * otherwise fields keep the hints from the layout.
     */
    private final String HINT_FIRST_NAME = "First Name*";
    private final String HINT_LAST_NAME = "Last Name*";
    private final String HINT_EMAIL = "Email*";
    private final String HINT_CONFIRM_EMAIL = "Confirm Email*";
    private final String HINT_PASSWORD = "Password*";
    private final String HINT_CONFIRM_PASSWORD = "Confirm Password*";
    private final String HINT_MEMBER_TYPE = "Member Type*";
    private final String HINT_GENDER = "Gender*";
    private final String HINT_ADDRESS_1 = "Address I*";
    private final String HINT_ADDRESS_TYPE = "Address Type*";
    private final String HINT_COUNTRY = "Country*";
    private final String HINT_CITY = "City*";
    private final String HINT_STATE = "State*";
    private final String HINT_ZIP_CODE = "Zip Code*";
    private final String HINT_PHONE = "Phone*";
    private final String HINT_DATE_OF_BIRTH = "Date Of Birth*";
    /**
     * End-side icon put on a field when validateFields finds its text in the wrong format; it is
     * tinted with a fixed color string in applyTheme.
     */
    private Drawable drawableError;

    /**
     * Android creates activities through a no-argument constructor; all setup happens in onCreate.
     */
    public RegistrationActivity() {

    }

    /**
     * Reads the bound contentFrame, so it only gives a valid id after ButterKnife.bind in
     * onCreate.
     */
    @Override

    public int getContentFrameId() {
        return contentFrame.getId();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content view is set, so this call comes
        // ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        // Binding must follow setContentView, because the views it looks up only exist once the
        // layout has been inflated.
        ButterKnife.bind(this);
        // Publishes this activity through a static field on the application class.
        BaseApplication.dockActivity = this;
        memberManager = new MemberManager(this);
        lookUpManager = new LookUpManager(this);
        // The picker has to exist before the presenter runs, since the presenter's callbacks
        // install click handlers that use nextGenPicker.
        initViews();
        // Managers are created just above because the presenter receives them in its constructor.
        initPresenters();
        applyTheme();
        setEventListeners();


    }

    /**
     * Wires the activity itself as the touch and focus listener on the scroll view and the edit
     * fields, so any touch or focus change closes the picker through onTouch or onFocusChange.
     */
    private void setEventListeners() {
        scrollRoot.setOnTouchListener(this);
        // A view keeps one click listener, so whichever of these calls and the presenter-driven
        // show methods runs last decides what a tap on these fields does; the activity's own
        // onClick does nothing.
        edtDateOfBirth.setOnClickListener(this);
        txtMemberType.setOnClickListener(this);
        txtAddresType.setOnClickListener(this);
        txtCountry.setOnClickListener(this);
        txtState.setOnClickListener(this);
        edtFirstName.setOnFocusChangeListener(this);
        edtLastName.setOnFocusChangeListener(this);
        edtEmail.setOnFocusChangeListener(this);
        edtConfirmPassword.setOnFocusChangeListener(this);
        edtPhone.setOnFocusChangeListener(this);
        edtAddress1.setOnFocusChangeListener(this);
        edtAddress2.setOnFocusChangeListener(this);
        edtCity.setOnFocusChangeListener(this);
        edtZipCode.setOnFocusChangeListener(this);
        edtFirstName.setOnTouchListener(this);
        edtLastName.setOnTouchListener(this);
        edtEmail.setOnTouchListener(this);
        edtConfirmPassword.setOnTouchListener(this);
        edtPhone.setOnTouchListener(this);
        edtAddress1.setOnTouchListener(this);
        edtAddress2.setOnTouchListener(this);
        edtCity.setOnTouchListener(this);
        edtZipCode.setOnTouchListener(this);
    }

    /**
     * Drops focus from whichever listed edit field holds it; the hasFocus checks mean only the
     * focused field is changed.
     */
    private void clearFocus() {
        if (edtFirstName.hasFocus()) {
            edtFirstName.clearFocus();
        }
        if (edtLastName.hasFocus()) {
            edtLastName.clearFocus();
        }
        if (edtEmail.hasFocus()) {
            edtEmail.clearFocus();
        }
        if (edtConfirmPassword.hasFocus()) {
            edtConfirmPassword.clearFocus();
        }
        if (edtPhone.hasFocus()) {
            edtPhone.clearFocus();
        }
        if (edtAddress1.hasFocus()) {
            edtAddress1.clearFocus();
        }
        if (edtAddress2.hasFocus()) {
            edtAddress2.clearFocus();
        }
        if (edtCity.hasFocus()) {
            edtCity.clearFocus();
        }
        if (edtZipCode.hasFocus()) {
            edtZipCode.clearFocus();
        }
    }

    /**
     * Tints the arrow, calendar and error icons with theme colors, gives every field the underline
     * background tinted with the palette's divider color, and puts the down arrow or calendar icon
     * in each list or date field's end slot.
     */
    private void applyTheme() {
        drawableUpArrow = BaseApplication.themeManager.getColoredDrawable(getDrawableForViews(R.drawable.ic_up_arrow), BaseApplication.theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        drawableDownArrow = BaseApplication.themeManager.getColoredDrawable(getDrawableForViews(R.drawable.ic_down_arrow), BaseApplication.theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        drawableDateOfBirth = BaseApplication.themeManager.getColoredDrawable(getDrawableForViews(R.drawable.ic_menu_calendar), BaseApplication.theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        drawable = getDrawableForViews(R.drawable.ic_under_line_field);
        drawableError = BaseApplication.themeManager.getColoredDrawable(getDrawableForViews(R.drawable.ic_error_mark), "#FF0000");
        // Each field gets its own getColoredDrawable result built from the same underline
        // drawable, using the divider color from the theme palette.
        edtFirstName.setBackground(BaseApplication.themeManager.getColoredDrawable(drawable, BaseApplication.theme.getPalette().getDividerColor().getColorCode()));
        edtLastName.setBackground(BaseApplication.themeManager.getColoredDrawable(drawable, BaseApplication.theme.getPalette().getDividerColor().getColorCode()));
        edtEmail.setBackground(BaseApplication.themeManager.getColoredDrawable(drawable, BaseApplication.theme.getPalette().getDividerColor().getColorCode()));
        edtEmailConfirm.setBackground(BaseApplication.themeManager.getColoredDrawable(drawable, BaseApplication.theme.getPalette().getDividerColor().getColorCode()));
        edtPassword.setBackground(BaseApplication.themeManager.getColoredDrawable(drawable, BaseApplication.theme.getPalette().getDividerColor().getColorCode()));
        edtConfirmPassword.setBackground(BaseApplication.themeManager.getColoredDrawable(drawable, BaseApplication.theme.getPalette().getDividerColor().getColorCode()));
        edtPhone.setBackground(BaseApplication.themeManager.getColoredDrawable(drawable, BaseApplication.theme.getPalette().getDividerColor().getColorCode()));
        edtDateOfBirth.setBackground(BaseApplication.themeManager.getColoredDrawable(drawable, BaseApplication.theme.getPalette().getDividerColor().getColorCode()));
        edtAddress1.setBackground(BaseApplication.themeManager.getColoredDrawable(drawable, BaseApplication.theme.getPalette().getDividerColor().getColorCode()));
        edtAddress2.setBackground(BaseApplication.themeManager.getColoredDrawable(drawable, BaseApplication.theme.getPalette().getDividerColor().getColorCode()));
        txtAddresType.setBackground(BaseApplication.themeManager.getColoredDrawable(drawable, BaseApplication.theme.getPalette().getDividerColor().getColorCode()));
        txtCountry.setBackground(BaseApplication.themeManager.getColoredDrawable(drawable, BaseApplication.theme.getPalette().getDividerColor().getColorCode()));
        edtCity.setBackground(BaseApplication.themeManager.getColoredDrawable(drawable, BaseApplication.theme.getPalette().getDividerColor().getColorCode()));
        edtState.setBackground(BaseApplication.themeManager.getColoredDrawable(drawable, BaseApplication.theme.getPalette().getDividerColor().getColorCode()));
        edtZipCode.setBackground(BaseApplication.themeManager.getColoredDrawable(drawable, BaseApplication.theme.getPalette().getDividerColor().getColorCode()));
        txtGender.setBackground(BaseApplication.themeManager.getColoredDrawable(drawable, BaseApplication.theme.getPalette().getDividerColor().getColorCode()));
        txtState.setBackground(BaseApplication.themeManager.getColoredDrawable(drawable, BaseApplication.theme.getPalette().getDividerColor().getColorCode()));
        edtDateOfBirth.setBackground(BaseApplication.themeManager.getColoredDrawable(drawable, BaseApplication.theme.getPalette().getDividerColor().getColorCode()));
        txtAddresType.setBackground(BaseApplication.themeManager.getColoredDrawable(drawable, BaseApplication.theme.getPalette().getDividerColor().getColorCode()));
        txtCountry.setBackground(BaseApplication.themeManager.getColoredDrawable(drawable, BaseApplication.theme.getPalette().getDividerColor().getColorCode()));
        txtMemberType.setBackground(BaseApplication.themeManager.getColoredDrawable(drawable, BaseApplication.theme.getPalette().getDividerColor().getColorCode()));
        // The third argument is the right or end slot; list fields start with the down arrow,
        // which onShowPicker and onHidePicker later swap.
        setViewDrawablesLTRB(edtDateOfBirth, null, null, drawableDateOfBirth, null);
        setViewDrawablesLTRB(txtGender, null, null, drawableDownArrow, null);
        setViewDrawablesLTRB(txtMemberType, null, null, drawableDownArrow, null);
        setViewDrawablesLTRB(txtAddresType, null, null, drawableDownArrow, null);
        setViewDrawablesLTRB(txtCountry, null, null, drawableDownArrow, null);
        setViewDrawablesLTRB(txtState, null, null, drawableDownArrow, null);
        // Container, header, clear icons, content frame and top bar take their colors from the
        // theme manager rather than from layout values.
        BaseApplication.themeManager.applySecondaryColor(linContainer6);
        BaseApplication.themeManager.applyPrimaryFontColor(txAddressHeader);
        BaseApplication.themeManager.applyIconsColorFilter(imgClearMemberType, BaseApplication.theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        BaseApplication.themeManager.applyIconsColorFilter(imgClearGender, BaseApplication.theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        BaseApplication.themeManager.applyIconsColorFilter(imgClearAddressType, BaseApplication.theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        BaseApplication.themeManager.applyIconsColorFilter(imgClearCountry, BaseApplication.theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        BaseApplication.themeManager.applyIconsColorFilter(imgClearState, BaseApplication.theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        BaseApplication.themeManager.applyIconsColorFilter(imgClearDob, BaseApplication.theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        BaseApplication.themeManager.applyBackgroundColor(contentFrame);
        BaseApplication.themeManager.applyPrimaryColor(customTopBar);


        // TextView keeps a list of watchers, so this one runs alongside the watcher that
        // showFirstName adds later; it only resets the highlight color on each change.
        edtFirstName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                edtFirstName.setHighlightColor(Color.parseColor("#80000000"));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Sets the four compound drawables, then on API 17 and above sets them again as start, top,
     * end and bottom. In a right-to-left layout the icon passed as right then appears on the left,
     * the end side. Passing four nulls clears all icons, which is how single-entry lists drop
     * their arrow. A null view is ignored and any exception is printed and swallowed.
     */
    public void setViewDrawablesLTRB(TextView textView, Drawable left, Drawable top, Drawable right, Drawable bottom) {
        if (textView != null) {
            try {
                textView.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
                if (Build.VERSION.SDK_INT >= 17) {
                    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(left, top, right, bottom);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void initViews() {
        // The picker gets this activity as its event callback and pickerGeneral as its host, and
        // is then added into that host.
        nextGenPicker = new NextGenPicker(this, this, pickerGeneral);
        pickerGeneral.addView(nextGenPicker);
        // Locks the drawer closed and hides the left menu, so this screen offers only the tick
        // action.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        customTopBar.hideLeftMenu();
        customTopBar.setTitle("Signup");
        customTopBar.setRightMenuClickListener(R.drawable.ic_white_tick, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Registration is built only when every check passes; validateFields marks the
                // failing fields itself, so nothing else happens on failure.
                if (validateFields(registrationProperties)) {
                    GuestRegistration guestRegistration = new GuestRegistration();
                    // The site id comes from the client configuration and is stored on the guest
                    // as a string.
                    getMember().setSiteId(Integer.toString(Configuration.getInstance().getClient().getSiteId()));
                    getMember().setDevice(Integer.toString(2));
                    guestRegistration.setGuest(getMember());
                    // The address object is attached even when hideAddressFields removed the
                    // address block and its values were never filled.
                    guestRegistration.setAddress(getAddress());
                    presenter.registerMember(guestRegistration);
                }
            }
        });


    }

    @Override
    public void onBackStackChanged() {

    }

    /**
     * Both error hooks from the view interface have empty bodies, so field errors appear only
     * through shakeViews and drawableError.
     */
    @Override
    public void showError(@NotNull TextView view, @NotNull String msg) {
    }

    @Override
    public void showError(@NotNull TextView view) {
    }

    /**
     * Makes the address block visible and attaches watchers that copy each field into the address.
     * Empty text is stored as null, which is what the null branches in validateFields look for.
     * Labels use INVISIBLE rather than GONE, which keeps their space, so the form does not shift
     * when text appears or disappears.
     */
    @Override
    public void showAddressFields() {
        linContainerAddress.setVisibility(View.VISIBLE);
        txtCountry.setVisibility(View.VISIBLE);
        txtAddresType.setVisibility(View.VISIBLE);
        edtCity.setVisibility(View.VISIBLE);
        edtState.setVisibility(View.VISIBLE);
        edtZipCode.setVisibility(View.VISIBLE);
        edtAddress1.setVisibility(View.VISIBLE);
        edtAddress1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, typing one letter shows lblAddress1 and stores that letter;
                // deleting it hides the label and stores null, so the check in validateFields
                // shakes edtAddress1.
                if (s.length() > 0) {
                    lblAddress1.setVisibility(View.VISIBLE);
                    getAddress().setAddressLine1(s.toString());
                } else {
                    lblAddress1.setVisibility(View.INVISIBLE);
                    getAddress().setAddressLine1(null);
                }
            }
        });
        edtAddress2.setVisibility(View.VISIBLE);
        edtAddress2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    lblAddress2.setVisibility(View.VISIBLE);
                    getAddress().setAddressLine2(s.toString());
                } else {
                    lblAddress2.setVisibility(View.INVISIBLE);
                    getAddress().setAddressLine2(null);
                }
            }
        });
        edtCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    lblCity.setVisibility(View.VISIBLE);
                    getAddress().setCity(s.toString());
                } else {
                    lblCity.setVisibility(View.INVISIBLE);
                    getAddress().setCity(null);
                }
            }
        });
        // Typed state names go straight into the address, where they are overwritten whenever a
        // state is picked from the list in handlePickerValues or set by showState.
        edtState.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    getAddress().setStateName(s.toString());
                } else {
                    getAddress().setStateName(null);
                }
            }
        });
        edtState.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    getAddress().setStateName(s.toString());
                } else {
                    getAddress().setStateName(null);
                }
            }
        });
        // Postal code text is stored as typed, without trimming; a value of spaces only passes the
        // empty check in validateFields.
        edtZipCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    getAddress().setPostalCode(s.toString());
                    lblZipCode.setVisibility(View.VISIBLE);
                } else {
                    getAddress().setPostalCode(null);
                    lblZipCode.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public void getArgumentsData() {

    }

    /**
     * The presenter receives this activity and both managers; getAddressProperties starts the flow
     * whose results come back through loadRegistrationProperties and the show and hide methods.
     */
    @Override
    public void initPresenters() {
        presenter = new RegistrationPOperationsImpl(this, this, memberManager, lookUpManager);
        presenter.getAddressProperties();
    }

    /**
     * Both loader hooks delegate to the loader handling inherited from DockActivity.
     */
    @Override
    public void showLoaders() {
        showLoader();
    }

    @Override
    public void hideLoaders() {
        hideLoader();
    }

    /**
     * Null or empty messages show nothing. Pressing Ok finishes the activity, which includes the
     * generic message from validateFields' catch block.
     */
    @Override
    public void showMessage(String msg) {
        if (msg != null && !msg.isEmpty()) {
            showDialog(null, msg, "Ok", "", new OnItemClickCallback() {
                @Override
                public void onItemClicked(Object object) {
                    finish();

                }
            }, null);
        }

    }

    /**
     * Only stores the properties; the tick button in initViews reads them when it calls
     * validateFields.
     */
    @Override
    public void loadRegistrationProperties(@NotNull RegistrationProperties addressProperties) {
        registrationProperties = addressProperties;
    }

    /**
     * A value of 3 is the same value validateFields checks through getDob() to make the date
     * required, and only then are the asterisk hints set.
     */
    @Override
    public void showDatePicker(int s) {
        if (s == 3) {
            edtDateOfBirth.setHint(HINT_DATE_OF_BIRTH);
            txtLblDateOfBirth.setHint(HINT_DATE_OF_BIRTH);
        }
        edtDateOfBirth.setVisibility(View.VISIBLE);
        // Replaces any earlier click listener on this field, including the activity-wide one set
        // in setEventListeners, with one that opens a date dialog.
        edtDateOfBirth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utilities.DatePickerFragment dialogThemeFragment = new Utilities.DatePickerFragment();
                dialogThemeFragment.setCallback(new OnItemClickCallback() {
                    @Override
                    public void onItemClicked(Object object) {
                        if (object != null) {
                            // The field shows month abbreviation, day and four-digit year, while
                            // the member stores two-digit month and day with a four-digit year
                            // separated by slashes; a null result from the dialog changes nothing.
                            edtDateOfBirth.setText(Utilities.getFormattedDate((Date) object, "MMM dd yyyy"));
                            getMember().setDateOfBirth(Utilities.getFormattedDate((Date) object, "MM/dd/yyyy"));
                        }
                    }
                });
                dialogThemeFragment.show(getSupportFragmentManager(), "datePicker");
            }
        });
        // Any text change, even to empty, shows the label and the clear icon, so hiding them must
        // happen after the text changes.
        edtDateOfBirth.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                txtLblDateOfBirth.setVisibility(View.VISIBLE);
                imgClearDob.setVisibility(View.VISIBLE);

            }
        });
        imgClearDob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText runs the watcher above immediately, which shows the label and icon
                // again; the hide calls below therefore have to follow it, or both would stay
                // visible.
                edtDateOfBirth.setText("");
                getMember().setDateOfBirth(null);
                imgClearDob.setVisibility(View.INVISIBLE);
                txtLblDateOfBirth.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * With exactly one member type, that type is written into the member and its arrow is removed,
     * and no picker handler is installed. With none or several, tapping the field opens the picker
     * with the type names, and a second tap while that list is open closes it.
     */
    @Override
    public void showMemberType(final ArrayList<MemberType> items) {

        memberTypes = items;
        if (items != null && items.size() == 1) {
            txtMemberType.setText(items.get(0).getMemberTypeName());
            getMember().setMemberTypeId(items.get(0).getMemberTypeId());
            getMember().setMemberTypeName(items.get(0).getMemberTypeName());
            setViewDrawablesLTRB(txtMemberType, null, null, null, null);
        } else {
            txtMemberType.setHint(HINT_MEMBER_TYPE);
            txtLblMemberType.setHint(HINT_MEMBER_TYPE);
            txtMemberType.setVisibility(View.VISIBLE);
            txtMemberType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (nextGenPicker.getType() == PICKER_MEMBER_TYPE) {
                        nextGenPicker.hidePicker();
                    } else {
                        txtLblMemberType.setVisibility(View.VISIBLE);
                        if (items != null) {
                            nextGenPicker.setType(PICKER_MEMBER_TYPE);
                            String[] memberTypesInArray = new String[items.size()];
                            for (int i = 0; i < items.size(); i++) {
                                memberTypesInArray[i] = items.get(i).getMemberTypeName();
                            }

                            // Index 0 means nothing has been picked yet, so the first entry is
                            // selected at once and the list opens at its start. Otherwise the
                            // picker reopens at the saved position; for example, after picking the
                            // third of four types, memberTypeIndex is 2 and setValuesWithIndex
                            // shows that row.
                            if (getMemberTypeIndex() == 0) {
                                imgClearMemberType.setVisibility(View.VISIBLE);
                                txtMemberType.setText(memberTypesInArray[0]);
                                nextGenPicker.setValues(memberTypesInArray);
                                getMember().setMemberTypeId(items.get(0).getMemberTypeId());
                                getMember().setMemberTypeName(items.get(0).getMemberTypeName());
                            } else {
                                nextGenPicker.setValuesWithIndex(memberTypesInArray, getMemberTypeIndex());
                            }
                            nextGenPicker.showPicker();
                        }
                    }
                }
            });
            // Clearing sets the member type id to 0, which validateFields treats as no type chosen
            // whenever the properties list member types.
            imgClearMemberType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    memberTypeIndex = 0;
                    txtMemberType.setText("");
                    getMember().setMemberTypeName(null);
                    getMember().setMemberTypeId(0);
                    imgClearMemberType.setVisibility(View.INVISIBLE);
                    nextGenPicker.hidePicker();
                    txtLblMemberType.setVisibility(View.INVISIBLE);
                }
            });
        }


    }

    /**
     * The value 3 matches the getGender() check in validateFields that makes gender required, and
     * only then are the asterisk hints set. The list is stored before the handler is installed,
     * because the handler reads it through getGenders on each tap.
     */
    @Override
    public void showGender(int i, ArrayList<MemberPart> genders) {
        if (i == 3) {
            txtGender.setHint(HINT_GENDER);
            txtLblGender.setHint(HINT_GENDER);
        }
        this.genders = genders;
        txtGender.setVisibility(View.VISIBLE);
        txtGender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nextGenPicker.getType() == PICKER_GENDER) {
                    nextGenPicker.hidePicker();
                } else {
                    txtLblGender.setVisibility(View.VISIBLE);
                    // The gender is stored on the member as its display name, not as an id; the
                    // first open with index 0 selects the first name at once.
                    if (getGenders() != null) {
                        nextGenPicker.setType(PICKER_GENDER);
                        String[] genders = new String[getGenders().size()];
                        for (int i = 0; i < getGenders().size(); i++) {
                            genders[i] = getGenders().get(i).getName();
                        }
                        if (getGenderTypeIndex() == 0) {
                            imgClearGender.setVisibility(View.VISIBLE);
                            txtGender.setText(genders[0]);
                            nextGenPicker.setValues(genders);
                            getMember().setGender(genders[0]);
                        } else {
                            nextGenPicker.setValuesWithIndex(genders, getGenderTypeIndex());
                        }
                        nextGenPicker.showPicker();
                    }
                }

            }
        });

        // Clearing resets the index so the next open selects the first entry again; the label is
        // hidden after setText, because the watcher below shows it on every text change.
        imgClearGender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genderTypeIndex = 0;
                txtGender.setText("");
                getMember().setGender(null);
                imgClearGender.setVisibility(View.INVISIBLE);
                nextGenPicker.hidePicker();
                txtLblGender.setVisibility(View.INVISIBLE);
            }
        });
        txtGender.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                txtLblGender.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The watchers call getMember on every change, so a guest set through setMember receives all
     * later input instead of the old one.
     */
    public Guest getMember() {
        return member;
    }

    public void setMember(Guest member) {
        this.member = member;
    }

    /**
     * Receives taps from the views wired in setEventListeners; the switch has no cases, so those
     * taps do nothing here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    public ArrayList<AddressType> getAddressTypes() {
        return addressTypes;
    }

    public void setAddressTypes(ArrayList<AddressType> addressTypes) {
        this.addressTypes = addressTypes;
    }

    /**
     * GONE removes these views from the layout. validateFields checks linContainerAddress
     * visibility, so hiding it also skips the address line, city, postal code and country checks.
     */
    @Override
    public void hideAddressFields() {
        linContainerAddress.setVisibility(View.GONE);
        txtCountry.setVisibility(View.GONE);
        txtAddresType.setVisibility(View.GONE);
        edtCity.setVisibility(View.GONE);
        edtState.setVisibility(View.GONE);
        edtZipCode.setVisibility(View.GONE);

    }

    /**
     * The hint is changed only when the item is priority. The watcher stores the name or null, and
     * validateFields later checks that text against isValidName.
     */
    @Override
    public void showFirstName(AddressItem addressItem) {
        if (addressItem.isPriority()) {
            edtFirstName.setHint(HINT_FIRST_NAME);
        }
        edtFirstName.setVisibility(View.VISIBLE);
        edtFirstName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    lblFirstName.setVisibility(View.VISIBLE);
                    getMember().setFirstName(s.toString());
                } else {
                    lblFirstName.setVisibility(View.INVISIBLE);
                    getMember().setFirstName(null);
                }
            }
        });
    }

    @Override
    public void hideFirstName() {
        edtFirstName.setVisibility(View.GONE);
    }

    /**
     * Works like showFirstName, storing the last name or null, which validateFields checks when
     * the last name is priority.
     */
    @Override
    public void showLastName(AddressItem addressItem) {
        if (addressItem.isPriority()) {
            edtLastName.setHint(HINT_LAST_NAME);
        }
        edtLastName.setVisibility(View.VISIBLE);
        edtLastName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    lblLastName.setVisibility(View.VISIBLE);
                    getMember().setLastName(s.toString());
                } else {
                    lblLastName.setVisibility(View.INVISIBLE);
                    getMember().setLastName(null);
                }
            }
        });
    }

    @Override
    public void hideLastName() {
        edtLastName.setVisibility(View.GONE);

    }

    /**
     * Only the first email field writes into the member; the confirmation text is kept only in its
     * view. validateFields compares the raw texts of both fields, so a trailing space in one is
     * enough to fail.
     */
    @Override
    public void showEmail(AddressItem addressItem) {
        if (addressItem.isPriority()) {
            edtEmail.setHint(HINT_EMAIL);
            edtEmailConfirm.setHint(HINT_CONFIRM_EMAIL);
        }

        edtEmail.setVisibility(View.VISIBLE);
        edtEmailConfirm.setVisibility(View.VISIBLE);
        edtEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    lblEmail.setVisibility(View.VISIBLE);
                    getMember().setEmail(s.toString());
                } else {
                    lblEmail.setVisibility(View.INVISIBLE);
                    getMember().setEmail(null);
                }
            }
        });
        edtEmailConfirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    lblConfirmEmail.setVisibility(View.VISIBLE);
                } else {
                    lblConfirmEmail.setVisibility(View.INVISIBLE);
                }
            }
        });

    }

    @Override
    public void hideEmail() {
        edtEmail.setVisibility(View.GONE);

    }

    /**
     * Sets the asterisk hints on both password fields when the item is priority, and makes the
     * first password field visible.
     */
    @Override
    public void showPassword(AddressItem addressItem) {
        if (addressItem.isPriority()) {
            edtPassword.setHint(HINT_PASSWORD);
            edtConfirmPassword.setHint(HINT_CONFIRM_PASSWORD);
        }
        edtPassword.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePassword() {
        edtPassword.setVisibility(View.GONE);
        edtConfirmPassword.setVisibility(View.GONE);

    }

    /**
     * The phone text is stored exactly as typed; validateFields only checks that it is present and
     * non-empty when the phone is priority.
     */
    @Override
    public void showPhone(AddressItem addressItem) {
        if (addressItem.isPriority()) {
            edtPhone.setHint(HINT_PHONE);
        }
        edtPhone.setVisibility(View.VISIBLE);
        edtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    lblPhone.setVisibility(View.VISIBLE);
                    getMember().setPhoneNumber(s.toString());
                } else {
                    lblPhone.setVisibility(View.INVISIBLE);
                    getMember().setPhoneNumber(null);
                }
            }
        });
    }

    @Override
    public void hidePhone() {
        edtPhone.setVisibility(View.GONE);

    }

    /**
     * Together with hideAllViews, shows or hides the whole scrolling form at once.
     */
    @Override
    public void showRootLayout() {
        scrollRoot.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the container bound as linAddressFields; which fields that covers is set by the
     * layout.
     */
    @Override
    public void hideDatePicker() {
        linAddressFields.setVisibility(View.GONE);
    }

    @Override
    public void hideGender() {
        linContainerInnerLblGender.setVisibility(View.GONE);
    }

    @Override
    public void hideAllViews() {
        scrollRoot.setVisibility(View.GONE);
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }


    /**
     * Both the value-change and the tap callbacks go to handlePickerValues, so scrolling to a row
     * commits it just as a tap does.
     */
    @Override
    public void onValueChangedListener(final int index, String value, final int type) {
        handlePickerValues(index, value, type);

    }

    /**
     * The index is a position in the names array last given to the picker, which was built in the
     * same order as the stored list, so get(index) returns the matching object. Each case records
     * the index for the next open, shows the picked text and copies the id and name into the
     * member or address.
     */
    private void handlePickerValues(int index, String value, int type) {
        switch (type) {
            case PICKER_MEMBER_TYPE:
                memberTypeIndex = index;
                imgClearMemberType.setVisibility(View.VISIBLE);
                MemberType memberTypes = this.memberTypes.get(index);
                txtMemberType.setText(value);
                getMember().setMemberTypeName(memberTypes.getMemberTypeName());
                getMember().setMemberTypeId(memberTypes.getMemberTypeId());
                break;
            case PICKER_GENDER:
                genderTypeIndex = index;
                MemberPart memberPart = getGenders().get(index);
                txtGender.setText(value);
                getMember().setGender(memberPart.getName());
                break;
            case PICKER_ADDRESS_TYPE:
                addressTypeIndex = index;
                AddressType addressType = getAddressTypes().get(index);
                txtAddresType.setText(value);
                getAddress().setAddressTypeId(addressType.getAddressTypeId());
                getAddress().setAddressTypeName(addressType.getAddressTypeName());


                break;
            case PICKER_COUNTRY:
                countryTypeIndex = index;
                country = getCountries().get(index);
                txtCountry.setText(value);
                getAddress().setCountryId(country.getCountryId());
                getAddress().setCountryName(country.getCountryName());
                // A new country triggers a state lookup, and showState then replaces the state
                // list and resets any earlier state choice.
                presenter.getStates(country);
                break;
            case PICKER_STATES:
                statesTypeIndex = index;
                State countryItem = getStates().get(index);
                txtState.setText(value);
                getAddress().setStateName(countryItem.getStateName());
                getAddress().setStateId(countryItem.getStateId());
                break;
        }
    }

    @Override
    public void onClickListener(int index, String value, int type) {
        handlePickerValues(index, value, type);
    }

    /**
     * Hides the soft keyboard so it and the picker are not open together, then turns the matching
     * field's arrow up.
     */
    @Override
    public void onShowPicker(int item) {
        Utilities.hideKeyboard(this);
        switch (item) {
            case PICKER_MEMBER_TYPE:
                showUpArrow(txtMemberType);
                break;
            case PICKER_GENDER:
                showUpArrow(txtGender);
                break;
            case PICKER_ADDRESS_TYPE:
                showUpArrow(txtAddresType);

                break;
            case PICKER_COUNTRY:
                showUpArrow(txtCountry);
                break;
            case PICKER_STATES:
                showUpArrow(txtState);
                break;
        }
    }

    /**
     * Turns the arrow back down on the field whose list was just closed.
     */
    @Override
    public void onHidePicker(int item) {
        switch (item) {
            case PICKER_MEMBER_TYPE:
                showDownArrow(txtMemberType);
                break;
            case PICKER_GENDER:
                showDownArrow(txtGender);
                break;
            case PICKER_ADDRESS_TYPE:
                showDownArrow(txtAddresType);
                break;
            case PICKER_COUNTRY:
                showDownArrow(txtCountry);
                break;
            case PICKER_STATES:
                showDownArrow(txtState);
                break;
        }
    }

    /**
     * Loads the white up arrow and puts it in the end slot of the given field, replacing the
     * themed down arrow set in applyTheme.
     */
    protected void showUpArrow(TextView txtView) {
        Drawable img = Utilities.getDrawableForViews(this, R.drawable.ic_up_arrow_white);
        BaseApplication.themeManager.getColoredDrawable(img, BaseApplication.theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        setViewDrawablesLTRB(txtView, null, null, img, null);
    }

    /**
     * Same as showUpArrow but with the white down arrow, used when a picker closes.
     */
    protected void showDownArrow(TextView txtView) {
        Drawable img = Utilities.getDrawableForViews(this, R.drawable.ic_down_arrow_white);
        BaseApplication.themeManager.getColoredDrawable(img, BaseApplication.theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        setViewDrawablesLTRB(txtView, null, null, img, null);
    }

    public int getMemberTypeIndex() {
        return memberTypeIndex;
    }

    public void setMemberTypeIndex(int memberTypeIndex) {
        this.memberTypeIndex = memberTypeIndex;
    }


    /**
     * Hides the linContainerInner container; the member type check in validateFields depends on
     * the properties' member type list, not on this visibility.
     */
    @Override
    public void hideMemberType() {
        linContainerInner.setVisibility(View.GONE);
    }

    @Override
    public void loadGenders(@NotNull ArrayList<MemberPart> memberPart) {
    }

    public ArrayList<MemberPart> getGenders() {
        return genders;
    }

    public void setGenders(ArrayList<MemberPart> genders) {
        this.genders = genders;
    }

    public int getGenderTypeIndex() {
        return genderTypeIndex;
    }

    public void setGenderTypeIndex(int genderTypeIndex) {
        this.genderTypeIndex = genderTypeIndex;
    }

    @Override
    public void hideCountry() {
        txtCountry.setVisibility(View.GONE);
    }

    /**
     * With exactly one country, it is written into the address, its states are requested and its
     * arrow removed, and no picker handler is installed. With none or several, tapping opens the
     * country picker, and a state lookup with no country is made before any country is chosen.
     */
    @Override
    public void showCountry(final ArrayList<Country> countries) {
        this.countries = countries;
        txtCountry.setVisibility(View.VISIBLE);
        if (countries != null && countries.size() == 1) {
            countryTypeIndex = 0;
            txtCountry.setText(getCountries().get(countryTypeIndex).getCountryName());
            presenter.getStates(getCountries().get(countryTypeIndex));
            getAddress().setCountryId(getCountries().get(countryTypeIndex).getCountryId());
            getAddress().setCountryName(getCountries().get(countryTypeIndex).getCountryName());
            setViewDrawablesLTRB(txtCountry, null, null, null, null);
            txtLblCountry.setVisibility(View.VISIBLE);
            presenter.getStates(getCountries().get(countryTypeIndex));

        } else {
            txtCountry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (nextGenPicker.getType() == PICKER_COUNTRY) {
                        nextGenPicker.hidePicker();
                    } else {
                        txtLblCountry.setVisibility(View.VISIBLE);
                        if (getCountries() != null) {
                            nextGenPicker.setType(PICKER_COUNTRY);
                            String[] countries = new String[getCountries().size()];
                            for (int i = 0; i < getCountries().size(); i++) {
                                countries[i] = getCountries().get(i).getCountryName();
                            }
                            // As in the other lists, index 0 selects the first country at once,
                            // writes its name and id into the address and requests its states
                            // before the list opens.
                            if (getCountryTypeIndex() == 0) {
                                imgClearCountry.setVisibility(View.VISIBLE);
                                countryTypeIndex = 0;
                                txtCountry.setText(countries[0]);
                                nextGenPicker.setValues(countries);
                                presenter.getStates(getCountries().get(countryTypeIndex));
                                getAddress().setCountryName(countries[0]);
                                getAddress().setCountryId(getCountries().get(countryTypeIndex).getCountryId());
                            } else {

                                nextGenPicker.setValuesWithIndex(countries, getCountryTypeIndex());
                            }
                            nextGenPicker.showPicker();
                        }
                    }
                }
            });
            imgClearCountry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Runs before the index is reset, so it looks at the country that was
                    // selected. performClick calls whatever click listener imgClearState has, and
                    // showState installs one only for lists of two or more states.
                    if (getCountries().get(countryTypeIndex) != null && getCountries().get(countryTypeIndex).getStates() != null && getCountries().get(countryTypeIndex).getStates().size() > 0) {
                        imgClearState.performClick();
                    }
                    countryTypeIndex = 0;
                    txtCountry.setText("");
                    // A country id of 0 and a null name mark no country; the state is cleared too,
                    // because states belong to the previous country.
                    getAddress().setCountryId(0);
                    getAddress().setCountryName(null);
                    getAddress().setStateId(0);
                    getAddress().setStateName(null);
                    imgClearCountry.setVisibility(View.INVISIBLE);
                    nextGenPicker.hidePicker();
                    txtLblCountry.setVisibility(View.INVISIBLE);
                }
            });
            presenter.getStates(null);
        }
    }

    public ArrayList<Country> getCountries() {
        return countries;
    }

    public void setCountries(ArrayList<Country> countries) {
        this.countries = countries;
    }

    public int getCountryTypeIndex() {
        return countryTypeIndex;
    }

    public void setCountryTypeIndex(int countryTypeIndex) {
        this.countryTypeIndex = countryTypeIndex;
    }


    /**
     * The list is read without a null check. With exactly one address type, it is written into the
     * address, its arrow removed and its label shown; otherwise the usual picker and clear
     * handlers are installed.
     */
    @Override
    public void showAddressTypes(@NotNull final ArrayList<AddressType> items) {
        addressTypes = items;
        if (items.size() == 1) {
            txtAddresType.setText(getAddressTypes().get(0).getAddressTypeName());
            getAddress().setAddressTypeId(getAddressTypes().get(0).getAddressTypeId());
            getAddress().setAddressTypeName(getAddressTypes().get(0).getAddressTypeName());

            setViewDrawablesLTRB(txtAddresType, null, null, null, null);
            txtLblAddressType.setVisibility(View.VISIBLE);

        } else {
            txtAddresType.setVisibility(View.VISIBLE);
            txtAddresType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (nextGenPicker.getType() == PICKER_ADDRESS_TYPE) {
                        nextGenPicker.hidePicker();
                    } else {
                        txtLblAddressType.setVisibility(View.VISIBLE);
                        if (getAddressTypes() != null) {
                            nextGenPicker.setType(PICKER_ADDRESS_TYPE);
                            String[] addressTypes = new String[getAddressTypes().size()];
                            for (int i = 0; i < getAddressTypes().size(); i++) {
                                addressTypes[i] = getAddressTypes().get(i).getAddressTypeName();
                            }

                            if (getAddressTypeIndex() == 0) {
                                imgClearAddressType.setVisibility(View.VISIBLE);
                                txtAddresType.setText(addressTypes[0]);
                                nextGenPicker.setValues(addressTypes);
                                getAddress().setAddressTypeId(getAddressTypes().get(0).getAddressTypeId());
                                getAddress().setAddressTypeName(getAddressTypes().get(0).getAddressTypeName());
                            } else {
                                nextGenPicker.setValuesWithIndex(addressTypes, getAddressTypeIndex());
                            }
                            nextGenPicker.showPicker();
                        }
                    }
                }
            });
            // Clearing sets the address type name to null, which fails the address type check in
            // validateFields whenever the properties list address names.
            imgClearAddressType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addressTypeIndex = 0;
                    imgClearAddressType.setVisibility(View.INVISIBLE);
                    getAddress().setAddressTypeName(null);
                    getAddress().setAddressTypeId(0);
                    txtAddresType.setText("");
                    nextGenPicker.hidePicker();
                    txtLblAddressType.setVisibility(View.INVISIBLE);
                }
            });
        }

    }

    /**
     * Hides the address type container; validateFields still requires an address type whenever the
     * properties list address names, whatever this visibility.
     */
    @Override
    public void hideAddressTypes() {
        linContainerAddressType.setVisibility(View.GONE);
    }

    public int getAddressTypeIndex() {
        return addressTypeIndex;
    }

    public void setAddressTypeIndex(int addressTypeIndex) {
        this.addressTypeIndex = addressTypeIndex;
    }

    /**
     * Loads the shake animation again on every call and starts it on the given view; it only marks
     * the field and changes no data.
     */
    @Override
    public void shakeViews(View textView) {
        Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
        textView.startAnimation(shake);
    }

    /**
     * Runs every check without stopping at the first failure, so all failing fields shake
     * together. toSend starts true and can only become false. The keyboard and picker are closed
     * first. Any exception shows the generic message and returns false, and that message's Ok
     * finishes the activity.
     */
    @Override
    public boolean validateFields(@NotNull RegistrationProperties properties) {
        boolean toSend = true;
        try {
            Utilities.hideKeyboard(this);
            nextGenPicker.hidePicker();
            // A field is checked only when it is shown and priority. Null and empty text both just
            // shake; text in the wrong format also gets focus and the error icon, and a valid name
            // clears any earlier icon.
            if (properties.getFirstName() != null && properties.getFirstName().isShowField()) {
                if (properties.getFirstName().isPriority()) {
                    if (getMember().getFirstName() == null) {
                        shakeViews(edtFirstName);
                        toSend = false;
                    } else if (getMember().getFirstName().isEmpty()) {
                        shakeViews(edtFirstName);
                        toSend = false;
                    } else if (!isValidName(getMember().getFirstName())) {
                        shakeViews(edtFirstName);
                        edtFirstName.requestFocus();
                        setViewDrawablesLTRB(edtFirstName, null, null, drawableError, null);
                        toSend = false;

                    } else {
                        setViewDrawablesLTRB(edtFirstName, null, null, null, null);
                    }
                }
            }
            if (properties.getLastName() != null && properties.getLastName().isShowField()) {
                if (properties.getLastName().isPriority()) {
                    if (getMember().getLastName() == null) {
                        shakeViews(edtLastName);
                        toSend = false;
                    } else if (getMember().getLastName().isEmpty()) {
                        shakeViews(edtLastName);
                        toSend = false;
                    } else if (!isValidName(getMember().getLastName())) {
                        shakeViews(edtLastName);
                        setViewDrawablesLTRB(edtLastName, null, null, drawableError, null);
                        toSend = false;
                    } else {
                        setViewDrawablesLTRB(edtLastName, null, null, null, null);

                    }
                }
            }
            // A bad format marks both email fields; a valid address that differs from the
            // confirmation text also marks both. For example, two texts differing only in letter
            // case fail the equals check.
            if (properties.getEmail() != null && properties.getEmail().isShowField()) {
                if (properties.getEmail().isPriority()) {
                    if (getMember().getEmail() == null) {
                        shakeViews(edtEmail);
                        toSend = false;
                    } else if (getMember().getEmail().isEmpty()) {
                        shakeViews(edtEmail);
                        toSend = false;
                    } else if (!Utilities.isValidEmaill(getMember().getEmail())) {
                        shakeViews(edtEmail);
                        shakeViews(edtEmailConfirm);
                        edtEmail.requestFocus();
                        setViewDrawablesLTRB(edtEmail, null, null, drawableError, null);
                        setViewDrawablesLTRB(edtEmailConfirm, null, null, drawableError, null);
                        toSend = false;
                    } else if (!edtEmail.getText().toString().equals(edtEmailConfirm.getText().toString())) {
                        shakeViews(edtEmail);
                        shakeViews(edtEmailConfirm);
                        setViewDrawablesLTRB(edtEmail, null, null, drawableError, null);
                        setViewDrawablesLTRB(edtEmailConfirm, null, null, drawableError, null);
                        toSend = false;
                    }
                }
            }
            if (properties.getPhone() != null && properties.getPhone().isShowField()) {
                if (properties.getPhone().isPriority()) {
                    if (getMember().getPhoneNumber() == null) {
                        shakeViews(edtPhone);
                        toSend = false;
                    } else if (getMember().getPhoneNumber().isEmpty()) {
                        shakeViews(edtPhone);
                        toSend = false;
                    }
                }
            }
            // A member type is required whenever the properties carry any member types; an id of
            // 0, set by the clear button, counts as none.
            if (properties.getMemberTypes() != null && !properties.getMemberTypes().isEmpty()) {
                if (getMember().getMemberTypeId() == 0) {
                    shakeViews(txtMemberType);
                    toSend = false;
                }
            }
            // Uses the same value 3 that showDatePicker and showGender receive to set their
            // asterisk hints.
            if (properties.getDob() == 3) {
                if (getMember().getDateOfBirth() == null) {
                    shakeViews(edtDateOfBirth);
                    toSend = false;
                } else if (getMember().getDateOfBirth().isEmpty()) {
                    shakeViews(edtDateOfBirth);
                    toSend = false;
                }
            }
            if (properties.getGender() == 3) {
                if (getMember().getGender() == null) {
                    shakeViews(txtGender);
                    toSend = false;
                } else if (getMember().getGender().isEmpty()) {
                    shakeViews(txtGender);
                    toSend = false;
                }
            }
            // Address line 1, city and zip code are checked whenever the address fields are shown,
            // with no showField or priority test.
            if (linContainerAddress.getVisibility() == View.VISIBLE) {
                if (getAddress().getAddressLine1() == null) {
                    shakeViews(edtAddress1);
                    toSend = false;
                } else if (getAddress().getAddressLine1().isEmpty()) {
                    shakeViews(edtAddress1);
                    toSend = false;
                }

                if (getAddress().getCity() == null) {
                    shakeViews(edtCity);
                    toSend = false;
                } else if (getAddress().getCity().isEmpty()) {
                    shakeViews(edtCity);
                    toSend = false;
                }

                if (getAddress().getPostalCode() == null) {
                    shakeViews(edtZipCode);
                    toSend = false;
                } else if (getAddress().getPostalCode().isEmpty()) {
                    shakeViews(edtZipCode);
                    toSend = false;
                }
            }
            if (properties.getAddressNames() != null && !properties.getAddressNames().isEmpty()) {
                if (getAddress().getAddressTypeName() == null) {
                    shakeViews(txtAddresType);
                    toSend = false;
                } else if (getAddress().getAddressTypeName().isEmpty()) {
                    shakeViews(txtAddresType);
                    toSend = false;
                }
            }
            // Country is required only while the address block is visible and the properties list
            // countries.
            if (linContainerAddress.getVisibility() == View.VISIBLE && properties.getCountries() != null && !properties.getCountries().isEmpty()) {
                if (getAddress().getCountryName() == null) {
                    shakeViews(txtCountry);
                    toSend = false;
                } else if (getAddress().getCountryName().isEmpty()) {
                    shakeViews(txtCountry);
                    toSend = false;
                }
            }
            // A state is required only when the country picked from the list has states; both the
            // state field and its text box container shake.
            if (country != null && country.getStates() != null && !country.getStates().isEmpty()) {
                if (getAddress().getStateName() == null) {
                    shakeViews(txtState);
                    shakeViews(textInputState);
                    toSend = false;
                } else if (getAddress().getStateName().isEmpty()) {
                    shakeViews(txtState);
                    shakeViews(textInputState);
                    toSend = false;
                }
            }
        } catch (Exception ex) {
            showMessage("Something went wrong");
            ex.printStackTrace();
            toSend = false;
        }


        return toSend;
    }

    /**
     * A null list hides the state widgets, clears the address state and lets typed text in
     * edtState fill it. One state is set directly, and two or more reset the choice and install
     * the picker. An empty list matches no branch, so earlier state values and visibility stay as
     * they were.
     */
    @Override
    public void showState(ArrayList<State> states) {
        this.states = states;


        if (states == null) {
            linContainerState.setVisibility(View.GONE);
            textInputState.setVisibility(View.GONE);
            edtState.setText("");
            txtState.setVisibility(View.GONE);
            getAddress().setStateId(0);
            getAddress().setStateName(null);

            edtState.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() > 0) {
                        getAddress().setStateName(s.toString());
                    } else {
                        getAddress().setStateName(null);
                    }
                }
            });
        } else if (states.size() == 1) {
            txtState.setText(states.get(0).getStateName());
            getAddress().setStateName(states.get(0).getStateName());
            getAddress().setStateId(states.get(0).getStateId());
        } else if (!states.isEmpty()) {
            // A new list means any earlier state belonged to another country, so the index,
            // address state and shown text are reset before the picker is offered.
            statesTypeIndex = 0;
            getAddress().setStateId(0);
            getAddress().setStateName(null);
            txtState.setText("");
            imgClearState.setVisibility(View.GONE);
            txtLblState.setVisibility(View.INVISIBLE);
            linContainerState.setVisibility(View.VISIBLE);
            textInputState.setVisibility(View.GONE);
            txtState.setVisibility(View.VISIBLE);
            txtState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (nextGenPicker.getType() == PICKER_STATES) {
                        nextGenPicker.hidePicker();
                    } else {
                        txtLblState.setVisibility(View.VISIBLE);
                        if (getStates() != null) {
                            nextGenPicker.setType(PICKER_STATES);
                            String[] states = new String[getStates().size()];
                            for (int i = 0; i < getStates().size(); i++) {
                                states[i] = getStates().get(i).getStateName();
                            }
                            if (getStatesTypeIndex() == 0) {
                                imgClearState.setVisibility(View.VISIBLE);
                                statesTypeIndex = 0;
                                nextGenPicker.setValues(states);
                                txtState.setText(states[0]);
                                getAddress().setStateName(getStates().get(0).getStateName());
                                getAddress().setStateId(getStates().get(0).getStateId());
                            } else {
                                nextGenPicker.setValuesWithIndex(states, getStatesTypeIndex());
                            }
                            nextGenPicker.showPicker();
                        }
                    }

                }
            });
            // Clearing hides the label after setText, because the watcher added below shows the
            // label on every text change.
            imgClearState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    statesTypeIndex = 0;
                    getAddress().setStateId(0);
                    getAddress().setStateName(null);
                    imgClearState.setVisibility(View.GONE);
                    txtState.setText("");
                    nextGenPicker.hidePicker();
                    txtLblState.setVisibility(View.INVISIBLE);
                }
            });
        }
        // Each call adds one more watcher; every one shows the state label on any change to the
        // shown state text.
        txtState.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                txtLblState.setVisibility(View.VISIBLE);
            }
        });
    }

    public int getStatesTypeIndex() {
        return statesTypeIndex;
    }

    public void setStatesTypeIndex(int statesTypeIndex) {
        this.statesTypeIndex = statesTypeIndex;
    }

    public ArrayList<State> getStates() {
        return states;
    }

    public void setStates(ArrayList<State> states) {
        this.states = states;
    }

    /**
     * Hides the keyboard and picker on any touch and returns false, so the event is not consumed
     * and the touched view still scrolls or places its cursor. Exceptions from either step are
     * printed and ignored.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean toReturn = false;
        try {
            Utilities.hideKeyboard(this);
            nextGenPicker.hidePicker();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return toReturn;
    }


    /**
     * The trimmed text must start with a letter and continue with at least one letter or space.
     * For example, " Ab " trims to "Ab" and passes, "Ab Cd" passes, "A" fails for being one
     * character, and "A-b" fails on the hyphen; letters outside a to z, such as accented ones,
     * also fail. A null name throws inside trim.
     */
    public boolean isValidName(String name) {
        Pattern namePattern = Pattern.compile("[a-zA-Z][a-zA-Z ]+");
        Matcher nameMatcher = namePattern.matcher(name.trim());
        return nameMatcher.matches();

    }

    /**
     * Logs each focus change at error level and closes the picker whether focus is gained or lost.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        Log.e("Registration Activity:", "" + hasFocus);
        nextGenPicker.hidePicker();
    }

    /**
     * Shows a dialog with the message like showMessage does, but its Ok does nothing, so the
     * screen stays open for corrections; null or empty text shows nothing.
     */
    @Override
    public void showErrorMessage(@NotNull String it) {

        if (it != null && !it.isEmpty()) {
            showDialog(null, it, "Ok", "", new OnItemClickCallback() {
                @Override
                public void onItemClicked(Object object) {

                }
            }, null);
        }

    }
}
