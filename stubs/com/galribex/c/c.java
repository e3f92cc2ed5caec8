/* Stand-in for the ad SDK's banner callbacks: clicked, closed, shown. */
package com.galribex.c;

public interface c {
	void m();

	void n();

	void o();
}
