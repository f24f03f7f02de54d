/*
 * Lists invoices as checkable RecyclerView rows and reports each check or uncheck to a
 * RecyclerViewItemClickListener supplied by the caller. Each row's text comes from its Invoice,
 * while its checkbox state comes from the static DeliverDetailsActivity.invoice map, keyed by
 * invoice id. After every click the whole list is rebound, so every box is read from that map
 * again.
 */
package com.brararo.cuptimedelivery.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brararo.cuptimedelivery.AppConfig.RecyclerViewItemClickListener;
import com.brararo.cuptimedelivery.AppConfig.Session;
import com.brararo.cuptimedelivery.DeliverDetailsActivity;
import com.brararo.cuptimedelivery.Model.InvoiceModel.Invoice;
import com.brararo.cuptimedelivery.R;

import java.util.List;

public class InvoiceListAdapter extends RecyclerView.Adapter<InvoiceListAdapter.ViewHolder> {

    private List<Invoice> data;
    private Context context;
    Session session;
    /**
     * Receives the position, "added" or "remove", the invoice id and the total amount on each
     * checkbox click; it must be non-null by the first click.
     */
    private RecyclerViewItemClickListener clickListener;
    public static double latitude;
    public static double longitude;

    public InvoiceListAdapter(Context context, List<Invoice> data, RecyclerViewItemClickListener clickListener) {
        this.context = context;
        this.data = data;
        session = new Session(context);
        this.clickListener = clickListener;
    }


    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        // create a new view
        View mView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.invoice_list_item, parent, false);
        return new ViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final Invoice invoice = data.get(position);

        // For example, id 17 shows "# Invoice 17", and a total amount of 250 shows "250 INR".
        holder.tvInvoiceID.setText("# Invoice " + invoice.getInvoiceId());
        holder.tvInvoiceDate.setText(String.valueOf(invoice.getInvoiceDate()));
        holder.tv_amount.setText(invoice.getTotalAmount()+" INR");
        holder.tv_payment_status.setText(invoice.getPaymentStatus());
        holder.tv_business_name.setText(invoice.getBusinessName());
        holder.tv_invoice_type.setText(invoice.getInvoiceType());
        if (data.get(position).getIs_check()) {
            data.get(position).setIs_check(true);
        } else {
            data.get(position).setIs_check(false);
        }

        // The box is checked whenever the invoice id is a key in DeliverDetailsActivity.invoice,
        // even if that key maps to null, and cleared otherwise, as a recycled row may hold a
        // checked box.
        if(DeliverDetailsActivity.invoice.get(invoice.getInvoiceId()) != null
                || DeliverDetailsActivity.invoice.get(invoice.getInvoiceId()) == null && DeliverDetailsActivity.invoice.containsKey(invoice.getInvoiceId())){
            holder.checkBox.setChecked(true);

        } else {
            holder.checkBox.setChecked(false);
        }
        // isChecked is read after the click has already toggled the box, so a box that has just
        // become checked reports "added". position is the value captured when this row was bound.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.checkBox.isChecked()) {
                    // do option for select check box
                    data.get(position).setIs_check(true);
                    clickListener.onItemClicked(position, "added", data.get(position).getInvoiceId(),data.get(position).getTotalAmount());

                } else {
                    // do option for discard check box
                    data.get(position).setIs_check(false);
                    clickListener.onItemClicked(position, "remove", data.get(position).getInvoiceId(),data.get(position).getTotalAmount());

                }
                // Rebinding every row runs the map check above again for each box, so the state
                // shown follows DeliverDetailsActivity.invoice rather than is_check.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvInvoiceID, tvInvoiceDate,tv_amount,tv_payment_status,tv_business_name,tv_invoice_type;
        public CheckBox checkBox;

        public ViewHolder(View v) {
            super(v);
            tvInvoiceID = v.findViewById(R.id.tvInvoiceID);
            tvInvoiceDate = v.findViewById(R.id.tvInvoiceDate);
            checkBox = v.findViewById(R.id.ckInvoice);
            tv_business_name = v.findViewById(R.id.tv_business_name);
            tv_payment_status = v.findViewById(R.id.tv_payment_status);
            tv_invoice_type = v.findViewById(R.id.tv_invoice_type);
            tv_amount = v.findViewById(R.id.tv_amount);
        }
    }
}
