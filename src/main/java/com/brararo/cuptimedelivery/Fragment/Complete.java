/*
 * Shows the signed-in executive's deliveries for today that are already completed. Each onResume
 * calls getTodayDeliveryList, which sends the executive id from HomeActivity.session and shows a
 * progress layout. On a reply with status 200, it keeps the stops whose first product item reads
 * Completed and copies each into a new Datum for a fresh TodayListAdapter. An empty result shows
 * the no-data text in place of the list. onViewCreated must run before onResume, since it binds
 * the views and builds the API service that the request uses.
 */
package com.brararo.cuptimedelivery.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brararo.cuptimedelivery.Adapter.TodayListAdapter;
import com.brararo.cuptimedelivery.AppConfig.Session;
import com.brararo.cuptimedelivery.HomeActivity;
import com.brararo.cuptimedelivery.Model.Datum;
import com.brararo.cuptimedelivery.Model.TodayListRequest;
import com.brararo.cuptimedelivery.Model.TodayListResponse;
import com.brararo.cuptimedelivery.R;
import com.brararo.cuptimedelivery.ServerConfig.APIClient;
import com.brararo.cuptimedelivery.ServerConfig.APIInterface;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Complete extends Fragment {

    RecyclerView completed_list;
    TextView tvNodata;
    private APIInterface mAPIService;
    /**
     * Static, so it keeps the last list body across instances of this fragment. It is separate
     * from To_Deliver.todayListResponse.
     */
    public static TodayListResponse todayListResponse;
    TodayListAdapter todayListAdapter;
    LinearLayout lytProgress;
    public Complete() {
        // Required empty public constructor
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_complete, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Applies light mode to the whole app, not only this fragment.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        completed_list = view.findViewById(R.id.completed_list);
        tvNodata = view.findViewById(R.id.tvNodata);
        lytProgress = view.findViewById(R.id.lytProgress);
        // A new service is built each time the view is created, so the old one is dropped along
        // with the old view.
        mAPIService = APIClient.getClient().create(APIInterface.class);

    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloads whenever the fragment becomes visible again, such as on returning to this tab,
        // so completions made elsewhere appear.
        getTodayDeliveryList();
    }


    public void getTodayDeliveryList() {
        try {
            TodayListRequest todayListRequest = new TodayListRequest();
            // Sends an empty id if no user id is stored, because Session reads missing keys as "".
            todayListRequest.setDeliveryExecutiveId(HomeActivity.session.getData(Session.key_user_id));
            Call<TodayListResponse> call = mAPIService.getTodayList(todayListRequest);
            // The list and no-data text stay hidden until a reply arrives, so stale rows are not
            // shown during loading.
            lytProgress.setVisibility(View.VISIBLE);
            completed_list.setVisibility(View.GONE);
            tvNodata.setVisibility(View.GONE);

            call.enqueue(new Callback<TodayListResponse>() {
                @Override

                public void onResponse(Call<TodayListResponse> call, Response<TodayListResponse> response) {
                    // Progress is hidden for any HTTP reply. On an error code or a body status
                    // other than 200, both the list and the no-data text stay hidden, leaving a
                    // blank screen.
                    lytProgress.setVisibility(View.GONE);
                    if (response.isSuccessful()) {
                        todayListResponse = response.body();
                        if (todayListResponse.getStatus() == 200) {
                            // A new layout manager is set on each successful reply.
                            completed_list.setLayoutManager(new LinearLayoutManager(getActivity()));
                            ArrayList<Datum> completedDeliveries = new ArrayList<Datum>();
                            for (int i = 0; i < todayListResponse.getData().size(); i++) {
                                // Only item 0's status decides the row, so a stop with no
                                // product items is listed in neither tab. String.valueOf turns a
                                // null status into "null", which never matches Completed.
                                if (!todayListResponse.getData().get(i).getProductItems().isEmpty() && String.valueOf((todayListResponse.getData().get(i).getProductItems().get(0).getDeliveryStatus())).equalsIgnoreCase("Completed"))
                                    completedDeliveries.add(new Datum(todayListResponse.getData().get(i).getUserId(), todayListResponse.getData().get(i).getBusinessName(),
                                            todayListResponse.getData().get(i).getCustomerNumber(), todayListResponse.getData().get(i).getContactPerson(),
                                            todayListResponse.getData().get(i).getPaymentType(), todayListResponse.getData().get(i).getPayableAmount(), todayListResponse.getData().get(i).getPendingAmount(),
                                            todayListResponse.getData().get(i).getDeliveryExecutiveId(), todayListResponse.getData().get(i).getDeliveryExecutiveName(),
                                            todayListResponse.getData().get(i).getDeliveryLocation(), todayListResponse.getData().get(i).getDeliverySession(),
                                            todayListResponse.getData().get(i).getProductItems(), todayListResponse.getData().get(i).getPendingContainersDetails(), todayListResponse.getData().get(i).getDeliveryAddress(),
                                            todayListResponse.getData().get(i).getLatitude(), todayListResponse.getData().get(i).getLongtitiude()));



                            }
                            // A new adapter replaces the previous one, so rows from the last load
                            // are discarded rather than merged.
                            todayListAdapter = new TodayListAdapter(getActivity(), completedDeliveries);
                            completed_list.setAdapter(todayListAdapter);
                            // For example, three stops with none Completed give size 0, so only
                            // the no-data text is shown.
                            if (completedDeliveries.size() == 0) {
                                completed_list.setVisibility(View.GONE);
                                tvNodata.setVisibility(View.VISIBLE);
                            } else {
                                completed_list.setVisibility(View.VISIBLE);
                                tvNodata.setVisibility(View.GONE);
                            }

                        }

                    }
                }

                @Override
                public void onFailure(Call<TodayListResponse> call, Throwable t) {
                    // The list was hidden before the request, so a network failure leaves only the
                    // no-data text visible.
                    lytProgress.setVisibility(View.GONE);
                    tvNodata.setVisibility(View.VISIBLE);

                }

            });
        } catch (Exception e) {
            // Only catches errors raised while building or enqueuing the call; exceptions inside
            // the callbacks happen later and are not caught here.
            e.printStackTrace();
        }
    }
}
