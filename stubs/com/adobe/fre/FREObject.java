// Stand-in for the AIR runtime's FREObject: holds a Java string, boolean or number in place of an
// ActionScript value. AIR brings the real class; this one is left out of the jar.
package com.adobe.fre;

public class FREObject
{
	private final Object value;

	private FREObject(Object value)
	{
		this.value = value;
	}

	public static FREObject newObject(String value)
	{
		return new FREObject(value);
	}

	public static FREObject newObject(boolean value)
	{
		return new FREObject(value);
	}

	public static FREObject newObject(int value)
	{
		return new FREObject(value);
	}

	public static FREObject newObject(double value)
	{
		return new FREObject(value);
	}

	public String getAsString()
	{
		return (String) value;
	}

	@Override
	public String toString()
	{
		return String.valueOf(value);
	}
}
