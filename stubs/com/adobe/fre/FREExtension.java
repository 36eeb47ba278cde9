// Stand-in for the AIR runtime's FREExtension: the initializer interface that AIR loads.
// AIR brings the real class; this one is left out of the jar.
package com.adobe.fre;

public interface FREExtension
{
	void initialize();

	FREContext createContext(String contextType);

	void dispose();
}
