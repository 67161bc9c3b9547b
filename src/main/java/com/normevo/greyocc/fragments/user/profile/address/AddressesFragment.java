/*
 * Shows a member's addresses as a horizontal strip of address names over a detail list for the
 * centred entry, and swaps in an inline form to add or edit one. The presenter (AddressPImpl)
 * drives it through view callbacks. It first delivers field-visibility properties, then the
 * address list and header names, and for forms the address types, countries and preselected
 * values. Header positions double as indexes into the address list. The form, the picker handlers
 * and the top-bar tick all read and write the shared `address` field and the selected
 * country/state/type indexes. onCreate must run first, since it pulls the managers, picker
 * container, member and properties from the parent ProfileAbstractFragment. onViewCreated then
 * builds the picker and presenter, and the presenter starts the loading chain. The right top-bar
 * icon and what tapping it does depend on `selectedAddressMode`.
 */
package com.normevo.greyocc.fragments.user.profile.address;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normevo.greyocc.R;
import com.normevo.greyocc.adapters.AddressHolder;
import com.normevo.greyocc.coredata.MemberDetails;
import com.normevo.greyocc.customviews.AnyButtonView;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.customviews.SlowRecyclerView;
import com.normevo.greyocc.customviews.nextgenpicker.CallbackNextGenPicker;
import com.normevo.greyocc.customviews.nextgenpicker.NextGenPicker;
import com.normevo.greyocc.dao.lookup.Country;
import com.normevo.greyocc.dao.lookup.LookUpManager;
import com.normevo.greyocc.dao.lookup.State;
import com.normevo.greyocc.dao.member.MemberManager;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.fragments.user.profile.ProfileAbstractFragment;
import com.normevo.greyocc.model.MemberProfileProperties;
import com.normevo.greyocc.model.member.Address;
import com.normevo.greyocc.model.member.AddressDetailProperties;
import com.normevo.greyocc.model.member.AddressType;
import com.normevo.greyocc.utils.CenterLockListener;
import com.normevo.greyocc.utils.Utilities;
import com.normevo.greyocc.viewbinders.recyclerviews.CustomLayoutManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.jetbrains.annotations.NotNull;

/**
 * Serves as the presenter's view, as a touch listener that dismisses the picker and keyboard, and
 * as the callback target of the NextGenPicker. The View.OnClickListener role has an empty onClick
 * body, so views given `this` as their click listener react only through other listeners.
 */
