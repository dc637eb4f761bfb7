/*
 * Shows the intro screen before sign-in. onCreate hands the shared pages list to a
 * LoginBannerAdapter on the banner and indicator, then asks the gateway for banner pages. A
 * successful reply refills that same list in place and notifies the adapter. Each account button
 * stores its account type in CacheUtils and then opens LoginActivity.
 */
package com.jaldedex.careconnect.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renraria.commonlibrary.net.RetrofitGatewayUtils;
import com.renraria.commonlibrary.util.CacheUtils;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.adapter.LoginBannerAdapter;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.model.ccm.BannerModel;
import com.jaldedex.careconnect.net.HostSetting;
import com.jaldedex.careconnect.net.httpManager.User.IUserDataService;
import com.jaldedex.careconnect.net.httpManager.User.response.GetBannerResponse;
import com.jaldedex.filecommon.banner.Banner;
import com.jaldedex.filecommon.banner.indicator.CircleIndicator;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Intro screen before sign-in: the banner pages from the server and the choice of signing in as
 * a provider (account type "1") or as a parent ("2"), which opens LoginActivity.
 */
public class BannerActivity extends BaseActivity {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.as_provider)
    TextView as_provider;
    @BindView(R.id.as_parent)
    TextView as_parent;

    /**
     * Given to the adapter in onCreate and refilled in place by onResponse, which then notifies
     * the adapter. It stays empty until a successful reply arrives.
     */
    ArrayList<BannerModel> pages = new ArrayList<>();
    LoginBannerAdapter adapter;

    @Override
    public int onLayout() {
        return R.layout.activity_banner;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // banner and indicator are read right after this call, so they must already be bound when
        // it returns, or the next lines throw NullPointerException.
        super.onCreate(savedInstanceState);
        adapter = new LoginBannerAdapter(pages);
        banner.setAdapter(adapter).setIndicator(indicator, false);
        // The request starts only after the adapter exists, because onResponse calls
        // notifyDataSetChanged on it.
        getBanner();
    }

    /**
     * The pages of this build's environment ("test" for the "id"/"uat" packages, as LaunchActivity
     * tells them apart). Without them the choice below still works.
     */
    private void getBanner() {
        // contains is a substring test anywhere in the package name. A name with "uat" in it sends
        // "test", and a name with neither substring sends "prod".
        String env = getPackageName().contains("id") || getPackageName().contains("uat") ? "test" : "prod";
        RetrofitGatewayUtils.create(IUserDataService.class).getBanner(env, HostSetting.gatewayHeader())
                .enqueue(new Callback<GetBannerResponse>() {
                    @Override
                    public void onResponse(Call<GetBannerResponse> call, Response<GetBannerResponse> response) {
                        // A failed HTTP status, a null body or IsSuccess false each leave the
                        // current pages untouched.
                        if (response.isSuccessful() && response.body() != null && response.body().IsSuccess) {
                            // The list is cleared before adding, so a repeated reply replaces the
                            // pages rather than appending to them.
                            pages.clear();
                            pages.addAll(response.body().getData());
                            adapter.notifyDataSetChanged();
                        }
                    }

                    // On failure nothing changes: the banner keeps whatever pages it had, and the
                    // account buttons still work.
                    @Override
                    public void onFailure(Call<GetBannerResponse> call, Throwable t) {
                    }
                });
    }

    @OnClick({R.id.as_provider, R.id.as_parent})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.as_provider:
                // The type is written before startActivity, so it is already in CacheUtils when
                // LoginActivity is created.
                CacheUtils.setAccountType("1");
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.as_parent:
                CacheUtils.setAccountType("2");
                startActivity(new Intent(this, LoginActivity.class));
                break;
        }
    }
}
