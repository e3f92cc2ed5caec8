/* Stand-in for Domob's ad error type. */
package cn.domob.android.ads;

public class ErrorCode {
}
