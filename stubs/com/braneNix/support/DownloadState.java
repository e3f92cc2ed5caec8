/* Stand-in for the analytics SDK's download states. */
package com.braneNix.support;

enum DownloadState {
	None, EnviromentError, SdcardError
}
