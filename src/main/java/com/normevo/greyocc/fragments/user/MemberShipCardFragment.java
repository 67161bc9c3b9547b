/*
 * Shows a member card screen with a greeting, the member's name and optional picture, up to three
 * preference text lines, and a date and clock refreshed every second. Below that, a horizontally
 * scrolling strip of member names chooses, by whichever entry sits at the centre, which member's
 * scan cards fill the list. Loading is chained: onViewCreated requests profile settings, and that
 * callback runs initViews. initViews fetches member preferences if the activity has none cached,
 * then builds the card list adapter and requests the card information. The names strip and the
 * card list share headerCards and selectedPosition: scrolling updates the selection, and an idle
 * scroll reloads the list.
 */
package com.normevo.greyocc.fragments.user;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.normevo.greyocc.R;
import com.normevo.greyocc.adapters.abstracts.ArrayListAdapter;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.callbacks.OnItemClickCallback;
import com.normevo.greyocc.customviews.AnyButtonView;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.customviews.ScrollListenerListView;
import com.normevo.greyocc.customviews.SlowRecyclerView;
import com.normevo.greyocc.dao.Configuration;
import com.normevo.greyocc.dao.Constants;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.member.MemberManager;
import com.normevo.greyocc.dao.member.model.MemberCard;
import com.normevo.greyocc.dao.member.model.MemberCardHeader;
import com.normevo.greyocc.dao.member.model.MemberCardInformation;
import com.normevo.greyocc.dao.member.model.MemberPreferences;
import com.normevo.greyocc.dialogs.ConfirmationDialog;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.model.ImageInfo;
import com.normevo.greyocc.model.MemberProfileProperties;
import com.normevo.greyocc.utils.CenterLockListener;
import com.normevo.greyocc.utils.Utilities;
import com.normevo.greyocc.viewbinders.MemberShipCardsBinder;
import com.normevo.greyocc.viewbinders.recyclerviews.CustomLayoutManager;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class MemberShipCardFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.txtLblWelcome)
    AnyTextView txtLblWelcome;
    @BindView(R.id.txtUserName)
    AnyTextView txtUserName;
    @BindView(R.id.txtLine1)
    AnyTextView txtLine1;
    @BindView(R.id.txtLine2)
    AnyTextView txtLine2;
    @BindView(R.id.txtLine3)
    AnyTextView txtLine3;
    @BindView(R.id.txtLine4)
    AnyTextView txtLine4;
    @BindView(R.id.txtLine5)
    AnyTextView txtLine5;
    @BindView(R.id.imgCross)
    ImageView imgCross;
    @BindView(R.id.imgShadow)
    View imgShadow;

    @BindView(R.id.imgEdit)
    ImageView imgEdit;
    @BindView(R.id.linTop)
    LinearLayout linTop;
    @BindView(R.id.linContent)
    LinearLayout linContent;
    @BindView(R.id.profilePicture)
    RoundedImageView profilePicture;
    @BindView(R.id.linCards)
    LinearLayout linCards;
    @BindView(R.id.txtCheckInInfo)
    AnyTextView txtCheckInInfo;
    @BindView(R.id.btnCheckIn)
    AnyButtonView btnCheckIn;
    @BindView(R.id.relRightSide)
    RelativeLayout relRightSide;
    @BindView(R.id.prgImage)
    ProgressBar prgImage;
    @BindView(R.id.relPicture)
    RelativeLayout relPicture;
    @BindView(R.id.centerIndicator)
    TextView centerIndicator;

    /**
     * Only read and written through the public accessors below; the cards on screen are held by
     * adapterMemberCards.
     */
    private ArrayList<MemberCard> memberCardsList;
    private ArrayListAdapter<MemberCard> adapterMemberCards;
    @BindView(R.id.listMemberCards)
    ScrollListenerListView listMemberCards;
    /**
     * Drives the once-per-second clock update; startTimer creates it and stopTimerTask cancels it
     * when the view is destroyed.
     */
    Timer timer = null;
    TimerTask timerTask = null;
    Thread timeUpdateThread;


    private boolean showCheckInButton = false;



    MemberManager memberManager;
    @BindView(R.id.listViewMemberCards)
    SlowRecyclerView listViewMemberCards;

    /**
     * One header per member returned by the card request, in response order. CardsAdapter reads
     * this same field rather than its own copy, so replacing the list changes what the strip
     * shows.
     */
    ArrayList<MemberCardHeader> headerCards;
    /**
     * Index into both headerCards and the card information list, naming the member whose scan
     * cards are shown; handleCards resets it to 0.
     */
    private int selectedPosition;
    private CardsAdapter cardsAdapter;
    /**
     * Stays false until the delayed scroll in handleMemberCardInfo runs. Until then, scroll events
     * during the first layout mark the centred header but leave selectedPosition unchanged.
     */
    private boolean proceedToUpdateIndex;

    /**
     * Delay in milliseconds before scrolling the strip to selectedPosition, giving the strip time
     * to lay out first.
     */
    private long WAIT_TIME = 300;
    private Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created on the main thread, so runnables posted from handleMemberCardInfo run on the UI
        // thread; onPause clears it and sets it to null.
        handler = new Handler();
        memberManager = new MemberManager(getActivity());
    }

    View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_member_ship_card, container, false);
        ButterKnife.bind(this, view);
        return view;
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The flag is read only when the key is present; otherwise it keeps its default of false
        // and the check-in button stays hidden.
        if (getArguments() != null && getArguments().containsKey("KEY_FROM_BEACON")) {
            showCheckInButton = getArguments().getBoolean("KEY_FROM_BEACON");
        }
        // The rest of the screen is built from this request's callback, so an invalid or empty
        // settings response leaves the views unfilled.
        getMemberProperties(getMemberId());
    }

    /**
     * Runs only after profile settings arrive, because profileProperties decides whether the
     * picture section is shown.
     */
    private void initViews() {
        if (isShowCheckInButton()) {
            btnCheckIn.setVisibility(View.VISIBLE);
        } else {
            btnCheckIn.setVisibility(View.GONE);
        }

        // The picture's click listener is attached only here, so the image viewer can only be
        // opened when the picture is visible.
        if (getMember().getPictureImage() != null && profileProperties != null && profileProperties.isShowPicture()) {
            Utilities.displayImage(getActivity(), getMember().getPictureImage().getImageInfo(), profilePicture);
            profilePicture.setOnClickListener(this);
        } else {
            relPicture.setVisibility(View.GONE);
        }


        txtUserName.setText(getMember().getOnlineName());
        txtCheckInInfo.setText(Configuration.getInstance().getClient().getClientName());
        txtLine4.setTypeface(helveticaneue);
        txtLine5.setTypeface(helveticaneue);
        txtCheckInInfo.setVisibility(View.GONE);


        imgCross.setVisibility(View.GONE);

        startTimer();

        // Preferences cached on the main activity are reused; otherwise they are fetched and
        // stored there first. In the fetch branch the card request is sent before initList creates
        // the list adapter, and handleCardsTab skips loading while that adapter is still null.
        if (getMainActivity().getMemberPreferences() == null) {
            getMainActivity().getMemberPreferenceFromServer(memberManager, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    if (response.isValid()) {
                        getMainActivity().setMemberPreferences((MemberPreferences) response.getResponse());
                        loadInfo(getMainActivity().getMemberPreferences());
                        getMemberCards();
                        initList();
                    }
                }
            });
        } else {
            initList();
            loadInfo(getMainActivity().getMemberPreferences());
            getMemberCards();
        }
    }

    /**
     * The list binder needs the code type id from member preferences, so the adapter is created
     * only once preferences exist. It starts empty and handleCardsTab fills it.
     */
    private void initList() {
        try {
            if (getMainActivity().getMemberPreferences() != null) {
                adapterMemberCards = new ArrayListAdapter<>(getActivity(), new ArrayList<MemberCard>(), new MemberShipCardsBinder(getActivity(), this, getMainActivity().getMemberPreferences().getCodeTypeId()));
                listMemberCards.setAdapter(adapterMemberCards);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Uses the member id held by Configuration; an invalid response is ignored and the card area
     * keeps whatever it already shows.
     */
    private void getMemberCards() {
        memberManager.getMemberCard(Configuration.getInstance().getMember().getMemberId(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                if (response.isValid()) {
                    ArrayList<MemberCardInformation> memberCardInformation = (ArrayList<MemberCardInformation>) response.getResponse();
                    handleMemberCardInfo(memberCardInformation);
                }
            }
        });
    }

    private void loadList(ArrayList<MemberCard> cards) {
        if (isAdded() && cards != null && !cards.isEmpty()) {
            adapterMemberCards.addAll(cards);
            adapterMemberCards.notifyDataSetChanged();
        }
    }


    /**
     * Called from asynchronous callbacks, so isAdded keeps it from touching views after the
     * fragment is detached. Each line is shown only when its text is non-null and non-empty, and
     * is hidden otherwise so the layout closes the gap.
     */
    private void loadInfo(MemberPreferences preferences) {
        if (isAdded() && preferences != null) {
            if (preferences.getLineOne() != null && !preferences.getLineOne().equalsIgnoreCase("")) {
                txtLine1.setVisibility(View.VISIBLE);
                txtLine1.setText(preferences.getLineOne());
            } else {
                txtLine1.setVisibility(View.GONE);
            }

            if (preferences.getLineTwo() != null && !preferences.getLineTwo().equalsIgnoreCase("")) {
                txtLine2.setVisibility(View.VISIBLE);
                txtLine2.setText(preferences.getLineTwo());
            } else {
                txtLine2.setVisibility(View.GONE);
            }

            if (preferences.getLineThree() != null && !preferences.getLineThree().equalsIgnoreCase("")) {
                txtLine3.setVisibility(View.VISIBLE);
                txtLine3.setText(preferences.getLineThree());
            } else {
                txtLine3.setVisibility(View.GONE);
            }
        }
    }

    public void startTimer() {
        timer = new Timer();
        initializeTimerTask();
        // The first tick comes after one second, then one every second.
        timer.schedule(timerTask, 1000, 1000);
    }

    public void initializeTimerTask() {


        timerTask = new TimerTask() {
            public void run() {
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        txtLine4.setText(Utilities.getCurrentDateInfRequireFormat("EEE, MMM dd yyyy"));
                        txtLine5.setText(Utilities.getCurrentDateInfRequireFormat("hh:mm ss a"));
                    }
                });
            }
        };


    }

    @Override
    protected void setEventListeners() {
        imgCross.setOnClickListener(this);
        // The profile picture is not wired here; initViews adds its listener only when the picture
        // is shown.
        btnCheckIn.setOnClickListener(this);
    }

    @Override
    protected void applyFragmentTheme() {
        themeManager.applyIconsColorFilter(imgCross, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        themeManager.setShapeBackgroundColor(profilePicture.getBackground());
        themeManager.applyH2TextStyle(txtUserName);
        themeManager.applyBackgroundFontColor(txtUserName);
        themeManager.applyB1FontSize(txtLine4);
        themeManager.applyB1FontSize(txtLine5);
        themeManager.applySecondaryColor(linCards);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        handleBottomMenu(MemberShipCardFragment.class.getSimpleName());

    }


    public static BaseFragment newInstance() {
        return new MemberShipCardFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the clock with the view, so the task no longer posts updates to views that are
        // gone. The top bar is made visible again for the next screen.
        stopTimerTask();
        if (getCustomTopBar() != null) {
            getCustomTopBar().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timeUpdateThread != null) {
            timeUpdateThread.interrupt();
            timeUpdateThread = null;
        }
    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        // Right icons are hidden while this screen owns the top bar. The title is replaced only
        // when the activity has one to offer.
        customTopBar.hideRightIcons();
        if (getMainActivity().getTitleText() != null)
            customTopBar.setTitle(getMainActivity().getTitleText());
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgCross:
                // Both the cross and a confirmed check-in clear the stored check-in notification
                // before leaving the screen.
                prefHelper.removeCheckInNotification();
                onBackPressed();
                break;
            case R.id.btnCheckIn:
                checkIn();
                break;
            case R.id.profilePicture:
                loadRosterListPicture();
                break;
        }
    }

    public void showDialog() {
        ConfirmationDialog termsDialog = new ConfirmationDialog();
        termsDialog.show(getActivity().getSupportFragmentManager(), termsDialog.getClass().getSimpleName());
    }


    public ArrayList<MemberCard> getMemberCardsList() {
        return memberCardsList;
    }

    public void setMemberCardsList(ArrayList<MemberCard> memberCardsList) {
        this.memberCardsList = memberCardsList;
    }

    public void stopTimerTask() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    /**
     * Sends the member id with the beacon id stored in preferences. The loader is hidden on any
     * response, but only a valid one shows the server's message; dismissing that dialog clears the
     * notification and goes back.
     */
    private void checkIn() {
        showLoader();
        memberManager.checkInByMemberLocation(getMemberId(), getPrefHelper().getBeaconId(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    showInfoDialog(response.getResponseMessage(), new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object object) {
                            prefHelper.removeCheckInNotification();
                            onBackPressed();
                        }
                    });

                }
            }
        });
    }

    public boolean isShowCheckInButton() {
        return showCheckInButton;
    }

    public void setShowCheckInButton(boolean showCheckInButton) {
        this.showCheckInButton = showCheckInButton;
    }

    /**
     * When the member has no picture the viewer receives an empty URL; the online name becomes the
     * title and the description is left empty.
     */
    public void loadRosterListPicture() {
        String imageUrl = "";
        ImageInfo imageInfo = new ImageInfo();
        if (getMember().getPictureImage() != null) {
            imageUrl = getMember().getPictureImage().getImageInfo();
        }
        imageInfo.setImageUrl(imageUrl);
        imageInfo.setTitle(getMember().getOnlineName());
        imageInfo.setImageDescription("");
        getMainActivity().showImageView(imageInfo);
    }


    /**
     * Example: a response with three members yields three headers, the strip stays visible and the
     * first member's cards load. With exactly one header the strip is hidden, and if that header's
     * member id differs from the current member's id the method returns before any cards load.
     */
    private void handleMemberCardInfo(ArrayList<MemberCardInformation> memberCardInformation) {


        try {
            if (memberCardInformation != null && !memberCardInformation.isEmpty()) {
                headerCards = getHeaders(memberCardInformation);
                if (headerCards != null && headerCards.size() == 1) {
                    linCards.setVisibility(View.GONE);
                    if (headerCards.get(0).getMemberId() != getMemberId()) {
                        return;
                    }
                }

                handleCards(memberCardInformation);
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (listViewMemberCards != null && listViewMemberCards.getLayoutManager() != null) {
                            listViewMemberCards.getLayoutManager().smoothScrollToPosition(listViewMemberCards, null, selectedPosition);
                            proceedToUpdateIndex = true;
                        }


                    }
                };
                // Drops any scroll still pending from an earlier response, so only the latest one
                // runs; proceedToUpdateIndex becomes true only when that scroll fires.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(runnable, WAIT_TIME);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the headerCards field with one unselected header per entry, selects the first so
     * the strip starts on index 0, and returns that same list.
     */
    private ArrayList<MemberCardHeader> getHeaders(ArrayList<MemberCardInformation> headerNames) {
        headerCards = new ArrayList<>();

        for (MemberCardInformation header : headerNames) {
            headerCards.add(new MemberCardHeader(header.getMemberId(), header.getMemberName(), false));
        }
        if (headerCards.size() > 0) {
            headerCards.get(0).setSelected(true);
        }

        return headerCards;
    }


    CustomLayoutManager recyclerLayoutManager;


    /**
     * Installs a fresh horizontal layout manager and resets the selection to the first member
     * before building the strip adapter, so a repeated response starts again at index 0.
     */
    private void handleCards(final ArrayList<MemberCardInformation> memberCards) {
        try {
            if (memberCards != null && !memberCards.isEmpty()) {

                recyclerLayoutManager = new CustomLayoutManager(getActivity());
                recyclerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                listViewMemberCards.setLayoutManager(recyclerLayoutManager);
                selectedPosition = 0;
                cardsAdapter = null;
                handleCardsTab(memberCards.get(selectedPosition).getScanCards());
                // Initialize Adapter And Center Locking on first default tab.
                if (headerCards != null && !headerCards.isEmpty()) {
                    cardsAdapter = new CardsAdapter(headerCards);
                    listViewMemberCards.setAdapter(cardsAdapter);
                    // set center lock after view is created.
                    centerIndicator.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            centerIndicator.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            final int centerLock = (centerIndicator.getLeft() + centerIndicator.getRight()) / 2;
                            // Example: an indicator at left 500 and right 580 gives centerLock 540
                            // and padding 500 on both sides, which lets the first and last headers
                            // scroll to the centre line.
                            final int padding = centerLock - 40;
                            listViewMemberCards.setPadding(padding, 0, padding, 0);
                            listViewMemberCards.addOnScrollListener(new CenterLockListener(centerLock, getActivity(), headerCards.size()));
                        }
                    });

                    listViewMemberCards.getLayoutManager().smoothScrollToPosition(listViewMemberCards, null, 0);
                    // Once scrolling goes idle, the list is reloaded with the scan cards of the
                    // member at selectedPosition, so the list changes only after the strip
                    // settles.
                    listViewMemberCards.setOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                handleCardsTab(memberCards.get(selectedPosition).getScanCards());
                            }

                        }

                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                            Log.e("scroll ", "X" + dx + " Y" + dy);
                            int firstPos = recyclerLayoutManager.findFirstVisibleItemPosition();
                            int lastPos = recyclerLayoutManager.findLastVisibleItemPosition();
                            // Takes the middle visible position. Example: first 2 and last 5 give
                            // 3 / 2 = 1, plus 2, so 3.
                            int middle = (Math.abs(lastPos - firstPos) / 2) + firstPos;

                            // Only the middle header is marked selected and every other header is
                            // cleared; notifyDataSetChanged runs once for each header in the loop.
                            for (int i = 0; i < cardsAdapter.getItemCount(); i++) {
                                if (i == middle) {
                                    cardsAdapter.getItem(i).setSelected(true);
                                    if (proceedToUpdateIndex)
                                        selectedPosition = i;
                                } else {
                                    cardsAdapter.getItem(i).setSelected(false);
                                }
                                cardsAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Adapter for the names strip. It holds no list of its own: the constructor and setData
     * replace the fragment's headerCards field, and every read goes through that field.
     */
    public class CardsAdapter extends RecyclerView.Adapter<CardsAdapter.AddressHolder> {
        private final Animation animZoomIn = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_in_small);
        String data[] = null;

        public CardsAdapter(ArrayList<MemberCardHeader> data) {
            headerCards = data;
        }

        @Override
        public AddressHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            View v = inflater.inflate(R.layout.list_item_address_header, parent, false);
            return new AddressHolder(v);
        }

        /**
         * A null or empty list is ignored and the current headers stay.
         */
        public void setData(ArrayList<MemberCardHeader> data) {
            if (data != null && !data.isEmpty()) {
                headerCards = data;
                notifyDataSetChanged();
            }
        }

        public MemberCardHeader getItem(int position) {
            if (headerCards == null) {
                return null;
            }
            return headerCards.get(position);
        }

        @Override
        public void onBindViewHolder(AddressHolder holder, final int position) {
            holder.txtLbl.setText(headerCards.get(position).getName());
            // The selected header takes the theme's primary font colour; the others take the
            // disabled font colour parsed from the theme's colour code.
            if (headerCards.get(position).isSelected()) {
                themeManager.applyPrimaryFontColor(holder.txtLbl);
            } else {
                holder.txtLbl.setTextColor(Color.parseColor(theme.getTypography().getFontColor().getFontDisableColor().getColorCode()));
            }
            holder.linParentContainer.setTag(headerCards.get(position));
            holder.linParentContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MemberCardHeader location1 = (MemberCardHeader) v.getTag();
                    // Tapping a header only scrolls it into view; the selection then follows from
                    // the scroll listener, not from this click.
                    listViewMemberCards.getLayoutManager().smoothScrollToPosition(listViewMemberCards, null, position);
                }
            });

        }

        @Override
        public int getItemCount() {
            return headerCards.size();
        }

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
     * Replaces the list's cards with listData. A null or empty list, or an adapter that does not
     * exist yet, leaves the current cards in place.
     */
    private void handleCardsTab(ArrayList<MemberCard> listData) {

        try {
            if (adapterMemberCards != null && listData != null && !listData.isEmpty()) {
                adapterMemberCards.clearList();
                adapterMemberCards.addAll(listData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any pending delayed scroll is dropped when the fragment pauses, and the handler is set
        // to null.
        clearHandlers();
    }

    private void clearHandlers() {
        try {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private MemberProfileProperties profileProperties;

    /**
     * Requests settings for the given id in the Constants.MEMBER_PROFILE context. The loader is
     * hidden on any response, but only a valid, non-null one stores profileProperties and builds
     * the views.
     */
    private void getMemberProperties(int contactId) {
        try {
            showLoader();
            int extenalMemberId = contactId;
            int context = Constants.MEMBER_PROFILE;
            memberManager.getMemberSettings(extenalMemberId, context, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    hideLoader();
                    if (response.isValid() && ((MemberProfileProperties) response.getResponse()) != null) {
                        profileProperties = (MemberProfileProperties) response.getResponse();
                        initViews();
                        initializeTimerTask();

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
