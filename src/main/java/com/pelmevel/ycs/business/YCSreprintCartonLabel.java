package com.pelmevel.ycs.business;

import com.pelmevel.shared.dbclasses.YCS_Manifest_Ups_DtlDBHome;
import com.pelmevel.shared.dbi.YCS_Manifest_Ups_Dtl;
import com.pelmevel.shared.ycp.YFSContext;
import com.pelmevel.shared.ycs.YCSDefines;
import com.pelmevel.shared.ycs.YCSErrors;
import com.pelmevel.shared.ycs.YCSException;
import com.pelmevel.ycs.core.YCSSystem;
import com.pelmevel.ycs.util.YCSTimer;
import com.pelmevel.ycs.util.YCSUtils;
import com.pelmevel.yfc.dblayer.PLTQueryBuilder;
import com.pelmevel.yfc.dom.YFCDocument;
import com.pelmevel.yfc.dom.YFCElement;

import java.util.List;

/**
 * Reprints a carton label through the carrier's FedEx-style transaction or through ConnectShip.
 * The path depends on which method the carrier requires.
 */
public class YCSreprintCartonLabel extends YCSUtils implements YCSDefines, YCSErrors
{

	/********************************************************************
	 * This Method is used to reprint Carton Label.
	 * 
	 *
	 *******************************************************************/

	public String reprintCartonLabel(YFSContext env, String inXML) throws Exception, YCSException
	{

		YCSTimer
				.start("reprintCartonLabel");

		YCSCarrierApiCombination oCarrierApi = new YCSCarrierApiCombination();
		String sCarrier = new String();
		// Parse the input Document.
		YFCElement eEle = YFCDocument
				.getDocumentFor(inXML)
				.getDocumentElement();

		// Get the carrier.
		sCarrier = eEle.getAttribute("Carrier");
		if (!oCarrierApi.isValidCarrierApiCombination(
				env,
				sCarrier,
				"REPRINTCARTONLABEL"))
		{
			// An invalid combination ends the timer and returns an empty ReprintCartonLabel
			// document.
			YCSTimer
					.end("reprintCartonLabel", "reprintCartonLabel Ends.");
			return YFCDocument.createDocument("ReprintCartonLabel").getString();
		}

		// "095" is checked first, so a carrier that requires both methods takes the FedEx path.
		if (oCarrierApi.isMethodRequired(
				env,
				sCarrier,
				"095"))
		{
			return reprintFedExCartonLabel(
					env,
					eEle,
					sCarrier);
		} else if (oCarrierApi.isMethodRequired(
				env,
				sCarrier,
				"CS_LABEL_REQUEST"))
		{
			return reprintConnectShipCartonLabel(
					env,
					eEle,
					sCarrier);
		} else
		{
			// No matching method returns an empty document without ending the timer.
			return YFCDocument.createDocument("ReprintCartonLabel")
					.getString();
		}
	} // End of reprintCartonLabel

	/********************************************************************
	 * This Method is used to reprint FedEx Carton Label.
	 * 
	 *
	 *******************************************************************/

	private String reprintFedExCartonLabel(YFSContext env, YFCElement eEle, String sCarrier)
			throws Exception, YCSException
	{

		String sTransaction = "095";
		String sReplyTransaction = "195";

		// Dump file names to be used for logging Input & Output Buffer in a file.
		String sFedExDumpFileName = toDumpFileName(eEle.getAttribute("Carrier")
				+ "Reprint"
				+ eEle.getAttribute("TrackingNumber") + ".txt");

		// Create InXML for use in building the InXMLForUpload (String) Buffer.
		YFCElement eInXmlforBuildingString = YFCDocument
				.createDocument("InXMLForUploadString")
				.getDocumentElement();
		eInXmlforBuildingString
				.setAttributes(eEle.getAttributes());

		// Create the InXML Buffer
		String sFormedString = CreateFedExXML(
				env,
				eInXmlforBuildingString,
				sTransaction,
				null,
				eEle
						.getAttribute("Carrier"));

		// Field 99 with an empty quoted value goes after everything CreateFedExXML produced, so it
		// is always last.
		sFormedString += "99," + "\"" + "\"";

		// The dump is written only when a FEDEXINXMLDUMP row with value "Y" exists for the
		// carrier. Each new YCSgetCodeData loads its code lists again.
		if (new YCSgetCodeData()

				.isValidCodeData(
						env,
						sCarrier,
						"FEDEXINXMLDUMP",
						"Y"))
		{
			writeToFile(
					"InXML :\n" + sFormedString,
					YCSSystem
							.getProperty("ycs.xmlDump.directory"),
					sFedExDumpFileName);
		}

		// Sending the buffer to FedEx, then reading the reply buffer and building the reply XML
		String sFedexReply = sendAndReceiveBuffer(YCSSystem.getProperty("ycs.fedex.server.url"), sFormedString);
		YFCElement eOutXMLEle = readandbuildReplyXml(
				env,
				sFedexReply,
				sReplyTransaction,
				"ReprintCartonLabel",
				eEle
						.getAttribute("Carrier"));

		if (new YCSgetCodeData()
				.isValidCodeData(
						env,
						sCarrier,
						"FEDEXREPLYDUMP",
						"Y"))
		{
			writeToFile(
					"\n\nReply Buffer :\n\n" + sFedexReply,
					YCSSystem
							.getProperty("ycs.xmlDump.directory"),
					sFedExDumpFileName);
		}

		YCSTimer
				.end("reprintCartonLabel", "reprintCartonLabel Ends.");
		return eOutXMLEle
				.getString();

	} // End of reprintFedExCartonLabel

