package com.pelmevel.ycs.business;

import com.pelmevel.shared.dbclasses.YCS_General_CodesDBHome;
import com.pelmevel.shared.dbi.YCS_General_Codes;
import com.pelmevel.shared.ycp.YFSContext;
import com.pelmevel.shared.ycs.YCSDefines;
import com.pelmevel.shared.ycs.YCSErrors;
import com.pelmevel.shared.ycs.YCSException;
import com.pelmevel.ycs.japi.ue.YCSgetCodeDataUserExit;
import com.pelmevel.ycs.util.YCSTimer;
import com.pelmevel.ycs.util.YCSUtils;
import com.pelmevel.yfc.dblayer.PLTQueryBuilder;
import com.pelmevel.yfc.dom.YFCDocument;
import com.pelmevel.yfc.dom.YFCElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Code lookups over the general codes table. The three public lists are per-instance caches. Each
 * stays null until readCodeData fills it and is never refreshed, so a new instance is needed to
 * see changed rows.
 */
public class YCSgetCodeData extends YCSUtils implements YCSDefines, YCSErrors
{
	public List colCodeData;
	public List colCountryCode;
	public List colCurrencyCode;

	public static boolean bTrace;

	/**
	 * Constructor
	 */
	public YCSgetCodeData()
	{
		colCodeData = null;
		colCountryCode = null;
		colCurrencyCode = null;
	} // End of constructor

	/**
	 * This method invokes Method logic and returns the value of method logic
	 * 
	 * @param env
	 * @param inXML
	 * @throws YCSException
	 * @throws Exception
	 */
	public String getCodeData(YFSContext env, String inXML) throws Exception, YCSException
	{
		YCSTimer
				.start("getCodeData");

		String Code = new String();
		String sRetString = new String();
		YFCElement eEle = null;

		//Get User Exit object
		YCSgetCodeDataUserExit ue = (YCSgetCodeDataUserExit) env
				.getUserExit("ycs.ue.getCodeData.class");
		eEle = YFCDocument.getDocumentFor(inXML).getDocumentElement();

		Code = eEle.getAttribute("Type");
		YCSgetCodeData oCodedataObj = new YCSgetCodeData();
		// The lookup filters on CODE alone, taken from the Type attribute. The carrier string
		// passed here is not part of the where clause.
		sRetString = oCodedataObj
				.getCodeDataApiImpl(
						env,
						"UPS",
						Code);
		YCSTimer
				.end("getCodeData", "getCodeData Ends.");
		return sRetString;
	} //end method logic

	/***************************************************************************
	 * This method performs the following operations Get the Values of the
	 * Specified Code Form the Output of the method and return that.
	 * 
	 * @param env
	 * @param Carrier
	 * @param Code
	 * @return Desired Result of getting Code Codes.
	 */
	public String getCodeDataApiImpl(YFSContext env, String Carrier, String Code)

			throws YCSException
	{
		YCSTimer
				.start("getCodeDataApiImpl");

		List colCodeData = new ArrayList();
		YCS_General_Codes oYcsCodes = null;
		YFCDocument oOutXML = YFCDocument
				.createDocument("Code");
		YFCElement oRootElem = oOutXML.getDocumentElement();
		String sOutString = new String();

		// At most 10 rows come back, so further rows with the same code are left out of the
		// output.
		int aMaxRows = 10;

		//Builder Creation Starts here
		PLTQueryBuilder builder = new PLTQueryBuilder();
		builder = getWhereForGeneralCodeWithCode(
				builder,
				Code);

		//Call to list using the above builder
		colCodeData = YCS_General_CodesDBHome
				.getInstance()
				.listWithWhere(
						env,
						builder,
						aMaxRows);
		// A null list becomes YCS0212. An empty list is not an error and yields a bare Code root
		// with no children.
		if (colCodeData == null)
		{
			throw new YCSException(
					"YCS0212");
		} //end if

		// Loop Over the List of Codes
		for (int i = 0; i < colCodeData.size(); i++)
		{
			// One Value child per row, in the order the list returns them.
			YFCElement oElement = oOutXML
					.createElement("Value");

			oYcsCodes = (YCS_General_Codes) colCodeData
					.get(i);
			oElement
					.setAttribute(
							"Value",
							oYcsCodes
									.getValue());
			oRootElem
					.appendChild(oElement);
		} //end for loop

		sOutString = oOutXML.getString();
		YCSTimer
				.end("getCodeDataApiImpl", "getCodeDataApiImpl Ends.");

		return sOutString;
	} // End of getcodeDataApiImpl

