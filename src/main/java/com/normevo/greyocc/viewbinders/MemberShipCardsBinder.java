/*
 * Binds each membership card row by showing the card name and drawing the card code as a barcode
 * image. The kind of image is set by codeTypeId and is the same for the whole binder. Id 0 hides
 * both barcode images, 1 draws a Code 128 strip, 2 draws a QR square, and 3 draws the Code 128 on
 * top with a QR below. Any other id sets no image. Encoding runs through Utilities.encodeAsBitmap
 * on every bind, and a failed encode is only logged and leaves the main image empty.
 */
package com.normevo.greyocc.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.dao.member.model.MemberCard;
import com.normevo.greyocc.utils.Utilities;
import com.normevo.greyocc.viewbinders.abstracts.ViewBinder;

public class MemberShipCardsBinder extends ViewBinder<MemberCard> {
    private Context context;
    /**
     * Holds the QR bitmap from the most recent bind with id 3. Each such bind overwrites it, and
     * all rows share it.
     */
    private    Bitmap bitmapHorizontal;
    private View.OnClickListener listener;
    /**
     * Set once per binder, so every row uses the same code format.
     */
    private int  codeTypeId;

    public MemberShipCardsBinder(Context context, View.OnClickListener onClickListener,int codeTypeId) {
        super(R.layout.list_item_membership_card);
        this.context=context ;
        this.listener=onClickListener;
        this.codeTypeId=codeTypeId;
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(MemberCard entity, int position, int viewType, View view, Activity activity) {
        // The holder stored in the row's tag, made by createViewHolder.
        ViewHolder baseViewHolder = (ViewHolder) view.getTag();
        // Stays null for id 0, for unknown ids, or when encoding throws, and a null here clears
        // imgBarcode below.
        Bitmap bitmap   =null;
        switch (codeTypeId){
            case  0:{
                    baseViewHolder.imgBarcodeBottom.setVisibility(View.GONE);
                    baseViewHolder.imgBarcode.setVisibility(View.GONE);
                }break;
            case  1:{
                    baseViewHolder.imgBarcodeBottom.setVisibility(View.GONE);
                    try {
                        // Code 128 is drawn at 300 by 100 dp converted to pixels, a 3:1 strip. QR
                        // codes use a 200 by 200 dp square.
                        bitmap= Utilities.encodeAsBitmap(entity.getCardCode(), BarcodeFormat.CODE_128, Utilities.dpToPx(300),Utilities.dpToPx(100));
                    } catch (WriterException e) {
                        e.printStackTrace();
                    }
                }break;
            case  2:{
                  baseViewHolder.imgBarcodeBottom.setVisibility(View.GONE);
                    try {
                        bitmap= Utilities.encodeAsBitmap(entity.getCardCode(), BarcodeFormat.QR_CODE, Utilities.dpToPx(200),Utilities.dpToPx(200));
                    } catch (WriterException e) {
                        e.printStackTrace();
                    }
                }break;
            case  3:{
                    baseViewHolder.imgBarcodeBottom.setVisibility(View.VISIBLE);
                    try {
                        bitmap= Utilities.encodeAsBitmap(entity.getCardCode(), BarcodeFormat.CODE_128, Utilities.dpToPx(300),Utilities.dpToPx(100));
                        // If the Code 128 encode throws, this QR encode is skipped and the bottom
                        // image keeps its previous bitmap.
                        bitmapHorizontal=Utilities.encodeAsBitmap(entity.getCardCode(), BarcodeFormat.QR_CODE, Utilities.dpToPx(200),Utilities.dpToPx(200));
                        baseViewHolder.imgBarcodeBottom.setImageBitmap(bitmapHorizontal);
                    } catch (WriterException e) {
                        e.printStackTrace();
                    }
                }break;
        }

        baseViewHolder.imgBarcode.setImageBitmap(bitmap);
        baseViewHolder.txtFamilyMemberName.setText(entity.getCardName());
        // The divider colour is taken from the theme on each bind.
        BaseApplication.themeManager.applyDividerColor(baseViewHolder.viewDivider);
    }

    protected static class ViewHolder extends    BaseViewHolder {
        ImageView imgBarcode;
        View viewDivider;
        ImageView imgBarcodeBottom;
        TextView txtFamilyMemberName;

        ViewHolder(View convertView) {

            imgBarcode = (ImageView) convertView.findViewById(R.id.imgBarcode);
            viewDivider = convertView.findViewById(R.id.viewDivider);
            imgBarcodeBottom = (ImageView) convertView.findViewById(R.id.imgBarcodeBottom);
            txtFamilyMemberName = (TextView) convertView.findViewById(R.id.txtFamilyMemberName);

        }
    }
}
