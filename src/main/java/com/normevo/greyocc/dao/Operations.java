package com.normevo.greyocc.dao;

import android.content.Context;

import com.normevo.greyocc.coredata.Client;
import com.normevo.greyocc.dao.activities.ActivitiesOperationsNorthStarJson;
import com.normevo.greyocc.dao.activities.ActivitiesOperationsProtocol;
import com.normevo.greyocc.dao.announcements.AnnouncementOperationsProtocol;
import com.normevo.greyocc.dao.announcements.AnnouncementsOperationsNorthStartJSON;
import com.normevo.greyocc.dao.appconfigurations.AppConfigurationsNorthstarJSON;
import com.normevo.greyocc.dao.autocomplete.AutoCompleteOperations;
import com.normevo.greyocc.dao.autocomplete.AutocompleteOperationsNorthstarJSON;
import com.normevo.greyocc.dao.buddy.BuddyNetworkOperations;
import com.normevo.greyocc.dao.buddy.BuddyNetworkOperationsNorthstarJSON;
import com.normevo.greyocc.dao.bugreport.BugReportOperations;
import com.normevo.greyocc.dao.bugreport.BugReportOperationsJson;
import com.normevo.greyocc.dao.calendar.CalendarOperationNorthStarJson;
import com.normevo.greyocc.dao.calendar.CalendarOperations;
import com.normevo.greyocc.dao.campaign.CampaignOperations;
import com.normevo.greyocc.dao.campaign.CampaignOperationsImplJson;
import com.normevo.greyocc.dao.client.ClientOperations;
import com.normevo.greyocc.dao.client.ClientOperationsCoreData;
import com.normevo.greyocc.dao.client.ClientOperationsNorthstarJSON;
import com.normevo.greyocc.dao.concierge.ConciergeOperations;
import com.normevo.greyocc.dao.concierge.ConciergeOperationsNorthstarJSON;
import com.normevo.greyocc.dao.conciergerequests.ConciergeRequestNorthStarJson;
import com.normevo.greyocc.dao.conciergerequests.ConciergeRequestsOperations;
import com.normevo.greyocc.dao.dining.DiningOperations;
import com.normevo.greyocc.dao.dining.DiningOperationsNorthstarJSON;
import com.normevo.greyocc.dao.events.EventOperationsNorthStarJson;
import com.normevo.greyocc.dao.events.EventsOperationsProtocol;
import com.normevo.greyocc.dao.locations.LocationOperationsNorthStarJson;
import com.normevo.greyocc.dao.locations.LocationOperationsProtocol;
import com.normevo.greyocc.dao.lookup.LookUpOperationsProtocol;
import com.normevo.greyocc.dao.lookup.LookupOperationsNorthStartJSON;
import com.normevo.greyocc.dao.member.MemberOperationsCoreData;
import com.normevo.greyocc.dao.member.MemberOperationsCoreDataExtended;
import com.normevo.greyocc.dao.member.MemberOperationsNorthstarJson;
import com.normevo.greyocc.dao.member.MemberOperationsProtocol;
import com.normevo.greyocc.dao.member.MemberOperationsProtocolExtended;
import com.normevo.greyocc.dao.notification.NotificationOperationsNorthstarJSON;
import com.normevo.greyocc.dao.notification.NotificationOperationsProtocol;
import com.normevo.greyocc.dao.parking.ParkingOperations;
import com.normevo.greyocc.dao.parking.ParkingOperationsJson;
import com.normevo.greyocc.dao.payment.PaymentOperations;
import com.normevo.greyocc.dao.payment.PaymentOperationsNorthstarJSON;
import com.normevo.greyocc.dao.shuttledriver.ShuttleDriverNorthStarJson;
import com.normevo.greyocc.dao.shuttledriver.ShuttleDriverOperations;
import com.normevo.greyocc.dao.sidemenuitem.SideMenuItemOperationsNorthsStarJson;
import com.normevo.greyocc.dao.sidemenuitem.SideMenuItemOperationsProtocol;
import com.normevo.greyocc.dao.spa.SpaOperationsNorthStarJson;
import com.normevo.greyocc.dao.spa.SpaOperationsProtocol;
import com.normevo.greyocc.dao.sports.SportsOperations;
import com.normevo.greyocc.dao.sports.SportsReservationsNorthStarJSON;
import com.normevo.greyocc.dao.statement.StatementOperations;
import com.normevo.greyocc.dao.statement.StatementOperationsNorthstarJSON;
import com.normevo.greyocc.dao.teetime.TeeTimeOperations;
import com.normevo.greyocc.dao.teetime.TeeTimeOperationsNorthstarJson;

