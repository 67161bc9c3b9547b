// Stand-in for the club's server: dao/payment calls - payment properties, saved cards and bank accounts, adding a card or ACH account, surcharges and payments; the member's billing address and the countries list.
package clubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;

/**
 * Works on the club's "accounting" object (see StatementHandler). getPaymentProperties answers a
 * model/payment/PaymentProperties whose paymentDates are the next business days; getDuePayments a
 * list of model/payment/Payment, one per AR account with its balance; getPaymentInstruments the
 * saved model/payment/PaymentInstrument list (typeId 1 a card, 2 a bank account); the create calls
 * the new PaymentInstrument; getSurcharges a dao/statement/SurchargesWrapper; processPayments
 * records each payment (a payment record and a transaction that lowers the account) and answers
 * the instrument. getBillingAddress answers a model/member/Address, getCountries the dao/lookup
 * Country list with their states.
 */
public class PaymentHandler implements Handler {

    private final ClubData data;

    public PaymentHandler(ClubData data) {
        this.data = data;
    }

    @Override
    public void register(Dispatcher dispatcher) {
        dispatcher.on("getPaymentProperties", this::getPaymentProperties);
        dispatcher.on("getPaymentInstruments", this::getPaymentInstruments);
        dispatcher.on("getDuePayments", this::getDuePayments);
        dispatcher.on("getCreditCardTypes", call -> list(call, "creditCardTypes", "card types"));
        dispatcher.on("getBankAccountTypes", call -> list(call, "bankAccountTypes", "bank account types"));
        dispatcher.on("createCreditCardAccount", this::createCreditCardAccount);
        dispatcher.on("createCreditCardEftAccount", this::createCreditCardAccount);
        dispatcher.on("createAchEftAccount", this::createAchEftAccount);
        dispatcher.on("getSurcharges", this::getSurcharges);
        dispatcher.on("processPayments", this::processPayments);
        dispatcher.on("getBillingAddress", this::getBillingAddress);
        dispatcher.on("getCountries", call -> Reply.ok("Countries", data.list(call.requireClub(), "countries").deepCopy()));
    }

    private ObjectNode accounting(Call call) {
        return StatementHandler.accounting(data, call.requireClub());
    }

    private Reply list(Call call, String key, String what) {
        ArrayNode list = data.list(accounting(call), key);
        return Reply.ok(list.size() + " " + what, list.deepCopy());
    }

    /** The club's payment rules; a bank payment may be dated on one of the next business days. */
    private Reply getPaymentProperties(Call call) {
        ObjectNode accounting = accounting(call);
        ObjectNode properties = (ObjectNode) accounting.path("paymentProperties").deepCopy();
        ArrayNode dates = properties.putArray("paymentDates");
        LocalDate day = LocalDate.now();
        while (dates.size() < accounting.path("achPaymentDays").asInt(5)) {
            if (day.getDayOfWeek() != DayOfWeek.SATURDAY && day.getDayOfWeek() != DayOfWeek.SUNDAY) {
                dates.add(day.format(StatementHandler.DATE));
            }
            day = day.plusDays(1);
        }
        return Reply.ok("Payment properties", properties);
    }

    private Reply getPaymentInstruments(Call call) {
        int memberId = call.intParam("memberId");
        ArrayNode answer = data.mapper().createArrayNode();
        for (JsonNode instrument : data.list(accounting(call), "paymentInstruments")) {
            if (instrument.path("memberId").asInt() == memberId && !instrument.path("doNotUse").asBoolean()) {
                answer.add(publicInstrument(instrument));
            }
        }
        return Reply.ok(answer.size() + " saved accounts", answer);
    }

