/*
 * Feeds a RecyclerView with one row per ActivitySlot, choosing the row's text, visibility, click
 * handling and theme colors from the slot type, its reservation and the area's booking rules.
 * onCreateViewHolder inflates the row layout, and the holder looks up its views once.
 * onBindViewHolder fills the times, tags the row with its slot and hands off to
 * handleActivitiesList. That method works through the slot type first, then applies passed-time,
 * availability and booking-rule steps that may override what the type set. One
 * View.OnClickListener from the caller is attached to the row, the reserve button and the disable
 * overlay. Fields such as displayName, canMoveToReservation and activitySlot are shared by all
 * binds rather than held per row.
 */
package com.normevo.greyocc.viewbinders.recyclerviews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.dao.activities.ActivityAreaView;
import com.normevo.greyocc.dao.activities.ActivityProperties;
import com.normevo.greyocc.dao.activities.ActivityReservation;
import com.normevo.greyocc.dao.activities.ActivitySlot;
import com.normevo.greyocc.dao.activities.PlayerActivity;
import com.normevo.greyocc.utils.Utilities;

import java.util.ArrayList;

/**
 * RecyclerView adapter that binds activity slots into item views.
 */
public class ActivitiesInfoBinderRecycler extends RecyclerView.Adapter<ActivitiesInfoBinderRecycler.ActivitiesViewHolder> {
    /**
     * Fixed texts written into a row: the passed-time title and message, the not-reservable tag
     * used by slot types 3, 5, 6 and 7, and the event tag for type 7 slots with an event id above
     * zero.
     */
    private final String TIME_PASSED = "Time Passed";
    private final String MSG_CAN_NOT_BE_RESERVED = "Slot not Available";
    private final String TAG_CAN_NOT_BE_RESERVED = "(cannot be reserved)";
    private final String TAG_EVENT_RESERVATION = "(Tap to Reserve Event)";
    /**
     * Held by reference, so clearList() empties the very list the caller passed in; indexes in it
     * are the adapter positions.
     */
    private ArrayList<ActivitySlot> activitySlots;
    /**
     * The same listener instance goes to every clickable part of every row; onBindViewHolder and
     * the type-1 partner branch set the slot as the tag of the view it is attached to.
     */
    private final View.OnClickListener onClickListener;
    Context context;
    private final ActivityProperties activityProperties;
    private final String selectedDate;
    /**
     * Player count taken from the constructor's defaultNoOfPlayers; checkMaxPlayers compares a
     * reservation's player count to it.
     */
    private final int noOfPlayers;
    private final ActivityAreaView areaView;
    /**
     * Compared with a reservation's member id: a matching reservation shows its first player's
     * name even when other members' names are hidden.
     */
    private final int memberId;
    /**
     * Last slot bound; overwritten on every onBindViewHolder call, so it refers to the most
     * recently bound row only.
     */
    private ActivitySlot activitySlot;
    /**
     * This flag, displayName and canMoveToReservation are all set in the reserved branch of slot
     * type 1 just before they are read, so values left from an earlier row never reach that
     * branch.
     */
    private boolean displayLookingForPartner;
    private boolean displayName;

    public boolean isMemberRuleEnabled() {
        return memberRuleEnabled;
    }

    public void setMemberRuleEnabled(boolean memberRuleEnabled) {
        this.memberRuleEnabled = memberRuleEnabled;
    }

    private boolean memberRuleEnabled;

    private boolean canMoveToReservation;

    /**
     * Stores the arguments as given. selectedDate drives the passed-time check, and areaView
     * drives the two booking-rule steps at the end of each bind.
     */
    public ActivitiesInfoBinderRecycler(Context context, ArrayList<ActivitySlot> activitySlots, ActivityProperties activityProperties,
                                        View.OnClickListener onClickListener, String selectedDate, int defaultNoOfPlayers, ActivityAreaView areaView, int memberId) {
        this.activitySlots = activitySlots;
        this.onClickListener = onClickListener;
        this.context = context;
        this.activityProperties = activityProperties;
        this.selectedDate = selectedDate;
        this.noOfPlayers = defaultNoOfPlayers;
        this.areaView = areaView;
        this.memberId = memberId;
    }