	/**
	 * This method gets where clause for general code
	 */
	PLTQueryBuilder getWhereForGeneralCodeWithCode(PLTQueryBuilder builder, String code)
	{

		//code --> "CODE" = 'Code"
		builder
				.appendString(
						"CODE",
						"=",
						code);

		// Clause: CODE = code, with no carrier condition.
		return builder;
	} // end getWhereForGeneralCodeWithCode

	/** *************************************************************************************** This method checks for Valid Codes.
	 * @param env
	 * @param Carrier
	 * @param fName
	 * @param fValue
	 * @return Desired Result of getting Code Codes.
	 * @throws YCSException
	 */
	public boolean isValidCodeData(YFSContext env, String Carrier, String[] fName, String[] fValue)
			throws YCSException
	{
		boolean check = false;
		// True as soon as any name/value pair from the cross product matches. Empty arrays give
		// false without touching the database.
		for (int i = 0; i < fName.length; i++)
		{
			for (int j = 0; j < fValue.length; j++)
			{
				if (isValidCodeData(
						env,
						Carrier,
						fName[i],
						fValue[j]))
				{
					return true;
				} //End IF
			} //End For
		} //End For
		return false;
	} //End ValidCodeData

	/**
	 * This Method Checks for Valid Currency Code
	 */
	public boolean isValidCurrencyCode(YFSContext env, String Carrier, String fValue)
			throws YCSException
	{
		// A void value never matches and returns before any data is loaded.
		if (isVoid(fValue))
		{
			return false;
		}
		YCS_General_Codes oYcsCodes = null;

		// readCodeData fills every list that is still null, so this call also loads the general
		// and country lists. The caches hold the rows of the carrier used on the first load. Later
		// calls with another carrier on the same instance still see those rows.
		if (colCurrencyCode == null)
		{
			readCodeData(
					env,
					Carrier);
		}

		for (int i = 0; i < colCurrencyCode.size(); i++)
		{
			oYcsCodes = (YCS_General_Codes) colCurrencyCode
					.get(i);
			if (oYcsCodes
					.getValue()
					.equalsIgnoreCase(
							fValue))
			{
				return true;
			}
		} // end for
		return false;
	} // End of isValidCurrencyCode

	/**
	 * This Method Checks for Valid Country Code
	 * 
	 * @param env
	 * @param Carrier
	 * @param fValue
	 * @return
	 * @throws YCSException
	 */
	public boolean isValidCountryCode(YFSContext env, String Carrier, String fValue)
			throws YCSException
	{
		return isValidCountryCode(
				env,
				Carrier,
				fValue,
				false);
	}

	public boolean isValidCountryCode(YFSContext env, String Carrier, String fValue,
			boolean optional) throws YCSException
	{
		// An empty value counts as valid only when the caller marks the field optional.
		if (isVoid(fValue))
		{
			if (optional)
			{
				return true;
			} else
			{
				return false;
			}
		}

		YCS_General_Codes oYcsCodes = null;

		if (colCountryCode == null)
		{
			readCodeData(
					env,
					Carrier);
		}

		for (int i = 0; i < colCountryCode.size(); i++)
		{
			oYcsCodes = (YCS_General_Codes) colCountryCode
					.get(i);
			if (oYcsCodes
					.getValue()
					.equalsIgnoreCase(
							fValue))
			{
				return true;
			}
		} // end for
		return false;
	} // End of isValidCountryCode

