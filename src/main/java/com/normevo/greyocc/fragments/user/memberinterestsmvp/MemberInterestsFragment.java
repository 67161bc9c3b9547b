/*
 * Builds an editable screen of a member's interests by appending one inflated row per interest
 * header or attribute to rootView, and lets the user save the edits from a tick in the top bar.
 * When the view is created it attaches a shared NextGenPicker, creates the presenter and asks it
 * for the member's interests. A non-empty result is stored and handed back to the presenter, and
 * the show callbacks add header, date, text, two-checkbox and picker rows. Each editor writes
 * straight into the InterestAttribute it was built for and calls markInterestAsUsed. The tick
 * stays hidden until an edit reveals it, and tapping it sends the stored list with the member id.
 */
package com.normevo.greyocc.fragments.user.memberinterestsmvp;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normevo.greyocc.R;
import com.normevo.greyocc.callbacks.OnItemClickCallback;
import com.normevo.greyocc.customviews.AnyEditTextView;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.customviews.nextgenpicker.CallbackNextGenPicker;
import com.normevo.greyocc.customviews.nextgenpicker.NextGenPicker;
import com.normevo.greyocc.dao.member.MemberManager;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.model.member.memberinterests.Interest;
import com.normevo.greyocc.model.member.memberinterests.InterestAttribute;
import com.normevo.greyocc.model.member.memberinterests.InterestAttributeValue;
import com.normevo.greyocc.model.member.memberinterests.InterestGroup;
import com.normevo.greyocc.utils.Utilities;

import java.util.ArrayList;
import java.util.Date;

/**
 * Acts as its own picker callback and touch listener, so the single NextGenPicker and every header
 * row report back to this instance.
 */
public class MemberInterestsFragment extends BaseFragment implements MemberInterestsViewOperations, View.OnClickListener , CallbackNextGenPicker, View.OnTouchListener{


    @BindView(R.id.rootView)
    LinearLayout rootView;

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @BindView(R.id.pickerGeneral)
    LinearLayout pickerGeneral;

    @BindView(R.id.parentView)
    RelativeLayout parentView;

    /**
     * The picker row that the shared picker is editing right now; it is set when a picker row is
     * tapped and is null until then. The picker callbacks read the InterestAttribute from its tag,
     * so only views tagged in showPickerInterest should be stored here.
     */
    TextView globalTextValue;

    /**
     * Attribute type codes; showSingleText's switch turns DOUBLE, INTEGER and STRING into keyboard
     * input types, and any other code keeps the layout's own input type.
     */
    public static final int INTEREST_TYPE_DATE = 2;
    public static final int INTEREST_TYPE_DOUBLE = 3;
    public static final int INTEREST_TYPE_INTEGER = 4;
    public static final int INTEREST_TYPE_STRING = 5;
    public static final int INTEREST_TYPE_BOOLEAN = 6;

    /**
     * Mode handed to NextGenPicker.setType before a picker row loads its values into the picker.
     */
    private static final int PICKER_TYPE_PICKER = 1;

    View view;
    MemberInterestsOperationsImp presenter;
    private CustomTopBar topBar;

