/*
 * Renders one upcoming event row with an optional picture, the event name, the location, a date
 * line and an optional reservation status. The date line is the event's schedule description if it
 * has one, and otherwise comes from getDateInformation. The status comes from
 * getReservationsCount, which searches the table supplied through setEventReservations, so
 * statuses appear only after that call. Whether pictures are shown depends on the
 * UpComingEventsProperties given to the constructor.
 */
package com.normevo.greyocc.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.dao.events.EventReservation;
import com.normevo.greyocc.model.event.Event;
import com.normevo.greyocc.model.event.EventSeating;
import com.normevo.greyocc.model.event.UpComingEventsProperties;
import com.normevo.greyocc.utils.Utilities;
import com.normevo.greyocc.viewbinders.abstracts.ViewBinder;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

public class UpComingEventsBinder extends ViewBinder<Event> {

    /**
     * Maps an event id to that event's reservations. While this is null or empty,
     * getReservationsCount returns null and the status view is hidden.
     */
    Hashtable<Integer, ArrayList<EventReservation>> eventsReservations;
    private final String LABEL_MULTIPLE_TIMES="Multiple Times Available ";
    private final String LABEL_TO=" to ";
    private final String LABEL_DASH=" - ";
    private Context context;
    private View.OnClickListener listener;
    UpComingEventsProperties upComingEventsProperties;

    /**
     * eventInformation and reserved are fields overwritten on each bind, so after a bind they hold
     * only the latest row's values.
     */
    private String eventInformation;
    String reserved;

