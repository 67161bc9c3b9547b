package com.normevo.greyocc.viewbinders.recyclerviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.callbacks.RecyclerItemClickListener;
import com.normevo.greyocc.dao.teetime.CourseViewTeeTime;
import com.normevo.greyocc.dao.teetime.PlayerSlot;
import com.normevo.greyocc.dao.teetime.PlayerTeeTime;
import com.normevo.greyocc.dao.teetime.ReservationTeeTime;
import com.normevo.greyocc.dao.teetime.TeeSheetStatusHolder;
import com.normevo.greyocc.dao.teetime.TeeSlot;
import com.normevo.greyocc.dao.teetime.TeeTimeProperties;
import com.normevo.greyocc.dao.teetime.TimeSlotTeeTime;
import com.normevo.greyocc.fragments.teetime.TeeSheetInfoFragment;
import com.normevo.greyocc.utils.Utilities;

import java.util.ArrayList;
import java.util.Date;

/**
 * Tee Sheet Binder which renders each tee time row and its tee slot cells.
 * Sets the click listeners on the views as per the type of the slot.
 */
public class TeeSheetBinderRecycler extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final String TIME_PASSED = "";
    private final String MSG_CAN_NOT_BE_RESERVED = "";
    private static final String BLOCK = "block";
    private static final String UN_BLOCK = "unblock";
    /**
     * Course-level booking data, read only through getCourseViewTeeTime(). Its advance-booking
     * message and online booking start time decide whether empty seats and reservable cells take
     * taps. It may be null, and each read checks for that before use.
     */
    private final CourseViewTeeTime courseViewTeeTime;
    /**
     * Tee-sheet settings used throughout rendering: whether other members' names are visible, how
     * many slots may be selected (more than one enables long-press), and the consecutive-slot
     * settings that swap a reserve button for a down-arrow. The member cells check it for null,
     * but the cross-over, lottery, single-slot and type 6 block paths read it directly, so those
     * paths need it set.
     */
    private final TeeTimeProperties teeTimeProperties;
    /**
     * Id of the viewing member. It is compared with each reservation's owner id and, through
     * alreadyInReservation, with the reference ids of that reservation's players, to decide which
     * tag a to-be-decided seat gets.
     */
    private final int memberId;
    /**
     * Long-press handler for reservable cells. Most builders attach it only when it is non-null
     * and more than one slot is selectable; the friends block attaches it whenever the tee is not
     * blocked.
     */
    private final View.OnLongClickListener longClickListener;
    /**
     * Tee-off type codes compared with TimeSlotTeeTime.getTeeOffType() in view-type selection,
     * binding and row colouring. addEventSlot also receives a slot type of 10 in its teeType
     * parameter, which matches TEE_TYPE_EVENT.
     */
    public final int SINGLE_TEE = 1;
    public final int DOUBLE_TEE = 9;
    public final int SHOT_GUN = 8;
    public final int TEE_TYPE_EVENT = 10;
    /**
     * Scratch references reassigned by each cell builder as it walks its freshly inflated layout.
     * After a call they point into the last cell built, so a value read in a call before that call
     * assigns it belongs to an earlier cell.
     */
    ImageView imgView;
    TextView textView;
    View viewBlock;
    RelativeLayout relativeLayout;
    LinearLayout linearLayoutChild;
    LinearLayout linearLayoutParent;
    ImageView textViewButton;
    private RecyclerItemClickListener recyclerItemClickListener;
    Context context;
    /**
     * Shared click handler set on every tappable view of every cell. The tag on the view differs
     * by builder: the row's cell container, the original row, a per-tee row copy, a copy carrying
     * a player position, or a TeeSheetStatusHolder.
     */
    View.OnClickListener listener;
    private int itemLayout;
    /**
     * Rows shown by the adapter. getItemCount assumes it is non-null, while getItemViewType also
     * tolerates null or empty.
     */
    private ArrayList<TimeSlotTeeTime> listTimeSlotTeeTimes;
    /**
     * Sheet date as text; it is joined with a row's time and parsed as MM/dd/yyyy hh:mm a in
     * isDateTimePassed, so it has to follow the MM/dd/yyyy pattern.
     */
    private String selectedDate;

    /**
     * Stores the rows and collaborators. Click listeners arrive later through
     * setRecyclerItemClickListener, so cells built before that call get a null click handler.
     */
    public TeeSheetBinderRecycler(Context context, ArrayList<TimeSlotTeeTime> listTimeSlotTeeTimes,
                                  int itemLayout, String selectedDate
            , CourseViewTeeTime courseViewTeeTime, TeeTimeProperties teeTimeProperties,
                                  int memberId, View.OnLongClickListener longClickListener) {
        this.listTimeSlotTeeTimes = listTimeSlotTeeTimes;
        this.itemLayout = itemLayout;
        this.context = context;
        this.selectedDate = selectedDate;
        this.courseViewTeeTime = courseViewTeeTime;
        this.teeTimeProperties = teeTimeProperties;
        this.memberId = memberId;
        this.longClickListener = longClickListener;
    }


    /**
     * Supplies the shared click handler. Each bind inflates fresh cells and reads this field at
     * that moment, so views already built keep whatever handler was current when they were made.
     */
    public void setRecyclerItemClickListener(RecyclerItemClickListener recyclerItemClickListener, View.OnClickListener listener) {
        this.recyclerItemClickListener = recyclerItemClickListener;
        this.listener = listener;
    }


    /**
     * Inflates the row shell that later receives the per-tee cells. The view type from
     * getItemViewType does not change the layout, so any row holder can be reused for any tee-off
     * type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolderType = null;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // All four tee-off types share one row layout. The per-slot cells are added later, inside
        // linParentShotGun. Any other view type gets the same layout and is bound without content.
        switch (viewType) {
            case SINGLE_TEE:
            case SHOT_GUN:
            case DOUBLE_TEE:
            case TEE_TYPE_EVENT:
            default:
                View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_tee_time_shot_gun, parent, false);
                viewHolderType = new ViewHolder(view2);
                break;
        }
        return viewHolderType;
    }

    /**
     * Records the position on the row object, then fills the row only for the four known tee-off
     * types. A holder bound to any other type keeps whatever its cell container already holds.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final TimeSlotTeeTime timeSlotTeeTime = listTimeSlotTeeTimes.get(position);

        // Refreshed on every bind, so the stored index is the position this row was last bound at.
        timeSlotTeeTime.setPosition(position);
        switch (timeSlotTeeTime.getTeeOffType()) {
            case SINGLE_TEE:
            case SHOT_GUN:
            case DOUBLE_TEE:
            case TEE_TYPE_EVENT:
                setTeeSheetValues((ViewHolder) holder, timeSlotTeeTime);
                break;
        }
    }

    /**
     * Assumes the list is non-null; a null list throws here even though getItemViewType guards
     * against it.
     */
    @Override
    public int getItemCount() {
        return listTimeSlotTeeTimes.size();
    }

    /**
     * Uses the row's tee-off type as the view type, falling back to SINGLE_TEE for a null or empty
     * list. onCreateViewHolder inflates the same layout for every value.
     */
    @Override
    public int getItemViewType(int position) {
        return listTimeSlotTeeTimes != null && listTimeSlotTeeTimes.size() > 0 ? listTimeSlotTeeTimes.get(position).getTeeOffType() : SINGLE_TEE;
    }

    /**
     * Returns true if the current time is equal to or later than the provided time on the provided date.
     */
    private boolean isDateTimePassed(String time, String selectedDateStr) {
        // A null or empty time or date returns false without parsing.
        try {
            if (time != null && !time.isEmpty()) {
                if (selectedDateStr != null && !selectedDateStr.isEmpty()) {
                    // The appended time has to match hh:mm a. For a row time of "07:30 AM" the
                    // parsed text is the selected date, one space, then "07:30 AM".
                    String DATE_FORMAT = "MM/dd/yyyy hh:mm a";
                    Date selectedDate = Utilities.getDateFromCustomFormat(selectedDateStr + " " + time, DATE_FORMAT);
                    // compareTo is zero at the exact minute and positive after it, so a slot
                    // counts as passed from its start time onward. A parse failure, or a null
                    // result that makes compareTo throw, reaches the catch and the method returns
                    // false.
                    int difference = new Date().compareTo(selectedDate);
                    if (difference >= 0) {
                        return true;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Builds a four-seat member cell for the tee at index 0 of the row copy. It appends the layout
     * to the row container, themes the cell by slot type, and fills one text view per player slot
     * in a two-column grid with a name, "TBD" or an empty reservable seat. It then colours the
     * row's time label by tee-off type and special slot state and fixes the overlay. Each seat's
     * tag decides what a tap hands to the listener. Any exception is printed and leaves the cell
     * as far as it got.
     */
    private void add4CellMemberDS(ViewGroup viewGroup, TimeSlotTeeTime timeSlotTeeTime,
                                  int blockType, int childIndex, ViewHolder holder) {
        try {

            Log.e("4 Cell Rendering: ", "Index: " + childIndex);
            String[] time = timeSlotTeeTime.getTime().split(" ");
            LayoutInflater layoutInflater =
                    (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Inflated without a parent so addView can attach it; the returned view is the cell
            // itself, and its block overlay is taken from it directly.
            View test = layoutInflater.inflate(R.layout.list_item_tee_time_cell_four_member, null);
            viewGroup.addView(test);
            viewBlock = test.findViewById(R.id.viewBlock);
            // The cell is read back by position. This is the view just added only when the
            // container held exactly childIndex views before the add, which holds when cells are
            // appended in tee order to an emptied container.
            relativeLayout = (RelativeLayout) viewGroup.getChildAt(childIndex);
            if (relativeLayout != null) {
                // The overlay shows when the tee's availability is "Block" in any case or the row
                // time has passed on the selected date. This is provisional: the slot-type check
                // at the end of the method sets the overlay again.
                if (!(((TeeSlot) timeSlotTeeTime.getTees().get(0)).getAvailability().equalsIgnoreCase("Block")
                        || isDateTimePassed(timeSlotTeeTime.getTime(), selectedDate))) {
                    viewBlock.setVisibility(View.GONE);
                } else {
                    viewBlock.setVisibility(View.VISIBLE);
                    viewBlock.setOnClickListener(listener);
                }

                // Child 0 of the cell is the left column, holding the tee label (its child 0) and
                // a second text view (its child 1) that is hidden further down.
                linearLayoutParent = (LinearLayout) relativeLayout.getChildAt(0);

                View view1 = relativeLayout.findViewById(R.id.view1);
                View view2 = relativeLayout.findViewById(R.id.view2);
                View view3 = relativeLayout.findViewById(R.id.view3);
                View view4 = relativeLayout.findViewById(R.id.view4);
                View view5 = relativeLayout.findViewById(R.id.view5);
                View view6 = relativeLayout.findViewById(R.id.view6);
                View view7 = relativeLayout.findViewById(R.id.viewBottomDivider);
                View view8 = relativeLayout.findViewById(R.id.viewLeftDivider);
                View view9 = relativeLayout.findViewById(R.id.viewRightDivider);
                TextView textViewTop;
                TextView textViewBottom;
                // Resets every grid line and divider to the default tee-sheet colour before
                // slot-specific colours are applied.
                BaseApplication.themeManager.applyDefaultTeeSheetColor(view1);
                BaseApplication.themeManager.applyDefaultTeeSheetColor(view2);
                BaseApplication.themeManager.applyDefaultTeeSheetColor(view3);
                BaseApplication.themeManager.applyDefaultTeeSheetColor(view4);
                BaseApplication.themeManager.applyDefaultTeeSheetColor(view5);
                BaseApplication.themeManager.applyDefaultTeeSheetColor(view6);
                BaseApplication.themeManager.applyDefaultTeeSheetColor(view7);
                BaseApplication.themeManager.applyDefaultTeeSheetColor(view8);
                BaseApplication.themeManager.applyDefaultTeeSheetColor(view9);

                Drawable drawable = Utilities.getDrawableForViews(context, R.drawable.ic_small_member);
                BaseApplication.themeManager.getColoredDrawable(drawable, BaseApplication.theme.getTeeSheetTheme().getReservedForeground().getColorCode());

                // Slot type 3 uses the block palette throughout this method: left column, cell
                // background, seat text and row time label. Any other slot type uses the reserved
                // palette.
                if (((TeeSlot) timeSlotTeeTime.getTees().get(0)).getTeeSlotType() == 3) {
                    BaseApplication.themeManager.applyTeeTimeLeftTimeTheme(linearLayoutParent, BaseApplication.theme.getTeeSheetTheme().getBlockTime().getColorCode());
                    BaseApplication.themeManager.applyBackgroundCustomColor(relativeLayout, BaseApplication.theme.getTeeSheetTheme().getBlockBackground().getColorCode());
                    textViewTop = (TextView) linearLayoutParent.getChildAt(0);
                    textViewBottom = (TextView) linearLayoutParent.getChildAt(1);
                    BaseApplication.themeManager.getColoredDrawable(drawable, BaseApplication.theme.getTeeSheetTheme().getBlockTime().getColorCode());
                    textViewTop.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getBlockBackground().getColorCode()));
                    textViewBottom.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getBlockBackground().getColorCode()));

                } else {
                    BaseApplication.themeManager.applyTeeTimeLeftTimeTheme(linearLayoutParent, "#ffffff");
                    BaseApplication.themeManager.applyBackgroundCustomColor(relativeLayout, BaseApplication.theme.getTeeSheetTheme().getReservedBackground().getColorCode());
                    BaseApplication.themeManager.applyBackgroundCustomColor(linearLayoutParent, BaseApplication.theme.getTeeSheetTheme().getReservedBackground().getColorCode());

                    textViewTop = (TextView) linearLayoutParent.getChildAt(0);
                    textViewBottom = (TextView) linearLayoutParent.getChildAt(1);

                    textViewTop.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getReservedForeground().getColorCode()));
                    textViewBottom.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getReservedForeground().getColorCode()));

                }


                // The tee under render; setTeeSheetValues placed it at index 0 of this row copy.
                TeeSlot teeSlot = timeSlotTeeTime.getTees().get(0);
                ArrayList<PlayerSlot> playerSlots = teeSlot.getPlayerSlots();
                int xPos = 0, yPos = 0;

                // Child 2 of the cell wraps the seat grid; its first child holds the grid rows,
                // addressed by yPos, and each row's children are addressed by xPos.
                linearLayoutParent = (LinearLayout) relativeLayout.getChildAt(2);
                linearLayoutParent = (LinearLayout) linearLayoutParent.getChildAt(0);
                // Counts occupied seats only. Empty seats do not add to it, so the player position
                // written into an empty seat's tag is the number of occupied seats before it: for
                // slots [occupied, empty, occupied] the positions are 0, 1 and 1.
                int totalViewCounter = 0;
                // Null entries are skipped entirely, including the grid advance at the end of the
                // loop body, so the next seat takes the grid place a null entry would have used.
                for (final PlayerSlot playerSlot : playerSlots) {
                    if (playerSlot != null) {

                        LinearLayout linearLayoutParent2;
                        linearLayoutParent2 = (LinearLayout) linearLayoutParent.getChildAt(yPos);
                        textView = (TextView) linearLayoutParent2.getChildAt(xPos);
                        textView.setVisibility(View.VISIBLE);
                        textView.setOnClickListener(listener);
                        // Seat held by a to-be-decided player. The tag depends on the viewer: a
                        // status holder (carrying the cell's child 3, the row and this seat index)
                        // for viewers tied to the reservation, or a positioned row copy otherwise.
                        // The text is the player's display name or "TBD".
                        if (playerSlot.getPlayer() != null && playerSlot.getPlayer().isToBeDecided()) {
                            // The viewer is neither an invited buddy nor the reservation's owner,
                            // so the seat shows the player's display name with a status-holder
                            // tag.
                            if ((!playerSlot.getReservationTeeTime().isViewerIsInvitedBuddy() && playerSlot.getReservationTeeTime().getMemberId() != memberId)) {
                                textView.setText(playerSlot.getPlayer().getDisplayName());
                                textView.setTag(new TeeSheetStatusHolder((LinearLayout) relativeLayout.getChildAt(3), timeSlotTeeTime, totalViewCounter));
                            } else {

                                // The viewer owns the reservation or is an invited buddy. The
                                // owner, and any viewer already listed among the reservation's
                                // players, get a status holder; anyone else gets a row copy whose
                                // player position is this seat's index.
                                if (playerSlot.getReservationTeeTime().getMemberId() == memberId) {
                                    textView.setTag(new TeeSheetStatusHolder((LinearLayout) relativeLayout.getChildAt(3), timeSlotTeeTime, totalViewCounter));
                                } else {
                                    if (alreadyInReservation(playerSlot.getReservationTeeTime(), memberId)) {
                                        textView.setTag(new TeeSheetStatusHolder((LinearLayout) relativeLayout.getChildAt(3), timeSlotTeeTime, totalViewCounter));
                                    } else {
                                        TimeSlotTeeTime timeSlotTeeTime1 = new TimeSlotTeeTime(timeSlotTeeTime);
                                        timeSlotTeeTime1.setPlayerPosition(totalViewCounter);
                                        textView.setTag(timeSlotTeeTime1);
                                    }
                                }
                                // Replaces the tag chosen above with a positioned row copy when
                                // the reservation is the viewer's, other members are visible, or
                                // the reservation's player at this seat index is also to be
                                // decided. && binds tighter than ||, so the leading null check
                                // belongs to the viewer-reservation test alone.
                                if (playerSlot.getReservationTeeTime() != null && playerSlot.getReservationTeeTime().isViewerReservation()
                                        || teeTimeProperties != null && teeTimeProperties.isOtherMembersVisible() || (playerSlot.getReservationTeeTime().getPlayers().size() > totalViewCounter &&
                                        playerSlot.getReservationTeeTime().getPlayers().get(totalViewCounter).isToBeDecided())
                                        ) {
                                    TimeSlotTeeTime timeSlotTeeTime1 = new TimeSlotTeeTime(timeSlotTeeTime);
                                    timeSlotTeeTime1.setPlayerPosition(totalViewCounter);
                                    textView.setTag(timeSlotTeeTime1);
                                }
                                // Only this branch writes "TBD"; the branch above keeps the
                                // display name.
                                textView.setText("TBD");

                            }
                            // Seat text colour and the member icon follow the same slot type 3
                            // split as the cell background.
                            if (((TeeSlot) timeSlotTeeTime.getTees().get(0)).getTeeSlotType() == 3) {
                                textView.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getBlockTime().getColorCode()));
                                Utilities.setViewDrawablesLTRB(context, textView, Utilities.getDrawableForViews(context, R.drawable.ic_small_member), null, null, null);

                            } else {
                                textView.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getReservedForeground().getColorCode()));
                                Utilities.setViewDrawablesLTRB(context, textView, Utilities.getDrawableForViews(context, R.drawable.ic_small_member), null, null, null);
                            }
                            totalViewCounter++;

                            textView.setVisibility(View.VISIBLE);

                        } else if (playerSlot.getPlayer() != null) {
                            // Seat of a known player with a positive id. It shows the name with a
                            // status-holder tag, replaced by a positioned row copy under the same
                            // visibility rule used for to-be-decided seats.
                            if (playerSlot.getPlayer().getPlayerId() != null && playerSlot.getPlayer().getPlayerId() > 0) {
                                textView.setTag(new TeeSheetStatusHolder((LinearLayout) relativeLayout.getChildAt(3), timeSlotTeeTime, totalViewCounter));
                                textView.setText(playerSlot.getPlayer().getDisplayName());

                                if ((playerSlot.getReservationTeeTime() != null && playerSlot.getReservationTeeTime().isViewerReservation())
                                        || (teeTimeProperties != null && teeTimeProperties.isOtherMembersVisible()) || (playerSlot.getReservationTeeTime() != null && playerSlot.getReservationTeeTime().getPlayers().size() > totalViewCounter &&
                                        playerSlot.getReservationTeeTime().getPlayers().get(totalViewCounter).isToBeDecided())
                                        ) {
                                    TimeSlotTeeTime timeSlotTeeTime1 = new TimeSlotTeeTime(timeSlotTeeTime);
                                    timeSlotTeeTime1.setPlayerPosition(totalViewCounter);
                                    textView.setTag(timeSlotTeeTime1);
                                }

                                if (((TeeSlot) timeSlotTeeTime.getTees().get(0)).getTeeSlotType() == 3) {
                                    textView.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getBlockTime().getColorCode()));
                                } else {
                                    textView.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getReservedForeground().getColorCode()));
                                }

                            } else if (playerSlot.getReservationTeeTime() != null && playerSlot.getReservationTeeTime().getReservationId() > 0) {
                                // A player without a positive id but on a saved reservation with a
                                // positive id: the seat gets a positioned row copy, no compound
                                // drawables, and the reserve-now colour outside slot type 3.
                                TimeSlotTeeTime timeSlotTeeTime1 = new TimeSlotTeeTime(timeSlotTeeTime);
                                timeSlotTeeTime1.setPlayerPosition(totalViewCounter);
                                textView.setTag(timeSlotTeeTime1);
                                textView.setText(playerSlot.getPlayer().getDisplayName());

                                Utilities.setViewDrawablesLTRB(context, textView, null, null, null, null);

                                if (((TeeSlot) timeSlotTeeTime.getTees().get(0)).getTeeSlotType() == 3) {
                                    textView.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getBlockTime().getColorCode()));
                                } else {
                                    textView.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getReserveNowForeground().getColorCode()));
                                }

                            } else if (playerSlot.getPlayer().getDisplayName() != null) {
                                // Remaining case: a player with only a display name gets the name
                                // and a colour, but no tag from this method.
                                textView.setText(playerSlot.getPlayer().getDisplayName());
                                if (((TeeSlot) timeSlotTeeTime.getTees().get(0)).getTeeSlotType() == 3) {
                                    textView.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getBlockTime().getColorCode()));
                                } else {
                                    textView.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getReservedForeground().getColorCode()));
                                }
                            }
                            totalViewCounter++;

                            textView.setVisibility(View.VISIBLE);

                        } else {

                            // Empty seat. It is tagged with a positioned row copy, so a tap
                            // carries the seat index to the listener. Unlike the six- and
                            // eight-seat cells, no "RESERVE NOW" text or icon is set here, and
                            // compound drawables are cleared instead.
                            TimeSlotTeeTime timeSlotTeeTime1 = new TimeSlotTeeTime(timeSlotTeeTime);
                            timeSlotTeeTime1.setPlayerPosition(totalViewCounter);
                            textView.setTag(timeSlotTeeTime1);
                            textView.setTextColor(Color.parseColor("#237F40"));
                            // Replaces the colour set on the previous line, so the theme's
                            // reserve-now colour is the one shown.
                            textView.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getReserveNowForeground().getColorCode()));

                            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                            // Checked in order. A passed row time or slot type 3 hides the seat,
                            // while keeping the click listener set above. Otherwise an
                            // advance-booking message, or an online booking start that is set, not
                            // yet reached on the selected date and accepted by validTime, removes
                            // the click listener but leaves the seat visible.
                            if (isDateTimePassed(timeSlotTeeTime.getTime(), selectedDate)) {
                                textView.setVisibility(View.INVISIBLE);
                            } else if (((TeeSlot) timeSlotTeeTime.getTees().get(0)).getTeeSlotType() == 3) {
                                textView.setVisibility(View.INVISIBLE);
                            } else if (getCourseViewTeeTime() != null && getCourseViewTeeTime().getAdvanceBookingMessage() != null) {
                                textView.setOnClickListener(null);
                            } else if (getCourseViewTeeTime() != null && getCourseViewTeeTime().getOnlineBookingStartTime() != null &&
                                    !isDateTimePassed(getCourseViewTeeTime().getOnlineBookingStartTime(), selectedDate) && validTime(getCourseViewTeeTime().getOnlineBookingStartTime())) {
                                textView.setOnClickListener(null);
                            }
                        }

                        // cells are filled two per row, in columns 0 and 2
                        if (xPos == 0) {
                            xPos = 2;
                        } else if (xPos == 2) {
                            // After column 2 the walk moves two grid rows down, so four seats land
                            // at (row 0, col 0), (0, 2), (2, 0) and (2, 2).
                            yPos += 2;
                            xPos = 0;
                        }
                    }
                }

                // Colours the row's time label and row background by tee-off type. TEE_TYPE_EVENT
                // falls to the default case and keeps the colours it already had.
                switch (timeSlotTeeTime.getTeeOffType()) {
                    case SINGLE_TEE:
                        BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getDefaultColor().getColorCode());
                        BaseApplication.themeManager.setBackgroundColor(holder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getDefaultReserveSlot().getColorCode());
                        BaseApplication.themeManager.setBackgroundColor(holder.relAllViews, BaseApplication.theme.getTeeSheetTheme().getDefaultReserveSlot().getColorCode());
                        break;
                    case SHOT_GUN:
                        BaseApplication.themeManager.setBackgroundColor(holder.relAllViews, BaseApplication.theme.getTeeSheetTheme().getShotgunTime().getColorCode());
                        BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getShotgunBackground().getColorCode());
                        BaseApplication.themeManager.setBackgroundColor(holder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getShotgunTime().getColorCode());
                        break;
                    case DOUBLE_TEE:
                        BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeBackground().getColorCode());
                        BaseApplication.themeManager.setBackgroundColor(holder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeTime().getColorCode());
                        BaseApplication.themeManager.setBackgroundColor(holder.relAllViews, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeTime().getColorCode());
                        break;

                    default:
                        break;


                }
                // Runs after the tee-off colours so it overrides them. Precedence is cross-over
                // slot first, then a group block whose viewer status is 1, then slot type 3.
                if (((TeeSlot) timeSlotTeeTime.getTees().get(0)).getCrossOverTimeSlot() != null) {

                    BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getCrossOverBackground().getColorCode());
                    BaseApplication.themeManager.setBackgroundColor(holder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getCrossOverTime().getColorCode());
                    BaseApplication.themeManager.setBackgroundColor(holder.relAllViews, BaseApplication.theme.getTeeSheetTheme().getCrossOverTime().getColorCode());

                } else if (((TeeSlot) timeSlotTeeTime.getTees().get(0)).getGroupBlock() != null &&
                        ((TeeSlot) timeSlotTeeTime.getTees().get(0)).getGroupBlock().getViewerMemberGroupStatus() == 1) {
                    BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getGroupBlockBackground().getColorCode());
                    BaseApplication.themeManager.setBackgroundColor(holder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getGroupBlockTime().getColorCode());
                    BaseApplication.themeManager.setBackgroundColor(holder.relAllViews, BaseApplication.theme.getTeeSheetTheme().getGroupBlockTime().getColorCode());

                } else if (((TeeSlot) timeSlotTeeTime.getTees().get(0)).getTeeSlotType() == 3) {
                    BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getBlockBackground().getColorCode());
                    BaseApplication.themeManager.setBackgroundColor(holder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getBlockTime().getColorCode());
                    BaseApplication.themeManager.setBackgroundColor(holder.relAllViews, BaseApplication.theme.getTeeSheetTheme().getBlockTime().getColorCode());
                }


                // hideTees blanks the tee label; otherwise the label is this tee's tee-off label.
                // The second line of the left column is hidden in either case.
                if (timeSlotTeeTime.isHideTees()) {
                    textViewTop.setText("");
                } else {
                    textViewTop.setText(((TeeSlot) timeSlotTeeTime.getTees().get(0)).getTeeOffLabel());
                }
                textViewBottom.setVisibility(View.GONE);


                // This cell's own reserve button; a cell whose layout has none leaves the field
                // null, and the block overlay is still set.
                textViewButton = (ImageView) relativeLayout.findViewById(R.id.txtReserveNow);
                // Runs last and sets the final overlay. Slot type 3 shows the overlay with the
                // shared click listener and hides the reserve button; every other type hides the
                // overlay, replacing the availability and passed-time result set near the top.
                if (((TeeSlot) timeSlotTeeTime.getTees().get(0)).getTeeSlotType() == 3) {
                    if (textViewButton != null) textViewButton.setVisibility(View.GONE);
                    viewBlock.setVisibility(View.VISIBLE);
                    viewBlock.setOnClickListener(listener);

                } else {
                    viewBlock.setVisibility(View.GONE);
                    if (textViewButton != null) textViewButton.setVisibility(View.VISIBLE);
                }

            }
        } catch (Exception e) {
            // An exception stops this cell where it occurred. It does not leave this method, so
            // the loop in setTeeSheetValues goes on to the next tee.
            e.printStackTrace();
        }
    }

    /**
     * Scans the reservation's players for one whose reference id equals the member id and stops at
     * the first match. A null player list returns false, and so does any exception, which is
     * printed.
     */
    private boolean alreadyInReservation(ReservationTeeTime reservationTeeTime, int memberId) {
        boolean alreadyInReservation = false;
        try {
            if (reservationTeeTime.getPlayers() != null) {
                for (PlayerTeeTime playerTeeTime : reservationTeeTime.getPlayers()) {
                    if (playerTeeTime.getReferenceId() == memberId) {
                        alreadyInReservation = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return alreadyInReservation;
    }

    /**
     * Parses each buddy id string as an int and returns true on the first one equal to
     * bookedMemberId.
     */
    private boolean containsMember(String[] buddies, int bookedMemberId) {

        boolean isBuddy = false;

        try {
            // A string that fails to parse ends the scan with false even when a later entry would
            // match: for {"12", "x", "7"} and 7 the parse of "x" throws first, so the result is
            // false.
            for (int i = 0; i < buddies.length; i++) {
                int memberId = Integer.parseInt(buddies[i]);
                if (memberId == bookedMemberId) {
                    isBuddy = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isBuddy;


    }

    /**
     * Six-seat member cell. It follows the four-seat cell's inflate, theme and seat-filling steps,
     * with these differences: a third grid row, "RESERVE NOW" text and the member icon on empty
     * seats, a tee label set before the seats, and row colours chosen from the blockType argument,
     * which the dispatcher passes as the tee-off type.
     */
    private void add6CellMember(ViewGroup viewGroup, TimeSlotTeeTime timeSlotTeeTime, int blockType, int childIndex, ViewHolder holder) {

        try {
            String[] time = timeSlotTeeTime.getTime().split(" ");
            LayoutInflater layoutInflater =
                    (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Inflated with no parent and appended, then read back at childIndex, so the same
            // ordering rule applies as for the four-seat cell.
            View test = layoutInflater.inflate(R.layout.list_item_tee_time_cell_six_member, null);
            viewGroup.addView(test);
            viewBlock = test.findViewById(R.id.viewBlock);
            relativeLayout = (RelativeLayout) viewGroup.getChildAt(childIndex);
            if (relativeLayout != null) {
                if (!(((TeeSlot) timeSlotTeeTime.getTees().get(0)).getAvailability().equalsIgnoreCase("Block")
                        || isDateTimePassed(timeSlotTeeTime.getTime(), selectedDate))) {
                    viewBlock.setVisibility(View.GONE);
                } else {
                    viewBlock.setOnClickListener(listener);
                    viewBlock.setVisibility(View.VISIBLE);
                }
                linearLayoutParent = (LinearLayout) relativeLayout.getChildAt(0);

                View view1 = relativeLayout.findViewById(R.id.view1);
                View view2 = relativeLayout.findViewById(R.id.view2);
                View view3 = relativeLayout.findViewById(R.id.view3);
                View view4 = relativeLayout.findViewById(R.id.view4);
                View view5 = relativeLayout.findViewById(R.id.view5);
                View view6 = relativeLayout.findViewById(R.id.view6);
                View view7 = relativeLayout.findViewById(R.id.view7);
                View view8 = relativeLayout.findViewById(R.id.view8);
                View view9 = relativeLayout.findViewById(R.id.viewBottomDivider);
                View view10 = relativeLayout.findViewById(R.id.viewLeftDivider);
                View view11 = relativeLayout.findViewById(R.id.viewRightDivider);
                TextView textViewTop;
                TextView textViewBottom;
                BaseApplication.themeManager.applyDefaultTeeSheetColor(view1);
                BaseApplication.themeManager.applyDefaultTeeSheetColor(view2);
                BaseApplication.themeManager.applyDefaultTeeSheetColor(view3);
                BaseApplication.themeManager.applyDefaultTeeSheetColor(view4);
                BaseApplication.themeManager.applyDefaultTeeSheetColor(view5);
                BaseApplication.themeManager.applyDefaultTeeSheetColor(view6);
                BaseApplication.themeManager.applyDefaultTeeSheetColor(view7);
                BaseApplication.themeManager.applyDefaultTeeSheetColor(view8);
                BaseApplication.themeManager.applyDefaultTeeSheetColor(view9);
                BaseApplication.themeManager.applyDefaultTeeSheetColor(view10);
                BaseApplication.themeManager.applyDefaultTeeSheetColor(view11);

                Drawable drawable = Utilities.getDrawableForViews(context, R.drawable.ic_small_member);
                BaseApplication.themeManager.getColoredDrawable(drawable, BaseApplication.theme.getTeeSheetTheme().getReservedForeground().getColorCode());

                if (((TeeSlot) timeSlotTeeTime.getTees().get(0)).getTeeSlotType() == 3) {
                    BaseApplication.themeManager.applyTeeTimeLeftTimeTheme(linearLayoutParent, BaseApplication.theme.getTeeSheetTheme().getBlockTime().getColorCode());
                    BaseApplication.themeManager.applyBackgroundCustomColor(relativeLayout, BaseApplication.theme.getTeeSheetTheme().getBlockBackground().getColorCode());
                    textViewTop = (TextView) linearLayoutParent.getChildAt(0);
                    textViewBottom = (TextView) linearLayoutParent.getChildAt(1);
                    BaseApplication.themeManager.getColoredDrawable(drawable, BaseApplication.theme.getTeeSheetTheme().getBlockTime().getColorCode());
                    textViewTop.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getBlockBackground().getColorCode()));
                    textViewBottom.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getBlockBackground().getColorCode()));

                } else {
                    BaseApplication.themeManager.applyTeeTimeLeftTimeTheme(linearLayoutParent, "#00000000");
                    BaseApplication.themeManager.applyBackgroundCustomColor(relativeLayout, BaseApplication.theme.getTeeSheetTheme().getReservedBackground().getColorCode());
                    // Non-block cells also paint the linTextPart area with the reserved
                    // background.
                    LinearLayout linearLayoutRightSide = (LinearLayout) relativeLayout.findViewById(R.id.linTextPart);
                    BaseApplication.themeManager.applyBackgroundCustomColor(linearLayoutRightSide, BaseApplication.theme.getTeeSheetTheme().getReservedBackground().getColorCode());

                    textViewTop = (TextView) linearLayoutParent.getChildAt(0);
                    textViewBottom = (TextView) linearLayoutParent.getChildAt(1);

                    textViewTop.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getReservedForeground().getColorCode()));
                    textViewBottom.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getReservedForeground().getColorCode()));

                }


                TeeSlot teeSlot = timeSlotTeeTime.getTees().get(0);

                ArrayList<PlayerSlot> playerSlots = teeSlot.getPlayerSlots();
                int xPos = 0, yPos = 0;

                linearLayoutParent = (LinearLayout) relativeLayout.getChildAt(2);
                linearLayoutParent = (LinearLayout) linearLayoutParent.getChildAt(0);
                // The tee label is set before the seat loop. The loop's early return ends the
                // method, so steps placed after the loop do not run for a cell with more seats
                // than grid rows.
                if (timeSlotTeeTime.isHideTees()) {
                    textViewTop.setText("");
                } else {
                    textViewTop.setText(((TeeSlot) timeSlotTeeTime.getTees().get(0)).getTeeOffLabel());
                }
                textViewBottom.setVisibility(View.GONE);
                int totalViewCounter = 0;
                // Occupied-seat counting and null skipping work as in the four-seat cell.
                for (PlayerSlot playerSlot : playerSlots) {


                    if (playerSlot != null) {

                        // no more rows in this cell layout
                        if (yPos > 4)
                            return;

                        // Two seats fill each used row, and the rows are 0, 2 and 4. The seventh
                        // non-null seat reaches yPos 6 and makes the check above return from the
                        // method, so the row colouring, cross-over and overlay steps after the
                        // loop are skipped for that cell.
                        LinearLayout linearLayoutParent2;
                        linearLayoutParent2 = (LinearLayout) linearLayoutParent.getChildAt(yPos);
                        textView = (TextView) linearLayoutParent2.getChildAt(xPos);
                        textView.setOnClickListener(listener);
                        // Seat states are a to-be-decided player; another player with a known id,
                        // a saved reservation or only a name; and an empty seat. Tags follow the
                        // same rules as in the four-seat cell.
                        if (playerSlot.getPlayer() != null && playerSlot.getPlayer().isToBeDecided()) {
                            if ((!playerSlot.getReservationTeeTime().isViewerIsInvitedBuddy() && playerSlot.getReservationTeeTime().getMemberId() != memberId)) {
                                textView.setText(playerSlot.getPlayer().getDisplayName());
                                textView.setTag(new TeeSheetStatusHolder((LinearLayout) relativeLayout.getChildAt(3), timeSlotTeeTime, totalViewCounter));
                            } else {

                                if (playerSlot.getReservationTeeTime().getMemberId() == memberId) {
                                    textView.setTag(new TeeSheetStatusHolder((LinearLayout) relativeLayout.getChildAt(3), timeSlotTeeTime, totalViewCounter));
                                } else {
                                    if (alreadyInReservation(playerSlot.getReservationTeeTime(), memberId)) {
                                        textView.setTag(new TeeSheetStatusHolder((LinearLayout) relativeLayout.getChildAt(3), timeSlotTeeTime, totalViewCounter));
                                    } else {
                                        TimeSlotTeeTime timeSlotTeeTime1 = new TimeSlotTeeTime(timeSlotTeeTime);
                                        timeSlotTeeTime1.setPlayerPosition(totalViewCounter);
                                        textView.setTag(timeSlotTeeTime1);
                                    }
                                }
                                if (playerSlot.getReservationTeeTime() != null && playerSlot.getReservationTeeTime().isViewerReservation()
                                        || teeTimeProperties != null && teeTimeProperties.isOtherMembersVisible() || (playerSlot.getReservationTeeTime().getPlayers().size() > totalViewCounter &&
                                        playerSlot.getReservationTeeTime().getPlayers().get(totalViewCounter).isToBeDecided())
                                        ) {
                                    TimeSlotTeeTime timeSlotTeeTime1 = new TimeSlotTeeTime(timeSlotTeeTime);
                                    timeSlotTeeTime1.setPlayerPosition(totalViewCounter);
                                    textView.setTag(timeSlotTeeTime1);
                                }
                                textView.setText("TBD");

                            }

                            if (((TeeSlot) timeSlotTeeTime.getTees().get(0)).getTeeSlotType() == 3) {
                                textView.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getBlockTime().getColorCode()));
                                Utilities.setViewDrawablesLTRB(context, textView, Utilities.getDrawableForViews(context, R.drawable.ic_small_member), null, null, null);

                            } else {
                                textView.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getReservedForeground().getColorCode()));
                                Utilities.setViewDrawablesLTRB(context, textView, Utilities.getDrawableForViews(context, R.drawable.ic_small_member), null, null, null);
                            }
                            totalViewCounter++;

                            textView.setVisibility(View.VISIBLE);
                        } else if (playerSlot.getPlayer() != null) {
                            if (playerSlot.getPlayer().getPlayerId() != null && playerSlot.getPlayer().getPlayerId() > 0) {
                                textView.setTag(new TeeSheetStatusHolder((LinearLayout) relativeLayout.getChildAt(3), timeSlotTeeTime, totalViewCounter));

                                textView.setText(playerSlot.getPlayer().getDisplayName());
                                // Known players also get the member icon in this cell.
                                Utilities.setViewDrawablesLTRB(context, textView, Utilities.getDrawableForViews(context, R.drawable.ic_small_member), null, null, null);

                                if ((playerSlot.getReservationTeeTime() != null && playerSlot.getReservationTeeTime().isViewerReservation())
                                        || (teeTimeProperties != null && teeTimeProperties.isOtherMembersVisible()) || (playerSlot.getReservationTeeTime().getPlayers().size() > totalViewCounter &&
                                        playerSlot.getReservationTeeTime().getPlayers().get(totalViewCounter).isToBeDecided())
                                        ) {
                                    TimeSlotTeeTime timeSlotTeeTime1 = new TimeSlotTeeTime(timeSlotTeeTime);
                                    timeSlotTeeTime1.setPlayerPosition(totalViewCounter);
                                    textView.setTag(timeSlotTeeTime1);
                                }
                                if (((TeeSlot) timeSlotTeeTime.getTees().get(0)).getTeeSlotType() == 3) {
                                    textView.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getBlockTime().getColorCode()));
                                } else {
                                    textView.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getReservedForeground().getColorCode()));
                                }

                            } else if (playerSlot.getReservationTeeTime() != null && playerSlot.getReservationTeeTime().getReservationId() > 0) {
                                TimeSlotTeeTime timeSlotTeeTime1 = new TimeSlotTeeTime(timeSlotTeeTime);
                                timeSlotTeeTime1.setPlayerPosition(totalViewCounter);
                                textView.setTag(timeSlotTeeTime1);
                                textView.setText(playerSlot.getPlayer().getDisplayName());

                                Utilities.setViewDrawablesLTRB(context, textView, null, null, null, null);

                                if (((TeeSlot) timeSlotTeeTime.getTees().get(0)).getTeeSlotType() == 3) {
                                    textView.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getBlockTime().getColorCode()));
                                } else {
                                    textView.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getReserveNowForeground().getColorCode()));
                                }

                            } else if (playerSlot.getPlayer().getDisplayName() != null) {
                                textView.setText(playerSlot.getPlayer().getDisplayName());

                                if (((TeeSlot) timeSlotTeeTime.getTees().get(0)).getTeeSlotType() == 3) {
                                    textView.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getBlockTime().getColorCode()));
                                } else {
                                    textView.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getReservedForeground().getColorCode()));
                                }
                            }

                            totalViewCounter++;
                            textView.setVisibility(View.VISIBLE);

                        } else {
                            // Empty seat: a positioned row copy as tag and "RESERVE NOW" in the
                            // reserve-now colour with the member icon. It is then hidden or made
                            // untappable by the same ordered checks as in the four-seat cell.
                            TimeSlotTeeTime timeSlotTeeTime1 = new TimeSlotTeeTime(timeSlotTeeTime);
                            timeSlotTeeTime1.setPlayerPosition(totalViewCounter);
                            textView.setTag(timeSlotTeeTime1);
                            textView.setText("RESERVE NOW");
                            textView.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getReserveNowForeground().getColorCode()));
                            Utilities.setViewDrawablesLTRB(context, textView, Utilities.getDrawableForViews(context, R.drawable.ic_small_member), null, null, null);
                            if (isDateTimePassed(timeSlotTeeTime.getTime(), selectedDate)) {
                                textView.setVisibility(View.INVISIBLE);
                            } else if (((TeeSlot) timeSlotTeeTime.getTees().get(0)).getTeeSlotType() == 3) {
                                textView.setVisibility(View.INVISIBLE);
                            } else if (getCourseViewTeeTime() != null && getCourseViewTeeTime().getAdvanceBookingMessage() != null) {
                                textView.setOnClickListener(null);
                            } else if (getCourseViewTeeTime() != null && getCourseViewTeeTime().getOnlineBookingStartTime() != null &&
                                    !isDateTimePassed(getCourseViewTeeTime().getOnlineBookingStartTime(), selectedDate) && validTime(getCourseViewTeeTime().getOnlineBookingStartTime())) {
                                textView.setOnClickListener(null);
                            }
                        }

                        // The same two-column walk, written with the column-2 case first: (0,0),
                        // (0,2), (2,0), (2,2), (4,0), (4,2).
                        if (xPos == 2) {
                            xPos = 0;
                            yPos += 2;
                        } else if (xPos == 0) {
                            xPos = 2;

                        }


                    }
                }
                // Switches on blockType instead of reading the row again.
                // addShotGunReservationCells passes the row's tee-off type here, so the result
                // matches the four-seat cell.
                switch (blockType) {


                    case SINGLE_TEE:
                        BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getDefaultColor().getColorCode());
                        BaseApplication.themeManager.setBackgroundColor(holder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getDefaultReserveSlot().getColorCode());
                        BaseApplication.themeManager.setBackgroundColor(holder.relAllViews, BaseApplication.theme.getTeeSheetTheme().getDefaultReserveSlot().getColorCode());
                        break;
                    case SHOT_GUN:
                        BaseApplication.themeManager.setBackgroundColor(holder.relAllViews, BaseApplication.theme.getTeeSheetTheme().getShotgunTime().getColorCode());
                        BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getShotgunBackground().getColorCode());
                        BaseApplication.themeManager.setBackgroundColor(holder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getShotgunTime().getColorCode());

                        break;
                    case DOUBLE_TEE:
                        BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeBackground().getColorCode());
                        BaseApplication.themeManager.setBackgroundColor(holder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeTime().getColorCode());
                        BaseApplication.themeManager.setBackgroundColor(holder.relAllViews, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeTime().getColorCode());
                        break;
                    default:
                        break;


                }
                // Same precedence as in the four-seat cell: a cross-over slot, then a group block
                // with viewer status 1, then slot type 3, each overriding the tee-off colours.
                if (((TeeSlot) timeSlotTeeTime.getTees().get(0)).getCrossOverTimeSlot() != null) {

                    BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getCrossOverBackground().getColorCode());
                    BaseApplication.themeManager.setBackgroundColor(holder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getCrossOverTime().getColorCode());
                    BaseApplication.themeManager.setBackgroundColor(holder.relAllViews, BaseApplication.theme.getTeeSheetTheme().getCrossOverTime().getColorCode());

                } else if (((TeeSlot) timeSlotTeeTime.getTees().get(0)).getGroupBlock() != null && ((TeeSlot) timeSlotTeeTime.getTees().get(0)).getGroupBlock().getViewerMemberGroupStatus() == 1) {
                    BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getGroupBlockBackground().getColorCode());
                    BaseApplication.themeManager.setBackgroundColor(holder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getGroupBlockTime().getColorCode());
                    BaseApplication.themeManager.setBackgroundColor(holder.relAllViews, BaseApplication.theme.getTeeSheetTheme().getGroupBlockTime().getColorCode());

                } else if (((TeeSlot) timeSlotTeeTime.getTees().get(0)).getTeeSlotType() == 3) {
                    BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getBlockBackground().getColorCode());
                    BaseApplication.themeManager.setBackgroundColor(holder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getBlockTime().getColorCode());
                    BaseApplication.themeManager.setBackgroundColor(holder.relAllViews, BaseApplication.theme.getTeeSheetTheme().getBlockTime().getColorCode());
                }


                // Sets the final overlay as in the four-seat cell and overrides the availability
                // check made right after the cell was appended.
                textViewButton = (ImageView) relativeLayout.findViewById(R.id.txtReserveNow);
                if (((TeeSlot) timeSlotTeeTime.getTees().get(0)).getTeeSlotType() == 3) {
                    if (textViewButton != null) textViewButton.setVisibility(View.GONE);
                    viewBlock.setVisibility(View.VISIBLE);
                    viewBlock.setOnClickListener(listener);

                } else {
                    viewBlock.setVisibility(View.GONE);
                    if (textViewButton != null) textViewButton.setVisibility(View.VISIBLE);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Eight-seat member cell. It follows the six-seat cell with four grid rows (0, 2, 4 and 6),
     * writes a known player's name only when it is non-null, and uses the reserve-now colour for
     * name-only seats outside slot type 3.
     */
    private void add8CellMember(ViewGroup viewGroup, TimeSlotTeeTime timeSlotTeeTime, int blockType, int childIndex, ViewHolder holder) {

        try {
            String[] time = timeSlotTeeTime.getTime().split(" ");
            LayoutInflater layoutInflater =
                    (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View test = layoutInflater.inflate(R.layout.list_item_tee_time_cell_eight_member, null);
            viewGroup.addView(test);
            viewBlock = test.findViewById(R.id.viewBlock);
            relativeLayout = (RelativeLayout) viewGroup.getChildAt(childIndex);
            if (relativeLayout != null) {
                if (!(((TeeSlot) timeSlotTeeTime.getTees().get(0)).getAvailability().equalsIgnoreCase("Block")
                        || isDateTimePassed(timeSlotTeeTime.getTime(), selectedDate))) {
                    viewBlock.setVisibility(View.GONE);
                } else {
                    viewBlock.setOnClickListener(listener);
                    viewBlock.setVisibility(View.VISIBLE);
                }
                linearLayoutParent = (LinearLayout) relativeLayout.getChildAt(0);

                // Thirteen grid-line and divider views are reset to the default colour, two more
                // than in the six-seat layout.
                View view1 = relativeLayout.findViewById(R.id.view1);
                View view2 = relativeLayout.findViewById(R.id.view2);
                View view3 = relativeLayout.findViewById(R.id.view3);
                View view4 = relativeLayout.findViewById(R.id.view4);
                View view5 = relativeLayout.findViewById(R.id.view5);
                View view6 = relativeLayout.findViewById(R.id.view6);
                View view7 = relativeLayout.findViewById(R.id.view7);
                View view8 = relativeLayout.findViewById(R.id.view8);
                View view9 = relativeLayout.findViewById(R.id.view9);
                View view10 = relativeLayout.findViewById(R.id.view10);
                View view11 = relativeLayout.findViewById(R.id.viewBottomDivider);
                View view12 = relativeLayout.findViewById(R.id.viewLeftDivider);
                View view13 = relativeLayout.findViewById(R.id.viewRightDivider);
                TextView textViewTop;
                TextView textViewBottom;
                BaseApplication.themeManager.applyDefaultTeeSheetColor(view1);
                BaseApplication.themeManager.applyDefaultTeeSheetColor(view2);
                BaseApplication.themeManager.applyDefaultTeeSheetColor(view3);
                BaseApplication.themeManager.applyDefaultTeeSheetColor(view4);
                BaseApplication.themeManager.applyDefaultTeeSheetColor(view5);
                BaseApplication.themeManager.applyDefaultTeeSheetColor(view6);
                BaseApplication.themeManager.applyDefaultTeeSheetColor(view7);
                BaseApplication.themeManager.applyDefaultTeeSheetColor(view8);
                BaseApplication.themeManager.applyDefaultTeeSheetColor(view9);
                BaseApplication.themeManager.applyDefaultTeeSheetColor(view10);
                BaseApplication.themeManager.applyDefaultTeeSheetColor(view11);
                BaseApplication.themeManager.applyDefaultTeeSheetColor(view12);
                BaseApplication.themeManager.applyDefaultTeeSheetColor(view13);

                Drawable drawable = Utilities.getDrawableForViews(context, R.drawable.ic_small_member);
                BaseApplication.themeManager.getColoredDrawable(drawable, BaseApplication.theme.getTeeSheetTheme().getReservedForeground().getColorCode());

                if (((TeeSlot) timeSlotTeeTime.getTees().get(0)).getTeeSlotType() == 3) {
                    BaseApplication.themeManager.applyTeeTimeLeftTimeTheme(linearLayoutParent, BaseApplication.theme.getTeeSheetTheme().getBlockTime().getColorCode());
                    BaseApplication.themeManager.applyBackgroundCustomColor(relativeLayout, BaseApplication.theme.getTeeSheetTheme().getBlockBackground().getColorCode());
                    textViewTop = (TextView) linearLayoutParent.getChildAt(0);
                    textViewBottom = (TextView) linearLayoutParent.getChildAt(1);
                    BaseApplication.themeManager.getColoredDrawable(drawable, BaseApplication.theme.getTeeSheetTheme().getBlockTime().getColorCode());
                    textViewTop.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getBlockBackground().getColorCode()));
                    textViewBottom.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getBlockBackground().getColorCode()));

                } else {
                    BaseApplication.themeManager.applyTeeTimeLeftTimeTheme(linearLayoutParent, "#00000000");
                    BaseApplication.themeManager.applyBackgroundCustomColor(relativeLayout, BaseApplication.theme.getTeeSheetTheme().getReservedBackground().getColorCode());
                    LinearLayout linearLayoutRightSide = (LinearLayout) relativeLayout.findViewById(R.id.linTextPart);
                    BaseApplication.themeManager.applyBackgroundCustomColor(linearLayoutRightSide, BaseApplication.theme.getTeeSheetTheme().getReservedBackground().getColorCode());

                    textViewTop = (TextView) linearLayoutParent.getChildAt(0);
                    textViewBottom = (TextView) linearLayoutParent.getChildAt(1);

                    textViewTop.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getReservedForeground().getColorCode()));
                    textViewBottom.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getReservedForeground().getColorCode()));

                }


                TeeSlot teeSlot = timeSlotTeeTime.getTees().get(0);

                ArrayList<PlayerSlot> playerSlots = teeSlot.getPlayerSlots();
                int xPos = 0, yPos = 0;

                linearLayoutParent = (LinearLayout) relativeLayout.getChildAt(2);
                linearLayoutParent = (LinearLayout) linearLayoutParent.getChildAt(0);
                int totalViewCounter = 0;
                if (timeSlotTeeTime.isHideTees()) {
                    textViewTop.setText("");
                } else {
                    textViewTop.setText(((TeeSlot) timeSlotTeeTime.getTees().get(0)).getTeeOffLabel());
                }
                textViewBottom.setVisibility(View.GONE);
                for (PlayerSlot playerSlot : playerSlots) {


                    if (playerSlot != null) {
                        // no more rows in this cell layout
                        if (yPos > 6)
                            return;

                        // Eight seats fill rows 0 to 6. A ninth non-null seat reaches yPos 8, and
                        // the check above returns from the method before any row colouring.
                        LinearLayout linearLayoutParent2;
                        linearLayoutParent2 = (LinearLayout) linearLayoutParent.getChildAt(yPos);
                        textView = (TextView) linearLayoutParent2.getChildAt(xPos);
                        textView.setOnClickListener(listener);
                        if (playerSlot.getPlayer() != null && playerSlot.getPlayer().isToBeDecided()) {
                            if ((!playerSlot.getReservationTeeTime().isViewerIsInvitedBuddy() && playerSlot.getReservationTeeTime().getMemberId() != memberId)) {
                                textView.setText(playerSlot.getPlayer().getDisplayName());
                                textView.setTag(new TeeSheetStatusHolder((LinearLayout) relativeLayout.getChildAt(3), timeSlotTeeTime, totalViewCounter));
                            } else {

                                if (playerSlot.getReservationTeeTime().getMemberId() == memberId) {
                                    textView.setTag(new TeeSheetStatusHolder((LinearLayout) relativeLayout.getChildAt(3), timeSlotTeeTime, totalViewCounter));
                                } else {
                                    if (alreadyInReservation(playerSlot.getReservationTeeTime(), memberId)) {
                                        textView.setTag(new TeeSheetStatusHolder((LinearLayout) relativeLayout.getChildAt(3), timeSlotTeeTime, totalViewCounter));
                                    } else {
                                        TimeSlotTeeTime timeSlotTeeTime1 = new TimeSlotTeeTime(timeSlotTeeTime);
                                        timeSlotTeeTime1.setPlayerPosition(totalViewCounter);
                                        textView.setTag(timeSlotTeeTime1);
                                    }
                                }
                                if (playerSlot.getReservationTeeTime() != null && playerSlot.getReservationTeeTime().isViewerReservation()
                                        || teeTimeProperties != null && teeTimeProperties.isOtherMembersVisible() || (playerSlot.getReservationTeeTime().getPlayers().size() > totalViewCounter &&
                                        playerSlot.getReservationTeeTime().getPlayers().get(totalViewCounter).isToBeDecided())
                                        ) {
                                    TimeSlotTeeTime timeSlotTeeTime1 = new TimeSlotTeeTime(timeSlotTeeTime);
                                    timeSlotTeeTime1.setPlayerPosition(totalViewCounter);
                                    textView.setTag(timeSlotTeeTime1);
                                }
                                textView.setText("TBD");

                            }
                            if (((TeeSlot) timeSlotTeeTime.getTees().get(0)).getTeeSlotType() == 3) {
                                textView.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getBlockTime().getColorCode()));
                                Utilities.setViewDrawablesLTRB(context, textView, Utilities.getDrawableForViews(context, R.drawable.ic_small_member), null, null, null);

                            } else {
                                textView.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getReservedForeground().getColorCode()));
                                Utilities.setViewDrawablesLTRB(context, textView, Utilities.getDrawableForViews(context, R.drawable.ic_small_member), null, null, null);
                            }
                            totalViewCounter++;

                            textView.setVisibility(View.VISIBLE);

                        } else if (playerSlot.getPlayer() != null) {
                            if (playerSlot.getPlayer().getPlayerId() != null && playerSlot.getPlayer().getPlayerId() > 0) {
                                textView.setTag(new TeeSheetStatusHolder((LinearLayout) relativeLayout.getChildAt(3), timeSlotTeeTime, totalViewCounter));
                                // The name is written only when non-null, so a known player
                                // without a name leaves the seat's text unchanged.
                                if (playerSlot.getPlayer().getDisplayName() != null) {
                                    textView.setText(playerSlot.getPlayer().getDisplayName());
                                }

                                if ((playerSlot.getReservationTeeTime() != null && playerSlot.getReservationTeeTime().isViewerReservation())
                                        || (teeTimeProperties != null && teeTimeProperties.isOtherMembersVisible()) || (playerSlot.getReservationTeeTime().getPlayers().size() > totalViewCounter &&
                                        playerSlot.getReservationTeeTime().getPlayers().get(totalViewCounter).isToBeDecided())
                                        ) {
                                    TimeSlotTeeTime timeSlotTeeTime1 = new TimeSlotTeeTime(timeSlotTeeTime);
                                    timeSlotTeeTime1.setPlayerPosition(totalViewCounter);
                                    textView.setTag(timeSlotTeeTime1);
                                }

                                if (((TeeSlot) timeSlotTeeTime.getTees().get(0)).getTeeSlotType() == 3) {
                                    textView.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getBlockTime().getColorCode()));
                                } else {
                                    textView.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getReservedForeground().getColorCode()));
                                }

                            } else if (playerSlot.getReservationTeeTime() != null && playerSlot.getReservationTeeTime().getReservationId() > 0) {
                                TimeSlotTeeTime timeSlotTeeTime1 = new TimeSlotTeeTime(timeSlotTeeTime);
                                timeSlotTeeTime1.setPlayerPosition(totalViewCounter);
                                textView.setTag(timeSlotTeeTime1);
                                textView.setText(playerSlot.getPlayer().getDisplayName());

                                Utilities.setViewDrawablesLTRB(context, textView, null, null, null, null);

                                if (((TeeSlot) timeSlotTeeTime.getTees().get(0)).getTeeSlotType() == 3) {
                                    textView.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getBlockTime().getColorCode()));
                                } else {
                                    textView.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getReserveNowForeground().getColorCode()));
                                }

                            } else if (playerSlot.getPlayer().getDisplayName() != null) {
                                textView.setText(playerSlot.getPlayer().getDisplayName());

                                if (((TeeSlot) timeSlotTeeTime.getTees().get(0)).getTeeSlotType() == 3) {
                                    textView.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getBlockTime().getColorCode()));
                                } else {

                                    // Name-only seats outside slot type 3 use the reserve-now
                                    // colour here, where the four- and six-seat cells use the
                                    // reserved colour.
                                    textView.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getReserveNowForeground().getColorCode()));
                                }
                            }

                            totalViewCounter++;
                            textView.setVisibility(View.VISIBLE);

                        } else {
                            // Empty seat handled as in the six-seat cell: a positioned row copy as
                            // tag, "RESERVE NOW" with the member icon, then the passed-time, slot
                            // type 3, booking-message and booking-start checks in that order.
                            TimeSlotTeeTime timeSlotTeeTime1 = new TimeSlotTeeTime(timeSlotTeeTime);
                            timeSlotTeeTime1.setPlayerPosition(totalViewCounter);
                            textView.setTag(timeSlotTeeTime1);
                            textView.setText("RESERVE NOW");
                            textView.setTextColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getReserveNowForeground().getColorCode()));
                            Utilities.setViewDrawablesLTRB(context, textView, Utilities.getDrawableForViews(context, R.drawable.ic_small_member), null, null, null);
                            if (isDateTimePassed(timeSlotTeeTime.getTime(), selectedDate)) {
                                textView.setVisibility(View.INVISIBLE);
                            } else if (((TeeSlot) timeSlotTeeTime.getTees().get(0)).getTeeSlotType() == 3) {
                                textView.setVisibility(View.INVISIBLE);
                            } else if (getCourseViewTeeTime() != null && getCourseViewTeeTime().getAdvanceBookingMessage() != null) {
                                textView.setOnClickListener(null);
                            } else if (getCourseViewTeeTime() != null && getCourseViewTeeTime().getOnlineBookingStartTime() != null &&
                                    !isDateTimePassed(getCourseViewTeeTime().getOnlineBookingStartTime(), selectedDate) && validTime(getCourseViewTeeTime().getOnlineBookingStartTime())) {
                                textView.setOnClickListener(null);
                            }
                        }
                        if (xPos == 2) {
                            xPos = 0;
                            yPos += 2;
                        } else if (xPos == 0) {
                            xPos = 2;

                        }

                    }
                }

                // Same tee-off colouring as the six-seat cell, keyed on the blockType argument.
                switch (blockType) {


                    case SINGLE_TEE:
                        BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getDefaultColor().getColorCode());
                        BaseApplication.themeManager.setBackgroundColor(holder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getDefaultReserveSlot().getColorCode());
                        BaseApplication.themeManager.setBackgroundColor(holder.relAllViews, BaseApplication.theme.getTeeSheetTheme().getDefaultReserveSlot().getColorCode());
                        break;
                    case SHOT_GUN:
                        BaseApplication.themeManager.setBackgroundColor(holder.relAllViews, BaseApplication.theme.getTeeSheetTheme().getShotgunTime().getColorCode());
                        BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getShotgunBackground().getColorCode());
                        BaseApplication.themeManager.setBackgroundColor(holder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getShotgunTime().getColorCode());
                        break;
                    case DOUBLE_TEE:
                        BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeBackground().getColorCode());
                        BaseApplication.themeManager.setBackgroundColor(holder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeTime().getColorCode());
                        BaseApplication.themeManager.setBackgroundColor(holder.relAllViews, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeTime().getColorCode());
                        break;
                    default:
                        break;
                }

                if (((TeeSlot) timeSlotTeeTime.getTees().get(0)).getCrossOverTimeSlot() != null) {

                    BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getCrossOverBackground().getColorCode());
                    BaseApplication.themeManager.setBackgroundColor(holder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getCrossOverTime().getColorCode());
                    BaseApplication.themeManager.setBackgroundColor(holder.relAllViews, BaseApplication.theme.getTeeSheetTheme().getCrossOverTime().getColorCode());

                } else if (((TeeSlot) timeSlotTeeTime.getTees().get(0)).getGroupBlock() != null && ((TeeSlot) timeSlotTeeTime.getTees().get(0)).getGroupBlock().getViewerMemberGroupStatus() == 1) {
                    BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getGroupBlockBackground().getColorCode());
                    BaseApplication.themeManager.setBackgroundColor(holder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getGroupBlockTime().getColorCode());
                    BaseApplication.themeManager.setBackgroundColor(holder.relAllViews, BaseApplication.theme.getTeeSheetTheme().getGroupBlockTime().getColorCode());

                } else if (((TeeSlot) timeSlotTeeTime.getTees().get(0)).getTeeSlotType() == 3) {
                    BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getBlockBackground().getColorCode());
                    BaseApplication.themeManager.setBackgroundColor(holder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getBlockTime().getColorCode());
                    BaseApplication.themeManager.setBackgroundColor(holder.relAllViews, BaseApplication.theme.getTeeSheetTheme().getBlockTime().getColorCode());
                }


                textViewButton = (ImageView) relativeLayout.findViewById(R.id.txtReserveNow);
                if (((TeeSlot) timeSlotTeeTime.getTees().get(0)).getTeeSlotType() == 3) {
                    if (textViewButton != null) textViewButton.setVisibility(View.GONE);
                    viewBlock.setVisibility(View.VISIBLE);
                    viewBlock.setOnClickListener(listener);

                } else {
                    viewBlock.setVisibility(View.GONE);
                    if (textViewButton != null) textViewButton.setVisibility(View.VISIBLE);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a non-reservable block cell. From the dispatcher, blockType is the tee's slot type,
     * one of 2 to 6. A blockType outside 2 to 6 gets the group-block palette and any value inside
     * gets the block palette. The method writes a title and a bracketed reason by type, shows the
     * group icon only for type 4, then blanks the texts when the row has passed or the booking
     * start is still ahead today. It sets no click listener.
     */
    private void addTeeTimeBlock(ViewGroup viewGroup, TimeSlotTeeTime timeSlotTeeTime, int blockType, int teeType, int childIndex, boolean isParentView, ViewHolder holder) {
        try {
            String[] time = timeSlotTeeTime.getTime().split(" ");
            LayoutInflater layoutInflater =
                    (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Inflated without a parent. viewBlock is read from this view before it is appended,
            // and the cell is read back by childIndex afterwards.
            View test = layoutInflater.inflate(R.layout.list_item_tee_time_blocked, null);
            viewBlock = test.findViewById(R.id.viewBlock);

            viewGroup.addView(test);
            relativeLayout = (RelativeLayout) viewGroup.getChildAt(childIndex);

            // Child 0 of the cell holds the left column (its child 0, with the tee label and a
            // second line hidden below), plus the title, description and group icon found by id.
            linearLayoutParent = (LinearLayout) relativeLayout.getChildAt(0);
            linearLayoutChild = (LinearLayout) linearLayoutParent.getChildAt(0);
            TextView textViewTop = (TextView) linearLayoutChild.getChildAt(0);
            TextView textViewBottom = (TextView) linearLayoutChild.getChildAt(1);


            // Group icon. Its visibility is set by type further down and its tint follows the
            // palette branch.
            imgView = (ImageView) linearLayoutParent.findViewById(R.id.imgGroupBlock);

            textView = (TextView) linearLayoutParent.findViewById(R.id.txtTitleBlocked);
            TextView textView2 = (TextView) linearLayoutParent.findViewById(R.id.txtDescription);


            BaseApplication.themeManager.applyH2TextStyle(textView);

            // Group-block palette for a blockType outside 2 to 6. The title and description keep
            // their inflated text in this branch.
            if (blockType != 2 && blockType != 3 && blockType != 4 && blockType != 5 && blockType != 6) {
                BaseApplication.themeManager.applyTeeTimeLeftTimeTheme(linearLayoutChild, BaseApplication.theme.getTeeSheetTheme().getGroupBlockTime().getColorCode());
                BaseApplication.themeManager.setBackgroundColor(linearLayoutParent, BaseApplication.theme.getTeeSheetTheme().getGroupBlockBackground().getColorCode());

                BaseApplication.themeManager.applyCustomFontColor(textViewTop, BaseApplication.theme.getTeeSheetTheme().getGroupBlockBackground().getColorCode());
                BaseApplication.themeManager.applyCustomFontColor(textViewBottom, BaseApplication.theme.getTeeSheetTheme().getGroupBlockBackground().getColorCode());
                BaseApplication.themeManager.applyIconsColorFilter(imgView, BaseApplication.theme.getTeeSheetTheme().getGroupBlockTime().getColorCode());
                BaseApplication.themeManager.applyCustomFontColor(textView2, BaseApplication.theme.getTeeSheetTheme().getGroupBlockTime().getColorCode());
                BaseApplication.themeManager.applyCustomFontColor(textView, BaseApplication.theme.getTeeSheetTheme().getGroupBlockTime().getColorCode());
                BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getGroupBlockBackground().getColorCode());
                BaseApplication.themeManager.setBackgroundColor(holder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getGroupBlockTime().getColorCode());
                BaseApplication.themeManager.setBackgroundColor(holder.relAllViews, BaseApplication.theme.getTeeSheetTheme().getGroupBlockTime().getColorCode());

            } else {
                BaseApplication.themeManager.applyTeeTimeLeftTimeTheme(linearLayoutChild, BaseApplication.theme.getTeeSheetTheme().getBlockTime().getColorCode());
                BaseApplication.themeManager.setBackgroundColor(linearLayoutParent, BaseApplication.theme.getTeeSheetTheme().getBlockBackground().getColorCode());

                // Type 3 uses the tee's heading as the title when it is non-empty and falls back
                // to the slot type text otherwise.
                if (blockType == 3) {
                    if (((TeeSlot) timeSlotTeeTime.getTees().get(0)).getHeading() != null && !((TeeSlot) timeSlotTeeTime.getTees().get(0)).getHeading().isEmpty()) {
                        textView.setText(((TeeSlot) timeSlotTeeTime.getTees().get(0)).getHeading());
                    } else {
                        textView.setText(((TeeSlot) timeSlotTeeTime.getTees().get(0)).getTeeSlotTypeText());
                    }
                    textView2.setText("(Can not be reserved)");
                } else if (blockType != 2 && blockType != 5 && blockType != 6) {
                    // Within 2 to 6 only type 4 reaches this branch; its title becomes the group
                    // name a few steps below.
                    textView2.setText("(Blocked by other group)");
                } else {
                    // Type 6 shows the heading only when other members are visible and the heading
                    // is non-empty, otherwise the slot type text; types 2 and 5 use the slot type
                    // text.
                    if (blockType == 6) {
                        if (teeTimeProperties.isOtherMembersVisible()
                                && ((TeeSlot) timeSlotTeeTime.getTees().get(0)).getHeading() != null && !((TeeSlot) timeSlotTeeTime.getTees().get(0)).getHeading().isEmpty()) {
                            textView.setText(((TeeSlot) timeSlotTeeTime.getTees().get(0)).getHeading());
                        } else {
                            textView.setText(((TeeSlot) timeSlotTeeTime.getTees().get(0)).getTeeSlotTypeText());
                        }
                    } else {
                        textView.setText(((TeeSlot) timeSlotTeeTime.getTees().get(0)).getTeeSlotTypeText());
                    }
                    textView2.setText("(Can not be reserved)");
                }

                BaseApplication.themeManager.applyCustomFontColor(textViewTop, BaseApplication.theme.getTeeSheetTheme().getBlockBackground().getColorCode());
                BaseApplication.themeManager.applyCustomFontColor(textViewBottom, BaseApplication.theme.getTeeSheetTheme().getBlockBackground().getColorCode());

                BaseApplication.themeManager.applyIconsColorFilter(imgView, BaseApplication.theme.getTeeSheetTheme().getBlockTime().getColorCode());
                BaseApplication.themeManager.applyCustomFontColor(textView2, BaseApplication.theme.getTeeSheetTheme().getBlockTime().getColorCode());
                BaseApplication.themeManager.applyCustomFontColor(textView, BaseApplication.theme.getTeeSheetTheme().getBlockTime().getColorCode());
                BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getBlockBackground().getColorCode());
                BaseApplication.themeManager.setBackgroundColor(holder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getBlockTime().getColorCode());
                BaseApplication.themeManager.setBackgroundColor(holder.relAllViews, BaseApplication.theme.getTeeSheetTheme().getBlockTime().getColorCode());
            }

            // Runs after the palette branch, so the group name replaces whatever title that branch
            // set for type 4.
            if (blockType == 4) {
                textView.setText(((TeeSlot) timeSlotTeeTime.getTees().get(0)).getGroupBlock().getGroupName());
            }


            // Types 2, 3, 5 and 6 hide the group icon and type 4 shows it; other values leave its
            // inflated visibility.
            switch (blockType) {

                case 2:
                    imgView.setVisibility(View.GONE);
                    break;
                case 3:
                    imgView.setVisibility(View.GONE);
                    break;
                case 4:
                    imgView.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    imgView.setVisibility(View.GONE);
                    break;
                case 6:
                    imgView.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }


            // Shotgun and double-tee rows recolour the row's time label and override the palette
            // colours set above; the row background keeps the colour it was given.
            switch (teeType) {

                case SHOT_GUN:
                    BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getShotgunBackground().getColorCode());
                    BaseApplication.themeManager.setBackgroundColor(holder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getShotgunTime().getColorCode());
                    break;
                case DOUBLE_TEE:
                    BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeBackground().getColorCode());
                    BaseApplication.themeManager.setBackgroundColor(holder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeTime().getColorCode());
                    break;
                default:
                    break;


            }

            if (timeSlotTeeTime.isHideTees()) {
                textViewTop.setText("");
            } else {
                textViewTop.setText(((TeeSlot) timeSlotTeeTime.getTees().get(0)).getTeeOffLabel());
            }
            textViewBottom.setVisibility(View.GONE);


            // The cell overlay shows for blocked availability or a passed row time, independent of
            // the type-based checks that follow.
            if (((TeeSlot) timeSlotTeeTime.getTees().get(0)).getAvailability().equalsIgnoreCase("Block")
                    || isDateTimePassed(timeSlotTeeTime.getTime(), selectedDate)) {
                viewBlock.setVisibility(View.VISIBLE);
            } else {
                viewBlock.setVisibility(View.GONE);
            }

            // For types 2 and 5, and any value outside 2 to 6, a passed row blanks title and
            // description and shows the row's viewBlockTime; otherwise viewBlockTime is hidden.
            // Types 3, 4 and 6 leave both untouched.
            if (blockType != 3 && blockType != 6 && blockType != 4) {
                if (isDateTimePassed(timeSlotTeeTime.getTime(), selectedDate)) {
                    textView.setText("");
                    textView2.setText("");
                    holder.viewBlockTime.setVisibility(View.VISIBLE);
                } else {
                    holder.viewBlockTime.setVisibility(View.GONE);
                }
            }

            // This booking-start check uses today's date, not the selected date. When the start
            // time is set, not yet reached today and accepted by validTime, the title and
            // description are blanked.
            if (getCourseViewTeeTime() != null && getCourseViewTeeTime().getOnlineBookingStartTime() != null &&
                    !isDateTimePassed(getCourseViewTeeTime().getOnlineBookingStartTime(), Utilities.getCurrentDateInfRequireFormat("MM/dd/yyyy"))&&validTime(getCourseViewTeeTime().getOnlineBookingStartTime())) {
                textView.setText("");
                textView2.setText("");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds a tappable cross-over cell for a normal tee whose cross-over slot is set. The title
     * starts as the cross-over slot's type and may be replaced by the tee's slot type text at the
     * end. The button and the content area carry the row copy as tag and share the click listener.
     * The final state is decided in this order: passed time or booking start, tee-off colours,
     * then availability and long-tap.
     */
    private void addCrossOverSlot(ViewGroup viewGroup, TimeSlotTeeTime timeSlotTeeTime, int blockType, int teeType, int childIndex, boolean isParentView, ViewHolder holder) {

        try {
            String[] time = timeSlotTeeTime.getTime().split(" ");
            LayoutInflater layoutInflater =
                    (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View test = layoutInflater.inflate(R.layout.list_item_tee_sheet_cross_over, null);
            viewGroup.addView(test);
            viewBlock = test.findViewById(R.id.viewBlock);

            relativeLayout = (RelativeLayout) viewGroup.getChildAt(childIndex);

            linearLayoutParent = (LinearLayout) relativeLayout.getChildAt(0);
            // linGreenPart is looked up inside the content area and painted with the cross-over
            // time colour.
            LinearLayout linearLayout = (LinearLayout) linearLayoutParent.findViewById(R.id.linGreenPart);
            BaseApplication.themeManager.applyBackgroundCustomColor(linearLayout, BaseApplication.theme.getTeeSheetTheme().getCrossOverTime().getColorCode());

            linearLayoutChild = (LinearLayout) linearLayoutParent.getChildAt(0);
            TextView textViewTop = (TextView) linearLayoutChild.getChildAt(0);
            TextView textViewBottom = (TextView) linearLayoutChild.getChildAt(1);


            // linearLayoutChild is reused: first the left column (child 0) for the tee label
            // views, then child 1 for title and description.
            linearLayoutChild = (LinearLayout) linearLayoutParent.getChildAt(1);
            BaseApplication.themeManager.applyBackgroundCustomColor(linearLayoutParent, BaseApplication.theme.getTeeSheetTheme().getCrossOverTime().getColorCode());
            textView = (TextView) linearLayoutChild.getChildAt(0);
            textView.setText(((TeeSlot) timeSlotTeeTime.getTees().get(0)).getCrossOverTimeSlot().getTypeOfTimeSlot());
            BaseApplication.themeManager.applyH2TextStyle(textView);
            BaseApplication.themeManager.applyCustomFontColor(textView, BaseApplication.theme.getTeeSheetTheme().getCrossOverTime().getColorCode());

            // Paints the same area that was given the cross-over time colour a few steps above, so
            // the cross-over background colour is the one that shows.
            BaseApplication.themeManager.applyBackgroundCustomColor(linearLayoutParent, BaseApplication.theme.getTeeSheetTheme().getCrossOverBackground().getColorCode());


            TextView textView2 = (TextView) linearLayoutChild.getChildAt(1);
            BaseApplication.themeManager.applyCustomFontColor(textView2, BaseApplication.theme.getTeeSheetTheme().getCrossOverTime().getColorCode());
            // Child 2 of the content area is the reserve button. It and the content area both
            // carry this row copy as tag.
            textViewButton = (ImageView) linearLayoutParent.getChildAt(2);
            BaseApplication.themeManager.applyCustomFontColor(textViewTop, BaseApplication.theme.getTeeSheetTheme().getCrossOverTime().getColorCode());


            textViewButton.setTag(timeSlotTeeTime);
            textViewButton.setOnClickListener(listener);
            linearLayoutParent.setTag(timeSlotTeeTime);

            linearLayoutParent.setOnClickListener(listener);
            // Long-press is attached only when a handler was given and more than one slot may be
            // selected; teeTimeProperties has to be non-null on this path.
            if (longClickListener != null) {
                if (teeTimeProperties.getNoOfSelectableSlots() > 1)
                    linearLayoutParent.setOnLongClickListener(longClickListener);
            }


            // Shown first. It stays visible when the row has passed or the booking start is still
            // ahead today, and is hidden otherwise.
            holder.viewBlockTime.setVisibility(View.VISIBLE);

            // A passed row blanks the texts. A booking start that is set, not yet reached today
            // and accepted by validTime blanks them, hides the button and disables the content
            // area.
            if (isDateTimePassed(timeSlotTeeTime.getTime(), selectedDate)) {
                textView.setText("");
                textView2.setText("");
                holder.viewBlockTime.setVisibility(View.VISIBLE);
            } else if (getCourseViewTeeTime() != null && getCourseViewTeeTime().getOnlineBookingStartTime() != null &&
                    !isDateTimePassed(getCourseViewTeeTime().getOnlineBookingStartTime(), Utilities.getCurrentDateInfRequireFormat("MM/dd/yyyy"))&&validTime(getCourseViewTeeTime().getOnlineBookingStartTime())) {
                textView.setText("");
                textView2.setText("");
                textViewButton.setVisibility(View.GONE);

                if (linearLayoutParent != null) {
                    linearLayoutParent.setEnabled(false);
                }
            } else {
                holder.viewBlockTime.setVisibility(View.GONE);
            }
            BaseApplication.themeManager.applyIconsColorFilter(textViewButton, BaseApplication.theme.getTeeSheetTheme().getCrossOverTime().getColorCode());
            // Single tee paints the row with the cross-over palette; shotgun and double tee use
            // their own palettes for the row time label and background.
            switch (teeType) {
                case SINGLE_TEE:
                    BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getCrossOverBackground().getColorCode());
                    BaseApplication.themeManager.setBackgroundColor(holder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getCrossOverTime().getColorCode());
                    BaseApplication.themeManager.setBackgroundColor(holder.relAllViews, BaseApplication.theme.getTeeSheetTheme().getCrossOverTime().getColorCode());

                    break;
                case SHOT_GUN:
                    BaseApplication.themeManager.setBackgroundColor(holder.relAllViews, BaseApplication.theme.getTeeSheetTheme().getShotgunTime().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getShotgunBackground().getColorCode());
                    BaseApplication.themeManager.setBackgroundColor(holder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getShotgunTime().getColorCode());
                    break;
                case DOUBLE_TEE:
                    BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeTime().getColorCode());
                    BaseApplication.themeManager.setBackgroundColor(holder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeBackground().getColorCode());
                    BaseApplication.themeManager.setBackgroundColor(holder.relAllViews, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeTime().getColorCode());

                    break;
                default:
                    break;


            }


            if (timeSlotTeeTime.isHideTees()) {
                textViewTop.setText("");
            } else {
                textViewTop.setText(((TeeSlot) timeSlotTeeTime.getTees().get(0)).getTeeOffLabel());
            }
            textViewBottom.setVisibility(View.GONE);

            BaseApplication.themeManager.applyCustomFontColor(textViewTop, BaseApplication.theme.getTeeSheetTheme().getCrossOverBackground());
            BaseApplication.themeManager.applyCustomFontColor(textViewBottom, BaseApplication.theme.getTeeSheetTheme().getCrossOverBackground());

            // Blocked or passed: the button is hidden, the overlay shown and the content area
            // disabled. Otherwise a long-tap-enabled slot gets the overlay and is disabled, and
            // any other slot shows the button. That button becomes a down-arrow with the shared
            // listener when consecutive-slot selection is on, multi-reservation equals 1, and more
            // than one consecutive slot is allowed.
            if (((TeeSlot) timeSlotTeeTime.getTees().get(0)).getAvailability().equalsIgnoreCase("Block")
                    || isDateTimePassed(timeSlotTeeTime.getTime(), selectedDate)) {

                textViewButton.setVisibility(View.GONE);
                viewBlock.setVisibility(View.VISIBLE);
                if (linearLayoutParent != null) {
                    linearLayoutParent.setEnabled(false);
                }
            } else {

                if (timeSlotTeeTime.isLongTapEnabled()) {
                    viewBlock.setVisibility(View.VISIBLE);
                    if (linearLayoutParent != null) {
                        linearLayoutParent.setEnabled(false);
                    }
                } else {
                    viewBlock.setVisibility(View.GONE);
                    textViewButton.setVisibility(View.VISIBLE);
                    if (teeTimeProperties.isShowConsecutiveSlotsSelectionOption() && teeTimeProperties.getEnableMultiReservation() == 1 && teeTimeProperties.getMaximumNumberOfConsecutiveSlotsAllowed() > 1) {
                        textViewButton.setImageResource(R.drawable.ic_down_arrow_white);
                        textViewButton.setOnClickListener(listener);
                    }
                }

            }
            // The slot type text replaces the title when it is non-null, non-empty and not "Empty"
            // in any case.
            if (textView != null && ((TeeSlot) timeSlotTeeTime.getTees().get(0)).getTeeSlotTypeText() != null &&
                    !((TeeSlot) timeSlotTeeTime.getTees().get(0)).getTeeSlotTypeText().isEmpty() && !((TeeSlot) timeSlotTeeTime.getTees().get(0)).getTeeSlotTypeText().equalsIgnoreCase("Empty")) {
                textView.setText(((TeeSlot) timeSlotTeeTime.getTees().get(0)).getTeeSlotTypeText());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Builds a lottery cell for slot type 7. The title is the slot type text, the description is
     * the lottery status in parentheses, and the icon can become a down-arrow for consecutive-slot
     * selection. The whole cell takes taps unless the tee is blocked or passed, and both cell and
     * icon carry the row copy as tag.
     */
    private void addTeeTimeLottery(ViewGroup viewGroup, TimeSlotTeeTime timeSlotTeeTime, int blockType, int teeType, int childIndex, boolean isParentView, ViewHolder holder) {
        try {
            String[] time = timeSlotTeeTime.getTime().split(" ");
            Log.e("Lottery: ", timeSlotTeeTime.getTime());
            LayoutInflater layoutInflater =
                    (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View test = layoutInflater.inflate(R.layout.list_item_tee_time_lottery, null);

            viewGroup.addView(test);
            viewBlock = test.findViewById(R.id.viewBlock);
            relativeLayout = (RelativeLayout) viewGroup.getChildAt(childIndex);

            linearLayoutParent = (LinearLayout) relativeLayout.getChildAt(0);
            linearLayoutChild = (LinearLayout) linearLayoutParent.getChildAt(0);
            TextView textViewTop = (TextView) linearLayoutChild.getChildAt(0);
            TextView textViewBottom = (TextView) linearLayoutChild.getChildAt(1);
            // The left column is painted with the lottery time colour before linearLayoutChild
            // moves on to the content area.
            BaseApplication.themeManager.applyTeeTimeLeftTimeTheme(linearLayoutChild, BaseApplication.theme.getTeeSheetTheme().getLotteryTime().getColorCode());


            linearLayoutChild = (LinearLayout) linearLayoutParent.getChildAt(1);
            BaseApplication.themeManager.setBackgroundColor(linearLayoutParent, BaseApplication.theme.getTeeSheetTheme().getLotteryBackground().getColorCode());
            textView = (TextView) linearLayoutChild.getChildAt(0);
            textView.setText(((TeeSlot) timeSlotTeeTime.getTees().get(0)).getTeeSlotTypeText());
            BaseApplication.themeManager.applyH2TextStyle(textView);

            BaseApplication.themeManager.applyCustomFontColor(textView, BaseApplication.theme.getTeeSheetTheme().getLotteryTime().getColorCode());

            TextView textView2 = (TextView) linearLayoutChild.getChildAt(1);

            // The tee needs a non-null lottery. A null one throws here, and the catch leaves the
            // cell part-built.
            textView2.setText("(" + ((TeeSlot) timeSlotTeeTime.getTees().get(0)).getLottery().getStatus() + ")");
            // The icon is child 3 of the content row.
            imgView = (ImageView) linearLayoutParent.getChildAt(3);

            // A passed row blanks both texts, shows viewBlockTime and hides the icon while keeping
            // its space. Otherwise the icon is shown and viewBlockTime hidden.
            if (isDateTimePassed(timeSlotTeeTime.getTime(), selectedDate)) {
                textView.setText("");
                textView2.setText("");
                holder.viewBlockTime.setVisibility(View.VISIBLE);
                imgView.setVisibility(View.INVISIBLE);
            } else {
                imgView.setVisibility(View.VISIBLE);
                holder.viewBlockTime.setVisibility(View.GONE);

            }
            BaseApplication.themeManager.applyCustomFontColor(textView2, BaseApplication.theme.getTeeSheetTheme().getLotteryTime().getColorCode());
            BaseApplication.themeManager.applyIconsColorFilter(imgView, BaseApplication.theme.getTeeSheetTheme().getLotteryTime().getColorCode());
            // isParentView reveals the cell's child 1; the dispatcher passes false.
            if (isParentView) {
                relativeLayout.getChildAt(1).setVisibility(View.VISIBLE);
            }


            relativeLayout.setTag(timeSlotTeeTime);
            imgView.setTag(timeSlotTeeTime);

            // Listeners are attached only when availability is not "Block"; a blocked tee hides
            // the icon instead. Long-press also needs a handler and more than one selectable slot.
            if (!((TeeSlot) timeSlotTeeTime.getTees().get(0)).getAvailability().equalsIgnoreCase("Block")) {
                relativeLayout.setOnClickListener(listener);
                if (longClickListener != null) {
                    if (teeTimeProperties.getNoOfSelectableSlots() > 1)
                        relativeLayout.setOnLongClickListener(longClickListener);
                }

            } else {
                imgView.setVisibility(View.INVISIBLE);
            }


            // blockType is the slot type of the tee at childIndex of the row copy, as the
            // dispatcher passes it: 3 removes the icon and 4 shows it.
            switch (blockType) {


                case 3:
                    imgView.setVisibility(View.GONE);
                    break;
                case 4:
                    imgView.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }


            switch (teeType) {
                case SINGLE_TEE:
                    BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getLotteryBackground().getColorCode());
                    BaseApplication.themeManager.setBackgroundColor(holder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getLotteryTime().getColorCode());
                    BaseApplication.themeManager.setBackgroundColor(holder.relAllViews, BaseApplication.theme.getTeeSheetTheme().getLotteryTime().getColorCode());

                    break;
                case SHOT_GUN:
                    BaseApplication.themeManager.setBackgroundColor(holder.relAllViews, BaseApplication.theme.getTeeSheetTheme().getShotgunTime().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getShotgunBackground().getColorCode());
                    BaseApplication.themeManager.setBackgroundColor(holder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getShotgunTime().getColorCode());
                    break;
                case DOUBLE_TEE:
                    BaseApplication.themeManager.setBackgroundColor(holder.relAllViews, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeTime().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeBackground().getColorCode());
                    BaseApplication.themeManager.setBackgroundColor(holder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeTime().getColorCode());
                    break;
                default:
                    break;


            }


            if (timeSlotTeeTime.isHideTees()) {
                textViewTop.setText("");
            } else {
                textViewTop.setText(((TeeSlot) timeSlotTeeTime.getTees().get(0)).getTeeOffLabel());
            }
            textViewBottom.setVisibility(View.GONE);

            BaseApplication.themeManager.applyCustomFontColor(textViewTop, BaseApplication.theme.getTeeSheetTheme().getLotteryBackground().getColorCode());
            BaseApplication.themeManager.applyCustomFontColor(textViewBottom, BaseApplication.theme.getTeeSheetTheme().getLotteryBackground().getColorCode());
            BaseApplication.themeManager.applyCustomFontColor(textView, BaseApplication.theme.getTeeSheetTheme().getLotteryTime().getColorCode());
            // Blocked or passed removes the cell's click listener and shows the overlay. A
            // long-tap-enabled slot shows the overlay but keeps its listeners.
            if (((TeeSlot) timeSlotTeeTime.getTees().get(0)).getAvailability().equalsIgnoreCase("Block")
                    || isDateTimePassed(timeSlotTeeTime.getTime(), selectedDate)) {
                relativeLayout.setOnClickListener(null);
                viewBlock.setVisibility(View.VISIBLE);
            } else {
                if (timeSlotTeeTime.isLongTapEnabled()) {
                    viewBlock.setVisibility(View.VISIBLE);
                } else {
                    viewBlock.setVisibility(View.GONE);
                }
            }

            // Booking-start check against today's date, as in the block cell. It blanks the texts
            // and disables the cell, so the cell performs no click.
            if (getCourseViewTeeTime() != null && getCourseViewTeeTime().getOnlineBookingStartTime() != null &&
                    !isDateTimePassed(getCourseViewTeeTime().getOnlineBookingStartTime(), Utilities.getCurrentDateInfRequireFormat("MM/dd/yyyy"))&&validTime(getCourseViewTeeTime().getOnlineBookingStartTime())) {
                textView.setText("");
                textView2.setText("");

                if (relativeLayout != null) {
                    relativeLayout.setEnabled(false);
                }
            }

            // The down-arrow and shared listener go on the icon whenever consecutive-slot
            // selection is on, multi-reservation equals 1 and more than one consecutive slot is
            // allowed, including for blocked or passed tees.
            if (teeTimeProperties.isShowConsecutiveSlotsSelectionOption() && teeTimeProperties.getEnableMultiReservation() == 1 && teeTimeProperties.getMaximumNumberOfConsecutiveSlotsAllowed() > 1) {
                imgView.setImageResource(R.drawable.ic_down_arrow_white);
                imgView.setOnClickListener(listener);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Builds a tappable group-block cell for a type 4 tee whose group status for the viewer is 1.
     * The title is the group name when present, otherwise the slot type text, with a "(Tap to
     * Reserve now)" hint. It uses the group-block palette, and the content area and button carry
     * the row copy as tag. The overlay, button and enabled state follow availability, passed time,
     * long-tap and booking start.
     */
    private void addFriendsBlock(ViewGroup viewGroup, TimeSlotTeeTime timeSlotTeeTime, int blockType,
                                 int teeType, int childIndex, boolean isParentView, ViewHolder holder) {

        try {
            String[] time = timeSlotTeeTime.getTime().split(" ");
            LayoutInflater layoutInflater =
                    (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View test = layoutInflater.inflate(R.layout.list_item_tee_time_friends_block, null);
            viewBlock = test.findViewById(R.id.viewBlock);
            viewGroup.addView(test);
            relativeLayout = (RelativeLayout) viewGroup.getChildAt(childIndex);

            linearLayoutParent = (LinearLayout) relativeLayout.getChildAt(0);
            BaseApplication.themeManager.setBackgroundColor(linearLayoutParent, BaseApplication.theme.getTeeSheetTheme().getGroupBlockBackground().getColorCode());

            linearLayoutChild = (LinearLayout) linearLayoutParent.getChildAt(0);
            BaseApplication.themeManager.setBackgroundColor(linearLayoutChild, BaseApplication.theme.getTeeSheetTheme().getGroupBlockTime().getColorCode());
            TextView textViewTop = (TextView) linearLayoutChild.getChildAt(0);
            TextView textViewBottom = (TextView) linearLayoutChild.getChildAt(1);
            linearLayoutChild = (LinearLayout) linearLayoutParent.getChildAt(1);
            textView = (TextView) linearLayoutChild.getChildAt(0);
            // Starts with the slot type text and replaces it with the group name when both the
            // group block and its name are non-null.
            textView.setText(((TeeSlot) timeSlotTeeTime.getTees().get(0)).getTeeSlotTypeText());
            if (((TeeSlot) timeSlotTeeTime.getTees().get(0)).getGroupBlock() != null && ((TeeSlot) timeSlotTeeTime.getTees().get(0)).getGroupBlock().getGroupName() != null) {
                textView.setText(((TeeSlot) timeSlotTeeTime.getTees().get(0)).getGroupBlock().getGroupName());
            }
            BaseApplication.themeManager.applyH2TextStyle(textView);
            BaseApplication.themeManager.applyCustomFontColor(textView, BaseApplication.theme.getTeeSheetTheme().getGroupBlockTime().getColorCode());

            TextView textView2 = (TextView) linearLayoutChild.getChildAt(1);
            textView2.setText("(Tap to Reserve now)");
            // A passed row blanks both texts and shows viewBlockTime; otherwise viewBlockTime is
            // hidden.
            if (isDateTimePassed(timeSlotTeeTime.getTime(), selectedDate)) {
                textView.setText("");
                textView2.setText("");
                holder.viewBlockTime.setVisibility(View.VISIBLE);
            } else {
                holder.viewBlockTime.setVisibility(View.GONE);

            }
            BaseApplication.themeManager.applyCustomFontColor(textView2, BaseApplication.theme.getTeeSheetTheme().getGroupBlockTime().getColorCode());
            textViewButton = (ImageView) linearLayoutParent.findViewById(R.id.txtReserveNow);
            if (isParentView) {
                relativeLayout.getChildAt(1).setVisibility(View.VISIBLE);
            }


            // The cell and the title get the row copy as tag in every case; the content area and
            // button get it only when the tee is not blocked.
            relativeLayout.setTag(timeSlotTeeTime);
            textView.setTag(timeSlotTeeTime);
            if (!((TeeSlot) timeSlotTeeTime.getTees().get(0)).getAvailability().equalsIgnoreCase("Block")) {
                linearLayoutParent.setTag(timeSlotTeeTime);
                textViewButton.setTag(timeSlotTeeTime);
                linearLayoutParent.setOnClickListener(listener);
                // Attached whenever the tee is not blocked, without the handler or selectable-slot
                // checks used by the other builders; a null handler clears long-press on the view.
                linearLayoutParent.setOnLongClickListener(longClickListener);
            }
            BaseApplication.themeManager.applyIconsColorFilter(textViewButton, BaseApplication.theme.getTeeSheetTheme().getGroupBlockTime().getColorCode());

            // The switch has only a default label, so its body runs for every blockType.
            switch (blockType) {


                default:
                    switch (teeType) {
                        case SINGLE_TEE:
                            BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getGroupBlockBackground().getColorCode());
                            BaseApplication.themeManager.setBackgroundColor(holder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getGroupBlockTime().getColorCode());
                            BaseApplication.themeManager.setBackgroundColor(holder.relAllViews, BaseApplication.theme.getTeeSheetTheme().getGroupBlockTime().getColorCode());

                            break;
                        case SHOT_GUN:
                            BaseApplication.themeManager.setBackgroundColor(holder.relAllViews, BaseApplication.theme.getTeeSheetTheme().getShotgunTime().getColorCode());
                            BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getShotgunBackground().getColorCode());
                            BaseApplication.themeManager.setBackgroundColor(holder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getShotgunTime().getColorCode());
                            break;
                        case DOUBLE_TEE:
                            BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeBackground().getColorCode());
                            BaseApplication.themeManager.setBackgroundColor(holder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeTime().getColorCode());
                            BaseApplication.themeManager.setBackgroundColor(holder.relAllViews, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeTime().getColorCode());

                            break;
                        default:
                            break;


                    }


                    if (timeSlotTeeTime.isHideTees()) {
                        textViewTop.setText("");
                    } else {
                        textViewTop.setText(((TeeSlot) timeSlotTeeTime.getTees().get(0)).getTeeOffLabel());
                    }
                    textViewBottom.setVisibility(View.GONE);

                    BaseApplication.themeManager.applyCustomFontColor(textViewTop, BaseApplication.theme.getTeeSheetTheme().getGroupBlockBackground().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(textViewBottom, BaseApplication.theme.getTeeSheetTheme().getGroupBlockBackground().getColorCode());

                    // Blocked or passed hides the button and shows the overlay. Otherwise
                    // long-tap-enabled slots show the overlay and the rest show the button.
                    if (((TeeSlot) timeSlotTeeTime.getTees().get(0)).getAvailability().equalsIgnoreCase("Block")
                            || isDateTimePassed(timeSlotTeeTime.getTime(), selectedDate)) {
                        textViewButton.setVisibility(View.GONE);
                        viewBlock.setVisibility(View.VISIBLE);
                    } else {
                        if (timeSlotTeeTime.isLongTapEnabled()) {
                            viewBlock.setVisibility(View.VISIBLE);
                        } else {
                            viewBlock.setVisibility(View.GONE);
                            textViewButton.setVisibility(View.VISIBLE);
                        }
                    }

                    // A booking start that is set, not yet reached today and accepted by validTime
                    // blanks the texts, hides the button and disables the content area.
                    if (getCourseViewTeeTime() != null && getCourseViewTeeTime().getOnlineBookingStartTime() != null &&
                            !isDateTimePassed(getCourseViewTeeTime().getOnlineBookingStartTime(), Utilities.getCurrentDateInfRequireFormat("MM/dd/yyyy"))&&validTime(getCourseViewTeeTime().getOnlineBookingStartTime())) {
                        textView.setText("");
                        textView2.setText("");
                        textViewButton.setVisibility(View.GONE);
                        if (linearLayoutParent != null) {
                            linearLayoutParent.setEnabled(false);
                        }
                    }
                    break;

            }


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Fills one row. It writes the time label, tags the row's touch area with the cell container,
     * builds one cell per tee in tee order, then sets the tee-type caption. Each tee gets its own
     * copy of the row, with that tee inserted at index 0 and a cell type chosen from the tee's
     * player-slot counts; addShotGunReservationCells uses both to pick a builder.
     */
    private void setTeeSheetValues(final ViewHolder holder, TimeSlotTeeTime timeSlotTeeTime) {

        // Colours the tee-sheet header shape drawable with the palette background colour.
        BaseApplication.themeManager.setShapeBackgroundColor(Utilities.getDrawableForViews(context, R.drawable.shape_tee_sheet_header), BaseApplication.theme.getPalette().getBackgroundColor().getColorCode());

        // The time has to contain at least two space-separated parts: "07:30 AM" gives the label
        // "07:30 AM", while a one-part time makes time[1] throw, and this method has no catch.
        String[] time = timeSlotTeeTime.getTime().split(" ");

        holder.txtTimeSlotTeeTime.setText(time[0] + " " + time[1]);
        // Tapping the row's touch area hands the listener the cell container as tag, and the
        // container's own tag is the original row.
        holder.linParentSingleTeeTime.setOnClickListener(listener);
        holder.linParentSingleTeeTime.setTag(holder.linParentShotGun);
        holder.linParentShotGun.setTag(timeSlotTeeTime);
        // Child index for the next cell. It equals the number of cells already appended to the
        // container, which the builders rely on to find their cell.
        int shotGunCounter = 0;

        for (TeeSlot teeSlot : timeSlotTeeTime.getTees()) {
            // Copied per tee so each cell gets a row object with its own tee first and its own
            // long-tap flag.
            TimeSlotTeeTime timeSlotTeeTime1 = new TimeSlotTeeTime(timeSlotTeeTime);
            timeSlotTeeTime1.setLongTapEnabled(teeSlot.isLongTapEnabled());
            // A tee whose player-slot count differs from its free-slot count gets a member grid
            // sized by slot count; otherwise it gets a normal cell. For example, 4 slots with 2
            // free gives CELL4MEMBER, 5 slots with 1 free gives CELL6MEMBER, 8 slots with 3 free
            // gives CELL8MEMBER, and 4 slots with 4 free gives CELLTEENORMAL.
            if (teeSlot.getPlayerSlots().size() != teeSlot.getNoOfFreePlayerSlots()) {
                if (teeSlot.getPlayerSlots().size() > 6) {
                    timeSlotTeeTime1.setCellType(teeSlot.getPlayerSlots().size() > 6 ? TeeSheetInfoFragment.TeeSheetCellType.CELL8MEMBER : TeeSheetInfoFragment.TeeSheetCellType.CELL6MEMBER);
                } else {
                    timeSlotTeeTime1.setCellType(teeSlot.getPlayerSlots().size() > 4 ?
                            TeeSheetInfoFragment.TeeSheetCellType.CELL6MEMBER :
                            TeeSheetInfoFragment.TeeSheetCellType.CELL4MEMBER);
                }

            } else {
                timeSlotTeeTime1.setCellType(TeeSheetInfoFragment.TeeSheetCellType.CELLTEENORMAL);
            }
            // Placed at index 0 because the builders read the tee they render from
            // getTees().get(0).
            timeSlotTeeTime1.getTees().add(0, teeSlot);


            // Builds and appends the cell. Exceptions inside are caught there, so the loop moves
            // on to the next tee.
            addShotGunReservationCells(holder.linParentShotGun, timeSlotTeeTime1, shotGunCounter, holder);
            shotGunCounter++;

        }


        BaseApplication.themeManager.applyH2TextStyle(holder.txtTeeType);

        // Caption under the time: empty for single tee, "Shotgun" or "Double Tee" in their time
        // colours; event rows leave the caption as it was.
        switch (timeSlotTeeTime.getTeeOffType()) {
            case SINGLE_TEE:

                holder.txtTeeType.setText("");
                BaseApplication.themeManager.applyCustomFontColor(holder.txtTeeType, BaseApplication.theme.getTeeSheetTheme().getCrossOverTime().getColorCode());

                break;


            case SHOT_GUN:
                holder.txtTeeType.setText("Shotgun");
                BaseApplication.themeManager.applyCustomFontColor(holder.txtTeeType, BaseApplication.theme.getTeeSheetTheme().getShotgunTime().getColorCode());
                break;

            case DOUBLE_TEE:
                holder.txtTeeType.setText("Double Tee");
                BaseApplication.themeManager.applyCustomFontColor(holder.txtTeeType, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeTime().getColorCode());
                break;
            default:
                break;
        }
    }

    /**
     * Builds a plain reservable cell for a normal tee: the tee label on the left, and the title,
     * description and reserve button on the right. The content area and button carry the row copy
     * as tag and take taps unless the tee is blocked. Colours follow the tee-off type, and the
     * final state comes from availability, passed time, booking start and long-tap, in that order.
     */
    private void addDynamicViewSingleSlot(ViewGroup viewGroup, TimeSlotTeeTime timeSlotTeeTime, int childIndex, int teeType, final ViewHolder holder) {
        try {
            String[] time = timeSlotTeeTime.getTime().split(" ");
            LayoutInflater layoutInflater =
                    (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View test = layoutInflater.inflate(R.layout.list_item_single_row_reservation, null);
            viewGroup.addView(test);
            // The cell is found by id inside the inflated view, so, unlike most builders, it does
            // not depend on childIndex.
            relativeLayout = (RelativeLayout) test.findViewById(R.id.relParent);


            if (relativeLayout != null) {


                // Only rows that are not single tee recolour the divider between cells with the
                // tees-separator colour; childIndex is only logged.
                if (teeType != SINGLE_TEE) {
                    Log.e("Child position --->", "" + childIndex);
                    View viewDevider = relativeLayout.findViewById(R.id.viewDivider);
                    if (viewDevider != null) {
                        BaseApplication.themeManager.applyBackgroundCustomColor(viewDevider, BaseApplication.theme.getTeeSheetTheme().getTeesSeparator().getColorCode());
                    }
                }

                viewBlock = relativeLayout.findViewById(R.id.viewBlock);
                // linearLayoutParent first points at the left column (child 0) for the tee label
                // views, then at the content area (child 1) for the rest of the method.
                linearLayoutParent = (LinearLayout) relativeLayout.getChildAt(0);
                TextView textViewTop = (TextView) linearLayoutParent.getChildAt(0);
                TextView textViewBottom = (TextView) linearLayoutParent.getChildAt(1);

                BaseApplication.themeManager.applyTeeTimeLeftTimeTheme(linearLayoutParent, BaseApplication.theme.getTeeSheetTheme().getDefaultReserveSlot().getColorCode());


                linearLayoutParent = (LinearLayout) relativeLayout.getChildAt(1);
                BaseApplication.themeManager.applyTeeTimeLeftTimeTheme(linearLayoutParent, BaseApplication.theme.getTeeSheetTheme().getDefaultColor().getColorCode());

                TextView textView = (TextView) linearLayoutParent.findViewById(R.id.txtTitle);
                TextView textView2 = (TextView) linearLayoutParent.findViewById(R.id.txtDescription);
                BaseApplication.themeManager.applyH2TextStyle(textView);

                BaseApplication.themeManager.applyCustomFontColor(textView, BaseApplication.theme.getTeeSheetTheme().getDefaultReserveSlot().getColorCode());

                BaseApplication.themeManager.applyCustomFontColor(textView2, BaseApplication.theme.getTeeSheetTheme().getDefaultReserveSlot().getColorCode());
                // The button carries the row copy as tag even when the tee is blocked and the
                // button gets no listener.
                textViewButton = (ImageView) linearLayoutParent.findViewById(R.id.txtReserveNow);
                textViewButton.setTag(timeSlotTeeTime);
                if (!((TeeSlot) timeSlotTeeTime.getTees().get(0)).getAvailability().equalsIgnoreCase("Block")) {
                    textViewButton.setOnClickListener(listener);
                    linearLayoutParent.setTag(timeSlotTeeTime);
                    linearLayoutParent.setOnClickListener(listener);
                    if (longClickListener != null) {
                        if (teeTimeProperties.getNoOfSelectableSlots() > 1)
                            linearLayoutParent.setOnLongClickListener(longClickListener);
                    }

                }

                // The title comes from the slot type text only when it is non-null, non-empty and
                // not "Empty" in any case; otherwise the inflated text stays.
                if (textView != null && ((TeeSlot) timeSlotTeeTime.getTees().get(0)).getTeeSlotTypeText() != null &&
                        !((TeeSlot) timeSlotTeeTime.getTees().get(0)).getTeeSlotTypeText().isEmpty() && !((TeeSlot) timeSlotTeeTime.getTees().get(0)).getTeeSlotTypeText().equalsIgnoreCase("Empty")) {
                    textView.setText(((TeeSlot) timeSlotTeeTime.getTees().get(0)).getTeeSlotTypeText());
                }

                BaseApplication.themeManager.applyCustomFontColor(textViewTop, BaseApplication.theme.getTeeSheetTheme().getDefaultColor().getColorCode());
                BaseApplication.themeManager.applyCustomFontColor(textViewBottom, BaseApplication.theme.getTeeSheetTheme().getDefaultColor().getColorCode());

                // DOUBLE_TEE and TEE_TYPE_EVENT share the double-tee palette. Shotgun and double
                // tee also recolour the left tee label, linGreenPart and the content area.
                switch (teeType) {
                    case SINGLE_TEE:
                        BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getDefaultColor().getColorCode());
                        BaseApplication.themeManager.setBackgroundColor(holder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getDefaultReserveSlot().getColorCode());
                        BaseApplication.themeManager.setBackgroundColor(holder.relAllViews, BaseApplication.theme.getTeeSheetTheme().getDefaultReserveSlot().getColorCode());
                        BaseApplication.themeManager.applyIconsColorFilter(textViewButton, BaseApplication.theme.getTeeSheetTheme().getDefaultReserveSlot().getColorCode());

                        break;
                    case SHOT_GUN:
                        BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getShotgunBackground().getColorCode());
                        BaseApplication.themeManager.setBackgroundColor(holder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getShotgunTime().getColorCode());
                        BaseApplication.themeManager.setBackgroundColor(holder.relAllViews, BaseApplication.theme.getTeeSheetTheme().getShotgunTime().getColorCode());

                        BaseApplication.themeManager.applyCustomFontColor(textViewTop, BaseApplication.theme.getTeeSheetTheme().getShotgunBackground().getColorCode());
                        BaseApplication.themeManager.applyCustomFontColor(textViewBottom, BaseApplication.theme.getTeeSheetTheme().getShotgunBackground().getColorCode());
                        LinearLayout linearLayout = (LinearLayout) relativeLayout.findViewById(R.id.linGreenPart);
                        BaseApplication.themeManager.applyTeeTimeLeftTimeTheme(linearLayout, BaseApplication.theme.getTeeSheetTheme().getShotgunTime().getColorCode());
                        BaseApplication.themeManager.applyTeeTimeLeftTimeTheme(linearLayoutParent, BaseApplication.theme.getTeeSheetTheme().getShotgunBackground().getColorCode());
                        BaseApplication.themeManager.applyCustomFontColor(textView, BaseApplication.theme.getTeeSheetTheme().getShotgunTime().getColorCode());
                        BaseApplication.themeManager.applyCustomFontColor(textView2, BaseApplication.theme.getTeeSheetTheme().getShotgunTime().getColorCode());
                        BaseApplication.themeManager.applyIconsColorFilter(textViewButton, BaseApplication.theme.getTeeSheetTheme().getShotgunTime().getColorCode());

                        break;
                    case DOUBLE_TEE:
                    case TEE_TYPE_EVENT:
                        BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeBackground().getColorCode());
                        BaseApplication.themeManager.setBackgroundColor(holder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeTime().getColorCode());
                        BaseApplication.themeManager.setBackgroundColor(holder.relAllViews, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeTime().getColorCode());

                        BaseApplication.themeManager.applyCustomFontColor(textViewTop, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeBackground().getColorCode());
                        BaseApplication.themeManager.applyCustomFontColor(textViewBottom, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeBackground().getColorCode());
                        LinearLayout linearLayout2 = (LinearLayout) relativeLayout.findViewById(R.id.linGreenPart);
                        BaseApplication.themeManager.applyTeeTimeLeftTimeTheme(linearLayout2, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeTime().getColorCode());
                        BaseApplication.themeManager.applyTeeTimeLeftTimeTheme(linearLayoutParent, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeBackground().getColorCode());
                        BaseApplication.themeManager.applyCustomFontColor(textView, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeTime().getColorCode());
                        BaseApplication.themeManager.applyCustomFontColor(textView2, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeTime().getColorCode());
                        BaseApplication.themeManager.applyIconsColorFilter(textViewButton, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeTime().getColorCode());

                        break;
                    default:
                        break;


                }
                if (timeSlotTeeTime.isHideTees()) {
                    textViewTop.setText("");
                } else {
                    textViewTop.setText(((TeeSlot) timeSlotTeeTime.getTees().get(0)).getTeeOffLabel());
                }
                textViewBottom.setVisibility(View.GONE);

                // Provisional overlay and button state; the passed-time, booking-start and
                // long-tap checks below can still change it.
                if (((TeeSlot) timeSlotTeeTime.getTees().get(0)).getAvailability().equalsIgnoreCase("Block")
                        || isDateTimePassed(timeSlotTeeTime.getTime(), selectedDate)) {
                    textViewButton.setVisibility(View.GONE);
                    viewBlock.setVisibility(View.VISIBLE);
                } else {

                    viewBlock.setVisibility(View.GONE);
                    textViewButton.setVisibility(View.VISIBLE);
                }

                // Passed row: texts blanked, viewBlockTime shown, content area disabled. Booking
                // start set, not yet reached today and accepted by validTime: texts blanked,
                // button hidden, area disabled. Otherwise a long-tap-enabled slot gets the
                // overlay, and any other slot hides viewBlockTime and is re-enabled.
                if (isDateTimePassed(timeSlotTeeTime.getTime(), selectedDate)) {
                    textView.setText("");
                    textView2.setText("");
                    holder.viewBlockTime.setVisibility(View.VISIBLE);
                    if (linearLayoutParent != null) {
                        linearLayoutParent.setEnabled(false);
                    }
                } else if (getCourseViewTeeTime() != null && getCourseViewTeeTime().getOnlineBookingStartTime() != null &&
                        !isDateTimePassed(getCourseViewTeeTime().getOnlineBookingStartTime(), Utilities.getCurrentDateInfRequireFormat("MM/dd/yyyy"))&&validTime(getCourseViewTeeTime().getOnlineBookingStartTime())) {
                    textView.setText("");
                    textView2.setText("");
                    textViewButton.setVisibility(View.GONE);
                    if (linearLayoutParent != null) {
                        linearLayoutParent.setEnabled(false);
                    }
                } else {
                    if (timeSlotTeeTime.isLongTapEnabled()) {
                        viewBlock.setVisibility(View.VISIBLE);
                    } else {
                        holder.viewBlockTime.setVisibility(View.GONE);
                        if (linearLayoutParent != null) {
                            linearLayoutParent.setEnabled(true);
                        }
                    }
                }

                // The down-arrow swap for consecutive-slot selection applies regardless of the
                // states above; teeTimeProperties has to be non-null here.
                if (teeTimeProperties.isShowConsecutiveSlotsSelectionOption() && teeTimeProperties.getEnableMultiReservation() == 1 && teeTimeProperties.getMaximumNumberOfConsecutiveSlotsAllowed() > 1) {
                    textViewButton.setImageResource(R.drawable.ic_down_arrow_white);
                    textViewButton.setOnClickListener(listener);
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds an event cell in the single-slot layout, painted with the event palette. The
     * dispatcher passes slot type 10 as teeType, which equals TEE_TYPE_EVENT, so the event case of
     * the colour switch is the one reached from there. When neither the passed-time nor the
     * booking-start check applies, a tee with both a heading and a slot type text shows the
     * heading with a "(Tap to reserve event)" hint.
     */
    private void addEventSlot(ViewGroup viewGroup, TimeSlotTeeTime timeSlotTeeTime, int childIndex, int teeType, final ViewHolder holder) {
        try {
            String[] time = timeSlotTeeTime.getTime().split(" ");
            LayoutInflater layoutInflater =
                    (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View test = layoutInflater.inflate(R.layout.list_item_single_row_reservation, null);
            viewGroup.addView(test);
            relativeLayout = (RelativeLayout) test.findViewById(R.id.relParent);


            if (relativeLayout != null) {


                if (teeType != SINGLE_TEE) {
                    Log.e("Child position --->", "" + childIndex);
                    View viewDevider = relativeLayout.findViewById(R.id.viewDivider);
                    if (viewDevider != null) {
                        BaseApplication.themeManager.applyBackgroundCustomColor(viewDevider, BaseApplication.theme.getTeeSheetTheme().getTeesSeparator().getColorCode());
                    }
                }

                viewBlock = relativeLayout.findViewById(R.id.viewBlock);
                linearLayoutParent = (LinearLayout) relativeLayout.getChildAt(0);
                TextView textViewTop = (TextView) linearLayoutParent.getChildAt(0);
                TextView textViewBottom = (TextView) linearLayoutParent.getChildAt(1);

                BaseApplication.themeManager.applyTeeTimeLeftTimeTheme(linearLayoutParent, BaseApplication.theme.getTeeSheetTheme().getEventFg().getColorCode());


                linearLayoutParent = (LinearLayout) relativeLayout.getChildAt(1);
                BaseApplication.themeManager.applyTeeTimeLeftTimeTheme(linearLayoutParent, BaseApplication.theme.getTeeSheetTheme().getEventBg().getColorCode());

                TextView textView = (TextView) linearLayoutParent.findViewById(R.id.txtTitle);
                TextView textView2 = (TextView) linearLayoutParent.findViewById(R.id.txtDescription);
                BaseApplication.themeManager.applyH2TextStyle(textView);
                BaseApplication.themeManager.applyCustomFontColor(textView, BaseApplication.theme.getTeeSheetTheme().getEventFg().getColorCode());

                BaseApplication.themeManager.applyCustomFontColor(textView2, BaseApplication.theme.getTeeSheetTheme().getEventFg().getColorCode());
                // Here the button is child 1 of the content area, where the single-slot builder
                // looks it up by id.
                textViewButton = (ImageView) linearLayoutParent.getChildAt(1);
                textViewButton.setTag(timeSlotTeeTime);
                // Taps go to the button and the content area only when the tee is not blocked; no
                // long-press is attached to event cells.
                if (!((TeeSlot) timeSlotTeeTime.getTees().get(0)).getAvailability().equalsIgnoreCase("Block")) {
                    textViewButton.setOnClickListener(listener);
                    linearLayoutParent.setTag(timeSlotTeeTime);
                    linearLayoutParent.setOnClickListener(listener);
                }

                BaseApplication.themeManager.applyCustomFontColor(textViewTop, BaseApplication.theme.getTeeSheetTheme().getEventBg().getColorCode());
                BaseApplication.themeManager.applyCustomFontColor(textViewBottom, BaseApplication.theme.getTeeSheetTheme().getEventBg().getColorCode());

                switch (teeType) {
                    case SINGLE_TEE:
                        BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getDefaultColor().getColorCode());
                        BaseApplication.themeManager.setBackgroundColor(holder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getDefaultReserveSlot().getColorCode());
                        BaseApplication.themeManager.setBackgroundColor(holder.relAllViews, BaseApplication.theme.getTeeSheetTheme().getDefaultReserveSlot().getColorCode());

                        BaseApplication.themeManager.applyIconsColorFilter(textViewButton, BaseApplication.theme.getTeeSheetTheme().getDefaultReserveSlot().getColorCode());

                        break;
                    case SHOT_GUN:
                        BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getShotgunBackground().getColorCode());
                        BaseApplication.themeManager.setBackgroundColor(holder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getShotgunTime().getColorCode());
                        BaseApplication.themeManager.setBackgroundColor(holder.relAllViews, BaseApplication.theme.getTeeSheetTheme().getShotgunTime().getColorCode());

                        BaseApplication.themeManager.applyCustomFontColor(textViewTop, BaseApplication.theme.getTeeSheetTheme().getShotgunBackground().getColorCode());
                        BaseApplication.themeManager.applyCustomFontColor(textViewBottom, BaseApplication.theme.getTeeSheetTheme().getShotgunBackground().getColorCode());
                        LinearLayout linearLayout = (LinearLayout) relativeLayout.findViewById(R.id.linGreenPart);
                        BaseApplication.themeManager.applyTeeTimeLeftTimeTheme(linearLayout, BaseApplication.theme.getTeeSheetTheme().getShotgunTime().getColorCode());
                        BaseApplication.themeManager.applyTeeTimeLeftTimeTheme(linearLayoutParent, BaseApplication.theme.getTeeSheetTheme().getShotgunBackground().getColorCode());
                        BaseApplication.themeManager.applyCustomFontColor(textView, BaseApplication.theme.getTeeSheetTheme().getShotgunTime().getColorCode());
                        BaseApplication.themeManager.applyCustomFontColor(textView2, BaseApplication.theme.getTeeSheetTheme().getShotgunTime().getColorCode());
                        BaseApplication.themeManager.applyIconsColorFilter(textViewButton, BaseApplication.theme.getTeeSheetTheme().getShotgunTime().getColorCode());

                        break;
                    case DOUBLE_TEE:
                        BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeBackground().getColorCode());
                        BaseApplication.themeManager.setBackgroundColor(holder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeTime().getColorCode());
                        BaseApplication.themeManager.setBackgroundColor(holder.relAllViews, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeTime().getColorCode());

                        BaseApplication.themeManager.applyCustomFontColor(textViewTop, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeBackground().getColorCode());
                        BaseApplication.themeManager.applyCustomFontColor(textViewBottom, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeBackground().getColorCode());
                        LinearLayout linearLayout2 = (LinearLayout) relativeLayout.findViewById(R.id.linGreenPart);
                        BaseApplication.themeManager.applyTeeTimeLeftTimeTheme(linearLayout2, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeTime().getColorCode());
                        BaseApplication.themeManager.applyTeeTimeLeftTimeTheme(linearLayoutParent, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeBackground().getColorCode());
                        BaseApplication.themeManager.applyCustomFontColor(textView, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeTime().getColorCode());
                        BaseApplication.themeManager.applyCustomFontColor(textView2, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeTime().getColorCode());
                        BaseApplication.themeManager.applyIconsColorFilter(textViewButton, BaseApplication.theme.getTeeSheetTheme().getDoubleTeeTime().getColorCode());

                        break;
                    case TEE_TYPE_EVENT:
                        BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getEventBg().getColorCode());
                        BaseApplication.themeManager.setBackgroundColor(holder.txtTimeSlotTeeTime, BaseApplication.theme.getTeeSheetTheme().getEventFg().getColorCode());
                        BaseApplication.themeManager.setBackgroundColor(holder.relAllViews, BaseApplication.theme.getTeeSheetTheme().getEventFg().getColorCode());

                        BaseApplication.themeManager.applyIconsColorFilter(textViewButton, BaseApplication.theme.getTeeSheetTheme().getEventFg().getColorCode());

                        break;
                    default:
                        break;


                }
                if (timeSlotTeeTime.isHideTees()) {
                    textViewTop.setText("");
                } else {
                    textViewTop.setText(((TeeSlot) timeSlotTeeTime.getTees().get(0)).getTeeOffLabel());
                }
                textViewBottom.setVisibility(View.GONE);

                if (((TeeSlot) timeSlotTeeTime.getTees().get(0)).getAvailability().equalsIgnoreCase("Block")
                        || isDateTimePassed(timeSlotTeeTime.getTime(), selectedDate)) {
                    textViewButton.setVisibility(View.GONE);
                    viewBlock.setVisibility(View.VISIBLE);
                } else {

                    viewBlock.setVisibility(View.GONE);
                    textViewButton.setVisibility(View.VISIBLE);
                }

                if (isDateTimePassed(timeSlotTeeTime.getTime(), selectedDate)) {
                    textView.setText("");
                    textView2.setText("");
                    holder.viewBlockTime.setVisibility(View.VISIBLE);
                    if (linearLayoutParent != null) {
                        linearLayoutParent.setEnabled(false);
                    }
                } else if (getCourseViewTeeTime() != null && getCourseViewTeeTime().getOnlineBookingStartTime() != null &&
                        !isDateTimePassed(getCourseViewTeeTime().getOnlineBookingStartTime(), Utilities.getCurrentDateInfRequireFormat("MM/dd/yyyy"))&&validTime(getCourseViewTeeTime().getOnlineBookingStartTime())) {
                    textView.setText("");
                    textView2.setText("");
                    textViewButton.setVisibility(View.GONE);
                    if (linearLayoutParent != null) {
                        linearLayoutParent.setEnabled(false);
                    }
                } else {
                    // When heading and slot type text are both non-null, the cell shows the
                    // heading and hint and leaves viewBlockTime and the enabled state as they
                    // were; otherwise viewBlockTime is hidden and the content area enabled.
                    if (((TeeSlot) timeSlotTeeTime.getTees().get(0)).getHeading() != null && ((TeeSlot) timeSlotTeeTime.getTees().get(0)).getTeeSlotTypeText() != null) {
                        textView.setText(((TeeSlot) timeSlotTeeTime.getTees().get(0)).getHeading());
                        textView2.setText("(Tap to reserve event)");
                    } else {
                        holder.viewBlockTime.setVisibility(View.GONE);
                        if (linearLayoutParent != null) {
                            linearLayoutParent.setEnabled(true);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the builder for one tee. Member cell types go straight to the four-, six- or
     * eight-seat builder. A normal cell is routed by the slot type of the tee at index 0: 7 goes
     * to lottery; 4 goes to the friends block when the viewer's group status is 1 and to the
     * tee-time block otherwise; 2, 3, 5 and 6 go to the tee-time block. Any other type becomes a
     * cross-over cell when a cross-over slot is set, an event cell for 10, or a plain single slot.
     */
    private void addShotGunReservationCells(ViewGroup viewGroup, TimeSlotTeeTime timeSlotTeeTime, int childIndex, ViewHolder holder) {
        try {
            if (timeSlotTeeTime.getCellType() == TeeSheetInfoFragment.TeeSheetCellType.CELL4MEMBER) {
                add4CellMemberDS(viewGroup, timeSlotTeeTime, timeSlotTeeTime.getTeeOffType(), childIndex, holder);
            } else if (timeSlotTeeTime.getCellType() == TeeSheetInfoFragment.TeeSheetCellType.CELL6MEMBER) {
                add6CellMember(viewGroup, timeSlotTeeTime, timeSlotTeeTime.getTeeOffType(), childIndex, holder);
            } else if (timeSlotTeeTime.getCellType() == TeeSheetInfoFragment.TeeSheetCellType.CELL8MEMBER) {
                add8CellMember(viewGroup, timeSlotTeeTime, timeSlotTeeTime.getTeeOffType(), childIndex, holder);
            } else {
                if (((TeeSlot) timeSlotTeeTime.getTees().get(0)).getTeeSlotType() == 7) {
                    // The lottery's blockType is read from the tee at childIndex of the row copy,
                    // not from index 0.
                    addTeeTimeLottery(viewGroup, timeSlotTeeTime, timeSlotTeeTime.getTees().get(childIndex).getTeeSlotType(), timeSlotTeeTime.getTeeOffType(), childIndex, false, holder);
                } else if ((timeSlotTeeTime.getTees().get(0)).getTeeSlotType() == 4) {
                    // A null group block throws here and is caught below, so no cell is appended
                    // for that tee.
                    if (((TeeSlot) timeSlotTeeTime.getTees().get(0)).getGroupBlock().getViewerMemberGroupStatus() == 1) {
                        addFriendsBlock(viewGroup, timeSlotTeeTime, ((TeeSlot) timeSlotTeeTime.getTees().get(0)).getTeeSlotType(), timeSlotTeeTime.getTeeOffType(), childIndex, false, holder);
                    } else {
                        addTeeTimeBlock(viewGroup, timeSlotTeeTime, ((TeeSlot) timeSlotTeeTime.getTees().get(0)).getTeeSlotType(), timeSlotTeeTime.getTeeOffType(), childIndex, false, holder);
                    }
                } else if (((TeeSlot) timeSlotTeeTime.getTees().get(0)).getTeeSlotType() != 3 &&
                        ((TeeSlot) timeSlotTeeTime.getTees().get(0)).getTeeSlotType() != 4 &&
                        ((TeeSlot) timeSlotTeeTime.getTees().get(0)).getTeeSlotType() != 2 &&
                        ((TeeSlot) timeSlotTeeTime.getTees().get(0)).getTeeSlotType() != 6 &&
                        ((TeeSlot) timeSlotTeeTime.getTees().get(0)).getTeeSlotType() != 5) {
                    // A cross-over slot takes precedence over the event and single-slot cells for
                    // a normal cell.
                    if (((TeeSlot) timeSlotTeeTime.getTees().get(0)).getCrossOverTimeSlot() != null && timeSlotTeeTime.getCellType() == TeeSheetInfoFragment.TeeSheetCellType.CELLTEENORMAL) {
                        addCrossOverSlot(viewGroup, timeSlotTeeTime, timeSlotTeeTime.getTees().get(childIndex).getTeeSlotType(), timeSlotTeeTime.getTeeOffType(), childIndex, false, holder);
                    } else {
                        if (((TeeSlot) timeSlotTeeTime.getTees().get(0)).getTeeSlotType() == 10) {
                            addEventSlot(viewGroup, timeSlotTeeTime, childIndex, ((TeeSlot) timeSlotTeeTime.getTees().get(0)).getTeeSlotType(), holder);
                        } else {
                            if (timeSlotTeeTime.getCellType() == TeeSheetInfoFragment.TeeSheetCellType.CELLTEENORMAL) {
                                addDynamicViewSingleSlot(viewGroup, timeSlotTeeTime, childIndex, timeSlotTeeTime.getTeeOffType(), holder);
                            }
                        }
                    }
                } else {
                    addTeeTimeBlock(viewGroup, timeSlotTeeTime, ((TeeSlot) timeSlotTeeTime.getTees().get(0)).getTeeSlotType(), timeSlotTeeTime.getTeeOffType(), childIndex, false, holder);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Removes the cells added during binding and hides the row overlay, so the next bind starts
     * with an empty container and child indices start from 0 again.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Each holder class empties its own container; for rows created as ViewHolder that is
        // linParentShotGun.
        if (holder instanceof SingleTeeHolder) {
            ((SingleTeeHolder) holder).linParentBlocked.removeAllViews();
            ((SingleTeeHolder) holder).viewBlock.setVisibility(View.GONE);
        } else if (holder instanceof DoubleTeeSheetHolder) {
            ((DoubleTeeSheetHolder) holder).linParentDouble.removeAllViews();
            ((DoubleTeeSheetHolder) holder).viewBlock.setVisibility(View.GONE);
        } else if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).linParentShotGun.removeAllViews();
            ((ViewHolder) holder).viewBlock.setVisibility(View.GONE);
        }

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtTimeSlotTeeTime)
        TextView txtTimeSlotTeeTime;
        @BindView(R.id.txtTeeType)
        TextView txtTeeType;
        @BindView(R.id.viewBlockTime)
        View viewBlockTime;
        @BindView(R.id.relAllViews)
        RelativeLayout relAllViews;
        @BindView(R.id.linParentSingleTeeTime)
        LinearLayout linParentSingleTeeTime;
        @BindView(R.id.linParentShotGun)
        LinearLayout linParentShotGun;
        @BindView(R.id.txtTime)
        TextView txtTime;
        @BindView(R.id.txtTimeUnit)
        TextView txtTimeUnit;
        @BindView(R.id.viewBlock)
        View viewBlock;
        @BindView(R.id.linParentBlocked)
        LinearLayout linParentBlocked;
        View view;

        public ViewHolder(View itemView) {
            super(itemView);

            this.view = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for a layout with a blocked-cell container and a reservation status area;
     * onViewRecycled empties linParentBlocked for it.
     */
    public static class SingleTeeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linGreenPart)
        LinearLayout linGreenPart;
        @BindView(R.id.linParentBlocked)
        LinearLayout linParentBlocked;
        @BindView(R.id.viewBlock)
        View viewBlock;
        @BindView(R.id.txtTime)
        TextView txtTime;
        @BindView(R.id.txtTimeUnit)
        TextView txtTimeUnit;
        View view;
        @BindView(R.id.relAllViews)
        RelativeLayout relAllViews;
        @BindView(R.id.viewGeneric)
        LinearLayout layoutReservationStatus;

        public SingleTeeHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Holder for a layout with a double-tee container; onViewRecycled empties linParentDouble for
     * it.
     */
    public static class DoubleTeeSheetHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linParentSingleTeeTime)
        LinearLayout linParentSingleTeeTime;
        @BindView(R.id.linParentDouble)
        LinearLayout linParentDouble;
        @BindView(R.id.txtTime)
        TextView txtTime;
        @BindView(R.id.txtTimeUnit)
        TextView txtTimeUnit;
        @BindView(R.id.linParentBlocked)
        LinearLayout linParentBlocked;
        @BindView(R.id.viewBlock)
        View viewBlock;
        View view;

        public DoubleTeeSheetHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Each builder calls this and checks the result for null before reading its booking fields.
     */
    public CourseViewTeeTime getCourseViewTeeTime() {
        return courseViewTeeTime;
    }

    /**
     * Reports whether any colon-separated part of the time parses to a positive int, stopping at
     * the first one. "06:30" is true at "06" and "00:00" is false. "00:30 AM" is also false: "30
     * AM" does not parse, the exception is caught, and no earlier part was positive.
     */
    private boolean validTime(String onlineBookingStartTime) {
        boolean isValid=false;
        // A null time throws on split and is caught, giving false.
        try {
            String[]splitterTime=onlineBookingStartTime.split(":");
            for (int i = 0; i <splitterTime.length ; i++) {
                int counter=0;
                counter=Integer.parseInt(splitterTime[i]);
                if(counter>0){
                    isValid=true;
                    break;
                }
            }

        }catch (Exception ex){
            ex.printStackTrace();
        }
            return isValid;

    }

}
