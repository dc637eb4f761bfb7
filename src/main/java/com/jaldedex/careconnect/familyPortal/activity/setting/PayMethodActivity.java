/*
 * Shows the family's saved payment methods as a swipeable list, where each row can be opened,
 * deleted from its swipe menu, or joined by a new card or bank account through a bottom popup.
 * getPayMethod fetches the list, and on a non-empty result checkIsAutoPay runs two further
 * requests before the adapter is filled. The list is fetched again on create, on every resume, on
 * pull-to-refresh, on each UpdatePayMethodEvent and after a successful delete. The isShowing flag
 * keeps overlapping fetches from stacking loading dialogs. Rows use the static
 * PayMethodList.payMethodList when deleting and when finding a detail index.
 */
package com.jaldedex.careconnect.familyPortal.activity.setting;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.familyPortal.event.UpdatePayMethodEvent;
import com.jaldedex.careconnect.familyPortal.model.AutoPayList;
import com.jaldedex.careconnect.familyPortal.model.PayMethod;
import com.jaldedex.careconnect.familyPortal.model.PayMethodList;
import com.jaldedex.careconnect.net.async.AsyncManagerResult;
import com.jaldedex.careconnect.net.async.listeners.AsyncManagerListener;
import com.jaldedex.careconnect.util.ButtonUtil;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class PayMethodActivity extends BaseActivity {
    @BindView(R.id.itemPayMethod)
    RecyclerView itemPayMethod;
    @BindView(R.id.content_view)
    RelativeLayout content_view;
    @BindView(R.id.addPayMethod)
    ImageView addPayMethod;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout mrefresh_layout;
    @BindView(R.id.nomsg_layout)
    RelativeLayout nomsg_layout;

    /**
     * Starts with an empty list, so the RecyclerView shows no rows until the first fetch succeeds.
     */
    PayMethodAdapter adapter = new PayMethodAdapter();
    PopupWindow popupWindow;
    View popupView;
    /**
     * Replaced as a whole by each successful fetch; the add screens get whichever list was loaded
     * when the popup button was tapped, or this empty one before the first load.
     */
    PayMethodList payMethodList = new PayMethodList();
    /**
     * True while a loading dialog opened by getPayMethod is up; each outcome of a fetch sets it
     * back to false, in the empty and failure branches or in the first callback of checkIsAutoPay.
     */
    Boolean isShowing = false;
    Boolean refresh = false;
    @Override
    public int onLayout() {
        return R.layout.activity_pay_method;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber is registered twice, so registration is guarded
        // by this check.
        if (! EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // The adapter is attached and the refresh header set up before the first fetch, because
        // the fetch callbacks call adapter.update and finishRefreshing on these views.
        itemPayMethod.setLayoutManager(new LinearLayoutManager(this));
        itemPayMethod.setAdapter(adapter);
        setRefresh();
        // onResume also fetches right after this, so two requests run on first launch; isShowing
        // keeps the second from opening another dialog.
        getPayMethod();

    }

    /**
     * Runs on the main thread because getPayMethod and its callbacks touch views. Any screen that
     * posts UpdatePayMethodEvent makes this list reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdatePayMethodEvent event) {
        getPayMethod();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; without it the bus would keep delivering events
        // to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.back, R.id.addPayMethod})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back: {
                // Ignores a second quick tap on the back button, so finish is not called twice.
                if (! ButtonUtil.isFastDoubleClick(R.id.back)) {
                    finish();
                }
                break;
            }
            case R.id.addPayMethod: {
                showAddWindow();
                break;
            }
        }
    }

    public void showAddWindow() {
        // The popup is built only once and then reused, so the listeners below are attached a
        // single time and later calls only show it again.
        if (popupView == null) {
            popupView = View.inflate(this,R.layout.popup_window_add_paymentmethod, null);
            // A tap on the dimmed background closes the popup the same way cancel does.
            popupView.findViewById(R.id.backgroundView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            popupView.findViewById(R.id.add_card).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    Intent intent = new Intent(PayMethodActivity.this, AddCardActivity.class);
                    intent.putExtra("payMethodList",payMethodList);
                    startActivity(intent);
                }
            });
            popupView.findViewById(R.id.add_bank).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    Intent intent = new Intent(PayMethodActivity.this, GetBankAccountInfoActivity.class);
                    intent.putExtra("payMethodList",payMethodList);
                    intent.putExtra("fromPay",false);
                    startActivity(intent);
                }
            });
            popupView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            // Full width and only as tall as its content, so the sheet sits at the bottom of the
            // screen.
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // content_view only supplies the window to attach to; placement comes from the gravity,
        // with zero offsets.
        popupWindow.showAtLocation(content_view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Fetching on every resume makes changes from the add and detail screens show up on
        // return.
        getPayMethod();
    }

    /**
     * Loads the method list. An empty result or a failure shows the empty-state layout and
     * finishes at once, while a non-empty result hands off to checkIsAutoPay, which fills the
     * adapter.
     */
    public void getPayMethod(){
        // Opens the dialog only if none is already up from an earlier fetch that is still running.
        if (!isShowing) {
            showLoadingDialog();
            isShowing = true;
        }
        PayMethodList.instance().getPayMethod(new AsyncManagerListener() {
            @Override
            public void onResult(AsyncManagerResult asyncManagerResult) {
                if (asyncManagerResult.isSuccess()){
                    payMethodList = asyncManagerResult.getResult(PayMethodList.class);
                    // The dialog stays up here and the adapter is not updated yet; checkIsAutoPay
                    // dismisses the dialog and fills the rows.
                    if (payMethodList.getPayMethodArrayList().size() > 0) {
                        mrefresh_layout.setVisibility(View.VISIBLE);
                        nomsg_layout.setVisibility(View.GONE);
                        checkIsAutoPay();
                    }else {
                        dismissLoadingDialog();
                        mrefresh_layout.setVisibility(View.GONE);
                        nomsg_layout.setVisibility(View.VISIBLE);
                        isShowing = false;
                        // Passes a new empty list so no stale rows stay behind the empty-state
                        // layout.
                        adapter.update(new ArrayList<>());
                        mrefresh_layout.finishRefreshing();
                    }
                }else {
                    // A failed fetch also switches to the empty-state layout, while the adapter
                    // keeps any rows from before; only the server message is shown.
                    mrefresh_layout.setVisibility(View.GONE);
                    nomsg_layout.setVisibility(View.VISIBLE);
                    dismissLoadingDialog();
                    isShowing = false;
                    Toast(asyncManagerResult.getMessage());
                }
            }
        });
    }

    /**
     * Two chained requests run here: first the parent user's family, then its Stripe account.
     * checkAutoPay uses the second result to mark auto-pay methods. The adapter is updated only
     * when both requests succeed; a failure of either is toasted.
     */
    private void checkIsAutoPay(){
        AutoPayList.instance().reqGetParentUserFamily(new AsyncManagerListener() {
            @Override
            public void onResult(AsyncManagerResult result) {
                // The dialog is closed and the flag cleared as soon as the first request answers,
                // whether it succeeded or not, so the second request runs with no dialog.
                dismissLoadingDialog();
                isShowing = false;
                if (result.isSuccess()){
                    AutoPayList autoPayList = result.getResult(AutoPayList.class);
                    // The family returned by the first request is the input to the account lookup.
                    AutoPayList.instance().reqGetParentStripeAccount(autoPayList, new AsyncManagerListener() {
                        @Override
                        public void onResult(AsyncManagerResult result) {
                            dismissLoadingDialog();
                            if (result.isSuccess()){
                                AutoPayList autoPayList = result.getResult(AutoPayList.class);
                                // Sets each method's auto-pay flag from the account data before
                                // the rows are bound; showData reads that flag to show the badge
                                // and the delete handler reads it to block deletion.
                                payMethodList.checkAutoPay(autoPayList);
                                adapter.update(payMethodList.getPayMethodArrayList());
                                mrefresh_layout.finishRefreshing();
                            }else {
                                Toast(result.getMessage());
                                mrefresh_layout.finishRefreshing();
                            }
                        }
                    });
                }else {
                    Toast(result.getMessage());
                    mrefresh_layout.finishRefreshing();
                }
            }
        });
    }

    public void setRefresh(){
        ProgressLayout headerView = new ProgressLayout(this);
        headerView.setColorSchemeColors(getResources().getColor(R.color.color_theme));
        mrefresh_layout.setHeaderView(headerView);
        mrefresh_layout.setOverScrollBottomShow(false);
        // Loading more is turned off; only pull-down refresh is used.
        mrefresh_layout.setEnableLoadmore(false);
        mrefresh_layout.setAutoLoadMore(true);  //是否自动加载更多
        mrefresh_layout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                getPayMethod();//刷新数据
                // The header is closed straight away rather than after the data arrives; the fetch
                // callbacks call finishRefreshing again when they finish.
                mrefresh_layout.finishRefreshing();//结束刷新
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Only closes the footer, since there is no paging.
                mrefresh_layout.finishLoadmore();
            }
        });
    }

    /**
     * A raw adapter type, so onBindViewHolder casts each holder to PayMethodViewHolder.
     */
    class PayMethodAdapter extends RecyclerView.Adapter {
        ArrayList<PayMethod> list = new ArrayList<>();
        public PayMethodAdapter(){
        }

        public PayMethodAdapter(ArrayList<PayMethod> list) {
            this.list = list;
        }

        /**
         * Keeps the list it is given rather than a copy, and rebinds every row through
         * notifyDataSetChanged.
         */
        public void update(ArrayList<PayMethod> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new PayMethodViewHolder(LayoutInflater.from(PayMethodActivity.this).inflate(R.layout.adapter_item_pay_method, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            PayMethodViewHolder holder = (PayMethodViewHolder) viewHolder;

            if (i < list.size()) {
                // The adapter position is kept with the row and later sent in the delete request.
                holder.showData(list.get(i),i);
            } else {
                holder.showData(null,-1);
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class PayMethodViewHolder extends RecyclerView.ViewHolder {
            LinearLayout content_view;
            ImageView logo;
            LinearLayout credit;
            TextView bank_account;
            TextView last_four_number;
            TextView card_name;
            LinearLayout auto_pay;
            ImageView defaultCard;
            SwipeMenuLayout listItem;
            /**
             * The last non-null method bound to this holder; the click listeners read it when
             * tapped, not when bound.
             */
            PayMethod payMethod;
            LinearLayout delete;

            public PayMethodViewHolder(View itemView) {
                super(itemView);
                content_view = (LinearLayout) itemView.findViewById(R.id.content_view);
                listItem = (SwipeMenuLayout) itemView.findViewById(R.id.listItem);
                logo = (ImageView) itemView.findViewById(R.id.logo);
                credit = (LinearLayout) itemView.findViewById(R.id.credit);
                bank_account = (TextView) itemView.findViewById(R.id.bank_account);
                last_four_number = (TextView) itemView.findViewById(R.id.last_four_number);
                auto_pay = (LinearLayout) itemView.findViewById(R.id.auto_pay);
                // The swipe layout's right-hand menu, which acts as this row's delete button.
                delete = (LinearLayout) itemView.findViewById(R.id.right_menu);
                card_name = (TextView) itemView.findViewById(R.id.card_name);
                defaultCard = (ImageView) itemView.findViewById(R.id.defaultCard);
            }


            /**
             * Fills a recycled row. Any type other than "card" is shown as a bank account. The
             * click listeners are attached again on every bind so they capture this bind's index.
             */
            public void showData(PayMethod payMethod,int index) {
                if (payMethod != null){
                    this.payMethod = payMethod;
                    if (this.payMethod.getAssignedDefault()){
                        defaultCard.setVisibility(View.VISIBLE);
                    }else {
                        defaultCard.setVisibility(View.GONE);
                    }
                    if (this.payMethod.getType().equals("card")){
                        card_name.setText(payMethod.getAccountName());
                        // Without an account name the card is labelled as brand, a space and the
                        // last four, e.g. brand "Visa" and last four "4242" give "Visa 4242".
                        if (payMethod.getAccountName() == null || payMethod.getAccountName().equals("")){
                            card_name.setText(payMethod.getBrand() + " " +payMethod.getLastFourNumber());
                        }
                        // The row tint is what tells card rows and bank rows apart.
                        content_view.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(PayMethodActivity.this, R.color.credit_background)));
                        bank_account.setVisibility(View.GONE);
                        credit.setVisibility(View.VISIBLE);
                        setLogo();
                        if (this.payMethod.getAutoPay()){
                            auto_pay.setVisibility(View.VISIBLE);
                        }else {
                            auto_pay.setVisibility(View.GONE);
                        }
                    }else {
                        content_view.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(PayMethodActivity.this, R.color.bank_account_background)));
                        bank_account.setVisibility(View.VISIBLE);
                        bank_account.setText(this.payMethod.getAccountName());
                        // Without an account name a bank row shows the bank name instead.
                        if (this.payMethod.getAccountName() == null || this.payMethod.getAccountName().equals("")){
                            bank_account.setText(this.payMethod.getBankName());
                        }
                        credit.setVisibility(View.GONE);
                        if (this.payMethod.getAutoPay()){
                            auto_pay.setVisibility(View.VISIBLE);
                        }else {
                            auto_pay.setVisibility(View.GONE);
                        }
                    }
                    // Both row kinds show the last four digits.
                    last_four_number.setText(this.payMethod.getLastFourNumber());

                }
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (PayMethodViewHolder.this.payMethod != null){
                            // Checks run in this order: an auto-pay method gets the auto-pay alert
                            // even when it is also the default, a default method gets the default
                            // alert, and only a method that is neither is deleted.
                            if (PayMethodViewHolder.this.payMethod.getAutoPay()) {
                                alert(getString(R.string.delete_auto_pay));
                            }else {
                                if (PayMethodViewHolder.this.payMethod.getAssignedDefault()){
                                    alert(getString(R.string.cant_remove_default));
                                }else {
                                    deleteInfo(index);
                                }
                            }
                        }
                    }
                });
                content_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goDetail();
                    }
                });

            }

            /**
             * Asks existPayMethod first. On success it deletes through deletePayMethod; otherwise
             * it builds a delete request with deletePayMethodRequest and sends it through
             * updateUserStripe. Every path that succeeds closes the swipe menu and reloads the
             * list.
             */
            private void deleteInfo(int index){
                showLoadingDialog();

                PayMethodList.instance().existPayMethod(PayMethodList.getPayMethodList(), payMethod, new AsyncManagerListener() {
                    @Override
                    public void onResult(AsyncManagerResult result) {
                        if (result.isSuccess()){
                            PayMethodList.instance().deletePayMethod(PayMethodList.getPayMethodList(), payMethod, index, new AsyncManagerListener() {
                                @Override
                                public void onResult(AsyncManagerResult result) {
                                    dismissLoadingDialog();
                                    if (result.isSuccess()){
                                        // The menu is closed before reloading because after the
                                        // refresh this holder may show another method.
                                        listItem.smoothClose();
                                        getPayMethod();
                                    }else {
                                        Toast(result.getMessage());
                                    }
                                }
                            });
                        }else {
                            // The branch is picked by whether the message is the literal text
                            // "null"; both branches send the same request.
                            if (result.getMessage().equals("null")){
                                JSONObject jsonObject = PayMethodList.payMethodList.deletePayMethodRequest(payMethod,index);
                                PayMethodList.instance().updateUserStripe(jsonObject, new AsyncManagerListener() {
                                    @Override
                                    public void onResult(AsyncManagerResult result) {
                                        dismissLoadingDialog();
                                        if (result.isSuccess()){
                                            listItem.smoothClose();
                                            getPayMethod();
                                        }else {
                                            Toast(result.getMessage().toString());
                                        }
                                    }
                                });

                            }else {
                                // The dialog is closed here, before the update request is sent,
                                // and closed again in its callback.
                                dismissLoadingDialog();
                                JSONObject jsonObject = PayMethodList.payMethodList.deletePayMethodRequest(payMethod,index);
                                PayMethodList.instance().updateUserStripe(jsonObject, new AsyncManagerListener() {
                                    @Override
                                    public void onResult(AsyncManagerResult result) {
                                        dismissLoadingDialog();
                                        if (result.isSuccess()){
                                            listItem.smoothClose();
                                            getPayMethod();
                                        }else {
                                            Toast(result.getMessage().toString());
                                        }
                                    }
                                });

                            }
                        }
                    }
                });


            }
            /**
             * Passes the position in the static list whose id matches this row's method; if no id
             * matches, index 0 is sent, and if the method is null, no index is sent.
             */
            private void goDetail() {
                Intent intent = new Intent(PayMethodActivity.this, PayMethodDetailActivity.class);
                if (payMethod != null){
                    int i=0;
                    // The loop has no break, so with repeated ids the last match wins, e.g.
                    // matches at 1 and 3 send 3.
                    for (int j = 0;j< PayMethodList.payMethodList.getPayMethodArrayList().size();j++){
                        if (PayMethodList.payMethodList.getPayMethodArrayList().get(j).getId().equals(payMethod.getId())){
                            i=j;
                        }
                    }
                    intent.putExtra("index",i);
                }
                startActivity(intent);
            }
            /**
             * Chooses the logo by exact, case-sensitive brand name; each "_select" name has its
             * own drawable, and any other brand leaves the logo background as it was.
             */
            private void setLogo() {
                if (payMethod.getBrand() != ""){
                    if (payMethod.getBrand().equals("AmericanExpress")){
                        logo.setBackground(getResources().getDrawable(R.drawable.american_express));
                    }else if (payMethod.getBrand().equals("AmericanExpress_select")){
                        logo.setBackground(getResources().getDrawable(R.drawable.american_express_select));
                    }else if (payMethod.getBrand().equals("Discover_select")){
                        logo.setBackground(getResources().getDrawable(R.drawable.discover_select));
                    }else if (payMethod.getBrand().equals("Discover")){
                        logo.setBackground(getResources().getDrawable(R.drawable.discover));
                    }else if (payMethod.getBrand().equals("JCB_select")){
                        logo.setBackground(getResources().getDrawable(R.drawable.jcb_select));
                    }else if (payMethod.getBrand().equals("JCB")){
                        logo.setBackground(getResources().getDrawable(R.drawable.jcb));
                    }else if (payMethod.getBrand().equals("MasterCard_select")){
                        logo.setBackground(getResources().getDrawable(R.drawable.mastercard_select));
                    }else if (payMethod.getBrand().equals("MasterCard")){
                        logo.setBackground(getResources().getDrawable(R.drawable.mastercard));
                    }else if (payMethod.getBrand().equals("PayPal_select")){
                        logo.setBackground(getResources().getDrawable(R.drawable.paypal_select));
                    }else if (payMethod.getBrand().equals("PayPal")){
                        logo.setBackground(getResources().getDrawable(R.drawable.paypal));
                    }else if (payMethod.getBrand().equals("Visa_select")){
                        logo.setBackground(getResources().getDrawable(R.drawable.visa_select));
                    }else if (payMethod.getBrand().equals("Visa")){
                        logo.setBackground(getResources().getDrawable(R.drawable.visa));
                    }
                }
            }
        }
    }



}
