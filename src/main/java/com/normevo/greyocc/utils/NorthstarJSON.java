/*
 * Converts loosely typed response objects into app model classes by writing each one to JSON text
 * and reading that text back. Jackson does this in parseList, getDiningReservation and the
 * getJsonEncodedObject overloads, and Gson does it in getJsonEncodedObjectGson. getDiningLocation
 * and getMember build on those round trips, while the getJSON overloads go the other way and
 * flatten notification requests and bug reports into HashMap bodies. Every call makes its own
 * mapper or Gson instance, so calls share no state. Jackson failures are printed and produce null
 * or a skipped element rather than an exception.
 */
package com.normevo.greyocc.utils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.coredata.Client;
import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.dao.bugreport.BugReport;
import com.normevo.greyocc.dao.dining.model.DiningLocation;
import com.normevo.greyocc.dao.dining.model.DiningReservation;
import com.normevo.greyocc.dao.dining.model.UnreservedDiningSlotSearchCriteria;
import com.normevo.greyocc.dao.member.model.MemberPrivileges;
import com.normevo.greyocc.model.member.Address;
import com.normevo.greyocc.model.notifications.NotificationRequest;
import com.normevo.greyocc.model.notifications.NotificationSettings;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

@Instrumented
public class NorthstarJSON {

    public static String getJSON(UnreservedDiningSlotSearchCriteria searchCriteria) {
        String jsonString = "";

        return jsonString;
    }

    /**
     * Delegates to parseList, which does not read the null collection passed here, so the result
     * is the parsed DiningLocation list, or null when the input is null or conversion fails.
     */
    public static ArrayList<DiningLocation> getDiningLocation(Object objReturned) {
        ArrayList<DiningLocation> listDiningLocations = null;
        listDiningLocations = (ArrayList<DiningLocation>) parseList(objReturned, listDiningLocations);
        return listDiningLocations;
    }

