/*
 * Binds one UnReservedDiningLocal into a row with a location name and up to three time-slot views.
 * Each slot shows its time when present and is made invisible otherwise; each carries the whole
 * item as tag and shares the constructor's listener. After the text is bound, setBackground draws
 * each slot filled when selected and outlined otherwise, so the row matches the item's selection
 * flags on every bind.
 */
package com.normevo.greyocc.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.normevo.greyocc.R;
import com.normevo.greyocc.dao.dining.model.UnReservedDiningLocal;
import com.normevo.greyocc.viewbinders.abstracts.ViewBinder;

public class ReservationsBinder extends ViewBinder<UnReservedDiningLocal> {

    private Context context;
    private View.OnClickListener listener;
    /**
     * Read once when the binder is built; setBackground compares it with Jelly Bean to choose
     * which background call to use.
     */
    final int sdk = android.os.Build.VERSION.SDK_INT;

    private final Animation animFadeIn;
    private final Animation animFadeOut;

    public ReservationsBinder(Context mContext,View.OnClickListener mListener) {
        super(R.layout.list_item_available_dining_reservations);
        context = mContext;
        listener = mListener;
        animFadeIn = AnimationUtils.loadAnimation(mContext, R.anim.fade_in);
        animFadeOut = AnimationUtils.loadAnimation(mContext, R.anim.fade_out);
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(final UnReservedDiningLocal unReservedDiningLocal, int itemPosition, int itemViewType, View targetView, Activity activity) {
        final ViewHolder holder = (ViewHolder) targetView.getTag();



        // A null time hides its slot as INVISIBLE rather than GONE, so the slot keeps its space
        // and the others stay in place. For example, when only time2 is set, an empty gap is left
        // at the first position.
        if(unReservedDiningLocal.getTime1()!=null) {
            holder.txtItem0.setVisibility(View.VISIBLE);
            holder.txtItem0.setText(unReservedDiningLocal.getTime1());
            holder.txtItem0.setTag(unReservedDiningLocal);
        }else
            holder.txtItem0.setVisibility(View.INVISIBLE);

        if(unReservedDiningLocal.getTime2()!=null) {
            holder.txtItem1.setVisibility(View.VISIBLE);
            holder.txtItem1.setText(unReservedDiningLocal.getTime2());
            holder.txtItem1.setTag(unReservedDiningLocal);
        }else
            holder.txtItem1.setVisibility(View.INVISIBLE);


        if(unReservedDiningLocal.getTime3()!=null) {
            holder.txtItem2.setVisibility(View.VISIBLE);
            holder.txtItem2.setText(unReservedDiningLocal.getTime3());
            holder.txtItem2.setTag(unReservedDiningLocal);
        }else
            holder.txtItem2.setVisibility(View.INVISIBLE);


        // Each tag is the whole item, not a single time, so the listener must use the clicked view
        // to tell which slot was picked.
        holder.txtItem0.setOnClickListener(listener);
        holder.txtItem1.setOnClickListener(listener);
        holder.txtItem2.setOnClickListener(listener);

        holder.txtLocationName.setText(unReservedDiningLocal.getLocationName());

        // Backgrounds are reset on every bind from the selection flags. For example, with only
        // time2 selected, only txtItem1 gets the filled shape.
        setBackground(holder.txtItem0, unReservedDiningLocal.isTime1Selected());
        setBackground(holder.txtItem1, unReservedDiningLocal.isTime2Selected());
        setBackground(holder.txtItem2, unReservedDiningLocal.isTime3Selected());
    }



    /**
     * Uses the filled shape when isSelected is true and the outlined one otherwise. Below Jelly
     * Bean it calls setBackgroundDrawable, because setBackground was added at that API level.
     */
    public void setBackground(TextView targetView,boolean isSelected){
        if(!isSelected) {
            if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                targetView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_circled_corners));
            } else {
                targetView.setBackground(ContextCompat.getDrawable(context,R.drawable.shape_circled_corners));
            }
        }else{
            if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                targetView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_circled_corners_filled));
            } else {
                targetView.setBackground(ContextCompat.getDrawable(context,R.drawable.shape_circled_corners_filled));
            }

        }
    }




    /**
     * Holds the location name, the three slot views and the reserve button, found once when the
     * holder is built.
     */
    protected static class ViewHolder extends BaseViewHolder {

        TextView txtLocationName,txtItem0,txtItem1,txtItem2;
        Button btnReserve;


        ViewHolder(View view) {
            // Move all the findViewById() calls over here
            txtLocationName=(TextView)view.findViewById(R.id.txtLocationName);
            txtItem0=(TextView)view.findViewById(R.id.txtItem0);
            txtItem1=(TextView)view.findViewById(R.id.txtItem1);
            txtItem2=(TextView)view.findViewById(R.id.txtItem2);
            btnReserve=(Button)view.findViewById(R.id.btnReserve);


        }
    }
}
