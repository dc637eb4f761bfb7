/*
 * Registers JSON handlers on the server that read and write collections in the request's Store:
 * paged invoice and payment ledgers, fee quotes, invoice payment, saved cards and bank accounts on
 * a per-user customer record, bank tokens from a public-token exchange, auto-pay rows and
 * applications. Every handler except printout first calls requireUser. It then limits data to the
 * families and parent ids whose Parents entries carry the account's UserId. payInvoice checks the
 * invoice's family and customer, OnlinePay, status 1 or 2, and the grand total recomputed by fee.
 * It then inserts a status-32 payment and sets the invoice to status 3 with a zero balance. New
 * tokens that payInvoice or createPayMethod accept are written to stripeTokens, so each is
 * accepted only once; ok and fail put the result flags in both casings.
 */
package com.jaldedex.careconnect.stubserver;

// Stand-in for the app's back-end servers (not served by any registry here): a parent's bills,
// payments, saved pay methods (the Stripe customer the gateway keeps), Plaid bank links, auto-pay
// and applications (familyPortal IPayService, IAgencyService's billing and application calls,
// INetService's invoice and Plaid calls).

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

/**
 * Collections:
 * <ul>
 * <li>"billingSettings": per CustomerId, OnlinePay (may parents pay online), BearFee ("Parent":
 * the parent pays the fees on top; anything else: the centre does) and ApplicationFeeRate.</li>
 * <li>"billingInvoices": invoices with the FamilyLedgerInfo members (transId, sequenceNo, status 1
 * pending / 2 partly paid / 3 paid, amount, chargeBalance, postDate and dueDate as yyyyMMdd, ...)
 * and CustomerId, FamilyId.</li>
 * <li>"billingPayments": payments with the Transaction members (id, sequenceNo, status 32
 * processed, amount, transactionFee, applicationFee, ...), CustomerId, FamilyId, UserId and
 * "Applied" (TransId, ApplyAmount).</li>
 * <li>"stripeCustomers": the Stripe customer of a parent account (Id, UserId, Sources: cards and
 * bank accounts with Id, Object, Last4, Brand, ExpMonth, ExpYear, Status, BankName, ...).</li>
 * <li>"userStripes": the "Stripes" text the app keeps for an account (UserId, Stripes).</li>
 * <li>"stripeTokens": card and bank tokens already used (Token).</li>
 * <li>"plaidAccounts": the bank accounts the Plaid Link page can pick (AccountId, Last4,
 * BankName, RoutingNumber); "plaidLinkTokens" and "bankTokens" are made here.</li>
 * <li>"autoPayAccounts": a parent's auto-pay (Id, ParentId, CustomerId, StripeAccount text).</li>
 * <li>"applications": applications (CustomerApplication members) with CustomerId and UserId.</li>
 * </ul>
 * Card tokens come from the Stripe stand-in ("tok_" and 24 hex digits, the first six the card
 * number's); each is taken once.
 */
public class BillingRoutes implements Routes {
    static final String SETTINGS = "billingSettings";
    static final String INVOICES = "billingInvoices";
    static final String PAYMENTS = "billingPayments";
    static final String CUSTOMERS = "stripeCustomers";
    static final String USER_STRIPES = "userStripes";
    static final String TOKENS = "stripeTokens";
    static final String PLAID = "plaidAccounts";
    static final String LINK_TOKENS = "plaidLinkTokens";
    static final String BANK_TOKENS = "bankTokens";
    static final String AUTO_PAY = "autoPayAccounts";
    static final String APPLICATIONS = "applications";

    @Override
    public void register(StubServer server) {
        String b = "billing/json/reply/";
        server.post(b + "GetUserLinkedBillingListRequest", this::invoices);
        server.post(b + "GetUserLinkedPaymentListRequest", this::payments);
        server.post(b + "GetCustomerStripeRequest", this::customerStripe);
        server.post(b + "PrintPaymentRequest", r -> print(r, "PaymentId"));
        server.post(b + "PrintInvoiceRequest", r -> print(r, "InvoiceId"));
        server.get("billing/print/{Kind}/{Id}/{Name}", this::printout);
        server.post(b + "GetParentStripeAccountRequest", this::parentStripeAccount);
        server.post(b + "GetUserStripeRequest", this::userStripe);
        server.post(b + "UpdateAutoPayRequest", this::updateAutoPay);
        server.post(b + "VoidAutoPayRequest", this::voidAutoPay);
        server.post("admin/json/reply/GetUserFamilyRequest", this::userFamily);
        server.post("admin/json/reply/GetApplicationsRequest", this::applications);
        server.post("admin/json/reply/GetCareWaitTokenRequest", this::careWaitToken);

        String p = "familyportal/pay/";
        server.post(p + "transactionfee", this::transactionFee);
        server.post(p + "invoice", this::payInvoice);
        server.post(p + "payment/{PaymentId}", this::paymentById);
        server.post(p + "paymethod", this::payMethods);
        server.post(p + "paymethod/create", this::createPayMethod);
        server.post(p + "paymethod/exist", this::existPayMethod);
        server.post(p + "paymethod/delete", this::deletePayMethod);
        server.post(p + "userstripe/update", this::updateUserStripe);
        server.post(p + "banktoken/last4", this::bankLast4);
        server.post(p + "parent/family", this::parentFamily);
        server.post(p + "parent/stripeaccount", this::parentStripeAccount);

        server.post("familyportal/billing/{CustomerId}/payment/invoices", this::paymentInvoices);
        server.post("familyportal/plaid/linktoken", this::linkToken);
        server.post("familyportal/plaid/bankaccounttoken", this::bankAccountToken);
    }

    // ---------------------------------------------------------------- envelopes

