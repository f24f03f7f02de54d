/*
 * Callback reporting a clicked row's position, reason, comments and delivery status.
 */
package com.brararo.cuptimedelivery.AppConfig;

public interface RecyclerViewItemClickListener
{
    void onItemClicked(int position, String reason,String comments,String deliverystatus);

}
