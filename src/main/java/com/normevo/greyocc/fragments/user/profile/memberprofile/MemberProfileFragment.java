/*
 * Shows one member's profile as read-only rows and can switch the same screen into an in-place
 * edit form, then sends the changes back through a presenter. onViewCreated reads three arguments
 * (profile properties JSON, member JSON and a roster flag), builds the shared picker and creates
 * ProfilePImpl, which loads the member and calls back into showMember, showEditProfile and the
 * load* methods. Both show methods write into the shared member object, and the edit-mode text
 * watchers keep copying typed values into it. The tick button compares the member's current JSON
 * with a snapshot taken when edit mode opens, and sends an update only if they differ. Photo
 * changes go through the image chooser library: camera or gallery, then onActivityResult, then
 * onImageChosen, and finally a base64 upload.
 */
package com.normevo.greyocc.fragments.user.profile.memberprofile;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.kbeanie.imagechooser.api.ChosenImage;
import com.kbeanie.imagechooser.api.ChosenImages;
import com.kbeanie.imagechooser.api.ImageChooserListener;
import com.kbeanie.imagechooser.api.ImageChooserManager;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.R;
import com.normevo.greyocc.adapters.CustomAutoCompleteAdapter;
import com.normevo.greyocc.callbacks.OnClickListener;
import com.normevo.greyocc.callbacks.OnClickListenerWithData;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.callbacks.OnItemClickCallback;
import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.coredata.MemberDetails;
import com.normevo.greyocc.customviews.AnyEditTextView;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.customviews.nextgenpicker.CallbackNextGenPicker;
import com.normevo.greyocc.customviews.nextgenpicker.NextGenPickerDefault;
import com.normevo.greyocc.dao.Configuration;
import com.normevo.greyocc.dao.Constants;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.lookup.LookUpManager;
import com.normevo.greyocc.dao.lookup.MaritalStatus;
import com.normevo.greyocc.dao.member.MemberManager;
import com.normevo.greyocc.dao.member.model.MemberRequest;
import com.normevo.greyocc.fragments.SideMenuFragment;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.fragments.user.committeemvp.CommitteeView;
import com.normevo.greyocc.fragments.user.profile.ProfileAbstractFragment;
import com.normevo.greyocc.model.Employer;
import com.normevo.greyocc.model.ImageInfo;
import com.normevo.greyocc.model.MemberPart;
import com.normevo.greyocc.model.MemberProfileProperties;
import com.normevo.greyocc.model.Occupation;
import com.normevo.greyocc.utils.AddTextChangeListener;
import com.normevo.greyocc.utils.PermissionUtil;
import com.normevo.greyocc.utils.UIHelper;
import com.normevo.greyocc.utils.Utilities;
import com.squareup.picasso.MemoryPolicy;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Fragment that implements the presenter's view contract, the picker callback, the image chooser
 * listener and a touch listener, so every result from those sources lands in this one class and
 * acts on the same member field.
 */
@Instrumented
public class MemberProfileFragment extends BaseFragment implements ProfileVOperations, View.OnClickListener, CallbackNextGenPicker, ImageChooserListener, View.OnTouchListener {

    @BindView(R.id.linProfile)
    LinearLayout linProfile;
    @BindView(R.id.linTopH1)
    LinearLayout linTopH1;
    @BindView(R.id.linSuffixDetail)
    LinearLayout linSuffixDetail;
    @BindView(R.id.imgRemoveOccupation)
    ImageView imgRemoveOccupation;
    @BindView(R.id.imgAddNewOccupation)
    ImageView imgAddNewOccupation;
    @BindView(R.id.viewOccupation)
    View viewOccupation;
    @BindView(R.id.txtLblOccupation)
    AnyTextView txtLblOccupation;
    @BindView(R.id.txtOccupation)
    AutoCompleteTextView txtOccupation;
    @BindView(R.id.imglinOccupation)
    ImageView imglinOccupation;
    @BindView(R.id.linOccupationDetail)
    LinearLayout linOccupationDetail;
    @BindView(R.id.linOccupation)
    LinearLayout linOccupation;
    @BindView(R.id.imgRemoveEmployer)
    ImageView imgRemoveEmployer;
    @BindView(R.id.imgAddNewEmployer)
    ImageView imgAddNewEmployer;
    @BindView(R.id.viewEmployerName)
    View viewEmployerName;
    @BindView(R.id.viewFaxPhone)
    View viewFaxPhone;
    @BindView(R.id.txtLblFaxPhone)
    AnyTextView txtLblFaxPhone;
    @BindView(R.id.txtFaxPhoneNo)
    AnyTextView txtFaxPhoneNo;
    @BindView(R.id.imgFaxPhoneNo)
    ImageView imgFaxPhoneNo;
    @BindView(R.id.linFaxPhoneNo)
    LinearLayout linFaxPhoneNo;
    @BindView(R.id.linFaxPhoneNoDetail)
    LinearLayout linFaxPhoneNoDetail;

    /**
     * Edit state read by setCustomTopBar to choose the edit icon or the tick icon. showEditProfile
     * sets it to true, and showMember and the save action clear it. The employer, occupation and
     * resource watchers do nothing unless it is true.
     */
    private boolean editProfileEnabled;

    /**
     * Read from the KEY_FROM_ROASTER argument. It selects which picture URL getter is used and
     * whether a date of birth may drop its year, and while it is true setCustomTopBar shows no
     * edit button.
     */
    private boolean fromRoster;

    /**
     * Built in onViewCreated and placed inside pickerGeneral. Its setType value comes back as the
     * index argument of onValueChangedListener and onClickListener, and that value decides which
     * handle* method runs.
     */
    private NextGenPickerDefault nextGenPicker;

    private Drawable drawableCalendar;

    private Drawable drawableFaxMachine;

    private Drawable drawableResource;

    private Unbinder mUnbinder;

    /**
     * Created in initPresenters. It fetches member data and lookups, saves profile changes and
     * adds employers and occupations. It calls back into this fragment through the
     * ProfileVOperations methods.
     */
    private ProfilePImpl presenter;

    /**
     * The member being shown and edited. Getters read it at click time and edit-mode watchers
     * write into it, so a later showMember or showEditProfile call with a new object changes what
     * those listeners act on.
     */
    private MemberDetails member;

    /**
     * Both managers are built in onCreate and handed to the presenter. memberManager is also used
     * directly by updateUserImage for the photo upload.
     */
    private MemberManager memberManager;

    private LookUpManager lookUpManager;

    private CommitteeView committeeView;

    /**
     * Date picker built fresh on each tap of the date-of-birth field, seeded with the stored date
     * when one exists.
     */
    private Utilities.DatePickerFragment dialog;
    /**
     * Read-only text views that display values in view mode. Each edt* twin below takes their
     * place when edit mode is on.
     */
    @BindView(R.id.txtCellPhone)
    AnyTextView txtCellPhone;
    @BindView(R.id.txtBusinessNoExtension)
    AnyTextView txtBusinessNoExtension;
    @BindView(R.id.txtDateOfBirth)
    AnyTextView txtDateOfBirth;
    @BindView(R.id.txtSinceDate)
    AnyTextView txtSinceDate;
    @BindView(R.id.txtMemberStatus)
    AnyTextView txtMemberStatus;
    @BindView(R.id.txtMemberType)
    AnyTextView txtMemberType;
    @BindView(R.id.txtDescription)
    AnyTextView txtDescription;
    @BindView(R.id.txtBusinessNo)
    AnyTextView txtBusinessNo;
    @BindView(R.id.imgCellNo)
    ImageView imgCellNo;
    @BindView(R.id.txtLblDescription)
    AnyTextView txtLblDescription;
    @BindView(R.id.txtLblBusiness)
    AnyTextView txtLblBusiness;
    @BindView(R.id.txtLblBusinessExtension)
    AnyTextView txtLblBusinessExtension;
    @BindView(R.id.txtLblCellPhone)
    AnyTextView txtLblCellPhone;
    @BindView(R.id.viewDescription)
    View viewDescription;
    @BindView(R.id.linDescription)
    LinearLayout linDescription;
    @BindView(R.id.linDescriptionDetail)
    LinearLayout linDescriptionDetail;
    @BindView(R.id.linBussinessPhoneNo)
    LinearLayout linBussinessPhoneNo;
    @BindView(R.id.linBussinessPhoneNoDetail)
    LinearLayout linBussinessPhoneNoDetail;
    @BindView(R.id.viewBusineesNo)
    View viewBusineesNo;
    @BindView(R.id.viewBusineesNoExtension)
    View viewBusineesNoExtension;
    @BindView(R.id.linCellPhoneNo)
    LinearLayout linCellPhoneNo;
    @BindView(R.id.linCellPhoneNoDetail)
    LinearLayout linCellPhoneNoDetail;
    @BindView(R.id.viewCellPhoneNo)
    View viewCellPhoneNo;
    @BindView(R.id.txtEmailAddressSecondary)
    AnyTextView txtEmailAddressSecondary;
    @BindView(R.id.linEmailAddress)
    LinearLayout linEmailAddress;
    @BindView(R.id.linEmailAddressDetail)
    LinearLayout linEmailAddressDetail;
    @BindView(R.id.linEmailAddressSecondary)
    LinearLayout linEmailAddressSecondary;
    @BindView(R.id.linEmailAddressDetailSecondary)
    LinearLayout linEmailAddressDetailSecondary;
    @BindView(R.id.viewEmailAddress)
    View viewEmailAddress;
    @BindView(R.id.viewEmailAddressSecondary)
    View viewEmailAddressSecondary;
    @BindView(R.id.linBussinessPhoneNoExtension)
    LinearLayout linBussinessPhoneNoExtension;
    @BindView(R.id.linBussinessPhoneNoDetailExtension)
    LinearLayout linBussinessPhoneNoDetailExtension;
    @BindView(R.id.viewGender)
    View viewGender;
    @BindView(R.id.txtGender)
    AutoCompleteTextView txtGender;
    @BindView(R.id.linGender)
    LinearLayout linGender;
    @BindView(R.id.linGenderDetail)
    LinearLayout linGenderDetail;
    @BindView(R.id.viewMemberSince)
    View viewMemberSince;
    @BindView(R.id.imglinMemberStatus)
    ImageView imglinMemberStatus;
    @BindView(R.id.txtLblGender)
    AnyTextView txtLblGender;
    @BindView(R.id.txtEmailAddress)
    AnyTextView txtEmailAddress;
    @BindView(R.id.txtUserName)
    AnyTextView txtUserName;
    @BindView(R.id.txtMemberId)
    AnyTextView txtMemberId;
    @BindView(R.id.txtHomePhoneNo)
    AnyTextView txtHomePhoneNo;
    @BindView(R.id.txtTypeName)
    AnyTextView txtTypeName;
    @BindView(R.id.txtMemberInfo)
    AnyTextView txtMemberInfo;
    @BindView(R.id.viewHomePhoneNo)
    View viewHomePhoneNo;
    @BindView(R.id.linHomePhoneNo)
    LinearLayout linHomePhoneNo;
    @BindView(R.id.linHomePhoneNoDetail)
    LinearLayout linHomePhoneNoDetail;
    @BindView(R.id.txtLblHomePhone)
    AnyTextView txtLblHomePhone;
    @BindView(R.id.viewParentDivider)
    View viewParentDivider;
    @BindView(R.id.scrollPersonal)
    ScrollView scrollPersonal;
    @BindView(R.id.linGhnNo)
    LinearLayout linGhnNo;
    @BindView(R.id.linGhnNoDetail)
    LinearLayout linGhnNoDetail;
    @BindView(R.id.viewGhnNo)
    View viewGhnNo;
    @BindView(R.id.txtLblGhn)
    AnyTextView txtLblGhn;
    @BindView(R.id.edtEmailAddress)
    AnyEditTextView edtEmailAddress;
    @BindView(R.id.edtEmailAddressSecondary)
    AnyEditTextView edtEmailAddressSecondary;
    @BindView(R.id.edtBusinessNo)
    AnyEditTextView edtBusinessNo;
    @BindView(R.id.edtBusinessNoExtension)
    AnyEditTextView edtBusinessNoExtension;
    @BindView(R.id.edtCellPhone)
    AnyEditTextView edtCellPhone;
    @BindView(R.id.edtHomePhoneNo)
    AnyEditTextView edtHomePhoneNo;
    @BindView(R.id.edtFaxPhoneNo)
    AnyEditTextView edtFaxPhoneNo;
    @BindView(R.id.edtGhnNo)
    AnyEditTextView edtGhnNo;
    @BindView(R.id.edtDescription)
    AnyEditTextView edtDescription;
    @BindView(R.id.relPicture)
    RelativeLayout relPicture;
    @BindView(R.id.linSuffix)
    LinearLayout linSuffix;
    @BindView(R.id.linPrefix)
    LinearLayout linPrefix;
    @BindView(R.id.linEmployerName)
    LinearLayout linEmployerName;
    @BindView(R.id.linDateSince)
    LinearLayout linDateSince;
    @BindView(R.id.linDateOfBirth)
    LinearLayout linDateOfBirth;
    @BindView(R.id.imgBusinessNo)
    ImageView imgBusinessNo;
    @BindView(R.id.imgBusinessNoExtension)
    ImageView imgBusinessNoExtension;
    @BindView(R.id.imgEdit)
    ImageView imgEdit;
    @BindView(R.id.imgEmployerName)
    ImageView imgEmployerName;
    @BindView(R.id.imgGhnNo)
    ImageView imgGhnNo;
    @BindView(R.id.imgHomePhone)
    ImageView imgHomePhone;
    @BindView(R.id.imgResource)
    ImageView imgResource;
    @BindView(R.id.imglinDateOfBirth)
    ImageView imglinDateOfBirth;
    @BindView(R.id.imglinDateSince)
    ImageView imglinDateSince;
    @BindView(R.id.imglinGender)
    ImageView imglinGender;
    @BindView(R.id.imglinMaritalStatus)
    ImageView imglinMaritalStatus;
    @BindView(R.id.imglinMemberType)
    ImageView imglinMemberType;
    @BindView(R.id.imglinPrefix)
    ImageView imglinPrefix;
    @BindView(R.id.imglinSuffix)
    ImageView imglinSuffix;
    @BindView(R.id.linDateOfBirthDetail)
    LinearLayout linDateOfBirthDetail;
    @BindView(R.id.linDateSinceDetail)
    LinearLayout linDateSinceDetail;
    @BindView(R.id.linEmployerNameDetail)
    LinearLayout linEmployerNameDetail;
    @BindView(R.id.linMaritalStatus)
    LinearLayout linMaritalStatus;
    @BindView(R.id.linMaritalStatusDetail)
    LinearLayout linMaritalStatusDetail;
    @BindView(R.id.linMemberStatus)
    LinearLayout linMemberStatus;
    @BindView(R.id.linMemberStatusDetail)
    LinearLayout linMemberStatusDetail;
    @BindView(R.id.linMemberType)
    LinearLayout linMemberType;
    @BindView(R.id.linMemberTypeDetail)
    LinearLayout linMemberTypeDetail;
    @BindView(R.id.linPrefixDetail)
    LinearLayout linPrefixDetail;
    @BindView(R.id.linResourceDetails)
    LinearLayout linResourceDetails;
    @BindView(R.id.linTextFields)
    LinearLayout linTextFields;
    @BindView(R.id.relRight)
    RelativeLayout relRight;
    @BindView(R.id.txtEmployerName)
    AutoCompleteTextView txtEmployerName;
    @BindView(R.id.txtMeritalStatus)
    AutoCompleteTextView txtMeritalStatus;
    @BindView(R.id.txtPrefix)
    AutoCompleteTextView txtPrefix;
    @BindView(R.id.txtSuffix)
    AutoCompleteTextView txtSuffix;
    @BindView(R.id.viewDateOfBirth)
    View viewDateOfBirth;
    @BindView(R.id.viewMartitalStatus)
    View viewMartitalStatus;
    @BindView(R.id.viewMemberStatus)
    View viewMemberStatus;
    @BindView(R.id.viewMemberType)
    View viewMemberType;
    @BindView(R.id.viewPrefix)
    View viewPrefix;
    @BindView(R.id.viewSuffix)
    View viewSuffix;
    @BindView(R.id.prgImage)
    ProgressBar prgImage;
    @BindView(R.id.profilePicture)
    RoundedImageView profilePicture;

