/*
 * Collects an external guest's name, email, phone and guest type for a tee-time reservation, and
 * hands the finished MemberBuddy to the member-search holder through callBack with code 4.
 * Construction inflates the layout, binds the views, shows or hides fields from TeeTimeProperties
 * and wires the listeners. The add/update button's label picks the path: add runs the duplicate
 * check in validateMember and then addPlayerFromContact, while update copies the fields onto
 * memberBuddy1, sends them to the server through TeeTimeManager and then runs the same add step.
 * setEditableValues switches the view into update mode and resetEditPlayer switches it back. The
 * chosen type (memberTypeId, typeIndex), setExternalGuest and phoneNumber are shared across these
 * calls.
 */
package com.normevo.greyocc.customviews.teetimemembersearch.externalguestview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.adapters.newteesheet.TeeSheetNewTheme;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.callbacks.OnItemClickCallback;
import com.normevo.greyocc.callbacks.OnReceivedCallBack;
import com.normevo.greyocc.coredata.MemberBuddy;
import com.normevo.greyocc.customviews.SwitchPlus;
import com.normevo.greyocc.customviews.nextgenpicker.CallbackNextGenPicker;
import com.normevo.greyocc.customviews.nextgenpicker.NextGenPicker;
import com.normevo.greyocc.customviews.teetimemembersearch.MSearchVOps;
import com.normevo.greyocc.dao.Constants;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.teetime.ReservationTeeTimeMemberSearchMultiReservation;
import com.normevo.greyocc.dao.teetime.TeeTimeManager;
import com.normevo.greyocc.dao.teetime.TeeTimeProperties;
import com.normevo.greyocc.fragments.teetime.multireservationteetime.TeeTimeVOps;
import com.normevo.greyocc.model.chat.BuddyTags;
import com.normevo.greyocc.utils.Utilities;

import java.util.ArrayList;

/**
 * Acts as its own picker callback and root touch listener. Loaders, messages and the keyboard go
 * through reservationVOps; guest lists, the holder and loaders during a server update go through
 * mSearchVOps.
 */
public class ExternalGuestView extends LinearLayout implements GuestVOperations, View.OnClickListener, CallbackNextGenPicker, View.OnTouchListener {

    /**
     * The three codes are compared with getMakeEmptyRowsTBDorAdditionalGuestOnline(). Code 1 lets
     * the user choose whether to save the guest for future use; codes 2 and 3 force the guest to
     * be saved as external.
     */
    protected int makeEmptyRowsAdditionalGuest = 1;
    protected int makeEmptyRowsTBD = 2;
    protected int makeEmptyRowsEmpty = 3;
    /**
     * Passed to nextGenPicker.setType and matched by case 1 in showPickerInfo, so both values must
     * stay equal.
     */
    private static final int PICKER_MEMBER_TYPES = 1;
    RelativeLayout linRootElement;
    LinearLayout linAdultChild;
    LinearLayout linAdditionalGuests;
    LinearLayout linForFutureUsage;
    EditText edtTextGuestName;
    EditText edtTextGuestEmail;
    EditText edtPhoneNo;
    TextView txtMemberType;
    LinearLayout pickerGeneral;
    TextView txtLabel;
    ImageView imgContacts;
    SwitchPlus imgSaveForFuture;
    Button btnAddGuestNew;
    private Context appContext;
    /**
     * The two labels are also the mode flag: the button's click handler compares its current text
     * with BTN_TEXT_ADD, so changing a label in only one place changes which path a click takes.
     */
    private String BTN_TEXT_UPDATE = "Update Guest";
    private String BTN_TEXT_ADD = "Add Guest";

    private NextGenPicker nextGenPicker;

    private ReservationTeeTimeMemberSearchMultiReservation reservation;
    private TeeTimeVOps reservationVOps;
    private TeeSheetNewTheme theme;
    private TeeTimeProperties teeTimeProperties;
    /**
     * Becomes true in setEditableValues and false in resetEditPlayer. While it is true, getMember
     * returns the edited guest instead of a new one, and the new guest's external flag starts as
     * false.
     */
    private boolean memberEditing;
    /**
     * Shared guest object. It is filled by a duplicate match in validateMember or by
     * setEditableValues, and reused by getMember only while editing. Other adds write into a
     * fresh instance.
     */
    MemberBuddy memberBuddy1 = null;
    private OnReceivedCallBack callBack;
    private TextView txtBack;
    private MSearchVOps mSearchVOps;
    /**
     * Id of the selected guest type. 0 means none is selected, and an add with more than one guest
     * type is rejected while it is 0.
     */
    private int memberTypeId;
    /**
     * Position of the selected type in getGuestTypes(). showMemberTypes uses it to preselect the
     * picker row.
     */
    private int typeIndex;
    /**
     * Set to true while addPlayerFromContact runs, and back to false when it finishes or when the
     * user picks "Use existing".
     */
    private boolean addFromBotton;
    /**
     * Copied into the new guest's external flag. It follows the save-for-future switch, or is
     * forced to true when saving is mandatory.
     */
    protected boolean setExternalGuest;
    /**
     * Kept across calls. It is overwritten only when the phone field is non-empty and is set to an
     * empty string after an add.
     */
    private String phoneNumber;
    private int type;
    private int memberId;

