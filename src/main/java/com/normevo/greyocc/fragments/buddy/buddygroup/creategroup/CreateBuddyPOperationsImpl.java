/*
 * Presenter for creating a buddy group or adding participants to an existing one. It keeps one
 * flat list, groupSearchings, of section headers and member rows. Buddies fill it from a socket
 * reply with action 2001, delivered by EventBus to onMessageEvent, and roster members fill it page
 * by page from MemberManager callbacks. searchWithText resets paging and advances
 * searchGeneration, so pages from an older search are dropped. Checked ids gather in memberIds,
 * which createBuddyGroup and addParticipants send over the socket. handleEditGroup stores the
 * group, which makes addInGroupList lock existing participants.
 */
package com.normevo.greyocc.fragments.buddy.buddygroup.creategroup;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.iceteck.silicompressorr.SiliCompressor;
import com.kbeanie.imagechooser.api.ChosenImage;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.coredata.MemberBuddy;
import com.normevo.greyocc.dao.Configuration;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.buddy.BuddyManager;
import com.normevo.greyocc.dao.member.MemberManager;
import com.normevo.greyocc.dao.member.model.MemberRosterQuery;
import com.normevo.greyocc.fragments.buddy.recentchats.ChatsAbstractOpsImpl;
import com.normevo.greyocc.model.MemberProfileProperties;
import com.normevo.greyocc.model.chat.BuddyResponse;
import com.normevo.greyocc.model.chat.GroupHolder;
import com.normevo.greyocc.model.chat.GroupRecipient;
import com.normevo.greyocc.model.chat.GroupResponse;
import com.normevo.greyocc.model.chat.GroupSearching;
import com.normevo.greyocc.model.chat.SocketEvents;
import com.normevo.greyocc.model.chat.SocketResponse;
import com.normevo.greyocc.utils.Mapper;
import com.normevo.greyocc.utils.NorthstarJSON;
import com.normevo.greyocc.utils.Utilities;
import com.normevo.websockets.WebSocketEvent;
import com.normevo.websockets.utils.Constants;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Instrumented
public class CreateBuddyPOperationsImpl extends ChatsAbstractOpsImpl implements CreateBuddyGroupPOperations {


    /**
     * Titles of the header rows that addSection inserts.
     */
    private static final String LABEL_BUDDIES = "Buddies";
    private static final String LABEL_MEMBERS = "Members";

    private final Context context;
    private final CreateBuddyGroupVOperations operations;


    /**
     * Buddies mapped from the latest 2001 reply, replaced on each reply. searchWithText filters
     * them locally by name.
     */
    ArrayList<MemberBuddy> memberBuddies = new ArrayList<>();

    // members in the roaster
    ArrayList<MemberBuddy> members = new ArrayList<>();

    //searching for the buddies
    ArrayList<GroupSearching> groupSearchings = new ArrayList<>();


    /**
     * Ids of checked members, in selection order and without duplicates. manageMember keeps it up
     * to date.
     */
    ArrayList<Integer> memberIds = new ArrayList<>();

    BuddyManager buddyManager;

    private final MemberManager memberManager;

    /**
     * Null until getMemberRosterProperties succeeds. While it is null, getRoasterMembers fetches
     * properties instead of a page.
     */
    private MemberProfileProperties memberRoasterProperties;
    /**
     * One query object serves every page; each request overwrites its text and page number.
     */
    MemberRosterQuery memberRoasterQuery = null;
    /**
     * The last page requested. It is 0 after a reset, so the next request asks for page 1.
     */
    int pageNo = 0;
    // Advanced by every new search, so roster pages requested before it are ignored.
    private int searchGeneration = 0;
    /**
     * The last compressed image, kept between getFile calls.
     */
    private String filePath;
    private String extension;
    private File file;
    /**
     * Set only in edit mode; null while creating a new group.
     */
    private GroupHolder group;

    public CreateBuddyPOperationsImpl(Context context, CreateBuddyGroupVOperations vOps) {
        super(context);
        this.context = context;
        this.operations = vOps;
        this.memberRoasterQuery = new MemberRosterQuery();
        this.buddyManager = new BuddyManager(context);
        this.memberManager = new MemberManager(context);
    }

