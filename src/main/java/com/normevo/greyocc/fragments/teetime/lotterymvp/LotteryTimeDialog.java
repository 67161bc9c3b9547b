/*
 * Dialog where the user fills in the alternate lottery times for a tee time. onViewCreated takes
 * the picker shared through the main activity, loads the field underline and reads the JSON
 * arguments, and only then creates the presenter. The presenter calls back showLotteryTimings,
 * which inflates one row per model. Tapping a row remembers its text view and asks the presenter
 * for the times still free. Picker callbacks write the chosen time into that view, and its
 * TextWatcher copies the time into the row's model. The top-bar tick checks the mandatory rows,
 * then hands the list to the target fragment and posts it on EventBus.
 */
package com.normevo.greyocc.fragments.teetime.lotterymvp;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.estimote.sdk.repackaged.gson_v2_3_1.com.google.gson.Gson;
import com.estimote.sdk.repackaged.gson_v2_3_1.com.google.gson.reflect.TypeToken;
import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.callbacks.CallBackLotteryTimings;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.customviews.nextgenpicker.CallbackNextGenPicker;
import com.normevo.greyocc.customviews.nextgenpicker.NextGenPicker;
import com.normevo.greyocc.dao.teetime.LotteryTime;
import com.normevo.greyocc.dao.teetime.TimeSlotTeeTime;
import com.normevo.greyocc.dialogs.ConfirmationDialog;
import com.normevo.greyocc.dialogs.abstracts.BaseDialog;
import com.normevo.greyocc.utils.Utilities;
import com.normevo.websockets.WebSocketEvent;
import com.normevo.websockets.utils.Constants;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class LotteryTimeDialog extends BaseDialog implements LotteryVOperations, View.OnClickListener, CallbackNextGenPicker {


    /**
     * State of the shared picker: NONE means idle, so a row tap may open it. PICKER is set when
     * this dialog shows the times, and onHidePicker resets it.
     */
    private static final int PICKER_TYPE_NONE = 0;
    private static final int PICKER_TYPE_PICKER = 1;
    LotteryPImpl presenter;

    @BindView(R.id.linParent)
    LinearLayout linParent;
    @BindView(R.id.linEmptyView)
    LinearLayout linEmptyView;
    @BindView(R.id.pickerGeneral)
    LinearLayout pickerGeneral;

    /**
     * Single picker instance owned by the main activity; setCallBack makes this dialog the
     * receiver of its events.
     */
    private NextGenPicker nextGenPicker;


    View view;
    private LotteryTime lotteryTime = null;
    private CallBackLotteryTimings callBackLotteryTimings;
    /**
     * Text view of the row tapped last. Every picker callback writes to it, so it must be set
     * before the picker opens, which the row click handler does.
     */
    private TextView globalTextView;
    private ArrayList<String> lotteryFilteredTimings;
    private int selectedTimeIndex;
    Gson gson = new Gson();
    /**
     * Starts as the rows parsed from the arguments and is passed to the presenter.
     * showLotteryTimings then replaces it with the presenter's list, which is the list the tick
     * button checks and sends.
     */
    private ArrayList<LotteryTimeModel> lotteryTimings;
    private TimeSlotTeeTime timeSlotTeeTime;

    @NonNull
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The target fragment must implement CallBackLotteryTimings or the cast throws. Without a
        // target, only the EventBus post delivers the result.
        if (getTargetFragment() != null) {
            this.callBackLotteryTimings = (CallBackLotteryTimings) getTargetFragment();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_lottery_time, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs BaseApplication.mainActivity to be set already.
        nextGenPicker = BaseApplication.mainActivity.nextGenPicker;
        nextGenPicker.setCallBack(this);
        applyFragmentTheme();
        // Order matters: the arguments supply the LotteryTime that initPresenters passes on, and
        // the row inflation it triggers uses the drawable loaded by applyFragmentTheme.
        getArgumentsData();
        initPresenters();
    }
    private Drawable drawable;

    @Override
    protected void applyFragmentTheme() {
        // Underline background, tinted with the divider colour for each row's value field in
        // showLotteryTimings.
        drawable = Utilities.getDrawableForViews(getActivity(), R.drawable.ic_under_line_field);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Sets the title and the tick action; the tick does nothing when no LotteryTime or no rows are
     * loaded.
     */
    public void setCustomTopBar(CustomTopBar topBar) {
        topBar.setTitle("Alternate Timings");
        topBar.setRightMenuClickListener(R.drawable.ic_white_tick, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (getLotteryTime() != null) {
                        int noOfMendatoryLotteries = 0;
                        if (lotteryTimings != null && !lotteryTimings.isEmpty()) {
                            for (LotteryTimeModel lotteryTimeModel :
                                    lotteryTimings) {
                                // Counts the mandatory rows that hold a time. With 2 mandatory
                                // required and rows 8:00 (mandatory), empty (mandatory) and 9:00
                                // (optional), the count is 1, so the user is told to fill in all
                                // mandatory times.
                                if (lotteryTimeModel.isMandatory() && lotteryTimeModel.getTime() != null) {
                                    noOfMendatoryLotteries = noOfMendatoryLotteries + 1;
                                }
                            }
                            if (getLotteryTime().getMandatoryNumberOfAlternateTimes() > noOfMendatoryLotteries) {
                                showMessage(getString(R.string.str_all_mandatory_timings));
                            } else {
                                // On success the list goes to the target fragment first, then as
                                // JSON on EventBus; the dialog stays open here.
                                if (callBackLotteryTimings != null) {
                                    callBackLotteryTimings.onLotteryTimingsReceived(lotteryTimings);
                                }
                                sendAsBroadCast(lotteryTimings);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showMessage(getActivity().getString(R.string.str_some_thing_wrong));
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Only txtShowSideMenu is handled, which opens a ConfirmationDialog; other ids are
        // ignored.
        switch (v.getId()) {
            case R.id.txtShowSideMenu:
                showDialog();
                break;
        }
    }

    public void showDialog() {
        ConfirmationDialog termsDialog = new ConfirmationDialog();
        termsDialog.show(getActivity().getSupportFragmentManager(), termsDialog.getClass().getSimpleName());
    }

    /********
     * Interface Implementation
     ********/
    @Override
    public void showLotteryTimings(@NotNull ArrayList<LotteryTimeModel> lotteryTimings) {
        if (lotteryTimings != null && !lotteryTimings.isEmpty()) {
            // Keeps the presenter's own list, so edits to these models are seen by
            // getFilteredTimes.
            this.lotteryTimings = lotteryTimings;
            // Removes the rows from an earlier call so that a repeat call does not duplicate them.
            if (linEmptyView.getChildCount() > 0) {
                linEmptyView.removeAllViews();
            }
            for (LotteryTimeModel lotteryTimeModel : lotteryTimings) {
                LayoutInflater layoutInflater
                        = (LayoutInflater) getActivity()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = layoutInflater.inflate(R.layout.list_item_lottery_time, null);
                linEmptyView.addView(view);
                LinearLayout layout = view.findViewById(R.id.linContainerInner);
                final LinearLayout linContainerValue = view.findViewById(R.id.linContainerValue);
                TextView txtLblMemberType = view.findViewById(R.id.txtLblMemberType);
                final TextView txtValue = view.findViewById(R.id.txtValue);
                final ImageView imgClear = view.findViewById(R.id.imgClear);

                themeManager.applyIconsColorFilter(imgClear, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
                txtValue.setBackground(BaseApplication.themeManager.getColoredDrawable(drawable, BaseApplication.theme.getPalette().getDividerColor().getColorCode()));

                // The model rides on the value view's tag so setTime can find it. The clear icon
                // carries the value view so its click handler can empty it.
                linContainerValue.setTag(lotteryTimeModel);
                txtValue.setTag(lotteryTimeModel);
                imgClear.setTag(txtValue);

                themeManager.applyHintColor(txtValue);
                txtLblMemberType.setText(getHintText(lotteryTimeModel));
                txtValue.setHint(getHintText(lotteryTimeModel));

                showDownArrow(txtValue);

                // Added before the setText below so that the initial value also runs setTime,
                // which sets the clear icon's visibility for that value.
                txtValue.addTextChangedListener(new TextWatcher() {
                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {

                    }

                    public void onTextChanged(CharSequence s, int start,
                                              int before, int count) {

                    }

                    public void afterTextChanged(Editable s) {
                        if (s.length() > 0) {
                            setTime(txtValue, imgClear);
                        } else {
                            setTime(txtValue, imgClear);
                        }
                    }
                });

                txtValue.setText(lotteryTimeModel.getTime());
                txtValue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With the picker idle, the tapped view is remembered and the presenter
                        // may call showTimingsPicker; while the picker is open, a tap only closes
                        // it.
                        if (nextGenPicker.getType() == PICKER_TYPE_NONE) {
                            globalTextView = (TextView) v;
                            presenter.getFilteredTimes();
                        } else {
                            nextGenPicker.hidePicker();
                        }
                    }
                });
                imgClear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final TextView textView =
                                (TextView) v.getTag();
                        // Emptying the text makes setTime store a null time, which the presenter
                        // and the tick check treat as unfilled.
                        textView.setText("");
                        setTime(textView, imgClear);
                    }
                });

            }
        }
    }

    /**
     * Copies a row's text into its model. Non-empty text becomes the time and shows the clear
     * icon. Empty text clears the time and hides the icon while keeping its space. Views without a
     * model tag are left alone.
     */
    private void setTime(TextView txtValue, ImageView imgClear) {
        LotteryTimeModel lotteryTimeModel = (LotteryTimeModel) txtValue.getTag();
        if(lotteryTimeModel!=null){
            if (!txtValue.getText().toString().equalsIgnoreCase("")) {
                lotteryTimeModel.setTime(txtValue.getText().toString());
                imgClear.setVisibility(View.VISIBLE);
            } else {
                lotteryTimeModel.setTime(null);
                imgClear.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void showLabel(TextView textView) {
        textView.setVisibility(View.VISIBLE);
    }

    private void hideLabel(TextView textView) {
        textView.setVisibility(View.INVISIBLE);
    }

    /**
     * Builds the label and hint from the model's hint, its one-based position and a star for
     * mandatory rows: hint "Alt " at index 1, mandatory, gives "Alt 2*". Any exception returns an
     * empty string.
     */
    private String getHintText(LotteryTimeModel lotteryTimeModel) {
        String str = "";
        try {
            if (lotteryTimeModel.isMandatory()) {
                str = lotteryTimeModel.getHint() + (lotteryTimeModel.getIndex() + 1) + "*";
            } else {
                str = lotteryTimeModel.getHint() + (lotteryTimeModel.getIndex() + 1);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**************
     * Presenter
     *************/
    @Override
    public void getArgumentsData() {
        // Reads JSON strings from the arguments, so getArguments must not be null; the saved
        // lottery rows are optional.
        String lotteryTimeData = getArguments().getString("key_lottery_time");
        String timeSlotTeeTime = getArguments().getString("key_time_slot_tee_time");

        if (getArguments().containsKey("key_lottery_timings")) {
            String lotteryTimings = getArguments().getString("key_lottery_timings");
            if (lotteryTimings != null) {
                this.lotteryTimings = new ArrayList<>();
                // A TypeToken keeps the element type, which Gson cannot learn from a raw List at
                // runtime because of erasure.
                Type type = new TypeToken<List<LotteryTimeModel>>() {
                }.getType();
                this.lotteryTimings = gson.fromJson(lotteryTimings, type);
            }
        }
        // Without a LotteryTime, initPresenters loads nothing and the dialog shows no rows.
        if (lotteryTimeData != null) {
            setLotteryTime(gson.fromJson(lotteryTimeData, LotteryTime.class));
        }
        if (lotteryTimeData != null) {
            setTimeSlotTeeTime(gson.fromJson(timeSlotTeeTime, TimeSlotTeeTime.class));
        }


    }

    @Override
    public void initPresenters() {
        // The activity serves as the presenter's Context for its string resources.
        presenter = new LotteryPImpl(getActivity(), this);
        if (getLotteryTime() != null) {
            presenter.getLotteryTimings(lotteryTimings, getLotteryTime(), timeSlotTeeTime);
        }
    }


    @Override
    public void showLoaders() {
    }

    @Override
    public void hideLoaders() {

    }

    @Override
    public void showMessage(String message) {
        try {
            // Messages appear through the main activity's dialog; failures are only logged.
            BaseApplication.mainActivity.showDialog(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**************
     * Getters and Setters
     *************/
    public LotteryTime getLotteryTime() {
        return lotteryTime;
    }

    public void setLotteryTime(LotteryTime lotteryTime) {
        this.lotteryTime = lotteryTime;
    }


    @Override
    public void onValueChangedListener(int index, String value, int type) {
        // Both picker events write the value straight into the tapped field, whose TextWatcher
        // then updates the model; the type argument is ignored.
        setTimeValue(value, index);
    }

    @Override
    public void onClickListener(int index, String value, int type) {
        setTimeValue(value, index);
    }

    private void setTimeValue(String value, int index) {
        selectedTimeIndex = index;
        // A null value leaves the field as it is.
        if (value != null) {
            globalTextView.setText(value);
        }
    }


    @Override
    public void onShowPicker(int type) {
        // The up arrow marks the field whose picker is open.
        showUpArrow(globalTextView);
    }

    @Override
    public void onHidePicker(int type) {
        showDownArrow(globalTextView);
        // Returns to idle so the next row tap can open the picker again.
        nextGenPicker.setType(PICKER_TYPE_NONE);
    }

    @Override
    public void showTimingsPicker(@NotNull ArrayList<String> lotteryTimings) {
        setLotteryFilteredTimings(lotteryTimings);
        // Marks the shared picker as in use by this dialog before it opens.
        nextGenPicker.setType(PICKER_TYPE_PICKER);
        int position = 0;
        int selectedPosition = 0;
        String[] values = new String[lotteryTimings.size()];
        for (String value : lotteryTimings
                ) {
            // Preselects the entry equal to the field's current text, else the first one. For 8:10
            // and 8:20 with 8:20 in the field, the picker starts at position 1.
            if (getText(globalTextView).equals(value)) {
                selectedPosition = position;
            }
            values[position] = value;
            position = position + 1;
        }
        nextGenPicker.setValuesWithIndex(values, selectedPosition);
        nextGenPicker.showPicker();
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Closes the shared picker when the dialog pauses so it is not left open afterwards;
            // errors are only logged.
            nextGenPicker.hidePicker();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected void showDownArrow(TextView txtView) {
        try {
            // Sets the arrow as the right-hand compound drawable of the field; errors are only
            // logged.
            Drawable img = Utilities.getDrawableForViews(getActivity(), R.drawable.ic_down_arrow_white);
            themeManager.getColoredDrawable(img, BaseApplication.theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
            BaseApplication.mainActivity.setViewDrawablesLTRB(txtView, null, null, img, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Show up arrow
     *
     * @param textView
     */
    protected void showUpArrow(TextView textView) {
        try {
            // Does the same as showDownArrow with the up arrow, and is used while the picker is
            // open.
            Drawable img = Utilities.getDrawableForViews(getActivity(), R.drawable.ic_up_arrow_white);
            themeManager.getColoredDrawable(img, BaseApplication.theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
            BaseApplication.mainActivity.setViewDrawablesLTRB(textView, null, null, img, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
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

    @Override
    public void sendAsBroadCast(@NotNull ArrayList<LotteryTimeModel> lotteryTimings) {
        try {
            // Posts the rows as JSON under the lottery alternate timings message type to the
            // default EventBus, for any subscriber; failures are only logged.
            EventBus.getDefault().post(
                    new WebSocketEvent(Constants.MESSAGE_TYPES.LOTTERY_ALTERNATE_TIMINGS, gson.toJson(lotteryTimings)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