    public UpComingEventsBinder(Context context, View.OnClickListener listener, UpComingEventsProperties upComingEventsProperties) {
        super(R.layout.list_item_up_coming_events);
        this.context = context;
        this.listener = listener;
        this.upComingEventsProperties = upComingEventsProperties;

    }
    @Override
    public BaseViewHolder createViewHolder(View view)
    {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(Event event, int position, int viewType, View view, Activity activity)
    {
        final ViewHolder holder = (ViewHolder) view.getTag();
        // Any exception during binding is caught and printed, so a failure leaves the row partly
        // updated instead of breaking the list.
        try {
            // When images are turned off, the whole picture container is GONE. When they are on
            // and the event has no picture, any pending Picasso load for this recycled ImageView
            // is cancelled first, so an older event's image cannot replace the placeholder later.
            if (upComingEventsProperties.isShowUpcomingEventImages()) {
                holder.linBackground.setVisibility(View.VISIBLE);
                if (event.getEventPicture() != null) {
                    // If Utilities.picasso returns null, nothing is loaded and the ImageView keeps
                    // whatever it showed before.
                    if ((Utilities.picasso(context) != null)) {
                        Utilities.picasso(context).load(event.getEventPicture().getImageInfo()).placeholder(R.drawable.ic_events_place_holder).into(holder.imgEvents);
                    }
                } else {
                    if ((Utilities.picasso(context) != null)) {
                        Utilities.picasso(context).cancelRequest(holder.imgEvents);
                    }
                    holder.imgEvents.setImageResource(R.drawable.ic_events_place_holder);
                }
            } else {
                holder.linBackground.setVisibility(View.GONE);
            }


            // A non-empty schedule description takes priority; otherwise the line is built from
            // the event date and its seatings.
            if (event.getScheduleDescription() != null && !event.getScheduleDescription().isEmpty()) {
                eventInformation = event.getScheduleDescription();
            } else {
                eventInformation = getDateInformation(event);
            }
            if (eventInformation != null && !eventInformation.isEmpty()) {
                holder.txtDate.setText(eventInformation);
                if (event.getEventDetail() != null && event.getEventDetail().getEventSeatings() != null && event.getEventDetail().getEventSeatings().size() > 1) {
                }
            }

            holder.txtEventName.setText(event.getEventName());
            holder.txtLocation.setText(event.getLocationName());
            reserved=getReservationsCount(event);
            // A null status hides the count view. Any other string, including an empty one, makes
            // the view visible with that text.
            if (reserved==null) {
                holder.txtReservationCount.setVisibility(View.GONE);
            } else {
                Drawable drawable = Utilities.getDrawableForViews(context, R.drawable.ic_event_reserved);
                BaseApplication.themeManager.getColoredDrawable(drawable, BaseApplication.theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());
                holder.txtReservationCount.setVisibility(View.VISIBLE);
                holder.txtReservationCount.setText(reserved);
            }

            // Text styles and colours are applied again on every bind, after the content is set,
            // so recycled rows always match the theme.
            BaseApplication.themeManager.applyH2TextStyle(holder.txtEventName);
            BaseApplication.themeManager.applySecondaryFontColor(holder.txtDate);
            BaseApplication.themeManager.applySecondaryFontColor(holder.txtLocation);
            BaseApplication.themeManager.applySecondaryFontColor(holder.txtReservationCount);
            BaseApplication.themeManager.applySecondaryFontColor(holder.txtEventName);
            BaseApplication.themeManager.applySecondaryColor((holder.linTextBackground));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Formats the MM/dd/yyyy event date as "EEEE, MMM dd", then adds the seating span. With one
     * seating the result is "<weekday>, <Mon> <dd> - <start> to <end>", using the seating's raw
     * start and end strings. With two or more seatings it ends in " - Multiple Times Available ".
     * With no seatings, or no event detail, it is just the date part.
     */
    private String getDateInformation(Event event) {
        String dateInformation;
        try {
            StringBuilder eventDateTime = new StringBuilder();
            eventDateTime.append(Utilities.getFormattedDate(event.getEventDate(), "MM/dd/yyyy", "EEEE, MMM dd"));
            if (event.getEventDetail() != null && event.getEventDetail().getEventSeatings() != null && !event.getEventDetail().getEventSeatings().isEmpty()) {
                eventDateTime.append(LABEL_DASH);
                if (event.getEventDetail().getEventSeatings().size() == 1) {
                    eventDateTime.append(((EventSeating) event.getEventDetail().getEventSeatings().get(0)).getStartTime());
                    eventDateTime.append(LABEL_TO);
                    eventDateTime.append(((EventSeating) event.getEventDetail().getEventSeatings().get(0)).getEndTime());
                } else {
                    eventDateTime.append(LABEL_MULTIPLE_TIMES);
                }
            }
            dateInformation = eventDateTime.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
            dateInformation = Utilities.getFormattedDate(event.getEventDate(), "MM/dd/yyyy", "EEEE, MMM dd") + LABEL_DASH + event.getLocationName();
        }
        return dateInformation;

    }
    /**
     * Looks for the map entry whose key equals the event id and returns the status of the last
     * reservation in that list. It does so only when the first reservation has a non-empty
     * attendee list; otherwise it returns null, as it does when there is no table or no match. For
     * example, with reservations [A, B] and attendees on A, the result is B's status. An empty
     * list for a matching id makes get(0) throw, and bindView's catch absorbs that.
     */
    private String getReservationsCount(Event event) {
        String resultText;
        Log.e("Event id", "" + event.getEventId());
        if (eventsReservations != null && eventsReservations.size() > 0) {
            Iterator it = eventsReservations.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry pair = (Map.Entry) it.next();
                Integer eventId = (Integer) pair.getKey();
                // Integer.equals compares values, so the boxed map key matches the event id even
                // when the two are different Integer objects.
                if (eventId.equals(event.getEventId())) {
                    ArrayList<EventReservation> allReservations = (ArrayList<EventReservation>) pair.getValue();
                    int resSize = allReservations.size();
                    if (allReservations.get(0).getEventAttendees() != null && !allReservations.get(0).getEventAttendees().isEmpty()) {
                        resultText = new StringBuilder(allReservations.get(resSize - 1).getStatus()).toString();
                        return resultText;
                    }
                }
            }
        }
        return null;
    }


    /**
     * Keeps the given table by reference. Rows that are already bound keep their old status until
     * they are bound again.
     */
    public void setEventReservations(Hashtable<Integer, ArrayList<EventReservation>> eventsReservations) {
        this.eventsReservations= eventsReservations;
    }


    /**
     * Cached views for an event row; note that txtDate is looked up under the id txtClubName.
     */
    protected static class ViewHolder extends BaseViewHolder {
        ImageView imgEvents;
        TextView txtEventName;
        TextView txtDate;
        TextView txtLocation;
        TextView txtReservationCount;
        LinearLayout linBackground;
        LinearLayout linTextBackground;
        ViewHolder(View view) {
            this.imgEvents = (ImageView) view.findViewById(R.id.imgEvents);
            this.txtEventName = (TextView) view.findViewById(R.id.txtEventName);
            txtDate = (TextView) view.findViewById(R.id.txtClubName);
            this.txtLocation = (TextView) view
                    .findViewById(R.id.txtLocation);
            this.txtReservationCount = (TextView) view.findViewById(R.id.txtReservationCount);
            this.linBackground = (LinearLayout) view.findViewById(R.id.linBackground);
            this.linTextBackground = (LinearLayout) view.findViewById(R.id.linTextBackground);
        }
    }

}