    @Override
    public void createBuddyGroup(String groupName, String groupPicture) {
        try {

            // Carries the group name, picture and current memberIds. The server's reply comes back
            // as action 4001 in handleActions.
            SocketEvents.AddGroupEvent getBuddies = new SocketEvents.AddGroupEvent(
                    123,
                    Configuration.getInstance().getClient().getValidationCode(),
                    4001,
                    groupName, memberIds, groupPicture
            );
            // Serialized and posted as a SEND event for the socket layer to pick up.
            EventBus.getDefault().post(new WebSocketEvent(Constants.MESSAGE_TYPES.SEND, getJson(getBuddies)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getCameraForGallery() {

    }

    @Override
    public void getCamerForImage() {

    }

    @Override
    public void getBuddies() {
        try {
            // The reply is handled in handleActions under 2001.
            SocketEvents.GetChatEvent getBuddies = new SocketEvents.GetChatEvent(
                    123,
                    Configuration.getInstance().getClient().getValidationCode(),
                    2001
            );
            EventBus.getDefault().post(new WebSocketEvent(Constants.MESSAGE_TYPES.SEND, gson.toJson(getBuddies)));
        } catch (Exception e) {
        }
    }

    @Override
    public void getInvitations() {

    }


    @Override
    public void getRoasterMembers(String query) {

        try {


            if (memberRoasterProperties != null) {
                if (query != null && !query.isEmpty()) {
                    memberRoasterQuery.setQuery(query);
                    pageNo = pageNo + 1;
                    memberRoasterQuery.setPageNumber(pageNo);
                } else {
                    memberRoasterQuery.setQuery("");
                    pageNo = pageNo + 1;
                    memberRoasterQuery.setPageNumber(pageNo);
                }
                // The generation is captured now and compared when the callback runs. Example: the
                // search "an" runs as generation 1, then typing "ann" moves it to 2, so a late
                // page for "an" is ignored.
                final int requestGeneration = searchGeneration;
                memberManager.loadMemberRosterItemsBuddies(memberRoasterQuery, new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        if (response.isValid() && requestGeneration == searchGeneration) {
                            ArrayList<MemberBuddy> members = (ArrayList<MemberBuddy>) response.getResponse();
                            loadRoasterMembers(members);
                        }
                    }
                });
            } else {
                // This path requests no page and leaves pageNo as it was. The view learns of the
                // result through propertiesLoaded.
                getMemberRosterProperties(Configuration.getInstance().getMember().getMemberId());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Page 1 starts a fresh Members section. Later pages only append rows, so each search gets a
     * single header.
     */
    private void loadRoasterMembers(ArrayList<MemberBuddy> members) {
        try {
            if (members != null && members.size() > 0) {
                if (pageNo == 1) {
                    this.members.clear();  //clearing list on refresh attempt
                    addSection(LABEL_MEMBERS);
                }
                this.members.addAll(members);
                addInGroupList((ArrayList<MemberBuddy>) new ArrayList(members));

                operations.showMemberBuddies(groupSearchings);
            } else {
                // An empty first page clears members but adds no header and does not refresh the
                // view.
                if(pageNo==1)
                this.members.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WebSocketEvent event) {
        try {
            if (event != null && event.getMessage() != null)
                Log.e(CreateBuddyGroupFragment.class.getSimpleName(), event.getMessage());
            if (event.getMessage() != null) {
                switch (event.getMessageType()) {
                    case RECEIVED:
                        SocketResponse socketResponse = Utilities.getParsedSocketResponse(gson, event.getMessage());
                        handleActions(socketResponse);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleActions(SocketResponse socketResponse) {
        try {
            // The cases match the action codes this class sends: 2001 from getBuddies, 4001 from
            // createBuddyGroup and 4008 from addParticipants.
            switch (socketResponse.getAction()) {

                case 2001:
                    ArrayList<BuddyResponse> buddiesTemp = (ArrayList<BuddyResponse>) NorthstarJSON.getJsonEncodedObjectGson(socketResponse.getResponse(), BuddyResponse.class);
                    if (buddiesTemp != null) {

                        if (memberBuddies != null)
                            this.memberBuddies.clear();

                        for (BuddyResponse buddyResponseTemp : buddiesTemp) {
                            // Entries that map to null are skipped.
                            MemberBuddy memberBuddy = Mapper.from(buddyResponseTemp);
                            if (memberBuddy != null) {
                                memberBuddies.add(memberBuddy);
                            }
                        }
                        if (memberBuddies != null && !memberBuddies.isEmpty()) {
                            int start = groupSearchings.size();
                            addSection(LABEL_BUDDIES);
                            addInGroupList(memberBuddies);
                            // Buddies are listed ahead of any roster members already shown.
                            ArrayList<GroupSearching> buddyItems = new ArrayList<>(groupSearchings.subList(start, groupSearchings.size()));
                            groupSearchings.subList(start, groupSearchings.size()).clear();
                            groupSearchings.addAll(0, buddyItems);
                            operations.showMemberBuddies(groupSearchings);
                        }
                    }

                    break;
                case 4001:
                    operations.showMessage(socketResponse.getMessage());
                    break;

                case 4008:
                    operations.showMessage("Participants added successfully");
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adding Sections in searching list
     */
    private void addSection(String title) {
        try {
            // A header row carries only the flag and a title, with no member.
            GroupSearching groupSearching = new GroupSearching();
            groupSearching.setSection(true);
            groupSearching.setSectionName(title);
            groupSearchings.add(groupSearching);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adding Members in Searching List
     */
    private void addInGroupList(ArrayList<MemberBuddy> buddies) {
        try {
            GroupSearching groupSearching = null;
            MemberBuddy memberBuddy = null;
            for (MemberBuddy roasterMember : buddies) {
                groupSearching = new GroupSearching();
                memberBuddy = roasterMember;
                groupSearching.setSection(false);
                groupSearching.setMemberBuddy(memberBuddy);

                //on edit group scenario checked already added items
                if (getGroup() != null && getGroup().getParticipants() != null && !getGroup().getParticipants().isEmpty()) {
                    for (GroupRecipient groupRecipient : getGroup().getParticipants()) {

                        // Each row is compared with every participant, so the cost grows with rows
                        // times participants.
                        if (groupRecipient.getRecipientId() == memberBuddy.getMemberId()) {
                            memberBuddy.setChecked(true);
                            memberBuddy.setClickable(false);
                        }
                    }
                }

                groupSearchings.add(groupSearching);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void getMemberRosterProperties(int memberId) {
        try {

            // hideLoaders runs in the callback whatever the response, but propertiesLoaded is
            // skipped when the response is invalid.
            operations.showLoaders();
            memberManager.getMemberSettings(memberId, com.normevo.greyocc.dao.Constants.MEMBER_ROASTER_LIST, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    operations.hideLoaders();
                    if (response.isValid()) {
                        memberRoasterProperties = (MemberProfileProperties) response.getResponse();
                        if (memberRoasterProperties != null) {
                            operations.propertiesLoaded(memberRoasterProperties);
                        } else {
                            operations.propertiesLoaded(null);
                        }
                    }
                }
            });
        } catch (
                Exception e) {
            e.printStackTrace();
            // A failure to start the request is reported to the view as null properties.
            operations.propertiesLoaded(null);
        }
    }

    @Override
    public void searchWithText(String query) {
        try {

            // Resetting here makes the next roster request page 1, which in turn clears members
            // and adds a fresh Members header.
            pageNo = 0;
            searchGeneration++;
            if (groupSearchings != null) {
                // The view is refreshed on the empty list before any new rows arrive.
                this.groupSearchings.clear();
                operations.refreshUi();
            }

            // An empty query reloads everything: buddies from the socket and roster page 1, with
            // the buddies moved in front when their reply comes.
            if (query != null && query.isEmpty()) {
                getBuddies();    //show buddies
                getRoasterMembers(query);
                operations.hideKeyBoard();
            } else if (memberBuddies != null && !memberBuddies.isEmpty()) {
                ArrayList<MemberBuddy> memberBuddiesTemp = new ArrayList<>();
                for (MemberBuddy buddy : memberBuddies) {
                    // Case-insensitive substring match; for example "jo" matches both "John" and
                    // "Majo".
                    if (buddy.getName() != null && buddy.getName().toLowerCase().contains(query.toLowerCase()))
                        memberBuddiesTemp.add(buddy);
                }

                if (!memberBuddiesTemp.isEmpty()) {
                    // Matching buddies are added at once, before the roster page, so the Members
                    // header from page 1 follows them.
                    addSection(LABEL_BUDDIES);
                    addInGroupList(memberBuddiesTemp);
                }
                getRoasterMembers(query);
            } else {
                getRoasterMembers(query);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void manageMember(MemberBuddy memberBuddy) {
        try {
            if (memberBuddy != null) {
                // The branch reads the state before the toggle at the end. A checked member loses
                // its id, and an unchecked one gains it along with a chip in the panel.
                if (memberBuddy.isChecked()) {
                    if (memberIds.contains(memberBuddy.getMemberId())) {
                        // getMemberId yields an Integer, since it is compared with equals
                        // elsewhere, so this removes by value and not by index.
                        memberIds.remove(memberBuddy.getMemberId());
                    }
                } else {
                    // An id already present adds neither a second entry nor a second chip, but the
                    // row still flips to checked below.
                    if(!memberIds.contains(memberBuddy.getMemberId())) {
                        memberIds.add(memberBuddy.getMemberId());
                        operations.showSelectedPanel();
                        operations.addGroupMember(memberBuddy);
                    }
                }
                // This method never removes the chip for an unchecked member;
                // handleSelectedMembers does that.
                memberBuddy.setChecked(!memberBuddy.isChecked());
                operations.refreshUi();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleSelectedMembers(MemberBuddy memberBuddy, LinearLayout selectedMembers) {
        try {
            if (selectedMembers != null && selectedMembers.getChildCount() > 0) {

                View child = null;
                // Only the first child whose tagged member has the same id is removed.
                for (int i = 0; i < selectedMembers.getChildCount(); i++) {
                    child = selectedMembers.getChildAt(i);
                    MemberBuddy selectedBuddy = (MemberBuddy) child.getTag();
                    if (selectedBuddy != null && memberBuddy.getMemberId().equals(selectedBuddy.getMemberId())) {
                        operations.removeMemberFromPanel(i);
                        break;
                    }
                }
                // The count is read after removeMemberFromPanel, so the panel hides only if that
                // call removed the child at once. An empty panel on entry is left alone.
                if (selectedMembers.getChildCount() < 1)
                    operations.hideSelectedPanel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public File getFile(Object object, int memberId) {

        try {
            if (object != null && object instanceof ChosenImage) {
                ChosenImage chosenImage = (ChosenImage) object;
                // The compressed copy is written into the original image's own directory.
                filePath = SiliCompressor.with(context).compress(chosenImage.getFilePathOriginal(), new File(chosenImage.getFilePathOriginal()).getParentFile(), false);
                extension = chosenImage.getExtension();
                file = Utilities.getFile(filePath, extension, memberId);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns the field, so a non-image argument or a failed compression yields the file from
        // an earlier call, or null.
        return file;
    }

    @Override
    public void handleEditGroup(GroupHolder groupHolder) {

        try {
            // Stored first because addInGroupList reads the group when it builds rows.
            setGroup(groupHolder);
            //hide edit group name
            operations.disableEditGroupName();
            operations.disableGroupClick();
            operations.allowOnlyNotSelected();

            //set groupName
            operations.showGroupName(getGroup().getGroupResponse().getGroupName());
            // The picture address is CHAT_FILE_ROOT_GROUP followed by the stored picture name.
            operations.showGroupPicture(com.normevo.greyocc.model.chat.Constants.CHAT_FILE_ROOT_GROUP + getGroup().getGroupResponse().getGroupPicture());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addParticipants(GroupResponse groupResponse) {

        try {
            // Sends the group id and the current memberIds. The reply arrives as action 4008.
            SocketEvents.AddParticipants getBuddies = new SocketEvents.AddParticipants(
                    123,
                    Configuration.getInstance().getClient().getValidationCode(),
                    4008,
                    groupResponse.getGroupId(), memberIds

            );
            sendEvent(getBuddies);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null outside edit mode, which turns off participant locking in addInGroupList.
     */
    public GroupHolder getGroup() {
        return group;
    }

    public void setGroup(GroupHolder group) {
        this.group = group;
    }
}
