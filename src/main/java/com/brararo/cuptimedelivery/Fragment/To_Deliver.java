/*
 * Lists today's deliveries that are not yet completed and lets the executive start the run with a
 * slide control. getTodayDeliveryList runs on each resume, on pull-to-refresh, and after a
 * successful start. It sends the executive id, keeps stops whose first product item is not
 * Completed, and builds a fresh TodayListAdapter. deliverStart posts the Started status and swaps
 * the slider for its own progress layout until the reply arrives. The slider is hidden when
 * nothing is pending, otherwise shown unless the last pending stop reads Started. The static
 * todayListResponse keeps the last reply body.
 */
package com.brararo.cuptimedelivery.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brararo.cuptimedelivery.Adapter.TodayListAdapter;
import com.brararo.cuptimedelivery.AppConfig.Session;
import com.brararo.cuptimedelivery.HomeActivity;
import com.brararo.cuptimedelivery.Model.Datum;
import com.brararo.cuptimedelivery.Model.DeliverStartRequest;
import com.brararo.cuptimedelivery.Model.DeliverStartResponse;
import com.brararo.cuptimedelivery.Model.TodayListRequest;
import com.brararo.cuptimedelivery.Model.TodayListResponse;
import com.brararo.cuptimedelivery.R;
import com.brararo.cuptimedelivery.ServerConfig.APIClient;
import com.brararo.cuptimedelivery.ServerConfig.APIInterface;
import com.ncorti.slidetoact.SlideToActView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class To_Deliver extends Fragment {

    RecyclerView delive_list;
    SlideToActView btnslide;
    private APIInterface mAPIService;
    /**
     * Static, so the last reply body outlives this fragment instance; it is separate from
     * Complete.todayListResponse.
     */
    public static TodayListResponse todayListResponse;
    TodayListAdapter todayListAdapter;
    TextView tvNodata;
    SwipeRefreshLayout pullToRefresh;
    LinearLayout lytProgress,lytTodeliver,lytProgress_start;

    public To_Deliver() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Forces light mode for the whole app before the layout is inflated.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        return inflater.inflate(R.layout.fragment_to_deliver, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAPIService = APIClient.getClient().create(APIInterface.class);
        delive_list = view.findViewById(R.id.delive_list);
        btnslide = view.findViewById(R.id.btnslide);
        tvNodata = view.findViewById(R.id.tvNodata);
        lytTodeliver = view.findViewById(R.id.lytTodeliver);
        lytProgress = view.findViewById(R.id.lytProgress);
        lytProgress_start = view.findViewById(R.id.lytProgress_start);
        // Hidden until a start request is in flight.
        lytProgress_start.setVisibility(View.GONE);

        // A finished slide starts the delivery run. The slider keeps its completed state until
        // the reply comes back, when resetSlider lets it be slid again.
        btnslide.setOnSlideCompleteListener(new SlideToActView.OnSlideCompleteListener() {
            @Override
            public void onSlideComplete(SlideToActView slideToActView) {
                deliverStart();
            }
        });

        pullToRefresh = view.findViewById(R.id.pullToRefresh);
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The request is only queued here, so the pull spinner stops at once while
                // lytProgress shows the real loading state.
                getTodayDeliveryList();
                pullToRefresh.setRefreshing(false);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads whenever the fragment resumes, so status changes made on other screens are
        // picked up.
        getTodayDeliveryList();
    }

    public void deliverStart() {
        try {
            DeliverStartRequest deliveryStartRequest = new DeliverStartRequest();
            deliveryStartRequest.setDeliveryExecutiveId(HomeActivity.session.getData(Session.key_user_id));
            // The same Started string is later compared against each stop's status to decide
            // whether the slider stays hidden.
            deliveryStartRequest.setStatus(getString(R.string.Started));
            Call<DeliverStartResponse> call = mAPIService.postDeliverStart(deliveryStartRequest);
            // Hiding the slider while the request runs keeps it from being slid again and sending
            // a second start.
            lytProgress_start.setVisibility(View.VISIBLE);
            btnslide.setVisibility(View.GONE);

            call.enqueue(new Callback<DeliverStartResponse>() {
                @Override
                public void onResponse(Call<DeliverStartResponse> call, Response<DeliverStartResponse> response) {
                    // Any HTTP reply, success or not, brings the slider back, reset to its start
                    // position.
                    lytProgress_start.setVisibility(View.GONE);
                    btnslide.setVisibility(View.VISIBLE);
                    btnslide.resetSlider();
                    if (response.isSuccessful()) {
                        DeliverStartResponse deliverStartResponse = response.body();
                        // Reloading lets the slider follow the server: if the last pending stop
                        // now reads Started, the list reload hides the slider again.
                        getTodayDeliveryList();
                        // getActivity() is null once the screen was left while the request ran.
                        if (getActivity() != null)
                            Toast.makeText(getActivity(), deliverStartResponse.getMsg(), Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<DeliverStartResponse> call, Throwable t) {
                    // A network failure shows no message; it only restores the slider so the user
                    // can retry.
                    lytProgress_start.setVisibility(View.GONE);
                    btnslide.setVisibility(View.VISIBLE);
                    btnslide.resetSlider();
                }
            });

        } catch (Exception e) {
            // Covers failures before the call is queued, such as getString throwing
            // IllegalStateException when the fragment is no longer attached.
            e.printStackTrace();
            lytProgress_start.setVisibility(View.GONE);
            btnslide.setVisibility(View.VISIBLE);
            btnslide.resetSlider();
        }

    }


    /**
     * Fetches today's list and splits out the pending stops, then decides whether the list, the
     * no-data text and the start slider are shown.
     */
    public void getTodayDeliveryList() {
        try {
            TodayListRequest todayListRequest = new TodayListRequest();
            todayListRequest.setDeliveryExecutiveId(HomeActivity.session.getData(Session.key_user_id));
            Call<TodayListResponse> call = mAPIService.getTodayList(todayListRequest);
            // The whole to-deliver layout, slider included, is hidden while the list loads.
            lytTodeliver.setVisibility(View.GONE);
            lytProgress.setVisibility(View.VISIBLE);

            call.enqueue(new Callback<TodayListResponse>() {
                @Override
                public void onResponse(Call<TodayListResponse> call, Response<TodayListResponse> response) {
                    // Any HTTP reply restores the layout. On an error code or a body status other
                    // than 200, the previous list and slider state stay as they were.
                    lytTodeliver.setVisibility(View.VISIBLE);
                    lytProgress.setVisibility(View.GONE);

                    if (response.isSuccessful()) {
                        todayListResponse = response.body();
                        if (todayListResponse.getStatus() == 200) {
                            delive_list.setLayoutManager(new LinearLayoutManager(getActivity()));
                            ArrayList<Datum> pendingDeliveries = new ArrayList<Datum>();
                            // Delivery status of the last pending entry, used to toggle the start slider
                            String strLastPendingStatus = "";
                            for (int i = 0; i < todayListResponse.getData().size(); i++) {
                                // The first product item's status decides, so a stop with no
                                // product items is listed in neither tab. Entries not Completed
                                // count as pending, including a null status, which reads as
                                // "null".
                                if (!todayListResponse.getData().get(i).getProductItems().isEmpty() && !String.valueOf((todayListResponse.getData().get(i).getProductItems().get(0).getDeliveryStatus())).equalsIgnoreCase("Completed")) {
                                    pendingDeliveries.add(new Datum(todayListResponse.getData().get(i).getUserId(), todayListResponse.getData().get(i).getBusinessName(),
                                            todayListResponse.getData().get(i).getCustomerNumber(), todayListResponse.getData().get(i).getContactPerson(),
                                            todayListResponse.getData().get(i).getPaymentType(), todayListResponse.getData().get(i).getPayableAmount(), todayListResponse.getData().get(i).getPendingAmount(),
                                            todayListResponse.getData().get(i).getDeliveryExecutiveId(), todayListResponse.getData().get(i).getDeliveryExecutiveName(),
                                            todayListResponse.getData().get(i).getDeliveryLocation(), todayListResponse.getData().get(i).getDeliverySession(),
                                            todayListResponse.getData().get(i).getProductItems(), todayListResponse.getData().get(i).getPendingContainersDetails(),
                                            todayListResponse.getData().get(i).getDeliveryAddress(),
                                            todayListResponse.getData().get(i).getLatitude(),
                                            todayListResponse.getData().get(i).getLongtitiude()));
                                    // Each pending stop overwrites the value, so list order
                                    // decides. For example, statuses NotStarted then Started leave
                                    // "Started", and the slider is hidden.
                                    strLastPendingStatus = String.valueOf((todayListResponse.getData().get(i).getProductItems().get(0).getDeliveryStatus()));
                                }


                            }
                            // A new adapter replaces the old one on every load.
                            todayListAdapter = new TodayListAdapter(getActivity(), pendingDeliveries);
                            delive_list.setAdapter(todayListAdapter);
                            delive_list.setAdapter(todayListAdapter);

                            // With no pending stops the slider is hidden, so a run cannot be
                            // started with nothing to deliver.
                            if (pendingDeliveries.size() == 0) {
                                btnslide.setVisibility(View.GONE);
                                tvNodata.setVisibility(View.VISIBLE);
                                delive_list.setVisibility(View.GONE);
                            } else {

                                // resetSlider returns the control to its start position in case it
                                // was left completed by an earlier slide.
                                btnslide.resetSlider();
                                btnslide.setVisibility(View.VISIBLE);
                                tvNodata.setVisibility(View.GONE);
                                delive_list.setVisibility(View.VISIBLE);

                            }
                            // Only Started or NotStarted change the slider; any other value leaves
                            // the choice made above. For example, no pending stops leaves "" and
                            // the slider stays hidden. The try catches getString failing once the
                            // fragment is detached.
                            try {
                                if (strLastPendingStatus.equalsIgnoreCase(getString(R.string.Started))) {
                                    btnslide.setVisibility(View.GONE);
                                } else if (strLastPendingStatus.equalsIgnoreCase(getString(R.string.NotStarted))) {
                                    btnslide.setVisibility(View.VISIBLE);

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }

                    }
                }

                @Override
                public void onFailure(Call<TodayListResponse> call, Throwable t) {
                    // On failure the list is hidden and the no-data text shown; the slider keeps
                    // whatever visibility it had before.
                    lytTodeliver.setVisibility(View.VISIBLE);
                    lytProgress.setVisibility(View.GONE);
                    tvNodata.setVisibility(View.VISIBLE);
                    delive_list.setVisibility(View.GONE);

                }

            });
        } catch (Exception e) {
            // Only catches errors raised before the call is queued; the layout is then restored
            // and shown as empty.
            e.printStackTrace();
            lytTodeliver.setVisibility(View.VISIBLE);
            lytProgress.setVisibility(View.GONE);
            tvNodata.setVisibility(View.VISIBLE);
            delive_list.setVisibility(View.GONE);
        }
    }
}
