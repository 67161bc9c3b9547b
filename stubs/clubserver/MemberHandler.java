// Stand-in for the club's server: dao/member calls of the start - sign in, forgot password, app settings, sign-up.
package clubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * validateMember answers a coredata/Member; forgotPassword a String; getMemberProfileProperties
 * (no parameters) the app's model/member/SettingsConfiguration; getRegistrationProperties a
 * model/registration/RegistrationProperties; registerMember a Boolean.
 */
public class MemberHandler implements Handler {

    /** Member fields that stay on the server. */
    static final String[] PRIVATE_FIELDS = {"password", "lastLogin"};

    private final ClubData data;

    public MemberHandler(ClubData data) {
        this.data = data;
    }

    @Override
    public void register(Dispatcher dispatcher) {
        dispatcher.on("validateMember", this::validateMember);
        dispatcher.on("forgotPassword", this::forgotPassword);
        dispatcher.onPage("forgot-password", this::forgotPasswordPage);
        dispatcher.on("getMemberProfileProperties", this::getMemberProfileProperties);
        dispatcher.on("getRegistrationProperties", this::getRegistrationProperties);
        dispatcher.on("registerMember", this::registerMember);
    }

    /** Sign in with member number (or e-mail) and password; the body is the app's Member. */
    private Reply validateMember(Call call) {
        ObjectNode club = call.requireClub();
        JsonNode body = call.body();
        String number = text(body, "memberNumber");
        String email = text(body, "primaryEmail") != null ? text(body, "primaryEmail") : text(body, "email");
        String password = text(body, "password");
        if (number == null && email == null) {
            return Reply.fail("Please enter your member number.");
        }
        if (password == null) {
            return Reply.fail("Please enter your password.");
        }
        ObjectNode member = number != null ? memberByNumber(club, number) : memberByEmail(club, email);
        if (member == null || !password.equals(member.path("password").asText())) {
            return Reply.fail(number != null ? "The member number or password is incorrect." : "The e-mail or password is incorrect.");
        }
        String status = member.path("memberStatus").asText("Active");
        if (!"Active".equalsIgnoreCase(status)) {
            return Reply.fail("Your membership is " + status.toLowerCase(Locale.US) + ". Please contact the club.");
        }
        int siteId = body.path("siteId").asInt(0);
        if (siteId > 0 && member.path("siteId").asInt(siteId) != siteId && !allowedSite(member, siteId)) {
            return Reply.fail("Member " + member.path("memberNumber").asText() + " does not belong to this site.");
        }
        member.put("lastLogin", System.currentTimeMillis());
        return Reply.ok("Welcome, " + member.path("firstName").asText() + ".", publicMember(member));
    }

    /** One of the other sites the member may use. */
    private static boolean allowedSite(ObjectNode member, int siteId) {
        for (JsonNode site : member.path("allowedSites")) {
            if (site.path("siteId").asInt() == siteId) {
                return true;
            }
        }
        return false;
    }

    /** Type "1": by member number; any other type: by e-mail. The reset notice goes to the e-mail on file. */
    private Reply forgotPassword(Call call) {
        String email = requestReset(call.requireClub(), call.param("memberNumber"), "1".equals(call.param("type")));
        return Reply.ok("Password reset sent", "Instructions to reset your password have been e-mailed to " + mask(email) + ".");
    }

    /**
     * The club's forgot-password web page (forgotPasswordUrl) posts its form (memberNumber) here:
     * the reset is recorded as forgotPassword's and the club's "forgot-password-sent" page answers,
     * or the form again under the reason.
     */
    private String forgotPasswordPage(ObjectNode club, String page, Map<String, String> form) {
        try {
            requestReset(club, form.get("memberNumber"), true);
            return club.path("pages").path("forgot-password-sent").asText();
        } catch (Reply.Failure failure) {
            return page.replace("<form", "<p>" + failure.getMessage() + "</p><form");
        }
    }

