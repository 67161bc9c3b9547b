/*
 * Shows a list of MultiReservationViewable items in a RecyclerView as two kinds of row: a
 * reservation header (tee-off time and date, player-count chips, a 9/18 holes toggle, lottery
 * times, back and cross buttons) and a player row (name, TBD toggle, delete controls, resource
 * label, caddie switch and comment, per-player holes). getItemViewType maps each item's type to
 * one of two view types, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * hands the item to that holder's bind. Most clickable views get the item as their tag and share
 * the one click listener passed in, so the caller tells rows apart by tag rather than by view.
 * onReceived lets other code ask for a single position to be rebound after it changes an item.
 * Colours come from ThemeManager and TeeSheetNewTheme, applied once per holder in the constructors
 * and again on every bind for state-dependent parts.
 */
package com.normevo.greyocc.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.adapters.newteesheet.TeeSheetNewTheme;
import com.normevo.greyocc.callbacks.OnReceivedCallBack;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.customviews.SwitchPlus;
import com.normevo.greyocc.dao.teetime.LotteryReservationTime;
import com.normevo.greyocc.dao.teetime.MultiReservationViewable;
import com.normevo.greyocc.dao.teetime.PlayerTeeTime;
import com.normevo.greyocc.dao.teetime.TeeTimeProperties;
import com.normevo.greyocc.theme.ThemeManager;
import com.normevo.greyocc.utils.Utilities;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * A raw RecyclerView.Adapter, so holders come back as the base ViewHolder type and are cast by
 * view type in onBindViewHolder; the list given to the constructor is kept by reference and read
 * on every count and bind.
 */
public class TeeTimeAdapter extends RecyclerView.Adapter implements OnReceivedCallBack {

    private static final String TAG = TeeTimeAdapter.class.getSimpleName();
    /**
     * Also compared directly against MultiReservationViewable.getType(), so an item's type value 1
     * is what makes it a header row.
     */
    private static final int VIEW_TYPE_INDIVIDUAL_HEADER = 1;
    /**
     * Used for every item whose type is not 1, so any other type value is drawn as a player row.
     */
    private static final int VIEW_TYPE_PLAYERS = 2;
    public Drawable shapeWhiteUnFilled;
    public Drawable shapeWhiteFilled;
    /**
     * Backs every row; position in the adapter is the index into this list, and its size is the
     * item count.
     */
    private List<MultiReservationViewable> multiReservations;
    /**
     * Passed to Utilities when player rows load drawables or set the resource label's arrow.
     */
    private Context mContext;
    /**
     * Prefix for the earliest lottery time; with STR_LATEST it builds text such as "Earliest:
     * 07:00 and Latest: 09:00" from the first lottery entry.
     */
    private final String STR_EARLIEST = "Earliest: ";
    private final String STR_LATEST = "Latest: ";
    /**
     * Shared by nearly every clickable view in both row types; the view's tag carries the bound
     * item, except txtBack, whose tag is the row position as an Integer.
     */
    private final View.OnClickListener listener;
    private final ThemeManager themeManager;
    /**
     * Attached to a player row's caddie switch only when that player is editable and the caddie
     * section is shown.
     */
    private final CompoundButton.OnCheckedChangeListener onCheckedChangeListener;
    private final int memberId;
    /**
     * Chooses the lottery text format in header rows and supplies the resource label used in
     * player rows.
     */
    private final TeeTimeProperties teeTimeProperties;
    /**
     * Drawn at the end of the resource label when the player row's arrow is not open.
     */
    private final Drawable drawableDownArrow;
    private final TeeSheetNewTheme teeSheetNewTheme;
    /**
     * Not final because only the longer constructor sets it; with the shorter one it stays null
     * and the open-arrow state passes null as the end drawable.
     */
    private Drawable drawableUpArrow;


    /**
     * Stores the collaborators used by both holder types; the up arrow is left unset.
     */
    public TeeTimeAdapter(Context context, List<MultiReservationViewable> multiReservations, View.OnClickListener listener, ThemeManager themeManager, CompoundButton.OnCheckedChangeListener onCheckedChangeListener, TextWatcher textWatcher, int memberId, TeeTimeProperties teeTimeProperties, Drawable shapeWhiteUnFilled, Drawable shapeWhiteFilled, TeeSheetNewTheme teeSheetNewTheme, Drawable drawableDownArrow) {
        mContext = context;
        this.multiReservations = multiReservations;
        this.listener = listener;
        this.themeManager = themeManager;
        this.onCheckedChangeListener = onCheckedChangeListener;
        this.memberId = memberId;
        this.teeTimeProperties = teeTimeProperties;
        this.shapeWhiteUnFilled = shapeWhiteUnFilled;
        this.shapeWhiteFilled = shapeWhiteFilled;
        this.teeSheetNewTheme = teeSheetNewTheme;
        this.drawableDownArrow = drawableDownArrow;
    }

