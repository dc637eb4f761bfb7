/*
 * Carries one subscription invoice together with its line items, both nested in
 * InvoiceAndItemsModel. getItems falls back to an empty list when the payload or its item list is
 * missing. Each Item splits its pricing into a base part and an additional part, each with price,
 * quantity, discount and amount. It turns its two discounts into percentage text whose decimal
 * places depend on the fractional digits of the scaled value.
 */
package com.jaldedex.careconnect.net.httpManager.administration.response;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.newModel.setting.SubscriptionInvoice;

import java.util.ArrayList;
import java.util.List;

public class InvoiceInfoResponse extends MBaseResponse {
    public InvoiceAndItemsModel Data;

    public SubscriptionInvoice getInvoice() {
        return Data.Invoice;
    }

    public List<Item> getItems() {
        // The held Items list is returned itself, not copied, so caller edits change it; only the
        // fallback is a fresh list.
        return Data == null || Data.Items == null ? new ArrayList<>() : Data.Items;
    }

    /**
     * Pairs the invoice header with its items; its package-private constructor means code outside
     * this package cannot build one.
     */
    public class InvoiceAndItemsModel {
        SubscriptionInvoice Invoice;
        List<Item> Items;

        InvoiceAndItemsModel() {}
    }

    /**
     * One invoice line. Its values come back exactly as held, with no null fallbacks. The
     * discounts are stored as fractions and appear as percentages only through the two Str
     * getters.
     */
    public class Item {
        String Id;
        String ProductId;
        String SubscriptionId;
        String InvoiceId;
        String ServiceStartDate;
        String ServiceEndDate;
        String ModuleId;
        String ProductModuleId;
        String Version;
        float BasePrice;
        float Quantity;
        float UsageQuantity;
        float Amount;
        float BaseDiscount;
        float BaseAmount;
        float AdditionalPrice;
        float AdditionalQuantity;
        float AdditionalDiscount;
        float AdditionalAmount;
        String CreateUserId;
        String CreateTime;
        String UpdateUserId;
        String UpdateTime;
        Boolean Disable;
        String Name;
        String CustomerId;

        public String getName() {
            return Name;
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

        public String getSubscriptionId() {
            return SubscriptionId;
        }

        public float getBaseAmount() {
            return BaseAmount;
        }

        public float getAdditionalAmount() {
            return AdditionalAmount;
        }

        public String getId() {
            return Id;
        }

        public String getProductId() {
            return ProductId;
        }

        public String getCreateUserId() {
            return CreateUserId;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        // Discount as a percentage, with the number of decimals chosen by its fractional digits
        public String getAdditionalDiscountStr() {
            // Scales the fraction to a percent and splits the text at the dot. 0.0625 gives
            // "6.25", whose fraction 25 is above 10, so the result is "6.25". 0.125 gives "12.5",
            // fraction 5, so "12.5". 0.5 gives "50.0", fraction 0, so "50".
            String s = String.valueOf(AdditionalDiscount * 100);
            String[] ss = s.split("\\.");
            if (ss.length > 0) {
                // The fractional text is compared as a whole number, so "05" counts as 5 and gets
                // one decimal. String.format follows the default locale, so the separator may be a
                // comma.
                if (Integer.valueOf(ss[ss.length - 1]) > 10)
                    s = String.format("%.2f", AdditionalDiscount * 100);
                else if (Integer.valueOf(ss[ss.length - 1]) > 0)
                    s = String.format("%.1f", AdditionalDiscount * 100);
                else
                    s = String.format("%.0f", AdditionalDiscount * 100);
            }
            return s;
        }

        public float getAdditionalPrice() {
            return AdditionalPrice;
        }

        public float getAdditionalQuantity() {
            return AdditionalQuantity;
        }

        public float getAmount() {
            return Amount;
        }

        // Discount as a percentage, with the number of decimals chosen by its fractional digits
        public String getBaseDiscountStr() {
            // Same steps as the additional discount, applied to BaseDiscount; for example 0.125
            // scales to "12.5", fraction 5, giving "12.5".
            String s = String.valueOf(BaseDiscount * 100);
            String[] ss = s.split("\\.");
            if (ss.length > 0) {
                if (Integer.valueOf(ss[ss.length - 1]) > 10)
                    s = String.format("%.2f", BaseDiscount * 100);
                else if (Integer.valueOf(ss[ss.length - 1]) > 0)
                    s = String.format("%.1f", BaseDiscount * 100);
                else
                    s = String.format("%.0f", BaseDiscount * 100);
            }
            return s;
        }

        public float getBasePrice() {
            return BasePrice;
        }

        public float getQuantity() {
            return Quantity;
        }

        public float getUsageQuantity() {
            return UsageQuantity;
        }

        public String getInvoiceId() {
            return InvoiceId;
        }

        public String getModuleId() {
            return ModuleId;
        }

        public String getProductModuleId() {
            return ProductModuleId;
        }

        public String getServiceEndDate() {
            return ServiceEndDate;
        }

        public String getServiceStartDate() {
            return ServiceStartDate;
        }

        public String getVersion() {
            return Version;
        }
    }
}
