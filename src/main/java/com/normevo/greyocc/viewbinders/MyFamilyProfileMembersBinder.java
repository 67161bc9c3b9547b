/*
 * Binds one label/value pair of a family member's profile into the shared profile row layout as
 * read-only text. bindView sets only the label and value text views. It never changes the edit
 * field's visibility, so that field keeps the layout's default.
 */
package com.normevo.greyocc.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.normevo.greyocc.R;
import com.normevo.greyocc.model.UserInfoList;
import com.normevo.greyocc.viewbinders.abstracts.ViewBinder;

/**
 * The binder class which binds the Family Profile Data of a
 * {@link UserInfoList} row.
 *
 */
public class MyFamilyProfileMembersBinder extends ViewBinder<UserInfoList> {
    private Context context;
    private OnClickListener listener;


    /**
     * Uses the same row layout as MyProfileBinder, but bindView never switches it into edit mode.
     */
    public MyFamilyProfileMembersBinder(Context context, OnClickListener listener) {
        super(R.layout.list_item_my_profile);
        this.context = context;
        this.listener = listener;
    }


    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(UserInfoList entity, final int position, final int section, final View view, final Activity activity) {
        ViewHolder holder = (ViewHolder) view.getTag();
        // Label and value are copied straight from the entity with no formatting.
        holder.txtLblMenu.setText(entity.getLabel());
        holder.txtTabValue.setText(entity.getValue());
    }

    protected static class ViewHolder extends BaseViewHolder {
        TextView txtLblMenu;
        TextView txtTabValue;
        EditText edtTabValue;

        ViewHolder(View view) {
            txtLblMenu = (TextView) view.findViewById(R.id.txtLblMenu);
            txtTabValue = (TextView) view.findViewById(R.id.txtTabValue);
            edtTabValue = (EditText) view.findViewById(R.id.edtTabValue);
        }

    }

}
