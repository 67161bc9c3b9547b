/*
 * Binds a list of MemberBuddy entries to a RecyclerView whose rows are either a header showing the
 * entry's name or a member row with photo, display name, selection tick, an action button and a
 * delete icon. Each entry's member type picks the row kind, and the adapter-wide mode set in the
 * constructor or setMembers decides which actions a member row shows. All clickable views in a
 * member row carry the MemberBuddy as their tag and share one click listener. notifyChange redraws
 * every row and then tells the observer whether the list holds more than ten entries, while
 * onReceived redraws the single row whose position arrives as the request code.
 */
package com.normevo.greyocc.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.adapters.newteesheet.TeeSheetNewTheme;
import com.normevo.greyocc.callbacks.OnReceivedCallBack;
import com.normevo.greyocc.coredata.MemberBuddy;
import com.normevo.greyocc.dao.Configuration;
import com.normevo.greyocc.dao.teetime.TeeTimeProperties;
import com.normevo.greyocc.utils.Utilities;

import java.util.ArrayList;

@SuppressWarnings({"UnusedDeclaration"})
public class UserBinderTeeTime extends RecyclerView.Adapter implements OnReceivedCallBack {
    private static final int VIEW_TYPE_BUDDY = 0; // BUDDY
    private static final int VIEW_TYPE_MEMBER = 1; // MEMBER
    private static final String TAG = UserBinderTeeTime.class.getSimpleName();

    private final View.OnClickListener listener;
    private final TeeSheetNewTheme teeSheetNewTheme;
    private Context mContext;
    private ArrayList<MemberBuddy> members;
    private final Drawable drawableChecked;
    private final Drawable drawableUnchecked;
    // Mode that drives action visibility in bind: 0 shows the button only for TBD invites, 3 shows
    // the delete icon, and any other value shows the button with a label chosen by reference type.
    private int type;
    // Compared with MemberBuddy.getMemberType(), which getItemViewType returns unchanged.
    private final int HEADER_TYPE = 1;
    private final int MEMBER_TYPE = 2;
    private final TeeTimeProperties teeTimeProperties;

    private final OnReceivedCallBack callBack;

    public UserBinderTeeTime(Context mContext, ArrayList<MemberBuddy> availableMember, View.OnClickListener clickListener
            , TeeSheetNewTheme teeSheetNewTheme, int pType, Drawable drawableChecked, Drawable drawableUnChecked, TeeTimeProperties teeTimeProperties, OnReceivedCallBack observer) {
        this.mContext = mContext;
        this.listener = clickListener;
        this.teeSheetNewTheme = teeSheetNewTheme;
        this.members = availableMember;
        this.drawableChecked = drawableChecked;
        this.drawableUnchecked = drawableUnChecked;
        this.type = pType;
        this.teeTimeProperties = teeTimeProperties;
        this.callBack = observer;
    }

