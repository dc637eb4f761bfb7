/*
 * Maps one skill linked to a moment from JSON via Gson; the JSON key for the skill id is "SKillId"
 * exactly, so changing the annotation's spelling would stop that field from being filled.
 */
package com.jaldedex.careconnect.model.ccm;

import com.google.gson.annotations.SerializedName;
import com.jaldedex.careconnect.familyPortal.model.NewBaseModel;

public class ParentMomentSkillsRes extends NewBaseModel {
    @SerializedName("MomentId")
    public String momentId;
    @SerializedName("SKillId")
    public String sKillId;
    @SerializedName("SkillName")
    public String skillName;
    @SerializedName("SkillDescription")
    public String skillDescription;
}