    /**
     * Root view returned from onCreateView. setEventListeners attaches the keyboard-hiding touch
     * listener to it.
     */
    View view;


    @BindView(R.id.pickerGeneral)
    LinearLayout pickerGeneral;
    @BindView(R.id.linScrollParent)
    RelativeLayout linScrollParent;
    @BindView(R.id.linCustomResource)
    LinearLayout linCustomResource;
    @BindView(R.id.linRoot)
    LinearLayout linRoot;
    /**
     * Flags that decide which rows are shown and what may be edited. They are parsed from the
     * arguments and handed to the presenter. showMember and showEditProfile dereference them
     * without a null check, so they must be present before the presenter delivers data.
     */
    private MemberProfileProperties profileProperties;

    private ArrayAdapter<String> adapter;

    /**
     * Picker type constants. The value given to nextGenPicker.setType comes back as the index
     * argument of the picker callbacks, and the switch statements route on it.
     */
    private int selectedPicker = 0;
    private final int PICKER_EMPLOYER = 1;
    private final int PICKER_PREFIX = 2;
    private final int PICKER_SUFFIX = 3;
    private final int PICKER_DATE_OF_BIRTH = 4;
    private final int PICKER_OCCUPATION = 5;
    private final int PICKER_GENDER = 6;
    private final int PICKER_MARITAL_STATUS = 7;
    private final int PICKER_RESOURCE = 8;
    /**
     * Positions in the matching lookup list, found by a case-insensitive name match in the handle*
     * methods. When no name matches, the loop runs to the end and the stored index equals the list
     * size; for example, 3 for a list of three.
     */
    private int selectedEmployerIndex = 0;
    private int selectedPrefixIndex = 0;
    private int selectedSuffixIndex = 0;
    private int selectedOccupationIndex = 0;
    private int selectedMaritalIndex = 0;
    private int selectedGenderIndex = 0;

    /**
     * Lookup lists handed over by the presenter through the load* methods. All of them stay null
     * until delivered, except occupations, which starts as an empty list. Edit mode attaches an
     * autocomplete adapter only for the lists that are non-null at that moment.
     */
    private ArrayList<Employer> employers;
    private ArrayList<MemberPart> prefixes;
    private ArrayList<MemberPart> suffixes;
    private ArrayList<Occupation> occupations = new ArrayList<>();
    private ArrayList<MemberPart> genders;
    private ArrayList<MaritalStatus> maritalStatuses;
    /**
     * Underline drawables loaded in applyFragmentTheme and tinted per field. The field backgrounds
     * are built from them.
     */
    private Drawable drawable;
    private Drawable drawable1;
    /**
     * Set by disableEditProfile and cleared by enableEditProfile. While it is true,
     * setCustomTopBar hides the right icons whatever the profile properties allow.
     */
    private boolean disableEdit = false;
    @BindView(R.id.txtGhnNo)
    AnyTextView txtGhnNo;
    @BindView(R.id.txtLblSinceDate)
    AnyTextView txtLblSinceDate;
    @BindView(R.id.txtLblEmailAddress)
    AnyTextView txtLblEmailAddress;
    @BindView(R.id.txtLblEmailAddressSecondary)
    AnyTextView txtLblEmailAddressSecondary;
    @BindView(R.id.txtLblDateOfBirth)
    AnyTextView txtLblDateOfBirth;
    @BindView(R.id.txtLblMemberType)
    AnyTextView txtLblMemberType;
    @BindView(R.id.txtLblMemberStatus)
    AnyTextView txtLblMemberStatus;
    @BindView(R.id.txtLblMeritalStatus)
    AnyTextView txtLblMeritalStatus;
    @BindView(R.id.txtLblEmployerName)
    AnyTextView txtLblEmployerName;
    @BindView(R.id.txtLblPrefix)
    AnyTextView txtLblPrefix;
    @BindView(R.id.txtLblSuffix)
    AnyTextView txtLblSuffix;
    @BindView(R.id.txtResource)
    AnyTextView txtResource;
    @BindView(R.id.txtLblResource)
    AnyTextView txtLblResource;
    /**
     * An empty constructor lets the fragment framework recreate the fragment. All data arrives
     * later through the arguments bundle.
     */
    public MemberProfileFragment() {
        super();
    }

    /**
     * JSON snapshot of the member, taken at the end of showEditProfile after the initial field
     * fills have passed through the watchers. The save action compares the member's current JSON
     * with it to decide whether an update request is needed.
     */
    private String strMemberCopy;
    private MemberDetails memberCopy;