	/** *************************************************************************************** This Method checks whether the given Code and Value exist.
	 * @param env
	 * @param Carrier
	 * @param fName
	 * @param fValue
	 * @return Desired Result of getting Code Codes.
	 * @throws YCSException
	 */
	public boolean isValidCodeData(YFSContext env, String Carrier, String fName, String fValue)
			throws YCSException
	{
		if (isVoid(fValue))
			return false;
		YCS_General_Codes oYcsCodes = null;

		if (colCodeData == null)
			readCodeData(
					env,
					Carrier);

		for (int i = 0; i < colCodeData.size(); i++)
		{
			oYcsCodes = (YCS_General_Codes) colCodeData
					.get(i);
			// Both code and value are compared case-insensitively, so "y" matches a stored "Y".
			if (oYcsCodes
					.getCode()
					.equalsIgnoreCase(
							fName))
			{
				if (oYcsCodes
						.getValue()
						.equalsIgnoreCase(
								fValue))
				{
					return true;
				}
			}
		} // end for
		return false;
	} // End of isValidCodeData

	/** *************************************************************************************** This Method Reads the Code Data.
	 * @param env
	 * @param Carrier
	 * @throws YCSException
	 */
	public void readCodeData(YFSContext env, String Carrier) throws YCSException
	{

		//Check to See if colCodeData is null
		if (colCodeData == null)
		{ //Start If - 1

			//Builder Creation Starts Here
			PLTQueryBuilder builder = new PLTQueryBuilder();
			// Each list is loaded independently and only while null, with up to 1000 rows.
			builder = getWhereForGeneralCode(
					builder,
					Carrier);

			//Call to list using the above builder
			colCodeData = YCS_General_CodesDBHome
					.getInstance()
					.listWithWhere(
							env,
							builder,
							1000);
			// A null result is stored as an empty list. The field is then non-null, so later
			// checks do not query again for this instance.
			if (colCodeData == null)
			{
				colCodeData = new ArrayList();
			} //end if
		} //end if

		//Check to See if colCountryCode is null
		if (colCountryCode == null)
		{ //Start If - 2

			//Builder Creation Starts Here
			PLTQueryBuilder builder = new PLTQueryBuilder();
			// Country and currency rows come from their own queries. The general query excludes
			// both codes, so no row appears in two lists.
			builder = getWhereForGeneralCode(
					builder,
					Carrier,
					"COUNTRY");

			//Call to list using the above builder
			colCountryCode = YCS_General_CodesDBHome
					.getInstance().listWithWhere(
							env,
							builder,
							1000);

			if (colCountryCode == null)
			{
				colCountryCode = new ArrayList();
			} //end if
		} //end if

		//Check to See if colCurrencyCode is null
		if (colCurrencyCode == null)
		{ //Start If - 3

			//Builder Creation Starts Here
			PLTQueryBuilder builder = new PLTQueryBuilder();
			builder = getWhereForGeneralCode(
					builder,
					Carrier,
					"CURRENCY");

			//Call to list using the above builder
			colCurrencyCode = YCS_General_CodesDBHome
					.getInstance()
					.listWithWhere(
							env,
							builder,
							1000);
			if (colCurrencyCode == null)
			{ //Start If - 4
				colCurrencyCode = new ArrayList();
			} //end if

		} //end if
	} // End of Read Code Data

