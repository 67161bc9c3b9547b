/*
 * Feeds a chat RecyclerView from a list of MessageResponse items and picks one of three row
 * layouts per item: the member's own messages, header items, and everything else. Each holder's
 * bind applies theme colors, hands its views to handleMessage, then calls handleHeader.
 * handleMessage shows a deleted label or renders text, image, video, pdf or event content by
 * message type. handleHeader shows or hides a date bar by comparing with the previous item's sent
 * date. Media loaders in Utilities get this adapter as their OnReceivedCallBack along with the row
 * position, and onReceived rebinds that row.
 */
package com.normevo.greyocc.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.callbacks.OnReceivedCallBack;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.model.chat.MessageResponse;
import com.normevo.greyocc.model.event.EventChat;
import com.normevo.greyocc.model.member.ChatConfigurations;
import com.normevo.greyocc.utils.EncryptionDecription;
import com.normevo.greyocc.utils.Utilities;

import java.util.Date;
import java.util.List;

import org.json.JSONObject;

@Instrumented
public class BuddyChatAdapter extends RecyclerView.Adapter implements OnReceivedCallBack {
    private static final String TAG = BuddyChatAdapter.class.getSimpleName();
    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; the three values must stay distinct.
     */
    private static final int VIEW_TYPE_MESSAGE_SENT = 1;
    private static final int VIEW_TYPE_MESSAGE_RECEIVED = 2;
    private static final int VIEW_TYPE_HEADER = 3;
    /**
     * Shared with listener by every row; bound views carry either the MessageResponse or the
     * Integer position as their tag, so the listeners must handle both tag types.
     */
    View.OnLongClickListener longClickListener;
    /**
     * Reused for every event-message parse in handleEventMessage.
     */
    Gson gson = new Gson();
    /**
     * Resolved once in the constructor and set as the left compound drawable of pdf messages;
     * every other type clears it.
     */
    Drawable pdfHolder;
    /**
     * Shown in place of the body when the status is 7 or higher.
     */
    private String LABEL_DELETED = "This message has been deleted";
    /**
     * Shown in place of the body when the status is exactly 3.
     */
    private String LABEL_DELETED_FOR_ME = "This message is deleted for you";
    private Context mContext;
    /**
     * Held by reference, not copied; binds read both the current item and the item at position -
     * 1, so the caller must notify the adapter after changing the list.
     */
    private List<MessageResponse> mMessageList;
    private final View.OnClickListener listener;
    /**
     * Optional; handleHeader reports to it after each dated row, with a formatted date string when
     * the date bar is hidden and null when a header is shown, always with 9 as the position
     * argument.
     */
    private final OnReceivedCallBack dateCallBack;
    /**
     * The transfer utility and the bucket name from chatConfigurations are passed to every
     * Utilities media load or download.
     */
    private final TransferUtility transferUtility;
    private final ChatConfigurations chatConfigurations;
    /**
     * Key handed to EncryptionDecription._decrypt, through getNsKey, for plain text bodies and
     * captions.
     */
    private String nsKey = "";
    /**
     * Sender id that marks a message as the current user's own.
     */
    private final int memberId;

    public BuddyChatAdapter(Context context, List<MessageResponse> messageResponse, int memberId, View.OnClickListener listener, View.OnLongClickListener longClickListener, TransferUtility transferUtility, ChatConfigurations chatConfigurations, String nsKey, OnReceivedCallBack dateCallBack) {
        mContext = context;
        mMessageList = messageResponse;
        this.memberId = memberId;
        this.listener = listener;
        this.longClickListener = longClickListener;
        this.transferUtility = transferUtility;
        this.chatConfigurations = chatConfigurations;
        this.nsKey = nsKey;
        this.pdfHolder = Utilities.getDrawableForViews(mContext, R.drawable.ic_pdf_holder);
        this.dateCallBack = dateCallBack;
    }

