/*
 * Links one ResourceTeeTime to the ImageView that shows it, together with its selection state and
 * its index. The only constructor assigns every field, so the caller's values always replace the
 * field initializers for selected and index.
 */
package com.normevo.greyocc.model;

import android.widget.ImageView;

import com.normevo.greyocc.dao.teetime.ResourceTeeTime;

public class TeeTimeResourceHolder {
    private ResourceTeeTime resourceTeeTime;
    private ImageView imageView;
    private boolean selected=false;
    private int index=-1;

    public TeeTimeResourceHolder(int index, ResourceTeeTime resourceTeeTime, ImageView imageView, boolean selected) {
        this.resourceTeeTime = resourceTeeTime;
        this.imageView = imageView;
        this.selected = selected;
        this.index=index;
    }

    public ResourceTeeTime getResourceTeeTime() {
        return resourceTeeTime;
    }

    public void setResourceTeeTime(ResourceTeeTime resourceTeeTime) {
        this.resourceTeeTime = resourceTeeTime;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Only changes the stored flag and leaves the ImageView untouched, so any visual change must
     * be made by the caller.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
