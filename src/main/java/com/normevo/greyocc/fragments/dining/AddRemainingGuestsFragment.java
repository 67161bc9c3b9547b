/*
 * Shows one input row for each extra guest of a dining reservation and lets the user add more
 * rows. onCreateView inflates the layout and binds the views with ButterKnife, so the bound fields
 * are usable from onViewCreated onward. onViewCreated reads the party size from the arguments,
 * subtracts one, and loadGuests calls addNewGuestInUi that many times. The top bar's add button
 * calls the same method for one more row. Tapping txtLoadReservationDetails returns through the
 * main activity's back stack.
 */
package com.normevo.greyocc.fragments.dining;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normevo.greyocc.R;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;

public class AddRemainingGuestsFragment extends BaseFragment implements View.OnClickListener{
    private int noOfGuests = 0;
    int count=0;
    @BindView(R.id.linAddGuestsRoot)
    LinearLayout linAddGuestsRoot;
    @BindView(R.id.txtLoadReservationDetails)
    AnyTextView txtLoadReservationDetails;
    @BindView(R.id.linRoot)
    LinearLayout linRoot;
    View view;


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view =inflater.inflate(R.layout.fragment_remaining_guests, container, false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        // Example: a party of 4 becomes 3 guest rows after the decrement below; a missing key
        // reads as 0 by Bundle.getInt, which gives -1, and the loop then adds no rows.
        noOfGuests    = getArguments().getInt("key_no_of_people");
        // the booking member is not counted as a guest
        noOfGuests--;
        loadGuests();

    }

    private void loadGuests() {
        for(int i=0;i<noOfGuests;i++){

            addNewGuestInUi();
        }
    }


    @Override
    protected void applyFragmentTheme() {

    }

    @Override
    protected void setEventListeners() {
        txtLoadReservationDetails.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        handleBottomMenu(AddRemainingGuestsFragment.class.getSimpleName());
    }

    public static BaseFragment newInstance() {
        return new AddRemainingGuestsFragment();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        topBar.setTitle("Share with ");
        // Each tap appends one more empty guest row on top of those created from the party size.
        topBar.setRightMenuClickListener(R.drawable.ic_add_white, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addNewGuestInUi();
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.txtLoadReservationDetails:
                // Going back is handed to the main activity's back-stack helper with entry index
                // 1.
                getMainActivity().popBackStackTillEntry(1);
                break;
        }
    }







    /**
     * Inflates list_item_add_new_guest with no parent, so linAddGuestsRoot gives the row its
     * layout params when appending it; focus then moves to the new row.
     */
    private void addNewGuestInUi(){
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View addView = inflater.inflate(R.layout.list_item_add_new_guest, null);
        linAddGuestsRoot.addView(addView);
        // The last child is the row just added, because addView without an index appends at the
        // end.
        View view1 = (View) linAddGuestsRoot.getChildAt(linAddGuestsRoot.getChildCount() - 1);
        view1.requestFocus();

    }



}