/**
 * This class maintains the core functionality for all operations, it returns the proper
 * implementation for the respective functionalities on the basis of the data source type
 * of the configured client
 */

public class Operations {
    /**
     * Values compared against Client.getDataSourceType() to choose an implementation.
     */
    public static final int DATA_SOURCE_TYPE_NORTHSTAR_JSON = 1;
    public static final int DATA_SOURCE_TYPE_CENTRAL_SERVER_JSON = 2;
    public static final int DATA_SOURCE_TYPE_CORE_DATA = 3;

    /**
     * Returns the implementation of the dining operations
     * @return DiningOperations
     */
    public static DiningOperations getDiningOperations() {
        // A missing client, or any type other than NORTHSTAR_JSON, gets an implementation built on
        // a fresh empty Client. Only a NORTHSTAR_JSON client is passed through. Most no-argument
        // getters below follow this same rule.
        Client client = Configuration.getInstance().getClient();
        if (client == null || client.getDataSourceType() != DATA_SOURCE_TYPE_NORTHSTAR_JSON) {
            return new DiningOperationsNorthstarJSON(new Client());
        } else {
            return new DiningOperationsNorthstarJSON(Configuration.getInstance().getClient());
        }
    }

    /**
     * Returns the implementation of client operations for different states
     * @param context
     * @return ClientOperations
     */
    public static ClientOperations getClientOperations(Context context) {
        // Uses the central server, not the selected client, so it works before loadClient has
        // picked a client. If loadCentralServer has not run, an empty Client is used instead.
        if (Configuration.getInstance().getCentralServer() != null) {
            return getClientOperations(Configuration.getInstance().getCentralServer(), context);
        } else {
            return new ClientOperationsNorthstarJSON(new Client());
        }
    }

    /**
     * Returns the implementation of the client operations for different states and data sources types
     * @param client
     * @param context
     * @return ClientOperations
     */
    public static ClientOperations getClientOperations(Client client, Context context) {
        // CENTRAL_SERVER_JSON, NORTHSTAR_JSON and unknown types all get the JSON implementation
        // with the given client. Only CORE_DATA uses local storage through the context. client
        // must not be null.
        if (client.getDataSourceType() == DATA_SOURCE_TYPE_CENTRAL_SERVER_JSON) {
            return new ClientOperationsNorthstarJSON(client);
        } else if (client.getDataSourceType() == DATA_SOURCE_TYPE_CORE_DATA) {
            return new ClientOperationsCoreData(context);
        } else {
            return new ClientOperationsNorthstarJSON(client);
        }
    }

    /**
     * Returns the implementation of the sports operations for different states and data sources types
     * @return SportsOperations
     */
    public static SportsOperations getSportsOperations() {
        // Unlike the other getters there is no null check, so a client must be configured before
        // calling. Both branches return the same implementation with the given client.
        Client client = Configuration.getInstance().getClient();
        if (client.getDataSourceType() == DATA_SOURCE_TYPE_CENTRAL_SERVER_JSON) {
            return new SportsReservationsNorthStarJSON(client);
        } else {
            return new SportsReservationsNorthStarJSON(client);
        }
    }

    /**
     * Returns the implementation of member operations for different states
     * @param context
     * @return MemberOperationsProtocol
     */
    public static MemberOperationsProtocol getMemberOperations(Context context) {
        // Delegates only when a client is configured; otherwise an empty Client is used.
        if (Configuration.getInstance().getClient() != null) {
            return getMemberOperations(Configuration.getInstance().getClient(), context);
        } else {
            return new MemberOperationsNorthstarJson(new Client());
        }
    }

