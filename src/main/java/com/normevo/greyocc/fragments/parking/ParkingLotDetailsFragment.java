/*
 * Shows read-only details of one parking lot. onCreate decodes a Parking and a ParkingLot from
 * JSON strings in the fragment arguments. onCreateView inflates the reservation-details layout and
 * binds its views, then onViewCreated hides the reservation-only rows and fills the name, location
 * and percentage texts. The two model fields are state shared across these callbacks: onCreate
 * must set them before onViewCreated reads them. applyFragmentTheme styles the same bound views.
 */
package com.normevo.greyocc.fragments.parking;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.R;
import com.normevo.greyocc.customviews.AnyButtonView;
import com.normevo.greyocc.customviews.AnyEditTextView;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.dao.parking.Parking;
import com.normevo.greyocc.dao.parking.ParkingLot;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;

import java.util.ArrayList;


@Deprecated
@Instrumented
public class ParkingLotDetailsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The view IDs come from a reservation layout, so field names follow their use here rather
     * than the ID, e.g. txtReservationDetails holds the parking name.
     */
    @BindView(R.id.txtReservationDetails)
    AnyTextView txtParkingName;

    @BindView(R.id.lblLocation)
    AnyTextView lblLocation;

    @BindView(R.id.txtAreaValue)
    AnyTextView txtLocationValue;

    @BindView(R.id.lblPartyOf)
    AnyTextView lblPartyOf;

    @BindView(R.id.txtPartyOf)
    AnyTextView txtPartyOf;

    /**
     * The date label and value pair is reused to show the available percentage instead of a date.
     */
    @BindView(R.id.lblDate)
    AnyTextView lblAvailablePercentage;

    @BindView(R.id.txtDate)
    AnyTextView txtPercentage;

    @BindView(R.id.lblTime)
    AnyTextView lblTime;

    @BindView(R.id.txtTime)
    AnyTextView txtTime;

    @BindView(R.id.linContent)
    LinearLayout linContent;

    @BindView(R.id.linOneH1)
    LinearLayout linOneH1;

    @BindView(R.id.lblAddGuestDetails)
    AnyTextView lblAddGuestDetails;

    @BindView(R.id.imgBtnAddGuests)
    ImageView imgBtnAddGuests;

    @BindView(R.id.linGuestFields)
    LinearLayout linGuestFields;

    @BindView(R.id.linTwoH1)
    LinearLayout linTwoH1;

    @BindView(R.id.lblComments)
    AnyTextView lblComments;

    @BindView(R.id.edtComments)
    AnyEditTextView edtComments;

    @BindView(R.id.linThreeH1)
    LinearLayout linThreeH1;

    @BindView(R.id.btnConfirm)
    AnyButtonView btnConfirm;

    @BindView(R.id.scrollParent)
    ScrollView scrollParent;

    @BindView(R.id.linPartyOf)
    LinearLayout linPartyOf;

    @BindView(R.id.linDate)
    LinearLayout linDate;
    @BindView(R.id.linTime)
    LinearLayout linTime;

    /**
     * Root view inflated in onCreateView and returned to the fragment manager.
     */
    View view;


    private Parking parking;
    private ParkingLot parkingLot;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both keys must hold JSON text. getArguments() returns null when no Bundle was set, and
        // newInstance sets none, so the caller must call setArguments before the fragment is
        // created.
        String parkingString=getArguments().getString("key_parking");
        String parkingLotString=getArguments().getString("key_parking_lot");
        // gson is not declared here, so it comes from the base class; the decoded objects are read
        // later by loadParkingInfo.
        setParking(gson.fromJson(parkingString,Parking.class));
        setParkingLot(gson.fromJson(parkingLotString,ParkingLot.class));

    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        view = inflater.inflate(R.layout.fragment_reservation_details, container, false);
        // Binding must run before onViewCreated, since initViews and loadParkingInfo dereference
        // the bound fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Rows are hidden first, then the remaining visible texts are filled from the decoded
        // models.
        initViews();
        loadParkingInfo();
    }

    /**
     * Leaves only the name, location and percentage rows. It hides party size, time, comments, the
     * confirm button and the linTwoH1 and linThreeH1 sections.
     */
    private void initViews() {
        linTwoH1.setVisibility(View.GONE);
        linPartyOf.setVisibility(View.GONE);
        linTime.setVisibility(View.GONE);
        btnConfirm.setVisibility(View.GONE);
        edtComments.setVisibility(View.GONE);
        linThreeH1.setVisibility(View.GONE);
    }

    private void loadParkingInfo() {
        txtParkingName.setText(getParking().getParkingName());
        txtLocationValue.setText(getParkingLot().getParkingLotName());
        lblAvailablePercentage.setText("Available Percentage:");
        // The int is turned into text with a percent sign appended, e.g. 75 becomes "75%".
        txtPercentage.setText(Integer.toString(getParkingLot().getAvailablePercentage())+"%");
    }

    @Override
    protected void setEventListeners() {


    }

    @Override
    protected void applyFragmentTheme() {

        themeManager.applyB1TextStyle(txtParkingName);

        // Raw-typed list collecting labels, values and the comment field so they all receive the
        // primary font color in one call.
        ArrayList listB1TextsBold = new ArrayList();
        listB1TextsBold.add(lblLocation);
        listB1TextsBold.add(lblPartyOf);
        listB1TextsBold.add(lblAvailablePercentage);
        listB1TextsBold.add(lblTime);
        listB1TextsBold.add(txtPartyOf);
        listB1TextsBold.add(txtPercentage);
        listB1TextsBold.add(txtTime);

        listB1TextsBold.add(edtComments);
        listB1TextsBold.add(txtLocationValue);
        listB1TextsBold.add(lblComments);


        themeManager.applyGroupPrimaryFontColor(listB1TextsBold);

        themeManager.applySecondaryColor(txtParkingName);
        themeManager.applySecondaryColor(linTwoH1);
        themeManager.applyPrimaryColor(linContent);
        themeManager.applyH2ViewStyle(linThreeH1);

        themeManager.applySecondaryFontColor(txtParkingName);
        themeManager.applySecondaryFontColor(lblAddGuestDetails);

        // Tints the comment field's background drawable with the palette's divider color.
        themeManager.setShapeBackgroundColorEditText(edtComments.getBackground(),theme.getPalette().getDividerColor().getColorCode());

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Returns a fragment with no arguments; see the precondition in onCreate.
     */
    public static BaseFragment newInstance() {
        return new ParkingLotDetailsFragment();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        // Right and notification icons are hidden and a fixed title is shown on the shared top
        // bar.
        topBar.hideRightIcon();
        topBar.hideNotificationIcon();
        topBar.setTitle("Parking Details");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){



        }
    }

    public Parking getParking() {
        return parking;
    }

    public void setParking(Parking parking) {
        this.parking = parking;
    }

    public ParkingLot getParkingLot() {
        return parkingLot;
    }

    public void setParkingLot(ParkingLot parkingLot) {
        this.parkingLot = parkingLot;
    }
}
