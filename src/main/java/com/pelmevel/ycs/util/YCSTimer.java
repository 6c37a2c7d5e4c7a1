package com.pelmevel.ycs.util;

import com.pelmevel.ycs.core.YCSSystem;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Times named steps. When the setting ycs.timer.switch is Y, end writes the message and the
 * milliseconds since start of the same name to one trace log.
 */
public class YCSTimer
{
	private static final Map<String, Long> startTimes = new ConcurrentHashMap<String, Long>();

	private static YCSFileLogger oLogger;

	public static void start(String sName)
	{
		startTimes.put(sName, System.currentTimeMillis());
	}

	public static synchronized void end(String sName, String sMessage)
	{
		if (!"Y".equals(YCSSystem.getProperty("ycs.timer.switch")))
		{
			return;
		}
		if (oLogger == null)
		{
			oLogger = new YCSFileLogger("YCSTimer_", true);
		}
		oLogger.print(sMessage + " " + (System.currentTimeMillis() - startTimes.get(sName)) + " ms\n");
	}
}
