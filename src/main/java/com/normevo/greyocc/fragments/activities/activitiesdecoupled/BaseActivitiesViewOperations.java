/*
 * Base view contract that receives the results of the shared presenter: the loaded activity
 * resource types and the activity waivers.
 */
package com.normevo.greyocc.fragments.activities.activitiesdecoupled;

import com.normevo.greyocc.dao.activities.ActivityResourceType;
import com.normevo.greyocc.fragments.abstracts.BaseViewOperations;
import com.normevo.greyocc.model.event.Waiver;

import java.util.ArrayList;

public interface BaseActivitiesViewOperations extends BaseViewOperations {

    void loadActivityResourceType(ArrayList<ActivityResourceType> response);

    void showWaivers(ArrayList<Waiver> response);
}
