/*
 * Builds the payment detail screen's rows as three sections of label, value and type-key triples,
 * then overwrites the values from a PaymentModel. The constructor runs init, so every instance
 * starts with placeholder rows. populate finds each row through modelForType by its type key and
 * replaces its text. Lookups for keys that init did not build are skipped, and the section
 * structure does not change after init.
 */
package com.jaldedex.careconnect.familyPortal.model;

import java.util.ArrayList;

public class PaymentDetailViewList  extends NewBaseModel{

    ArrayList<PaymentDetailSection> arrayList = new ArrayList<>();

    public PaymentDetailViewList() {
        super();
        init();
    }

    public ArrayList<PaymentDetailSection> getArrayList() {
        return arrayList;
    }

    /**
     * Each inner list is read by position: index 0 becomes the row title, 1 its displayed text and
     * 2 the type key used by modelForType, so the three-element order must be kept.
     */
    public void init() {

        ArrayList list = new ArrayList();
//        模拟数据
        ArrayList itemList = new ArrayList();
        itemList.add("Method");
        itemList.add("Online");
        itemList.add("method");
        ArrayList item2List = new ArrayList();
        item2List.add("Paid by");
        item2List.add("Sarah");
        item2List.add("paidBy");

        list.add(itemList);
        list.add(item2List);

        ArrayList list2 = new ArrayList();
        ArrayList items2List = new ArrayList();
        items2List.add("Site");
        items2List.add("Site");
        items2List.add("site");

        list2.add(items2List);

        ArrayList list3 = new ArrayList();
        ArrayList items3List = new ArrayList();
        items3List.add("Post date");
        items3List.add("09/20/2017");
        items3List.add("postDate");

        ArrayList items4List = new ArrayList();
        items4List.add("Reference");
        items4List.add("d95a1a28-4f79-478b");
        items4List.add("reference");

        ArrayList items5List = new ArrayList();
        items5List.add("ReceiptNo");
        items5List.add("ch_A5kurm");
        items5List.add("receiptNo");

        list3.add(items3List);
        list3.add(items4List);
        list3.add(items5List);

        ArrayList sectionList = new ArrayList();
        sectionList.add(list);
        sectionList.add(list2);
        sectionList.add(list3);

        // Sections are appended in order: method and paid-by first, site second, then post date,
        // reference and receipt number.
        for (int i = 0; i < sectionList.size(); i++) {
            ArrayList dataList = (ArrayList) sectionList.get(i);

            PaymentDetailSection section = new PaymentDetailSection();
            section.title = "";
            for (int j = 0; j < dataList.size(); j++) {
                ArrayList itemData = (ArrayList) dataList.get(j);
                PaymentDetailModel item = new PaymentDetailModel();
                item.title = (String) itemData.get(0);
                item.text = (String) itemData.get(1);
                item.type = (String) itemData.get(2);

                section.sectionItems.add(item);
            }
            arrayList.add(section);
        }
    }

    /**
     * Linear search over all sections that returns the first row whose key equals type exactly, or
     * null when none matches, so a duplicate key would hide the later row.
     */
    public PaymentDetailModel modelForType(String type) {
        for (int i = 0; i < arrayList.size(); i++) {
            PaymentDetailSection section = arrayList.get(i);
            for (int j = 0; j < section.sectionItems.size(); j++) {
                PaymentDetailModel model = section.sectionItems.get(j);
                if (model.type.equals(type)) {
                    return model;
                }
            }
        }
        return null;
    }

    /**
     * A null model leaves the placeholder text in place.
     */
    public void populate(PaymentModel model) {
        if (model != null) {
            PaymentDetailModel method = modelForType("method");
            if (method != null) {
                method.text = model.method;
            }

            // init builds no row with the payMethod key, so this lookup returns null and nothing
            // is written.
            method = modelForType("payMethod");
            if (method != null) {
                method.text = model.payMethod;
            }

            method = modelForType("paidBy");
            if ( method != null) {
                method.text = model.paidBy;
            }

            method = modelForType("site");
            if ( method != null) {
                method.text = model.site;
            }

            method = modelForType("postDate");
            if (method != null) {
                method.text = model.postDate;
            }

            method = modelForType("reference");
            // Values arrive as the text null when the server sent JSON null, so those are shown as
            // empty text instead.
            if (method != null && (model.reference.equals("null") == false)) {
                method.text = model.reference;
            }
            else {
                method.text = "";
            }

            method = modelForType("receiptNo");
            if (method != null && (model.receiptNo.equals("null") == false)) {
                method.text = model.receiptNo;
            }
            else {

                method.text = "";
            }
        }
    }

}
