/*
 * Static factories build PlayerTeeTime objects preset with the reserved status and reference type
 * 3, and differ in how they set the editable and deletable flags. A further helper marks an
 * existing player's comment editable.
 */
package com.normevo.greyocc.dao.teetime;

import com.normevo.greyocc.dao.Constants;

public class TeeTimeUtils {
	
	/**
	 * Only this factory also sets holes to 18 and sets both flags to true.
	 */
	public static PlayerTeeTime getTeeTimePlayer(){
		PlayerTeeTime player = new PlayerTeeTime();
		player.setStatusText(Constants.PLAYER_STATUS_RESERVED);
		player.setReferenceType(3);
		player.setEditable(true);
		player.setDeletable(true);
		player.setHoles(18);
		return player;
	}
	
	/**
	 * This factory and the next one leave holes unset and set exactly one of the two flags to
	 * true.
	 */
	public static PlayerTeeTime getTeeTimePlayerDeletable(){
		PlayerTeeTime player = new PlayerTeeTime();
		player.setStatusText(Constants.PLAYER_STATUS_RESERVED);
		player.setReferenceType(3);
		player.setDeletable(true);
		player.setEditable(false);
		return player;
	}
	
	public static PlayerTeeTime getTeeTimePlayerEditable(){
		PlayerTeeTime player = new PlayerTeeTime();
		player.setStatusText(Constants.PLAYER_STATUS_RESERVED);
		player.setReferenceType(3);
		player.setDeletable(false);
		player.setEditable(true);
		return player;
	}
	
	/**
	 * Sets commentEditable only when a caddie comment exists and returns the same object. A null
	 * player throws inside the try, the exception is caught and printed, and null is returned.
	 */
	public static PlayerTeeTime getTeeTimePlayerEditable(PlayerTeeTime player){
		try{
			if(player.getCaddieComment()!=null){
				player.setCommentEditable(true);
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return player;
	}
}
