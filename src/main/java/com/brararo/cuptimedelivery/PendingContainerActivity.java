/*
 * Lists the pending containers of one delivery and records how many of them the driver collected,
 * either by typing the container code or by scanning a barcode. onCreate picks the matching
 * delivery from the list To_Deliver has already loaded and shows its pending containers in a
 * RecyclerView. Most state is static so that the static entry points manually and getQRCode can
 * reach the running screen, its adapter and the container being handled. Both paths use the same
 * count dialog layout and check the count against the expected unit count. Each then appends a
 * CollectedPendingContainersDetail to DeliverDetailsActivity.collectedContainers and refreshes the
 * list.
 */
package com.brararo.cuptimedelivery;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brararo.cuptimedelivery.Adapter.ContainerListAdapter;
import com.brararo.cuptimedelivery.AppConfig.AppInfo;
import com.brararo.cuptimedelivery.Fragment.To_Deliver;
import com.brararo.cuptimedelivery.Model.CollectedPendingContainersDetail;
import com.brararo.cuptimedelivery.Model.TodayListResponse;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;

/**
 * Because the fields are static, opening a second instance overwrites activity, PendingList and
 * the intent values, so the static methods act on whichever instance ran onCreate last.
 */
public class PendingContainerActivity extends AppCompatActivity {

    ImageView iv_close;
    /**
     * Context for the static dialog and scanner methods; it stays null until onCreate runs, so
     * manually and getQRCode need this screen to have been created first.
     */
    public static Activity activity;
    public static RecyclerView PendingList;
    /**
     * Copied into every collected record; the code here only gives it its empty default.
     */
    public static String DeliveryID = "";
    public static String struserid = "";
    public static String strsession = "";
    public static String strbusinessname = "";
    /**
     * The pendingContainer fields describe the container being collected; the code here reads them
     * but assigns none, so they must hold that container's values before manually or the scan
     * result handler runs.
     */
    public static String pendingContainerID = "";
    public static String pendingContainerCategory = "";
    public static String pendingContainerCategoryID = "";
    public static String pendingContainerSize = "";
    public static String pendingContainerUnit = "";
    public static String pendingContainerSession = "";
    public static String pendingContainerDate = "";
    /**
     * Expected barcode value; a scan result is accepted only when its text equals this exactly,
     * letter case included.
     */
    public static String pendingContainerQRCode = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the process-wide default to the light theme before the layout is inflated, so the
        // system dark mode does not change how this screen looks.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_pending_container);
        // Must be set before any static method below builds a Dialog or an IntentIntegrator,
        // because both use it as their context.
        activity = this;

        // getStringExtra gives null when an extra is absent; a null value makes the matching
        // equals check in the loop below false, so no list is shown.
        struserid = getIntent().getStringExtra("user_id");
        strsession = getIntent().getStringExtra("session");
        strbusinessname = getIntent().getStringExtra("businessname");

