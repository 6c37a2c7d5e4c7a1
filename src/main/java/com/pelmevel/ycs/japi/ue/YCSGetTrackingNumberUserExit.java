package com.pelmevel.ycs.japi.ue;

/**
 * User exit of getTrackingNumber, named by the setting ycs.ue.getTrackingNumber.class.
 */
public interface YCSGetTrackingNumberUserExit
{
}
