/*
 * Reports an item click only by its int position, not the item.
 */
package com.normevo.greyocc.callbacks;

public interface RecyclerItemClickListener {

    public void onItemClickListener(int position);

}