        iv_close = findViewById(R.id.iv_close);
        PendingList = findViewById(R.id.PendingList);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon uses the normal back handling, so it leaves the screen just as
                // the system back key does.
                onBackPressed();
            }
        });

        // Show the pending containers of the delivery matching business, user and session
        TodayListResponse todayListResponse = To_Deliver.todayListResponse;
        // To_Deliver.todayListResponse must already be loaded when this screen opens. If no entry
        // matches, no adapter is set here, and containerListAdapter keeps whatever it held before.
        // If several entries match, the last one decides the list.
        for (int i = 0; i < todayListResponse.getData().size(); i++) {
            if (todayListResponse.getData().get(i).getBusinessName().equals(strbusinessname)&&
                    todayListResponse.getData().get(i).getUserId().equals(struserid)&&
                    todayListResponse.getData().get(i).getDeliverySession().equals(strsession)){
                PendingList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                containerListAdapter = new ContainerListAdapter(PendingContainerActivity.this, todayListResponse.getData().get(i).getPendingContainersDetails());
                PendingList.setAdapter(containerListAdapter);

            }
        }
    }

    /**
     * Kept static so the dialogs opened from static code can call notifyDataSetChanged on it after
     * adding a record.
     */
    public static ContainerListAdapter containerListAdapter;
    /**
     * Opens the count dialog for the current container when its code is typed in; qrCode is the
     * value the typed code must equal. OK runs its checks in order and stops at the first failure:
     * blank code, code other than qrCode, blank count, count above pendingContainerUnit. A count
     * whose text equals the unit text is recorded at once; any other accepted count goes through
     * the missing-container dialog first. Example with unit 5: typing 5 records 5, typing 7 shows
     * an alert, typing 3 asks the driver to confirm 2 missing.
     */
    public static void manually(String qrCode) {
        try {

            // Created here if it does not exist yet, so the add calls below have a list to append
            // to.
            if (DeliverDetailsActivity.collectedContainers==null){
                DeliverDetailsActivity.collectedContainers = new ArrayList<>();
            }

            final Dialog dialog = new Dialog(activity);
            // The no-title feature has to be requested before setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Not cancelable, so the back key and touches outside do nothing; the dialog closes
            // only through the close icon or an accepted OK.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.custom_container_dialogbox);
            // A transparent window background lets the layout's own shape show without the default
            // window background behind it.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            TextView tvCategoryName = dialog.findViewById(R.id.tvCategoryName);
            TextView tvProductName = dialog.findViewById(R.id.tvProductName);
            EditText etNoofContainers = dialog.findViewById(R.id.etNoofContainers);
            ImageView ivRemove = dialog.findViewById(R.id.iv_remove);
            ImageView ivAdd = dialog.findViewById(R.id.iv_add);
            EditText etContainerscode = dialog.findViewById(R.id.etContainerscode);

            // The dialog shows the category and size of the container chosen before this call;
            // nothing is looked up by qrCode.
            tvCategoryName.setText(pendingContainerCategory);
            tvProductName.setText(pendingContainerSize);

            ImageView ivClose = dialog.findViewById(R.id.iv_close);
            Button btn_ok = dialog.findViewById(R.id.btn_ok);

            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            ivRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Integer.valueOf throws on an empty or non-numeric field; the catch then
                        // leaves the text as it was.
                        int count = Integer.valueOf(etNoofContainers.getText().toString());


                        // Counts are floored at zero: 0 stays 0, 3 becomes 2.
                        if (count > 0) {
                            count--;
                        }
                        etNoofContainers.setText(String.valueOf(count));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            });

            ivAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Unlike the minus button, this treats an empty field as 0, so the first
                        // tap on a blank field shows 1; non-numeric text still throws and the
                        // catch ignores it.
                        int count = etNoofContainers.getText().toString().equals("") ? 0 : Integer.valueOf(etNoofContainers.getText().toString());
                        count++;
                        etNoofContainers.setText(String.valueOf(count));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            });

            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The blank checks trim first, so a code made only of spaces counts as empty.
                    if (etContainerscode.getText().toString().trim().equals("")) {
                        AppInfo.showAlert(activity.getString(R.string.PleaseEnterContainerCode), activity);

                    } else if (!etContainerscode.getText().toString().trim().equals(qrCode)) {
                        // Reached when the trimmed typed code differs from qrCode in any
                        // character, letter case included.
                        AppInfo.showAlert(activity.getString(R.string.InvalidContainerCode), activity);

                    } else if (etNoofContainers.getText().toString().trim().equals("")) {
                        AppInfo.showAlert(activity.getString(R.string.PleaseEnterCollectedContainerCount), activity);

                    } else if (Integer.parseInt(etNoofContainers.getText().toString()) > Integer.valueOf(pendingContainerUnit)) {
                        // Reached when the count is numerically larger than the expected unit
                        // count, for example 6 against 5.
                        AppInfo.showAlert(activity.getString(R.string.ContainerExceededtheMaximumCount), activity);
                    }
                    else if (!pendingContainerUnit.equals(etNoofContainers.getText().toString().trim())) {

                        // Fewer containers than expected: confirm the missing count first
                        dialog.dismiss();
                        // The count dialog is dismissed first, and Proceed is the only listener
                        // set on the missing dialog, so from here the entry can only be confirmed.
                        final Dialog dialog_missing_container = new Dialog(activity);
                        dialog_missing_container.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog_missing_container.setCancelable(false);
                        dialog_missing_container.setContentView(R.layout.custom_missing_container_dialogbox);
                        dialog_missing_container.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        EditText tvContainerToBeCollect = dialog_missing_container.findViewById(R.id.tvContainer_to_be_collect);
                        EditText et_Total_container_collected = dialog_missing_container.findViewById(R.id.et_Total_container_collected);
                        EditText etMissingContainer = dialog_missing_container.findViewById(R.id.et_missing_container);
                        // Shows the expected, collected and missing counts side by side in
                        // editable fields.
                        tvContainerToBeCollect.setText(pendingContainerUnit);
                        et_Total_container_collected.setText(etNoofContainers.getText().toString());
                        try {

                            // Missing is expected minus collected, for example 5 - 3 = 2; if
                            // either value fails to parse, the catch leaves this field unchanged.
                            etMissingContainer.setText(String.valueOf(Integer.parseInt(pendingContainerUnit)-Integer.parseInt(etNoofContainers.getText().toString())));
                        }  catch (Exception e){
                            e.printStackTrace();
                        }
                        Button btn_proceed = dialog_missing_container.findViewById(R.id.btn_proceed);
                        btn_proceed.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The count comes from this dialog's collected field as it reads
                                // when Proceed is pressed, so a value edited there is what gets
                                // stored; the missing count itself is not stored.
                                DeliverDetailsActivity.collectedContainers.add(new CollectedPendingContainersDetail(strbusinessname, struserid, strsession, DeliveryID, qrCode,
                                        pendingContainerDate, pendingContainerSession, pendingContainerCategory, pendingContainerCategoryID, pendingContainerSize,
                                        et_Total_container_collected.getText().toString()));
                                dialog_missing_container.dismiss();
                                // Rebinds the list after the collection has changed, so its rows
                                // can reflect the new record.
                                containerListAdapter.notifyDataSetChanged();
                            }
                        });
                        dialog_missing_container.show();

                    }
                    else {
                        // Exact match: the count is stored as typed, with no missing-count step.
                        DeliverDetailsActivity.collectedContainers.add(new CollectedPendingContainersDetail(strbusinessname, struserid, strsession, DeliveryID, qrCode,
                                pendingContainerDate, pendingContainerSession, pendingContainerCategory, pendingContainerCategoryID, pendingContainerSize,
                                etNoofContainers.getText().toString()));
                        dialog.dismiss();
                        containerListAdapter.notifyDataSetChanged();
                    }
                }
            });
            dialog.show();

        } catch (Exception e) {
            // Any failure while building the dialog is only logged, and no dialog appears.
            e.printStackTrace();
        }
    }

    public static IntentIntegrator qrScan;
    /**
     * Starts the ZXing scanner from the stored activity; the result comes back to that activity's
     * onActivityResult, not to the caller of this method.
     */
    public static void getQRCode() {
        try {
            qrScan = new IntentIntegrator(activity);
            // Only one-dimensional barcode formats are decoded.
            qrScan.setDesiredBarcodeFormats(IntentIntegrator.ONE_D_CODE_TYPES);
            qrScan.setPrompt(activity.getString(R.string.Scanabarcode));
            qrScan.setCameraId(0);
            qrScan.setBeepEnabled(true);
            qrScan.setBarcodeImageEnabled(true);
            qrScan.setOrientationLocked(false);
            // Orientation is left unlocked, and the scan runs in AnyOrientationCaptureActivity
            // instead of the library's default capture screen.
            qrScan.setCaptureActivity(AnyOrientationCaptureActivity.class);
            qrScan.initiateScan();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for request codes that are not the scanner's; those
        // results are passed on to super below.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            // Null contents means the scan was cancelled or produced no text, and nothing is shown
            // then.
            if (result.getContents() == null) {
            } else {

                // The scanned text must equal pendingContainerQRCode exactly. This is the only
                // code check in the scan path, so the dialog below asks only for a count.
                if (result.getContents().equals(pendingContainerQRCode)) {
                    if (DeliverDetailsActivity.collectedContainers==null){
                        DeliverDetailsActivity.collectedContainers = new ArrayList<>();
                    }
                    final Dialog dialog = new Dialog(activity);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.custom_container_dialogbox);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    TextView tvCategoryName = dialog.findViewById(R.id.tvCategoryName);
                    TextView tvProductName = dialog.findViewById(R.id.tvProductName);

                    EditText etNoofContainers = dialog.findViewById(R.id.etNoofContainers);

                    ImageView ivRemove = dialog.findViewById(R.id.iv_remove);
                    ImageView ivAdd = dialog.findViewById(R.id.iv_add);


                    tvCategoryName.setText(pendingContainerCategory);
                    tvProductName.setText(pendingContainerSize);

                    ImageView ivClose = dialog.findViewById(R.id.iv_close);
                    Button btn_ok = dialog.findViewById(R.id.btn_ok);

                    // The same layout as the typed path is reused, with its code-entry row hidden.
                    LinearLayout lyt_entercount = dialog.findViewById(R.id.lyt_entercount);

                    // The code was scanned, so the manual code entry is hidden
                    lyt_entercount.setVisibility(View.GONE);

                    ivClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    ivRemove.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                int count = Integer.valueOf(etNoofContainers.getText().toString());


                                if (count > 0) {
                                    count--;
                                }
                                etNoofContainers.setText(String.valueOf(count));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    });


                    ivAdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                int count = etNoofContainers.getText().toString().equals("") ? 0 : Integer.valueOf(etNoofContainers.getText().toString());
                                count++;
                                etNoofContainers.setText(String.valueOf(count));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    });

                    btn_ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The same count checks as the typed path, without the two code
                            // checks: blank count, count above the unit, partial count that needs
                            // confirming, then exact count.
                            if (etNoofContainers.getText().toString().trim().equals("")) {
                                AppInfo.showAlert(getString(R.string.PleaseEnterCollectedContainerCount), activity);

                            } else if (Integer.parseInt(etNoofContainers.getText().toString()) > Integer.valueOf(pendingContainerUnit)) {
                                AppInfo.showAlert(getString(R.string.ContainerExceededtheMaximumCount), activity);
                            }
                            else if (!pendingContainerUnit.equals(etNoofContainers.getText().toString().trim())) {

                                // Fewer containers than expected: confirm the missing count first
                                dialog.dismiss();
                                final Dialog dialog_missing_container = new Dialog(activity);
                                dialog_missing_container.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog_missing_container.setCancelable(false);
                                dialog_missing_container.setContentView(R.layout.custom_missing_container_dialogbox);
                                dialog_missing_container.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                EditText tvContainerToBeCollect = dialog_missing_container.findViewById(R.id.tvContainer_to_be_collect);
                                EditText et_Total_container_collected = dialog_missing_container.findViewById(R.id.et_Total_container_collected);
                                EditText etMissingContainer = dialog_missing_container.findViewById(R.id.et_missing_container);
                                tvContainerToBeCollect.setText(pendingContainerUnit);
                                et_Total_container_collected.setText(etNoofContainers.getText().toString());
                                try {

                                    etMissingContainer.setText(String.valueOf(Integer.parseInt(pendingContainerUnit)-Integer.parseInt(etNoofContainers.getText().toString())));
                                }  catch (Exception e){
                                    e.printStackTrace();
                                }
                                Button btn_proceed = dialog_missing_container.findViewById(R.id.btn_proceed);
                                btn_proceed.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The stored code is the scanned text, which equals
                                        // pendingContainerQRCode at this point.
                                        DeliverDetailsActivity.collectedContainers.add(new CollectedPendingContainersDetail(strbusinessname, struserid, strsession, DeliveryID, result.getContents(),
                                                pendingContainerDate, pendingContainerSession, pendingContainerCategory, pendingContainerCategoryID, pendingContainerSize,
                                                et_Total_container_collected.getText().toString()));
                                        dialog_missing_container.dismiss();
                                        containerListAdapter.notifyDataSetChanged();
                                    }
                                });
                                dialog_missing_container.show();

                            }
                            else {
                                // Exact count: the record is stored directly, and the dialog
                                // closes after the append.
                                DeliverDetailsActivity.collectedContainers.add(new CollectedPendingContainersDetail(strbusinessname, struserid, strsession, DeliveryID, result.getContents(),
                                        pendingContainerDate, pendingContainerSession, pendingContainerCategory, pendingContainerCategoryID, pendingContainerSize,
                                        etNoofContainers.getText().toString()));
                                dialog.dismiss();
                                containerListAdapter.notifyDataSetChanged();
                            }
                        }

                    });
                    dialog.show();
                } else {
                    // A scan of a different barcode only shows an alert; the scanner is not
                    // started again.
                    AppInfo.showAlert(getString(R.string.Containercodedoesnotmatch), this);
                }


            }
        } else {
            // Results that do not belong to the scanner get the default handling.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
