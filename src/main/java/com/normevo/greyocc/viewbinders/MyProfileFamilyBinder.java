/*
 * Binds one Member into a roster row, using one of two display rules. When the binder is not in
 * family mode and was given shared profile properties, bindView applies those shared settings to
 * every member; otherwise it reads each member's own properties. Both paths attach the
 * constructor's listener to the row's email, phone and picture views with the member as tag, so
 * one click handler can tell which member was tapped. Theme text styles are applied after either
 * path.
 */
package com.normevo.greyocc.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.model.MemberProfileProperties;
import com.normevo.greyocc.utils.Utilities;
import com.normevo.greyocc.viewbinders.abstracts.ViewBinder;

public class MyProfileFamilyBinder extends ViewBinder<Member> {


    /**
     * Used for loading pictures; a null context skips picture loading in the shared-settings path.
     */
    private Context context;
    private View.OnClickListener listener;
    /**
     * Fixed at construction. When true, every row goes through the per-member path, whatever the
     * shared properties hold.
     */
    private final boolean isFamily;
    /**
     * Public; holds the value passed to the constructor. The family path of bindView reads each
     * member's own properties into a local instead.
     */
    public MemberProfileProperties memberRoasterProperties;


    public MyProfileFamilyBinder(Context mContext,View.OnClickListener mListener,boolean isFamily, MemberProfileProperties memberProfileProperties) {
        super(R.layout.list_item_member_roasters);
        context = mContext;
        listener = mListener;
        this.isFamily=isFamily;
        this.memberRoasterProperties =memberProfileProperties;
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }


