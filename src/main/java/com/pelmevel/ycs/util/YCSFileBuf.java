package com.pelmevel.ycs.util;

import com.pelmevel.shared.ycs.YCSDefines;

import java.math.BigDecimal;

/**
 * Builds a record by appending fields to one buffer. The order of append calls defines the field
 * layout.
 */
public class YCSFileBuf extends YCSUtils implements YCSDefines{
   
    public static int SCALE = 3;
    public static int ROUNDING =BigDecimal.ROUND_HALF_UP;

    private StringBuffer inputFileBuffer = new StringBuffer();
    /**
     * Constructor
     */
    public YCSFileBuf()
    {
    }

    /**
     * Append data to inputFileBuffer as string. Used when field value is string, date. Date format - CCYYMMDD
     *
     * @param sDataType Data type
     * @param optional <code>true</code> optional flag
     * @param iFieldSize Field size
     * @param sFieldValue String value
     * @param otherFormatInfo Other Format information
     */
    public void appendInputFileBuffer(String sDataType, boolean optional, 
                                      int iFieldSize, String sFieldValue, String[] otherFormatInfo) {
        // Values longer than iFieldSize are cut to fit, and a null value fills the whole width. An
        // unknown sDataType appends nothing.
        int fillArrayLength = iFieldSize;
        if (sFieldValue != null) {
            // truncate the field if the data is too large
            if (sFieldValue.length() > iFieldSize) {
                sFieldValue = sFieldValue.substring(0, iFieldSize);
            }
            fillArrayLength = iFieldSize - sFieldValue.length();
        }
        char[] fillArray = new char[fillArrayLength];
        StringBuffer workBuffer = new StringBuffer();

        // Text is left-aligned and padded with spaces. "AB" in a field of size 5 gives "AB   ".
        if (sDataType.equals("YCS_STRING")) {
            for (int i = 0; i < fillArrayLength; i++) {
                fillArray[i] = ' ';
            }

            if (sFieldValue != null)
                workBuffer.append(sFieldValue);

            workBuffer.append(fillArray);
        }

        // Numbers are right-aligned and zero-padded. "42" in a field of size 5 gives "00042"; an
        // optional blank value gives spaces instead.
        if (sDataType.equals("YCS_NUMERIC")) {
            for (int i = 0; i < fillArrayLength; i++) {
                fillArray[i] = '0';
            }
            if (optional &&
                (sFieldValue == null || sFieldValue.trim().equals(""))) {
                for (int i = 0; i < fillArrayLength; i++) {
                    fillArray[i] = ' ';
                }
            }

            workBuffer.append(fillArray);

            if (sFieldValue != null) {
                workBuffer.append(sFieldValue);
            }
        }

        // The date 20000101 is written as blanks for the full width. A null date appends nothing,
        // so the field takes no space in the record.
        if (sDataType.equals("YCS_DATE")) {

            //There is no null date in YCS. Hence the condition
            if ("20000101".equals(sFieldValue)) {
                char[] fillNullDateArray = new char[iFieldSize];
                for (int i = 0; i < iFieldSize; i++) {
                    fillNullDateArray[i] = ' ';
                }
                workBuffer.append(fillNullDateArray);
            } else {
                if (sFieldValue != null) {
                    workBuffer.append(sFieldValue);
                    workBuffer.append(fillArray);
                }
            }
        }

        inputFileBuffer.append(workBuffer.toString());
    }

    /**
     * Append a double to inputFileBuffer as a signed, zero padded number
     * scaled by the given number of decimal digits.
     *
     * @param sDataType Data type
     * @param optional <code>true</code> optional flag
     * @param iFieldSize Field size
     * @param dfieldValue double value
     * @param iDecimalDigits No of decimal digits
     * @param otherFormatInfo Other Format information
     */
    public void appendInputFileBuffer(String sDataType, boolean optional, 
                                      int iFieldSize, double dfieldValue, 
                                      int iDecimalDigits, 
                                      String[] otherFormatInfo) {
        // Shifts the decimal point of the absolute value by multiplying by 10 once per digit, then
        // truncates to int. The rounding test looks at the first dropped digit: 1.256 with 2 digits
        // becomes 125 and then 126, which gives "+0000126" in a field of size 8, and -1.256 gives
        // "-0000126".
        double dRealNum = Math.abs(dfieldValue);
        int fillArrayLength = 0;
        for (int i = 0; i < iDecimalDigits; i++) {
            dRealNum = dRealNum * 10;
        }
        int iRealNum = (new Double(dRealNum)).intValue();

        // Round off the number
        if (((int) (dRealNum * 10) % 10) >= 5) {
            iRealNum++;
        }

        String sRealNum = new Integer(iRealNum).toString();

        fillArrayLength = iFieldSize - sRealNum.length();
        char[] fillArray = new char[fillArrayLength];

        // iFieldSize must be larger than the digit count, because the first pad slot always holds
        // the sign.
        fillArray[0] = dfieldValue < 0 ? '-' : '+';
        for (int i = 1; i < fillArrayLength; i++) {
            fillArray[i] = '0';
        }

        StringBuffer workBuffer = new StringBuffer();
        workBuffer.append(fillArray);
        workBuffer.append(sRealNum);
        inputFileBuffer.append(workBuffer.toString());
    }

