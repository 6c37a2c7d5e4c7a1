package com.pelmevel.ycs.business;

import com.pelmevel.shared.ycp.YFSContext;
import com.pelmevel.ycs.core.YCSSystem;
import com.pelmevel.ycs.util.YCSUtils;
import com.pelmevel.yfc.dom.YFCDocument;
import com.pelmevel.yfc.dom.YFCElement;

import java.io.IOException;

/**
 * Builds ConnectShip label requests, sends them to the server that the setting
 * ycs.connectship.server.url names, and turns the responses into API output.
 */
public class YCSConnectShipUtils extends YCSUtils
{
	private static final YCSConnectShipUtils instance = new YCSConnectShipUtils();

	public static YCSConnectShipUtils getInstance()
	{
		return instance;
	}

	/**
	 * Copies the input's attributes, ShipID among them, onto the LABELREQUEST element.
	 */
	public void createInputXMLForLabelRequestTransaction(YFSContext env, String sCarrier, YFCElement eIn,
			YFCElement eLabelRequest)
	{
		eLabelRequest.setAttributes(eIn.getAttributes());
	}

	public String sendandReceiveCSBuffer(String sRequestXML) throws IOException
	{
		return sendAndReceiveBuffer(YCSSystem.getProperty("ycs.connectship.server.url"), sRequestXML);
	}

	/**
	 * A ReprintCartonLabel element that carries the response's attributes.
	 */
	public YFCElement createOutputXMLForLabelRequestTransaction(YFSContext env, String sCarrier, YFCElement eReply)
	{
		YFCElement eOut = YFCDocument.createDocument("ReprintCartonLabel").getDocumentElement();
		eOut.setAttributes(eReply.getAttributes());
		return eOut;
	}
}