    @Override
    public void bindView(final Member member, int itemPosition, int itemViewType, View targetView, Activity activity) {
        // The view's tag must already hold this binder's ViewHolder, or the cast fails.
        final ViewHolder holder = (ViewHolder) targetView.getTag();
        holder.txtFamilyMemberName.setText(member.getFullName());
        // Email text, tag and listener are set for every row; only its visibility differs between
        // the two paths below.
        holder.txtFamilyMemberEmail.setText(Utilities.getSpannableString(member.getEmail()));
        holder.txtFamilyMemberEmail.setTag(member);
        holder.txtFamilyMemberEmail.setOnClickListener(listener);

        // The shared-settings path runs only when the binder is not in family mode and the shared
        // properties are non-null. A null field sends even a non-family binder to the per-member
        // path.
        if (!isFamily()&& memberRoasterProperties !=null ) {

            // The name shows if either part is non-empty; for example, an empty first name with a
            // non-empty last name still shows it. Null and empty both count as missing.
            if ((member.getLastName() != null && !member.getLastName().isEmpty()) ||
                    (member.getFirstName() != null && !member.getFirstName().isEmpty())) {
                holder.txtFamilyMemberName.setVisibility(View.VISIBLE);

            } else {
                holder.txtFamilyMemberName.setVisibility(View.GONE);
            }

            if (memberRoasterProperties.isShowPicture()) {
                // When pictures are enabled but the context, the picture or its image info is
                // missing, nothing here changes the picture view's image or visibility.
                if(context!=null&& member.getPicture()!=null&&member.getPicture().getImageInfo()!=null) {
                    Utilities.displayImage(context, member.getPicture().getImageInfo(), holder.profilePicture,R.drawable.image_placeholder);
                    holder.profilePicture.setOnClickListener(listener);
                    holder.profilePicture.setTag(member);
                }
            } else
                holder.profilePicture.setVisibility(View.GONE);


            // Values 1, 2 and 3 all show the same general phone number on this path; any other
            // value, such as 0, hides the phone.
            if (memberRoasterProperties.getShowPhone() == 3 ||
                    memberRoasterProperties.getShowPhone() == 2 ||
                    memberRoasterProperties.getShowPhone() == 1) {
                if (member.getPhone() != null && !member.getPhone().isEmpty()) {
                    holder.txtPhone.setVisibility(View.VISIBLE);
                    holder.txtPhone.setTag(member);
                    holder.txtPhone.setText(member.getPhone());
                    holder.txtPhone.setOnClickListener(listener);
                    // This second setText replaces the plain text set above with the spannable
                    // form of the same number.
                    holder.txtPhone.setText(Utilities.getSpannableString(member.getPhone()));

                } else
                    holder.txtPhone.setVisibility(View.GONE);

            } else
                holder.txtPhone.setVisibility(View.GONE);


            // Email is visible only when the address is non-empty and showEmail is set.
            if (member.getEmail() != null && !member.getEmail().isEmpty() && memberRoasterProperties.isShowEmail()) {
                holder.txtFamilyMemberEmail.setVisibility(View.VISIBLE);
            } else {
                holder.txtFamilyMemberEmail.setVisibility(View.GONE);
            }


        }else{

            // Reads this member's own properties, which can be null, into a local that shadows
            // the shared field.
            MemberProfileProperties memberRoasterProperties =member.getMemberProfileProperties();
            // The delete icon is hidden for every row on this path.
            holder.imgDeleteDependant.setVisibility(View.GONE);
            if (memberRoasterProperties !=null) {
                if (memberRoasterProperties.isShowName())
                    holder.txtFamilyMemberName.setVisibility(View.VISIBLE);
                else {
                    holder.txtFamilyMemberName.setVisibility(View.GONE);
                }

                if (memberRoasterProperties.isShowEmail()) {
                    holder.txtFamilyMemberEmail.setVisibility(View.VISIBLE);
                } else {
                    holder.txtFamilyMemberEmail.setVisibility(View.GONE);
                }

                // Here the phone setting picks which number to show: 1 is home, 2 is cell, 3 is
                // business, and anything else hides the view. For example, 2 shows
                // member.getCellPhone(). The chosen number is set as it is, even if null.
                if (memberRoasterProperties.getShowPhone() == 1) {
                    holder.txtPhone.setVisibility(View.VISIBLE);
                    holder.txtPhone.setText(member.getHomePhone());
                    holder.txtPhone.setOnClickListener(listener);
                    holder.txtPhone.setTag(member);

                } else if (memberRoasterProperties.getShowPhone() == 2) {
                    holder.txtPhone.setVisibility(View.VISIBLE);
                    holder.txtPhone.setText(member.getCellPhone());
                    holder.txtPhone.setOnClickListener(listener);
                    holder.txtPhone.setTag(member);

                } else if (memberRoasterProperties.getShowPhone() == 3) {
                    holder.txtPhone.setVisibility(View.VISIBLE);
                    holder.txtPhone.setText(member.getBusinessPhone());
                    holder.txtPhone.setOnClickListener(listener);
                    holder.txtPhone.setTag(member);

                } else
                    holder.txtPhone.setVisibility(View.GONE);

                // If the flag is set but getPictureImage() is null, the else branch hides the
                // view. If the image exists but its info is null, the view is left unchanged.
                if (memberRoasterProperties.isShowPicture() && member.getPictureImage() != null) {
                    if (Utilities.picasso(context) != null && member.getPictureImage().getMemberProfileImageInfo() != null&&
                            member.getMemberProfileProperties().isShowPicture()) {
                        holder.profilePicture.setVisibility(View.VISIBLE);
                        Utilities.picasso(context)
                                .load(member.getPictureImage().getMemberProfileImageInfo())
                                .placeholder(R.drawable.image_placeholder)
                                .into(holder.profilePicture);
                    }
                } else {
                    holder.profilePicture.setVisibility(View.GONE);
                }

            } else {
                // When this member has no properties, email is shown and phone hidden, while name
                // and picture visibility stay as they were.
                holder.txtFamilyMemberEmail.setVisibility(View.VISIBLE);
                holder.txtPhone.setVisibility(View.GONE);
            }
        }

        // Styling runs after both paths, so it applies to every row.
        BaseApplication.themeManager.applyBoldStyle(holder.txtFamilyMemberName);
        BaseApplication.themeManager.applyB1TextStyle(holder.txtFamilyMemberName);
        BaseApplication.themeManager.applyB1TextStyle(holder.txtFamilyMemberEmail);


    }


    /*Getter/Setter*/
    public boolean isFamily() {
        return isFamily;
    }






    /**
     * Holds the row's child views, found once when the holder is built, for bindView to fill.
     */
    protected static class ViewHolder extends BaseViewHolder {

        ImageView profilePicture;
        ImageView imgDeleteDependant;
        TextView txtFamilyMemberName;
        private final TextView txtFamilyMemberEmail;
        TextView txtPhone;

        ViewHolder(View view) {
            // Move all the findViewById() calls over here
            profilePicture = (ImageView) view.findViewById(R.id.profilePicture);
            imgDeleteDependant = (ImageView) view.findViewById(R.id.imgDeleteDependant);
            txtFamilyMemberName = (TextView) view.findViewById(R.id.txtFamilyMemberName);
            txtFamilyMemberEmail = (TextView) view.findViewById(R.id.txtFamilyMemberEmail);
            txtPhone = (TextView) view.findViewById(R.id.txtPhone);

        }
    }



}
