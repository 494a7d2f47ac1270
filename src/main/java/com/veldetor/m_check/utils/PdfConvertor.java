package com.veldetor.m_check.utils;

import android.app.Activity;
import android.content.Context;

import BriraVel.mylibrary.BriraVel_2;

import com.veldetor.m_check.models.eNoticeResponse;

import java.util.List;

public class PdfConvertor {
    public PdfConvertor(Context context, BriraVel_2 printer) {
    }

    public void createPdf(Context context, List<eNoticeResponse.Ndata> ndata, eNoticeResponse.AdditionalData additionalData, Activity activity) {
    }

    public void createPdf(Context context, String title, String text, Activity activity) {
    }
}
