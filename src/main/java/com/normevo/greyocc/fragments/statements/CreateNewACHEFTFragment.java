/*
 * Collects a new bank account for ACH EFT: the account type, bank name, holder name, routing
 * number and account number. It checks the input, submits it through PaymentManager, and hands the
 * created payment instrument back to the target fragment. Account types are fetched when the view
 * is created and again on reset. The first type received becomes the default, and the full list is
 * offered in a drop-down PopupWindow anchored under the type field. A flag that the dismiss
 * listener resets tracks whether the list is showing, and the save-for-future flag decides the
 * scope sent with the account. Views are bound in onCreateView, and the view-handling methods rely
 * on that step having run.
 */
package com.normevo.greyocc.fragments.statements;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normevo.greyocc.R;
import com.normevo.greyocc.adapters.abstracts.ArrayListAdapter;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.callbacks.OnItemClickCallback;
import com.normevo.greyocc.customviews.AnyButtonView;
import com.normevo.greyocc.customviews.AnyEditTextView;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.customviews.ScrollListenerListView;
import com.normevo.greyocc.customviews.SwitchPlus;
import com.normevo.greyocc.dao.Configuration;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.payment.PaymentManager;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.model.BankAccountType;
import com.normevo.greyocc.model.payment.MemberACHAccount;
import com.normevo.greyocc.model.payment.PaymentInstrument;
import com.normevo.greyocc.utils.Utilities;
import com.normevo.greyocc.viewbinders.BankAccountTypesBinder;

import java.util.ArrayList;
import java.util.List;

public class CreateNewACHEFTFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener {


