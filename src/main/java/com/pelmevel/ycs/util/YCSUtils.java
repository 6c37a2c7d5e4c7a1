package com.pelmevel.ycs.util;

import com.pelmevel.shared.ycp.YFSContext;
import com.pelmevel.shared.ycs.YCSException;
import com.pelmevel.ycs.business.YCSgetCodeData;
import com.pelmevel.yfc.dom.YFCDocument;
import com.pelmevel.yfc.dom.YFCElement;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Helpers shared by the YCS classes: string checks, dump files, and the FedEx tagged buffers.
 */
public class YCSUtils
{
	/** One field of a FedEx tagged buffer: id,"value". */
	private static final Pattern FEDEX_FIELD = Pattern.compile("(\\d+),\"([^\"]*)\"");

	/**
	 * True when the string is null or holds only white space.
	 */
	public static boolean isVoid(String sValue)
	{
		return sValue == null || sValue.trim().length() == 0;
	}

	/**
	 * Appends the text to the file in the directory, creating both when missing.
	 */
	public static void writeToFile(String sText, String sDirectory, String sFileName) throws IOException
	{
		File oDirectory = new File(sDirectory);
		oDirectory.mkdirs();
		try (FileOutputStream oOut = new FileOutputStream(new File(oDirectory, sFileName), true))
		{
			oOut.write(sText.getBytes("UTF-8"));
		}
	}

	/**
	 * Builds a FedEx tagged buffer: field 0 with the transaction, then one field for each attribute
	 * of eInXml that the carrier maps to a field id under the transaction's code.
	 * 
	 * @param oFileBuf the buffer to append to; a new one when null
	 * @return the buffer's text
	 */
	public static String CreateFedExXML(YFSContext env, YFCElement eInXml, String sTransaction,
			YCSFileBuf oFileBuf, String sCarrier) throws YCSException
	{
		if (oFileBuf == null)
		{
			oFileBuf = new YCSFileBuf();
		}
		oFileBuf.appendFedExFileBuffer("YCS_STRING", "0", sTransaction);

		YCSgetCodeData oCodeData = new YCSgetCodeData();
		for (Map.Entry<String, String> oAttribute : eInXml.getAttributes().entrySet())
		{
			String sFieldId = oCodeData.readMappedCode(env, sCarrier, sTransaction, oAttribute.getKey(), null);
			if (!isVoid(sFieldId))
			{
				oFileBuf.appendFedExFileBuffer("YCS_STRING", sFieldId, oAttribute.getValue());
			}
		}
		return oFileBuf.getInputFileStream();
	}

	/**
	 * Posts the buffer to the URL over HTTP and returns the reply body.
	 */
	public static String sendAndReceiveBuffer(String sUrl, String sBuffer) throws IOException
	{
		HttpURLConnection oConnection = (HttpURLConnection) new URL(sUrl).openConnection();
		oConnection.setRequestMethod("POST");
		oConnection.setDoOutput(true);
		try (OutputStream oOut = oConnection.getOutputStream())
		{
			oOut.write(sBuffer.getBytes("UTF-8"));
		}
		try (BufferedReader oReader = new BufferedReader(new InputStreamReader(oConnection.getInputStream(), "UTF-8")))
		{
			return oReader.lines().collect(Collectors.joining("\n"));
		}
	}

	/**
	 * Reads the id,"value" fields of a FedEx reply into the attributes of a new sRootName element:
	 * each field whose id the carrier maps to a name under the reply transaction's code.
	 */
	public static YFCElement readandbuildReplyXml(YFSContext env, String sReply, String sReplyTransaction,
			String sRootName, String sCarrier) throws YCSException
	{
		YFCElement eRoot = YFCDocument.createDocument(sRootName).getDocumentElement();
		YCSgetCodeData oCodeData = new YCSgetCodeData();
		Matcher oField = FEDEX_FIELD.matcher(sReply);
		while (oField.find())
		{
			String sName = oCodeData.readMappedDesc(env, sCarrier, sReplyTransaction, oField.group(1));
			if (!isVoid(sName))
			{
				eRoot.setAttribute(sName, oField.group(2));
			}
		}
		return eRoot;
	}
}
