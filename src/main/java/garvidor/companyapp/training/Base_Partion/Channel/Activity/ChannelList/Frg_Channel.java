/*
 * Shows the paged channel list fetched through All_ChannelPresenter and reloads it when stored
 * channel data changes. On creation it reads the stored channels from DbAdapter and turns them
 * into a JSON array of uuid and last-update pairs. That string is sent with every page request.
 * Results land in Response, which builds the rows, sums the per-channel counts into
 * Act_List_All_Channel.newPostCount, and decides whether more pages follow. onResume compares the
 * database with the last snapshot and, on a change or after a click, rebuilds the JSON and
 * restarts from page 1. A 401 from either request logs the user out locally and opens Splash on a
 * cleared task.
 */
package garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelList;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rey.material.widget.ProgressView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Channel.Adapter.Adapter_Channel;
import garvidor.companyapp.training.Base_Partion.Channel.Model.Ser_Single_Channel;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Channel;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Channel;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.EndlessRecyclerOnScrollListener;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * Serves as both views handed to the presenter and as the adapter's click listener, so every
 * callback of this screen runs on this fragment.
 */
public class Frg_Channel extends Fragment implements All_ChannelView, UnauthorizedView , Adapter_Channel.OnclickListener{
    /**
     * Filled by Frg_Channel_MembersInjector; it must hold a value before onCreateView builds the
     * presenter from it.
     */
    public RetrofitApiInterface retrofitApiInterface;
    /**
     * Set from the adapter click callback. onResume treats any value above 0 as a reason to
     * reload, and the reload resets it.
     */
    public int clickedPosition;
    /**
     * Page last asked for: 1 on a fresh load, raised by each scroll-end. showWait and Response
     * check it against 1 to choose the full-screen loader and to clear the old rows.
     */
    private int current_paging = 1;
    /**
     * True when the last page came back full, so another page may exist. It also makes Response
     * refresh the adapter instead of attaching it again.
     */
    private boolean mHaveMoreDataToLoad = false;
    public RecyclerView channelRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private View rootView;
    private Context context;
    private ClsSharedPreference sharedPreference;
    public RelativeLayout retryLayout, noWifiLayout, mainLayout, loadingLayout;
    public TextView titleText;
    public ProgressView loadingProgress;
    public TextView noItemText;
    private All_ChannelPresenter all_channelPresenter;
    private Adapter_Channel adapter;
    private List<Obj_Channel> channelList;
    /**
     * Database snapshot that onResume compares against; it is replaced on each reload.
     */
    private List<Ser_Single_Channel> listinfo;
    private DbAdapter dbAdapter;
    /**
     * The {channel_uuid, updated_at} pairs of the stored channels: filled in onCreateView and
     * built again in every onResume that finds stored channels.
     */
    private JSONArray jsonArray_update = new JSONArray();
    /**
     * Set in onResume when something changed, and reset before the reload starts.
     */
    private boolean update = false;
    /**
     * The JSON string sent as `date` in every list request; null when no channels are stored.
     */
    private String last_update;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_list, container, false);
        this.context = getActivity();
        _bindViews();
        sharedPreference = new ClsSharedPreference(context);
        titleText.setText(R.string.listcanal);
        dbAdapter = new DbAdapter(context);
        // The unread total is rebuilt from the server answer, so it starts at zero.
        Act_List_All_Channel.newPostCount = 0;
        // retrofit
        ((Global) requireActivity().getApplication()).getGitHubComponent().inject_allchannel_list_frg(this);
        all_channelPresenter = new All_ChannelPresenter(retrofitApiInterface, this, this);
        dbAdapter.open();
        listinfo = new ArrayList<>();
        listinfo = dbAdapter.SELECT_List_CHANNEL();
        // Example: two stored channels produce a two-element array of {channel_uuid, updated_at}
        // objects, and its string becomes last_update. If a put fails, the object holding whatever
        // was set is still added.
        if (listinfo.size() > 0) {
            for (int j = 0; j < listinfo.size(); j++) {

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("channel_uuid", listinfo.get(j).getUuid());
                    jsonObject.put("updated_at", listinfo.get(j).getLast_update_message());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonArray_update.put(jsonObject);
            }
            last_update = jsonArray_update.toString();
        } else {
            last_update = null;
        }
        // The list loads only after the snapshot is built, so the first request already carries
        // it.
        dbAdapter.close();
        create_adapter();
        initi_list();
        return rootView;
    }

    private void _bindViews() {
        noWifiLayout = rootView.findViewById(R.id.rlNoWifi);
        mainLayout = rootView.findViewById(R.id.rlMain);
        channelRecyclerView = rootView.findViewById(R.id.rvList);
        loadingLayout = rootView.findViewById(R.id.rlLoading);
        loadingProgress = rootView.findViewById(R.id.pv_loadingbt);
        noItemText = rootView.findViewById(R.id.tvNoitem);
        retryLayout = rootView.findViewById(R.id.rlRetry);
        titleText = rootView.findViewById(R.id.tv_title);
        rootView.findViewById(R.id.iv_back).setVisibility(View.GONE);
        // Both buttons end in initi_list; the second argument selects which fragment handler
        // Frg_ChannelClickListener calls.
        rootView.findViewById(R.id.tvAll_tryconnection).setOnClickListener(new Frg_ChannelClickListener(this, 0));
        rootView.findViewById(R.id.tvRetry).setOnClickListener(new Frg_ChannelClickListener(this, 1));
    }

    /**
     * The adapter is attached to the RecyclerView later, by the first Response of a load.
     */
    private void create_adapter() {
        adapter = new Adapter_Channel(context);
        channelList = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        channelRecyclerView.setHasFixedSize(true);
        channelRecyclerView.setNestedScrollingEnabled(true);
        channelRecyclerView.setLayoutManager(mLayoutManager);
    }

    /**
     * Starts over from page 1. Paging is reset before the request, so showWait shows the
     * full-screen loader and Response replaces the old rows. Without a connection, only the
     * no-wifi layout is shown, and neither a request nor a scroll listener is set up.
     */
    private void initi_list() {
        if (Global.NetworkConnection(context)) {
            current_paging = 1;
            mHaveMoreDataToLoad = false;
            all_channelPresenter.Get_List(sharedPreference.get_api_token(), sharedPreference.get_uuid(),last_update, 1, 0);
            // The listener of an earlier load goes first, so one scroll asks for one page.
            channelRecyclerView.clearOnScrollListeners();
            channelRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
                @Override
                public void onLoadMore(int current_page) {
                    // The page number rises on every scroll-end, even when no request follows;
                    // only initi_list sets it back to 1.
                    current_paging++;
                    // Example: a full page 1 sets mHaveMoreDataToLoad, so the next scroll-end asks
                    // for page 2. A short page leaves it false, and later scrolls ask for nothing.
                    if (mHaveMoreDataToLoad) {
                        all_channelPresenter.Get_List(sharedPreference.get_api_token(), sharedPreference.get_uuid(),last_update, current_paging, 0);
                    }
                }
            });
        } else {
            noWifiLayout.setVisibility(View.VISIBLE);
        }
    }

    void onTryConnectionTapped(View v) {
        tvAll_tryconnection();
    }

    public void tvAll_tryconnection() {
        initi_list();
    }

    void onRetryTapped(View v) {
        tvAll_tryconnection();
    }

    public static Frg_Channel newInstance() {
        return new Frg_Channel();
    }

    @Override
    public void showWait() {
        noWifiLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
        // Page 1 hides the list behind the full loader; later pages keep the list visible and show
        // the small progress view instead.
        if (current_paging == 1) {
            mainLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            loadingProgress.setVisibility(View.GONE);
        } else {
            mainLayout.setVisibility(View.VISIBLE);
            loadingProgress.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void removeWait() {
        loadingLayout.setVisibility(View.GONE);
        noWifiLayout.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);
        retryLayout.setVisibility(View.GONE);
        loadingProgress.setVisibility(View.GONE);
    }

    @Override
    public void Response(Ser_Channel response) {
        adapter.setListener(this);
        // Only a page-1 answer replaces the rows; later pages append to them.
        if (current_paging == 1 && channelList.size() > 0)
            channelList.clear();
        channelList.addAll(response.getData());
        adapter.setData(channelList);
        // Page 1 starts the sum again, and each page adds only its own channels. With counts 2 and
        // 3 on page 1 and 1 on page 2, the total is 5, then 6.
        if (current_paging == 1)
            Act_List_All_Channel.newPostCount = 0;
        for (int i = 0; i < response.getData().size(); i++) {
            Act_List_All_Channel.newPostCount = Act_List_All_Channel.newPostCount + response.getData().get(i).getCount();
        }
        // The list can be empty only after page 1, since a short or empty page stops paging and
        // later pages add to rows already shown.
        if (channelList.size() == 0){
            noItemText.setVisibility(View.VISIBLE);
            noItemText.setText(R.string.no_channel);
        }
        else
            noItemText.setVisibility(View.GONE);

        // A fresh load, with mHaveMoreDataToLoad reset by initi_list, attaches the adapter; while
        // more pages are expected, the same adapter is only refreshed.
        if (!mHaveMoreDataToLoad) {
            channelRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        // Example: with a per-page size of 10, a page of 10 channels sets this to true and the
        // next scroll-end loads another page; a page of 7 sets it to false and paging stops.
        mHaveMoreDataToLoad = response.getData().size() == response.getMeta().getPerPage();
    }

    @Override
    public void onFailure(String message) {
        // Both failure paths keep the rows already shown and show the retry layout, whose tap
        // restarts from page 1.
        Toast.makeText(context, R.string.errorserver, Toast.LENGTH_SHORT).show();
        retryLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onServerFailure(Ser_Channel response) {
        Toast.makeText(context, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        retryLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void SetLogOut() {
        // Already logged out: a second 401, for example from the logout call itself, does nothing.
        if (!sharedPreference.isLoggedIn()) {
        } else {
            // The server logout is fired, but the local logout and navigation happen at once
            // without waiting. Its callbacks below then find the session ended and do nothing.
            all_channelPresenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(),
                    Global.getDeviceId(context), Global.getMacAddr(), 0);
            logoutAndGoToSplash();
        }
    }

    private void logoutAndGoToSplash() {
        // Splash is opened once: SetLogOut has already done so when a logout answer arrives.
        if (!sharedPreference.isLoggedIn())
            return;
        //Open Splash And Remove All Another Back Stack
        sharedPreference.logoutUser();
        Intent intent = new Intent(context, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        Toast.makeText(context, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showWait_logout() {
    }

    @Override
    public void removeWait_logout() {
    }

    /**
     * Every logout outcome ends on the splash screen, which SetLogOut has opened already.
     */
    @Override
    public void Responce_logout(Ser_Status_Change response) {
        logoutAndGoToSplash();
    }

    @Override
    public void onFailure_logout(String message) {
        logoutAndGoToSplash();
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change response) {
        logoutAndGoToSplash();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any exception, including one from the database, is printed and leaves the list as it is.
        try {
            dbAdapter.open();
            List<Ser_Single_Channel> listinfocount = dbAdapter.SELECT_List_CHANNEL();
            dbAdapter.close();
            // With nothing stored, neither the snapshot nor last_update changes, and no reload
            // happens.
            if (listinfocount.size() > 0) {
                // The pairs are built again from the database, so each channel is sent once.
                jsonArray_update = new JSONArray();
                for (int j = 0; j < listinfocount.size(); j++) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("channel_uuid", listinfocount.get(j).getUuid());
                        jsonObject.put("updated_at", listinfocount.get(j).getLast_update_message());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Example: a stored channel whose updated_at differs from the snapshot's value
                    // for the same uuid flags a reload; a uuid missing from the snapshot matches
                    // nothing here.
                    for (int i = 0; i < listinfo.size(); i++) {
                        if (listinfocount.get(j).getUuid().equals(listinfo.get(i).getUuid())) {
                            if (!listinfocount.get(j).getLast_update_message().equals(listinfo.get(i).getLast_update_message()))
                                update = true;

                        }
                    }
                    // An empty earlier snapshot or a recorded click forces a reload regardless of
                    // timestamps; a clickedPosition of 0 does not count as a click.
                    if (listinfo.size() == 0 || clickedPosition > 0) {
                        update = true;
                    }
                    jsonArray_update.put(jsonObject);
                }
                if (update) {
                    last_update = jsonArray_update.toString();
                    // The reload takes in this change: the next resume compares against it.
                    update = false;
                    listinfo = listinfocount;
                    clickedPosition = 0;
                    initi_list();
                } else {
                    // No change: the current rows are handed back to the adapter without a
                    // request.
                    adapter.setData(channelList);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        // A request still running when the screen closes calls back nothing.
        all_channelPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void set_clicked(int clicked, int clickedPosition) {
        // Only the position is kept; the next onResume reads it to decide on a reload.
        this.clickedPosition = clickedPosition;
    }
}