    /**
     * Builds the managers and fills the resource map before any view exists. playerResourcesMap is
     * created by its field initializer, which runs before this method, so put never sees a null
     * map.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        memberManager = new MemberManager(getActivity());
        lookUpManager = new LookUpManager(getActivity());
        // Each of the four entries uses the same string as key and value. The key is what gets
        // stored on the member as its default resource, and the value is what the field and the
        // picker display.
        playerResourcesMap.put("Cart", "Cart");
        playerResourcesMap.put("C/W", "C/W");
        playerResourcesMap.put("Pull Cart", "Pull Cart");
        playerResourcesMap.put("Walk", "Walk");
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_member_profile, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Order matters here. Arguments are read first, because initPresenters hands profileProperties
     * to the presenter and reads the member id from the parsed member.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getArgumentsData();
        nextGenPicker = new NextGenPickerDefault(getActivity(), this,pickerGeneral);
        // Clearing the container first means only the picker built just above is inside it, even
        // if the view is created again.
        if (pickerGeneral != null) {
            pickerGeneral.removeAllViews();

        }
        pickerGeneral.addView(nextGenPicker);
        // Starts the loads. The presenter's callbacks then drive showMember, showEditProfile and
        // the load* methods.
        initPresenters();
    }



    /**
     * Any touch on the root, the scroll view or the scroll parent hides the soft keyboard through
     * onTouch. Failures are only printed, so missing views do not stop setup.
     */
    @Override
    protected void setEventListeners() {
        try {

            view.setOnTouchListener(this);
            scrollPersonal.setOnTouchListener(this);
            linScrollParent.setOnTouchListener(this);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private Drawable drawableDownArrow;
    private Drawable drawableUpArrow;

    /**
     * Tints icons and field underlines with colors from the current theme. Icons use the
     * typography font-background color, underlines and dividers use the palette divider color, and
     * labels and hints use the disabled font color.
     */
    @Override
    protected void applyFragmentTheme() {
        drawable = getDrawable(R.drawable.ic_under_line_field);
        drawable1 = getDrawable(R.drawable.ic_under_line_field);

        setViewDrawablesLTRB(txtDateOfBirth, null, null, drawableCalendar, null);
        // The up and down arrow drawables built here are attached by showUpArrow and showDownArrow
        // when a picker opens or closes, and by showEditProfile for the member type field.
        drawableUpArrow = themeManager.getColoredDrawable(getDrawable(R.drawable.ic_up_arrow), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        drawableDownArrow = themeManager.getColoredDrawable(getDrawable(R.drawable.ic_down_arrow), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        drawableCalendar = themeManager.getColoredDrawable(getDrawable(R.drawable.ic_menu_calendar), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());

        // Add and remove icons for employer and occupation are tinted to match the text. They stay
        // hidden until shown by code outside the view-mode reset.
        themeManager.applyIconsColorFilter(imgAddNewEmployer, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        themeManager.applyIconsColorFilter(imgAddNewOccupation, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        themeManager.applyIconsColorFilter(imgRemoveEmployer, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        themeManager.applyIconsColorFilter(imgRemoveOccupation, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());

        // Each profile icon is loaded and passed through getColoredDrawable with the
        // font-background color. The local variable is reused for each one.
        Drawable drawableSearch = getDrawable(R.drawable.ic_profile_address);
        themeManager.getColoredDrawable(drawableSearch, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());

        drawableSearch = getDrawable(R.drawable.ic_profile_busniess_phone);
        themeManager.getColoredDrawable(drawableSearch, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());

        drawableSearch = getDrawable(R.drawable.ic_profile_cell_phone);
        themeManager.getColoredDrawable(drawableSearch, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());

        drawableSearch = getDrawable(R.drawable.ic_profile_dob);
        themeManager.getColoredDrawable(drawableSearch, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());

        drawableSearch = getDrawable(R.drawable.ic_profile_email_address);
        themeManager.getColoredDrawable(drawableSearch, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());

        drawableSearch = getDrawable(R.drawable.ic_profile_gender);
        themeManager.getColoredDrawable(drawableSearch, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());

        drawableSearch = getDrawable(R.drawable.ic_profile_home_phone);
        themeManager.getColoredDrawable(drawableSearch, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());

        drawableSearch = getDrawable(R.drawable.ic_profile_marital_status);
        themeManager.getColoredDrawable(drawableSearch, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());

        drawableSearch = getDrawable(R.drawable.ic_profile_occupation);
        themeManager.getColoredDrawable(drawableSearch, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());

        drawableSearch = getDrawable(R.drawable.ic_profile_phone);
        themeManager.getColoredDrawable(drawableSearch, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());

        drawableSearch = getDrawable(R.drawable.ic_profile_title);
        themeManager.getColoredDrawable(drawableSearch, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());

        drawableSearch = getDrawable(R.drawable.ic_profile_address);
        themeManager.getColoredDrawable(drawableSearch, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());

        drawableSearch = getDrawable(R.drawable.ic_profile_title);
        themeManager.getColoredDrawable(drawableSearch, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());

        drawableSearch = getDrawable(R.drawable.ic_profile_phone);
        themeManager.getColoredDrawable(drawableSearch, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());

        drawableResource = getDrawable(R.drawable.ic_cart_small);
        themeManager.getColoredDrawable(drawableResource, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());

        drawableFaxMachine = getDrawable(R.drawable.ic_fax_machine);
        themeManager.getColoredDrawable(drawableFaxMachine, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());

        // The autocomplete fields get the body text style and the hint color before their
        // backgrounds are set below.
        themeManager.applyB1TextStyle(txtOccupation);
        themeManager.applyHintColor(txtOccupation);

        themeManager.applyB1TextStyle(txtEmployerName);
        themeManager.applyHintColor(txtEmployerName);

        themeManager.applyB1TextStyle(txtSuffix);
        themeManager.applyHintColor(txtSuffix);
        themeManager.applyB1TextStyle(txtPrefix);
        themeManager.applyHintColor(txtPrefix);

        themeManager.applyB1TextStyle(txtGender);
        themeManager.applyHintColor(txtGender);

        themeManager.applyB1TextStyle(txtMeritalStatus);
        themeManager.applyHintColor(txtMeritalStatus);

        themeManager.applyB1TextStyle(txtResource);
        themeManager.applyHintColor(txtResource);

        // The employer field gets an underline tinted fully transparent (ARGB with zero alpha), so
        // it starts without a visible line. The other picker fields use the divider color.
        txtEmployerName.setBackground(themeManager.getColoredDrawable(drawable1, "#00000000"));

        // Prefix, suffix, date of birth, gender, marital status, occupation and resource all share
        // the one drawable instance tinted in the divider color.
        txtPrefix.setBackground(themeManager.getColoredDrawable(drawable, theme.getPalette().getDividerColor().getColorCode()));
        txtSuffix.setBackground(themeManager.getColoredDrawable(drawable, theme.getPalette().getDividerColor().getColorCode()));
        txtDateOfBirth.setBackground(themeManager.getColoredDrawable(drawable, theme.getPalette().getDividerColor().getColorCode()));
        txtGender.setBackground(themeManager.getColoredDrawable(drawable, theme.getPalette().getDividerColor().getColorCode()));
        txtMeritalStatus.setBackground(themeManager.getColoredDrawable(drawable, theme.getPalette().getDividerColor().getColorCode()));
        txtOccupation.setBackground(themeManager.getColoredDrawable(drawable, theme.getPalette().getDividerColor().getColorCode()));
        txtResource.setBackground(themeManager.getColoredDrawable(drawable, theme.getPalette().getDividerColor().getColorCode()));


        // Every row divider takes the theme divider color. showMember and showEditProfile then
        // only toggle their visibility.
        themeManager.applyDividerColor(viewDescription);
        themeManager.applyDividerColor(viewBusineesNo);
        themeManager.applyDividerColor(viewCellPhoneNo);
        themeManager.applyDividerColor(viewDateOfBirth);
        themeManager.applyDividerColor(viewEmailAddress);
        themeManager.applyDividerColor(viewEmailAddressSecondary);
        themeManager.applyDividerColor(viewGender);
        themeManager.applyDividerColor(viewHomePhoneNo);
        themeManager.applyDividerColor(viewOccupation);
        themeManager.applyDividerColor(viewFaxPhone);
        themeManager.applyDividerColor(viewEmployerName);
        themeManager.applyDividerColor(viewPrefix);
        themeManager.applyDividerColor(viewSuffix);
        themeManager.applyDividerColor(viewMemberStatus);
        themeManager.applyDividerColor(viewMemberType);
        themeManager.applyDividerColor(viewParentDivider);
        themeManager.applyDividerColor(viewMemberSince);
        themeManager.applyDividerColor(viewMartitalStatus);
        themeManager.applyDividerColor(viewGhnNo);

        // Each floating label and its value hint use the disabled font color, so labels and empty
        // hints look muted next to the entered values.
        themeManager.applyCustomFontColor(txtLblDescription, theme.getTypography().getFontColor().getFontDisableColor());
        themeManager.applyHintColor(txtDescription, theme.getTypography().getFontColor().getFontDisableColor());

        themeManager.applyCustomFontColor(txtLblEmailAddress, theme.getTypography().getFontColor().getFontDisableColor());
        themeManager.applyCustomFontColor(txtLblEmailAddressSecondary, theme.getTypography().getFontColor().getFontDisableColor());
        themeManager.applyHintColor(txtEmailAddress, theme.getTypography().getFontColor().getFontDisableColor());
        themeManager.applyHintColor(txtEmailAddressSecondary, theme.getTypography().getFontColor().getFontDisableColor());

        themeManager.applyCustomFontColor(txtLblBusiness, theme.getTypography().getFontColor().getFontDisableColor());
        themeManager.applyCustomFontColor(txtLblBusinessExtension, theme.getTypography().getFontColor().getFontDisableColor());
        themeManager.applyHintColor(txtBusinessNo, theme.getTypography().getFontColor().getFontDisableColor());
        themeManager.applyHintColor(txtBusinessNoExtension, theme.getTypography().getFontColor().getFontDisableColor());

        themeManager.applyCustomFontColor(txtLblCellPhone, theme.getTypography().getFontColor().getFontDisableColor());
        themeManager.applyHintColor(txtCellPhone, theme.getTypography().getFontColor().getFontDisableColor());

        themeManager.applyCustomFontColor(txtLblHomePhone, theme.getTypography().getFontColor().getFontDisableColor());
        themeManager.applyHintColor(txtHomePhoneNo, theme.getTypography().getFontColor().getFontDisableColor());
        themeManager.applyCustomFontColor(txtLblFaxPhone, theme.getTypography().getFontColor().getFontDisableColor());
        themeManager.applyHintColor(txtFaxPhoneNo, theme.getTypography().getFontColor().getFontDisableColor());

        themeManager.applyCustomFontColor(txtLblEmployerName, theme.getTypography().getFontColor().getFontDisableColor());
        themeManager.applyHintColor(txtEmployerName, theme.getTypography().getFontColor().getFontDisableColor());

        themeManager.applyCustomFontColor(txtLblPrefix, theme.getTypography().getFontColor().getFontDisableColor());
        themeManager.applyHintColor(txtPrefix, theme.getTypography().getFontColor().getFontDisableColor());

        themeManager.applyCustomFontColor(txtLblSuffix, theme.getTypography().getFontColor().getFontDisableColor());
        themeManager.applyHintColor(txtSuffix, theme.getTypography().getFontColor().getFontDisableColor());

        themeManager.applyCustomFontColor(txtLblOccupation, theme.getTypography().getFontColor().getFontDisableColor());
        themeManager.applyHintColor(txtOccupation, theme.getTypography().getFontColor().getFontDisableColor());

        themeManager.applyCustomFontColor(txtLblMemberType, theme.getTypography().getFontColor().getFontDisableColor());
        themeManager.applyHintColor(txtMemberType, theme.getTypography().getFontColor().getFontDisableColor());

        themeManager.applyCustomFontColor(txtLblDateOfBirth, theme.getTypography().getFontColor().getFontDisableColor());
        themeManager.applyHintColor(txtDateOfBirth, theme.getTypography().getFontColor().getFontDisableColor());

        themeManager.applyCustomFontColor(txtLblGender, theme.getTypography().getFontColor().getFontDisableColor());
        themeManager.applyHintColor(txtGender, theme.getTypography().getFontColor().getFontDisableColor());

        themeManager.applyCustomFontColor(txtLblSinceDate, theme.getTypography().getFontColor().getFontDisableColor());
        themeManager.applyHintColor(txtSinceDate, theme.getTypography().getFontColor().getFontDisableColor());
        themeManager.applyCustomFontColor(txtLblMemberStatus, theme.getTypography().getFontColor().getFontDisableColor());
        themeManager.applyHintColor(txtMemberStatus, theme.getTypography().getFontColor().getFontDisableColor());
        themeManager.applyCustomFontColor(txtLblMeritalStatus, theme.getTypography().getFontColor().getFontDisableColor());
        themeManager.applyHintColor(txtMeritalStatus, theme.getTypography().getFontColor().getFontDisableColor());
        themeManager.applyHintColor(txtResource, theme.getTypography().getFontColor().getFontDisableColor());
        themeManager.applyCustomFontColor(txtLblGhn, theme.getTypography().getFontColor().getFontDisableColor());
        themeManager.applyHintColor(txtGhnNo, theme.getTypography().getFontColor().getFontDisableColor());
    }

    /**
     * Returns a fragment with no arguments bundle. getArgumentsData reads its three keys only when
     * arguments are present.
     */
    public static BaseFragment newInstance() {

        return new MemberProfileFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }


    /**
     * Rebuilds the top bar each time it is called. showMember, showEditProfile, onResume,
     * disableEditProfile and enableEditProfile all call it, so the icon always reflects the
     * current editProfileEnabled, disableEdit and fromRoster values at that moment.
     */
    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        // The title is set only when the displayed member's id differs from getMemberId() of the
        // base fragment. Otherwise the top bar keeps whatever title the base setCustomTopBar set.
        if (getMember() != null && getMember().getMemberId() != getMemberId()) {
            customTopBar.setTitle("Member Profile");
        }
        if (!disableEdit) {
            // An edit button appears only when not opened from the roster and when either full
            // editing is allowed or image editing is allowed with the picture shown. Example:
            // isEditProfile false, isEditProfileImage true, isShowPicture true and fromRoster
            // false gives the button.
            if (profileProperties != null &&
                    (profileProperties.isEditProfile() || (profileProperties.isEditProfileImage() && profileProperties.isShowPicture())) &&
                    !fromRoster) {
                // In view mode the right button asks the presenter for edit mode. In edit mode it
                // becomes the tick that saves.
                if (!editProfileEnabled) {
                    getCustomTopBar().setRightMenuClickListener(R.drawable.ic_edit_black_24dp, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Asks the presenter to start edit mode for the current member and
                            // properties. The edit form appears when the presenter calls
                            // showEditProfile.
                            presenter.getEditProfile(member, profileProperties);
                        }
                    });
                } else {

                    getCustomTopBar().setRightMenuClickListener(R.drawable.ic_white_tick, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Typed employer text is held separately in employerName. The member's
                            // employer is cleared here only when no dropdown item was picked, the
                            // member had an employer name, the typed text differs from it and the
                            // typed text is empty. Example: the member has employer "X", the user
                            // deletes the text and taps the tick, so the name becomes "" and the
                            // id becomes 0. Typing a new non-empty name leaves the member's
                            // employer as it was.
                            if (getProfileProperties().isShowEmployer() && !itemSelectedFlag) {
                                if (member.getEmployerName() != null && !member.getEmployerName().equals(getEmployerName())) {
                                    if (getEmployerName().isEmpty()) {
                                        member.setEmployerName(getEmployerName());
                                        member.setEmployerId(0);
                                    }
                                }
                            }
                            // Change detection works on JSON text. If the current member
                            // serializes exactly as the snapshot, no update is sent and the member
                            // info is fetched again instead. When no snapshot exists, a fetch is
                            // also done.
                            if (strMemberCopy != null) {
                                if (!strMemberCopy.equals(gson.toJson(getMember()))) {
                                    Member member = getMember();
                                    presenter.updateMemberProfile(member);
                                    // Only the flag is cleared here. The screen keeps its edit
                                    // layout until the presenter calls showMember again.
                                    setEditProfileEnabled(false);
                                } else {
                                    presenter.getMemberInfo(getMember().getMemberId());
                                }
                            } else {
                                presenter.getMemberInfo(getMember().getMemberId());
                            }


                        }
                    });
                }
            } else {
                // Hides the right icons when the properties allow no editing or the screen came
                // from the roster.
                getCustomTopBar().hideRightIcons();
            }

        } else {
            getCustomTopBar().hideRightIcons();
        }


    }


    /**
     * Required by View.OnClickListener but left empty. Every clickable view in this class gets its
     * own anonymous listener.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Puts every row into read-only mode and fills it from the member. Each field block checks its
     * isShow* flag and either fills the value and adds a label watcher, or hides the row and its
     * divider. The whole body sits in one try block, so an exception in any block leaves the rows
     * after it untouched.
     */
    @Override
    public void showMember(@NotNull MemberDetails member, @NotNull MemberProfileProperties memberProfileProperties) {

        try {
            // The flag is cleared before the top bar is rebuilt, so the edit icon rather than the
            // tick is chosen.
            editProfileEnabled = false;
            setCustomTopBar(getCustomTopBar());
            // Dividers are made visible again because showEditProfile hides all of them. Blocks
            // further down hide the dividers of rows that are turned off.
            viewDescription.setVisibility(View.VISIBLE);
            viewBusineesNo.setVisibility(View.VISIBLE);
            viewCellPhoneNo.setVisibility(View.VISIBLE);
            viewDateOfBirth.setVisibility(View.VISIBLE);
            viewEmailAddress.setVisibility(View.VISIBLE);
            viewGender.setVisibility(View.VISIBLE);
            viewHomePhoneNo.setVisibility(View.VISIBLE);
            viewOccupation.setVisibility(View.VISIBLE);
            viewFaxPhone.setVisibility(View.VISIBLE);
            viewEmployerName.setVisibility(View.VISIBLE);
            viewPrefix.setVisibility(View.VISIBLE);
            viewSuffix.setVisibility(View.VISIBLE);
            viewMemberStatus.setVisibility(View.VISIBLE);
            viewMemberType.setVisibility(View.VISIBLE);
            viewParentDivider.setVisibility(View.VISIBLE);
            viewGender.setVisibility(View.VISIBLE);
            viewGhnNo.setVisibility(View.VISIBLE);
            viewMemberSince.setVisibility(View.VISIBLE);

            // Edit boxes are hidden and the autocompletes are disabled, so nothing on screen can
            // be typed into while in view mode.
            edtDescription.setVisibility(View.GONE);
            edtDescription.setVisibility(View.GONE);
            edtEmailAddress.setVisibility(View.GONE);
            edtEmailAddressSecondary.setVisibility(View.GONE);
            edtBusinessNo.setVisibility(View.GONE);
            edtCellPhone.setVisibility(View.GONE);
            edtHomePhoneNo.setVisibility(View.GONE);
            edtFaxPhoneNo.setVisibility(View.GONE);
            edtBusinessNoExtension.setVisibility(View.GONE);
            edtGhnNo.setVisibility(View.GONE);
            imgRemoveOccupation.setVisibility(View.GONE);
            imgRemoveEmployer.setVisibility(View.GONE);
            imgEdit.setVisibility(View.GONE);

            imgAddNewEmployer.setVisibility(View.GONE);
            imgAddNewOccupation.setVisibility(View.GONE);

            // Removes the arrow and calendar drawables that edit mode adds to the right of these
            // fields.
            removeRightDrawableIcon(txtEmployerName);
            removeRightDrawableIcon(txtPrefix);
            removeRightDrawableIcon(txtSuffix);
            removeRightDrawableIcon(txtDateOfBirth);
            removeRightDrawableIcon(txtOccupation);
            removeRightDrawableIcon(txtGender);
            removeRightDrawableIcon(txtMeritalStatus);

            // Transparent backgrounds take away the edit underlines from the plain value fields.
            // Only the description gets an accent edit-field color from the theme manager.
            txtDescription.setBackgroundColor(Color.TRANSPARENT);
            themeManager.setEditFieldBackgroundColor(txtDescription, theme.getPalette().getAccentColor().getColorCode());
            txtEmailAddress.setBackgroundColor(Color.TRANSPARENT);
            txtEmailAddressSecondary.setBackgroundColor(Color.TRANSPARENT);
            txtBusinessNo.setBackgroundColor(Color.TRANSPARENT);
            txtBusinessNoExtension.setBackgroundColor(Color.TRANSPARENT);
            txtCellPhone.setBackgroundColor(Color.TRANSPARENT);
            txtHomePhoneNo.setBackgroundColor(Color.TRANSPARENT);
            txtFaxPhoneNo.setBackgroundColor(Color.TRANSPARENT);
            txtMemberStatus.setBackgroundColor(Color.TRANSPARENT);
            txtDateOfBirth.setBackgroundColor(Color.TRANSPARENT);

            txtOccupation.setEnabled(false);
            txtEmployerName.setEnabled(false);
            txtPrefix.setEnabled(false);
            txtSuffix.setEnabled(false);
            txtGender.setEnabled(false);
            txtMeritalStatus.setEnabled(false);
            txtResource.setEnabled(false);

            // The employer underline is tinted with the page background color, so it blends in
            // while read-only.
            txtEmployerName.setBackground(themeManager.getColoredDrawable(drawable, theme.getPalette().getBackgroundColor().getColorCode()));


            // Stored before the click listeners below are created, because they read the member
            // through getMember() when tapped.
            this.member = member;


            //=======================Picture===================================
            if (!fromRoster) {

                // Outside the roster the picture comes from getMemberProfileImageInfo. NO_CACHE
                // makes Picasso skip its memory cache, so a newly uploaded photo is not replaced
                // by a stale copy. When the member has no picture object, the frame's visibility
                // is left as it was.
                if (profileProperties.isShowPicture() && picasso != null) {
                    if (member.getPictureImage() != null) {
                        relPicture.setVisibility(View.VISIBLE);
                        picasso.load(member.getPictureImage().getMemberProfileImageInfo()).memoryPolicy(MemoryPolicy.NO_CACHE).placeholder(R.drawable.image_placeholder).into(profilePicture);
                    }

                } else {
                    if (picasso != null) {
                        picasso.load(R.drawable.image_placeholder).into(profilePicture);
                        relPicture.setVisibility(View.GONE);
                    }


                }
            } else {

                // The roster path differs only in loading getImageInfo instead of the
                // member-profile image URL.
                if (profileProperties.isShowPicture() && picasso != null) {
                    if (member.getPictureImage() != null) {
                        relPicture.setVisibility(View.VISIBLE);
                        picasso.load(member.getPictureImage().getImageInfo()).memoryPolicy(MemoryPolicy.NO_CACHE).placeholder(R.drawable.image_placeholder).into(profilePicture);
                    }

                } else {
                    if (picasso != null) {

                        picasso.load(R.drawable.image_placeholder).into(profilePicture);
                        relPicture.setVisibility(View.GONE);
                    }


                }


            }

            // The display name is built from the online name, with the prefix and suffix joined by
            // single spaces when enabled. Example: prefix "Dr.", online name "Sam Lee" and suffix
            // "Jr." give "Dr. Sam Lee Jr.".
            if (profileProperties.isShowName()) {
                String createdName = member.getOnlineName();
                if (profileProperties.isShowPrefixWithName()) {
                    createdName = member.getPrefixName() + " " + createdName;
                }
                if (profileProperties.isShowSuffixWithName()) {
                    createdName = createdName + " " + member.getSuffixName();
                }
                txtUserName.setText(createdName);
                themeManager.applyH1TextStyle(txtUserName);
                themeManager.applyBackgroundFontColor(txtUserName);
            } else {
                txtUserName.setVisibility(View.GONE);
            }
            if (fromRoster && profileProperties.isShowSinceDate()) {
                // Floating label watcher: the label is shown when the text is non-empty and made
                // INVISIBLE when empty. The same pattern is used by every field block that
                // follows.
                txtSinceDate.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                    @Override
                    public void onItemClicked(Object object) {
                        if (((Editable) object).length() > 0) {
                            showLabel(txtLblSinceDate);
                        } else
                            hideLabel(txtLblSinceDate);

                    }
                }));
                linDateSince.setVisibility(View.GONE);
                // The since-date text is filled even though its row is hidden just above.
                // "MM/dd/yyyy" input is reformatted, for example "03/15/2012" becomes "Mar 15,
                // 2012".
                txtSinceDate.setText(Utilities.getFormattedDate(member.getMemberSinceDate(), "MM/dd/yyyy", "MMM dd, yyyy"));
            }

            // The header keeps only the year. Example: "03/15/2012" becomes "Member Since 2012".
            if (profileProperties.isShowSinceDate()) {
                txtMemberInfo.setText("Member Since " + UIHelper.getFormattedDate(member.getMemberSinceDate(), "MM/dd/yyyy", "yyyy"));
            } else {
                txtMemberInfo.setVisibility(View.GONE);
            }


            // Header lines for the member number and category. Each one is hidden outright when
            // its flag is off.
            if (profileProperties.isShowMemberNumber()) {
                txtMemberId.setText("Member No. " + member.getMemberNumber());
            } else {
                txtMemberId.setVisibility(View.GONE);
            }
            if (profileProperties.isShowMemberType()) {
                txtTypeName.setText("Category " + member.getMemberTypeName());
            } else {
                txtTypeName.setVisibility(View.GONE);
            }


            // Description is shown as plain text. When it is turned off, both the row and its
            // divider are hidden.
            if (profileProperties.isShowMemberDescription()) {
                txtDescription.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                    @Override
                    public void onItemClicked(Object object) {
                        if (((Editable) object).length() > 0) {
                            showLabel(txtLblDescription);
                        } else
                            hideLabel(txtLblDescription);

                    }
                }));
                txtDescription.setVisibility(View.VISIBLE);
                txtDescription.setText(member.getMemberDescription());
            } else {
                linDescription.setVisibility(View.GONE);
                viewDescription.setVisibility(View.GONE);
            }

            // A non-null business phone gets a label watcher, spannable text and a tap-to-dial
            // action. The dial reads the member again at tap time and trims it, so an empty number
            // does nothing. A null phone only blanks the text.
            if (profileProperties.isShowBusinessPhone()) {
                if (member.getBusinessPhone() != null) {
                    txtBusinessNo.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object object) {
                            if (((Editable) object).length() > 0) {
                                showLabel(txtLblBusiness);
                            } else
                                hideLabel(txtLblBusiness);

                        }
                    }));
                    String businessNo = member.getBusinessPhone();
                    txtBusinessNo.setVisibility(View.VISIBLE);
                    txtBusinessNo.setText(Utilities.getSpannableString(businessNo));
                    // The anonymous listener reads getMember() rather than the local businessNo,
                    // so the number dialed is whatever the member holds when tapped.
                    txtBusinessNo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (getMember().getBusinessPhone() != null && !getMember().getBusinessPhone().isEmpty()) {
                                dialPhone(getMember().getBusinessPhone().trim());
                            }

                        }
                    });
                } else {
                    txtBusinessNo.setText("");
                }
                Utilities.applyMarquee(txtBusinessNo);
                // Extension 0 means none and gives empty text. The value is shown only when
                // positive. Example: 42 shows "42", and 0 shows "".
                if (member.getBusinessPhoneExt() != 0) {
                    txtBusinessNoExtension.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object object) {
                            if (((Editable) object).length() > 0) {
                                showLabel(txtLblBusinessExtension);
                            } else
                                hideLabel(txtLblBusinessExtension);

                        }
                    }));
                    int businessNo = member.getBusinessPhoneExt();
                    if (businessNo > 0) {
                        txtBusinessNoExtension.setVisibility(View.VISIBLE);
                        txtBusinessNoExtension.setText(Integer.toString(businessNo));
                    }
                } else {
                    txtBusinessNoExtension.setText("");
                }


            } else {
                linBussinessPhoneNo.setVisibility(View.GONE);
                viewBusineesNo.setVisibility(View.GONE);
                linBussinessPhoneNoExtension.setVisibility(View.GONE);
                viewBusineesNoExtension.setVisibility(View.GONE);
            }

            // A non-empty cell phone label from the settings configuration replaces the label text
            // and both hints. Otherwise the layout's own texts stay.
            if (profileProperties.isShowCellPhone()) {

                if (prefHelper.getSettingsConfiguration() != null && prefHelper.getSettingsConfiguration().getCellPhoneLabel() != null && !prefHelper.getSettingsConfiguration().getCellPhoneLabel().isEmpty()) {
                    txtLblCellPhone.setText(prefHelper.getSettingsConfiguration().getCellPhoneLabel());
                    edtCellPhone.setHint(prefHelper.getSettingsConfiguration().getCellPhoneLabel());
                    txtCellPhone.setHint(prefHelper.getSettingsConfiguration().getCellPhoneLabel());

                }


                // Same display-and-dial pattern as the business phone, using the member's cell
                // phone.
                if (member.getCellPhone() != null) {
                    txtCellPhone.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object object) {
                            if (((Editable) object).length() > 0) {
                                showLabel(txtLblCellPhone);
                            } else
                                hideLabel(txtLblCellPhone);

                        }
                    }));
                    String number = member.getCellPhone();
                    txtCellPhone.setVisibility(View.VISIBLE);
                    txtCellPhone.setText(Utilities.getSpannableString(number));
                    txtCellPhone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (getMember().getCellPhone() != null && !getMember().getCellPhone().isEmpty()) {
                                dialPhone(getMember().getCellPhone().trim());
                            }

                        }
                    });
                } else {
                    // With no cell phone, both the edit box and the read-only text are emptied.
                    edtCellPhone.setText("");
                    txtCellPhone.setText(Utilities.getSpannableString(""));
                }
                Utilities.applyMarquee(txtCellPhone);

            } else {
                linCellPhoneNo.setVisibility(View.GONE);
                viewCellPhoneNo.setVisibility(View.GONE);
            }

            if (profileProperties.isShowHomePhone()) {
                if (member.getHomePhone() != null) {
                    txtHomePhoneNo.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object object) {
                            if (((Editable) object).length() > 0) {
                                showLabel(txtLblHomePhone);
                            } else
                                hideLabel(txtLblHomePhone);

                        }
                    }));
                    String homeNo = member.getHomePhone();
                    txtHomePhoneNo.setVisibility(View.VISIBLE);
                    txtHomePhoneNo.setText(Utilities.getSpannableString(homeNo));
                    txtHomePhoneNo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (getMember().getHomePhone() != null && !getMember().getHomePhone().isEmpty()) {
                                dialPhone(getMember().getHomePhone().trim());
                            }
                        }
                    });
                } else {
                    txtHomePhoneNo.setText("");
                }

                Utilities.applyMarquee(txtHomePhoneNo);
            } else {
                linHomePhoneNo.setVisibility(View.GONE);
                viewHomePhoneNo.setVisibility(View.GONE);
            }
            // The fax value is set without a null check and has no tap action, unlike the other
            // phone fields.
            if (profileProperties.isShowFax()) {

                txtFaxPhoneNo.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                    @Override
                    public void onItemClicked(Object object) {
                        if (((Editable) object).length() > 0) {
                            showLabel(txtLblFaxPhone);
                        } else
                            hideLabel(txtLblFaxPhone);

                    }
                }));
                txtFaxPhoneNo.setVisibility(View.VISIBLE);
                txtFaxPhoneNo.setText(Utilities.getSpannableString(member.getFaxPhone()));
                Utilities.applyMarquee(txtFaxPhoneNo);
            } else {
                linFaxPhoneNo.setVisibility(View.GONE);
                viewFaxPhone.setVisibility(View.GONE);
            }


            // Employer in view mode: the label watcher and the text only. The autocomplete adapter
            // is attached in showEditProfile.
            if (profileProperties.isShowEmployer()) {
                txtEmployerName.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                    @Override
                    public void onItemClicked(Object object) {
                        if (((Editable) object).length() > 0) {
                            showLabel(txtLblEmployerName);
                        } else
                            hideLabel(txtLblEmployerName);

                    }
                }));
                txtEmployerName.setVisibility(View.VISIBLE);
                txtEmployerName.setText(member.getEmployerName());
                Utilities.applyMarquee(txtEmployerName);
            } else {
                linEmployerName.setVisibility(View.GONE);
                viewEmployerName.setVisibility(View.GONE);
            }

            if (profileProperties.isShowPrefix()) {
                txtPrefix.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                    @Override
                    public void onItemClicked(Object object) {
                        if (((Editable) object).length() > 0) {
                            showLabel(txtLblPrefix);
                        } else
                            hideLabel(txtLblPrefix);

                    }
                }));
                txtPrefix.setVisibility(View.VISIBLE);
                txtPrefix.setText(member.getPrefixName());
                Utilities.applyMarquee(txtPrefix);
            } else {
                linPrefix.setVisibility(View.GONE);
                viewPrefix.setVisibility(View.GONE);
            }

            if (profileProperties.isShowSuffix()) {
                txtSuffix.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                    @Override
                    public void onItemClicked(Object object) {
                        if (((Editable) object).length() > 0) {
                            showLabel(txtLblSuffix);
                        } else
                            hideLabel(txtLblSuffix);

                    }
                }));
                txtSuffix.setVisibility(View.VISIBLE);
                txtSuffix.setText(member.getSuffixName());
                Utilities.applyMarquee(txtSuffix);
            } else {
                linSuffix.setVisibility(View.GONE);
                viewSuffix.setVisibility(View.GONE);
            }

            // Dates arrive as "MM/dd/yyyy". From the roster, with the year hidden, "07/04/1980"
            // shows as "Jul 04". Otherwise it shows as "Jul 04, 1980".
            if (profileProperties.isShowDateOfBirth()) {
                txtDateOfBirth.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                    @Override
                    public void onItemClicked(Object object) {
                        if (((Editable) object).length() > 0) {
                            showLabel(txtLblDateOfBirth);
                        } else
                            hideLabel(txtLblDateOfBirth);

                    }
                }));
                txtDateOfBirth.setVisibility(View.VISIBLE);
                if (fromRoster && !profileProperties.isShowYearDOB()) {
                    txtDateOfBirth.setText(Utilities.getFormattedDate(member.getDateOfBirth(), "MM/dd/yyyy", "MMM dd"));
                } else {
                    txtDateOfBirth.setText(Utilities.getFormattedDate(member.getDateOfBirth(), "MM/dd/yyyy", "MMM dd, yyyy"));
                }
            } else {
                linDateOfBirth.setVisibility(View.GONE);
                viewDateOfBirth.setVisibility(View.GONE);
            }

            if (profileProperties.isShowOccupation()) {
                txtOccupation.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                    @Override
                    public void onItemClicked(Object object) {
                        if (((Editable) object).length() > 0) {
                            showLabel(txtLblOccupation);
                        } else
                            hideLabel(txtLblOccupation);

                    }
                }));
                txtOccupation.setVisibility(View.VISIBLE);
                txtOccupation.setText(member.getOccupationName());
            } else {
                linOccupation.setVisibility(View.GONE);
                viewOccupation.setVisibility(View.GONE);
            }

            // Even with the flag on, both the member type text and its row are set GONE. The type
            // is shown only through the "Category" header line.
            if (profileProperties.isShowMemberType()) {
                txtMemberType.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                    @Override
                    public void onItemClicked(Object object) {
                        if (((Editable) object).length() > 0) {
                            showLabel(txtLblMemberType);
                        } else
                            hideLabel(txtLblMemberType);

                    }
                }));
                txtMemberType.setVisibility(View.GONE);
                linMemberType.setVisibility(View.GONE);
                txtMemberType.setText(member.getMemberTypeName());
            } else {
                linMemberType.setVisibility(View.GONE);
                viewMemberType.setVisibility(View.GONE);
            }
            if (profileProperties.isShowMemberStatus()) {
                txtMemberStatus.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                    @Override
                    public void onItemClicked(Object object) {
                        if (((Editable) object).length() > 0) {
                            showLabel(txtLblMemberStatus);
                        } else
                            hideLabel(txtLblMemberStatus);

                    }
                }));
                txtMemberStatus.setVisibility(View.VISIBLE);
                txtMemberStatus.setText(member.getMemberStatus());
                Utilities.applyMarquee(txtMemberStatus);
            } else {
                linMemberStatus.setVisibility(View.GONE);
                viewMemberStatus.setVisibility(View.GONE);
            }

            // Tapping an email opens a mail app with the text currently shown in that field.
            if (profileProperties.isShowEmail()) {
                txtEmailAddress.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                    @Override
                    public void onItemClicked(Object object) {
                        if (((Editable) object).length() > 0) {
                            showLabel(txtLblEmailAddress);
                        } else
                            hideLabel(txtLblEmailAddress);

                    }
                }));
                txtEmailAddress.setVisibility(View.VISIBLE);
                txtEmailAddress.setText(Utilities.getSpannableString(member.getEmail()));
                txtEmailAddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openEmailApp(getText(txtEmailAddress));
                    }
                });
            } else {
                linEmailAddress.setVisibility(View.GONE);
                viewEmailAddress.setVisibility(View.GONE);
            }
            if (profileProperties.isShowSecondaryEmail()) {
                txtEmailAddressSecondary.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                    @Override
                    public void onItemClicked(Object object) {
                        if (((Editable) object).length() > 0) {
                            showLabel(txtLblEmailAddressSecondary);
                        } else
                            hideLabel(txtLblEmailAddressSecondary);

                    }
                }));
                txtEmailAddressSecondary.setVisibility(View.VISIBLE);
                txtEmailAddressSecondary.setText(Utilities.getSpannableString(member.getSecondaryEmail()));
                txtEmailAddressSecondary.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openEmailApp(getText(txtEmailAddressSecondary));
                    }
                });
            } else {
                linEmailAddressSecondary.setVisibility(View.GONE);
                viewEmailAddressSecondary.setVisibility(View.GONE);
            }

            // Gender and marital status fill plain text. When marital status is off, only its row
            // is hidden.
            if (profileProperties.isShowGender()) {
                txtGender.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                    @Override
                    public void onItemClicked(Object object) {
                        if (((Editable) object).length() > 0) {
                            showLabel(txtLblGender);
                        } else
                            hideLabel(txtLblGender);

                    }
                }));
                txtGender.setVisibility(View.VISIBLE);
                txtGender.setText(member.getGender());
            } else {
                linGender.setVisibility(View.GONE);
                viewGender.setVisibility(View.GONE);
            }
            if (profileProperties.isShowMaritalStatus()) {
                txtMeritalStatus.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                    @Override
                    public void onItemClicked(Object object) {
                        if (((Editable) object).length() > 0) {
                            showLabel(txtLblMeritalStatus);
                        } else
                            hideLabel(txtLblMeritalStatus);

                    }
                }));
                txtMeritalStatus.setText(member.getMaritalStatus());
            } else {
                linMaritalStatus.setVisibility(View.GONE);
            }


            // In view mode a tap on the photo opens the full-size image viewer. showEditProfile
            // replaces this listener when image editing is allowed.
            profilePicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadProfilePicture();
                }
            });


            // The ghin number is shown as plain text with no dialing. A null value blanks it.
            if (profileProperties.isShowGhinNumber()) {
                if (member.getGhinNumber() != null) {
                    txtGhnNo.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object object) {
                            if (((Editable) object).length() > 0) {
                                showLabel(txtLblGhn);
                            } else
                                hideLabel(txtLblGhn);

                        }
                    }));
                    String businessNo = member.getGhinNumber();
                    txtGhnNo.setVisibility(View.VISIBLE);
                    txtGhnNo.setText(businessNo);

                } else {
                    txtGhnNo.setText("");
                }
                Utilities.applyMarquee(txtGhnNo);

            } else {
                linGhnNo.setVisibility(View.GONE);
                viewGhnNo.setVisibility(View.GONE);
            }

            // The member's stored resource key is looked up in the map, and the matching display
            // value is shown. The label is made visible only if that lookup made the value
            // visible. With no match, the field keeps its previous text and visibility.
            if (profileProperties.isShowTeeTimeResource()) {
                if (member.getDefaultTeeTimeResource() != null) {
                    for (Map.Entry me : playerResourcesMap.entrySet()) {
                        if (me.getKey().equals(getMember().getDefaultTeeTimeResource())) {
                            txtResource.setVisibility(View.VISIBLE);
                            txtResource.setText((String) me.getValue());
                            break;
                        }
                    }
                }

                if (txtResource.getVisibility() == View.VISIBLE) {
                    txtLblResource.setVisibility(View.VISIBLE);
                }

                // Clears all compound drawables so no picker arrow shows in view mode.
                Utilities.setViewDrawablesLTRB(getMainActivity(), txtResource, null, null, null, null);
            } else {
                linCustomResource.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            // Any exception above is printed and the rest of the fill is skipped.
            ex.printStackTrace();
        }
    }

    /**
     * Switches the screen into edit mode for the given member. The picture and header are always
     * refreshed. Field editing is set up only when isEditProfile is true, so an image-only edit
     * keeps the read-only rows left by showMember. The JSON snapshot is taken at the very end.
     */
    @Override
    public void showEditProfile(@NotNull final MemberDetails member, @NotNull MemberProfileProperties memberProfileProperties) {
        try {
            // Set before the top bar is rebuilt, so the tick icon is chosen. The employer,
            // occupation and resource watchers check this flag.
            editProfileEnabled = true;
            setCustomTopBar(getCustomTopBar());
            this.member = member;
            // Same picture choice as showMember, except the frame's visibility is not changed
            // here.
            if (!fromRoster) {
                if (profileProperties.isShowPicture() && picasso != null) {
                    if (member.getPictureImage() != null) {
                        picasso.load(member.getPictureImage().getMemberProfileImageInfo()).memoryPolicy(MemoryPolicy.NO_CACHE).placeholder(R.drawable.image_placeholder).into(profilePicture);
                    }

                } else {
                    if (picasso != null) {
                        picasso.load(R.drawable.image_placeholder).into(profilePicture);
                    }

                }
            } else {
                if (profileProperties.isShowPicture() && picasso != null) {
                    if (member.getPictureImage() != null) {
                        picasso.load(member.getPictureImage().getImageInfo()).memoryPolicy(MemoryPolicy.NO_CACHE).placeholder(R.drawable.image_placeholder).into(profilePicture);
                    }
                } else {
                    if (picasso != null) {
                        picasso.load(R.drawable.image_placeholder).into(profilePicture);
                    }
                }
            }

            // Both the photo and the pencil icon open the source dialog, but only when the camera
            // permission is already granted. Otherwise a message is shown, even if the gallery
            // would be chosen.
            if (profileProperties.isEditProfileImage() && profileProperties.isShowPicture()) {
                imgEdit.setVisibility(View.VISIBLE);
                profilePicture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PermissionUtil.hasPermission(getActivity(), Manifest.permission.CAMERA))
                            showCameraDialog();
                        else
                            showMessage("Camera permissions not available");

                    }
                });
                imgEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PermissionUtil.hasPermission(getActivity(), Manifest.permission.CAMERA))
                            showCameraDialog();
                        else
                            showMessage("Camera permissions not available");


                    }
                });
            }
            if (profileProperties.isShowSinceDate()) {
                txtMemberInfo.setText("Member Since " + UIHelper.getFormattedDate(member.getMemberSinceDate(), "MM/dd/yyyy", "yyyy"));
            } else {
                txtMemberInfo.setVisibility(View.GONE);
            }

            if (profileProperties.isShowMemberType()) {
                txtTypeName.setText("Category " + member.getMemberTypeName());
            } else {
                txtTypeName.setVisibility(View.GONE);
            }
            // All field editing sits under this flag. Every divider is hidden, and the edit boxes
            // and autocompletes get the divider-colored edit background.
            if (profileProperties.isEditProfile()) {
                viewDescription.setVisibility(View.GONE);
                viewBusineesNo.setVisibility(View.GONE);
                viewBusineesNoExtension.setVisibility(View.GONE);
                viewCellPhoneNo.setVisibility(View.GONE);
                viewDateOfBirth.setVisibility(View.GONE);
                viewEmailAddress.setVisibility(View.GONE);
                viewGender.setVisibility(View.GONE);
                viewHomePhoneNo.setVisibility(View.GONE);
                viewOccupation.setVisibility(View.GONE);
                viewFaxPhone.setVisibility(View.GONE);
                viewEmployerName.setVisibility(View.GONE);
                viewPrefix.setVisibility(View.GONE);
                viewSuffix.setVisibility(View.GONE);
                viewMemberStatus.setVisibility(View.GONE);
                viewMemberType.setVisibility(View.GONE);
                viewGender.setVisibility(View.GONE);
                viewGhnNo.setVisibility(View.GONE);
                viewMemberSince.setVisibility(View.GONE);
                viewMartitalStatus.setVisibility(View.GONE);

                themeManager.setEditFieldBackgroundColor(edtDescription, theme.getPalette().getDividerColor().getColorCode());
                themeManager.setEditFieldBackgroundColor(edtEmailAddress, theme.getPalette().getDividerColor().getColorCode());
                themeManager.setEditFieldBackgroundColor(edtBusinessNo, theme.getPalette().getDividerColor().getColorCode());
                themeManager.setEditFieldBackgroundColor(edtBusinessNoExtension, theme.getPalette().getDividerColor().getColorCode());
                themeManager.setEditFieldBackgroundColor(edtGhnNo, theme.getPalette().getDividerColor().getColorCode());
                themeManager.setEditFieldBackgroundColor(edtCellPhone, theme.getPalette().getDividerColor().getColorCode());
                themeManager.setEditFieldBackgroundColor(edtHomePhoneNo, theme.getPalette().getDividerColor().getColorCode());
                themeManager.setEditFieldBackgroundColor(edtFaxPhoneNo, theme.getPalette().getDividerColor().getColorCode());
                themeManager.setEditFieldBackgroundColor(txtOccupation, theme.getPalette().getDividerColor().getColorCode());
                themeManager.setEditFieldBackgroundColor(txtEmployerName, theme.getPalette().getDividerColor().getColorCode());
                themeManager.setEditFieldBackgroundColor(txtPrefix, theme.getPalette().getDividerColor().getColorCode());
                themeManager.setEditFieldBackgroundColor(txtSuffix, theme.getPalette().getDividerColor().getColorCode());
                themeManager.setEditFieldBackgroundColor(txtGender, theme.getPalette().getDividerColor().getColorCode());
                themeManager.setEditFieldBackgroundColor(txtResource, theme.getPalette().getDividerColor().getColorCode());

                txtMemberStatus.setBackground(themeManager.getColoredDrawable(drawable, theme.getPalette().getDividerColor().getColorCode()));
                txtDateOfBirth.setBackground(themeManager.getColoredDrawable(drawable, theme.getPalette().getDividerColor().getColorCode()));

                // In edit mode the name is the bare online name, without prefix or suffix, because
                // those are edited as separate fields.
                if (profileProperties.isShowName()) {
                    txtUserName.setText(member.getOnlineName());
                } else {
                    txtUserName.setVisibility(View.GONE);
                }

                // For roster members the since-date row stays hidden while its text is refreshed.
                if (fromRoster && profileProperties.isShowSinceDate()) {
                    linDateSince.setVisibility(View.GONE);
                    txtSinceDate.setText(Utilities.getFormattedDate(member.getMemberSinceDate(), "MM/dd/yyyy", "MMM dd, yyyy"));
                }

                // Each edit block adds its watcher before calling setText, so the initial value
                // also passes through the watcher and is written back into the member. An empty
                // value is stored as null. This happens before the snapshot is taken, so it does
                // not count as a change on save.
                if (profileProperties.isShowMemberDescription()) {
                    edtDescription.setVisibility(View.VISIBLE);
                    txtDescription.setVisibility(View.GONE);
                    // Copies every edit into the member. Emptying the box stores null rather than
                    // "".
                    edtDescription.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object object) {
                            if (((Editable) object).length() > 0) {
                                showLabel(txtLblDescription);
                                member.setMemberDescription(((Editable) object).toString());
                            } else {
                                member.setMemberDescription(null);
                                hideLabel(txtLblDescription);
                            }
                        }
                    }));
                    edtDescription.setText(member.getMemberDescription());

                } else {
                    linDescription.setVisibility(View.GONE);
                    viewEmailAddress.setVisibility(View.GONE);
                }


                if (profileProperties.isShowEmail()) {
                    txtEmailAddress.setVisibility(View.GONE);
                    edtEmailAddress.setVisibility(View.VISIBLE);
                    edtEmailAddress.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object object) {
                            if (((Editable) object).length() > 0) {
                                showLabel(txtLblEmailAddress);
                                // The primary email is written to both the email and the primary
                                // email properties of the member, so the two stay equal after any
                                // edit.
                                member.setEmail(((Editable) object).toString());
                                member.setPrimaryEmail(((Editable) object).toString());
                            } else {
                                hideLabel(txtLblEmailAddress);
                                member.setEmail(null);
                                member.setPrimaryEmail(null);
                            }


                        }
                    }));
                    edtEmailAddress.setText(member.getEmail());
                } else {
                    linEmailAddress.setVisibility(View.GONE);
                    viewEmailAddress.setVisibility(View.GONE);
                }
                if (profileProperties.isShowSecondaryEmail()) {
                    txtEmailAddressSecondary.setVisibility(View.GONE);
                    edtEmailAddressSecondary.setVisibility(View.VISIBLE);
                    edtEmailAddressSecondary.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object object) {
                            if (((Editable) object).length() > 0) {
                                showLabel(txtLblEmailAddressSecondary);
                                member.setSecondaryEmail(((Editable) object).toString());
                            } else {
                                hideLabel(txtLblEmailAddressSecondary);
                                member.setSecondaryEmail(null);
                            }
                        }
                    }));
                    // The secondary email box is filled only when the stored value is non-empty,
                    // so a null or "" stays an empty box.
                    if (member.getSecondaryEmail() != null && !member.getSecondaryEmail().isEmpty()) {
                        edtEmailAddressSecondary.setText(member.getSecondaryEmail());
                    }

                } else {
                    linEmailAddressSecondary.setVisibility(View.GONE);
                    viewEmailAddressSecondary.setVisibility(View.GONE);
                }
                // Phone numbers are cut down to letters and digits before editing. Example: "(555)
                // 123-4567" becomes "5551234567". That cut-down form is what setText writes back
                // into the member and into the snapshot.
                if (profileProperties.isShowBusinessPhone()) {
                    String businessNo = "";
                    if (member.getBusinessPhone() != null && !member.getBusinessPhone().isEmpty()) {
                        businessNo = member.getBusinessPhone();
                        businessNo = businessNo.replaceAll("[^a-zA-Z0-9]", "");
                    }

                    txtBusinessNo.setVisibility(View.GONE);
                    edtBusinessNo.setVisibility(View.VISIBLE);
                    edtBusinessNo.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object object) {
                            if (((Editable) object).length() > 0) {
                                showLabel(txtLblBusiness);
                                member.setBusinessPhone(((Editable) object).toString());
                            } else {
                                hideLabel(txtLblBusiness);
                                member.setBusinessPhone(null);
                            }
                        }
                    }));
                    edtBusinessNo.setText(businessNo);
                    txtBusinessNoExtension.setVisibility(View.GONE);
                    edtBusinessNoExtension.setVisibility(View.VISIBLE);
                    // The extension watcher parses the typed text with Integer.parseInt on each
                    // change. Example: typing "12" stores 1 and then 12. Clearing the box stores
                    // 0.
                    edtBusinessNoExtension.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object object) {
                            if (((Editable) object).length() > 0) {
                                showLabel(txtLblBusinessExtension);
                                String number = object.toString();
                                member.setBusinessPhoneExt(Integer.parseInt(number));
                            } else {
                                hideLabel(txtLblBusinessExtension);
                                member.setBusinessPhoneExt(0);
                            }
                        }
                    }));
                    // A stored extension of 0 or less shows an empty box, matching the watcher's
                    // rule that an empty box means 0.
                    if (member.getBusinessPhoneExt() > 0) {
                        edtBusinessNoExtension.setText(Integer.toString(member.getBusinessPhoneExt()));
                    } else {
                        edtBusinessNoExtension.setText("");
                    }
                } else {
                    linBussinessPhoneNo.setVisibility(View.GONE);
                    viewBusineesNo.setVisibility(View.GONE);
                    linBussinessPhoneNoExtension.setVisibility(View.GONE);
                    viewBusineesNoExtension.setVisibility(View.GONE);
                }


                // Only the label takes the configured cell phone text in edit mode. The hints set
                // in showMember remain.
                if (profileProperties.isShowCellPhone()) {

                    if (prefHelper.getSettingsConfiguration() != null && prefHelper.getSettingsConfiguration().getCellPhoneLabel() != null && !prefHelper.getSettingsConfiguration().getCellPhoneLabel().isEmpty()) {
                        txtLblCellPhone.setText(prefHelper.getSettingsConfiguration().getCellPhoneLabel());
                    }

                    // Cell and home phones use the same letters-and-digits cut as the business
                    // phone, and an empty value stores null.
                    String number = "";
                    if (member.getCellPhone() != null && !member.getCellPhone().isEmpty()) {
                        number = member.getCellPhone();
                        number = number.replaceAll("[^a-zA-Z0-9]", "");
                    }
                    txtCellPhone.setVisibility(View.GONE);
                    edtCellPhone.setVisibility(View.VISIBLE);
                    edtCellPhone.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object object) {
                            if (((Editable) object).length() > 0) {
                                showLabel(txtLblCellPhone);
                                member.setCellPhone(((Editable) object).toString());
                            } else {
                                hideLabel(txtLblCellPhone);
                                member.setCellPhone(null);
                            }
                        }
                    }));
                    edtCellPhone.setText(number);
                } else {
                    linCellPhoneNo.setVisibility(View.GONE);
                    viewCellPhoneNo.setVisibility(View.GONE);
                }

                if (profileProperties.isShowHomePhone()) {
                    String homeNo = "";
                    if (member.getHomePhone() != null && !member.getHomePhone().isEmpty()) {
                        homeNo = member.getHomePhone();
                        homeNo = homeNo.replaceAll("[^a-zA-Z0-9]", "");
                    }
                    txtHomePhoneNo.setVisibility(View.GONE);
                    edtHomePhoneNo.setVisibility(View.VISIBLE);
                    edtHomePhoneNo.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object object) {
                            if (((Editable) object).length() > 0) {
                                showLabel(txtLblHomePhone);
                                member.setHomePhone(((Editable) object).toString());
                            } else {
                                hideLabel(txtLblHomePhone);
                                member.setHomePhone(null);
                            }
                        }
                    }));
                    edtHomePhoneNo.setText(homeNo);
                } else {
                    linHomePhoneNo.setVisibility(View.GONE);
                    viewHomePhoneNo.setVisibility(View.GONE);
                }

                // The fax value is put in as a spannable without the letters-and-digits cut used
                // for the other phones.
                if (profileProperties.isShowFax()) {

                    txtFaxPhoneNo.setVisibility(View.GONE);
                    edtFaxPhoneNo.setVisibility(View.VISIBLE);
                    edtFaxPhoneNo.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object object) {
                            if (((Editable) object).length() > 0) {
                                showLabel(txtLblFaxPhone);
                                member.setFaxPhone(((Editable) object).toString());
                            } else {
                                hideLabel(txtLblFaxPhone);
                                member.setFaxPhone(null);
                            }
                        }
                    }));
                    edtFaxPhoneNo.setText(Utilities.getSpannableString(member.getFaxPhone()));
                } else {
                    linFaxPhoneNo.setVisibility(View.GONE);
                    viewFaxPhone.setVisibility(View.GONE);
                }


                // The employer watcher writes the typed text into employerName rather than into
                // the member, and only while edit mode is on. The save action later compares it
                // with the member's employer name.
                if (profileProperties.isShowEmployer()) {
                    txtEmployerName.setEnabled(true);
                    txtEmployerName.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object object) {

                            if (editProfileEnabled) {
                                if (((Editable) object).length() > 0) {
                                    setEmployerName(((Editable) object).toString());
                                    showLabel(txtLblEmployerName);
                                } else {
                                    setEmployerName("");
                                    hideLabel(txtLblEmployerName);
                                }
                            }


                        }
                    }));
                    txtEmployerName.setText(member.getEmployerName());

                    // The dropdown is attached only when the employers list has already arrived.
                    // If loadEmployers is called later, this field has no suggestions until
                    // showEditProfile runs again.
                    if (getEmployers() != null) {
                        ArrayList<String> arrEmployers = new ArrayList<>();
                        for (int index = 0; index < getEmployers().size(); index++) {
                            arrEmployers.add(getEmployers().get(index).getName());
                        }
                        CustomAutoCompleteAdapter employerAdapter = new CustomAutoCompleteAdapter(getActivity(), arrEmployers, true);
                        // Suggestions start after three typed characters. Prefix, suffix, gender
                        // and marital status use a threshold of 1.
                        txtEmployerName.setThreshold(3);
                        txtEmployerName.setAdapter(employerAdapter);
                        txtEmployerName.setDropDownBackgroundDrawable(new ColorDrawable(Color.parseColor(theme.getPalette().getSecondaryColor().getColorCode())));
                        // The dropdown position is passed as pickerId, which the handlers do not
                        // use. They find the entry again by case-insensitive name match.
                        txtEmployerName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // Marks that an employer came from the list, which makes the save
                                // action skip its employer-name clearing step.
                                itemSelectedFlag = true;
                                handleEmployerType(position, (String) txtEmployerName.getAdapter().getItem(position), PICKER_EMPLOYER);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                                txtEmployerName.setText("");
                            }
                        });
                        txtEmployerName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                handleEmployerType(position, (String) txtEmployerName.getAdapter().getItem(position), PICKER_EMPLOYER);
                            }
                        });
                    }
                } else {
                    linEmployerName.setVisibility(View.GONE);
                    viewEmployerName.setVisibility(View.GONE);
                }

                // Prefix and suffix follow the employer pattern, but their watchers only toggle
                // labels. The member's prefix or suffix changes only through handlePrefixType or
                // handleSuffixType.
                if (profileProperties.isShowPrefix()) {
                    txtPrefix.setEnabled(true);
                    txtPrefix.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object object) {
                            if (((Editable) object).length() > 0) {
                                showLabel(txtLblPrefix);
                            } else
                                hideLabel(txtLblPrefix);

                        }
                    }));
                    txtPrefix.setText(member.getPrefixName());
                    if (getPrefixes() != null) {

                        ArrayList<String> arrEmployers = new ArrayList<>();
                        for (int index = 0; index < getPrefixes().size(); index++) {
                            arrEmployers.add(getPrefixes().get(index).getName());
                        }
                        CustomAutoCompleteAdapter prefixAdapter = new CustomAutoCompleteAdapter(getActivity(), arrEmployers, false);
                        txtPrefix.setThreshold(1);
                        txtPrefix.setAdapter(prefixAdapter);
                        txtPrefix.setDropDownBackgroundDrawable(new ColorDrawable(Color.parseColor(theme.getPalette().getBackgroundColor().getColorCode())));
                        txtPrefix.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                handlePrefixType(position, (String) txtPrefix.getAdapter().getItem(position), PICKER_PREFIX);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                                txtPrefix.setText("");
                            }
                        });
                        txtPrefix.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                handlePrefixType(position, (String) txtPrefix.getAdapter().getItem(position), PICKER_PREFIX);
                            }
                        });

                    }
                } else {
                    linPrefix.setVisibility(View.GONE);
                    viewPrefix.setVisibility(View.GONE);
                }

                if (profileProperties.isShowSuffix()) {

                    txtSuffix.setEnabled(true);
                    txtSuffix.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object object) {
                            if (((Editable) object).length() > 0) {
                                showLabel(txtLblSuffix);
                            } else
                                hideLabel(txtLblSuffix);

                        }
                    }));
                    txtSuffix.setText(member.getSuffixName());
                    if (getSuffixes() != null) {


                        ArrayList<String> arrEmployers = new ArrayList<>();
                        for (int index = 0; index < getSuffixes().size(); index++) {
                            arrEmployers.add(getSuffixes().get(index).getName());
                        }
                        CustomAutoCompleteAdapter suffixAdapter = new CustomAutoCompleteAdapter(getActivity(), arrEmployers, false);
                        txtSuffix.setThreshold(1);
                        txtSuffix.setAdapter(suffixAdapter);
                        txtSuffix.setDropDownBackgroundDrawable(new ColorDrawable(Color.parseColor(theme.getPalette().getBackgroundColor().getColorCode())));
                        txtSuffix.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                handleSuffixType(position, (String) txtSuffix.getAdapter().getItem(position), PICKER_SUFFIX);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                                txtSuffix.setText("");
                            }
                        });
                        txtSuffix.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                handleSuffixType(position, (String) txtSuffix.getAdapter().getItem(position), PICKER_SUFFIX);
                            }
                        });

                    }
                } else {
                    linSuffix.setVisibility(View.GONE);
                    viewSuffix.setVisibility(View.GONE);
                }


                // Roster members whose year is hidden get a date with no picker. In every other
                // case a tap opens a date picker.
                if (profileProperties.isShowDateOfBirth()) {
                    txtDateOfBirth.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object object) {
                            if (((Editable) object).length() > 0) {
                                showLabel(txtLblDateOfBirth);
                            } else
                                hideLabel(txtLblDateOfBirth);

                        }
                    }));
                    if (fromRoster && !profileProperties.isShowYearDOB()) {
                        txtDateOfBirth.setText(Utilities.getFormattedDate(member.getDateOfBirth(), "MM/dd/yyyy", "MMM dd"));
                    } else {
                        txtDateOfBirth.setText(Utilities.getFormattedDate(member.getDateOfBirth(), "MM/dd/yyyy", "MMM dd, yyyy"));
                        txtDateOfBirth.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // A new picker fragment is made per tap, seeded with the stored
                                // "MM/dd/yyyy" date when it is non-empty.
                                if (member.getDateOfBirth() != null && !member.getDateOfBirth().isEmpty()) {
                                    dialog = Utilities.newInstance(member.getDateOfBirth());
                                } else {
                                    dialog = new Utilities.DatePickerFragment();
                                }

                                dialog.setCallback(new OnItemClickCallback() {
                                    @Override
                                    public void onItemClicked(Object object) {
                                        if (object != null) {
                                            // The chosen Date is shown as "MMM dd, yyyy" and
                                            // stored as "MM/dd/yyyy". Example: picking July 4,
                                            // 1980 shows "Jul 04, 1980" and stores "07/04/1980".
                                            txtDateOfBirth.setText(Utilities.getFormattedDate((Date) object, "MMM dd, yyyy"));
                                            member.setDateOfBirth(Utilities.getFormattedDate((Date) object, "MM/dd/yyyy"));
                                        }
                                    }
                                });
                                dialog.show(getMainActivity().getSupportFragmentManager(), "datePicker");
                            }
                        });
                    }
                    // Puts the tinted calendar icon on the right of the date field as a hint that
                    // it can be tapped.
                    setViewDrawablesLTRB(txtDateOfBirth, null, null, drawableCalendar, null);
                } else {
                    linDateOfBirth.setVisibility(View.GONE);
                    viewDateOfBirth.setVisibility(View.GONE);
                }

                // The occupation watcher only toggles its label while edit mode is on. The
                // member's occupation id and name change through handleOccupationType.
                if (profileProperties.isShowOccupation()) {
                    txtOccupation.setEnabled(true);
                    txtOccupation.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object object) {
                            if (editProfileEnabled) {
                                if (((Editable) object).length() > 0) {
                                    showLabel(txtLblOccupation);
                                } else
                                    hideLabel(txtLblOccupation);
                            }


                        }
                    }));
                    txtOccupation.setText(member.getOccupationName());
                    if (getOccupations() != null) {

                        ArrayList<String> arrEmployers = new ArrayList<>();
                        for (int index = 0; index < getOccupations().size(); index++) {
                            arrEmployers.add(getOccupations().get(index).getName());
                        }
                        CustomAutoCompleteAdapter occupationAdapter = new CustomAutoCompleteAdapter(getActivity(), arrEmployers, true);
                        // Occupation suggestions also wait for three characters and use the page
                        // background color for the dropdown.
                        txtOccupation.setThreshold(3);
                        txtOccupation.setAdapter(occupationAdapter);
                        txtOccupation.setDropDownBackgroundDrawable(new ColorDrawable(Color.parseColor(theme.getPalette().getBackgroundColor().getColorCode())));
                        txtOccupation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                handleOccupationType(position, (String) txtOccupation.getAdapter().getItem(position), PICKER_OCCUPATION);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                                txtOccupation.setText("");
                            }
                        });
                        txtOccupation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                handleOccupationType(position, (String) txtOccupation.getAdapter().getItem(position), PICKER_OCCUPATION);
                            }
                        });

                    }
                } else {
                    linOccupation.setVisibility(View.GONE);
                    viewOccupation.setVisibility(View.GONE);
                }


                if (profileProperties.isShowMemberType()) {

                    txtMemberType.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object object) {
                            if (((Editable) object).length() > 0) {
                                showLabel(txtLblMemberType);
                            } else
                                hideLabel(txtMemberType);

                        }
                    }));
                    // The member type row becomes visible with a down arrow drawn on the right,
                    // but no click or picker listener is attached to it here.
                    linMemberType.setVisibility(View.VISIBLE);
                    txtMemberType.setText(member.getMemberTypeName());
                    setViewDrawablesLTRB(txtMemberType, null, null, drawableDownArrow, null);
                } else {
                    linMemberType.setVisibility(View.GONE);
                    viewMemberType.setVisibility(View.GONE);
                }
                // Member status is refreshed as plain text in edit mode and cannot be edited.
                if (profileProperties.isShowMemberStatus()) {
                    txtMemberStatus.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object object) {
                            if (((Editable) object).length() > 0) {
                                showLabel(txtLblMemberStatus);
                            } else
                                hideLabel(txtLblMemberStatus);

                        }
                    }));
                    txtMemberStatus.setText(member.getMemberStatus());
                    Utilities.applyMarquee(txtMemberStatus);
                } else {
                    linMemberStatus.setVisibility(View.GONE);
                    viewMemberStatus.setVisibility(View.GONE);
                }

                // Gender and marital status store the chosen name string on the member through
                // their handlers, not an id.
                if (profileProperties.isShowGender()) {
                    txtGender.setEnabled(true);
                    txtGender.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object object) {
                            if (((Editable) object).length() > 0) {
                                showLabel(txtLblGender);
                            } else
                                hideLabel(txtLblGender);

                        }
                    }));
                    txtGender.setText(member.getGender());
                    if (getGenders() != null) {
                        ArrayList<String> arrEmployers = new ArrayList<>();
                        for (int index = 0; index < getGenders().size(); index++) {
                            arrEmployers.add(getGenders().get(index).getName());
                        }
                        CustomAutoCompleteAdapter genderAdapter = new CustomAutoCompleteAdapter(getActivity(), arrEmployers, false);
                        txtGender.setThreshold(1);
                        txtGender.setAdapter(genderAdapter);
                        txtGender.setDropDownBackgroundDrawable(new ColorDrawable(Color.parseColor(theme.getPalette().getBackgroundColor().getColorCode())));
                        txtGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                handleGenderType(position, (String) txtGender.getAdapter().getItem(position), PICKER_EMPLOYER);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                                txtGender.setText("");
                            }
                        });
                        txtGender.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                handleGenderType(position, (String) txtGender.getAdapter().getItem(position), PICKER_OCCUPATION);
                            }
                        });
                    }

                } else {

                    linGender.setVisibility(View.GONE);
                    viewGender.setVisibility(View.GONE);
                }


                if (profileProperties.isShowMaritalStatus()) {
                    txtMeritalStatus.setEnabled(true);
                    txtMeritalStatus.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object object) {
                            if (((Editable) object).length() > 0) {
                                showLabel(txtLblMeritalStatus);
                            } else
                                hideLabel(txtLblMeritalStatus);

                        }
                    }));
                    txtMeritalStatus.setText(member.getMaritalStatus());
                    if (getMaritalStatuses() != null) {

                        ArrayList<String> arrEmployers = new ArrayList<>();
                        for (int index = 0; index < getMaritalStatuses().size(); index++) {
                            arrEmployers.add(getMaritalStatuses().get(index).getName());
                        }
                        CustomAutoCompleteAdapter maritalStatusAdapter = new CustomAutoCompleteAdapter(getActivity(), arrEmployers, false);
                        txtMeritalStatus.setThreshold(1);
                        txtMeritalStatus.setAdapter(maritalStatusAdapter);
                        txtMeritalStatus.setDropDownBackgroundDrawable(new ColorDrawable(Color.parseColor(theme.getPalette().getBackgroundColor().getColorCode())));
                        txtMeritalStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                handleMaritalStatusType(position, (String) txtMeritalStatus.getAdapter().getItem(position), PICKER_EMPLOYER);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                                txtMeritalStatus.setText("");
                            }
                        });
                        txtMeritalStatus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                handleMaritalStatusType(position, (String) txtMeritalStatus.getAdapter().getItem(position), PICKER_OCCUPATION);
                            }
                        });

                    }
                } else {

                    linMaritalStatus.setVisibility(View.GONE);
                }

                // The member number header is refreshed in edit mode just as in showMember.
                if (profileProperties.isShowMemberNumber()) {
                    txtMemberId.setText("Member No. " + member.getMemberNumber());
                } else {
                    txtMemberId.setVisibility(View.GONE);
                }


                if (profileProperties.isShowOccupation()) {
                    txtOccupation.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object object) {
                            if (editProfileEnabled) {
                                if (((Editable) object).length() > 0) {
                                    showLabel(txtLblOccupation);
                                } else
                                    hideLabel(txtLblOccupation);
                            }

                        }
                    }));
                    txtOccupation.setText(member.getOccupationName());
                } else {
                    linOccupation.setVisibility(View.GONE);
                    viewOccupation.setVisibility(View.GONE);
                }


                // The ghin number is cut to letters and digits, and edits write straight into the
                // member. An empty box stores null.
                if (profileProperties.isShowGhinNumber()) {
                    String businessNo = "";
                    if (member.getGhinNumber() != null && !member.getGhinNumber().isEmpty()) {
                        businessNo = member.getGhinNumber();
                        businessNo = businessNo.replaceAll("[^a-zA-Z0-9]", "");
                    }
                    txtGhnNo.setVisibility(View.GONE);
                    edtGhnNo.setVisibility(View.VISIBLE);
                    edtGhnNo.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object object) {
                            if (((Editable) object).length() > 0) {
                                showLabel(txtLblGhn);
                                member.setGhinNumber(((Editable) object).toString());
                            } else {
                                hideLabel(txtLblGhn);
                                member.setGhinNumber(null);
                            }
                        }
                    }));
                    edtGhnNo.setText(businessNo);

                } else {
                    linGhnNo.setVisibility(View.GONE);
                    viewGhnNo.setVisibility(View.GONE);
                }


                // The resource field is enabled and marked with a down arrow. Its current value is
                // shown by mapping the member's stored key to its display value.
                if (profileProperties.isShowTeeTimeResource()) {
                    txtResource.setEnabled(true);
                    showDownArrow(txtResource);

                    txtResource.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object object) {
                            if (editProfileEnabled) {
                                if (((Editable) object).length() > 0) {
                                    showLabel(txtLblResource);
                                } else
                                    hideLabel(txtLblResource);
                            }

                        }
                    }));
                    if (member.getDefaultTeeTimeResource() != null) {
                        for (Map.Entry me : playerResourcesMap.entrySet()) {
                            if (me.getKey().equals(getMember().getDefaultTeeTimeResource())) {
                                txtResource.setVisibility(View.VISIBLE);
                                txtResource.setText((String) me.getValue());
                                break;
                            }
                        }
                    }


                    // Finds the position of the shown value in the map's iteration order and opens
                    // the picker there. Example: if the map iterates Walk, Cart, C/W, Pull Cart
                    // and the field shows "C/W", the loop breaks at 2 and the picker opens at
                    // index 2. Empty text opens it at 0.
                    txtResource.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int resourceIndex = 0;
                            if (!getText(txtResource).equalsIgnoreCase("")) {
                                String resourceText = getText(txtResource);
                                for (Map.Entry me : playerResourcesMap.entrySet()) {
                                    if (resourceText.equalsIgnoreCase((String) me.getValue())) {
                                        break;
                                    }
                                    resourceIndex++;
                                }
                                if (resourceIndex > 0) {
                                    loadResourcePicker(resourceIndex);
                                } else {
                                    loadResourcePicker(0);
                                }
                            } else {
                                loadResourcePicker(0);
                            }
                        }
                    });


                } else {
                    linCustomResource.setVisibility(View.GONE);
                }
            }
            // Taken after every initial setText has been written back through the watchers. A save
            // with no user edits therefore produces identical JSON and sends no update.
            strMemberCopy = gson.toJson(member);

        } catch (Exception ex) {
            // An exception stops setup part way and skips the snapshot, so the save action then
            // falls back to fetching the member info again.
            ex.printStackTrace();
        }
    }


    /**
     * Reads three argument keys. Gson returns null for a null JSON string, so a missing key leaves
     * that field null, and a missing boolean reads as false.
     */
    @Override
    public void getArgumentsData() {
        if (getArguments() != null) {
            String strProperties = getArguments().getString("key_member_profile_propertie");
            profileProperties = gson.fromJson(strProperties, MemberProfileProperties.class);
            String strMember = getArguments().getString("KEY_MEMBER");
            member = gson.fromJson(strMember, MemberDetails.class);
            fromRoster = getArguments().getBoolean("KEY_FROM_ROASTER");
        }
    }

    /**
     * Needs getArgumentsData to have run first, because both requests use the parsed member's id
     * and the presenter takes profileProperties.
     */
    @Override
    public void initPresenters() {
        presenter = new ProfilePImpl(getActivity(), this, memberManager, lookUpManager, profileProperties);
        presenter.getMemberInfo(getMember().getMemberId());
        presenter.getSupportedResources(member.getMemberId());
    }

    /**
     * These three methods pass the presenter's loader and message requests on to the base
     * fragment's loader and info dialog.
     */
    @Override
    public void showLoaders() {
        showLoader();
    }

    @Override
    public void hideLoaders() {
        hideLoader();
    }

    @Override
    public void showMessage(String message) {
        showInfoDialog(message);
    }


    public MemberProfileProperties getProfileProperties() {
        return profileProperties;
    }

    public void setProfileProperties(MemberProfileProperties properties) {
        this.profileProperties = properties;
    }

    /**
     * Hiding the scroll parent hides the whole profile body at once. showViews brings it back.
     */
    @Override
    public void hideAllViews() {
        try {
            linScrollParent.setVisibility(View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public ProfilePImpl getPresenter() {
        return presenter;
    }

    public void setPresenter(ProfilePImpl presenter) {
        this.presenter = presenter;
    }


    @Override
    public MemberDetails getMember() {
        return member;
    }

    public void setMember(MemberDetails member) {
        this.member = member;
    }


    @Override
    public void showViews() {

        try {
            linScrollParent.setVisibility(View.VISIBLE);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    private void loadProfilePicture() {
        ImageInfo imageInfo = new ImageInfo();
        String imageUrl;
        if (profileProperties.isShowPicture() && member.getPictureImage() != null) {
            imageUrl = member.getPictureImage().getMemberProfileImageInfo();
        } else {
            imageUrl = "drawable://2131231090";
        }
        imageInfo.setImageUrl(imageUrl);
        imageInfo.setTitle(getMember().getOnlineName());
        imageInfo.setImageDescription("");
        getMainActivity().showImageView(imageInfo);
    }

    /**
     * Picker value callback. index carries the picker type set through setType, and pickerId is
     * passed on to the handlers unchanged.
     */
    @Override
    public void onValueChangedListener(int pickerId, String value, int index) {
        switch (index) {
            case PICKER_EMPLOYER:
                handleEmployerType(pickerId, value, index);
                break;
            case PICKER_PREFIX:
                handlePrefixType(pickerId, value, index);
                break;
            case PICKER_SUFFIX:
                handleSuffixType(pickerId, value, index);
                break;
            case PICKER_OCCUPATION:
                handleOccupationType(pickerId, value, index);
                break;
            case PICKER_GENDER:
                handleGenderType(pickerId, value, index);
                break;
            case PICKER_MARITAL_STATUS:
                handleMaritalStatusType(pickerId, value, index);
                break;
            case PICKER_RESOURCE:
                handleResource(pickerId, value, index);
                break;
        }

    }

    /**
     * count ends at the position of the first case-insensitive name match, or at the list size
     * when nothing matches. The chosen string itself is stored as the member's marital status. A
     * null list throws inside the loop, and the catch only prints it.
     */
    private void handleMaritalStatusType(int pickerId, String value, int index) {
        try {
            int count = 0;
            for (MaritalStatus maritalStatus : getMaritalStatuses()) {
                if (maritalStatus.getName().equalsIgnoreCase(value)) {
                    break;
                }
                count++;
            }
            setSelectedMaritalIndex(count);
            txtMeritalStatus.setText(value);
            getMember().setMaritalStatus(value);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Looks up the key by its display value and stores that key as the member's default resource.
     * With no match, neither the field nor the member changes.
     */
    private void handleResource(int pickerId, String value, int index) {
        try {
            for (Map.Entry me : playerResourcesMap.entrySet()) {
                if (me.getValue().equals(value)) {
                    txtResource.setText((String) me.getValue());
                    getMember().setDefaultTeeTimeResource((String) me.getKey());
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    /**
     * Same name-match indexing as marital status. If anything throws, for example when the genders
     * list is still null, the member's gender is set to null.
     */
    private void handleGenderType(int pickerId, String value, int index) {
        try {
            int count = 0;
            for (MemberPart memberPart : getGenders()) {
                if (memberPart.getName().equalsIgnoreCase(value)) {
                    break;
                }
                count++;
            }
            setSelectedGenderIndex(count);
            txtGender.setText(value);
            getMember().setGender(value);
        } catch (Exception ex) {
            ex.printStackTrace();
            getMember().setGender(null);

        }
    }

    /**
     * Constants.ADD_NEW opens the add dialog and clears the occupation. A real name stores the
     * matched entry's id as a string plus the name. If the name matches no entry, counter equals
     * the list size, get throws IndexOutOfBoundsException and the catch clears both member fields,
     * while the index and text set just before stay.
     */
    private void handleOccupationType(int pickerId, String value, int index) {
        try {
            if (value != null && value.equalsIgnoreCase(Constants.ADD_NEW)) {
                showAddNewOccupationDialog();
                setSelectedOccupationIndex(0);
                txtOccupation.setText("");
                getMember().setOccupation(null);
                getMember().setOccupationName(null);
            } else {
                if (value != null && getOccupations() != null && !getOccupations().isEmpty()) {
                    int counter = 0;
                    for (Occupation occupation : getOccupations()) {
                        if (occupation.getName().equalsIgnoreCase(value)) {
                            break;
                        }
                        counter++;
                    }
                    setSelectedOccupationIndex(counter);
                    txtOccupation.setText(value);
                    getMember().setOccupation(Integer.toString(getOccupations().get(counter).getId()));
                    getMember().setOccupationName(value);
                } else {
                    // A null value or an empty or missing list clears the selection, the text and
                    // both member fields.
                    setSelectedOccupationIndex(0);
                    txtOccupation.setText(null);
                    getMember().setOccupation(null);
                    getMember().setOccupationName(null);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            getMember().setOccupation(null);
            getMember().setOccupationName(null);

        }


    }

    /**
     * Stores the suffix id as a string and its name. If the name matches nothing, get(count)
     * throws and the catch sets both the suffix and its name to null.
     */
    private void handleSuffixType(int pickerId, String value, int index) {
        try {
            int count = 0;
            for (MemberPart memberPart : getSuffixes()) {
                if (memberPart.getName().equalsIgnoreCase(value)) {
                    break;
                }
                count++;
            }
            Log.e(MemberProfileFragment.class.getSimpleName(), value);
            setSelectedSuffixIndex(count);
            txtSuffix.setText(value);
            getMember().setSuffix(Integer.toString(getSuffixes().get(count).getId()));
            getMember().setSuffixName(value);
        } catch (Exception ex) {
            ex.printStackTrace();
            getMember().setSuffix(null);
            getMember().setSuffixName(null);
        }
    }

    /**
     * Same as suffix handling, using the prefixes list and the member's prefix fields.
     */
    private void handlePrefixType(int pickerId, String value, int index) {
        try {
            int count = 0;
            for (MemberPart memberPart : getPrefixes()) {
                if (memberPart.getName().equalsIgnoreCase(value)) {
                    break;
                }
                count++;
            }
            setSelectedPrefixIndex(count);
            txtPrefix.setText(value);
            getMember().setPrefix(Integer.toString(getPrefixes().get(count).getId()));
            getMember().setPrefixName(value);
        } catch (Exception ex) {
            ex.printStackTrace();
            getMember().setPrefix(null);
            getMember().setPrefixName(null);
        }
    }

    /**
     * Constants.ADD_NEW opens the add-employer dialog and resets the member to id 0 with a null
     * name. A matched name stores the employer's id and the name. In the catch path the id becomes
     * null rather than 0.
     */
    private void handleEmployerType(int pickerId, String value, int index) {
        try {
            if (value != null && value.equalsIgnoreCase(Constants.ADD_NEW)) {
                showAddNewEmployerDialog("");
                setSelectedEmployerIndex(0);
                txtEmployerName.setText("");
                getMember().setEmployerId(0);
                getMember().setEmployerName(null);
            } else {
                // When the employers list is null, the else branch clears the field and resets the
                // member's employer.
                if (value != null && getEmployers() != null) {
                    int counter = 0;
                    for (Employer employer : getEmployers()) {
                        if (employer.getName().equalsIgnoreCase(value)) {
                            break;
                        }
                        counter++;
                    }
                    setSelectedEmployerIndex(counter);
                    txtEmployerName.setText(value);
                    getMember().setEmployerId(getEmployers().get(counter).getEmployerId());
                    getMember().setEmployerName(value);
                } else {
                    setSelectedEmployerIndex(0);
                    txtEmployerName.setText("");
                    getMember().setEmployerId(0);
                    getMember().setEmployerName(null);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            getMember().setEmployerId(null);
            getMember().setEmployerName(null);


        }
    }

    /**
     * Same routing as onValueChangedListener, used when a picker value is confirmed by a click.
     */
    @Override
    public void onClickListener(int pickerId, String value, int index) {
        switch (index) {
            case PICKER_EMPLOYER:
                handleEmployerType(pickerId, value, index);
                break;
            case PICKER_PREFIX:
                handlePrefixType(pickerId, value, index);
                break;
            case PICKER_SUFFIX:
                handleSuffixType(pickerId, value, index);
                break;
            case PICKER_OCCUPATION:
                handleOccupationType(pickerId, value, index);
                break;
            case PICKER_GENDER:
                handleGenderType(pickerId, value, index);
                break;
            case PICKER_MARITAL_STATUS:

                handleMaritalStatusType(pickerId, value, index);
                break;
            case PICKER_RESOURCE:
                handleResource(pickerId, value, index);
                break;

        }
    }

    /**
     * Hides the keyboard and turns the arrow up on the field whose picker opened. Picker ids with
     * no matching case change nothing.
     */
    @Override
    public void onShowPicker(int pickerId) {
        try {
            Utilities.hideKeyboard(getActivity());
            switch (pickerId) {
                case PICKER_EMPLOYER:
                    showUpArrow(txtEmployerName);
                    break;
                case PICKER_PREFIX:
                    showUpArrow(txtPrefix);
                    break;
                case PICKER_SUFFIX:
                    showUpArrow(txtSuffix);
                    break;
                case PICKER_OCCUPATION:
                    showUpArrow(txtOccupation);
                    break;
                case PICKER_GENDER:
                    showUpArrow(txtGender);
                    break;
                case PICKER_MARITAL_STATUS:
                    showUpArrow(txtMeritalStatus);
                    break;
                case PICKER_RESOURCE:
                    showUpArrow(txtResource);
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    /**
     * Puts back the down arrow on the field whose picker closed.
     */
    @Override
    public void onHidePicker(int pickerId) {
        switch (pickerId) {
            case PICKER_EMPLOYER:
                showDownArrow(txtEmployerName);
                break;
            case PICKER_PREFIX:
                showDownArrow(txtPrefix);
                break;
            case PICKER_SUFFIX:
                showDownArrow(txtSuffix);
                break;
            case PICKER_OCCUPATION:
                showDownArrow(txtOccupation);
                break;
            case PICKER_GENDER:
                showDownArrow(txtGender);
                break;
            case PICKER_MARITAL_STATUS:
                showDownArrow(txtMeritalStatus);
                break;
            case PICKER_RESOURCE:
                showDownArrow(txtResource);
                break;
        }
    }

    /**
     * Clears all four compound drawables, which removes the arrow or calendar icon on the right.
     */
    private void removeRightDrawableIcon(TextView editText) {
        setViewDrawablesLTRB(editText, null, null, null, null);
    }

    public int getSelectedPicker() {
        return selectedPicker;
    }

    public void setSelectedPicker(int selectedPicker) {
        this.selectedPicker = selectedPicker;
    }

    public int getSelectedEmployerIndex() {
        return selectedEmployerIndex;
    }

    public void setSelectedEmployerIndex(int selectedEmployerIndex) {
        this.selectedEmployerIndex = selectedEmployerIndex;
    }

    public int getSelectedPrefixIndex() {
        return selectedPrefixIndex;
    }

    public void setSelectedPrefixIndex(int selectedPrefixIndex) {
        this.selectedPrefixIndex = selectedPrefixIndex;
    }

    public int getSelectedSuffixIndex() {
        return selectedSuffixIndex;
    }

    public void setSelectedSuffixIndex(int selectedSuffixIndex) {
        this.selectedSuffixIndex = selectedSuffixIndex;
    }

    public int getSelectedOccupationIndex() {
        return selectedOccupationIndex;
    }

    public void setSelectedOccupationIndex(int selectedOccupationIndex) {
        this.selectedOccupationIndex = selectedOccupationIndex;
    }

    public int getSelectedMaritalIndex() {
        return selectedMaritalIndex;
    }

    public void setSelectedMaritalIndex(int selectedMaritalIndex) {
        this.selectedMaritalIndex = selectedMaritalIndex;
    }

    /**
     * Stores the list and, when the member has a positive employer id, sets the selected index to
     * the first entry with that id. With no match the index is left as it was.
     */
    @Override
    public void loadEmployers(@NotNull ArrayList<Employer> employers) {
        this.setEmployers(employers);
        if (getMember().getEmployerId() != null && getMember().getEmployerId() > 0) {
            int counter = 0;
            for (Employer employer : employers) {

                if (employer.getEmployerId() == getMember().getEmployerId().intValue()) {
                    setSelectedEmployerIndex(counter);
                    break;
                }
                counter++;
            }
        }
    }

    /**
     * The remaining load callbacks only store their lists. Any adapters are built from them later
     * in showEditProfile.
     */
    @Override
    public void loadPrefixes(@NotNull ArrayList<MemberPart> prefixes) {
        this.setPrefixes(prefixes);
    }

    @Override
    public void loadSuffixes(@NotNull ArrayList<MemberPart> suffixes) {
        this.setSuffixes(suffixes);
    }

    @Override
    public void loadOccupations(@NotNull ArrayList<Occupation> occupations) {
        this.setOccupations(occupations);
    }

    @Override
    public void loadGenders(@NotNull ArrayList<MemberPart> genders) {
        this.setGenders(genders);
    }

    @Override
    public void loadMaritalStatus(@NotNull ArrayList<MaritalStatus> maritalStatuses) {
        this.setMaritalStatuses(maritalStatuses);
    }

    public ArrayList<Employer> getEmployers() {
        return employers;
    }

    public void setEmployers(ArrayList<Employer> employers) {
        this.employers = employers;
    }

    public ArrayList<MemberPart> getPrefixes() {
        return prefixes;
    }

    public void setPrefixes(ArrayList<MemberPart> prefixes) {
        this.prefixes = prefixes;
    }

    public ArrayList<MemberPart> getSuffixes() {
        return suffixes;
    }

    public void setSuffixes(ArrayList<MemberPart> suffixes) {
        this.suffixes = suffixes;
    }

    public ArrayList<Occupation> getOccupations() {
        return occupations;
    }

    public void setOccupations(ArrayList<Occupation> occupations) {
        this.occupations = occupations;
    }

    public ArrayList<MemberPart> getGenders() {
        return genders;
    }

    public void setGenders(ArrayList<MemberPart> genders) {
        this.genders = genders;
    }

    public ArrayList<MaritalStatus> getMaritalStatuses() {
        return maritalStatuses;
    }

    public void setMaritalStatuses(ArrayList<MaritalStatus> maritalStatuses) {
        this.maritalStatuses = maritalStatuses;
    }


    /**
     * Sets the new list and applies its first entry's name through handleEmployerType. An empty
     * list makes get(0) throw here.
     */
    @Override
    public void showNewEmployerAdded(@NotNull ArrayList<Employer> employers) {
        this.setEmployers(employers);
        setSelectedEmployerIndex(0);
        handleEmployerType(getSelectedEmployerIndex(), employers.get(0).getName(), PICKER_EMPLOYER);
    }


    /**
     * Same as for employers: the first occupation in the returned list is selected and applied to
     * the member.
     */
    @Override
    public void showNewOccupationAdded(@NotNull ArrayList<Occupation> occupations) {

        this.setOccupations(occupations);
        setSelectedOccupationIndex(0);
        handleOccupationType(getSelectedOccupationIndex(), occupations.get(0).getName(), PICKER_OCCUPATION);
    }

    /**
     * On Add, the presenter creates an employer from the typed text and the client company id
     * taken from Configuration. Cancel and the cross button do nothing.
     */
    private void showAddNewEmployerDialog(String employer) {

        getMainActivity().showWarningWithEditText("Add Employer", "Please add your employer", "Employer Name", "Cancel", "Add", new OnClickListenerWithData() {
            @Override
            public void onOkayPressed(Object dataValue) {
                presenter.addNewEmployer(new Employer(Configuration.getInstance().getClient().getCompanyId(), (String) dataValue));
            }

            @Override
            public void onCancelledPressed() {

            }

            @Override
            public void onCrossClicked() {

            }
        });
    }

    /**
     * A new occupation is sent with id 0. The presenter answers through showNewOccupationAdded.
     */
    private void showAddNewOccupationDialog() {

        getMainActivity().showWarningWithEditText("Add Occupation", "Please add your occupation", "Occupation", "Cancel", "Add", new OnClickListenerWithData() {
            @Override
            public void onOkayPressed(Object dataValue) {
                presenter.addNewOccupation(new Occupation(0, (String) dataValue));
            }

            @Override
            public void onCancelledPressed() {

            }

            @Override
            public void onCrossClicked() {

            }
        });
    }

    /**
     * File paths from the last chosen image. Only the thumbnail file is read when building the
     * upload.
     */
    private String thumbPath;
    private String thumbPathSmall;
    private String finalPath;

    /**
     * Kept between choose() and onActivityResult so the result can be submitted to the same
     * manager. It is rebuilt there if null.
     */
    private ImageChooserManager imageChooserManager;

    /**
     * Records which request type was started last.
     */
    private int chooserType;

    /**
     * Path returned by choose(). onActivityResult passes it to reinitialize when the manager has
     * to be rebuilt.
     */
    private String mediaPath;

    /**
     * The okay callback takes a new photo and the cancel callback picks one from the gallery. The
     * cross button does nothing.
     */
    private void showCameraDialog() {
        showPickerDialog("Please Select", "Gallery", "Camera", new OnClickListener() {
            @Override
            public void onOkayPressed() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    try {
                        Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                        m.invoke(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                takePicture();
            }

            @Override
            public void onCancelledPressed() {
                chooseImage();
            }

            @Override
            public void onCrossClicked() {

            }
        });
    }

    /**
     * Starts a camera capture through the chooser library and keeps the returned media path. Any
     * exception is printed and nothing further happens.
     */
    private void takePicture() {
        // capture-picture request type
        chooserType = 294;
        imageChooserManager = new ImageChooserManager(this,
                294, true);
        imageChooserManager.setImageChooserListener(this);
        try {
            mediaPath = imageChooserManager.choose();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a gallery pick through the chooser library. The result arrives the same way as a
     * camera capture.
     */
    private void chooseImage() {
        // pick-picture request type
        chooserType = 291;
        imageChooserManager = new ImageChooserManager(this,
                291, true);
        imageChooserManager.setImageChooserListener(this);
        try {
            mediaPath = imageChooserManager.choose();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Results are handled only when the result is RESULT_OK. A canceled pick or capture leaves the
     * member unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        Log.d(getClass().getName(), "" + requestCode);
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK) {
            // When the manager is gone, it is rebuilt from the request code and the saved media
            // path before the result is submitted.
            if (imageChooserManager == null) {
                imageChooserManager = new ImageChooserManager(this, requestCode, true);
                imageChooserManager.setImageChooserListener(this);
                imageChooserManager.reinitialize(mediaPath);
            }
            // submit hands the result to the library, which reports back through onImageChosen or
            // onError.
            imageChooserManager.submit(requestCode, intent);
        }
    }

    /**
     * Records the file paths and then does the encoding and upload on the UI thread, because the
     * chooser callback may arrive on another thread.
     */
    @Override
    public void onImageChosen(final ChosenImage image) {
        Log.d(getClass().getName(), "onImageChosen: " + image.getFilePathOriginal());
        finalPath = image.getFilePathOriginal();
        thumbPath = image.getFileThumbnail();
        thumbPathSmall = image.getFileThumbnailSmall();


        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (image != null) {

                    // Reads the thumbnail file, not the original, so the upload stays as small as
                    // the thumbnail.
                    File imgFile = new File(new File(image.getFileThumbnail()).getAbsolutePath());

                    Bitmap myBitmap = Utilities.getBitmap(imgFile);

                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality value of 100 has no effect. Base64.DEFAULT
                    // inserts line breaks in the encoded text.
                    myBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    String imageData = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
                    member.setPictureImageBase64DataURI(imageData);
                    // The encoded image rides on the member object itself. updateUserImage wraps
                    // the whole member in the request.
                    updateUserImage(member);
                }

            }
        });


    }

    @Override
    public void onImagesChosen(ChosenImages arg0) {
    }

    /**
     * Shows the chooser's error text as a long toast on the UI thread.
     */
    @Override
    public void onError(final String reason) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                Toast.makeText(getActivity(), reason, Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Uploads the member carrying the encoded picture. On a valid response the photo is reloaded
     * from the member's current URL without the memory cache, and the server message is shown. An
     * invalid response only hides the loader.
     */
    private void updateUserImage(Member member) {
        try {
            showLoader();
            memberManager.updateMemberImage(new MemberRequest(member), new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    hideLoader();
                    if (response.isValid()) {

                        if (profileProperties != null && profileProperties.isShowPicture()) {
                            if (profileProperties.isShowPicture() && picasso != null) {
                                if (getMember().getPictureImage() != null) {
                                    picasso.load(getMember().getPictureImage().getMemberProfileImageInfo()).memoryPolicy(MemoryPolicy.NO_CACHE).placeholder(R.drawable.image_placeholder).into(profilePicture);
                                }

                            } else {
                                if (picasso != null) {
                                    picasso.load(R.drawable.image_placeholder).into(profilePicture);
                                }

                            }
                        }
                        showInfoDialog(response.getResponseMessage());
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Labels become INVISIBLE rather than GONE when hidden, so the space stays reserved and the
     * row does not shift as text appears.
     */
    private void showLabel(TextView textView) {
        textView.setVisibility(View.VISIBLE);
    }

    private void hideLabel(TextView textView) {
        textView.setVisibility(View.INVISIBLE);
    }


    public int getSelectedGenderIndex() {
        return selectedGenderIndex;
    }

    public void setSelectedGenderIndex(int selectedGenderIndex) {
        this.selectedGenderIndex = selectedGenderIndex;
    }

    /**
     * Rebuilds the top bar on every resume, so the right icon matches the current edit state after
     * returning to this screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.e("Member New screen", "On Resume called");
        setCustomTopBar(getCustomTopBar());
    }

    public boolean isEditProfileEnabled() {
        return editProfileEnabled;
    }

    public void setEditProfileEnabled(boolean editProfileEnabled) {
        this.editProfileEnabled = editProfileEnabled;
    }

    /**
     * Returns false so the touch still reaches scrolling and the child views after the keyboard is
     * hidden.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        hidePickers();
        return false;


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        hidePickers();
    }

    /**
     * Only hides the soft keyboard. Errors, such as the activity being gone, are printed.
     */
    private void hidePickers() {
        try {
            Utilities.hideKeyboard(getActivity());

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public String getLastEmployerValue() {
        return lastEmployerValue;
    }

    public void setLastEmployerValue(String lastEmployerValue) {
        this.lastEmployerValue = lastEmployerValue;
    }

    private String lastEmployerValue = "";

    public int getHashWithoutEdit() {
        return hashWithoutEdit;
    }

    public void setHashWithoutEdit(int hashWithoutEdit) {
        this.hashWithoutEdit = hashWithoutEdit;
    }

    private int hashWithoutEdit;

    public MemberDetails getMemberCopy() {
        return memberCopy;
    }

    public void setMemberCopy(MemberDetails memberCopy) {
        this.memberCopy = memberCopy;
    }

    /**
     * Copies the default resource from the server response into the global Configuration member,
     * so code that reads that object sees the new value.
     */
    @Override
    public void updateMember(@NotNull MemberDetails response) {

        try {
            Configuration.getInstance().getMember().setDefaultTeeTimeResource(response.getDefaultTeeTimeResource());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    /**
     * Key is the value stored on the member and value is the text shown. HashMap iteration order
     * is unspecified, so the picker order and the indexes computed from it follow whatever order
     * the map gives.
     */
    private HashMap<String, String> playerResourcesMap = new HashMap<>();


    /**
     * Builds the picker values from the map in iteration order and tags the picker as
     * PICKER_RESOURCE, so its callbacks reach handleResource. It preselects index, opens the
     * picker and then scrolls to the bottom.
     */
    @Override
    public void loadResourcePicker(int index) {
        try {
            if (playerResourcesMap != null) {
                String[] arrResource = new String[playerResourcesMap.size()];
                int counter = 0;
                for (Map.Entry me : playerResourcesMap.entrySet()) {
                    arrResource[counter] = (String) me.getValue();
                    counter++;
                }
                if (arrResource != null && arrResource.length > 0) {
                    nextGenPicker.setType(PICKER_RESOURCE);
                    nextGenPicker.setValuesWithIndex(arrResource, index);
                    showUpArrow(txtResource);
                    nextGenPicker.showPicker();
                    // The scroll is posted so it runs after layout, once the picker has its
                    // height. Otherwise fullScroll might stop short of the picker.
                    scrollPersonal.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollPersonal.fullScroll(View.FOCUS_DOWN);
                        }
                    });
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Blocks the edit button and rebuilds the top bar right away.
     */
    @Override
    public void disableEditProfile() {
        try {
            disableEdit = true;
            setCustomTopBar(getCustomTopBar());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Edit is turned back on only when this fragment's parent is a tabbed ProfileAbstractFragment
     * and that class is the current top fragment. A different parent type throws on the cast, and
     * the catch leaves editing disabled.
     */
    @Override
    public void enableEditProfile() {
        try {
            Boolean isTabbed = ((ProfileAbstractFragment) getParentFragment()).isTabbedProfile();
            if (SideMenuFragment.currentTopFragment != null && SideMenuFragment.currentTopFragment.equalsIgnoreCase(ProfileAbstractFragment.class.getSimpleName())) {
                if (isTabbed) {
                    disableEdit = false;
                    setCustomTopBar(getCustomTopBar());
                }
            }
        } catch (Exception ex) {
            try {
                ex.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Mirror of the employer text typed in edit mode, filled by the employer watcher and read by
     * the save action.
     */
    public String getEmployerName() {
        return employerName;
    }

    public void setEmployerName(String employerName) {
        this.employerName = employerName;
    }

    /**
     * Starts as "", so the save check sees an empty typed name until the watcher fires.
     */
    private String employerName = "";

    /**
     * Set to true by an employer dropdown selection. While it is true, the save action skips
     * clearing the member's employer.
     */
    private boolean itemSelectedFlag = false;


}
