/*
 * Shows one customer's delivery for today and lets the driver submit it as completed. onCreate
 * finds the matching record in the shared list held by To_Deliver, fills the screen from it, and
 * sets the click handlers. It also stores the delivery id, user id, business name, status and
 * pending containers in fields. onResume colours the container and invoice buttons from the shared
 * static collections that other screens read and fill. The complete button checks the status,
 * picks the payment type and opens a confirm dialog, whose OK button calls completeDelivery to
 * post the result.
 */
package com.brararo.cuptimedelivery;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brararo.cuptimedelivery.Adapter.ProductListAdapter;
import com.brararo.cuptimedelivery.AppConfig.AppInfo;
import com.brararo.cuptimedelivery.AppConfig.Session;
import com.brararo.cuptimedelivery.Fragment.To_Deliver;
import com.brararo.cuptimedelivery.Model.CollectedPendingContainersDetail;
import com.brararo.cuptimedelivery.Model.CompletedDelivery;
import com.brararo.cuptimedelivery.Model.CompletedDeliveryRequest;
import com.brararo.cuptimedelivery.Model.CompletedResponse;
import com.brararo.cuptimedelivery.Model.PendingContainersDetail;
import com.brararo.cuptimedelivery.Model.ProductItem;
import com.brararo.cuptimedelivery.Model.TodayListResponse;
import com.brararo.cuptimedelivery.ServerConfig.APIClient;
import com.brararo.cuptimedelivery.ServerConfig.APIInterface;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeliverDetailsActivity extends AppCompatActivity {

    ImageView iv_back,iv_notification;
    Button bt_complete;
    TextView tv_business_name, tv_contact_persion, tv_address, tv_deliver_status,tvPendingAmount,tvAmountforToday,tvTotalAmountToCollect,tvPendingContainerText,tvPendingTitle,tvInvoice;
    EditText et_amount;
    LinearLayout lytCall,lytDirection,lytCollectContainer,payment_type,lytStart,lytToDeliverQR,lytInvoiceAmount,lytProgress_start;
    RecyclerView productList;
    List<ProductItem> productItems;
    List<PendingContainersDetail> pendingContainersDetails;
    /**
     * Filled from the matched record in onCreate; until a record matches they keep their empty
     * defaults, and completeDelivery sends whatever they hold.
     */
    String strDeliveryDate="",strDeliveryid="",strUserID="",strBusinessName="",strPaymentType="";
    RadioButton rbCash,rbOnline;
    /**
     * The lowercase trio holds the intent extras used to find the record and passed on to
     * PendingContainerActivity; strDeliverStatus is the first product item's status and gates the
     * complete button.
     */
    String strDeliverStatus="",struserid = "",strsession ="",strbusinessname="";
    private APIInterface mAPIService;
    /**
     * Shared static list; onCreate starts it empty, onResume compares its size with the pending
     * list, and completeDelivery copies each entry into the request.
     */
    public static ArrayList<CollectedPendingContainersDetail> collectedContainers = null;
    /**
     * Shared static map whose keys are invoice ids and values are amount strings; onCreate clears
     * it, onResume checks if it is empty, and completeDelivery joins the keys and sums the values.
     */
    public static HashMap<String, String> invoice  = new HashMap<>();
    Animation animation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This sets the night mode for the whole app, not just this screen, so every screen after
        // this one is light.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        setContentView(R.layout.activity_deliver_details);

        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_btn);

        mAPIService = APIClient.getClient().create(APIInterface.class);

        collectedContainers = new ArrayList<>();

        iv_back = findViewById(R.id.iv_back);
        iv_notification = findViewById(R.id.iv_notification);
        tv_business_name = findViewById(R.id.tv_business_name);
        tv_contact_persion = findViewById(R.id.tv_contact_persion);
        tv_address = findViewById(R.id.tv_address);
        tv_deliver_status = findViewById(R.id.tv_deliver_status);
        tvPendingAmount = findViewById(R.id.tvPendingAmount);
        tvAmountforToday = findViewById(R.id.tvAmountforToday);
        tvTotalAmountToCollect = findViewById(R.id.tvTotalAmountToCollect);
        et_amount = findViewById(R.id.et_amount);
        bt_complete = findViewById(R.id.bt_complete);
        lytToDeliverQR= findViewById(R.id.lytToDeliverQR);
        productList=findViewById(R.id.productList);
        lytCollectContainer=findViewById(R.id.lytCollectContainer);
        lytDirection=findViewById(R.id.lytDirection);
        lytCall=findViewById(R.id.lytCall);
        rbCash = findViewById(R.id.rbCash);
        rbOnline = findViewById(R.id.rbOnline);
        lytStart = findViewById(R.id.lytStart);
        tvPendingContainerText = findViewById(R.id.tvPendingContainerText);
        tvPendingTitle = findViewById(R.id.tvPendingTitle);
        payment_type = findViewById(R.id.payment_type);
        lytInvoiceAmount = findViewById(R.id.lytInvoiceAmount);
        lytProgress_start = findViewById(R.id.lytProgress_start);
        tvInvoice = findViewById(R.id.tvInvoice);

        // String.valueOf turns a missing extra into the text "null", which matches no record. The
        // next two lines call toString on the result, so a missing "session" or "businessname"
        // extra throws a NullPointerException.
        struserid = String.valueOf((getIntent().getStringExtra("user_id")));
        strsession = getIntent().getStringExtra("session").toString();
        strbusinessname = getIntent().getStringExtra("businessname").toString();

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_back.startAnimation(animation);
                onBackPressed();
            }
        });

        iv_notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_notification.startAnimation(animation);
                startActivity(new Intent(DeliverDetailsActivity.this, NotificationActivity.class));
            }
        });

        bt_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try{
                    bt_complete.startAnimation(animation);
                    // The status must be set by the record loop below, and this test matches the
                    // NotStarted string exactly, case included.
                    if(strDeliverStatus.equals(getString(R.string.NotStarted))){
                        AppInfo.showAlert(getString(R.string.Deliverynotyetstarted),DeliverDetailsActivity.this);
                        return;
                    }

                    if(pendingContainersDetails!=null) {
                        if (collectedContainers==null)
                            collectedContainers = new ArrayList<>();

                        if (collectedContainers.size() != pendingContainersDetails.size()) {
                            for (int i = 0; i < pendingContainersDetails.size(); i++) {
                                int intPendingID = pendingContainersDetails.get(i).getPendingContainerDeliveredId();
                                for (int j = 0; j < collectedContainers.size(); j++) {
                                    String strCollectedID = collectedContainers.get(j).getStrDeliverID();
                                    if (strCollectedID.equals(String.valueOf(intPendingID))) {
                                    }
                                }


                            }
                        }


                    }

                    // Online wins if both are checked. If neither is checked, as when the credit
                    // case hides the choice, strPaymentType keeps its earlier value, which starts
                    // as "".
                    if(rbOnline.isChecked())
                        strPaymentType = getString(R.string.ONLINE);
                    else if(rbCash.isChecked())
                        strPaymentType = getString(R.string.CASH);

                    // The dialog only asks for confirmation; the request is built and sent by
                    // completeDelivery when OK is pressed.
                    showCompleteAlert(DeliverDetailsActivity.this);
                }
                catch (Exception ex){

                    // Any exception while the checks run shows its message in a toast, and the
                    // dialog is not opened.
                    Toast.makeText(DeliverDetailsActivity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
                }



            }
        });


        // Clearing here means invoices collected for an earlier customer are not counted in this
        // delivery's amount.
        invoice.clear();
        // Reads the static response that To_Deliver holds; if that list was never loaded, getData
        // fails here and onCreate stops.
        TodayListResponse response = To_Deliver.todayListResponse;
        for (int i=0; i<response.getData().size(); i++){
            // A record matches only when user id, session and business name all equal the extras.
            // If several match, the later one overwrites the fields and listeners set by the
            // earlier one.
            if(response.getData().get(i).getUserId().equals(struserid) &&
                    response.getData().get(i).getDeliverySession().equals(strsession) &&
                    response.getData().get(i).getBusinessName().equals(strbusinessname)) {
                tv_business_name.setText(response.getData().get(i).getBusinessName());
                tv_contact_persion.setText(response.getData().get(i).getContactPerson());
                tv_address.setText(response.getData().get(i).getDeliveryLocation());
                tvAmountforToday.setText(response.getData().get(i).getPayableAmount());
                strBusinessName = response.getData().get(i).getBusinessName();
                strUserID = String.valueOf(response.getData().get(i).getUserId());

                // An invoice flag of 0 hides the invoice button; any other value shows it.
                if(response.getData().get(i).getIs_invoice_avail() == 0) {
                    lytInvoiceAmount.setVisibility(View.GONE);
                }
                else {
                    lytInvoiceAmount.setVisibility(View.VISIBLE);
                }



                double dblPendingAmount=0,dblAmountforToday=0;
                try {
                    // If either string does not parse, both values stay at 0 unless the first one
                    // parsed, and a toast shows the parse error.
                    dblPendingAmount = Double.valueOf(response.getData().get(i).getPendingAmount());
                     dblAmountforToday= Double.valueOf(response.getData().get(i).getPayableAmount());
                }
                catch (Exception ex){
                    Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
                }

                try {
                    // The delivery id comes from the first product item. If the list is empty the
                    // exception is only logged and strDeliveryid stays as it was.
                    strDeliveryid = String.valueOf(response.getData().get(i).getProductItems().get(0).getDeliveryId());
                }
                catch (Exception ex){
                    ex.printStackTrace();
                }

                try {
                    // The delivery date is the device's current date, not a date from the record,
                    // written as two-digit day, two-digit month and four-digit year with slashes.
                    SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                    Date date = new Date();

                     strDeliveryDate = formatter.format(date);
                }
                catch (Exception ex){
                    ex.printStackTrace();
                }

                // Example: pending 500 and payable 120 show a total of "500.0" and a pending of
                // "380.0", since the shown pending is the total minus today's amount.
                tvTotalAmountToCollect.setText(String.valueOf(dblPendingAmount));
                tvPendingAmount.setText(String.valueOf(dblPendingAmount-dblAmountforToday));

                // For a credit customer the payment choice is hidden and the pending label shows
                // the full total again, so in the example above it reads "500.0" instead of
                // "380.0".
                if(response.getData().get(i).getPaymentType().toLowerCase(Locale.ROOT).equals("credit")) {
                    payment_type.setVisibility(View.GONE);
                    tvPendingAmount.setText(String.valueOf(dblPendingAmount));
                }
                else
                    payment_type.setVisibility(View.VISIBLE);


                // These locals are captured by the listeners below, so each listener uses the
                // matched record's number and address.
                String strCustomerNumber = response.getData().get(i).getCustomerNumber();
                String strAddress = response.getData().get(i).getDeliveryLocation();


                lytCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lytCall.startAnimation(animation);
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+strCustomerNumber));
                        startActivity(intent);

                    }
                });

                lytDirection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lytDirection.startAnimation(animation);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // The address is URL-encoded, so spaces and commas stay part of the maps
                        // query.
                        intent.setData(Uri.parse("http://maps.google.co.in/maps?q=" + Uri.encode(strAddress)));
                        startActivity(intent);
                    }

                });
                productItems = response.getData().get(i).getProductItems();

                // This needs at least one product item: get(0) on an empty list throws outside any
                // try and stops onCreate. The status shown and used for gating comes from the
                // first item only.
                strDeliverStatus= productItems.get(0).getDeliveryStatus();
                // Statuses other than these three leave the badge and the start layout in their
                // layout defaults.
                if(productItems.get(0).getDeliveryStatus().equalsIgnoreCase(getString(R.string.NotStarted))) {
                    tv_deliver_status.setText(productItems.get(0).getDeliveryStatus());
                    tv_deliver_status.setBackground(getApplicationContext().getDrawable(R.drawable.bg_not_start));
                    tv_deliver_status.setTextColor(getColor(R.color.light_grey));
                    lytStart.setVisibility(View.VISIBLE);
                } else if(productItems.get(0).getDeliveryStatus().equalsIgnoreCase(getString(R.string.Started)))
                {
                    tv_deliver_status.setText(productItems.get(0).getDeliveryStatus());
                    tv_deliver_status.setBackground(getApplicationContext().getDrawable(R.drawable.bg_started));
                    tv_deliver_status.setTextColor(getColor(R.color.white));
                    lytStart.setVisibility(View.VISIBLE);
                } else if(productItems.get(0).getDeliveryStatus().equalsIgnoreCase(getString(R.string.Completed))){
                    tv_deliver_status.setText(productItems.get(0).getDeliveryStatus());
                    tv_deliver_status.setBackground(getApplicationContext().getDrawable(R.drawable.bg_completed));
                    tv_deliver_status.setTextColor(getColor(R.color.white));
                    lytStart.setVisibility(View.GONE);
                }

                productList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                ProductListAdapter productListAdapter = new ProductListAdapter(getApplicationContext(), productItems);
                productList.setAdapter(productListAdapter);

                // It may be null if the server omits the field.
                pendingContainersDetails =response.getData().get(i).getPendingContainersDetails();


            }
        }

        lytCollectContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                lytCollectContainer.startAnimation(animation);
                // Passes the same three extras so PendingContainerActivity can find the same
                // customer record.
                startActivity(new Intent(getApplicationContext(), PendingContainerActivity.class)
                        .putExtra("user_id",struserid)
                        .putExtra("businessname",strbusinessname)
                        .putExtra("session",strsession));

            }
        });

        lytInvoiceAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lytInvoiceAmount.startAnimation(animation);

                // Passes the user id from the matched record, not the raw intent extra.
                startActivity(new Intent(DeliverDetailsActivity.this, InvoiceActivity.class)
                        .putExtra("user_id",strUserID));

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and again whenever the driver comes back from the container or
        // invoice screen. The button colour reflects whether the shared collections have been
        // filled.
        if(pendingContainersDetails!=null) {
            if (collectedContainers==null)
                collectedContainers = new ArrayList<>();

            // Only counts are compared: for example 3 pending and 2 collected gives the green
            // "collect" button, while 3 and 3 gives the gray "collected" button.
            if (collectedContainers.size() != pendingContainersDetails.size()) {
                lytCollectContainer.setBackground(getDrawable(R.drawable.bg_green));
                tvPendingContainerText.setTextColor(getColor(R.color.white));
                tvPendingContainerText.setText(getString(R.string.CollectPendingContainers));
            }
            else
            {
                lytCollectContainer.setBackground(getDrawable(R.drawable.bg_gray));
                tvPendingContainerText.setTextColor(getColor(R.color.black));
                tvPendingContainerText.setText(getString(R.string.CollectedPendingContainers));
            }
            // A customer with no pending containers has the button and its title hidden.
            if(pendingContainersDetails.size()==0)
            {
                lytCollectContainer.setVisibility(View.GONE);
                tvPendingTitle.setVisibility(View.GONE);
            }
            else {
                lytCollectContainer.setVisibility(View.VISIBLE);
                tvPendingTitle.setVisibility(View.VISIBLE);
            }
        }

        // Any entry in the shared invoice map counts as collected, whatever the amounts are.
        if(invoice.size()!=0)
        {
            lytInvoiceAmount.setBackground(getDrawable(R.drawable.bg_gray));
            tvInvoice.setTextColor(getColor(R.color.black));
            tvInvoice.setText(getString(R.string.CollectedInvoiceAmount));
        }
        else
        {
            lytInvoiceAmount.setBackground(getDrawable(R.drawable.bg_green));
           tvInvoice.setTextColor(getColor(R.color.white));
            tvInvoice.setText(getString(R.string.CollectInvoiceAmount));

        }


    }

    public void showCompleteAlert(Activity activity){
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog is not cancelable, so back presses and outside taps do not close it; only the
        // two buttons do.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_complete_dialogbox);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView message = dialog.findViewById(R.id.tv_message);
        message.setText(activity.getString(R.string.are_you_sure_want_to_deliver));

        Button btn_cancel = dialog.findViewById(R.id.btn_cancel);
        Button btn_ok = dialog.findViewById(R.id.btn_ok);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // completeDelivery only queues the network call, so the dialog closes at once
                // while the progress view shows the request is still running.
                completeDelivery();

                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void completeDelivery() {
        // Each collected container is copied into a new detail object, with every field turned
        // into a String by String.valueOf; a null field becomes the text "null".
        ArrayList<CollectedPendingContainersDetail> collectedPendingContainerItems = new ArrayList<>();

        for (int i=0; i<collectedContainers.size(); i++){
            CollectedPendingContainersDetail detail = new CollectedPendingContainersDetail();
            detail.setPendingContainerCollectedCategory(String.valueOf(collectedContainers.get(i).getPendingContainerCollectedCategory()));
            detail.setPendingContainerCollectedCategoryId(String.valueOf(collectedContainers.get(i).getPendingContainerCollectedCategoryId()));
            detail.setPendingContainerCollectedDate(String.valueOf(collectedContainers.get(i).getPendingContainerCollectedDate()));
            detail.setPendingContainerCollectedQrcode(String.valueOf(collectedContainers.get(i).getPendingContainerCollectedQrcode()));
            detail.setPendingContainerCollectedSession(String.valueOf(collectedContainers.get(i).getPendingContainerCollectedSession()));
            detail.setPendingContainerCollectedSizename(String.valueOf(collectedContainers.get(i).getPendingContainerCollectedSizename()));
            detail.setPendingContainerCollectedUnit(String.valueOf(collectedContainers.get(i).getPendingContainerCollectedUnit()));

            collectedPendingContainerItems.add(detail);
        }

        CompletedDeliveryRequest completedDeliveryRequest = new CompletedDeliveryRequest();
        ArrayList<CompletedDelivery> deliveryArrayList = new ArrayList<>();
        CompletedDelivery completedDelivery = new CompletedDelivery();
        // Integer.valueOf throws NumberFormatException if strDeliveryid is empty or not numeric,
        // and nothing in this method catches it.
        completedDelivery.setDeliveryId(Integer.valueOf(strDeliveryid));
        completedDelivery.setDeliveryDate(strDeliveryDate);
        completedDelivery.setBusinessName(strBusinessName);
        // The executive id and name come from HomeActivity's static session, so that session must
        // be set up before this screen is used.
        completedDelivery.setDeliveryExecutiveId(HomeActivity.session.getData(Session.key_user_id));
        completedDelivery.setDeliveryExecutiveName(HomeActivity.session.getData(Session.key_full_name));
        completedDelivery.setDeliveryStatus(getString(R.string.Completed));
        completedDelivery.setUserId(strUserID);
        completedDelivery.setCollectedPendingContainersDetails(collectedPendingContainerItems);

        // The request always holds exactly one delivery. The object is still changed after this
        // line, and those later setters show up in the request because the list holds the same
        // reference.
        deliveryArrayList.add(completedDelivery);
        completedDeliveryRequest.setCompletedDeliveries(deliveryArrayList);


        double amount = 0;
        String strInvoiceIDs = "";

        // Comma-joined invoice ids and the summed amount of all collected invoices
        for (Map.Entry<String, String> entry : invoice.entrySet()) {
            String key = entry.getKey();
            if(strInvoiceIDs.equalsIgnoreCase("")){
                strInvoiceIDs = key.trim();
            }
            else {
                strInvoiceIDs = strInvoiceIDs + "," + key.trim();
            }

            String value = entry.getValue();
            amount = amount + Double.valueOf(value);

        }

        completedDelivery.setInvoice_id(strInvoiceIDs);
        // The collected amount is only the sum of the invoice map; the amounts shown on screen and
        // typed into et_amount are not included.
        completedDelivery.setCollectedAmount(String.valueOf(amount));
        completedDelivery.setPaymentType(strPaymentType);


        Call<CompletedResponse> call = mAPIService.completeDelivery(completedDeliveryRequest);
        // Hiding the complete button while the call runs stops a second submit until a response or
        // failure brings it back.
        lytProgress_start.setVisibility(View.VISIBLE);
        bt_complete.setVisibility(View.GONE);

        call.enqueue(new Callback<CompletedResponse>() {
            @Override
            public void onResponse(Call<CompletedResponse> call, Response<CompletedResponse> response) {
                lytProgress_start.setVisibility(View.GONE);
                bt_complete.setVisibility(View.VISIBLE);
                if (response.isSuccessful()) {
                    CompletedResponse completedResponse = response.body();
                    // A 2xx HTTP response is not enough: the body's status must also be 200. Any
                    // other status shows the server's message.
                    if (completedResponse.getStatus() == 200) {
                        // Resets the shared container list only on success, so a failed attempt
                        // keeps the scanned containers for a retry.
                        collectedContainers = new ArrayList<>();
                        AppInfo.showAlertBackpressed(getString(R.string.DeliveryCompletedSuccessfully), DeliverDetailsActivity.this);
                        return;
                    } else {
                        AppInfo.showAlert(completedResponse.getMsg(), DeliverDetailsActivity.this);
                        return;
                    }
                } else {
                    // HTTP error codes and network failures below show the same generic toast, and
                    // the button is visible again so the driver can retry.
                    Toast.makeText(getApplicationContext(), getString(R.string.ServerResposeiswrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CompletedResponse> call, Throwable t) {
                lytProgress_start.setVisibility(View.GONE);
                bt_complete.setVisibility(View.VISIBLE);
                Toast.makeText(getApplicationContext(), getString(R.string.ServerResposeiswrong), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
