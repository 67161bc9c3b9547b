/*
 * Turns user actions on a MemberBuddy into socket events and applies the socket replies back to
 * that buddy. manageBuddy picks an action from the buddy's reference type, and each action method
 * builds an event with the client validation code and sends it through the inherited sendEvent.
 * handleBuddyRosterActions, reached through the EventBus subscriber, maps each reply's action code
 * to a new reference type and then asks the view to redraw the buddy. The memberBuddy field links
 * a request to its reply, and getBuddyTags must have completed before addBuddy can attach tag ids.
 */
package com.normevo.greyocc.fragments.user.buddiesroaster;

import android.content.Context;
import android.util.Log;

import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.coredata.MemberBuddy;
import com.normevo.greyocc.dao.Configuration;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.member.MemberManager;
import com.normevo.greyocc.fragments.buddy.recentchats.ChatsAbstractOpsImpl;
import com.normevo.greyocc.fragments.buddy.recentchats.RecentChatsPOpsImpl;
import com.normevo.greyocc.model.chat.BuddyResponse;
import com.normevo.greyocc.model.chat.BuddyTags;
import com.normevo.greyocc.model.chat.InvitationResponse;
import com.normevo.greyocc.model.chat.MessageResponse;
import com.normevo.greyocc.model.chat.RecentMessage;
import com.normevo.greyocc.model.chat.SocketEvents;
import com.normevo.greyocc.model.chat.SocketResponse;
import com.normevo.greyocc.utils.NorthstarJSON;
import com.normevo.greyocc.utils.Utilities;
import com.normevo.websockets.WebSocketEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BuddiesRosterPOpsImpl extends ChatsAbstractOpsImpl implements BuddiesRosterPOps {


	private final BuddiesRosterVOps vOps;
	private final Context context;
	/**
	 * Last buddy acted on. Every socket reply is applied to this one object, so a reply that
	 * arrives after another action has replaced it updates the newer buddy.
	 */
	private MemberBuddy memberBuddy;
	/**
	 * Filled only by the getBuddyTags callback. While it is null, addBuddy sends an empty tag
	 * list.
	 */
	private ArrayList<BuddyTags> buddyTags;


	public BuddiesRosterPOpsImpl(Context context, BuddiesRosterVOps vOps) {
		super(context);
		this.context = context;
		this.vOps = vOps;
	}

	@Override
	public void getInvitations() {
	}

	/**
	 * Keeps only tags whose isActive is true: with ids 5, 7 and 9 where 7 is inactive, the event
	 * carries [5, 9]. It uses action 2006, the reply code that later marks the buddy as type 1.
	 * Exceptions are printed, and the view is not told.
	 */
	@Override
	public void addBuddy(MemberBuddy memberBuddy, int moduleId, int typeId) {
		if (memberBuddy != null) {
			try {
				this.memberBuddy = memberBuddy;
				ArrayList<Integer> recipientIds = new ArrayList<>();
				ArrayList<Integer> tagIds=new ArrayList<>();
				if (buddyTags!=null && !buddyTags.isEmpty()){
					for (BuddyTags buddyTag:buddyTags){
						if (buddyTag.isActive()){
							tagIds.add(buddyTag.getId());
						}
					}
				}
				recipientIds.add(memberBuddy.getMemberId());
				SocketEvents.InviteBuddy friendsActions = new SocketEvents.InviteBuddy(123, Configuration.getInstance().getClient().getValidationCode(),
						2006,
						memberBuddy.getMemberId(),
						tagIds,
						moduleId,
						typeId
				);
				sendEvent(friendsActions);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Sends action 1004 keyed by the reference id, which for a sent invitation is the invitation
	 * id stored from a 1001 reply. The 1004 reply resets the buddy to type 0.
	 */
	@Override
	public void cancelBuddyRequest(MemberBuddy memberBuddy) {
		if (memberBuddy != null) {
			try {
				this.memberBuddy = memberBuddy;
				ArrayList<Integer> recipientIds = new ArrayList<>();
				recipientIds.add(memberBuddy.getMemberId());
				SocketEvents.InvitationEvent friendsActions = new SocketEvents.InvitationEvent(123,
						Configuration.getInstance().getClient().getValidationCode(), 1004,
						memberBuddy.getReferenceId()
				);
				sendEvent(friendsActions);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Same shape as cancelBuddyRequest with action 1002. The matching reply marks the buddy as
	 * type 1.
	 */
	@Override
	public void acceptRequest(MemberBuddy memberBuddy) {
		if (memberBuddy != null) {
			try {
				this.memberBuddy =memberBuddy;
				ArrayList<Integer> recipientIds = new ArrayList<>();
				recipientIds.add(memberBuddy.getMemberId());
				SocketEvents.InvitationEvent friendsActions = new SocketEvents.InvitationEvent(123, Configuration.getInstance().getClient().getValidationCode(), 1002,
						memberBuddy.getReferenceId()
				);
				sendEvent(friendsActions);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Sends action 1003. Its reply leaves the buddy unchanged and makes the view search again.
	 */
	@Override
	public void rejectRequest(MemberBuddy memberBuddy) {
		if (memberBuddy != null) {
			try {
				this.memberBuddy = memberBuddy;
				ArrayList<Integer> recipientIds = new ArrayList<>();
				recipientIds.add(memberBuddy.getMemberId());
				SocketEvents.InvitationEvent friendsActions = new SocketEvents.InvitationEvent(123, Configuration.getInstance().getClient().getValidationCode(), 1003,
						memberBuddy.getReferenceId()
				);
				sendEvent(friendsActions);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Types outside 0 to 4 fall to default and send nothing. After the switch the view redraws the
	 * buddy once more, so case 0 redraws it twice.
	 */
	@Override
	public void manageBuddy(MemberBuddy memberBuddy, int moduleId, int typeId) {

		try {
			if (memberBuddy != null) {
				setMemberBuddy(memberBuddy);
				switch (getMemberBuddy().getReferenceType()) {
					case 0:
						// not related yet: send an invitation
						addBuddy(memberBuddy, moduleId, typeId);
						// Type 10 matches no case here, so calling manageBuddy again on this buddy
						// before the reply sends nothing. The 2006 reply later replaces the 10
						// with 1.
						memberBuddy.setReferenceType(10);
						vOps.updateBuddy(getMemberBuddy());
						break;
					case 1:
						// already a buddy: remove
						RecentMessage recentMessageBlock = new RecentMessage();
						recentMessageBlock.setMessage(new MessageResponse(false));
						BuddyResponse buddyResponse = new BuddyResponse();
						buddyResponse.setBuddyId(getMemberBuddy().getReferenceId());
						recentMessageBlock.setBuddy(buddyResponse);
						getMemberBuddy().setReferenceType(0);
						unFriend(recentMessageBlock);
						break;
					case 2:
						// blocked buddy: unblock
						RecentMessage recentMessage = new RecentMessage();
						recentMessage.setMessage(new MessageResponse(false));
						BuddyResponse buddyResponse1 = new BuddyResponse();
						buddyResponse1.setBuddyId(getMemberBuddy().getReferenceId());
						recentMessage.setBuddy(buddyResponse1);
						unBlock(recentMessage);
						break;
					case 3:
						// invitation sent: cancel it
						cancelBuddyRequest(getMemberBuddy());
						break;
					case 4:
						// invitation received: accept it
						acceptRequest(getMemberBuddy());
						break;
					default:
						break;
				}
				vOps.updateBuddy(getMemberBuddy());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Shows loaders and requests the tags through MemberManager. The callback hides the loaders on
	 * every outcome and shows the tags only for a valid, non-empty list, otherwise it hides them.
	 * The response is cast unchecked.
	 */
	@Override
	public void getBuddyTags() {
		try {
			vOps.showLoaders();
			MemberManager manager = new MemberManager(context);
			manager.getBuddyTags(new OnFetchData() {
				@Override
				public void receivedData(Response response) {
					vOps.hideLoaders();
					if (response.isValid()) {
						buddyTags= (ArrayList<BuddyTags>) response.getResponse();
						if (buddyTags!=null && !buddyTags.isEmpty()){
							vOps.showTags(buddyTags);
						}else{
							vOps.hideTags();
						}
					}else{
						vOps.hideTags();
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void block(RecentMessage recentMessage) {
		super.block(recentMessage);
	}

	@Override
	public void unBlock(RecentMessage recentMessage) {
		super.unBlock(recentMessage);
	}

	/**
	 * EventBus delivers this on the main thread. Only RECEIVED messages are parsed with the
	 * inherited gson and passed on.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(WebSocketEvent event) {
		if (event != null && event.getMessage() != null) {
			Log.e(RecentChatsPOpsImpl.class.getSimpleName(), event.getMessage());
		}
		if (event.getMessage() != null) {
			SocketResponse socketResponse;
			switch (event.getMessageType()) {
				case RECEIVED:
					socketResponse = Utilities.getParsedSocketResponse(gson, event.getMessage());
					handleBuddyRosterActions(socketResponse);
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Maps each reply action to a reference type: 1002, 2004 and 2006 give 1, 1004 gives 0 and
	 * 2003 gives 2. The codes 1003, 1007 and 2002 only make the view search again. Any other
	 * action changes nothing, but the view still redraws the current buddy.
	 */
	private void handleBuddyRosterActions(SocketResponse socketResponse) {
		try {
			int action = socketResponse.getAction();
			switch (action) {
				case 1001:
					try {
						// A 1001 reply holds either a list of invitations or one buddy. The list
						// parse is tried first, and if it throws, the buddy parse runs. For a
						// list, the type becomes 3 and the reference id becomes the first
						// invitation's id.
						ArrayList<InvitationResponse> invitations = (ArrayList<InvitationResponse>) NorthstarJSON.getJsonEncodedObjectGson(socketResponse.getResponse(), InvitationResponse.class);
						getMemberBuddy().setReferenceType(3);
						if (invitations != null && !invitations.isEmpty() && getMemberBuddy() != null) {
							getMemberBuddy().setReferenceId(invitations.get(0).getInvitationId());
						}
					} catch (Exception ex) {
						ex.printStackTrace();
						// the response is a buddy rather than a list of invitations
						BuddyResponse buddy = (BuddyResponse) NorthstarJSON.getJsonEncodedObjectGson(socketResponse.getResponse(), BuddyResponse.class);
						getMemberBuddy().setReferenceType(1);
						if (buddy != null && getMemberBuddy() != null) {
							getMemberBuddy().setReferenceId(buddy.getBuddyId());
						}
					}
					break;
				case 1002:
					if (getMemberBuddy() != null) {
						getMemberBuddy().setReferenceType(1);
					}
					break;
				case 1003:
				case 1007:
				case 2002:
					vOps.search();
					break;
				case 1004:
					if (getMemberBuddy() != null) {
						getMemberBuddy().setReferenceType(0);
					}
					break;
				case 2003:
					if (getMemberBuddy() != null) {
						getMemberBuddy().setReferenceType(2);
					}
					break;
				case 2004:
					if (getMemberBuddy() != null) {
						getMemberBuddy().setReferenceType(1);
					}
					break;
				case 2006:
					if (getMemberBuddy() != null) {
						getMemberBuddy().setReferenceType(1);
						// Storing the buddy id as the reference id lets a later type 1 manageBuddy
						// call remove this buddy.
						BuddyResponse buddy = (BuddyResponse) NorthstarJSON.getJsonEncodedObjectGson(socketResponse.getResponse(), BuddyResponse.class);
						if (buddy != null) {
							getMemberBuddy().setReferenceId(buddy.getBuddyId());
						}
					}
					break;
				default:
					break;
			}
			if (getMemberBuddy() != null) {
				vOps.updateBuddy(getMemberBuddy());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public MemberBuddy getMemberBuddy() {
		return memberBuddy;
	}

	public void setMemberBuddy(MemberBuddy memberBuddy) {
		this.memberBuddy = memberBuddy;
	}
}
