/*
 * Lists today's deliveries as RecyclerView cards from lyt_to_deliver, showing business, address,
 * contact person and a status badge. Each card offers four actions: open DeliverDetailsActivity
 * for that customer, dial the customer's number, open a map at the delivery coordinates, or open
 * AddressActivity to update the address. The last action also parses the row's coordinates into
 * the static latitude and longitude fields, which are shared by the class and outlive any one
 * adapter instance.
 */
package com.brararo.cuptimedelivery.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.brararo.cuptimedelivery.AddressActivity;
import com.brararo.cuptimedelivery.AppConfig.Session;
import com.brararo.cuptimedelivery.DeliverDetailsActivity;
import com.brararo.cuptimedelivery.Model.Datum;
import com.brararo.cuptimedelivery.R;

import java.util.List;

public class TodayListAdapter extends RecyclerView.Adapter<TodayListAdapter.ViewHolder> {

    private List<Datum> data;
    private Context context;
    Session session;
    /**
     * Hold the coordinates last parsed by the update-address action; they belong to the class, not
     * to a row.
     */
    public static double latitude;
    public static double longitude;

    public TodayListAdapter(Context context, List<Datum> data) {
        this.context = context;
        this.data = data;
        session = new Session(context);
    }


    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        // create a new view
        View mView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.lyt_to_deliver, parent, false);
        return new ViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final Datum delivery = data.get(position);

        holder.tv_business_name.setText(delivery.getBusinessName());
        holder.tv_address.setText(String.valueOf(delivery.getDeliveryAddress()));
        holder.tv_contact_persion.setText(delivery.getContactPerson());

        // The badge follows only the first product item's delivery status, compared without regard
        // to case with the NotStarted, Started and Completed strings. The item list must therefore
        // be non-empty, and a status that matches none of these leaves the badge unchanged.
        if (delivery.getProductItems().get(0).getDeliveryStatus().equalsIgnoreCase(context.getString(R.string.NotStarted))) {
            holder.tv_deliver_status.setText(context.getString(R.string.NotStarted));
            holder.tv_deliver_status.setBackground(context.getDrawable(R.drawable.bg_not_start));
            holder.tv_deliver_status.setTextColor(context.getColor(R.color.light_grey));

        } else if (delivery.getProductItems().get(0).getDeliveryStatus().equalsIgnoreCase(context.getString(R.string.Started))) {
            holder.tv_deliver_status.setText(context.getString(R.string.Started));
            holder.tv_deliver_status.setBackground(context.getDrawable(R.drawable.bg_started));
            holder.tv_deliver_status.setTextColor(context.getColor(R.color.white));

        } else if (delivery.getProductItems().get(0).getDeliveryStatus().equalsIgnoreCase(context.getString(R.string.Completed))) {
            holder.tv_deliver_status.setText(context.getString(R.string.Completed));
            holder.tv_deliver_status.setBackground(context.getDrawable(R.drawable.bg_completed));
            holder.tv_deliver_status.setTextColor(context.getColor(R.color.white));
        }

        holder.tv_contact_persion.setText(delivery.getContactPerson());


        holder.lyt_to_deliver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the customer's user id, delivery session and business name as the
                // user_id, session and businessname extras.
                context.startActivity(new Intent(context, DeliverDetailsActivity.class).putExtra("user_id", delivery.getUserId())
                        .putExtra("session", delivery.getDeliverySession())
                        .putExtra("businessname", delivery.getBusinessName()));

            }

        });

        holder.lytCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call itself.
                Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + delivery.getCustomerNumber()));
                context.startActivity(callIntent);

            }
        });

        holder.lytDirection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
                // Builds a maps query from the raw coordinates plus the encoded business name as a
                // label. For example, latitude 12.9, longitude 77.6 and name Cafe give
                // q=loc:12.9,77.6 (Cafe).
                intent.setData(Uri.parse("http://maps.google.com/maps?q=loc:" + delivery.getLatitude() + "," + delivery.getLongtitiude() + " (" + Uri.encode(delivery.getBusinessName()) + ")"));
                context.startActivity(intent);

            }
        });


        holder.tv_update_customer_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    // The activity is started before the coordinates are parsed, so a missing or
                    // non-numeric coordinate still opens it. The exception is only printed, and
                    // the field whose parse failed, along with any field after it, keeps its
                    // earlier value.
                    context.startActivity(new Intent(context, AddressActivity.class).putExtra("user_id", delivery.getUserId().toString()));

                    latitude = Double.valueOf(delivery.getLatitude());
                    longitude = Double.valueOf(delivery.getLongtitiude());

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
     * Caches the card's views once per holder so that binding does not search the layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_business_name, tv_contact_persion, tv_address, tv_deliver_status, tv_update_customer_address;
        public LinearLayout lytCall, lytDirection;
        public CardView lyt_to_deliver;

        public ViewHolder(View v) {
            super(v);

            tv_business_name = v.findViewById(R.id.tv_business_name);
            lyt_to_deliver = v.findViewById(R.id.lyt_to_deliver);
            tv_contact_persion = v.findViewById(R.id.tv_contact_persion);
            tv_address = v.findViewById(R.id.tv_address);
            tv_deliver_status = v.findViewById(R.id.tv_deliver_status);
            lytCall = v.findViewById(R.id.lytCall);
            lytDirection = v.findViewById(R.id.lytDirection);
            tv_update_customer_address = v.findViewById(R.id.tv_update_customer_address);
        }
    }
}
