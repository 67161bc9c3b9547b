package com.normevo.greyocc.dao.spa;

/**
 * The spa properties.
 */
@SuppressWarnings({ "unused", "WeakerAccess" })
public class SpaProperties {
  /**
   * The Provider selection.
   */
  private Integer providerSelection;
  /**
   * The Search by.
   */
  private Integer searchBy;
  /**
   * The Time interval.
   */
  private Integer timeInterval = 10;

  /**
   * Gets provider selection.
   *
   * @return the provider selection
   */
  public Integer getProviderSelection() {
    // Null until set; no default is given, unlike timeInterval.
    return providerSelection;
  }

  /**
   * Sets provider selection.
   *
   * @param providerSelection the provider selection
   */
  public void setProviderSelection(Integer providerSelection) {
    this.providerSelection = providerSelection;
  }

  /**
   * Gets search by.
   *
   * @return the search by
   */
  public Integer getSearchBy() {
    return searchBy;
  }

  /**
   * Sets search by.
   *
   * @param searchBy the search by
   */
  public void setSearchBy(Integer searchBy) {
    this.searchBy = searchBy;
  }

  /**
   * Gets time interval.
   *
   * @return the time interval
   */
  public Integer getTimeInterval() {
    // Starts at 10, so a caller sees 10 when no value has been set; the code gives no unit.
    return timeInterval;
  }

  /**
   * Sets time interval.
   *
   * @param timeInterval the time interval
   */
  public void setTimeInterval(Integer timeInterval) {
    // Accepts null, which replaces the default of 10.
    this.timeInterval = timeInterval;
  }

}
