// Stand-in for the club's server: dao/statement and statement-properties calls - recent activity, minimums, monthly statements, transaction details, credit books.
package clubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The member's account lives in the club's "accounting" object: transactions (amount &gt; 0 a
 * charge, &lt; 0 a payment or credit; each on an AR account type), monthly statements (date, due
 * date, messages) and the detail records the transactions point at (referenceId). Every balance
 * is summed from the transactions, so a recorded payment moves them all.
 * getRecentActivity and getStatement answer a dao/statement/Statement whose statementTransactions
 * carry rowDisplayType (4 a transaction; 1, 2, 5, 6 the monthly statement's balance forward,
 * heading, totals and messages row); getStatementDates a list of Statement (dates only);
 * getRecentMinimums a list of model/MinimumService; getCreditBooks a list of MemberCreditBook;
 * getStatemenetProperties a model/payment/StatementProperties; getStatementsInBytes the statement
 * as a one-page PDF (Base64 text); the detail calls the model the
 * transaction type names (MemberCharge, Adjustment, Check, Payment, Function...).
 */
public class StatementHandler implements Handler {

    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("MM/dd/yyyy");

    private final ClubData data;

    public StatementHandler(ClubData data) {
        this.data = data;
    }

    @Override
    public void register(Dispatcher dispatcher) {
        dispatcher.on("getStatemenetProperties", this::getStatementProperties);
        dispatcher.on("getRecentActivity", this::getRecentActivity);
        dispatcher.on("getRecentMinimums", this::getRecentMinimums);
        dispatcher.on("getStatementDates", this::getStatementDates);
        dispatcher.on("getStatement", this::getStatement);
        dispatcher.on("getStatementsInBytes", this::getStatementsInBytes);
        dispatcher.on("getCreditBooks", this::getCreditBooks);
        // Transaction details: the record whose id field holds the query parameter.
        detail(dispatcher, "getCharge", "memberChargeId", "memberCharges", "memberChargeId");
        detail(dispatcher, "getAdjustment", "adjustmentId", "adjustments", "adjustmentId");
        detail(dispatcher, "getCheckDetail", "checkId", "checks", "checkId");
        detail(dispatcher, "getPayments", "paymentId", "payments", "paymentId");
        detail(dispatcher, "getAutomatedCharge", "piId", "automatedCharges", "piId");
        detail(dispatcher, "getFinanceCharge", "memberFinanceId", "financeCharges", "memberFinanceId");
        detail(dispatcher, "getSectionCharge", "sectionChargeId", "sectionCharges", "sectionChargeId");
        // Banquet functions are found through one of their folio payments or deposits.
        detail(dispatcher, "getBenquetByFolioPaymentId", "folioId", "functions", "folioPaymentIds");
        detail(dispatcher, "getBenquetByDeposit", "depositId", "functions", "depositIds");
        detail(dispatcher, "getRoomsReservationByFolioPaymentId", "folioId", "roomReservations", "folioPaymentIds");
        detail(dispatcher, "getRoomsReservationByDeposit", "depositId", "roomReservations", "depositIds");
        detail(dispatcher, "getFolioByPaymentId", "folioId", "marinaReservations", "folioPaymentIds");
        detail(dispatcher, "getMarinaReservationByDeposit", "depositId", "marinaReservations", "depositIds");
        detail(dispatcher, "getAssignmentByFolioPaymentId", "paymentId", "poaAssignments", "folioPaymentIds");
        detail(dispatcher, "getPoAAssignmentByDeposit", "depositId", "poaAssignments", "depositIds");
    }

    static ObjectNode accounting(ClubData data, ObjectNode club) {
        return data.object(club, "accounting");
    }

    private Reply getStatementProperties(Call call) {
        call.intParam("contextId");
        return Reply.ok("Statement properties", accounting(data, call.requireClub()).path("statementProperties").deepCopy());
    }

    /** The transactions after the member's last statement, with the balance they started from. */
    private Reply getRecentActivity(Call call) {
        ObjectNode club = call.requireClub();
        int memberId = call.intParam("memberId");
        ObjectNode member = member(data, club, memberId);
        ObjectNode accounting = accounting(data, club);
        LocalDate lastStatement = null;
        ObjectNode last = null;
        for (ObjectNode statement : statements(accounting, memberId)) {
            last = statement;
            lastStatement = date(statement.path("statementDate").asText());
        }
        ObjectNode answer = data.mapper().createObjectNode();
        ArrayNode rows = answer.putArray("statementTransactions");
        double recent = 0;
        for (ObjectNode transaction : transactions(accounting, memberId)) {
            if (lastStatement == null || date(transaction.path("transactionDate").asText()).isAfter(lastStatement)) {
                rows.add(row(transaction, 4, member));
                recent += transaction.path("amount").asDouble();
            }
        }
        double balance = balance(accounting, memberId, null);
        answer.put("balanceForward", round(balance - recent));
        answer.put("amountDue", round(balance));
        answer.put("currentBalance", round(balance));
        answer.put("creditBookBalance", round(creditBookBalance(accounting, memberId)));
        if (last != null) {
            answer.put("statementDate", last.path("statementDate").asText());
            answer.put("dueDate", last.path("dueDate").asText());
        }
        return Reply.ok(rows.size() + " recent transactions", answer);
    }