    /**
     * Same as the shorter constructor, but also keeps the up arrow used for rows whose resource
     * arrow is open.
     */
    public TeeTimeAdapter(Context context, List<MultiReservationViewable> multiReservations, View.OnClickListener listener, ThemeManager themeManager, CompoundButton.OnCheckedChangeListener onCheckedChangeListener, TextWatcher textWatcher, int memberId, TeeTimeProperties teeTimeProperties, Drawable shapeWhiteUnFilled, Drawable shapeWhiteFilled, TeeSheetNewTheme teeSheetNewTheme, Drawable drawableDownArrow, Drawable drawableUpArrow) {
        mContext = context;
        this.multiReservations = multiReservations;
        this.listener = listener;
        this.themeManager = themeManager;
        this.onCheckedChangeListener = onCheckedChangeListener;
        this.memberId = memberId;
        this.teeTimeProperties = teeTimeProperties;
        this.shapeWhiteUnFilled = shapeWhiteUnFilled;
        this.shapeWhiteFilled = shapeWhiteFilled;
        this.teeSheetNewTheme = teeSheetNewTheme;
        this.drawableDownArrow = drawableDownArrow;
        this.drawableUpArrow = drawableUpArrow;
    }

    @Override
    public int getItemCount() {
        // Reads the live list, so the caller must notify the adapter after adding or removing
        // items or the count and bound rows drift apart.
        return multiReservations.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Collapses all item types into two: type 1 stays a header, anything else, for example 0
        // or 3, becomes a player row, so onCreateViewHolder only ever sees 1 or 2.
        MultiReservationViewable message = multiReservations.get(position);
        int vT;
        if (message.getType() == VIEW_TYPE_INDIVIDUAL_HEADER) {
            vT = VIEW_TYPE_INDIVIDUAL_HEADER;
        } else {
            vT = VIEW_TYPE_PLAYERS;
        }
        return vT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type other than 1 or 2, which getItemViewType never returns.
        RecyclerView.ViewHolder holder = null;
        if (viewType == VIEW_TYPE_INDIVIDUAL_HEADER) {
            // Inflated without attaching to the parent, since RecyclerView adds the holder's view
            // itself.
            View v = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.list_item_tee_time_header, parent, false);
            holder = new IndividualHeader(v);
        } else if (viewType == VIEW_TYPE_PLAYERS) {
            View v = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.layout_add_player_new, parent, false);
            holder = new TeeTimePlayerHolder(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MultiReservationViewable reservationViewable = multiReservations.get(position);
        // Switches on the holder's view type, which was derived from the same item, so each cast
        // below matches the holder that onCreateViewHolder built.
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_INDIVIDUAL_HEADER:
                ((IndividualHeader) holder).bind(reservationViewable, position);
                break;
            case VIEW_TYPE_PLAYERS:
                ((TeeTimePlayerHolder) holder).bind(reservationViewable, position);
                break;
        }
    }

    @Override
    public void onReceived(Object object, int position) {
        try {
            notifyItemChanged(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Header row holder: finds its views once, maps the eight player chips by slot index, and
     * applies the colours that do not depend on the bound item.
     */
    private class IndividualHeader extends RecyclerView.ViewHolder {
        LinearLayout relIndividualHeader, linGolfers, linH2SelectHoles,linLottery;
        TextView txtLabel, lblRecent;
        ImageView imageTick;
        ImageView imgCross;
        ImageView imgAddGuests;
        TextView txtPlayer1;
        TextView txtPlayer2;
        TextView txtPlayer3;
        TextView txtPlayer4;
        TextView txtPlayer5;
        TextView txtPlayer6;
        TextView txtPlayer7;
        TextView txtPlayer8;
        TextView txtLottery;
        /**
         * Slot index to chip; LinkedHashMap keeps the insertion order 0 to 7, so values() walks
         * the chips in slot order.
         */
        LinkedHashMap<Integer, TextView> players = new LinkedHashMap<>();
        TextView txtBack, txtHole9, txtHole18, txtLableSelectHoles, txtIndividualTime;
        Button btnIndividualLastPlay;

        ProgressBar progressReceiver;

        IndividualHeader(View v) {
            super(v);
            relIndividualHeader = (LinearLayout) v.findViewById(R.id.relIndividualHeader);
            linGolfers = (LinearLayout) v.findViewById(R.id.linGolfers);
            linH2SelectHoles = (LinearLayout) v.findViewById(R.id.linH2SelectHoles);
            linLottery = (LinearLayout)v.findViewById(R.id.linLottery);
            txtLabel = (TextView) v.findViewById(R.id.txtLabel);
            lblRecent = (TextView) v.findViewById(R.id.lblRecent);
            imageTick = (ImageView) v.findViewById(R.id.imageTick);
            imgCross = (ImageView) v.findViewById(R.id.imgCross);
            imgAddGuests = (ImageView) v.findViewById(R.id.imgAddGuests);
            txtPlayer1 = (TextView) v.findViewById(R.id.txtPlayer1);
            txtPlayer2 = (TextView) v.findViewById(R.id.txtPlayer2);
            txtPlayer3 = (TextView) v.findViewById(R.id.txtPlayer3);
            txtPlayer4 = (TextView) v.findViewById(R.id.txtPlayer4);
            txtPlayer5 = (TextView) v.findViewById(R.id.txtPlayer5);
            txtPlayer6 = (TextView) v.findViewById(R.id.txtPlayer6);
            txtPlayer7 = (TextView) v.findViewById(R.id.txtPlayer7);
            txtPlayer8 = (TextView) v.findViewById(R.id.txtPlayer8);
            txtLottery = (TextView) v.findViewById(R.id.txtLottery);
            txtBack = (TextView) v.findViewById(R.id.txtBack);
            txtHole9 = (TextView) v.findViewById(R.id.txtHole9);
            txtHole18 = (TextView) v.findViewById(R.id.txtHole18);
            txtLableSelectHoles = (TextView) v.findViewById(R.id.txtLableSelectHoles);
            txtIndividualTime = (TextView) v.findViewById(R.id.txtIndividualTime);
            btnIndividualLastPlay = (Button) v.findViewById(R.id.btnIndividualLastPlay);
            progressReceiver = (ProgressBar) v.findViewById(R.id.progressReceiver);

            // Keys are zero-based slots; bind looks chips up by index, and any index from 8 up
            // returns null and is skipped.
            players.put(0, txtPlayer1);
            players.put(1, txtPlayer2);
            players.put(2, txtPlayer3);
            players.put(3, txtPlayer4);
            players.put(4, txtPlayer5);
            players.put(5, txtPlayer6);
            players.put(6, txtPlayer7);
            players.put(7, txtPlayer8);

            // Both backgrounds are set to a fully transparent colour so the list's own background
            // shows through the header.
            themeManager.applyBackgroundCustomColor(linH2SelectHoles, "#00000000");
            themeManager.applyBackgroundCustomColor(relIndividualHeader, "#00000000");
            themeManager.applyPrimaryFontColor(txtLabel);
            // The add-guests icon is tinted with the primary font colour from the global theme
            // rather than the tee-sheet theme.
            themeManager.applyIconsColorFilter(imgAddGuests, BaseApplication.theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
            themeManager.applyPrimaryFontColor(txtHole9);
            themeManager.applyPrimaryFontColor(txtHole18);
            themeManager.applyPrimaryFontColor(txtLableSelectHoles);
            themeManager.setButtonBackground(btnIndividualLastPlay, teeSheetNewTheme.getTeeSheetTopBarColor(), teeSheetNewTheme.getTeeSheetTopBarColor(), BaseApplication.theme.getFontDisabledColor());
            themeManager.applyCustomFontColor(btnIndividualLastPlay, "#ffffff");
            themeManager.applyIconsColorFilter(imgCross, teeSheetNewTheme.getDeleteColor());
        }

        /**
         * Rebinds every header view from headerInfo; because holders are recycled, each visibility
         * and listener that varies by item is set in both directions where the code allows.
         */
        void bind(MultiReservationViewable headerInfo, int position) {
            // A null item leaves the views exactly as the previous bind left them.
            if (headerInfo != null) {
                // Any exception stops binding at that step, so views after it keep whatever the
                // recycled holder showed before.
                try {

                    // linGolfers is shown only when the individual header is enabled.
                    if (!headerInfo.isShowIndividualHeader()) {
                        linGolfers.setVisibility(View.GONE);
                    } else {
                        linGolfers.setVisibility(View.VISIBLE);
                    }
                    // INVISIBLE rather than GONE keeps the button's space so the header layout
                    // does not shift when it is hidden.
                    if (!headerInfo.isShowLastReservations()) {
                        btnIndividualLastPlay.setVisibility(View.INVISIBLE);
                    } else {
                        btnIndividualLastPlay.setVisibility(View.VISIBLE);
                    }


                    // Prefers getDate, then getReservationDate, and falls back to time and tee-off
                    // label only; a date in MM/dd/yyyy form is rewritten as a short weekday, month
                    // name and day.
                    if (headerInfo.getReservationTeeTime().getDate() != null) {
                        txtIndividualTime.setText(headerInfo.getReservationTeeTime().getTime() + " Tee off " + headerInfo.getReservationTeeTime().getTeeOffLabel() + " " + Utilities.getFormattedDate(headerInfo.getReservationTeeTime().getDate(), "MM/dd/yyyy", "EEE, MMM dd"));
                    } else if (headerInfo.getReservationTeeTime().getReservationDate() != null) {
                        txtIndividualTime.setText(headerInfo.getReservationTeeTime().getTime() + " Tee off " + headerInfo.getReservationTeeTime().getTeeOffLabel() + " " + Utilities.getFormattedDate(headerInfo.getReservationTeeTime().getReservationDate(), "MM/dd/yyyy", "EEE, MMM dd"));
                    } else {
                        txtIndividualTime.setText(headerInfo.getReservationTeeTime().getTime() + " Tee off " + headerInfo.getReservationTeeTime().getTeeOffLabel());
                    }
                    // The cross gets the item as its tag whenever it is shown, but the click
                    // listener only when the item is editable.
                    if (headerInfo.isImgCross()) {
                        imgCross.setVisibility(View.VISIBLE);
                        imgCross.setTag(headerInfo);
                        if (headerInfo.isEditable()) {
                            imgCross.setOnClickListener(listener);
                        }
                    } else {
                        imgCross.setVisibility(View.GONE);
                    }
                    // All eight chips are made visible first so that slots hidden for an earlier
                    // item reappear before this item's limits are applied.
                    for (TextView slot : players.values()) {
                        slot.setVisibility(View.VISIBLE);
                    }
                    // Hides slots from maxPlayer up to 7; for example maxPlayer 4 hides slots 4 to
                    // 7, leaving chips 1 to 4, and a maxPlayer of 8 or more hides nothing.
                    for (int i = headerInfo.getMaxPlayer(); i < 8; i++) {
                        if (players.get(i) != null) {
                            TextView textView = players.get(i);
                            textView.setVisibility(View.GONE);
                        }
                    }
                    // Hides slots 0 to minPlayer minus 2; with minPlayer 2 and maxPlayer 4 only
                    // slot 0 goes, leaving chips 2, 3 and 4, while minPlayer 1 hides none.
                    if (headerInfo.getMinPlayer() > 0) {
                        for (int i = 0; i < headerInfo.getMinPlayer() - 1; i++) {
                            if (players.get(i) != null) {
                                TextView textView = players.get(i);
                                textView.setVisibility(View.GONE);
                            }
                        }
                    }

                    // Every slot below maxPlayer is styled, including ones hidden by the minimum;
                    // the slot equal to getSelectedIndex is filled with white text and the rest
                    // are outlined, so selectedIndex 2 fills the third chip.
                    for (int i = 0; i < headerInfo.getMaxPlayer(); i++) {
                        if (players.get(i) != null) {
                            TextView textView = players.get(i);
                            if (i == headerInfo.getSelectedIndex()) {
                                themeManager.applyCustomFontColor(players.get(i), "#ffffff");
                                players.get(i).setBackgroundResource(R.drawable.shape_cornered_blue_filled);
                            } else {
                                themeManager.applyCustomFontColor(players.get(i), teeSheetNewTheme.getTeeSheetTopBarColor());
                                players.get(i).setBackgroundResource(R.drawable.shape_cornered_blue_cornered);

                            }
                            textView.setTag(headerInfo);
                            // Set or cleared on each bind, so a recycled chip never keeps a click
                            // listener from an editable row when bound to a non-editable one.
                            textView.setOnClickListener(headerInfo.isEditable() ? listener : null);
                        }
                    }
                    btnIndividualLastPlay.setTag(headerInfo);
                    btnIndividualLastPlay.setOnClickListener(headerInfo.isEditable() ? listener : null);

                    // Unlike the other header controls, the add-guests icon gets the listener
                    // regardless of whether the item is editable.
                    imgAddGuests.setOnClickListener(listener);
                    imgAddGuests.setTag(headerInfo);
                    // Hiding collapses the header's height to 0 instead of changing visibility;
                    // the other branch restores WRAP_CONTENT for recycled holders.
                    if (headerInfo.isHidden()) {
                        relIndividualHeader.getLayoutParams().height = 0;
                    } else {
                        relIndividualHeader.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
                    }
                    // The lottery panel needs both the extended lottery data and its times list to
                    // be non-null; otherwise it is hidden.
                    if(headerInfo.getLotteryReservationTeeTimeExtended()!=null && headerInfo.getLotteryReservationTeeTimeExtended().getTimes()!=null){
                        linLottery.setVisibility(View.VISIBLE);
                        themeManager.applyCustomFontColor(txtLottery, "#ffffff");
                        try {
                            // In single-time mode with earliest and latest allowed, only the first
                            // entry is read; if either time is null the text is left unchanged,
                            // and an empty list throws here, which skips the tag, listener and
                            // panel-visibility steps that follow.
                            if(teeTimeProperties.isAllowMultipleTimesInALotteryRequest() == false && teeTimeProperties.isAllowEarliestAndLatestTimeInRequest() == true){
                                String eTime = headerInfo.getLotteryReservationTeeTimeExtended().getTimes().get(0).getRequestStartTime();
                                String lTime = headerInfo.getLotteryReservationTeeTimeExtended().getTimes().get(0).getRequestEndTime();
                                if(eTime !=null && lTime !=null){
                                    txtLottery.setText(STR_EARLIEST + eTime + " and "+STR_LATEST+ lTime);
                                }
                            }
                            else {
                                try {
                                    // Joins every start time with ", " and trims, so "07:00,
                                    // 07:10, " becomes "07:00, 07:10,"; the final substring drops
                                    // that trailing comma to give "07:00, 07:10".
                                    StringBuilder stringBuilder = new StringBuilder();
                                    for(LotteryReservationTime singleLotteryTimings : headerInfo.getLotteryReservationTeeTimeExtended().getTimes()){
                                        stringBuilder.append(singleLotteryTimings.getRequestStartTime()+", ");
                                    }

                                    String lotteryValues = stringBuilder.toString().trim();
                                    // Past 50 characters the text is cut to 50 and " ...." is
                                    // appended; the final substring then removes one dot, so a
                                    // 60-character list shows its first 50 characters followed by
                                    // " ...".
                                    if(lotteryValues.length()>50) {
                                        lotteryValues = lotteryValues.substring(0, 50);
                                        lotteryValues = lotteryValues + " ....";
                                    }
                                    // With an empty times list the text is "" and this substring
                                    // throws, which the catch below prints without changing the
                                    // label.
                                    txtLottery.setText(lotteryValues.substring(0,lotteryValues.length()-1));

                                }
                                catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                            // The panel carries the item as its tag for the shared listener, which
                            // is attached only for editable items.
                            linLottery.setTag(headerInfo);
                            if(headerInfo.isEditable()) {
                                linLottery.setOnClickListener(listener);
                            }
                            // Final visibility comes from isShowLotteryPanel, overriding the
                            // VISIBLE set at the top of this branch.
                            if(headerInfo.isShowLotteryPanel()){
                                linLottery.setVisibility(View.VISIBLE);
                            }
                            else {
                                linLottery.setVisibility(View.GONE);
                            }
                        }
                        catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    else {
                        linLottery.setVisibility(View.GONE);
                    }

                    // First marks the toggle from the reservation's holes (9 marks nine, any other
                    // value marks eighteen); getAvailableHole can then override that choice.
                    if (headerInfo.getReservationTeeTime().getHoles() == 9) {
                        mark9Holes(this);
                    } else {
                        mark18Holes(this);
                    }
                    // Both options are made visible again before the availability check because a
                    // recycled header may have hidden one.
                    txtHole9.setVisibility(View.VISIBLE);
                    txtHole18.setVisibility(View.VISIBLE);
                    // An availability of 9 or 18 forces that option and hides the other; any other
                    // value leaves both visible and, for editable items, clickable. For example
                    // holes 18 with availability 9 ends with nine marked and eighteen hidden.
                    if (headerInfo.getReservationTeeTime().getAvailableHole() == 9) {
                        mark9Holes(this);
                        txtHole18.setVisibility(View.GONE);
                    } else if (headerInfo.getReservationTeeTime().getAvailableHole() == 18) {
                        txtHole9.setVisibility(View.GONE);
                        mark18Holes(this);
                    } else {
                        if (headerInfo.isEditable() == true) {
                            txtHole9.setTag(headerInfo);
                            txtHole9.setOnClickListener(listener);
                            txtHole18.setTag(headerInfo);
                            txtHole18.setOnClickListener(listener);
                        }

                    }
                    // The back control replaces the cross when shown; its tag is the adapter
                    // position rather than the item, so the listener must handle an Integer tag
                    // here.
                    if (headerInfo.isShowBackButton()) {
                        imgCross.setVisibility(View.GONE);
                        txtBack.setVisibility(View.VISIBLE);
                        txtBack.setTag(position);
                        txtBack.setOnClickListener(listener);
                    } else {
                        txtBack.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Player row holder: finds its views once and applies fixed colours; bind sets everything that
     * depends on the player.
     */
    private class TeeTimePlayerHolder extends RecyclerView.ViewHolder {

        RelativeLayout linAddPlayer;
        ImageView imgPermanentDelete;
        LinearLayout linDeleteView;
        AnyTextView btnTbd;
        LinearLayout relUnderLine, linSecondRow, linResourcesParent;
        LinearLayout linSelectHoles, linLblHoles;
        LinearLayout linCaddie, linLblCaddie;
        View viewholes;
        TextView txtPlayerName, txtLblAddResources, txtLblCaddieRequired, txtLableSelectHoles;
        ImageView imgDeletePlayer;
        EditText txtCaddyComments;
        SwitchPlus switchHoles, switchGeneralSettings;
        View viewDivider;
        LinearLayout linH2SelectHoles;
        TextView txtHole9;
        TextView txtHole18;
        View viewPlayerBlock;

        TeeTimePlayerHolder(View v) {
            super(v);
            linAddPlayer = (RelativeLayout) v.findViewById(R.id.linAddPlayer);
            imgPermanentDelete = (ImageView) v.findViewById(R.id.imgPermanentDelete);
            linDeleteView = (LinearLayout) v.findViewById(R.id.linDeleteView);
            btnTbd = (AnyTextView) v.findViewById(R.id.btnTbd);
            linSecondRow = (LinearLayout) v.findViewById(R.id.linSecondRow);
            linResourcesParent = (LinearLayout) v.findViewById(R.id.linResourcesParent);
            linSelectHoles = (LinearLayout) v.findViewById(R.id.linSelectHoles);
            linLblHoles = (LinearLayout) v.findViewById(R.id.linLblHoles);
            linCaddie = (LinearLayout) v.findViewById(R.id.linCaddie);
            linLblCaddie = (LinearLayout) v.findViewById(R.id.linLblCaddie);
            relUnderLine = (LinearLayout) v.findViewById(R.id.relUnderLine);
            viewholes = v.findViewById(R.id.viewholes);
            // The player name view is looked up under the txtSelectPlayers id.
            txtPlayerName = (TextView) v.findViewById(R.id.txtSelectPlayers);
            txtLblAddResources = (TextView) v.findViewById(R.id.txtLblAddResources);
            txtLblCaddieRequired = (TextView) v.findViewById(R.id.txtLblCaddieRequired);
            txtLableSelectHoles = (TextView) v.findViewById(R.id.txtLableSelectHoles);
            imgDeletePlayer = (ImageView) v.findViewById(R.id.imgDeletePlayer);
            txtCaddyComments = (EditText) v.findViewById(R.id.txtCaddyComments);
            switchHoles = (SwitchPlus) v.findViewById(R.id.switchHoles);
            switchGeneralSettings = (SwitchPlus) v.findViewById(R.id.switchGeneralSettings);
            viewDivider = v.findViewById(R.id.viewDivider);
            linH2SelectHoles = (LinearLayout) v.findViewById(R.id.linH2SelectHoles);
            txtHole9 = (TextView) v.findViewById(R.id.txtHole9Individual);
            txtHole18 = (TextView) v.findViewById(R.id.txtHole18Individual);
            viewPlayerBlock = v.findViewById(R.id.viewPlayerBlock);
            Utilities.getDrawableForViews(mContext, R.drawable.ic_under_line_field);
            // The delete icon is tinted black regardless of theme.
            themeManager.applyIconsColorFilter(imgDeletePlayer, "#000000");
            themeManager.applyPrimaryFontColor(txtHole9);
            themeManager.applyPrimaryFontColor(txtHole18);

        }


        /**
         * Does nothing when the item or its PlayerTeeTime is null, leaving the recycled views as
         * they were.
         */
        void bind(MultiReservationViewable reservation, int position) {
            try {
                if (reservation != null && reservation.getPlayerTeeTime() != null) {
                    PlayerTeeTime playerTeeTime = reservation.getPlayerTeeTime();
                    // For a non-editable player the blocking view is shown and given the shared
                    // listener; for an editable one it is hidden and its listener cleared.
                    if (!playerTeeTime.isEditable()) {
                        viewPlayerBlock.setOnClickListener(listener);
                        viewPlayerBlock.setVisibility(View.VISIBLE);
                    } else {
                        viewPlayerBlock.setOnClickListener(null);
                        viewPlayerBlock.setVisibility(View.GONE);
                    }

                    // The whole-row delete area needs the player to be deletable, editable and
                    // allowed whole deletion; otherwise both the area and the icon go INVISIBLE,
                    // and the next check may show the icon again.
                    if (playerTeeTime.isDeletable() && playerTeeTime.isEditable() && playerTeeTime.isAllowWholeDeletePlayer()) {
                        linDeleteView.setVisibility(View.VISIBLE);
                        linDeleteView.setOnClickListener(listener);
                        linDeleteView.setTag(reservation);
                    } else {
                        imgDeletePlayer.setVisibility(View.INVISIBLE);
                        linDeleteView.setVisibility(View.INVISIBLE);
                    }
                    // The delete icon has its own rule, deletable, editable and a non-empty
                    // display name, and its result overrides the icon visibility chosen just
                    // above.
                    if (playerTeeTime.isDeletable() && playerTeeTime.isEditable() && playerTeeTime.getDisplayName() != null && !playerTeeTime.getDisplayName().isEmpty()) {
                        imgDeletePlayer.setVisibility(View.VISIBLE);
                        imgDeletePlayer.setOnClickListener(listener);
                        imgDeletePlayer.setTag(reservation);
                    } else {
                        imgDeletePlayer.setVisibility(View.GONE);
                    }
                    // Name clicks need both editability and isEnablePlayerClick; otherwise the
                    // listener is removed but the old tag is left.
                    if(playerTeeTime.isEditable() && playerTeeTime.isEnablePlayerClick()) {
                        txtPlayerName.setOnClickListener(listener);
                        txtPlayerName.setTag(reservation);
                    } else {
                        txtPlayerName.setOnClickListener(null);
                    }

                    // The caddie switch is set below before this row's listener is attached; the
                    // listener of the row a recycled view showed before is taken off first.
                    switchGeneralSettings.setOnCheckedChangeListener(null);
                    // When comments are editable the field shows the stored caddie comment, or an
                    // empty string for null, and the caddie switch is checked.
                    if (playerTeeTime.isCommentEditable()) {
                        txtCaddyComments.setVisibility(View.VISIBLE);
                        txtCaddyComments.setTag(reservation);
                        txtCaddyComments.setText(playerTeeTime.getCaddieComment() != null ? playerTeeTime.getCaddieComment() : "");

                        // The watcher looks up the item from the field's tag when the text changes
                        // rather than capturing reservation, so edits are written to the player
                        // the field is bound to at that moment.
                        txtCaddyComments.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                try {
                                    // A tag that is null or not a MultiReservationViewable makes
                                    // this cast or call throw, which is printed and the edit is
                                    // not stored.
                                    MultiReservationViewable texttagObject = (MultiReservationViewable) txtCaddyComments.getTag();
                                    if (texttagObject.getPlayerTeeTime() != null) {
                                        texttagObject.getPlayerTeeTime().setCaddieComment(editable.toString());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });


                        // The switch's listener was removed above and is only reattached further
                        // down, so this programmatic change is never reported to the caller as a
                        // user toggle.
                        switchGeneralSettings.setChecked(true);
                        // The comment field is visible for non-editable players too, but disabled
                        // so it cannot be typed into.
                        txtCaddyComments.setEnabled(playerTeeTime.isEditable());
                    } else {
                        txtCaddyComments.setVisibility(View.GONE);
                        switchGeneralSettings.setChecked(false);
                    }

                    // When TBD is offered, a to-be-decided player shows "TBD" with a filled
                    // button; otherwise the button is outlined and the display name, or an empty
                    // string, is shown.
                    if (playerTeeTime.isShowTbd()) {
                        if (playerTeeTime.isToBeDecided()) {
                            txtPlayerName.setText("TBD");
                            themeManager.setShapeBackgroundColor(btnTbd.getBackground(), teeSheetNewTheme.getTeeSheetTopBarColor());
                            themeManager.applyCustomFontColor(btnTbd, "#ffffff");
                        } else {
                            themeManager.setShapeBackgroundColor(btnTbd.getBackground(), "#ffffff");
                            themeManager.applyCustomFontColor(btnTbd, teeSheetNewTheme.getTeeSheetTopBarColor());
                            if (playerTeeTime.getDisplayName() != null && !playerTeeTime.getDisplayName().isEmpty()) {
                                txtPlayerName.setText(playerTeeTime.getDisplayName());
                            } else {
                                txtPlayerName.setText("");
                            }
                        }
                        // TBD clickability comes from the reservation item, not from
                        // PlayerTeeTime, and the listener is cleared when it is false.
                        if (reservation.isTbdClickable()) {
                            btnTbd.setTag(reservation);
                            btnTbd.setOnClickListener(listener);
                        } else {
                            btnTbd.setOnClickListener(null);
                        }
                        btnTbd.setVisibility(View.VISIBLE);
                    } else {
                        btnTbd.setVisibility(View.GONE);
                        if (playerTeeTime.getDisplayName() != null && !playerTeeTime.getDisplayName().isEmpty()) {
                            txtPlayerName.setText(playerTeeTime.getDisplayName());
                        } else {
                            txtPlayerName.setText("");
                        }
                    }


                    // Shows the chosen resource's name, else "Select " plus the configured label,
                    // for example "Select Cart" for a label "Cart", else "Select Player
                    // Resources".
                    if (playerTeeTime.getResource() != null) {
                        txtLblAddResources.setText(playerTeeTime.getResource().getResourceName());
                    } else {
                        txtLblAddResources.setText(teeTimeProperties.getResourceLabel() != null ? "Select " + teeTimeProperties.getResourceLabel() : "Select Player Resources");
                    }
                    txtLblAddResources.setTag(reservation);
                    // The tag is always set, but clicks are only accepted when the player and its
                    // resource are both editable.
                    if(playerTeeTime.isEditable() && playerTeeTime.isResourceEditable()) {
                        txtLblAddResources.setOnClickListener(listener);
                    } else {
                        txtLblAddResources.setOnClickListener(null);
                    }
                    // With the caddie section shown, an editable player gets an enabled switch
                    // with the caller's listener; a non-editable one gets a disabled switch and no
                    // listener.
                    if (playerTeeTime.isShowCaddy()) {
                        linCaddie.setVisibility(View.VISIBLE);
                        linLblCaddie.setVisibility(View.VISIBLE);
                        if(playerTeeTime.isEditable()) {
                            switchGeneralSettings.setEnabled(true);
                            switchGeneralSettings.setOnCheckedChangeListener(onCheckedChangeListener);
                        }
                        else {
                            switchGeneralSettings.setEnabled(false);
                        }
                        switchGeneralSettings.setTag(reservation);

                    } else {
                        linLblCaddie.setVisibility(View.GONE);
                        linCaddie.setVisibility(View.GONE);
                    }
                    // Per-player holes need both isShowIndividualHoles and isHolesEditable;
                    // linSelectHoles is hidden in both branches, so only the two-option toggle can
                    // appear.
                    if (playerTeeTime.isShowIndividualHoles() && playerTeeTime.isHolesEditable()) {
                        linSelectHoles.setVisibility(View.GONE);
                        linH2SelectHoles.setVisibility(View.VISIBLE);
                        // Non-editable players still see the toggle with their current holes, but
                        // both options are disabled.
                        if(playerTeeTime.isEditable()) {
                            txtHole9.setEnabled(true);
                            txtHole18.setEnabled(true);
                            txtHole9.setTag(reservation);
                            txtHole9.setOnClickListener(listener);
                            txtHole18.setTag(reservation);
                            txtHole18.setOnClickListener(listener);
                        }
                        else {
                            txtHole9.setEnabled(false);
                            txtHole18.setEnabled(false);
                        }

                        // Holes of 9 mark nine; any other value, including 0, marks eighteen.
                        if (reservation.getPlayerTeeTime().getHoles() == 9) {
                            mark9Holes(txtHole9, txtHole18);
                        } else {
                            mark18Holes(txtHole9, txtHole18);
                        }
                    } else {
                        linSelectHoles.setVisibility(View.GONE);
                        linH2SelectHoles.setVisibility(View.GONE);
                    }

                    // A hidden player loses the delete area, TBD button, second row and divider,
                    // while the name and delete icon keep the state set above.
                    if (playerTeeTime.isHidden()) {
                        linDeleteView.setVisibility(View.GONE);
                        btnTbd.setVisibility(View.GONE);
                        linSecondRow.setVisibility(View.GONE);
                        viewDivider.setVisibility(View.GONE);
                    } else {
                        linSecondRow.setVisibility(View.VISIBLE);
                        viewDivider.setVisibility(View.VISIBLE);
                    }
                    if (playerTeeTime.isShowResource()) {
                        linResourcesParent.setVisibility(View.VISIBLE);
                    } else {
                        linResourcesParent.setVisibility(View.GONE);
                    }
                    // The highlighted background needs both editability and selection; every other
                    // combination uses the normal row background.
                    if (playerTeeTime.isEditable() && playerTeeTime.isSelected()) {
                        relUnderLine.setBackgroundResource(R.drawable.shape_cornered_pink_3);
                    } else {
                        relUnderLine.setBackgroundResource(R.drawable.shape_cornered_tee_time);
                    }
                    // The arrow goes in the right-hand slot of the left, top, right, bottom
                    // drawables: up when the player's arrow is open, down otherwise.
                    if(playerTeeTime.isShowOpenArrow()) {
                        Utilities.setViewDrawablesLTRB(mContext, txtLblAddResources, null, null, drawableUpArrow, null);
                    }
                    else {
                        Utilities.setViewDrawablesLTRB(mContext, txtLblAddResources, null, null, drawableDownArrow, null);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    private void applyDisabledPlayersTheme(TextView textView) {
    }


    /**
     * Header form: brings nine in front of eighteen where they overlap, fills nine with the top
     * bar colour and white text, and gives eighteen a white background with top bar coloured text.
     */
    private void mark9Holes(IndividualHeader individualHeader) {
        try {
            individualHeader.txtHole9.bringToFront();
            themeManager.applyCustomFontColor(individualHeader.txtHole9, "#ffffff");
            themeManager.applyCustomFontColor(individualHeader.txtHole18, teeSheetNewTheme.getTeeSheetTopBarColor());
            themeManager.setShapeBackgroundColor(individualHeader.txtHole9.getBackground(), teeSheetNewTheme.getTeeSheetTopBarColor());
            themeManager.setShapeBackgroundColor(individualHeader.txtHole18.getBackground(), "#ffffff");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Mirror of the header mark9Holes: eighteen comes to the front with the filled style and nine
     * gets the white, outlined style.
     */
    private void mark18Holes(IndividualHeader individualHeader) {
        try {
            individualHeader.txtHole18.bringToFront();
            themeManager.setShapeBackgroundColor(individualHeader.txtHole9.getBackground(), "#ffffff");
            themeManager.setShapeBackgroundColor(individualHeader.txtHole18.getBackground(), teeSheetNewTheme.getTeeSheetTopBarColor());
            themeManager.applyCustomFontColor(individualHeader.txtHole18, "#ffffff");
            themeManager.applyCustomFontColor(individualHeader.txtHole9, teeSheetNewTheme.getTeeSheetTopBarColor());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Player-row form taking the two views directly; gives the same colours as the header
     * overload, with nine selected.
     */
    private void mark9Holes(TextView txtHole9, TextView txtHole18) {
        try {
            txtHole9.bringToFront();
            themeManager.applyCustomFontColor(txtHole18, teeSheetNewTheme.getTeeSheetTopBarColor());
            themeManager.applyCustomFontColor(txtHole9, "#ffffff");
            themeManager.setShapeBackgroundColor(txtHole18.getBackground(), "#ffffff");
            themeManager.setShapeBackgroundColor(txtHole9.getBackground(), teeSheetNewTheme.getTeeSheetTopBarColor());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Player-row form with eighteen selected, mirroring the nine case; exceptions from the theme
     * calls are printed and the remaining colour steps skipped.
     */
    private void mark18Holes(TextView txtHole9, TextView txtHole18) {
        try {
            txtHole18.bringToFront();
            themeManager.applyCustomFontColor(txtHole18, "#ffffff");
            themeManager.applyCustomFontColor(txtHole9, teeSheetNewTheme.getTeeSheetTopBarColor());
            themeManager.setShapeBackgroundColor(txtHole9.getBackground(), "#ffffff");
            themeManager.setShapeBackgroundColor(txtHole18.getBackground(), teeSheetNewTheme.getTeeSheetTopBarColor());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }





}
