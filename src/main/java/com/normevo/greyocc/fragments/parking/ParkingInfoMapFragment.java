/*
 * Shows parking sites on a map: a horizontal strip lists the cached parkings, and the selected
 * site's parking lots appear as colored markers whose custom info window opens directions when
 * tapped. Parkings come from prefHelper in onCreate. initViews builds the strip and requests the
 * map asynchronously, and onMapReady draws the first site's lots, preselects a site passed as a
 * runtime parameter, fetches shuttle positions and starts a repeating timer. Each timer tick, and
 * the top bar refresh button, reloads shuttles and parkings from the server, and loadParkings
 * swaps in the new list while keeping the selected site. The parkings list, each Parking's
 * selected flag and the two marker lists are shared by all of these paths, and the timer runs only
 * between onMapReady or onResume and onPause.
 */
package com.normevo.greyocc.fragments.parking;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.normevo.greyocc.R;
import com.normevo.greyocc.activities.MainActivity;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.callbacks.OnPermissionsCallBack;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.dao.Configuration;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.parking.Parking;
import com.normevo.greyocc.dao.parking.ParkingLot;
import com.normevo.greyocc.dao.parking.ParkingManager;
import com.normevo.greyocc.dao.shuttledriver.ShuttleDriverManager;
import com.normevo.greyocc.dao.shuttledriver.ShuttleLocation;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ParkingInfoMapFragment extends BaseFragment implements View.OnClickListener,
        GoogleMap.OnMyLocationButtonClickListener, OnMapReadyCallback, GoogleMap.OnInfoWindowClickListener,ActivityCompat.OnRequestPermissionsResultCallback,OnPermissionsCallBack {
    private final String TAG="PARKING_INFO_MAP_FRAGMENT";
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1;
    private GoogleMap mMap;
    private boolean mPermissionDenied = false;
    public static final double RADIUS_OF_EARTH_METERS = 6371009;
    ShuttleDriverManager shuttleDriverManager;
    ParkingSitesAdapter parkingSitesAdapter;
    /**
     * The site that was flagged selected just before a server refresh, found in
     * getParkingsFromServer and matched by id in the new list.
     */
    public Parking selectedParking;
    View view;
    /**
     * initViews builds the strip and map only while this is 0; in the code shown only the setter
     * changes it.
     */
    private int selectedSiteIndex=0;

    @BindView(R.id.recyclerParkingSites)
    RecyclerView recyclerParkingSites;
    @BindView(R.id.linHorizontalSpaSite)
    LinearLayout linHorizontalSpaSite;


    /**
     * Shuttle markers currently on the map; loadShuttles removes them before drawing a new set.
     */
    ArrayList<Marker> markers;
    /**
     * Parking lot markers of the displayed site; loadMarkers removes them before drawing another
     * site.
     */
    ArrayList<Marker> markersParking;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * One minute between refreshes; the first run comes one second after startTimer.
     */
    private static final long WAIT_TIME = 60000L;
    private ParkingManager parkingManager;
    private ArrayList<Parking> parkings;
    private ArrayList<Parking> listParkings;
    /**
     * Runtime parameter key whose value is the id, as a string, of the site to preselect.
     */
    private final String SITE_ID="parkingId";

    public static BaseFragment newInstance() {
        return new ParkingInfoMapFragment();
    }

    public ParkingInfoMapFragment() {
    }
    /**
     * Stays null unless a runtime parameter supplies it. setSelectedParking parses it with
     * Integer.parseInt, so a non-numeric value throws inside onMapReady's try, which then skips
     * the shuttle fetch and the timer start.
     */
    private String parkingReferenceId=null;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parkingManager=new ParkingManager(getActivity());
        shuttleDriverManager = new ShuttleDriverManager(getActivity());
        markers = new ArrayList<>();
        markersParking = new ArrayList<>();

        if(getRunTimeParameters() != null){
            parkingReferenceId= (String) getRunTimeParameters().get(SITE_ID);
        }
        // Starts from the cached list; a null or empty list leads initViews to hide the strip and
        // never request the map.
        setParkings(prefHelper.getParkings());
    }




    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_parking_map, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(final View view,  @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    private void getShuttleLocations(int memberId) {
        shuttleDriverManager.getShuttleLocations(memberId, new OnFetchData() {
            @Override
            public void receivedData(Response res) {
                if (res.isValid()) {
                    ArrayList<ShuttleLocation> shuttles = (ArrayList<ShuttleLocation>) res.getResponse();
                    loadShuttles(shuttles);
                }
            }
        });
    }

    private void initViews() {
        // Marks the first site selected, so the strip highlights it and matches the site
        // onMapReady draws first.
        if(getParkings() != null && !getParkings().isEmpty() && getSelectedSiteIndex()==0) {
            getParkings().get(0).setSelected(true);
            final LinearLayoutManager horizontalLayoutManagaer
                    = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            recyclerParkingSites.setLayoutManager(horizontalLayoutManagaer);
            parkingSitesAdapter = new ParkingSitesAdapter(getParkings());
            recyclerParkingSites.setAdapter(parkingSitesAdapter);
            // The map is requested only on this branch, so with no cached parkings onMapReady, the
            // shuttle fetch and the timer never run.
            initMap();
            // A single site needs no chooser, so the strip is hidden while its map is still shown.
            if(getParkings().size() == 1){
                linHorizontalSpaSite.setVisibility(View.GONE);
            }
        }else{
            linHorizontalSpaSite.setVisibility(View.GONE);
        }
    }

    private void initMap() {
        // The map fragment is a child declared in this fragment's layout; getMapAsync calls
        // onMapReady on this fragment once the map can be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    @Override
    protected void setEventListeners() {
    }

    @Override
    protected void applyFragmentTheme() {
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resets the selected flag on every held parking, so a later initViews, which only sets
        // the first one, does not find several sites highlighted.
        unSelectAllParkings();
    }

    //region Helper Methods
    private void unSelectAllParkings() {
        for(Parking parking:getParkings()){
            parking.setSelected(false);
        }
    }
    //endregion

    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        topBar.hideRightIcon();
        // The refresh icon runs the same two fetches as a timer tick.
        topBar.setRightMenuClickListener(R.drawable.ic_refresh_white_24dp, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getShuttleLocations(getMember().getMemberId());
                getParkingsFromServer();
            }
        });
        // The title is set only when the activity has one; otherwise the bar keeps its current
        // title.
        if (getMainActivity().getTitleText() != null) {
            topBar.setTitle(getMainActivity().getTitleText());
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public boolean onMyLocationButtonClick() {
        // Returning false lets the map run its default action of moving the camera to the user's
        // location.
        return false;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Any exception, such as get(0) on an empty list, is printed and the remaining steps,
        // including the timer start, are skipped.
        try {
            mMap = googleMap;
            mMap.setOnMyLocationButtonClickListener(this);
            // Asks for location permission if it is missing; the answer arrives later in
            // onPermissionsGranted.
            enableMyLocation();
            loadMarkers(getParkings().get(0));

            addCircle(getParkings().get(0));
            mMap.setInfoWindowAdapter(new CustomInfoWindowAdapter());
            mMap.setOnInfoWindowClickListener(this);

            // A site passed in from outside replaces the default first site, clearing the first
            // site's flag through showSiteBasedMarkers.
            if(parkingReferenceId != null) {
                setSelectedParking(parkingReferenceId);
            }
            getShuttleLocations(getMemberId());
            startTimer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setSelectedParking(String parkingReferenceId) {

        if(getParkings() != null && !getParkings().isEmpty()){
            // counter tracks the loop position so the match can be passed on as an index; for
            // example, if the id "7" belongs to the third entry, counter is 2.
            int counter = 0;
            for(Parking parking:getParkings()){

                if(parking.getParkingId() == Integer.parseInt(parkingReferenceId)){
                    getParkings().get(counter).setSelected(true);
                    // showSiteBasedMarkers clears every other flag, refreshes the strip and
                    // redraws the lots of this site.
                    showSiteBasedMarkers(parkings,counter);
                    break;
                }
                counter++;
            }
        }

    }

    private void addCircle(Parking siteGeoFencing) {
    }

    private void loadShuttles(ArrayList<ShuttleLocation> shuttles) {
        try {
            // Nothing is redrawn when the map is not ready or the server returns no shuttles, so
            // the previous shuttle markers stay.
            if (shuttles != null && !shuttles.isEmpty() && mMap != null) {
                if (!markers.isEmpty()) {
                    for (Marker marker : markers) {
                        marker.remove();
                    }
                }
                // One icon tinted with the theme's primary color is built once and used for every
                // shuttle marker.
                Drawable drawable = themeManager.getColoredDrawable(getDrawable(R.drawable.ic_menu_shuttle), theme.getPalette().getPrimaryColor().getColorCode());
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                if (shuttles != null && !shuttles.isEmpty()) {
                    for (ShuttleLocation geofence : shuttles) {
                        Marker defaultMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(geofence.getLatitude(), geofence.getLongitude())).title
                                (geofence.getShuttle().getShuttleName()).snippet(geofence.getShuttle().getStatus()).icon(getMarkerIconFromDrawable(drawable)).flat(true).rotation(0));
                        builder.include(defaultMarker.getPosition());
                        // Tagging with the ShuttleLocation makes the info window adapter and click
                        // handler treat these markers differently from lot markers.
                        defaultMarker.setTag(geofence);
                        markers.add(defaultMarker);
                    }
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private BitmapDescriptor getMarkerIconFromDrawable(Drawable drawable) {
        Canvas canvas = new Canvas();
        // The icon is drawn at the drawable's intrinsic size; a drawable without a positive
        // intrinsic width and height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * Adds markers for the parking lots of the given parking and fits the camera to them.
     */
    private void loadMarkers(Parking parking) {
        try {
            if (mMap == null) {
                return;
            }

            // Clears the previous site's lot markers so that only one site's lots are shown at a
            // time.
            if (!markersParking.isEmpty()) {
                for (Marker marker : markersParking) {
                    marker.remove();
                }
            }
            LatLngBounds.Builder builder = new LatLngBounds.Builder();

            if (getParkings() != null && !getParkings().isEmpty()) {
                for (Parking parkingSingle : getParkings()) {
                    // The outer loop only checks that the given site is in the held list; the lots
                    // drawn always come from the argument.
                    if(parkingSingle.getParkingId() == parking.getParkingId()) {
                        int counter=0;
                        for (ParkingLot parkingLot : parking.getParkingLots()) {
                            Marker defaultMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(parkingLot.getLatitude(), parkingLot.getLongitude())).title
                                    (parkingLot.getParkingLotName()).snippet("").icon(getColor(parkingLot,counter)).flat(true).rotation(0));
                            builder.include(defaultMarker.getPosition());
                            defaultMarker.setTag(parkingLot);
                            markersParking.add(defaultMarker);
                            // Opens the info window of the site's first lot so its occupancy is
                            // visible without a tap.
                            if(counter==0){
                                defaultMarker.showInfoWindow();
                            }
                            counter++;
                        }
                    }

                }
            }
            // build throws IllegalStateException when no lot was added; it is caught below and the
            // camera stays where it was.
            LatLngBounds latLngBounds = builder.build();
            // Fits all lots of the site in view with 200 pixels of padding.
            mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 200));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private BitmapDescriptor getColor(ParkingLot parkingLot,int index){
        float[] hsv = new float[3];
        try {
            // Only the hue is used, because default markers are tinted by hue alone; for example
            // "#FF0000" gives hue 0, a red marker.
            Color.colorToHSV(Color.parseColor(parkingLot.getColor()), hsv);
        }catch (Exception e){
            e.printStackTrace();
            // A missing or unparsable lot color falls back to this fixed color instead of failing
            // the marker.
            Color.colorToHSV(Color.parseColor("#237F40"),hsv);
        }
        return BitmapDescriptorFactory.defaultMarker(hsv[0]);
    }



    /**
     * Enables the My Location layer if the fine location permission has been granted.
     */
    private void enableMyLocation() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The request goes through MainActivity with this fragment as the callback, so the
            // result is handled in onPermissionsGranted.
            getMainActivity().requestPermission(25,MainActivity.PERMISSIONS_LOCATIONS,this);
        } else if (mMap != null) {
            mMap.setMyLocationEnabled(true);
        }
    }



    @Override
    public void onPermissionsGranted(boolean userAgreed, String type) {
        if (!userAgreed) {
            showInfoDialog("Permission not granted for maps");
        }else{
            // Either fine or coarse location is enough to turn on the location layer.
            if (mMap != null && (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                mMap.setMyLocationEnabled(true);
            }
        }
    }

    public ArrayList<Parking> getParkings() {
        return parkings;
    }

    public void setParkings(ArrayList<Parking> parkings) {
        this.parkings = parkings;
    }

    public int getSelectedSiteIndex() {
        return selectedSiteIndex;
    }

    public void setSelectedSiteIndex(int selectedSiteIndex) {
        this.selectedSiteIndex = selectedSiteIndex;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        Log.e(TAG,marker.getTitle());
        // Only lot markers open directions; a tap on a shuttle's window is only logged.
        if(marker.getTag() instanceof ParkingLot){
            ParkingLot parkingLot=(ParkingLot)marker.getTag();
            loadDefaultLocation(parkingLot);
        }
    }

    /**
     * Lot markers get the custom layout. For any other marker both methods return null, so the map
     * shows its default window with title and snippet.
     */
    class CustomInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
        /**
         * One view, inflated once, is filled again for each lot marker whose window opens.
         */
        private final View mWindow;
        ParkingLot parkingLot;

        CustomInfoWindowAdapter() {
            mWindow = getMainActivity().getLayoutInflater().inflate(R.layout.custom_marker_layout, null);
        }

        @Override
        public View getInfoWindow(Marker marker) {
            if (marker.getTag() instanceof ParkingLot) {
                render(marker, mWindow);
                return mWindow;
            }
            return null;
        }

        @Override
        public View getInfoContents(Marker marker) {
            return null;
        }


        private void render(Marker marker, View view) {
            try {
                if(marker.getTag() instanceof ParkingLot){
                     parkingLot=(ParkingLot)marker.getTag();
                    String title=((ParkingLot)marker.getTag()).getParkingLotName();
                    AnyTextView txtTitle = view.findViewById(R.id.txtParkingLotName);
                    AnyTextView txtPercentage = view.findViewById(R.id.txtParkingPercentages);

                    txtTitle.setText(title);
                    SeekBar seekBar=view.findViewById(R.id.seekBarPercentage);
                    seekBar.setPadding(0,0,0,0);

                    // The bar shows occupancy rather than availability; for example, 30 percent
                    // available gives progress 70.
                    seekBar.setProgress(100- ((ParkingLot)marker.getTag()).getAvailablePercentage());
                    // An unparsable lot color throws here and is caught below, leaving the status
                    // text and styling as they were last rendered into this shared view.
                    seekBar.getProgressDrawable().setColorFilter(Color.parseColor(parkingLot.getColor()),PorterDuff.Mode.MULTIPLY);
                    txtPercentage.setText((parkingLot.getParkingStatus() != null ? parkingLot.getParkingStatus() : ""));
                    themeManager.applyH1TextStyle(txtTitle);
                    themeManager.applyBackgroundFontColor(txtTitle);
                    themeManager.applyBoldStyle(txtTitle);
                    themeManager.applyBoldStyle(txtTitle);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Items come from the fragment's parkings field, so setParkings followed by
     * notifyDataSetChanged is enough to show a new list.
     */
    public class ParkingSitesAdapter extends RecyclerView.Adapter<ParkingSitesAdapter.MyViewHolder> {

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView txtListitem;
            public View viewDivider;

            public MyViewHolder(View view) {
                super(view);
                txtListitem = view.findViewById(R.id.txtListitem);
                viewDivider = view.findViewById(R.id.view);
            }
        }

        public ParkingSitesAdapter(List<Parking> moviesList) {
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_button, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // A selected site gets the accent background and primary font color; the others get a
            // transparent fill and the background font color.
            holder.txtListitem.setText(parkings.get(position).getParkingName());
            if (parkings.get(position).isSelected()) {
                themeManager.setShapeBackgroundColor(holder.txtListitem.getBackground(), theme.getPalette().getAccentColor().getColorCode());
                themeManager.applyPrimaryFontColor(holder.txtListitem);
            } else {
                themeManager.setShapeBackgroundColor(holder.txtListitem.getBackground(), "#00000000");

                themeManager.setShapeBackgroundColorEditText(holder.txtListitem.getBackground(),theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());

                themeManager.applyBackgroundFontColor(holder.txtListitem);
            }
               themeManager.applyDividerColor(holder.viewDivider);
            holder.txtListitem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marks the tapped site; showSiteBasedMarkers then clears the others and
                    // redraws the map for it.
                    parkings.get(position).setSelected(true);
                    showSiteBasedMarkers(parkings,position);

                }
            });
        }

        @Override
        public int getItemCount() {
            return parkings.size();
        }

        /**
         * Clears the fragment's own list, so the map code afterwards sees no parkings either.
         */
        public void clearList() {
            if (parkings != null) {
                parkings.clear();
                notifyDataSetChanged();
            }
        }

        public void addParkings(ArrayList<Parking> parkings) {
            if (parkings != null) {
                parkings.clear();
                notifyDataSetChanged();

            }
        }
    }

    /**
     * The caller sets the flag at position; this clears every other flag. It needs
     * parkingSitesAdapter, which only initViews creates.
     */
    private void showSiteBasedMarkers(List<Parking> parkings,int position) {
        for (int i=0;i<parkings.size();i++) {
            if(i != position){
                parkings.get(i).setSelected(false);
            }
        }
        parkingSitesAdapter.notifyDataSetChanged();
        // For example, tapping the second chip clears entries 0 and 2 onward and draws the lots of
        // entry 1.
        loadMarkers(parkings.get(position));
    }

    // region Timer Tasks
    public void startTimer() {

        // A new Timer each start, because a cancelled Timer cannot take new tasks.
        timer = new Timer();
        initializeTimerTask();
        // First run after one second, then every WAIT_TIME milliseconds, on the Timer's own
        // background thread.
        timer.schedule(timerTask, 1000, WAIT_TIME);
    }

    public void initializeTimerTask() {
        timerTask = new TimerTask() {
            public void run() {
                getShuttleLocations(getMemberId());
                getParkingsFromServer();
            }
        };
    }

    /**
     * Cancelling drops the timer. onResume restarts it once the map is ready; onMapReady starts it
     * the first time.
     */
    public void stopTimerTask() {
        //stop the timer, if it's not already null
        if (timer != null) {
            // Cancelling stops later runs; setting the field to null lets onResume detect that a
            // restart is needed.
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getMainActivity().handleGpsMechanism();
        // The first start comes from onMapReady; this only restarts a timer that onPause stopped.
        if (mMap != null && timer == null) {
            startTimer();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        stopTimerTask();
    }

    public void getParkingsFromServer() {
        parkingManager.getParkingsForFencing(Configuration.getInstance().getMember().getMemberId(), new OnFetchData() {
            @Override
            public void receivedData(Response res) {
                if (res.isValid()) {
                    // Records the selected site before the list is replaced, so loadParkings can
                    // find it again by id.
                    if(getParkings() != null){
                        for(Parking parking:getParkings()){
                            if(parking.isSelected()){
                                selectedParking=parking;
                                break;
                            }
                        }
                    }
                    listParkings = (ArrayList<Parking>) res.getResponse();
                    // A null or empty response keeps both the displayed list and the cache
                    // unchanged.
                    if (listParkings != null && !listParkings.isEmpty()) {
                        // The cache is what onCreate reads the next time the fragment is created.
                        prefHelper.putParkings(listParkings);
                        loadParkings(listParkings,selectedParking);
                    }
                }
            }
        });
    }
    //endregion
    private void loadParkings(ArrayList<Parking> listParkings, Parking selectedParking) {
        // Replaces the list and notifies the adapter, so the strip shows the new data.
        setParkings(listParkings);
        if (parkingSitesAdapter != null) {
            parkingSitesAdapter.notifyDataSetChanged();
        }
      try {
          // If the previously selected id is not in the new list, nothing is selected and the map
          // keeps its current markers.
          if (selectedParking != null) {
              for (Parking parking : listParkings) {
                  if (parking.getParkingId() == selectedParking.getParkingId()) {
                      parking.setSelected(true);
                      loadMarkers(parking);
                      break;
                  }
              }
          }else{
              // With no earlier selection, the first site becomes selected and is drawn, as in
              // initViews.
              listParkings.get(0).setSelected(true);
              loadMarkers(listParkings.get(0));
          }
      }catch(Exception e){
          e.printStackTrace();
          // Any failure above falls back to the first site; the list was checked as non-empty
          // before this method was called.
          listParkings.get(0).setSelected(true);
          loadMarkers(listParkings.get(0));
      }
    }



    private void loadDefaultLocation(ParkingLot parkingLot) {
        if(parkingLot != null) {
            try{
                // Builds a maps directions web URL with api=1 and destination
                // "latitude,longitude", for example "12.5,77.6"; the empty path segment adds a
                // trailing slash after "dir".
                final Uri.Builder directionsBuilder = new Uri.Builder().scheme("https").authority("www.google.com").appendPath("maps").appendPath("dir").appendPath("")
                        .appendQueryParameter("api", "1").appendQueryParameter("destination", parkingLot.getLatitude() + "," + parkingLot.getLongitude());
                // With no app able to open the link, startActivity throws and the catch shows the
                // no-directions dialog.
                startActivity(new Intent(Intent.ACTION_VIEW, directionsBuilder.build()));
            }catch (Exception e){
                e.printStackTrace();
                showInfoDialog(getString(R.string.txt_direction_not_found));
            }
        }
    }
}