    /** Each minimum with what the member has spent on its account within its period. */
    private Reply getRecentMinimums(Call call) {
        ObjectNode club = call.requireClub();
        int memberId = call.intParam("memberId");
        ObjectNode accounting = accounting(data, club);
        ArrayNode answer = data.mapper().createArrayNode();
        for (JsonNode minimum : data.list(accounting, "minimums")) {
            if (minimum.path("memberId").asInt() != memberId) {
                continue;
            }
            LocalDate start = date(minimum.path("startDate").asText());
            LocalDate end = date(minimum.path("endDate").asText());
            double used = 0;
            for (ObjectNode transaction : transactions(accounting, memberId)) {
                LocalDate on = date(transaction.path("transactionDate").asText());
                double amount = transaction.path("amount").asDouble();
                if (transaction.path("arAccountTypeId").asInt() == minimum.path("arAccountTypeId").asInt()
                        && amount > 0 && !on.isBefore(start) && !on.isAfter(end)) {
                    used += amount;
                }
            }
            double obligation = minimum.path("obligation").asDouble();
            ObjectNode service = data.copyWithout(minimum, "memberId", "arAccountTypeId");
            service.put("used", round(used));
            service.put("remaining", round(Math.max(0, obligation - used)));
            answer.add(service);
        }
        return Reply.ok(answer.size() + " minimums", answer);
    }

    /** The member's statement dates, newest first. */
    private Reply getStatementDates(Call call) {
        ObjectNode club = call.requireClub();
        int memberId = call.intParam("memberId");
        ArrayNode answer = data.mapper().createArrayNode();
        List<ObjectNode> statements = statements(accounting(data, club), memberId);
        for (int i = statements.size() - 1; i >= 0; i--) {
            ObjectNode date = answer.addObject();
            date.put("statementDate", statements.get(i).path("statementDate").asText());
            date.put("dueDate", statements.get(i).path("dueDate").asText());
        }
        return Reply.ok(answer.size() + " statements", answer);
    }

    /**
     * One month's statement: the balance forward, the member's transactions of the month, the
     * month's total, the messages row and the balance due at the statement date.
     */
    private Reply getStatement(Call call) {
        ObjectNode club = call.requireClub();
        String statementDate = call.param("statementDateId");
        return Reply.ok("Statement of " + statementDate, statement(club, call.intParam("memberId"), statementDate));
    }

    /** The statement of this date as a PDF document, Base64 text (body: PrintService). */
    private Reply getStatementsInBytes(Call call) {
        ObjectNode club = call.requireClub();
        ObjectNode member = member(data, club, call.body().path("memberId").asInt());
        String statementDate = call.body().path("statementDate").asText();
        ObjectNode statement = statement(club, member.path("memberId").asInt(), statementDate);
        List<String> lines = new ArrayList<>();
        lines.add(accounting(data, club).path("payTo").asText());
        lines.add("Statement for " + name(member) + ", member " + member.path("memberNumber").asText());
        lines.add("Statement date " + statementDate + "   Due " + statement.path("dueDate").asText());
        lines.add("");
        for (JsonNode row : statement.path("statementTransactions")) {
            int type = row.path("rowDisplayType").asInt();
            if (type == 4) {
                lines.add(row.path("transactionDate").asText() + "   " + row.path("transDesc1").asText() + "   " + money(row.path("totalAmount").asDouble()));
            } else if (type == 1) {
                lines.add(row.path("transDesc1").asText() + "   " + money(row.path("amount").asDouble()));
            } else if (type == 5) {
                lines.add(row.path("transDesc1").asText() + "   " + money(row.path("totalAmount").asDouble()));
            }
        }
        for (JsonNode message : statement.path("messagesList")) {
            lines.add(message.asText());
        }
        return Reply.ok("Statement of " + statementDate, java.util.Base64.getEncoder().encodeToString(pdf(lines)));
    }

    private static String money(double amount) {
        return amount < 0 ? "$(" + String.format("%,.2f", -amount) + ")" : "$" + String.format("%,.2f", amount);
    }

