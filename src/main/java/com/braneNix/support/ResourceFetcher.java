/*
 * Fetches remote content: images and streams, either directly or through a file cache under
 * /sdcard/download/uyun_cache named by the MD5 hex of the URL, plus a text GET through the Apache
 * HTTP client. Once a cache file exists, later calls read it without touching the network, and a
 * download that fails leaves only its .part file. Most failures are logged and turn into a null
 * result.
 */
package com.braneNix.support;

import android.graphics.drawable.Drawable;
import android.util.Log;

import com.braneNix.common.Constants;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class ResourceFetcher {
	/**
	 * Fixed path; both cached methods create it on demand with mkdirs.
	 */
	private static String cacheDir = "/sdcard/download/uyun_cache/";
	/**
	 * Decodes the response directly without caching; any failure is logged and returns null.
	 */
	public static Drawable loadDrawableFromUrl(String url) {
		Drawable d = null;
		try {
			URL myUrl = new URL(url);
			URLConnection con = myUrl.openConnection();
			InputStream is = (InputStream) con.getContent();
			d = Drawable.createFromStream(is, "item link");
			is.close();
		} catch (Exception e) {
			Log.e(Constants.LOG_TAG, "Load image from web error : " + e.getMessage());
		}
		return d;
	}

	/**
	 * readLine drops line endings and a \n is appended after each line, so CRLF becomes LF and
	 * non-empty output ends with a newline; a read or close error returns null.
	 */
	private static String readStream(InputStream in) {
		BufferedReader reader = new BufferedReader(new InputStreamReader(in), 10240);
		StringBuilder builder = new StringBuilder();
		String s = "";
		try {
			while ((s = reader.readLine()) != null) {
				builder.append(s + "\n");
			}
		} catch (IOException e) {
			Log.e(Constants.LOG_TAG, "Caught IOException in convertStreamToString()", e);
			return null;
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				Log.e(Constants.LOG_TAG, "Caught IOException in convertStreamToString()", e);
				return null;
			}
		}
		return builder.toString();
	}

	/**
	 * Spaces become + because new URI rejects a raw space. The body is read only when isAppKey is
	 * true and the status is 200, so with false the request is sent and null is returned.
	 */
	public static String httpGet(String url, boolean isAppKey) {
		String content = null;
		HttpClient httpclient = new DefaultHttpClient();
		HttpGet httpget = new HttpGet();
		HttpParams httpParams = new BasicHttpParams();
		// 10 seconds to connect and 20 seconds of allowed silence between reads.
		HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
		HttpConnectionParams.setSoTimeout(httpParams, 20000);
		httpget.setParams(httpParams);
		try {
			url = url.replace(" ", "+");
			httpget.setURI(new URI(url));
			HttpResponse response = httpclient.execute(httpget);
			if (isAppKey) {
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					HttpEntity entity = response.getEntity();
					if (entity != null) {
						InputStream in = entity.getContent();
						content = readStream(in);
					}
				} else {
					Log.i(Constants.LOG_TAG, "Failed to send message.");
				}

			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} finally {
			// Releases the client's connections after every call, whether or not the body was
			// read.
			httpclient.getConnectionManager().shutdown();
		}
		return content;
	}

	/**
	 * Hex-encodes the MD5 digest with two lowercase digits per byte, 32 characters in all.
	 */
	public static String md5Hex(byte[] b) {
		try {
			MessageDigest e = MessageDigest.getInstance("MD5");
			e.update(b);
			b = e.digest();
			StringBuffer buf = new StringBuffer("");

			int len = b.length;
			for (int offset = 0; offset < len; ++offset) {
				// Java bytes are signed, so -1 becomes 255, written ff, and 10 is padded to 0a.
				int i = b[offset];
				if (i < 0)
					i += 256;
				if (i < 16)
					buf.append("0");
				buf.append(Integer.toHexString(i));
			}
			return buf.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Returns the live connection stream without caching; the caller must close it, and null means
	 * the load failed.
	 */
	public static InputStream openStreamFromUrl(String url) {
		InputStream is = null;
		try {
			URL myUrl = new URL(url);
			URLConnection con = myUrl.openConnection();
			is = (InputStream) con.getContent();
		} catch (Exception e) {
			Log.e(Constants.LOG_TAG, "Load inputstream from web error : " + e.getMessage());
		}
		return is;
	}

	public static Drawable downloadDrawable(String url) {
		try {
			// getBytes uses the platform charset; each URL maps to one fixed file of 32 hex
			// characters in cacheDir.
			String file_name = md5Hex(url.getBytes());
			new File(cacheDir).mkdirs();
			String realfile = cacheDir + file_name;
			File f = new File(realfile);

			// The download goes to a ".part" file that takes the cache name only once it is whole.
			if (!f.exists()) {
				File part = new File(realfile + ".part");
				part.createNewFile();
				URL conurl = new URL(url);
				URLConnection connection = conurl.openConnection();
				InputStream ins = (InputStream) connection.getContent();
				FileOutputStream fos = new FileOutputStream(part);

				byte[] buff = new byte[1024 * 4];
				int len = 0;

				while ((len = ins.read(buff)) != -1) {
					fos.write(buff, 0, len);
				}
				fos.flush();
				ins.close();
				fos.close();
				part.renameTo(f);
			}
			// Always decoded from the cached file, so a repeat call for the same URL reads only
			// the disk.
			Drawable drawable = Drawable.createFromPath(f.getAbsolutePath());
			return drawable;
		} catch(Exception e) {
			Log.e("Uyun", " fetch image error : " + e.getMessage());
		}
		return null;
	}

	public static InputStream downloadStream(String url) {
		try {
			String file_name = md5Hex(url.getBytes());
			new File(cacheDir).mkdirs();
			String realfile = cacheDir + file_name;
			File f = new File(realfile);

			// The download goes to a ".part" file that takes the cache name only once it is whole.
			if (!f.exists()) {
				File part = new File(realfile + ".part");
				part.createNewFile();
				URL conurl = new URL(url);
				URLConnection connection = conurl.openConnection();
				InputStream ins = (InputStream) connection.getContent();
				FileOutputStream fos = new FileOutputStream(part);

				byte[] buff = new byte[1024 * 4];
				int len = 0;

				while ((len = ins.read(buff)) != -1) {
					fos.write(buff, 0, len);
				}
				fos.flush();
				ins.close();
				fos.close();
				part.renameTo(f);
			}
			// The caller owns and must close this stream, which reads the cached copy rather than
			// the connection.
			return new FileInputStream(f);
		} catch(Exception e) {
			Log.e("Uyun", " fetch image error : " + e.getMessage());
		}
		return null;
	}
}
