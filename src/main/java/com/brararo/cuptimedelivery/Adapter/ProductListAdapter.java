/*
 * Shows product items as read-only RecyclerView rows from lyt_product_list, with category name,
 * product name, unit, cost and a delivery-session badge; there is no click handling and no shared
 * state.
 */
package com.brararo.cuptimedelivery.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brararo.cuptimedelivery.AppConfig.Session;
import com.brararo.cuptimedelivery.Model.ProductItem;
import com.brararo.cuptimedelivery.R;

import java.util.List;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ViewHolder>{

    /**
     * Read only by position and size, never changed here, so the caller must make and notify any
     * changes.
     */
    private List<ProductItem> data;
    private Context context;
    Session session;

    public ProductListAdapter(Context context, List<ProductItem> data) {
        this.context = context;
        this.data = data;
        session = new Session(context);
    }


    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        // create a new view
        View mView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.lyt_product_list, parent, false);
        return new ViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        ProductItem productItem = data.get(position);

        // The category name goes into tv_product_name and the product name into tv_description.
        holder.tv_product_name.setText(productItem.getCategoryName());
        holder.tv_description.setText(String.valueOf(productItem.getProductName()));
        holder.tv_qty.setText(productItem.getProductUnit());

        // Session codes map to badges: "M" to Morning, "E" to Evening and "M,E" to MorningEvening,
        // each with the bg_started background and white text. Any other value leaves tv_status as
        // this bind found it.
        if (productItem.getDeliverySession().equals("M")) {
            holder.tv_status.setText(context.getString(R.string.Morning));
            holder.tv_status.setBackground(context.getDrawable(R.drawable.bg_started));
            holder.tv_status.setTextColor(context.getColor(R.color.white));
        } else if (productItem.getDeliverySession().equals("E")) {
            holder.tv_status.setText(context.getString(R.string.Evening));
            holder.tv_status.setBackground(context.getDrawable(R.drawable.bg_started));
            holder.tv_status.setTextColor(context.getColor(R.color.white));
        } else if (productItem.getDeliverySession().equals("M,E")) {
            holder.tv_status.setText(context.getString(R.string.MorningEvening));
            holder.tv_status.setBackground(context.getDrawable(R.drawable.bg_started));
            holder.tv_status.setTextColor(context.getColor(R.color.white));
        }

        // A product cost of 40 shows as "Cost : 40".
        holder.tv_cost.setText("Cost : "+productItem.getProductCost());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_product_name, tv_description, tv_qty,tv_cost, tv_status;

        public ViewHolder(View v) {
            super(v);

            tv_product_name = v.findViewById(R.id.tv_product_name);
            tv_description = v.findViewById(R.id.tv_description);
            tv_qty = v.findViewById(R.id.tv_qty);
            tv_cost = v.findViewById(R.id.tv_cost);
            tv_status = v.findViewById(R.id.tv_status);
        }
    }
}
