package com.example.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.veldetor.m_check.models.NoticeListResponseData;
import com.veldetor.m_check.sqlitehelper.DatabaseForexcel;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SQLiteToExcelTest {

    /** Records the listener calls: "start", "done:<path>" or "error". */
    static class Recorder implements SQLiteToExcel.ExportListener {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onStart() {
            calls.add("start");
        }

        @Override
        public void onCompleted(String filePath) {
            calls.add("done:" + filePath);
        }

        @Override
        public void onError(Exception e) {
            calls.add("error");
        }
    }

    static String cells(Row row) {
        StringBuilder text = new StringBuilder();
        row.forEach(cell -> text.append(cell.getStringCellValue()).append('|'));
        return text.toString();
    }

    @Test
    public void exportsTableToXlsAndReportsMissingTable() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        NoticeListResponseData notice = new NoticeListResponseData();
        notice.setDate("2024-03-01");
        notice.setDistrictName("Agra");
        notice.setTotalAnomalies(12);
        notice.setTotalIssueNotice(4);
        notice.setTotalInCustody(2);
        new DatabaseForexcel(context).SaveNoticeDetailData(notice);
        String directory = context.getCacheDir().getPath();

        Recorder recorder = new Recorder();
        new SQLiteToExcel(context, "database_for_save", directory).exportSingleTable("noticetable", "notice.xls", recorder);

        File file = new File(directory, "notice.xls");
        assertEquals(List.of("start", "done:" + file.getPath()), recorder.calls);
        try (HSSFWorkbook workbook = new HSSFWorkbook(new FileInputStream(file))) {
            Sheet sheet = workbook.getSheetAt(0);
            assertEquals(1, sheet.getLastRowNum());
            assertEquals("id|date|district|total_anomalies|total_notice_issued|total_incustody|", cells(sheet.getRow(0)));
            assertEquals("1|2024-03-01|Agra|12|4|2|", cells(sheet.getRow(1)));
        }

        Recorder missing = new Recorder();
        new SQLiteToExcel(context, "database_for_save", directory).exportSingleTable("no_such_table", "missing.xls", missing);
        assertEquals(List.of("start", "error"), missing.calls);
        assertTrue(!new File(directory, "missing.xls").exists());
    }
}