  /**
   * The drop-down of account types. It is null until first opened, and every showCreditCardTypes
   * call replaces it with a new window.
   */
  private PopupWindow popUpCreditCard;
  /**
   * Set true just before the list is shown and false only by its dismiss listener. The type
   * field's click handler reads it to decide between closing and opening the list.
   */
  private boolean popUpCreditCardShowing = false;
  /**
   * Starts as an empty list in onCreate. It is replaced only by a non-empty response list.
   */
  private ArrayList<BankAccountType> accountTypes;
  /**
   * The chosen type. It is null until types arrive, and validateFields refuses to save while it is
   * null.
   */
  private BankAccountType bankAccountType = null;
  /**
   * Decides the scope createAccount sends and is copied onto the returned instrument.
   */
  private boolean saveForFutureUsage = true;
  @BindView(R.id.txtCardType)
  AnyTextView txtCardType;
  @BindView(R.id.txtBankName)
  AnyEditTextView txtBankName;
  @BindView(R.id.txtCardHolderName)
  AnyEditTextView txtCardHolderName;
  @BindView(R.id.txtRoutingNumber)
  AnyEditTextView txtRoutingNumber;
  @BindView(R.id.txtAccountNumber)
  AnyEditTextView txtAccountNumber;
  @BindView(R.id.txtImage)
  AnyTextView txtImage;
  @BindView(R.id.imgSaveForFuture)
  SwitchPlus imgSaveForFuture;
  @BindView(R.id.txtSave)
  AnyButtonView txtSave;
  @BindView(R.id.txtReset)
  AnyButtonView txtReset;
  @BindView(R.id.scrollView)
  ScrollView scrollView;
  private ArrayListAdapter<BankAccountType> adaptCreditCardsTypes;
  private boolean cardSelected = false;
  PaymentManager paymentManager;
  View view;
  private OnItemClickCallback callback;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Null if no target fragment was set, in which case createAccount skips the hand-back. A
    // target that does not implement OnItemClickCallback makes this cast throw.
    callback = (OnItemClickCallback) getTargetFragment();
    // Created once per fragment and reused for both the type lookup and account creation.
    paymentManager = new PaymentManager(getActivity());
    accountTypes = new ArrayList<>();
  }


  @Override
  public
  @Nullable
  View onCreateView(LayoutInflater inflater, ViewGroup container,
                    Bundle savedInstanceState) {
    view = inflater.inflate(R.layout.fragment_add_new_ach_eft_credit_card, container, false);
    // Fills every @BindView field. None of them can be used before this line.
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Loads the types without opening the list, so the default type appears when the response
    // lands.
    getBankTypes(false);
    // Prefills the holder name from getMember(). Reset clears it instead of restoring it.
    txtCardHolderName.setText(getMember().getDisplayName());
    initViews();
  }


  /**
   * The loader is shown until the response arrives. When isShowPopUp is true, the list opens only
   * after a valid response, which covers a tap made before the types had loaded, and only while
   * this screen is still added.
   */
  private void getBankTypes(final boolean isShowPopUp) {
    showLoader();
    paymentManager.loadBankAccountTypes(new OnFetchData() {
      @Override
      public void receivedData(Response response) {
        // Hidden before the validity check, so the loader also closes on a failed response.
        hideLoader();
        if (response.isValid()) {
          // Assumes a valid response for this call carries a list of BankAccountType.
          handleBankTypes((ArrayList<BankAccountType>) response.getResponse());
          if (isShowPopUp && isAdded()) {
            setPopUpCreditCardShowing(true);
            showCreditCardTypes(getAccountTypes(), txtCardType);
          }
        }
      }
    });
  }

  private void handleBankTypes(ArrayList<BankAccountType> response) {
    // A null or empty list changes nothing, so the earlier text and selection stay. Otherwise the
    // first type becomes both the shown text and the selection.
    if (response != null && response.size() > 0) {
      txtCardType.setText(response.get(0).getBankAccountTypeName());
      setBankAccountType(response.get(0));
      setAccountTypes(response);
    }
  }


  private void initViews() {
    themeManager.getColoredDrawable(getDrawable(R.drawable.ic_down_arrow_white), theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());
    themeManager.getColoredDrawable(getDrawable(R.drawable.ic_up_arrow_white), theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());
  }


  @Override
  protected void setEventListeners() {
    txtCardType.setOnClickListener(this);
    imgSaveForFuture.setOnClickListener(this);
    txtSave.setOnClickListener(this);
    txtReset.setOnClickListener(this);
    // The scroll view's touch listener is the route by which a touch elsewhere in the form closes
    // the drop-down and the keyboard.
    scrollView.setOnTouchListener(this);

  }


  @Override
  protected void applyFragmentTheme() {
    themeManager.setShapeBackgroundColor(txtCardType.getBackground(), theme.getPalette().getSecondaryColor().getColorCode());
    themeManager.applySecondaryFontColor(txtCardType);
    themeManager.applyBackgroundFontColor(txtBankName);
    themeManager.applyBackgroundFontColor(txtCardHolderName);
    themeManager.applyBackgroundFontColor(txtRoutingNumber);
    themeManager.applyBackgroundFontColor(txtAccountNumber);
    themeManager.applyEditTextBackground(txtBankName);
    themeManager.applyEditTextBackground(txtCardHolderName);
    themeManager.applyEditTextBackground(txtRoutingNumber);
    themeManager.applyEditTextBackground(txtAccountNumber);
  }


  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    handleBottomMenu(CreateNewACHEFTFragment.class.getSimpleName());
  }

  public static BaseFragment newInstance() {
    return new CreateNewACHEFTFragment();
  }

  @Override
  public void onDestroyView() {
    // Closes the drop-down and the keyboard while txtCardType, the popup's anchor, still exists.
    hideOtherViews();
    super.onDestroyView();
  }

  @Override
  public void setCustomTopBar(CustomTopBar topBar) {
    super.setCustomTopBar(topBar);
    topBar.hideRightIcon();
    topBar.setTitle("Create New ACH EFT");
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.imgSaveForFuture:
        handleSaveSwitch();
        break;
      case R.id.txtCardType:
        // A second tap closes an open list. The dismiss listener then clears the flag and turns
        // the arrow back down.
        if (popUpCreditCard != null && isPopUpCreditCardShowing()) {
          popUpCreditCard.dismiss();
          break;
        }
        // With types loaded, the arrow turns up and the list opens at once. With none, as after an
        // empty or failed first lookup, the lookup is repeated with isShowPopUp true.
        if (getAccountTypes() != null && getAccountTypes().size() > 0) {
          setPopUpCreditCardShowing(true);
          Drawable img = getDrawable(R.drawable.ic_up_arrow_white);
          setViewDrawablesLTRB(txtCardType, null, null, img, null);
          showCreditCardTypes(getAccountTypes(), txtCardType);
        } else {
          getBankTypes(true);
        }
        break;
      case R.id.txtReset:
        resetFields();
        break;
      case R.id.txtSave:
         // Nothing is sent unless every check passes.
         if(validateFields()) {
           createAccount();
         }
        break;
      default:
        break;
    }
  }

  /**
   * Checks run in this order and stop at the first failure, so one tap sets an error on only one
   * field. Errors set on earlier taps stay until reset.
   */
  private boolean validateFields() {
    if (getBankAccountType() == null) {
      txtCardType.setError("Please select bank account type");
      return false;
    } else if (txtBankName.getText().toString().trim().equalsIgnoreCase("")) {
      txtBankName.setError("Please enter bank name");
      return false;
    } else if (txtCardHolderName.getText().toString().trim().equalsIgnoreCase("")) {
      txtCardHolderName.setError("Please enter card holder name");
      return false;
    } else if (txtRoutingNumber.getText().toString().trim().equalsIgnoreCase("")) {
      txtRoutingNumber.setError("Please enter routing number");
      return false;
    }
    else if (txtRoutingNumber.getText().toString().trim().length() < 9 || txtRoutingNumber.getText().toString().trim().length() > 9) {
      txtRoutingNumber.setError("Bank Routing Number must be 9 digit");
      return false;
    } else if (txtAccountNumber.getText().toString().trim().equalsIgnoreCase("")) {
      txtAccountNumber.setError("Please enter account number");
      return false;
    }
    else if(txtAccountNumber.getText().toString().trim().length()<5)
    {
      txtAccountNumber.setError("Bank Account Number must be 5 digit or greater");
      return false;
    }

    return true;
  }

  private void createAccount() {
    // Builds the request from trimmed field values and the member id taken from Configuration.
    MemberACHAccount memberEAccount=new MemberACHAccount();
    memberEAccount.setMemberId(Configuration.getInstance().getMember().getMemberId());
    // Scope 1 keeps the account for later use, and scope 2 does not.
    memberEAccount.setScope(isSaveForFutureUsage() ? 1 : 2);
    // validateFields has checked that a type is chosen.
    memberEAccount.getAccount().setAccountType(getBankAccountType().getBankAccountTypeId() );
    memberEAccount.getAccount().setBankName(txtBankName.getText().toString().trim());
    memberEAccount.getAccount().setAccountName(txtCardHolderName.getText().toString().trim());
    memberEAccount.getAccount().setRoutingNumber(txtRoutingNumber.getText().toString().trim());
    memberEAccount.getAccount().setAccountNumber(txtAccountNumber.getText().toString().trim());
    showLoader();
    paymentManager.createACHAccount(memberEAccount, new OnFetchData() {
      @Override
      public void receivedData(Response response) {
        hideLoader();
        // On success, the instrument is tagged with the save flag and passed to the callback, then
        // the message is shown and the screen is left. On failure, only the message is shown and
        // the entered values stay for correction.
        if (response.isValid()) {
          PaymentInstrument paymentInstrument=(PaymentInstrument)response.getResponse();
          if(callback!=null && paymentInstrument!=null ) {
            paymentInstrument.setSaveForFutureUsage(isSaveForFutureUsage());
            callback.onItemClicked(paymentInstrument);
          }
          showInfoDialog(response.getResponseMessage());
          onBackPressed();
        } else {
          showInfoDialog(response.getResponseMessage());
        }
      }
    });
  }

  private void showCreditCardTypes(List<BankAccountType> creditCardsType, View anchor) {
    LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View morePopUp = inflater.inflate(R.layout.pop_up_window_more, null);
    // The window is exactly as wide as the anchor, so the list lines up under the type field.
    // Items are rendered by BankAccountTypesBinder.
    popUpCreditCard = new PopupWindow(morePopUp, anchor.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
    LinearLayout linBackground = (LinearLayout) morePopUp.findViewById(R.id.linTopPopUpH1);
    themeManager.setShapeBackgroundColorEditText(linBackground.getBackground(), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
    ScrollListenerListView listenerListView = (ScrollListenerListView) morePopUp.findViewById(R.id.listMenu);
    themeManager.applyListDividerColor(listenerListView);
    themeManager.applyBackgroundColor(linBackground);
    adaptCreditCardsTypes = new ArrayListAdapter<>(getActivity(),
            creditCardsType, new BankAccountTypesBinder(getActivity(), this));
    listenerListView.setAdapter(adaptCreditCardsTypes);
    listenerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dismissing first lets the dismiss listener reset the flag and arrow before the tapped
        // type becomes the selection and field text.
        popUpCreditCard.dismiss();
        BankAccountType bankAccountType = (BankAccountType) adaptCreditCardsTypes.getItem(position);
        setBankAccountType(bankAccountType);
        txtCardType.setText(bankAccountType.getBankAccountTypeName());
      }
    });
    popUpCreditCard.setBackgroundDrawable(new ColorDrawable(
            android.graphics.Color.TRANSPARENT));
    // Not outside-touchable and not focusable, so outside taps do not close it and the text fields
    // keep input focus. It closes through the type field, an item tap, the scroll touch listener
    // or onDestroyView.
    popUpCreditCard.setOutsideTouchable(false);
    popUpCreditCard.setFocusable(false);
    popUpCreditCard.update();
    popUpCreditCard.showAsDropDown(anchor);
    // Registered after showing, yet it still catches every later dismissal. It is the one place in
    // this class where the showing flag returns to false.
    popUpCreditCard.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override
      public void onDismiss() {
        setPopUpCreditCardShowing(false);
        Drawable img = getDrawable(R.drawable.ic_down_arrow_white);
        setViewDrawablesLTRB(txtCardType, null, null, img, null);
      }
    });
  }


  public boolean isPopUpCreditCardShowing() {
    return popUpCreditCardShowing;
  }

  public void setPopUpCreditCardShowing(boolean popUpCreditCardShowing) {
    this.popUpCreditCardShowing = popUpCreditCardShowing;
  }

  public ArrayList<BankAccountType> getAccountTypes() {
    return accountTypes;
  }

  public void setAccountTypes(ArrayList<BankAccountType> accountTypes) {
    this.accountTypes = accountTypes;
  }

  public BankAccountType getBankAccountType() {
    return bankAccountType;
  }

  public void setBankAccountType(BankAccountType bankAccountType) {
    this.bankAccountType = bankAccountType;
  }



  private void handleSaveSwitch() {
    // Flips the flag and sets the switch to the new value. For example, true becomes false with
    // the switch unchecked, and false becomes true with it checked.
    if (isSaveForFutureUsage()) {
      setSaveForFutureUsage(isSaveForFutureUsage() ? false : true);
      imgSaveForFuture.setChecked(false);
    } else {
      setSaveForFutureUsage(isSaveForFutureUsage() ? false : true);
      getDrawable(R.drawable.ic_switch_on);
      imgSaveForFuture.setChecked(true);
    }
  }

  public boolean isSaveForFutureUsage() {
    return saveForFutureUsage;
  }

  public void setSaveForFutureUsage(boolean saveForFutureUsage) {
    this.saveForFutureUsage = saveForFutureUsage;
  }

  public boolean isCardSelected() {
    return cardSelected;
  }

  public void setCardSelected(boolean cardSelected) {
    this.cardSelected = cardSelected;
  }


  private void resetFields() {
    // Reloads the types, so the first one is reselected when the answer comes, then clears four
    // fields along with their errors.
    getBankTypes(false);
    txtAccountNumber.setText("");
    txtAccountNumber.setError(null);
    txtCardHolderName.setText("");
    txtCardHolderName.setError(null);
    txtRoutingNumber.setText("");
    txtRoutingNumber.setError(null);
    txtBankName.setText("");
    txtBankName.setError(null);
    // Forcing false and then toggling leaves the flag true and the switch checked, so a reset
    // always ends with save-for-future on.
    setSaveForFutureUsage(false);
    handleSaveSwitch();
  }

  private void hideOtherViews() {
    // Checks for null because no list exists until the first open.
    if (popUpCreditCard != null)
      popUpCreditCard.dismiss();
    Utilities.hideKeyboard(getActivity());
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    switch (event.getAction()) {
      // Only the initial finger-down closes the list and keyboard. Moves and releases are ignored.
      case MotionEvent.ACTION_DOWN:
        hideOtherViews();
        break;
      default:
        break;
    }
    // Returning false leaves the event unconsumed, so the scroll view still scrolls.
    return false;
  }
}
