/*
 * Stand-in (stubs/) for the ACRA fork that this app was written for, which can't be had: the
 * fields that the app names.
 */
package org.acra;

/**
 * The fields of a crash report.
 */
public enum ReportField {
    APP_VERSION_CODE, APP_VERSION_NAME, PACKAGE_NAME, FILE_PATH, PHONE_MODEL, BRAND,
    ANDROID_VERSION, BUILD, TOTAL_MEM_SIZE, AVAILABLE_MEM_SIZE, CUSTOM_DATA,
    USER_APP_START_DATE, USER_CRASH_DATE, STACK_TRACE, LOGCAT, USER_ID, USER_COMMENT, USER_EMAIL
}
