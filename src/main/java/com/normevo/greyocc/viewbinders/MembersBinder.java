/*
 * Binds members into the generic listener row layout. Each row shows the member's full name and
 * always hides the selection image, and the holder is read back from the view's tag.
 */
package com.normevo.greyocc.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normevo.greyocc.R;
import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.viewbinders.abstracts.ViewBinder;

public  class MembersBinder extends ViewBinder<Member> {
    private Context context;
    private View.OnClickListener listener;

    public MembersBinder(Context context, View.OnClickListener onClickListener) {
        super(R.layout.list_item_generic_listener);
        this.context=context ;
        this.listener=onClickListener;
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(Member entity, int position, int viewType, View view, Activity activity) {
        ViewHolder baseViewHolder = (ViewHolder) view.getTag();
        baseViewHolder.txtInfo.setText(entity.getFullName());
        // Hidden on every bind, so recycled rows never show a selection mark.
        baseViewHolder.imgSelection.setVisibility(View.GONE);
    }

    protected static class ViewHolder extends BaseViewHolder {

        TextView txtInfo;
        LinearLayout linRoot;
        ImageView imgSelection;

        /**
         * Each view is looked up once per row and kept on the holder for later binds.
         */
        ViewHolder(View convertView) {
            txtInfo = (TextView) convertView.findViewById(R.id.txtInfo);
            linRoot = (LinearLayout) convertView.findViewById(R.id.linRoot);
            imgSelection = (ImageView) convertView.findViewById(R.id.imgSelection);
        }
    }


}
