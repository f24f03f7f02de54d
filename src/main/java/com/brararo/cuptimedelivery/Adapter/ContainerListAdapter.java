/*
 * Shows a delivery's pending containers as RecyclerView rows, each inflated from
 * lyt_pending_containers and filled from a PendingContainersDetail. Binding reads the static
 * DeliverDetailsActivity.collectedContainers list to decide whether a row shows its collect layout
 * or its collected layout. Tapping a row, or its collect area, copies that row's fields into
 * static fields on PendingContainerActivity. It then calls one of that class's static methods:
 * getQRCode for the row, or manually for the collect area. The two activities share state through
 * these static fields, not through this adapter.
 */
package com.brararo.cuptimedelivery.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.brararo.cuptimedelivery.AppConfig.Session;
import com.brararo.cuptimedelivery.DeliverDetailsActivity;
import com.brararo.cuptimedelivery.Model.PendingContainersDetail;
import com.brararo.cuptimedelivery.PendingContainerActivity;
import com.brararo.cuptimedelivery.R;

import java.util.ArrayList;
import java.util.List;

public class ContainerListAdapter extends RecyclerView.Adapter<ContainerListAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Read only by position and size here, never changed, so the caller owns any edits to the list
     * and the notifications that go with them.
     */
    private List<PendingContainersDetail> data;
    private Context context;
    Session session;

    public ContainerListAdapter(Context context, List<PendingContainersDetail> data) {
        this.context = context;
        this.data = data;
        session = new Session(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        // create a new view
        View mView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.lyt_pending_containers, parent, false);
        return new ViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        PendingContainersDetail pendingContainersDetail = data.get(position);
        // A null shared list is replaced with an empty one, so the loop below runs zero times and
        // no row is switched to collected.
        if(DeliverDetailsActivity.collectedContainers == null){
            DeliverDetailsActivity.collectedContainers = new ArrayList<>();
        }
        // A row counts as collected when any entry matches its size name and session, and its
        // delivery id (compared as its String form). That entry's collected unit must also not be
        // "0". For example, an entry with unit "2" for the same size, session and id hides
        // lytCollect and shows lytCollected, while unit "0" leaves the row as it is.
        for(int i=0;i<DeliverDetailsActivity.collectedContainers.size();i++){
            if(DeliverDetailsActivity.collectedContainers.get(i).getPendingContainerCollectedSizename().equals(pendingContainersDetail.getPendingContainerDeliveredSizename())
                    && DeliverDetailsActivity.collectedContainers.get(i).getPendingContainerCollectedSession().equals(pendingContainersDetail.getPendingContainerDeliveredSession())
                    && DeliverDetailsActivity.collectedContainers.get(i).getStrDeliverID().equals(String.valueOf(pendingContainersDetail.getPendingContainerDeliveredId()))
                    && ! DeliverDetailsActivity.collectedContainers.get(i).getPendingContainerCollectedUnit().equals("0")){
                holder.lytCollect.setVisibility(View.GONE);
                holder.lytCollected.setVisibility(View.VISIBLE);
            }
        }

        holder.tvCount.setText(pendingContainersDetail.getPendingContainerDeliveredUnit());
        holder.tvdatename.setText(pendingContainersDetail.getPendingContainerDeliveredDate());
        holder.tvCategoryname.setText(pendingContainersDetail.getPendingContainerDeliveredCategory());
        holder.tvProductname.setText(pendingContainersDetail.getPendingContainerDeliveredSizename());

        holder.tvView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // Tapping the row copies its id, unit, session, QR code, category, category id, date and
        // size into PendingContainerActivity's static fields, and sets DeliveryID to the same id
        // as pendingContainerID. It then calls getQRCode. Any exception is shown as a short toast
        // with its message.
        holder.lytPendingContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    PendingContainerActivity.pendingContainerID = String.valueOf(pendingContainersDetail.getPendingContainerDeliveredId());
                    PendingContainerActivity.pendingContainerUnit = pendingContainersDetail.getPendingContainerDeliveredUnit();
                    PendingContainerActivity.pendingContainerSession = pendingContainersDetail.getPendingContainerDeliveredSession();
                    PendingContainerActivity.pendingContainerQRCode = String.valueOf(pendingContainersDetail.getPendingContainerDeliveredQrcode());
                    PendingContainerActivity.pendingContainerCategory = pendingContainersDetail.getPendingContainerDeliveredCategory();
                    PendingContainerActivity.pendingContainerCategoryID = pendingContainersDetail.getPendingContainerDeliveredCategoryId();
                    PendingContainerActivity.pendingContainerDate = pendingContainersDetail.getPendingContainerDeliveredDate();
                    PendingContainerActivity.pendingContainerSize = pendingContainersDetail.getPendingContainerDeliveredSizename();
                    PendingContainerActivity.DeliveryID = String.valueOf(pendingContainersDetail.getPendingContainerDeliveredId());
                    PendingContainerActivity.getQRCode();
                } catch (Exception e) {
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Does the same copy as the row tap, but finishes by passing the QR code as a String to
        // manually. Exceptions here are only printed to the log, not shown to the user.
        holder.lytCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    PendingContainerActivity.pendingContainerID = String.valueOf(pendingContainersDetail.getPendingContainerDeliveredId());
                    PendingContainerActivity.pendingContainerUnit = pendingContainersDetail.getPendingContainerDeliveredUnit();
                    PendingContainerActivity.pendingContainerSession = pendingContainersDetail.getPendingContainerDeliveredSession();
                    PendingContainerActivity.pendingContainerQRCode = String.valueOf(pendingContainersDetail.getPendingContainerDeliveredQrcode());
                    PendingContainerActivity.pendingContainerCategory = pendingContainersDetail.getPendingContainerDeliveredCategory();
                    PendingContainerActivity.pendingContainerCategoryID = pendingContainersDetail.getPendingContainerDeliveredCategoryId();
                    PendingContainerActivity.pendingContainerDate = pendingContainersDetail.getPendingContainerDeliveredDate();
                    PendingContainerActivity.pendingContainerSize = pendingContainersDetail.getPendingContainerDeliveredSizename();
                    PendingContainerActivity.DeliveryID = String.valueOf(pendingContainersDetail.getPendingContainerDeliveredId());
                    PendingContainerActivity.manually(String.valueOf(pendingContainersDetail.getPendingContainerDeliveredQrcode()));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Returning the position makes every row its own view type, so RecyclerView reuses a holder
     * only for the same position and never between different rows.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Callback used by ViewHolder.bind; it receives the QR code string of the tapped item.
     */
    public interface OnItemClickListener {
        void onItemClick(String strQRCode);
    }

    /**
     * Caches the row's views once per holder; lytPendingContainer is looked up under the id
     * lytPendingContainer_QR.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvCount, tvView, tvCategoryname, tvdatename, tvProductname;
        LinearLayout lytPendingContainer, lytCollect, lytCollected;

        public ViewHolder(View v) {
            super(v);
            tvCount = v.findViewById(R.id.tvCount);
            tvView = v.findViewById(R.id.tvView);
            lytPendingContainer=v.findViewById(R.id.lytPendingContainer_QR);
            lytCollect = v.findViewById(R.id.lytCollect);
            lytCollected = v.findViewById(R.id.lytCollected);
            tvCategoryname = v.findViewById(R.id.tvCategoryname);
            tvdatename = v.findViewById(R.id.tvdatename);
            tvProductname = v.findViewById(R.id.tvProductname);
        }

        /**
         * Sets a click listener on the whole item view that passes strQRCode to listener,
         * replacing any listener set there before; listener must be non-null by the time a click
         * happens.
         */
        public void bind(final String strQRCode, final OnItemClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(strQRCode);
                }
            });
        }
    }
}