    @Override
    public int getItemCount() {
        return members.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Member type 1 inflates a header row; every other value, including 2, inflates a member
        // row.
        if (HEADER_TYPE != viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_users, parent, false);
            holder = new UserBinder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_header_external_guests, parent, false);
            holder = new HeaderBinder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Member type 1 binds as a header. Any other type falls to the member binder, which
        // matches onCreateViewHolder.
        switch (holder.getItemViewType()) {
            case HEADER_TYPE: {
                MemberBuddy member = members.get(position);
                // The cast holds because onCreateViewHolder built a HeaderBinder for this same
                // view type.
                HeaderBinder headerBinder = (HeaderBinder) holder;
                headerBinder.bind(member, position);
            }
            break;
            default: {
                MemberBuddy member = members.get(position);
                UserBinder userBinder = (UserBinder) holder;
                userBinder.bind(member, position);
            }
        }
    }

    // The request code is treated as an adapter position and the data is ignored; for example,
    // onReceived(x, 4) rebinds row 4 only.
    @Override
    public void onReceived(Object data, int requestCode) {
        try {
            notifyItemChanged(requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class UserBinder extends RecyclerView.ViewHolder {
        LinearLayout list_item_view;
        LinearLayout linRoot;
        ImageView imgTick;
        ImageView imgMember;
        TextView txtViewName;
        TextView txtButton;
        View viewDivider;
        ImageView imgDelete;


        UserBinder(View itemView) {
            super(itemView);
            list_item_view = (LinearLayout) itemView.findViewById(R.id.list_item_view);
            linRoot = (LinearLayout) itemView.findViewById(R.id.linRoot);
            imgTick = (ImageView) itemView.findViewById(R.id.imgTick);
            imgMember = (ImageView) itemView.findViewById(R.id.imgMember);
            txtViewName = (TextView) itemView.findViewById(R.id.txtViewName);
            txtButton = (TextView) itemView.findViewById(R.id.txtButton);
            viewDivider = itemView.findViewById(R.id.viewDivider);
            imgDelete = (ImageView) itemView.findViewById(R.id.imgDelete);

            // Default button styling is applied once per created holder, and bind restyles it for
            // each member.
            BaseApplication.themeManager.setShapeBackgroundColor(txtButton.getBackground(), teeSheetNewTheme.getTeeSheetTopBarColor());
            BaseApplication.themeManager.applyCustomFontColor(txtButton, "#ffffff");

            // Listeners are attached once at creation, but bind rewrites the tags, so the shared
            // listener always sees the member currently shown in the row.
            list_item_view.setOnClickListener(listener);
            linRoot.setOnClickListener(listener);
            imgTick.setOnClickListener(listener);
            txtButton.setOnClickListener(listener);

        }

        void bind(MemberBuddy member, int position) {
            try {
                list_item_view.setTag(member);
                linRoot.setTag(member);
                imgTick.setTag(member);
                txtButton.setTag(member);
                if (member != null) {
                    // The participant id is overwritten with the current row position on every
                    // bind, so it only stays accurate until the list changes.
                    member.setParticipantId(position);

                    // Photo priority: pictureImage first, then picture, and otherwise the profile
                    // placeholder tinted with the theme's font background colour.
                    if (member.getPictureImage() != null && member.getPictureImage().getImageInfo() != null) {
                        if (Utilities.picasso(mContext) != null) {
                            Utilities.picasso(mContext).load(member.getPictureImage().getImageInfo()).placeholder(R.drawable.ic_menu_profile)
                                    .into(imgMember);
                        }
                    } else if (member.getPicture() != null && member.getPicture().getImageInfo() != null) {
                        if (Utilities.picasso(mContext) != null) {
                            Utilities.picasso(mContext).load(member.getPicture().getImageInfo()).placeholder(R.drawable.ic_menu_profile).into(imgMember);
                        }
                    } else {
                        Drawable drawable = Utilities.getDrawableForViews(mContext, R.drawable.ic_menu_profile);
                        BaseApplication.themeManager.getColoredDrawable(drawable, BaseApplication.theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
                        imgMember.setImageDrawable(drawable);
                    }

                    // A missing or empty display name leaves the text unchanged, so a recycled row
                    // can keep the previous member's name.
                    if (member.getDisplayName() != null && !member.getDisplayName().isEmpty()) {
                        txtViewName.setText(member.getDisplayName());
                    }


                    if (member.isSelected()) {
                        imgTick.setImageDrawable(drawableChecked);
                    } else {
                        imgTick.setImageDrawable(drawableUnchecked);
                    }
                    // Button visibility is decided in stages, and later stages override earlier
                    // ones. A selected member hides it. Otherwise showInviteButton 1 gives a
                    // filled button, 0 hides it, 3 gives an outlined one, and any other value
                    // leaves it untouched. The mode block and the own-member check below can still
                    // change the result.
                    if (member.isSelected()) {

                        txtButton.setVisibility(View.GONE);
                    } else if (member.getShowInviteButton() == 1) {
                        BaseApplication.themeManager.setShapeBackgroundColor(txtButton.getBackground(), teeSheetNewTheme.getTeeSheetTopBarColor());
                        BaseApplication.themeManager.applyCustomFontColor(txtButton, "#ffffff");
                        txtButton.setVisibility(View.VISIBLE);
                        txtButton.setEnabled(true);
                    } else if (member.getShowInviteButton() == 0) {
                        txtButton.setVisibility(View.GONE);
                    } else if (member.getShowInviteButton() == 3) {
                        txtButton.setVisibility(View.VISIBLE);
                        BaseApplication.themeManager.setShapeBackgroundColor(txtButton.getBackground(), "#ffffff");
                        BaseApplication.themeManager.applyCustomFontColor(txtButton, teeSheetNewTheme.getTeeSheetTopBarColor());
                    }
                    BaseApplication.themeManager.applyIconsColorFilter(imgDelete, "#E74C3C");
                    // Mode 0 overrides the invite-button result above; for example, with
                    // isShowTBDInviteBuddy true, an unselected member and showInviteButton 0, the
                    // button is first hidden and then shown here.
                    if (type == 0) {
                        if (teeTimeProperties.isShowTBDInviteBuddy() && !member.isSelected()) {
                            txtButton.setVisibility(View.VISIBLE);
                        } else {
                            txtButton.setVisibility(View.GONE);
                        }

                        imgDelete.setVisibility(View.GONE);
                    } else {
                        if (type == 3) {
                            imgDelete.setTag(member);
                            // The delete icon reuses the shared listener, and its tag identifies
                            // which member to remove.
                            imgDelete.setOnClickListener(listener);
                            imgDelete.setVisibility(View.VISIBLE);
                            txtButton.setVisibility(View.GONE);

                        } else {
                            txtButton.setVisibility(View.VISIBLE);
                            imgDelete.setVisibility(View.GONE);
                            // Clearing the listener stops a recycled row that was last bound in
                            // mode 3 from still reacting to delete taps.
                            imgDelete.setOnClickListener(null);
                        }

                        // Reference type 0 gives a filled "+ Buddy" button, and 1 to 4 give
                        // outlined Remove, Unblock, Cancel or Accept buttons. Any other value
                        // keeps the text and colours from the row's previous binding.
                        switch (member.getReferenceType()) {
                            case 0:
                                txtButton.setText("+ Buddy");
                                BaseApplication.themeManager.setShapeBackgroundColor(txtButton.getBackground(), teeSheetNewTheme.getTeeSheetTopBarColor());
                                BaseApplication.themeManager.applyCustomFontColor(txtButton, "#ffffff");
                                break;
                            case 1:
                                txtButton.setText("Remove");
                                BaseApplication.themeManager.setShapeBackgroundColor(txtButton.getBackground(), "#ffffff");
                                BaseApplication.themeManager.applyCustomFontColor(txtButton, teeSheetNewTheme.getTeeSheetTopBarColor());
                                break;
                            case 2:
                                txtButton.setText("Unblock");
                                BaseApplication.themeManager.setShapeBackgroundColor(txtButton.getBackground(), "#ffffff");
                                BaseApplication.themeManager.applyCustomFontColor(txtButton, teeSheetNewTheme.getTeeSheetTopBarColor());
                                break;
                            case 3:
                                txtButton.setText("Cancel");
                                BaseApplication.themeManager.setShapeBackgroundColor(txtButton.getBackground(), "#ffffff");
                                BaseApplication.themeManager.applyCustomFontColor(txtButton, teeSheetNewTheme.getTeeSheetTopBarColor());
                                break;
                            case 4:
                                txtButton.setText("Accept");
                                BaseApplication.themeManager.setShapeBackgroundColor(txtButton.getBackground(), "#ffffff");
                                BaseApplication.themeManager.applyCustomFontColor(txtButton, teeSheetNewTheme.getTeeSheetTopBarColor());
                                break;
                        }
                    }

                    // The signed-in member's own row hides both actions with INVISIBLE, which
                    // keeps their layout space so the row lines up with the others.
                    if (member.getMemberId() != null && member.getMemberId().equals(Configuration.getInstance().getMember().getMemberId())) {
                        imgDelete.setVisibility(View.INVISIBLE);
                        txtButton.setVisibility(View.INVISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private class HeaderBinder extends RecyclerView.ViewHolder {

        TextView txtTitle;

        HeaderBinder(View itemView) {
            super(itemView);
            txtTitle = (TextView) itemView.findViewById(R.id.txtTitle);

        }

        /**
         * Header rows show getName rather than the display name and keep the previous title when
         * the name is null.
         */
        void bind(MemberBuddy member, int position) {
            try {
                if (member != null && member.getName() != null) {
                    txtTitle.setText(member.getName());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    // Replaces the list and the mode without notifying RecyclerView, so callers must follow with
    // notifyChange or a notify call.
    public void setMembers(ArrayList<MemberBuddy> members, int type) {
        this.members = members;
        this.type = type;
    }


    @Override
    public int getItemViewType(int position) {
        // The entry's member type becomes the view type directly, and onCreateViewHolder treats
        // only 1 as a header.
        MemberBuddy memberBuddy = members.get(position);
        return memberBuddy.getMemberType();
    }

    // Removes without any notify call, and an out-of-range index is printed and otherwise ignored.
    public void removeItem(int index) {
        try {
            members.remove(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<MemberBuddy> getMembers() {
        try {
            return this.members;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    // Redraws all rows and then reports through onReceived a Boolean for "more than ten entries"
    // together with the mode as the request code; for example, 12 members in mode 3 gives
    // onReceived(true, 3).
    public void notifyChange() {
        try {
            notifyDataSetChanged();
            if (members != null && callBack != null) {
                callBack.onReceived(members.size() > 10, type);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
