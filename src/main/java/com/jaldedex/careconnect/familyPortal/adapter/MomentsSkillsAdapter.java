/*
 * Lists the skills tagged on a moment as text rows. Tapping a row opens a MomentsSkillsDialog for
 * that skill. The list is fixed at construction and never replaced.
 */
package com.jaldedex.careconnect.familyPortal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.databinding.ItemMomentsSkillBinding;
import com.jaldedex.careconnect.familyPortal.views.MomentsSkillsDialog;
import com.jaldedex.careconnect.model.ccm.ParentMomentSkillsRes;

import java.util.List;

public class MomentsSkillsAdapter extends RecyclerView.Adapter<MomentsSkillsAdapter.SkillsHolder> {
    private Context context;
    private List<ParentMomentSkillsRes> momentSkills;

    public MomentsSkillsAdapter(Context context, List<ParentMomentSkillsRes> momentSkills) {
        this.context = context;
        this.momentSkills = momentSkills;
    }

    @Override
    public SkillsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SkillsHolder(LayoutInflater.from(context).inflate(R.layout.item_moments_skill, parent,false));
    }

    @Override
    public void onBindViewHolder(SkillsHolder holder, int position) {
        ParentMomentSkillsRes skillsRes = momentSkills.get(position);
        // A null entry still takes up a row but gets no text or click handler from this bind.
        if (null == skillsRes) {
            return;
        }

        holder.binding.tvMomentsSkill.setText(skillsRes.skillName);

        // A new dialog is built on each tap, using the skill captured at bind time.
        holder.binding.getRoot().setOnClickListener(view -> {
            MomentsSkillsDialog skillsDialog = new MomentsSkillsDialog(context);
            skillsDialog.setSkillsRes(skillsRes);
            skillsDialog.show();
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return momentSkills == null ? 0 : momentSkills.size();
    }

    class SkillsHolder extends RecyclerView.ViewHolder {
        private final ItemMomentsSkillBinding binding;

        public SkillsHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