    /** Both casings: the family classes read isSuccess/errMsg, the gateway ones IsSuccess/ErrMsg. */
    static JsonObject ok() {
        JsonObject o = Reply.ok();
        o.addProperty("isSuccess", true);
        o.addProperty("errCode", "0");
        o.addProperty("errMsg", "");
        return o;
    }

    static JsonObject fail(String code, String msg) {
        JsonObject o = Reply.fail(code, msg);
        o.addProperty("isSuccess", false);
        o.addProperty("errCode", code);
        o.addProperty("errMsg", msg);
        return o;
    }

    static Reply refuse(String msg) {
        return Reply.json(fail("400", msg));
    }

    // ---------------------------------------------------------------- who may see what

    /** The stored customer an id names: its CustomerId, CustomerNumber or the digits of CustomerId. */
    static String customerKey(Store store, String id) {
        if (id == null || id.isEmpty()) return "";
        JsonObject c = store.find("customers", o -> id.equals(Store.text(o, "CustomerId"))
                || id.equals(Store.text(o, "CustomerNumber"))
                || id.equals(Store.text(o, "CustomerId", "").replaceAll("\\D", "")));
        return c == null ? id : Store.text(c, "CustomerId");
    }

    /** The FamilyIds in which the signed-in account is a parent. */
    static Set<String> myFamilies(Store store, JsonObject user) {
        Set<String> ids = new TreeSet<>();
        String userId = Store.text(user, "UserId");
        if (Store.text(user, "FamilyId") != null) ids.add(Store.text(user, "FamilyId"));
        for (JsonObject f : store.all("families")) {
            if (!f.has("Parents")) continue;
            for (JsonElement e : f.getAsJsonArray("Parents")) {
                if (userId.equals(Store.text(e.getAsJsonObject(), "UserId"))) ids.add(Store.text(f, "FamilyId"));
            }
        }
        return ids;
    }

    static JsonObject settings(Store store, String customerKey) {
        JsonObject s = store.find(SETTINGS, "CustomerId", customerKey);
        return s == null ? new JsonObject() : s;
    }