    /**
     * Empties the shared slot list in place and redraws. With a null list nothing happens and no
     * change is notified.
     */
    public void clearList() {
        if (activitySlots != null) {
            activitySlots.clear();
            notifyDataSetChanged();
        }

    }

    @Override
    public ActivitiesViewHolder onCreateViewHolder(final ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the item view itself; passing viewGroup
        // still lets the row take layout params from that parent.
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_activity_slot, viewGroup, false);
        final ActivitiesViewHolder itemsViewHolder = new ActivitiesViewHolder(view);
        return itemsViewHolder;
    }

    public static class ActivitiesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linGreenPart)
        LinearLayout linGreenPart;
        @BindView(R.id.relParent)
        RelativeLayout relParent;
        @BindView(R.id.linParentSingleTeeTime)
        LinearLayout linParentSingleTeeTime;
        @BindView(R.id.linTextPart)
        LinearLayout linTextPart;
        @BindView(R.id.txtTimeFrom)
        TextView txtTimeFrom;
        @BindView(R.id.txtTitle)
        TextView txtTitle;
        @BindView(R.id.txtDescription)
        TextView txtDescription;
        @BindView(R.id.txtReserveNow)
        Button btnReserveNow;
        @BindView(R.id.txtTimeUnit)
        TextView txtTimeUnit;
        @BindView(R.id.txtTimeTo)
        TextView txtTimeTo;
        @BindView(R.id.viewGeneric)
        LinearLayout layoutReservationStatus;
        @BindView(R.id.viewDisable)
        View viewDisable;
        @BindView(R.id.linNeedsPartner)
        LinearLayout linNeedsPartner;
        @BindView(R.id.linResourceInfo)
        LinearLayout linResourceInfo;
        TextView txtResources;
        TextView txtPlayerInfo;

        View view;

        /**
         * Lookups run once per holder; each later bind only reads these fields.
         */
        public ActivitiesViewHolder(View view) {
            super(view);
            this.view = view;
            linGreenPart = (LinearLayout) view.findViewById(R.id.linGreenPart);
            relParent = (RelativeLayout) view.findViewById(R.id.relParent);
            linParentSingleTeeTime = (LinearLayout) view.findViewById(R.id.linParentSingleTeeTime);
            linTextPart = (LinearLayout) view.findViewById(R.id.linTextPart);
            txtTimeFrom = (TextView) view.findViewById(R.id.txtTimeFrom);
            txtTitle = (TextView) view.findViewById(R.id.txtTitle);
            txtDescription = (TextView) view.findViewById(R.id.txtDescription);
            btnReserveNow = (Button) view.findViewById(R.id.txtReserveNow);
            txtTimeUnit = (TextView) view.findViewById(R.id.txtTimeUnit);
            txtTimeTo = (TextView) view.findViewById(R.id.txtTimeTo);
            viewDisable = view.findViewById(R.id.viewDisable);
            linNeedsPartner = (LinearLayout) view.findViewById(R.id.linNeedsPartner);
            linResourceInfo = (LinearLayout) view.findViewById(R.id.linResourceInfo);
            txtResources = (TextView) view.findViewById(R.id.txtResources);
            txtPlayerInfo = (TextView) view.findViewById(R.id.txtPlayerInfo);
        }
    }

    @Override
    public void onBindViewHolder(final ActivitiesViewHolder activitiesViewHolder, int position) {
        // Stores the adapter position inside the slot object, so the list entry carries the index
        // it was last bound at.
        activitySlot = activitySlots.get(position);
        activitySlot.setPosition(position);
        activitiesViewHolder.txtTimeFrom.setText(activitySlot.getStartTime());
        activitiesViewHolder.txtTimeTo.setText(activitySlot.getEndTime());
        // The row is tagged and given the listener on every bind. handleActivitiesList may remove
        // the listener for non-editable, type 3, 5, 6 or rule-restricted slots, and a recycled
        // holder would otherwise keep that missing listener.
        activitiesViewHolder.linParentSingleTeeTime.setTag(activitySlot);
        activitiesViewHolder.linParentSingleTeeTime.setOnClickListener(onClickListener);
        handleActivitiesList(activitySlot, activitiesViewHolder, position);
    }

    /**
     * Applies per-type content and colors, then three steps in this order: passed start time,
     * availability, and the area's advance-booking and restricted-time rules. Each later step can
     * overwrite text or visibility set earlier. Any exception, such as get(0) on an empty player
     * list or a null availability, is caught and printed, and the remaining steps for that row are
     * skipped.
     */
    private void handleActivitiesList(ActivitySlot actSlot, ActivitiesViewHolder activitiesViewHolder, int position) {
        try {
            // Handled types are 1 (free or reserved), 3 and 5 (block-slot colors), 6 and 7
            // (event-slot colors). Any other value sets no type-specific text or colors.
            switch (actSlot.getSlotType()) {
                case 1:
                    // With no reservation, the slot shows as free with a tap prompt and keeps the
                    // row listener set in onBindViewHolder.
                    if (actSlot.getReservationActivities() == null) {
                        activitiesViewHolder.btnReserveNow.setVisibility(View.GONE);
                        activitiesViewHolder.linNeedsPartner.setVisibility(View.GONE);
                        activitiesViewHolder.txtDescription.setVisibility(View.VISIBLE);
                        activitiesViewHolder.txtTitle.setText("Available Slot");
                        activitiesViewHolder.txtDescription.setText("(Tap to Reserve now)");
                    } else {
                        // An editable reservation shows the first player's name and keeps the row
                        // clickable. The reserve button appears only when the reservation is
                        // looking for a partner and checkMaxPlayers returns true, for example with
                        // 2 players against noOfPlayers 4.
                        if (actSlot.getReservationActivities().isEditable()) {
                            displayName = true;
                            canMoveToReservation = true;
                            if (actSlot.getReservationActivities().isLookingForPartner() &&
                                    checkMaxPlayers(actSlot.getReservationActivities())) {
                                displayLookingForPartner = true;
                            } else {
                                displayLookingForPartner = false;
                            }


                        } else {
                            displayName = false;
                            displayLookingForPartner = false;
                            canMoveToReservation = false;
                        }

                        if (displayName) {
                            activitiesViewHolder.txtTitle.setText(actSlot.getReservationActivities().getPlayers().get(0).getDisplayName());
                        } else {
                            // For a non-editable reservation, the name still shows when the
                            // properties allow other members to be shown or the reservation's
                            // member id equals memberId; otherwise the title is only "Reserved".
                            if(activityProperties.isShowOtherMembersOnReservation()|| actSlot.getReservationActivities().getMemberId()==memberId) {
                                activitiesViewHolder.txtTitle.setText(actSlot.getReservationActivities().getPlayers().get(0).
                                        getDisplayName());
                            }else{
                                activitiesViewHolder.txtTitle.setText("Reserved");
                            }

                        }


                        // The last step to touch linNeedsPartner decides its visibility. An
                        // editable partner-seeking reservation ends with it visible through
                        // canMoveToReservation even though this branch hides it. A non-editable
                        // one with players ends with it visible through the player-count step.
                        if (displayLookingForPartner) {
                            activitiesViewHolder.btnReserveNow.setVisibility(View.VISIBLE);
                            activitiesViewHolder.linNeedsPartner.setVisibility(View.GONE);
                            activitiesViewHolder.btnReserveNow.setOnClickListener(onClickListener);
                            activitiesViewHolder.btnReserveNow.setTag(actSlot);
                        } else {
                            // The button is hidden but keeps any tag and listener from an earlier
                            // bind of this holder.
                            activitiesViewHolder.btnReserveNow.setVisibility(View.GONE);
                        }

                        if (canMoveToReservation) {
                            activitiesViewHolder.linNeedsPartner.setVisibility(View.VISIBLE);
                            activitiesViewHolder.btnReserveNow.setTag(actSlot);
                            // Re-attaches the row listener that onBindViewHolder already set; the
                            // else branch removes it so a non-editable reservation's row gets no
                            // click listener.
                            activitiesViewHolder.linParentSingleTeeTime.setOnClickListener(onClickListener);
                        } else {
                            activitiesViewHolder.linNeedsPartner.setVisibility(View.GONE);
                            activitiesViewHolder.linParentSingleTeeTime.setOnClickListener(null);
                        }

                        // With at least one player, the count is shown as text, for example three
                        // players give "3". A null or empty list hides the count.
                        if (actSlot.getReservationActivities().getPlayers() != null && !actSlot.getReservationActivities().getPlayers().isEmpty()) {
                            activitiesViewHolder.linNeedsPartner.setVisibility(View.VISIBLE);
                            String playersCount = Integer.toString(actSlot.getReservationActivities().getPlayers().size());
                            activitiesViewHolder.txtPlayerInfo.setVisibility(View.VISIBLE);
                            activitiesViewHolder.txtPlayerInfo.setText(playersCount);


                            // Fetches the avatar drawable and tints it with the theme's default
                            // slot foreground color.
                            Drawable drawable = Utilities.getDrawableForViews(context, R.drawable.ic_avatar);

                            BaseApplication.themeManager.getColoredDrawable(drawable,
                                    BaseApplication.theme.getActivitiesSheetTheme().
                                            getDefaultSlotColorForeground().getColorCode());


                            // Bold and H1 styles are applied to the count on every bind that has
                            // players.
                            BaseApplication.themeManager.applyBoldStyle(activitiesViewHolder.txtPlayerInfo);
                            BaseApplication.themeManager.applyH1TextStyle(activitiesViewHolder.txtPlayerInfo);

                        } else {
                            activitiesViewHolder.txtPlayerInfo.setVisibility(View.GONE);
                        }
                        if (actSlot.getReservationActivities().getPlayers() != null) {
                            boolean isResourceAvailable = false;
                            // txtResources becomes visible if any player has a non-null resource.
                            // With none it goes INVISIBLE, keeping its space in the layout. With a
                            // null player list it is left as the holder last showed it.
                            for (PlayerActivity playerActivity : actSlot.getReservationActivities().getPlayers()) {
                                if (playerActivity.getResource() != null) {
                                    isResourceAvailable = true;
                                    activitiesViewHolder.txtResources.setVisibility(View.VISIBLE);
                                    BaseApplication.themeManager.applyBoldStyle(activitiesViewHolder.txtResources);
                                    BaseApplication.themeManager.applyH1TextStyle(activitiesViewHolder.txtResources);
                                }

                            }

                            if (!isResourceAvailable) {
                                activitiesViewHolder.txtResources.setVisibility(View.INVISIBLE);
                            }
                        }
                        // Logs the looking-for-partner property at error level on every reserved
                        // type-1 bind; the value does not change the row.
                        Log.e(ActivitiesInfoBinderRecycler.class.getSimpleName(), "" + activityProperties.isShowLookingForPartner());
                        // The description is always hidden for a reserved type-1 slot, after the
                        // title and count are set.
                        activitiesViewHolder.txtDescription.setVisibility(View.GONE);
                    }
                    // Type-1 colors: the foreground color goes to the side strip and the texts,
                    // the background color to the row and the time fields.
                    BaseApplication.themeManager.applyBackgroundCustomColor(activitiesViewHolder.linGreenPart,
                            BaseApplication.theme.getActivitiesSheetTheme().getDefaultSlotColorForeground().getColorCode());
                    BaseApplication.themeManager.applyBackgroundCustomColor(activitiesViewHolder.linParentSingleTeeTime,
                            BaseApplication.theme.getActivitiesSheetTheme().getDefaultSlotColorBackground().getColorCode());

                    BaseApplication.themeManager.applyCustomFontColor(activitiesViewHolder.txtTimeFrom,
                            BaseApplication.theme.getActivitiesSheetTheme().getDefaultSlotColorBackground().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(activitiesViewHolder.txtTimeTo,
                            BaseApplication.theme.getActivitiesSheetTheme().getDefaultSlotColorBackground().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(activitiesViewHolder.txtTimeUnit,
                            BaseApplication.theme.getActivitiesSheetTheme().getDefaultSlotColorBackground().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(activitiesViewHolder.txtResources,
                            BaseApplication.theme.getActivitiesSheetTheme().getDefaultSlotColorForeground().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(activitiesViewHolder.txtTitle,
                            BaseApplication.theme.getActivitiesSheetTheme().getDefaultSlotColorForeground().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(activitiesViewHolder.txtDescription,
                            BaseApplication.theme.getActivitiesSheetTheme().getDefaultSlotColorForeground().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(activitiesViewHolder.txtPlayerInfo,
                            BaseApplication.theme.getActivitiesSheetTheme().getDefaultSlotColorForeground().getColorCode());

                    break;

                case 5:
                    // Type 5 sets the same empty-slot text as type 3 and then falls through. Case
                    // 3 repeats that text and replaces both background colors, so types 5 and 3
                    // end up colored alike.
                    if (actSlot.getReservationActivities() == null) {
                        activitiesViewHolder.btnReserveNow.setVisibility(View.GONE);
                        activitiesViewHolder.linNeedsPartner.setVisibility(View.GONE);
                        activitiesViewHolder.txtDescription.setVisibility(View.VISIBLE);
                        activitiesViewHolder.txtTitle.setText(actSlot.getSlotTypeText());
                        activitiesViewHolder.txtDescription.setText(TAG_CAN_NOT_BE_RESERVED);
                        activitiesViewHolder.linParentSingleTeeTime.setOnClickListener(null);
                    }

                    BaseApplication.themeManager.applyBackgroundCustomColor(activitiesViewHolder.linGreenPart,
                            BaseApplication.theme.getActivitiesSheetTheme().getBlockSlotColorBackground().getColorCode());
                    BaseApplication.themeManager.applyBackgroundCustomColor(activitiesViewHolder.linParentSingleTeeTime,
                            BaseApplication.theme.getActivitiesSheetTheme().getBlockSlotColorForeground().getColorCode());

                    // falls through to the blocked-slot handling below
                case 3:
                    // A reserved slot of these types keeps the title and description the holder
                    // last showed; only its colors are set.
                    if (actSlot.getReservationActivities() == null) {
                        activitiesViewHolder.btnReserveNow.setVisibility(View.GONE);
                        activitiesViewHolder.linNeedsPartner.setVisibility(View.GONE);
                        activitiesViewHolder.txtDescription.setVisibility(View.VISIBLE);
                        activitiesViewHolder.txtTitle.setText(actSlot.getSlotTypeText());
                        activitiesViewHolder.txtDescription.setText(TAG_CAN_NOT_BE_RESERVED);
                        activitiesViewHolder.linParentSingleTeeTime.setOnClickListener(null);
                    }

                    BaseApplication.themeManager.applyBackgroundCustomColor(activitiesViewHolder.linGreenPart,
                            BaseApplication.theme.getActivitiesSheetTheme().getBlockSlotColorForeground().getColorCode());
                    BaseApplication.themeManager.applyBackgroundCustomColor(activitiesViewHolder.linParentSingleTeeTime,
                            BaseApplication.theme.getActivitiesSheetTheme().getBlockSlotColorBackground().getColorCode());

                    BaseApplication.themeManager.applyCustomFontColor(activitiesViewHolder.txtTimeFrom,
                            BaseApplication.theme.getActivitiesSheetTheme().getBlockSlotColorBackground().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(activitiesViewHolder.txtTimeTo,
                            BaseApplication.theme.getActivitiesSheetTheme().getBlockSlotColorBackground().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(activitiesViewHolder.txtTimeUnit,
                            BaseApplication.theme.getActivitiesSheetTheme().getBlockSlotColorBackground().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(activitiesViewHolder.txtResources,
                            BaseApplication.theme.getActivitiesSheetTheme().getBlockSlotColorForeground().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(activitiesViewHolder.txtTitle,
                            BaseApplication.theme.getActivitiesSheetTheme().getBlockSlotColorForeground().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(activitiesViewHolder.txtDescription,
                            BaseApplication.theme.getActivitiesSheetTheme().getBlockSlotColorForeground().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(activitiesViewHolder.txtPlayerInfo,
                            BaseApplication.theme.getActivitiesSheetTheme().getBlockSlotColorForeground().getColorCode());

                    break;

                case 6:
                    // Type 6 ignores any reservation: it always shows the slot type text and the
                    // not-reservable tag, and the row has no listener.
                    activitiesViewHolder.btnReserveNow.setVisibility(View.GONE);
                    activitiesViewHolder.linNeedsPartner.setVisibility(View.GONE);
                    activitiesViewHolder.txtDescription.setVisibility(View.VISIBLE);
                    activitiesViewHolder.txtTitle.setText(actSlot.getSlotTypeText());
                    activitiesViewHolder.txtDescription.setText(TAG_CAN_NOT_BE_RESERVED);
                    activitiesViewHolder.linParentSingleTeeTime.setOnClickListener(null);


                    BaseApplication.themeManager.applyBackgroundCustomColor(activitiesViewHolder.linGreenPart,
                            BaseApplication.theme.getActivitiesSheetTheme().getBlockSlotColorForeground().getColorCode());
                    BaseApplication.themeManager.applyBackgroundCustomColor(activitiesViewHolder.linParentSingleTeeTime,
                            BaseApplication.theme.getActivitiesSheetTheme().getBlockSlotColorBackground().getColorCode());

                    BaseApplication.themeManager.applyCustomFontColor(activitiesViewHolder.txtTimeFrom,
                            BaseApplication.theme.getActivitiesSheetTheme().getBlockSlotColorBackground().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(activitiesViewHolder.txtTimeTo,
                            BaseApplication.theme.getActivitiesSheetTheme().getBlockSlotColorBackground().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(activitiesViewHolder.txtTimeUnit,
                            BaseApplication.theme.getActivitiesSheetTheme().getBlockSlotColorBackground().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(activitiesViewHolder.txtResources,
                            BaseApplication.theme.getActivitiesSheetTheme().getBlockSlotColorForeground().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(activitiesViewHolder.txtTitle,
                            BaseApplication.theme.getActivitiesSheetTheme().getBlockSlotColorForeground().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(activitiesViewHolder.txtDescription,
                            BaseApplication.theme.getActivitiesSheetTheme().getBlockSlotColorForeground().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(activitiesViewHolder.txtPlayerInfo,
                            BaseApplication.theme.getActivitiesSheetTheme().getBlockSlotColorForeground().getColorCode());

                    break;
                case 7:
                    // For an event slot, an event id above zero, for example 12, selects the event
                    // tag, and zero or below selects the not-reservable tag. The row listener from
                    // onBindViewHolder stays in place.
                    if (actSlot.getReservationActivities() == null) {
                        activitiesViewHolder.btnReserveNow.setVisibility(View.GONE);
                        activitiesViewHolder.linNeedsPartner.setVisibility(View.GONE);
                        activitiesViewHolder.txtDescription.setVisibility(View.VISIBLE);
                        activitiesViewHolder.txtTitle.setText(actSlot.getSlotTypeText());
                        if (actSlot.getEventId()>0){
                            activitiesViewHolder.txtDescription.setText(TAG_EVENT_RESERVATION);
                        }else {
                            activitiesViewHolder.txtDescription.setText(TAG_CAN_NOT_BE_RESERVED);
                        }

                    }

                    BaseApplication.themeManager.applyBackgroundCustomColor(activitiesViewHolder.linGreenPart,
                            BaseApplication.theme.getActivitiesSheetTheme().getEventSlotColorForeground().getColorCode());
                    BaseApplication.themeManager.applyBackgroundCustomColor(activitiesViewHolder.linParentSingleTeeTime,
                            BaseApplication.theme.getActivitiesSheetTheme().getEventSlotColorBackground().getColorCode());

                    BaseApplication.themeManager.applyCustomFontColor(activitiesViewHolder.txtTimeFrom,
                            BaseApplication.theme.getActivitiesSheetTheme().getEventSlotColorBackground().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(activitiesViewHolder.txtTimeTo,
                            BaseApplication.theme.getActivitiesSheetTheme().getEventSlotColorBackground().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(activitiesViewHolder.txtTimeUnit,
                            BaseApplication.theme.getActivitiesSheetTheme().getEventSlotColorBackground().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(activitiesViewHolder.txtResources,
                            BaseApplication.theme.getActivitiesSheetTheme().getEventSlotColorForeground().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(activitiesViewHolder.txtTitle,
                            BaseApplication.theme.getActivitiesSheetTheme().getEventSlotColorForeground().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(activitiesViewHolder.txtDescription,
                            BaseApplication.theme.getActivitiesSheetTheme().getEventSlotColorForeground().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(activitiesViewHolder.txtPlayerInfo,
                            BaseApplication.theme.getActivitiesSheetTheme().getEventSlotColorForeground().getColorCode());

                    break;

                // An unknown type gets no text, visibility or color change here, so only the times
                // and the steps below update the recycled row.
                default:
                    break;
            }
            // A passed start time on selectedDate overrides the title and description set above.
            // The availability check below decides the overlay visibility again.
            if (Utilities.isDateTimePassed(actSlot.getStartTime(), selectedDate)) {
                activitiesViewHolder.txtTitle.setText(TIME_PASSED);
                activitiesViewHolder.txtDescription.setText(MSG_CAN_NOT_BE_RESERVED);
                activitiesViewHolder.viewDisable.setVisibility(View.VISIBLE);
            } else {
                activitiesViewHolder.viewDisable.setVisibility(View.GONE);
            }

            // This sets the overlay's final state. It is shown and given the listener when
            // availability equals "block" in any letter case or the start time has passed. It is
            // hidden for "dirty" and every other value.
            if (actSlot.getAvailability().equalsIgnoreCase("block") || Utilities.isDateTimePassed(actSlot.getStartTime(), selectedDate)) {
                activitiesViewHolder.viewDisable.setVisibility(View.VISIBLE);
                activitiesViewHolder.viewDisable.setOnClickListener(onClickListener);

            } else if (actSlot.getAvailability().equalsIgnoreCase("dirty")) {
                activitiesViewHolder.viewDisable.setVisibility(View.GONE);

            } else {
                activitiesViewHolder.viewDisable.setVisibility(View.GONE);
            }

            // The advance-booking rule hides the reserve button and removes the row listener. A
            // reserved slot keeps its title but loses its description. An empty slot gets a blank
            // title and description, which replaces even the passed-time text.
            if (areaView.isAdvanceBookingRuleApplicable()) {
                activitiesViewHolder.btnReserveNow.setVisibility(View.GONE);
                if (actSlot != null && actSlot.getReservationActivities() != null) {
                    activitiesViewHolder.txtDescription.setVisibility(View.GONE);
                } else {
                    activitiesViewHolder.txtTitle.setText("");
                    activitiesViewHolder.txtDescription.setText("");
                }

                activitiesViewHolder.linParentSingleTeeTime.setOnClickListener(null);
            }

            // The restricted-booking-time rule gets the same treatment; when both rules apply, the
            // result is the same as for one.
            if (areaView.isRestrictBookingTimeApplicable()) {
                activitiesViewHolder.btnReserveNow.setVisibility(View.GONE);
                if (actSlot != null && actSlot.getReservationActivities() != null) {
                    activitiesViewHolder.txtDescription.setVisibility(View.GONE);
                } else {
                    activitiesViewHolder.txtTitle.setText("");
                    activitiesViewHolder.txtDescription.setText("");
                }
                activitiesViewHolder.linParentSingleTeeTime.setOnClickListener(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when the reservation has no player list, an empty one, or a count different
     * from noOfPlayers. With noOfPlayers 4, three players give true and four give false.
     */
    private boolean checkMaxPlayers(ActivityReservation reservationActivities) {
        return reservationActivities.getPlayers() == null || reservationActivities.getPlayers().size() <= 0 ||
                reservationActivities.getPlayers().size() != noOfPlayers;

    }

    @Override
    public int getItemCount() {
        if (activitySlots != null && !activitySlots.isEmpty()) {
            return activitySlots.size();
        }
        return 0;
    }

    @Override
    public void onViewRecycled(ActivitiesViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * Returns true only when some player's reference id equals referenceId, and the loop stops at
     * the first match. A null reservation or a null or empty player list returns false.
     */
    public boolean isMeExist(ActivityReservation reservation, int referenceId) {
        if (reservation == null || reservation.getPlayers() == null || reservation.getPlayers().isEmpty())
            return false;
        boolean memberExist = false;
        for (PlayerActivity playerActivity : reservation.getPlayers()) {
            if (playerActivity.getReferenceId() == referenceId) {
                memberExist = true;
                break;
            }
        }

        return memberExist;

    }

}
