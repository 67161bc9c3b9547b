/*
 * Shows one member's profile and lets the viewer edit it. onViewCreated parses the member passed
 * as JSON in the arguments, then getMemberInfo fetches a fresh copy; its callback runs loadViews,
 * which fetches the profile settings, and that callback runs loadUserInfo to fill or hide each
 * row. Lookup lists for occupations, marital statuses, genders, prefixes, suffixes and employers
 * are fetched once and kept in fields, where null means not yet loaded. One shared number picker
 * is refilled for whichever field is tapped, and a separate three-wheel picker handles the date of
 * birth. handleEditProfile flips between view and edit mode, updateMemberInfo copies the edits
 * into the held member and saves it, and a chosen photo is uploaded separately as base64.
 */
package com.normevo.greyocc.fragments.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.kbeanie.imagechooser.api.ChosenImage;
import com.kbeanie.imagechooser.api.ChosenImages;
import com.kbeanie.imagechooser.api.ImageChooserListener;
import com.kbeanie.imagechooser.api.ImageChooserManager;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.R;
import com.normevo.greyocc.adapters.AddressHolder;
import com.normevo.greyocc.adapters.abstracts.ArrayListAdapter;
import com.normevo.greyocc.callbacks.OnClickListener;
import com.normevo.greyocc.callbacks.OnClickListenerWithData;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.callbacks.OnItemClickCallback;
import com.normevo.greyocc.callbacks.OnPermissionsCallBack;
import com.normevo.greyocc.coredata.Client;
import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.coredata.MemberDetails;
import com.normevo.greyocc.customviews.AnyEditTextView;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.customviews.CustomNumberPicker;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.dao.Configuration;
import com.normevo.greyocc.dao.Constants;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.dining.model.RequestHeader;
import com.normevo.greyocc.dao.lookup.LookUpManager;
import com.normevo.greyocc.dao.lookup.MaritalStatus;
import com.normevo.greyocc.dao.member.MemberManager;
import com.normevo.greyocc.dao.member.model.MemberRequest;
import com.normevo.greyocc.dao.member.model.MemberRoasterProperties;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.model.Employer;
import com.normevo.greyocc.model.MemberPart;
import com.normevo.greyocc.model.MemberProfileProperties;
import com.normevo.greyocc.model.Occupation;
import com.normevo.greyocc.model.UserInfoList;
import com.normevo.greyocc.model.member.Address;
import com.normevo.greyocc.utils.PermissionUtil;
import com.normevo.greyocc.utils.Utilities;
import com.normevo.greyocc.viewbinders.MyProfileFamilyBinder;
import com.normevo.greyocc.viewbinders.recyclerviews.CustomLayoutManager;
import com.squareup.picasso.MemoryPolicy;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * A single instance acts as the click, touch, image-chooser and permission listener for every view
 * it wires up, so onClick and onTouch tell callers apart only by view id or event action.
 */
@Instrumented
@SuppressWarnings({ "unused", "unchecked" })
public class FamilyProfileFragment extends BaseFragment implements View.OnClickListener, ImageChooserListener,OnPermissionsCallBack ,View.OnTouchListener{


	// Every @BindView field is filled by ButterKnife.bind in onCreateView, so none of them may be
	// used before the view exists; the lookup callbacks that touch them are all started from
	// onViewCreated or later.
	@BindView(R.id.btnCancel)
	Button btnCancel;
	@BindView(R.id.btnEditProfile)
	AnyTextView btnEditProfile;
	@BindView(R.id.btnUpdate)
	Button btnUpdate;
	@BindView(R.id.edtBusinessNo)
	AnyEditTextView edtBusinessNo;
	@BindView(R.id.edtCellPhone)
	AnyEditTextView edtCellPhone;
	@BindView(R.id.edtDateOfBirth)
	AnyEditTextView edtDateOfBirth;
	@BindView(R.id.edtDescription)
	AnyEditTextView edtDescription;
	@BindView(R.id.edtEmailAddress)
	AnyEditTextView edtEmailAddress;
	@BindView(R.id.edtHomePhoneNo)
	AnyEditTextView edtHomePhoneNo;
	@BindView(R.id.edtFaxPhoneNo)
	AnyEditTextView edtFaxPhoneNo;
	// Container of the shared single-column picker; its visibility is the state that
	// showHidePicker, hidePicker and showPicker read to decide whether to open or close it.
	@BindView(R.id.genericSinglePicker)
	LinearLayout genericSinglePicker;
	@BindView(R.id.imgAddNewEmployer)
	ImageView imgAddNewEmployer;

	@BindView(R.id.linFaxPhoneNo)
	LinearLayout linFaxPhoneNo;

	@BindView(R.id.viewFaxPhone)
	View viewFaxPhone;

	@BindView(R.id.imgAddNewOccupation)
	ImageView imgAddNewOccupation;
	@BindView(R.id.imgEdit)
	ImageView imgEdit;
	// Shown together with the shared picker by showHidePicker and hidden by hideOtherViews, so the
	// two always change visibility as a pair through those methods.
	@BindView(R.id.linBottom)
	LinearLayout linBottom;
	@BindView(R.id.linBusinessNo)
	LinearLayout linBusinessNo;
	@BindView(R.id.linCellPhone)
	LinearLayout linCellPhone;
	@BindView(R.id.linDateOfBirth)
	LinearLayout linDateOfBirth;

	@BindView(R.id.viewHomePhoneNo)
	View viewHomePhoneNo;



	// Holds the day, month and year wheels; whether it is open is mirrored in datePickerVisible,
	// which showDatePicker flips and hideDatePicker resets.
	@BindView(R.id.linDatePicker)
	LinearLayout linDatePicker;
	@BindView(R.id.linDateSince)
	LinearLayout linDateSince;
	@BindView(R.id.linDescription)
	LinearLayout linDescription;
	@BindView(R.id.linEmail)
	LinearLayout linEmail;
	@BindView(R.id.linEmployerName)
	LinearLayout linEmployerName;
	@BindView(R.id.linGender)
	LinearLayout linGender;
	@BindView(R.id.linHomePhone)
	LinearLayout linHomePhone;
	@BindView(R.id.linMaritalStatus)
	LinearLayout linMaritalStatus;
	@BindView(R.id.linMenuBottom)
	LinearLayout linMenuBottom;
	@BindView(R.id.linOccupation)
	LinearLayout linOccupation;
	@BindView(R.id.linScrollParent)
	LinearLayout linScrollParent;
	@BindView(R.id.linTextFields)
	LinearLayout linTextFields;
	// One NumberPicker is reused for employer, occupation, marital status, gender, prefix and
	// suffix; each populate method replaces its values and both listeners, so the last populate
	// call decides what a scroll or tap on it changes.
	@BindView(R.id.picker_generic)
	CustomNumberPicker picker;
	// The three date wheels are set up only by populateDatePicker, which loadUserInfo calls when
	// the date of birth row is enabled.
	@BindView(R.id.picker_days)
	CustomNumberPicker pickerDays;
	@BindView(R.id.picker_months)
	CustomNumberPicker pickerMonths;
	@BindView(R.id.picker_years)
	CustomNumberPicker pickerYears;
	@BindView(R.id.prgImage)
	ProgressBar prgImage;
	@BindView(R.id.profilePicture)
	RoundedImageView profilePicture;
	@BindView(R.id.relBgColor)
	RelativeLayout relBgColor;


	@BindView(R.id.txtLblDateOfBirth)
	AnyTextView txtLblDateOfBirth;

	@BindView(R.id.linSuffix)
	LinearLayout linSuffix;


	@BindView(R.id.linPrefix)
	LinearLayout linPrefix;

	@BindView(R.id.txtLblSuffix)
	AnyTextView txtLblSuffix;

	@BindView(R.id.viewSuffix)
	View viewSuffix;

	@BindView(R.id.txtSuffix)
	AnyTextView txtSuffix;

	@BindView(R.id.txtLblPrefix)
	AnyTextView txtLblPrefix;

	@BindView(R.id.viewPrefix)
	View viewPrefix;

	@BindView(R.id.txtPrefix)
	AnyTextView txtPrefix;


	@BindView(R.id.txtSinceDate)
	AnyTextView txtSinceDate;
	
	
	@BindView(R.id.viewEmployerName)
	View viewEmployerName;

	@BindView(R.id.viewBusineesNo)
	View viewBusineesNo;

	@BindView(R.id.viewCellPhoneNo)
	View viewCellPhoneNo;

	@BindView(R.id.viewCellHomePhoneNo)
	View viewCellHomePhoneNo;

	@BindView(R.id.viewMaritalStatus)
	View viewMaritalStatus;
	@BindView(R.id.viewMemberSince)
	View viewMemberSince;
	@BindView(R.id.viewDescription)
	View viewDescription;
	@BindView(R.id.viewOccupation)
	View viewOccupation;
	@BindView(R.id.viewGender)
	View viewGender;
	
	
	
	@BindView(R.id.viewDateOfBirth)
	View viewDateOfBirth;
	
	
	@BindView(R.id.viewLast)
	View viewLast;

	@BindView(R.id.txtDateOfBirth)
	AnyTextView txtDateOfBirth;
	@BindView(R.id.txtEmailAddress)
	AnyTextView txtEmailAddress;
	@BindView(R.id.txtBusinessNo)
	AnyTextView txtBusinessNo;
	@BindView(R.id.txtCellPhone)
	AnyTextView txtCellPhone;
	@BindView(R.id.txtDescription)
	AnyTextView txtDescription;
	@BindView(R.id.txtEmployerName)
	AnyTextView txtEmployerName;
	@BindView(R.id.txtGender)
	AnyTextView txtGender;
	@BindView(R.id.txtLblDescription)
	AnyTextView txtLblDescription;
	@BindView(R.id.txtLblEmailAddress)
	AnyTextView txtLblEmailAddress;
	@BindView(R.id.txtLblGender)
	AnyTextView txtLblGender;

	@BindView(R.id.txtLblFaxPhone)
	AnyTextView txtLblFaxPhone;

	@BindView(R.id.txtFaxPhoneNo)
	AnyTextView txtFaxPhoneNo;


	@BindView(R.id.txtLblEmployerName)
	AnyTextView txtLblEmployerName;
	@BindView(R.id.txtLblMeritalStatus)
	AnyTextView txtLblMeritalStatus;
	@BindView(R.id.txtLblOccupation)
	AnyTextView txtLblOccupation;
	@BindView(R.id.txtLblBusiness)
	AnyTextView txtLblBusiness;
	@BindView(R.id.txtLblCellPhone)
	AnyTextView txtLblCellPhone;
	@BindView(R.id.txtLblHomePhone)
	AnyTextView txtLblHomePhone;
	@BindView(R.id.txtHomePhoneNo)
	AnyTextView txtHomePhoneNo;
	@BindView(R.id.txtLblSinceDate)
	AnyTextView txtLblSinceDate;
	@BindView(R.id.txtMeritalStatus)
	AnyTextView txtMeritalStatus;
	@BindView(R.id.txtOccupation)
	AnyTextView txtOccupation;
	@BindView(R.id.txtUserName)
	AnyTextView txtUserName;
	// Its scroll listener hides viewScroll, and its touch listener, added in applyFragmentTheme,
	// closes any open picker on a touch down.
	@BindView(R.id.scrollPersonal)
	ScrollView scrollPersonal;
	
