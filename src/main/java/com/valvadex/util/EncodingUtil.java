package com.valvadex.util;

public class EncodingUtil {
	
	public EncodingUtil() {
	}
	
	// reinterprets ISO8859-1 bytes as GB2312
	public static String ag(String param) 
	{
		try
		{
		  return new String(param.getBytes("ISO8859-1"), "GB2312");
		}
		catch(Exception ex)
		{
		  return param;
		}
	}
	
	// reinterprets GB2312 bytes as ISO8859-1
	public static String ga(String param) 
	{
		try
		{
		  return new String(param.getBytes("GB2312"), "ISO8859-1");
		}
		catch(Exception ex)
		{
		  return param;
		}
	}
}
