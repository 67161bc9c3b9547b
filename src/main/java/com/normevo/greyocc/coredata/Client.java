/*
 * Holds one client's connection and account settings and builds server URLs from them.
 * getApplicationRootURL joins the protocol, server, an optional port and an optional application
 * name, and the services root and the three picture URLs are built on top of that result. Most
 * members are plain getters and setters. The exceptions are setUnit, which ignores null or empty
 * input, and getClientUK, which always returns the client id. getCodeDataDataSourceSelector makes
 * an otherwise default client with data source type 3.
 */
package com.normevo.greyocc.coredata;

public class Client {

    private int clientId;
    private String clientName;
    private String clientServer;
    private String applicationName;
    private String clientAdminEmail;
    private String status;
    private int version;
    private int isDefault;
    private int dataSourceType;
    private int isDataHolder;
    private String urlExt;
    private String applicationRootUrl;
    private String uniqueId;
    private String protocol;
    /**
     * transient keeps this field out of Java serialization.
     */
    private transient int ClientUK;
    private String servicesRoot;
    private String unit= "$";

    private String freshdeskURL;
    private String freshdeskAPIKey;
    private String freshdeskAPIPassword;

    private String validationCode;

    private String publicKey;
    private String tttaatAAAAA;


    /**
     * Company and site start at 1 rather than 0.
     */
    private int companyId=1;
    private int siteId=1;

    /**
     * Returns a new Client whose only change from the declared defaults is dataSourceType 3, so
     * unit stays "$" and companyId and siteId stay 1.
     */
    public static Client getCodeDataDataSourceSelector() {
        Client codeDataClient = new Client();
        codeDataClient.setDataSourceType(3);
        return codeDataClient;
    }

    /**
     * Boxed so null can mean no port; getApplicationRootURL appends it only when it is non-null
     * and greater than zero.
     */
    private Integer clientServerPort;

    public int getClientId() {
        return clientId;
    }

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getClientServer() {
        return clientServer;
    }

    public void setClientServer(String clientServer) {
        this.clientServer = clientServer;
    }

    public String getClientAdminEmail() {
        return clientAdminEmail;
    }

    public void setClientAdminEmail(String clientAdminEmail) {
        this.clientAdminEmail = clientAdminEmail;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public int getIsDataHolder() {
        return isDataHolder;
    }

    public void setIsDataHolder(int isDataHolder) {
        this.isDataHolder = isDataHolder;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getDataSourceType() {
        return dataSourceType;
    }

    public void setDataSourceType(int dataSourceType) {
        this.dataSourceType = dataSourceType;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setServicesRoot(String serviceRoot) {
        this.servicesRoot = serviceRoot;
    }

    public String getServicesRoot() {
        String serverUrl = getApplicationRootURL();
        return serverUrl + "/" + (getUrlExt() == null ? ("") : (getUrlExt() + "/"));
    }

    public String getApplicationRootURL() {
        applicationRootUrl = getProtocol();
        applicationRootUrl += "://";
        applicationRootUrl += getClientServer();

        if (getClientServerPort() != null && getClientServerPort() > 0) {
            applicationRootUrl += ":" + getClientServerPort();
        }
        if (getApplicationName() != null && !getApplicationName().isEmpty()) {
            applicationRootUrl += "/" + getApplicationName();
        }
        return applicationRootUrl;
    }

    /**
     * The three picture URLs differ only in referenceId 0, 1 and 2; all use referenceType 33 and
     * are appended to the current root URL.
     */
    public String getLogoImageURL() {
        return getApplicationRootURL() + "/servlet/PictureServlet?referenceId=0&referenceType=33";
    }

    public String getBgImageURL() {
        return getApplicationRootURL() + "/servlet/PictureServlet?referenceId=1&referenceType=33";
    }

    public String getNoBannerImageURL() {
        return getApplicationRootURL() + "/servlet/PictureServlet?referenceId=2&referenceType=33";
    }


    public void setApplicationRootUrl(String applicationRootUrl) {
        this.applicationRootUrl = applicationRootUrl;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getUrlExt() {
        return urlExt;
    }

    public void setUrlExt(String urlExt) {
        this.urlExt = urlExt;
    }

    /**
     * Copies clientId into ClientUK before returning it, so the result always equals getClientId
     * whatever setClientUK stored.
     */
    public int getClientUK() {
        ClientUK = getClientId();
        return ClientUK;
    }

    public void setClientUK(int clientUK) {
        ClientUK = clientUK;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        // Only a non-null, non-empty value replaces the unit, so other input keeps the current one
        // ("$" by default). A string of spaces still passes.
        if(unit!=null){
            if(!unit.equalsIgnoreCase("")){
                this.unit = unit;
            }
        }
    }

    public Integer getClientServerPort() {
        return clientServerPort;
    }

    public void setClientServerPort(Integer clientServerPort) {
        this.clientServerPort = clientServerPort;
    }


    public String getFreshdeskURL() {
        return freshdeskURL;
    }

    public void setFreshdeskURL(String freshdeskURL) {
        this.freshdeskURL = freshdeskURL;
    }

    public String getFreshdeskAPIKey() {
        return freshdeskAPIKey;
    }

    public void setFreshdeskAPIKey(String freshdeskAPIKey) {
        this.freshdeskAPIKey = freshdeskAPIKey;
    }

    public String getFreshdeskAPIPassword() {
        return freshdeskAPIPassword;
    }

    public void setFreshdeskAPIPassword(String freshdeskAPIPassword) {
        this.freshdeskAPIPassword = freshdeskAPIPassword;
    }

    public String getValidationCode() {
        return validationCode;
    }

    public void setValidationCode(String validationCode) {
        this.validationCode = validationCode;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public String getTttaatAAAAA() {
        return tttaatAAAAA;
    }

    public void setTttaatAAAAA(String tttaatAAAAA) {
        this.tttaatAAAAA = tttaatAAAAA;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

}
