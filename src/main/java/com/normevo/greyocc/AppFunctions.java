/*
 * Callback contract: set a flag from an event, derive a sports reservation from an activity
 * reservation, and show an image.
 */
package com.normevo.greyocc;

import com.normevo.greyocc.dao.activities.ActivityReservation;
import com.normevo.greyocc.dao.activities.SportsReservation;
import com.normevo.greyocc.model.ImageInfo;

public interface AppFunctions
{
    void setFlagFromEvent(boolean newFlag);

    SportsReservation getSportsReservation(ActivityReservation activityReservation);

    void showImageView(ImageInfo imageInfo);
}
