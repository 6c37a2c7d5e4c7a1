package com.pelmevel.ycs.business.extensions.ydm;

import com.pelmevel.shared.ycp.YFSContext;
import com.pelmevel.shared.ycs.YCSDefines;
import com.pelmevel.shared.ycs.YCSErrors;
import com.pelmevel.ycs.core.YCSSystem;

import java.lang.reflect.InvocationTargetException;

/**
 * Fired after a delivery API: invokes the carrier-adaptor method that the host names.
 */
public class YCSDeliveryAfterAPIInvokeCarrierAdaptorMethodEP implements YCSDefines, YCSErrors
{
	/**
	 * Calls sMethod(env, inXML) on the API class com.pelmevel.ycs.business.YCS + sMethod, such as
	 * YCSgetTrackingNumber.getTrackingNumber, and returns its output XML.
	 */
	public String invokeCarrierAdaptorMethod(YFSContext env, String sMethod, String inXML) throws Exception
	{
		Object oApi = YCSSystem.createInstance("com.pelmevel.ycs.business.YCS" + sMethod);
		try
		{
			return (String) oApi.getClass().getMethod(sMethod, YFSContext.class, String.class).invoke(oApi, env, inXML);
		} catch (InvocationTargetException ex)
		{
			// The API's own exception, such as a YCSException, reaches the host as it was thrown.
			throw (Exception) ex.getCause();
		}
	}
}
