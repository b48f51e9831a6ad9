/*
 * Stand-in (stubs/) for the ACRA fork that this app was written for, which can't be had.
 */
package org.acra.collector;

import org.acra.ReportField;

import java.util.EnumMap;

/**
 * The values of one crash report, by field.
 */
public class CrashReportData extends EnumMap<ReportField, String> {

    private static final long serialVersionUID = 1L;

    public CrashReportData() {
        super(ReportField.class);
    }
}
