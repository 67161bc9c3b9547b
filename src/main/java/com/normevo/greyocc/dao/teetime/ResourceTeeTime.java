/*
 * Describes a resource attached to a tee time by numeric id and display name, with an owner type
 * and owner id. The constants pair resource ids 1 to 4 with their text labels and define two owner
 * types.
 */
package com.normevo.greyocc.dao.teetime;

public class ResourceTeeTime {

	public static final int COURSE_RESOURCE_CART = 1;
	public static final int COURSE_RESOURCE_CADDY = 2;
	public static final int COURSE_RESOURCE_PULL_CART = 3;
	public static final int COURSE_RESOURCE_WALK = 4;
	
	/**
	 * Unlike the resource constants, these owner type values are not final, so any code can
	 * reassign them at runtime.
	 */
	public static int RESOURSE_OWNER_TYPE_COURSE = 1;
	public static int RESOURSE_OWNER_TYPE_PLAYER = 2;
	
	public static final String COURSE_RESOURCE_CART_TEXT = "Cart";
	public static final String COURSE_RESOURCE_CADDY_TEXT = "Caddy";
	public static final String COURSE_RESOURCE_PULL_CART_TEXT = "Pull cart";
	public static final String COURSE_RESOURCE_WALK_TEXT = "Walk";

	private int resourceId = 0;
	private String resourceName = "";
	
	private int ownerTypeId = 0;
	private int ownerId = 0;
	
	public int getOwnerTypeId() {
		return ownerTypeId;
	}
	public void setOwnerTypeId(int ownerTypeId) {
		this.ownerTypeId = ownerTypeId;
	}
	public int getOwnerId() {
		return ownerId;
	}
	public void setOwnerId(int ownerId) {
		this.ownerId = ownerId;
	}
	public int getResourceId() {
		return resourceId;
	}
	public void setResourceId(int resourceId) {
		this.resourceId = resourceId;
	}
	public String getResourceName() {
		return resourceName;
	}
	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}
	
	public ResourceTeeTime(){
		
	}
	/**
	 * Sets the id and name only; ownerTypeId and ownerId stay 0 until their setters are called.
	 */
	public ResourceTeeTime(int resourceId, String resourceName){
		this.resourceId = resourceId;
		this.resourceName = resourceName;
	}
	
}
