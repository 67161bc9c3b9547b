/*
 * Result of a data operation: a status code and message, with the parsed payload and the raw
 * payload. Codes "00" (SERVICE_ERROR) and "04" (NETWORK_ERROR) mark a failure, and any other code
 * counts as valid. A new Response starts at "00", so it stays invalid until a caller sets another
 * code.
 */
package com.normevo.greyocc.dao;

public class Response {

    public static final String SERVICE_ERROR = "00";
    public static final String SERVICE_WARNING = "10";
    public static final String SERVICE_INFORMATION = "20";
    public static final String NETWORK_ERROR = "04";

    /**
     * Default "00" makes new instances invalid until a success code is set.
     */
    private String responseCode ="00";
    private String responseMessage ="";
    private Object response;

    private Object rawResponse;

    public Response(){
        responseMessage="";
    }

    public Response(Response responseObject){
        this.responseCode =responseObject.getResponseCode();
        this.responseMessage =responseObject.getResponseMessage();
        this.response =responseObject;
        this.rawResponse =responseObject.getRawResponse();
    }

    public boolean gotResponseFromServer(){
        return false;
    }

    /**
     * Stores the payload but keeps code "00", so isValid() is false unless setResponseCode
     * follows.
     */
    public Response(Object response){
        this.response =response;
    }
    /**
     * Also drops response and rawResponse, so an error result never carries an old payload.
     */
    public void setMetadata(String responseCode, String responseMessage){
        this.responseCode=responseCode;
        this.responseMessage=responseMessage;
        response =null;
        rawResponse =null;
    }
    public void setErrorMessage(String responseMessage){
        this.setMetadata("00",responseMessage);
    }


    /**
     * Compares without regard to case; "10" (warning) and "20" (information) count as valid. A
     * null code set through setResponseCode makes this throw NullPointerException.
     */
    public  boolean isValid(){
        return !(responseCode.equalsIgnoreCase("04") || responseCode.equalsIgnoreCase("00"))  ;
    }

    /**
     * Code "04" marks it as invalid, like a network error.
     */
    public static Response invalidDataSource(){
        Response noImplementation = new Response();
        noImplementation.responseCode ="04";
        noImplementation.responseMessage ="No Implementation found In this Data Source";
        return noImplementation;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public Object getResponse() {
        return response;
    }

    public void setResponse(Object response) {
        this.response = response;
    }

    public Object getRawResponse() {
        return rawResponse;
    }

    public void setRawResponse(Object rawResponse) {
        this.rawResponse = rawResponse;
    }
}
