/*
 * Gives the table YCS_MANIFEST_UPS_DTL one shared access object built on PLTDBHome. newRecord
 * turns a result-set row into a YCS_Manifest_Ups_Dtl, and deletes go through the inherited
 * methods, as the purge extension point does with deleteWithWhere.
 */
package com.pelmevel.shared.dbclasses;

import com.pelmevel.shared.dbi.YCS_Manifest_Ups_Dtl;
import com.pelmevel.yfc.dblayer.PLTDBHome;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Reads and deletes rows of the table YCS_MANIFEST_UPS_DTL.
 */
public class YCS_Manifest_Ups_DtlDBHome extends PLTDBHome<YCS_Manifest_Ups_Dtl>
{
	private static final YCS_Manifest_Ups_DtlDBHome instance = new YCS_Manifest_Ups_DtlDBHome();

	private YCS_Manifest_Ups_DtlDBHome()
	{
		super("YCS_MANIFEST_UPS_DTL");
	}

	public static YCS_Manifest_Ups_DtlDBHome getInstance()
	{
		return instance;
	}

	/**
	 * Only SHIP_ID is copied, so a record read here carries none of the row's other columns, such
	 * as PACKAGE_TRACKING_NUMBER.
	 */
	protected YCS_Manifest_Ups_Dtl newRecord(ResultSet rs) throws SQLException
	{
		YCS_Manifest_Ups_Dtl oDetail = new YCS_Manifest_Ups_Dtl();
		oDetail.setShip_ID(rs.getString("SHIP_ID"));
		return oDetail;
	}
}
