/*
 * Shows one string per row in the verbose item layout. bindView takes the holder from the row's
 * tag and puts the string into its single text view; the stored context and listener play no part
 * in binding.
 */
package com.normevo.greyocc.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.normevo.greyocc.R;
import com.normevo.greyocc.viewbinders.abstracts.ViewBinder;

public class VerboseBinder extends ViewBinder<String> {


    private Context context;
    String date = null;
    String[] splittedDate = null;

    private View.OnClickListener listener;


    public VerboseBinder(Context context, View.OnClickListener listener) {
        super(R.layout.list_item_verbose);
        this.context = context;
        this.listener = listener;


    }


    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(String obj, int position, int viewType, View view, Activity activity) {
        ViewHolder holder = (ViewHolder) view.getTag();
        // A null string is passed straight to setText, and the view shows nothing.
        holder.txtVerbose.setText(obj);


    }

    /**
     * Looks up the single text view once per inflated row.
     */
    protected static class ViewHolder extends BaseViewHolder {


        TextView txtVerbose;


        ViewHolder(View view) {
            this.txtVerbose = (TextView) view.findViewById(R.id.txtVerbose);

        }
    }

}