public class AddressesFragment extends BaseFragment implements AddressesVOperations, View.OnClickListener, View
		.OnTouchListener, CallbackNextGenPicker {
	/**
	 * Delay in milliseconds (Handler.postDelayed takes milliseconds) between rebuilding the header
	 * strip and scrolling it to `selectedPosition`.
	 */
	private static final long WAIT_TIME = 300;
	/**
	 * ADD, EDIT and VIEW are the values `selectedAddressMode` takes. setCustomTopBar switches on
	 * them to choose between the save tick and the overflow menu icon.
	 */
	public final static int ADD_ADDRESS = 1;
	public final static int EDIT_ADDRESS = 2;
	public final static int VIEW_ADDRESS = 3;
	@SuppressWarnings("All")
	private AddressAdapter addressAdapter = null;
	public Drawable drawableUpArrow, drawableDownArrow;
	/**
	 * Picker type IDs, set on the picker before showing it and handed back in
	 * onValueChangedListener, onClickListener, onShowPicker and onHidePicker. They reuse the
	 * numbers 1 to 3 of the mode constants but belong to a separate domain, so the two must not be
	 * compared.
	 */
	public final static int PICKER_ADDRESS_TYPES = 1;
	public final static int PICKER_COUNTRY = 2;
	public final static int PICKER_STATES = 3;
	/**
	 * Starts in view mode, so the first top bar built shows the overflow menu rather than a save
	 * tick.
	 */
	public int selectedAddressMode = VIEW_ADDRESS;
	View view;
	private MemberDetails member;
	private Drawable drawable;
	/**
	 * Created anew by each showAddressOptions call and stays null until the menu is first opened.
	 * dismissPopUpWindow and the overflow toggle test it for null before use.
	 */
	private PopupWindow popUpAddressOptions;
	/**
	 * Indexed with the same positions as `headerAddresses`. The scroll handling reads
	 * `getAddresses().get(selectedPosition)` where `selectedPosition` comes from the header strip,
	 * so both lists must have matching order and length.
	 */
	private ArrayList<Address> addresses;
	/**
	 * Index of the header item at the centre of the strip. handleAddresses resets it to 0, and
	 * onScrolled changes it only once `proceedToUpdateIndex` is true.
	 */
	private int selectedPosition;
	/**
	 * Labels shown in the horizontal strip. AddressAdapter keeps its own reference to the list and
	 * toggles each item's selected flag while scrolling.
	 */
	private ArrayList<AddressHolder> headerAddresses;
	@BindView(R.id.linEditAddress)
	LinearLayout linEditAddress;
	@BindView(R.id.linAddress)
	LinearLayout linAddress;
	@BindView(R.id.linAddressViewGroup)
	LinearLayout linAddressViewGroup;
	@BindView(R.id.linEditAddressViewGroup)
	LinearLayout linEditAddressViewGroup;
	@BindView(R.id.listViewAddress)
	SlowRecyclerView listViewAddress;
	@BindView(R.id.linRoot)
	LinearLayout linRoot;
	@BindView(R.id.centerIndicator)
	TextView centerIndicator;
	/**
	 * Replaced with a new horizontal manager on every handleAddresses call. onScrolled reads
	 * visible positions from whichever manager was set last.
	 */
	private CustomLayoutManager recyclerLayoutManager;
	private AddressDetailProperties addressProperties;
	/**
	 * The Address being added or edited. Every form text watcher and every picker handler writes
	 * into this object, and the top-bar tick passes it to presenter.addNewAddress. In edit mode it
	 * is the same reference as `selectedAddress`.
	 */
	private Address address;
	private MemberProfileProperties profileProperties;
	/**
	 * Passed unchanged to presenter.getAddressDetailProperties together with the member id.
	 */
	private boolean fromRoster;
	/**
	 * Row containers of the inline form, looked up again each time a form is inflated and null
	 * before that. applyAddressDetailsProperties and the show/hide methods change their
	 * visibility; the hide/show methods catch the exception raised when no form exists yet.
	 */
	private LinearLayout linAddressLine1, linAddressLine2, linTitle, linPhone, linAddressType, linEmail, linFax,
			linCountry, linState, linCity, linZip, linCompany;
	/**
	 * Country and state chosen in the pickers. selectedCountryIndex indexes `countries`, and
	 * selectedStateIndex indexes that country's state list.
	 */
	private Country selectedCountry;
	private State selectedState;
	private int selectedCountryIndex;
	private int selectedStateIndex;
	/**
	 * Taken from the parent in onCreate, then replaced in onViewCreated by a new picker bound to
	 * this fragment as its callback.
	 */
	private NextGenPicker nextGenPicker;
	private LinearLayout pickerGeneral;
	private ArrayList<AddressType> addressTypes;
	private ArrayList<Country> countries;
	private AddressType selectedAddressType;
	private int selectedAddressTypeIndex;
	/**
	 * Kept as fields rather than locals because the picker callbacks (handleAddressType,
	 * handleCountryType, handleStateType, onShowPicker, onHidePicker) write to them after the form
	 * method has returned.
	 */
	private TextView edtAddressType, edtCountry, edtState;
	private String selectedTypeName;
	/**
	 * Address whose details are currently shown. handleAddressTab sets it, the Edit menu entry
	 * copies it into `address`, and the email and phone row taps read it when tapped.
	 */
	private Address selectedAddress;
	/**
	 * Posts the delayed scroll in showHeaderAddresses. onPause clears it and sets it to null, and
	 * onResume creates a new one.
	 */
	private Handler handler;
	AddressPImpl presenter;
	private MemberManager memberManager;
	private LookUpManager lookUpManager;
	/**
	 * Stays false until the first delayed scroll in showHeaderAddresses runs. Until then, the
	 * scroll events caused by layout and the initial scroll to 0 can mark an item as selected but
	 * cannot move `selectedPosition`.
	 */
	private boolean proceedToUpdateIndex=false;
	/**
	 * Receives the local refresh broadcast and only dismisses the options popup; it does not
	 * reload any data.
	 */
	private BroadcastReceiver refreshBroadCastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			dismissPopUpWindow();
		}
	};

	public AddressesFragment() {
		// Required empty public constructor
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Each lookup casts getParentFragment() to ProfileAbstractFragment, so this fragment must
		// be hosted as a child of that type. Otherwise the cast throws here.
		super.onCreate(savedInstanceState);
		handler=new Handler();
		// The managers are the parent's instances, so the presenter built in initPresenters works
		// on the same data sources as the rest of the profile screens.
		memberManager=((ProfileAbstractFragment)getParentFragment()).memberManager;
		lookUpManager=((ProfileAbstractFragment)getParentFragment()).lookUpManager;
		nextGenPicker=((ProfileAbstractFragment)getParentFragment()).nextGenPicker;
		pickerGeneral=((ProfileAbstractFragment)getParentFragment()).pickerGeneral;
		profileProperties=((ProfileAbstractFragment)getParentFragment()).getProperties();
		member=((ProfileAbstractFragment)getParentFragment()).getMember();
		fromRoster=((ProfileAbstractFragment)getParentFragment()).isFromRoaster();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_addresses, container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The container is emptied before the new picker is added, so only this fragment's picker
		// sits in the shared picker area.
		nextGenPicker = new NextGenPicker(getActivity(), this, pickerGeneral);
		if (pickerGeneral != null) {
			pickerGeneral.removeAllViews();
		}
		pickerGeneral.addView(nextGenPicker);
		// Registration happens here and is undone in onPause.
		registerBroadCastReceiver();

		// Creates the presenter and requests the address properties, which starts the callback
		// chain that fills the screen.
		initPresenters();
	}


	@Override
	protected void setEventListeners() {
		// Touching the root area hides the picker and the soft keyboard through onTouch.
		linRoot.setOnTouchListener(this);
	}

	@Override
	protected void applyFragmentTheme() {
		// Underline drawable later tinted with the divider colour and used as background for the
		// three picker fields. It must be set before a form is built, or those backgrounds get a
		// null source.
		drawable = getDrawable(R.drawable.ic_under_line_field);
		themeManager.applyH2ViewStyle(listViewAddress);
	}

	public static BaseFragment newInstance() {
		return new AddressesFragment();
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void setCustomTopBar(CustomTopBar customTopBar) {
		// Right icons are always cleared first. A new one is added only when properties exist and
		// allow address editing, so read-only profiles end up with no right icon.
		super.setCustomTopBar(customTopBar);
		customTopBar.hideRightIcons();
		if (profileProperties != null) {
			if (profileProperties.isEditAddress()) {
				switch (selectedAddressMode) {
					case ADD_ADDRESS:
						// In add mode the tick saves through the presenter with the chosen
						// country, then switches the mode back to view at once, without waiting
						// for the save to finish.
						customTopBar.setRightMenuClickListener(R.drawable.ic_white_tick, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if(address!=null) {
									presenter.addNewAddress(address,selectedCountry);
									selectedAddressMode = VIEW_ADDRESS;
								}
							}
						});
						break;

					case EDIT_ADDRESS:
						customTopBar.setRightMenuClickListener(R.drawable.ic_white_tick, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Edit saves only when the address already has an id. For example,
								// an address whose getAddressId() is null makes the tick do
								// nothing.
								if(address!=null&&address.getAddressId()!=null){
									presenter.addNewAddress(address,selectedCountry);
									selectedAddressMode = VIEW_ADDRESS;
								}
							}
						});
						break;

					case VIEW_ADDRESS:
						customTopBar.setRightMenuClickListener(R.drawable.ic_overflow_icon, new View
								.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The overflow icon toggles the menu: a second tap while it is
								// showing dismisses it instead of opening another.
								if (popUpAddressOptions != null && popUpAddressOptions.isShowing()) {
									dismissPopUpWindow();
								} else {
									showAddressOptions(customTopBar.getRightIcon());
								}
							}
						});
						break;
				}
			}
		}

	}


	@Override
	public void onClick(View v) {

	}

	/**
	 * Only stores the list. Nothing is drawn until showHeaderAddresses runs, which reads it back
	 * through getAddresses().
	 */
	@Override
	public void loadAddresses(@NotNull ArrayList<Address> addresses) {
		this.addresses = addresses;
	}

	/**
	 * Only stores the flags. handleAddressTab, addView and applyAddressDetailsProperties read them
	 * when rows are built, so they must arrive before the addresses are shown.
	 */
	@Override
	public void loadMemberAddressProperties(@NotNull AddressDetailProperties properties) {
		this.addressProperties = properties;
	}

	@Override
	public void showHeaderAddresses(@NotNull ArrayList<AddressHolder> addresses) {
		// Stores the header names and rebuilds the strip and the detail rows from the already
		// loaded address list. This relies on loadAddresses having been called first.
		this.headerAddresses = addresses;
		handleAddresses(getAddresses());

		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				if (listViewAddress != null && listViewAddress.getLayoutManager() != null) {
					listViewAddress.getLayoutManager().smoothScrollToPosition(listViewAddress, null,
							selectedPosition);
					proceedToUpdateIndex=true;
				}
			}
		};
		// Removing every pending callback first means repeated calls within WAIT_TIME leave only
		// the latest scroll. After that scroll runs, index tracking by onScrolled is switched on.
		handler.removeCallbacksAndMessages(null);
		handler.postDelayed(runnable, WAIT_TIME);
	}


	@Override
	public void getArgumentsData() {

	}

	@Override
	public void initPresenters() {
		// The presenter receives this fragment as its view, and every later callback lands in the
		// methods below.
		presenter = new AddressPImpl(getActivity(), this,memberManager,lookUpManager);
		// `member` comes from the parent in onCreate, so this requires onCreate to have completed
		// first.
		presenter.getAddressDetailProperties(member.getMemberId(), fromRoster);
	}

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
		// Any exception raised while showing the info dialog is printed and dropped, so the
		// message is lost rather than crashing the screen.
		try {
			showInfoDialog(message);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void hideAddress() {

	}


	/**
	 * Rebuilds the header strip and detail rows for a fresh address list. A null or empty list
	 * leaves every view as it was. Otherwise the selection resets to index 0 and the first
	 * address's details are shown.
	 */
	private void handleAddresses(ArrayList<Address> addresses) {
		try {
			if (addresses != null && !addresses.isEmpty()) {
				// A new horizontal layout manager is installed each time, which also drops the
				// scroll offset of any earlier strip.
				recyclerLayoutManager = new CustomLayoutManager(getActivity());
				recyclerLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
				listViewAddress.setLayoutManager(recyclerLayoutManager);
				selectedPosition = 0;
				addressAdapter = null;
				// Details of address 0 are drawn before the adapter exists, so the detail area is
				// filled even when there are no header names.
				handleAddressTab(getAddresses().get(selectedPosition));
				if(headerAddresses!=null&&!headerAddresses.isEmpty()) {
					addressAdapter = new AddressAdapter(headerAddresses);
					listViewAddress.setAdapter(addressAdapter);
					// Waits until `centerIndicator` has been laid out so its left and right edges
					// are real. The listener removes itself on its first call, so this setup runs
					// once per rebuild.
					centerIndicator.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
							.OnGlobalLayoutListener() {
						@Override
						public void onGlobalLayout() {
							centerIndicator.getViewTreeObserver().removeGlobalOnLayoutListener(this);
							// Midpoint of the indicator in pixels. For example, left 500 and right
							// 580 give (500 + 580) / 2 = 540.
							int center = (centerIndicator.getLeft() + centerIndicator.getRight()) / 2;
							// The same padding on both sides lets the first and last items scroll
							// to the indicator. With centre 540, padding is 540 − 40 = 500 on each
							// side.
							int padding = center - 40;
							listViewAddress.setPadding(padding, 0, padding, 0);
							// CenterLockListener receives the centre x and the item count. It is
							// added alongside, not in place of, the listener set below.
							listViewAddress.addOnScrollListener(new CenterLockListener(center, getActivity(), headerAddresses.size()));
						}
					});

					listViewAddress.getLayoutManager().smoothScrollToPosition(listViewAddress, null, 0);
					// setOnScrollListener keeps a single listener slot, separate from the list
					// used by addOnScrollListener, so this handler and CenterLockListener both
					// receive events.
					listViewAddress.setOnScrollListener(new RecyclerView.OnScrollListener() {
						@Override
						public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
							super.onScrollStateChanged(recyclerView, newState);

							// Details are redrawn only once scrolling stops, which avoids
							// rebuilding the rows on every scroll step.
							if (newState == RecyclerView.SCROLL_STATE_IDLE) {
								handleAddressTab(getAddresses().get(selectedPosition));
							}
						}

						@Override
						public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
							super.onScrolled(recyclerView, dx, dy);
							Log.e("scroll ", "X" + dx + " Y" + dy);
							int firstPos = recyclerLayoutManager.findFirstVisibleItemPosition();
							int lastPos = recyclerLayoutManager.findLastVisibleItemPosition();
							// Picks the middle of the visible range with integer division. For
							// example, first 2 and last 5 give |5 − 2| / 2 + 2 = 1 + 2 = 3.
							int current = (Math.abs(lastPos - firstPos) / 2) + firstPos;
							// Exactly one item, the middle one, is flagged as selected. Rebinding
							// then recolours it with the primary font colour and all others with
							// the disabled colour.
							for (int i = 0; i < addressAdapter.getItemCount(); i++) {
								if (i == current) {
									addressAdapter.getItem(i).setSelected(true);
									// Before the first delayed scroll has run, only the highlight
									// moves and `selectedPosition` keeps its value.
									if(proceedToUpdateIndex) {
										selectedPosition = i;
									}
								} else {
									addressAdapter.getItem(i).setSelected(false);
								}
								addressAdapter.notifyDataSetChanged();
							}
						}
					});
				}else{
					// With addresses but no header names the detail block is made INVISIBLE, which
					// keeps its layout space.
					linAddress.setVisibility(View.INVISIBLE);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}


	public String getSelectedTypeName() {
		return selectedTypeName;
	}

	private void setSelectedTypeName(String atypeName) {
		this.selectedTypeName = atypeName;
	}

	public Address getSelectedAddress() {
		return selectedAddress;
	}

	public void setSelectedAddress(Address selectedHoder) {
		this.selectedAddress = selectedHoder;
	}


	/**
	 * Records the address as `selectedAddress`, then rebuilds the detail rows from scratch. Which
	 * rows appear, and in what order, is decided by the properties flags.
	 */
	private void handleAddressTab(Address address) {
		try {
			Address selectedHolder = address;
			setSelectedAddress(selectedHolder);

			// Old rows are removed first. addView indexes children starting at 0 and depends on
			// the group being empty.
			linAddressViewGroup.removeAllViews();
			// LinkedHashMap keeps insertion order, so rows appear as Address, Title, Email, Phone,
			// Fax, Company, skipping any that are switched off. The keys double as the switch
			// labels in addView and must match them exactly.
			LinkedHashMap<String, String> data = new LinkedHashMap<>();

			StringBuilder stringBuilder = new StringBuilder();
			if (address.getAddressLine1() != null && !address.getAddressLine1().isEmpty()) {
				stringBuilder.append((address.getAddressLine1()));
			}
			if (address.getAddressLine2() != null && !address.getAddressLine2().isEmpty()) {
				stringBuilder.append(("\n" + address.getAddressLine2()));
			}
			// City is tested only for null, so an empty city still adds a line break before state
			// and zip.
			if (address.getCity() != null) {
				stringBuilder.append(("\n" + address.getCity()));
			}
			if (address.getStateName() != null && !address.getStateName().isEmpty()) {
				stringBuilder.append((", " + address.getStateName()));
			}
			if (address.getPostalCode() != null && !address.getPostalCode().isEmpty()) {
				stringBuilder.append((" " + address.getPostalCode()));
			}
			if (address.getCountryName() != null && !address.getCountryName().isEmpty()) {
				stringBuilder.append(("\n" + address.getCountryName()));
			}
			// Without properties, `data` stays empty and no rows are drawn.
			if (addressProperties != null) {
				if (addressProperties.isShowAddress()) {
					// Missing values are shown as empty strings, so every enabled row is drawn
					// even when the address lacks that field.
					data.put("Address:", stringBuilder.toString() == null ? "" : stringBuilder.toString());
				}
				if (addressProperties.isShowTitle()) {
					data.put("Title:", address.getTitle() == null ? "" : address.getTitle());
				}
				if (addressProperties.isShowEmail()) {
					data.put("Email:", address.getEmail() == null ? "" : address.getEmail());
				}
				if (addressProperties.isShowPhone()) {
					data.put("Phone:", address.getPhone() == null ? "" : address.getPhone());
				}
				if (addressProperties.isShowFax()) {
					data.put("Fax:", address.getFax() == null ? "" : address.getFax());
				}
				if (addressProperties.isShowCompany()) {
					data.put("Company:", address.getCompanyName() == null ? "" : address.getCompanyName());
				}
			}



			addView(linAddressViewGroup, data);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Hides the picker and keyboard on any touch of the root. Returning false leaves the event
	 * unconsumed, so child views still get it.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		try {
			if (nextGenPicker != null) {
				nextGenPicker.hidePicker();
			}
			Utilities.hideKeyboard(getActivity());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}


	/**
	 * Replaces the right top-bar icon with an edit icon whose click handler has an empty body.
	 */
	@Override
	public void showBtnAddAddress() {
		getCustomTopBar().setRightMenuClickListener(R.drawable.ic_edit_black_24dp, new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

	}

	@Override
	public void hideBtnAddAddress() {

	}

	@Override
	public void showButtonEdit() {

	}

	@Override
	public void hideButtonEdit() {

	}

	/**
	 * Turns the screen into the edit form for an existing address. It hides the detail list,
	 * appends the vertical form to `linRoot`, looks up its views, wires text watchers and pickers,
	 * then prefills the fields from `address`.
	 */
	@Override
	public void showEditAddress(@NotNull Address address) {
		try {
			this.address = address;
			linAddress.setVisibility(View.GONE);
			// Up and down arrows tinted with the theme's background font colour, kept in public
			// fields.
			drawableUpArrow = themeManager.getColoredDrawable(getDrawable(R.drawable.ic_up_arrow), theme
					.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
			drawableDownArrow = themeManager.getColoredDrawable(getDrawable(R.drawable.ic_down_arrow), theme
					.getTypography().getFontColor().getFontBackgroundColor().getColorCode());

			LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View viewToInflate = inflater.inflate(R.layout.list_item_edit_address_vertical, null);
			// The form is appended as a new child of `linRoot`. showAddress later removes child
			// index 2, so the form is expected to land at that index.
			linRoot.addView(viewToInflate);

			ScrollView scrollPersonal = (ScrollView) linRoot.findViewById(R.id.scrollPersonal);
			RelativeLayout relativeAddressHeader = (RelativeLayout) linRoot.findViewById(R.id.relativeAddressHeader);
			RelativeLayout addressHeader = (RelativeLayout) linRoot.findViewById(R.id.relativeAddressHeader);
			TextView lblTop = (TextView) linRoot.findViewById(R.id.lblTop);
			EditText edtAddress1 = (EditText) linRoot.findViewById(R.id.edtAddress1);
			EditText edtAddress2 = (EditText) linRoot.findViewById(R.id.edtAddress2);
			EditText edtTitle = (EditText) linRoot.findViewById(R.id.edtTitle);
			EditText edtPhoneNo = (EditText) linRoot.findViewById(R.id.edtPhoneNo);
			edtAddressType = (TextView) linRoot.findViewById(R.id.edtAddressType);
			EditText edtAddressEmail = (EditText) linRoot.findViewById(R.id.edtEmailAddress);
			EditText edtFax = (EditText) linRoot.findViewById(R.id.edtFax);
			edtCountry = (TextView) linRoot.findViewById(R.id.edtCountry);
			edtState = (TextView) linRoot.findViewById(R.id.edtState);
			EditText edtCity = (EditText) linRoot.findViewById(R.id.edtCity);
			EditText edtZipCode = (EditText) linRoot.findViewById(R.id.edtZipCode);
			EditText edtCompanyName = (EditText) linRoot.findViewById(R.id.edtCompanyName);
			ImageView imgDeleteAddress = (ImageView) linRoot.findViewById(R.id.imgDeleteAddress);
			// The delete icon is hidden in edit mode.
			imgDeleteAddress.setVisibility(View.GONE);
			final TextView txtLblPhoneA = (TextView) linRoot.findViewById(R.id.txtLblPhoneA);
			final TextView txtLblZipCodeA = (TextView) linRoot.findViewById(R.id.txtLblZipCodeA);
			final TextView txtLbAddress1 = (TextView) linRoot.findViewById(R.id.txtLbAddress1);
			final TextView txtLbAddress2 = (TextView) linRoot.findViewById(R.id.txtLbAddress2);
			final TextView txtLblTitle = (TextView) linRoot.findViewById(R.id.txtLblTitle);
			final TextView txtLblAddressTypeA = (TextView) linRoot.findViewById(R.id.txtLblAddressTypeA);
			final TextView txtLblEmailA = (TextView) linRoot.findViewById(R.id.txtLblEmailA);
			final TextView txtLblFaxA = (TextView) linRoot.findViewById(R.id.txtLblFaxA);
			final TextView txtLblCountryA = (TextView) linRoot.findViewById(R.id.txtLblCountryA);
			final TextView txtLblCityA = (TextView) linRoot.findViewById(R.id.txtLblCityA);
			final TextView txtLblStateA = (TextView) linRoot.findViewById(R.id.txtLblStateA);
			final TextView txtLblCompanyName = (TextView) linRoot.findViewById(R.id.txtLblCompanyName);

			linAddressLine1 = (LinearLayout) linRoot.findViewById(R.id.linAddressLine1);
			linAddressLine2 = (LinearLayout) linRoot.findViewById(R.id.linAddressLine2);
			linTitle = (LinearLayout) linRoot.findViewById(R.id.linTitle);
			linPhone = (LinearLayout) linRoot.findViewById(R.id.linPhone);
			linAddressType = (LinearLayout) linRoot.findViewById(R.id.linAddressType);
			linEmail = (LinearLayout) linRoot.findViewById(R.id.linEmail);
			linFax = (LinearLayout) linRoot.findViewById(R.id.linFax);
			linCountry = (LinearLayout) linRoot.findViewById(R.id.linCountry);
			linCity = (LinearLayout) linRoot.findViewById(R.id.linCity);
			linState = (LinearLayout) linRoot.findViewById(R.id.linState);
			linZip = (LinearLayout) linRoot.findViewById(R.id.linZip);
			linCompany = (LinearLayout) linRoot.findViewById(R.id.linCompany);

			themeManager.applyBackgroundFontColor(edtAddressType);
			themeManager.applyBackgroundFontColor(edtState);
			themeManager.applyBackgroundFontColor(edtCountry);

			themeManager.applyIconsColorFilter(imgDeleteAddress, theme.getTypography().getFontColor()
					.getFontPrimaryColor().getColorCode());

			edtAddressType.setBackground(themeManager.getColoredDrawable(drawable, theme.getPalette()
					.getDividerColor().getColorCode()));
			edtState.setBackground(themeManager.getColoredDrawable(drawable, theme.getPalette()
					.getDividerColor().getColorCode()));
			edtCountry.setBackground(themeManager.getColoredDrawable(drawable, theme.getPalette()
					.getDividerColor().getColorCode()));

			// The form header repeats the name of the address selected in the strip.
			if (headerAddresses != null && !headerAddresses.isEmpty()) {
				lblTop.setText(headerAddresses.get(selectedPosition).getAddressName());
			}

			// Rows switched off by the properties are hidden before listeners and prefill are set
			// up.
			applyAddressDetailsProperties(addressProperties);
			//Settings
			if (prefHelper.getSettingsConfiguration() != null) {
				// When a settings configuration exists, its zip and phone labels replace both the
				// floating labels and the hints.
				txtLblZipCodeA.setText((prefHelper.getSettingsConfiguration().getZipCodeLabel()));
				txtLblPhoneA.setText((prefHelper.getSettingsConfiguration().getCellPhoneLabel()));
				edtPhoneNo.setHint(prefHelper.getSettingsConfiguration().getCellPhoneLabel());
				edtZipCode.setHint(prefHelper.getSettingsConfiguration().getZipCodeLabel());
			}


			// The header is shown in edit mode; the add form hides it.
			addressHeader.setVisibility(View.VISIBLE);


			// Every text watcher follows one rule: text of length 0 stores null on `address`
			// rather than "", and the floating label is shown only while the field has text. They
			// are attached before the prefill below, so setText fires them, copies the value back
			// into `address` and shows the label.
			edtAddress1.addTextChangedListener(new TextWatcher() {
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				public void afterTextChanged(Editable s) {
					if (s.length() > 0) {
						address.setAddressLine1(s.toString());
						showLabel(txtLbAddress1);
					} else {
						address.setAddressLine1(null);
						hideLabel(txtLbAddress1);
					}
				}
			});

			edtAddress2.addTextChangedListener(new TextWatcher() {
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				public void afterTextChanged(Editable s) {
					if (s.length() > 0) {
						address.setAddressLine2(s.toString());
						showLabel(txtLbAddress2);
					} else {
						address.setAddressLine2(null);
						hideLabel(txtLbAddress2);
					}
				}
			});

			edtTitle.addTextChangedListener(new TextWatcher() {
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				public void afterTextChanged(Editable s) {
					if (s.length() > 0) {
						address.setTitle(s.toString());
						showLabel(txtLblTitle);
					} else {
						address.setTitle(null);
						hideLabel(txtLblTitle);
					}
				}
			});

			edtPhoneNo.addTextChangedListener(new TextWatcher() {
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				public void afterTextChanged(Editable s) {
					if (s.length() > 0) {
						address.setPhone(s.toString());
						showLabel(txtLblPhoneA);
					} else {
						address.setPhone(null);
						hideLabel(txtLblPhoneA);
					}
				}
			});

			edtAddressEmail.addTextChangedListener(new TextWatcher() {
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				public void afterTextChanged(Editable s) {
					if (s.length() > 0) {
						address.setEmail(s.toString());
						showLabel(txtLblEmailA);
					} else {
						address.setEmail(null);
						hideLabel(txtLblEmailA);
					}
				}
			});

			edtFax.addTextChangedListener(new TextWatcher() {
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				public void afterTextChanged(Editable s) {
					if (s.length() > 0) {
						address.setFax(s.toString());
						showLabel(txtLblFaxA);
					} else {
						address.setFax(null);
						hideLabel(txtLblFaxA);
					}
				}
			});

			edtCity.addTextChangedListener(new TextWatcher() {
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				public void afterTextChanged(Editable s) {
					if (s.length() > 0) {
						address.setCity(s.toString());
						showLabel(txtLblCityA);
					} else {
						address.setCity(null);
						hideLabel(txtLblCityA);
					}
				}
			});
			edtCompanyName.addTextChangedListener(new TextWatcher() {
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				public void afterTextChanged(Editable s) {
					if (s.length() > 0) {
						address.setCompanyName(s.toString());
						showLabel(txtLblCompanyName);
					} else {
						address.setCompanyName(null);
						hideLabel(txtLblCompanyName);
					}
				}
			});
			edtZipCode.addTextChangedListener(new TextWatcher() {
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				public void afterTextChanged(Editable s) {
					if (s.length() > 0) {
						address.setPostalCode(s.toString());
						showLabel(txtLblZipCodeA);
					} else {
						address.setPostalCode(null);
						hideLabel(txtLblZipCodeA);
					}
				}
			});
			// The three picker fields only toggle their labels here. Their Address values are
			// written by handleAddressType, handleCountryType and handleStateType.
			edtAddressType.addTextChangedListener(new TextWatcher() {
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				public void afterTextChanged(Editable s) {
					if (s.length() > 0) {
						showLabel(txtLblAddressTypeA);
					} else {
						hideLabel(txtLblAddressTypeA);
					}
				}
			});

			// Tapping the field when the picker's current type is address types hides the picker;
			// any other type fills the picker with the type names and shows it.
			edtAddressType.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (nextGenPicker.getType() == PICKER_ADDRESS_TYPES) {
						nextGenPicker.hidePicker();
					} else {
						if(getAddressTypes()!=null&&!getAddressTypes().isEmpty()) {
							nextGenPicker.setType(PICKER_ADDRESS_TYPES);
							String[] types = new String[getAddressTypes().size()];
							for (int i = 0; i < getAddressTypes().size(); i++) {
								types[i] = getAddressTypes().get(i).getAddressTypeName();
							}
							// Index 0 means nothing beyond the first entry was chosen, so the list
							// is set from its top and entry 0 is applied at once. For example,
							// types ["Home", "Work"] write "Home" into the field and into
							// `address` just by opening the picker. Any other index scrolls the
							// picker to that entry instead.
							if (getSelectedAddressTypeIndex() == 0) {
								nextGenPicker.setValues(types);
								handleAddressType(getSelectedAddressTypeIndex(), types[0], PICKER_ADDRESS_TYPES);
							} else {
								nextGenPicker.setValuesWithIndex(types, getSelectedAddressTypeIndex());
							}
							nextGenPicker.showPicker();
						}
					}

				}
			});

			edtCountry.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (nextGenPicker.getType() == PICKER_COUNTRY) {
						nextGenPicker.hidePicker();
					} else {
						if(getCountries()!=null&&!getCountries().isEmpty()) {
							nextGenPicker.setType(PICKER_COUNTRY);
							String[] countries = new String[getCountries().size()];
							for (int i = 0; i < getCountries().size(); i++) {
								countries[i] = getCountries().get(i).getCountryName();
							}
							if (getSelectedCountryIndex() == 0) {
								nextGenPicker.setValues(countries);
								handleCountryType(getSelectedCountryIndex(), countries[0], PICKER_COUNTRY);
							} else {
								nextGenPicker.setValuesWithIndex(countries, getSelectedCountryIndex());
							}
							nextGenPicker.showPicker();
						}
					}
				}
			});

			edtCountry.addTextChangedListener(new TextWatcher() {
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				public void afterTextChanged(Editable s) {
					if (s.length() > 0) {
						showLabel(txtLblCountryA);
					} else {
						hideLabel(txtLblCountryA);
					}
				}
			});

			edtState.addTextChangedListener(new TextWatcher() {
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				public void afterTextChanged(Editable s) {
					if (s.length() > 0) {
						showLabel(txtLblStateA);
					} else {
						hideLabel(txtLblStateA);
					}
				}
			});

			edtState.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (nextGenPicker.getType() == PICKER_STATES) {
						nextGenPicker.hidePicker();
					} else {
						// The state picker opens only after a country with a non-empty state list
						// has been chosen.
						if (selectedCountry != null && selectedCountry.getStates() != null&&!selectedCountry.getStates().isEmpty()) {
							nextGenPicker.setType(PICKER_STATES);
							String[] states = new String[selectedCountry.getStates().size()];
							for (int i = 0; i < selectedCountry.getStates().size(); i++) {
								states[i] = selectedCountry.getStates().get(i).getStateName();
							}
							if (getSelectedStateIndex() == 0) {
								nextGenPicker.setValues(states);
								handleStateType(getSelectedStateIndex(), states[0], PICKER_STATES);
							} else {
								nextGenPicker.setValuesWithIndex(states, getSelectedStateIndex());
							}
							nextGenPicker.showPicker();
						}
					}

				}
			});
			//Preselect Address Types,Countries, and States
			presenter.getSelectedAddressType(address.getAddressTypeId());
			// The presenter resolves the address type and country ids and answers through
			// loadSelectedAddressType and loadSelectedCountry. Those route into the same handlers
			// a picker choice uses, so field text, indexes and `address` stay consistent.
			presenter.getSelectedCountry(address.getCountryId());
			// The state is looked up only when the address has a positive state id and
			// `selectedCountry` is already set when this line runs, which happens only if the
			// country callback came back during the call above.
			if (address.getStateId() > 0) {
				if (getSelectedCountry() != null && getSelectedCountry().getStates() != null) {
					presenter.getSelectedState(getSelectedCountry(), address.getStateId());
				}
			}

			// Each field is prefilled only when the stored value is non-null and non-empty,
			// leaving the others blank with their labels hidden.
			if (address.getAddressLine1() != null && !address.getAddressLine1().isEmpty()) {
				edtAddress1.setText(address.getAddressLine1());
			}

			if (address.getAddressLine2() != null && !address.getAddressLine2().isEmpty()) {
				edtAddress2.setText(address.getAddressLine2());
			}
			if (address.getTitle() != null && !address.getTitle().isEmpty()) {
				edtTitle.setText(address.getTitle());
			}
			if (address.getPhone() != null && !address.getPhone().isEmpty()) {
				// Phone and fax keep only ASCII letters and digits. For example, "(555) 123-4567"
				// becomes "5551234567". The watcher then stores the stripped value back on
				// `address`.
				edtPhoneNo.setText(address.getPhone().replaceAll("[^a-zA-Z0-9]", ""));
			}
			if (address.getEmail() != null && !address.getEmail().isEmpty()) {
				edtAddressEmail.setText(address.getEmail());
			}
			if (address.getFax() != null && !address.getFax().isEmpty()) {
				edtFax.setText((address.getFax().replaceAll("[^a-zA-Z0-9]", "")));
			}
			if (address.getCity() != null && !address.getCity().isEmpty()) {
				edtCity.setText(address.getCity());
			}
			if (address.getCompanyName() != null && !address.getCompanyName().isEmpty()) {
				edtCompanyName.setText(address.getCompanyName());
			}
			if (address.getPostalCode() != null && !address.getPostalCode().isEmpty()) {
				edtZipCode.setText(address.getPostalCode());
			}


		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Builds the same vertical form for a new address. Unlike edit mode, the header is hidden, the
	 * text fields start empty, and only the three picker fields toggle floating labels.
	 */
	@Override
	public void addNewAddress(Address address) {
		try {
			// `address` is the fresh object from the presenter; the watchers below fill it field
			// by field.
			this.address=address;
			linAddress.setVisibility(View.GONE);
			themeManager.getColoredDrawable(getDrawable(R.drawable.ic_up_arrow), theme
					.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
			themeManager.getColoredDrawable(getDrawable(R.drawable.ic_down_arrow), theme
					.getTypography().getFontColor().getFontBackgroundColor().getColorCode());

			LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View viewToInflate = inflater.inflate(R.layout.list_item_edit_address_vertical, null);
			linRoot.addView(viewToInflate);

			ScrollView scrollPersonal = (ScrollView) linRoot.findViewById(R.id.scrollPersonal);
			RelativeLayout relativeAddressHeader = (RelativeLayout) linRoot.findViewById(R.id.relativeAddressHeader);
			RelativeLayout addressHeader = (RelativeLayout) linRoot.findViewById(R.id.relativeAddressHeader);

			TextView lblTop = (TextView) linRoot.findViewById(R.id.lblTop);
			EditText edtAddress1 = (EditText) linRoot.findViewById(R.id.edtAddress1);
			EditText edtAddress2 = (EditText) linRoot.findViewById(R.id.edtAddress2);
			EditText edtTitle = (EditText) linRoot.findViewById(R.id.edtTitle);
			EditText edtPhoneNo = (EditText) linRoot.findViewById(R.id.edtPhoneNo);
			edtAddressType = (TextView) linRoot.findViewById(R.id.edtAddressType);
			EditText edtAddressEmail = (EditText) linRoot.findViewById(R.id.edtEmailAddress);
			EditText edtFax = (EditText) linRoot.findViewById(R.id.edtFax);
			edtCountry = (TextView) linRoot.findViewById(R.id.edtCountry);
			edtState = (TextView) linRoot.findViewById(R.id.edtState);
			EditText edtCity = (EditText) linRoot.findViewById(R.id.edtCity);
			EditText edtZipCode = (EditText) linRoot.findViewById(R.id.edtZipCode);
			EditText edtCompanyName = (EditText) linRoot.findViewById(R.id.edtCompanyName);
			ImageView imgDeleteAddress = (ImageView) linRoot.findViewById(R.id.imgDeleteAddress);

			final TextView txtLblPhoneA = (TextView) linRoot.findViewById(R.id.txtLblPhoneA);
			final TextView txtLblZipCodeA = (TextView) linRoot.findViewById(R.id.txtLblZipCodeA);
			final TextView txtLbAddress1 = (TextView) linRoot.findViewById(R.id.txtLbAddress1);
			final TextView txtLbAddress2 = (TextView) linRoot.findViewById(R.id.txtLbAddress2);
			final TextView txtLblTitle = (TextView) linRoot.findViewById(R.id.txtLblTitle);
			final TextView txtLblAddressTypeA = (TextView) linRoot.findViewById(R.id.txtLblAddressTypeA);
			final TextView txtLblEmailA = (TextView) linRoot.findViewById(R.id.txtLblEmailA);
			final TextView txtLblFaxA = (TextView) linRoot.findViewById(R.id.txtLblFaxA);
			final TextView txtLblCountryA = (TextView) linRoot.findViewById(R.id.txtLblCountryA);
			final TextView txtLblCityA = (TextView) linRoot.findViewById(R.id.txtLblCityA);
			final TextView txtLblStateA = (TextView) linRoot.findViewById(R.id.txtLblStateA);
			final TextView txtLblCompanyName = (TextView) linRoot.findViewById(R.id.txtLblCompanyName);

			linAddressLine1 = (LinearLayout) linRoot.findViewById(R.id.linAddressLine1);
			linAddressLine2 = (LinearLayout) linRoot.findViewById(R.id.linAddressLine2);
			linTitle = (LinearLayout) linRoot.findViewById(R.id.linTitle);
			linPhone = (LinearLayout) linRoot.findViewById(R.id.linPhone);
			linAddressType = (LinearLayout) linRoot.findViewById(R.id.linAddressType);
			linEmail = (LinearLayout) linRoot.findViewById(R.id.linEmail);
			linFax = (LinearLayout) linRoot.findViewById(R.id.linFax);
			linCountry = (LinearLayout) linRoot.findViewById(R.id.linCountry);
			linCity = (LinearLayout) linRoot.findViewById(R.id.linCity);
			linState = (LinearLayout) linRoot.findViewById(R.id.linState);
			linZip = (LinearLayout) linRoot.findViewById(R.id.linZip);
			linCompany = (LinearLayout) linRoot.findViewById(R.id.linCompany);

			themeManager.applyBackgroundFontColor(edtAddressType);
			themeManager.applyBackgroundFontColor(edtState);
			themeManager.applyBackgroundFontColor(edtCountry);

			themeManager.applyIconsColorFilter(imgDeleteAddress, theme.getTypography().getFontColor()
					.getFontPrimaryColor().getColorCode());

			edtAddressType.setBackground(themeManager.getColoredDrawable(drawable, theme.getPalette()
					.getDividerColor().getColorCode()));
			edtState.setBackground(themeManager.getColoredDrawable(drawable, theme.getPalette()
					.getDividerColor().getColorCode()));
			edtCountry.setBackground(themeManager.getColoredDrawable(drawable, theme.getPalette()
					.getDividerColor().getColorCode()));

			applyAddressDetailsProperties(addressProperties);

			//Settings
			if (prefHelper.getSettingsConfiguration() != null) {
				txtLblZipCodeA.setText((prefHelper.getSettingsConfiguration().getZipCodeLabel()));
				txtLblPhoneA.setText((prefHelper.getSettingsConfiguration().getCellPhoneLabel()));
				edtZipCode.setHint(prefHelper.getSettingsConfiguration().getZipCodeLabel());
				edtPhoneNo.setHint(prefHelper.getSettingsConfiguration().getCellPhoneLabel());
			}
			// The header row stays hidden because a new address has no name in the strip yet.
			addressHeader.setVisibility(View.GONE);

			// In this form the watchers only copy text into `address`, storing null for an empty
			// field, and do not touch the labels.
			edtAddress1.addTextChangedListener(new TextWatcher() {
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				public void afterTextChanged(Editable s) {
					if (s.length() > 0) {
						address.setAddressLine1(s.toString());
					} else {
						address.setAddressLine1(null);
					}
				}
			});

			edtAddress2.addTextChangedListener(new TextWatcher() {
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				public void afterTextChanged(Editable s) {
					if (s.length() > 0) {
						address.setAddressLine2(s.toString());
					} else {
						address.setAddressLine2(null);
					}
				}
			});

			edtTitle.addTextChangedListener(new TextWatcher() {
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				public void afterTextChanged(Editable s) {
					if (s.length() > 0) {
						address.setTitle(s.toString());
					} else {
						address.setTitle(null);
					}
				}
			});

			edtPhoneNo.addTextChangedListener(new TextWatcher() {
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				public void afterTextChanged(Editable s) {
					if (s.length() > 0) {
						address.setPhone(s.toString());
					} else {
						address.setPhone(null);
					}
				}
			});

			edtAddressEmail.addTextChangedListener(new TextWatcher() {
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				public void afterTextChanged(Editable s) {
					if (s.length() > 0) {
						address.setEmail(s.toString());
					} else {
						address.setEmail(null);
					}
				}
			});

			edtFax.addTextChangedListener(new TextWatcher() {
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				public void afterTextChanged(Editable s) {
					if (s.length() > 0) {
						address.setFax((s.toString()));
					} else {
						address.setFax(null);
					}
				}
			});

			edtCity.addTextChangedListener(new TextWatcher() {
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				public void afterTextChanged(Editable s) {
					if (s.length() > 0) {
						address.setCity(s.toString());
					} else {
						address.setCity(null);
					}
				}
			});
			edtCompanyName.addTextChangedListener(new TextWatcher() {
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				public void afterTextChanged(Editable s) {
					if (s.length() > 0) {
						address.setCompanyName(s.toString());
					} else {
						address.setCompanyName(null);
					}
				}
			});

			edtZipCode.addTextChangedListener(new TextWatcher() {
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				public void afterTextChanged(Editable s) {
					if (s.length() > 0) {
						address.setPostalCode(s.toString());
					} else {
						address.setPostalCode(null);
					}
				}
			});

			edtCountry.addTextChangedListener(new TextWatcher() {
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				public void afterTextChanged(Editable s) {
					if (s.length() > 0) {
						showLabel(txtLblCountryA);
					} else {
						hideLabel(txtLblCountryA);
					}
				}
			});

			edtState.addTextChangedListener(new TextWatcher() {
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				public void afterTextChanged(Editable s) {
					if (s.length() > 0) {
						showLabel(txtLblStateA);
					} else {
						hideLabel(txtLblStateA);
					}
				}
			});

			edtAddressType.addTextChangedListener(new TextWatcher() {
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				public void afterTextChanged(Editable s) {
					if (s.length() > 0) {
						showLabel(txtLblAddressTypeA);
					} else {
						hideLabel(txtLblAddressTypeA);
					}
				}
			});

			edtAddressType.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (nextGenPicker.getType() == PICKER_ADDRESS_TYPES) {
						nextGenPicker.hidePicker();
					} else {
						if(getAddressTypes()!=null&&!getAddressTypes().isEmpty()) {
							nextGenPicker.setType(PICKER_ADDRESS_TYPES);
							String[] types = new String[getAddressTypes().size()];
							for (int i = 0; i < getAddressTypes().size(); i++) {
								types[i] = getAddressTypes().get(i).getAddressTypeName();
							}
							if (getSelectedAddressTypeIndex() == 0) {
								nextGenPicker.setValues(types);
								handleAddressType(getSelectedAddressTypeIndex(), types[0], PICKER_ADDRESS_TYPES);
							} else {
								nextGenPicker.setValuesWithIndex(types, getSelectedAddressTypeIndex());
							}
							nextGenPicker.showPicker();
						}
					}

				}
			});

			edtCountry.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (nextGenPicker.getType() == PICKER_COUNTRY) {
						nextGenPicker.hidePicker();
					} else {
						if(getCountries()!=null&&!getCountries().isEmpty()) {
							nextGenPicker.setType(PICKER_COUNTRY);
							String[] countries = new String[getCountries().size()];
							for (int index = 0; index < getCountries().size(); index++) {
								countries[index] = getCountries().get(index).getCountryName();
							}
							if (getSelectedCountryIndex() == 0) {
								nextGenPicker.setValues(countries);
								handleCountryType(getSelectedCountryIndex(), countries[0], PICKER_COUNTRY);
							} else {
								nextGenPicker.setValuesWithIndex(countries, getSelectedCountryIndex());
							}
							nextGenPicker.showPicker();
						}
					}
				}
			});

			edtCountry.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (nextGenPicker.getType() == PICKER_COUNTRY) {
						nextGenPicker.hidePicker();
					} else {
						if(getCountries()!=null&&!getCountries().isEmpty()) {
							nextGenPicker.setType(PICKER_COUNTRY);
							String[] countries = new String[getCountries().size()];
							for (int i = 0; i < getCountries().size(); i++) {
								countries[i] = getCountries().get(i).getCountryName();
							}
							if (getSelectedCountryIndex() == 0) {
								nextGenPicker.setValues(countries);
								handleCountryType(getSelectedCountryIndex(), countries[0], PICKER_COUNTRY);
							} else {
								nextGenPicker.setValuesWithIndex(countries, getSelectedCountryIndex());
							}
							nextGenPicker.showPicker();
						}
					}
				}
			});

			edtState.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (nextGenPicker.getType() == PICKER_STATES) {
						nextGenPicker.hidePicker();
					} else {
						if (selectedCountry != null && selectedCountry.getStates() != null&&!selectedCountry.getStates().isEmpty()) {
							nextGenPicker.setType(PICKER_STATES);
							String[] orignal = new String[selectedCountry.getStates().size()];
							for (int i = 0; i < selectedCountry.getStates().size(); i++) {
								orignal[i] = selectedCountry.getStates().get(i).getStateName();
							}
							if (getSelectedStateIndex() == 0) {
								nextGenPicker.setValues(orignal);
								handleStateType(getSelectedStateIndex(), orignal[0], PICKER_STATES);
							} else {
								nextGenPicker.setValuesWithIndex(orignal, getSelectedStateIndex());
							}
							nextGenPicker.showPicker();
						}
					}
				}
			});

		} catch (Exception e) {

		}
	}


	/**
	 * The list order is the order shown in the picker, and picker indexes are used directly
	 * against this list in handleAddressType.
	 */
	@Override
	public void loadAddressTypes(@NotNull ArrayList<AddressType> addressTypes) {
		this.addressTypes = addressTypes;
	}

	public ArrayList<AddressType> getAddressTypes() {
		return addressTypes;
	}

	public void setAddressTypes(ArrayList<AddressType> addressTypes) {
		this.addressTypes = addressTypes;
	}

	@Override
	public void loadCountries(@NotNull ArrayList<Country> countries) {
		this.countries = countries;
	}

	public ArrayList<Country> getCountries() {
		return countries;
	}

	public void setCountries(ArrayList<Country> countries) {
		this.countries = countries;
	}

	/**
	 * Called by the presenter; if no form has been inflated the row is null and the resulting
	 * exception is printed and ignored.
	 */
	@Override
	public void hideCountries() {
		try {
			linCountry.setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void hideStates() {
		try {
			linState.setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void hideAddressTypes() {
		try {
			linAddressType.setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Scrolling the picker applies the value at once through the same handler a tap uses. Type IDs
	 * other than 1 to 3 are ignored.
	 */
	@Override
	public void onValueChangedListener(int index, String val, int type) {
		switch (type) {
			case PICKER_ADDRESS_TYPES:
				handleAddressType(index, val, type);
				break;
			case PICKER_COUNTRY:
				handleCountryType(index, val, type);
				break;
			case PICKER_STATES:
				handleStateType(index, val, type);
				break;
		}
	}



	/**
	 * Applies a state chosen by index. It reads from the country at `selectedCountryIndex`, which
	 * handleCountryType sets together with `selectedCountry`, so both refer to the same country.
	 * An index outside the list throws inside the try and is only printed.
	 */
	private void handleStateType(int index, String val, int type) {
		try {
			setSelectedStateIndex(index);
			edtState.setText(val);
			// For example, picker index 2 for the country at index 5 takes
			// getCountries().get(5).getStates().get(2) and copies its name and id onto `address`.
			selectedState = getCountries().get(getSelectedCountryIndex()).getStates().get(index);
			address.setStateName(selectedState.getStateName());
			address.setStateId(selectedState.getStateId());
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Applies a country: records its index, shows its name, and copies name and id onto `address`.
	 */
	private void handleCountryType(int index, String val, int type) {
		try {
			setSelectedCountryIndex(index);
			edtCountry.setText(val);
			selectedCountry = getCountries().get(index);
			address.setCountryName(selectedCountry.getCountryName());
			address.setCountryId(selectedCountry.getCountryId());
			// A country with states shows the state row and leaves the address's state fields as
			// they were.
			if (getCountries().get(index).getStates() != null && !getCountries().get(index).getStates().isEmpty()) {
				showStates();
			} else {
				// A country without states hides the row and clears the state on `address` (id 0,
				// name null).
				hideStates();
				address.setStateId(0);
				address.setStateName(null);
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Records the type index, shows the name and copies the type's id and name onto `address`. The
	 * index must be valid for `addressTypes`.
	 */
	private void handleAddressType(int index, String val, int type) {
		try {
			setSelectedAddressTypeIndex(index);
			edtAddressType.setText(val);
			selectedAddressType = getAddressTypes().get(index);
			address.setAddressTypeId(selectedAddressType.getAddressTypeId());
			address.setAddressTypeName(selectedAddressType.getAddressTypeName());
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * A tap in the picker is handled exactly like a scroll change.
	 */
	@Override
	public void onClickListener(int index, String val, int type) {
		switch (type) {
			case PICKER_ADDRESS_TYPES:
				handleAddressType(index, val, type);
				break;
			case PICKER_COUNTRY:
				handleCountryType(index, val, type);
				break;
			case PICKER_STATES:
				handleStateType(index, val, type);
				break;
		}
	}

	/**
	 * Hides the keyboard so it does not cover the picker, then flips the arrow of the field that
	 * opened it.
	 */
	@Override
	public void onShowPicker(int type) {
		Utilities.hideKeyboard(getActivity());
		switch (type) {
			case PICKER_ADDRESS_TYPES:
				showUpArrow(edtAddressType);
				break;
			case PICKER_COUNTRY:
				showUpArrow(edtCountry);
				break;
			case PICKER_STATES:
				showUpArrow(edtState);
				break;
		}
	}

	/**
	 * Restores the down arrow on whichever field the closing picker belonged to.
	 */
	@Override
	public void onHidePicker(int type) {
		switch (type) {
			case PICKER_ADDRESS_TYPES:
				showDownArrow(edtAddressType);
				break;
			case PICKER_COUNTRY:
				showDownArrow(edtCountry);
				break;
			case PICKER_STATES:
				showDownArrow(edtState);
				break;
		}
	}


	public AddressType getSelectedAddressType() {
		return selectedAddressType;
	}

	public void setSelectedAddressType(AddressType selectedAddressTypeID) {
		this.selectedAddressType = selectedAddressTypeID;
	}

	public int getSelectedAddressTypeIndex() {
		return selectedAddressTypeIndex;
	}

	public void setSelectedAddressTypeIndex(int selectedAddressTypeIndex) {
		this.selectedAddressTypeIndex = selectedAddressTypeIndex;
	}

	public Country getSelectedCountry() {
		return selectedCountry;
	}

	public void setSelectedCountry(Country selectedCountry) {
		this.selectedCountry = selectedCountry;
	}

	public int getSelectedCountryIndex() {
		return selectedCountryIndex;
	}

	public void setSelectedCountryIndex(int selectedCountryIndex) {
		this.selectedCountryIndex = selectedCountryIndex;
	}

	public State getSelectedState() {
		return selectedState;
	}

	public void setSelectedState(State selectedState) {
		this.selectedState = selectedState;
	}

	public int getSelectedStateIndex() {
		return selectedStateIndex;
	}

	public void setSelectedStateIndex(int selectedStateIndex) {
		this.selectedStateIndex = selectedStateIndex;
	}

	/**
	 * Called from handleCountryType when the chosen country has states; the catch covers a form
	 * that is not built.
	 */
	@Override
	public void showStates() {
		try {
			linState.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Leaves the form: view mode is restored, the top bar is rebuilt with the overflow icon, child
	 * 2 of `linRoot` (the appended form) is removed and the list is shown again. The properties
	 * are then refetched, which reloads addresses and headers.
	 */
	@Override
	public void showAddress() {
		try {
			selectedAddressMode = VIEW_ADDRESS;
			setCustomTopBar(getCustomTopBar());
			// If `linRoot` has no child at index 2 this throws, and the catch skips the remaining
			// steps, including the reload.
			linRoot.removeViewAt(2);
			linAddress.setVisibility(View.VISIBLE);
			presenter.getAddressDetailProperties(getMemberId(), fromRoster);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Guards against null despite the annotation, then routes through handleAddressType so the
	 * picker index, field text and `address` all update together.
	 */
	@Override
	public void loadSelectedAddressType(@NotNull AddressType addressType, int selectedIndex) {
		if (addressType != null) {
			handleAddressType(selectedIndex, addressType.getAddressTypeName(), PICKER_ADDRESS_TYPES);
		}
	}

	@Override
	public void loadSelectedCountry(@NotNull Country country, int selectedIndex) {
		if (country != null) {
			handleCountryType(selectedIndex, country.getCountryName(), PICKER_COUNTRY);
		}
	}

	@Override
	public void loadSelectedState(@NotNull State state, int selectedIndex) {
		if (state != null) {
			handleStateType(selectedIndex, state.getStateName(), PICKER_STATES);
		}
	}


	/**
	 * Inner, non-static adapter so it can reach `themeManager`, `theme`, `listViewAddress` and
	 * setSelectedTypeName. Its nested view holder is also named AddressHolder, which is why the
	 * model class is written with its full package name inside.
	 */
	@SuppressWarnings("All")
	public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressHolder> {

		ArrayList<com.normevo.greyocc.adapters.AddressHolder> headerAddresses;
		String[] data;
		private final Animation animZoomIn = AnimationUtils.loadAnimation(
				getActivity(), R.anim.zoom_in_small);

		public AddressAdapter(ArrayList<com.normevo.greyocc.adapters.AddressHolder> data) {
			this.headerAddresses = data;
		}

		@Override
		public AddressHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			Context context = parent.getContext();
			View v = LayoutInflater.from(context).inflate(R.layout.list_item_address_header, parent, false);
			return new AddressHolder(v);
		}

		/**
		 * A null or empty list is ignored and the current items are kept.
		 */
		public void setData(ArrayList<com.normevo.greyocc.adapters.AddressHolder> data) {
			if (data != null && !data.isEmpty()) {
				this.headerAddresses = data;
				notifyDataSetChanged();
			}
		}

		public com.normevo.greyocc.adapters.AddressHolder getItem(int position) {
			// Returns null only when the list itself is null. An out-of-range position still
			// throws from ArrayList.get.
			return headerAddresses == null ? null : headerAddresses.get(position);
		}

		@Override
		public void onBindViewHolder(AddressHolder holder, final int position) {
			holder.txtLbl.setText(headerAddresses.get(position).getAddressName());
			// Colour follows the selected flag that onScrolled sets: primary colour for the
			// centred item, the theme's disabled colour for the rest.
			if (headerAddresses.get(position).isSelected()) {
				themeManager.applyPrimaryFontColor(holder.txtLbl);
			} else {
				holder.txtLbl.setTextColor(Color.parseColor(theme.getTypography().getFontColor()
						.getFontDisableColor().getColorCode()));
			}
			// The tag carries the bound item, so the click reads the item attached to the view at
			// click time.
			holder.linParentContainer.setTag(headerAddresses.get(position));
			holder.linParentContainer.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					com.normevo.greyocc.adapters.AddressHolder datesHolder =
							(com.normevo.greyocc.adapters.AddressHolder) (view.getTag());
					setSelectedTypeName(datesHolder.getAddressName());
					// A tap only scrolls the strip to this item. The scroll listeners then move
					// the highlight, and the details redraw once scrolling goes idle.
					listViewAddress.getLayoutManager().smoothScrollToPosition(listViewAddress, null, position);
				}
			});
		}


		@Override
		public int getItemCount() {
			return headerAddresses.size();
		}
		/**
		 * Binds the label and the tappable container of one header item.
		 */
		public class AddressHolder extends RecyclerView.ViewHolder {

			TextView txtLbl;
			LinearLayout linParentContainer;

			public AddressHolder(View itemView) {
				super(itemView);
				txtLbl = (TextView) itemView.findViewById(R.id.txtLbl);
				linParentContainer = (LinearLayout) itemView.findViewById(R.id.linParentContainer);
			}

		}
	}


	/**
	 * Inflates one label/value row per map entry, in map order. Each row layout must be a
	 * LinearLayout whose first child is a LinearLayout holding the label TextView at 0 and the
	 * value TextView at 1, plus a view with id viewDivider.
	 */
	private void addView(final ViewGroup viewGroup, LinkedHashMap<String, String> data) {
		try {
			LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// `index` tracks the row just added and works only because the group was emptied
			// beforehand. For example, the third key reads getChildAt(2).
			int index = 0;
			for (String key : data.keySet()) {
				View viewToInflate = inflater.inflate(R.layout.list_item_address_item, null);
				viewGroup.addView(viewToInflate);
				LinearLayout linearLayout = (LinearLayout) viewGroup.getChildAt(index);
				View view = linearLayout.findViewById(R.id.viewDivider);
				LinearLayout linearLayout1 = (LinearLayout) linearLayout.getChildAt(0);
				TextView textView = (TextView) linearLayout1.getChildAt(0);
				// The trimmed key selects the left icon of the label.
				switch (key.trim()) {
					case "Address:":
						Drawable drawableSearch = getDrawable(R.drawable.ic_profile_address);
						themeManager.getColoredDrawable(drawableSearch, theme.getTypography()
								.getFontColor().getFontBackgroundColor().getColorCode());
						setViewDrawablesLTRB(textView, getDrawable(R.drawable.ic_profile_address), null, null, null);
						break;
					case "Title:":
						Drawable drawableTitle = getDrawable(R.drawable.ic_profile_title);
						themeManager.getColoredDrawable(drawableTitle, theme.getTypography()
								.getFontColor().getFontBackgroundColor().getColorCode());
						setViewDrawablesLTRB(textView, getDrawable(R.drawable.ic_profile_title), null, null, null);
						break;

					case "Email:":
						Drawable drawableEmail = getDrawable(R.drawable.ic_profile_email_address);
						themeManager.getColoredDrawable(drawableEmail, theme.getTypography()
								.getFontColor().getFontBackgroundColor().getColorCode());
						setViewDrawablesLTRB(textView, getDrawable(R.drawable.ic_profile_email_address), null, null,
								null);
						break;

					case "Phone:":
						Drawable drawablePhone = getDrawable(R.drawable.ic_profile_phone);
						themeManager.getColoredDrawable(drawablePhone, theme.getTypography()
								.getFontColor().getFontBackgroundColor().getColorCode());
						setViewDrawablesLTRB(textView, getDrawable(R.drawable.ic_profile_phone), null, null, null);
						break;

					case "Fax:":
						Drawable drawableFax = getDrawable(R.drawable.ic_print_white_24dp);
						themeManager.getColoredDrawable(drawableFax, theme.getTypography()
								.getFontColor().getFontBackgroundColor().getColorCode());
						setViewDrawablesLTRB(textView, getDrawable(R.drawable.ic_fax_machine), null, null, null);
						break;

					case "Company:":
						Drawable drawableCompanyName = getDrawable(R.drawable.ic_business_center_white_24dp);
						themeManager.getColoredDrawable(drawableCompanyName, theme.getTypography()
								.getFontColor().getFontBackgroundColor().getColorCode());
						setViewDrawablesLTRB(textView, getDrawable(R.drawable.ic_business_center_white_24dp), null,
								null, null);
						break;
				}
				//Settings
				if (key.equalsIgnoreCase("Phone:") && addressProperties.isShowPhone()
						&& prefHelper.getSettingsConfiguration() != null) {
					// For the phone row with phone shown and a settings configuration present, the
					// configured cell phone label replaces "Phone:". If that label is null the row
					// keeps the text from its layout.
					if (prefHelper.getSettingsConfiguration().getCellPhoneLabel() != null) {
						textView.setText(prefHelper.getSettingsConfiguration().getCellPhoneLabel());
					}
				} else {
					textView.setText(key);
				}

				// From here `textView` refers to the value view rather than the label.
				textView = (TextView) linearLayout1.getChildAt(1);

				textView.setText(data.get(key));
				if (key.equalsIgnoreCase("Email:")) {
					// The email value opens a mail app, reading `selectedAddress` at tap time.
					// handleAddressTab set it to the address these rows show.
					textView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (selectedAddress != null && selectedAddress.getEmail() != null && !selectedAddress.getEmail().isEmpty()) {
								openEmailApp(selectedAddress.getEmail());
							}
						}
					});
				}
				if (key.equalsIgnoreCase("Phone:")) {
					// The phone value dials the stored number of `selectedAddress`, not the text
					// shown in the row.
					textView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (selectedAddress != null && selectedAddress.getPhone() != null && !selectedAddress
									.getPhone().isEmpty()) {
								dialPhone(selectedAddress.getPhone());
							}
						}
					});
				}

				// Alpha 0 hides the value view's left compound drawable.
				textView.getCompoundDrawables()[0].setAlpha(0);
				themeManager.applyB1TextStyle(textView);
				themeManager.applyB1TextStyle(textView);
				themeManager.applyDividerColor(view);
				index++;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the horizontal edit form inside the given group and prefills each field directly with
	 * setText, so nulls become empty fields. No text watchers are attached here, so typing does
	 * not change `address`. With a holder, the header shows its name and the delete icon is
	 * hidden; without one, the header is hidden.
	 */
	private void addOrEditAddress(ViewGroup viewGroup, Address address, AddressHolder addressHolder) {

		linAddress.setVisibility(View.GONE);
		themeManager.getColoredDrawable(getDrawable(R.drawable.ic_up_arrow),
				theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
		themeManager.getColoredDrawable(getDrawable(R.drawable.ic_down_arrow),
				theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());

		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View viewToInflate = inflater.inflate(R.layout.list_item_edit_address, null);
		viewGroup.addView(viewToInflate);

		ScrollView scrollPersonal = (ScrollView) viewGroup.findViewById(R.id.scrollPersonal);
		RelativeLayout relativeAddressHeader = (RelativeLayout) viewGroup.findViewById(R.id.relativeAddressHeader);
		RelativeLayout addressHeader = (RelativeLayout) viewGroup.findViewById(R.id.relativeAddressHeader);

		TextView lblTop = (TextView) viewGroup.findViewById(R.id.lblTop);
		EditText edtAddress1 = (EditText) viewGroup.findViewById(R.id.edtAddress1);
		EditText edtAddress2 = (EditText) viewGroup.findViewById(R.id.edtAddress2);
		EditText edtTitle = (EditText) viewGroup.findViewById(R.id.edtTitle);
		EditText edtPhoneNo = (EditText) viewGroup.findViewById(R.id.edtPhoneNo);
		TextView edtAddressType = (TextView) viewGroup.findViewById(R.id.edtAddressType);
		EditText edtAddressEmail = (EditText) viewGroup.findViewById(R.id.edtEmailAddress);
		EditText edtFax = (EditText) viewGroup.findViewById(R.id.edtFax);
		TextView edtCountry = (TextView) viewGroup.findViewById(R.id.edtCountry);
		TextView edtState = (TextView) viewGroup.findViewById(R.id.edtState);
		EditText edtCity = (EditText) viewGroup.findViewById(R.id.edtCity);
		EditText edtZipCode = (EditText) viewGroup.findViewById(R.id.edtZipCode);
		EditText edtCompanyName = (EditText) viewGroup.findViewById(R.id.edtCompanyName);
		ImageView imgDeleteAddress = (ImageView) viewGroup.findViewById(R.id.imgDeleteAddress);


		final TextView txtLbAddress1 = (TextView) viewGroup.findViewById(R.id.txtLbAddress1);
		final TextView txtLbAddress2 = (TextView) viewGroup.findViewById(R.id.txtLbAddress2);
		final TextView txtLblTitle = (TextView) viewGroup.findViewById(R.id.txtLblTitle);
		final TextView txtLblPhoneA = (TextView) viewGroup.findViewById(R.id.txtLblPhoneA);
		final TextView txtLblAddressTypeA = (TextView) viewGroup.findViewById(R.id.txtLblAddressTypeA);
		final TextView txtLblEmailA = (TextView) viewGroup.findViewById(R.id.txtLblEmailA);
		final TextView txtLblFaxA = (TextView) viewGroup.findViewById(R.id.txtLblFaxA);
		final TextView txtLblCountryA = (TextView) viewGroup.findViewById(R.id.txtLblCountryA);
		final TextView txtLblCityA = (TextView) viewGroup.findViewById(R.id.txtLblCityA);
		final TextView txtLblStateA = (TextView) viewGroup.findViewById(R.id.txtLblStateA);
		final TextView txtLblZipCodeA = (TextView) viewGroup.findViewById(R.id.txtLblZipCodeA);
		final TextView txtZipCodeLabel = (TextView) viewGroup.findViewById(R.id.txtLblZipCodeA);

		linAddressLine1 = (LinearLayout) viewGroup.findViewById(R.id.linAddressLine1);
		linAddressLine2 = (LinearLayout) viewGroup.findViewById(R.id.linAddressLine2);
		linTitle = (LinearLayout) viewGroup.findViewById(R.id.linTitle);
		linPhone = (LinearLayout) viewGroup.findViewById(R.id.linPhone);
		linAddressType = (LinearLayout) viewGroup.findViewById(R.id.linAddressType);
		linEmail = (LinearLayout) viewGroup.findViewById(R.id.linEmail);
		linFax = (LinearLayout) viewGroup.findViewById(R.id.linFax);
		linCountry = (LinearLayout) viewGroup.findViewById(R.id.linCountry);
		linCity = (LinearLayout) viewGroup.findViewById(R.id.linCity);
		linState = (LinearLayout) viewGroup.findViewById(R.id.linState);
		linZip = (LinearLayout) viewGroup.findViewById(R.id.linZip);
		linCompany = (LinearLayout) viewGroup.findViewById(R.id.linCompany);


		// These views get `this` as click listener and the scroll view gets `this` as touch
		// listener, so a touch hides the picker and keyboard.
		edtAddressType.setOnClickListener(this);
		edtCountry.setOnClickListener(this);
		edtState.setOnClickListener(this);
		scrollPersonal.setOnTouchListener(this);
		imgDeleteAddress.setOnClickListener(this);
		//Settings
		if (prefHelper.getSettingsConfiguration() != null) {
			txtLblZipCodeA.setText((prefHelper.getSettingsConfiguration().getZipCodeLabel()));
		}

		themeManager.applyH2ViewStyle(relativeAddressHeader);

		// All floating labels and inputs are collected so one call applies the B1 text style to
		// the whole group.
		ArrayList<Object> objects = new ArrayList<>();
		objects.add(txtLbAddress1);
		objects.add(txtLbAddress2);
		objects.add(txtLblTitle);
		objects.add(txtLblPhoneA);
		objects.add(txtLblAddressTypeA);
		objects.add(txtLblEmailA);
		objects.add(txtLblFaxA);
		objects.add(txtLblCountryA);
		objects.add(txtLblCityA);
		objects.add(txtLblStateA);
		objects.add(txtLblZipCodeA);
		objects.add(edtAddress1);
		objects.add(edtAddress2);
		objects.add(edtTitle);
		objects.add(edtPhoneNo);
		objects.add(edtAddressType);
		objects.add(edtAddressEmail);
		objects.add(edtFax);
		objects.add(edtCountry);
		objects.add(edtState);
		objects.add(edtCity);
		objects.add(edtZipCode);
		objects.add(edtCompanyName);

		themeManager.applyGroupB1TextStyle(objects);

		themeManager.applyH2TextStyle(lblTop);

		if (addressHolder == null) {
			addressHeader.setVisibility(View.GONE);
		} else {
			imgDeleteAddress.setVisibility(View.GONE);
			addressHeader.setVisibility(View.VISIBLE);
			lblTop.setText(addressHolder.getAddressName());
		}
		themeManager.applyBackgroundFontColor(edtAddressType);
		themeManager.applyBackgroundFontColor(edtState);
		themeManager.applyBackgroundFontColor(edtCountry);

		themeManager.applyIconsColorFilter(imgDeleteAddress, theme.getTypography().getFontColor()
				.getFontPrimaryColor().getColorCode());

		edtAddressType.setBackground(themeManager.getColoredDrawable(drawable, theme.getPalette()
				.getDividerColor().getColorCode()));
		edtState.setBackground(themeManager.getColoredDrawable(drawable, theme.getPalette()
				.getDividerColor().getColorCode()));
		edtCountry.setBackground(themeManager.getColoredDrawable(drawable, theme.getPalette()
				.getDividerColor().getColorCode()));


		if (address.getAddressId() != null) {
			if (Integer.parseInt(address.getAddressId()) <= 0) {
			}
		}

		// The row visibility rules run after the prefill, so hidden rows still hold their values.
		edtAddress1.setText(address.getAddressLine1());
		edtAddress2.setText(address.getAddressLine2());
		edtTitle.setText(address.getTitle());
		edtPhoneNo.setText(address.getPhone());
		edtAddressType.setText(address.getAddressTypeName());
		edtAddressEmail.setText(address.getEmail());
		edtFax.setText(address.getFax());
		edtCountry.setText(address.getCountryName());
		edtState.setText(address.getStateName());
		edtCompanyName.setText(address.getCompanyName());
		edtCity.setText(address.getCity());
		edtZipCode.setText(address.getPostalCode());

		applyAddressDetailsProperties(addressProperties);

	}

	/**
	 * Only hides rows, never shows them, so a row visible in the layout stays visible unless its
	 * flag is off. Null properties hide nothing. The address flag controls six rows together: both
	 * lines, country, city, state and zip.
	 */
	private void applyAddressDetailsProperties(AddressDetailProperties addressDetailProperties) {

		if (addressDetailProperties != null) {
			try {
				if (!addressDetailProperties.isShowCompany()) {
					linCompany.setVisibility(View.GONE);
				}

				if (!addressDetailProperties.isShowAddress()) {
					linAddressLine1.setVisibility(View.GONE);
					linAddressLine2.setVisibility(View.GONE);
					linCountry.setVisibility(View.GONE);
					linCity.setVisibility(View.GONE);
					linState.setVisibility(View.GONE);
					linZip.setVisibility(View.GONE);
				}

				if (!addressDetailProperties.isShowPhone()) {
					linPhone.setVisibility(View.GONE);
				}

				if (!addressDetailProperties.isShowTitle()) {
					linTitle.setVisibility(View.GONE);
				}

				if (!addressDetailProperties.isShowEmail()) {
					linEmail.setVisibility(View.GONE);
				}

				if (!addressDetailProperties.isShowFax()) {
					linFax.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Also closes the options popup and unregisters the refresh receiver, so a broadcast arriving
	 * while paused does not reach this fragment.
	 */
	@Override
	public void onPause() {
		super.onPause();
		try {
			// The handler is created in onCreate and onResume and is set to null here.
			if(handler!=null) {
				// Clearing the queue before nulling drops a pending delayed scroll, so it cannot
				// run on a paused screen.
				handler.removeCallbacksAndMessages(null);
				handler=null;
			}
			dismissPopUpWindow();
			unRegisterBroadCastReceiver();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Recreates the handler that onPause released, so showHeaderAddresses can post again after a
	 * resume.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (handler == null) {
			handler = new Handler();
		}
	}

	/**
	 * VISIBLE and INVISIBLE are swapped rather than GONE, so label space is kept and the fields do
	 * not shift while typing.
	 */
	private void showLabel(TextView label) {
		label.setVisibility(View.VISIBLE);
	}

	private void hideLabel(TextView label) {
		label.setVisibility(View.INVISIBLE);
	}

	public ArrayList<Address> getAddresses() {
		return addresses;
	}

	public void setAddresses(ArrayList<Address> addresses) {
		this.addresses = addresses;
	}

	public AddressDetailProperties getAddressProperties() {
		return addressProperties;
	}

	public void setAddressProperties(AddressDetailProperties addressProperties) {
		this.addressProperties = addressProperties;
	}

	public ArrayList<AddressHolder> getHeaderAddresses() {
		return headerAddresses;
	}

	public void setHeaderAddresses(ArrayList<AddressHolder> headerAddresses) {
		this.headerAddresses = headerAddresses;
	}

	/**
	 * Builds the overflow menu below the given anchor. Edit is offered only while an address is
	 * selected; Add New is always there. Either entry first closes the menu and then switches
	 * mode.
	 */
	private void showAddressOptions(View anchorView) {

		LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context
				.LAYOUT_INFLATER_SERVICE);
		View morePopUp = layoutInflater.inflate(R.layout.pop_up_address_options, null);
		int width = LinearLayout.LayoutParams.WRAP_CONTENT;
		int height = LinearLayout.LayoutParams.WRAP_CONTENT;
		boolean focusable = true;
		// Created focusable, then setFocusable(false) plus update() below turn focus off before
		// the menu is shown.
		popUpAddressOptions = new PopupWindow(morePopUp, width, height, focusable);
		LinearLayout linBackground = (LinearLayout) morePopUp.findViewById(R.id.linTopPopUpH1);
		themeManager.applySecondaryColor(linBackground);
		AnyButtonView btnEdit = (AnyButtonView) linBackground.findViewById(R.id.btnEdit);
		AnyButtonView btnAddNew = (AnyButtonView) linBackground.findViewById(R.id.btnAddNew);
		View view = linBackground.findViewById(R.id.viewDivider);
		themeManager.applyDividerColor(view);
		if (selectedAddress != null) {
			btnEdit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismissPopUpWindow();
					handleAddressActions(EDIT_ADDRESS);
				}
			});
		} else {
			btnEdit.setVisibility(View.GONE);
		}
		btnAddNew.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissPopUpWindow();
				handleAddressActions(ADD_ADDRESS);
			}
		});
		popUpAddressOptions.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popUpAddressOptions.setOutsideTouchable(false);
		popUpAddressOptions.setFocusable(false);
		popUpAddressOptions.update();
		popUpAddressOptions.showAsDropDown(anchorView);

		// Closing the menu, by a button or by dismissPopUpWindow, rebuilds the top bar so its icon
		// and listener match the current mode.
		popUpAddressOptions.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				setCustomTopBar(getCustomTopBar());
			}
		});

	}

	/**
	 * Sets the mode, then asks the presenter for address types along with the address to edit; the
	 * presenter's later callbacks build the form. Add passes a fresh Address; Edit and View pass
	 * `selectedAddress` itself, so form edits change that object directly. View keeps view mode
	 * but still requests with EDIT_ADDRESS.
	 */
	private void handleAddressActions(int mode) {
		switch (mode) {
			case ADD_ADDRESS:
				selectedAddressMode = ADD_ADDRESS;
				presenter.getAddressTypes(ADD_ADDRESS,new Address());
				break;
			case EDIT_ADDRESS:
				address=selectedAddress;
				selectedAddressMode = EDIT_ADDRESS;
				presenter.getAddressTypes(EDIT_ADDRESS,address);
				break;
			case VIEW_ADDRESS:
				selectedAddressMode = VIEW_ADDRESS;
				address=selectedAddress;
				presenter.getAddressTypes(EDIT_ADDRESS,address);
				break;
		}
		// Rebuilding the top bar after the mode change swaps the overflow icon for the save tick
		// in add and edit modes.
		setCustomTopBar(getCustomTopBar());
	}


	/**
	 * Safe to call when the menu was never created or is already closed; any failure during
	 * dismiss is printed and ignored.
	 */
	private void dismissPopUpWindow() {
		try {
			if (popUpAddressOptions != null && popUpAddressOptions.isShowing()) {
				popUpAddressOptions.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Listens only through LocalBroadcastManager, so only broadcasts sent within this app's
	 * process with this action string reach the receiver.
	 */
	private void registerBroadCastReceiver() {
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(refreshBroadCastReceiver,
				new IntentFilter("com.greyocc.refresh"));
	}

	/**
	 * Paired with the registration in onViewCreated; runs from onPause.
	 */
	private void unRegisterBroadCastReceiver() {
		if (refreshBroadCastReceiver != null) {
			LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshBroadCastReceiver);
		}
	}
}
