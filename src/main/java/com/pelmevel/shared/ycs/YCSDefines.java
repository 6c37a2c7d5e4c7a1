package com.pelmevel.shared.ycs;

/**
 * Constants shared by the YCS classes.
 */
public interface YCSDefines
{
}
