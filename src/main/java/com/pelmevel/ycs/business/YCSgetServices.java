package com.pelmevel.ycs.business;

import com.pelmevel.shared.ycs.YCSDefines;
import com.pelmevel.shared.ycs.YCSErrors;
import com.pelmevel.ycs.util.YCSUtils;

/**
 * The services API of a carrier; getTrackingNumber creates one.
 */
public class YCSgetServices extends YCSUtils implements YCSDefines, YCSErrors
{
}
