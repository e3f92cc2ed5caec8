/* Stand-in for Domob's interstitial callbacks. */
package cn.domob.android.ads;

public interface aj {
	void a();

	void a(ai ad);

	void a(e error);

	void b();

	void c();

	void d();

	void e();

	void f();
}
