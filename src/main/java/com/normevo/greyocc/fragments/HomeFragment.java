/*
 * Builds the home screen from two server calls that run in parallel. getHomePageData fills the
 * shared tiles list and the banners; getHomeInfo, which is called only for a signed-in member,
 * fills the welcome note and the notification count. The four tile slots are drawn from tiles by
 * index, and a click on a tile opens the item at the same index. The notification count is kept in
 * a field because it can arrive from the server or from the app's badge observable before or after
 * the top bar is attached.
 */
package com.normevo.greyocc.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.adapters.CustomPagerAdapter;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.dao.Configuration;
import com.normevo.greyocc.dao.Constants;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.sidemenuitem.SideMenuItem;
import com.normevo.greyocc.dao.sidemenuitem.SideMenuItemManager;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.model.HomeInfo;
import com.normevo.greyocc.model.HomeWrapper;
import com.normevo.greyocc.model.event.ClubAnnouncement;
import com.normevo.greyocc.model.event.Event;
import com.normevo.greyocc.theme.ThemeColor;
import com.normevo.greyocc.utils.Mapper;
import com.normevo.greyocc.utils.Utilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Observable;
import java.util.Observer;

/**
 * The first screen: the club's banner events, a welcome note and four tiles that open the club's
 * main screens, the notification count in the top bar and the voice assistant button.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, Observer {

    /**
     * Argument key of the menu item a web page screen shows.
     */
    public static final String KEY_WEB_VIEW = Constants.KEY_WEB_VIEW;

    @BindView(R.id.imgZero)
    ImageView imgZero;
    @BindView(R.id.txtZero)
    AnyTextView txtZero;
    @BindView(R.id.linZero)
    LinearLayout linZero;
    @BindView(R.id.imgOne)
    ImageView imgOne;
    @BindView(R.id.txtOne)
    AnyTextView txtOne;
    @BindView(R.id.linOne)
    LinearLayout linOne;
    @BindView(R.id.imgTwo)
    ImageView imgTwo;
    @BindView(R.id.txtTwo)
    AnyTextView txtTwo;
    @BindView(R.id.linTwo)
    LinearLayout linTwo;
    @BindView(R.id.imgThree)
    ImageView imgThree;
    @BindView(R.id.txtThree)
    AnyTextView txtThree;
    @BindView(R.id.linThree)
    LinearLayout linThree;
    @BindView(R.id.linWelcomeNote)
    LinearLayout linWelcomeNote;
    @BindView(R.id.txtWelcomeNote)
    AnyTextView txtWelcomeNote;
    @BindView(R.id.imgDefaultBanner)
    ImageView imgDefaultBanner;
    @BindView(R.id.relBanners)
    RelativeLayout relBanners;
    @BindView(R.id.imgProgressBar)
    ProgressBar imgProgressBar;
    @BindView(R.id.imgMic)
    ImageView imgMic;

    /**
     * Looked up by hand rather than bound, and shown or hidden by showBanners.
     */
    private ViewPager pagerBanners;
    private SideMenuItemManager sideMenuItemManager;
    /**
     * Tiles sorted by sequence number; position i is drawn in tile slot i and opened by it.
     */
    private final ArrayList<SideMenuItem> tiles = new ArrayList<>();
    /**
     * Kept so the count is still shown when the top bar is attached after the count has arrived.
     */
    private int notificationCount = 0;

    public static BaseFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sideMenuItemManager = new SideMenuItemManager(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        pagerBanners = view.findViewById(R.id.pagerBanners);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        handleBottomMenu(HomeFragment.class.getSimpleName());
        // tiles is still empty here, so every slot is made invisible until the server data
        // arrives.
        showTiles();
        // Entered from the sign-in screen without signing in (LoginActivity's settings gear):
        // no welcome note, and the tiles of a visitor (member id 0).
        if (getMember() != null) {
            getHomeInfo();
        }
        // Runs for visitors too, with member id 0.
        getHomePageData();
        ((BaseApplication) getActivity().getApplication()).getBadgeCounterObservable().addObserver(this);
    }

    @Override
    public void onDestroyView() {
        ((BaseApplication) getActivity().getApplication()).getBadgeCounterObservable().deleteObserver(this);
        super.onDestroyView();
    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        if (Configuration.getInstance().getClient() != null) {
            Utilities.displayImage(getActivity(), Configuration.getInstance().getClient().getLogoImageURL(), customTopBar.getClubImage());
        }
        // Shows whatever count has already arrived.
        showNotificationCount();
    }

    @Override
    protected void applyFragmentTheme() {
        // Color.parseColor throws on a malformed color code, so every theme color used here must
        // be a valid color string.
        applyTileColors(linZero, txtZero, imgZero, theme.getHomePageTheme().getTile1());
        applyTileColors(linOne, txtOne, imgOne, theme.getHomePageTheme().getTile2());
        applyTileColors(linTwo, txtTwo, imgTwo, theme.getHomePageTheme().getTile3());
        applyTileColors(linThree, txtThree, imgThree, theme.getHomePageTheme().getTile4());
        linWelcomeNote.setBackgroundColor(Color.parseColor(theme.getHomePageTheme().getPaletteWelcomeMsg().getColorCode()));
        txtWelcomeNote.setTextColor(Color.parseColor(theme.getHomePageTheme().getFontWelcomeMsg().getColorCode()));
        themeManager.applyIconsColorFilter(imgMic, theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
        themeManager.applyBackgroundColor(view);
    }

    private void applyTileColors(LinearLayout tile, AnyTextView text, ImageView image, ThemeColor tileColor) {
        tile.setBackgroundColor(Color.parseColor(tileColor.getColorCode()));
        text.setTextColor(Color.parseColor(theme.getHomePageTheme().getFontTile().getColorCode()));
        themeManager.applyIconsColorFilter(image, theme.getHomePageTheme().getFontTile().getColorCode());
    }

    @Override
    protected void setEventListeners() {
        linZero.setOnClickListener(this);
        linOne.setOnClickListener(this);
        linTwo.setOnClickListener(this);
        linThree.setOnClickListener(this);
        imgMic.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linZero:
                openTile(0);
                break;
            case R.id.linOne:
                openTile(1);
                break;
            case R.id.linTwo:
                openTile(2);
                break;
            case R.id.linThree:
                openTile(3);
                break;
            case R.id.imgMic:
                getMainActivity().openSegue("ApiAiFragment", "Assistant");
                break;
        }
    }

    private void openTile(int index) {
        // Slots with no tile are invisible, but the bounds check also covers clicks that arrive
        // before the data is loaded.
        if (index < tiles.size()) {
            getMainActivity().handleSideMenuItem(tiles.get(index));
        }
    }

    /**
     * The welcome note, the notification count and the sign-on parameters for web pages.
     */
    private void getHomeInfo() {
        sideMenuItemManager.getHomeInfo(getMemberId(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                // The answer can come back after the fragment has left its activity; touching
                // views or getMainActivity then would fail, so it is dropped.
                if (!isAdded() || !response.isValid() || response.getResponse() == null) {
                    return;
                }
                HomeInfo homeInfo = (HomeInfo) response.getResponse();
                // A note that is only whitespace counts as empty, and the strip is hidden.
                if (homeInfo.getWelcomeMessage() != null && !homeInfo.getWelcomeMessage().trim().isEmpty()) {
                    txtWelcomeNote.setText(homeInfo.getWelcomeMessage());
                    linWelcomeNote.setVisibility(View.VISIBLE);
                } else {
                    linWelcomeNote.setVisibility(View.GONE);
                }
                if (homeInfo.getSsoParameters() != null) {
                    getMainActivity().setRunTimeParameters(homeInfo.getSsoParameters());
                }
                notificationCount = homeInfo.getNotificationBadgeCount();
                showNotificationCount();
            }
        });
    }

    /**
     * The tiles and the banner events.
     */
    private void getHomePageData() {
        // The spinner is hidden on every answer, including invalid ones, so it never stays on
        // screen.
        imgProgressBar.setVisibility(View.VISIBLE);
        sideMenuItemManager.getHomePageData(getMember() != null ? getMemberId() : 0, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                if (!isAdded()) {
                    return;
                }
                imgProgressBar.setVisibility(View.GONE);
                HomeWrapper homeWrapper = response.isValid() ? (HomeWrapper) response.getResponse() : null;
                // An invalid response leaves tiles empty, so all four slots are hidden and the
                // default banner is shown.
                tiles.clear();
                ArrayList<Event> banners = new ArrayList<>();
                if (homeWrapper != null) {
                    if (homeWrapper.getHomeViewTiles() != null) {
                        tiles.addAll(homeWrapper.getHomeViewTiles());
                        Collections.sort(tiles, new Comparator<SideMenuItem>() {
                            @Override
                            public int compare(SideMenuItem lhs, SideMenuItem rhs) {
                                // Items without a sequence number sort last; for example 3, null
                                // and 1 end up as 1, 3, null. Integer.compare is used because
                                // subtracting from Integer.MAX_VALUE could overflow.
                                int left = lhs.getTileSequenceNumber() == null ? Integer.MAX_VALUE : lhs.getTileSequenceNumber();
                                int right = rhs.getTileSequenceNumber() == null ? Integer.MAX_VALUE : rhs.getTileSequenceNumber();
                                return Integer.compare(left, right);
                            }
                        });
                    }
                    if (homeWrapper.getBannerEvents() != null && homeWrapper.getBannerEvents().getEvents() != null) {
                        // Banner events come first, then announcements, which Mapper turns into
                        // Event objects so that one pager can show both.
                        banners.addAll(homeWrapper.getBannerEvents().getEvents());
                    }
                    if (homeWrapper.getBannerEvents() != null && homeWrapper.getBannerEvents().getAnnouncements() != null) {
                        for (ClubAnnouncement announcement : homeWrapper.getBannerEvents().getAnnouncements()) {
                            banners.add(Mapper.from(announcement));
                        }
                    }
                }
                showTiles();
                showBanners(banners);
            }
        });
    }

    private void showTiles() {
        showTile(0, linZero, txtZero, imgZero);
        showTile(1, linOne, txtOne, imgOne);
        showTile(2, linTwo, txtTwo, imgTwo);
        showTile(3, linThree, txtThree, imgThree);
    }

    private void showTile(int index, LinearLayout tile, AnyTextView text, ImageView image) {
        if (index >= tiles.size()) {
            // INVISIBLE rather than GONE keeps the slot's space, so the grid keeps its layout.
            tile.setVisibility(View.INVISIBLE);
            return;
        }
        SideMenuItem item = tiles.get(index);
        tile.setVisibility(View.VISIBLE);
        text.setText(item.getAppMenuItemName());
        if (picasso != null) {
            // A bundled drawable takes priority over a URL; with neither, or without picasso, the
            // image view is left as it is.
            if (item.getImageResource() > 0) {
                picasso.load(item.getImageResource()).placeholder(R.drawable.ic_min_circle).into(image);
            } else if (item.getImageUrl() != null && !item.getImageUrl().isEmpty()) {
                picasso.load(item.getImageUrl()).placeholder(R.drawable.ic_min_circle).into(image);
            }
        }
    }

    private void showBanners(ArrayList<Event> banners) {
        if (banners.isEmpty()) {
            // With no banners the pager is hidden and the client's no-banner image is shown, when
            // a client is configured.
            pagerBanners.setVisibility(View.GONE);
            imgDefaultBanner.setVisibility(View.VISIBLE);
            if (Configuration.getInstance().getClient() != null) {
                Utilities.displayImage(getActivity(), Configuration.getInstance().getClient().getNoBannerImageURL(), imgDefaultBanner);
            }
        } else {
            imgDefaultBanner.setVisibility(View.GONE);
            pagerBanners.setVisibility(View.VISIBLE);
            pagerBanners.setAdapter(new CustomPagerAdapter(getActivity(), banners, null));
        }
    }

    private void showNotificationCount() {
        // The count is still stored in notificationCount and is shown when setCustomTopBar runs.
        if (getCustomTopBar() == null) {
            return;
        }
        getCustomTopBar().setNotificationsCounter(notificationCount, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMainActivity().openSegue("NotificationsFragment", "Notifications");
            }
        });
    }

    /**
     * A push message's badge count replaces the one shown.
     */
    @Override
    public void update(Observable observable, Object badge) {
        // Observer.update runs on the thread that notified, so views are changed through
        // runOnUiThread below.
        if (badge == null || getActivity() == null) {
            return;
        }
        try {
            // A badge of "5" becomes 5; text that is not a number is ignored, and the old count
            // stays.
            notificationCount = Integer.parseInt(badge.toString());
        } catch (NumberFormatException e) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showNotificationCount();
            }
        });
    }
}
