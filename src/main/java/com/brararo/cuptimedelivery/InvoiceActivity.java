/*
 * Lists a customer's invoices and lets the executive tick the ones this delivery collects. The
 * selection lives in the static map DeliverDetailsActivity.invoice, keyed by invoice id with the
 * amount string as value. Because the map is static it outlives this screen, and the total is
 * recomputed from it after every change. onCreate shows the current total first and then fetches
 * the list for the "user_id" extra. InvoiceListAdapter reports each tick back through
 * onItemClicked.
 */
package com.brararo.cuptimedelivery;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brararo.cuptimedelivery.Adapter.InvoiceListAdapter;
import com.brararo.cuptimedelivery.AppConfig.RecyclerViewItemClickListener;
import com.brararo.cuptimedelivery.Model.InvoiceModel.InvoiceRequest;
import com.brararo.cuptimedelivery.Model.InvoiceModel.InvoiceResponse;
import com.brararo.cuptimedelivery.ServerConfig.APIClient;
import com.brararo.cuptimedelivery.ServerConfig.APIInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The customer's unpaid invoices. Ticked ones are collected into DeliverDetailsActivity.invoice,
 * with their running total shown.
 */
public class InvoiceActivity extends AppCompatActivity implements RecyclerViewItemClickListener {
    ImageView iv_back;
    RecyclerView invoice_list;
    TextView tvNodata, tvTotalAmount;
    LinearLayout lytProgress;
    private APIInterface mAPIService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_invoice);
        mAPIService = APIClient.getClient().create(APIInterface.class);

        iv_back = findViewById(R.id.iv_back);
        invoice_list = findViewById(R.id.invoice_list);
        tvNodata = findViewById(R.id.tvNodata);
        tvTotalAmount = findViewById(R.id.tvTotalAmount);
        lytProgress = findViewById(R.id.lytProgress);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Called before the fetch so that selections kept from an earlier visit show their total
        // at once.
        showTotal();
        getInvoiceList(getIntent().getStringExtra("user_id"));
    }

    public void getInvoiceList(String strUserID) {
        InvoiceRequest invoiceRequest = new InvoiceRequest();
        invoiceRequest.setUserId(strUserID);
        Call<InvoiceResponse> call = mAPIService.invoice(invoiceRequest);
        lytProgress.setVisibility(View.VISIBLE);
        call.enqueue(new Callback<InvoiceResponse>() {
            @Override
            public void onResponse(Call<InvoiceResponse> call, Response<InvoiceResponse> response) {
                lytProgress.setVisibility(View.GONE);
                // A non-2xx reply, a status other than 200 and an empty list all show the no-data
                // text instead of the list.
                if (response.isSuccessful() && response.body().getStatus() == 200 && response.body().getData().size() != 0) {
                    invoice_list.setLayoutManager(new LinearLayoutManager(InvoiceActivity.this));
                    // This activity is passed as the adapter's click listener, which is how ticks
                    // reach onItemClicked.
                    invoice_list.setAdapter(new InvoiceListAdapter(InvoiceActivity.this, response.body().getData(), InvoiceActivity.this));
                    invoice_list.setVisibility(View.VISIBLE);
                    tvNodata.setVisibility(View.GONE);
                } else {
                    invoice_list.setVisibility(View.GONE);
                    tvNodata.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<InvoiceResponse> call, Throwable t) {
                lytProgress.setVisibility(View.GONE);
                // On failure the list and the no-data text keep their current visibility; only the
                // toast reports the failure.
                Toast.makeText(getApplicationContext(), getString(R.string.ServerResposeiswrong), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * InvoiceListAdapter passes the invoice id as comments and its amount as deliverystatus.
     */
    @Override
    public void onItemClicked(int position, String reason, String comments, String deliverystatus) {
        // Any reason other than "added" removes the entry. Putting the same id twice only
        // overwrites its amount, so a repeated tick cannot count an invoice twice in the total.
        if (reason.equals("added"))
            DeliverDetailsActivity.invoice.put(comments, deliverystatus);
        else
            DeliverDetailsActivity.invoice.remove(comments);
        showTotal();
    }

    /**
     * Sums the map's values from scratch on each call; for example, "120.50" and "79.50" give
     * 200.0, which is shown as "200.0". An empty map shows "0.0".
     */
    public void showTotal() {
        double total = 0;
        for (String amount : DeliverDetailsActivity.invoice.values())
            total = total + Double.valueOf(amount);
        tvTotalAmount.setText(String.valueOf(total));
    }
}