    /**
     * Every collaborator is stored before initMemberSearch runs, because applyProperties inside it
     * reads teeTimeProperties and its listeners use mSearchVOps, callBack and reservationVOps.
     */
    public ExternalGuestView(Context context, TeeTimeVOps reservationVOps, MSearchVOps mSearchVOps, int memberId, int type, TeeSheetNewTheme theme, TeeTimeProperties properties, OnReceivedCallBack callBack, ReservationTeeTimeMemberSearchMultiReservation reservation) {
        super(context);
        setAppContext(context);
        setReservationVOps(reservationVOps);
        this.memberId = memberId;
        this.type = type;
        this.theme = theme;
        teeTimeProperties = properties;
        this.callBack = callBack;
        this.reservation = reservation;
        this.mSearchVOps = mSearchVOps;
        initMemberSearch(context);
    }

    /**
     * The XML constructors set no properties or ops. applyProperties therefore gets null and only
     * makes the additional-guests row visible.
     */
    public ExternalGuestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAppContext(context);
        initMemberSearch(context);
        if (attrs != null) {
            initAttrs(context, attrs);
        }
    }


    public ExternalGuestView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setAppContext(context);
        initMemberSearch(context);
        if (attrs != null) {
            initAttrs(context, attrs);
        }
    }

    /**
     * Inflates layout_member_search attached to this view. A touch on the root hides the keyboard.
     * bindViews must run first, because initViews and applyProperties use the bound fields.
     */
    private void initMemberSearch(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_member_search, this, true);
        view.setOnTouchListener(this);
        bindViews();
        initViews();
        applyProperties(teeTimeProperties);
        initPresenters();
    }

    /**
     * Focusing any text field closes the guest-type picker, so the picker and the soft keyboard
     * are not open together.
     */
    private void initViews() {
        try {
            edtTextGuestName.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        hidePicker();
                    }
                }
            });
            edtTextGuestEmail.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        hidePicker();
                    }
                }
            });
            edtPhoneNo.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        hidePicker();
                    }
                }
            });
            // The email and phone fields follow the reservation properties. A hidden field stays
            // empty, so the add step skips its value.
            if (teeTimeProperties.isShowPlayersEmail()) {
                edtTextGuestEmail.setVisibility(View.VISIBLE);
            } else {
                edtTextGuestEmail.setVisibility(View.GONE);
            }

            if (teeTimeProperties.isShowPlayersPhone()) {
                edtPhoneNo.setVisibility(View.VISIBLE);
            } else {
                edtPhoneNo.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initAttrs(Context context, AttributeSet attrs) {

    }


    /**
     * Looks up every child view and builds a NextGenPicker inside the pickerGeneral container. Its
     * value callbacks come back to this view.
     */
    private void bindViews() {
        try {
            linRootElement = (RelativeLayout) findViewById(R.id.linRootElement);
            txtBack = (TextView) findViewById(R.id.txtBack);
            linAdultChild = (LinearLayout) findViewById(R.id.linAdultChild);
            linAdditionalGuests = (LinearLayout) findViewById(R.id.linAdditionalGuests);
            linForFutureUsage = (LinearLayout) findViewById(R.id.linForFutureUsage);
            pickerGeneral = (LinearLayout) findViewById(R.id.pickerGeneral);
            edtTextGuestName = (EditText) findViewById(R.id.edtTextGuestName);
            edtTextGuestEmail = (EditText) findViewById(R.id.edtTextGuestEmail);
            edtPhoneNo = (EditText) findViewById(R.id.edtPhoneNo);
            txtMemberType = (TextView) findViewById(R.id.txtMemberType);
            txtLabel = (TextView) findViewById(R.id.txtLabel);
            imgContacts = (ImageView) findViewById(R.id.imgContacts);
            imgSaveForFuture = (SwitchPlus) findViewById(R.id.imgSaveForFuture);
            btnAddGuestNew = (Button) findViewById(R.id.btnAddGuestNew);

            nextGenPicker = new NextGenPicker(appContext, this, pickerGeneral);
            pickerGeneral.addView(nextGenPicker);

            // Puts a down arrow in the right-hand drawable slot of the type label. onShowPicker
            // and onHidePicker swap it between up and down.
            Utilities.setViewDrawablesLTRB(getAppContext(), txtMemberType, null, null, BaseApplication.themeManager.getColoredDrawable(Utilities.getDrawableForViews(getAppContext(), R.drawable.ic_down_arrow_white), Constants.TEE_SHEET_TOP_BAR_COLOR), null);

            applyTheme();
            setEventListeners();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void applyTheme() {
        BaseApplication.themeManager.applyIconsColorFilter(imgContacts, "#000000");
    }

    public Context getAppContext() {
        return appContext;
    }

    public void setAppContext(Context appContext) {
        this.appContext = appContext;
    }

    @Override
    public void getArgumentsData() {

    }

    @Override
    public void initPresenters() {

    }

    @Override
    public void showLoaders() {
        getReservationVOps().showLoaders();

    }

    @Override
    public void hideLoaders() {
        getReservationVOps().hideLoaders();

    }

    @Override
    public void showMessage(String msg) {
        try {
            getReservationVOps().showMessage(msg);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Back returns to the guest search menu. The contacts icon opens the device address book and
     * copies the picked contact into the fields.
     */
    private void setEventListeners() {
        try {
            txtBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mSearchVOps.showGuestSearchMenu();
                }
            });
            imgContacts.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    BaseApplication.mainActivity.getContactFromAddressbook(new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object response) {

                            if (response != null && response instanceof MemberBuddy) {
                                MemberBuddy memberBuddy = (MemberBuddy) response;


                                // Only non-empty contact values replace field text, so a contact
                                // with no email leaves any email already typed in place.
                                if (memberBuddy.getName() != null && !memberBuddy.getName().isEmpty()) {
                                    edtTextGuestName.setText(memberBuddy.getName());
                                }
                                if (memberBuddy.getPhone() != null && !memberBuddy.getPhone().isEmpty()) {
                                    // \W+ removes every non-word character, so "(555) 123-4567"
                                    // becomes "5551234567" before it reaches the phone field.
                                    memberBuddy.setPhone(memberBuddy.getPhone().replaceAll("\\W+", ""));
                                    memberBuddy.setPhone(memberBuddy.getPhone().replaceAll(" ", ""));
                                    edtPhoneNo.setText(memberBuddy.getPhone());
                                }
                                if (memberBuddy.getEmail() != null && !memberBuddy.getEmail().isEmpty()) {
                                    edtTextGuestEmail.setText(memberBuddy.getEmail());
                                }

                            }
                        }
                    });

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public TeeTimeVOps getReservationVOps() {
        return reservationVOps;
    }

    public void setReservationVOps(TeeTimeVOps teeTimeGuestAddVOps) {
        this.reservationVOps = teeTimeGuestAddVOps;
    }

    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The type selector is shown only when there are two or more guest types. The save-for-future
     * row then depends on whether a member or guest is mandatory and on the empty-row code. Each
     * call adds another name watcher and replaces the button's click listener.
     */
    @Override
    public void applyProperties(TeeTimeProperties properties) {
        try {
            linAdditionalGuests.setVisibility(View.VISIBLE);
            if (properties != null) {

                // With exactly one guest type, the selector stays hidden and setDefaultGuestType
                // below still selects that single type.
                if (properties.getGuestTypes() != null && properties.getGuestTypes().size() > 1) {
                    txtMemberType.setVisibility(View.VISIBLE);
                    txtMemberType.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getMemberTypes(properties.getGuestTypes());
                        }
                    });
                    linForFutureUsage.setVisibility(View.VISIBLE);
                } else {
                    txtMemberType.setVisibility(View.GONE);
                }

                // Optional reservations whose code is neither 2 nor 3 reach this branch. Only code
                // 1 then gives the user a working save-for-future switch.
                if (!properties.isMemberOrGuestMandatoryForReservation() && properties.getMakeEmptyRowsTBDorAdditionalGuestOnline() != makeEmptyRowsTBD && properties.getMakeEmptyRowsTBDorAdditionalGuestOnline() != makeEmptyRowsEmpty) {

                    if (properties.getMakeEmptyRowsTBDorAdditionalGuestOnline() == makeEmptyRowsAdditionalGuest) {

                        if (properties.getGuestTypes() != null && !properties.getGuestTypes().isEmpty()) {
                            setDefaultGuestType();
                            linForFutureUsage.setVisibility(View.VISIBLE);

                            imgSaveForFuture.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    setExternalGuest = isChecked;
                                }
                            });
                        } else {
                            linForFutureUsage.setVisibility(View.GONE);
                        }

                    }


                } else {

                    // Mandatory reservations, or codes 2 and 3: the switch is hidden, checked and
                    // locked, and every guest added is saved as external.
                    if (properties.getGuestTypes() != null && !properties.getGuestTypes().isEmpty()) {
                        setDefaultGuestType();
                        linForFutureUsage.setVisibility(View.GONE);
                        imgSaveForFuture.setChecked(true);
                        imgSaveForFuture.setEnabled(false);
                        setExternalGuest = true;
                    } else {
                        linForFutureUsage.setVisibility(View.GONE);
                    }


                }


                // Runs again for every branch, so a type is selected whenever any guest type
                // exists, even when the selector is hidden.
                if (properties.getGuestTypes() != null && !properties.getGuestTypes().isEmpty()) {
                    setDefaultGuestType();
                }
                edtTextGuestName.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                        // The button is enabled only while the name has text. For example,
                        // resetFields clearing the name also disables the button.
                        if (editable.toString().length() > 0) {
                            btnAddGuestNew.setEnabled(true);
                        } else {
                            btnAddGuestNew.setEnabled(false);
                        }
                    }
                });
                btnAddGuestNew.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Add mode: validateMember returns false on a duplicate, and its dialog
                        // then decides what happens, so nothing is added here. Update mode:
                        // manageMemberForUpdate only shows a message on a bad email and returns,
                        // so the email is checked again here to keep an invalid address from
                        // reaching updateMember.
                        if (btnAddGuestNew.getText().equals(BTN_TEXT_ADD)) {
                            if (validateMember()) {
                                addPlayerFromContact();
                            }
                        } else {
                            manageMemberForUpdate();
                            if (edtTextGuestEmail.getText().toString().equalsIgnoreCase("") || Utilities.isValidEmaill(edtTextGuestEmail.getText().toString())) {
                                updateMember(memberBuddy1);
                            }
                        }


                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * A default id of 0 selects the first type. Otherwise the list is scanned for that id; for ids
     * [5, 7, 9] and default 7 this gives typeIndex 1 and memberTypeId 7. If no id matches, both
     * fields keep their earlier values. The loop does not break, so the last match wins.
     */
    private void setDefaultGuestType() {
        try {
            if (teeTimeProperties.getDefaultGuestTypeId() == 0) {
                typeIndex = 0;
                memberTypeId = teeTimeProperties.getGuestTypes().get(0).getId();
                txtMemberType.setText(teeTimeProperties.getGuestTypes().get(0).getName());
            } else {
                int index = 0;
                for (BuddyTags guestType : teeTimeProperties.getGuestTypes()) {
                    if (guestType.getId() == teeTimeProperties.getDefaultGuestTypeId()) {
                        typeIndex = index;
                        memberTypeId = guestType.getId();
                        txtMemberType.setText(teeTimeProperties.getGuestTypes().get(index).getName());
                    }
                    index++;
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Shows loaders and sends the edited guest to the server. A true result, or a false result
     * without a message, runs addPlayerFromContact, which sends the same object on because
     * memberEditing is still true. A false result with a message shows it and keeps the form
     * filled. An invalid response only hides the loaders.
     */
    private void updateMember(MemberBuddy memberBuddy) {
        try {
            mSearchVOps.showLoaders();
            TeeTimeManager manager = new TeeTimeManager(appContext);
            manager.updateExternalGuest(memberBuddy, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    mSearchVOps.hideLoaders();

                    if (response.isValid()) {
                        boolean result = (boolean) response.getResponse();
                        if (result) {
                            addPlayerFromContact();
                        } else {
                            if (response.getResponseMessage() != null) {
                                mSearchVOps.showMessage(response.getResponseMessage());

                            }else {
                                addPlayerFromContact();
                            }
                        }
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Compares the typed name with the guests from mSearchVOps.getExternalGuests(). A guest
     * matches on a case-insensitive equal display name, or when its name contains the typed text
     * in any case; "smi" matches "John Smith". The first match is stored in memberBuddy1 and the
     * method returns false. An empty or null list returns true.
     */
    private boolean validateMember() {
        boolean addnewMember = true;
        try {
            ArrayList<MemberBuddy> addedMembers = mSearchVOps.getExternalGuests();

            if (addedMembers != null && !addedMembers.isEmpty()) {
                for (MemberBuddy memberBuddy : addedMembers) {
                    if (memberBuddy.getDisplayName() != null && !edtTextGuestName.getText().toString().isEmpty() && edtTextGuestName.getText().toString().equalsIgnoreCase(memberBuddy.getDisplayName()) || (memberBuddy.getName() != null && memberBuddy.getName().toLowerCase().contains(edtTextGuestName.getText().toString().toLowerCase()))) {
                        addnewMember = false;
                        memberBuddy1 = memberBuddy;
                        break;
                    }
                }

                if (addnewMember == false) {
                    String displayName = memberBuddy1.getDisplayName();
                    // The dialog is asynchronous, so the caller has already received false before
                    // either choice runs.
                    BaseApplication.mainActivity.showDialog("Guest " + displayName + " is already in your guest list.\nWould you like to add another ?", "Use existing", "Add another", new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object response) {
                            // true means "Use existing": the matched guest goes to the holder
                            // unchanged. false means "Add another": the typed values go through
                            // addPlayerFromContact, which writes them into a fresh guest
                            // via getMember.
                            if ((boolean) response) {
                                // "Use existing" sends the matched guest with the same code, 4, as
                                // a normal add. The form is reset only when a callback exists to
                                // receive it.
                                if (memberBuddy1 != null) {
                                    getReservationVOps().hideKeyBoard();
                                    try {
                                        mSearchVOps.getMemberSearchHolder().setSearchedMember(memberBuddy1);
                                        if (callBack != null) {
                                            callBack.onReceived(mSearchVOps.getMemberSearchHolder(), 4);
                                            resetEditPlayer();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    addFromBotton = false;
                                }
                            } else {
                                addPlayerFromContact();
                            }
                        }
                    });
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return addnewMember;
    }

    /**
     * Returns the view to add mode. memberBuddy1 is kept, but a later add uses a fresh object.
     */
    public void resetEditPlayer() {
        // Setting the label back to BTN_TEXT_ADD is what moves the next button click onto the add
        // path.
        try {
            btnAddGuestNew.setText(BTN_TEXT_ADD);
            memberEditing = false;
            // Also sets memberTypeId to 0. If the name watcher is registered, clearing the name
            // disables the button.
            resetFields();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Scrolling and tapping in the picker both update the selection in the same way.
     */
    @Override
    public void onValueChangedListener(int value, String items, int pickerType) {
        showPickerInfo(value, items, pickerType);
    }

    @Override
    public void onClickListener(int value, String items, int pickerType) {
        showPickerInfo(value, items, pickerType);
    }

    /**
     * Points the type label's arrow up while the picker is open and back down when it closes.
     */
    @Override
    public void onShowPicker(int pickerType) {
        Utilities.setViewDrawablesLTRB(getAppContext(), txtMemberType, null, null, BaseApplication.themeManager.getColoredDrawable(Utilities.getDrawableForViews(getAppContext(), R.drawable.ic_up_arrow_white), Constants.TEE_SHEET_TOP_BAR_COLOR), null);
    }

    @Override
    public void onHidePicker(int pickerType) {
        Utilities.setViewDrawablesLTRB(getAppContext(), txtMemberType, null, null, BaseApplication.themeManager.getColoredDrawable(Utilities.getDrawableForViews(getAppContext(), R.drawable.ic_down_arrow_white), Constants.TEE_SHEET_TOP_BAR_COLOR), null);
    }


    /**
     * value is the row index and items is its label. With three types, value 2 sets typeIndex 2
     * and memberTypeId to the third type's id. This holds only because getMemberTypes builds the
     * rows in list order.
     */
    public void showPickerInfo(int value, String items, int pickerType) {
        switch (pickerType) {
            case 1:
                if (items != null) {
                    txtMemberType.setText(items);
                    typeIndex = value;
                    memberTypeId = teeTimeProperties.getGuestTypes().get(value).getId();
                }
                break;

            default:
                break;
        }

    }

    /**
     * Builds the picker labels in the same order as the type list, so a picker index is also a
     * list index. showMemberTypes ignores a null or empty list.
     */
    public void getMemberTypes(ArrayList<BuddyTags> memberTypes) {
        try {
            if (memberTypes != null && !memberTypes.isEmpty()) {
                String[] memberTypesArray = new String[memberTypes.size()];

                for (int i = 0; i < memberTypes.size(); i++) {
                    memberTypesArray[i] = memberTypes.get(i).getName();
                }

                showMemberTypes(memberTypesArray);
            } else {
                showMemberTypes(null);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Index 0 uses the plain setter, and any other index preselects the saved row. Focus is
     * cleared from the text fields, so that tapping one later counts as a focus gain and closes
     * the picker through the listeners in initViews.
     */
    @Override
    public void showMemberTypes(String[] memberTypesArray) {
        try {
            if (memberTypesArray != null && memberTypesArray.length > 0) {
                nextGenPicker.setType(PICKER_MEMBER_TYPES);
                if (typeIndex == 0) {
                    nextGenPicker.setValues(memberTypesArray);
                } else {
                    nextGenPicker.setValuesWithIndex(memberTypesArray, typeIndex);
                }

                nextGenPicker.showPicker();
                getReservationVOps().hideKeyBoard();
                edtTextGuestName.clearFocus();
                edtPhoneNo.clearFocus();
                edtTextGuestEmail.clearFocus();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Returns to add mode with empty fields. It shows the save row again and unlocks the type
     * selector, which setEditableValues may have hidden and locked. The property layout is then
     * applied again from teeTimeProperties.
     */
    @Override
    public void applyProperties() {
        try {
            if (teeTimeProperties != null) {
                linForFutureUsage.setVisibility(View.VISIBLE);
                txtMemberType.setEnabled(true);

                resetEditPlayer();
                resetFields();
                applyProperties(teeTimeProperties);

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //callback after final add click
    private void addPlayerFromContact() {

        // Builds the guest and sends it to the holder. With a comma, "Smith, John" gives first
        // name " John" (space kept) and last name "Smith". Without one, "John Smith Jr" gives
        // "John" and "Smith Jr", and a single word becomes the last name. An invalid email, or no
        // type when several exist, shows a message and stops before the fields are cleared or
        // anything is sent.
        try {
            addFromBotton = true;
            MemberBuddy memberBuddy = getMember();

            String externalGuestName = edtTextGuestName.getText().toString();
            // The comma form is reordered for display: "Smith,John" is stored as "John,Smith".
            String onlineName = getStructuredName(externalGuestName);
            if (externalGuestName.contains(",")) {
                String[] namesLastNameFirst = externalGuestName.split(",");
                if (namesLastNameFirst.length > 1) {
                    memberBuddy.setFirstName(namesLastNameFirst[1]);
                    memberBuddy.setLastName(namesLastNameFirst[0]);
                } else {
                    memberBuddy.setFirstName("");
                    memberBuddy.setLastName(externalGuestName);
                }
            } else {
                String[] nam = externalGuestName.split(" ");
                if (nam.length > 1) {
                    memberBuddy.setFirstName(nam[0]);
                    memberBuddy.setLastName(externalGuestName.replace(nam[0] + " ", ""));
                } else {
                    memberBuddy.setFirstName("");
                    memberBuddy.setLastName(externalGuestName);
                }
            }


            if (!edtTextGuestEmail.getText().toString().equalsIgnoreCase("")) {
                if (Utilities.isValidEmaill(edtTextGuestEmail.getText().toString()) == false) {
                    getReservationVOps().showMessage("Please enter valid email address");
                    return;
                }
                memberBuddy.setEmail(edtTextGuestEmail.getText().toString());
            }

            if (!edtPhoneNo.getText().toString().equalsIgnoreCase("")) {
                phoneNumber = edtPhoneNo.getText().toString();
            }

            memberBuddy.setOnlineName(onlineName);
            memberBuddy.setDisplayName(onlineName);
            if (phoneNumber != null && !phoneNumber.isEmpty()) {
                memberBuddy.setPhone(phoneNumber);
            }

            memberBuddy.setGender("Adult");
            memberBuddy.setIsGuest(1);

            // A guest being edited starts as not external. The mandatory block below can still set
            // it to true.
            memberBuddy.setExternalGuest(setExternalGuest && !memberEditing);

            memberBuddy.setMemberTypeId(memberTypeId);
            // The type is required only when the user could pick one, that is when there are two
            // or more types. A single type was already chosen by setDefaultGuestType.
            if (teeTimeProperties.getGuestTypes() != null && teeTimeProperties.getGuestTypes().size() > 1) {
                if (memberTypeId == 0) {
                    getReservationVOps().showMessage("Please add member type");
                    return;
                }
            }
            // Clearing the fields sets memberTypeId to 0, and setDefaultGuestType is not called
            // here. With several types, the next add therefore needs a type to be picked again.
            resetFields();
            phoneNumber = "";
            txtMemberType.setText("");
            if (teeTimeProperties != null) {
                // Re-applies the forced-save state that applyProperties sets for mandatory
                // reservations and codes 2 and 3, after the reset above.
                if ((teeTimeProperties.isMemberOrGuestMandatoryForReservation() || teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline() == makeEmptyRowsTBD || teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline() == makeEmptyRowsEmpty)) {
                    if (teeTimeProperties.getGuestTypes() != null && !teeTimeProperties.getGuestTypes().isEmpty()) {
                        linForFutureUsage.setVisibility(View.GONE);
                        imgSaveForFuture.setChecked(true);
                        imgSaveForFuture.setEnabled(false);
                        setExternalGuest = true;
                        memberBuddy.setExternalGuest(true);
                    }

                }
            } else {
                imgSaveForFuture.setChecked(false);
            }
            getReservationVOps().hideKeyBoard();


            // Every guest added here gets host id 1.
            memberBuddy.setHostId(1);

            try {
                mSearchVOps.getMemberSearchHolder().setSearchedMember(memberBuddy);
                if (callBack != null) {
                    // Marks the holder as not adding a new member before the callback reads it
                    // with code 4, the same code the "Use existing" path sends.
                    mSearchVOps.getMemberSearchHolder().setAddNewMember(false);
                    callBack.onReceived(mSearchVOps.getMemberSearchHolder(), 4);
                    resetEditPlayer();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            addFromBotton = false;

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Clears the visible fields and the chosen type id. typeIndex, setExternalGuest and
     * phoneNumber are left as they are.
     */
    private void resetFields() {
        try {
            edtTextGuestName.setText("");
            edtTextGuestEmail.setText("");
            edtPhoneNo.setText("");
            memberTypeId = 0;
            txtMemberType.setText("");
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Copies the fields onto memberBuddy1 for an update. A space-separated name keeps everything
     * after the first word as the last name: "John Smith Jr" gives "John" and "Smith Jr". Does nothing when
     * memberBuddy1 is null.
     */
    private void manageMemberForUpdate() {
        // Changes the object stored in memberBuddy1, not a copy made here, so the caller's update
        // and the later add step send the same instance.
        try {
            MemberBuddy memberBuddy = memberBuddy1;
            if (memberBuddy != null) {


                String externalGuestName = edtTextGuestName.getText().toString();
                String onlineName = getStructuredName(externalGuestName);


                if (externalGuestName.contains(",")) {
                    String[] namesLastNameFirst = externalGuestName.split(",");
                    if (namesLastNameFirst.length > 1) {
                        memberBuddy.setFirstName(namesLastNameFirst[1]);
                        memberBuddy.setLastName(namesLastNameFirst[0]);
                    } else {
                        memberBuddy.setFirstName("");
                        memberBuddy.setLastName(externalGuestName);
                    }
                } else if (externalGuestName.contains(" ")) {
                    String nam[] = externalGuestName.trim().split(" ");
                    if (nam.length > 1) {
                        memberBuddy.setFirstName(nam[0]);
                        // Trimming first means " John  Smith " gives first name "John" and last
                        // name "Smith".
                        memberBuddy.setLastName(externalGuestName.trim().substring(nam[0].length()).trim());
                    } else {
                        memberBuddy.setFirstName("");
                        memberBuddy.setLastName(externalGuestName);
                    }
                } else {
                    memberBuddy.setFirstName("");
                    memberBuddy.setLastName(externalGuestName);
                }


                if (!edtTextGuestEmail.getText().toString().equalsIgnoreCase("")) {
                    if (Utilities.isValidEmaill(edtTextGuestEmail.getText().toString()) == false) {
                        // Returns before the phone is copied. The name and any earlier values have
                        // already been written, but the caller's own email check stops the update.
                        getReservationVOps().showMessage("Please enter valid email address");
                        return;
                    }
                    memberBuddy.setEmail(edtTextGuestEmail.getText().toString());
                }

                if (!edtPhoneNo.getText().toString().equalsIgnoreCase("")) {
                    phoneNumber = edtPhoneNo.getText().toString();
                }


                // A cleared phone field leaves the guest's earlier phone in place.
                if (phoneNumber != null && !phoneNumber.isEmpty()) {
                    memberBuddy.setPhone(phoneNumber);
                }


            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reuses the edited guest while editing, and otherwise creates a fresh one.
     */
    private MemberBuddy getMember() {
        // If memberBuddy1 is null, a new guest is created even during editing.
        if (memberBuddy1 == null || !memberEditing) {
            memberBuddy1 = new MemberBuddy();
        }
        return memberBuddy1;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every touch on the root hides the keyboard. Returning false lets the touch carry on to
        // the child views.
        try {
            getReservationVOps().hideKeyBoard();
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;

    }

    /**
     * Swaps the parts around the first comma: "Smith,John" gives "John,Smith" and "Smith, John"
     * gives " John,Smith". Text after a second comma is dropped ("a,b,c" gives "b,a"). A lone
     * trailing comma ("Smith,") leaves the name unchanged, because the split yields only one part.
     */
    private String getStructuredName(String externalGuestName) {
        try {
            if (externalGuestName.contains(",")) {
                StringBuilder stringBuilder = new StringBuilder();
                String[] temp = externalGuestName.split(",");
                if (temp != null && temp.length > 1) {
                    stringBuilder.append(temp[1]);
                    stringBuilder.append(",");
                    stringBuilder.append(temp[0]);
                    externalGuestName = stringBuilder.toString();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return externalGuestName;

    }


    public void setEditableValues() {
        try {
            // Does nothing when there is no editable member, so the view stays in add mode.
            if (mSearchVOps.getEditableMember() != null) {
                memberEditing = true;

                // memberBuddy1 is set to whatever getEditableMember returns, and later updates are
                // written into that object.
                memberBuddy1 = mSearchVOps.getEditableMember();

                // Only non-empty values are copied in, so fields that are already filled keep
                // their text when the guest has no value.
                if (memberBuddy1.getDisplayName() != null && !memberBuddy1.getDisplayName().isEmpty()) {
                    edtTextGuestName.setText(memberBuddy1.getDisplayName());
                }

                if (memberBuddy1.getPhone() != null && !memberBuddy1.getPhone().isEmpty()) {
                    edtPhoneNo.setText(memberBuddy1.getPhone());
                }
                if (memberBuddy1.getEmail() != null && !memberBuddy1.getEmail().isEmpty()) {
                    edtTextGuestEmail.setText(memberBuddy1.getEmail());
                }

                // A guest whose type is in the list locks the selector, hides the save row and
                // marks the guest as external. With type 0 or no match, memberTypeId keeps its
                // current value.
                if (memberBuddy1.getMemberTypeId() != 0 && teeTimeProperties.getGuestTypes() != null && !teeTimeProperties.getGuestTypes().isEmpty()) {
                    int i = 0;
                    for (BuddyTags guestType : teeTimeProperties.getGuestTypes()) {
                        if (guestType.getId() == memberBuddy1.getMemberTypeId()) {
                            typeIndex = i;
                            memberTypeId = teeTimeProperties.getGuestTypes().get(i).getId();
                            txtMemberType.setText(guestType.getName());
                            txtMemberType.setEnabled(false);
                            setExternalGuest = true;
                            linForFutureUsage.setVisibility(View.GONE);

                            break;
                        }
                        i++;
                    }

                }

                // Changing the label switches the button's next click to the update path.
                btnAddGuestNew.setText(BTN_TEXT_UPDATE);
            }

        }catch (Exception e){
            e.printStackTrace();
        }


    }


    public boolean isMemberEditing() {
        return memberEditing;
    }

    public void setMemberEditing(boolean memberEditing) {
        this.memberEditing = memberEditing;
    }

    /**
     * Puts the search text into the name field. The name watcher then enables the button. Null or
     * empty text leaves the field unchanged.
     */
    public void setSearchedValue(String searchedValue) {
        try {
            if (searchedValue != null && !searchedValue.isEmpty()) {
                edtTextGuestName.setText(searchedValue);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shows the back link only when the view was opened from a member listing it can return to.
     */
    public void showBacktoListing(boolean backToMemeberListing) {
        try {
            if (backToMemeberListing) {
                txtBack.setVisibility(View.VISIBLE);
            } else {
                txtBack.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Called by the text fields' focus listeners. Any exception is printed and ignored.
     */
    public void hidePicker() {
        try {
            nextGenPicker.hidePicker();
        }catch (Exception e){
            e.printStackTrace();
        }

    }


}
