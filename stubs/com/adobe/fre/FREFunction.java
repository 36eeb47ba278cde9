// Stand-in for the AIR runtime's FREFunction: a function that ActionScript calls by name.
// AIR brings the real class; this one is left out of the jar.
package com.adobe.fre;

public interface FREFunction
{
	FREObject call(FREContext context, FREObject[] args);
}