    /**
     * Append data to inputFileBuffer as double. Used when field value is double
     *
     * @param sDataType Data type
     * @param optional <code>true</code> optional flag
     * @param iFieldSize Field size
     * @param dfieldValue double value
     * @param otherFormatInfo Other Format information
     */
    public void appendInputFileBuffer(String sDataType, boolean optional, 
                                      int iFieldSize, double dfieldValue, 
                                      String[] otherFormatInfo) {
        double dRealNum = 0;
        int fillArrayLength = 0;
        if (dfieldValue != 0) {
            // The value is rounded to one decimal and written without its point and sign, after
            // the sign. 12.7 in a field of size 6 gives "+00127", -12.7 gives "-00127". Zero gives
            // "+" followed by zeros.
            fillArrayLength = iFieldSize - 
                              stripDecimal(String.valueOf(roundOff(dfieldValue, 
                                                                   1))).length();
        } else {
            fillArrayLength = iFieldSize;
        }

        char[] fillArray = new char[fillArrayLength];

        StringBuffer workBuffer = new StringBuffer();

        fillArray[0] = dfieldValue < 0 ? '-' : '+';
        for (int i = 1; i < fillArrayLength; i++) {
            fillArray[i] = '0';
        }
        workBuffer.append(fillArray);
        if (dfieldValue != 0) {
            dRealNum = dfieldValue;
            BigDecimal dTemp = roundOff(dRealNum, 1);
            workBuffer.append(stripDecimal(String.valueOf(dTemp)));
        }

        inputFileBuffer.append(workBuffer.toString());

    }
    /**
     * Rounds a double to the given number of decimal places.
     */
    
    public BigDecimal roundOff(double d1,int precision){
        // Going through Double.toString rounds the printed decimal rather than the binary value:
        // 2.345 at precision 2 gives 2.35.
        BigDecimal B1 = new BigDecimal(new Double(d1).toString());
        B1 = B1.setScale(8,ROUNDING);
        B1 = B1.setScale(precision,ROUNDING);
        return B1;
        }

    /**
     * Returns the accumulated buffer.
     *
     * @return Return string buffer
     */

    public StringBuffer getInputFileBuffer() {
        return inputFileBuffer;
    }

    /**
     * Returns the accumulated buffer as a string.
     */

    public String getInputFileStream() {

        return inputFileBuffer.toString();
    }
    
    /**
     * Keeps only the digits of a string, dropping signs and decimal points.
     * @param sInputString
     * @return
     */
    public String stripDecimal(String sInputString) {
        
        // Keeps digits only, so "-12.50" becomes "1250".
        String good = "0123456789";
        String result = new String();

        for(int i=0;i<sInputString.length(); i++){
            if ( good.indexOf( sInputString.charAt(i) ) >= 0 )
                result = result + sInputString.charAt(i);
        }
        return result;
    }
    
    
    /*
     * Appends a field id and its quoted value in the FedEx format.
     */   
    public void appendFedExFileBuffer(String sDataType, String sFieldID, String sFieldValue)
    {              
        StringBuffer workBuffer = new StringBuffer();

        // Writes id,"value" with no separator added between fields. A null value or another data
        // type appends nothing.
        if (sDataType.equals("YCS_STRING") || sDataType.equals("YCS_NUMERIC")) {            
            if (sFieldValue != null)
                workBuffer.append(sFieldID+","+"\""+sFieldValue+"\"");                
           
        }                   
        inputFileBuffer.append(workBuffer.toString());
    }   
    /*
     * Appends a field id and its quoted numeric value in the FedEx format.
     */   
    public void appendFedExFileBuffer(String sDataType, String sFieldID, double dFieldValue,int iDecimalValue)
    {              
    	int roundOffValue;
        StringBuffer workBuffer = new StringBuffer();

        if (sDataType.equals("YCS_REAL")) {
            // Fields 21 and 1670 never go below 1. 0.4 is written as "1", and 2.31 with one
            // decimal is rounded up to "2.4".
            if(sFieldID.equals("21") || sFieldID.equals("1670")){
            	if(dFieldValue<1)
            		workBuffer.append(sFieldID+","+"\""+1+"\"");
            	else
            		workBuffer.append(sFieldID+","+"\""+String.valueOf(roundUp(dFieldValue,iDecimalValue))+"\"");
            }
            else if(iDecimalValue == 0){
            	// With no decimals the value is truncated toward zero, so 7.9 becomes "7". With
            	// decimals it is rounded half-up and the point is removed, so 3.456 with 2
            	// decimals becomes "346".
            	roundOffValue = (new Double(dFieldValue)).intValue();
            	workBuffer.append(sFieldID+","+"\""+String.valueOf(roundOffValue)+"\"");
            }
            else
            	workBuffer.append(sFieldID+","+"\""+String.valueOf(stripDecimal(String.valueOf(roundOff(dFieldValue,iDecimalValue))))+"\"");                
           
        }                   
        inputFileBuffer.append(workBuffer.toString());
    }  
    
    /*
     * Rounds the passed double value up to the specified number of decimal places.
     */
    public BigDecimal roundUp(double d,int iDecimalValue){
    	// Goes through Double.toString, like roundOff, so 1.1 rounded up to one place stays 1.1.
    	BigDecimal b=new BigDecimal(new Double(d).toString());
    	return b.setScale(iDecimalValue, BigDecimal.ROUND_UP);    	
    }
    
    public String subStringFieldValue(String sFieldID,String sFieldValue,int iFieldSize){
	    // Only fields 11, 12 and 17 are truncated. Other fields and null values are returned as
	    // given.
	    if(sFieldID.equals("11") || sFieldID.equals("12") || sFieldID.equals("17")){
	        if(sFieldValue != null && sFieldValue.length()>iFieldSize){
	            sFieldValue = sFieldValue.substring(0,iFieldSize);
	        }
	    }
	    return sFieldValue;
    }
}
