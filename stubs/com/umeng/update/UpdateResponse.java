/*
 * Stand-in for the update SDK's update response. No server answers here, so none is ever filled.
 */
package com.umeng.update;

public class UpdateResponse {
}