    @Override
    public int getItemCount() {
        return mMessageList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Order matters: the own-sender test runs first, so a type-444 item becomes a header only
        // when its sender is 0 and memberId is not 0.
        MessageResponse item = mMessageList.get(position);
        if (item.getSenderId() == memberId) {
            // If the current user is the sender of the message
            return VIEW_TYPE_MESSAGE_SENT;
        } else if (item.getMessageType() == 444 && item.getSenderId() == 0) {
            return VIEW_TYPE_HEADER;
        } else {
            // If some other user sent the message
            return VIEW_TYPE_MESSAGE_RECEIVED;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for an unknown view type; getItemViewType only ever returns the three known
        // ids.
        RecyclerView.ViewHolder holder = null;
        if (viewType == VIEW_TYPE_MESSAGE_SENT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_receiver, parent, false);
            holder = new SenderHolder(view);
        } else if (viewType == VIEW_TYPE_MESSAGE_RECEIVED) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_sender, parent, false);
            holder = new ReceiverHolder(view);
        } else if (viewType == VIEW_TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_recent_heading_x1, parent, false);
            holder = new HeaderHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MessageResponse message = mMessageList.get(position);
        // Switches on the holder's own view type, so each cast matches the holder class created in
        // onCreateViewHolder.
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_MESSAGE_SENT:
                ((SenderHolder) holder).bind(message, position);
                break;
            case VIEW_TYPE_MESSAGE_RECEIVED:
                ((ReceiverHolder) holder).bind(message, position);
                break;
            case VIEW_TYPE_HEADER:
                ((HeaderHolder) holder).bind(message, position);
        }
    }

    /**
     * Receives callbacks from the Utilities loaders, which are handed this adapter and a row
     * position; the object is ignored and that row is rebound, rebuilding its views through
     * handleMessage. Exceptions are printed and swallowed.
     */
    @Override
    public void onReceived(Object object, int position) {
        try {
            notifyItemChanged(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getNsKey() {
        return nsKey;
    }

    /**
     * Shows the name above only on the first row of a run from one sender: row 0 always shows it,
     * and later rows show it only when the previous item's sender id differs. Example: senders A,
     * A, B at positions 0 to 2 give visible, gone, visible.
     */
    private void handleGroupSenderName(MessageResponse message, int position, AnyTextView txtNameAbove) {
        try {
            if (position == 0) {
                txtNameAbove.setVisibility(View.VISIBLE);
            } else {
                if (message.getSenderId() != mMessageList.get(position - 1).getSenderId()) {
                    txtNameAbove.setVisibility(View.VISIBLE);
                } else {
                    txtNameAbove.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decides whether the row's date bar appears. Row 0 always gets a header labelled against
     * today. Later rows count the days between the previous item's sent date and their own; a
     * count of 0 hides the bar, and any other count adds a header.
     */
    private void handleHeader(int position, MessageResponse message, AnyTextView lblRecent, LinearLayout viewDate) {
        try {
            Log.e(TAG, "Position: " + position);
            if (position == 0) {
                addHeader(message.getSentDate(), new Date(), lblRecent, viewDate);
                if (dateCallBack != null) {
                    dateCallBack.onReceived(null, 9);
                }
            } else {
                Date date1 = Utilities.getDateFromCustomFormat(mMessageList.get(position - 1).getSentDate(), "MM/dd/yyyy");
                Date date2 = Utilities.getDateFromCustomFormat(mMessageList.get(position).getSentDate(), "MM/dd/yyyy");
                int difference = Utilities.computeDaysBetweenDates(date1, date2);
                Log.e(TAG, "Difference: " + difference);
                // When the count is 0 the row's own date, formatted as MMM dd yyyy, goes to
                // dateCallBack; any other count sends null after adding the header.
                switch (difference) {
                    case 0: {
                        viewDate.setVisibility(View.GONE);
                        if (dateCallBack != null) {
                            dateCallBack.onReceived(Utilities.getFormattedDate(message.getSentDate(), "MMM dd yyyy"), 9);
                        }
                        break;
                    }
                    default: {
                        addHeader(mMessageList.get(position).getSentDate(), new Date(), lblRecent, viewDate);
                        dateCallBack.onReceived(null, 9);
                        break;
                    }
                }
            }
            // Reached on every path that does not throw, including when the bar is hidden, so
            // recycled rows get the label color back.
            BaseApplication.themeManager.applyCustomFontColor(lblRecent, "#575E62");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the date bar visible and labels it by the day count between the message date and the
     * second date, which callers pass as now: 0 gives Today, 1 gives Yesterday, and anything else
     * gives the message date as MMM dd yyyy.
     */
    private void addHeader(Date date1, Date date2, AnyTextView lblRecent, LinearLayout viewDate) {
        try {
            viewDate.setVisibility(View.VISIBLE);
            int difference = Utilities.computeDaysBetweenDates(Utilities.getDateFromCustomFormat(date1, "MM/dd/yyyy"), Utilities.getDateFromCustomFormat(date2, "MM/dd/yyyy"));
            if (difference == 0)
                lblRecent.setText("Today");
            else if (difference == 1) {
                lblRecent.setText("Yesterday");
            } else
                lblRecent.setText(Utilities.getFormattedDate(date1, "MMM dd yyyy"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Status decides first: 7 or more shows LABEL_DELETED, exactly 3 shows LABEL_DELETED_FOR_ME,
     * and anything else renders by message type and then sets the tick. Any exception, such as a
     * body that is not valid JSON for types 2 to 4 or lacks a caption or filename key, is printed
     * and ends rendering for that row, so handleTickStatus is skipped too.
     */
    private void handleMessage(MessageResponse message, ImageView image, final AnyTextView messageTextView, ImageView imageTick, final int position, final ImageView imgVideoPreview, final ProgressBar progressBar) {
        try {
            if (message.getStatus() >= 7) {
                handleDeleteStatus(messageTextView, message, progressBar, imageTick, image, imgVideoPreview, LABEL_DELETED);
            } else if (message.getStatus() == 3) {
                handleDeleteStatus(messageTextView, message, progressBar, imageTick, image, imgVideoPreview, LABEL_DELETED_FOR_ME);
            } else {
                // Color and normal style are set back here because a recycled view may still carry
                // the grey italic look left by handleDeleteStatus.
                messageTextView.setTextColor(Color.parseColor("#000000"));
                messageTextView.setTypeface(messageTextView.getTypeface(), Typeface.NORMAL);
                // type 1 is plain text
                if (message.getMessageType() != 1) {
                    image.setVisibility(View.VISIBLE);
                    image.setTag(message);
                    image.setOnClickListener(listener);
                    image.setOnLongClickListener(longClickListener);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
                // type 4 is a pdf attachment
                if (message.getMessageType() != 4) {
                    // Clearing the compound drawable for every non-pdf type stops a recycled row
                    // from keeping the pdf icon.
                    messageTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
                switch (message.getMessageType()) {
                    case 1: {
                        // For plain text the whole message field is ciphertext, decrypted with
                        // nsKey.
                        messageTextView.setText(EncryptionDecription._decrypt(message.getMessage(), getNsKey()));
                        imgVideoPreview.setVisibility(View.GONE);
                        image.setVisibility(View.GONE);
                        break;
                    }
                    case 2: {
                        imgVideoPreview.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);
                        // For images the message field is a JSON object: its caption is decrypted
                        // and its filename is loaded from the configured bucket. The progress bar
                        // is shown first and handed to the loader.
                        JSONObject jObjectImage = new JSONObject(message.getMessage());
                        messageTextView.setText(EncryptionDecription._decrypt(jObjectImage.getString("caption"), getNsKey()));
                        Utilities.displayImageChat(mContext, jObjectImage.getString("filename"), image, transferUtility, this, position, R.drawable.ic_image_place_holder, progressBar, chatConfigurations.getBucketName());
                        break;
                    }
                    case 3: {
                        progressBar.setVisibility(View.VISIBLE);
                        // Videos use the same JSON shape as images; the preview overlay is made
                        // visible after the load has been started.
                        JSONObject jObject = new JSONObject(message.getMessage());
                        messageTextView.setText(EncryptionDecription._decrypt(jObject.getString("caption"), getNsKey()));
                        Utilities.displayFromVideo(mContext, jObject.getString("filename"), image, transferUtility, this, position, R.drawable.ic_video_place_holder, progressBar, chatConfigurations.getBucketName());
                        imgVideoPreview.setVisibility(View.VISIBLE);
                        break;
                    }
                    case 4: {
                        imgVideoPreview.setVisibility(View.GONE);
                        image.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        // For pdfs the image, preview and progress views are hidden and the file
                        // is downloaded by name. The text shows the plain filename, a line break,
                        // then the decrypted caption, and it carries the message as its tag for
                        // the click listener.
                        JSONObject jObjectPdf = new JSONObject(message.getMessage());
                        messageTextView.setCompoundDrawablesWithIntrinsicBounds(pdfHolder, null, null, null);
                        Utilities.downloadFile(mContext, jObjectPdf.getString("filename"), transferUtility, this, position, chatConfigurations.getBucketName());
                        messageTextView.setText(jObjectPdf.getString("filename") + "\n" + EncryptionDecription._decrypt(jObjectPdf.getString("caption"), getNsKey()));
                        messageTextView.setOnClickListener(listener);
                        messageTextView.setTag(message);
                        break;
                    }
                    // event style messages
                    case 21:
                    case 23:
                    case 32:
                    case 210: {
                        // The event types share one renderer, which parses the raw body as an
                        // EventChat rather than decrypting it.
                        handleEventMessage(message, imgVideoPreview, image, messageTextView, progressBar);
                        break;
                    }
                }
                // Only reached when the message is not in a deleted status.
                handleTickStatus(imageTick, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the body with the given label in grey italic and hides the other views it receives.
     * From handleMessage its three ImageView parameters get, in order, the tick view, the media
     * image and the video preview. Null views are skipped, which covers the null tick passed for
     * received rows.
     */
    private void handleDeleteStatus(AnyTextView messageTextView, MessageResponse message, ProgressBar progressBar, ImageView tick, ImageView imageTick, ImageView imagePreview, String Label) {
        try {
            if (imageTick != null) {
                imageTick.setVisibility(View.GONE);
            }
            if (tick != null) {
                tick.setVisibility(View.GONE);
            }
            if (imagePreview != null) imagePreview.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            messageTextView.setTypeface(messageTextView.getTypeface(), Typeface.ITALIC);
            messageTextView.setText(Label);
            messageTextView.setTextColor(Color.parseColor("#555555"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Status 1 shows the unread tick and 2 the read tick. Statuses 7 to 10 leave the tick as it
     * was, and any other value hides it while keeping its space. A null tick, as passed for
     * received rows, does nothing.
     */
    private void handleTickStatus(ImageView imageTick, MessageResponse message) {
        try {
            if (imageTick != null) {
                switch (message.getStatus()) {
                    case 1:
                        imageTick.setImageResource(R.drawable.ic_tick_unread);
                        imageTick.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        imageTick.setImageResource(R.drawable.ic_tick_read);
                        imageTick.setVisibility(View.VISIBLE);
                        break;
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                        break;
                    default:
                        imageTick.setVisibility(View.INVISIBLE);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws an event card: the body is parsed with Gson into EventChat, and the text shows the
     * event name, a blank line, then the description. A null body changes nothing but the hidden
     * progress bar.
     */
    private void handleEventMessage(MessageResponse message, ImageView imgVideoPreview, ImageView image, AnyTextView messageTextView, ProgressBar progressBar) {
        try {
            progressBar.setVisibility(View.GONE);
            if (message.getMessage() != null) {
                messageTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                EventChat event = gson.fromJson(message.getMessage(), EventChat.class);
                imgVideoPreview.setVisibility(View.GONE);
                String boldText = event.getName() + "\n\n";
                String normalText = event.getDescription();
                SpannableString boldSpannable = new SpannableString(boldText + normalText);
                // The bold span covers only the name; for example, a name of Picnic gives a span
                // from 0 to 6, followed by two newlines and the plain description.
                boldSpannable.setSpan(new StyleSpan(Typeface.BOLD), 0, event.getName().length(), 0);
                messageTextView.setText(boldSpannable, TextView.BufferType.SPANNABLE);
                // The image is shown first and hidden again when the event has no image info.
                image.setVisibility(View.VISIBLE);
                if (event.getImage() != null && event.getImage().getImageInfo() != null) {
                    Utilities.displayImage(mContext, event.getImage().getImageInfo(), image);
                } else {
                    image.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Row for header items; its label shows the raw message text with no decryption.
     */
    private class HeaderHolder extends RecyclerView.ViewHolder {
        LinearLayout linTopOneH1;
        AnyTextView lblRecent;

        HeaderHolder(View itemView) {
            super(itemView);
            linTopOneH1 = (LinearLayout) itemView.findViewById(R.id.linTopOneH1);
            lblRecent = (AnyTextView) itemView.findViewById(R.id.lblRecent);
        }

        void bind(MessageResponse message, int position) {
            try {
                lblRecent.setText(message.getMessage());
                BaseApplication.themeManager.applyCustomFontColor(lblRecent, "#575E62");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Row for the current user's own messages and the only holder that passes its tick view into
     * handleMessage.
     */
    private class SenderHolder extends RecyclerView.ViewHolder {
        RelativeLayout relRightRoot;
        AnyTextView lblRecent;
        AnyTextView txtRightText;
        ImageView imageRight;
        ImageView imgVideoPreview;
        ImageView imageTick;
        AnyTextView txtTime;
        LinearLayout viewDate;
        ProgressBar progressReceiver;

        SenderHolder(View itemView) {
            super(itemView);
            relRightRoot = (RelativeLayout) itemView.findViewById(R.id.relRightRoot);
            viewDate = (LinearLayout) itemView.findViewById(R.id.viewDate);
            txtRightText = (AnyTextView) itemView.findViewById(R.id.txtRightText);
            lblRecent = (AnyTextView) itemView.findViewById(R.id.lblRecent);
            imageTick = (ImageView) itemView.findViewById(R.id.imageTick);
            imgVideoPreview = (ImageView) itemView.findViewById(R.id.imgVideoPreview);
            txtTime = (AnyTextView) itemView.findViewById(R.id.txtTime);
            imageRight = (ImageView) itemView.findViewById(R.id.imageRight);
            progressReceiver = (ProgressBar) itemView.findViewById(R.id.progressReceiver);
        }

        void bind(MessageResponse message, final int position) {
            try {
                // Theme colors are applied before handleMessage, whose own setTextColor then takes
                // precedence on the message text.
                BaseApplication.themeManager.applyCustomFontColor(txtRightText, "#000000");
                BaseApplication.themeManager.applyCustomFontColor(txtTime, "#999999");
                handleMessage(message, imageRight, txtRightText, imageTick, position, imgVideoPreview, progressReceiver);
                txtTime.setText(Utilities.getFormattedDate(message.getSentDate(), "h:mm a"));
                // The root carries the Integer position as its tag while the text view carries the
                // MessageResponse, so the shared listeners see different tag types depending on
                // which view was touched.
                relRightRoot.setTag(position);
                relRightRoot.setOnLongClickListener(longClickListener);
                relRightRoot.setOnClickListener(listener);
                txtRightText.setTag(message);
                txtRightText.setOnClickListener(listener);
                txtRightText.setOnLongClickListener(longClickListener);
                // Runs after handleMessage so that group messages end with the tick hidden even if
                // handleTickStatus showed it.
                if (message.isGroupMsg()) {
                    imageTick.setVisibility(View.GONE);
                }
                // Selection is painted in half-transparent black (alpha 0x80) and otherwise set
                // fully transparent, which resets recycled rows.
                if (message.isSelected()) {
                    relRightRoot.setBackgroundColor(Color.parseColor("#80000000"));
                } else {
                    relRightRoot.setBackgroundColor(Color.parseColor("#00000000"));
                }
                // The date bar is handled last and reads the previous list item.
                handleHeader(position, message, lblRecent, viewDate);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Row for messages from anyone else; it passes null as the tick to handleMessage and hides its
     * own tick directly.
     */
    private class ReceiverHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout relLeftRoot;
        AnyTextView txtLeftText;
        ImageView imageLeftImage;
        ImageView imageTick;
        ImageView imgVideoPreview;
        AnyTextView txtTime;
        AnyTextView txtName;
        AnyTextView txtNameAbove;
        AnyTextView lblRecent;
        LinearLayout viewDate;
        ProgressBar progressSender;

        ReceiverHolder(View itemView) {
            super(itemView);
            relLeftRoot = (RelativeLayout) itemView.findViewById(R.id.relLeftRoot);
            viewDate = (LinearLayout) itemView.findViewById(R.id.viewDate);
            txtLeftText = (AnyTextView) itemView.findViewById(R.id.txtLeftText);
            imageLeftImage = (ImageView) itemView.findViewById(R.id.imageLeftImage);
            imageTick = (ImageView) itemView.findViewById(R.id.imageTick);
            imgVideoPreview = (ImageView) itemView.findViewById(R.id.imgVideoPreview);
            txtTime = (AnyTextView) itemView.findViewById(R.id.txtTime);
            txtName = (AnyTextView) itemView.findViewById(R.id.txtName);
            txtNameAbove = (AnyTextView) itemView.findViewById(R.id.txtNameAbove);
            lblRecent = (AnyTextView) itemView.findViewById(R.id.lblRecent);
            progressSender = (ProgressBar) itemView.findViewById(R.id.progressSender);
        }

        void bind(MessageResponse message, final int position) {
            try {
                BaseApplication.themeManager.applyCustomFontColor(txtLeftText, "#000000");
                BaseApplication.themeManager.applyCustomFontColor(txtName, "#000000");
                BaseApplication.themeManager.applyCustomFontColor(txtTime, "#999999");
                handleMessage(message, imageLeftImage, txtLeftText, null, position, imgVideoPreview, progressSender);
                txtTime.setText(Utilities.getFormattedDate(message.getSentDate(), "h:mm a"));
                relLeftRoot.setTag(position);
                // Overwrites the MessageResponse tag that handleMessage sets on pdf rows, so
                // clicks on this text view carry the position.
                txtLeftText.setTag(position);
                txtLeftText.setOnClickListener(listener);
                txtLeftText.setOnLongClickListener(longClickListener);
                relLeftRoot.setOnLongClickListener(longClickListener);
                relLeftRoot.setOnClickListener(listener);
                imageTick.setVisibility(View.GONE);
                // For group messages the inline name gets the sender name but ends INVISIBLE,
                // keeping its space, while the name above is shown only at the start of a run from
                // one sender.
                if (message.isGroupMsg()) {
                    txtName.setVisibility(View.VISIBLE);
                    txtName.setText(message.getGroupMsgSenderName());
                    txtName.setVisibility(View.INVISIBLE);
                    txtNameAbove.setText(message.getGroupMsgSenderName());
                    handleGroupSenderName(message, position, txtNameAbove);
                } else {
                    txtName.setVisibility(View.INVISIBLE);
                    if (txtNameAbove != null) {
                        txtNameAbove.setVisibility(View.GONE);
                    }
                }
                if (message.isSelected()) {
                    relLeftRoot.setBackgroundColor(Color.parseColor("#80000000"));
                } else {
                    relLeftRoot.setBackgroundColor(Color.parseColor("#00000000"));
                }
                handleHeader(position, message, lblRecent, viewDate);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
