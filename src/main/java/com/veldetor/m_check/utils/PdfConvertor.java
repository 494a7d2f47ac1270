package com.veldetor.m_check.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import BriraVel.mylibrary.BriraVelPrinter;

import com.veldetor.m_check.adapters.PrintNoticeDetailsAdapter;
import com.veldetor.m_check.models.eNoticeResponse;

import java.io.IOException;
import java.util.List;

/**
 * Lays a page out as the screen would show it, draws it into a bitmap and prints that bitmap,
 * brought to the printer's line, as a raster image on the connected printer.
 */
public class PdfConvertor {

    /** The printer's line in dots: 48 bytes of 8 dots (see BriraVelPrinter.getResizedBitmap). */
    private static final int PRINT_WIDTH = 384;

    Context context;
    BriraVelPrinter m_AemPrinter;

    public PdfConvertor(Context context, BriraVelPrinter printer) {
        this.context = context;
        this.m_AemPrinter = printer;
    }

    /** The notice: its title/value rows, then who issued it, when, and where to check it. */
    public void createPdf(Context context, List<eNoticeResponse.Ndata> ndata, eNoticeResponse.AdditionalData additionalData, Activity activity) throws IOException {
        // Views are built on the activity so they use its theme and screen density.
        LinearLayout page = page(activity);
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(new PrintNoticeDetailsAdapter(activity, ndata));
        page.addView(recyclerView);
        // additionalData must not be null. Both closing lines read from it, and a null field
        // prints as the word "null".
        page.addView(text(activity, "Notice is issued by Mining Officer, " + additionalData.getIssue_by_dist()
                + " on dated " + additionalData.getEnotice_date(), false));
        page.addView(text(activity, "This document is system generated.You can check eNotice details on authorized website "
                + additionalData.getPay_url(), false));
        print(page);
    }

    /** A title line in bold (left out when empty) over the text. */
    public void createPdf(Context context, String title, String text, Activity activity) throws IOException {
        LinearLayout page = page(activity);
        // title must not be null. An empty title leaves out the bold line, so the page starts with
        // the text.
        if (!title.isEmpty()) {
            page.addView(text(activity, title, true));
        }
        page.addView(text(activity, text, false));
        print(page);
    }

    private LinearLayout page(Activity activity) {
        LinearLayout page = new LinearLayout(activity);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setBackgroundColor(Color.WHITE);
        return page;
    }

    private TextView text(Activity activity, String text, boolean bold) {
        TextView textView = new TextView(activity);
        textView.setText(text);
        textView.setTextColor(Color.BLACK);
        textView.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
        // 4 dp turned into pixels. At density 2.0 this is 8 px above and below each line.
        int padding = Math.round(4 * activity.getResources().getDisplayMetrics().density);
        textView.setPadding(0, padding, 0, padding);
        return textView;
    }

    /** Lays the page out at the printer's width in dp, so the printer's resize gives the same page at any density. */
    private void print(View page) throws IOException {
        // At density 2.0 the page is 768 px wide. Text keeps the same size relative to the page,
        // and the printer scales it back to 384 dots.
        int width = Math.round(PRINT_WIDTH * page.getResources().getDisplayMetrics().density);
        // EXACTLY fixes the width. UNSPECIFIED lets the height grow to fit every row.
        page.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Layout must follow measure, or the views draw at zero size.
        page.layout(0, 0, width, page.getMeasuredHeight());
        // The height comes from the measure pass, so a long notice gives a tall bitmap. At 4 bytes
        // a pixel, 768 × 3000 px takes about 9 MB.
        Bitmap bitmap = Bitmap.createBitmap(width, page.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        // The white page background is drawn first, so no transparent pixels reach the printer.
        page.draw(new Canvas(bitmap));
        // An IOException from the printer calls goes to the caller. Nothing here retries it.
        m_AemPrinter.printImage(bitmap);
        // feeds the end of the page past the tear edge
        m_AemPrinter.setLineFeed(3);
    }
}
