/*
 * Shows one row per alternate lottery tee time so the user can fill in each row, then hands the
 * completed list back. JSON arguments carry the lottery rules, the tee slot and any earlier
 * timings, and the presenter is started with them. showLotteryTimings inflates a row per
 * LotteryTimeModel into linEmptyView. Tapping a row's value stores that view in globalTextView and
 * asks the presenter for filtered times, which showTimingsPicker opens in the shared picker;
 * picker callbacks write the chosen value back into that same view, whose watcher copies it into
 * the model tagged on it. Done checks the mandatory count, then closes, notifies the target
 * fragment and posts the list on the EventBus.
 */
package com.normevo.greyocc.fragments.teetime.lotterymvp;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.estimote.sdk.repackaged.gson_v2_3_1.com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.adapters.newteesheet.TeeSheetNewTheme;
import com.normevo.greyocc.callbacks.CallBackLotteryTimings;
import com.normevo.greyocc.customviews.nextgenpicker.CallbackNextGenPicker;
import com.normevo.greyocc.customviews.nextgenpicker.NextGenPickerDefault;
import com.normevo.greyocc.dao.Constants;
import com.normevo.greyocc.dao.teetime.LotteryTime;
import com.normevo.greyocc.dao.teetime.TimeSlotTeeTime;
import com.normevo.greyocc.dialogs.ConfirmationDialog;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.theme.ThemeColor;
import com.normevo.greyocc.utils.Utilities;
import com.normevo.websockets.WebSocketEvent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

@Instrumented
public class LotteryTimeFragment extends BaseFragment implements LotteryVOperations, View.OnClickListener,CallbackNextGenPicker {

    @BindView(R.id.linParent)RelativeLayout linParent;
    private Unbinder mUnbinder;
    @BindView(R.id.linEmptyView)LinearLayout linEmptyView;
    /**
     * Row models that are shown and edited in place: setTime writes each row's time into these
     * objects, and this same list is returned on Done.
     */
    private ArrayList<LotteryTimeModel> lotteryTimings;
    private ArrayList<String >lotteryFilteredTimings;
    LotteryPImpl presenter;
    private NextGenPickerDefault nextGenPicker;
    /**
     * NONE means no picker is open, so a row tap opens one; PICKER means one is open, so a row tap
     * only hides it.
     */
    private static final int PICKER_TYPE_NONE = 0;
    private static final int PICKER_TYPE_PICKER = 1;
    private int selectedTimeIndex;
    /**
     * Value view of the row the picker is editing. It is set when a row is tapped and written by
     * every picker callback and arrow change.
     */
    private TextView globalTextView;
    @BindView(R.id.pickerGeneral)LinearLayout pickerGeneral;
    private LotteryTime lotteryTime=null;
    @BindView(R.id.txtLblMemberType)TextView txtLblMemberType;
    @BindView(R.id.imgDelete)ImageView imgDelete;
    private Drawable drawable;
    @BindView(R.id.btnDone)Button btnDone;
    private CallBackLotteryTimings callBackLotteryTimings;
    private TimeSlotTeeTime timeSlotTeeTime;
    View view;
    TeeSheetNewTheme teeSheetNewTheme;


