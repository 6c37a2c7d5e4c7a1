package com.pelmevel.ycs.business;

import com.pelmevel.shared.ycp.YFSContext;
import com.pelmevel.shared.ycs.YCSDefines;
import com.pelmevel.shared.ycs.YCSErrors;
import com.pelmevel.shared.ycs.YCSException;
import com.pelmevel.ycs.japi.ue.YCSGetTrackingNumberUserExit;
import com.pelmevel.ycs.util.YCSFileBuf;
import com.pelmevel.ycs.util.YCSTimer;
import com.pelmevel.yfc.dom.YFCDocument;
import com.pelmevel.yfc.dom.YFCElement;
import com.pelmevel.yfc.dom.YFCNodeList;

import java.text.SimpleDateFormat;
import java.util.Date;

/************************************************************************************************
 * This API is used to get tracking number
 * 
 *
 ***********************************************************************************************/
public class YCSgetTrackingNumber implements YCSDefines, YCSErrors
{

	/***************************************************************************************************************
	 * This method prepares the input document to be sent out.
	 * 
	 * @param env
	 * @param inXML
	 * @type <String>
	 * @return <String> Outputed XML Document
	 * @throws Exception,YCSException
	 **************************************************************************************************************/
	public String getTrackingNumber(YFSContext env, String inXML) throws Exception, YCSException
	{
		// get the start time 
		YCSTimer.start("getTrackingNumber");

		YFCDocument oOutXML = YFCDocument.createDocument("TrackingNumber");
		YCSCarrierApiCombination oCarrierApi = new YCSCarrierApiCombination();
		String sOutXML = new String();
		String Carrier = new String();
		StringBuffer sTrackingNumber = new StringBuffer ();
		StringBuffer tmpTrackingNumber = new StringBuffer ();
		String sSpecialServiceGroup = new String();
		YCSFileBuf oAppendBuf = new YCSFileBuf();

		// Parse the input Document.
		YFCElement eEle = YFCDocument.getDocumentFor(inXML).getDocumentElement();

		// Get the carrier.
		Carrier = eEle.getAttribute("Carrier");

		//Validate the Carrier
		if (!oCarrierApi.isValidCarrierApiCombination(env,Carrier,"GETTRACKINGNUMBER"))
		{
			// An unsupported carrier/API combination is not an error. It returns an empty
			// TrackingNumber element with no attribute.
			return oOutXML.getString();
		}

		//Get User Exit object
		YCSGetTrackingNumberUserExit ue = (YCSGetTrackingNumberUserExit) env.getUserExit("ycs.ue.getTrackingNumber.class");

		//Get the shipper account number
		String ShipperAcctnumber = eEle.getAttribute("ShipperAccountNumber");

		//Get the value from the counter
		String Counter = getNextValForCounter(env);

		//Get the carrier service
		YFCNodeList CarrierService = eEle.getElementsByTagName("CarrierService");
		// Only the Service of the first CarrierService element is used.
		String Service = ((String) CarrierService.item(0).getAttributes().get("Service")).toString();

		//Prepend 1Z and Shipper Account number to TrackingNumber String
		sTrackingNumber.append("1Z");
		tmpTrackingNumber.append(ShipperAcctnumber);

		//Get the special service group
		YCSgetSpecialServiceGroup oSpecialServiceGroupObj = new YCSgetSpecialServiceGroup();
		YFCNodeList SpecialService = eEle.getElementsByTagName("SpecialServices");
		sSpecialServiceGroup = oSpecialServiceGroupObj.getSpecialServiceGroupApiImpl(
				env,
				Carrier,
				Service,
				SpecialService);

		tmpTrackingNumber.append(sSpecialServiceGroup);

		// The counter goes through a YCS_NUMERIC field of length 7. The formatted stream from
		// getInputFileStream replaces it.
		oAppendBuf.appendInputFileBuffer(
				"YCS_NUMERIC",
				false,
				7,
				Counter,
				null);

		Counter = oAppendBuf.getInputFileStream();

		// appending the counter and the check digit to tracking number.
		tmpTrackingNumber.append(Counter);
		// The check digit covers account number, service group and counter only. "1Z" sits in a
		// separate buffer and is excluded.
		tmpTrackingNumber.append(CheckDigit(tmpTrackingNumber));

		sTrackingNumber.append(tmpTrackingNumber.toString());

		oOutXML
				.getDocumentElement()
				.setAttribute(
						"TrackingNumber",
						sTrackingNumber.toString());

		sOutXML = oOutXML.getString();
		YCSTimer.end("getTrackingNumber", "getTrackingNumber Ends.");
		
		return sOutXML;
	}

	/***************************************************************************************************************
	This method performs the following Operations -
	1. * Generate the Check Digit to be used in the TrackingNumber.<br>

	@param sTrackingNumber
	@return Check Digit to be appended for the Tracking Number
	 
	**************************************************************************************************************/
	public String CheckDigit(StringBuffer sTrackingNumber)
	{
		String tmpTrackingNumber = sTrackingNumber.toString();
		int iCount = 0;
		int iTemp = 0;
		int iSum = 0;
		String oCheckDigit = new String();

		for (iCount = 0; iCount < tmpTrackingNumber.length(); iCount++)
		{
			char cCurrChar = tmpTrackingNumber.charAt(iCount);

			if (Character.isDigit(cCurrChar))
			{
				/** Convert the digit to an integer */
				iTemp = cCurrChar - '0';
			} else
			{
				// Letters map to (c - 'A' + 2) % 10, e.g. A -> 2, H -> 9, I -> 0. Characters below
				// 'A' give negative values.
				iTemp = ((cCurrChar - 'A' + 2) % 10);
			}

			/** If it is even digit, double its value and add */
			if ((iCount + 1) % 2 == 0)
				iSum = iSum + 2 * iTemp;
			else
				iSum = iSum + iTemp;

		} // end for

		// Characters at even 1-based positions count double. Example "123": 1 + 2*2 + 3 = 8, so
		// the digit is 10 - 8 = 2. A sum that is a multiple of 10 gives "0", never "10".
		if (iSum % 10 != 0)
			oCheckDigit = (10 - (iSum % 10)) + "";
		else
			oCheckDigit = "0";

		return oCheckDigit;
	}

	/**
	 * Seconds, minutes and hours come first, then year, month and day: always 14 characters.
	 * SimpleDateFormat is not thread-safe, so each use locks it.
	 */
	private static final SimpleDateFormat TRACKING_NO_DATE_FMT = new SimpleDateFormat("ssmmHHyyyyMMdd");

	/***************************************************************************************************************
	 * This method returns the next value for a counter
	 * 
	 * @param env
	 * @return Next Value as String
	 * @throws Exception
	 **************************************************************************************************************/

	public String getNextValForCounter(YFSContext env) throws Exception
	{
		StringBuffer retval = new StringBuffer ();
		// Counter is the DB sequence value followed by the 14-character timestamp, so its length
		// is the sequence digits plus 14.
		retval.append(env.getNextDBSeqNo("SEQ_YCS_TRACKING_NO"));
		Date dbDate = env.getDBDate();
		synchronized (TRACKING_NO_DATE_FMT)
		{
			retval.append(TRACKING_NO_DATE_FMT.format(dbDate));
		}
		return retval.toString();
	}

}