	/********************************************************************
	 * This Method is used to reprint ConnectShip Carton Label.
	 *  
	 *******************************************************************/

	private String reprintConnectShipCartonLabel(YFSContext env, YFCElement eEle, String sCarrier)
			throws Exception, YCSException
	{
		// One instance serves both dump checks, so the code lists are read once per reprint.
		YCSgetCodeData oCodeData = new YCSgetCodeData();

		String sShipID;

		// Builder Creation Starts Here
		PLTQueryBuilder builder = new PLTQueryBuilder();

		//get Where for YCS_Manifest_Ups_Dtl
		builder = getWhereForManifest(
				builder,
				eEle,
				sCarrier);

		// Only the first matching manifest row is fetched. No row at all is reported as YCS0212.
		List aManiDtlList = YCS_Manifest_Ups_DtlDBHome
				.getInstance().listWithWhere(
						env,
						builder,
						1);
		if (aManiDtlList.size() == 0)
		{
			throw new YCSException(
					"YCS0212");
		}

		YCS_Manifest_Ups_Dtl oManiDetail = (YCS_Manifest_Ups_Dtl) aManiDtlList
				.get(0);

		// ShipID is written onto the caller's element so the label request builder can read it
		// from there.
		sShipID = oManiDetail.getShip_ID();
		// Intermediate Xml
		eEle.setAttribute(
				"ShipID",
				sShipID);
		YFCElement oCSShipInpElem = YFCDocument
				.createDocument("LABELREQUEST").getDocumentElement();

		// Call Helper method To create Input xml for LABEL REQUEST.
		YCSConnectShipUtils
				.getInstance()
				.createInputXMLForLabelRequestTransaction(
						env,
						sCarrier,
						eEle,
						oCSShipInpElem);

		String sFormedString = oCSShipInpElem
				.getString();

		// Request and response dumps share this one file name.
		String sCSDumpFileName = toDumpFileName(sCarrier
				+ "Reprint"
				+ eEle.getAttribute("TrackingNumber") + ".txt");

		if (oCodeData
				.isValidCodeData(
						env,
						sCarrier,
						"CS_LABEL_REQ_XML_DUMP",
						"Y"))
		{
			writeToFile(
					"\n\nLabel Request XML :\n" + sFormedString,
					YCSSystem
							.getProperty("ycs.xmlDump.directory"),
					sCSDumpFileName);
		}

		// Send Buffer to ConnectShip
		String sCSReply = YCSConnectShipUtils.getInstance().sendandReceiveCSBuffer(sFormedString);

		if (oCodeData
				.isValidCodeData(
						env,
						sCarrier,
						"CS_LABEL_RESP_XML_DUMP",
						"Y"))
		{
			writeToFile(
					"\n\nLabel Response XML :\n\n" + sCSReply,
					YCSSystem
							.getProperty("ycs.xmlDump.directory"),
					sCSDumpFileName);
		}

		// Parse the reply.
		YFCElement oCarrierOutXMLElem = YFCDocument.getDocumentFor(sCSReply).getDocumentElement();

		// create the output xml.
		YFCElement oAPIOutXMLElem = YCSConnectShipUtils.getInstance().createOutputXMLForLabelRequestTransaction(
				env,
				sCarrier,
				oCarrierOutXMLElem);

		String sOutXML = oAPIOutXMLElem.getString();
		YCSTimer
				.end("reprintCartonLabel", "reprintCartonLabel Ends.");
		return sOutXML;

	} // End of reprintConnectShipCartonLabel

	/**
	 * Keeps a dump file name a single entry of the dump directory.
	 */
	private static String toDumpFileName(String sName)
	{
		// Example: "UPS" + "Reprint" + "A/B\C" + ".txt" becomes "UPSReprintA_B_C.txt".
		return sName.replace('/', '_').replace('\\', '_');
	}

	PLTQueryBuilder getWhereForManifest(PLTQueryBuilder builder, YFCElement eEle, String sCarrier)
	{
		// [ShipperAccountNumber] = [ShipperAccountNumber]
		builder
				.appendString(
						"SHIPPER_ACCOUNT_NUMBER",
						"=",
						eEle
								.getAttribute("ShipperAccountNumber"));
		// appendAND
		builder
				.appendAND();
		// [Carrier] = [Carrier]
		builder
				.appendString(
						"CARRIER",
						"=",
						sCarrier);
		// appendAND
		builder
				.appendAND();
		// [TrackingNumber] = [TrackingNumber]
		builder
				.appendString(
						"PACKAGE_TRACKING_NUMBER",
						"=",
						eEle
								.getAttribute("TrackingNumber"));

		// Clause: SHIPPER_ACCOUNT_NUMBER, CARRIER and PACKAGE_TRACKING_NUMBER must all equal the
		// given values.
		return builder;
	}

} //end of class
