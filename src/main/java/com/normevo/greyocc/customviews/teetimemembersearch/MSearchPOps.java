/*
 * Package-private presenter contract for tee time member search that adds nothing to the base
 * presenter operations.
 */
package com.normevo.greyocc.customviews.teetimemembersearch;

import com.normevo.greyocc.fragments.abstracts.BasePresenterOperations;

interface MSearchPOps extends BasePresenterOperations {
}
