/*
 * Shows the user's notifications for a date range, which defaults to three months back through
 * now, and marks a notification read when its row is tapped. getNotificationList clears the list
 * and loads the first page. Whenever a response carries a non-empty index,
 * getNotificationListIndex requests the next page with that index and appends it, repeating until
 * the index comes back empty. The filter button opens NotificationFilterActivity with the current
 * range; when it returns result code 15, the new range replaces the old one and loading restarts
 * from the first page.
 */
package com.jaldedex.careconnect.activity.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renraria.commonlibrary.util.TimeUtils;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.net.httpManager.attendance.AttendanceManager;
import com.jaldedex.careconnect.net.httpManager.attendance.response.NotificationListResponse;
import com.jaldedex.careconnect.newModel.NotificationInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class NotificationActivity extends BaseActivity {
    @BindView(R.id.filter)
    ImageView filter;

    @BindView(R.id.notification_list)
    RecyclerView notification_list;

    NotificationAdapter adapter = new NotificationAdapter();
    /**
     * Both bounds are 14-digit yyyyMMddHHmmss strings. They are computed when the activity
     * instance is created and are replaced only by a filter result.
     */
    String fromDate = TimeUtils.getDateStrBeforeMonth(3, "yyyyMMddHHmmss");
    String toDate = TimeUtils.dateToString(new Date(), "yyyyMMddHHmmss");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        notification_list.setLayoutManager(new LinearLayoutManager(this));
        notification_list.setAdapter(adapter);

        getNotificationList();
    }

    @OnClick({R.id.back, R.id.filter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.filter:
                Intent intent = new Intent(this, NotificationFilterActivity.class);
                intent.putExtra("fromDate", fromDate);
                intent.putExtra("toDate", toDate);
                // Request code 15; onActivityResult checks only the result code, which the filter
                // screen also sets to 15.
                this.startActivityForResult(intent, 15);
                break;
        }
    }

    public void getNotificationList() {
        showLoadingDialog();
        // An empty index asks the server for the first page.
        HashMap<String, Object> prevIndex = new HashMap<>();
        AttendanceManager.getManager().getNotificationList(fromDate, toDate, prevIndex, new ResponseCallback() {
            @Override
            public void onResponse(String response, Serializable data) {
                dismissLoadingDialog();
                NotificationListResponse notificationListResponse = (NotificationListResponse) data;
                ArrayList<NotificationInfo> notifications = notificationListResponse.getData();
                // Clearing before update makes a reload replace the rows instead of appending to
                // the previous range.
                adapter.clear();
                adapter.update(notifications);
                // A non-empty index means more pages remain, so the next one is requested with it.
                if(notificationListResponse.getIndex().size() > 0){
                    getNotificationListIndex(notificationListResponse.getIndex());
                }
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String response, Serializable data) {
                dismissLoadingDialog();
                // This error is expected for an empty query and is not shown.
                if (data.toString().contains("Invalid KeyConditionExpression")){
                    // The list is emptied so that rows from an earlier range do not remain
                    // visible.
                    adapter.clear();
                    adapter.update(new ArrayList<>());
                }
                else {
                    Toast(response, data.toString());
                }
            }
        });
    }

    /**
     * Loads the page that follows prevIndex and appends it without clearing, so rows accumulate
     * across pages. The loading dialog is shown again for each page, and an error stops the chain
     * with a toast.
     */
    public void getNotificationListIndex(HashMap<String, Object> prevIndex) {
        showLoadingDialog();
        AttendanceManager.getManager().getNotificationList(fromDate, toDate, prevIndex, new ResponseCallback() {
            @Override
            public void onResponse(String response, Serializable data) {
                dismissLoadingDialog();
                NotificationListResponse notificationListResponse = (NotificationListResponse) data;
                ArrayList<NotificationInfo> notifications = notificationListResponse.getData();
                adapter.update(notifications);
                if(notificationListResponse.getIndex().size() > 0){
                    getNotificationListIndex(notificationListResponse.getIndex());
                }
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String response, Serializable data) {
                dismissLoadingDialog();
                Toast(response, data.toString());
            }
        });
    }

    /**
     * Sends the notification id to the server. On success it flips only the local unread flag and
     * redraws, which hides the row's dot without reloading the list. On failure the flag is left
     * unchanged.
     */
    public void readNotification(NotificationInfo notification){
        showLoadingDialog();
        AttendanceManager.getManager().readNotification(notification.getId(), new ResponseCallback() {
            @Override
            public void onResponse(String response, Serializable data) {
                dismissLoadingDialog();
                notification.setUnread(false);
                adapter.notifyDataSetChanged();
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String response, Serializable data) {
                dismissLoadingDialog();
                Toast(response, data.toString());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 15 comes only from the filter's done button. Any other result code, such as
        // leaving the filter with back, keeps the current range and skips the reload.
        if (resultCode == 15) {
            fromDate = data.getStringExtra("fromDate");
            toDate = data.getStringExtra("toDate");
            getNotificationList();
        }
    }

    @Override
    public int onLayout() {
        return R.layout.activity_notification;
    }

    class NotificationAdapter extends RecyclerView.Adapter {
        List<NotificationInfo> items = new ArrayList<>();

        public NotificationAdapter() {
        }

        public NotificationAdapter(List<NotificationInfo> data) {
            items = data;
        }

        /**
         * Does not notify the view; both callers call update right afterwards, and update does the
         * redraw.
         */
        public void clear(){
            items.clear();
        }

        /**
         * Appends rather than replaces, which lets later pages add to the first.
         */
        public void update(List<NotificationInfo> data){
            items.addAll(data);
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new NotificationViewHolder(LayoutInflater.from(NotificationActivity.this).inflate(R.layout.view_holder_dashboard_notification, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            NotificationViewHolder notificationViewHolder = (NotificationViewHolder) holder;
            NotificationInfo notification = items.get(position);
            notificationViewHolder.bindView(notification);
        }

        @Override
        public int getItemCount() {
            // Guards against a null list, for example one passed to the second constructor.
            if(items == null){return 0;}
            else {
                return items.size();
            }
        }
    }

    class NotificationViewHolder extends RecyclerView.ViewHolder {
        View view;
        ImageView unread;
        TextView project;
        TextView date;
        TextView description;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            unread = view.findViewById(R.id.unread);
            project = view.findViewById(R.id.project);
            date = view.findViewById(R.id.date);
            description = view.findViewById(R.id.description);
        }

        public void bindView(NotificationInfo notification) {
            // The unread dot is removed from the layout (GONE), not just hidden, once the
            // notification is read.
            if (notification.getUnread()) {
                unread.setVisibility(View.VISIBLE);
            } else {
                unread.setVisibility(View.GONE);
            }

            project.setText(notification.getSubject());
            // Converts the stored 14-digit send time to a 12-hour display. For example, a time
            // part of 130509 is shown as 01:05:09 PM.
            date.setText(TimeUtils.dateStringToFormatStringNoTimezone(notification.getSendTime(), "yyyyMMddHHmmss", "MM/dd/yyyy hh:mm:ss a"));
            description.setText(notification.getContent());

            // The tap handler is attached again on each bind so that it refers to this row's
            // notification.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    readNotification(notification);
                }
            });
        }
    }
}
