/*
 * Supplies a ViewPager with one inflated page per event, showing the event's picture, name and
 * description. instantiateItem picks the image source from the event's type, loads it through
 * Utilities.picasso, adds the page to the container and returns the page view itself as its key.
 * isViewFromObject and destroyItem rely on that key being the page's root RelativeLayout.
 * addAllItems and clearList change the events list in place and call notifyDataSetChanged so the
 * pager recounts its pages.
 */
package com.normevo.greyocc.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.callbacks.OnItemClickCallback;
import com.normevo.greyocc.model.event.Event;
import com.normevo.greyocc.utils.Utilities;

import java.util.ArrayList;
import java.util.List;

public class CustomPagerAdapter extends PagerAdapter {

    Context mContext;
    LayoutInflater mLayoutInflater;
    private final OnItemClickCallback callback;
    /**
     * The constructor replaces this initial list with the caller's list, so addAllItems and
     * clearList also change the list the caller holds.
     */
    private List<Event> events = new ArrayList<>();

    public CustomPagerAdapter(Context context, ArrayList<Event> event, OnItemClickCallback callback) {
        mContext = context;
        this.events = event;
        this.callback = callback;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager shows nothing instead of failing.
        return events == null ? 0 : events.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view as its key, so an identity check matches a page to
        // its key; the cast expects the layout root to be a RelativeLayout.
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {


        // attachToRoot is false because the page is attached explicitly with container.addView
        // further down.
        View itemView = mLayoutInflater.inflate(R.layout.list_item_home_pager, container, false);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.imgBackground);
        TextView txtEventName = (TextView) itemView.findViewById(R.id.txtEventName);
        TextView txtEventDescription = (TextView) itemView.findViewById(R.id.txtEventDescription);
        // This check reads the text the layout was inflated with, since the event description is
        // only set further down.
        if (!txtEventDescription.getText().toString().isEmpty()) {
            Utilities.applyMarquee(txtEventDescription);
        }
        TextView txtEventDate = (TextView) itemView.findViewById(R.id.txtEventDate);
        LinearLayout linPaymentDetailsH1Bg = (LinearLayout) itemView.findViewById(R.id.linPaymentDetailsH1Bg);

        // Type 1 loads only from the event picture's image info. Type 2 prefers getImageUrl and
        // falls back to the event picture. Any other type leaves the image view as inflated. For
        // example, a type 2 event with a null URL and a non-null picture loads the picture's image
        // info.
        if(events.get(position).getType() == 1 && events.get(position).getEventPicture() != null && events.get(position).getEventPicture().getImageInfo() != null){
            if(Utilities.picasso(mContext)!= null){
                Utilities.picasso(mContext).load(events.get(position).getEventPicture().getImageInfo()).placeholder(R.color.colorTransparent).into(imageView);
            }
        }else if(events.get(position).getType()==2) {

            if(events.get(position).getImageUrl()!=null){
                if(Utilities.picasso(mContext)!= null){
                    Utilities.picasso(mContext).load(events.get(position).getImageUrl()).placeholder(R.color.colorTransparent).into(imageView);
                }

            }else if(events.get(position).getEventPicture() != null) {
                if(Utilities.picasso(mContext)!= null){
                    Utilities.picasso(mContext).load(events.get(position).getEventPicture().getImageInfo()).placeholder(R.color.colorTransparent).into(imageView);
                }

            }
        }

        txtEventName.setText(events.get(position).getEventName());
        txtEventDescription.setText(events.get(position).getDescription());
        // The page is attached before it is returned, because the pager expects instantiateItem to
        // add the view to the container.
        container.addView(itemView);


        BaseApplication.themeManager.applyH2ViewStyle(linPaymentDetailsH1Bg);
        BaseApplication.themeManager.applyH2TextStyle(txtEventName);
        BaseApplication.themeManager.applyB1TextStyle(txtEventDescription);

        BaseApplication.themeManager.applyPrimaryFontColor(txtEventDescription);


        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added; the cast matches the key type used by
        // isViewFromObject.
        container.removeView((RelativeLayout) object);
    }

    public void addAllItems(List<Event> items) {
        // Null or empty input is ignored and sends no notification. Otherwise the items are
        // appended after the existing ones, so 3 pages plus 2 items gives a count of 5.
        if (items != null && items.size() > 0) {
            if (events == null) {
                events = new ArrayList<>();
            }
            events.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * Empties the list in place instead of dropping it, so later addAllItems calls reuse the same
     * list.
     */
    public void clearList() {
        if (events != null) {
            events.clear();
            notifyDataSetChanged();
        }
    }
}