    /**
     * A target fragment, if set, must implement CallBackLotteryTimings or the cast throws
     * ClassCastException; it receives the timings on Done. The bus registration made here is
     * undone in onDestroyView.
     */
    @Override public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getTargetFragment()!=null) {
            callBackLotteryTimings = (CallBackLotteryTimings) getTargetFragment();
        }
        registerEventBus();
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_lottery_time, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The picker lives inside pickerGeneral and is later driven through setType, showPicker
        // and hidePicker. Its first child takes the tee sheet background colour.
        nextGenPicker = new NextGenPickerDefault(getActivity(), this,pickerGeneral);
        pickerGeneral.addView(nextGenPicker);


        teeSheetNewTheme=new TeeSheetNewTheme();
        themeManager.applyBackgroundCustomColor(nextGenPicker.getChildAt(0), teeSheetNewTheme.getSheetBackgroundColor());

        // Arguments are read before initPresenters because that method passes lotteryTimings,
        // lotteryTime and timeSlotTeeTime to the presenter.
        getArgumentsData();
        initPresenters();
    }

    @Override protected void setEventListeners() {
        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                try {
                    // Done does nothing when no LotteryTime was passed or no timings are loaded.
                    // Example: with 2 required alternates and only one mandatory row filled, 2 > 1
                    // shows the message and the screen stays open.
                    if (getLotteryTime() != null) {
                        int noOfMendatoryLotteries=0;
                        if (lotteryTimings != null && !lotteryTimings.isEmpty()) {
                            for(LotteryTimeModel lotteryTimeModel:lotteryTimings){
                                if (lotteryTimeModel.isMandatory() && lotteryTimeModel.getTime()!=null){
                                    noOfMendatoryLotteries++;
                                }
                            }
                            if (getLotteryTime().getMandatoryNumberOfAlternateTimes() > noOfMendatoryLotteries) {
                                showMessage(getString(R.string.str_all_mandatory_timings));
                            } else {
                                // The callback and the broadcast both receive the same list, after
                                // the fragment has started closing.
                                onBackPressed();
                                if(callBackLotteryTimings!=null){
                                    callBackLotteryTimings.onLotteryTimingsReceived(lotteryTimings);
                                }
                                sendAsBroadCast(lotteryTimings);
                            }
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    showMessage(getActivity().getString(R.string.str_some_thing_wrong));
                }
            }
        });




    }

    @Override protected void applyFragmentTheme() {
        // Semi-transparent black overlay behind the sheet. drawable is the underline that each
        // row's value field later gets, tinted with the divider colour.
        themeManager.applyBackgroundCustomColor(view, "#80000000");
        drawable=Utilities.getDrawableForViews(getActivity(),R.drawable.ic_under_line_field);
        themeManager.applyIconsColorFilter(imgDelete, Constants.TEE_SHEET_TOP_BAR_COLOR);
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public static BaseFragment newInstance() {
        LotteryTimeFragment fragment = new LotteryTimeFragment();
        return fragment;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Pairs with registerEventBus in onCreate.
        unRegisterBus();
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtShowSideMenu:
                showDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Reached from onClick for a view with id txtShowSideMenu.
     */
    public void showDialog( ){
        ConfirmationDialog termsDialog =new ConfirmationDialog();

        termsDialog.show(getActivity().getSupportFragmentManager(),termsDialog.getClass().getSimpleName());
    }

    @Override
    public void showLotteryTimings(@NotNull ArrayList<LotteryTimeModel> lotteryTimings) {
        // A null or empty list leaves the existing rows and the stored list untouched. Old rows
        // are removed first so that repeated calls do not stack duplicates.
        if (lotteryTimings!=null && !lotteryTimings.isEmpty()){
            this.lotteryTimings=lotteryTimings;
            if (linEmptyView.getChildCount()>0){
                linEmptyView.removeAllViews();
            }

            for(final LotteryTimeModel lotteryTimeModel:lotteryTimings){
                LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View child = inflater.inflate(R.layout.list_item_lottery_time, null);
                linEmptyView.addView(child);
                LinearLayout layout =(LinearLayout)child.findViewById(R.id.linContainerInner);
                LinearLayout linContainerValue =(LinearLayout)child.findViewById(R.id.linContainerValue);
                TextView txtLblMemberType =(TextView)child.findViewById(R.id.txtLblMemberType);
                final TextView txtValue =(TextView)child.findViewById(R.id.txtValue);
                final ImageView imgClear =(ImageView)child.findViewById(R.id.imgClear);

                //Theme Applying
                themeManager.applyIconsColorFilter(imgClear,getTeeSheetNewTheme().getTeeSheetTopBarColor());
                txtValue.setBackground(BaseApplication.themeManager.getColoredDrawable(drawable,BaseApplication.theme.getPalette().getDividerColor().getColorCode()));
                themeManager.applyHintColor(txtValue,new ThemeColor(getTeeSheetNewTheme().getTeeSheetTopBarColor()));
                themeManager.applyHintColor(txtLblMemberType,new ThemeColor(getTeeSheetNewTheme().getTeeSheetTopBarColor()));


                // Tags link views to data: both value containers carry the model so setTime can
                // find it, and the clear icon carries the text view it empties.
                linContainerValue.setTag(lotteryTimeModel);
                txtValue.setTag(lotteryTimeModel);
                imgClear.setTag(txtValue);
                txtLblMemberType.setText(getHintText(lotteryTimeModel));
                txtValue.setHint(getHintText(lotteryTimeModel));

                showDownArrow(txtValue);

                // Every text change, whether it comes from the picker or the clear icon, runs
                // setTime, which keeps the model's time and the clear icon's visibility in step
                // with the text.
                txtValue.addTextChangedListener(new TextWatcher() {
                    @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
                    @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
                    @Override public void afterTextChanged(Editable editable) {
                        if (editable.length() > 0) {
                            setTime(txtValue,imgClear);
                        } else {
                            setTime(txtValue,imgClear);
                        }
                    }
                });

                // The watcher is attached first, so setting a stored time here also updates the
                // model and the clear icon.
                txtValue.setText(lotteryTimeModel.getTime());
                txtValue.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        // A tap while no picker is open remembers this row and requests filtered
                        // times; a tap while one is open only closes it.
                        if (nextGenPicker.getType()== PICKER_TYPE_NONE){
                            globalTextView=(TextView)view;
                            presenter.getFilteredTimes();
                        }else{
                            nextGenPicker.hidePicker();
                        }
                    }
                });

                imgClear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The tag is this row's value view, set when the row was built.
                        TextView temp=(TextView)view.getTag();
                        temp.setText("");
                        setTime(temp,imgClear);
                    }
                });
            }
        }
    }

    /**
     * Empty text is stored as null rather than an empty string. Done counts only rows with a
     * non-null time, so a cleared mandatory row no longer counts. Views without a model tag are
     * ignored.
     */
    private void setTime(TextView txtValue, ImageView imgClear){
        LotteryTimeModel lotteryTimeModel = (LotteryTimeModel) txtValue.getTag();
        if (lotteryTimeModel!=null){

            if (!getText(txtValue).equalsIgnoreCase("")){
                lotteryTimeModel.setTime(getText(txtValue));
                imgClear.setVisibility(View.VISIBLE);
            }else{
                lotteryTimeModel.setTime(null);
                imgClear.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void showLabel(TextView textView){
        textView.setVisibility(View.VISIBLE);
    }

    private void hideLabel(TextView textView){
        textView.setVisibility(View.INVISIBLE);
    }

    /**
     * The index is zero-based, so one is added. For example, hint "Time" at index 0 gives "Time1*"
     * when mandatory and "Time1" otherwise. Any exception yields an empty string.
     */
    private String getHintText(LotteryTimeModel lotteryTimeModel){
        String text="";
        try {
            if (lotteryTimeModel.isMandatory()){
                text=lotteryTimeModel.getHint()+""+(lotteryTimeModel.getIndex()+1)+""+"*";
            }else{
                text=lotteryTimeModel.getHint()+""+(lotteryTimeModel.getIndex()+1);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return text;
    }

    /**
     * Each argument is a JSON string parsed with the inherited gson, and getArguments() is read
     * without a null check, so arguments must be set on the instance from newInstance. The timings
     * list is replaced only when key_lottery_timings holds a non-null string.
     */
    @Override public void getArgumentsData() {
        String strLotteryTime=getArguments().getString("key_lottery_time");
        String strTimeSlotTeeTime=getArguments().getString("key_time_slot_tee_time");
        if (getArguments().containsKey("key_lottery_timings")){
           String strLotteryTimings=getArguments().getString("key_lottery_timings");
            if (strLotteryTimings!=null){
                lotteryTimings=new ArrayList<>();
                // The TypeToken keeps the generic element type, so gson builds LotteryTimeModel
                // objects rather than maps.
                Type type =new TypeToken<List<LotteryTimeModel>>(){}.getType();
                lotteryTimings=gson.fromJson(strLotteryTimings,type);
            }
        }
        if (strLotteryTime!=null){
            setLotteryTime(gson.fromJson(strLotteryTime,LotteryTime.class));
        }
        if (strLotteryTime!=null){
            setTimeSlotTeeTime(gson.fromJson(strTimeSlotTeeTime,TimeSlotTeeTime.class));
        }

    }

    @Override public void initPresenters() {
            presenter=new LotteryPImpl(getActivity(),this);
        // Without a LotteryTime no timings are requested and no rows are built.
        if (getLotteryTime()!=null){
            presenter.getLotteryTimings(lotteryTimings,getLotteryTime(),timeSlotTeeTime);
        }
    }

    @Override public void showLoaders() {
        showLoader();
    }

    @Override public void hideLoaders() {
        hideLoader();
    }

    @Override public void showMessage(String message) {
        showInfoDialog(message);
    }

    public LotteryTime getLotteryTime() {
        return lotteryTime;
    }

    public void setLotteryTime(LotteryTime lotteryTime) {
        this.lotteryTime = lotteryTime;
    }

    /**
     * Scrolling and tapping in the picker both write the value into the row being edited.
     */
    @Override public void onValueChangedListener(int index, String value, int type) {
        setTimeValue(value, index);
    }

    @Override public void onClickListener(int index, String value, int type) {
        setTimeValue(value, index);
    }

    private void setTimeValue(String value, int index){
        selectedTimeIndex=index;
        // A null value leaves the row's text unchanged.
        if (value!=null){
            globalTextView.setText(value);
        }
    }

    @Override public void onShowPicker(int type) {
        showUpArrow(globalTextView);
    }

    /**
     * Resetting to NONE lets the next row tap open the picker again.
     */
    @Override public void onHidePicker(int type) {
        showDownArrow(globalTextView);
        nextGenPicker.setType(PICKER_TYPE_NONE);
    }
    /**
     * The picker starts on the row's current value. Example: with times 7:00, 7:10 and 7:20 and a
     * row showing 7:10, selectedIndex becomes 1. An empty row, or one with no exact case-sensitive
     * match, starts at 0. The list is also kept in lotteryFilteredTimings.
     */
    @Override public void showTimingsPicker(@NotNull ArrayList<String> lotteryTimings)
    {
        setLotteryFilteredTimings(lotteryTimings);
        nextGenPicker.setType(PICKER_TYPE_PICKER);
        int index = 0;
        int selectedIndex = 0;
        String[] values;
        values = new String[lotteryTimings.size()];
        for (String time : lotteryTimings) {
            if (getText(globalTextView).equals(time)) {
                selectedIndex = index;
            }
            values[index] = time;
            index++;
        }
        nextGenPicker.setValuesWithIndex(values, selectedIndex);
        nextGenPicker.showPicker();
    }

    @Override
    public void onPause() {
        super.onPause();
        // An open picker is closed whenever the fragment pauses.
        nextGenPicker.hidePicker();
    }

    @Override protected void showDownArrow(TextView txtView) {
        super.showDownArrow(txtView);
        Drawable img = Utilities.getDrawableForViews(getActivity(),R.drawable.ic_down_arrow_white);
        themeManager.getColoredDrawable(img,getTeeSheetNewTheme().getTeeSheetTopBarColor());
        setViewDrawablesLTRB(txtView,null,null,img,null);
    }

    @Override protected void showUpArrow(TextView textView) {
        super.showUpArrow(textView);
        Drawable img = Utilities.getDrawableForViews(getActivity(),R.drawable.ic_up_arrow_white);
        // The up arrow, shown while the picker is open, replaces the right-hand drawable;
        // showDownArrow swaps it back.
        setViewDrawablesLTRB(textView, null, null, img, null);
    }

    public ArrayList<String> getLotteryFilteredTimings() {
        return lotteryFilteredTimings;
    }

    public void setLotteryFilteredTimings(ArrayList<String> lotteryFilteredTimings) {
        this.lotteryFilteredTimings = lotteryFilteredTimings;
    }

    public CallBackLotteryTimings getCallBackLotteryTimings() {
        return callBackLotteryTimings;
    }

    public void setCallBackLotteryTimings(CallBackLotteryTimings callBackLotteryTimings) {
        this.callBackLotteryTimings = callBackLotteryTimings;
    }

    public TimeSlotTeeTime getTimeSlotTeeTime() {
        return timeSlotTeeTime;
    }

    public void setTimeSlotTeeTime(TimeSlotTeeTime timeSlotTeeTime) {
        this.timeSlotTeeTime = timeSlotTeeTime;
    }

    /**
     * Posts the list as JSON in a WebSocketEvent of type LOTTERY_ALTERNATE_TIMINGS on the default
     * bus. Serialisation failures are only printed.
     */
    @Override public void sendAsBroadCast(@NotNull ArrayList<LotteryTimeModel> lotteryTimings) {
        try{
            EventBus.getDefault().post(
                new WebSocketEvent(com.normevo.websockets.utils.Constants.MESSAGE_TYPES.LOTTERY_ALTERNATE_TIMINGS,gson.toJson(lotteryTimings)));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Delivered on the main thread, which onBackPressed needs. Only NAVIGATE_BACK acts, by closing
     * the screen. Events with a null message are ignored, and a LOTTERY_ALTERNATE_TIMINGS event
     * received here falls to the default branch.
     */
    @Subscribe (threadMode = ThreadMode.MAIN) public void onMessageEvent(WebSocketEvent webSocketEvent){
        try {
            if (webSocketEvent!=null && webSocketEvent.getMessage()!=null) {
                Log.e(LotteryTimeFragment.class.getSimpleName(), webSocketEvent.getMessage());
            }
            if (webSocketEvent.getMessage()!=null){
                switch (webSocketEvent.getMessageType()){
                    case NAVIGATE_BACK:
                        onBackPressed();
                        break;
                    default:break;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //getter and setter methods
    public TeeSheetNewTheme getTeeSheetNewTheme() {
        return teeSheetNewTheme;
    }

    public void setTeeSheetNewTheme(TeeSheetNewTheme teeSheetNewTheme) {
        this.teeSheetNewTheme = teeSheetNewTheme;
    }
}
