package com.pelmevel.shared.ycs;

import com.pelmevel.ycs.core.YCSSystem;
import com.pelmevel.yfc.util.YFCException;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The exception of YCS: an error code whose description comes from resources/yfcbundle, with
 * attributes that tell more of the failure.
 */
public class YCSException extends YFCException
{
    private final Map<String, String> attributes = new LinkedHashMap<String, String>();

    public YCSException(String errorCode)
    {
        super(errorCode, YCSSystem.getString(errorCode));
    }

    /**
     * Wraps another exception: its class name stands as the code, its message as the description.
     */
    public YCSException(Exception ex)
    {
        super(ex.getClass().getName(), ex.getMessage());
        initCause(ex);
    }

    public void setAttribute(String name, String value)
    {
        attributes.put(name, value);
    }

    public String toString()
    {
        return "YCSException " + getErrorCode() + ": " + getErrorDescription() + " " + attributes;
    }
}