	@BindView(R.id.viewScroll)
	ImageView viewScroll;
	@BindView(R.id.relRoot)
	RelativeLayout relRoot;

	// Passed to requestPermission when the camera is not yet granted; the answer comes back
	// through onPermissionsGranted.
	private static String[] PERMISSIONS_CAMERA = {
			Manifest.permission.CAMERA
	};

	private CustomLayoutManager recyclerLayoutManager;

	// Labels for btnEditProfile; applyEditButton and applyCancelButton switch between them
	// together with the matching icon.
	private final String TEXT_EDIT = "Edit";
	private final String TEXT_CANCEL = "Cancel";

	// Read from the "key_edit" argument; loadViews shows the edit button only when this and
	// fromProfile are both true.
	private boolean showEditButton = false;
	// Read from the "KEY_FROM_PROFILE" argument; besides gating the edit button it forces the year
	// to be shown in the date of birth text.
	private boolean fromProfile = false;

	private ArrayListAdapter<UserInfoList> adapter;
	private ArrayListAdapter<Member> adapterFamilyMembers;

	private Client client;
	private Drawable drawable;
	// drawableEdit and drawableCancel are the tinted icons for the two states of btnEditProfile;
	// the arrow drawables mark whether a picker belonging to a field is open (up) or closed
	// (down).
	private Drawable drawableEdit;
	private Drawable drawableCancel;
	private Drawable drawableSearch;
	private Drawable drawableUpArrow;
	private Drawable drawableDownArrow;
	// Remembers the text view whose picker a tap just confirmed, and is then passed to
	// showHidePicker to close that picker and reset its arrow.
	private TextView textViewFile;
	private AnyTextView textViewSelected;
	private ProgressBar pbar;
	private ArrayList<TextView> listShadows;
	// The chooser and its type are created anew by takePicture or chooseImage; chooserType stays 0
	// until one of them runs, and onSaveInstanceState stores it only when non-zero.
	private ImageChooserManager imageChooserManager;
	private int chooserType;
	private MemberDetails member;
	private Animation animSlideInBottom;
	private Animation animSlideOutBottom;
	private List<UserInfoList> data;
	// The three parts of the date being edited: the month as a short month name, the day and year
	// as digit strings; handleFromDate joins them into the displayed text.
	private String monthsSelected;
	private String daySelected;
	private String yearSelected;
	// Argument key whose value is the member serialised as JSON, parsed in onViewCreated.
	public static final String KEY_MEMBER = "member";
	// Path returned by the chooser when a pick starts; onActivityResult uses it to rebuild the
	// chooser if the fragment lost it in between.
	private String mediaPath;
	// Filled from the chosen image in onImageChosen and written to the saved state; the thumbnail
	// paths are saved only when this one is non-null.
	private String finalPath;
	private String thumbPath;
	private String thumbPathSmall;
	// The member on screen; it is replaced by the fetch in getMemberInfo and by the save response
	// in updateMemberInfo, and edits are written into it before saving.
	private MemberDetails memberDetails;
	// selectedEmployer, selectedGender, selectedOccupation and selectedMaritalStatus hold pending
	// picker choices that updateMemberInfo copies into the member; null or empty means the field
	// is left as it was.
	private Employer selectedEmployer;
	private AnyTextView selectedPickerTxtView;
	private String selectedEmployerName;
	private String selectedGender;
	private boolean family = false;
	private Occupation selectedOccupation;
	private String selectedMaritalStatus;
	// Seeded from the member's stored prefix and suffix ids; the picker itself writes prefix and
	// suffix changes straight into the member instead of through these fields.
	private MemberPart selectedPrefix;
	private MemberPart selectedSuffix;
	private ArrayList<AddressHolder> headerAddresses;
	private String selectedAddressType;
	private String selectedCountry;
	private String selectedState;
	private String selectedTypeName;

	// True while edit mode is on; it gates every picker in onClick and blocks dialling and mailing
	// from the contact rows.
	public boolean isEditProfile() {
		return editProfile;
	}

	public void setEditProfile(boolean editProfile) {
		this.editProfile = editProfile;
	}

	/**
	 * Edit Profile
	 */
	private boolean editProfile = false;

	// Null means the employer list has not been fetched yet; getMemberEmployers fetches only while
	// it is null, and addEmployer adds to it only when it is not.
	private ArrayList<Employer> employers = null;
	private ArrayList<Address> addresses;
	private MemberManager memberManager;
	private LookUpManager lookUpManager;

	public Client getClient() {
		return client;
	}

	public void setClient(Client client) {
		this.client = client;
	}

	public boolean isShowEditButton() {
		return showEditButton;
	}

	public void setShowEditButton(boolean showEditButton) {
		this.showEditButton = showEditButton;
	}

	MemberRoasterProperties memberRoasterProperties;
	// Visibility settings from the server; null until getMemberProperties answers, and
	// enableEditProfileViews treats null as permission to show the photo edit button.
	private MemberProfileProperties profileProperties;
	private boolean datePickerVisible=false;
	// As with employers, null means not fetched; the click handlers fetch on null and only refill
	// the picker otherwise.
	private ArrayList<Occupation> occupations=null;
	private ArrayList<MaritalStatus> maritalStatuses=null;
	// Kept as state but not read by any method here.
	private int selectedPosition=0;



	public MemberRoasterProperties getMemberRoasterProperties() {
		return memberRoasterProperties;
	}

	public void setMemberRoasterProperties(MemberRoasterProperties memberRoasterProperties) {
		this.memberRoasterProperties = memberRoasterProperties;
	}

	private enum TabType {
		PROFILE, FAMILY, ADDRESS, EDIT_PROFILE
	}


	public ArrayList<MemberPart> getGenders() {
		return genders;
	}

	public void setGenders(ArrayList<MemberPart> genders) {
		this.genders = genders;
	}

	public boolean isFromProfile() {
		return fromProfile;
	}

	public void setFromProfile(boolean fromProfile) {
		this.fromProfile = fromProfile;
	}

	// Callers must attach arguments carrying KEY_MEMBER, "key_edit" and "KEY_FROM_PROFILE" before
	// the view is created, because onViewCreated reads all three from getArguments.
	public static BaseFragment newInstance() {
		FamilyProfileFragment fragment = new FamilyProfileFragment();
		return fragment;
	}

	public MemberDetails getMemberDetails() {
		return memberDetails;
	}

	public void setMemberDetails(MemberDetails member) {
		this.memberDetails = member;
	}

	public ArrayList<Employer> getEmployers() {
		return employers;
	}

	public void setEmployers(ArrayList<Employer> employers) {
		this.employers = employers;
	}

	public String getSelectedEmployerName() {
		return selectedEmployerName;
	}

	public void setSelectedEmployerName(String selectedEmployerName) {
		this.selectedEmployerName = selectedEmployerName;
	}

	// Managers, the client and the slide animations are created here, before any view exists, so
	// every fetch and toggle started from onViewCreated can rely on them.
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		memberManager = new MemberManager(getActivity());
		lookUpManager = new LookUpManager(getActivity());

		listShadows = new ArrayList<>();

