package com.jaldedex.careconnect.familyPortal.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One group of the e-form list: the group (category) name and the templates filed under it.
 */
public class EformModel implements Serializable {
    private String group;
    private List<TemplateCodeReturnEntity> entities = new ArrayList<>();

    public EformModel(String group) {
        this.group = group;
    }

    public String getGroup() {
        return group;
    }

    public List<TemplateCodeReturnEntity> getEntities() {
        return entities;
    }
}
