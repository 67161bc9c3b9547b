/*
 * Feeds a RecyclerView of members in one of two modes chosen at construction. TOP rows show a
 * white cross that removes a deletable member. MAIN rows show a tick for members the listener
 * reports as already chosen, plus an optional checkbox. The adapter owns a member list that
 * addMember, removeMember and clearList change, each followed by notifyDataSetChanged so every row
 * rebinds. Binding loads the photo through Picasso, picks a name and attaches the caller's click
 * and check listeners, and list changes are reported back through MemberSearchListener.
 */
package com.normevo.greyocc.viewbinders;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.utils.Utilities;

import java.util.ArrayList;

public class MemberSearchBinder extends RecyclerView.Adapter<MemberSearchBinder.ViewHolder> {
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;
    /**
     * Highest adapter position that has been animated. It starts at -1 so position 0 animates on
     * first bind, and removeMember lowers it by one to match the shorter list.
     */
    private int  lastPosition  =  -1;
    private Context context;
    private android.view.View.OnClickListener clickListener;
    private MemberSearchListener memberSearchListener;
    /**
     * Backing list for getItemCount and binding. getMembers hands out this same instance, so
     * outside edits show up only after a notify call.
     */
    private ArrayList<Member> members  = new ArrayList<>();
    private ListType type;
    /**
     * When false, MAIN rows hide the checkbox and give it no listener.
     */
    private boolean showCheckBox ;

    public boolean isShowCheckBox() {
        return showCheckBox;
    }

