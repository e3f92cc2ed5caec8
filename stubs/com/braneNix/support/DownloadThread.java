/* Stand-in for the analytics SDK's download thread: downloads nothing. */
package com.braneNix.support;

class DownloadThread extends Thread {
	DownloadThread(ApkDownloader downloader) {
	}
}
