/*
 * Maps rows of YCS_GENERAL_CODES to YCS_General_Codes records through one shared instance, whose
 * constructor hands the table name to PLTDBHome.
 */
package com.pelmevel.shared.dbclasses;

import com.pelmevel.shared.dbi.YCS_General_Codes;
import com.pelmevel.yfc.dblayer.PLTDBHome;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Reads the table YCS_GENERAL_CODES.
 */
public class YCS_General_CodesDBHome extends PLTDBHome<YCS_General_Codes>
{
	private static final YCS_General_CodesDBHome instance = new YCS_General_CodesDBHome();

	private YCS_General_CodesDBHome()
	{
		super("YCS_GENERAL_CODES");
	}

	public static YCS_General_CodesDBHome getInstance()
	{
		return instance;
	}

	/**
	 * Reads three columns by name from the current row of the result set; any other column of the
	 * row is not copied into the record.
	 */
	protected YCS_General_Codes newRecord(ResultSet rs) throws SQLException
	{
		YCS_General_Codes oCode = YCS_General_Codes.newInstance();
		oCode.setCode(rs.getString("CODE"));
		oCode.setValue(rs.getString("VALUE"));
		oCode.setDescription(rs.getString("DESCRIPTION"));
		return oCode;
	}
}
