/*
 * Stand-in (stubs/) for the ACRA fork that this app was written for, which can't be had.
 */
package org.acra;

import android.content.Context;

import org.acra.collector.CrashReportData;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.Properties;

/**
 * Keeps crash reports as property files among the app's private files.
 */
public class CrashReportPersister {

    private final Context mContext;

    public CrashReportPersister(Context context) {
        mContext = context;
    }

    /**
     * The report stored under fileName, or null when there is none.
     */
    public CrashReportData load(String fileName) throws IOException {
        File file = new File(mContext.getFilesDir(), fileName);
        if (!file.isFile()) {
            return null;
        }
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            properties.load(in);
        }
        CrashReportData data = new CrashReportData();
        for (String key : properties.stringPropertyNames()) {
            data.put(ReportField.valueOf(key), properties.getProperty(key));
        }
        return data;
    }

    public void store(CrashReportData data, String fileName) throws IOException {
        Properties properties = new Properties();
        for (Map.Entry<ReportField, String> entry : data.entrySet()) {
            properties.setProperty(entry.getKey().name(), entry.getValue());
        }
        try (OutputStream out = mContext.openFileOutput(fileName, Context.MODE_PRIVATE)) {
            properties.store(out, null);
        }
    }
}