    static Set<String> texts(JsonElement e) {
        Set<String> out = new TreeSet<>();
        if (e == null || e.isJsonNull()) return out;
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsString());
        else for (String s : e.getAsString().replaceAll("[\\[\\]\\s\"]", "").split(",")) if (!s.isEmpty()) out.add(s);
        return out;
    }

    static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    static BigDecimal money(String s) {
        return new BigDecimal(s.replace("$", "").replace(",", "").trim()).setScale(2, RoundingMode.HALF_UP);
    }

    static BigDecimal money(double d) {
        return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP);
    }

    // ---------------------------------------------------------------- bills

    private Reply invoices(Request req) {
        JsonObject user = req.requireUser();
        return Reply.json(ledger(req, user, INVOICES));
    }

    private Reply payments(Request req) {
        JsonObject user = req.requireUser();
        return Reply.json(ledger(req, user, PAYMENTS));
    }

    /** One page of a connection's invoices or payments for the families asked for that are the account's. */
    private JsonObject ledger(Request req, JsonObject user, String collection) {
        JsonObject b = req.body();
        String customer = customerKey(req.store(), Store.text(b, "RequestCustomerId", ""));
        Set<String> families = texts(b.get("FamilyIdList"));
        families.retainAll(myFamilies(req.store(), user));
        List<JsonObject> rows = req.store().findAll(collection, o -> customer.equals(Store.text(o, "CustomerId"))
                && families.contains(Store.text(o, "FamilyId")));
        JsonObject pager = b.has("Pager") && b.get("Pager").isJsonObject() ? b.getAsJsonObject("Pager") : new JsonObject();
        int size = pager.has("PageSize") ? Math.max(1, pager.get("PageSize").getAsInt()) : 20;
        int page = pager.has("CurrentPage") ? Math.max(1, pager.get("CurrentPage").getAsInt()) : 1;
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) data.add(rows.get(i));
        JsonObject o = ok();
        o.add("data", data);
        return o;
    }

    private Reply customerStripe(Request req) {
        req.requireUser();
        JsonObject s = settings(req.store(), customerKey(req.store(), req.bodyString("CustomerId")));
        JsonObject o = ok();
        o.addProperty("OnlinePay", s.has("OnlinePay") && s.get("OnlinePay").getAsBoolean());
        return Reply.json(o);
    }

    private Reply print(Request req, String idKey) {
        req.requireUser();
        String id = req.bodyString(idKey);
        boolean payment = "PaymentId".equals(idKey);
        JsonObject rec = req.store().find(payment ? PAYMENTS : INVOICES, payment ? "id" : "transId", id);
        if (rec == null) return refuse("Not found");
        JsonObject o = ok();
        // like any generated file's link, its last segment is the file's name (the record's own number) with a ? part
        String name = (payment ? "Receipt-" : "Invoice-") + Store.text(rec, "sequenceNo", id) + ".pdf";
        o.addProperty("Data", req.server().baseUrl() + "billing/print/" + (payment ? "payment" : "invoice") + "/" + id + "/" + name + "?X-Amz-Expires=3600");
        return Reply.json(o);
    }

    /** The printout: a one-page PDF with the record's number and amount. */
    private Reply printout(Request req) {
        boolean payment = "payment".equals(req.pathParam("Kind"));
        JsonObject rec = req.store().find(payment ? PAYMENTS : INVOICES, payment ? "id" : "transId", req.pathParam("Id"));
        if (rec == null) return Reply.text(404, "not found");
        String line = (payment ? "Payment #" : "Invoice #") + Store.text(rec, "sequenceNo", "") + "  $" + Store.text(rec, "amount", "");
        String stream = "BT /F1 14 Tf 40 750 Td (" + line + ") Tj ET";
        String pdf = "%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
                + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 612 792]/Contents 4 0 R/Resources<</Font<</F1 5 0 R>>>>>>endobj\n"
                + "4 0 obj<</Length " + stream.length() + ">>stream\n" + stream + "\nendstream endobj\n"
                + "5 0 obj<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF";
        return Reply.bytes("application/pdf", pdf.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
    }

    // ---------------------------------------------------------------- fees and paying

    /** Stripe's part (card 2.9% + 0.30, bank 0.8% up to 5.00) and the application fee, on the amount. */
    static JsonObject fee(JsonObject settings, BigDecimal amount, boolean card) {
        BigDecimal stripe = card ? amount.multiply(new BigDecimal("0.029")).add(new BigDecimal("0.30"))
                : amount.multiply(new BigDecimal("0.008")).min(new BigDecimal("5.00"));
        stripe = stripe.setScale(2, RoundingMode.HALF_UP);
        BigDecimal rate = settings.has("ApplicationFeeRate") ? settings.get("ApplicationFeeRate").getAsBigDecimal() : BigDecimal.ZERO;
        BigDecimal app = amount.multiply(rate).setScale(2, RoundingMode.HALF_UP);
        boolean parent = "Parent".equals(Store.text(settings, "BearFee", "Parent"));
        BigDecimal byParent = parent ? stripe.add(app) : BigDecimal.ZERO.setScale(2);
        JsonObject o = new JsonObject();
        o.addProperty("invoiceAmount", amount.doubleValue());
        o.addProperty("transactionFee", stripe.toPlainString());
        o.addProperty("applicationFee", app.doubleValue());
        o.addProperty("feeByParent", byParent.toPlainString());
        o.addProperty("bearFee", parent ? "Parent" : "Provider");
        o.addProperty("grandTotalAmount", amount.add(byParent).toPlainString());
        return o;
    }

    private Reply transactionFee(Request req) {
        req.requireUser();
        JsonObject b = req.body();
        BigDecimal amount;
        try {
            amount = money(Store.text(b, "amount", ""));
        } catch (RuntimeException e) {
            return refuse("Invalid amount");
        }
        JsonObject s = settings(req.store(), customerKey(req.store(), Store.text(b, "CustomerId")));
        JsonObject o = ok();
        for (java.util.Map.Entry<String, JsonElement> e : fee(s, amount, !"1".equals(Store.text(b, "PaymentAccountType"))).entrySet())
            o.add(e.getKey(), e.getValue());
        return Reply.json(o);
    }

    /**
     * Pays an invoice of one of the account's families: online payment must be on for the
     * centre, the invoice open, the total the one the fee rules give for its balance, and the
     * money source a method on the account's Stripe customer or an unused token.
     */
    private Reply payInvoice(Request req) {
        JsonObject user = req.requireUser();
        JsonObject b = req.body();
        Store store = req.store();
        JsonObject invoice = store.find(INVOICES, "transId", Store.text(b, "InvoiceId", ""));
        if (invoice == null || !myFamilies(store, user).contains(Store.text(invoice, "FamilyId")))
            return refuse("Invoice not found");
        String customer = Store.text(invoice, "CustomerId");
        if (!customer.equals(customerKey(store, Store.text(b, "CustomerId"))))
            return refuse("Invoice not found");
        JsonObject s = settings(store, customer);
        if (!(s.has("OnlinePay") && s.get("OnlinePay").getAsBoolean()))
            return refuse("Online payment is not available");
        int status = invoice.get("status").getAsInt();
        if (status != 1 && status != 2) return refuse("This invoice is already paid");
        boolean card = !"1".equals(Store.text(b, "PaymentAccountType"));
        BigDecimal due = money(invoice.get(status == 2 ? "chargeBalance" : "amount").getAsDouble());
        JsonObject fee = fee(s, due, card);
        BigDecimal asked;
        try {
            asked = money(Store.text(b, "GrandTotalAmount", ""));
        } catch (RuntimeException e) {
            return refuse("Invalid amount");
        }
        if (asked.compareTo(money(Store.text(fee, "grandTotalAmount"))) != 0) return refuse("The amount does not match the invoice");

        String method;
        String token = Store.text(b, "Token", "");
        if (!token.isEmpty()) {
            String found = takeToken(store, user, token, card);
            if (found == null) return refuse("Invalid payment token");
            method = found;
        } else {
            String[] parts = Store.text(b, "StripeId", "").split("\\|");
            JsonObject source = parts.length == 3 ? source(store, user, parts[1], parts[2]) : null;
            if (source == null) return refuse("Pay method not found");
            if ("bank_account".equals(Store.text(source, "Object")) && !"verified".equals(Store.text(source, "Status")))
                return refuse("This bank account is not verified");
            method = describe(source);
        }

        JsonObject payment = new JsonObject();
        int seq = 1;
        for (JsonObject p : store.all(PAYMENTS)) seq = Math.max(seq, p.get("sequenceNo").getAsInt() + 1);
        payment.addProperty("id", Store.newId());
        payment.addProperty("CustomerId", customer);
        payment.addProperty("customerId", Integer.parseInt("0" + customer.replaceAll("\\D", "")));
        payment.addProperty("FamilyId", Store.text(invoice, "FamilyId"));
        payment.addProperty("familyId", Store.text(invoice, "FamilyId"));
        payment.addProperty("UserId", Store.text(user, "UserId"));
        payment.addProperty("sequenceNo", seq);
        payment.addProperty("postDate", today());
        payment.addProperty("amount", due.doubleValue());
        payment.addProperty("transactionFee", Double.parseDouble(Store.text(fee, "transactionFee")));
        payment.addProperty("applicationFee", fee.get("applicationFee").getAsDouble());
        payment.addProperty("status", 32);
        payment.addProperty("isPayment", true);
        payment.addProperty("isOnlinePayment", true);
        payment.addProperty("paymentMethod", method);
        payment.addProperty("parentFirstName", Store.text(user, "FirstName", ""));
        payment.addProperty("parentLastName", Store.text(user, "LastName", ""));
        payment.addProperty("referenceNo", token.isEmpty() ? Store.text(b, "StripeId") : token);
        payment.addProperty("receiptNo", "R" + seq);
        payment.addProperty("comment", "");
        JsonObject provider = store.find("customers", "CustomerId", customer);
        payment.addProperty("providerName", provider == null ? "" : Store.text(provider, "CustomerName", ""));
        JsonArray applied = new JsonArray();
        JsonObject a = new JsonObject();
        a.addProperty("TransId", Store.text(invoice, "transId"));
        a.addProperty("ApplyAmount", due.doubleValue());
        applied.add(a);
        payment.add("Applied", applied);
        store.insert(PAYMENTS, null, payment);
        store.update(INVOICES, "transId", Store.text(invoice, "transId"), i -> {
            i.addProperty("status", 3);
            i.addProperty("chargeBalance", 0.0);
        });
        return Reply.json(ok());
    }

    /** Takes an unused token once: a card token from the Stripe stand-in or a bank token made here. */
    private String takeToken(Store store, JsonObject user, String token, boolean card) {
        if (store.find(TOKENS, "Token", token) != null) return null;
        String method;
        if (card) {
            JsonObject saved = sourceById(store, user, token);
            if (saved != null) return describe(saved);
            if (!token.matches("tok_[0-9a-f]{24}")) return null;
            method = "Credit Card";
        } else {
            JsonObject bank = store.find(BANK_TOKENS, "Token", token);
            if (bank == null || !Store.text(user, "UserId").equals(Store.text(bank, "UserId"))) return null;
            method = "ACH " + Store.text(bank, "BankName", "") + " " + Store.text(bank, "Last4", "");
        }
        JsonObject used = new JsonObject();
        used.addProperty("Token", token);
        store.insert(TOKENS, null, used);
        return method;
    }

    static String describe(JsonObject source) {
        return ("bank_account".equals(Store.text(source, "Object")) ? "ACH " + Store.text(source, "BankName", "")
                : "Credit Card " + Store.text(source, "Brand", "")).trim() + " " + Store.text(source, "Last4", "");
    }

    private Reply paymentById(Request req) {
        JsonObject user = req.requireUser();
        JsonObject p = req.store().find(PAYMENTS, "id", req.pathParam("PaymentId"));
        if (p == null || !myFamilies(req.store(), user).contains(Store.text(p, "FamilyId"))) return refuse("Payment not found");
        JsonObject d = new JsonObject();
        d.addProperty("paymentId", Store.text(p, "id"));
        d.add("customerId", p.get("customerId"));
        d.addProperty("familyId", Store.text(p, "FamilyId"));
        d.addProperty("amount", Store.text(p, "amount"));
        d.addProperty("method", Store.text(p, "paymentMethod", ""));
        d.addProperty("providerName", Store.text(p, "providerName", ""));
        d.addProperty("postDate", Store.text(p, "postDate", ""));
        d.addProperty("referenceNo", Store.text(p, "referenceNo", ""));
        d.addProperty("receiptNo", Store.text(p, "receiptNo", ""));
        d.addProperty("status", Store.text(p, "status", ""));
        d.addProperty("comment", Store.text(p, "comment", ""));
        d.addProperty("parentFirstName", Store.text(p, "parentFirstName", ""));
        d.addProperty("parentLastName", Store.text(p, "parentLastName", ""));
        d.addProperty("transactionFee", p.get("transactionFee").getAsDouble());
        d.addProperty("applicationFee", p.get("applicationFee").getAsDouble());
        JsonObject account = new JsonObject();
        account.addProperty("firstName", Store.text(p, "parentFirstName", ""));
        account.addProperty("lastName", Store.text(p, "parentLastName", ""));
        d.add("parentAccount", account);
        JsonObject o = ok();
        o.add("data", d);
        return Reply.json(o);
    }

    /** The invoices a payment was applied to (PaymentId in the body). */
    private Reply paymentInvoices(Request req) {
        JsonObject user = req.requireUser();
        JsonObject p = req.store().find(PAYMENTS, "id", req.bodyString("PaymentId"));
        if (p == null || !myFamilies(req.store(), user).contains(Store.text(p, "FamilyId"))) return refuse("Payment not found");
        JsonArray results = new JsonArray();
        for (JsonElement e : p.has("Applied") ? p.getAsJsonArray("Applied") : new JsonArray()) {
            JsonObject inv = req.store().find(INVOICES, "transId", Store.text(e.getAsJsonObject(), "TransId"));
            if (inv == null) continue;
            JsonObject r = new JsonObject();
            r.addProperty("TransId", Store.text(inv, "transId"));
            r.addProperty("SequenceNo", Store.text(inv, "sequenceNo"));
            r.addProperty("PostDate", Store.text(inv, "postDate", ""));
            r.addProperty("DueDate", Store.text(inv, "dueDate", ""));
            r.addProperty("PeriodStart", Store.text(inv, "periodStart", ""));
            r.addProperty("PeriodEnd", Store.text(inv, "periodEnd", ""));
            r.add("Status", inv.get("status"));
            r.addProperty("ParentLastName", Store.text(inv, "parentLastName", ""));
            r.addProperty("ParentFirstName", Store.text(inv, "parentFirstName", ""));
            r.add("ApplyAmount", e.getAsJsonObject().get("ApplyAmount"));
            results.add(r);
        }
        JsonObject o = ok();
        o.add("Data", results);
        return Reply.json(o);
    }

    // ---------------------------------------------------------------- saved pay methods

    static JsonObject customerOf(Store store, JsonObject user) {
        return store.find(CUSTOMERS, "UserId", Store.text(user, "UserId"));
    }

    /** A card or bank account of the account's own Stripe customer. */
    static JsonObject source(Store store, JsonObject user, String customerId, String id) {
        JsonObject c = customerOf(store, user);
        if (c == null || !Store.text(c, "Id").equals(customerId)) return null;
        for (JsonElement e : c.getAsJsonArray("Sources"))
            if (id.equals(Store.text(e.getAsJsonObject(), "Id"))) return e.getAsJsonObject();
        return null;
    }

    static JsonObject sourceById(Store store, JsonObject user, String id) {
        JsonObject c = customerOf(store, user);
        return c == null ? null : source(store, user, Store.text(c, "Id"), id);
    }

    private Reply payMethods(Request req) {
        JsonObject user = req.requireUser();
        JsonObject s = req.store().find(USER_STRIPES, "UserId", Store.text(user, "UserId"));
        JsonObject o = ok();
        o.addProperty("stripes", s == null ? "" : Store.text(s, "Stripes", ""));
        return Reply.json(o);
    }

    /**
     * Attaches a token to the account's Stripe customer: a card token (with the Last4 and expiry
     * the card form read, the brand told from the card the token was made from) or a bank token
     * from the Plaid exchange. Without StripeCustomerId the customer is made and returned whole;
     * with it only the new source is returned.
     */
    private Reply createPayMethod(Request req) {
        JsonObject user = req.requireUser();
        JsonObject b = req.body();
        Store store = req.store();
        String token = Store.text(b, "Token", "");
        boolean card = !"1".equals(Store.text(b, "PaymentAccountType"));
        JsonObject customer = customerOf(store, user);
        String asked = Store.text(b, "StripeCustomerId", "");
        if (!asked.isEmpty() && (customer == null || !asked.equals(Store.text(customer, "Id"))))
            return refuse("No such customer");
        if (store.find(TOKENS, "Token", token) != null) return refuse("This token was already used");
        JsonObject src = new JsonObject();
        if (card) {
            if (!token.matches("tok_[0-9a-f]{24}")) return refuse("Invalid card token");
            src.addProperty("Id", "card_" + token.substring(4, 16));
            src.addProperty("Object", "card");
            src.addProperty("Last4", Store.text(b, "Last4", ""));
            src.addProperty("ExpMonth", Store.text(b, "ExpMonth", ""));
            src.addProperty("ExpYear", Store.text(b, "ExpYear", ""));
            src.addProperty("Brand", brand(token.substring(4, 10)));
            src.addProperty("Funding", "credit");
            src.addProperty("Country", "US");
        } else {
            JsonObject bank = store.find(BANK_TOKENS, "Token", token);
            if (bank == null || !Store.text(user, "UserId").equals(Store.text(bank, "UserId"))) return refuse("Invalid bank token");
            src.addProperty("Id", "ba_" + Store.text(bank, "AccountId"));
            src.addProperty("Object", "bank_account");
            src.addProperty("Last4", Store.text(bank, "Last4", ""));
            src.addProperty("BankName", Store.text(bank, "BankName", ""));
            src.addProperty("RoutingNumber", Store.text(bank, "RoutingNumber", ""));
            src.addProperty("Status", "verified");
            src.addProperty("Country", "US");
            src.addProperty("Currency", "usd");
        }
        JsonObject used = new JsonObject();
        used.addProperty("Token", token);
        store.insert(TOKENS, null, used);
        if (customer == null) {
            customer = new JsonObject();
            customer.addProperty("Id", "cus_" + Store.newId().replace("-", "").substring(0, 14));
            customer.addProperty("UserId", Store.text(user, "UserId"));
            customer.add("Sources", new JsonArray());
            store.insert(CUSTOMERS, null, customer);
        }
        String customerId = Store.text(customer, "Id");
        store.update(CUSTOMERS, "Id", customerId, c -> c.getAsJsonArray("Sources").add(src));

        JsonObject flat = new JsonObject();
        flat.addProperty("id", Store.text(src, "Id"));
        flat.addProperty("object", Store.text(src, "Object"));
        flat.addProperty("customerId", customerId);
        flat.addProperty("last4", Store.text(src, "Last4"));
        flat.addProperty("country", "US");
        if (card) {
            flat.addProperty("brand", Store.text(src, "Brand"));
            flat.addProperty("expMonth", Store.text(src, "ExpMonth"));
            flat.addProperty("expYear", Store.text(src, "ExpYear"));
            flat.addProperty("funding", "credit");
        } else {
            flat.addProperty("bankName", Store.text(src, "BankName"));
            flat.addProperty("routingNumber", Store.text(src, "RoutingNumber"));
            flat.addProperty("status", "verified");
            flat.addProperty("currency", "usd");
        }
        JsonObject o = ok();
        if (asked.isEmpty()) {
            JsonObject sources = new JsonObject();
            sources.addProperty("type", card ? "0" : "1");
            sources.add(card ? "card" : "bankAccount", flat);
            JsonObject c = new JsonObject();
            c.addProperty("id", customerId);
            c.add("sources", sources);
            o.add("data", c);
        } else {
            o.add("data", flat);
        }
        return Reply.json(o);
    }

    /** The brand, as the payment service names it, of a card whose number starts with these digits. */
    static String brand(String firstDigits) {
        if (firstDigits.startsWith("4")) return "Visa";
        if (firstDigits.matches("5[1-5].*|2(22[1-9]|2[3-9]|[3-6]|7[01]|720).*")) return "MasterCard";
        if (firstDigits.matches("3[47].*")) return "AmericanExpress";
        if (firstDigits.matches("6011.*|64[4-9].*|65.*")) return "Discover";
        if (firstDigits.matches("35(2[89]|[3-8]).*")) return "JCB";
        return "Unknown";
    }

    private Reply existPayMethod(Request req) {
        JsonObject user = req.requireUser();
        boolean found = source(req.store(), user, req.bodyString("StripeCustomerId") == null ? "" : req.bodyString("StripeCustomerId"),
                req.bodyString("CardId") == null ? "" : req.bodyString("CardId")) != null;
        JsonObject o = found ? ok() : fail("404", "Pay method not found");
        o.addProperty("Data", found);
        return Reply.json(o);
    }

    private Reply deletePayMethod(Request req) {
        JsonObject user = req.requireUser();
        String customerId = Store.text(req.body(), "StripeCustomerId", "");
        String id = Store.text(req.body(), "CardId", "");
        if (source(req.store(), user, customerId, id) == null) return refuse("Pay method not found");
        req.store().update(CUSTOMERS, "Id", customerId, c -> {
            JsonArray kept = new JsonArray();
            for (JsonElement e : c.getAsJsonArray("Sources")) if (!id.equals(Store.text(e.getAsJsonObject(), "Id"))) kept.add(e);
            c.add("Sources", kept);
        });
        return Reply.json(ok());
    }

    /**
     * Keeps the app's "Stripes" text when it is readable JSON and every method in it belongs to
     * the account's Stripe customer.
     */
    private Reply updateUserStripe(Request req) {
        JsonObject user = req.requireUser();
        String text = Store.text(req.body(), "Stripes", "");
        try {
            JsonObject stripes = JsonParser.parseString(text).getAsJsonObject();
            String customerId = Store.text(stripes, "Id", "");
            JsonArray data = stripes.getAsJsonObject("Sources").getAsJsonArray("Data");
            for (JsonElement e : data) {
                if (e.isJsonNull()) continue;
                JsonObject card = e.getAsJsonObject().getAsJsonObject("Card");
                if (source(req.store(), user, customerId, Store.text(card, "Id", "")) == null
                        || !customerId.equals(Store.text(card, "CustomerId", customerId)))
                    return refuse("Pay method not found");
            }
        } catch (RuntimeException e) {
            return refuse("Invalid pay methods");
        }
        String userId = Store.text(user, "UserId");
        if (req.store().update(USER_STRIPES, "UserId", userId, s -> s.addProperty("Stripes", text)) == null) {
            JsonObject s = new JsonObject();
            s.addProperty("UserId", userId);
            s.addProperty("Stripes", text);
            req.store().insert(USER_STRIPES, null, s);
        }
        return Reply.json(ok());
    }

    // ---------------------------------------------------------------- Plaid

    private Reply linkToken(Request req) {
        JsonObject user = req.requireUser();
        JsonObject t = new JsonObject();
        t.addProperty("LinkToken", "link-sandbox-" + Store.newId());
        t.addProperty("UserId", Store.text(user, "UserId"));
        req.store().insert(LINK_TOKENS, null, t);
        JsonObject data = new JsonObject();
        data.addProperty("link_token", Store.text(t, "LinkToken"));
        JsonObject o = ok();
        o.add("Data", data);
        return Reply.json(o);
    }

    /** Exchanges the Link page's public token and account for a bank token for Stripe. */
    private Reply bankAccountToken(Request req) {
        JsonObject user = req.requireUser();
        String publicToken = Store.text(req.body(), "PublicToken", "");
        JsonObject account = req.store().find(PLAID, "AccountId", Store.text(req.body(), "AccountId", ""));
        if (!publicToken.startsWith("public-") || account == null) return refuse("Invalid public token");
        JsonObject t = new JsonObject();
        t.addProperty("Token", "btok_" + Store.newId().replace("-", "").substring(0, 24));
        t.addProperty("UserId", Store.text(user, "UserId"));
        for (String k : new String[]{"AccountId", "Last4", "BankName", "RoutingNumber"}) t.add(k, account.get(k));
        req.store().insert(BANK_TOKENS, null, t);
        JsonObject o = ok();
        o.addProperty("Data", Store.text(t, "Token"));
        return Reply.json(o);
    }

    private Reply bankLast4(Request req) {
        JsonObject user = req.requireUser();
        JsonObject t = req.store().find(BANK_TOKENS, "Token", Store.text(req.body(), "StripeToken", ""));
        if (t == null || !Store.text(user, "UserId").equals(Store.text(t, "UserId"))) return refuse("Invalid bank token");
        JsonObject o = ok();
        o.addProperty("Last4", Store.text(t, "Last4"));
        return Reply.json(o);
    }

    // ---------------------------------------------------------------- auto-pay

    /** The account's parent records, with their centre and children (the AutoPay members). */
    private Reply parentFamily(Request req) {
        JsonObject user = req.requireUser();
        JsonArray data = new JsonArray();
        for (JsonObject f : req.store().all("families")) {
            if (!myFamilies(req.store(), user).contains(Store.text(f, "FamilyId"))) continue;
            for (JsonElement pe : f.getAsJsonArray("Parents")) {
                JsonObject p = pe.getAsJsonObject();
                if (!Store.text(user, "UserId").equals(Store.text(p, "UserId"))) continue;
                JsonObject parent = new JsonObject();
                parent.addProperty("parentId", Store.text(p, "ParentId"));
                parent.addProperty("firstName", Store.text(p, "FirstName", ""));
                parent.addProperty("lastName", Store.text(p, "LastName", ""));
                JsonObject customer = req.store().find("customers", "CustomerId", Store.text(f, "CustomerId"));
                JsonObject info = new JsonObject();
                info.addProperty("name", customer == null ? "" : Store.text(customer, "CustomerName", ""));
                info.addProperty("customerId", Store.text(f, "CustomerId"));
                JsonArray children = new JsonArray();
                for (JsonObject c : req.store().findAll("children", "FamilyId", Store.text(f, "FamilyId"))) {
                    JsonObject ch = new JsonObject();
                    ch.addProperty("firstName", Store.text(c, "FirstName", ""));
                    ch.addProperty("lastName", Store.text(c, "LastName", ""));
                    children.add(ch);
                }
                JsonObject row = new JsonObject();
                row.add("parent", parent);
                row.add("customerInfo", info);
                row.add("children", children);
                data.add(row);
            }
        }
        JsonObject o = ok();
        o.add("data", data);
        return Reply.json(o);
    }

    /** The auto-pay of the parents asked for (ParentIds as a list or as "p1,p2,") that are the account's. */
    private Reply parentStripeAccount(Request req) {
        JsonObject user = req.requireUser();
        Set<String> mine = myParentIds(req.store(), user);
        Set<String> asked = texts(req.body().get("ParentIds"));
        JsonArray data = new JsonArray();
        for (JsonObject a : req.store().all(AUTO_PAY)) {
            String parentId = Store.text(a, "ParentId");
            if (!asked.contains(parentId) || !mine.contains(parentId)) continue;
            data.add(accountRow(a));
        }
        JsonObject o = ok();
        o.add("data", data);
        o.add("Data", data);
        return Reply.json(o);
    }

    static JsonObject accountRow(JsonObject a) {
        JsonObject account = new JsonObject();
        account.addProperty("id", Store.text(a, "Id"));
        account.addProperty("linkedEntityId", Store.text(a, "ParentId"));
        account.addProperty("customerId", Store.text(a, "CustomerId", ""));
        account.addProperty("accountName", Store.text(a, "AccountName", "Auto pay"));
        JsonObject row = new JsonObject();
        row.add("parentAccount", account);
        row.addProperty("stripeAccount", Store.text(a, "StripeAccount", ""));
        // the same under the names the auto-pay screen's ParentStripeAccount reads
        JsonObject model = new JsonObject();
        model.addProperty("Id", Store.text(a, "Id"));
        model.addProperty("LinkedEntityId", Store.text(a, "ParentId"));
        model.addProperty("LinkedEntityType", "Parent");
        model.addProperty("CustomerId", number(Store.text(a, "CustomerId", "")));
        model.addProperty("AccountName", Store.text(a, "AccountName", "Auto pay"));
        model.addProperty("StripeId", Store.text(a, "StripeId", ""));
        row.add("ParentAccount", model);
        row.addProperty("StripeAccount", Store.text(a, "StripeAccount", ""));
        return row;
    }

    static Set<String> myParentIds(Store store, JsonObject user) {
        Set<String> ids = new TreeSet<>();
        for (JsonObject f : store.all("families")) {
            if (!f.has("Parents")) continue;
            for (JsonElement e : f.getAsJsonArray("Parents"))
                if (Store.text(user, "UserId").equals(Store.text(e.getAsJsonObject(), "UserId")))
                    ids.add(Store.text(e.getAsJsonObject(), "ParentId"));
        }
        return ids;
    }

    private Reply userStripe(Request req) {
        JsonObject user = req.requireUser();
        JsonObject s = req.store().find(USER_STRIPES, "UserId", Store.text(user, "UserId"));
        JsonObject o = ok();
        o.addProperty("Stripes", s == null ? "" : Store.text(s, "Stripes", ""));
        return Reply.json(o);
    }

    private Reply userFamily(Request req) {
        JsonObject user = req.requireUser();
        JsonArray data = new JsonArray();
        Set<String> mine = myParentIds(req.store(), user);
        for (JsonObject f : req.store().all("families")) {
            if (!myFamilies(req.store(), user).contains(Store.text(f, "FamilyId"))) continue;
            boolean withParent = false;
            for (JsonElement e : f.has("Parents") ? f.getAsJsonArray("Parents") : new JsonArray()) {
                JsonObject p = e.getAsJsonObject();
                if (!mine.contains(Store.text(p, "ParentId"))) continue;
                JsonObject family = familyRow(req.store(), f);
                JsonObject parent = new JsonObject();
                parent.addProperty("parentId", Store.text(p, "ParentId"));
                parent.addProperty("firstName", Store.text(p, "FirstName", ""));
                parent.addProperty("lastName", Store.text(p, "LastName", ""));
                family.add("parent", parent);
                // the same under the names the auto-pay screen's AgencyFamily reads
                JsonObject model = new JsonObject();
                model.addProperty("ParentId", Store.text(p, "ParentId"));
                model.addProperty("FamilyId", Store.text(f, "FamilyId"));
                model.addProperty("CustomerId", number(Store.text(f, "CustomerId")));
                model.addProperty("FirstName", Store.text(p, "FirstName", ""));
                model.addProperty("LastName", Store.text(p, "LastName", ""));
                family.add("Parent", model);
                data.add(family);
                withParent = true;
            }
            // the account's own family, when none of its parents is the account's, comes without a parent
            if (!withParent) data.add(familyRow(req.store(), f));
        }
        JsonObject o = ok();
        o.add("Data", data);
        o.add("data", data);
        return Reply.json(o);
    }

    /** One family of GetUserFamily's answer, with its customer and children and no parent. */
    private static JsonObject familyRow(Store store, JsonObject f) {
        JsonObject family = new JsonObject();
        family.addProperty("familyId", Store.text(f, "FamilyId"));
        family.addProperty("familyName", Store.text(f, "FamilyName", ""));
        family.addProperty("customerId", Store.text(f, "CustomerId"));
        JsonObject customer = store.find("customers", "CustomerId", Store.text(f, "CustomerId"));
        family.addProperty("customerName", customer == null ? "" : Store.text(customer, "CustomerName", ""));
        JsonObject info = new JsonObject();
        info.addProperty("CustomerId", number(Store.text(f, "CustomerId")));
        info.addProperty("Name", customer == null ? "" : Store.text(customer, "CustomerName", ""));
        family.add("CustomerInfo", info);
        JsonArray children = new JsonArray();
        for (JsonObject c : store.findAll("children", "FamilyId", Store.text(f, "FamilyId"))) {
            JsonObject child = new JsonObject();
            child.addProperty("ChildId", Store.text(c, "ChildId"));
            child.addProperty("FirstName", Store.text(c, "FirstName", ""));
            child.addProperty("LastName", Store.text(c, "LastName", ""));
            children.add(child);
        }
        family.add("Children", children);
        return family;
    }

    /** The digits of an id such as "c-1001", as the number the app's models hold. */
    static int number(String id) {
        return Integer.parseInt("0" + (id == null ? "" : id.replaceAll("\\D", "")));
    }

    /**
     * Saves one parent's auto-pay as the screen posts it: ParentAccount (LinkedEntityId, Id when
     * it has one, StripeId "|customer|source|type" naming a saved method of the account) and
     * StripeAccount, the chosen method's text ("" turns it off).
     */
    private Reply updateAutoPay(Request req) {
        JsonObject user = req.requireUser();
        JsonObject b = req.body();
        JsonObject account = b.has("ParentAccount") && b.get("ParentAccount").isJsonObject() ? b.getAsJsonObject("ParentAccount") : new JsonObject();
        String parentId = Store.text(account, "LinkedEntityId", "");
        if (!myParentIds(req.store(), user).contains(parentId)) return refuse("Parent not found");
        String text = Store.text(b, "StripeAccount", "");
        String stripeId = Store.text(account, "StripeId", "");
        String[] parts = stripeId.split("\\|");
        if (!text.isEmpty() && (parts.length < 3 || source(req.store(), user, parts[1], parts[2]) == null)) return refuse("Pay method not found");
        String id = Store.text(account, "Id", "");
        JsonObject existing = id.isEmpty() ? null : req.store().find(AUTO_PAY, "Id", id);
        if (existing != null) {
            req.store().update(AUTO_PAY, "Id", id, a -> {
                a.addProperty("StripeAccount", text);
                a.addProperty("StripeId", stripeId);
            });
        } else if (!text.isEmpty()) {
            JsonObject a = new JsonObject();
            a.addProperty("ParentId", parentId);
            a.addProperty("CustomerId", customerKey(req.store(), Store.text(account, "CustomerId", "")));
            a.addProperty("AccountName", Store.text(account, "AccountName", ""));
            a.addProperty("StripeId", stripeId);
            a.addProperty("StripeAccount", text);
            req.store().insert(AUTO_PAY, "Id", a);
        }
        return Reply.json(ok());
    }

    private Reply voidAutoPay(Request req) {
        JsonObject user = req.requireUser();
        String id = Store.text(req.body(), "AccountId", "");
        JsonObject a = req.store().find(AUTO_PAY, "Id", id);
        if (a == null || !myParentIds(req.store(), user).contains(Store.text(a, "ParentId"))) return refuse("Auto pay not found");
        req.store().remove(AUTO_PAY, o -> id.equals(Store.text(o, "Id")));
        return Reply.json(ok());
    }

    // ---------------------------------------------------------------- applications

    /**
     * The account's applications at one centre, as the CustomerApplication list the app reads:
     * the centre with its applications (NewApplication members) and how many are still open.
     */
    private Reply applications(Request req) {
        JsonObject user = req.requireUser();
        String customer = customerKey(req.store(), Store.text(req.body(), "CustomerId", ""));
        List<JsonObject> rows = req.store().findAll(APPLICATIONS, a -> customer.equals(Store.text(a, "CustomerId"))
                && Store.text(user, "UserId").equals(Store.text(a, "UserId")));
        JsonArray data = new JsonArray();
        JsonObject c = req.store().find("customers", "CustomerId", customer);
        if (c != null && !rows.isEmpty()) {
            JsonArray apps = new JsonArray();
            int open = 0;
            for (JsonObject a : rows) {
                a.remove("CustomerId");
                a.remove("UserId");
                if (!(a.has("IsEndStatus") && a.get("IsEndStatus").getAsBoolean())) open++;
                apps.add(a);
            }
            JsonObject ca = new JsonObject();
            ca.addProperty("CustomerId", Integer.parseInt("0" + customer.replaceAll("\\D", "")));
            ca.addProperty("CustomerName", Store.text(c, "CustomerName", ""));
            ca.addProperty("CustomerCode", Store.text(c, "CustomerCode", ""));
            ca.addProperty("ActiveApplicationCount", open);
            ca.add("applications", apps);
            data.add(ca);
        }
        JsonObject o = ok();
        o.add("Data", data);
        return Reply.json(o);
    }

    /** A short-lived code the application site takes instead of the access token. */
    private Reply careWaitToken(Request req) {
        JsonObject user = req.requireUser();
        JsonObject t = new JsonObject();
        t.addProperty("Code", "cw-" + Store.newId());
        t.addProperty("UserId", Store.text(user, "UserId"));
        req.store().insert("careWaitCodes", null, t);
        JsonObject o = ok();
        o.addProperty("Code", Store.text(t, "Code"));
        o.addProperty("Data", Store.text(t, "Code"));
        return Reply.json(o);
    }
}