	/**
	 * This method gets where clause for general code
	 */
	PLTQueryBuilder getWhereForGeneralCode(PLTQueryBuilder builder, String carrier)
	{

		//carrier --> "CARRIER" = 'carrier"
		builder
				.appendString(
						"CARRIER",
						"=",
						carrier);
		// appendAND
		builder
				.appendAND();
		//code --> "CODE" <> 'COUNTRY"
		builder
				.appendString(
						"CODE",
						"<>",
						"COUNTRY");
		// appendAND
		builder
				.appendAND();
		//code --> "CODE" <> 'CURRENCY"
		builder
				.appendString(
						"CODE",
						"<>",
						"CURRENCY");

		// Resulting clause: CARRIER = carrier AND CODE <> 'COUNTRY' AND CODE <> 'CURRENCY'.
		return builder;
	} // end getWhereForGeneralCode

	/**
	 * This method reads fuel surcharge value from YCS_GENERAL_CODES table
	 * 
	 * @param env
	 * @param sCarrier
	 * @throws YCSException
	 */

	public String readFuelSurcharge(YFSContext env, String sCarrier) throws YCSException
	{

		YCS_General_Codes oGeneralCodes = YCS_General_Codes
				.newInstance();

		// Only carrier "UPSN" is queried. Any other carrier skips the query and reads the value of
		// the unqueried record from newInstance.
		if ("UPSN".equals(sCarrier))
		{
			//Builder Creation Starts Here
			PLTQueryBuilder builder = new PLTQueryBuilder();
			builder = getWhereForGeneralCode(
					builder,
					sCarrier,
					"FUELSURCHARGE");

			//Call to select using the above builder
			oGeneralCodes = YCS_General_CodesDBHome
					.getInstance().selectWithWhere(env, builder);
		}

		// No matching row gives an empty string rather than null.
		if (oGeneralCodes == null)
		{
			return "";
		}

		return oGeneralCodes
				.getValue();

	} // end readFuelSurcharge

	/**
	 * This method reads fuel surcharge value for passed special service from YCS_GENERAL_CODES table
	 * 
	 * @param env
	 * @param sCarrier
	 * @param sValue
	 * @throws YCSException
	 */

	public String readFuelSurchargeSplSrvc(YFSContext env, String sCarrier, String sValue)
			throws YCSException
	{
		YCS_General_Codes oGeneralCodes = YCS_General_Codes
				.newInstance();

		//Builder Creation Starts Here
		PLTQueryBuilder builder = new PLTQueryBuilder();
		// The special-service surcharge row is keyed by VALUE = sValue under code
		// FUELSURCHARGESPLSRVC, and its description, the surcharge, is returned.
		builder = getWhereForGeneralCodeWithValue(
				builder,
				sCarrier,
				"FUELSURCHARGESPLSRVC",
				sValue);

		//Call to select using the above builder
		oGeneralCodes = YCS_General_CodesDBHome
				.getInstance().selectWithWhere(env, builder);

		if (oGeneralCodes == null)
		{
			return "";
		}
		return oGeneralCodes
				.getDescription();

	} // end readFuelSurchargeSplSrvc

	/**
	 * This Method Reads the Early AM Surcharge value.
	 */
	public String readEarlyAMSurcharge(YFSContext env, String sCarrier) throws YCSException
	{
		YCS_General_Codes oGeneralCodes = YCS_General_Codes
				.newInstance();

		//Builder Creation Starts Here
		PLTQueryBuilder builder = new PLTQueryBuilder();
		builder = getWhereForGeneralCode(
				builder,
				sCarrier,
				"EARLYAMSURCHARGE");

		//Call to select using the above builder
		oGeneralCodes = YCS_General_CodesDBHome
				.getInstance().selectWithWhere(env, builder);

		if (oGeneralCodes == null)
		{
			return "";
		}
		return oGeneralCodes
				.getValue();
	} // end readEarlyAMSurcharge

	/**
	 * This method gets where clause for general code
	 */
	PLTQueryBuilder getWhereForGeneralCode(PLTQueryBuilder builder, String carrier, String code)
	{

		//carrier --> "CARRIER" = 'carrier"
		builder
				.appendString(
						"CARRIER",
						"=",
						carrier);

		// appendAND
		builder
				.appendAND();

		//code --> "CODE" = 'code"
		builder
				.appendString(
						"CODE",
						"=",
						code);

		// Clause: CARRIER = carrier AND CODE = code.
		return builder;
	} // end getWhereForGeneralCode

