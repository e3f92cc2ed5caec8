/*
 * Declares a public final class named Constants that has no members.
 */
package com.example.wodaoai.zhongyaofangjicd;

public final class Constants {
}
