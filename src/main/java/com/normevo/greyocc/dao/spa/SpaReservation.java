package com.normevo.greyocc.dao.spa;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The SPA reservation entity.
 */
@JsonIgnoreProperties( "spaType" )
@SuppressWarnings( { "unused", "WeakerAccess" } )
public class SpaReservation {
  /**
   * The Duration.
   */
  private int duration;
  // The comment and reservationId fields have no javadoc; the comment text is free form and may be
  // null.
  private String comment;
  // Defaults to 0 rather than null, so a new reservation reads as id 0 until the server or a
  // caller sets one.
  private Integer reservationId = 0;
  /**
   * The Spa activity id.
   * spa activity selected
   */
  private Integer spaActivityId;
  /**
   * The Provider preference.
   * The provider preferences
   */
  private ProviderPreferences providerPreference = new ProviderPreferences();
  /**
   * The Service id.
   * Service selected
   */
  private Integer serviceId;
  /**
   * The Service name.
   */
  private String serviceName;
  /**
   * The Reservation end time.
   */
  private String reservationEndTime;
  /**
   * The Reservation start time.
   */
  private String reservationStartTime;
  /**
   * The Spa reservee.
   * Spa reservee who is making reservation
   */
  private SpaReservee spaReservee;
  /**
   * The Reservation date.
   */
  private String reservationDate;
  /**
   * The Spa type.
   */
  private SpaType spaType;
  /**
   * The Provider.
   * Provider selected by user
   */
  private Provider provider;

  /**
   * Gets reservation date.
   *
   * @return the reservation date
   */
  public String getReservationDate() {
    // Dates and times are held as strings; no format is checked here.
    return reservationDate;
  }

  /**
   * Sets reservation date.
   *
   * @param reservationDate the reservation date
   */
  public void setReservationDate(String reservationDate) {
    this.reservationDate = reservationDate;
  }

  /**
   * Gets duration.
   *
   * @return the duration
   */
  public int getDuration() {
    // A primitive int, so an unset duration reads as 0 rather than null.
    return duration;
  }

  /**
   * Sets duration.
   *
   * @param duration the duration
   */
  public void setDuration(int duration) {
    this.duration = duration;
  }

  /**
   * Gets spa activity id.
   *
   * @return the spa activity id
   */
  public Integer getSpaActivityId() {
    return spaActivityId;
  }

  /**
   * Sets spa activity id.
   *
   * @param spaActivityId the spa activity id
   */
  public void setSpaActivityId(Integer spaActivityId) {
    this.spaActivityId = spaActivityId;
  }

  /**
   * Gets service id.
   *
   * @return the service id
   */
  public Integer getServiceId() {
    return serviceId;
  }

  /**
   * Sets service id.
   *
   * @param serviceId the service id
   */
  public void setServiceId(Integer serviceId) {
    this.serviceId = serviceId;
  }

  /**
   * Gets service name.
   *
   * @return the service name
   */
  public String getServiceName() {
    return serviceName;
  }

  /**
   * Sets service name.
   *
   * @param serviceName the service name
   */
  public void setServiceName(String serviceName) {
    this.serviceName = serviceName;
  }

  /**
   * Gets spa reservee.
   *
   * @return the spa reservee
   */
  public SpaReservee getSpaReservee() {
    return spaReservee;
  }

  /**
   * Sets spa reservee.
   *
   * @param spaReservee the spa reservee
   */
  public void setSpaReservee(SpaReservee spaReservee) {
    this.spaReservee = spaReservee;
  }

  /**
   * Gets provider.
   *
   * @return the provider
   */
  public Provider getProvider() {
    return provider;
  }

  /**
   * Sets provider.
   *
   * @param provider the provider
   */
  public void setProvider(Provider provider) {
    this.provider = provider;
  }

  /**
   * Gets provider preference.
   *
   * @return the provider preference
   */
  public ProviderPreferences getProviderPreference() {
    // Starts as an empty ProviderPreferences, so the getter is not null unless null is set
    // explicitly.
    return providerPreference;
  }

  /**
   * Sets provider preference.
   *
   * @param providerPreference the provider preference
   */
  public void setProviderPreference(ProviderPreferences providerPreference) {
    // Passing null here removes the non-null default.
    this.providerPreference = providerPreference;
  }

  /**
   * Gets comment.
   *
   * @return the comment
   */
  public String getComment() {
    return comment;
  }

  /**
   * Sets comment.
   *
   * @param comment the comment
   */
  public void setComment(String comment) {
    this.comment = comment;
  }

  /**
   * Gets reservation end time.
   *
   * @return the reservation end time
   */
  public String getReservationEndTime() {
    return reservationEndTime;
  }

  /**
   * Sets reservation end time.
   *
   * @param reservationEndTime the reservation end time
   */
  public void setReservationEndTime(String reservationEndTime) {
    this.reservationEndTime = reservationEndTime;
  }

  /**
   * Gets reservation start time.
   *
   * @return the reservation start time
   */
  public String getReservationStartTime() {
    return reservationStartTime;
  }

  /**
   * Sets reservation start time.
   *
   * @param reservationStartTime the reservation start time
   */
  public void setReservationStartTime(String reservationStartTime) {
    this.reservationStartTime = reservationStartTime;
  }

  /**
   * Gets reservation id.
   *
   * @return the reservation id
   */
  public Integer getReservationId() {
    return reservationId;
  }

  /**
   * Sets reservation id.
   *
   * @param reservationId the reservation id
   */
  public void setReservationId(Integer reservationId) {
    // Setting null replaces the default of 0, so null and 0 must both be handled as "no id".
    this.reservationId = reservationId;
  }

  /**
   * Gets spa type.
   *
   * @return the spa type
   */
  public SpaType getSpaType() {
    // The class-level JsonIgnoreProperties names spaType, so Jackson skips this field; it is only
    // set in code.
    return spaType;
  }

  /**
   * Sets spa type.
   *
   * @param spaType the spa type
   */
  public void setSpaType(SpaType spaType) {
    this.spaType = spaType;
  }


}