    /** A one-page PDF with these lines of text. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 11 Tf 40 800 Td 14 TL\n");
        for (String line : lines) {
            text.append('(').append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
        }
        text.append("ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    /** The member's statement of this date (see getStatement). */
    private ObjectNode statement(ObjectNode club, int memberId, String statementDate) {
        ObjectNode member = member(data, club, memberId);
        ObjectNode accounting = accounting(data, club);
        LocalDate from = null;
        ObjectNode statement = null;
        for (ObjectNode candidate : statements(accounting, memberId)) {
            if (candidate.path("statementDate").asText().equals(statementDate)) {
                statement = candidate;
                break;
            }
            from = date(candidate.path("statementDate").asText());
        }
        if (statement == null) {
            throw new Reply.Failure("There is no statement of " + statementDate + " for this member.");
        }
        LocalDate to = date(statementDate);
        double closing = balance(accounting, memberId, to);
        ObjectNode answer = data.mapper().createObjectNode();
        answer.put("statementDate", statementDate);
        answer.put("dueDate", statement.path("dueDate").asText());
        answer.put("amountDue", round(closing));
        answer.put("currentBalance", round(closing));
        ArrayNode messages = answer.putArray("messagesList");
        messages.addAll((ArrayNode) statement.path("messages").deepCopy());
        ArrayNode rows = answer.putArray("statementTransactions");
        double month = 0;
        List<ObjectNode> monthRows = new ArrayList<>();
        for (ObjectNode transaction : transactions(accounting, memberId)) {
            LocalDate on = date(transaction.path("transactionDate").asText());
            if ((from == null || on.isAfter(from)) && !on.isAfter(to)) {
                monthRows.add(row(transaction, 4, member));
                month += transaction.path("amount").asDouble();
            }
        }
        double forward = closing - month;
        answer.put("balanceForward", round(forward));
        ObjectNode forwardRow = rows.addObject();
        forwardRow.put("rowDisplayType", 1);
        forwardRow.put("transDesc1", "Previous Balance");
        forwardRow.put("amount", round(forward));
        ObjectNode heading = rows.addObject();
        heading.put("rowDisplayType", 2);
        heading.put("transDesc1", name(member));
        rows.addAll(monthRows);
        ObjectNode total = rows.addObject();
        total.put("rowDisplayType", 5);
        total.put("transDesc1", "Total Activity");
        total.put("totalAmount", round(month));
        if (messages.size() > 0) {
            ObjectNode message = rows.addObject();
            message.put("rowDisplayType", 6);
            message.put("transDesc1", "Important messages");
        }
        ObjectNode grand = rows.addObject();
        grand.put("rowDisplayType", 5);
        grand.put("transDesc1", "Grand Total");
        grand.put("totalAmount", round(closing));
        return answer;
    }

    /**
     * The member's credit books (and with includeDependentsBooks those of the members on the same
     * account, numbered "&lt;number&gt;-..."), issued on or after issueDate unless it is blank,
     * grouped by member.
     */
    private Reply getCreditBooks(Call call) {
        ObjectNode club = call.requireClub();
        int memberId = call.intParam("memberId");
        ObjectNode member = member(data, club, memberId);
        boolean dependants = Boolean.parseBoolean(call.param("includeDependentsBooks"));
        String issued = call.param("issueDate") == null ? "" : call.param("issueDate").trim();
        LocalDate issuedFrom = issued.isEmpty() ? null : date(issued);
        ArrayNode answer = data.mapper().createArrayNode();
        for (JsonNode holder : data.list(club, "members")) {
            boolean own = holder.path("memberId").asInt() == memberId;
            boolean dependant = dependants && holder.path("memberNumber").asText().startsWith(member.path("memberNumber").asText() + "-");
            if (!own && !dependant) {
                continue;
            }
            ArrayNode books = data.mapper().createArrayNode();
            for (JsonNode book : data.list(accounting(data, club), "creditBooks")) {
                if (book.path("memberId").asInt() == holder.path("memberId").asInt()
                        && (issuedFrom == null || !date(book.path("issueDate").asText()).isBefore(issuedFrom))) {
                    ObjectNode answerBook = data.copyWithout(book, "creditBookId", "memberId", "issueDate");
                    answerBook.put("remaining", round(book.path("issueAmount").asDouble() - book.path("usedAmount").asDouble()));
                    books.add(answerBook);
                }
            }
            if (books.size() > 0) {
                ObjectNode memberBooks = answer.addObject();
                memberBooks.put("memberName", name(holder));
                memberBooks.set("creditBooks", books);
            }
        }
        return Reply.ok(answer.size() + " members with credit books", answer);
    }