		setClient(Configuration.getInstance().getClient());
		animSlideInBottom = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_bottom);
		animSlideOutBottom = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_bottom);
	}

	View view;

	@Nullable
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		// Inflated without attaching to the container; the fragment framework adds the returned
		// view itself.
		view = inflater.inflate(R.layout.fragment_family_profile, container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The member arrives as a JSON string under KEY_MEMBER and is parsed with the inherited
		// gson instance.
		String memberObject=getArguments().getString(KEY_MEMBER);
		showEditButton=getArguments().getBoolean("key_edit");
		fromProfile=getArguments().getBoolean("KEY_FROM_PROFILE");

		// The parsed member is converted and held at once so getMember has a value before the
		// fresh copy from getMemberInfo arrives.
		setMemberDetails(Utilities.converMemberToMemberDetails(gson.fromJson(memberObject,Member.class)));
		// Starts the chain getMemberInfo, then loadViews, then getMemberProperties, then
		// loadUserInfo; each step runs in the previous step's callback, so rows are filled only
		// after both responses are valid.
		getMemberInfo(getMember().getMemberId());
		linMenuBottom.setVisibility(View.GONE);
		setEventListeners();
		/**=======Occupation Section========**/
		getMemberOccupations(false);
		/**=======End Of  Occupation Section========**/
		getMemberMaritalStatus(false);
		// Each lookup is loaded with showLoading false, so the list is cached without opening the
		// picker; a later tap finds it ready.
		getMemberGenders(false);
		getMemberSuffixes(false);
		getMemberPrefixes(false);
		getMemberEmployers();
		themeManager.getColoredDrawable(getDrawable(R.drawable.ic_up_arrow), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
		themeManager.getColoredDrawable(getDrawable(R.drawable.ic_down_arrow), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());

		// In view mode the picker fields show no arrows, so their compound drawables are cleared;
		// a failure is only logged.
		try {

			setViewDrawablesLTRB(txtOccupation, null,null,null, null);
			setViewDrawablesLTRB(txtMeritalStatus, null,null,null, null);
			setViewDrawablesLTRB(txtDateOfBirth, null,null,null, null);
			setViewDrawablesLTRB(txtGender, null,null,null, null);
			setViewDrawablesLTRB(txtEmployerName, null,null,null, null);

		} catch (Exception e) {
			e.printStackTrace();
			Log.e(FamilyProfileFragment.class.getSimpleName(),"Drawable not applied");
		}

	}

	// Each profile setting either fills its row from the member or hides the row and its divider.
	// Any exception partway, for example Integer.parseInt on a non-numeric stored id, stops the
	// remaining rows from being filled and is only printed by the outer catch.
	private void loadUserInfo(MemberDetails member,MemberProfileProperties profileProperties)
	{
		try {
			/**
			 * Enabling according to settings
			 */
			if (profileProperties.isShowPicture() && getMember().getPictureImage()!=null) {
				Utilities.displayImage(getActivity(), getMember().getPictureImage().getImageInfo(), profilePicture);
			} else {
				Utilities.displayImage(getActivity(), "", profilePicture, R.drawable.image_placeholder);
			}

			if (profileProperties.isShowName()) {
				txtUserName.setText(getMember().getOnlineName());
			} else {
				txtUserName.setVisibility(View.GONE);
			}

			if (profileProperties.isShowDateOfBirth()) {
				/**=======Date Of Birth Section========**/
				 populateDatePicker();
				// The year is dropped only when the screen was not opened from the profile and the
				// setting hides it; the stored "MM/dd/yyyy" text becomes "MMM dd" or "MMM dd,
				// yyyy".
				if(!isFromProfile() && !profileProperties.isShowYearDOB())
					txtDateOfBirth.setText(Utilities.getFormattedDate(member.getDateOfBirth(),"MM/dd/yyyy","MMM dd"));
				else
					txtDateOfBirth.setText(Utilities.getFormattedDate(member.getDateOfBirth(),"MM/dd/yyyy","MMM dd, yyyy"));
			/**=======End Of  Date Of Birth Section ========**/
			} else {
				linDateOfBirth.setVisibility(View.GONE);
				viewDateOfBirth.setVisibility(View.GONE);
			}


			if (profileProperties.isShowMemberDescription()) {
				edtDescription.setText(member.getMemberDescription());
				txtDescription.setText(member.getMemberDescription());
				Utilities.applyMarquee(txtDescription);
			} else {
				linDescription.setVisibility(View.GONE);
				linEmail.setVisibility(View.GONE);
			}

			// The email text is made single-line with a marquee, so a long address scrolls instead
			// of wrapping.
			if (profileProperties.isShowEmail()) {
				edtEmailAddress.setText(member.getEmail());
				txtEmailAddress.setText(Utilities.getSpannableString(member.getEmail()));
				txtEmailAddress.setSelected(true);
				txtEmailAddress.setEllipsize(TextUtils.TruncateAt.MARQUEE);
				txtEmailAddress.setSingleLine(true);
			} else {
				linEmail.setVisibility(View.GONE);
			}

			if (profileProperties.isShowBusinessPhone()) {
				// The edit field gets the number with every character other than letters and
				// digits removed, while the text view keeps the stored form; for example "(12)
				// 34-56" becomes "123456" in the edit field.
				if (member.getBusinessPhone() != null && !member.getBusinessPhone().isEmpty()) {
					String businessNo = member.getBusinessPhone().replaceAll("[^a-zA-Z0-9]", "");
					edtBusinessNo.setText(businessNo);
					txtBusinessNo.setText(Utilities.getSpannableString(member.getBusinessPhone()));
				} else {
					// An empty or null number clears both views so no stale value from an earlier
					// load stays visible.
					edtBusinessNo.setText("");
					txtBusinessNo.setText("");
				}
			} else {
				linBusinessNo.setVisibility(View.GONE);
			}

			if (profileProperties.isShowCellPhone()) {
				// A non-empty cell phone label from the stored settings replaces the layout's
				// default label.
				if(prefHelper.getSettingsConfiguration() !=null && prefHelper.getSettingsConfiguration().getCellPhoneLabel()!=null && !prefHelper.getSettingsConfiguration().getCellPhoneLabel().isEmpty())
					txtLblCellPhone.setText(prefHelper.getSettingsConfiguration().getCellPhoneLabel());
				if (member.getCellPhone() != null && !member.getCellPhone().isEmpty()) {
					String number = member.getCellPhone().replaceAll("[^a-zA-Z0-9]", "");
					edtCellPhone.setText(number);
					txtCellPhone.setText(Utilities.getSpannableString(member.getCellPhone()));
				} else {
					edtCellPhone.setText("");
					txtCellPhone.setText(Utilities.getSpannableString(""));
				}
			} else {
				linCellPhone.setVisibility(View.GONE);
			}

			if (profileProperties.isShowHomePhone()) {
				if (member.getHomePhone() != null && !member.getHomePhone().isEmpty()) {
					String homeNo = member.getHomePhone().replaceAll("[^a-zA-Z0-9]", "");
					edtHomePhoneNo.setText(homeNo);
					txtHomePhoneNo.setText(Utilities.getSpannableString(member.getHomePhone()));
				} else {
					edtHomePhoneNo.setText("");
					txtHomePhoneNo.setText("");
				}
			} else {
				linHomePhone.setVisibility(View.GONE);
			}

			// Fax is set without a null check; the edit watcher added in edit mode later writes
			// changes straight back into the member.
			if (profileProperties.isShowFax()) {
				edtFaxPhoneNo.setText(member.getFaxPhone());
				txtFaxPhoneNo.setText(member.getFaxPhone());
				Utilities.applyMarquee(txtFaxPhoneNo);
			} else {
				linFaxPhoneNo.setVisibility(View.GONE);
				viewFaxPhone.setVisibility(View.GONE);
			}


			if (profileProperties.isShowPrefix()) {
				txtPrefix.setText(member.getPrefixName());
				Utilities.applyMarquee(txtPrefix);
				// The stored prefix id is parsed into an int to seed selectedPrefix; the suffix
				// block below does the same.
				if(member.getPrefix()!=null)
					selectedPrefix=new MemberPart(Integer.parseInt(member.getPrefix()),member.getPrefixName());
			} else {
				linPrefix.setVisibility(View.GONE);
				viewPrefix.setVisibility(View.GONE);
			}

			if (profileProperties.isShowSuffix()) {
				txtSuffix.setText(member.getSuffixName());
				Utilities.applyMarquee(txtSuffix);
				if(member.getSuffix()!=null)
					selectedSuffix=new MemberPart(Integer.parseInt(member.getSuffix()),member.getSuffixName());
			} else {
				linSuffix.setVisibility(View.GONE);
				viewSuffix.setVisibility(View.GONE);
			}


			// selectedOccupation is seeded only when the occupation list is already cached and the
			// member has a non-empty occupation id.
			if (profileProperties.isShowOccupation()) {
				txtOccupation.setText(member.getOccupationName());
				/**=======Occupation Section========**/
				if(getOccupations()!=null) {
					if (member.getOccupation() != null && !member.getOccupation().isEmpty()) {
						selectedOccupation = new Occupation(Integer.parseInt(member.getOccupation()), member.getOccupationName());
					}
				}
					/**=======End Of  Occupation Section========**/

			} else {
				linOccupation.setVisibility(View.GONE);
			}

			if (profileProperties.isShowGender()) {
				txtGender.setText(member.getGender());
			} else {
				linGender.setVisibility(View.GONE);
			}


			if (profileProperties.isShowOccupation()) {
				txtOccupation.setText(member.getOccupationName());
				/**=======Occupation Section========**/
				if(getOccupations()!=null) {
					if (member.getOccupation() != null && !member.getOccupation().isEmpty()) {
						selectedOccupation = new Occupation(Integer.parseInt(member.getOccupation()), member.getOccupationName());
					}
				}
					/**=======End Of  Occupation Section========**/

			} else {
				linOccupation.setVisibility(View.GONE);
			}



			// The current name is kept as the selection, so saving without touching the picker
			// writes the same value back.
			if (profileProperties.isShowMaritalStatus()) {
				txtMeritalStatus.setText(member.getMaritalStatus());
				/**=======Marital Status Section========**/
					selectedMaritalStatus=member.getMaritalStatus();
				/**=======End Of Marital Status Section ========**/
			} else {
				linMaritalStatus.setVisibility(View.GONE);
			}


			// This row is shown explicitly as well as hidden, so a reload with changed settings
			// can bring it back.
			if (profileProperties.isShowEmployer()) {
				linEmployerName.setVisibility(View.VISIBLE);
				viewEmployerName.setVisibility(View.VISIBLE);
				/**=======Employment Section========**/
				txtEmployerName.setText(member.getEmployerName());
				Utilities.applyMarquee(txtEmployerName);
				// The employer selection is seeded only when a name exists, pairing the member's
				// employer id with that name.
				if(member.getEmployerName()!=null)
					selectedEmployer=new Employer(member.getEmployerId(),member.getEmployerName());
			} else {
				linEmployerName.setVisibility(View.GONE);
				viewEmployerName.setVisibility(View.GONE);
			}
		}catch (Exception e)
		{
			e.printStackTrace();
		}


	}




	// Click listeners open pickers or start dialling; touch listeners on the containers route to
	// onTouch, which closes pickers and the keyboard on any touch down.
	@Override
	protected void setEventListeners()
	{
		btnEditProfile.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
		btnUpdate.setOnClickListener(this);
		txtMeritalStatus.setOnClickListener(this);
		txtOccupation.setOnClickListener(this);
		
		// The contact rows are clickable so that in view mode a tap dials the number or opens the
		// mail app.
		linEmail.setOnClickListener(this);
		linCellPhone.setOnClickListener(this);
		linHomePhone.setOnClickListener(this);
		linBusinessNo.setOnClickListener(this);
		
		
		relRoot.setOnTouchListener(this);
		linScrollParent.setOnTouchListener(this);
		linEmail.setOnTouchListener(this);
		linCellPhone.setOnTouchListener(this);
		linHomePhone.setOnTouchListener(this);
		linBusinessNo.setOnTouchListener(this);
		
		txtEmployerName.setOnClickListener(this);
		txtDateOfBirth.setOnClickListener(this);
		txtGender.setOnClickListener(this);

		txtSuffix.setOnClickListener(this);
		txtPrefix.setOnClickListener(this);
		

		imgAddNewEmployer.setOnClickListener(this);
		imgAddNewOccupation.setOnClickListener(this);
		
		imgAddNewEmployer.setOnClickListener(this);
		imgAddNewOccupation.setOnClickListener(this);
		
		// Touches inside the text field area also close open pickers before the field takes focus.
		linTextFields.setOnTouchListener(this);
		imgEdit.setOnClickListener(this);

		// Any scroll change leaves viewScroll GONE, since both branches end there; exceptions
		// inside the callback are swallowed.
		scrollPersonal.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener()
		{
			@Override
			public void onScrollChanged()
			{
				try {
					int scrollY = scrollPersonal.getScrollY(); // For ScrollView
					Log.e("Scrolling", scrollY + "");
					if (scrollY == 0) {
						if (viewScroll.getVisibility() == View.VISIBLE) {
							viewScroll.setVisibility(View.GONE);
						}
					} else {
						viewScroll.setVisibility(View.GONE);
					}
				}catch (Exception e)
				{

				}
			}
		});
	}


	// Tints icons with the font background colour and applies text, button and divider styles; the
	// arrow drawables made here are the ones the pickers swap on their fields.
	@Override
	protected void applyFragmentTheme()


	{

		drawableEdit = themeManager.getColoredDrawable(getDrawable(R.drawable.ic_edit_profile), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
		drawableCancel = themeManager.getColoredDrawable(getDrawable(R.drawable.ic_cancel_edit_profile), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
		// The underline drawable is kept in a field because enableEditProfileViews tints it again
		// for the marital status and occupation backgrounds.
		drawable = getDrawable(R.drawable.ic_under_line_field);

		drawableUpArrow = themeManager.getColoredDrawable(getDrawable(R.drawable.ic_up_arrow), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
		drawableDownArrow = themeManager.getColoredDrawable(getDrawable(R.drawable.ic_down_arrow), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());


		//Populating Drawable

		Drawable drawableSearch = getDrawable(R.drawable.ic_profile_address);
		drawableSearch = themeManager.getColoredDrawable(drawableSearch, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());

		drawableSearch = getDrawable(R.drawable.ic_profile_busniess_phone);
		drawableSearch = themeManager.getColoredDrawable(drawableSearch, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());


		drawableSearch = getDrawable(R.drawable.ic_profile_cell_phone);
		drawableSearch = themeManager.getColoredDrawable(drawableSearch, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());


		drawableSearch = getDrawable(R.drawable.ic_profile_dob);
		drawableSearch = themeManager.getColoredDrawable(drawableSearch, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());


		drawableSearch = getDrawable(R.drawable.ic_profile_email_address);
		drawableSearch = themeManager.getColoredDrawable(drawableSearch, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());

		drawableSearch = getDrawable(R.drawable.ic_profile_gender);
		drawableSearch = themeManager.getColoredDrawable(drawableSearch, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());

		drawableSearch = getDrawable(R.drawable.ic_profile_home_phone);
		drawableSearch = themeManager.getColoredDrawable(drawableSearch, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());

		drawableSearch = getDrawable(R.drawable.ic_profile_marital_status);
		drawableSearch = themeManager.getColoredDrawable(drawableSearch, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());


		drawableSearch = getDrawable(R.drawable.ic_profile_occupation);
		drawableSearch = themeManager.getColoredDrawable(drawableSearch, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());

		drawableSearch = getDrawable(R.drawable.ic_profile_phone);
		drawableSearch = themeManager.getColoredDrawable(drawableSearch, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());

		drawableSearch = getDrawable(R.drawable.ic_profile_title);
		drawableSearch = themeManager.getColoredDrawable(drawableSearch, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());

		// The picker containers get the theme's picker background and the header gets the theme
		// background colour.
		themeManager.applyNumberPickerBackground(linDatePicker);
		themeManager.applyBackgroundColor(relBgColor);

		// Labels and values that share the group B1 text style; both the edit fields and their
		// read-only text views are included so the two modes look alike.
		ArrayList<Object> objectsTextViews=new ArrayList<>();
		objectsTextViews.add(txtLblEmailAddress);
		objectsTextViews.add(txtLblBusiness);
		objectsTextViews.add(txtLblCellPhone);
		objectsTextViews.add(txtLblHomePhone);
		objectsTextViews.add(txtLblDateOfBirth);
		objectsTextViews.add(txtLblOccupation);
		objectsTextViews.add(txtLblGender);
		objectsTextViews.add(txtLblMeritalStatus);
		objectsTextViews.add(txtLblMeritalStatus);
		objectsTextViews.add(txtDateOfBirth);
		objectsTextViews.add(txtEmailAddress);
		objectsTextViews.add(edtEmailAddress);
		objectsTextViews.add(edtBusinessNo);
		objectsTextViews.add(txtBusinessNo);
		objectsTextViews.add(edtCellPhone);
		objectsTextViews.add(txtCellPhone);
		objectsTextViews.add(txtHomePhoneNo);
		objectsTextViews.add(edtHomePhoneNo);
		objectsTextViews.add(txtOccupation);
		objectsTextViews.add(txtGender);
		objectsTextViews.add(txtMeritalStatus);

		themeManager.applyGroupB1TextStyle(objectsTextViews);
		themeManager.applyButtonStyle(btnUpdate);
		themeManager.applyButtonStyle(btnCancel);
		themeManager.applyH2TextStyle(txtUserName);
		themeManager.applyBackgroundFontColor(txtUserName);

		// Each row divider gets the theme divider colour, including those of rows that
		// loadUserInfo may later hide.
		themeManager.applyDividerColor(viewBusineesNo);
		themeManager.applyDividerColor(viewCellPhoneNo);
		themeManager.applyDividerColor(viewCellHomePhoneNo);
		themeManager.applyDividerColor(viewDateOfBirth);
		themeManager.applyDividerColor(viewOccupation);
		themeManager.applyDividerColor(viewGender);
		themeManager.applyDividerColor(viewMaritalStatus);
		themeManager.applyDividerColor(viewLast);
		themeManager.applyDividerColor(viewDescription);
		themeManager.applyDividerColor(viewHomePhoneNo);
		themeManager.applyDividerColor(viewPrefix);
		themeManager.applyDividerColor(viewSuffix);
		themeManager.applyDividerColor(viewFaxPhone);

		scrollPersonal.setOnTouchListener(this);

		Drawable img=getDrawable(R.drawable.ic_up_arrow_white);
		img= themeManager.getColoredDrawable(img,theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());

		Drawable imgDownArrow=getDrawable(R.drawable.ic_down_arrow_white);
		Drawable imgButton=getDrawable(R.drawable.btn_edit_profile);
		Drawable imgButtonPressed=getDrawable(R.drawable.btn_edit__profile_pressed);

		imgDownArrow= themeManager.getColoredDrawable(imgDownArrow,theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
		imgButtonPressed= themeManager.getColoredDrawable(imgButtonPressed,theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
		imgButton= themeManager.getColoredDrawable(imgButton,theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());


		themeManager.applyNumberPickerBackground(genericSinglePicker);

		// Prefix and suffix show the divider-coloured underline in both modes, unlike marital
		// status and occupation, which get it only in edit mode.
		txtPrefix.setBackground(themeManager.getColoredDrawable(drawable, theme.getPalette().getDividerColor().getColorCode()));
		txtSuffix.setBackground(themeManager.getColoredDrawable(drawable, theme.getPalette().getDividerColor().getColorCode()));

	}

	@Override
	public void onActivityCreated( @Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Tells the shared bottom menu which screen is showing, using the class name as the key.
		handleBottomMenu(FamilyProfileFragment.class.getSimpleName());
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	// The top bar shows a fixed title and no right icon until edit mode installs the tick button.
	@Override
	public void setCustomTopBar(CustomTopBar customTopBar) {
		super.setCustomTopBar(customTopBar);
		customTopBar.hideRightIcon();
		customTopBar.setTitle("Member Profile");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			// Cancel leaves edit mode through the same toggle as the edit button, without saving.
			case R.id.btnCancel:
				handleEditProfile();
				break;
			// With the camera granted the source dialog opens directly; otherwise a permission
			// request is made and onPermissionsGranted opens the dialog once it is granted.
			case R.id.imgEdit:
				if (PermissionUtil.hasPermission(getActivity(), android.Manifest.permission.CAMERA))
					showCameraDialog();
				else
					getMainActivity().requestPermission(27, PERMISSIONS_CAMERA, this);
				break;
			// While editing, the user must confirm before edits are dropped; the dialog's negative
			// callback does nothing, so edit mode stays on.
			case R.id.btnEditProfile:
				if(isEditProfile()) {
					getMainActivity().showDialog(null, "Are you sure to cancel editing?", "Ok", "Cancel", new OnItemClickCallback() {
						@Override
						public void onItemClicked(Object object) {
							handleEditProfile();
						}
					}, new OnItemClickCallback() {
						@Override
						public void onItemClicked(Object object) {

						}
					});
				}else
				{
					handleEditProfile();
				}
								break;
			// Saving runs only when validateFields passes; the tick in the top bar takes the same
			// path.
			case R.id.btnUpdate:
				if(validateFields())
				updateMemberInfo();
				break;
			// With the list cached the picker is refilled and toggled at once; otherwise the fetch
			// runs with showLoading true and its callback opens the picker when data arrives.
			case R.id.txtMeritalStatus:
				if(isEditProfile()) {
					if (getMaritalStatuses() != null)
					 {
						populatePicker(false);
						showHidePicker(txtMeritalStatus);
					} else {
						getMemberMaritalStatus(true);
					}
					// The scroll is posted so it runs after the picker's visibility change has
					// been laid out, leaving the picker at the bottom in view.
					scrollPersonal.postDelayed(new Runnable() {
						@Override
						public void run() {
							scrollPersonal.fullScroll(View.FOCUS_DOWN);
							scrollPersonal.smoothScrollTo(0, linScrollParent.getBottom());
						}
					}, 1);
				}
				break;
			// Recording the date field lets hideOtherViews reset its arrow when the picker is
			// dismissed by a touch elsewhere.
			case R.id.txtDateOfBirth:
				if(isEditProfile()) {
					selectedPickerTxtView=txtDateOfBirth;
					showDatePicker();
				}
				break;
			// The picker is toggled at once even while employers are still loading;
			// getMemberEmployers refills it when the response arrives.
			case R.id.txtEmployerName:

				if(isEditProfile())
				{
					if(getEmployers()!=null)
					{
						populateEmployerNames();
					}else {
						getMemberEmployers();
					}
					showHidePicker(txtEmployerName);


					scrollPersonal.postDelayed(new Runnable() {
						@Override
						public void run() {
							scrollPersonal.fullScroll(View.FOCUS_DOWN);
							scrollPersonal.smoothScrollTo(0, linScrollParent.getBottom());
						}
					}, 1);
				}
				break;
			// The tapped field is recorded before opening so hideOtherViews can later reset its
			// arrow; the prefix and suffix cases follow the same pattern.
			case R.id.txtGender:
				if(isEditProfile())
				{
					selectedPickerTxtView=txtGender;

					if(getGenders()!=null)
					{
						populatePicker("gender");
						showHidePicker(txtGender);
					}else {
						getMemberGenders(true);
					}

				}
				break;
			case R.id.txtPrefix:
				if(isEditProfile())
				{
					selectedPickerTxtView=txtPrefix;

					if(getPrefixes()!=null)
					{
						populatePicker("prefix");
						showHidePicker(txtPrefix);
					}else {
						getMemberPrefixes(true);
					}

				}
				break;
			case R.id.txtSuffix:
				if(isEditProfile())
				{
					selectedPickerTxtView=txtSuffix;

					if(getSuffixes()!=null)
					{
						populatePicker("suffix");
						showHidePicker(txtSuffix);
					}else {
						getMemberSuffixes(true);
					}

				}
				break;
			case R.id.txtOccupation:
				/**=======Occupation Section========**/
				if(isEditProfile())
				{
					if(getOccupations()!=null)
					{
						populatePicker(true);
						showHidePicker(txtOccupation);
					}else {
						getMemberOccupations(true);
					}

					scrollPersonal.postDelayed(new Runnable() {
						@Override
						public void run() {
							scrollPersonal.fullScroll(View.FOCUS_DOWN);
							scrollPersonal.smoothScrollTo(0, linScrollParent.getBottom());
						}
					}, 1);
				}

				break;
				/**=======End Of  Occupation Section========**/
			case R.id.imgAddNewEmployer:
				addEmployer();
				break;
			// In view mode only, a tap on a non-empty phone row dials the trimmed number; the home
			// and business rows work the same way.
			case R.id.linCellPhone:
				if(!isEditProfile() && getMember().getCellPhone()!=null && !getMember().getCellPhone().isEmpty())
					dialPhone(getMember().getCellPhone().trim());
				break;
			case R.id.linHomePhone:
				if(!isEditProfile() && getMember().getHomePhone()!=null && !getMember().getHomePhone().isEmpty())
					dialPhone(getMember().getHomePhone().trim());
				break;
			case R.id.linBusinessNo:
				if(!isEditProfile() && getMember().getBusinessPhone()!=null && !getMember().getBusinessPhone().isEmpty())
					dialPhone(getMember().getBusinessPhone().trim());
				break;
			// In view mode the email row opens the mail app with the member's address.
			case R.id.linEmail:
				if(!isEditProfile())
				{
					openEmailApp(getMember().getEmail());
				}
				break;
			case R.id.imgAddNewOccupation:
				addOccupation();
				break;

		}
	}


	// A touch down anywhere on the wired containers closes the keyboard and all pickers. Returning
	// false leaves the event unconsumed, so the touched view still scrolls or handles its own
	// click.
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				hideOtherViews();
				break;
			case MotionEvent.ACTION_UP:

				break;
			case MotionEvent.ACTION_MOVE:
				break;
		}
		return false;
	}

	// Opens the date picker if closed and closes it if open, swapping the field's arrow to match;
	// the flag is flipped only after the views change.
	private void showDatePicker()
	{


		if (!isDatePickerVisible()) {
			setViewDrawablesLTRB(txtDateOfBirth, null, null, drawableUpArrow, null);

			linDatePicker.setVisibility(View.VISIBLE);
			linDatePicker.startAnimation(animSlideInBottom);
		} else {

			setViewDrawablesLTRB(txtDateOfBirth, null, null, drawableDownArrow, null);
			linDatePicker.setVisibility(View.GONE);
			linDatePicker.startAnimation(animSlideOutBottom);

		}

		setDatePickerVisible(!isDatePickerVisible());
	}


	// Central dismissal used by touches and by leaving edit mode: it hides the keyboard, the
	// bottom bar, both pickers and the recorded field's open arrow, then forgets that field.
	private void hideOtherViews()
	{
		Utilities.hideKeyboard(getActivity());
		linBottom.setVisibility(View.GONE);
		hidePicker(genericSinglePicker,animSlideOutBottom);
		hideDatePicker();
		if(selectedPickerTxtView!=null) {
			setViewDrawablesLTRB(selectedPickerTxtView, null, null, drawableDownArrow, null);
			selectedPickerTxtView = null;
		}
	}


	// Returns the MemberDetails held by this fragment, so every getMember call reads the latest
	// fetched or saved copy.
	@Override
	public MemberDetails getMember() {
		return memberDetails;
	}

	// Fetches marital statuses only when none are cached; showLoading true opens the picker once
	// the list arrives, and the picker is refilled either way.
	private void getMemberMaritalStatus(final boolean showLoading)
	{

		showLoader();
		if(getMaritalStatuses()==null)
		{
			lookUpManager.getMarialStatuses(new OnFetchData() {
				@Override
				public void receivedData(Response response) {
					hideLoader();
					if(response.isValid())
					{
						// Caching the list here makes later taps skip the fetch and open the
						// picker immediately.
						setMaritalStatuses((ArrayList<MaritalStatus>) response.getResponse());


						if(showLoading)
							showHidePicker(txtMeritalStatus);

						populatePicker(false);

					}else {
						showToast(response.getResponseMessage());
					}

				}
			});
		}
	}

	// Toggles the shared picker and bottom bar together and sets the arrow on the given field;
	// every other picker field then gets a down arrow in edit mode or no arrow in view mode, so
	// only one field ever shows an up arrow.
	private void showHidePicker(TextView txtSelection) {
		if (genericSinglePicker.getVisibility() == View.VISIBLE) {
			linBottom.setVisibility(View.GONE);
			genericSinglePicker.setVisibility(View.GONE);
			genericSinglePicker.startAnimation(animSlideOutBottom);

			getDrawable(R.drawable.ic_up_arrow_white);

			setViewDrawablesLTRB(txtSelection, null,null,drawableDownArrow, null);
		} else {
			linBottom.setVisibility(View.VISIBLE);
			genericSinglePicker.setVisibility(View.VISIBLE);
			genericSinglePicker.startAnimation(animSlideInBottom);

			setViewDrawablesLTRB(txtSelection, null,null,drawableUpArrow, null);
		}

		// The reset of the other fields is skipped when no field is given.
		if(txtSelection!=null) {

			if(isEditProfile())
			{
				if (txtSelection.getId() != txtEmployerName.getId())
					setViewDrawablesLTRB(txtEmployerName, null,null,drawableDownArrow, null);

				if (txtSelection.getId() != txtGender.getId())
					setViewDrawablesLTRB(txtGender, null,null,drawableDownArrow, null);

				if (txtSelection.getId() != txtOccupation.getId())
					setViewDrawablesLTRB(txtOccupation, null,null,drawableDownArrow, null);

				if (txtSelection.getId() != txtMeritalStatus.getId())
					setViewDrawablesLTRB(txtMeritalStatus, null,null,drawableDownArrow, null);

				if (txtSelection.getId() != txtPrefix.getId())
					setViewDrawablesLTRB(txtPrefix, null,null,drawableDownArrow, null);

				if (txtSelection.getId() != txtSuffix.getId())
					setViewDrawablesLTRB(txtSuffix, null,null,drawableDownArrow, null);

			}else {

				if (txtSelection.getId() != txtEmployerName.getId())
					setViewDrawablesLTRB(txtEmployerName, null,null,null, null);

				if (txtSelection.getId() != txtGender.getId())
					setViewDrawablesLTRB(txtGender, null,null,null, null);

				if (txtSelection.getId() != txtOccupation.getId())
					setViewDrawablesLTRB(txtOccupation, null,null,null, null);

				if (txtSelection.getId() != txtMeritalStatus.getId())
					setViewDrawablesLTRB(txtMeritalStatus, null,null,null, null);

				if (txtSelection.getId() != txtPrefix.getId())
					setViewDrawablesLTRB(txtPrefix, null,null,null, null);

				if (txtSelection.getId() != txtSuffix.getId())
					setViewDrawablesLTRB(txtSuffix, null,null,null, null);

			}
		}
	}

	// Hides or shows the shared picker only when its state differs, so the slide animation never
	// replays on a picker that is already in place.
	private void hidePicker()
	{
		if (genericSinglePicker.getVisibility() == View.VISIBLE) {

			genericSinglePicker.setVisibility(View.GONE);
			genericSinglePicker.startAnimation(animSlideOutBottom);
		}
	}
	private void showPicker()
	{
		if (genericSinglePicker.getVisibility() == View.GONE) {

			genericSinglePicker.setVisibility(View.VISIBLE);
			genericSinglePicker.startAnimation(animSlideInBottom);
		}
	}

	// Same load-once pattern as the marital statuses: the fetch runs only when occupations are
	// null, and showLoading decides whether the picker opens when they arrive.
	private void getMemberOccupations(final boolean showLoading)
	{

		showLoader();
		if(getOccupations()==null)
		{
			lookUpManager.getOccupations(new OnFetchData() {
				@Override
				public void receivedData(Response response) {
					hideLoader();
					if(response.isValid())
					{
						setOccupations((ArrayList<Occupation>) response.getResponse());


						if(showLoading)
							showHidePicker(txtOccupation);

						populatePicker(true);

					}else {
						showToast(response.getResponseMessage());
					}

				}
			});
		}
	}

	// Employers are requested for the member held by Configuration, not for the member shown here,
	// and only while the list is null; the loader is shown only when a fetch actually starts.
	private void getMemberEmployers()
	{
			if (getEmployers() == null) {

				showLoader();
				lookUpManager.getEmployers(Configuration.getInstance().getMember().getMemberId(), new OnFetchData() {
					@Override
					public void receivedData(Response response) {
						hideLoader();
						if (response.isValid()) {
							setEmployers((ArrayList<Employer>) response.getResponse());
							populateEmployerNames();
						} else {
							showToast(response.getResponseMessage());
						}
					}
				});
			}


	}


	// Fills the shared picker with employer names; the names and the employer list come from the
	// same list in the same order, so an index in one matches the other.
	private void populateEmployerNames()
	{

		// Requires employers to be non-null, since getEmployerListNames reads its size; every
		// caller either checks this or calls after setting the list.
		final String[] data = getEmployerListNames(getEmployers());

		if (data != null && data.length > 0)
		{

			setNumberPickerDividerColor(picker,R.color.colorBlack);
			// Displayed values are cleared before the bounds change so the new maximum is never
			// checked against a shorter array from a previous field.
			picker.setDisplayedValues(null);
			picker.setMinValue(0);
			picker.setSaveFromParentEnabled(false);
			picker.setSaveEnabled(true);
			picker.setMaxValue(data.length - 1);
			picker.setDisplayedValues(data);
			picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS); // to avoid keyboard popup on number picker click
			// Wrapping is off so the list stops at its ends instead of cycling from last to first.
			picker.setWrapSelectorWheel(false);
			// Scrolling changes the selection and the shown name immediately, so even without a
			// confirming tap the last scrolled employer is what updateMemberInfo saves.
			picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
				@Override
				public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
					selectedEmployerName=data[newVal];
					selectedEmployer=getEmployers().get(newVal);
					txtEmployerName.setText(selectedEmployer.getName());
				}
			});

			picker.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A tap confirms the current selection and closes the picker. When neither the
					// member nor a scroll has set selectedEmployer, the shown entry is taken.
					if(selectedEmployer==null)
						selectedEmployer=getEmployers().get(picker.getValue());
					// The confirmed name is shown and the picker is closed through showHidePicker,
					// which also resets the arrow on the employer field.
					txtEmployerName.setText(selectedEmployer.getName());
					textViewFile=txtEmployerName;
					showHidePicker(textViewFile);
				}
			});

			picker.setSelected(true);
		}


	}

	// Copies each employer's name at the same index; an empty list gives an empty array, which
	// populateEmployerNames treats as nothing to show.
	private String[] getEmployerListNames(ArrayList<Employer> employers)
	{

		String[] names = new String[employers.size()];
		for (int i = 0; i < employers.size(); i++)
			names[i] = employers.get(i).getName();

		return names;

	}

	// true loads occupations and false loads marital statuses into the shared picker; the date
	// picker is closed first so only one picker is open at a time.
	private void populatePicker(final boolean isOccupation)
	{


		hideDatePicker();
		String[] data=null;

		if(isOccupation)
		{
			data = getOccupationsArray();
		}else {
			data=getMaritalStatusesArray();
		}

		// A null or empty array, meaning the list is not loaded or empty, leaves the picker
		// untouched.
		if (data != null && data.length > 0)
		{

			// A final copy is kept because the anonymous listeners below need it after this method
			// returns.
			final String[] ss = data;
			setNumberPickerDividerColor(picker,R.color.colorBlack);
			picker.setDisplayedValues(null);
			picker.setMinValue(0);
			picker.setSaveFromParentEnabled(false);
			picker.setSaveEnabled(true);
			picker.setMaxValue(data.length-1);
			picker.setDisplayedValues(data);
			picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS); // to avoid keyboard popup on number picker click
			picker.setWrapSelectorWheel(false);
			picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
				@Override
				public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
					// The occupation is taken from the list by index, matching the names array
					// built from the same list.
					if(isOccupation) {
						selectedOccupation = getOccupations().get(newVal);
						txtOccupation.setText(selectedOccupation.getName());
					}else {

						selectedMaritalStatus = ss[newVal];
						txtMeritalStatus.setText(selectedMaritalStatus);
					}

				}
			});
			picker.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// If no occupation was chosen by scrolling, the one currently shown on the
					// wheel is taken before closing.
					if(isOccupation) {
						if(selectedOccupation==null)
							selectedOccupation = getOccupations().get(picker.getValue());
						txtOccupation.setText(selectedOccupation.getName());
						txtMeritalStatus.requestFocus();
						textViewFile = txtOccupation;
					}else {
						txtMeritalStatus.setText(selectedMaritalStatus);
						textViewFile = txtMeritalStatus;
					}
					showHidePicker(textViewFile);
				}
			});

			picker.setSelected(true);
		}
	}

	// Returns null rather than an empty array when occupations are unloaded or empty, which
	// populatePicker reads as nothing to show; getMaritalStatusesArray follows the same rule.
	private String[] getOccupationsArray()
	{
		String[] locationsArray = null;
		if(getOccupations()!=null && getOccupations().size()>0)
		{
			locationsArray = new String[getOccupations().size()];
			for(int i=0;i<getOccupations().size();i++)
			{
				locationsArray[i]=getOccupations().get(i).getName();
			}
		}
		return locationsArray;
	}

	private String[] getMaritalStatusesArray()
	{
		String[] meritalStatusArray = null;
		if(getMaritalStatuses()!=null && getMaritalStatuses().size()>0)
		{
			meritalStatusArray = new String[getMaritalStatuses().size()];
			for(int i=0;i<getMaritalStatuses().size();i++)
			{
				meritalStatusArray[i]=getMaritalStatuses().get(i).getName();
			}
		}
		return meritalStatusArray;
	}





	// The edit button stays INVISIBLE rather than GONE when not allowed, keeping its space in the
	// layout; the settings fetch is what finally fills the rows.
	private void loadViews() {
		if (isShowEditButton() && isFromProfile()) {
			btnEditProfile.setVisibility(View.VISIBLE);
			applyEditButton();
		} else {
			btnEditProfile.setVisibility(View.INVISIBLE);
		}

		getMemberProperties(getMember().getMemberId());

		adapterFamilyMembers = new ArrayListAdapter<Member>(getActivity(), new ArrayList(), new MyProfileFamilyBinder(getActivity(), this, true, null));
		txtUserName.setText(getMember().getFullName());

		// The photo is shown here right away; loadUserInfo may replace it with the placeholder
		// once settings arrive.
		if (getMember().getPictureImage() != null)
			Utilities.displayImage(getActivity(), getMember().getPictureImage().getImageInfo(), profilePicture);
	}


	// On a valid response the fetched member replaces the parsed one and loadViews runs; on an
	// invalid one only the loader is hidden, so settings are never fetched and the rows stay
	// unfilled.
	private void getMemberInfo(int memberId)
	{

		showLoader();
		memberManager.getMember(memberId, new OnFetchData() {
			@Override
			public void receivedData(Response response) {
				hideLoader();
				if(response.isValid())
				{
					setMemberDetails((MemberDetails) response.getResponse());
					loadViews();
				}
			}
		});


	}



	// Entering edit mode only swaps the views; leaving first closes every picker and the keyboard
	// so nothing stays open in view mode.
	private void handleEditProfile() {
		if (!isEditProfile()) {
			setEditProfile(true);
			enableEditProfileViews(true);
		} else {
			hideOtherViews();
			setEditProfile(false);
			enableEditProfileViews(false);
		}
	}


	// true swaps each read-only text for its edit field and adds arrows, the tick button and the
	// add icons; false restores the read-only views and removes them. Edits made in the fields are
	// kept in the views until updateMemberInfo reads them.
	private void enableEditProfileViews(boolean showControls)
	{
		if (showControls)
		{
			// The photo edit button follows the picture setting, and shows when settings have not
			// loaded yet.
			if(profileProperties!=null)
			{
				if(profileProperties.isShowPicture())
					imgEdit.setVisibility(View.VISIBLE);
			}else
			{
				imgEdit.setVisibility(View.VISIBLE);
			}

			applyCancelButton();
			// The arrows are rebuilt from the current theme before being placed on the picker
			// fields.
			drawableUpArrow = themeManager.getColoredDrawable(getDrawable(R.drawable.ic_up_arrow), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
			drawableDownArrow = themeManager.getColoredDrawable(getDrawable(R.drawable.ic_down_arrow), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());

			txtDescription.setVisibility(View.GONE);
			edtDescription.setVisibility(View.VISIBLE);
			// Typed description text is copied into the read-only view so it shows once edit mode
			// ends, even before saving.
			edtDescription.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					txtDescription.setText(s.toString());
				}
			});

			txtFaxPhoneNo.setVisibility(View.GONE);
			edtFaxPhoneNo.setVisibility(View.VISIBLE);
			// Fax text is mirrored into the read-only view and written straight into the member on
			// every change, so updateMemberInfo does not read this field.
			edtFaxPhoneNo.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					txtFaxPhoneNo.setText(s.toString());
					getMember().setFaxPhone(s.toString());
 				}
			});

			txtEmailAddress.setVisibility(View.GONE);
			edtEmailAddress.setVisibility(View.VISIBLE);
			txtBusinessNo.setVisibility(View.GONE);
			edtBusinessNo.setVisibility(View.VISIBLE);
			txtCellPhone.setVisibility(View.GONE);
			edtCellPhone.setVisibility(View.VISIBLE);

			txtHomePhoneNo.setVisibility(View.GONE);
			edtHomePhoneNo.setVisibility(View.VISIBLE);
			txtOccupation.setVisibility(View.VISIBLE);

			imgAddNewOccupation.setVisibility(View.VISIBLE);
			imgAddNewEmployer.setVisibility(View.VISIBLE);

			themeManager.applyIconsColorFilter(imgAddNewEmployer, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
			themeManager.applyIconsColorFilter(imgAddNewOccupation, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());


			// In edit mode marital status and occupation get the divider-coloured underline to
			// look like input fields.
			txtMeritalStatus.setBackground(themeManager.getColoredDrawable(drawable, theme.getPalette().getDividerColor().getColorCode()));
			txtOccupation.setBackground(themeManager.getColoredDrawable(drawable, theme.getPalette().getDividerColor().getColorCode()));
			setViewDrawablesLTRB(txtOccupation, null,null,drawableDownArrow, null);


			setViewDrawablesLTRB(txtMeritalStatus, null,null,drawableDownArrow, null);
			setViewDrawablesLTRB(txtEmployerName, null,null,drawableDownArrow, null);
			setViewDrawablesLTRB(txtDateOfBirth, null,null,drawableDownArrow, null);
			setViewDrawablesLTRB(txtGender, null,null,drawableDownArrow, null);
			setViewDrawablesLTRB(txtPrefix, null,null,drawableDownArrow, null);
			setViewDrawablesLTRB(txtSuffix, null,null,drawableDownArrow, null);
			
			txtOccupation.setGravity(17);
			txtMeritalStatus.setGravity(17);
			txtPrefix.setGravity(17);
			txtSuffix.setGravity(17);

			
			// The tick in the top bar saves through the same validation path as the Update button.
			getCustomTopBar().setRightMenuClickListener(R.drawable.ic_white_tick, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(validateFields())
						updateMemberInfo();
				}
			});

		} else {

			// Leaving edit mode hides the photo button and puts the edit label back.
			imgEdit.setVisibility(View.GONE);
			applyEditButton();
			txtDescription.setVisibility(View.VISIBLE);
			edtDescription.setVisibility(View.GONE);
			edtFaxPhoneNo.setVisibility(View.GONE);
			txtFaxPhoneNo.setVisibility(View.VISIBLE);
			txtEmailAddress.setVisibility(View.VISIBLE);
			edtEmailAddress.setVisibility(View.GONE);
			txtBusinessNo.setVisibility(View.VISIBLE);
			edtBusinessNo.setVisibility(View.GONE);
			txtCellPhone.setVisibility(View.VISIBLE);
			edtCellPhone.setVisibility(View.GONE);
			txtHomePhoneNo.setVisibility(View.VISIBLE);
			edtHomePhoneNo.setVisibility(View.GONE);
			txtOccupation.setGravity(5);
			imgAddNewOccupation.setVisibility(View.GONE);
			imgAddNewEmployer.setVisibility(View.GONE);

			txtMeritalStatus.setGravity(5);

			setViewDrawablesLTRB(txtOccupation, null,null,null, null);
			setViewDrawablesLTRB(txtMeritalStatus, null,null,null, null);
			setViewDrawablesLTRB(txtDateOfBirth, null,null,null, null);
			setViewDrawablesLTRB(txtGender, null,null,null, null);
			setViewDrawablesLTRB(txtEmployerName, null,null,null, null);

			setViewDrawablesLTRB(txtPrefix, null,null,null, null);
			setViewDrawablesLTRB(txtSuffix, null,null,null, null);

			// The underline backgrounds are replaced with a transparent colour so the fields read
			// as plain text again.
			txtMeritalStatus.setBackgroundColor(Color.parseColor("#00000000"));
			txtOccupation.setBackgroundColor(Color.parseColor("#00000000"));
			txtMeritalStatus.setVisibility(View.VISIBLE);
			// Removes the tick installed on entering edit mode.
			getCustomTopBar().hideRightIcons();





		}
	}


	// The chooser is created with the camera type, this fragment as listener, and the returned
	// path is kept for rebuilding the chooser after the activity result; exceptions are only
	// printed.
	private void takePicture() {
		chooserType = 294;
		imageChooserManager = new ImageChooserManager(this, chooserType,
				true);


		imageChooserManager.setImageChooserListener(this);
		try {
			mediaPath = imageChooserManager.choose();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	// Same as takePicture but with the gallery type; the result returns through onActivityResult.
	private void chooseImage() {
		chooserType = 291;
		imageChooserManager = new ImageChooserManager(this, chooserType,
				true);


		imageChooserManager.setImageChooserListener(this);
		try {
			mediaPath = imageChooserManager.choose();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Only successful results are handled. If the chooser was lost, it is rebuilt with the request
	// code as its type and reinitialised with mediaPath, then submit passes the intent to it,
	// which reports through onImageChosen or onError.
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		Log.d(getClass().getName(), "" + requestCode);
		super.onActivityResult(requestCode, resultCode, intent);
		if (resultCode == Activity.RESULT_OK) {
			if (imageChooserManager == null) {
				imageChooserManager = new ImageChooserManager(this, requestCode,
						true);
				imageChooserManager.setImageChooserListener(this);
				imageChooserManager.reinitialize(mediaPath);
			}
			imageChooserManager.submit(requestCode, intent);
		}

	}

	// Keeps the original and thumbnail paths for the saved state, then builds and uploads the
	// image on the UI thread.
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
					// The thumbnail, not the original file, is what gets encoded and uploaded.
					File file = new File(new File(image.getFileThumbnail())
							.getAbsolutePath());

					Bitmap bitmap = Utilities.getBitmap(file);
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					// PNG is lossless, so the quality argument of 100 has no effect on the output.
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
					byte[] byteArrayImage = baos.toByteArray();
					// The base64 text is stored on the member and sent by updateUserImage; no
					// other field of the member is changed here.
					String encodedImage = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
					getMember().setPictureImageBase64DataURI(encodedImage);
					updateUserImage(getMember());
				}
			}
		});

	}

	// Sends the member with its base64 picture. On success the picture is reloaded with memory
	// caching skipped, so the old bitmap held in memory is not shown; an invalid response only
	// hides the loader.
	private void updateUserImage(Member member) {

		showLoader();
		memberManager.updateMemberImage(new MemberRequest(member) , new OnFetchData() {
			@Override
			public void receivedData(Response response) {
				hideLoader();
				if(response.isValid())
				{
					if(picasso!=null && getMember().getPictureImage()!=null && getMember().getPictureImage().getImageInfo()!=null)
						picasso.load(getMember().getPictureImage().getImageInfo()).memoryPolicy(MemoryPolicy.NO_CACHE).into(profilePicture);

					showInfoDialog(response.getResponseMessage());
				}
			}
		});

	}

	// Chooser errors are shown as a long toast, posted to the UI thread.
	@Override
	public void onError(final String reason) {

		getActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Toast.makeText(getActivity(), reason, Toast.LENGTH_LONG).show();
			}
		});
	}

	@Override
	public void onImagesChosen(ChosenImages images) {

	}

	// Stores the chooser state under fixed keys; the three file paths are written only once an
	// image has been chosen.
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (chooserType != 0) {
			outState.putInt("chooser_type", chooserType);
		}
		if (mediaPath != null) {
			outState.putString("media_path", mediaPath);
		}
		if (finalPath != null) {
			outState.putString("final_path", finalPath);
			outState.putString("thumb_path", thumbPath);
			outState.putString("thumb_path_small", thumbPathSmall);
		}
	}


	// Only the email is checked, and only when its field is visible and non-empty, so an empty
	// address passes; on failure the field gets focus and a dialog explains why.
	private boolean validateFields()
	{
		boolean valid=true;

		if(edtEmailAddress.getVisibility()==View.VISIBLE && !getText(edtEmailAddress).isEmpty() && !isValidEmaill(getText(edtEmailAddress)))
		{
			edtEmailAddress.requestFocus();
			showInfoDialog("Email format is invalid");
			valid=false;
		}


		return valid;
	}

	// Copies the visible edit fields and the picker selections into the held member, then saves
	// it. The member is changed in place before the request, so a failed save leaves the edits in
	// memory.
	private void updateMemberInfo() {
		try {
				Member member = getMember();
				if (edtBusinessNo.getVisibility() == View.VISIBLE)
					member.setBusinessPhone(getText(edtBusinessNo));

				if (edtCellPhone.getVisibility() == View.VISIBLE)
					member.setCellPhone(getText(edtCellPhone));

				if (edtCellPhone.getVisibility() == View.VISIBLE)
					member.setHomePhone(getText(edtHomePhoneNo));


				// Employer id and name are written as a pair from the selection, never from the
				// text view.
				if (selectedEmployer!=null) {
					member.setEmployerId(selectedEmployer.getEmployerId());
					member.setEmployerName(selectedEmployer.getName());
				}

				if (selectedGender!=null && !selectedGender.isEmpty())
					member.setGender(selectedGender);

				if (edtDescription.getVisibility() == View.VISIBLE)
					member.setMemberDescription(getText(edtDescription));


				/**=======Occupation Section========**/
				if(linOccupation.getVisibility()==View.VISIBLE) {
					if(getOccupations()!=null && selectedOccupation!=null) {
						int occupationId = 0;
						for (Occupation occupation : getOccupations()) {
							if (occupation.getName().equalsIgnoreCase(selectedOccupation.getName())) {
								occupationId = occupation.getId();
							}
						}
						member.setOccupationName(selectedOccupation.getName());
						member.setOccupation(Integer.toString(occupationId));
					}
				}
				/**=======End Of  Occupation Section========**/

				/**=======Marital Status Section========**/
				if(linMaritalStatus.getVisibility()==View.VISIBLE) {
					    for (MaritalStatus maritalStatus : getMaritalStatuses()) {
							if (maritalStatus.getName().equalsIgnoreCase(selectedMaritalStatus)) {
								maritalStatus.getId();
							}
						}
					member.setMaritalStatus(selectedMaritalStatus);
				}
				/**=======End Of  Marital Status Section ========**/

				
				if(getText(txtDateOfBirth)!=null && !getText(txtDateOfBirth).isEmpty())
					member.setDateOfBirth(Utilities.getFormattedDate(getText(txtDateOfBirth),"MMM dd, yyyy","MM/dd/yyyy"));

				
				// The primary email is taken from the edit field only when the email row is
				// visible.
				if(linEmail.getVisibility()==View.VISIBLE) {
					member.setPrimaryEmail(getText(edtEmailAddress));
				}
				
				// The header carries the logged-in member's id from Configuration, which may
				// differ from the member being edited.
				RequestHeader requestHeader=new RequestHeader(Configuration.getInstance().getMember().getMemberId(),2);
				showLoader();
				memberManager.saveMember(new MemberRequest(member,requestHeader), new OnFetchData() {
					@Override
					public void receivedData(Response response) {
						hideLoader();
						// On success edit mode is left first, then a member returned by the server
						// replaces the held one and the rows are refilled with the current
						// settings.
						if (response.isValid()) {
							handleEditProfile();
							if(response.getResponse()!=null) {
								setMemberDetails(Utilities.converMemberToMemberDetails((Member) response.getResponse()));
								loadUserInfo(getMember(),profileProperties);
							}
							showInfoDialog("Changes Submitted for Approval Successfully!");
						} else
							showInfoDialog("Unable to update profile, please try again");
					}
				});
		}catch (Exception e)
		{
			e.printStackTrace();
			showInfoDialog("Please try again");
		}
	}

	// Fetches the profile settings for the given member; only a valid response fills the rows
	// through loadUserInfo.
	private void getMemberProperties(int memberId) {
		showLoader();
		memberManager.getMemberSettings(memberId, Constants.MEMBER_PROFILE, new OnFetchData() {
			@Override
			public void receivedData(Response response) {
				hideLoader();
				if(response.isValid()) {
					profileProperties = (MemberProfileProperties) response.getResponse();
					loadUserInfo(getMember(), profileProperties);
				}
			}
		});
	}

	// Loads the settings from the self-profile endpoint instead of by member id, then fills the
	// rows the same way.
	private void getMemberPropertiesFamily() {
		showLoader();
		memberManager.getMemberProfilePropertiesSelf(new OnFetchData() {
			@Override
			public void receivedData(Response response) {
				hideLoader();
				if(response.isValid()) {
					profileProperties = (MemberProfileProperties) response.getResponse();
					loadUserInfo(getMember(), profileProperties);
				}
			}
		});
	}

	// Only a granted camera permission is acted on; a denial leaves the screen unchanged.
	@Override
	public void onPermissionsGranted(boolean isGranted, String permission) {
		if (isGranted) {
			switch (permission) {
				case Manifest.permission.CAMERA:
					showCameraDialog();
					break;
			}
		}
	}

	// Asks whether to use the gallery or the camera; the okay callback starts the camera capture
	// and the cancel callback opens the gallery.
	private void showCameraDialog()
	{
		showPickerDialog("Please Select", "Gallery", "Camera", new OnClickListener() {
			@Override
			public void onOkayPressed() {
				// From Android N on, the hidden StrictMode method is invoked by reflection so the
				// file URI passed to the camera app does not end the process; any failure is only
				// printed.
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

	// Asks for a name, sends it as a new employer with id 0, and on a valid response adds the
	// returned employer to the front of the cached list, selects it and refills the picker.
	private void addEmployer() {
		getMainActivity().showWarningWithEditText("Add Employer", "Please add your employer", "Employer Name", "Cancel", "Add", new OnClickListenerWithData() {
			@Override
			public void onOkayPressed(Object data) {
				showLoader();

				memberManager.addNewEmployer(new Employer(0, (String) data), new OnFetchData() {
					@Override
					public void receivedData(Response response) {
						hideLoader();
						if (response.isValid()) {
							Employer employer = (Employer) response.getResponse();
							// The new employer is added only when the list is already cached;
							// otherwise the response is dropped and the next fetch is left to load
							// it.
							if (getEmployers() != null) {
								if (employer != null) {
									getEmployers().add(0, employer);
									selectedEmployer = (Employer) response.getResponse();
									txtEmployerName.setText(selectedEmployer.getName());
									txtEmployerName.requestFocus();
									populateEmployerNames();
								}
							}
						}
					}
				});

			}

			@Override
			public void onCancelledPressed() {

			}

			@Override
			public void onCrossClicked() {

			}
		});

	}


	/**=======Occupation Section========**/
	/**
	 * Occupations
	 */
	/**=========**/
	private void addOccupation() {
		// Same flow as addEmployer: the typed name is sent with id 0, and the returned occupation
		// goes to the front of the cached list, becomes the selection and refills the picker.
		getMainActivity().showWarningWithEditText("Add Occupation", "Please add your occupation", "Occupation", "Cancel", "Add", new OnClickListenerWithData() {
			@Override
			public void onOkayPressed(Object data) {
				showLoader();

				memberManager.addNewOccupation(new Occupation(0, (String) data), new OnFetchData() {
					@Override
					public void receivedData(Response response) {
						hideLoader();
						if (response.isValid()) {
							Occupation occupation = (Occupation) response.getResponse();
							if (getOccupations() != null) {
								if (occupation != null) {
									getOccupations().add(0, occupation);
									selectedOccupation = (Occupation) response.getResponse();
									txtOccupation.setText(selectedOccupation.getName());
									txtOccupation.requestFocus();
									populatePicker(true);
								}
							}
						}
					}
				});

			}

			@Override
			public void onCancelledPressed() {

			}

			@Override
			public void onCrossClicked() {

			}
		});

	}
	/**=======End Of  Occupation Section========**/


	public ArrayList<Address> getAddresses() {
		return addresses;
	}

	public void setAddresses(ArrayList<Address> addresses) {
		this.addresses = addresses;
	}


	public ArrayList<MaritalStatus> getMaritalStatuses() {
		return maritalStatuses;
	}


	public void setMaritalStatuses(ArrayList<MaritalStatus> maritalStatuses) {
		this.maritalStatuses = maritalStatuses;
	}

	public ArrayList<Occupation> getOccupations() {
		return occupations;
	}


	public void setOccupations(ArrayList<Occupation> occupations) {
		this.occupations = occupations;
	}

	// Sets the three date wheels from the member's "MM/dd/yyyy" date, or from the first entry of
	// each array when there is none. A stored month component of "07" gives monthPosition 7 and
	// month wheel index 6, and a day of "04" gives day index 3.
	private void populateDatePicker()
	{

		final String yearRange[] = Utilities.getPreviousYearsAsArray();
		final String months[] = getMonthsAsArray();
		final String days[] =getMonthsDaysAsArray();
		int monthPosition=0;


		if(getMember().getDateOfBirth()!=null && !getMember().getDateOfBirth().isEmpty()) {
			// The stored date is split on "/" into month, day and year; the month is also
			// formatted as a short name because the month wheel works with names.
			String[] components = getMember().getDateOfBirth().split("/");
			String strMonth = Utilities.getFormattedDate(getMember().getDateOfBirth(), "MM/dd/yyyy", "MMM");
			monthPosition = Integer.parseInt(components[0]);
			monthsSelected = strMonth;
			daySelected = components[1];
			yearSelected = components[2];
		}else
		{
			monthsSelected=months[0];
			yearSelected=yearRange[0];
			daySelected=days[0];

		}



		setNumberPickerDividerColor(pickerMonths, R.color.colorBlack);
		pickerMonths.setSelected(true);
		pickerMonths.setDisplayedValues(null);
		pickerMonths.setSaveFromParentEnabled(false);
		pickerMonths.setSaveEnabled(true);
		pickerMonths.setMinValue(0);
		pickerMonths.setMaxValue(months.length - 1);
		pickerMonths.setDisplayedValues(months);
		pickerMonths.setValue(monthPosition - 1);
		pickerMonths.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS); // to avoid keyboard popup on number picker click
		// The date wheels wrap, unlike the shared picker, so scrolling past December returns to
		// January.
		pickerMonths.setWrapSelectorWheel(true);
		// Each wheel updates its own part and rewrites the text at once; a tap rewrites it and
		// closes the picker.
		pickerMonths.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				monthsSelected = months[newVal];
				handleFromDate();
			}
		});

		pickerMonths.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handleFromDate();
				hideDatePicker();
			}
		});


		setNumberPickerDividerColor(pickerDays, R.color.colorBlack);
		pickerDays.setSelected(true);
		pickerDays.setSaveFromParentEnabled(false);
		pickerDays.setSaveEnabled(true);
		pickerDays.setDisplayedValues(null);
		pickerDays.setMinValue(0);
		pickerDays.setMaxValue(days.length - 1);
		pickerDays.setDisplayedValues(days);
		pickerDays.setValue(Integer.parseInt(daySelected) - 1);
		pickerDays.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS); // to avoid keyboard popup on number picker click
		pickerDays.setWrapSelectorWheel(true);
		pickerDays.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				daySelected = days[newVal];
				handleFromDate();
			}
		});

		pickerDays.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handleFromDate();
				hideDatePicker();
			}
		});

		// The year index is derived from how many years the selected year lies before the current
		// year: a gap of 30 gives 100 - 30 - 1 = 69 in the setValue below.
		int preSelectedValueInYearsSpinners = Utilities.getCurrentYear()
				- Integer.parseInt(yearSelected);
		setNumberPickerDividerColor(pickerYears, R.color.colorBlack);
		pickerYears.setSelected(true);
		pickerYears.setDisplayedValues(null);
		pickerYears.setSaveFromParentEnabled(false);
		pickerYears.setSaveEnabled(true);
		pickerYears.setMinValue(0);
		pickerYears.setMaxValue(yearRange.length - 1);
		pickerYears.setDisplayedValues(yearRange);

		pickerYears.setValue(100 - preSelectedValueInYearsSpinners-1);
		pickerYears
				.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		pickerYears.setWrapSelectorWheel(true);
		pickerYears.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal,int newVal) {
				yearSelected = yearRange[newVal];
				handleFromDate();
			}
		});

		pickerYears.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handleFromDate();
				hideDatePicker();
			}
		});
	}


	// Safe to call before the view is bound and when already closed; it also resets the date arrow
	// and the visibility flag so showDatePicker's next toggle opens it.
	private void hideDatePicker()
	{
		if(linDatePicker!=null && linDatePicker.getVisibility()==View.VISIBLE)
		{
			setViewDrawablesLTRB(txtDateOfBirth, null, null, drawableDownArrow, null);
			linDatePicker.setVisibility(View.GONE);
			linDatePicker.startAnimation(animSlideOutBottom);
			setDatePickerVisible(false);
		}
	}
	// Joins the month name, day and year with slashes, parses them with "MMM/dd/yyyy" and shows
	// the result as "MMM dd, yyyy", the same form updateMemberInfo converts back when saving.
	private void handleFromDate()
	{
		String date = Utilities.getFormattedDate(monthsSelected + "/" + daySelected + "/" + yearSelected, "MMM/dd/yyyy", "MMM dd, yyyy");
		txtDateOfBirth.setText(date);
	}

	public boolean isDatePickerVisible() {
		return datePickerVisible;
	}

	public void setDatePickerVisible(boolean datePickerVisible) {
		this.datePickerVisible = datePickerVisible;
	}


	// Loads suffix, prefix or gender names into the shared picker depending on type, compared
	// case-insensitively; any other type leaves data null and the picker untouched.
	private void populatePicker(final String type)
	{

		hideDatePicker();
		String[] data=null;

		if(type.equalsIgnoreCase("suffix"))
		{
			data=getListNames(suffixes);
		}else if(type.equalsIgnoreCase("prefix"))
		{
			data=getListNames(prefixes);
		}else if(type.equalsIgnoreCase("gender"))
		{
			data=getListNames(genders);
		}


		if (data != null && data.length > 0)
		{

			final String[] ss = data;
			setNumberPickerDividerColor(picker,R.color.colorBlack);
			picker.setDisplayedValues(null);
			picker.setMinValue(0);
			picker.setSaveFromParentEnabled(false);
			picker.setSaveEnabled(true);
			picker.setMaxValue(data.length-1);
			picker.setDisplayedValues(data);
			picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS); // to avoid keyboard popup on number picker click
			picker.setWrapSelectorWheel(false);
			// Gender goes into selectedGender for the save, while suffix and prefix write both id
			// and name straight into the member, so they are applied even if updateMemberInfo
			// never reads them.
			picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
				@Override
				public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

					try {
						if(type.equalsIgnoreCase("employer_name")) {
							selectedEmployer = employers.get(newVal);
							txtEmployerName.setText(selectedEmployer.getName());
							txtEmployerName.requestFocus();
						}else if(type.equalsIgnoreCase("gender")) {
							selectedGender = ss[newVal];
							txtGender.setText(selectedGender);
							txtGender.requestFocus();
						}else if(type.equalsIgnoreCase("suffix")) {
							txtSuffix.setText(ss[newVal]);
							getMember().setSuffix(ss[newVal]);
							getMember().setSuffix(Integer.toString(suffixes.get(newVal).getId()));
							getMember().setSuffixName(ss[newVal]);
						}else if(type.equalsIgnoreCase("prefix")) {
							txtPrefix.setText(ss[newVal]);
							getMember().setPrefixName(ss[newVal]);
							getMember().setPrefix(Integer.toString(prefixes.get(newVal).getId()));
						}
					}catch (Exception e)
					{
						e.printStackTrace();
					}

				}
			});

			// Only gender sets the text view that showHidePicker then closes.
			picker.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(type.equalsIgnoreCase("gender")) {
						txtGender.setText(selectedGender);
						textViewSelected = txtGender;
					}

					showHidePicker(textViewSelected);
				}
			});
			picker.setSelected(true);
		}
	}

	// Unlike occupations and marital statuses, the loader is shown here only when a fetch actually
	// starts.
	private void getMemberGenders(final boolean showLoading)
	{
		if(getGenders()==null)
		{
			showLoader();
			lookUpManager.getGenders(new OnFetchData() {
				@Override
				public void receivedData(Response response) {
					hideLoader();
					if(response.isValid())
					{
						setGenders((ArrayList<MemberPart>) response.getResponse());


						if(showLoading)
							showHidePicker(txtGender);

						populatePicker("gender");

					}else {
						showToast(response.getResponseMessage());
					}
				}
			});
		}
	}

	// Returns null for a null or empty list, which the picker treats as nothing to show.
	private String[] getListNames(ArrayList<MemberPart> parts)
	{

		String[] names=null;

		if(parts!=null && parts.size()>0)
		{
			names = new String[parts.size()];
			for (int i = 0; i <parts.size(); i++)
				names[i] = parts.get(i).getName();
		}

		return names;

	}


	// As with the other lookup lists, null means not yet fetched.
	private ArrayList<MemberPart> prefixes=null;
	private ArrayList<MemberPart> suffixes=null;
	ArrayList<MemberPart> genders;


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

	// After loading, the selection is re-seeded from the member's stored prefix id, so the picker
	// state matches the member before any scroll.
	private void getMemberPrefixes(final boolean showLoading)
	{
		if(getPrefixes()==null)
		{
			showLoader();
			lookUpManager.getPrefixes(new OnFetchData() {
				@Override
				public void receivedData(Response response) {
					hideLoader();
					if(response.isValid())
					{
						setPrefixes((ArrayList<MemberPart>) response.getResponse());

						if(getMember().getPrefix()!=null)
							selectedPrefix=new MemberPart(Integer.parseInt(getMember().getPrefix()),getMember().getPrefixName());

						if(showLoading)
							showHidePicker(txtPrefix);

						populatePicker("prefix");

					}else {
						showToast(response.getResponseMessage());
					}
				}
			});
		}
	}

	// Same load-once pattern as prefixes, without re-seeding the selection.
	private void getMemberSuffixes(final boolean showLoading)
	{
		if(getSuffixes()==null)
		{
			showLoader();
			lookUpManager.getSuffixes(new OnFetchData() {
				@Override
				public void receivedData(Response response) {
					hideLoader();
					if(response.isValid())
					{
						setSuffixes((ArrayList<MemberPart>) response.getResponse());


						if(showLoading)
							showHidePicker(txtSuffix);

						populatePicker("suffix");

					}else showToast(response.getResponseMessage());
				}
			});
		}
	}

	// The edit label and icon mark view mode; applyCancelButton below sets the cancel pair while
	// editing.
	private void applyEditButton()
	{
		btnEditProfile.setText(TEXT_EDIT);
		setViewDrawablesLTRB(btnEditProfile, drawableEdit, null, null, null);
	}
	private void applyCancelButton()
	{
		btnEditProfile.setText(TEXT_CANCEL);
		setViewDrawablesLTRB(btnEditProfile,drawableCancel,null,null,null);
	}

}
