/*
 * A RecyclerView adapter that draws a golf tee sheet, with one card per TimeSlotTeeTime in the
 * backing list. The work runs bind → manageTeeSlot → one add* inflater per tee slot, plus optional
 * decorators that restyle the cell just appended to the row's linRoot. Cells carry view tags,
 * either a TimeSlotTeeTime copy holding a player position or the frame_child_content container
 * holding that copy, and the shared click listener reads them. Embedded reservation views are
 * cached per TeeSlot in hashMapViews and torn down by releaseLastSlot or releasePreviousSlot.
 * setRecyclerItemClickListener should run before rows bind, because each bind captures whatever
 * listener is current at that moment.
 */
package com.normevo.greyocc.adapters.newteesheet;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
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

import com.google.gson.Gson;
import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.activities.MainActivity;
import com.normevo.greyocc.callbacks.OnReceivedCallBack;
import com.normevo.greyocc.callbacks.RecyclerItemClickListener;
import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.dao.teetime.CourseViewTeeTime;
import com.normevo.greyocc.dao.teetime.PlayerSlot;
import com.normevo.greyocc.dao.teetime.PlayerTeeTime;
import com.normevo.greyocc.dao.teetime.ReservationTeeTime;
import com.normevo.greyocc.dao.teetime.ReservationTeeTimeExtended;
import com.normevo.greyocc.dao.teetime.TeeSheetStatusHolder;
import com.normevo.greyocc.dao.teetime.TeeSlot;
import com.normevo.greyocc.dao.teetime.TeeTimeProperties;
import com.normevo.greyocc.dao.teetime.TimeSlotTeeTime;
import com.normevo.greyocc.fragments.teetime.TeeSheetInfoFragment;
import com.normevo.greyocc.fragments.teetime.multireservationteetime.RTeeTimeFragmentView;
import com.normevo.greyocc.model.chat.MessageResponse;
import com.normevo.greyocc.utils.Utilities;
import com.normevo.websockets.WebSocketEvent;
import com.normevo.websockets.utils.Constants;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * As an OnReceivedCallBack, outside code can ask for a single row to be redrawn. The TeeSheetVOps
 * methods are small view helpers that wrap each visibility or text change in its own try/catch, so
 * one bad view does not stop the rest of a cell from rendering.
 */
public class TeeSheetListView extends RecyclerView.Adapter implements OnReceivedCallBack, TeeSheetVOps {
    /**
     * Value 1 equals SINGLE_TEE. Together with SHOT_GUN, DOUBLE_TEE and TEE_TYPE_EVENT it forms
     * the set of tee-off types that onCreateViewHolder, onBindViewHolder and onViewRecycled treat
     * as a HeaderHolder row.
     */
    private static final int VIEW_TYPE_MESSAGE_SENT = 1;
    private static final int VIEW_TYPE_MESSAGE_RECEIVED = 2;
    private static final int VIEW_TYPE_HEADER = 3;
    private static final String TAG = TeeSheetListView.class.getSimpleName();
    private final String TIME_PASSED = "";
    private final String MSG_CAN_NOT_BE_RESERVED = "";
    /**
     * Used as the bottom line for block slots that reach the final branch of addTeeTimeBlock,
     * where the top line prefers the group name.
     */
    private final String MSG_CAN_BLOCKED_BY_OTHER_GROUP = "(Blocked by other group)";
    /**
     * addFriendBlock writes this text but hides it straight away. When the interval label is
     * visible, it replaces it with "Available: Reserve Now".
     */
    private static final String GROUP_TEXT_TEE_SHEET = "(Tap to Reserve now)";
    /**
     * addEventTheme shows this text when the event has no member reservations; otherwise it shows
     * "(Reserved)".
     */
    private static final String EVENT_TEXT_TEE_SHEET = "(Tap to reserve event)";
    /**
     * These tee-off type values are returned by getItemViewType. The theming switches in the add*
     * methods use the matching literals 1, 8 and 9.
     */
    public final int SINGLE_TEE = 1;
    public final int DOUBLE_TEE = 9;
    public final int SHOT_GUN = 8;
    private static final String BLOCK = "block";
    private static final String UN_BLOCK = "unblock";
    public final int TEE_TYPE_EVENT = 10;
    private String nsKey = "";
    Gson gson = new Gson();
    private final Member member;
    /**
     * Supplies the colour strings passed to Color.parseColor. A malformed value throws inside the
     * calling method's try block, and the rest of that cell's styling is skipped.
     */
    private final TeeSheetNewTheme teeSheetNewTheme;
    /**
     * Fragment Management
     **/
    private LinkedHashMap<TeeSlot, RTeeTimeFragmentView> hashMapViews = new LinkedHashMap<>();
    /**
     * Cleared and handed to each newly created RTeeTimeFragmentView in getView, so only the most
     * recently created view keeps content in it.
     */
    private final CardView cardViewMemberSearch;
    /**
     * addSingleSlot writes this label on blocked, dirty or past slots. addCrossOverSlot checks for
     * it so it does not overwrite the label with the cross-over type text.
     */
    private final String LABEL_OCCUPIED = "Slot Occupied";
    /**
     * Passed to Utilities.isTimePassedByServerTime, so the "time passed" checks are measured
     * against the server clock rather than the device clock.
     */
    private String serverDate = "";
    /**
     * Attached only by addSingleSlot, to cells that are not blocked, and only when
     * teeTimeProperties reports more than zero selectable slots.
     */
    View.OnLongClickListener longClickListener;
    /** END **/

    Context context;
    /**
     * The list is stored by reference, not copied. getItemCount dereferences it without a null
     * check, so it must be non-null once the adapter is attached.
     */
    private ArrayList<TimeSlotTeeTime> listTimeSlotTeeTimes;
    private int itemLayout;
    private String selectedDate;
    /**
     * Its advance-booking message and online-booking start time decide whether AVAILABLE cells and
     * single slots keep their click handling.
     */
    private CourseViewTeeTime courseViewTeeTime;
    /**
     * Read without null checks for other-member visibility, the selectable slot count and the
     * multi-reservation flags. A null value throws inside the cell's try block and leaves that
     * cell half styled.
     */
    private final TeeTimeProperties teeTimeProperties;
    /**
     * Compared against reservation member ids and player reference ids to decide which cells get a
     * tag the click listener can act on.
     */
    private final int memberId;
    private RecyclerItemClickListener recyclerItemClickListener;
    private List<MessageResponse> mMessageList;
    private Context mContext;
    /**
     * The single click handler for every cell, overlay, arrow and lottery badge. It is set via
     * setRecyclerItemClickListener and read at bind time, so rows bound earlier keep whatever
     * value it had then.
     */
    View.OnClickListener listener;
    /**
     * When true, AVAILABLE cells show blank text, single slots render as if their time had passed,
     * and lottery status text is not forced visible. It is changed only through setSheetFreeze,
     * which rebinds every row.
     */
    private boolean sheetFreeze;
    /**
     * These adapter-level fields are scratch state shared by every row. Each add*Cell method
     * overwrites them, so after rendering they point at the last cell drawn and must not be read
     * as belonging to any particular row.
     */
    LinearLayout linearLayoutChild, relativeLayout;
    private LinearLayout linearLayoutParent;
    TextView textView;
    View viewBlock;
    LinearLayout linRoot;
    ImageView imgView, textViewButton;

    /**
     * Stores every argument by reference. serverDateGlobal becomes the reference clock for all
     * past-time checks, and the context must be a MainActivity for getView to build embedded
     * reservation views.
     */
    public TeeSheetListView(@NonNull Context context, ArrayList<TimeSlotTeeTime> listTimeSlotTeeTimes, int itemLayout, String selectedDate, CourseViewTeeTime courseViewTeeTime, TeeTimeProperties teeTimeProperties, int memberId, View.OnLongClickListener listener, Member member, CardView cardViewMemberSearch, TeeSheetNewTheme teeSheetNewTheme, String serverDateGlobal) {
        this.listTimeSlotTeeTimes = listTimeSlotTeeTimes;
        this.itemLayout = itemLayout;
        this.context = context;
        this.selectedDate = selectedDate;
        this.courseViewTeeTime = courseViewTeeTime;
        this.teeTimeProperties = teeTimeProperties;
        this.memberId = memberId;
        this.longClickListener = listener;
        this.member = member;
        this.cardViewMemberSearch = cardViewMemberSearch;
        this.teeSheetNewTheme = teeSheetNewTheme;
        this.serverDate = serverDateGlobal;
    }

    /**
     * Read by addTeeTimeLottery to decide whether the lottery status line is made visible.
     */
    public boolean isSheetFreeze() {
        return sheetFreeze;
    }

    public CourseViewTeeTime getCourseViewTeeTime() {
        return courseViewTeeTime;
    }


    @Override
    public int getItemCount() {
        return listTimeSlotTeeTimes.size();
    }

    /**
     * The row's tee-off type doubles as the RecyclerView view type, so shotgun, double-tee and
     * event rows are pooled separately even though they share one layout. The fallback of 1 only
     * applies when the list is empty or null.
     */
    @Override
    public int getItemViewType(int position) {
        if (listTimeSlotTeeTimes != null && listTimeSlotTeeTimes.size() > 0) {
            return listTimeSlotTeeTimes.get(position).getTeeOffType();
        } else {
            return 1;
        }
    }