	/**
	 * This Method Reads the Mapped Code Data.
	 */

	public String readMappedCode(YFSContext env, String sCarrier, String sCode,
			String sDescription, String sAdapterKey) throws YCSException
	{

		YCS_General_Codes oGeneralCodes = YCS_General_Codes
				.newInstance();

		//Builder Creation Starts Here
		PLTQueryBuilder builder = new PLTQueryBuilder();
		builder = getWhereForGeneralCodeWithDescription(
				builder,
				sCarrier,
				sCode,
				sDescription,
				sAdapterKey);

		//Call to select using the above builder
		oGeneralCodes = YCS_General_CodesDBHome
				.getInstance().selectWithWhere(env, builder);

		if (oGeneralCodes == null)
		{
			return "";
		}
		return oGeneralCodes
				.getValue();

	} // end readMappedCode

	/**
	 * This method gets where clause for general code with description
	 */
	PLTQueryBuilder getWhereForGeneralCodeWithDescription(PLTQueryBuilder builder, String carrier,
			String code, String des, String sAdapterKey)
	{
		//carrier --> "CARRIER" = 'carrier"
		builder.appendString(
				"CARRIER",
				"=",
				carrier);

		// appendAND
		builder.appendAND();

		//code --> "CODE" = 'code"
		builder.appendString(
				"CODE",
				"=",
				code);

		// appendAND
		builder.appendAND();

		//des --> "DESCRIPTION" = 'des"
		builder.appendString(
				"DESCRIPTION",
				"=",
				des);

		// The adapter key condition is added only when a key is given. Without it, rows with any
		// adapter key can match.
		if (!isVoid(sAdapterKey))
		{
			// appendAND
			builder.appendAND();

			//sAdapterKey --> "CARRIER_ADAPTER_IMPL_KEY" = 'key"
			builder.appendString(
					"CARRIER_ADAPTER_IMPL_KEY",
					"=",
					sAdapterKey);
		}

		return builder;
	} // end getWhereForGeneralCodeWithDescription

	/**
	 * This Method Reads the Mapped Description.
	 */

	public String readMappedDesc(YFSContext env, String sCarrier, String sCode, String sValue)
			throws YCSException
	{
		YCS_General_Codes oGeneralCodes = YCS_General_Codes
				.newInstance();

		//Builder Creation Starts Here
		PLTQueryBuilder builder = new PLTQueryBuilder();
		builder = getWhereForGeneralCodeWithValue(
				builder,
				sCarrier,
				sCode,
				sValue);

		//Call to select using the above builder
		oGeneralCodes = YCS_General_CodesDBHome
				.getInstance().selectWithWhere(env, builder);

		if (oGeneralCodes == null)
		{
			return "";
		}
		// This returns the description for a value, the reverse of readMappedCode, which matches a
		// description and returns the value.
		return oGeneralCodes
				.getDescription();
	} // end readMappedDesc

	/**
	 * This method gets where clause for general code with value
	 */
	PLTQueryBuilder getWhereForGeneralCodeWithValue(PLTQueryBuilder builder, String carrier,
			String code, String value)
	{
		//carrier --> "CARRIER" = 'carrier"
		builder.appendString(
				"CARRIER",
				"=",
				carrier);

		// appendAND
		builder.appendAND();

		//code --> "CODE" = 'code"
		builder.appendString(
				"CODE",
				"=",
				code);

		// appendAND
		builder.appendAND();

		//value --> "VALUE" = 'value"
		builder.appendString(
				"VALUE",
				"=",
				value);

		return builder;
	} // end getWhereForGeneralCodeWithValue

} // End of class
