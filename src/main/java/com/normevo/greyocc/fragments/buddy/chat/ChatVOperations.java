/*
 * Calls a chat presenter can make on its screen: showing and updating messages, headers and dates,
 * typing and online status, the empty-chat state, the send button, media pickers and previews, and
 * navigation to concierge reservation details. It extends BaseViewOperations, so a chat view also
 * supports the shared view calls.
 */
package com.normevo.greyocc.fragments.buddy.chat;

import android.view.View;

import com.kbeanie.multipicker.api.entity.ChosenVideo;
import com.normevo.greyocc.fragments.abstracts.BaseViewOperations;
import com.normevo.greyocc.model.ImageInfo;
import com.normevo.greyocc.model.chat.MessageResponse;
import com.normevo.greyocc.model.concierge.ConciergeReservation;

import java.io.File;
import java.util.ArrayList;

public interface ChatVOperations extends BaseViewOperations
{
    void showChat(ArrayList<MessageResponse> list);

    void showHeader(MessageResponse message);

    void showDate(String date);

    void hideDate();

    void notifyChatUpdate(int buddyId);

    void deleteMessage(MessageResponse messageContainer);

    void markChatStatus(boolean isonline);

    void showVideoFromCamera();

    void showVideoGallery();

    void showDocumentPicker();

    void showGallery();

    void playVideo(String videoPath);

    void scrollTo(int position);

    void notifyAdapter(boolean adjustFocus);

    void showDocument(String pdfPath);

    /**
     * Delivers the compressed file together with the ChosenVideo picked through the multipicker
     * library.
     */
    void onVideoCompressed(File currentFile, ChosenVideo chosenVideo);

    void showMessagePopUp(View view, int position);

    void showPicture(ImageInfo imageInfo);

    /**
     * Pairs an updated message with its adapter position.
     */
    void notifyAdapterChange(MessageResponse response, int postion);

    /**
     * The view id and caption travel with the file chosen for captioning.
     */
    void showCaptionDialog(File file, int viewId, String caption);

    void disableSendMessageButton();

    void clearChatBox();

    void enableSendMessageButton();

    void clearHeaders(ArrayList<MessageResponse> chat);

    void notifyAtLast();

    void updateStatus(MessageResponse messageResponse);

    void showTyping(String name);

    void hideTyping();

    void showPicker();

    void hidePicker();

    void disableSendMessage();

    void dismissPopUp();

    void hideEmptyChat();

    /**
     * Overloaded below with a variant that takes a message for the empty state.
     */
    void showEmptyChat();

    void showSingleMessage(MessageResponse message);

    void showOnline();

    /**
     * Takes the text to show when sending is not allowed, alongside disableSendMessage.
     */
    void showEmptyChat(String disableMessage);

    void showOffline();

    /**
     * Replaces the temporary message at the given index with the updated one.
     */
    void updateTempMessage(int index, MessageResponse message);

    void showCameraDialog();

    /**
     * The four navigate calls each take a ConciergeReservation and differ only in which detail
     * screen opens.
     */
    void navigateToEventDetails(ConciergeReservation eventItem);

    void navigateToActivitiesDetails(ConciergeReservation schedule);

    void navigateToTeeTimeDetails(ConciergeReservation schedule);

    void navigateToDiningDetails(ConciergeReservation schedule);
}