    MemberManager memberManager;
    /**
     * List from the last non-empty loadInterests call, and the one the tick submits; it stays null
     * when nothing was loaded, and then the tick does nothing.
     */
    private ArrayList<Interest> interests;
    /**
     * A single picker that every picker row shares; rows can only open it after onViewCreated has
     * created it.
     */
    private NextGenPicker nextGenPicker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before onViewCreated, because initPresenters hands this manager to the
        // presenter.
        memberManager=new MemberManager(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.member_interests_fragment, container, false);
        // Fills the @BindView fields, which onViewCreated needs because it adds the picker to
        // pickerGeneral and rows to rootView.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The picker is placed inside pickerGeneral and must exist before any picker row is
        // tapped.
        nextGenPicker =new NextGenPicker(getActivity(),this,pickerGeneral);
        pickerGeneral.addView(nextGenPicker);
        // initPresenters must run before the request, because presenter is null until it does.
        initPresenters();
        presenter.getMemberInterests(getMemberId());



    }

    @Override
    protected void setEventListeners() {
        // Touching the background closes the picker and the keyboard through onTouch.
        view.setOnTouchListener(this);
    }

    @Override
    protected void applyFragmentTheme() {

    }


    public static BaseFragment newInstance() {
        MemberInterestsFragment homeFragment = new MemberInterestsFragment();
        return  homeFragment;

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        this.topBar=topBar;
        // The title is copied only when the main activity has one, so a null keeps the bar's
        // current title.
        if(getMainActivity().getTitleText()!=null){
            topBar.setTitle(getMainActivity().getTitleText());
        }
        // The tick saves every edit at once: it wraps the stored list with the member id, and
        // sends nothing if no interests were loaded.
        topBar.setRightMenuClickListener(R.drawable.ic_white_tick, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(getInterests()!=null)
                presenter.updateMemberInterest(new InterestGroup(getMemberId(),getInterests()));
            }
        });
        // Hidden at once; setRightTickTopBarButton shows it again on the first edit, so the tick
        // only appears after something has changed.
        topBar.hideRightIcons();

    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    @Override
    public void showMemberInterest(Interest interest) {

    }

    @Override
    public void loadInterests(ArrayList<Interest> interests) {
        // A null or empty list builds no rows and keeps the tick hidden; otherwise the list is
        // kept for saving and passed to the presenter.
        if(interests!=null &&!interests.isEmpty()){
            setInterests(interests);
            presenter.manageMemberInterests(interests);
        }else{
            getCustomTopBar().hideRightIcons();
        }
    }

    @Override
    public void resetInterests() {
        getCustomTopBar().hideRightIcons();
    }

    @Override
    public void showDateInterest(final Interest interest, final InterestAttribute attribute) {
        // A null interest adds no row. The value is stored as MM/dd/yyyy and shown as MMM dd yyyy,
        // so 03/07/2020 displays as Mar 07 2020, and a null value shows an empty field.
        if(interest!=null){
            LayoutInflater inflate = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Rows are inflated without a parent and appended to rootView, so they appear in the
            // order the show methods are called.
            View view = inflate.inflate(R.layout.list_item_interest_date, null);
            rootView.addView(view);

            TextView textView=(TextView)view.findViewById(R.id.txtInterestHeader);
            final TextView txtDate=(TextView)view.findViewById(R.id.txtDate);
            View viewDivider=(View)view.findViewById(R.id.viewDivider);
            ImageView imgAddCalendar=(ImageView)view.findViewById(R.id.imgAddCalendar);

            themeManager.applyDividerColor(viewDivider);
            themeManager.applyIconsColorFilter(imgAddCalendar,theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
            // For read-only interests the calendar icon stays disabled, so their date cannot be
            // changed.
            imgAddCalendar.setEnabled(interest.isEditable());


            textView.setText(attribute.getName());
            txtDate.setText(attribute.getValue()==null?"":Utilities.getFormattedDate(attribute.getValue(),"MM/dd/yyyy","MMM dd yyyy"));

            imgAddCalendar.setTag(attribute);

            imgAddCalendar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Utilities.DatePickerFragment dialog = new Utilities.DatePickerFragment();

                    dialog.setCallback(new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object object) {

                            // A chosen Date is written back in the storage format; a null result
                            // clears both the label and the value to an empty string, not null.
                            // Either way the tick appears and the interest is flagged.
                            if(object!=null){
                                setRightTickTopBarButton();
                                txtDate.setText(Utilities.getFormattedDate((Date)object,"MMM dd yyyy"));
                                attribute.setValue(Utilities.getFormattedDate((Date)object,"MM/dd/yyyy"));
                                presenter.markInterestAsUsed(interest);
                            }else{
                                setRightTickTopBarButton();
                                txtDate.setText("");
                                attribute.setValue("");
                                presenter.markInterestAsUsed(interest);
                            }

                        }
                    });
                    dialog.show(getMainActivity().getSupportFragmentManager(), "datePicker");

                }
            });

        }
    }

    @Override
    public void showSingleText(final Interest interest, final InterestAttribute attribute, int type) {
        // An exception while building the row is only printed, and the row stops being built at
        // that point.
        try {
            if(interest!=null){
                LayoutInflater inflate = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflate.inflate(R.layout.list_item_interest_single_text, null);
                rootView.addView(view);

                TextView textView=(TextView)view.findViewById(R.id.txtInterestHeader);
                AnyEditTextView edtText=(AnyEditTextView)view.findViewById(R.id.edtSingleValue);
                View viewDivider=(View)view.findViewById(R.id.viewDivider);

                themeManager.applyDividerColor(viewDivider);
                edtText.setEnabled(interest.isEditable());
                // DOUBLE allows a decimal point and INTEGER only digits; other type codes keep the
                // layout's input type.
                switch (type){
                    case INTEREST_TYPE_DOUBLE:
                        edtText.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
                        break;
                    case INTEREST_TYPE_INTEGER:
                        edtText.setInputType(InputType.TYPE_CLASS_NUMBER);
                        break;
                    case INTEREST_TYPE_STRING:
                        edtText.setInputType(InputType.TYPE_CLASS_TEXT);
                        break;
                }
                textView.setText(attribute.getName());
                // The initial text is set before the watcher is added, so filling the field on
                // load does not show the tick or flag the interest.
                edtText.setText(attribute.getValue()==null?"":attribute.getValue());
                edtText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Each change stores the whole current text, so typing "12" stores "1" and
                        // then "12". Clearing the field stores null, but unlike a non-empty edit
                        // it neither shows the tick nor flags the interest.
                        if(editable.length()!=0){
                            setRightTickTopBarButton();
                            attribute.setValue(editable.toString());
                            presenter.markInterestAsUsed(interest);
                        }else {
                            attribute.setValue(null);
                        }
                    }
                });
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    @Override
    public void showInterestName(Interest interest) {
        if(interest!=null){
            try {
                LayoutInflater inflate = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflate.inflate(R.layout.list_item_interest, null);
                rootView.addView(view);

                LinearLayout linearBackground=(LinearLayout) view.findViewById(R.id.linBackground);
                // Header rows use this fragment as their touch listener, so touching a header
                // closes the picker and the keyboard; onTouch returns false, so the touch still
                // reaches the view.
                linearBackground.setOnTouchListener(this);
                TextView textView=(TextView)view.findViewById(R.id.txtInterestHeader);
                textView.setOnTouchListener(this);
                themeManager.applyH2TextStyle(textView);
                themeManager.applyPrimaryFontColor(textView);
                themeManager.applyPrimaryColor(linearBackground);
                textView.setText(interest.getInterestName());

            }catch (Exception ex){
                ex.printStackTrace();
            }

        }
    }

    @Override
    public void showTextTypeInterest(Interest interest) {

    }

    @Override
    public void showRadioButtonInterest(final Interest interest, final InterestAttribute interestAttribute) {
        if(interest!=null){
            try {
                LayoutInflater inflate = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflate.inflate(R.layout.list_item_interest_attribute_radio_button, null);
                rootView.addView(view);

                TextView textView=(TextView)view.findViewById(R.id.txtInterestHeader);
                LinearLayout layout=(LinearLayout)view.findViewById(R.id.rootCheckBoxes);
                View viewDivider=(View)view.findViewById(R.id.viewDivider);
                View viewDividerInternal=(View)view.findViewById(R.id.viewDividerInternal);
                final CheckBox checkBoxLeft=(CheckBox)view.findViewById(R.id.checkBoxYes);
                final CheckBox checkBoxRight=(CheckBox)view.findViewById(R.id.checkBoxNo);

                themeManager.applyDividerColor(viewDivider);
                themeManager.applyDividerColor(viewDividerInternal);

                // Sets both boxes' tags, labels and checked state from the attribute before
                // enabling them according to isEditable.
                addCheckboxesValues(interestAttribute, checkBoxLeft, checkBoxRight);
                checkBoxLeft.setEnabled(interest.isEditable());
                checkBoxRight.setEnabled(interest.isEditable());

                textView.setText(interestAttribute.getName());
                checkBoxLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The tag from addCheckboxesValues tells which value this box shows.
                        // Unchecking stores null, checking stores that value, and every value with
                        // a different validValueId is deselected. Running addCheckboxesValues
                        // again then unchecks the other box, because only the stored value can
                        // match.
                        InterestAttributeValue value = (InterestAttributeValue)view.getTag();
                        value.setSelection(checkBoxLeft.isChecked());
                        interestAttribute.setValue(!checkBoxLeft.isChecked()?null:value.getValue());

                        for(InterestAttributeValue v:interestAttribute.getValues()){
                            if(v.getValidValueId()!=value.getValidValueId()){
                                v.setSelection(false);
                            }
                        }
                        addCheckboxesValues(interestAttribute, checkBoxLeft, checkBoxRight);
                        presenter.markInterestAsUsed(interest);
                        setRightTickTopBarButton();
                    }
                });


                checkBoxRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same steps as the left box, applied to the value tagged on the right
                        // box.
                        InterestAttributeValue value = (InterestAttributeValue)view.getTag();
                        value.setSelection(checkBoxRight.isChecked());
                        interestAttribute.setValue(!checkBoxRight.isChecked()?null:value.getValue());


                        for(InterestAttributeValue v:interestAttribute.getValues()){
                            if(v.getValidValueId()!=value.getValidValueId()){
                                v.setSelection(false);
                            }
                        }
                        addCheckboxesValues(interestAttribute, checkBoxLeft, checkBoxRight);
                        presenter.markInterestAsUsed(interest);
                        setRightTickTopBarButton();
                    }
                });

            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void showPickerInterest(final Interest interest, final InterestAttribute interestAttribute) {
        try{
            if(interest!=null){
                LayoutInflater inflate = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Reuses the date row layout: the calendar icon is hidden, and showDownArrow on
                // the value text marks the row as a drop-down.
                View view = inflate.inflate(R.layout.list_item_interest_date, null);
                rootView.addView(view);

                final TextView textView=(TextView)view.findViewById(R.id.txtInterestHeader);
                final TextView txtValue=(TextView)view.findViewById(R.id.txtDate);
                ImageView imgAddCalendar=(ImageView)view.findViewById(R.id.imgAddCalendar);
                View viewDivider=(View)view.findViewById(R.id.viewDivider);

                imgAddCalendar.setVisibility(View.GONE);
                showDownArrow(txtValue);

                themeManager.applyDividerColor(viewDivider);

                Utilities.displayImage(getActivity(),"",imgAddCalendar,R.drawable.ic_arrow_drop_down_white_24dp);

                themeManager.applyIconsColorFilter(imgAddCalendar,theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());


                // A disabled text view does not deliver clicks, so the picker cannot be opened for
                // read-only interests.
                txtValue.setEnabled(interest.isEditable());
                textView.setText(interestAttribute.getName());
                txtValue.setText(interestAttribute.getValue()==null?"":interestAttribute.getValue());
                // The tag carries the attribute to the picker callbacks, which read it back
                // through globalTextValue.
                txtValue.setTag(interestAttribute);

                txtValue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // Storing the tapped view sends the picker's callbacks to this row.
                        globalTextValue=(TextView)v;

                        nextGenPicker.setType(PICKER_TYPE_PICKER);

                        // Copies every value into an array in list order and preselects the last
                        // one equal to the shown text, or index 0 if none match; with values A, B,
                        // C and the text B, the picker opens at 1.
                        int counter=0;
                        int pos=0;
                        String[]  values=new String[interestAttribute.getValues().size()];

                        // preselect the entry matching the currently shown value
                        for(InterestAttributeValue interestAttributeValue:interestAttribute.getValues()){
                            if(getText(txtValue).equals(interestAttributeValue.getValue())){
                                pos=counter;
                            }
                            values[counter]=interestAttributeValue.getValue();
                            counter++;
                        }

                        // The interest is flagged as soon as the picker opens, before any value is
                        // chosen; the picker callbacks do not flag it again.
                        presenter.markInterestAsUsed(interest);
                        nextGenPicker.setValuesWithIndex(values,pos);
                        nextGenPicker.showPicker();

                    }
                });
            }
        }catch (Exception ex){
            ex.printStackTrace();

        }
    }

    private void setRightTickTopBarButton() {
        // Uses the bar stored by setCustomTopBar rather than getCustomTopBar.
        topBar.showRightButton();
    }

    /**
     * Hands out the attribute's values in turn, even positions to the left box and odd ones to the
     * right, and checks a box when its value equals the attribute's value ignoring case. With more
     * than two values, later ones overwrite earlier ones: for A, B, C the left box ends with C and
     * the right box with B.
     */
    private void addCheckboxesValues(InterestAttribute interestAttribute, CheckBox checkBoxLeft, CheckBox checkBoxRight) {
        try{
            int pos=0;
            for(InterestAttributeValue interestAttributeValue:interestAttribute.getValues()){
                if(pos%2==0){
                    checkBoxLeft.setTag(interestAttributeValue);
                    checkBoxLeft.setText(interestAttributeValue.getValue());

                    if(interestAttribute.getValue()!=null && interestAttribute.getValue().equalsIgnoreCase(interestAttributeValue.getValue())){
                        checkBoxLeft.setChecked(true);
                    }else{
                        checkBoxLeft.setChecked(false);
                    }
                }else{
                    checkBoxRight.setTag(interestAttributeValue);
                    checkBoxRight.setText(interestAttributeValue.getValue());

                    if(interestAttribute.getValue()!=null  && interestAttribute.getValue().equalsIgnoreCase(interestAttributeValue.getValue())){
                        checkBoxRight.setChecked(true);
                    }else{
                        checkBoxRight.setChecked(false);
                    }
                }
                pos++;
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }


    }

    @Override
    public void getArgumentsData() {

    }

    @Override
    public void initPresenters() {
        // Gives the presenter this fragment as its view, along with the MemberManager made in
        // onCreate.
        presenter=new MemberInterestsOperationsImp(getActivity(),this,memberManager);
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
        // A null message shows no dialog.
        if(message!=null){
            showInfoDialog(message);
        }
    }

    public ArrayList<Interest> getInterests() {
        return interests;
    }

    public void setInterests(ArrayList<Interest> interests) {
        this.interests = interests;
    }

    @Override
    public void onValueChangedListener(int index, String value, int param) {
        InterestAttribute interestAttribute= (InterestAttribute) globalTextValue.getTag();
        if(interestAttribute!=null){
            globalTextValue.setText(value);
            interestAttribute.setValue(value);
            setRightTickTopBarButton();
        }
    }

    @Override
    public void onClickListener(int index, String value, int param) {
        InterestAttribute interestAttribute= (InterestAttribute) globalTextValue.getTag();
        if(interestAttribute!=null){
            globalTextValue.setText(value);
            interestAttribute.setValue(value);
            setRightTickTopBarButton();
        }
    }

    @Override
    public void onShowPicker(int param) {
        // Switches the active row's arrow while the picker is shown; before any picker row is
        // tapped there is no row to update.
        if(globalTextValue!=null){
            showUpArrow(globalTextValue);
        }
    }

    @Override
    public void onHidePicker(int param) {
        if(globalTextValue!=null){
            showDownArrow(globalTextValue);
        }
    }



    @Override
    public boolean onTouch(View view, MotionEvent event) {

        if(nextGenPicker!=null){
            nextGenPicker.hidePicker();
        }
        Utilities.hideKeyboard(getActivity());
        return false;
    }
}