    /**
     * Returns the implementation of the memeber operations for different states and data sources types
     * @param client
     * @param context
     * @return MemberOperationsProtocol
     */
    public static MemberOperationsProtocol getMemberOperations(Client client, Context context) {
        // Unlike the client variant, CENTRAL_SERVER_JSON and unknown types get an empty Client
        // here. client must not be null.
        if (client.getDataSourceType() == DATA_SOURCE_TYPE_NORTHSTAR_JSON) {
            return new MemberOperationsNorthstarJson(client);
        } else if (client.getDataSourceType() == DATA_SOURCE_TYPE_CORE_DATA) {
            return new MemberOperationsCoreData(context);
        } else {
            return new MemberOperationsNorthstarJson(new Client());
        }
    }

    /**
     * Returns the implementation of member operation extended for different states
     * @param client
     * @param context
     * @return MemberOperationsProtocolExtended
     */
    public static MemberOperationsProtocolExtended getMemberOperationsExtended(Client client, Context context) {
        // Only CORE_DATA has an extended implementation; every other type returns null, which
        // callers must handle.
        if (client.getDataSourceType() == DATA_SOURCE_TYPE_CORE_DATA) {
            return new MemberOperationsCoreDataExtended(context);
        } else {
            return null;
        }
    }

    /**
     * Returns the implementation of lookup operations for different states
     * @return LookUpOperationsProtocol
     */
    public static LookUpOperationsProtocol getLookUpOperations() {
        Client client = Configuration.getInstance().getClient();
        if (client == null || client.getDataSourceType() != DATA_SOURCE_TYPE_NORTHSTAR_JSON) {
            return new LookupOperationsNorthStartJSON(new Client());
        } else {
            return new LookupOperationsNorthStartJSON(client);
        }
    }

    /**
     * Returns the implementation of announcement operations for different states
     * @return AnnouncementOperationsProtocol
     */
    public static AnnouncementOperationsProtocol getAnnouncementOperations() {
        Client client = Configuration.getInstance().getClient();
        if (client == null || client.getDataSourceType() != DATA_SOURCE_TYPE_NORTHSTAR_JSON) {
            return new AnnouncementsOperationsNorthStartJSON(new Client());
        } else {
            return new AnnouncementsOperationsNorthStartJSON(client);
        }
    }

    /**
     * Returns the implementation of side menu item operations for different states
     * @return SideMenuItemOperationsProtocol
     */
    public static SideMenuItemOperationsProtocol getSideMenuOperations() {
        Client client = Configuration.getInstance().getClient();
        if (client == null || client.getDataSourceType() != DATA_SOURCE_TYPE_NORTHSTAR_JSON) {
            return new SideMenuItemOperationsNorthsStarJson(new Client());
        } else {
            return new SideMenuItemOperationsNorthsStarJson(client);
        }
    }

    /**
     * Returns the implementation of location operations for different states
     *
     * @return LocationOperationsProtocol
     */
    public static LocationOperationsProtocol getLocationOperations() {
        Client client = Configuration.getInstance().getClient();
        if (client == null || client.getDataSourceType() != DATA_SOURCE_TYPE_NORTHSTAR_JSON) {
            return new LocationOperationsNorthStarJson(new Client());
        } else {
            return new LocationOperationsNorthStarJson(client);
        }
    }

    /**
     * Returns the implementation of concierge operations for different states
     *  @return ConciergeOperations
     */
    public static ConciergeOperations getConciergeOperations() {

        Client client = Configuration.getInstance().getClient();
        if (client == null || client.getDataSourceType() != DATA_SOURCE_TYPE_NORTHSTAR_JSON) {
            return new ConciergeOperationsNorthstarJSON(new Client());
        } else {
            return new ConciergeOperationsNorthstarJSON(client);
        }

    }

    /**
     * Returns the implementation of bug operations for different states
     * @return BugReportOperations
     */
    public static BugReportOperations getBugOperations() {
        Client client = Configuration.getInstance().getClient();
        if (client == null || client.getDataSourceType() != DATA_SOURCE_TYPE_NORTHSTAR_JSON) {
            return new BugReportOperationsJson(new Client());
        } else {
            return new BugReportOperationsJson(client);
        }
    }