    /**
     * Writes obj to JSON and reads it back as an ArrayList of DiningLocation; the type reference
     * fixes the element type whatever T is, and c is never read. Returns null for null input or a
     * failed conversion.
     */
    public static <T> Collection<T> parseList(Object obj, Collection<T> c) {
        ObjectMapper mapper = new ObjectMapper();
        if (obj != null) {
            try {
                // The pretty printer only adds whitespace to the intermediate text, so it has no
                // effect on what is read back.
                ObjectWriter owTo = new ObjectMapper().writer().withDefaultPrettyPrinter();
                String jsonFrom = owTo.writeValueAsString(obj);
                Collection<T> cResp = null;
                cResp = (Collection) mapper.readValue(jsonFrom, new TypeReference<ArrayList<DiningLocation>>() {
                });
                return cResp;
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static Client getClient(Object memberObject) {
        return null;
    }

    /**
     * Serializes any object, such as a map from a response, and reads it back as a
     * DiningReservation; on either failure the trace is printed and null is returned.
     */
    public static DiningReservation getDiningReservation(Object objReturned) {
        ObjectMapper mapper = new ObjectMapper();
        DiningReservation responseData = null;
        ObjectWriter owTo = new ObjectMapper().writer().withDefaultPrettyPrinter();
        try {
            String jsonFrom = owTo.writeValueAsString(objReturned);
            responseData = mapper.readValue(jsonFrom, DiningReservation.class);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }
        return responseData;
    }

    /**
     * Rebuilds the object through a Jackson round trip in its own class, then casts; a null input
     * or failed conversion gives null, and an input that is not a Member makes the cast throw
     * ClassCastException.
     */
    public static Member getMember(Object object) {
        Member member = (Member) getJsonEncodedObject(object);
        return member;
    }

    public static Object getJsonObject() {
        return null;
    }

    /**
     * Rebuilds objReturned by writing it to JSON and reading it back into its own runtime class,
     * so the result is a new object built from that JSON; returns null for null input or when the
     * single-object conversion fails.
     */
    public static Object getJsonEncodedObject(Object objReturned) {

        Object fromResp = null;
        if (objReturned != null) {
            ObjectMapper mapper = new ObjectMapper();
            ObjectWriter owTo = new ObjectMapper().writer().withDefaultPrettyPrinter();
            // Only ArrayList gets per-element handling; any other collection type is converted as
            // one object in the else branch.
            if (objReturned instanceof ArrayList) {
                ArrayList<Object> objList = (ArrayList<Object>) objReturned;
                fromResp = new ArrayList<Object>();
                // Each element is read back as its own runtime class, so mixed element types keep
                // their types; an element that fails is printed and left out, making the result
                // shorter than the input.
                for (Object object : objList) {
                    try {
                        String jsonFrom = owTo.writeValueAsString(object);
                        Class<? extends Object> cl = object.getClass();
                        object = mapper.readValue(jsonFrom, cl);
                        ((ArrayList<Object>) fromResp).add(object);
                    } catch (JsonProcessingException e) {
                        e.printStackTrace();
                    } catch (java.io.IOException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                try {
                    String jsonFrom = owTo.writeValueAsString(objReturned);
                    Class<? extends Object> cl = objReturned.getClass();
                    objReturned = mapper.readValue(jsonFrom, cl);
                    fromResp = objReturned;
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                } catch (java.io.IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return fromResp;
    }

    /**
     * Same round trip, but every value, or each element of an ArrayList, is read as objType, which
     * turns for example a map response into that model class; failed elements are skipped and a
     * failed single conversion gives null.
     */
    public static Object getJsonEncodedObject(Object objReturned, Class objType) {

        Object fromResp = null;
        if (objReturned != null) {
            ObjectMapper mapper = new ObjectMapper();
            ObjectWriter owTo = new ObjectMapper().writer().withDefaultPrettyPrinter();
            if (objReturned instanceof ArrayList) {
                ArrayList<Object> objList = (ArrayList<Object>) objReturned;
                fromResp = new ArrayList<Object>();
                for (Object object : objList) {
                    try {
                        String jsonFrom = owTo.writeValueAsString(object);
                        Class<? extends Object> cl = objType;
                        object = mapper.readValue(jsonFrom, cl);
                        ((ArrayList<Object>) fromResp).add(object);
                    } catch (JsonProcessingException e) {
                        e.printStackTrace();
                    } catch (java.io.IOException e) {
                        e.printStackTrace();
                    }
                }
            } else {

                try {
                    String jsonFrom = owTo.writeValueAsString(objReturned);
                    Class<? extends Object> cl = objType;
                    objReturned = mapper.readValue(jsonFrom, cl);
                    fromResp = objReturned;
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                } catch (java.io.IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return fromResp;
    }

    /**
     * Gson variant of the typed round trip, in which the deserializer below expects each Date
     * value as a number of epoch milliseconds; unlike the Jackson versions, parse errors are not
     * caught here and reach the caller.
     */
    public static Object getJsonEncodedObjectGson(Object objReturned, Class objType) {

        Object fromResp = null;
        if (objReturned != null) {

            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                @Override
                public Date deserialize(JsonElement json, Type typeOfT,
                                        JsonDeserializationContext context) throws JsonParseException {
                    // Reads the date as epoch milliseconds, shifts it by the device's zone offset
                    // for that instant, then formats and parses it at minute precision, so seconds
                    // and milliseconds are lost.
                    SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm a", java.util.Locale.ENGLISH);
                    // DST savings are included only when DST is in effect for that date. For
                    // example, a zone at +5h with 1h DST gives a shift of 6h in summer, 5h otherwise.
                    int offSet = TimeZone.getDefault().getOffset(json.getAsJsonPrimitive().getAsLong());
                    Date myDate = new Date(json.getAsJsonPrimitive().getAsLong() + offSet);
                    String strDate = sdf.format(myDate);

                    myDate = Utilities.getDateFromCustomFormat(strDate, "MM/dd/yyyy hh:mm a");
                    strDate = sdf.format(myDate);
                    return Utilities.getDateFromCustomFormat(strDate, "MM/dd/yyyy hh:mm a");

                }
            });
            Gson gson;
            gson = gsonBuilder.create();
            String jsonFrom = "";
            // gson is non-null here, so the instanceof test is always true and the
            // GsonInstrumentation calls, which wrap toJson and fromJson for the New Relic agent,
            // are the ones used.
            if (!(gson instanceof Gson)) {
                jsonFrom = gson.toJson(objReturned);
            } else {
                jsonFrom = GsonInstrumentation.toJson(gson, objReturned);
            }

            // For an ArrayList each element is written and read separately as objType, so the
            // list-level JSON built above is used only in the single-object branch.
            if (objReturned instanceof ArrayList) {
                ArrayList<Object> objList = (ArrayList<Object>) objReturned;
                fromResp = new ArrayList<Object>();
                for (Object object : objList) {

                    if (!(gson instanceof Gson)) {
                        jsonFrom = gson.toJson(object);
                    } else {
                        jsonFrom = GsonInstrumentation.toJson(gson, object);
                    }

                    if (!(gson instanceof Gson)) {
                        object = gson.fromJson(jsonFrom, objType);
                    } else {
                        object = GsonInstrumentation.fromJson(gson, jsonFrom, objType);
                    }

                    ((ArrayList<Object>) fromResp).add(object);

                }
            } else {

                if (!(gson instanceof Gson)) {
                    objReturned = gson.fromJson(jsonFrom, objType);
                } else {
                    objReturned = GsonInstrumentation.fromJson(gson, jsonFrom, objType);
                }
                fromResp = objReturned;
            }
        }


        return fromResp;

    }

    public static Address getAddress(Object addressNode) {

        return null;
    }

    public static MemberPrivileges getMemberPrivileges(Object privilegesNode) {

        return null;
    }

    public static boolean getBool(Object boolObject) {

        return false;
    }

    public static HashMap<String, Object> getPopupMessage(Object jsonObject) {

        return null;
    }


    /**
     * Builds the request body map, in which notificationSettings holds a one-element list with the
     * five settings fields and requestHeader is passed through as is. A request without settings
     * makes the getters throw NullPointerException.
     */
    public static HashMap<String, Object> getJSON(NotificationRequest notificationRequest) {

        HashMap<String, Object> jsonString = new HashMap<>();

        NotificationSettings notificationSettings = notificationRequest.getNotificationSettings();
        List<HashMap<String, Object>> notifications = new ArrayList<HashMap<String, Object>>();
        HashMap<String, Object> object = new HashMap<String, Object>();
        object.put("label", notificationSettings.getLabel());
        object.put("moduleName", notificationSettings.getModuleName());
        object.put("notificationType", notificationSettings.getNotificationType());
        object.put("moduleId", notificationSettings.getModuleId());
        object.put("status", notificationSettings.isStatus());

        notifications.add(object);
        jsonString.put("notificationSettings", notifications);
        jsonString.put("requestHeader", notificationRequest.getRequestHeader());
        return jsonString;
    }

    /**
     * Builds the bug report body map; subject, description and email are added only when not null,
     * while priority, status and group_id are always present, possibly with null values.
     */
    public static HashMap<String, Object> getJSON(BugReport bugReport) {

        HashMap<String, Object> jsonString = new HashMap<String, Object>();
        HashMap<String, Object> customFields = new HashMap<String, Object>();


        if ((bugReport.getSubject()) != null)
            jsonString.put("subject", bugReport.getSubject());

        // The description is prefixed with the trace, so trace T and description D give
        // T<br/>Description : D; the trace is included only when a description exists.
        if (bugReport.getDescription() != null)
            jsonString.put("description", bugReport.getTrace() + "<br/>Description : " + bugReport.getDescription());

        if (bugReport.getEmail() != null)
            jsonString.put("email", bugReport.getEmail());

        jsonString.put("priority", bugReport.getPriority());
        jsonString.put("status", bugReport.getStatus());

        jsonString.put("group_id", bugReport.getGroup());

        // Version and module go in a nested custom_fields map rather than at the top level.
        customFields.put("northstar_version", bugReport.getVersion());
        customFields.put("modules", bugReport.getModule());
        jsonString.put("custom_fields", customFields);

        return jsonString;
    }
}
