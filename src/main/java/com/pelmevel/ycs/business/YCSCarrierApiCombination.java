package com.pelmevel.ycs.business;

import com.pelmevel.shared.ycp.YFSContext;
import com.pelmevel.shared.ycs.YCSDefines;
import com.pelmevel.shared.ycs.YCSErrors;
import com.pelmevel.shared.ycs.YCSException;

/**
 * Tells which APIs a carrier supports and which methods it requires, from the carrier's API and
 * METHOD rows in YCS_GENERAL_CODES.
 */
public class YCSCarrierApiCombination implements YCSDefines, YCSErrors
{
	public boolean isValidCarrierApiCombination(YFSContext env, String sCarrier, String sApi)
			throws YCSException
	{
		return new YCSgetCodeData().isValidCodeData(env, sCarrier, "API", sApi);
	}

	public boolean isMethodRequired(YFSContext env, String sCarrier, String sMethod) throws YCSException
	{
		return new YCSgetCodeData().isValidCodeData(env, sCarrier, "METHOD", sMethod);
	}
}
