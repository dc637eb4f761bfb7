/*
 * Lists stored signature posts newest first and lets the user clear them or email them as JSON.
 * onCreate and the UpdateSignatureListEvent handler both rebuild signaturePosts from the strings
 * cached under "signaturePost", sort them by sign date in descending order and give them to
 * SignatureAdapter. Clear all, after a confirmation, wipes the cache and the list. Export all
 * serializes each post's dictionary into one JSON array and sends it through an email chooser. The
 * pending view is hidden when the window gains focus, shown after clearing and removed on close.
 */
package com.jaldedex.careconnect.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.renraria.commonlibrary.util.CacheUtils;
import com.renraria.commonlibrary.util.TimeUtils;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.event.ccm.UpdateSignatureListEvent;
import com.jaldedex.careconnect.model.ccm.SignaturePost;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SignatureListActivity extends BaseActivity {

    @BindView(R.id.close)
    TextView mclose;
    @BindView(R.id.clear_all)
    TextView mclear_all;
    @BindView(R.id.export_all)
    TextView mexport_all;
    @BindView(R.id.list_view)
    RecyclerView mlist_view;

    /**
     * Created with an empty list so the field is never null; onCreate replaces it, and later
     * refreshes reuse it through update.
     */
    SignatureAdapter adapter = new SignatureAdapter(new ArrayList<>());
    /**
     * The adapter receives this same list reference, and export reads from it.
     */
    List<SignaturePost> signaturePosts;

    @Override
    public int onLayout() {
        return R.layout.activity_signature_list;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mlist_view.setLayoutManager(new LinearLayoutManager(this));
        // Each cached string becomes one SignaturePost; an empty cache gives an empty list.
        List<String> signatureData = CacheUtils.getSignatureData("signaturePost");
        signaturePosts = new ArrayList<>();
        for(String s : signatureData){
            SignaturePost post = new SignaturePost(s);
            signaturePosts.add(post);
        }
        // newest signature first
        Collections.sort(signaturePosts, new Comparator<SignaturePost>() {
            @Override
            public int compare(SignaturePost o1, SignaturePost o2) {
                // The arguments are swapped to sort in descending order, so a post signed later
                // comes before an earlier one. Both sign dates must parse to a Date, because
                // compareTo is called on the result.
                return TimeUtils.timeStringToDate(o2.getSignDate()).compareTo(TimeUtils.timeStringToDate(o1.getSignDate()));
            }
        });

        adapter = new SignatureAdapter(signaturePosts);
        mlist_view.setAdapter(adapter);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(hasFocus){
            hidePendingView();
        }
    }

    /**
     * Runs on the main thread because it touches the adapter. It repeats the load and sort from
     * onCreate and swaps the result in with update instead of creating a new adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateSignatureListEvent event) {
        List<String> signatureData = CacheUtils.getSignatureData("signaturePost");
        signaturePosts = new ArrayList<>();
        for(String s : signatureData){
            SignaturePost post = new SignaturePost(s);
            signaturePosts.add(post);
        }
        // newest signature first
        Collections.sort(signaturePosts, new Comparator<SignaturePost>() {
            @Override
            public int compare(SignaturePost o1, SignaturePost o2) {
                return TimeUtils.timeStringToDate(o2.getSignDate()).compareTo(TimeUtils.timeStringToDate(o1.getSignDate()));
            }
        });
        adapter.update(signaturePosts);
    }



    @OnClick({R.id.close, R.id.clear_all, R.id.export_all})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.close:
                removePendingView();
                finish();
                break;
            case R.id.clear_all:
                // Nothing is removed until the user confirms. After clearing, the list is replaced
                // with an empty one and the pending view is shown.
                alert(false, getResources().getString(R.string.clear_alert), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CacheUtils.clearSignature();
                        signaturePosts = new ArrayList<>();
                        adapter.update(signaturePosts);
                        showPendingView();
                    }
                });
                break;
            case R.id.export_all:
                // Builds one dictionary per post in display order, so the JSON array lists the
                // newest post first.
                List dictionaries = new ArrayList();
                for(SignaturePost post : signaturePosts){
                    dictionaries.add(post.generateDictionary());
                }
                Gson gson = new Gson();
                String json = gson.toJson(dictionaries);
                try {
                    sendMail(new String(json.getBytes("UTF-8"), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                break;
        }
    }
    private void sendMail(String text) {
        Intent email = new Intent(Intent.ACTION_SEND);

        // The message/rfc822 type steers the chooser toward email apps; the JSON goes in the body
        // text, not in an attachment.
        email.setType("message/rfc822");
        email.putExtra(Intent.EXTRA_SUBJECT, "JSON Attendance Export");
        email.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(email, "Email"));
    }



    /**
     * Raw adapter, so onBindViewHolder casts each holder to SignatureViewHolder, the only type
     * that onCreateViewHolder creates.
     */
    class SignatureAdapter extends RecyclerView.Adapter{

        List<SignaturePost> list;
        public SignatureAdapter(List<SignaturePost> list){
            this.list = list;
        }

        /**
         * Replaces the list reference and redraws every row.
         */
        public void update(List<SignaturePost> list){
            this.list = list;
            notifyDataSetChanged();
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SignatureViewHolder(LayoutInflater.from(SignatureListActivity.this).inflate(R.layout.view_holder_signature_list, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((SignatureViewHolder)holder).bindView(list.get(position));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }


        class SignatureViewHolder extends RecyclerView.ViewHolder{

            TextView content;
            TextView error_hint;

            public SignatureViewHolder(View itemView) {
                super(itemView);
                content = itemView.findViewById(R.id.content);
                error_hint = itemView.findViewById(R.id.error_hint);
            }
            public void bindView(SignaturePost post){
                content.setText(post.descriptiveStringForSignaturePostList());
                // The hint text comes from site data cached under the post's object ID.
                error_hint.setText(CacheUtils.getSiteData(post.getObjectID()));
            }

        }
    }
}
