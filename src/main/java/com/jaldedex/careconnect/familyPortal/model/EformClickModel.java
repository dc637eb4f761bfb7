package com.jaldedex.careconnect.familyPortal.model;

import java.io.Serializable;

/**
 * What an e-form option stands for: the template detail (language version) picked and the
 * action, "eform" to fill it online or "download" to fetch the blank file.
 */
public class EformClickModel implements Serializable {
    private TemplateDetailsReturnEntity entity;
    private String type;

    public EformClickModel(TemplateDetailsReturnEntity entity, String type) {
        this.entity = entity;
        this.type = type;
    }

    public TemplateDetailsReturnEntity getEntity() {
        return entity;
    }

    public String getType() {
        return type;
    }
}
