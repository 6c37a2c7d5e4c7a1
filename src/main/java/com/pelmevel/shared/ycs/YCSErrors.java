package com.pelmevel.shared.ycs;

/**
 * Error codes shared by the YCS classes.
 */
public interface YCSErrors
{
}
