/*
 * Serializable pairing of one Subscription with its line items. getSubscription falls back to a
 * fresh empty Subscription when none is set, and getItems hands out a new list holding only the
 * items flagged as invoice items. Item is an inner, non-static class whose fields default to empty
 * strings, zeros and false. Its discount getters report the stored fraction as a percentage.
 */
package com.jaldedex.careconnect.newModel.setting;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SubscriptionAndItemsModel implements Serializable {
    private Subscription Subscription;
    private List<Item> Items;
    public Subscription getSubscription() {
        // The fallback object is not stored, so two calls on a model with no subscription return
        // two different objects.
        return Subscription==null?new Subscription():Subscription;
    }

    /**
     * Copies the matching items into a new list, and a null item list yields an empty list. For
     * item A flagged as an invoice item and item B not flagged, the result is [A].
     */
    public ArrayList<Item> getItems() {
        ArrayList<Item>result=new ArrayList<>();
        if(Items==null)
            return result;
        for(Item item:Items)
        {
            if(item.getInvoiceItem())
            result.add(item);
        }
        return result;
    }

    /**
     * As a non-static inner class, each Item instance is tied to an enclosing
     * SubscriptionAndItemsModel.
     */
    public class Item implements Serializable {
        String Id="";
        String CustomerId="";
        String OwnerCustomerId="";

        String ProductId="";
        String ProductModuleId="";
        String ModuleId="";

        String Name="";
        String Description="";
        float Amount=0;

        float Quantity=0;
        float BasePrice=0;
        float AdditionalPrice=0;

        float BaseDiscount=0;
        float AdditionalDiscount=0;

        Boolean IsInvoiceItem=false;

        Boolean Disable=false;

        String UpdateTime = "";
        String CreateTime = "";
        String CreateUserId = "";
        String UpdateUserId = "";
        String Version="";

        public String getOwnerCustomerId() {
            return OwnerCustomerId;
        }

        public String getUpdateUserId() {
            return UpdateUserId;
        }

        public String getUpdateTime() {
            return UpdateTime;
        }

        public Boolean getDisable() {
            return Disable;
        }

        public String getCustomerId() {
            return CustomerId;
        }

        public String getCreateUserId() {
            return CreateUserId;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public String getVersion() {
            return Version;
        }

        public String getProductModuleId() {
            return ProductModuleId;
        }

        public String getModuleId() {
            return ModuleId;
        }

        public float getQuantity() {
            return Quantity;
        }

        public float getBasePrice() {
            return BasePrice;
        }

        /**
         * Returns the stored fraction times 100, so 0.5 is reported as 50; no getter returns the
         * raw fraction.
         */
        public float getBaseDiscount() {
            return BaseDiscount*100 ;
        }

        /**
         * Uses the same precision rule as Subscription.getDiscountStr. A BaseDiscount of 0.5 gives
         * "50.0", whose digits after the point are 0, so the result is "50"; 0.125 gives "12.5",
         * so the result is "12.5".
         */
        public String getBaseDiscountStr() {
            String result = String.valueOf(BaseDiscount * 100);
            String[] tmp = result.split("\\.");
            if (tmp.length > 0) {
                if (Integer.valueOf(tmp[tmp.length - 1]) > 10)
                    result = String.format("%.2f", BaseDiscount * 100);
                else if (Integer.valueOf(tmp[tmp.length - 1]) > 0)
                    result = String.format("%.1f", BaseDiscount * 100);
                else result = String.format("%.0f", BaseDiscount * 100);
            }
            return result;
        }

        public float getAmount() {
            return Amount;
        }

        public float getAdditionalPrice() {
            return AdditionalPrice;
        }

        public float getAdditionalDiscount() {
            return AdditionalDiscount*100 ;
        }

        /**
         * Formats AdditionalDiscount as a percent with the same precision rule; for example 0.25
         * scales to "25.0" and is returned as "25".
         */
        public String getAdditionalDiscountStr() {
            String result = String.valueOf(AdditionalDiscount * 100);
            String[] tmp = result.split("\\.");
            if (tmp.length > 0) {
                if (Integer.valueOf(tmp[tmp.length - 1]) > 10)
                    result = String.format("%.2f", AdditionalDiscount * 100);
                else if (Integer.valueOf(tmp[tmp.length - 1]) > 0)
                    result = String.format("%.1f", AdditionalDiscount * 100);
                else result = String.format("%.0f", AdditionalDiscount * 100);
            }
            return result;
        }

        public String getProductId() {
            return ProductId;
        }

        public String getId() {
            return Id;
        }

        public String getName() {
            return Name;
        }

        public String getDescription() {
            return Description;
        }

        public Boolean getInvoiceItem() {
            return IsInvoiceItem;
        }
    }
}
