/*
 * Lets the user order and choose alternate times for a lottery tee-time request by drag and drop.
 * onCreate parses a LotteryTime from a JSON argument. initViews wraps its plain timings in
 * LotteryTimeData rows when none exist, then gives the object to a RecyclerDragAndDropAdapter with
 * an ItemTouchHelper. The dismiss icon closes the dialog only once validateTimings passes.
 * onDismiss rewrites the timings in row order and returns the LotteryTime through the
 * OnItemClickCallback.
 */
package com.normevo.greyocc.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.adapters.RecyclerDragAndDropAdapter;
import com.normevo.greyocc.callbacks.OnItemClickCallback;
import com.normevo.greyocc.callbacks.onDragStopped;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.customviews.ScrollListenerListView;
import com.normevo.greyocc.dao.teetime.LotteryTime;
import com.normevo.greyocc.dao.teetime.LotteryTimeData;
import com.normevo.greyocc.dao.teetime.ReservationTeeTime;
import com.normevo.greyocc.dialogs.abstracts.BaseDialog;
import com.normevo.greyocc.utils.OnStartDragListener;
import com.normevo.greyocc.utils.SimpleItemTouchHelperCallback;

import java.util.ArrayList;

@Instrumented
public class BookTeePlayersDialog extends BaseDialog implements View.OnClickListener, OnStartDragListener ,onDragStopped{
    View view;
    @BindView(R.id.imgDismiss)
    ImageView imgDismiss;
    @BindView(R.id.txtBookTeeTimeLable)
    AnyTextView txtBookTeeTimeLable;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    RecyclerDragAndDropAdapter adapter;
    ScrollListenerListView listPlayers;
    int totalSelection = 1;
    int minimumSelection = 1;
    /**
     * Argument key under which the caller stores the LotteryTime as JSON. onCreate reads it with
     * no null check, so the arguments must be set.
     */
    public static final String KEY_LOTTERY_TIME = "key_lottery_time";
    private ItemTouchHelper mItemTouchHelper;
    private OnItemClickCallback callback;
    private ArrayList<ReservationTeeTime> listReservationTeeTime;
    private LotteryTime lotteryTime=null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setCancelable(true);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        view = inflater.inflate(R.layout.dialog_tee_time_drag_drop, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String strLotteryTime = getArguments().getString(KEY_LOTTERY_TIME);
        Gson gson = new Gson();
        setLotteryTime(gson.fromJson(strLotteryTime, LotteryTime.class));
    }

    private void initViews() {
        // Rows are built only when the LotteryTime has none, so rows passed in keep their selected
        // flags and their order.
        if (getLotteryTime().getLotteryTimeDatas() == null)
            getLotteryTime().setLotteryTimeDatas(getLotteryTimeData(getLotteryTime().getTimings()));
        adapter = new RecyclerDragAndDropAdapter(getActivity(), this, getLotteryTime());
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The helper callback receives the adapter and also this dialog, which implements
        // onDragStopped.
        ItemTouchHelper.Callback callback =
                new SimpleItemTouchHelperCallback(adapter, this);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);
        BaseApplication.themeManager.applyCustomFontColor(txtBookTeeTimeLable, "#000000");
    }

    /**
     * Wraps each time string in a LotteryTimeData marked not selected, keeping the input order. An
     * empty list gives an empty result, and times must not be null.
     */
    public ArrayList<LotteryTimeData> getLotteryTimeData(ArrayList<String> times) {
        ArrayList<LotteryTimeData> lotteryTimeData = new ArrayList<LotteryTimeData>();
        LotteryTimeData timeData;
        for (String singleTime : times) {
            timeData = new LotteryTimeData(singleTime, false);
            lotteryTimeData.add(timeData);
        }
        return lotteryTimeData;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        setEventListeners();

    }



    private void setEventListeners() {

        imgDismiss.setOnClickListener(this);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    public ArrayList<ReservationTeeTime> getListReservationTeeTime() {
        return listReservationTeeTime;
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // If validation fails, validateTimings has already shown its toast and the dialog
            // stays open.
            case R.id.imgDismiss: {
                if (validateTimings())
                    dismiss();
                break;
            }

            default:
                break;

        }
    }




    /**
     * Counts the selected rows against the mandatory number of alternate times. Example: with a
     * mandatory count of 2 and one row selected, count is 1, so the toast shows and false is
     * returned. With a mandatory count of 0, any selection passes.
     */
    private boolean validateTimings() {
        boolean isValid = true;

        ArrayList<LotteryTimeData> listTimings = lotteryTime.getLotteryTimeDatas();
        int count = 0;

        for (int i = 0; i < listTimings.size(); i++) {
            if (listTimings.get(i).isSelected())
                count++;
        }

        if (count < lotteryTime.getMandatoryNumberOfAlternateTimes()) {
            Toast.makeText(getActivity(), "Please enter mendatory timings", Toast.LENGTH_LONG).show();
            isValid = false;
        }


        return isValid;
    }


    public OnItemClickCallback getCallback() {
        return callback;
    }


    public void setCallback(OnItemClickCallback callback) {
        this.callback = callback;
    }


    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        ArrayList<String> data = getLotteryTime().getTimings();
    }

    public LotteryTime getLotteryTime() {
        return lotteryTime;
    }

    public void setLotteryTime(LotteryTime lotteryTime) {
        this.lotteryTime = lotteryTime;
    }

    @Override
    public void onDragStopped(Object object) {
        // Redraws all rows after a drag so they match the reordered data.
        adapter.notifyDataSetChanged();
    }

    /**
     * Because the dialog is cancelable, this runs on every dismissal, including back press or a
     * tap outside. The callback can therefore receive a LotteryTime that never went through
     * validateTimings. With no callback set, the timings stay untouched.
     */
    @Override
    public void onDismiss(final DialogInterface dialog)
    {
        super.onDismiss(dialog);
        if (getCallback() != null)
        {
            // The timings list is emptied and refilled with every row's time, selected or not, in
            // row order. Example: rows 07:00, 07:10, 07:20 reordered to 07:20, 07:00, 07:10 leave
            // the timings in that new order.
            lotteryTime.getTimings().clear();

            for(LotteryTimeData lotteryTimeData:getLotteryTime().getLotteryTimeDatas())
            {
                lotteryTime.getTimings().add(lotteryTimeData.getTime());
            }

            getCallback().onItemClicked(getLotteryTime());
        }
    }

}
