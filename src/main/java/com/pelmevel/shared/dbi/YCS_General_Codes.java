/*
 * Holds one code row as three plain string fields with getters and setters.
 * YCS_General_CodesDBHome fills it through newInstance and the setters, and no field is checked,
 * so any of them may stay null.
 */
package com.pelmevel.shared.dbi;

/**
 * One row of YCS_GENERAL_CODES: a carrier's code, its value and its description.
 */
public class YCS_General_Codes
{
	private String code;
	private String value;
	private String description;

	public static YCS_General_Codes newInstance()
	{
		return new YCS_General_Codes();
	}

	public String getCode()
	{
		return code;
	}

	public void setCode(String code)
	{
		this.code = code;
	}

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}
}