    /** Records a reset request for the member with this number (or e-mail); answers the e-mail it goes to. */
    private String requestReset(ObjectNode club, String key, boolean byNumber) {
        if (key == null || key.trim().isEmpty()) {
            throw new Reply.Failure("Please enter your member number.");
        }
        ObjectNode member = byNumber ? memberByNumber(club, key) : memberByEmail(club, key);
        if (member == null) {
            throw new Reply.Failure(byNumber ? "No member has the number " + key.trim() + "." : "No member has the e-mail " + key.trim() + ".");
        }
        String email = member.hasNonNull("primaryEmail") ? member.get("primaryEmail").asText() : member.path("email").asText(null);
        if (email == null || email.isEmpty()) {
            throw new Reply.Failure("There is no e-mail address on file for member " + member.path("memberNumber").asText() + ". Please contact the club.");
        }
        ArrayNode resets = data.list(club, "passwordResets");
        ObjectNode reset = resets.addObject();
        reset.put("resetId", data.nextId(resets, "resetId"));
        reset.put("memberId", member.path("memberId").asInt());
        reset.put("email", email);
        reset.put("requested", System.currentTimeMillis());
        return email;
    }

    /**
     * Without parameters: the app settings (SettingsConfiguration), with today's date from this
     * server. With memberId/contextId: the member's profile properties (ProfileHandler).
     */
    private Reply getMemberProfileProperties(Call call) {
        ObjectNode club = call.requireClub();
        if (call.hasParam("memberId") || call.hasParam("contextId")) {
            return new ProfileHandler(data).memberProfileProperties(call);
        }
        ObjectNode settings = (ObjectNode) data.withRoot(data.object(club, "settings"), call.clubRoot());
        Date now = new Date();
        settings.put("todayDate", new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(now));
        settings.put("currentDateTime", new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.US).format(now));
        return Reply.ok("App settings", settings);
    }

    /** The sign-up form: which fields show, which are required, and the lists to pick from. */
    private Reply getRegistrationProperties(Call call) {
        ObjectNode club = call.requireClub();
        if (!data.object(club, "settings").path("mobileSignUp").asBoolean(false)) {
            return Reply.fail("Sign-up from the app is not open at this club.");
        }
        ObjectNode properties = data.object(club, "registrationProperties").deepCopy();
        properties.set("memberTypes", signUpMemberTypes(club));
        properties.set("addressNames", data.list(club, "addressTypes").deepCopy());
        properties.set("countries", data.list(club, "countries").deepCopy());
        return Reply.ok("Registration properties", properties);
    }

    /** Sign-up: the body is GuestRegistration {guest, address}; checked against the form and stored as a pending request. */
    private Reply registerMember(Call call) {
        ObjectNode club = call.requireClub();
        if (!data.object(club, "settings").path("mobileSignUp").asBoolean(false)) {
            return Reply.fail("Sign-up from the app is not open at this club.");
        }
        JsonNode guest = call.body().path("guest");
        JsonNode address = call.body().path("address");
        ObjectNode form = data.object(club, "registrationProperties");

        String firstName = required(form, "firstName", text(guest, "firstName"), "first name");
        required(form, "lastName", text(guest, "lastName"), "last name");
        String email = required(form, "email", text(guest, "email"), "e-mail address");
        required(form, "phone", text(guest, "phoneNumber"), "phone number");
        if (email != null && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Reply.fail(email + " is not a valid e-mail address.");
        }
        String dateOfBirth = text(guest, "dateOfBirth");
        if (form.path("dob").asInt(1) == 3 && dateOfBirth == null) {
            return Reply.fail("Please enter your date of birth.");
        }
        if (dateOfBirth != null) {
            SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            format.setLenient(false);
            try {
                if (format.parse(dateOfBirth).after(new Date())) {
                    return Reply.fail("The date of birth is in the future.");
                }
            } catch (ParseException e) {
                return Reply.fail(dateOfBirth + " is not a date (MM/dd/yyyy).");
            }
        }
        if (form.path("gender").asInt(1) == 3 && text(guest, "gender") == null) {
            return Reply.fail("Please choose your gender.");
        }
        if (form.path("address").path("showField").asBoolean(true) && form.path("address").path("priority").asBoolean(false)
                && data.list(club, "addressTypes").size() > 0) {
            required(form, "address", text(address, "addressLine1"), "address");
            required(form, "city", text(address, "city"), "city");
            required(form, "state", text(address, "stateName"), "state");
            required(form, "zipCode", text(address, "postalCode"), "zip code");
        }
        int memberTypeId = guest.path("memberTypeId").asInt(0);
        if (memberTypeId > 0 && data.findById(signUpMemberTypes(club), "memberTypeId", memberTypeId) == null) {
            return Reply.fail("That member type cannot be chosen when signing up.");
        }
        int countryId = address.path("countryId").asInt(0);
        if (countryId > 0) {
            ObjectNode country = data.findById(data.list(club, "countries"), "countryId", countryId);
            if (country == null) {
                return Reply.fail("Unknown country.");
            }
            int stateId = address.path("stateId").asInt(0);
            if (stateId > 0 && data.findById(data.list(country, "states"), "stateId", stateId) == null) {
                return Reply.fail("That state is not in " + country.path("countryName").asText() + ".");
            }
        }
        if (email != null) {
            if (memberByEmail(club, email) != null) {
                return Reply.fail("A member with the e-mail " + email + " already exists. Please sign in, or use Forgot Password.");
            }
            for (JsonNode registration : data.list(club, "registrations")) {
                if (email.equalsIgnoreCase(registration.path("guest").path("email").asText())
                        && "Pending".equals(registration.path("status").asText())) {
                    return Reply.fail("A sign-up request for " + email + " is already waiting for the club's approval.");
                }
            }
        }
        ArrayNode registrations = data.list(club, "registrations");
        ObjectNode registration = data.mapper().createObjectNode();
        registration.put("registrationId", data.nextId(registrations, "registrationId"));
        registration.put("status", "Pending");
        registration.put("requested", System.currentTimeMillis());
        registration.set("guest", guest.deepCopy());
        registration.set("address", address.deepCopy());
        registrations.add(registration);
        return Reply.ok("Thank you, " + firstName + ". Your sign-up request has been sent to "
                + club.path("directory").path("clientName").asText() + "; the club will e-mail you at " + email + " once it is approved.", true);
    }

    /** The value, or a "00" answer when the form shows the field as required and it is empty. */
    private String required(ObjectNode form, String field, String value, String label) {
        JsonNode item = form.path(field);
        if (value == null && item.path("showField").asBoolean(true) && item.path("priority").asBoolean(false)) {
            throw new Reply.Failure("Please enter your " + label + ".");
        }
        return value;
    }

    private ArrayNode signUpMemberTypes(ObjectNode club) {
        ArrayNode types = data.mapper().createArrayNode();
        for (JsonNode type : data.list(club, "memberTypes")) {
            if (type.path("signUpAllowed").asBoolean(false)) {
                types.add(data.copyWithout(type, "signUpAllowed"));
            }
        }
        return types;
    }

    ObjectNode memberByNumber(ObjectNode club, String number) {
        for (JsonNode member : data.list(club, "members")) {
            if (member.path("memberNumber").asText().equalsIgnoreCase(number.trim())) {
                return (ObjectNode) member;
            }
        }
        return null;
    }

    ObjectNode memberByEmail(ObjectNode club, String email) {
        for (JsonNode member : data.list(club, "members")) {
            if (member.path("primaryEmail").asText().equalsIgnoreCase(email.trim())
                    || member.path("email").asText().equalsIgnoreCase(email.trim())) {
                return (ObjectNode) member;
            }
        }
        return null;
    }

    /** The member as the app sees it: no password, with the display names filled. */
    ObjectNode publicMember(ObjectNode member) {
        ObjectNode copy = data.copyWithout(member, PRIVATE_FIELDS);
        String fullName = (member.path("firstName").asText() + " " + member.path("lastName").asText()).trim();
        if (!copy.hasNonNull("fullName")) {
            copy.put("fullName", fullName);
        }
        if (!copy.hasNonNull("displayName")) {
            copy.put("displayName", fullName);
        }
        return copy;
    }

    private static String text(JsonNode node, String field) {
        JsonNode value = node.get(field);
        if (value == null || value.isNull() || value.asText().trim().isEmpty()) {
            return null;
        }
        return value.asText().trim();
    }

    private static String mask(String email) {
        int at = email.indexOf('@');
        if (at <= 1) {
            return email;
        }
        return email.charAt(0) + "***" + email.substring(at);
    }
}