    /**
     * Returns the implementation of tee time operations for different states
     * @return TeeTimeOperations
     */
    public static TeeTimeOperations getTeeTimeOperations() {
        Client client = Configuration.getInstance().getClient();
        if (client == null || client.getDataSourceType() != DATA_SOURCE_TYPE_NORTHSTAR_JSON) {
            return new TeeTimeOperationsNorthstarJson(new Client());
        } else {
            return new TeeTimeOperationsNorthstarJson(client);
        }
    }

    /**
     * Returns the implementation of autocomplete operations for different states
     * @param client
     * @return AutoCompleteOperations
     */
    public static AutoCompleteOperations getAutocompleteOperations(Client client) {
        // Passes the client through with no null or type check.
        return new AutocompleteOperationsNorthstarJSON(client);
    }

    /**
     * Returns implementation of payment operations for different states
     * @return PaymentOperations
     */
    public static PaymentOperations getPaymentOperations() {
        Client client = Configuration.getInstance().getClient();
        if (client == null || client.getDataSourceType() != DATA_SOURCE_TYPE_NORTHSTAR_JSON) {
            return new PaymentOperationsNorthstarJSON(new Client());
        } else {
            return new PaymentOperationsNorthstarJSON(client);
        }
    }

    /**
     * Returns the implementation of app configuration operations for different statess
     * @return AppConfigurationsNorthstarJSON
     */
    public static AppConfigurationsNorthstarJSON getAppConfigurationOperations() {
        // Returns the concrete JSON class rather than an interface, so callers depend on that type
        // directly.
        Client client = Configuration.getInstance().getClient();
        if (client == null || client.getDataSourceType() != DATA_SOURCE_TYPE_NORTHSTAR_JSON) {
            return new AppConfigurationsNorthstarJSON(new Client());
        } else {
            return new AppConfigurationsNorthstarJSON(client);
        }
    }

    /**
     * Returns the implementation of statements operations for different states
     * @return StatementOperations
     */
    public static StatementOperations getStatementOperations() {
        Client client = Configuration.getInstance().getClient();
        if (client == null || client.getDataSourceType() != DATA_SOURCE_TYPE_NORTHSTAR_JSON) {
            return new StatementOperationsNorthstarJSON(new Client());
        } else {
            return new StatementOperationsNorthstarJSON(client);
        }
    }

    /**
     * Returns the implementation of events operations for different states
     * @return EventsOperationsProtocol
     */
    public static EventsOperationsProtocol getEventOperations() {
        Client client = Configuration.getInstance().getClient();
        if (client == null || client.getDataSourceType() != DATA_SOURCE_TYPE_NORTHSTAR_JSON) {
            return new EventOperationsNorthStarJson(new Client());
        } else {
            return new EventOperationsNorthStarJson(client);
        }
    }

    /**
     * Returns the implementation of calendar operations for different states
     *  @return CalendarOperations
     */
    public static CalendarOperations getCalendarOperations() {
        Client client = Configuration.getInstance().getClient();
        if (client == null || client.getDataSourceType() != DATA_SOURCE_TYPE_NORTHSTAR_JSON) {
            return new CalendarOperationNorthStarJson(new Client());
        } else {
            return new CalendarOperationNorthStarJson(client);
        }
    }

    /**
     * Returns the implementation of campaign operations for different states
     * @return CampaignOperations
     */
    public static CampaignOperations getCampaignOperations() {
        Client client = Configuration.getInstance().getClient();
        if (client == null || client.getDataSourceType() != DATA_SOURCE_TYPE_NORTHSTAR_JSON) {
            return new CampaignOperationsImplJson(new Client());
        } else {
            return new CampaignOperationsImplJson(client);
        }
    }

    /**
     * Returns the implementation of concierge request operations for different states
     * @return ConciergeRequestsOperations
     */
    public static ConciergeRequestsOperations getConciergeRequestOperations() {
        Client client = Configuration.getInstance().getClient();
        if (client == null || client.getDataSourceType() != DATA_SOURCE_TYPE_NORTHSTAR_JSON) {
            return new ConciergeRequestNorthStarJson(new Client());
        } else {
            return new ConciergeRequestNorthStarJson(client);
        }
    }

