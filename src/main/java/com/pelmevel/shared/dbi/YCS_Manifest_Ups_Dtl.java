package com.pelmevel.shared.dbi;

/**
 * One row of YCS_MANIFEST_UPS_DTL: a manifested package and the shipment it belongs to.
 */
public class YCS_Manifest_Ups_Dtl
{
	private String ship_ID;

	public String getShip_ID()
	{
		return ship_ID;
	}

	public void setShip_ID(String ship_ID)
	{
		this.ship_ID = ship_ID;
	}
}