    /** One payment per AR account the member has used, holding its balance. */
    private Reply getDuePayments(Call call) {
        ObjectNode club = call.requireClub();
        int memberId = call.intParam("memberId");
        ObjectNode member = StatementHandler.member(data, club, memberId);
        ObjectNode accounting = accounting(call);
        ArrayNode answer = data.mapper().createArrayNode();
        for (JsonNode account : data.list(accounting, "arAccountTypes")) {
            int accountId = account.path("arAccountTypeId").asInt();
            boolean used = false;
            for (ObjectNode transaction : StatementHandler.transactions(accounting, memberId)) {
                used |= transaction.path("arAccountTypeId").asInt() == accountId;
            }
            if (!used) {
                continue;
            }
            double balance = StatementHandler.round(StatementHandler.accountBalance(accounting, memberId, accountId));
            ObjectNode payment = answer.addObject();
            payment.putObject("receivableType").put("name", account.path("arAccountTypeName").asText());
            payment.put("amount", balance);
            payment.put("balanceAmt", balance);
            payment.put("memberId", memberId);
            payment.put("memberName", StatementHandler.name(member));
        }
        return Reply.ok(answer.size() + " accounts", answer);
    }

    /** A card (body: MemberCreditCardAccount); kept for later payments unless doNotUse. */
    private Reply createCreditCardAccount(Call call) {
        ObjectNode club = call.requireClub();
        int memberId = call.body().path("memberId").asInt();
        StatementHandler.member(data, club, memberId);
        JsonNode card = call.body().path("account");
        ObjectNode type = data.findById(data.list(accounting(call), "creditCardTypes"), "creditCardTypeId", card.path("accountType").asInt());
        if (type == null) {
            return Reply.fail("Please select credit card type");
        }
        String number = card.path("accountNumber").asText("").replace(" ", "");
        if (!number.matches("\\d{12,19}")) {
            return Reply.fail("The card number must be 12 to 19 digits.");
        }
        int month = card.path("expiryMonth").asInt(0);
        int year = card.path("expiryYear").asInt(0);
        if (month < 1 || month > 12 || YearMonth.of(Math.max(year, 1), month < 1 || month > 12 ? 1 : month).isBefore(YearMonth.now())) {
            return Reply.fail("The card has expired.");
        }
        if (card.path("cvvCode").isNull() || card.path("cvvCode").isMissingNode()) {
            return Reply.fail("Please enter security code");
        }
        for (String[] field : new String[][]{{"accountName", "Please enter card holder name"}, {"streetAddress1", "Please enter Address"},
                {"city", "Please select city"}, {"postalCode", "Please enter zip code"}}) {
            if (card.path(field[0]).asText("").trim().isEmpty()) {
                return Reply.fail(field[1]);
            }
        }
        ObjectNode country = data.findById(data.list(club, "countries"), "countryId", card.path("country").asInt());
        if (country == null) {
            return Reply.fail("Please select country");
        }
        if (country.path("states").size() > 0
                && data.findById((ArrayNode) country.path("states"), "stateId", card.path("state").asInt(-1)) == null) {
            return Reply.fail("Please select a state of " + country.path("countryName").asText() + ".");
        }
        String name = type.path("creditCardTypeName").asText() + " ending " + number.substring(number.length() - 4);
        ObjectNode instrument = addInstrument(call, memberId, 1, type.path("creditCardTypeName").asText(), name,
                card.path("doNotUse").asBoolean(false), card);
        return Reply.ok(name + " has been added.", publicInstrument(instrument));
    }

    /** A bank account (body: MemberACHAccount); scope 1 keeps it for later payments, 2 this once. */
    private Reply createAchEftAccount(Call call) {
        ObjectNode club = call.requireClub();
        int memberId = call.body().path("memberId").asInt();
        StatementHandler.member(data, club, memberId);
        JsonNode account = call.body().path("account");
        ObjectNode type = data.findById(data.list(accounting(call), "bankAccountTypes"), "bankAccountTypeId", account.path("accountType").asInt());
        if (type == null) {
            return Reply.fail("Please select the bank account type.");
        }
        if (account.path("bankName").asText("").trim().isEmpty()) {
            return Reply.fail("Please enter bank name");
        }
        if (account.path("accountName").asText("").trim().isEmpty()) {
            return Reply.fail("Please enter card holder name");
        }
        if (!account.path("routingNumber").asText("").matches("\\d{9}")) {
            return Reply.fail("Bank Routing Number must be 9 digit");
        }
        String number = account.path("accountNumber").asText("");
        if (!number.matches("\\d{5,}")) {
            return Reply.fail("Bank Account Number must be 5 digit or greater");
        }
        String name = account.path("bankName").asText().trim() + " - " + type.path("bankAccountTypeName").asText()
                + " ending " + number.substring(number.length() - 4);
        ObjectNode instrument = addInstrument(call, memberId, 2, type.path("bankAccountTypeName").asText(), name,
                call.body().path("scope").asInt(1) == 2, account);
        return Reply.ok(name + " has been added.", publicInstrument(instrument));
    }