    private void detail(Dispatcher dispatcher, String method, String param, String listKey, String idField) {
        dispatcher.on(method, call -> {
            int id = call.intParam(param);
            for (JsonNode record : data.list(accounting(data, call.requireClub()), listKey)) {
                JsonNode ids = record.path(idField);
                boolean match = ids.isArray() ? contains(ids, id) : ids.asInt(Integer.MIN_VALUE) == id;
                if (match) {
                    return Reply.ok("Transaction detail", data.copyWithout(record, "folioPaymentIds", "depositIds", "memberId"));
                }
            }
            return Reply.fail("No record " + id + " for " + method + ".");
        });
    }

    private static boolean contains(JsonNode ids, int id) {
        for (JsonNode each : ids) {
            if (each.asInt() == id) {
                return true;
            }
        }
        return false;
    }

    /** A statement row for a transaction. */
    private ObjectNode row(ObjectNode transaction, int rowDisplayType, ObjectNode member) {
        ObjectNode row = data.mapper().createObjectNode();
        row.put("rowDisplayType", rowDisplayType);
        row.put("sourceId", transaction.path("transactionId").asInt());
        row.put("referenceId", transaction.path("referenceId").asInt(-1));
        row.put("referenceIdToDisplay", transaction.path("referenceId").asInt(-1));
        row.put("transactionDate", transaction.path("transactionDate").asText());
        row.put("transDesc1", transaction.path("description").asText());
        row.put("amount", transaction.path("amount").asDouble());
        row.put("totalAmount", transaction.path("amount").asDouble());
        row.put("transactionType", transaction.path("transactionType").asInt());
        row.put("transactionSubType", transaction.path("transactionSubType").asInt());
        row.put("ARAccountTypeId", transaction.path("arAccountTypeId").asInt());
        row.put("chargeMemberId", member.path("memberId").asInt());
        row.put("chargeMemberName", name(member));
        return row;
    }

    /** The member's transactions by date. */
    static List<ObjectNode> transactions(ObjectNode accounting, int memberId) {
        List<ObjectNode> list = new ArrayList<>();
        for (JsonNode transaction : accounting.path("transactions")) {
            if (transaction.path("memberId").asInt() == memberId) {
                list.add((ObjectNode) transaction);
            }
        }
        list.sort(Comparator.comparing(t -> date(t.path("transactionDate").asText())));
        return list;
    }

    /** The member's statements, oldest first. */
    static List<ObjectNode> statements(ObjectNode accounting, int memberId) {
        List<ObjectNode> list = new ArrayList<>();
        for (JsonNode statement : accounting.path("statements")) {
            if (statement.path("memberId").asInt() == memberId) {
                list.add((ObjectNode) statement);
            }
        }
        list.sort(Comparator.comparing(s -> date(s.path("statementDate").asText())));
        return list;
    }

    /** The sum of the member's transactions up to this date (all of them for null). */
    static double balance(ObjectNode accounting, int memberId, LocalDate upTo) {
        double balance = 0;
        for (ObjectNode transaction : transactions(accounting, memberId)) {
            if (upTo == null || !date(transaction.path("transactionDate").asText()).isAfter(upTo)) {
                balance += transaction.path("amount").asDouble();
            }
        }
        return balance;
    }

    /** The balance of one AR account of the member. */
    static double accountBalance(ObjectNode accounting, int memberId, int arAccountTypeId) {
        double balance = 0;
        for (ObjectNode transaction : transactions(accounting, memberId)) {
            if (transaction.path("arAccountTypeId").asInt() == arAccountTypeId) {
                balance += transaction.path("amount").asDouble();
            }
        }
        return balance;
    }

    private static double creditBookBalance(ObjectNode accounting, int memberId) {
        double remaining = 0;
        for (JsonNode book : accounting.path("creditBooks")) {
            if (book.path("memberId").asInt() == memberId) {
                remaining += book.path("issueAmount").asDouble() - book.path("usedAmount").asDouble();
            }
        }
        return remaining;
    }

    static ObjectNode member(ClubData data, ObjectNode club, int memberId) {
        ObjectNode member = data.findById(data.list(club, "members"), "memberId", memberId);
        if (member == null) {
            throw new Reply.Failure("No member has the id " + memberId + ".");
        }
        return member;
    }

    static String name(JsonNode member) {
        return member.path("firstName").asText() + " " + member.path("lastName").asText();
    }

    static LocalDate date(String text) {
        try {
            return LocalDate.parse(text.trim(), DATE);
        } catch (RuntimeException e) {
            throw new Reply.Failure("The date '" + text + "' is not MM/dd/yyyy.");
        }
    }

    static double round(double amount) {
        return BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }
}
