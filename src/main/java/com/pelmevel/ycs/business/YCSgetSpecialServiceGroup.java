package com.pelmevel.ycs.business;

import com.pelmevel.shared.ycp.YFSContext;
import com.pelmevel.shared.ycs.YCSDefines;
import com.pelmevel.shared.ycs.YCSErrors;
import com.pelmevel.shared.ycs.YCSException;
import com.pelmevel.ycs.util.YCSUtils;
import com.pelmevel.yfc.dom.YFCNodeList;

/**
 * Finds the special service group of a tracking number from the carrier's SPECIALSERVICEGROUP
 * rows.
 */
public class YCSgetSpecialServiceGroup extends YCSUtils implements YCSDefines, YCSErrors
{
	/**
	 * The group mapped to "service,code" for the first SpecialService in document order that has
	 * one; else the group mapped to the service alone.
	 * 
	 * @param SpecialServices the SpecialServices elements of the input
	 */
	public String getSpecialServiceGroupApiImpl(YFSContext env, String Carrier, String Service,
			YFCNodeList SpecialServices) throws YCSException
	{
		YCSgetCodeData oCodeData = new YCSgetCodeData();
		for (int i = 0; i < SpecialServices.getLength(); i++)
		{
			YFCNodeList SpecialService = SpecialServices.item(i).getElementsByTagName("SpecialService");
			for (int j = 0; j < SpecialService.getLength(); j++)
			{
				String sGroup = oCodeData.readMappedCode(env, Carrier, "SPECIALSERVICEGROUP",
						Service + "," + SpecialService.item(j).getAttribute("Code"), null);
				if (!isVoid(sGroup))
				{
					return sGroup;
				}
			}
		}
		return oCodeData.readMappedCode(env, Carrier, "SPECIALSERVICEGROUP", Service, null);
	}
}