    /**
     * Returns the implementation of shuttle driver operations for different states
     * @return ShuttleDriverOperations
     */
    public static ShuttleDriverOperations getShuttleDriverOperations() {
        Client client = Configuration.getInstance().getClient();
        if (client == null || client.getDataSourceType() != DATA_SOURCE_TYPE_NORTHSTAR_JSON) {
            return new ShuttleDriverNorthStarJson(new Client());
        } else {
            return new ShuttleDriverNorthStarJson(client);
        }
    }

    /**
     * Returns the implementation of shuttle driver operations for different states
     * @param client
     * @return ShuttleDriverOperations
     */
    public static ShuttleDriverOperations getShuttleDriverOperations(Client client) {
        // Same rule as the no-argument version, but for a caller-supplied client; null is accepted
        // and gives an empty Client.
        if (client == null || client.getDataSourceType() != DATA_SOURCE_TYPE_NORTHSTAR_JSON) {
            return new ShuttleDriverNorthStarJson(new Client());
        } else {
            return new ShuttleDriverNorthStarJson(client);
        }
    }

    /**
     * Returns the implementation of spa operations for different states
     * @return SpaOperationsProtocol
     */
    public static SpaOperationsProtocol getSpaOperations() {
        Client client = Configuration.getInstance().getClient();
        if (client == null || client.getDataSourceType() != DATA_SOURCE_TYPE_NORTHSTAR_JSON) {
            return new SpaOperationsNorthStarJson(new Client());
        } else {
            return new SpaOperationsNorthStarJson(client);
        }
    }

    /**
     * Returns the implementation of parking operations for different states
     * @return ParkingOperations
     */
    public static ParkingOperations getParkingOperations() {
        Client client = Configuration.getInstance().getClient();
        if (client == null || client.getDataSourceType() != DATA_SOURCE_TYPE_NORTHSTAR_JSON) {
            return new ParkingOperationsJson(new Client());
        } else {
            return new ParkingOperationsJson(client);
        }
    }

    /**
     * Returns the implementation of parking operations for different states and data source types
     * @param client
     * @param context
     * @return ParkingOperations
     */
    public static ParkingOperations getParkingOperations(Client client, Context context) {
        // Only NORTHSTAR_JSON keeps the given client; CORE_DATA and other types get an empty
        // Client. The context is unused, and client must not be null.
        if (client.getDataSourceType() == DATA_SOURCE_TYPE_NORTHSTAR_JSON) {
            return new ParkingOperationsJson(client);
        } else if (client.getDataSourceType() == DATA_SOURCE_TYPE_CORE_DATA) {
            return new ParkingOperationsJson(new Client());
        } else {
            return new ParkingOperationsJson(new Client());
        }
    }

    /**
     * Returns the implementation of activity operations for different state
     * @return ActivitiesOperationsProtocol
     */
    public static ActivitiesOperationsProtocol getActivtiesOperations() {
        Client client = Configuration.getInstance().getClient();
        if (client == null || client.getDataSourceType() != DATA_SOURCE_TYPE_NORTHSTAR_JSON) {
            return new ActivitiesOperationsNorthStarJson(new Client());
        } else {
            return new ActivitiesOperationsNorthStarJson(client);
        }
    }

    /**
     * Returns the implementation of notification operations for different states
     * @return NotificationOperationsProtocol
     */
    public static NotificationOperationsProtocol getNotificationOperations() {
        Client client = Configuration.getInstance().getClient();
        if (client == null || client.getDataSourceType() != DATA_SOURCE_TYPE_NORTHSTAR_JSON) {
            return new NotificationOperationsNorthstarJSON(new Client());
        } else {
            // Anonymous subclass with an empty body, so it behaves exactly as
            // NotificationOperationsNorthstarJSON.
            return new NotificationOperationsNorthstarJSON(client) {
            };
        }
    }

    /**
     * Returns the implementation of buddy network operations for different states
     * @return BuddyNetworkOperations
     */
    public static BuddyNetworkOperations getBuddyNetworkOperations() {
        // No null check here, so a client must be configured before calling.
        Client client = Configuration.getInstance().getClient();

        if (client.getDataSourceType() == DATA_SOURCE_TYPE_NORTHSTAR_JSON) {
            return new BuddyNetworkOperationsNorthstarJSON(client);
        } else {
            return new BuddyNetworkOperationsNorthstarJSON(new Client());
        }
    }
}
