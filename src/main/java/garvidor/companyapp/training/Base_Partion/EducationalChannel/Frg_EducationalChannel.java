/*
 * Fragment that shows the educational channels and opens a channel's link when it is tapped.
 * onCreateView binds the views, fills retrofitApiInterface through the app's dependency component
 * and builds the presenter and the adapter. It then loads the list if the network is available, or
 * otherwise shows the no-connection layout. The presenter then calls showWait and removeWait,
 * followed by Response on success or onFailure or onServerFailure on error. The last two show a
 * retry layout whose buttons call initi_List again.
 */
package garvidor.companyapp.training.Base_Partion.EducationalChannel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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

import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;

public class Frg_EducationalChannel  extends Fragment implements EducationalChannelView,
        Adapter_EducationalChannel.OnclickListener
{

    // <editor-fold defaultstate="collapsed" desc="variable ">
    private Context contInst;
    public RecyclerView recyclerView;
    private LinearLayoutManager mLayoutManager;
    private Adapter_EducationalChannel adapter;
    private EducationalChannelPresenter educationalChannelPresenter;
    private ClsSharedPreference sharedPreference;
    public RetrofitApiInterface retrofitApiInterface;
    private List<Obj_EducationalChannel> list_info;
    public ProgressView progressView;
    public RelativeLayout mainLayout, loadingLayout, noWifiLayout, retryLayout;
    public TextView noItemText;
    // </editor-fold>

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.layout_recycler, container, false);
        contInst = getActivity();
        _bindViews(rootView);
        sharedPreference = new ClsSharedPreference(contInst);
        ((Global) getActivity().getApplication()).getGitHubComponent().inject_educational_channel(this);
        // retrofitApiInterface is only set by the injection on the line above. Building the
        // presenter earlier would hand it a null interface.
        educationalChannelPresenter = new EducationalChannelPresenter(retrofitApiInterface, this, contInst);
        // Must run before initi_List, because Response uses adapter and list_info, which are
        // created here.
        create_adapter();
        initi_List();
        return rootView;
    }

    private void _bindViews(View rootView) {
        noWifiLayout = (RelativeLayout) rootView.findViewById(R.id.rlNoWifi);
        mainLayout = (RelativeLayout) rootView.findViewById(R.id.rlMain);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rvList);
        loadingLayout = (RelativeLayout) rootView.findViewById(R.id.rlLoading);
        progressView = (ProgressView) rootView.findViewById(R.id.pv_loadingbt);
        noItemText = (TextView) rootView.findViewById(R.id.tvNoitem);
        retryLayout = (RelativeLayout) rootView.findViewById(R.id.rlRetry);
        rootView.findViewById(R.id.tvAll_tryconnection).setOnClickListener(new FragmentClickListener(this, 0));
        rootView.findViewById(R.id.tvRetry).setOnClickListener(new FragmentClickListener(this, 1));
    }

    /**
     * Both static entry points reload the same way, through tvAll_tryconnection.
     */
    public static void onTryConnectionClick(Frg_EducationalChannel frg, View view) {
        frg.tvAll_tryconnection();
    }

    public static void onRetryClick(Frg_EducationalChannel frg, View view) {
        frg.tvAll_tryconnection();
    }

    public static Frg_EducationalChannel newInstance() {
        return new Frg_EducationalChannel();
    }

    @Override
    public void OnClickItem(int position, List<Obj_EducationalChannel> item) {
        try
        {
            String link = item.get(position).getLink();
            if(link == null || link.trim().length() == 0)
            {
                Toast.makeText(contInst, "فعلا در دسترس نمی باشد", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!link.startsWith("http://") && !link.startsWith("https://"))
                link = "http://" + link;

            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Refills the one list_info instance in place, so the adapter keeps the same reference. A null
     * response or a null data list leaves the list empty, which shows the no-item text.
     */
    @Override
    public void Response(Ser_EducationalChannel data) {
        try
        {
            list_info.clear();
            if(data != null && data.getData() != null)
                list_info.addAll(data.getData());
            adapter.setData(list_info);
            // Attaches the adapter on the first successful load. On later loads the same adapter
            // is set again.
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            noItemText.setText(R.string.no_item);
            if (list_info.size() == 0)
                noItemText.setVisibility(View.VISIBLE);
            else
                noItemText.setVisibility(View.GONE);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Sets up a vertical, non-reversed list. This needs recyclerView from _bindViews, so it must
     * run after that call.
     */
    @SuppressLint("WrongConstant")
    private void create_adapter()
    {
        adapter = new Adapter_EducationalChannel(contInst);
        adapter.setListener(this);
        list_info = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(contInst, LinearLayoutManager.VERTICAL,
                false);
        // Tells RecyclerView that content changes do not resize the list view itself, which lets
        // it skip relayout on updates.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setLayoutManager(mLayoutManager);

    }

    /**
     * When Global.NetworkConnection returns false, the no-connection layout is shown and no
     * request is made. Its try-again button calls this method again.
     */
    public void initi_List()
    {
        try {
            if (Global.NetworkConnection(contInst)) {
                educationalChannelPresenter.Get_List();
            } else {
                noWifiLayout.setVisibility(View.VISIBLE);
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Reached on a transport or parse error. removeWait has already run, so the retry layout
     * appears over the main layout.
     */
    @Override
    public void onFailure(String err) {
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        retryLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Reached for any non-200 status. The body passed in may be null and is not used.
     */
    @Override
    public void onServerFailure(Ser_EducationalChannel err) {
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        retryLayout.setVisibility(View.VISIBLE);
    }

    public void tvAll_tryconnection() {
        initi_List();
    }

    @Override
    public void onDestroy() {
        // A request still running when the page goes calls back nothing.
        educationalChannelPresenter.onStop();
        super.onDestroy();
    }

    /**
     * Shows the main layout and hides the loading, no-connection and retry layouts. The failure
     * callbacks that follow show retry again.
     */
    @Override
    public void removeWait() {
        loadingLayout.setVisibility(View.GONE);
        noWifiLayout.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);
        retryLayout.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
    }

    /**
     * Leaves only the loading layout visible, which also hides a retry or no-connection layout
     * from an earlier attempt.
     */
    @Override
    public void showWait() {
        noWifiLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
        mainLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
    }
}