    private ObjectNode addInstrument(Call call, int memberId, int typeId, String typeName, String name, boolean doNotUse, JsonNode account) {
        ArrayNode instruments = data.list(accounting(call), "paymentInstruments");
        ObjectNode instrument = instruments.addObject();
        instrument.put("instrumentId", data.nextId(instruments, "instrumentId"));
        instrument.put("memberId", memberId);
        instrument.put("typeId", typeId);
        instrument.put("typeName", typeName);
        instrument.put("instrumentName", name);
        instrument.put("instrumentScope", doNotUse ? 2 : 1);
        instrument.put("defaultAccount", false);
        instrument.put("doNotUse", doNotUse);
        instrument.set("account", data.copyWithout(account, "cvvCode"));
        return instrument;
    }

    private ObjectNode publicInstrument(JsonNode instrument) {
        return data.copyWithout(instrument, "memberId", "doNotUse", "account");
    }

    /** The breakdown of a payment group before it is made: per account, the amount and its surcharge. */
    private Reply getSurcharges(Call call) {
        ObjectNode accounting = accounting(call);
        Checked checked = check(call);
        ObjectNode answer = data.mapper().createObjectNode();
        answer.put("payTo", accounting.path("payTo").asText());
        ArrayNode charges = answer.putArray("recentCharges");
        for (JsonNode payment : checked.payments) {
            int accountId = payment.path("arAccountTypeId").asInt();
            ObjectNode charge = charges.addObject();
            charge.put("arAccountTypeId", accountId);
            charge.put("arAccountTypeName", payment.path("receivableType").path("name").asText());
            charge.put("currentAmountDue", StatementHandler.round(StatementHandler.accountBalance(accounting, checked.memberId, accountId)));
            charge.put("inputPaymentAmount", payment.path("amount").asDouble());
            charge.put("paymentAddOnTotal", surcharge(accounting, checked.instrument, payment.path("amount").asDouble()));
            for (ObjectNode statement : StatementHandler.statements(accounting, checked.memberId)) {
                charge.put("lastStatementDate", statement.path("statementDate").asText());
                charge.put("amountDueDate", statement.path("dueDate").asText());
                charge.put("lastStatementBalance", StatementHandler.round(StatementHandler.balance(accounting, checked.memberId,
                        StatementHandler.date(statement.path("statementDate").asText()))));
            }
        }
        return Reply.ok("Surcharges", answer);
    }

