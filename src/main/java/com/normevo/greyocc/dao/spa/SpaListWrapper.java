package com.normevo.greyocc.dao.spa;

/**
 * A class which contains spa TimeSlot list
 * <ol>
 * <li>
 * time1,time2,time3,time4
 * </li>
 * </ol>
 */
@SuppressWarnings("unused")

public class SpaListWrapper
{

	/**.
	 * TimeSlot 1
	 */
	private SpaTimeSlot time1 = null;

	/**.
	 * TimeSlot 2
	 */
	private SpaTimeSlot time2 = null;

	/**.
	 * TimeSlot 3
	 */
	private SpaTimeSlot time3 = null;


	/**.
	 * TimeSlot 4
	 */
	private SpaTimeSlot time4 = null;

	/**
	 * Gets time1.
	 *
	 * @return the time1
	 */
	public SpaTimeSlot getTime1()
	{
		// Each slot defaults to null, so callers must treat any of the four getters as possibly
		// empty.
		return time1;
	}

	/**
	 * Sets time1.
	 *
	 * @param time1 the time1
	 */
	public void setTime1( SpaTimeSlot time1 )
	{
		// The four slots are independent; setting one never shifts or clears the others, and
		// duplicates are allowed.
		this.time1 = time1;
	}

	/**
	 * Gets time2.
	 *
	 * @return the time2
	 */
	public SpaTimeSlot getTime2()
	{
		return time2;
	}

	/**
	 * Sets time2.
	 *
	 * @param time2 the time2
	 */
	public void setTime2( SpaTimeSlot time2 )
	{
		this.time2 = time2;
	}

	/**
	 * Gets time3.
	 *
	 * @return the time3
	 */
	public SpaTimeSlot getTime3()
	{
		return time3;
	}

	/**
	 * Sets time3.
	 *
	 * @param time3 the time3
	 */
	public void setTime3( SpaTimeSlot time3 )
	{
		this.time3 = time3;
	}

	/**
	 * Gets time4.
	 *
	 * @return the time4
	 */
	public SpaTimeSlot getTime4()
	{
		// A fixed four fields rather than a list, so a fifth slot would need a new field and
		// accessor pair.
		return time4;
	}

	/**
	 * Sets time4.
	 *
	 * @param time4 the time4
	 */
	public void setTime4( SpaTimeSlot time4 )
	{
		this.time4 = time4;
	}
}