    /**
     * All four recognised types inflate the same list_item_tee_sheet_parent layout into a
     * HeaderHolder. The per-slot cells are added later, during bind.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolderType = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        switch (viewType) {
            case VIEW_TYPE_MESSAGE_SENT:
            case SHOT_GUN:
            case DOUBLE_TEE:
            case TEE_TYPE_EVENT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_tee_sheet_parent, parent, false);
                viewHolderType = new HeaderHolder(view);
                break;
        }
        return viewHolderType;
    }

    /**
     * The adapter position is stored on the model before binding, so cell tags built from this
     * object during bind can identify their row.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TimeSlotTeeTime message = listTimeSlotTeeTimes.get(position);
        message.setPosition(position);
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_MESSAGE_SENT:
            case SHOT_GUN:
            case DOUBLE_TEE:
            case TEE_TYPE_EVENT:
                ((HeaderHolder) holder).bind(message, position, ((HeaderHolder) holder));
                break;
        }
    }


    /**
     * The object argument is ignored. Only the given position is rebound, which re-runs bind for
     * that row and rebuilds all of its cells.
     */
    @Override
    public void onReceived(Object object, int position) {
        try {
            notifyItemChanged(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * @param textView
     * @param input    String interval
     */
    @Override
    public void showInterval(TextView textView, String input) {
        try {
            if (input != null) {
                BaseApplication.themeManager.applyH2TextStyle(textView);
                BaseApplication.themeManager.applyCustomFontColor(textView, "#000000");
                textView.setText(input);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so the interval label stops taking space. addTeeTimeBlock
     * and addFriendBlock then read this visibility to decide whether to show their bottom text.
     */
    @Override
    public void hideInterval(TextView textView) {
        try {
            textView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setHeaderColor(TextView textView, String headerStrColor) {

    }

    /**
     * Writes the row's time label into the card header.
     */
    @Override
    public void showHeader(TextView textView, String s) {
        try {
            textView.setText(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null layout is ignored.
     */
    @Override
    public void hideHeader(LinearLayout linearLayout) {
        try {
            if (linearLayout != null) {
                linearLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null text or view leaves the label unchanged. An empty string clears it, which
     * addSingleSlot relies on to blank past slots.
     */
    @Override
    public void showSlotTopText(TextView textView, String s) {
        try {
            if (s != null && textView != null) {
                textView.setText(s);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showSlotBottomText(TextView textView, String s) {
        try {
            if (s != null && textView != null) {
                textView.setText(s);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tags the arrow with the slot's frame_child_content container, so the click listener can open
     * or close the embedded reservation area under the cell. The arrow and the content row share
     * the same listener.
     */
    @Override
    public void showArrowForMultiReservation(ImageView imageView, LinearLayout linearLayout, TimeSlotTeeTime object) {
        try {
            imageView.setTag(linearLayout);
            imageView.setOnClickListener(listener);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Uses INVISIBLE rather than GONE, so the text column keeps its width whether or not the arrow
     * shows.
     */
    @Override
    public void hideArrow(ImageView imgArrowRight) {
        try {
            imgArrowRight.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showBlock(View view) {
        try {
            view.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideblock(View view) {
        try {
            view.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the card views for one time row. linRoot is the container that bind fills with one
     * inflated cell per tee slot. viewBlockSlot and viewBlockTime are overlays that the add*
     * methods switch on for blocked or past slots.
     */
    public class HeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtTimeSlotTeeTime)
        TextView txtTimeSlotTeeTime;
        @BindView(R.id.linRoot)
        LinearLayout linRoot;
        @BindView(R.id.viewBlockSlot)
        View viewBlockSlot;
        @BindView(R.id.viewBlockTime)
        View viewBlockTime;
        @BindView(R.id.relAllViews)
        RelativeLayout relAllViews;
        View view;
        @BindView(R.id.relRoot)
        RelativeLayout relRoot;
        @BindView(R.id.linHeader)
        LinearLayout linHeader;
        @BindView(R.id.cardViewParent)
        CardView cardViewParent;

        HeaderHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the annotated fields from itemView. A layout missing one of these
            // ids fails here, when the holder is created.
            ButterKnife.bind(this, itemView);
            this.linRoot = linRoot;
        }


        /**
         * Each TeeSlot gets its own TimeSlotTeeTime copy, trimmed to hold only that slot, so every
         * downstream method reads getTees().get(0). When some players are booked (player slot
         * count differs from free count): more than 6 slots gives CELL8MEMBER, 5 or 6 gives
         * CELL6MEMBER, and fewer gives CELL4MEMBER. A fully free slot is CELLTEENORMAL. For
         * example, 6 slots with 2 free gives CELL6MEMBER, 4 slots with 3 free gives CELL4MEMBER,
         * and 8 slots with 8 free gives CELLTEENORMAL. index counts the slots and becomes the
         * child index the multi-player cells look up.
         */
        void bind(TimeSlotTeeTime timeSlotTeeTime, int position, HeaderHolder holder) {
            try {
                showHeader(txtTimeSlotTeeTime, timeSlotTeeTime.getTime());
                // The row's root is tagged with the whole untrimmed time slot, unlike the per-cell
                // tags, which carry single-slot copies.
                linRoot.setTag(timeSlotTeeTime);
                int index = 0;
                for (TeeSlot teeSlot : timeSlotTeeTime.getTees()) {
                    TimeSlotTeeTime timeSlotCopy = new TimeSlotTeeTime(timeSlotTeeTime);
                    // Long-tap state comes from the individual tee slot, and addSingleSlot reads
                    // it from the copy to decide whether to overlay the cell.
                    timeSlotCopy.setLongTapEnabled(teeSlot.isLongTapEnabled());
                    if (teeSlot.getPlayerSlots().size() != teeSlot.getNoOfFreePlayerSlots()) {
                        if (teeSlot.getPlayerSlots().size() > 6) {
                            timeSlotCopy.setCellType(teeSlot.getPlayerSlots().size() > 6 ? TeeSheetInfoFragment.TeeSheetCellType.CELL8MEMBER : TeeSheetInfoFragment.TeeSheetCellType.CELL6MEMBER);
                        } else {
                            timeSlotCopy.setCellType(teeSlot.getPlayerSlots().size() > 4 ? TeeSheetInfoFragment.TeeSheetCellType.CELL6MEMBER : TeeSheetInfoFragment.TeeSheetCellType.CELL4MEMBER);
                        }
                    } else {
                        timeSlotCopy.setCellType(TeeSheetInfoFragment.TeeSheetCellType.CELLTEENORMAL);
                    }
                    // After this, the copy's tee list holds only the current slot, at index 0.
                    timeSlotCopy.getTees().clear();
                    timeSlotCopy.getTees().add(0, teeSlot);
                    manageTeeSlot(linRoot, timeSlotCopy, index, holder, position);
                    index++;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The order of the checks sets priority. The three multi-player cell types come first and
     * receive no type-based decoration. Then cross-over slots, then tee slot types 7, 4, the 2–6
     * group and 10, and finally a plain free slot. Every decorator restyles the last child of
     * viewGroup, so addSingleSlot has to run first. For example, a free slot of type 3 with no
     * cross-over gets addSingleSlot and then addTeeTimeBlock. Any exception is caught here, so the
     * remaining tee slots of the row still render.
     */
    private void manageTeeSlot(ViewGroup viewGroup, TimeSlotTeeTime timeSlotCopy, int childIndex, HeaderHolder holder, int position) {
        try {
            if (timeSlotCopy.getCellType() == TeeSheetInfoFragment.TeeSheetCellType.CELL4MEMBER) {
                add4CellMemberDS(viewGroup, timeSlotCopy, timeSlotCopy.getTeeOffType(), childIndex, holder, position);
            } else if (timeSlotCopy.getCellType() == TeeSheetInfoFragment.TeeSheetCellType.CELL6MEMBER) {
                add6CellMember(viewGroup, timeSlotCopy, timeSlotCopy.getTeeOffType(), childIndex, holder, position);
            } else if (timeSlotCopy.getCellType() == TeeSheetInfoFragment.TeeSheetCellType.CELL8MEMBER) {
                add8CellMember(viewGroup, timeSlotCopy, timeSlotCopy.getTeeOffType(), childIndex, holder, position);
            } else if (timeSlotCopy.getTees().get(0).getCrossOverTimeSlot() != null && timeSlotCopy.getCellType() == TeeSheetInfoFragment.TeeSheetCellType.CELLTEENORMAL) {
                addSingleSlot(viewGroup, timeSlotCopy, childIndex, timeSlotCopy.getTeeOffType(), holder, position);
                addCrossOverSlot(viewGroup, timeSlotCopy, childIndex, timeSlotCopy.getTeeOffType(), holder, position);
            } else if (timeSlotCopy.getTees().get(0).getTeeSlotType() == 7) {
                addSingleSlot(viewGroup, timeSlotCopy, childIndex, timeSlotCopy.getTeeOffType(), holder, position);
                addTeeTimeLottery(viewGroup, timeSlotCopy, timeSlotCopy.getTees().get(0).getTeeSlotType(), timeSlotCopy.getTeeOffType(), childIndex, false, holder, position);
            } else if (timeSlotCopy.getTees().get(0).getTeeSlotType() == 4) {
                // Viewer group status 1 selects the friend-block styling; any other status gets
                // the generic block styling. A null group block throws and is caught, leaving the
                // plain single slot already added.
                if (timeSlotCopy.getTees().get(0).getGroupBlock().getViewerMemberGroupStatus() == 1) {
                    addSingleSlot(viewGroup, timeSlotCopy, childIndex, timeSlotCopy.getTeeOffType(), holder, position);
                    addFriendBlock(viewGroup, timeSlotCopy, childIndex, timeSlotCopy.getTeeOffType(), holder);
                } else {
                    addSingleSlot(viewGroup, timeSlotCopy, childIndex, timeSlotCopy.getTeeOffType(), holder, position);
                    addTeeTimeBlock(viewGroup, timeSlotCopy, childIndex, timeSlotCopy.getTeeOffType(), holder);
                }
            } else if (timeSlotCopy.getTees().get(0).getTeeSlotType() == 3 || timeSlotCopy.getTees().get(0).getTeeSlotType() == 4
                    || timeSlotCopy.getTees().get(0).getTeeSlotType() == 2 || timeSlotCopy.getTees().get(0).getTeeSlotType() == 6
                    || timeSlotCopy.getTees().get(0).getTeeSlotType() == 5) {

                addSingleSlot(viewGroup, timeSlotCopy, childIndex, timeSlotCopy.getTeeOffType(), holder, position);
                addTeeTimeBlock(viewGroup, timeSlotCopy, childIndex, timeSlotCopy.getTeeOffType(), holder);
            } else if (timeSlotCopy.getTees().get(0).getTeeSlotType() == 10) {
                addSingleSlot(viewGroup, timeSlotCopy, childIndex, timeSlotCopy.getTeeOffType(), holder, position);
                addEventTheme(viewGroup, timeSlotCopy, childIndex, timeSlotCopy.getTeeOffType(), holder);
            } else if (timeSlotCopy.getCellType() == TeeSheetInfoFragment.TeeSheetCellType.CELLTEENORMAL) {
                addSingleSlot(viewGroup, timeSlotCopy, childIndex, timeSlotCopy.getTeeOffType(), holder, position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decorates the cell addSingleSlot just appended, found as the last child of viewGroup. The
     * top text takes the slot's type text unless it is null, empty or "Empty". Otherwise it takes
     * the cross-over slot's type, unless the cell already shows LABEL_OCCUPIED. The same type
     * dispatch as manageTeeSlot follows. The cross-over colours are applied last, so they override
     * header colours set by the decorators, such as the lottery header colour.
     */
    private void addCrossOverSlot(ViewGroup viewGroup, TimeSlotTeeTime timeSlotCopy, int childIndex, int teeOffType, HeaderHolder holder, int position) {
        try {
            LinearLayout viewToInflate = (LinearLayout) viewGroup.getChildAt(viewGroup.getChildCount() - 1);
            View viewUpperDivider = viewToInflate.findViewById(R.id.viewUpperDivider);
            LinearLayout linearLayout = viewToInflate.findViewById(R.id.linContent);
            TextView txtSlotInterval = viewToInflate.findViewById(R.id.txtSlotInterval);
            TextView txtTop = viewToInflate.findViewById(R.id.txtTop);
            TextView txtBottom = viewToInflate.findViewById(R.id.txtBottom);
            ImageView view = viewToInflate.findViewById(R.id.imgArrowRight);

            if (timeSlotCopy.getTees().get(0).getTeeSlotTypeText() != null && !timeSlotCopy.getTees().get(0).getTeeSlotTypeText().isEmpty()
                    && !timeSlotCopy.getTees().get(0).getTeeSlotTypeText().equalsIgnoreCase("Empty")) {
                showSlotTopText(txtTop, timeSlotCopy.getTees().get(0).getTeeSlotTypeText());
            } else {
                if (!txtTop.getText().toString().equalsIgnoreCase(LABEL_OCCUPIED)) {
                    showSlotTopText(txtTop, timeSlotCopy.getTees().get(0).getCrossOverTimeSlot().getTypeOfTimeSlot());
                }
            }
            // Forcing the interval visible also changes the decorators that follow:
            // addTeeTimeBlock and addFriendBlock show their bottom text only when this label is
            // visible.
            txtSlotInterval.setVisibility(View.VISIBLE);
            if (timeSlotCopy.getTees().get(0).getTeeSlotType() == 7) {
                addTeeTimeLottery(viewGroup, timeSlotCopy, timeSlotCopy.getTees().get(0).getTeeSlotType(), timeSlotCopy.getTeeOffType(), childIndex, false, holder, position);
            } else if (timeSlotCopy.getTees().get(0).getTeeSlotType() == 4) {
                if (timeSlotCopy.getTees().get(0).getGroupBlock().getViewerMemberGroupStatus() == 1) {
                    addFriendBlock(viewGroup, timeSlotCopy, childIndex, timeSlotCopy.getTeeOffType(), holder);
                } else {
                    addTeeTimeBlock(viewGroup, timeSlotCopy, childIndex, timeSlotCopy.getTeeOffType(), holder);
                }
            } else if (timeSlotCopy.getTees().get(0).getTeeSlotType() == 3 || timeSlotCopy.getTees().get(0).getTeeSlotType() == 4
                    || timeSlotCopy.getTees().get(0).getTeeSlotType() == 2 || timeSlotCopy.getTees().get(0).getTeeSlotType() == 6
                    || timeSlotCopy.getTees().get(0).getTeeSlotType() == 5) {
                addTeeTimeBlock(viewGroup, timeSlotCopy, childIndex, timeSlotCopy.getTeeOffType(), holder);
            } else if (timeSlotCopy.getTees().get(0).getTeeSlotType() == 10) {
                addEventTheme(viewGroup, timeSlotCopy, childIndex, timeSlotCopy.getTeeOffType(), holder);
            }
            holder.relAllViews.setBackgroundColor(Color.parseColor(teeSheetNewTheme.getCrossOverBackground()));
            BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeSlotTeeTime, teeSheetNewTheme.getCrossOverForGround());
            BaseApplication.themeManager.applyDividerColor(viewUpperDivider);
            BaseApplication.themeManager.applyCustomFontColor(txtBottom, "#000000");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Appends an eight-player grid cell to the row. It then reads the cell back as child number
     * index. This assumes each earlier tee slot of the row added exactly one child, so that index
     * points at the view just inflated. All layout navigation below uses fixed child positions,
     * and a changed layout raises a cast error that the catch swallows, leaving the cell partly
     * drawn.
     */
    private void add8CellMember(ViewGroup viewGroup, TimeSlotTeeTime timeSlotTeeTime, int teeType, int index, HeaderHolder holder, int pos) {
        try {
            String time = timeSlotTeeTime.getTime();
            String timeArray[] = time.split(" ");
            LayoutInflater inflater = (LayoutInflater) context.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View viewToInflate = inflater.inflate(R.layout.list_item_tee_time_cell_eight_member, null);
            viewGroup.addView(viewToInflate);
            viewBlock = viewToInflate.findViewById(R.id.viewBlock);
            relativeLayout = (LinearLayout) viewGroup.getChildAt(index); //child index start at '0'
            if (relativeLayout != null) {
                holder.cardViewParent.setCardBackgroundColor(Color.parseColor("#ffffff"));

                // A blocked slot or a past time shows the cell overlay, which takes taps through
                // the shared listener, and also the overlay on the row's time column.
                if (timeSlotTeeTime.getTees().get(0).getAvailability().equalsIgnoreCase("Block") || Utilities.isTimePassedByServerTime(timeSlotTeeTime.getTime(), selectedDate, serverDate)) {
                    viewBlock.setOnClickListener(listener);
                    viewBlock.setVisibility(View.VISIBLE);
                    holder.viewBlockTime.setVisibility(View.VISIBLE);
                } else {
                    viewBlock.setVisibility(View.GONE);
                    holder.viewBlockTime.setVisibility(View.GONE);
                }
                // The reservation container takes the adapter position as its view id. That way,
                // code holding only the position can locate it with findViewById.
                LinearLayout linearLayout = viewToInflate.findViewById(R.id.frame_child_content);
                linearLayout.setId(pos);
                // A pending single reservation embeds the cached RTeeTimeFragmentView. A view can
                // have only one parent, so it is detached from wherever it was last shown before
                // it is added here.
                if (timeSlotTeeTime.getTees().get(0).isAddSingleReservation()) {
                    View view = getView(timeSlotTeeTime.getTees().get(0), pos);
                    if (view != null) {
                        ((ViewGroup) linearLayout.getParent()).removeView(view);
                        if ((ViewGroup) view.getParent() != null) {
                            ((ViewGroup) view.getParent()).removeView(view);
                        }
                        linearLayout.addView(view);
                    }
                }
                // The container's visibility follows the slot's show-fragment flag.
                // releaseLastSlot and releasePreviousSlot reset that flag to collapse it.
                if (timeSlotTeeTime.getTees().get(0).isShowFragment()) {
                    linearLayout.setVisibility(View.VISIBLE);
                } else {
                    linearLayout.setVisibility(View.GONE);
                }
                // The first child is the cell header. Its first inner layout holds the top label
                // (tee-off label) and the bottom label, which is hidden for grid cells.
                RelativeLayout relativeLayoutTemp = (RelativeLayout) relativeLayout.getChildAt(0); //child index start at '0'
                linearLayoutParent = (LinearLayout) relativeLayoutTemp.getChildAt(0);
                LinearLayout linLoaderBlock = relativeLayoutTemp.findViewById(R.id.linLoaderBlock);

                TextView textViewTop = (TextView) linearLayoutParent.getChildAt(0);
                TextView textViewBottom = (TextView) linearLayoutParent.getChildAt(1);


                TeeSlot teeSlot = timeSlotTeeTime.getTees().get(0);
                ArrayList<PlayerSlot> playerSlots = teeSlot.getPlayerSlots();

                if (timeSlotTeeTime.getTees().get(0).isLoading()) {
                    linLoaderBlock.setVisibility(View.VISIBLE);
                } else {
                    linLoaderBlock.setVisibility(View.GONE);
                }


                int counter1 = 0;
                int counter = 0;
                int linearCounter = 0;

                // Switches linearLayoutParent from the header to the player grid. From here its
                // children are the grid rows that the loop indexes.
                linearLayoutParent = (LinearLayout) relativeLayout.findViewById(R.id.linParentSingleTeeTime);
                linearLayoutParent = (LinearLayout) linearLayoutParent.getChildAt(0); //first layout Linear Horizontal!


                // With hideTees set, the tee-off label is blanked rather than hidden, so the
                // header keeps its height.
                if (!timeSlotTeeTime.isHideTees()) {
                    textViewTop.setText(timeSlotTeeTime.getTees().get(0).getTeeOffLabel());
                } else {
                    textViewTop.setText("");
                }
                textViewBottom.setVisibility(View.GONE);
                // counter1 is the grid row's child index and counter is the cell's index within
                // the row, alternating 0 and 2. Traced: slot 0 goes to (0,0), slot 1 to (0,2),
                // slot 2 to (2,0), and on up to slot 7 at (6,2). A ninth slot would reach counter1
                // 8 and return, which skips the theming after the loop. A null player slot is
                // skipped and advances neither counter.
                for (PlayerSlot playerSlot : playerSlots) {
                    if (playerSlot != null) {
                        if (counter1 <= 6) {
                            LinearLayout subLinearLayout = (LinearLayout) linearLayoutParent.getChildAt(counter1); //second layout Linear Horizontal!
                            textView = (TextView) subLinearLayout.getChildAt(counter); //count start from '0'

                            textView.setOnClickListener(listener);
                            // For a TBD player, the viewer sees "TBD" if they are an invited
                            // buddy, the reservation's member, or the player's reference. If they
                            // also own the reservation or appear among its players, the cell is
                            // tagged with the container that holds a position-stamped copy.
                            // Otherwise the copy itself is the tag. Other viewers see the display
                            // name with a TeeSheetStatusHolder built from the cell's fourth child.
                            if (playerSlot.getPlayer() != null && playerSlot.getPlayer().isToBeDecided()) {
                                if (playerSlot.getReservationTeeTime().isViewerIsInvitedBuddy() || playerSlot.getReservationTeeTime().getMemberId() == memberId || playerSlot.getPlayer().getReferenceId() == memberId) {
                                    if (playerSlot.getReservationTeeTime().getMemberId() == memberId) {
                                        TimeSlotTeeTime timeSlot = new TimeSlotTeeTime(timeSlotTeeTime);
                                        timeSlot.setPlayerPosition(linearCounter);
                                        linearLayout.setTag(timeSlot);
                                        textView.setTag(linearLayout);
                                    } else {
                                        if (alreadyInReservation(playerSlot.getReservationTeeTime(), memberId)) {
                                            TimeSlotTeeTime timeSlot = new TimeSlotTeeTime(timeSlotTeeTime);
                                            timeSlot.setPlayerPosition(linearCounter);
                                            linearLayout.setTag(timeSlot);
                                            textView.setTag(linearLayout);
                                        } else {
                                            TimeSlotTeeTime timeSlot = new TimeSlotTeeTime(timeSlotTeeTime);
                                            timeSlot.setPlayerPosition(linearCounter);
                                            textView.setTag(timeSlot);
                                        }
                                    }
                                    textView.setText("TBD");
                                } else {
                                    textView.setText(playerSlot.getPlayer().getDisplayName());
                                    textView.setTag(new TeeSheetStatusHolder((LinearLayout) relativeLayout.getChildAt(3), timeSlotTeeTime, linearCounter));
                                }
                                // linearCounter counts only TBD and occupied cells, so an
                                // AVAILABLE cell's player position equals the number of booked
                                // cells before it. For example, booked, available, available gives
                                // positions 0, 1, 1.
                                linearCounter++;
                                textView.setVisibility(View.VISIBLE);
                            } else if (playerSlot.getPlayer() != null) { //Occupied & Reserved
                                if (playerSlot.getPlayer().getPlayerId() != null && playerSlot.getPlayer().getPlayerId() > 0) {
                                    if (playerSlot.getPlayer().getReferenceId() == memberId || (playerSlot.getReservationTeeTime() != null && playerSlot.getReservationTeeTime().isReservationOwner())) {
                                        TimeSlotTeeTime timeSlot = new TimeSlotTeeTime(timeSlotTeeTime);
                                        timeSlot.setPlayerPosition(linearCounter);
                                        linearLayout.setTag(timeSlot);
                                        textView.setTag(linearLayout);
                                    }

                                    if (playerSlot.getPlayer().getDisplayName() != null) {
                                        textView.setText(playerSlot.getPlayer().getDisplayName());
                                    }
                                } else if (playerSlot.getReservationTeeTime() != null && playerSlot.getReservationTeeTime().getReservationId() > 0) { //other group reserved

                                    TimeSlotTeeTime timeSlot = new TimeSlotTeeTime(timeSlotTeeTime);
                                    timeSlot.setPlayerPosition(linearCounter);
                                    textView.setTag(timeSlot);

                                    if (viewBlock.getVisibility() != View.GONE) {
                                        textView.setText("Slot Occupied");
                                    } else {
                                        textView.setText(playerSlot.getPlayer().getDisplayName());
                                    }
                                } else if (playerSlot.getPlayer().getDisplayName() != null) {
                                    textView.setText(playerSlot.getPlayer().getDisplayName());
                                }
                                linearCounter++;
                                textView.setVisibility(View.VISIBLE);
                            } else { //AVAILABLE
                                TimeSlotTeeTime timeSlot = new TimeSlotTeeTime(timeSlotTeeTime);
                                timeSlot.setPlayerPosition(linearCounter);
                                linearLayout.setTag(timeSlot);
                                textView.setTag(linearLayout);

                                if (viewBlock.getVisibility() != View.GONE || sheetFreeze) {
                                    textView.setText("");
                                } else {
                                    textView.setText("AVAILABLE");
                                }

                                // INVISIBLE rather than GONE keeps the two-column grid aligned for
                                // past slots.
                                if (Utilities.isTimePassedByServerTime(timeSlotTeeTime.getTime(), selectedDate, serverDate)) {
                                    textView.setVisibility(View.INVISIBLE);
                                } else {
                                    // The click handler set above is removed when the course shows
                                    // an advance-booking message. It is also removed when online
                                    // booking has not yet opened for the selected date and its
                                    // start time is not all zeros.
                                    if (getCourseViewTeeTime() != null && getCourseViewTeeTime().getAdvanceBookingMessage() != null) {
                                        textView.setOnClickListener(null);
                                    } else if (getCourseViewTeeTime() != null && getCourseViewTeeTime().getOnlineBookingStartTime() != null && !Utilities.isTimePassedByServerTime(getCourseViewTeeTime().getOnlineBookingStartTime(), selectedDate, serverDate)) {
                                        if (validTime(getCourseViewTeeTime().getOnlineBookingStartTime())) {
                                            textView.setOnClickListener(null);
                                        }
                                    }
                                }
                            }

                            if (counter == 2) {
                                counter1 = counter1 + 2;
                                counter = 0;
                            } else {
                                if (counter == 0) {
                                    counter = 2;
                                }
                            }
                        } else {
                            return;
                        }
                    }
                }

                // Tee-off types 1, 8 and 9 set the row colours here; other types leave the
                // holder's current colours. A group block that the viewer belongs to (status 1)
                // then overrides both the card and row colours with the group-block colour.
                switch (teeType) {
                    case 1:
                        BaseApplication.themeManager.setBackgroundColor(holder.relAllViews, "#ffffff");
                        break;
                    case 8:
                        BaseApplication.themeManager.setBackgroundColor(holder.relAllViews, teeSheetNewTheme.getShotGunHeaderColor());
                        BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeSlotTeeTime, teeSheetNewTheme.getShotGunHeaderFontColor());
                        break;
                    case 9:
                        BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeSlotTeeTime, teeSheetNewTheme.getDoubleTeeFontColor());
                        BaseApplication.themeManager.setBackgroundColor(holder.relAllViews, teeSheetNewTheme.getDoubleTeeBackgroundColor());
                        break;
                }
                if (timeSlotTeeTime.getTees().get(0).getGroupBlock() != null && timeSlotTeeTime.getTees().get(0).getGroupBlock().getViewerMemberGroupStatus() == 1) {
                    holder.cardViewParent.setCardBackgroundColor(Color.parseColor(teeSheetNewTheme.getGroupBlockColor()));
                    holder.relAllViews.setBackgroundColor(Color.parseColor(teeSheetNewTheme.getGroupBlockColor()));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Works like add8CellMember, but with the four-player layout. Both TBD sub-cases tag the
     * container rather than the copy, another group's booking shows "Slot Occupied" also when the
     * sheet is frozen, and the group-block colour comes from the global theme rather than
     * teeSheetNewTheme.
     */
    private void add4CellMemberDS(ViewGroup viewGroup, TimeSlotTeeTime timeSlotTeeTime, int teeType, int index, HeaderHolder holder, int position) {
        try {
            Log.e("4 Cell Rendering: ", "Index: " + index);
            String time = timeSlotTeeTime.getTime();
            String timeArray[] = time.split(" ");
            LayoutInflater inflater = (LayoutInflater) context.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View viewToInflate = inflater.inflate(R.layout.list_item_tee_time_cell_four_member, null);
            viewGroup.addView(viewToInflate);
            viewBlock = viewToInflate.findViewById(R.id.viewBlock);
            // Assumes earlier tee slots in the row each appended one child, so index is the cell
            // just inflated.
            relativeLayout = (LinearLayout) viewGroup.getChildAt(index); //child index starts with '0'
            if (relativeLayout != null) {
                if (timeSlotTeeTime.getTees().get(0).getAvailability().equalsIgnoreCase("Block") || Utilities.isTimePassedByServerTime(timeSlotTeeTime.getTime(), selectedDate, serverDate)) {
                    viewBlock.setVisibility(View.VISIBLE);
                    viewBlock.setOnClickListener(listener);
                    holder.viewBlockTime.setVisibility(View.VISIBLE);
                } else {
                    viewBlock.setVisibility(View.GONE);
                    holder.viewBlockTime.setVisibility(View.GONE);
                }

                LinearLayout linearLayout = viewToInflate.findViewById(R.id.frame_child_content);
                linearLayout.setId(position);
                if (timeSlotTeeTime.getTees().get(0).isAddSingleReservation()) {
                    View view = getView(timeSlotTeeTime.getTees().get(0), position);
                    if (view != null) {
                        ((ViewGroup) linearLayout.getParent()).removeView(view);
                        if ((ViewGroup) view.getParent() != null) {
                            ((ViewGroup) view.getParent()).removeView(view);
                        }
                        linearLayout.addView(view);
                    }
                }
                if (timeSlotTeeTime.getTees().get(0).isShowFragment()) {
                    linearLayout.setVisibility(View.VISIBLE);
                } else {
                    linearLayout.setVisibility(View.GONE);
                }
                RelativeLayout relativeLayoutTemp = (RelativeLayout) relativeLayout.getChildAt(0); //child starts with '0'
                linearLayoutParent = (LinearLayout) relativeLayoutTemp.getChildAt(0);

                TextView textViewTop = (TextView) linearLayoutParent.getChildAt(0);
                TextView textViewBottom = (TextView) linearLayoutParent.getChildAt(1);
                LinearLayout linLoaderBlock = relativeLayoutTemp.findViewById(R.id.linLoaderBlock);

                TeeSlot teeSlot = timeSlotTeeTime.getTees().get(0);
                ArrayList<PlayerSlot> playerSlots = teeSlot.getPlayerSlots();

                if (timeSlotTeeTime.getTees().get(0).isLoading()) {
                    linLoaderBlock.setVisibility(View.VISIBLE);
                } else {
                    linLoaderBlock.setVisibility(View.GONE);
                }

                int counter1 = 0;
                int counter = 0;
                int linearCounter = 0;
                linearLayoutParent = (LinearLayout) relativeLayout.findViewById(R.id.linParentSingleTeeTime);
                linearLayoutParent = (LinearLayout) linearLayoutParent.getChildAt(0); //parent Linear Layout first!
                Drawable memberIc = Utilities.getDrawableForViews(context, R.drawable.ic_small_member);
                memberIc = BaseApplication.themeManager.getColoredDrawable(memberIc, BaseApplication.theme.getTeeSheetTheme().getReservedForeground().getColorCode());


                // There is no row bound here, because bind picks CELL4MEMBER only for four or
                // fewer slots. Four slots land at (0,0), (0,2), (2,0) and (2,2).
                for (PlayerSlot playerSlot : playerSlots) {
                    if (playerSlot != null) {
                        LinearLayout linearLayout1 = (LinearLayout) linearLayoutParent.getChildAt(counter1);
                        textView = (TextView) linearLayout1.getChildAt(counter);
                        textView.setVisibility(View.VISIBLE);
                        textView.setOnClickListener(listener);
                        if (playerSlot.getPlayer() != null && playerSlot.getPlayer().isToBeDecided()) {
                            if (playerSlot.getReservationTeeTime().isViewerIsInvitedBuddy() || playerSlot.getReservationTeeTime().getMemberId() == memberId || playerSlot.getPlayer().getReferenceId() == memberId) {
                                if (playerSlot.getReservationTeeTime().getMemberId() == memberId) {
                                    TimeSlotTeeTime timeSlot = new TimeSlotTeeTime(timeSlotTeeTime);
                                    timeSlot.setPlayerPosition(linearCounter);
                                    linearLayout.setTag(timeSlot);
                                    textView.setTag(linearLayout);
                                } else {
                                    if (alreadyInReservation(playerSlot.getReservationTeeTime(), memberId)) {
                                        TimeSlotTeeTime timeSlot = new TimeSlotTeeTime(timeSlotTeeTime);
                                        timeSlot.setPlayerPosition(linearCounter);
                                        linearLayout.setTag(timeSlot);
                                        textView.setTag(linearLayout);
                                    } else {
                                        TimeSlotTeeTime timeSlot = new TimeSlotTeeTime(timeSlotTeeTime);
                                        timeSlot.setPlayerPosition(linearCounter);
                                        linearLayout.setTag(timeSlot);
                                        textView.setTag(linearLayout);
                                    }
                                }
                                textView.setText("TBD");
                            } else {
                                textView.setText(playerSlot.getPlayer().getDisplayName());
                                textView.setTag(new TeeSheetStatusHolder((LinearLayout) relativeLayout.getChildAt(3), timeSlotTeeTime, linearCounter));
                            }
                            linearCounter++;
                            textView.setVisibility(View.VISIBLE);
                        } else if (playerSlot.getPlayer() != null) { //Occupied & Reserved
                            if (playerSlot.getPlayer().getPlayerId() != null && playerSlot.getPlayer().getPlayerId() > 0) {
                                if (playerSlot.getPlayer().getReferenceId() == memberId || (playerSlot.getReservationTeeTime() != null && playerSlot.getReservationTeeTime().isReservationOwner())) {
                                    TimeSlotTeeTime timeSlot = new TimeSlotTeeTime(timeSlotTeeTime);
                                    timeSlot.setPlayerPosition(linearCounter);
                                    linearLayout.setTag(timeSlot);
                                    textView.setTag(linearLayout);
                                }
                                textView.setText(playerSlot.getPlayer().getDisplayName());
                            } else if (playerSlot.getReservationTeeTime() != null && playerSlot.getReservationTeeTime().getReservationId() > 0) { //other group reserved
                                TimeSlotTeeTime timeSlot = new TimeSlotTeeTime(timeSlotTeeTime);
                                timeSlot.setPlayerPosition(linearCounter);
                                linearLayout.setTag(timeSlot);
                                textView.setTag(linearLayout);
                                // The sheet freeze also masks another group's names here. In the
                                // six-player cell, only the block overlay decides this.
                                if (viewBlock.getVisibility() == View.GONE && !sheetFreeze) {
                                    textView.setText(playerSlot.getPlayer().getDisplayName());
                                } else {
                                    textView.setText("Slot Occupied");
                                }
                            } else if (playerSlot.getPlayer().getDisplayName() != null) {
                                textView.setText(playerSlot.getPlayer().getDisplayName());
                            }
                            linearCounter++;
                            textView.setVisibility(View.VISIBLE);
                        } else { //AVAILABLE
                            TimeSlotTeeTime timeSlot = new TimeSlotTeeTime(timeSlotTeeTime);
                            timeSlot.setPlayerPosition(linearCounter);
                            linearLayout.setTag(timeSlot);
                            textView.setTag(linearLayout);

                            if (viewBlock.getVisibility() != View.GONE || sheetFreeze) {
                                textView.setText("");
                            } else {
                                textView.setText("AVAILABLE");
                            }

                            if (Utilities.isTimePassedByServerTime(timeSlotTeeTime.getTime(), selectedDate, serverDate)) {
                                textView.setVisibility(View.INVISIBLE);
                            } else {
                                if (getCourseViewTeeTime() != null && getCourseViewTeeTime().getAdvanceBookingMessage() != null) {
                                    textView.setOnClickListener(null);
                                } else if (getCourseViewTeeTime() != null && getCourseViewTeeTime().getOnlineBookingStartTime() != null && !Utilities.isTimePassedByServerTime(getCourseViewTeeTime().getOnlineBookingStartTime(), selectedDate, serverDate)) {
                                    if (validTime(getCourseViewTeeTime().getOnlineBookingStartTime())) {
                                        textView.setOnClickListener(null);
                                    }
                                }
                            }

                        }

                        // The same column/row stepping as the other grids, written in the opposite
                        // order: 0 moves to 2, and 2 wraps to the next row pair.
                        if (counter == 0) {
                            counter = 2;
                        } else {
                            if (counter == 2) {
                                counter1 = counter1 + 2;
                                counter = 0;
                            }
                        }
                    }
                }

                switch (teeType) {
                    case 1:
                        BaseApplication.themeManager.setBackgroundColor(holder.relAllViews, "#ffffff");
                        break;
                    case 8:
                        BaseApplication.themeManager.setBackgroundColor(holder.relAllViews, teeSheetNewTheme.getShotGunHeaderColor());
                        BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeSlotTeeTime, teeSheetNewTheme.getShotGunHeaderFontColor());
                        break;
                    case 9:
                        BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeSlotTeeTime, teeSheetNewTheme.getDoubleTeeFontColor());
                        BaseApplication.themeManager.setBackgroundColor(holder.relAllViews, teeSheetNewTheme.getDoubleTeeBackgroundColor());
                        break;
                }

                // The tee-off label is set after the theming, which has no effect on the result
                // because the two touch different views.
                if (!timeSlotTeeTime.isHideTees()) {
                    textViewTop.setText(timeSlotTeeTime.getTees().get(0).getTeeOffLabel());
                } else {
                    textViewTop.setText("");
                }

                textViewBottom.setVisibility(View.GONE);
                if (timeSlotTeeTime.getTees().get(0).getGroupBlock() != null && timeSlotTeeTime.getTees().get(0).getGroupBlock().getViewerMemberGroupStatus() == 1) {
                    holder.cardViewParent.setCardBackgroundColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getGroupBlockTime().getColorCode()));
                    holder.relAllViews.setBackgroundColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getGroupBlockTime().getColorCode()));
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like add8CellMember, but with the six-player layout and a row bound of counter1 ≤ 4,
     * giving three rows of two. Another group's booking is tagged through the container, and "Slot
     * Occupied" depends only on the block overlay. The group-block colour comes from the global
     * theme.
     */
    private void add6CellMember(ViewGroup viewGroup, TimeSlotTeeTime timeSlotTeeTime, int teeType, int index, HeaderHolder holder, int pos) {
        try {
            String time = timeSlotTeeTime.getTime();
            String timeArray[] = time.split(" ");
            LayoutInflater inflater = (LayoutInflater) context.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View viewToInflate = inflater.inflate(R.layout.list_item_tee_time_cell_six_member, null);
            viewGroup.addView(viewToInflate);
            viewBlock = viewToInflate.findViewById(R.id.viewBlock);
            // Relies on each earlier tee slot in the row having appended exactly one child.
            relativeLayout = (LinearLayout) viewGroup.getChildAt(index); //child index start at '0'
            if (relativeLayout != null) {
                if (timeSlotTeeTime.getTees().get(0).getAvailability().equalsIgnoreCase("Block") || Utilities.isTimePassedByServerTime(timeSlotTeeTime.getTime(), selectedDate, serverDate)) {
                    viewBlock.setOnClickListener(listener);
                    viewBlock.setVisibility(View.VISIBLE);
                    holder.viewBlockTime.setVisibility(View.VISIBLE);
                } else {
                    viewBlock.setVisibility(View.GONE);
                    holder.viewBlockTime.setVisibility(View.GONE);
                }

                LinearLayout linearLayout = viewToInflate.findViewById(R.id.frame_child_content);
                linearLayout.setId(pos);
                if (timeSlotTeeTime.getTees().get(0).isAddSingleReservation()) {
                    View view = getView(timeSlotTeeTime.getTees().get(0), pos);
                    if (view != null) {
                        ((ViewGroup) linearLayout.getParent()).removeView(view);
                        if ((ViewGroup) view.getParent() != null) {
                            ((ViewGroup) view.getParent()).removeView(view);
                        }
                        linearLayout.addView(view);
                    }
                }
                if (timeSlotTeeTime.getTees().get(0).isShowFragment()) {
                    linearLayout.setVisibility(View.VISIBLE);
                } else {
                    linearLayout.setVisibility(View.GONE);
                }
                RelativeLayout relativeLayoutTemp = (RelativeLayout) relativeLayout.getChildAt(0); //child index start at '0'
                linearLayoutParent = (LinearLayout) relativeLayoutTemp.getChildAt(0);
                LinearLayout linLoaderBlock = relativeLayoutTemp.findViewById(R.id.linLoaderBlock);

                TextView textViewTop = (TextView) linearLayoutParent.getChildAt(0);
                TextView textViewBottom = (TextView) linearLayoutParent.getChildAt(1);


                TeeSlot teeSlot = timeSlotTeeTime.getTees().get(0);
                ArrayList<PlayerSlot> playerSlots = teeSlot.getPlayerSlots();

                if (timeSlotTeeTime.getTees().get(0).isLoading()) {
                    linLoaderBlock.setVisibility(View.VISIBLE);
                } else {
                    linLoaderBlock.setVisibility(View.GONE);
                }


                int counter1 = 0;
                int counter = 0;
                int linearCounter = 0;

                linearLayoutParent = (LinearLayout) relativeLayout.findViewById(R.id.linParentSingleTeeTime);
                linearLayoutParent = (LinearLayout) linearLayoutParent.getChildAt(0); //first layout Linear Horizontal!

                Drawable memberIc = Utilities.getDrawableForViews(context, R.drawable.ic_small_member);
                memberIc = BaseApplication.themeManager.getColoredDrawable(memberIc, BaseApplication.theme.getTeeSheetTheme().getReservedForeground().getColorCode());

                if (!timeSlotTeeTime.isHideTees()) {
                    textViewTop.setText(timeSlotTeeTime.getTees().get(0).getTeeOffLabel());
                } else {
                    textViewTop.setText("");
                }


                textViewBottom.setVisibility(View.GONE);
                for (PlayerSlot playerSlot : playerSlots) {
                    if (playerSlot != null) {
                        // Rows 0, 2 and 4 hold six cells. A seventh slot would return before the
                        // theming below runs.
                        if (counter1 <= 4) {
                            LinearLayout subLinearLayout = (LinearLayout) linearLayoutParent.getChildAt(counter1); //second layout Linear Horizontal!
                            textView = (TextView) subLinearLayout.getChildAt(counter); //count start from '0'

                            textView.setOnClickListener(listener);
                            if (playerSlot.getPlayer() != null && playerSlot.getPlayer().isToBeDecided()) {
                                if (playerSlot.getReservationTeeTime().isViewerIsInvitedBuddy() || playerSlot.getReservationTeeTime().getMemberId() == memberId || playerSlot.getPlayer().getReferenceId() == memberId) {
                                    if (playerSlot.getReservationTeeTime().getMemberId() == memberId) {
                                        TimeSlotTeeTime timeSlot = new TimeSlotTeeTime(timeSlotTeeTime);
                                        timeSlot.setPlayerPosition(linearCounter);
                                        linearLayout.setTag(timeSlot);
                                        textView.setTag(linearLayout);
                                    } else {
                                        if (alreadyInReservation(playerSlot.getReservationTeeTime(), memberId)) {
                                            TimeSlotTeeTime timeSlot = new TimeSlotTeeTime(timeSlotTeeTime);
                                            timeSlot.setPlayerPosition(linearCounter);
                                            linearLayout.setTag(timeSlot);
                                            textView.setTag(linearLayout);
                                        } else {
                                            TimeSlotTeeTime timeSlot = new TimeSlotTeeTime(timeSlotTeeTime);
                                            timeSlot.setPlayerPosition(linearCounter);
                                            textView.setTag(timeSlot);
                                        }
                                    }
                                    textView.setText("TBD");
                                } else {
                                    textView.setText(playerSlot.getPlayer().getDisplayName());
                                    textView.setTag(new TeeSheetStatusHolder((LinearLayout) relativeLayout.getChildAt(3), timeSlotTeeTime, linearCounter));
                                }
                                linearCounter++;
                                textView.setVisibility(View.VISIBLE);
                            } else if (playerSlot.getPlayer() != null) { //Occupied & Reserved
                                if (playerSlot.getPlayer().getPlayerId() != null && playerSlot.getPlayer().getPlayerId() > 0) {
                                    if (playerSlot.getPlayer().getReferenceId() == memberId || (playerSlot.getReservationTeeTime() != null && playerSlot.getReservationTeeTime().isReservationOwner())) {
                                        TimeSlotTeeTime timeSlot = new TimeSlotTeeTime(timeSlotTeeTime);
                                        timeSlot.setPlayerPosition(linearCounter);
                                        linearLayout.setTag(timeSlot);
                                        textView.setTag(linearLayout);
                                    }
                                    textView.setText(playerSlot.getPlayer().getDisplayName());
                                } else if (playerSlot.getReservationTeeTime() != null && playerSlot.getReservationTeeTime().getReservationId() > 0) { //other group reserved
                                    TimeSlotTeeTime timeSlot = new TimeSlotTeeTime(timeSlotTeeTime);
                                    timeSlot.setPlayerPosition(linearCounter);
                                    linearLayout.setTag(timeSlot);
                                    textView.setTag(linearLayout);

                                    if (viewBlock.getVisibility() == View.GONE) {
                                        textView.setText(playerSlot.getPlayer().getDisplayName());
                                    } else {
                                        textView.setText("Slot Occupied");
                                    }
                                } else if (playerSlot.getPlayer().getDisplayName() != null) {
                                    textView.setText(playerSlot.getPlayer().getDisplayName());
                                }
                                linearCounter++;
                                textView.setVisibility(View.VISIBLE);
                            } else { //AVAILABLE
                                TimeSlotTeeTime timeSlot = new TimeSlotTeeTime(timeSlotTeeTime);
                                timeSlot.setPlayerPosition(linearCounter);
                                linearLayout.setTag(timeSlot);
                                textView.setTag(linearLayout);
                                if (viewBlock.getVisibility() != View.GONE || sheetFreeze) {
                                    textView.setText("");
                                } else {
                                    textView.setText("AVAILABLE");
                                }


                                if (Utilities.isTimePassedByServerTime(timeSlotTeeTime.getTime(), selectedDate, serverDate)) {
                                    textView.setVisibility(View.INVISIBLE);
                                } else {
                                    if (getCourseViewTeeTime() != null && getCourseViewTeeTime().getAdvanceBookingMessage() != null) {
                                        textView.setOnClickListener(null);
                                    } else if (getCourseViewTeeTime() != null && getCourseViewTeeTime().getOnlineBookingStartTime() != null && !Utilities.isTimePassedByServerTime(getCourseViewTeeTime().getOnlineBookingStartTime(), selectedDate, serverDate)) {
                                        if (validTime(getCourseViewTeeTime().getOnlineBookingStartTime())) {
                                            textView.setOnClickListener(null);
                                        }
                                    }
                                }


                            }

                            if (counter == 2) {
                                counter1 = counter1 + 2;
                                counter = 0;
                            } else {
                                if (counter == 0) {
                                    counter = 2;
                                }
                            }
                        } else {
                            return;
                        }
                    }
                }

                switch (teeType) {
                    case 1:
                        BaseApplication.themeManager.setBackgroundColor(holder.relAllViews, "#ffffff");
                        break;
                    case 8:
                        BaseApplication.themeManager.setBackgroundColor(holder.relAllViews, teeSheetNewTheme.getShotGunHeaderColor());
                        BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeSlotTeeTime, teeSheetNewTheme.getShotGunHeaderFontColor());
                        break;
                    case 9:
                        BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeSlotTeeTime, teeSheetNewTheme.getDoubleTeeFontColor());
                        BaseApplication.themeManager.setBackgroundColor(holder.relAllViews, teeSheetNewTheme.getDoubleTeeBackgroundColor());
                        break;
                }
                if (timeSlotTeeTime.getTees().get(0).getGroupBlock() != null && timeSlotTeeTime.getTees().get(0).getGroupBlock().getViewerMemberGroupStatus() == 1) {
                    holder.cardViewParent.setCardBackgroundColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getGroupBlockTime().getColorCode()));
                    holder.relAllViews.setBackgroundColor(Color.parseColor(BaseApplication.theme.getTeeSheetTheme().getGroupBlockTime().getColorCode()));
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Restyles the cell addSingleSlot just appended. Tee slot types outside 2–6 leave it
     * untouched. The card takes the block colour and both overlays are shown. The overlay receives
     * the click listener while the content row loses its own, so taps reach the overlay.
     */
    private void addTeeTimeBlock(ViewGroup viewGroup, TimeSlotTeeTime timeSlotCopy, int childIndex, int teeOffType, HeaderHolder holder) {
        try {
            LinearLayout viewToInflate = (LinearLayout) viewGroup.getChildAt(viewGroup.getChildCount() - 1);
            View viewUpperDivider = viewToInflate.findViewById(R.id.viewUpperDivider);
            LinearLayout linearLayout = viewToInflate.findViewById(R.id.linContent);
            TextView txtSlotInterval = viewToInflate.findViewById(R.id.txtSlotInterval);
            TextView txtTop = viewToInflate.findViewById(R.id.txtTop);
            TextView txtBottom = viewToInflate.findViewById(R.id.txtBottom);
            ImageView imgArrowRight = viewToInflate.findViewById(R.id.imgArrowRight);
            View viewBlockSingleSlot = viewToInflate.findViewById(R.id.viewBlockSingleSlot);


            BaseApplication.themeManager.applyDividerColor(viewUpperDivider);
            BaseApplication.themeManager.applyCustomFontColor(txtBottom, teeSheetNewTheme.getBlockFontColor());

            int blockType = timeSlotCopy.getTees().get(0).getTeeSlotType();
            if (blockType == 2 || blockType == 3 || blockType == 4 || blockType == 5 || blockType == 6) {
                holder.cardViewParent.setCardBackgroundColor(Color.parseColor(teeSheetNewTheme.getBlockColor()));
                holder.viewBlockSlot.setVisibility(View.VISIBLE);
                viewBlockSingleSlot.setVisibility(View.VISIBLE);
                holder.viewBlockTime.setVisibility(View.VISIBLE);
                viewBlockSingleSlot.setOnClickListener(listener);
                linearLayout.setOnClickListener(null);
                // Type 3 shows its heading, falling back to the type text. Types 2 and 5 show the
                // type text, and type 6 shows its heading only when other members are visible. The
                // remaining type, 4, prefers the group name, then the heading, then the type text,
                // and hides the top label when none is available.
                if (blockType == 3) {
                    if (timeSlotCopy.getTees().get(0).getHeading() != null && !timeSlotCopy.getTees().get(0).getHeading().isEmpty()) {
                        showSlotTopText(txtTop, timeSlotCopy.getTees().get(0).getHeading());
                    } else {
                        if (timeSlotCopy.getTees().get(0).getTeeSlotTypeText() != null) {
                            showSlotTopText(txtTop, timeSlotCopy.getTees().get(0).getTeeSlotTypeText());
                        }
                    }
                    showSlotBottomText(txtBottom, "(Can not be reserved)");
                } else if (blockType == 2 || blockType == 5 || blockType == 6) {
                    if (blockType == 6) {
                        if (teeTimeProperties.isOtherMembersVisible() && timeSlotCopy.getTees().get(0).getHeading() != null && !timeSlotCopy.getTees().get(0).getHeading().isEmpty()) {
                            showSlotTopText(txtTop, timeSlotCopy.getTees().get(0).getHeading());
                        } else {
                            showSlotTopText(txtTop, timeSlotCopy.getTees().get(0).getTeeSlotTypeText());
                        }
                    } else {
                        showSlotTopText(txtTop, timeSlotCopy.getTees().get(0).getTeeSlotTypeText());
                    }
                    showSlotBottomText(txtBottom, TIME_PASSED);
                } else {
                    showSlotBottomText(txtBottom, MSG_CAN_BLOCKED_BY_OTHER_GROUP);
                    if (timeSlotCopy.getTees().get(0).getGroupBlock() != null && timeSlotCopy.getTees().get(0).getGroupBlock().
                            getGroupName() != null) {
                        showSlotTopText(txtTop, timeSlotCopy.getTees().get(0).getGroupBlock().getGroupName());
                    } else if (timeSlotCopy.getTees().get(0).getGroupBlock() != null && timeSlotCopy.getTees().get(0).getHeading() != null) {
                        showSlotTopText(txtTop, timeSlotCopy.getTees().get(0).getHeading());
                    } else if (timeSlotCopy.getTees().get(0).getGroupBlock() != null && timeSlotCopy.getTees().get(0).getTeeSlotTypeText() != null) {
                        showSlotTopText(txtTop, timeSlotCopy.getTees().get(0).getTeeSlotTypeText());
                    } else {
                        txtTop.setVisibility(View.GONE);
                    }
                }
                // The bottom text follows the interval label. addSingleSlot hides the interval for
                // past, frozen or not-yet-bookable slots, so those cells show no bottom text.
                if (txtSlotInterval.getVisibility() == View.VISIBLE) {
                    txtBottom.setVisibility(View.VISIBLE);
                } else {
                    txtBottom.setVisibility(View.GONE);

                }
                // Type 3 collapses the arrow. Type 4 shows it only when the viewer belongs to the
                // group. The rest keep it invisible but still taking space.
                switch (blockType) {
                    case 2:
                        imgArrowRight.setVisibility(View.INVISIBLE);
                        break;
                    case 3:
                        imgArrowRight.setVisibility(View.GONE);
                        break;
                    case 4:
                        if (timeSlotCopy.getTees().get(0).getGroupBlock() != null && timeSlotCopy.getTees().get(0).
                                getGroupBlock().getViewerMemberGroupStatus() == 1) {
                            imgArrowRight.setVisibility(View.VISIBLE);
                        } else {
                            imgArrowRight.setVisibility(View.INVISIBLE);
                        }
                        break;
                    case 5:
                        imgArrowRight.setVisibility(View.INVISIBLE);
                        break;
                    case 6:
                        imgArrowRight.setVisibility(View.INVISIBLE);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restyles the cell just appended by addSingleSlot. The reservation container is found by the
     * view id addSingleSlot set to the adapter position. The top line shows the slot's type text
     * and the bottom line shows the lottery status in brackets. A null lottery throws here,
     * leaving the cell undecorated. The copy is marked as a new lottery reservation.
     */
    private void addTeeTimeLottery(ViewGroup viewGroup, TimeSlotTeeTime timeSlotCopy, int teeSlotType, int teeOffType, int childIndex, boolean sideLine, HeaderHolder holder, int pos) {
        try {
            TeeSlot mainSlot = timeSlotCopy.getTees().get(0);
            LinearLayout viewToInflate = (LinearLayout) viewGroup.getChildAt(viewGroup.getChildCount() - 1);
            View viewUpperDivider = viewToInflate.findViewById(R.id.viewUpperDivider);
            TextView whiteText = viewToInflate.findViewById(R.id.txtSlotInterval);
            TextView txtTop = viewToInflate.findViewById(R.id.txtTop);
            TextView txtBottom = viewToInflate.findViewById(R.id.txtBottom);
            TextView txtLotteryEye = viewToInflate.findViewById(R.id.txtLotteryEye);
            LinearLayout linearLayout = viewToInflate.findViewById(pos);
            LinearLayout linAllViews = viewToInflate.findViewById(R.id.relAllViews);
            View viewBlockSingleSlot = viewToInflate.findViewById(R.id.viewBlockSingleSlot);

            BaseApplication.themeManager.applyDividerColor(viewUpperDivider);
            showSlotTopText(txtTop, mainSlot.getTeeSlotTypeText());
            showSlotBottomText(txtBottom, "(" + mainSlot.getLottery().getStatus() + ")");
            if (!isSheetFreeze()) {
                txtBottom.setVisibility(View.VISIBLE);
            }
            timeSlotCopy.setNewLotteryReservation(true);
            holder.relAllViews.setBackgroundColor(Color.parseColor(teeSheetNewTheme.getLotteryHeaderColor()));
            BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeSlotTeeTime, teeSheetNewTheme.getLotteryHeaderFontColor());

            // With existing lottery entries, the eye badge shows their count. The badge is tagged
            // with the slot after its position is set to the row, so the listener can toggle the
            // list. When expanded, one reservation row is added per entry that has players, and
            // index counts only the rows actually added.
            if (mainSlot != null && mainSlot.getLotteryReservations() != null && !mainSlot.getLotteryReservations().isEmpty()) {
                txtLotteryEye.setVisibility(View.VISIBLE);
                mainSlot.setPosition(pos);
                txtLotteryEye.setTag(mainSlot);
                txtLotteryEye.setText(Integer.toString(mainSlot.getLotteryReservations().size()));
                txtLotteryEye.setOnClickListener(listener);
                if (mainSlot.isShowReservations()) {
                    Utilities.setViewDrawablesLTRB(context, txtLotteryEye, Utilities.getDrawableForViews(context, R.drawable.ic_eye_filled), null, null, null);
                    linearLayout.setVisibility(View.VISIBLE);
                    int index = 0;
                    for (ReservationTeeTimeExtended reservationTeeTimeExtended : mainSlot.getLotteryReservations()) {
                        if (reservationTeeTimeExtended != null && reservationTeeTimeExtended.getPlayers() != null && !reservationTeeTimeExtended.getPlayers().isEmpty()) {
                            addLotteryReservations(linearLayout, mainSlot, timeSlotCopy, reservationTeeTimeExtended, pos, index);
                            index++;
                        }
                    }
                } else {
                    Utilities.setViewDrawablesLTRB(context, txtLotteryEye, Utilities.getDrawableForViews(context, R.drawable.ic_eye_show), null, null, null);
                    // When collapsed, the container is cleared and hidden, unless an embedded
                    // reservation view is open or pending. In that case it is left alone, so the
                    // embedded view is not removed.
                    if (mainSlot != null && !mainSlot.isShowFragment() && !mainSlot.isAddSingleReservation()) {
                        linearLayout.removeAllViews();
                        linearLayout.setVisibility(View.GONE);
                    }
                }
            }

            // Shotgun and double-tee rows keep their header colours but take the lottery colour on
            // the card. Any other tee-off type gets a white card.
            switch (teeOffType) {
                case 8:
                    BaseApplication.themeManager.setBackgroundColor(holder.relAllViews, teeSheetNewTheme.getShotGunHeaderColor());
                    BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeSlotTeeTime, teeSheetNewTheme.getShotGunHeaderFontColor());
                    holder.cardViewParent.setCardBackgroundColor(Color.parseColor(teeSheetNewTheme.getLotteryHeaderColor()));
                    break;
                case 9:
                    BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeSlotTeeTime, teeSheetNewTheme.getDoubleTeeFontColor());
                    BaseApplication.themeManager.setBackgroundColor(holder.relAllViews, teeSheetNewTheme.getDoubleTeeBackgroundColor());
                    holder.cardViewParent.setCardBackgroundColor(Color.parseColor(teeSheetNewTheme.getLotteryHeaderColor()));
                    break;
                default:
                    holder.cardViewParent.setCardBackgroundColor(Color.parseColor("#ffffff"));
                    break;
            }
            if ((viewBlockSingleSlot != null && viewBlockSingleSlot.getVisibility() == View.VISIBLE) || holder.viewBlockSlot.getVisibility() == View.VISIBLE) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Restyles the last appended cell for a group block the viewer belongs to, using the
     * group-block colours for the card and row. The heading is shown only when both heading and
     * type text exist. The group name then overrides the top line. "Available: Reserve Now"
     * appears only when the interval label is visible.
     */
    private void addFriendBlock(ViewGroup viewGroup, TimeSlotTeeTime timeSlotCopy, int childIndex, int teeOffType, HeaderHolder holder) {
        try {
            LinearLayout viewToInflate = (LinearLayout) viewGroup.getChildAt(viewGroup.getChildCount() - 1);
            View viewUpperDivider = viewToInflate.findViewById(R.id.viewUpperDivider);
            TextView txtSlotInterval = viewToInflate.findViewById(R.id.txtSlotInterval);
            TextView txtTop = viewToInflate.findViewById(R.id.txtTop);
            TextView txtBottom = viewToInflate.findViewById(R.id.txtBottom);
            ImageView imgArrowRight = viewToInflate.findViewById(R.id.imgArrowRight);

            BaseApplication.themeManager.applyDividerColor(viewUpperDivider);
            BaseApplication.themeManager.applyCustomFontColor(txtBottom, teeSheetNewTheme.getGroupBlockFontColor());
            holder.cardViewParent.setCardBackgroundColor(Color.parseColor(teeSheetNewTheme.getGroupBlockColor()));
            holder.relAllViews.setBackgroundColor(Color.parseColor(teeSheetNewTheme.getGroupBlockColor()));

            if (timeSlotCopy.getTees().get(0).getHeading() != null && timeSlotCopy.getTees().get(0).getTeeSlotTypeText() != null) {
                showSlotTopText(txtTop, timeSlotCopy.getTees().get(0).getHeading());
                showSlotBottomText(txtBottom, GROUP_TEXT_TEE_SHEET);
                txtBottom.setVisibility(View.GONE);
            }
            if (timeSlotCopy.getTees().get(0).getGroupBlock() != null && timeSlotCopy.getTees().get(0).getGroupBlock().getGroupName() != null) {
                txtTop.setText(timeSlotCopy.getTees().get(0).getGroupBlock().getGroupName());
                if (txtSlotInterval.getVisibility() == View.VISIBLE) {
                    txtBottom.setVisibility(View.VISIBLE);
                    txtBottom.setText("Available: Reserve Now");
                }
            }
            imgArrowRight.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restyles the last appended cell for an event slot. The interval is always hidden and the
     * event colours are applied. When both heading and type text exist, the bottom line shows
     * "(Reserved)" if the event has member reservations, and the prompt otherwise.
     */
    private void addEventTheme(ViewGroup viewGroup, TimeSlotTeeTime timeSlotCopy, int childIndex, int teeOffType, HeaderHolder holder) {
        try {
            LinearLayout viewToInflate = (LinearLayout) viewGroup.getChildAt(viewGroup.getChildCount() - 1);
            View viewUpperDivider = viewToInflate.findViewById(R.id.viewUpperDivider);
            TextView txtSlotInterval = viewToInflate.findViewById(R.id.txtSlotInterval);
            TextView txtTop = viewToInflate.findViewById(R.id.txtTop);
            TextView txtBottom = viewToInflate.findViewById(R.id.txtBottom);
            ImageView imgArrowRight = viewToInflate.findViewById(R.id.imgArrowRight);

            BaseApplication.themeManager.applyDividerColor(viewUpperDivider);
            txtSlotInterval.setVisibility(View.GONE);
            holder.relAllViews.setBackgroundColor(Color.parseColor(teeSheetNewTheme.getEventBackgroundColor()));
            BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeSlotTeeTime, teeSheetNewTheme.getEventForeGroundColor());

            if (timeSlotCopy.getTees().get(0).getHeading() != null && timeSlotCopy.getTees().get(0).getTeeSlotTypeText() != null) {
                if (timeSlotCopy.getTees().get(0).getEvent() != null && timeSlotCopy.getTees().get(0).getEvent().getMemberResCount() > 0) {
                    showSlotBottomText(txtBottom, "(Reserved)");
                } else {
                    showSlotBottomText(txtBottom, EVENT_TEXT_TEE_SHEET);
                }
                showSlotTopText(txtTop, timeSlotCopy.getTees().get(0).getHeading());
                txtBottom.setVisibility(View.VISIBLE);
            }

            imgArrowRight.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends exactly one single-slot cell to the row. The decorators then find that cell as the
     * row's last child. The cell goes through three states. A past or frozen slot is blanked and
     * disabled. A slot whose online booking has not opened is blanked and disabled. Otherwise the
     * cell is active, with the overlays driven by the long-tap flag. A final check then marks
     * blocked, dirty or past slots as occupied.
     */
    private void addSingleSlot(ViewGroup viewGroup, TimeSlotTeeTime timeSlotCopy, int childIndex, int teeOffType, HeaderHolder holder, int pos) {
        try {
            LayoutInflater inflater = (LayoutInflater) context.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View viewToInflate = inflater.inflate(R.layout.list_item_single_tee_new, null);
            viewGroup.addView(viewToInflate);

            View viewUpperDivider = viewToInflate.findViewById(R.id.viewUpperDivider);
            LinearLayout linearLayout = viewToInflate.findViewById(R.id.linContent);
            TextView txtSlotInterval = viewToInflate.findViewById(R.id.txtSlotInterval);
            TextView txtTop = viewToInflate.findViewById(R.id.txtTop);
            TextView txtBottom = viewToInflate.findViewById(R.id.txtBottom);
            ImageView imgArrowRight = viewToInflate.findViewById(R.id.imgArrowRight);
            LinearLayout linearLayoutChild = viewToInflate.findViewById(R.id.frame_child_content);
            TextView txtLotteryEye = viewToInflate.findViewById(R.id.txtLotteryEye);
            View viewBlockSingleSlot = viewToInflate.findViewById(R.id.viewBlockSingleSlot);
            LinearLayout linLoaderBlock = viewToInflate.findViewById(R.id.linLoaderBlock);


            // The lottery badge starts hidden; addTeeTimeLottery shows it only when there are
            // lottery entries.
            txtLotteryEye.setVisibility(View.GONE);
            if (timeSlotCopy.getTees().get(0).isLoading()) {
                linLoaderBlock.setVisibility(View.VISIBLE);
            } else {
                linLoaderBlock.setVisibility(View.GONE);
            }

            // The view id is set to the adapter position so addTeeTimeLottery can find this
            // container by findViewById(pos).
            linearLayoutChild.setId(pos);
            if (timeSlotCopy.getTees().get(0).isAddSingleReservation()) {
                View view = getView(timeSlotCopy.getTees().get(0), pos);
                if (view != null) {

                    ((ViewGroup) linearLayoutChild.getParent()).removeView(view);
                    if ((ViewGroup) view.getParent() != null) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    linearLayoutChild.addView(view);
                }
            }
            if (timeSlotCopy.getTees().get(0).isShowFragment()) {
                linearLayoutChild.setVisibility(View.VISIBLE);
            } else {
                linearLayoutChild.setVisibility(View.GONE);
            }


            BaseApplication.themeManager.applyDividerColor(viewUpperDivider);
            BaseApplication.themeManager.applyCustomFontColor(txtBottom, "#000000");

            // For a slot that is not blocked, the content row is tagged with the container and the
            // container with the copy, so a tap reaches the slot data in two steps. A long-press
            // is attached only when selection is allowed.
            if (!timeSlotCopy.getTees().get(0).getAvailability().equalsIgnoreCase("Block")) {
                linearLayoutChild.setTag(timeSlotCopy);
                linearLayout.setTag(linearLayoutChild);
                linearLayout.setOnClickListener(listener);
                if (longClickListener != null && teeTimeProperties.getNoOfSelectableSlots() > 0) {
                    linearLayout.setOnLongClickListener(longClickListener);
                }

            }
            // The card is reset to white, because a recycled holder may still carry block or group
            // colours from an earlier row. The decorators recolour it afterwards when needed.
            holder.cardViewParent.setCardBackgroundColor(Color.parseColor("#ffffff"));
            txtBottom.setVisibility(View.GONE);
            // A down arrow is shown when consecutive-slot selection is on and multi-reservation
            // equals 1, and a right arrow otherwise. In both cases the arrow toggles the same
            // container.
            if (teeTimeProperties.isShowConsecutiveSlotsSelectionOption() && teeTimeProperties.getEnableMultiReservation() == 1) {
                imgArrowRight.setImageResource(R.drawable.ic_down_arrow_white);
                showArrowForMultiReservation(imgArrowRight, linearLayoutChild, timeSlotCopy);
            } else {
                imgArrowRight.setImageResource(R.drawable.ic_right_arrow);
                showArrowForMultiReservation(imgArrowRight, linearLayoutChild, timeSlotCopy);
            }
            if (timeSlotCopy.getTees().get(0).getTeeSlotTypeText() != null && !timeSlotCopy.getTees().get(0).getTeeSlotTypeText().isEmpty()
                    && !timeSlotCopy.getTees().get(0).getTeeSlotTypeText().equalsIgnoreCase("Empty")) {
                showSlotTopText(txtTop, timeSlotCopy.getTees().get(0).getTeeSlotTypeText());
            }
            if (!timeSlotCopy.isHideTees()) {
                showInterval(txtSlotInterval, timeSlotCopy.getTees().get(0).getTeeOffLabel());
            } else {
                hideInterval(txtSlotInterval);
            }


            // A past or frozen slot loses its texts, interval and arrow, shows the row's time
            // overlay, and has its content row disabled.
            if (Utilities.isTimePassedByServerTime(timeSlotCopy.getTime(), selectedDate, serverDate) || sheetFreeze) {
                showSlotTopText(txtTop, "");
                showSlotBottomText(txtBottom, "");
                txtTop.setVisibility(View.INVISIBLE);
                txtBottom.setVisibility(View.INVISIBLE);
                showBlock(holder.viewBlockTime);
                if (linearLayout != null) {
                    linearLayout.setEnabled(false);
                }
                hideInterval(txtSlotInterval);
                hideArrow(imgArrowRight);
            } else {
                // Booking is treated as not yet open when the start time has not passed on the
                // device's current date, measured against server time, and is not all zeros
                // according to validTime. The selected sheet date plays no part in this check.
                if (getCourseViewTeeTime() != null && getCourseViewTeeTime().getOnlineBookingStartTime() != null && !Utilities.isTimePassedByServerTime
                        (getCourseViewTeeTime().getOnlineBookingStartTime(), Utilities.getCurrentDateInfRequireFormat("MM/dd/yyyy"), serverDate)
                        && validTime(getCourseViewTeeTime().getOnlineBookingStartTime())) {
                    showSlotTopText(txtTop, "");
                    showSlotBottomText(txtBottom, "");
                    txtTop.setVisibility(View.INVISIBLE);
                    if (linearLayout != null) {
                        linearLayout.setEnabled(false);
                    }

                    hideInterval(txtSlotInterval);

                    hideArrow(imgArrowRight);
                } else {
                    // Long-tap slots show both slot overlays. Other slots hide every overlay and
                    // re-enable the content row, undoing state left by a recycled holder.
                    if (timeSlotCopy.isLongTapEnabled()) {
                        txtTop.setVisibility(View.VISIBLE);
                        showBlock(viewBlockSingleSlot);
                        showBlock(holder.viewBlockSlot);
                    } else {
                        txtTop.setVisibility(View.VISIBLE);
                        hideblock(viewBlockSingleSlot);
                        hideblock(holder.viewBlockTime);
                        hideblock(holder.viewBlockSlot);
                        if (linearLayout != null) {
                            linearLayout.setEnabled(true);
                        }
                    }
                }
            }
            // Type 10 and unlisted tee-off types keep the holder's current row colours.
            switch (teeOffType) {
                case 1:
                    BaseApplication.themeManager.setBackgroundColor(holder.relAllViews, "#ffffff");
                    BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeSlotTeeTime, teeSheetNewTheme.getTeeSheetTopBarColor());
                    break;
                case 8:
                    BaseApplication.themeManager.setBackgroundColor(holder.relAllViews, teeSheetNewTheme.getShotGunHeaderColor());
                    BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeSlotTeeTime, teeSheetNewTheme.getShotGunHeaderFontColor());
                    break;
                case 9:
                    BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeSlotTeeTime, teeSheetNewTheme.getDoubleTeeFontColor());
                    BaseApplication.themeManager.setBackgroundColor(holder.relAllViews, teeSheetNewTheme.getDoubleTeeBackgroundColor());
                    break;
                case 10:
                    break;
            }

            // This runs last, so it overrides the blanking above. A past slot gets LABEL_OCCUPIED
            // as its top text but stays invisible, while a blocked or dirty future slot shows the
            // label and the overlay.
            if (!(timeSlotCopy.getTees().get(0).getAvailability().equalsIgnoreCase("Block") || timeSlotCopy.getTees().
                    get(0).getAvailability().equalsIgnoreCase("dirty")) && !Utilities.isTimePassedByServerTime(timeSlotCopy.getTime(), selectedDate, serverDate)) {
                hideblock(viewBlockSingleSlot);
            } else {
                showSlotTopText(txtTop, LABEL_OCCUPIED);
                hideArrow(imgArrowRight);
                showBlock(viewBlockSingleSlot);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On a cache miss, the member-search card is cleared and a new RTeeTimeFragmentView is built
     * for this position and stored under the slot. A context that is not a MainActivity throws,
     * which is caught, and null is returned. Every caller skips embedding when it gets null.
     */
    private View getView(TeeSlot teeSlot, int pos) {
        View view = null;
        try {
            if (hashMapViews.containsKey(teeSlot)) {
                view = hashMapViews.get(teeSlot);

            } else {
                cardViewMemberSearch.removeAllViews();
                RTeeTimeFragmentView rTeeTimeFragmentView = new RTeeTimeFragmentView(context, ((MainActivity) context), memberId, member, cardViewMemberSearch, pos);
                hashMapViews.put(teeSlot, rTeeTimeFragmentView);
                view = hashMapViews.get(teeSlot);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Releases the first cached entry in insertion order that has a view, that is, the oldest. It
     * pauses and destroys the view, empties it, resets the slot's fragment, pending and loading
     * flags, and rebinds its row. The break right after the removal ends the loop before the
     * iterator is advanced again.
     */
    public void releaseLastSlot() {
        try {
            for (Map.Entry<TeeSlot, RTeeTimeFragmentView> entry : hashMapViews.entrySet()) {
                System.out.println(entry.getKey() + " = " + entry.getValue());
                RTeeTimeFragmentView temp = hashMapViews.get(entry.getKey());
                if (temp != null) {
                    int pos = temp.getPosition();

                    temp.onPause();
                    temp.onDestroyView();
                    temp.removeAllViews();
                    entry.getKey().setShowFragment(false);
                    entry.getKey().setAddSingleReservation(false);
                    entry.getKey().setLoading(false);

                    notifyItemChanged(pos);
                    hashMapViews.remove(entry.getKey());
                    break;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tears down every cached view, resetting each slot's flags and rebinding its row. The map is
     * cleared after the loop rather than during it. When differentDay is set, a REFRESH_INDEX
     * event carrying the row position as text is posted on the default EventBus.
     */
    public void releasePreviousSlot(boolean differentDay) {
        try {

            for (Map.Entry<TeeSlot, RTeeTimeFragmentView> entry : hashMapViews.entrySet()) {
                System.out.println(entry.getKey() + " = " + entry.getValue());
                RTeeTimeFragmentView temp = hashMapViews.get(entry.getKey());
                if (temp != null) {
                    int pos = temp.getPosition();
                    notifyItemChanged(pos);
                    temp.onPause();
                    temp.onDestroyView();
                    temp.removeAllViews();
                    entry.getKey().setShowFragment(false);
                    entry.getKey().setAddSingleReservation(false);
                    entry.getKey().setLoading(false);
                    if (differentDay) {
                        EventBus.getDefault().post(new WebSocketEvent(Constants.MESSAGE_TYPES.REFRESH_INDEX, Integer.toString(pos)));
                    }
                }
            }
            hashMapViews.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the View.OnClickListener is read by the rendering code. Rows already bound keep the
     * previous listener until they are rebound.
     */
    public void setRecyclerItemClickListener(RecyclerItemClickListener listener, View.OnClickListener listener1) {
        recyclerItemClickListener = listener;
        this.listener = listener1;
    }

    /**
     * Clearing linRoot is required, because bind only appends cells. Without it, a reused holder
     * would show the previous row's cells ahead of the new ones. The slot overlay is also reset so
     * it does not carry over.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        try {
            switch (holder.getItemViewType()) {
                case VIEW_TYPE_MESSAGE_SENT:
                case SHOT_GUN:
                case DOUBLE_TEE:
                case TEE_TYPE_EVENT:
                    ((HeaderHolder) holder).linRoot.removeAllViews();
                    ((HeaderHolder) holder).viewBlockSlot.setVisibility(View.GONE);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }


    /**
     * @param time ---Time of the slot that is to show, if it is already passed or not
     * @return true if current time is greater than time parameter other wise false
     * <p>
     * ---00:00:00 can not be considered as Time Passed
     */

    private boolean isDateTimePassed(String time, String selectedDate) {
        // The selected date and the time are joined with a space and parsed as "MM/dd/yyyy hh:mm
        // a". The slot counts as passed when now is at or after that moment. A null or empty
        // input, the time "00:00:00", or a parse failure all give false.
        boolean isPassed = false;
        try {
            if (time != null && !time.isEmpty() && selectedDate != null && !selectedDate.isEmpty()) {
                String DATE_FORMAT = "MM/dd/yyyy hh:mm a";
                if (!time.equalsIgnoreCase("00:00:00")) {
                    String input = selectedDate + " " + time;
                    Date selectedDateTime = Utilities.getDateFromCustomFormat(input, DATE_FORMAT);
                    Date currentDateTime = new Date();
                    int differenceMins = currentDateTime.compareTo(selectedDateTime);
                    if (differenceMins >= 0) {
                        isPassed = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isPassed;
    }

    /**
     * Returns true as soon as any colon-separated part parses to a number above zero. For example,
     * "00:00:00" gives false, and "07:30 AM" gives true from "07" before the unparsable "30 AM" is
     * reached. With "00:30 AM", "00" is 0 and "30 AM" throws, so the result is false.
     */
    private boolean validTime(String onlineBookingStartTime) {
        boolean status = false;
        try {
            String time[] = onlineBookingStartTime.split(":");
            for (int i = 0; i < time.length; i++) {
                if (Integer.parseInt(time[i]) > 0) {
                    status = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * Returns true when any player's reference id equals memberId. A reservation with null players
     * gives false, and a null reservation throws and is caught, which also gives false.
     */
    private boolean alreadyInReservation(ReservationTeeTime reservationTeeTime, int memberId) {
        boolean status = false;
        try {
            if (reservationTeeTime.getPlayers() != null) {
                for (PlayerTeeTime playerTeeTime : reservationTeeTime.getPlayers()) {
                    if (playerTeeTime.getReferenceId() == memberId) {
                        status = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    @Override
    public boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder) {
        Log.e(TeeSheetListView.class.getCanonicalName(), "Failed to load");
        return super.onFailedToRecycleView(holder);
    }

    /**
     * Appends one row per lottery reservation into the slot's container, using a fixed block of
     * eight name cells. Cells past the player count are hidden, and players beyond the eighth are
     * not shown. Tracing three players: cell 3 hides alone, cell 4 hides with its row, cell 5
     * hides, and cell 6 hides its row.
     */
    private void addLotteryReservations(ViewGroup viewGroup, TeeSlot teeSlot, TimeSlotTeeTime timeSlotTeeTime, ReservationTeeTimeExtended reservationTeeTimeExtended, int pos, int slotPos) {
        try {
            LayoutInflater inflater = (LayoutInflater) context.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View viewToInflate = inflater.inflate(R.layout.list_item_tee_time_cell_eight_member_reservations, null);
            viewGroup.addView(viewToInflate);
            int maxSize = reservationTeeTimeExtended.getPlayers().size();
            TextView textView;
            LinearLayout linearLayout = viewToInflate.findViewById(R.id.frame_child_content);
            linearLayout.setId(pos);

            // Embeds the cached reservation view here too, so each reservation row can hold it.
            // Because a view has only one parent, the last row processed ends up holding it.
            if (timeSlotTeeTime.getTees().get(0).isAddSingleReservation()) {
                View view = getView(timeSlotTeeTime.getTees().get(0), pos);
                if (view != null) {
                    ((ViewGroup) linearLayout.getParent()).removeView(view);
                    if ((ViewGroup) view.getParent() != null) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    linearLayout.addView(view);
                }
            }
            if (timeSlotTeeTime.getTees().get(0).isShowFragment()) {
                linearLayout.setVisibility(View.VISIBLE);
            } else {
                linearLayout.setVisibility(View.GONE);
            }

            HashMap<Integer, Integer> ids = new HashMap<>();
            ids.put(0, R.id.txtPlayer1);
            ids.put(1, R.id.txtPlayer2);
            ids.put(2, R.id.txtPlayer3);
            ids.put(3, R.id.txtPlayer4);
            ids.put(4, R.id.txtPlayer5);
            ids.put(5, R.id.txtPlayer6);
            ids.put(6, R.id.txtPlayer7);
            ids.put(7, R.id.txtPlayer8);

            for (int i = 0; i < 8; i++) {
                textView = viewToInflate.findViewById(ids.get(i));
                if (i >= maxSize) {
                    textView.setVisibility(View.GONE);
                    // the row container is hidden only for the first cell of each pair
                    if (textView.getParent() != null) {
                        if (i % 2 == 1) {
                        } else {
                            ((ViewGroup) textView.getParent()).setVisibility(View.GONE);
                        }
                    }
                } else {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(reservationTeeTimeExtended.getPlayers().get(i).getDisplayName());

                    // Cells become tappable only for the reservation owner or for the viewer's own
                    // player entry. Their copy clears the new-lottery flag, records the cell index
                    // as the player position, and replaces the row position with this
                    // reservation's index among the rendered rows.
                    if (reservationTeeTimeExtended.isReservationOwner() || (reservationTeeTimeExtended.getPlayers().get(i) != null && reservationTeeTimeExtended.getPlayers().get(i).getReferenceId() == memberId)) {
                        TimeSlotTeeTime timeSlot = new TimeSlotTeeTime(timeSlotTeeTime);
                        timeSlot.setNewLotteryReservation(false);
                        timeSlot.setPlayerPosition(i);
                        timeSlot.setPosition(slotPos);
                        linearLayout.setTag(timeSlot);
                        textView.setTag(linearLayout);
                        textView.setOnClickListener(listener);
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebinds every row, because the freeze flag changes the text, the overlays and the enabled
     * state of all cells.
     */
    public void setSheetFreeze(boolean sheetFreeze) {
        try {
            this.sheetFreeze = sheetFreeze;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