    /**
     * Unlike checkBoxEnabled, this does not notify, so rows already on screen keep their old
     * checkbox visibility until they are rebound.
     */
    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }

    /**
     * Leaves checkedChangeListener and clickListener null, so MAIN rows bound through this
     * constructor get null check and click listeners.
     */
    public MemberSearchBinder(Context context,ListType type,MemberSearchListener memberSearchListener){
        this.context =context;
        this.type=type;
        this.memberSearchListener=memberSearchListener;
    }

    public MemberSearchBinder(Context context, ListType type, MemberSearchListener memberSearchListener, CompoundButton.OnCheckedChangeListener checkedChangeListener, android.view.View.OnClickListener clickListener){
        this.context =context;
        this.type=type;
        this.memberSearchListener=memberSearchListener;
        this.checkedChangeListener=checkedChangeListener;
        this.clickListener=clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_member_search, parent, false);

        ViewHolder vh = new ViewHolder(itemView);

        // TOP rows reuse the tick image as a white cross for removal and drop the checkbox. The
        // cast assumes the photo sits in a LinearLayout, and the margins of 2 are pixels.
        if(type==ListType.TOP){
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vh.imgViewMember.getLayoutParams();
            layoutParams.topMargin = 2;
            layoutParams.bottomMargin = 2;
            vh.imgViewMember.setLayoutParams(layoutParams);
            vh.imgViewMember.requestLayout();
            vh.imgViewTick.setImageResource(R.drawable.ic_cross_white);
            vh.imgViewTick.setVisibility(View.VISIBLE);
            vh.checkBox.setVisibility(View.GONE);
        }
        // Theme colours and text style are applied once per created holder, not on each bind.
        BaseApplication.themeManager.applyIconsColorFilter(vh.imgViewTick,BaseApplication.theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        BaseApplication.themeManager.applyB1TextStyle(vh.txtMemberName);
        BaseApplication.themeManager.applyBackgroundFontColor(vh.txtMemberName);
        BaseApplication.themeManager.applyDividerColor(vh.viewDivider);
        return vh;
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        try {
            Member member = members.get(position);
            // The photo comes from pictureImage first, then from picture, with the profile icon as
            // the Picasso placeholder.
            if(member.getPictureImage()!=null && member.getPictureImage().getImageInfo()!=null) {
                    if(Utilities.picasso(context)!=null)
                    Utilities.picasso(context).load(member.getPictureImage().getImageInfo()).placeholder(R.drawable.ic_menu_profile).into(holder.imgViewMember);
            }else  if(member.getPicture()!=null && member.getPicture().getImageInfo()!=null ){
                    if(Utilities.picasso(context)!=null)
                    Utilities.picasso(context).load(member.getPicture().getImageInfo()).placeholder(R.drawable.ic_menu_profile).into(holder.imgViewMember);
            }else{
                // With no photo, any pending Picasso load for this recycled view is cancelled so
                // it cannot overwrite the tinted default icon set below.
                if(Utilities.picasso(context)!=null)
                    Utilities.picasso(context).cancelRequest(holder.imgViewMember);
                Drawable drawable = Utilities.getDrawableForViews(context,R.drawable.ic_menu_profile);
                BaseApplication.themeManager.getColoredDrawable(drawable,BaseApplication.theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
                holder.imgViewMember.setImageDrawable(drawable);
            }

            // The display name is used when it is non-null and non-empty; an empty display name
            // falls back to the full name.
            if(member.getDisplayName()!=null && !member.getDisplayName().isEmpty()){
                holder.txtMemberName.setText(member.getDisplayName());
            }else{
                holder.txtMemberName.setText(member.getFullName());
            }


            if(type==ListType.TOP) {
                // Members that are not deletable get no cross.
                if (!member.isDeleteAble()){
                    holder.imgViewTick.setVisibility(View.GONE);
                }else{
                    holder.imgViewTick.setVisibility(View.VISIBLE);
                }

                setAnimation(holder.itemView, position);
                // The position is stored on the cross and read again at click time. Every list
                // change calls notifyDataSetChanged, so tags are refreshed before the next click.
                // The deletable flag is checked a second time on click.
                holder.imgViewTick.setTag(position);
                holder.imgViewTick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (members.get((int) v.getTag()).isDeleteAble())
                            removeMember(members.get((int) v.getTag()));
                    }
                });
            }else{

                // A member id of -1 never shows a tick. For any other id, the tick reflects
                // whether the listener already holds this member.
                if (member.getMemberId()!=-1) {
                    holder.imgViewTick.setVisibility(memberSearchListener.containsMember(member)?View.VISIBLE:View.GONE);

                }else{
                    holder.imgViewTick.setVisibility(View.GONE);
                }

                // Set while no listener is attached, so binding a recycled row does not fire
                // checkedChangeListener.
                holder.checkBox.setOnCheckedChangeListener(null);
                holder.checkBox.setChecked(member.isSelected());
                if (isShowCheckBox()) {
                    holder.checkBox.setVisibility(View.VISIBLE);
                    // The checkbox and the row carry the Member as their tag so the shared
                    // listeners can tell which member fired. The check listener is attached only
                    // while the checkbox is shown.
                    holder.checkBox.setTag(member);
                    holder.checkBox.setOnCheckedChangeListener(checkedChangeListener);
                } else {
                    holder.checkBox.setVisibility(View.GONE);
                }
                holder.listItemView.setTag(member);
                holder.listItemView.setOnClickListener(clickListener);
                }

        }catch(Exception e){
            // Any failure while binding is only logged, and the row keeps whatever its views held
            // before.
            e.printStackTrace();
        }
    }

    /**
     * lastPosition only rises here. With rows 0 to 4 bound, lastPosition is 4, so rebinding row 2
     * does not animate but row 5 does.
     */
    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    /**
     * The index is read before removal so the listener gets the member's former position, and both
     * lookup and removal use equals. With five rows and lastPosition 4, removal leaves
     * lastPosition at 3, so a member added next at position 4 still slides in. A member not in the
     * list gives index -1 and leaves the list unchanged.
     */
    public void removeMember(Member member){
        int memberIndex=members.indexOf(member);
        lastPosition=lastPosition-1;
        members.remove(member);
        this.notifyDataSetChanged();
        memberSearchListener.onMemberRemoved(member,memberIndex);
    }

    /**
     * Appends to the end, rebinds all rows, then tells the listener.
     */
    public void addMember(Member member){
        members.add(member);
        this.notifyDataSetChanged();
        memberSearchListener.onMemberAdded();
    }

    public void clearList(){
        // The null check covers a null list passed to setMembers.
        if(members!=null) {
            members.clear();
            this.notifyDataSetChanged();
        }
    }

    public ArrayList<Member> getMembers() {
        return members;
    }

    /**
     * Replaces the list reference without notifying, so the caller must trigger a refresh.
     */
    public void setMembers(ArrayList<Member> members) {
        this.members = members;
    }

    /**
     * Sets the checkbox flag and rebinds all rows, so visible rows show or hide the checkbox at
     * once.
     */
    public void checkBoxEnabled(boolean enabled) {
        this.showCheckBox = enabled;
        this.notifyDataSetChanged();
    }

    /**
     * TOP is the strip of chosen members with removal crosses. MAIN is the result list with ticks
     * and checkboxes.
     */
    public enum ListType{
        TOP,MAIN
    };
    /**
     * Callbacks to the owner. Removal reports the former index, addition carries no data, and
     * containsMember decides tick visibility in MAIN rows.
     */
    public interface MemberSearchListener{
        void onMemberRemoved(Member member,int index);
        void onMemberAdded();
        boolean containsMember(Member member);
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgViewMember;
        AnyTextView txtMemberName;
        ImageView imgViewTick;
        View viewDivider;
        CheckBox checkBox;
        LinearLayout listItemView;

        /**
         * Views are looked up once per row and kept for reuse across binds.
         */
        ViewHolder(View convertView) {
            super(convertView);
            imgViewMember = (ImageView) convertView.findViewById(R.id.imgMember);
            txtMemberName = (AnyTextView) convertView.findViewById(R.id.txtViewName);
            imgViewTick = (ImageView) convertView.findViewById(R.id.imgTick);
            viewDivider = convertView.findViewById(R.id.viewDivider);
            checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);
            listItemView = (LinearLayout) convertView.findViewById(R.id.list_item_view);
        }
    }




}
