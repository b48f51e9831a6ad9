/*
 * Stand-in (stubs/) for the ACRA fork that this app was written for, which can't be had.
 */
package org.acra;

/**
 * How the user learns of a crash: SILENT only stores the report, NOTIFICATION also posts a
 * notification that opens the feedback screen.
 */
public enum ReportingInteractionMode {
    SILENT, NOTIFICATION
}
