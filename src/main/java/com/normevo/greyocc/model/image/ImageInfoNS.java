/*
 * Builds image-download URLs from three integers: reference type, reference id and image type.
 * Each getter prefixes the configured client's services root and then adds a path segment and the
 * three numbers in a fixed order. The two getters differ only in that segment. Either one returns
 * an empty string when there is no client or when building the URL throws. The Jackson annotation
 * drops the "imageInfo" property, so the computed getImageInfo value is not read from or written
 * to JSON.
 */
package com.normevo.greyocc.model.image;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.normevo.greyocc.dao.Configuration;
import com.normevo.greyocc.model.ImageInfo;

@JsonIgnoreProperties("imageInfo")
public class ImageInfoNS {
	/**
	 * The default reference type; every new instance starts with this value of 3 until
	 * setReferenceType changes it.
	 */
	private final int SOURCE_APPLICATION_MOBILE_APP=3;
	private int referenceType=SOURCE_APPLICATION_MOBILE_APP;
	private int referenceId=0;
	private int imageType=1;
	public int getReferenceType() {
		return referenceType;
	}
	public void setReferenceType(int referenceType) {
		this.referenceType = referenceType;
	}
	public int getReferenceId() {
		return referenceId;
	}
	public void setReferenceId(int referenceId) {
		this.referenceId = referenceId;
	}
	public int getImageType() {
		return imageType;
	}
	public void setImageType(int imageType) {
		this.imageType = imageType;
	}
	public String getImageInfo(){
		try{
			if(Configuration.getInstance().getClient()!=null){
				// With a services root of "R/", reference type 3, id 42 and image type 1, this
				// yields "R/common/get-image/3/42/1".
				String pictureUrl=Configuration.getInstance().getClient().getServicesRoot()+"common/get-image/"+referenceType+"/"+referenceId+"/"+getImageType();
				Log.e(ImageInfo.class.getSimpleName(),pictureUrl);
				return pictureUrl;
			}
		}catch (Exception et){ et.printStackTrace();}
		// Reached when no client is configured or when building the URL throws, so callers get ""
		// rather than null.
		return "";
	}

	/**
	 * Member Profile URL will have {server}/common/get-profile-image/{referenceType}/{id}/{imageType}
	 * which is different from Generic Image URL
	 */
	public String getMemberProfileImageInfo(){
		try{
			if (Configuration.getInstance().getClient() != null) {
				String pictureUrl = Configuration.getInstance().getClient().getServicesRoot() + "common/get-profile-image/" + referenceType + "/" + referenceId + "/" + getImageType();
				Log.e(ImageInfo.class.getSimpleName(),pictureUrl);
				return pictureUrl;
			}
		}catch (Exception et){ et.printStackTrace();}
		return "";
	}

}