    /** Records each payment: a payment record (detail of the transaction) and a transaction lowering its account. */
    private Reply processPayments(Call call) {
        ObjectNode club = call.requireClub();
        ObjectNode accounting = accounting(call);
        Checked checked = check(call);
        ObjectNode member = StatementHandler.member(data, club, checked.memberId);
        ArrayNode payments = data.list(accounting, "payments");
        ArrayNode transactions = data.list(accounting, "transactions");
        double total = 0;
        for (JsonNode payment : checked.payments) {
            double amount = payment.path("amount").asDouble();
            String date = payment.path("paymentDate").asText("").isEmpty() ? LocalDate.now().format(StatementHandler.DATE)
                    : StatementHandler.date(payment.path("paymentDate").asText()).format(StatementHandler.DATE);
            ObjectNode record = payments.addObject();
            int paymentId = data.nextId(payments, "paymentId");
            record.put("paymentId", paymentId);
            record.put("memberId", checked.memberId);
            record.putObject("receivableType").put("name", payment.path("receivableType").path("name").asText());
            record.put("paymentDate", date);
            record.put("memberName", StatementHandler.name(member));
            record.put("amount", amount);
            record.put("surcharge", surcharge(accounting, checked.instrument, amount));
            record.put("paymentTypeName", checked.instrument.path("instrumentName").asText());
            record.put("status", "Approved");
            record.put("description", "Payment - Thank You");
            record.put("paymentSource", payment.path("paymentSource").asInt(0));
            ObjectNode transaction = transactions.addObject();
            transaction.put("transactionId", data.nextId(transactions, "transactionId"));
            transaction.put("memberId", checked.memberId);
            transaction.put("arAccountTypeId", payment.path("arAccountTypeId").asInt());
            transaction.put("transactionDate", date);
            transaction.put("description", "Payment - Thank You");
            transaction.put("amount", -amount);
            transaction.put("transactionType", 4);
            transaction.put("transactionSubType", 0);
            transaction.put("referenceId", paymentId);
            total += amount;
        }
        String message = accounting.path("paymentProperties").path("approvePaymentMessage").asText("Payment received.")
                + " Amount paid: $" + String.format("%,.2f", total) + ".";
        return Reply.ok(message, publicInstrument(checked.instrument));
    }

    private static final class Checked {
        int memberId;
        ObjectNode instrument;
        ArrayNode payments;
    }

    /**
     * A payment group must name one of the member's accounts (saved or added for this payment)
     * and pay a positive total; payments of 0 are left out, and each one names an AR account of
     * the club (its arAccountTypeId is added here).
     */
    private Checked check(Call call) {
        ObjectNode accounting = accounting(call);
        JsonNode body = call.body();
        Checked checked = new Checked();
        checked.payments = data.mapper().createArrayNode();
        JsonNode instrument = body.path("paymentInstrument");
        if (instrument.isMissingNode() || instrument.isNull()) {
            throw new Reply.Failure("You need to add an account(Credit Card/Bank Account).");
        }
        double total = 0;
        for (JsonNode payment : body.path("payments")) {
            double amount = payment.path("amount").asDouble();
            if (amount < 0) {
                throw new Reply.Failure("A payment amount cannot be negative.");
            }
            if (amount == 0) {
                continue;
            }
            checked.memberId = payment.path("memberId").asInt();
            String account = payment.path("receivableType").path("name").asText();
            ObjectNode type = null;
            for (JsonNode each : data.list(accounting, "arAccountTypes")) {
                if (each.path("arAccountTypeName").asText().equals(account)) {
                    type = (ObjectNode) each;
                }
            }
            if (type == null) {
                throw new Reply.Failure("The club has no account '" + account + "'.");
            }
            ObjectNode copy = ((ObjectNode) payment).deepCopy();
            copy.put("amount", StatementHandler.round(amount));
            copy.put("arAccountTypeId", type.path("arAccountTypeId").asInt());
            checked.payments.add(copy);
            total += amount;
        }
        if (total <= 0) {
            throw new Reply.Failure("Please enter some amount.");
        }
        checked.instrument = data.findById(data.list(accounting, "paymentInstruments"), "instrumentId", instrument.path("instrumentId").asInt());
        if (checked.instrument == null || checked.instrument.path("memberId").asInt() != checked.memberId) {
            throw new Reply.Failure("This account is not on file for the member.");
        }
        return checked;
    }

    /** The surcharge on an amount: a percentage by instrument kind (typeId 2 a bank account). */
    private static double surcharge(ObjectNode accounting, JsonNode instrument, double amount) {
        double percent = accounting.path("surchargePercent").path(instrument.path("typeId").asInt() == 2 ? "ach" : "creditCard").asDouble(0);
        return StatementHandler.round(amount * percent / 100);
    }

    private Reply getBillingAddress(Call call) {
        int memberId = call.intParam("contextId");
        StatementHandler.member(data, call.requireClub(), memberId);
        for (JsonNode address : data.list(accounting(call), "billingAddresses")) {
            if (address.path("memberId").asInt() == memberId) {
                return Reply.ok("Billing address", data.copyWithout(address, "memberId"));
            }
        }
        return Reply.ok("No billing address on file", null);
    }
}
