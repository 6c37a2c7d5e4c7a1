package com.pelmevel.ycs.japi.ue;

/**
 * User exit of getCodeData, named by the setting ycs.ue.getCodeData.class.
 */
public interface YCSgetCodeDataUserExit
{
}
