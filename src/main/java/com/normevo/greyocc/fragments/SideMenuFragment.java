/*
 * Builds the side drawer once its view exists. The member header is filled from the shared
 * configuration, the menu items are fetched for that member and shown through an ArrayListAdapter,
 * and the fragment observes the application's side-menu observable for as long as its view lives.
 * selectedMenuItemId is the state shared between the fetch callback and update, so a selection
 * announced before the items arrive still marks the right row when they do. Row taps and header
 * clicks are passed to MainActivity, which opens the screens.
 */
package com.normevo.greyocc.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.adapters.abstracts.ArrayListAdapter;
import com.normevo.greyocc.callbacks.OnDetectScrollListener;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.customviews.ScrollListenerListView;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.sidemenuitem.SideMenuItem;
import com.normevo.greyocc.dao.sidemenuitem.SideMenuItemManager;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.utils.Utilities;
import com.normevo.greyocc.viewbinders.SideMenuBinder;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

/**
 * The drawer: the member's picture and name, a button for the membership card and the club's
 * menu. Tapping an item hands it to MainActivity, which opens its screen.
 */
public class SideMenuFragment extends BaseFragment implements View.OnClickListener, Observer {

    /**
     * Class name of the screen on top of the content frame.
     */
    public static String currentTopFragment;

    @BindView(R.id.profilePicture)
    RoundedImageView profilePicture;
    @BindView(R.id.txtLblWelcome)
    AnyTextView txtLblWelcome;
    @BindView(R.id.txtUserName)
    AnyTextView txtUserName;
    @BindView(R.id.listMenu)
    ScrollListenerListView listMenu;
    @BindView(R.id.viewScroll)
    ImageView viewScroll;
    @BindView(R.id.relSideMenu)
    RelativeLayout relSideMenu;
    @BindView(R.id.imgMemberCard)
    ImageView imgMemberCard;
    @BindView(R.id.linHeader)
    LinearLayout linHeader;

    /**
     * Created in onViewCreated, so update checks it for null before touching any rows.
     */
    private ArrayListAdapter<SideMenuItem> adapter;
    /**
     * Made in onCreate, before the view exists, because loadMenuItems needs it during
     * onViewCreated.
     */
    private SideMenuItemManager sideMenuItemManager;
    /**
     * Menu id of the item the current path was opened from; -1 for none.
     */
    private int selectedMenuItemId = -1;

    public static SideMenuFragment newInstance() {
        return new SideMenuFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sideMenuItemManager = new SideMenuItemManager(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_side_menu, container, false);
        // Sets the @BindView fields; they stay null until this runs, so nothing may touch them
        // earlier.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts empty; loadMenuItems fills it when the fetch returns.
        adapter = new ArrayListAdapter<>(getActivity(), new ArrayList<SideMenuItem>(), new SideMenuBinder(getActivity(), this));
        listMenu.setAdapter(adapter);
        // The adapter must exist before loadMenuItems runs, because its callback writes into the
        // adapter.
        loadMember();
        loadMenuItems();
        ((BaseApplication) getActivity().getApplication()).getSideMenuObserver().addObserver(this);
    }

    /**
     * Stops observing the side-menu observable, paired with the registration in onViewCreated, so
     * announcements no longer reach rows of a destroyed view.
     */
    @Override
    public void onDestroyView() {
        ((BaseApplication) getActivity().getApplication()).getSideMenuObserver().deleteObserver(this);
        super.onDestroyView();
    }

    /**
     * The drawer keeps the screen's top bar as it is.
     */
    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
    }

    /**
     * Called from BaseFragment.onViewCreated after binding. The scroll hint and the card icon are
     * tinted with the side menu font colour.
     */
    @Override
    protected void applyFragmentTheme() {
        themeManager.applySideMenuColor(relSideMenu);
        themeManager.applySideMenuFontColor(txtLblWelcome);
        themeManager.applySideMenuFontColor(txtUserName);
        themeManager.applyH2TextStyle(txtUserName);
        themeManager.applyIconsColorFilter(viewScroll, theme.getTypography().getFontColor().getFontSideMenuColor().getColorCode());
        themeManager.applyIconsColorFilter(imgMemberCard, theme.getTypography().getFontColor().getFontSideMenuColor().getColorCode());
    }

    /**
     * Called from BaseFragment.onViewCreated, after onCreateView has bound the views.
     */
    @Override
    protected void setEventListeners() {
        imgMemberCard.setOnClickListener(this);
        linHeader.setOnClickListener(this);
        listMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the SideMenuItem at that position in the adapter's current list.
                getMainActivity().handleSideMenuItem(adapter.getItem(position));
            }
        });
        // viewScroll hints that more items lie below. It is hidden while scrolling up or once the
        // bottom is reached, and shown again on scrolling down.
        listMenu.setOnDetectScrollListener(new OnDetectScrollListener() {
            @Override
            public void onUpScrolling() {
                viewScroll.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onDownScrolling() {
                viewScroll.setVisibility(View.VISIBLE);
            }

            @Override
            public void onBottomScrollReached() {
                viewScroll.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgMemberCard:
                getMainActivity().openSegue("MemberShipCardFragment", "Membership Card");
                break;
            case R.id.linHeader:
                getMainActivity().openSegue("ProfileAbstractFragment", "My Profile");
                break;
        }
    }

    /**
     * With no signed-in member the header keeps its layout defaults. The picture is loaded only
     * when the member has image info, with R.drawable.ic_menu_profile passed as the fallback
     * image.
     */
    private void loadMember() {
        Member member = getMember();
        if (member == null) {
            return;
        }
        txtUserName.setText(member.getDisplayName());
        if (member.getPictureImage() != null && member.getPictureImage().getImageInfo() != null) {
            Utilities.displayImage(getActivity(), member.getPictureImage().getImageInfo(), profilePicture, R.drawable.ic_menu_profile);
        }
    }

    /**
     * Returns early without a member, because getMemberId dereferences it. The callback checks
     * isAdded because the response can arrive after the fragment has left its activity. Each
     * item's selected flag is set from selectedMenuItemId before the list is replaced. For
     * example, with selectedMenuItemId 7 only the item whose app menu item id is 7 is marked.
     */
    private void loadMenuItems() {
        if (getMember() == null) {
            return;
        }
        sideMenuItemManager.loadMenuItems(getMemberId(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                if (response.isValid() && response.getResponse() != null && isAdded()) {
                    ArrayList<SideMenuItem> items = (ArrayList<SideMenuItem>) response.getResponse();
                    for (SideMenuItem item : items) {
                        item.setSelected(item.getAppMenuItemId() == selectedMenuItemId);
                    }
                    // clearList followed by addAll swaps all rows, and the single notify
                    // afterwards redraws them in one pass.
                    adapter.clearList();
                    adapter.addAll(items);
                    adapter.notifyDataSetChanged();
                    // The scroll arrow shows only when there are rows; an empty result hides it.
                    viewScroll.setVisibility(items.size() > 0 ? View.VISIBLE : View.INVISIBLE);
                }
            }
        });
    }

    /**
     * A menu item announced through the side-menu observable becomes the selected row.
     */
    @Override
    public void update(Observable observable, Object data) {
        // Other payloads are ignored, as are announcements that arrive before onViewCreated has
        // made the adapter.
        if (data instanceof SideMenuItem && adapter != null) {
            // Stored so that a later loadMenuItems callback applies the same selection to freshly
            // fetched items.
            selectedMenuItemId = ((SideMenuItem) data).getAppMenuItemId();
            for (SideMenuItem item : adapter.getList()) {
                item.setSelected(item.getAppMenuItemId() == selectedMenuItemId);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
