/*
 * Lists setup steps passed in through the intent, sorted by their order value, and draws each one
 * as read or unread. Tapping a read step opens its link in WebActivity straight away. Tapping an
 * unread step first reports it through FamilyAdminManager.updateSetupInfo behind a loading dialog.
 * Only on success is the step marked read, the list redrawn and the link opened. The adapter holds
 * the same list object as the activity, so a model marked read shows its new style on the next
 * rebind.
 */
package com.jaldedex.careconnect.familyPortal.activity.home;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renraria.commonlibrary.util.glide.ImageUtil;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.familyPortal.activity.WebActivity;
import com.jaldedex.careconnect.familyPortal.model.ProgramSetupItem;
import com.jaldedex.careconnect.familyPortal.net.manager.FamilyAdminManager;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.newModel.SetupInfoModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class GetStartActivity extends BaseActivity {
    @BindView(R.id.setup_list)
    RecyclerView setup_list;
    SetUpAdapter adapter;

    ArrayList<SetupInfoModel> setups = new ArrayList<>();
    ArrayList<ProgramSetupItem> familySetups = new ArrayList<>();
    @Override
    public int onLayout() {
        return R.layout.activity_get_start;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setup_list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SetUpAdapter();
        setup_list.setAdapter(adapter);
         // The "setups" extra is cast to a list of ProgramSetupItem and replaces the empty default
         // list.
         familySetups = (ArrayList<ProgramSetupItem>) getIntent().getSerializableExtra("setups");
        // Ascending sort by getOrder. Integer.compare avoids the overflow that subtracting two
        // large values of opposite sign could cause. Example: orders 3, 1, 2 are shown as 1, 2, 3.
        Collections.sort(familySetups, new Comparator<ProgramSetupItem>() {
            @Override
            public int compare(ProgramSetupItem a, ProgramSetupItem b) {
                return Integer.compare(a.getOrder(), b.getOrder());
            }
        });
        // The adapter receives this same list reference, so later changes to its models are
        // visible to it.
        adapter.updateFamily(familySetups);
    }

    @OnClick({R.id.back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Read style: struck-through grey text with the check icon shown. The strike-through is added
     * to the paint's other flags.
     */
    private void strike(TextView text, ImageView read_status) {
        text.setPaintFlags(text.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        text.setTextColor(getResources().getColor(R.color.color9B));
        read_status.setVisibility(View.VISIBLE);
        read_status.setImageResource(R.mipmap.select_cc);
    }

    /**
     * Unread style. Holders are reused across rows, so the strike-through must be cleared and the
     * icon hidden again.
     */
    private void normal(TextView text, ImageView read_status) {
        text.setPaintFlags(text.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        text.setTextColor(getResources().getColor(R.color.color11));
        read_status.setVisibility(View.GONE);
    }

    class SetUpAdapter extends RecyclerView.Adapter{
        ArrayList<ProgramSetupItem> familyItems = new ArrayList<>();

        /**
         * Swaps in the list by reference and redraws every row; there is no per-item change
         * tracking.
         */
        public void updateFamily(ArrayList<ProgramSetupItem> _familyItems){
            familyItems = _familyItems;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SetupViewHolder(LayoutInflater.from(GetStartActivity.this).inflate(R.layout.view_holder_parent_program_setup, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final SetupViewHolder mHolder = (SetupViewHolder) holder;
            // getItemCount returns the list size, so this check passes for every position
            // RecyclerView binds.
            if(position < familyItems.size()){
                mHolder.bindFamilyData(familyItems.get(position));
            }
        }

        @Override
        public int getItemCount() {
            return familyItems.size();
        }

        class SetupViewHolder extends RecyclerView.ViewHolder{
            ImageView icon;
            TextView text;
            ImageView read_status;

            public SetupViewHolder(@NonNull View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.icon);
                text = itemView.findViewById(R.id.text);
                read_status = itemView.findViewById(R.id.read_status);
            }

            public void bindFamilyData(ProgramSetupItem model) {
                ImageUtil.loadImage(GetStartActivity.this, getDrawable(R.mipmap.icon_video), model.getIcon(), icon, false);
                text.setText(model.getText());
                // Holders are recycled between rows, so the style is set on every bind and both
                // branches set it explicitly.
                setStyle(model.isRead());
                // A fresh listener is attached on each bind so the click always acts on the model
                // this holder currently shows.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Read state is checked at click time, not bind time, so a step marked
                        // read by a successful update opens directly on the next tap.
                        if(model.isRead()){
                            openWeb(model.getData(), model.getText());
                        }else{
                            updateFamilySetup(model);
                        }
                    }
                });
            }

            private void setStyle(boolean isRead) {
                if(isRead){
                    strike(text, read_status);
                }else{
                    normal(text, read_status);
                }
            }
        }
    }

    /**
     * Both callbacks dismiss the loading dialog shown here. The first runs on success: it marks
     * the model read, redraws the list so the row turns struck-through, then opens the page. The
     * second runs on failure and shows a toast built from the message and result. In that case the
     * model stays unread, so tapping again retries the update.
     */
    private void updateFamilySetup(ProgramSetupItem model) {
        showLoadingDialog();
        FamilyAdminManager.getManager().updateSetupInfo(model.getType(), new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable result) {
                dismissLoadingDialog();
                model.setRead(true);
                setup_list.getAdapter().notifyDataSetChanged();
                openWeb(model.getData(), model.getText());
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable result) {
                dismissLoadingDialog();
                Toast(message, result.toString());
            }
        });
    }

    /**
     * Hands the link and title to WebActivity as the "url" and "title" extras.
     */
    private void openWeb(String data, String title) {
        Intent itt = new Intent(GetStartActivity.this, WebActivity.class);
        itt.putExtra("url", data);
        itt.putExtra("title", title);
        startActivity(itt);
    }
}
